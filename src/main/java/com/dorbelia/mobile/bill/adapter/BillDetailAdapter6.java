/*
 * Builds a fixed bill detail list of three rows: a top row (type 1), an amount row (type 25) and a
 * detail row (type 26). The rows are rebuilt by clearSelection, and only when the model carries a
 * wmsBillOrderVO. Each of these three types is backed by one holder object kept in a field:
 * onCreateViewHolder2 inflates it on first request and returns the same instance afterwards.
 * onBindViewHolder runs initData on it only once per type, tracked in initializedTypes, which
 * clearSelection resets. Any other view type is passed to the base adapter, and after each rebuild
 * the section positions are recomputed through a posted task.
 */
package com.dorbelia.mobile.bill.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.adapter.bean.BillAdapterBean;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.callback.BillClientView;
import com.dorbelia.mobile.bill.callback.BillOrderView;
import com.dorbelia.mobile.bill.callback.BillTabView;
import com.dorbelia.mobile.bill.handler.request.AmtCallback;
import com.dorbelia.mobile.bill.handler.request.AttachCallback;
import com.dorbelia.mobile.bill.handler.request.BottomActionHandler;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.viewbinding.amt.WMSBillDetailAmtVBinding;
import com.dorbelia.mobile.bill.viewbinding.attachment.BillDetailAttachmetRemarkViewBinding;
import com.dorbelia.mobile.bill.viewbinding.circuit.OrderProcessVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderApprovalVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogisticsVBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.BillDetailProductTotalInfoPurchaseApplyViewBinding;
import com.dorbelia.mobile.bill.viewbinding.relative.BillBottomBillToBillViewBinding;
import com.dorbelia.mobile.bill.viewbinding.top.WMSBillDetailTopVBinding;
import com.dorbelia.mobile.bill.viewbinding.wms.WMSBillDetailVBinding;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillDetailAdapter6 extends BaseBillAdapter {

    AmtCallback amtCallback;


    AttachCallback attachCallback;

    /**
     * Handed to the top row only when it is first created, so set it through setTopCallback before
     * the list is built; later changes do not reach an existing top row.
     */
    BottomActionHandler topCallback;
    /**
     * Cached holders for types 1, 25 and 26. Once created they are reused for every later request
     * of that type and are never reset, not even by clearSelection.
     */
    WMSBillDetailTopVBinding topBinding;
    WMSBillDetailAmtVBinding amtBinding;
    WMSBillDetailVBinding detailBinding;


    int initCount = 0;
    /**
     * Maps a view type to whether initData has already run on its cached holder; a missing key
     * counts as not initialized.
     */
    Map<Integer, Boolean> initializedTypes = new HashMap<>();

    public BillDetailAdapter6(BaseActivity activity, BillDetailModel detailModel) {
        super(activity, detailModel);
    }




    public static BillDetailAdapter6 create(BaseActivity activity, BillDetailModel detailModel) {
        return new BillDetailAdapter6(activity, detailModel);
    }


    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows.
        if (ParseUtils.isEmptyList(items)) {
            return 0;
        }
        return items.size();

    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a position past the end yields -1, which onBindViewHolder hands to the
        // base class; for example, position 3 with three rows gives -1.
        if (items == null || items.size() - 1 < position) {
            return -1;
        }

        return items.get(position).itemType;

    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so a row's id changes when canMoveItem moves it.
        return position;
    }

    @Override
    public boolean canMoveItem(RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        // Only rows of equal itemType may trade places; the backing list is swapped first so the
        // move notification and the two rebinds see the new order.
        if (isSameType(srcViewHolder, targetViewHolder)) {
            Collections.swap(items, srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
            notifyItemMoved(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
            notifyItemChanged(srcViewHolder.getAdapterPosition());
            notifyItemChanged(targetViewHolder.getAdapterPosition());
            return true;

        }
        return false;
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // No row is treated as a header in this list.
        return false;
    }

    @Override
    public void onBindViewHolder(BaseBillViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 26:
                // The first bind fills the cached holder through initData; later binds of the same
                // type only log, so the holder keeps its earlier content until clearSelection
                // clears the flags.
                if (!isInitialized(26)) {
                    detailBinding = (WMSBillDetailVBinding) holder;
                    detailBinding.initData();
                    initializedTypes.put(26, true);

                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   WMSBillDetailVBinding  init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   WMSBillDetailVBinding  has init");
                }
                break;
            case 25:
                if (!isInitialized(25)) {
                    amtBinding = (WMSBillDetailAmtVBinding) holder;
                    amtBinding.initData();
                    initializedTypes.put(25, true);

                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   WMSBillDetailAmtVBinding  init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   WMSBillDetailAmtVBinding  has init");
                }
                break;
            case 1:
                if (!isInitialized(1)) {

                    topBinding = (WMSBillDetailTopVBinding) holder;
                    topBinding.initData();
                    initializedTypes.put(1, true);

                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailTopVBinding init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailTopVBinding has init");
                }
                break;
            // Types other than 1, 25 and 26, including -1, fall through to the base adapter.
            default:
                super.onBindViewHolder(holder, position);
        }

    }


    @Override
    public BaseBillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creation goes through onCreateViewHolder2 so that the caching below applies here too.
        return onCreateViewHolder2(parent, viewType);
    }

    @Override
    public BaseBillViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        BaseBillViewHolder holder = null;
        switch (viewType) {
            case 26:
                // Inflates wms_bill_detail only once; a second request for type 26 returns the
                // existing holder with its callback and model unchanged.
                if (detailBinding == null) {
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailAttachmetRemarkViewBinding");
                    View detailView = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.wms_bill_detail, parent, false);
                    // attachCallback is read at this moment, so setAttachCallback must be called
                    // before the first type 26 row is created.
                    detailBinding = WMSBillDetailVBinding.newInstance(activity, detailView, attachCallback, detailModel);
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailAttachmetRemarkViewBinding has init");
                }
                return detailBinding;

            case 25:
                if (amtBinding == null) {
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailAttachmetRemarkViewBinding");
                    View detailView = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.wms_bill_amt, parent, false);
                    // amtCallback is captured here in the same way, so setAmtCallback must come
                    // first.
                    amtBinding = WMSBillDetailAmtVBinding.create(activity, detailView, amtCallback, detailModel);
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailAttachmetRemarkViewBinding has init");
                }
                return amtBinding;
            case 1:
                if (topBinding == null) {
                    View topView = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.wms_bill_top, parent, false);
                    topBinding = WMSBillDetailTopVBinding.create(activity, topView, topCallback, detailModel);
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   WMSBillDetailTopVBinding");
                }
                return topBinding;
            default:
                holder = super.onCreateViewHolder2(parent, viewType);
                break;

        }
        return holder;

    }

    boolean isInitialized(int pos) {

        // Guards against unboxing a missing entry: absent keys read as false.
        return initializedTypes.get(pos) == null ? false : initializedTypes.get(pos);
    }


    public boolean isSameType(RecyclerView.ViewHolder ViewHolder, RecyclerView.ViewHolder target) {
        LogUtils.logTaggedEvent(logTag, ">>> viewHolder = " + items.get(ViewHolder.getAdapterPosition()).itemType + "  target = "
            + items.get(target.getAdapterPosition()).itemType);
        // Compares the item types stored at the two holders' current adapter positions; for
        // example, rows 0 and 1 of the built list (types 1 and 25) differ, so canMoveItem refuses
        // the move.
        return items.get(ViewHolder.getAdapterPosition()).itemType == items.get(target.getAdapterPosition()).itemType;
    }

    @Override
    public void scrollToPosition(int position) {

    }

    public BillDetailAdapter6 setAmtCallback(AmtCallback amtCallback) {
        this.amtCallback = amtCallback;
        return this;
    }

    public BillDetailAdapter6 setTopCallback(BottomActionHandler callback) {
        this.topCallback = callback;
        return this;
    }


    /**
     * Stays null until updateSectionPositions first runs with at least three rows;
     * getSelectedPositions returns it as it is.
     */
    List<Integer> sectionPositions = null;

    void updateSectionPositions() {
        // With fewer than three rows the method returns early and keeps whatever list it computed
        // before.
        if (items == null || items.size() < 3) {
            return;
        }
        if (sectionPositions == null) {
            sectionPositions = new ArrayList<>();
        } else {
            sectionPositions.clear();
        }
        // Records every type 1 row and stops at the first type 9 row, which is recorded too. For
        // the built list [1, 25, 26] this gives [0].
        for (int i = 0; i < this.items.size(); i++) {
            if (items.get(i).itemType == 1) {
                sectionPositions.add(i);
            } else if (items.get(i).itemType == 9) {
                sectionPositions.add(i);
                break;
            }
        }
        // 100000 is appended as a final entry after the scan, so the list from [1, 25, 26] ends as
        // [0, 100000].
        sectionPositions.add(100000);

    }


    @Override
    public List<Integer> getSelectedPositions() {
        return sectionPositions;
    }

    @Override
    public int getItemOffset(int dataIndex) {
        // Only a type 13 row maps to an offset, which is its index minus 2; for example, index 5
        // gives 3, and anything else gives -1.
        if (items != null && items.size() - 1 >= dataIndex &&
            items.get(dataIndex).itemType == 13) {
            return dataIndex - 2;
        }
        return -1;
    }

    @Override
    public int getWmsIndex(int tabIndex) {
        if (ParseUtils.isEmptyList(items)) {
            return -1;
        }
        // Linear search returning the first row whose itemType equals the given value; with [1,
        // 25, 26], getWmsIndex(25) returns 1 and an absent type returns -1.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemType == tabIndex) {
                return i;
            }
        }

        return -1;
    }




    @Override
    public void setItemChecked(int position, boolean checked) {

    }

    @Override
    public void clearSelection() {
        // Without a wmsBillOrderVO the current rows, flags and section positions are left as they
        // are.
        if (detailModel.wmsBillOrderVO == null) {
            return;
        }
        LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder appendData");
        if (items == null) {
            items = new ArrayList<>();
        }
        // Clearing the flags makes the next bind of each cached holder call initData again, so
        // reloaded model data reaches those rows.
        initializedTypes.clear();
        items.clear();


        // Rows are added in a fixed order: top (1), amount (25), detail (26).
        // updateSectionPositions and getWmsIndex depend on that order.
        BillAdapterBean topAdapter = new BillAdapterBean(1);
        items.add(topAdapter);

        BillAdapterBean amtAdapter = new BillAdapterBean(25);
        items.add(amtAdapter);

        BillAdapterBean billAdapter = new BillAdapterBean(26);
        items.add(billAdapter);

        notifyDataSetChanged();
        // Section positions are recomputed in a task handed to SchedulerProvider under the key
        // "setTabPosition" rather than inline, after the rows have been replaced.
        SchedulerProvider.getInstance().post("setTabPosition", new Runnable() {
            @Override
            public void run() {
                updateSectionPositions();
            }
        });
    }

    @Override
    public void reload() {
        // The bill screen (BillDetailActivity) builds its rows only through reload.
        clearSelection();
    }

    @Override
    public List<BillAdapterBean> getData() {
        return items;
    }

    public BillDetailAdapter6 setAttachCallback(AttachCallback attachCallback) {
        this.attachCallback = attachCallback;
        return this;
    }

    @Override
    public BillTabView createSubProductAdapter(ViewGroup group) {
        // None of the base class's panel and binding factories is used by this adapter; each
        // returns null.
        return null;
    }

    @Override
    public BillTabView createDetailAdapter(ViewGroup group) {
        return null;
    }

    @Override
    public BillTabView createProductAdapter(ViewGroup group) {
        return null;
    }

    @Override
    public BillClientView createFooterAdapter(ViewGroup group) {
        return null;
    }

    @Override
    public BillOrderView createDetailPanel(ViewGroup group) {
        return null;
    }

    @Override
    public ProDetailOrderLogisticsVBinding createLogisticsBinding(ViewGroup group) {
        return null;
    }

    @Override
    public BillDetailProductTotalInfoPurchaseApplyViewBinding createPurchaseApplyBinding(ViewGroup group) {
        return null;
    }

    @Override
    public BillDetailAttachmetRemarkViewBinding createRemarkBinding(ViewGroup group) {
        return null;
    }

    @Override
    public ProDetailOrderApprovalVBinding createApprovalBinding(ViewGroup group) {
        return null;
    }

    @Override
    public ProDetailOrderLogVBinding createLogBinding(ViewGroup group) {
        return null;
    }

    @Override
    public OrderProcessVBinding createOrderProcessBinding(ViewGroup group) {
        return null;
    }

    @Override
    public BillBottomBillToBillViewBinding createBottomBillBinding(ViewGroup group) {
        return null;
    }
}
