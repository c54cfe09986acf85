/*
 * Builds the bill detail screen as one RecyclerView of typed rows: top (1), product total header
 * (9), one product row (10) per order detail, remark and attachments (7), order log (11, only when
 * the order is not new) and the bill-to-bill footer (8). clearSelection, reached through reload,
 * rebuilds the rows from detailModel.orderDetailVo, redraws, caches the order and schedules
 * updateHeaderPositions, whose result getSelectedPositions returns. Each single-instance row
 * holder is created once and kept in a field that onCreateViewHolder2 and the matching
 * create*Binding method share. initializedTypes makes initData run once per row type after each
 * rebuild. Listeners must be set through the setters before holders are created, because they are
 * handed over only at creation.
 */
package com.dorbelia.mobile.bill.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.adapter.bean.BillAdapterBean;
import com.dorbelia.mobile.bill.adapter.bean.BillAdapterProduct;
import com.dorbelia.mobile.bill.handler.request.AddressSelectListener;
import com.dorbelia.mobile.bill.handler.request.BillActionListener2;
import com.dorbelia.mobile.bill.handler.request.BillAttachmentListener;
import com.dorbelia.mobile.bill.handler.request.BillOrderLogListener;
import com.dorbelia.mobile.bill.handler.request.BillToBillListener;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.callback.BillOrderView;
import com.dorbelia.mobile.bill.callback.BillTabView;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.viewbinding.attachment.BillDetailAttachmetRemarkViewBinding;
import com.dorbelia.mobile.bill.viewbinding.circuit.OrderProcessVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderApprovalVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogisticsVBinding;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductPurchaseApplyViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.BillDetailProductTotalInfoPurchaseApplyViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.ProtopActionHandler;
import com.dorbelia.mobile.bill.viewbinding.relative.BillBottomBillToBillViewBinding;
import com.dorbelia.mobile.bill.viewbinding.top.BillDetailTopVBinding;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillDetailAdapter3 extends BaseBillAdapter {

    /**
     * Passed to the top row holder when it is created, in onCreateViewHolder2 or
     * createFooterAdapter.
     */
    BillActionListener2 topListener;

    BillToBillListener billToBillListener;

    AddressSelectListener purchaseListener;

    BillOrderLogListener orderLogListener;

    BillAttachmentListener attachmentListener;

    BillDetailTopVBinding topBinding;

    ProDetailOrderLogVBinding orderLogBinding;

    BillDetailAttachmetRemarkViewBinding attachmentBinding;

    BillBottomBillToBillViewBinding billToBillBinding;

    BillDetailProductTotalInfoPurchaseApplyViewBinding totalInfoBinding;

    /**
     * Indexes of header rows, filled by updateHeaderPositions; stays null until that scheduled
     * task first runs.
     */
    List<Integer> headerPositions = null;

    /**
     * Number of product rows added by the last addProductItems call, or 0 when none were added.
     */
    int detailCount = 0;
    /**
     * Row types whose holder has already run initData since the last rebuild; a missing key counts
     * as not initialized.
     */
    Map<Integer, Boolean> initializedTypes = new HashMap<>();
    public BillDetailAdapter3(BaseActivity activity, BillDetailModel model) {
        super(activity, model);
    }


    public static BillDetailAdapter3 create(BaseActivity activity, BillDetailModel model) {
        return new BillDetailAdapter3(activity, model);
    }


    private boolean containsTypeZero() {
        for (BillAdapterBean bean : items) {
            if (bean.itemType == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a product row's adapter position into its index among the product rows. With the rows
     * clearSelection builds (top at 0, header at 1, no type 0 row), the first product at position
     * 2 gets offset 0 and position 4 gets 2. When a type 0 row is present, one more leading row is
     * subtracted. Any row that is not a product, or a position past the end, gives -1.
     */
    @Override
    public int getItemOffset(int position) {

        if (items != null && items.size() - 1 >= position && items.get(position).itemType == 10) {
            if (!containsTypeZero()) {
                return position - 2;
            } else {
                return position - 3;
            }
        } else {
            return -1;
        }
    }

    /**
     * Despite the parameter name, the value is matched against item types and the index of the
     * first row of that type is returned, e.g. with three products, type 7 is found at index 5.
     * Type 1 short-cuts to 0 because the top row is added first, and an empty list or an absent
     * type gives -1.
     */
    @Override
    public int getWmsIndex(int position) {
        if (ParseUtils.isEmptyList(items)) return -1;
        if (position == 1) return 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemType == position) return i;
        }
        return -1;
    }

    /**
     * Only stores the value; product rows read it when they are created and bound, so it takes
     * effect on the next bind, not by scrolling here.
     */
    @Override
    public void scrollToPosition(int initialCount) {
        this.initialCount = initialCount;
    }

    //刷新数据
    @Override
    public void clearSelection() {
        // Without order data no rows can be built, so the current list is left as it is.
        if (detailModel.orderDetailVo == null) return;
        LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder appendData");
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        // Reset so every single-instance holder runs initData again against the new data on its
        // next bind.
        initializedTypes.clear();
        BillAdapterBean topBean = new BillAdapterBean(1);
        items.add(topBean);
        // Adds the header row and then the product rows, so products always follow the top and
        // header rows, which is the layout getItemOffset relies on.
        addProductItems();
        // Created for every order but added to the list only when the order is not new.
        BillAdapterBean orderLogBean = new BillAdapterBean(11);

        BillAdapterBean remarkBean = new BillAdapterBean(7);
        items.add(remarkBean);

        if (!detailModel.isNewOrder) {
            items.add(orderLogBean);
        }

        "purchaseApply".equals(detailModel.orderType);
        BillAdapterBean bottomBillBean = new BillAdapterBean(8);
        items.add(bottomBillBean);

        notifyDataSetChanged();
        // Cached only after notifyDataSetChanged has been called for the rebuilt list.
        detailModel.cacheOrder();
        // Header indexes are worked out in a scheduled task rather than inline, so
        // getSelectedPositions can still return the old list, or null on the first build, until
        // the task runs.
        SchedulerProvider.getInstance().addTask("setTabPosition", new Runnable() {
            @Override
            public void run() {
                updateHeaderPositions();
            }
        });
    }

    @Override
    public List<Integer> getSelectedPositions() {
        return headerPositions;
    }


    /**
     * Single-instance rows initialize their cached holder on the first bind after a rebuild and
     * afterwards only log, so their content is not refreshed on rebinding. Product rows are bound
     * every time with their order detail, product index and initialCount. Unknown types, including
     * -1 for an out-of-range position, go to the base class.
     */
    @Override
    public void onBindViewHolder(BaseBillViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                if (!isTypeInitialized(1)) {
                    // The holder is reassigned to the field here as well, so the field always
                    // points at the holder that was initialized.
                    topBinding = (BillDetailTopVBinding) holder;
                    topBinding.initData();
                    initializedTypes.put(1, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailTopVBinding init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailTopVBinding has init");
                }
                break;

            case 7:
                if (!isTypeInitialized(7)) {
                    attachmentBinding = (BillDetailAttachmetRemarkViewBinding) holder;
                    attachmentBinding.initData();
                    initializedTypes.put(7, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailAttachmetRemarkViewBinding init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailAttachmetRemarkViewBinding has init");
                }
                break;

            case 11:
                if (!isTypeInitialized(11)) {
                    orderLogBinding = (ProDetailOrderLogVBinding) holder;
                    orderLogBinding.initData();
                    initializedTypes.put(11, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   ProDetailOrderLogVBinding  init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   ProDetailOrderLogVBinding  has init");
                }
                break;

            case 9:
                if (!isTypeInitialized(9)) {
                    totalInfoBinding = (BillDetailProductTotalInfoPurchaseApplyViewBinding) holder;
                    totalInfoBinding.initData();
                    initializedTypes.put(9, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailProductTotalInfoPurchaseApplyViewBinding  init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailProductTotalInfoPurchaseApplyViewBinding  has init");
                }
                break;

            case 8:
                if (!isTypeInitialized(8)) {
                    billToBillBinding = (BillBottomBillToBillViewBinding) holder;
                    billToBillBinding.initData();
                    initializedTypes.put(8, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillBottomBillToBillViewBinding init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillBottomBillToBillViewBinding has init");
                }
                break;

            case 10:
                // Must be computed for a product row, otherwise the offset is -1.
                int offset = getItemOffset(position);

                ((BillDetailProductPurchaseApplyViewBinding) holder).bindData(((BillAdapterProduct) items.get(position)).orderDetailVO, offset,initialCount);
                LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailProductPurchaseApplyViewBinding");

                break;
            default:
                super.onBindViewHolder(holder, position);
        }

    }

    @Override
    public BaseBillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder2(parent, viewType);
    }

    /**
     * The top, remark, log, total and footer holders are made once and the same object is returned
     * for every later request of that type. Product rows get a new holder each time because there
     * can be many of them. Other types go to the base class.
     */
    @Override
    public BaseBillViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                if (topBinding == null) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_topview, parent, false);
                    topBinding = BillDetailTopVBinding.newInstance(activity, view, topListener, detailModel);
                    // The parent is cast to RecyclerView, so this holder may only be created
                    // inside a RecyclerView.
                    topBinding.setRecyclerView((RecyclerView) parent);
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailTopVBinding");
                }
                return topBinding;

            case 7:
                if (attachmentBinding == null) {
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailAttachmetRemarkViewBinding");
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_detail_attachmet_remark_view, parent, false);
                    attachmentBinding = BillDetailAttachmetRemarkViewBinding.create(activity, view, detailModel, attachmentListener);
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailAttachmetRemarkViewBinding has init");
                }
                return attachmentBinding;

            case 11:
                if (orderLogBinding == null) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_detail_order_log_view, parent, false);
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   ProDetailOrderLogVBinding");
                    orderLogBinding = ProDetailOrderLogVBinding.newInstance(activity, view, orderLogListener, detailModel);
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   ProDetailOrderLogVBinding has init");
                }
                return orderLogBinding;

            case 9:
                if (totalInfoBinding == null) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_detail_products_total_normal_view, parent, false);
                    // wmsTopHelper is the handler stored by setTotalInfoListener, so that setter
                    // has to be called before this holder is first created.
                    totalInfoBinding = BillDetailProductTotalInfoPurchaseApplyViewBinding.newInstance(activity, view, wmsTopHelper, detailModel);
                }
                return totalInfoBinding;

            case 8:
                if (billToBillBinding == null) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_bill_to_bill, parent, false);
                    billToBillBinding = BillBottomBillToBillViewBinding.create(activity, view, billToBillListener, detailModel);
                }
                return billToBillBinding;
            case 10:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_right_menu, parent, false);
                LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailProductViewBinding IN");
                // Product holders take purchaseListener and initialCount as they are at creation
                // time, and are marked selectable.
                return BillDetailProductPurchaseApplyViewBinding.newInstance(activity, itemView, purchaseListener, detailModel).setPosition(initialCount).setSelectable(true);
            default:
                return super.onCreateViewHolder2(parent, viewType);

        }
    }

    /**
     * The total header row is always added, even when there are no details. Products are added one
     * row per detail, keeping the order of getDetails(), only when the list is non-empty and
     * expanded is false; otherwise detailCount is set to 0.
     */
    public void addProductItems() {
        BillAdapterBean billHeaderBean = new BillAdapterBean(9);
        items.add(billHeaderBean);

        if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getDetails()) && !expanded) {
            for (OrderDetailVO vo : detailModel.orderDetailVo.getDetails()) {
                BillAdapterProduct prodcutBean = new BillAdapterProduct(10);
                prodcutBean.orderDetailVO = vo;
                items.add(prodcutBean);
            }
            detailCount = detailModel.orderDetailVo.getDetails().size();
        } else {
            detailCount = 0;
        }
    }

    /**
     * The null check keeps a missing key from being unboxed into a NullPointerException; an absent
     * type counts as not initialized.
     */
    boolean isTypeInitialized(int type) {
        if (initializedTypes.get(type) == null) return false;

        return initializedTypes.get(type);
    }

    /**
     * Compares the item types at the two holders' current adapter positions; canMoveItem uses it
     * so that a drag can only swap rows of the same kind.
     */
    public boolean isSameItemType(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        LogUtils.logTaggedEvent(logTag, ">>> viewHolder = " + items.get(viewHolder.getAdapterPosition()).itemType + "  target = " + items.get(target.getAdapterPosition()).itemType);
        return items.get(viewHolder.getAdapterPosition()).itemType == items.get(target.getAdapterPosition()).itemType;
    }

    /**
     * Returns the same cached top holder that onCreateViewHolder2 uses for type 1, creating it
     * here if the list has not created it yet.
     */
    @Override
    public BillDetailTopVBinding createFooterAdapter(ViewGroup parent) {
        if (topBinding == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_topview, parent, false);
            topBinding = BillDetailTopVBinding.newInstance(activity, view, topListener, detailModel);
            topBinding.setRecyclerView((RecyclerView) parent);
        }

        return topBinding;
    }

    /**
     * This adapter has no logistics, approval, tab, detail panel or process views, so those
     * factory methods return null and callers must handle null.
     */
    @Override
    public ProDetailOrderLogisticsVBinding createLogisticsBinding(ViewGroup parent) {
        return null;
    }


    @Override
    public ProDetailOrderApprovalVBinding createApprovalBinding(ViewGroup parent) {
        return null;
    }

    @Override
    public void reload() {
        // The bill screen (BillDetailActivity) builds its rows only through reload.
        clearSelection();
    }


    @Override
    public boolean isHeaderPosition(int position) {
        return false;
    }



    @Override
    public void setItemChecked(int position, boolean checked) {

    }


    @Override
    public BillTabView createProductAdapter(ViewGroup parent) {
        return null;
    }

    @Override
    public BillOrderView createDetailPanel(ViewGroup parent) {
        return null;
    }

    @Override
    public OrderProcessVBinding createOrderProcessBinding(ViewGroup parent) {
        return null;
    }

    /**
     * Creates or returns the remark holder that onCreateViewHolder2 shares for type 7, so the same
     * holder is used whichever path asks first. createLogBinding, createBottomBillBinding and
     * createPurchaseApplyBinding share their holders in the same way.
     */
    @Override
    public BillDetailAttachmetRemarkViewBinding createRemarkBinding(ViewGroup parent) {

        if (attachmentBinding == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_detail_attachmet_remark_view, parent, false);
            attachmentBinding = BillDetailAttachmetRemarkViewBinding.create(activity, view, detailModel, attachmentListener);
        }
        return attachmentBinding;
    }

    @Override
    public ProDetailOrderLogVBinding createLogBinding(ViewGroup parent) {
        if (orderLogBinding == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_detail_order_log_view, parent, false);
            orderLogBinding = ProDetailOrderLogVBinding.newInstance(activity, view, orderLogListener, detailModel);
        }

        return orderLogBinding;
    }


    @Override
    public BillBottomBillToBillViewBinding createBottomBillBinding(ViewGroup parent) {
        if (billToBillBinding == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_bill_to_bill, parent, false);
            billToBillBinding = BillBottomBillToBillViewBinding.create(activity, view, billToBillListener, detailModel);
        }
        return billToBillBinding;
    }

    @Override
    public BillTabView createDetailAdapter(ViewGroup parent) {
        return null;
    }

    @Override
    public BillTabView createSubProductAdapter(ViewGroup parent) {
        return null;
    }

    @Override
    public BillDetailProductTotalInfoPurchaseApplyViewBinding createPurchaseApplyBinding(ViewGroup parent) {
        if (totalInfoBinding == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_detail_products_total_normal_view, parent, false);
            totalInfoBinding = BillDetailProductTotalInfoPurchaseApplyViewBinding.newInstance(activity, view, wmsTopHelper, detailModel);
        }

        return totalInfoBinding;
    }

    /**
     * Returns the live row list, not a copy, so changes made by the caller change what the adapter
     * shows.
     */
    @Override
    public List<BillAdapterBean> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        if (ParseUtils.isEmptyList(items)) return 0;
        else return items.size();
    }

    /**
     * Ids are the positions themselves, so a row's id changes when it is moved.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Positions past the end, or a list that is still null, give -1, which onBindViewHolder and
     * onCreateViewHolder2 pass to the base class.
     */
    @Override
    public int getItemViewType(int position) {
        if (items == null || position > (items.size() - 1)) {
            return -1;
        }
        return items.get(position).itemType;
    }

    public BillDetailAdapter3 setTopListener(BillActionListener2 topListener) {
        this.topListener = topListener;
        return this;
    }

    public BillDetailAdapter3 setAttachmentListener(BillAttachmentListener attachmentListener) {
        this.attachmentListener = attachmentListener;
        return this;
    }

    public BillDetailAdapter3 setOrderLogListener(BillOrderLogListener orderLogListener) {
        this.orderLogListener = orderLogListener;
        return this;
    }

    public BillDetailAdapter3 setPurchaseListener(AddressSelectListener listener) {
        this.purchaseListener = listener;
        return this;
    }

    public BillDetailAdapter3 setTotalInfoListener(ProtopActionHandler listener) {
        this.wmsTopHelper = listener;
        return this;
    }

    /**
     * Swaps the two rows in the list only when they share a type, e.g. two product rows. Both are
     * then redrawn because product rows show their index, which changes with the swap. A mismatch
     * returns false and leaves the list unchanged.
     */
    @Override
    public boolean canMoveItem(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (isSameItemType(viewHolder, target)) {
            Collections.swap(items, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            notifyItemChanged(viewHolder.getAdapterPosition());
            notifyItemChanged(target.getAdapterPosition());
            return true;
        }
        return false;
    }

    /**
     * Collects the indexes of type 1 and type 9 rows, and stops at the first type 6 row after
     * recording it. For the built layout [1, 9, 10, 10, 7, 11, 8] the result is [0, 1]. Lists with
     * fewer than three rows leave the previous result unchanged.
     */
    void updateHeaderPositions() {
        if (items == null || items.size() < 3) return;
        if (headerPositions == null) {
            headerPositions = new ArrayList<>();
        } else {
            headerPositions.clear();
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemType == 1) {
                headerPositions.add(i);
            } else if (items.get(i).itemType == 9) {
                headerPositions.add(i);
            } else if (items.get(i).itemType == 6) {
                headerPositions.add(i);
                break;
            }
        }
    }
}
