/*
 * Builds and binds the rows of a requisition bill's detail list for a RecyclerView. clearSelection
 * (reached through reload) rebuilds the row list in this order: one top info row (type 1), one
 * product total row (type 9), one row per order detail (type 13), whatever initWmsItems adds, an
 * attachment and remark row (type 7), and a bill-to-bill link row (type 8) only when the order has
 * WMS order ids. Every row type except the product rows uses a single cached holder, which is
 * created lazily and initialised once per rebuild through initializedMap. After each rebuild the
 * sticky positions are recomputed for getSelectedPositions, and getItemOffset relies on the top
 * and total rows sitting at positions 0 and 1.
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
import com.dorbelia.mobile.bill.handler.request.BillActionListener;
import com.dorbelia.mobile.bill.handler.request.BillAttachmentListener;
import com.dorbelia.mobile.bill.handler.request.BillProductListener;
import com.dorbelia.mobile.bill.handler.request.BillTopListener2;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.callback.BillOrderView;
import com.dorbelia.mobile.bill.callback.BillTabView;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.viewbinding.attachment.BillDetailAttachmetRemarkViewBinding;
import com.dorbelia.mobile.bill.viewbinding.circuit.OrderProcessVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderApprovalVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogisticsVBinding;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductRequisitionViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.BillDetailProductTotalInfoNormalViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.BillDetailProductTotalInfoPurchaseApplyViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.ProtopActionHandler;
import com.dorbelia.mobile.bill.viewbinding.relative.BillBottomBillToBillViewBinding;
import com.dorbelia.mobile.bill.viewbinding.top.RequisitionDetailTopVBinding;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequisitionAdapterFactory extends BaseBillAdapter {

    /**
     * Passed to the top info binding when it is created, so it must be set before the first type 1
     * holder is made.
     */
    BillTopListener2 topListener;
    BillProductListener productListener;

    /**
     * These single holders are shared between the create methods and onCreateViewHolder2, so each
     * section has at most one view instance.
     */
    RequisitionDetailTopVBinding topView;
    BillDetailProductTotalInfoNormalViewBinding totalInfoView;
    BillBottomBillToBillViewBinding billToBillView;
    BillDetailAttachmetRemarkViewBinding attachmentRemarkView;

    BillAttachmentListener attachmentListener;

    /**
     * Number of product rows added by the last buildProductItems call; 0 when there are no details
     * or when expanded is set.
     */
    int productCount = 0;

    /**
     * Maps a row type to true once that type's single holder has run initData; cleared on each
     * rebuild so the next bind initialises it again.
     */
    Map<Integer, Boolean> initializedMap = new HashMap<>();

    String[] typeNames = {
            "TYPE_TOP_INFO"
            , "TYPE_PRODUCT_TOP_IN"
            , "TYPE_PRODUCT_TOP_OUT"
            , "TYPE_AMT"
            , "TYPE_ATTACH_REMARK"
    };

    /**
     * Stays null until updateTabPositions first runs, so getSelectedPositions returns null before
     * then.
     */
    List<Integer> stickyPositions = null;

    public static RequisitionAdapterFactory newInstance(BaseActivity activity, BillDetailModel detailModel) {
        return new RequisitionAdapterFactory(activity, detailModel);
    }

    public RequisitionAdapterFactory(BaseActivity activity, BillDetailModel detailModel) {
        super(activity, detailModel);
    }


    /**
     * Each setter returns this so listeners can be chained after newInstance; they take effect
     * only for holders created afterwards.
     */
    public RequisitionAdapterFactory setTopListener(BillTopListener2 topListener) {
        this.topListener = topListener;
        return this;
    }

    public RequisitionAdapterFactory setProductListener(BillProductListener productListener) {
        this.productListener = productListener;
        return this;
    }

    /**
     * Stored in the inherited wmsTopHelper, which the product total binding receives when it is
     * created.
     */
    public RequisitionAdapterFactory setTotalInfoListener(ProtopActionHandler topHelper) {
        this.wmsTopHelper = topHelper;
        return this;
    }

    public RequisitionAdapterFactory setAttachmentListener(BillAttachmentListener attachmentListener) {
        this.attachmentListener = attachmentListener;
        return this;
    }

    /**
     * Stored in the inherited wmsProductHelper rather than in a field of this class.
     */
    public RequisitionAdapterFactory setActionListener(BillActionListener listener) {
        this.wmsProductHelper = listener;
        return this;
    }


    @Override
    public List<BillAdapterBean> getData() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        // Returns 0 whenever ParseUtils.isEmptyList reports items empty, so nothing is drawn
        // before the first rebuild.
        return ParseUtils.isEmptyList(items) ? 0 : items.size();

    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 for a null list or a position past the end; onBindViewHolder then falls
        // through to the base class.
        if (items == null || position > items.size() - 1) {
            return -1;
        }
        return items.get(position).itemType;
    }

    @Override
    public void clearSelection() {
        // Without an order detail nothing is rebuilt and the current rows and sticky positions
        // stay as they are.
        if (detailModel.orderDetailVo == null) {
            return;
        }
        LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder appendData");

        if (items == null) {
            items = new ArrayList<>();
        }

        // Clearing initializedMap together with items makes every shared holder run initData again
        // on its next bind, so it shows the new order data.
        initializedMap.clear();
        items.clear();
        BillAdapterBean topInfoBean = new BillAdapterBean(1);
        items.add(topInfoBean);

        // Must run right after the top row is added: getItemOffset assumes the total row is at
        // index 1 and the products start at index 2.
        this.buildProductItems();

        this.initWmsItems();

        BillAdapterBean attachRemark = new BillAdapterBean(7);
        items.add(attachRemark);

        if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getWmsOrderIds())) {
            BillAdapterBean toBillLink = new BillAdapterBean(8);
            items.add(toBillLink);
        }


        // The whole list is redrawn before cacheOrder, so the rows already reflect the current
        // order when it is cached.
        notifyDataSetChanged();
        detailModel.cacheOrder();

        // Tab positions are handed to SchedulerProvider under the name setTabPosition rather than
        // computed inline. Because a rebuild always adds at least rows 1, 9 and 7,
        // updateTabPositions never hits its size check after this call.
        SchedulerProvider.getInstance().submit("setTabPosition", new Runnable() {
            @Override
            public void run() {
                updateTabPositions();
            }
        });
    }


    @Override
    public int getWmsIndex(int viewType) {
        // Linear scan that returns the index of the first row of the given type, or -1 when the
        // list is empty or has no such row. For rows [1, 9, 13, 13, 7], viewType 7 gives 4.
        if (ParseUtils.isEmptyList(items)) return -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemType == viewType) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public RequisitionDetailTopVBinding createFooterAdapter(ViewGroup parent) {
        // Lazily inflates the top info view; later calls return the same binding, including when
        // onCreateViewHolder2 asks for type 1.
        if (topView == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.requisition_detail_topview, parent, false);
            topView = RequisitionDetailTopVBinding.create(activity, view, topListener, detailModel);
        }
        return topView;
    }

    @Override
    public BillDetailAttachmetRemarkViewBinding createRemarkBinding(ViewGroup parent) {
        // Same lazy pattern as the top view; the attachment listener must already be set when this
        // first runs.
        if (attachmentRemarkView == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_detail_attachmet_remark_view, parent, false);
            attachmentRemarkView = BillDetailAttachmetRemarkViewBinding.create(activity, view, detailModel, attachmentListener);
        }
        return attachmentRemarkView;
    }

    @Override
    public BillDetailProductTotalInfoNormalViewBinding createSubProductAdapter(ViewGroup parent) {
        // Built with the wmsTopHelper set through setTotalInfoListener; onCreateViewHolder2
        // returns this same instance for type 9.
        if (totalInfoView == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_detail_products_total_normal_view, parent, false);
            totalInfoView = BillDetailProductTotalInfoNormalViewBinding.create(activity, view, wmsTopHelper, detailModel);
        }
        return totalInfoView;
    }

    @Override
    public BaseBillViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: // top info
                // topView is shared with createFooterAdapter, so both paths return the same holder.
                if (topView == null) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.requisition_detail_topview, parent, false);
                    topView = RequisitionDetailTopVBinding.create(activity, view, topListener, detailModel);
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailTopVBinding");
                }
                return topView;
            // Logs whether the cached attachment view already existed; either way that single
            // instance is returned.
            case 7: // attachment and remark
                if (attachmentRemarkView == null) {
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailAttachmetRemarkViewBinding");
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_detail_attachmet_remark_view, parent, false);
                    attachmentRemarkView = BillDetailAttachmetRemarkViewBinding.create(activity, view, detailModel, attachmentListener);
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailAttachmetRemarkViewBinding has init");
                }
                return attachmentRemarkView;
            case 9: // product total info
                if (totalInfoView == null) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_detail_products_total_normal_view, parent, false);
                    totalInfoView = BillDetailProductTotalInfoNormalViewBinding.create(activity, view, wmsTopHelper, detailModel);
                }
                return totalInfoView;
            // Unlike the other types, each product row gets a new holder, because any number of
            // type 13 rows can be visible at once. Each one takes the current initialCount and has
            // its right menu enabled.
            case 13: // product row
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_right_menu, parent, false);
                LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailProductViewBinding IN");
                return BillDetailProductRequisitionViewBinding.newInstance(activity, view, productListener, detailModel)
                        .setInitialCount(initialCount)
                        .setRightMenuEnabled(true);

            case 8: // bill-to-bill link
                if (billToBillView == null) {
                    // Reuses the view variable declared in the type 13 case. That works because a
                    // switch shares one scope, and the assignment here keeps it from being read
                    // unassigned.
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_bill_to_bill, parent, false);
                    billToBillView = BillBottomBillToBillViewBinding.create(activity, view, null, detailModel);
                }
                return billToBillView;
            // Types not handled here, such as any rows initWmsItems adds, are created by the base
            // adapter.
            default:
                return super.onCreateViewHolder2(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(BaseBillViewHolder holder1, int position) {
        switch (getItemViewType(position)) {
            case 1: // top info
                // The shared top holder is initialised only on its first bind after a rebuild;
                // binds caused by scrolling it back into view skip initData.
                if (!isInitialized(1)) {
                    topView = (RequisitionDetailTopVBinding) holder1;
                    topView.initData();
                    initializedMap.put(1, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailTopVBinding init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailTopVBinding has init");
                }
                break;

            case 13: // product row
                // startCount is the row's index among the products, for example 0 for the product
                // at adapter position 2.
                int startCount = getItemOffset(position);
                BillAdapterBean bean = items.get(position);
                boolean isEditProduct = false;
                // Holding either the view or the update permission for sub-products is enough to
                // pass isEditProduct as true.
                if (PermissionManager.getFactory(ProdPermissionManager.class).sonProductView()
                        || PermissionManager.getFactory(ProdPermissionManager.class).sonProductUpdate()) {
                    isEditProduct = true;
                }
                BillDetailProductRequisitionViewBinding viewBinding = (BillDetailProductRequisitionViewBinding) holder1;
                // Product rows are bound on every call, unlike the shared holders, since a
                // recycled holder may be showing a different detail.
                viewBinding
                        .bindData(((BillAdapterProduct) bean).orderDetailVO, false, isEditProduct, startCount);
                LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailProductNormalViewBinding");
                break;
            case 9: // product total info
                if (!isInitialized(9)) {
                    totalInfoView = (BillDetailProductTotalInfoNormalViewBinding) holder1;
                    totalInfoView.initData();
                    initializedMap.put(9, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailProductTotalInfoNormalViewBinding  init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailProductTotalInfoNormalViewBinding  has init");
                }
                break;

            case 7: // attachment and remark
                // Same once-per-rebuild rule as the top row, keyed by type 7 in initializedMap.
                if (!isInitialized(7)) {
                    attachmentRemarkView = (BillDetailAttachmetRemarkViewBinding) holder1;
                    attachmentRemarkView.initData();
                    initializedMap.put(7, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailAttachmetRemarkViewBinding init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailAttachmetRemarkViewBinding has init");
                }
                break;
            case 8: // bill-to-bill link
                // The link row exists only when the order has WMS order ids, so this branch runs
                // only for those orders.
                if (!isInitialized(8)) {
                    billToBillView = (BillBottomBillToBillViewBinding) holder1;
                    billToBillView.initData();
                    initializedMap.put(8, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillBottomBillToBillViewBinding init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillBottomBillToBillViewBinding has init");
                }
                break;

            default:
                super.onBindViewHolder(holder1, position);
                break;
        }
    }

    boolean isInitialized(int type) {
        // Checks for a missing key first, since unboxing a null Boolean from the map would throw.
        if (initializedMap.get(type) == null) return false;
        return initializedMap.get(type);
    }

    /**
     * Expects items and detailModel.orderDetailVo to be non-null, which clearSelection checks
     * before calling this. The total row is always added, even when no product rows follow.
     */
    public void buildProductItems() {
        BillAdapterBean tabTotal = new BillAdapterBean(9);
        items.add(tabTotal);

        // With the inherited expanded flag set, product rows are left out and productCount becomes
        // 0, even if details exist.
        if (ParseUtils.isEmptyList(detailModel.orderDetailVo.getDetails()) || expanded) {
            productCount = 0;
        } else {
            BillAdapterBean tabIn;
            for (OrderDetailVO detail : detailModel.orderDetailVo.getDetails()) {
                // Each product row carries its own OrderDetailVO, which onBindViewHolder passes to
                // bindData.
                tabIn = new BillAdapterProduct(13);
                ((BillAdapterProduct) tabIn).orderDetailVO = detail;
                items.add(tabIn);
            }
            productCount = detailModel.orderDetailVo.getDetails().size();
        }
    }

    @Override
    public boolean canMoveItem(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Only rows of the same type can swap places. That keeps product rows between the total
        // row and the rows after them, so getItemOffset stays correct.
        if (isSameItemType(viewHolder, target)) {
            Collections.swap(items, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            // Both moved rows are rebound so each one gets the product index of its new position
            // from getItemOffset.
            notifyItemChanged(viewHolder.getAdapterPosition());
            notifyItemChanged(target.getAdapterPosition());
            return true;
        }
        return false;
    }

    public boolean isSameItemType(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        // Reads items at both adapter positions, so both holders must still be attached to the
        // adapter.
        LogUtils.logTaggedEvent(logTag, ">>> viewHolder = "
                + items.get(viewHolder.getAdapterPosition()).itemType
                + "  target = "
                + items.get(target.getAdapterPosition()).itemType);
        return items.get(viewHolder.getAdapterPosition()).itemType == items.get(target.getAdapterPosition()).itemType;
    }

    // Collects the sticky positions of the top info and product total rows; 100000 closes the list.
    void updateTabPositions() {
        // Lists with fewer than three rows leave the previous sticky positions unchanged.
        if (items == null || items.size() < 3) {
            return;
        }

        if (stickyPositions == null) {
            stickyPositions = new ArrayList<>();
        } else {
            stickyPositions.clear();
        }


        // For rows [1, 9, 13, 13, 7] this yields [0, 1, 100000]. The loop stops at the first total
        // row, so no rows after it are scanned.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemType == 1) {
                stickyPositions.add(i);
            } else if (items.get(i).itemType == 9) {
                stickyPositions.add(i);
                break;
            }
        }
        stickyPositions.add(100000);
    }

    @Override
    public List<Integer> getSelectedPositions() {
        // Returns the list itself, which the next updateTabPositions call clears and refills.
        return stickyPositions;
    }

    // Index of a product row among the products, skipping the top info and total rows.
    @Override
    public int getItemOffset(int position) {
        // Returns -1 for positions past the end and for any row that is not a product row.
        if (items == null || items.size() - 1 < position) return -1;
        if (items.get(position).itemType == 13) {
            // Position 4 gives 2, because rows 0 and 1 are always the top info and total rows
            // after a rebuild.
            return position - 2;
        }
        return -1;
    }

    @Override
    public void scrollToPosition(int position) {
        // Despite the name, this does not scroll: it stores initialCount, which only product
        // holders created afterwards receive through setInitialCount.
        this.initialCount = position;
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
    public void setItemChecked(int position, boolean isChecked) {

    }

    @Override
    public BaseBillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder is created through onCreateViewHolder2, so the lazy caching there also
        // applies to RecyclerView's own requests.
        return onCreateViewHolder2(parent, viewType);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the adapter positions, so a row's id changes when a swap in canMoveItem moves
        // it.
        return position;
    }



    @Override
    public OrderProcessVBinding createOrderProcessBinding(ViewGroup parent) {
        // This adapter shows no process section and returns null here.
        return null;
    }

    @Override
    public ProDetailOrderApprovalVBinding createApprovalBinding(ViewGroup parent) {
        return null;
    }

    @Override
    public BillDetailProductTotalInfoPurchaseApplyViewBinding createPurchaseApplyBinding(ViewGroup parent) {
        return null;
    }

    @Override
    public BillBottomBillToBillViewBinding createBottomBillBinding(ViewGroup parent) {
        // Returns null; type 8 rows get their view from onCreateViewHolder2 instead.
        return null;
    }

    @Override
    public ProDetailOrderLogisticsVBinding createLogisticsBinding(ViewGroup parent) {
        return null;
    }

    @Override
    public ProDetailOrderLogVBinding createLogBinding(ViewGroup parent) {
        return null;
    }

    @Override
    public BillOrderView createDetailPanel(ViewGroup parent) {
        // The panel and tab factories also return null, since this list has no detail panel or tab
        // views.
        return null;
    }

    @Override
    public BillTabView createProductAdapter(ViewGroup parent) {
        return null;
    }

    @Override
    public BillTabView createDetailAdapter(ViewGroup parent) {
        return null;
    }
}
