/*
 * Builds the cells of one product list row in code. rebuildColumns empties both containers, adds
 * the hidden drag-handle and checkbox cells, filters and lays out the page properties through
 * ProductColumns, then adds one cell for each known property name. In wide-column mode, taken from
 * ColumnWidthChecker, the first two properties go to the fixed left container and the rest go to
 * the right container inside the horizontal scroll view, each with a fixed pixel width. In narrow
 * mode every cell goes left and the cells share the width by weight. setPageProperties must be
 * called before rebuildColumns, and the holder also tells its SwipeItemLayout whether the scroll
 * area can still scroll left.
 */
package com.dorbelia.pad.module.product.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.column.ProductColumns;
import com.dorbelia.pad.module.product.sticky.ColumnWidthChecker;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.ColumnWidthVO;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductItemViewHolder extends BaseViewHolder implements SwipeItemLayout.ScrollDurationListener {

    public SwipeItemLayout swipeLayout;
    public PadLinkageHorizontalScrollView linkageScrollView;
    /**
     * Fixed area: it holds the edit cells, the leading divider and the left-hand columns.
     */
    public LinearLayout leftContainer;
    /**
     * Cells placed here scroll sideways inside linkageScrollView.
     */
    public LinearLayout rightContainer;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean expanded;
    /**
     * Refreshed at the start of each rebuildColumns; addColumnView reads it to choose fixed widths
     * or weights.
     */
    private boolean wideColumns;

    /**
     * Set only in wide mode; a narrow rebuild keeps the value from an earlier wide rebuild, or
     * null, and passes it to layoutColumns.
     */
    private ColumnWidthVO columnWidth;

    /**
     * Replaced by setPageProperties, then overwritten by rebuildColumns with the filtered,
     * laid-out list, so a second rebuild without a new set works on that processed list.
     */
    private List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties = new ArrayList<>();

    private ProductColumns productColumnManager = ProductColumns.create();

    public ProductItemViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    private void initViews(View itemView) {
        swipeLayout = (SwipeItemLayout) itemView.findViewById(R.id.swipe_layout);
        linkageScrollView = itemView.findViewById(R.id.hsv_end);
        leftContainer = itemView.findViewById(R.id.ll_end);
        rightContainer = itemView.findViewById(R.id.ll_scroll);
        // Only when the layout has a swipe layout does the holder register as its child-scroll
        // check.
        if (swipeLayout != null) {
            swipeLayout.setCheckChildScrollListener(this);
        }
    }

    private void refreshColumnWidthFlag() {
        this.wideColumns = ColumnWidthChecker.isCustomWidthEnabled();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setPageProperties(List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties) {
        this.pageProperties = pageProperties;
    }

    // 右边滚动区能否继续向左滚动
    @Override
    public boolean canChildScroll() {
        // Returns false once the scroll area is back at its leftmost position.
        return linkageScrollView.canScrollHorizontally(-1);
    }

    public void rebuildColumns() {
        // Rows inflated without either container are left as they are.
        if (leftContainer == null || rightContainer == null) {
            return;
        }

        refreshColumnWidthFlag();
        if (wideColumns) {
            // The saved widths are read from the owner's preferences on every wide rebuild and
            // handed to layoutColumns.
            this.columnWidth = OwnerVO.getOwnerVO().getPreferencesVO().getProdColumnWidthVO();

            // Wrap content keeps the fixed area only as wide as its fixed-width cells, leaving the
            // rest of the row to the scroll area; narrow mode fills the row so the weighted cells
            // share it.
            LinearLayout.LayoutParams leftLayout = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            leftContainer.setLayoutParams(leftLayout);
        } else {
            LinearLayout.LayoutParams leftLayout = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            leftContainer.setLayoutParams(leftLayout);
        }

        // Both containers are cleared first so repeated rebinds do not stack duplicate cells.
        leftContainer.removeAllViews();
        rightContainer.removeAllViews();

        // These two cells are always created first and hidden; position -1 keeps them from adding
        // the leading divider, and the null property is fine because their branches never read it.
        addColumnView(itemView.getContext(), "sort", -1, false, null);
        addColumnView(itemView.getContext(), "selected", -1, false, null);

        pageProperties = productColumnManager.filterVisible(pageProperties);

        pageProperties = productColumnManager.layoutColumns(
                itemView.getContext(), wideColumns, pageProperties, columnWidth);

        // Example: in wide mode with five properties, indices 0 and 1 go left and 2 to 4 go right;
        // in narrow mode all five go left.
        int index = 0;
        for (int size = pageProperties.size(); index < size; index++) {
            boolean left = index < 2;
            if (!left) {
                // 宽列模式下，前2列固定在左边，其余放在右边滚动区；窄列模式下全部在左边
                left = !wideColumns;
            }
            UserPagePropertyCustomVO.PagePropertyVO property = pageProperties.get(index);
            // A name not listed here gets no cell but still uses up an index, so it counts toward
            // the first-two rule, and if it sits at index 0 no leading divider is added.
            switch (property.getName()) {
                case "photo": {
                    addColumnView(itemView.getContext(), "photo", index, left, property);
                    break;
                }
                case "name": {
                    addColumnView(itemView.getContext(), "name", index, left, property);
                    break;
                }
                case "sku": {
                    addColumnView(itemView.getContext(), "sku", index, left, property);
                    break;
                }
                case "barcode": {
                    addColumnView(itemView.getContext(), "barcode", index, left, property);
                    break;
                }
                case "salePrice": {
                    addColumnView(itemView.getContext(), "salePrice", index, left, property);
                    break;
                }
                case "sequence": {
                    addColumnView(itemView.getContext(), "sequence", index, left, property);
                    break;
                }
                case "unit": {
                    addColumnView(itemView.getContext(), "unit", index, left, property);
                    break;
                }
                case "remark": {
                    addColumnView(itemView.getContext(), "remark", index, left, property);
                    break;
                }
            }
        }

    }

    /**
     * Creates one cell and appends it to a container. sort and selected ignore position, isLeft
     * and property and always go left, hidden. Any other name builds a text cell, or an image cell
     * for photo, sized from property; an unlisted name still gets a text cell tagged with its name
     * but no ids.
     */
    public void addColumnView(Context context, String columnName, int position, boolean isLeft, UserPagePropertyCustomVO.PagePropertyVO property) {
        if (columnName.equals("sort")) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.setId(R.id.ll_edit_item_1);
            linearLayout.setGravity(Gravity.CENTER);
            AppCompatImageView appCompatImageView = new AppCompatImageView(context);
            // The drag handle is a fixed 42dp wide.
            appCompatImageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 42.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
            appCompatImageView.setId(R.id.drag_handler);
            appCompatImageView.setImageResource(R.mipmap.p_ic_item_dragdrop);

            linearLayout.addView(productColumnManager.createDivider(context));
            linearLayout.addView(appCompatImageView);
            // Hidden when created; the ids set above let other code find it with findViewById and
            // show it.
            linearLayout.setVisibility(View.GONE);
            leftContainer.addView(linearLayout);
        } else if (columnName.equals("selected")) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.setId(R.id.ll_edit_item_2);
            linearLayout.setGravity(Gravity.CENTER);
            AppCompatImageView appCompatImageView = new AppCompatImageView(context);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DensityUtils.dip2px(context, 8.0F);
            params.rightMargin = DensityUtils.dip2px(context, 8.0F);
            appCompatImageView.setLayoutParams(params);
            appCompatImageView.setId(R.id.iv_check);
            appCompatImageView.setImageResource(R.drawable.p_ic_check_checked);

            linearLayout.addView(productColumnManager.createDivider(context));
            linearLayout.addView(appCompatImageView);
            linearLayout.setVisibility(View.GONE);
            leftContainer.addView(linearLayout);
        } else {
            LinearLayout linearLayout = new LinearLayout(context);
            // The tag holds the column name, so the cell can be found by name as well as by id.
            linearLayout.setTag(columnName);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            AppCompatTextView appCompatTextView = new AppCompatTextView(context);
            // Zero width with weight 1 lets the text take the space left in the cell before the
            // trailing divider.
            appCompatTextView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
            appCompatTextView.setEllipsize(TextUtils.TruncateAt.END);
            appCompatTextView.setIncludeFontPadding(false);
            appCompatTextView.setGravity(Gravity.CENTER_VERTICAL);
            appCompatTextView.setLines(1);
            appCompatTextView.setSingleLine();
            appCompatTextView.setPadding(DensityUtils.dip2px(context, 4.0F), 0, DensityUtils.dip2px(context, 4.0F), 0);
            appCompatTextView.setTextColor(context.getResources().getColor(R.color.base_list_sub_text));
            appCompatTextView.setTextSize(13.0F);
            switch (columnName) {
                case "photo": {
                    linearLayout.setId(R.id.ll_pic_item);
                    linearLayout.setGravity(Gravity.CENTER);
                    AppCompatImageView imageView = new AppCompatImageView(context);
                    // The placeholder image fills the cell's width by weight at a fixed 35dp
                    // height.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(0, DensityUtils.dip2px(context, 35.0F), 1.0F));
                    imageView.setId(R.id.iv_photo);
                    imageView.setImageResource(R.drawable.ic_comm_product_no_image);
                    linearLayout.addView(imageView);
                    break;
                }
                case "name": {
                    linearLayout.setId(R.id.ll_name_item);
                    appCompatTextView.setTextColor(context.getResources().getColor(R.color.base_color_primary));
                    appCompatTextView.setId(R.id.tv_name);
                    break;
                }
                case "sku": {
                    linearLayout.setId(R.id.ll_sku_item);
                    appCompatTextView.setId(R.id.tv_sku);
                    break;
                }
                case "barcode": {
                    linearLayout.setId(R.id.ll_barcode_item);
                    appCompatTextView.setId(R.id.tv_barcode);
                    break;
                }
                case "salePrice": {
                    linearLayout.setId(R.id.ll_price_item);
                    // Prices are aligned to the end, with padding only on the end side.
                    appCompatTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    appCompatTextView.setPadding(0, 0, DensityUtils.dip2px(context, 4.0F), 0);
                    appCompatTextView.setId(R.id.tv_sale_price);
                    break;
                }
                case "sequence": {
                    linearLayout.setId(R.id.ll_sort_number_item);
                    appCompatTextView.setId(R.id.tv_sequence);
                    break;
                }
                case "unit": {
                    linearLayout.setId(R.id.ll_unit_item);
                    appCompatTextView.setId(R.id.tv_unit);
                    break;
                }
                case "remark": {
                    linearLayout.setId(R.id.ll_remark_item);
                    appCompatTextView.setId(R.id.tv_remark);
                    break;
                }
            }

            // 第一个添加分隔符
            if (position == 0) {
                leftContainer.addView(productColumnManager.createDivider(context));
            }

            if (columnName.equals("photo")) {
                // In both modes the photo cell uses its fixed width, with the fraction dropped by
                // the int cast; the text view built above is not added to it.
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams((int) property.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                linearLayout.addView(appCompatTextView);

                // Example for narrow mode: widths 2 and 1 give the two cells two thirds and one
                // third of the space left after fixed-size views.
                if (wideColumns) {
                    // 宽模式，使用设置的宽度
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                            (int) property.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    // 窄模式，按权重设置
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0,
                            ViewGroup.LayoutParams.MATCH_PARENT, property.getWidth()));
                }
            }
            // 添加分隔符
            linearLayout.addView(productColumnManager.createDivider(context));

            // 加入左边固定区或右边滚动区
            if (isLeft) {
                leftContainer.addView(linearLayout);
            } else {
                rightContainer.addView(linearLayout);
            }
        }
    }

}
