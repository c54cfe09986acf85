/*
 * Builds the header row of a two-column inventory history table out of plain Android views. render
 * clears both containers, sizes the columns through applyWidths, then calls addColumn for each
 * known column name. addColumn makes a single-line label and places it, followed by a divider, in
 * a weighted cell. Both known names are passed as fixed, so every header cell goes into leftLayout
 * and rightLayout stays empty. defaultColumns supplies the name and quantity columns as a source
 * list for render. Each cell's weight is the width that applyWidths wrote into its column object,
 * so widths must be set before addColumn runs, which render does.
 */
package com.dorbelia.pad.module.stock.inventory;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class InventoryHistoryColumns {
    /**
     * Screen width in pixels minus three 96 dp paddings, recomputed on every applyWidths call.
     */
    private int availableWidth;

    private InventoryHistoryColumns() {
        OwnerVO.getOwnerVO();
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static InventoryHistoryColumns create() {
        return new InventoryHistoryColumns();
    }

    public void addColumn(Context context, String name, int index, boolean isFixed, UserPagePropertyCustomVO.PagePropertyVO column, LinearLayout leftLayout, LinearLayout rightLayout) {
        LinearLayout itemLayout = new LinearLayout(context);
        // Width 0, MATCH_PARENT height and weight 1, so the item fills its whole cell.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1);
        itemLayout.setLayoutParams(params);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView textView = new AppCompatTextView(context);
        // -2 is WRAP_CONTENT in both directions.
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(-2, -2);
        textView.setLayoutParams(textLp);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Together with the end ellipsis, this keeps a long label on one line and truncates it.
        textView.setLines(1);
        textView.setSingleLine();
        textView.setPadding(DensityUtils.dpToPx(context, 4f), 0, DensityUtils.dpToPx(context, 4f), 0);
        textView.setTextColor(context.getResources().getColor(R.color.textColorPrimary));
        textView.setTextSize(13);
        // Names other than the two listed leave the label empty and without a view id.
        switch (name) {
            case "historyName":
                textView.setId(R.id.historyName);
                textView.setText(context.getString(R.string.prod_name));
                break;
            case "historyQty":
                textView.setId(R.id.historyQty);
                textView.setText(context.getString(R.string.history_inventory_qty));
                break;
        }

        // Only the first cell gets a leading divider; every cell adds its own trailing one, so the
        // row has a divider on both edges and between cells. The leading divider always goes to
        // leftLayout.
        if (index == 0) {
            leftLayout.addView(createDivider(context));
        }
        itemLayout.addView(textView);
        // Tagging the cell with its column name lets it be found by name later.
        itemLayout.setTag(name);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The pixel width from applyWidths is used as a layout weight, so only the ratios count.
        // At density 2, 5.5 dp and 4.5 dp give about 11 and 9, a split of roughly 55 to 45.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, -1, column.getWidth()));
        linearLayout.addView(itemLayout);
        linearLayout.addView(createDivider(context));

        if (isFixed) {
            leftLayout.addView(linearLayout);
        } else {
            rightLayout.addView(linearLayout);
        }
    }

    public View createDivider(Context context) {
        View divider = new View(context);
        // The divider is 0.5 dp wide and as tall as its parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 0.5f), -1);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(context.getResources().getColor(R.color.dividingColor));
        return divider;
    }

    /**
     * Both columns are shown; their widths stay unset until applyWidths runs.
     */
    public List<UserPagePropertyCustomVO.PagePropertyVO> defaultColumns() {
        List<UserPagePropertyCustomVO.PagePropertyVO> fixedList = new ArrayList<>();

        UserPagePropertyCustomVO.PagePropertyVO name = new UserPagePropertyCustomVO.PagePropertyVO();
        name.setName("historyName");
        name.setShow(true);
        fixedList.add(name);

        UserPagePropertyCustomVO.PagePropertyVO qty = new UserPagePropertyCustomVO.PagePropertyVO();
        qty.setName("historyQty");
        qty.setShow(true);
        fixedList.add(qty);

        return fixedList;
    }

    public void render(View view, LinearLayout leftLayout, LinearLayout rightLayout, List<UserPagePropertyCustomVO.PagePropertyVO> source) {
        if (leftLayout == null || rightLayout == null) {
            return;
        }
        // This replaces leftLayout's own layout params so that it fills its parent.
        leftLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        leftLayout.removeAllViews();
        rightLayout.removeAllViews();
        // applyWidths changes the source entries in place and returns the same list.
        List<UserPagePropertyCustomVO.PagePropertyVO> fixedList = applyWidths(view.getContext(), source);
        for (int index = 0; index < fixedList.size(); index++) {
            UserPagePropertyCustomVO.PagePropertyVO column = fixedList.get(index);
            String name = column.getName();
            // Unknown names are skipped but still use up an index, so if the first entry is
            // unknown, no leading divider is added. A null name throws NullPointerException in
            // this String switch.
            switch (name) {
                case "historyName":
                    addColumn(view.getContext(), "historyName", index, true, column, leftLayout, rightLayout);
                    break;
                case "historyQty":
                    addColumn(view.getContext(), "historyQty", index, true, column, leftLayout, rightLayout);
                    break;
            }
        }
    }

    public List<UserPagePropertyCustomVO.PagePropertyVO> applyWidths(Context context, List<UserPagePropertyCustomVO.PagePropertyVO> source) {
        int screenWidth = DensityUtils.getScreenWidth(context);
        int padding = DensityUtils.dpToPx(context, 96f) * 3;
        availableWidth = screenWidth - padding;

        for (int index = 0; index < source.size(); index++) {
            UserPagePropertyCustomVO.PagePropertyVO column = source.get(index);
            if (column != null) {
                // The weight is read as dp and turned into pixels, for example 5.5 dp at density 2
                // gives about 11 px.
                float weight = columnWeight(column);
                column.setWidth(DensityUtils.dpToPx(context, weight));
            }
        }
        return source;
    }

    /**
     * Unknown names get 0, which becomes a zero weight, so that cell gets no share of the row's
     * width.
     */
    private float columnWeight(UserPagePropertyCustomVO.PagePropertyVO column) {
        switch (column.getName()) {
            case "historyName":
                return 5.5f;
            case "historyQty":
                return 4.5f;
            default:
                return 0;
        }
    }
}
