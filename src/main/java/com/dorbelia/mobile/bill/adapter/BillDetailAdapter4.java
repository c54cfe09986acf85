/*
 * Feeds a RecyclerView with the rows of one bill detail screen: a top info row, a product total
 * row, one row per order line, a return amount row, a remark and attachment row and a bill-to-bill
 * row. clearSelection, which reload also calls, rebuilds the row list from detailModel, notifies
 * the view, then posts a task that records which positions stay pinned. The five section rows each
 * use one cached binding, created once by onCreateViewHolder2 or by the matching create* method,
 * and initialised on their first bind after each rebuild. Listener setters must run before those
 * bindings are created, since each binding receives its listener only at creation.
 */
package com.dorbelia.mobile.bill.adapter;

import com.zalvania.base.util.SchedulerProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.adapter.bean.BillAdapterBean;
import com.dorbelia.mobile.bill.adapter.bean.BillAdapterProduct;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.callback.BillTabView;
import com.dorbelia.mobile.bill.handler.request.BillActionListener;
import com.dorbelia.mobile.bill.handler.request.BillActionListener2;
import com.dorbelia.mobile.bill.handler.request.BillAmtCallback;
import com.dorbelia.mobile.bill.handler.request.BillProductCallback;
import com.dorbelia.mobile.bill.handler.request.BillToBillListener;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.viewbinding.amt.ProDetailOrderReturnAmtVBinding;
import com.dorbelia.mobile.bill.viewbinding.attachment.BillDetailAttachmetRemarkViewBinding;
import com.dorbelia.mobile.bill.viewbinding.circuit.OrderProcessVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderApprovalVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogisticsVBinding;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductNormalViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.BillDetailProductTotalInfoNormalViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.BillDetailProductTotalInfoPurchaseApplyViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.ProtopActionHandler;
import com.dorbelia.mobile.bill.viewbinding.relative.BillBottomBillToBillViewBinding;
import com.dorbelia.mobile.bill.viewbinding.top.BillDetailTopVBinding;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Item types used here are 1 for top info, 9 for product total, 10 for an order line, 12 for
 * return amount, 7 for remark and attachment and 8 for bill-to-bill; any other type is handled by
 * the base adapter.
 */
public class BillDetailAdapter4 extends BaseBillAdapter {
    BillDetailTopVBinding topBinding;
    ProDetailOrderReturnAmtVBinding returnAmtBinding;
    BillDetailProductTotalInfoNormalViewBinding totalInfoBinding;
    BillDetailAttachmetRemarkViewBinding attachRemarkBinding;
    BillBottomBillToBillViewBinding billToBillBinding ;
    BillActionListener2 topListener;
    BillToBillListener billToBillListener;
    BillAmtCallback returnAmtListener;
    BillProductCallback productListener;
    /**
     * Positions of the pinned section rows. This stays null until updateStickyPositions first runs
     * on a list of three or more rows, and getSelectedPositions hands out this same list object.
     */
    List<Integer> stickyPositions = null;
    /**
     * Number of order-line rows added by the last appendProducts call; 0 when the order has no
     * lines or expanded is set.
     */
    int productCount = 0;
    /**
     * Maps an item type to whether its cached binding has run initData since the last rebuild.
     * clearSelection empties it, so the next bind initialises each section again.
     */
    Map<Integer, Boolean> initedTypes = new HashMap<>();
    String[] typeNames = {"TYPE_TOP_INFO", "TYPE_PRODUCT_TOP_IN", "TYPE_PRODUCT_TOP_OUT", "TYPE_AMT", "TYPE_ATTACH_REMARK"};

    @Override
    public int getItemOffset(int pos) {
        // A null list, a negative position or one past the end has no product offset.
        if (items == null || items.size() - 1 < pos || pos < 0) {
            return -1;
        }

        // product rows follow the top info row and the total info row
        if (items.get(pos).itemType == 10) {
            // Example: rows [1, 9, 10, 10, ...] give position 2 the offset 0 and position 3 the
            // offset 1, matching the order in which appendProducts added the lines.
            return pos - 2;
        }
        return -1;
    }

    public BillDetailAdapter4(BaseActivity context, BillDetailModel detailModel) {
        super(context, detailModel);
    }

    public static BillDetailAdapter4 create(BaseActivity context, BillDetailModel detailModel) {
        BillDetailAdapter4 adapter = new BillDetailAdapter4(context, detailModel);
        return adapter;
    }


    /**
     * Collects the positions of the top info rows (1), the product total rows (9) and the first
     * return amount row (12), scanning from the start. Example: rows [1, 9, 10, 10, 12, 7, 8] give
     * [0, 1, 4]. A list shorter than three rows leaves the previous result untouched.
     */
    void updateStickyPositions() {
        if (items == null || items.size() < 3) {
            return;
        }
        // tmp refers to the same list, so clearing it empties the list that callers of
        // getSelectedPositions already hold instead of replacing it.
        List<Integer> tmp = stickyPositions;

        if (stickyPositions == null) {
            stickyPositions = new ArrayList<>();
        } else {
            tmp.clear();
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemType == 1) {
                stickyPositions.add(i);
            } else if (items.get(i).itemType == 9) {
                stickyPositions.add(i);
                continue;
            } else if (items.get(i).itemType == 12) {
                stickyPositions.add(i);
                // Returning here ends the scan, so no row after the first return amount row is
                // pinned.
                return;
            }
        }
    }

    /**
     * Appends the product total row, then one row per order line of detailModel.orderDetailVo,
     * unless the lines are empty or expanded is set; in that case only the total row is added.
     * clearSelection calls this right after adding the top info row, which is what makes the pos -
     * 2 offset in getItemOffset line up.
     */
    public void appendProducts() {
        BillAdapterBean billAdapterBean = new BillAdapterBean(9);
        items.add(billAdapterBean);

        if (!CollectionUtils.isListEmpty(detailModel.orderDetailVo.getDetails()) && !expanded) {
            for (OrderDetailVO item : detailModel.orderDetailVo.getDetails()) {
                BillAdapterProduct data = new BillAdapterProduct(10);
                data.orderDetailVO = item;
                items.add(data);
            }
            productCount = detailModel.orderDetailVo.getDetails().size();
        } else {
            productCount = 0;
        }
    }

    /**
     * Stored in the inherited wmsProductHelper field rather than in a field of this class.
     */
    public BillDetailAdapter4 setBillListener(BillActionListener billActionListener) {
        this.wmsProductHelper = billActionListener;
        return this;
    }


    /**
     * The top info binding receives this only when onCreateViewHolder2 or createFooterAdapter
     * creates it, so it must be set before the first layout or the binding is created with null.
     */
    public BillDetailAdapter4 setTopListener(BillActionListener2 billTopCallback) {
        this.topListener = billTopCallback;
        return this;
    }

    public BillDetailAdapter4 setReturnAmtListener(BillAmtCallback proDetailCallback) {
        this.returnAmtListener = proDetailCallback;
        return this;
    }

    public BillDetailAdapter4 setProductListener(BillProductCallback productCallback) {
        this.productListener = productCallback;
        return this;
    }


    /**
     * Stored in the inherited wmsTopHelper, which the product total binding receives only when it
     * is first created.
     */
    public BillDetailAdapter4 setTotalInfoListener(ProtopActionHandler totalCallback) {
        this.wmsTopHelper = totalCallback;
        return this;
    }

    public BillDetailAdapter4 setBillToBillListener(BillToBillListener billToBillListener) {
        this.billToBillListener = billToBillListener;
        return this;
    }

    /**
     * A missing key counts as not initialised; returning the map value directly would throw when
     * unboxing null.
     */
    boolean isInited(int type) {
        if (initedTypes.get(type) == null) {
            return false;
        }
        return initedTypes.get(type);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseBillViewHolder holder, int position) {
        // For section types the holder is the cached binding that onCreateViewHolder2 returned, so
        // initData runs once per rebuild however often RecyclerView rebinds that row.
        switch (getItemViewType(position)) {
            case 1:
                if (!isInited(1)) {
                    this.topBinding = (BillDetailTopVBinding) holder;
                    topBinding.initData();
                    initedTypes.put(1, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailTopVBinding init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailTopVBinding has init");
                }
                break;
            case 12:
                if (!isInited(12)) {
                    this.returnAmtBinding = (ProDetailOrderReturnAmtVBinding) holder;
                    returnAmtBinding.initData();
                    initedTypes.put(12, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   ProDetailOrderReturnAmtVBinding  init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   ProDetailOrderReturnAmtVBinding  has init");

                }
                break;
            case 9:
                if (!isInited(9)) {
                    this.totalInfoBinding = (BillDetailProductTotalInfoNormalViewBinding) holder;
                    totalInfoBinding.initData();
                    initedTypes.put(9, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailProductTotalInfoNormalViewBinding  init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailProductTotalInfoNormalViewBinding  has init");

                }
                break;
            case 7:
                if (!isInited(7)) {
                    this.attachRemarkBinding = (BillDetailAttachmetRemarkViewBinding) holder;
                    attachRemarkBinding.initData();
                    initedTypes.put(7, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailAttachmetRemarkViewBinding init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailAttachmetRemarkViewBinding has init");

                }
                break;
            case 8:
                if (!isInited(8)) {
                    this.billToBillBinding = (BillBottomBillToBillViewBinding) holder;
                    billToBillBinding.initData();
                    initedTypes.put(8, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillBottomBillToBillViewBinding init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillBottomBillToBillViewBinding has init");

                }
                // After its own one-time init, the bill-to-bill row is also bound by the base
                // adapter.
                super.onBindViewHolder(holder, position);
                break;
            case 10:
                int viewPosition = getItemOffset(position);
                // Prices are shown only with price permission for this order type; sub-product
                // content needs either the view or the update permission.
                boolean b = OrderPricePermission.getInstance().hasPricePermission(activity, detailModel.orderType);
                boolean hasSon = PermissionManager.getFactory(ProdPermissionManager.class).sonProductView() || PermissionManager.getFactory(ProdPermissionManager.class).sonProductUpdate();

                // The cast holds because every type 10 row is created as a BillAdapterProduct in
                // appendProducts.
                BillAdapterProduct model = (BillAdapterProduct) items.get(position);
                ((BillDetailProductNormalViewBinding) holder).bindData(model.orderDetailVO, b, hasSon, viewPosition, initialCount);
                LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailProductNormalViewBinding");
                break;
            default:
                super.onBindViewHolder(holder, position);
                break;
        }

    }


    @NonNull
    @Override
    public BaseBillViewHolder onCreateViewHolder2(@NonNull ViewGroup parent, int viewType) {
        // Types 1, 12, 8, 9 and 7 reuse one binding per adapter and inflate their layout only on
        // first request. Type 10 inflates a new row each time, and other types go to the base
        // adapter.
        switch (viewType) {
            case 1:
                if (topBinding == null) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_topview, parent, false);
                    topBinding = BillDetailTopVBinding.newInstance(activity, view, topListener, detailModel);
                    // parent is cast to RecyclerView, so this must only be called with the list
                    // itself as the parent.
                    topBinding.setRecyclerView((RecyclerView) parent);
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailTopVBinding");

                }
                return topBinding;
            case 12:
                if (returnAmtBinding == null) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_detail_order_return_view, parent, false);
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   ProDetailOrderReturnAmtVBinding");

                    returnAmtBinding = ProDetailOrderReturnAmtVBinding.create(activity, view, returnAmtListener, detailModel);
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   ProDetailOrderReturnAmtVBinding has init");

                }
                return returnAmtBinding;
            case 8:
                if (billToBillBinding == null) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_bill_to_bill, parent, false);
                    billToBillBinding = BillBottomBillToBillViewBinding.create(activity, view, billToBillListener, detailModel);
                }

                return billToBillBinding;
            case 9:
                if (totalInfoBinding == null) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_detail_products_total_normal_view, parent, false);
                    totalInfoBinding = BillDetailProductTotalInfoNormalViewBinding.create(activity, view, wmsTopHelper, detailModel);
                }
                return totalInfoBinding;
            case 10:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_right_menu, parent, false);
                // Each order-line row takes the initialCount that scrollToPosition held when the
                // row was created.
                BillDetailProductNormalViewBinding inBinding = BillDetailProductNormalViewBinding.create(activity, view, productListener, detailModel)
                        .withPosition(initialCount).withFlag(true);
                LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailProductViewBinding IN");

                return inBinding;
            case 7:
                if (attachRemarkBinding == null) {
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailAttachmetRemarkViewBinding");
                    View viewRemark = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_detail_attachmet_remark_view, parent, false);
                    attachRemarkBinding = BillDetailAttachmetRemarkViewBinding.create(activity, viewRemark, detailModel, null);
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailAttachmetRemarkViewBinding has init");
                }
                return attachRemarkBinding;
            default:
                return super.onCreateViewHolder2(parent, viewType);
        }
    }

    @NonNull
    @Override
    public BaseBillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Delegates so that both entry points share the same binding caching.
        return onCreateViewHolder2(parent, viewType);
    }


    @Override
    public void scrollToPosition(int position) {
        // Only records the target and does not scroll. Order-line rows read initialCount when they
        // are created and bound.
        initialCount = position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot rather than the row after a move or a
        // rebuild.
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // A null list or a position past the end yields -1, which onBindViewHolder passes to the
        // base adapter.
        if (items == null || position > items.size() - 1) {
            return -1;
        }
        return items.get(position).itemType;
    }

    /**
     * Position of the first item of the given type, or -1.
     */
    @Override
    public int getWmsIndex(int itemType) {
        if (CollectionUtils.isListEmpty(items)) {
            return -1;
        }

        for (int i = 0; i < items.size(); i++) {
            BillAdapterBean bean = items.get(i);
            if (bean.itemType == itemType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * This bill has no separate product or detail tab adapter, so callers get null.
     */
    @Override
    public BillTabView createProductAdapter(ViewGroup parent) {
        return null;
    }

    @Override
    public BillTabView createDetailAdapter(ViewGroup parent) {
        return null;
    }

    @Override
    public BillTabView createSubProductAdapter(ViewGroup parent) {
        // The sub-product view is the same cached product total binding that type 9 rows use.
        return createTotalInfoBinding(parent);
    }

    @Override
    public BillDetailTopVBinding createFooterAdapter(ViewGroup parent) {
        // Shares the topBinding field with onCreateViewHolder2, so whichever runs first creates
        // the binding and both hand out the same instance.
        if (topBinding == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_topview, parent, false);
            topBinding = BillDetailTopVBinding.newInstance(activity, view, topListener, detailModel);
            topBinding.setRecyclerView((RecyclerView) parent);
        }

        return topBinding;
    }

    @Override
    public BillDetailAttachmetRemarkViewBinding createRemarkBinding(ViewGroup parent) {
        if (attachRemarkBinding == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_detail_attachmet_remark_view, parent, false);
            attachRemarkBinding = BillDetailAttachmetRemarkViewBinding.create(activity, view, detailModel, null);
        }
        return attachRemarkBinding;
    }

    @Override
    public ProDetailOrderReturnAmtVBinding createDetailPanel(ViewGroup parent) {
        if (returnAmtBinding == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_detail_order_return_view, parent, false);
            returnAmtBinding = ProDetailOrderReturnAmtVBinding.create(activity, view, returnAmtListener, detailModel);
        }
        return returnAmtBinding;
    }

    @Override
    public BillDetailProductTotalInfoPurchaseApplyViewBinding createPurchaseApplyBinding(ViewGroup parent) {
        return null;
    }

    /**
     * Also used by createSubProductAdapter; wmsTopHelper is read only when the binding is first
     * created.
     */
    public BillDetailProductTotalInfoNormalViewBinding createTotalInfoBinding(ViewGroup parent) {
        if (totalInfoBinding == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_detail_products_total_normal_view, parent, false);
            totalInfoBinding = BillDetailProductTotalInfoNormalViewBinding.create(activity, view, wmsTopHelper, detailModel);
        }
        return totalInfoBinding;
    }


    @Override
    public BillBottomBillToBillViewBinding createBottomBillBinding(ViewGroup parent) {
        if (billToBillBinding == null) {
            View viewRemark = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_bill_to_bill, parent, false);
            billToBillBinding  = BillBottomBillToBillViewBinding.create(activity, viewRemark, billToBillListener, detailModel);
        }
        return billToBillBinding ;
    }

    /**
     * The logistics, log, approval and process sections are not part of this bill, so these
     * methods return null.
     */
    @Override
    public ProDetailOrderLogisticsVBinding createLogisticsBinding(ViewGroup parent) {
        return null;
    }

    @Override
    public ProDetailOrderLogVBinding createLogBinding(ViewGroup parent) {
        return null;
    }

    @Override
    public ProDetailOrderApprovalVBinding createApprovalBinding(ViewGroup parent) {
        return null;
    }

    @Override
    public OrderProcessVBinding createOrderProcessBinding(ViewGroup parent) {
        return null;
    }

    /**
     * Compares the item types at the two holders' current adapter positions; both positions must
     * be valid indexes into items, otherwise get throws.
     */
    public boolean isSameType(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        LogUtils.logTaggedEvent(logTag, ">>> viewHolder = " + items.get(viewHolder.getAdapterPosition()).itemType + "  target = " + items.get(target.getAdapterPosition()).itemType);

        return items.get(viewHolder.getAdapterPosition()).itemType == items.get(target.getAdapterPosition()).itemType;
    }

    @Override
    public boolean canMoveItem(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (isSameType(viewHolder, target)) {
            // The list is swapped before the notify calls, so the rebinds they trigger read the
            // moved data. Only rows of the same type swap: two order lines can trade places, but
            // an order line can never pass the total row.
            Collections.swap(items, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            notifyItemChanged(viewHolder.getAdapterPosition());
            notifyItemChanged(target.getAdapterPosition());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Selection is not tracked, so this does nothing.
     */
    @Override
    public void setItemChecked(int position, boolean checked) {

    }

    /**
     * Rebuilds every row from detailModel in a fixed order: top info, then product total and order
     * lines from appendProducts, then whatever updateWmsProducts adds, then return amount, remark
     * and bill-to-bill. Nothing happens while orderDetailVo is null.
     */
    @Override
    public void clearSelection() {
        if (detailModel.orderDetailVo == null) {
            return;
        }
        LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder appendData");

        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        // With the flags cleared, each cached section runs initData again on its next bind.
        initedTypes.clear();

        BillAdapterBean totalInfoBean = new BillAdapterBean(1);
        this.items.add(totalInfoBean);
        appendProducts();
        updateWmsProducts();
        BillAdapterBean returnAmtBean = new BillAdapterBean(12);

        BillAdapterBean remarkBean = new BillAdapterBean(7);

        items.add(returnAmtBean);
        items.add(remarkBean);
        BillAdapterBean billBeanToBill = new BillAdapterBean(8);
        items.add(billBeanToBill);

        // The view is notified only once the whole list has been built.
        notifyDataSetChanged();

        detailModel.cacheOrder();

        // Sticky positions are computed in a posted task, so getSelectedPositions still returns
        // the previous list, or null on the first load, until that task runs.
        SchedulerProvider.getInstance().post("setTabPosition", new Runnable() {
            @Override
            public void run() {
                updateStickyPositions();
            }
        });
    }

    @Override
    public List<Integer> getSelectedPositions() {
        // Returns the pinned section positions, not selected rows. Each update clears and refills
        // this same list object.
        return stickyPositions;
    }

    @Override
    public int getItemCount() {
        // Both a null list and an empty one count as zero rows.
        if (CollectionUtils.isListEmpty(items)) {
            return 0;
        }
        return items.size();
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // No row is treated as a header.
        return false;
    }

    @Override
    public List<BillAdapterBean> getData() {
        // Returns the live list, not a copy, so changes made through it skip the adapter's notify
        // calls.
        return items;
    }

    @Override
    public void reload() {
        // The bill screen (BillDetailActivity) builds its rows only through reload: they are built
        // again, and the return-amount row (its init flag cleared) runs initData at its next bind.
        clearSelection();
    }
}
