/*
 * Builds the header row of a stock product list, split into a fixed left part and a right part.
 * render() re-reads the inventory-mode check, clears both containers, and runs the stored
 * properties through the column helper's filterProperties and then layoutColumns. It passes
 * layoutColumns the two fixed widths and, in inventory mode, the owner's saved column widths, then
 * adds one header cell per recognised property name. The first countFixedColumns() properties go
 * to the left container and the rest to the right, and each cell has an absolute pixel width taken
 * from its property. setPageProperties must be called before render, since render works only on
 * the stored list.
 */
package com.dorbelia.pad.module.stock.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.inventory3.InventoryColumnWidthChecker;
import com.dorbelia.pad.module.stock.inventory.StockColumnLayout;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.ColumnWidthVO;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表 -字段列
 */

public class StockProductColumnHolder extends BaseViewHolder {

    /**
     * Overwritten with the processed list on every render, so a later render without a fresh
     * setPageProperties starts from the already laid-out list.
     */
    private List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties = new ArrayList<>();
    private StockColumnLayout columnHelper = StockColumnLayout.newInstance();
    public PadLinkageHorizontalScrollView linkageScrollView;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    private boolean linkageEnabled;
    private boolean inventoryMode;
    /**
     * Assigned only when inventoryMode is true; otherwise render passes whatever value the field
     * already holds, which is null before the first inventory-mode render.
     */
    private ColumnWidthVO columnWidthVO;

    public StockProductColumnHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View view) {
        linkageScrollView = view.findViewById(R.id.hscroll_linkage);
        leftLayout = view.findViewById(R.id.ll_column_left);
        rightLayout = view.findViewById(R.id.ll_column_right);
    }

    /**
     * Re-evaluated at the start of every render, so a change in the checker's result takes effect
     * on the next render.
     */
    private void initInventoryMode() {
        inventoryMode = InventoryColumnWidthChecker.needsCustomColumnWidth();
    }

    // 固定在左侧的列数，随图片、分仓、类别开关增加
    public int countFixedColumns() {

        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        // Two columns are always fixed, and each enabled flag adds one, giving a range of 2 to 5.
        // With no owner the result is 2; with images and product type on but separate warehouses
        // off, it is 4.
        int count = 2;

        if (ownerVO != null) {
            if (ownerVO.getOwnerItemVO().isImgFlag()) {
                count++;
            }

            if (ownerVO.getOwnerBizVO().isSeparateWareFlag()) {
                count++;
            }

            if (ownerVO.getOwnerItemVO().isProductTypeFlag()) {
                count++;
            }
        }

        return count;
    }

    public boolean isLinkageEnabled() {
        return linkageEnabled;
    }


    /**
     * widthLeftFixed and widthRightFixed are used only as inputs to layoutColumns.
     */
    public void render(int widthLeftFixed, int widthRightFixed) {
        if (leftLayout != null && rightLayout != null) {

            initInventoryMode();

            // Both branches give the left container a content-wrapped width and full height, so
            // its width becomes the sum of the fixed cells' pixel widths; only inventory mode also
            // loads the owner's saved inventory column widths.
            if (inventoryMode) {
                columnWidthVO = OwnerVO.getOwnerVO().getPreferencesVO().getInventoryColumnWidthVO();
                leftLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                leftLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            leftLayout.removeAllViews();
            rightLayout.removeAllViews();

            // Filtering comes before layout, so widths are computed only for the properties that
            // remain.
            pageProperties = columnHelper.filterProperties(pageProperties);
            pageProperties = columnHelper.layoutColumns(itemView.getContext(), inventoryMode, pageProperties, columnWidthVO, widthLeftFixed, widthRightFixed);

            for (int i = 0; i < pageProperties.size(); i++) {

                // Called for each property, so the owner flags are read again on every iteration.
                // With 4 fixed columns, indices 0 to 3 go left and 4 onward go right.
                int fixedCount = countFixedColumns();
                // The index counts unrecognised names too, so such an entry inside the first
                // fixedCount positions takes up a left slot without adding a cell.
                boolean left = i < fixedCount;
                UserPagePropertyCustomVO.PagePropertyVO propertyVO = pageProperties.get(i);
                String name = propertyVO.getName();
                // A property with a null name makes this String switch throw NullPointerException.
                switch (name) {
                    case "prodName":
                        addColumn(itemView.getContext(), "prodName", i, left, propertyVO);
                        break;
                    case "colorName":
                        addColumn(itemView.getContext(), "colorName", i, left, propertyVO);
                        break;
                    case "stockHorizontalSpec":
                        addColumn(itemView.getContext(), "stockHorizontalSpec", i, left, propertyVO);
                        break;
                    case "prodTypeName":
                        addColumn(itemView.getContext(), "prodTypeName", i, left, propertyVO);
                        break;
                    case "prodWHName":
                        addColumn(itemView.getContext(), "prodWHName", i, left, propertyVO);
                        break;
                    case "photoList":
                        addColumn(itemView.getContext(), "photoList", i, left, propertyVO);
                        break;
                    default:
                        break;
                }
            }

        }

    }

    public void setLinkageEnabled(boolean linkageEnabled) {
        this.linkageEnabled = linkageEnabled;
    }

    public void setPageProperties(List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties) {
        this.pageProperties = pageProperties;
    }


    /**
     * Builds one header cell: a weight-1 box holding a single-line label, or for photoList a
     * placeholder image followed by the label. The box and a trailing divider go into a row of
     * fixed pixel width, which is added to leftLayout when left is true and to rightLayout
     * otherwise. No key here sets label text.
     */
    public void addColumn(Context context, String key, int index, boolean left, UserPagePropertyCustomVO.PagePropertyVO propertyVO) {
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F));
        textLayout.setOrientation(LinearLayout.HORIZONTAL);
        textLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView textView = new AppCompatTextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLines(1);
        textView.setSingleLine();
        textView.setPadding( DensityUtils.dip2px(context, 4F), 0,  DensityUtils.dip2px(context, 4F), 0);
        textView.setTextColor(context.getResources().getColor(R.color.text_373737));
        textView.setTextSize(13);

        switch (key) {
            case "photoList":
                // Centres the placeholder image in the box; the image takes the box's free width
                // by weight 1 and has a fixed 35dp height.
                textLayout.setGravity(Gravity.CENTER);
                // 照片
                AppCompatImageView imageView = new AppCompatImageView(context);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(0, DensityUtils.dip2px(context, 35F), 1F));
                imageView.setId(R.id.img);
                imageView.setImageResource(R.drawable.sel_prod_default_img);
                textLayout.addView(imageView);
                break;
            case "prodName":
                // 名称
                textView.setId(R.id.tv_name);
                // The name column's text uses a different colour from the default set above.
                textView.setTextColor(context.getResources().getColor(R.color.text_2982CC));
                break;
            case "colorName":
                // 颜色
                textView.setId(R.id.tv_color);
                break;
            case "stockHorizontalSpec":
                // 横度
                textView.setId((int) propertyVO.getId());
                break;
            case "prodTypeName":
                // 类别
                textView.setId(R.id.tv_cate);
                break;
            case "prodWHName":
                // 仓库
                textView.setId(R.id.tv_warehouse);
                break;
        }
        // The leading divider always goes into leftLayout, in front of the first property's cell.
        if (index == 0) {
            leftLayout.addView(columnHelper.createDivider(context));
        }

        textLayout.addView(textView);
        textLayout.setTag(key);

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Both branches set the same params. The row width is propertyVO's width cast to int,
        // which drops any fraction (120.7 becomes 120 pixels), and the height fills the row.
        if (key.equals("photoList")) {
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams((int) propertyVO.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams((int) propertyVO.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        }

        contentLayout.addView(textLayout);
        contentLayout.addView(columnHelper.createDivider(context));

        if (left) {
            leftLayout.addView(contentLayout);
        } else {
            rightLayout.addView(contentLayout);
        }

    }
}
