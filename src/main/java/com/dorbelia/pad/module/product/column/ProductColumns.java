/*
 * Works out the product table's columns: filterVisible picks which columns appear from their show
 * flags and the owner feature flags read at create, and layoutColumns writes each column's width
 * in pixels. Widths come either from ColumnWidthVO units times 21.8 dp or from fixed per-column
 * values. In the first case, when the first two columns overflow the width left after three 96 dp
 * blocks, shrinkColumns scales them down. layoutColumns sets availableWidth, which shrinkColumns
 * reads, so it must run first.
 */
package com.dorbelia.pad.module.product.column;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.ColumnWidthVO;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列配置
 */
public class ProductColumns {

    private int availableWidth;

    /**
     * All flags stay false when no owner is set, which hides the photo, sku and unit columns in
     * filterVisible.
     */
    private boolean imageFlag;
    private boolean skuFlag;
    private boolean unitFlag;
    private boolean multiItemFlag;

    private ProductColumns() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            imageFlag = ownerVO.getOwnerItemVO().isImgFlag();
            skuFlag = ownerVO.getOwnerItemVO().isSkuFlag();
            unitFlag = ownerVO.getOwnerItemVO().isUnitFlag();
            multiItemFlag = ownerVO.getOwnerItemVO().isProdMultiItemManagerFlag();
        }
    }

    private float computeColumnWidth(boolean computedVisibleWidth, UserPagePropertyCustomVO.PagePropertyVO column, ColumnWidthVO width) {
        // The photo column is 60 dp in both modes, before any unit scaling.
        if (column.getName().equals("photo")) {
            return 60f;
        }
        if (computedVisibleWidth) {
            switch (column.getName()) {
                case "name":
                    // Units scale by 21.8 dp each: a name width of 10 becomes 218 dp before
                    // conversion to pixels.
                    return width.name * 21.8f;
                case "unit":
                    return width.unit * 21.8f;
                case "salePrice":
                    return width.salePrice * 21.8f;
                case "remark":
                    return width.remark * 21.8f;
                case "barcode":
                    return width.barcode * 21.8f;
                case "sequence":
                    return width.sequence * 21.8f;
                case "sku":
                    return width.sku * 21.8f;
                default:
                    // Unknown names get width 0 in either mode.
                    return 0;
            }
        } else {
            switch (column.getName()) {
                case "name":
                    return 2.0f;
                case "sku":
                    return 1.0f;
                case "unit":
                    return 1.0f;
                case "salePrice":
                    return 1.5f;
                case "remark":
                    return 1.0f;
                case "barcode":
                    return 1.0f;
                case "sequence":
                    return 1.0f;
                default:
                    return 0;
            }
        }
    }

    /**
     * Each call reads OwnerVO afresh, so the flags reflect the owner at creation time.
     */
    public static ProductColumns create() {
        return new ProductColumns();
    }

    // Shrinks the first two columns (except the photo) by 20% until they fit the available width
    private void shrinkColumns(Context context, List<UserPagePropertyCustomVO.PagePropertyVO> visibleColumns) {
        float actualWidth = 0;
        for (int q = 0; q < visibleColumns.size(); q++) {
            // Only indexes 0 and 1 count; a null entry still uses up one of the two slots.
            if (q > 1) break;
            final UserPagePropertyCustomVO.PagePropertyVO column = visibleColumns.get(q);
            if (null == column) continue;
            actualWidth += column.getWidth();
        }
        if (actualWidth > availableWidth) {
            for (int q = 0; q < visibleColumns.size(); q++) {
                if (q > 1) break;
                final UserPagePropertyCustomVO.PagePropertyVO column = visibleColumns.get(q);
                if (null == column) continue;
                if (column.getName().equals("photo")) continue;
                column.setWidth(column.getWidth() * 0.8f);
            }
            // Recurses until the two fit: with photo 60 px, name 400 px and 300 px available, name
            // goes to 320, then 256, then 204.8, giving a total of 264.8.
            shrinkColumns(context, visibleColumns);
        }
    }

    public View createDivider(Context context) {
        View divider = new View(context);
        // 0.5 dp wide and as tall as its parent, in the bg_line color.
        divider.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 0.5f), ViewGroup.LayoutParams.MATCH_PARENT));
        divider.setBackgroundColor(context.getResources().getColor(R.color.bg_line));
        return divider;
    }

    public List<UserPagePropertyCustomVO.PagePropertyVO> filterVisible(List<UserPagePropertyCustomVO.PagePropertyVO> columns) {
        List<UserPagePropertyCustomVO.PagePropertyVO> visibleColumns = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            UserPagePropertyCustomVO.PagePropertyVO column = columns.get(i);
            switch (column.getName()) {
                case "photo":
                    if (this.imageFlag && column.isShow()) {
                        visibleColumns.add(column);
                    }
                    break;
                case "name":
                    // The name column is kept even when its show flag is off.
                    visibleColumns.add(column);
                    break;
                case "sku":
                    if (this.skuFlag && column.isShow()) {
                        visibleColumns.add(column);
                    }
                    break;
                case "unit":
                    if (this.unitFlag && column.isShow()) {
                        visibleColumns.add(column);
                    }
                    break;
                case "salePrice":
                case "remark":
                case "barcode":
                case "sequence":
                    // These four need only their own show flag; names not listed are dropped, and
                    // input order is kept.
                    if (column.isShow()) {
                        visibleColumns.add(column);
                    }
                    break;
            }
        }
        return visibleColumns;
    }

    public List<UserPagePropertyCustomVO.PagePropertyVO> layoutColumns(Context context,
                                                                       boolean computedVisibleWidth,
                                                                       List<UserPagePropertyCustomVO.PagePropertyVO> columns,
                                                                       ColumnWidthVO columnWidthVO) {
        // For example, a 1280 px screen at density 2 loses 3 × 192 px, leaving 704 px.
        availableWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 96f) * 3;
        float actualWidth = 0;
        for (int i = 0; i < columns.size(); i++) {
            final UserPagePropertyCustomVO.PagePropertyVO column = columns.get(i);
            if (null == column) continue;

            float computedWidth = computeColumnWidth(computedVisibleWidth, column, columnWidthVO);
            // Fixed values are also passed through dp2px, so the name's 2.0 becomes 2 dp in
            // pixels.
            column.setWidth(DensityUtils.dp2px(context, computedWidth));

            // Only the first two columns are summed, and only with computed widths; fixed widths
            // never shrink.
            if (computedVisibleWidth && i < 2) actualWidth += column.getWidth();
        }

        if (computedVisibleWidth) {
            if (actualWidth > availableWidth) {
                shrinkColumns(context, columns);
            }
        }
        return columns;
    }
}
