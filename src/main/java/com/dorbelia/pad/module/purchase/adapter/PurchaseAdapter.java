/*
 * Binds each purchase order row. It applies the column configuration, then fills only those text
 * views present in the layout and shows checkboxes in select mode. Clicks on the checkbox, order
 * number and related order go to one listener, with the row position stored in the view tag. Every
 * bound holder is kept in a list so that a horizontal scroll of one row scrolls all other rows and
 * records the shared offset. A row laid out for the first time jumps to that offset once.
 */
package com.dorbelia.pad.module.purchase.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.mobile.bean.order2.SimpleOrderVO;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.purchase.adapter.orderlist.OrderListViewHolder;
import com.dorbelia.pad.module.purchase.status.PurchaseStatusResolver;
import com.dorbelia.pad.module.sales.bean.PadOrderListVO;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PurchaseAdapter.java
 *
 * @description 进货单adapter
 */
public class PurchaseAdapter extends BaseQuickAdapter<PadOrderListVO, OrderListViewHolder> implements View.OnClickListener {

    /**
     * 页面字段配置列表
     */
    private List<UserPagePropertyCustomVO.PagePropertyVO> pagePropertyList = new ArrayList<>();
    /**
     * Controls the visibility of the left checkbox column. Turning it off also clears every item's
     * checked flag.
     */
    private boolean selectMode = false;
    /**
     * Every holder convert has bound, each added once. Nothing in this class removes entries; the
     * list drives scroll syncing.
     */
    private List<OrderListViewHolder> holders = new ArrayList<>();
    /**
     * Last horizontal offset reported by any row. Newly laid out rows scroll to it.
     */
    private int scrollOffset = 0;
    private OnScrollChangedListener scrollListener;
    private OnItemChildClickListener itemChildClickListener;

    public PurchaseAdapter(Context context) {
        super(R.layout.pad_item_purchase);
    }

    @Override
    protected void convert(final OrderListViewHolder helper, PadOrderListVO item) {

        // Columns are configured before values are filled. Each lookup below is null-checked, so a
        // layout without a given view just skips that field.
        helper.setPageProperties(pagePropertyList);
        helper.refreshColumns();

        ((SwipeItemLayout) helper.getView(R.id.rv_swip_layout)).setSwipeEnable(false);

        LinearLayout selectView = helper.itemView.findViewById(R.id.leftDeleteLayout);
        if (selectView != null) {
            selectView.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            AppCompatImageView selectImageView = helper.itemView.findViewById(R.id.selectImageView);
            if (item.isChecked()) {
                selectImageView.setImageResource(R.drawable.ic_checkbox_on_s);
            } else {
                selectImageView.setImageResource(R.drawable.ic_checkbox_off_s);
            }
            // The layout position is captured at bind time and read back in onClick under the same
            // tag key.
            selectImageView.setTag(R.id.pad_bill_top_view, helper.getLayoutPosition());
            selectImageView.setOnClickListener(this);
        }

        AppCompatTextView orderNumberView = helper.itemView.findViewById(R.id.orderNumberTextView);
        if (orderNumberView != null) {
            orderNumberView.setTag(R.id.pad_bill_top_view, helper.getLayoutPosition());
            orderNumberView.setOnClickListener(this);
            orderNumberView.setText(item.getOrderNumber());
        }

        final AppCompatTextView clientNameTv = helper.itemView.findViewById(R.id.clientNameTextView);
        if (clientNameTv != null) {
            clientNameTv.setText(TextUtils.isEmpty(item.getClientName()) ? "" : item.getClientName());
            if (item.getPrintCount() != 0) {
                // Clearing the drawable matters because recycled views may still carry the red dot
                // from another row.
                clientNameTv.setCompoundDrawables(null, null, null, null);
            } else {
                // 未打印
                Drawable drawable = helper.itemView.getContext().getResources().getDrawable(R.drawable.ic_red_circle);
                // setCompoundDrawables uses the drawable's own bounds, so they must be set first
                // or the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                clientNameTv.setCompoundDrawables(drawable, null, null, null);
                clientNameTv.setCompoundDrawablePadding(DensityUtils.dip2px(helper.itemView.getContext(), 2f));
            }

        }

        AppCompatTextView orderTimeTv = helper.itemView.findViewById(R.id.orderTimeTextView);
        if (orderTimeTv != null) {
            String orderDate = TextUtils.isEmpty(item.getOrderDate()) ? "" : item.getOrderDate();
            // Only the first 10 characters are kept. For example, a 19-character value shows its
            // first 10, and shorter values appear unchanged.
            orderTimeTv.setText(orderDate.length() >= 10 ? orderDate.substring(0, 10) : orderDate);
        }

        AppCompatTextView contractAmtTv = helper.itemView.findViewById(R.id.contractAmtTextView);
        if (contractAmtTv != null) {
            // The amount is formatted to two decimals before thousands formatting, and then the
            // currency symbol is prefixed. For example, 1234.5 becomes "1234.50" first.
            contractAmtTv.setText(String.format("%s%s", CurrencyUtils.getCurrencySymbol(getContext()), ThousandsFormatUtils.formatNumbersInText(getContext(), String.format("%.2f", item.getContractAmt()), -1)));
        }

        AppCompatTextView deldAmtTv = helper.itemView.findViewById(R.id.deldAmtTextView);
        if (deldAmtTv != null) {
            deldAmtTv.setText(String.format("%s%s", CurrencyUtils.getCurrencySymbol(getContext()), ThousandsFormatUtils.formatNumbersInText(getContext(), String.format("%.2f", item.getDeldAmt()), -1)));
        }

        AppCompatTextView unpaidAmtTv = helper.itemView.findViewById(R.id.unpaidAmtTextView);
        if (unpaidAmtTv != null) {
            unpaidAmtTv.setText(String.format("%s%s", CurrencyUtils.getCurrencySymbol(getContext()), ThousandsFormatUtils.formatNumbersInText(getContext(), String.format("%.2f", item.getUnpaidAmt()), -1)));
        }

        AppCompatTextView paidAmtTv = helper.itemView.findViewById(R.id.paidAmtTextView);
        if (paidAmtTv != null) {
            paidAmtTv.setText(String.format("%s%s", CurrencyUtils.getCurrencySymbol(getContext()), ThousandsFormatUtils.formatNumbersInText(getContext(), String.format("%.2f", item.getPaidAmt()), -1)));
        }

        AppCompatTextView payStatusTv = helper.itemView.findViewById(R.id.payStatusTextView);
        if (payStatusTv != null) {
            int resId = PurchaseStatusResolver.getPaidStatusText(item.getOrderPaidStatus());
            // A resolver result of 0 clears the text so a recycled view does not keep the previous
            // status. The color is applied either way.
            if (resId != 0) {
                payStatusTv.setText(resId);
            } else {
                payStatusTv.setText(null);
            }
            payStatusTv.setTextColor(getContext().getResources().getColor(PurchaseStatusResolver.getPaidStatusColor(item.getOrderPaidStatus())));
        }

        AppCompatTextView deliverStatusTv = helper.itemView.findViewById(R.id.deliverStatusTextView);
        if (deliverStatusTv != null) {
            int resId = PurchaseStatusResolver.getReceivedStatusText(item.getOrderStatus());
            if (resId != 0) {
                deliverStatusTv.setText(resId);
            } else {
                deliverStatusTv.setText(null);
            }
            deliverStatusTv.setTextColor(getContext().getResources().getColor(PurchaseStatusResolver.getReceivedStatusColor(item.getOrderStatus())));
        }

        AppCompatTextView ownerNameTv = helper.itemView.findViewById(R.id.ownerNameTextView);
        if (ownerNameTv != null) {
            ownerNameTv.setText(TextUtils.isEmpty(item.getOwnByName()) ? "" : item.getOwnByName());
        }

        AppCompatTextView createByTv = helper.itemView.findViewById(R.id.createByNameTextView);
        if (createByTv != null) {
            createByTv.setText(TextUtils.isEmpty(item.getCreateByName()) ? "" : item.getCreateByName());
        }

        AppCompatTextView planCashDateTv = helper.itemView.findViewById(R.id.planCashDateTextView);
        if (planCashDateTv != null) {
            String planCashDate = TextUtils.isEmpty(item.getPlanCashDate()) ? "" : item.getPlanCashDate();
            planCashDateTv.setText(planCashDate.length() >= 10 ? planCashDate.substring(0, 10) : planCashDate);
        }

        AppCompatTextView delyDateTv = helper.itemView.findViewById(R.id.delyDateTextView);
        if (delyDateTv != null) {
            String delyDate = TextUtils.isEmpty(item.getDelyDate()) ? "" : item.getDelyDate();
            delyDateTv.setText(delyDate.length() >= 10 ? delyDate.substring(0, 10) : delyDate);
        }

        AppCompatTextView remarkTv = helper.itemView.findViewById(R.id.remarkTextView);
        if (remarkTv != null) {
            // \r\n and \n sequences are replaced with spaces so the remark fits on one line in its
            // cell.
            remarkTv.setText(TextUtils.isEmpty(item.getRemark()) ? "" : item.getRemark().replaceAll("(\\r\\n|\\n|\\n\\r)", " "));
        }

        AppCompatTextView relatedOrderTv = helper.itemView.findViewById(R.id.relatedOrderNumberView);
        if (relatedOrderTv != null) {
            relatedOrderTv.setTag(R.id.pad_bill_top_view, helper.getLayoutPosition());
            relatedOrderTv.setOnClickListener(this);
            List<SimpleOrderVO> relevanceSalesOrderVOs = item.getRelevanceSalesOrderVOs();
            // Only the first related sales order number is shown. A null or empty list clears the
            // text.
            if (relevanceSalesOrderVOs != null && relevanceSalesOrderVOs.size() != 0) {
                relatedOrderTv.setText(relevanceSalesOrderVOs.get(0).getRelatedOrderNumber());
            } else {
                relatedOrderTv.setText(null);
            }
        }

        // convert runs on every rebind, so the contains check keeps each holder in the list only
        // once.
        if (!holders.contains(helper)) {
            holders.add(helper);
        }
        // The listener is replaced on each bind. When this row scrolls, every other holder is
        // moved to the same x. The source row is skipped because it is already there, and the
        // offset is saved for rows laid out later.
        helper.linkageScrollView.setOnLinkageScrollChangeListener(new PadLinkageHorizontalScrollView.LinkageScrollListener() {
            @Override
            public void onLinkageScroll(PadLinkageHorizontalScrollView scrollView, int l, int t, int oldl, int oldt) {
                for (int i = 0; i < holders.size(); i++) {
                    OrderListViewHolder temp = holders.get(i);
                    if (temp != helper) {
                        temp.linkageScrollView.scrollTo(l, 0);
                    }
                }
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(l);
                }
                scrollOffset = l;
            }
        });

        // This listener is one-shot because it removes itself on the first layout. The holder's
        // own checked flag, separate from the item's, marks it as synced. For example, with
        // scrollOffset 240 a fresh row moves to x=240 once and is not moved again by later
        // layouts.
        helper.linkageScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                helper.linkageScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!helper.isChecked()) {
                    helper.linkageScrollView.scrollTo(scrollOffset, 0);
                    helper.setChecked(true);
                }
            }
        });
    }

    @Override
    protected OrderListViewHolder createBaseViewHolder(View view) {
        OrderListViewHolder viewHolder = new OrderListViewHolder(view);
        return viewHolder;
    }

    public List<OrderListViewHolder> getHolders() {
        return holders;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public void setScrollListener(OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    @Override
    public void onClick(View view) {
        if (itemChildClickListener != null) {
            // The tag is unboxed to int, so only views given the position tag in convert may use
            // this listener.
            itemChildClickListener.onItemChildClick(this, view, (Integer) view.getTag(R.id.pad_bill_top_view));
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setPagePropertyList(List<UserPagePropertyCustomVO.PagePropertyVO> pagePropertyList) {
        // The list is stored by reference, and rows pick it up on their next convert.
        this.pagePropertyList = pagePropertyList;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Leaving select mode unchecks every item, so re-entering starts with nothing selected.
        if (!selectMode) {
            List<PadOrderListVO> data = getData();
            for (PadOrderListVO vo : data) {
                vo.setChecked(false);
            }
        }
        // A full refresh is needed because every visible row must show or hide its checkbox
        // column.
        super.notifyDataSetChanged();
    }

    public static class Products implements Serializable {
        private List<ProdListVO> productsItems;

        private long count;

        public Products(List<ProdListVO> productsItems, long count) {
            this.productsItems = productsItems;
            this.count = count;
        }

        public long getCount() {
            return count;
        }

        public List<ProdListVO> getProductsItems() {
            return productsItems;
        }
    }
}
