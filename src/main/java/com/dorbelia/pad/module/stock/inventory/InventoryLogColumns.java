/*
 * Chooses and sizes the columns of the inventory log table. filterVisible keeps, in source order,
 * the columns marked shown among seven known names, and keeps the price column only when the user
 * also has the average-price view permission. applyWidths writes a pixel width into each non-null
 * column from a fixed dp weight. It changes whatever list it gets and returns that same list. The
 * only view built here is the divider that createDivider returns.
 */
package com.dorbelia.pad.module.stock.inventory;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class InventoryLogColumns {
    /**
     * Screen width in pixels minus three 96 dp paddings, recomputed on every applyWidths call.
     */
    private int availableWidth;

    private InventoryLogColumns() {
        OwnerVO.getOwnerVO();
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static InventoryLogColumns create() {
        return new InventoryLogColumns();
    }

    public View createDivider(Context context) {
        View divider = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 0.5f), -1);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(context.getResources().getColor(R.color.dividingColor));
        return divider;
    }

    /**
     * This returns a new list; source is not changed. Unknown names are dropped, and a null entry
     * or null name throws NullPointerException.
     */
    public List<UserPagePropertyCustomVO.PagePropertyVO> filterVisible(List<UserPagePropertyCustomVO.PagePropertyVO> source, Context context) {
        List<UserPagePropertyCustomVO.PagePropertyVO> filtered = new ArrayList<>();
        for (int index = 0; index < source.size(); index++) {
            UserPagePropertyCustomVO.PagePropertyVO column = source.get(index);
            switch (column.getName()) {
                case "create":
                case "in":
                case "out":
                case "qty":
                case "date":
                case "event":
                    if (column.isShow()) {
                        filtered.add(column);
                    }
                    break;
                case "price":
                    // The permission check runs again for each price entry, before the shown flag
                    // is read.
                    if (hasAvePricePermission(context) && column.isShow()) {
                        filtered.add(column);
                    }
                    break;
            }
        }
        return filtered;
    }

    /**
     * This is protected, so a subclass can replace the permission check that filterVisible uses.
     */
    protected boolean hasAvePricePermission(Context context) {
        return ReportPermissionManager.getInstance().hasViewPermission(context, "biz:inventory:view:avePrice", true);
    }

    public List<UserPagePropertyCustomVO.PagePropertyVO> applyWidths(Context context, List<UserPagePropertyCustomVO.PagePropertyVO> source) {
        int screenWidth = DensityUtils.getScreenWidth(context);
        int padding = DensityUtils.dpToPx(context, 96f) * 3;
        availableWidth = screenWidth - padding;

        for (int index = 0; index < source.size(); index++) {
            UserPagePropertyCustomVO.PagePropertyVO column = source.get(index);
            if (column != null) {
                float weight = columnWeight(column);
                // At density 3, event's 2.1 dp becomes about 6 px and qty's 1 dp about 3 px. These
                // values set the columns' widths relative to one another.
                column.setWidth(DensityUtils.dpToPx(context, weight));
            }
        }
        return source;
    }

    /**
     * Unknown names get 0, which turns into a zero width.
     */
    private float columnWeight(UserPagePropertyCustomVO.PagePropertyVO column) {
        switch (column.getName()) {
            case "create":
                return 1.3f;
            case "date":
                return 2f;
            case "event":
                return 2.1f;
            case "in":
            case "out":
                return 1.2f;
            case "qty":
                return 1f;
            case "price":
                return 1.5f;
            default:
                return 0;
        }
    }
}
