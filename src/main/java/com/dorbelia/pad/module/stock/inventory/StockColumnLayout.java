/*
 * Works out the width of each column in a horizontally scrolling stock list. The constructor reads
 * the owner's image, multi-warehouse and product-type flags once. filterProperties drops columns
 * whose flag is off. layoutColumns then writes a pixel width into each remaining column, in one of
 * two modes. In auto mode, widths come from character counts times 21.8 dip, and the spec quantity
 * columns share whatever space is left. In fixed mode, widths are fractions of a total width. In
 * auto mode, if the leading visible columns are wider than the available width, shrinkWidths
 * narrows them until they fit.
 */
package com.dorbelia.pad.module.stock.inventory;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.ColumnWidthVO;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存横拉列表列数布局
 */
public class StockColumnLayout {

    /**
     * Width in dip of each spec quantity column in auto mode. computeQtyWidth overwrites it and
     * never lets it drop below 62.
     */
    float qtyColumnWidth = 62;
    /**
     * Total width in dip used by fixed mode. layoutColumns replaces this default before
     * calcColumnWidth reads it.
     */
    float totalWidth = 774;

    //产品图片显示控制
    private boolean imgVisible;
    //多仓库显示控制
    private boolean separateWareVisible;
    //产品分类显示控制
    private boolean productTypeVisible;
    /**
     * Pixel width that the leading columns must fit into. layoutColumns sets it, and shrinkWidths
     * reads it.
     */
    private int availableWidth;


    /**
     * When there is no owner, all three flags stay false, so only the name, color and spec columns
     * survive filtering.
     */
    private StockColumnLayout() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            imgVisible = ownerVO.getOwnerItemVO().isImgFlag();
            separateWareVisible = ownerVO.getOwnerBizVO().isSeparateWareFlag();
            productTypeVisible = ownerVO.getOwnerItemVO().isProductTypeFlag();
        }
    }

    /**
     * Returns a width in dip, and the photo column is always 48. In auto mode a character count is
     * scaled: a colorName count of 4 gives 87.2. In fixed mode an int cast truncates: with a total
     * of 774, 0.08 gives 61 and 0.18 gives 139. Any name not handled returns 0.
     */
    private float calcColumnWidth(boolean autoWidth, UserPagePropertyCustomVO.PagePropertyVO pagePropertyVO, ColumnWidthVO columnWidth) {
        if (pagePropertyVO.getName().equals("photoList")) {
            return 48;
        }
        if (autoWidth) {
            switch (pagePropertyVO.getName()) {
                case "stockHorizontalSpec":
                    return qtyColumnWidth;
                case "prodName":
                    return columnWidth.prodName * 21.8f;
                case "prodWHName":
                    return columnWidth.prodWHName * 21.8f;
                case "prodTypeName":
                    return columnWidth.prodTypeName * 21.8f;
                case "colorName":
                    return columnWidth.colorName * 21.8f;
            }
        } else {
            switch (pagePropertyVO.getName()) {
                case "stockHorizontalSpec":
                case "prodWHName":
                case "prodTypeName":
                case "colorName":
                    return (int) (totalWidth * 0.08);
                case "prodName":
                    return (int) (totalWidth * 0.18);
            }
        }

        return 0;
    }


    public static StockColumnLayout newInstance() {
        return new StockColumnLayout();
    }

    /**
     * 当超出一屏的时候作缩窄处理
     */
    private void shrinkWidths(Context mContext, List<UserPagePropertyCustomVO.PagePropertyVO> list) {
        float totalWidth = 0;
        // Sums only the first getVisibleColumnCount entries. These widths are the pixel values
        // that layoutColumns stored.
        for (int i = 0; i < list.size() && i <= getVisibleColumnCount() - 1; i++) {
            UserPagePropertyCustomVO.PagePropertyVO pagePropertyVO = list.get(i);
            if (pagePropertyVO != null) {
                totalWidth += pagePropertyVO.getWidth();
            }
        }
        if (totalWidth > availableWidth) {
            for (int i = 0; i < list.size() && i <= getVisibleColumnCount() - 1; i++) {
                UserPagePropertyCustomVO.PagePropertyVO pagePropertyVO = list.get(i);
                if (pagePropertyVO != null && !pagePropertyVO.getName().equals("photoList")) {
                    // Every column except the photo shrinks to 80% each round. The recursion
                    // repeats until the sum is no longer above availableWidth. For example, a 1000
                    // px sum against 800 fits after one round, because 800 is not greater than
                    // 800.
                    pagePropertyVO.setWidth(pagePropertyVO.getWidth() * 0.8f);
                }
            }
            shrinkWidths(mContext, list);
        }

    }


    /**
     * Makes a vertical divider 0.5 dip wide that fills the row height.
     */
    public View createDivider(Context mContext) {
        View divider = new View(mContext);
        divider.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 0.5f), LinearLayout.LayoutParams.MATCH_PARENT));
        divider.setBackgroundColor(mContext.getResources().getColor(R.color.colorEDEDED));
        return divider;
    }


    /**
     * Keeps the input order and returns a new list. Null or empty input gives an empty list, and
     * any name outside the six handled ones is dropped.
     */
    public List<UserPagePropertyCustomVO.PagePropertyVO> filterProperties(List<UserPagePropertyCustomVO.PagePropertyVO> propertyVOs) {
        List<UserPagePropertyCustomVO.PagePropertyVO> cols = new ArrayList<>();
        if (!CollectionUtils.isNotEmpty(propertyVOs)) {
            return cols;
        }
        for (int i = 0; i < propertyVOs.size(); i++) {
            UserPagePropertyCustomVO.PagePropertyVO pagePropertyVO = propertyVOs.get(i);

            switch (pagePropertyVO.getName()) {
                case "photoList":
                    if (imgVisible) {
                        cols.add(pagePropertyVO);
                    }
                    break;
                case "prodWHName":
                    if (separateWareVisible) {
                        cols.add(pagePropertyVO);
                    }
                    break;
                case "prodTypeName":
                    if (productTypeVisible) {
                        cols.add(pagePropertyVO);
                    }
                    break;

                case "stockHorizontalSpec":
                case "prodName":
                case "colorName":
                    cols.add(pagePropertyVO);
                    break;
            }
        }
        return cols;
    }


    /**
     * 图片是否显示 + 是否显示仓库 + 是否显示产品分类 + 产品名称 + 产品型号
     */
    public int getVisibleColumnCount() {
        // Counts the leading non-spec columns: the base of 2 plus one for each enabled flag, so 2
        // to 5. The count matches only when the list starts with the photo, warehouse, type, name
        // and color columns in that order, as buildPropertyList produces.
        int count = 2;
        if (imgVisible) {
            count += 1;
        }
        if (separateWareVisible) {
            count += 1;
        }
        if (productTypeVisible) {
            count += 1;
        }
        return count;
    }


    /**
     * Here totalWidth is in pixels and hides the field. The space left after the fixed columns is
     * shared among the spec columns. For example, a total of 1000 dip minus 400 fixed across 5
     * specs gives 120 each. When specColumns is 0 or less, the previous width is kept.
     */
    public void computeQtyWidth(Context context, ColumnWidthVO columnWidth, int specColumns, float totalWidth) {
        if (specColumns > 0) {
            float fixedWidth = 0;
            fixedWidth += columnWidth.colorName * 21.8f + columnWidth.prodName * 21.8f;
            if (imgVisible) {
                fixedWidth += 48f;
            }
            if (separateWareVisible) {
                fixedWidth += columnWidth.prodWHName * 21.8f;
            }
            if (productTypeVisible) {
                fixedWidth += columnWidth.prodTypeName * 21.8f;
            }
            qtyColumnWidth = (DensityUtils.px2dip(context, totalWidth) - fixedWidth) / specColumns;
            if (qtyColumnWidth < 62) {
                qtyColumnWidth = 62;
            }
        }
    }

    public List<UserPagePropertyCustomVO.PagePropertyVO> layoutColumns(Context context, boolean autoWidth, List<UserPagePropertyCustomVO.PagePropertyVO> cols, ColumnWidthVO columnWidth,
                                                                       int specColumns, int totalWidth) {
        float colsWidth = 0;
        // Screen width minus three 96 dip blocks, in pixels.
        availableWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 96f) * 3;
        if (autoWidth) {
            //均分到宽屏宽度
            computeQtyWidth(context, columnWidth, specColumns, totalWidth);
        } else {
            // Fixed mode stores the total in dip for calcColumnWidth to scale.
            this.totalWidth = DensityUtils.px2dip(context, totalWidth);
        }

        for (int i = 0; i < cols.size(); i++) {
            UserPagePropertyCustomVO.PagePropertyVO pagePropertyVO = cols.get(i);
            //宽屏时默认是第一屏显示的内容
            if (pagePropertyVO != null) {
                float width = calcColumnWidth(autoWidth, pagePropertyVO, columnWidth);
                // Converts dip to pixels and writes the value onto the caller's property, so the
                // list that is returned is the same list, changed in place.
                pagePropertyVO.setWidth((float) DensityUtils.dip2px(context, width));
                // Only the leading visible columns count toward the overflow check; spec columns
                // beyond them do not.
                if (autoWidth && i < getVisibleColumnCount()) {
                    colsWidth += pagePropertyVO.getWidth();
                }
            }
        }

        if (autoWidth && colsWidth > availableWidth) {
            shrinkWidths(context, cols);
        }
        return cols;
    }
}
