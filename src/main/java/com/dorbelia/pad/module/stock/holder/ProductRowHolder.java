/*
 * Builds the cells of one inventory table row in code from the user's list of page properties, so
 * the columns follow user settings instead of a fixed layout. Call setPageProperties before
 * bindColumns, because bindColumns only reads the stored list and an empty list yields just the
 * hidden selection cell. Each bind clears both containers, adds the selection cell, then filters
 * and sizes the properties through InventoryColumnConfig and turns each recognised name into a
 * cell with known view ids. Cells go into a fixed left container or a horizontally scrolling right
 * one, and the holder tells the swipe layout whether that scroll view can still scroll back.
 */
package com.dorbelia.pad.module.stock.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.inventory.InventoryColumnConfig;
import com.dorbelia.pad.module.stock.inventory3.InventoryColumnWidthChecker;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.ColumnWidthVO;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductRowHolder extends BaseViewHolder
        implements SwipeItemLayout.ScrollDurationListener {
    /**
     * Public so the adapter can reach the row's views directly after binding; all four come from
     * the item layout and may be null if it lacks them.
     */
    public SwipeItemLayout swipeLayout;
    public PadLinkageHorizontalScrollView scrollView;
    public LinearLayout leftContainer;
    public LinearLayout rightContainer;

    private InventoryColumnConfig helper;

    /**
     * Re-read from InventoryColumnWidthChecker on every bindColumns, so a settings change applies
     * on the next bind.
     */
    private boolean useColumnWidth;

    /**
     * Assigned only while custom widths are on; otherwise it keeps whatever value an earlier bind
     * left.
     */
    private ColumnWidthVO columnWidth;
    private List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties = new ArrayList<>();
    /**
     * A plain flag for the adapter; setting it does not change any view.
     */
    private boolean checked;


    public ProductRowHolder(View itemView) {
        super(itemView);
        // Owner config is loaded once here and again on every setPageProperties call.
        helper = InventoryColumnConfig.create().loadOwnerConfig(itemView.getContext());
        initViews(itemView);
    }

    private void initViews(View view) {
        swipeLayout = view.findViewById(R.id.sl_inventory_swipe);
        scrollView = view.findViewById(R.id.scroll_horizontal_product);
        leftContainer = view.findViewById(R.id.ll_product_table_first);
        rightContainer = view.findViewById(R.id.ll_container_product);
        // Registering the holder lets the swipe layout query canChildScroll before it starts a
        // swipe.
        if (swipeLayout != null) {
            swipeLayout.setCheckChildScrollListener(this);
        }
    }


    private void refreshColumnMode() {
        useColumnWidth = InventoryColumnWidthChecker.needsCustomColumnWidth();
    }

    public boolean isChecked() {
        return checked;
    }

    public void bindColumns() {
        // Without both containers there is nowhere to place cells, so the row stays as inflated.
        if (leftContainer == null || rightContainer == null) return;

        refreshColumnMode();
        if (useColumnWidth) {
            // -2 is WRAP_CONTENT and -1 is MATCH_PARENT: with fixed pixel widths the left part
            // shrinks to its cells, otherwise it fills the row so weighted cells can share the
            // width.
            columnWidth = OwnerVO.getOwnerVO().getPreferencesVO().getProdColumnWidthVO();
            leftContainer.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
        } else {
            leftContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        }
        // Clearing first keeps a recycled holder from stacking a second set of cells on the old
        // ones.
        leftContainer.removeAllViews();
        rightContainer.removeAllViews();

        // Index -1 keeps the leading separator meant for index 0 from being added here, and the
        // null property is only safe because the "selected" branch never reads it.
        addColumn(itemView.getContext(), "selected",  -1, false, null);

        // The processed list replaces the field, so a second bindColumns without a new
        // setPageProperties works on this already filtered and sized list.
        pageProperties = helper.filterVisible(pageProperties);

        pageProperties = helper.applyWidths(itemView.getContext(), useColumnWidth, pageProperties, columnWidth);

        for (int i = 0; i < pageProperties.size(); i++) {
            // With custom column widths only the first two columns stay in the fixed left part
            int fixedFieldCount = 2;
            // With custom widths, indices 0 and 1 go left and 2 onward go right; without them
            // every cell goes left and the scrolling part stays empty.
            boolean isLeft = i < fixedFieldCount || !useColumnWidth;
            UserPagePropertyCustomVO.PagePropertyVO pagePropertyVO = pageProperties.get(i);
            // Names not listed are skipped, so an unknown column simply produces no cell; a null
            // name would throw, as a String switch does on null.
            switch (pagePropertyVO.getName()) {
                case "prodName":
                    addColumn(itemView.getContext(), "prodName", i, isLeft, pagePropertyVO);
                    break;
                case "specName":
                    addColumn(itemView.getContext(), "specName", i, isLeft, pagePropertyVO);
                    break;
                case "photoList":
                    addColumn(itemView.getContext(), "photoList", i, isLeft, pagePropertyVO);
                    break;
                case "colorName":
                    addColumn(itemView.getContext(), "colorName", i, isLeft, pagePropertyVO);
                    break;
                case "availableQty":
                    addColumn(itemView.getContext(), "availableQty", i, isLeft, pagePropertyVO);
                    break;
                case "showQty":
                    addColumn(itemView.getContext(), "showQty", i, isLeft, pagePropertyVO);
                    break;
                case "showAvgCost":
                    addColumn(itemView.getContext(), "showAvgCost", i, isLeft, pagePropertyVO);
                    break;
                case "showSalePrice":
                    addColumn(itemView.getContext(), "showSalePrice", i, isLeft, pagePropertyVO);
                    break;
                case "eachCarton":
                    addColumn(itemView.getContext(), "eachCarton", i, isLeft, pagePropertyVO);
                    break;
                case "pieceQty":
                    addColumn(itemView.getContext(), "pieceQty", i, isLeft, pagePropertyVO);
                    break;
                case "prodWHName":
                    addColumn(itemView.getContext(), "prodWHName", i, isLeft, pagePropertyVO);
                    break;
                case "totalCartons":
                    addColumn(itemView.getContext(), "totalCartons", i, isLeft, pagePropertyVO);
                    break;
                case "transportationQty":
                    addColumn(itemView.getContext(), "transportationQty", i, isLeft, pagePropertyVO);
                    break;
                case "warnMaxQty":
                    addColumn(itemView.getContext(), "warnMaxQty", i, isLeft, pagePropertyVO);
                    break;
                case "warnMinQty":
                    addColumn(itemView.getContext(), "warnMinQty", i, isLeft, pagePropertyVO);
                    break;
                case "prodTypeName":
                    addColumn(itemView.getContext(), "prodTypeName", i, isLeft, pagePropertyVO);
                    break;
                case "lastUpdateDate":
                    addColumn(itemView.getContext(), "lastUpdateDate", i, isLeft, pagePropertyVO);
                    break;
                case "prodRemark":
                    addColumn(itemView.getContext(), "prodRemark", i, isLeft, pagePropertyVO);
                    break;
            }
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPageProperties(List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties) {
        this.pageProperties = pageProperties;
        helper.loadOwnerConfig(itemView.getContext());
    }

    @Override
    public boolean canChildScroll() {
        // Direction -1 asks about scrolling toward the left, so this is true whenever the table
        // has been scrolled away from its first column.
        return scrollView.canScrollHorizontally(-1);
    }

    public void addColumn(Context context, String name, int index, boolean left, UserPagePropertyCustomVO.PagePropertyVO pagePropertyVO) {
        // The selection cell is matched first and always placed in the left container, whatever
        // the left argument says.
        if (name.equals("selected")) {
            // Hidden selection marker column
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(
                    -2, -1));
            layout.setId(R.id.ll_select);
            layout.setGravity(Gravity.CENTER);
            AppCompatImageView imageView = new AppCompatImageView(context);

            LinearLayout.LayoutParams params2 = new LinearLayout
                    .LayoutParams(-2, -2);
            params2.leftMargin = DensityUtils.dp2px(context, 8.0F);
            params2.rightMargin = DensityUtils.dp2px(context, 8.0F);

            imageView.setLayoutParams(params2);
            imageView.setId(R.id.cb_select);
            imageView.setImageResource(R.drawable.ic_checkmark_checkbox);
            // The separator sits before the check image, inside the same hidden cell.
            layout.addView(helper.createSeparator(context));
            layout.addView(imageView);
            // Created GONE, so it takes no width in the row until its visibility is changed.
            layout.setVisibility(View.GONE);
            leftContainer.addView(layout);

        } else {
            LinearLayout base = new LinearLayout(context);
            // The column name as tag lets a cell be found by name as well as by id.
            base.setTag(name);
            base.setOrientation(LinearLayout.HORIZONTAL);
            base.setGravity(Gravity.CENTER_VERTICAL);

            TextView textView = new AppCompatTextView(context);
            // Width 0 with weight 1 makes the text take all space in the cell that the trailing
            // separator leaves.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    0, -2, 1.0F);
            textView.setLayoutParams(textParams);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setIncludeFontPadding(false);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setLines(1);
            textView.setSingleLine();
            int padding = DensityUtils.dp2px(context, 4.0F);
            textView.setPadding(padding, 0, padding, 0);
            textView.setTextColor(context.getResources().getColor(R.color.text_color_secondary));
            textView.setTextSize(13.0F);
            // Fixed ids per column let the adapter find and fill each cell; text defaults to the
            // secondary colour, prodName turns blue and the two price columns align to the end.
            switch (name) {
                case "prodName":
                    base.setId(R.id.ll_inventory_header_prod_name);
                    textView.setTextColor(context.getResources().getColor(R.color.blue));
                    textView.setId(R.id.tv_prod_name);
                    break;
                case "specName":
                    base.setId(R.id.ll_inventory_header_spec_name);
                    textView.setId(R.id.tv_spec_name);
                    break;
                case "colorName":
                    base.setId(R.id.ll_inventory_header_color_name);
                    textView.setId(R.id.tv_color_name);
                    break;
                case "availableQty":
                    base.setId(R.id.ll_inventory_header_available_qty);
                    textView.setId(R.id.tv_available_qty);
                    break;
                case "showQty":
                    base.setId(R.id.ll_inventory_header_show_qty);
                    textView.setId(R.id.tv_qty);
                    break;
                case "showAvgCost":
                    base.setId(R.id.ll_inventory_header_show_avg_cost);
                    textView.setId(R.id.tv_avg_cost);
                    textView.setGravity(Gravity.END|Gravity.CENTER_VERTICAL);
                    break;
                case "showSalePrice":
                    base.setId(R.id.ll_inventory_header_show_sale_price);
                    textView.setId(R.id.tv_sale_price);
                    textView.setGravity(Gravity.END|Gravity.CENTER_VERTICAL);
                    break;
                case "eachCarton":
                    base.setId(R.id.ll_inventory_header_each_carton);
                    textView.setId(R.id.tv_each_carton);
                    break;
                // The photo column holds an image instead of text; the prepared text view is never
                // added for it.
                case "photoList":
                    base.setId(R.id.ll_inventory_header_photo_list);
                    base.setGravity(Gravity.CENTER);
                    AppCompatImageView photoImageView = new AppCompatImageView(context);
                    photoImageView.setLayoutParams(new LinearLayout
                            .LayoutParams(0, DensityUtils.dp2px(context, 35.0F), 1.0F));
                    photoImageView.setId(R.id.iv_prod_photo);
                    photoImageView.setImageResource(R.drawable.ic_no_pic_small);
                    base.addView(photoImageView);
                    break;
                case "pieceQty":
                    base.setId(R.id.ll_inventory_header_piece_qty);
                    textView.setId(R.id.tv_piece_qty);
                    break;
                case "prodWHName":
                    base.setId(R.id.ll_inventory_header_prod_wh_name);
                    textView.setId(R.id.tv_warehouse_name);
                    break;
                case "totalCartons":
                    base.setId(R.id.ll_inventory_header_total_cartons);
                    textView.setId(R.id.tv_total_cartons);
                    break;
                case "transportationQty":
                    base.setId(R.id.ll_inventory_header_transportation_qty);
                    textView.setId(R.id.tv_transportation_qty);
                    break;
                case "warnMaxQty":
                    base.setId(R.id.ll_inventory_header_warn_max_qty);
                    textView.setId(R.id.tv_warn_max_qty);
                    break;
                case "warnMinQty":
                    base.setId(R.id.ll_inventory_header_warn_min_qty);
                    textView.setId(R.id.tv_warn_min_qty);
                    break;
                case "prodTypeName":
                    base.setId(R.id.ll_inventory_header_prod_type_name);
                    textView.setId(R.id.tv_prod_type_name);
                    break;
                case "lastUpdateDate":
                    base.setId(R.id.ll_inventory_header_last_update_date);
                    textView.setId(R.id.tv_last_update_date);
                    break;
                case "prodRemark":
                    base.setId(R.id.ll_inventory_header_prod_remark);
                    textView.setId(R.id.tv_prod_remark);
                    break;
            }

            // Only the first data column gets a leading separator; it is always in the left part,
            // since index 0 passes the isLeft test in both modes.
            if (index == 0) {
                leftContainer.addView(helper.createSeparator(context));
            }
            if (name.equals("photoList")) {
                // The photo cell always gets a fixed pixel width, even in weighted mode, and the
                // float width is truncated, so 80.6 becomes 80.
                base.setLayoutParams(new LinearLayout.LayoutParams((int) pagePropertyVO.getWidth(), -1));
            } else {
                base.addView(textView);
                if (useColumnWidth) {
                    base.setLayoutParams(new LinearLayout.LayoutParams((int) pagePropertyVO.getWidth(), -1));
                } else {
                    // Here the width acts as a weight, so widths 2 and 1 take two thirds and one
                    // third of the container's free space.
                    base.setLayoutParams(new LinearLayout.LayoutParams(0, -1, pagePropertyVO.getWidth()));
                }
            }
            // Every data cell ends with its own separator, so adjacent cells are divided without
            // extra logic.
            base.addView(helper.createSeparator(context));

            if (left) {
                leftContainer.addView(base);
            } else {
                rightContainer.addView(base);
            }
        }
    }
}
