/*
 * Builds one order-list row whose columns are created at runtime from the column settings. The
 * caller passes those settings to setPageProperties and then calls refreshColumns. That method
 * clears both column containers and adds a hidden selection cell. It then asks ColumnLayoutHelper
 * to keep only the visible, known columns and to give each a pixel width, and calls addColumn once
 * per column to build a text cell with a fixed view id. The first column goes into the fixed
 * container and the rest into the horizontally scrolling one, and canChildScroll reports that
 * scroll view's position back to the SwipeItemLayout.
 */
package com.dorbelia.pad.module.purchase.adapter.orderlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.purchase.column.ColumnLayoutHelper;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListViewHolder extends BaseViewHolder implements SwipeItemLayout.ScrollDurationListener{

    public SwipeItemLayout swipeLayout;
    public PadLinkageHorizontalScrollView linkageScrollView;
    /**
     * fixedColumns ends up holding the selection cell, a left divider and the first column, and
     * scrollColumns holds all other columns. If the layout lacks either id, the field is null and
     * refreshColumns does nothing.
     */
    public LinearLayout fixedColumns, scrollColumns;

    /**
     * 是否被选中
     */
    private boolean checked;

    public OrderListViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    /**
     * Initialised before the constructor body runs, so a refresh without setPageProperties builds
     * only the selection cell. refreshColumns replaces this field with the filtered list. The
     * width it stores is written onto the same VO objects the caller passed in.
     */
    private List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties = new ArrayList<>();

    /**
     * getInstance returns a new helper on every call, so each holder reads the owner's
     * sales-person preference once, when the holder is created.
     */
    private ColumnLayoutHelper columnHelper = ColumnLayoutHelper.getInstance();

    //绑定视图
    private void bindViews(View view){
        swipeLayout = view.findViewById(R.id.sw_item);
        linkageScrollView = view.findViewById(R.id.srv_item);
        fixedColumns = view.findViewById(R.id.llyt_fixed_columns);
        scrollColumns = view.findViewById(R.id.llyt_scroll_columns);
        // Registering this holder lets the swipe layout call canChildScroll before it handles a
        // swipe.
        if (swipeLayout != null) {
            swipeLayout.setCheckChildScrollListener(this);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void refreshColumns() {
        if (fixedColumns == null || scrollColumns == null) {
            return;
        }

        // Resets the fixed part to wrap its cells, so its width follows whatever cells are added
        // below.
        fixedColumns.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT));

        // Both containers are emptied first, so calling refreshColumns again rebuilds the row
        // instead of appending a second set of cells.
        fixedColumns.removeAllViews();
        scrollColumns.removeAllViews();

        //先添加一个固定列
        addColumn(itemView.getContext(), "selected",-1,false, null);

        // Filtering must come before applyColumnWidths, so widths are computed only for the
        // columns that will be shown. Filtering an already filtered list again gives the same
        // result.
        pageProperties = columnHelper.filterVisible(pageProperties);
        pageProperties = columnHelper.applyColumnWidths(itemView.getContext(), pageProperties);

        for (int i = 0; i < pageProperties.size(); i++) {
            // Only index 0 is fixed. For example, visible columns [orderNumber, clientName,
            // orderStatus] put orderNumber in fixedColumns and the other two in scrollColumns.
            boolean isFixed = i < 1;
            UserPagePropertyCustomVO.PagePropertyVO vo = pageProperties.get(i);
            // Every case passes the VO's own name, so a column's position in the row follows its
            // order in the settings list. Names not listed here are skipped and get no cell.
            switch (vo.getName()) {
                case "contractAmt":
                    addColumn(itemView.getContext(), "contractAmt", i, isFixed, vo);
                    break;
                case "orderStatus":
                    addColumn(itemView.getContext(), "orderStatus", i, isFixed, vo);
                    break;
                case "deldAmt":
                    addColumn(itemView.getContext(), "deldAmt", i, isFixed, vo);
                    break;
                case "delyDate":
                    addColumn(itemView.getContext(), "delyDate", i, isFixed, vo);
                    break;
                case "orderDate":
                    addColumn(itemView.getContext(), "orderDate", i, isFixed, vo);
                    break;
                case "createByName":
                    addColumn(itemView.getContext(), "createByName", i, isFixed, vo);
                    break;
                case "ownByName":
                    addColumn(itemView.getContext(), "ownByName", i, isFixed, vo);
                    break;
                case "remark":
                    addColumn(itemView.getContext(), "remark", i, isFixed, vo);
                    break;
                case "clientName":
                    addColumn(itemView.getContext(), "clientName", i, isFixed, vo);
                    break;
                case "orderNumber":
                    addColumn(itemView.getContext(), "orderNumber", i, isFixed, vo);
                    break;
                case "operation":
                    addColumn(itemView.getContext(), "operation", i, isFixed, vo);
                    break;
                case "planCashDate":
                    addColumn(itemView.getContext(), "planCashDate", i, isFixed, vo);
                    break;
                case "paidAmt":
                    addColumn(itemView.getContext(), "paidAmt", i, isFixed, vo);
                    break;
                case "unpaidAmt":
                    addColumn(itemView.getContext(), "unpaidAmt", i, isFixed, vo);
                    break;
                case "orderPaidStatus":
                    addColumn(itemView.getContext(), "orderPaidStatus", i, isFixed, vo);
                    break;
                default:
                    break;
            }
        }
    }

    public void setPageProperties(List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties) {
        this.pageProperties = pageProperties;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean canChildScroll() {
        // Direction -1 checks for room toward the start. The result is true once the row has been
        // scrolled right, and false while it is still at its left edge.
        return linkageScrollView.canScrollHorizontally(-1);
    }

    /**
     * Builds one of two shapes. "selected" becomes a hidden, centred image cell. Any other name
     * becomes a single-line text cell of the VO's width that ends in a divider. The cell goes into
     * the fixed or the scrolling container according to isFixed.
     */
    public void addColumn(Context context, String columnName, int position, boolean isFixed,UserPagePropertyCustomVO.PagePropertyVO vo){
        //选中
        if (columnName.equals("selected")) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT));
            // Fixed ids let the selection cell and its image be found inside the item view by id.
            linearLayout.setId(R.id.leftDeleteLayout);
            linearLayout.setGravity(Gravity.CENTER);

            AppCompatImageView imageView = new AppCompatImageView(context);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lParams.leftMargin = DensityUtils.dp2px(context,8);
            lParams.rightMargin = DensityUtils.dp2px(context,8);
            imageView.setLayoutParams(lParams);
            imageView.setId(R.id.selectImageView);
            imageView.setImageResource(R.mipmap.po_selector);

            //添加分隔线
            linearLayout.addView(columnHelper.createDivider(context));
            linearLayout.addView(imageView);
            // Added as GONE, so the selection cell takes no width until something makes it
            // visible.
            linearLayout.setVisibility(View.GONE);
            fixedColumns.addView(linearLayout);
            return;
        }

        //其他列
        LinearLayout linearLayout = new LinearLayout(context);
        // The column name is stored as a tag, so a cell can be matched to its column whether or
        // not the switch below gives it an id.
        linearLayout.setTag(columnName);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        AppCompatTextView textView = new AppCompatTextView(context);
        // Zero width with weight 1 makes the text fill the cell's width, minus the divider added
        // after it.
        textView.setLayoutParams(new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT,1));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLines(1);
        textView.setSingleLine();
        textView.setPadding(DensityUtils.dp2px(context, 4), 0, DensityUtils.dp2px(context, 4), 0);
        textView.setTextColor(context.getResources().getColor(R.color.text_content_color));
        textView.setTextSize(13);
        // Each known column gets its own container id and text id. Amount columns are
        // right-aligned, orderNumber and operation use the secondary text colour, and operation is
        // centred. A name with no case here gets no ids.
        switch (columnName) {
            case "remark":
                linearLayout.setId(R.id.llyt_remark);
                textView.setId(R.id.remarkTextView);
                break;
            case "ownByName":
                linearLayout.setId(R.id.llyt_operator);
                textView.setId(R.id.ownerNameTextView);
                break;
            case "orderStatus":
                linearLayout.setId(R.id.llyt_status);
                textView.setId(R.id.deliverStatusTextView);
                break;
            case "orderPaidStatus":
                linearLayout.setId(R.id.llyt_payment_status);
                textView.setId(R.id.payStatusTextView);
                break;
            case "unpaidAmt":
                linearLayout.setId(R.id.llyt_unpaid_amount);
                textView.setId(R.id.unpaidAmtTextView);
                textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            case "paidAmt":
                linearLayout.setId(R.id.llyt_receipted_amount);
                textView.setId(R.id.paidAmtTextView);
                textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            case "contractAmt":
                linearLayout.setId(R.id.llyt_product_total_amount);
                textView.setId(R.id.contractAmtTextView);
                textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            case "orderNumber":
                linearLayout.setId(R.id.llyt_receipt_number);
                textView.setTextColor(context.getResources().getColor(R.color.text_des_color));
                textView.setId(R.id.orderNumberTextView);
                break;
            case "orderDate":
                linearLayout.setId(R.id.llyt_receipt_date);
                textView.setId(R.id.orderTimeTextView);
                break;
            case "operation":
                linearLayout.setId(R.id.llyt_actions);
                textView.setTextColor(context.getResources().getColor(R.color.text_des_color));
                textView.setId(R.id.relatedOrderNumberView);
                textView.setGravity(Gravity.CENTER);
                break;
            case "deldAmt":
                linearLayout.setId(R.id.llyt_thirdparty_delivery);
                textView.setId(R.id.deldAmtTextView);
                textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            case "delyDate":
                linearLayout.setId(R.id.llyt_delivery_date);
                textView.setId(R.id.delyDateTextView);
                break;
            case "planCashDate":
                linearLayout.setId(R.id.llyt_cash_date);
                textView.setId(R.id.planCashDateTextView);
                break;
            case "createByName":
                linearLayout.setId(R.id.llyt_originator);
                textView.setId(R.id.createByNameTextView);
                break;
            case "clientName":
                linearLayout.setId(R.id.llyt_supplier);
                textView.setId(R.id.clientNameTextView);
                break;
            default:
                break;
        }

        // The first data column gets an extra divider placed just before it in fixedColumns. The
        // fixed order is then: selection cell, divider, first column.
        if (position == 0) {
            //添加左侧分隔线
            fixedColumns.addView(columnHelper.createDivider(context));
        }

        linearLayout.addView(textView);
        // The width is the pixel value that applyColumnWidths stored; the int cast drops any
        // fraction. The VO must be non-null here, which holds for every call except the "selected"
        // one.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                (int) vo.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
        //添加分隔线
        linearLayout.addView(columnHelper.createDivider(context));

        if (isFixed) {
            fixedColumns.addView(linearLayout);
        } else {
            scrollColumns.addView(linearLayout);
        }
    }

}
