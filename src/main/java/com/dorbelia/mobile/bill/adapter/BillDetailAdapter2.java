/*
 * Feeds a RecyclerView that shows one bill as a single list of typed rows: an optional process
 * row, a top info row, an in-product header followed by its product rows, an out-product header
 * followed by its product rows, then amount, attachment/remark and an optional bill-to-bill row.
 * clearSelection, which reload also calls, rebuilds that row list from detailModel.orderDetailVo,
 * refreshes the view and then schedules recordTabPositions to note where the tab targets sit.
 * Every row type except the product rows is served by one cached binding that is built once, has
 * initData run once per rebuild (tracked in initializedMap), and is handed back for every request.
 * Listener setters must run before the first view holder is created, because a listener reaches a
 * binding only as a constructor argument when that binding is built.
 */
package com.dorbelia.mobile.bill.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.adapter.bean.BillAdapterBean;
import com.dorbelia.mobile.bill.adapter.bean.BillAdapterProduct;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.callback.BillTabView;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.helper.ProcessPermissions;
import com.dorbelia.mobile.bill.viewbinding.amt.ProDetailOrderAmtVBinding;
import com.dorbelia.mobile.bill.viewbinding.attachment.BillDetailAttachmetRemarkViewBinding;
import com.dorbelia.mobile.bill.viewbinding.circuit.OrderProcessVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderApprovalVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogisticsVBinding;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.BillDetailProductTotalInfoPurchaseApplyViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.BillDetailProductTotalinfoViewBinding;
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

public class BillDetailAdapter2 extends BaseBillAdapter {

    /**
     * One cached holder per non-product row type. onCreateViewHolder2 and the create* methods fill
     * these lazily and then keep returning the same instance, so each of these rows has exactly
     * one holder for the adapter's lifetime.
     */
    OrderProcessVBinding orderProcessBinding;
    BillDetailTopVBinding topBinding;
    BillDetailProductTotalinfoViewBinding inProductBinding;
    BillDetailProductTotalinfoViewBinding outProductBinding;
    ProDetailOrderAmtVBinding amtBinding;
    BillDetailAttachmetRemarkViewBinding attachmentBinding;
    BillBottomBillToBillViewBinding bottomBinding;
    /**
     * Listeners are passed to the bindings only when those bindings are built. A setter called
     * after its binding already exists does not reach that binding.
     */
    com.dorbelia.mobile.bill.handler.request.BillAmtCallback amtListener;
    com.dorbelia.mobile.bill.handler.request.BillLogisticsListener processListener;
    com.dorbelia.mobile.bill.handler.request.BillActionListener2 topListener;
    com.dorbelia.mobile.bill.handler.request.BillDetailPresenter productListener;
    com.dorbelia.mobile.bill.handler.request.BillToBillListener bottomListener;

    /**
     * Adapter positions of the top row, the in-product header and the amount row, filled by
     * recordTabPositions and returned by getSelectedPositions. Null until the first scheduled run
     * of recordTabPositions.
     */
    List<Integer> itemPositions = null;
    /**
     * Expansion flags that are passed to every in (type 4) or out (type 5) product row when it is
     * bound. They are changed through setExpanded.
     */
    protected boolean inExpanded, outExpanded;
    /**
     * Number of in and out product rows currently in items. getItemOffset uses inCount to skip
     * past the in rows when it numbers the out rows. A section that is hidden or empty counts as
     * 0.
     */
    int inCount = 0, outCount = 0;

    /**
     * Keyed by view type. A true entry means that type's cached binding has already run initData
     * since the last rebuild. clearSelection empties the map, so each singleton row runs initData
     * again at its next bind.
     */
    Map<Integer, Boolean> initializedMap = new HashMap<>();//记录type状态  在view 缓存时做处理

    /**
     * Static factory that only forwards to the constructor. The row list stays empty until
     * clearSelection or reload is called.
     */
    public static BillDetailAdapter2 newInstance(BaseActivity activity, BillDetailModel detailModel) {
        return new BillDetailAdapter2(activity, detailModel);
    }

    public BillDetailAdapter2(BaseActivity activity, BillDetailModel detailModel) {
        super(activity,detailModel);

    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in the adapter.
     */
    @Override
    public List<BillAdapterBean> getData() {
        return items;
    }

    /**
     * A null or empty list counts as zero rows, so the view can be attached before the first
     * rebuild.
     */
    @Override
    public int getItemCount() {
        return ParseUtils.isEmptyList(items) ? 0 : items.size();
    }


    /**
     * The id is the position itself, so a row's id changes whenever it moves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns -1 when the list is null or the position is past the end. No case in
     * onCreateViewHolder2 matches -1, so such a request falls through to the superclass.
     */
    @Override
    public int getItemViewType(int position) {
        if (items == null || position > items.size() - 1) {
            return -1;
        }
        return items.get(position).itemType;
    }

    /**
     * Drag support. Only rows of the same view type can swap. After the list entries are swapped
     * and the move is announced, both positions are marked changed so their rebinding recomputes
     * values that depend on position, such as the index that getItemOffset gives product rows.
     */
    @Override
    public boolean canMoveItem(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (isSameType(viewHolder, target)) {
            Collections.swap(items, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());

            notifyItemChanged(viewHolder.getAdapterPosition());
            notifyItemChanged(target.getAdapterPosition());

            return true;
        }
        return false;
    }

    //Todo 没有用处
    String[] typeNames = {"TYPE_TOP_INFO", "TYPE_PRODUCT_TOP_IN", "TYPE_PRODUCT_TOP_OUT", "TYPE_AMT", "TYPE_ATTACH_REMARK"};

    /**
     * Does not scroll anything. It only stores the position in initialCount, which every product
     * holder created afterwards receives through setPosition.
     */
    @Override
    public void scrollToPosition(int position) {
        initialCount=position;
    }

    /**
     * clearSelection only ever adds the process row (type 0) first, so this scan answers whether
     * every later position is shifted down by one.
     */
    private boolean hasProcessItem(){
       for (BillAdapterBean adapterBean:items){
           if(adapterBean.itemType==0){
               return true;
           }
       }
       return false;
    }

    /**
     * Rebuilds the whole row list in a fixed order: process (0, only if flow is enabled, the bill
     * is bound to a flow and the user may view it), top (1), in header (2), in products (4), out
     * header (3), out products (5), WMS rows, amount (6), attachment (7), then bill-to-bill (8).
     * If orderDetailVo is null, it returns at once and the current rows stay untouched.
     */
    @Override
    public void clearSelection() {//原始list的顺序
        if (detailModel.orderDetailVo == null) return;
        LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder appendData");
        // The list is reused rather than replaced, so a caller that holds it from getData sees the
        // new rows.
        if (items == null) items = new ArrayList<>();
        items.clear();
        // Clearing the flags makes every cached singleton binding run initData again the next time
        // it is bound, so it picks up the reloaded model.
        initializedMap.clear();
        //=======================添加每一项不定长度的数据
        if (ProcessPermissions.isProcessFlowEnabled(detailModel.orderDetailVo)) {//启用流程
            if (detailModel.orderDetailVo.isBindFlow() && ProcessPermissions.canViewProcess(activity)) {
                BillAdapterBean processBean = new BillAdapterBean(0);
                items.add(processBean);
            }
        }

        BillAdapterBean topBean = new BillAdapterBean(1);
        BillAdapterBean productTopBean = new BillAdapterBean(2);
        items.add(topBean);
        items.add(productTopBean);

        // inHidden starts as true, so in-product rows appear only after setItemChecked(1, false)
        // is followed by a rebuild. For example, three in details with inHidden false add three
        // type-4 rows and set inCount to 3.
        if (ParseUtils.isEmptyList(detailModel.orderDetailVo.getInDetails()) || inHidden) {
            inCount = 0;
        } else {
            for (int i = 0; i < detailModel.orderDetailVo.getInDetails().size(); i++) {
                BillAdapterProduct productBean = new BillAdapterProduct(4);
                productBean.orderDetailVO = detailModel.orderDetailVo.getInDetails().get(i);
                items.add(productBean);
            }
            inCount = detailModel.orderDetailVo.getInDetails().size();
        }


        // This out header (type 3) always follows the in rows. getItemOffset depends on this order
        // when it subtracts inCount + 1 for out rows.
        BillAdapterBean productDetailBean = new BillAdapterBean(3);
        items.add(productDetailBean);


        // Same rule as the in section, governed by outHidden. findWmsInsertIndex reads outHidden
        // too, to decide whether WMS rows go after the last out product or straight after this
        // header.
        if (ParseUtils.isEmptyList(detailModel.orderDetailVo.getOutDetails()) || outHidden) {
            outCount = 0;
        } else {
            for (int i = 0; i < detailModel.orderDetailVo.getOutDetails().size(); i++) {
                BillAdapterProduct productBean = new BillAdapterProduct(5);
                productBean.orderDetailVO = detailModel.orderDetailVo.getOutDetails().get(i);
                items.add(productBean);
            }
            outCount = detailModel.orderDetailVo.getOutDetails().size();
        }

        // Runs after the product rows exist and before the amount row is added, so any WMS rows it
        // inserts land between the out section and the amount row.
        initWmsItems();


        BillAdapterBean amtBean = new BillAdapterBean(6);
        BillAdapterBean pictureBean = new BillAdapterBean(7);
        items.add(amtBean);
        items.add(pictureBean);

        // The bill-to-bill row is shown only for a saved order that has a related order type,
        // related process orders or WMS order ids. Example: a new order never gets it, even with
        // related ids present.
        if (!detailModel.isNewOrder &&(detailModel.orderDetailVo.getRelatedOrderType() != null
                || !ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevanceProcessOrderVOs())
                || !ParseUtils.isEmptyList(detailModel.orderDetailVo.getWmsOrderIds()))){
            BillAdapterBean to_bill_bean = new BillAdapterBean(8);
            items.add(to_bill_bean);
        }


        // Tab positions are recorded on a scheduled task, not inline, after the view has been told
        // the data changed. Any exception from that task is caught and dropped.
        notifyDataSetChanged();
        SchedulerProvider.getInstance().schedule("setTabPosition", new Runnable() {
            @Override
            public void run() {
                try {
                    recordTabPositions();
                } catch (Exception e) {
                }
            }
        });

    }


    /**
     * May return null before recordTabPositions has run once.
     */
    @Override
    public List<Integer> getSelectedPositions() {
        return itemPositions;
    }

    /**
     * The position argument selects a section and is not an adapter position: 1 means the in
     * section, and any other value means the out section. It returns true when that section's
     * product rows are shown.
     */
    @Override
    public boolean isHeaderPosition(int position) {
        return position == 1 ? !inHidden : !outHidden;
    }

    /**
     * Both sections start hidden, so a first rebuild with default flags shows only the headers and
     * no product rows.
     */
    protected boolean inHidden = true;
    protected boolean outHidden = true;

    /**
     * Position 1 sets inHidden and any other value sets outHidden. Nothing is refreshed here, so
     * the change shows only after the next clearSelection or reload.
     */
    @Override
    public void setItemChecked(int position, boolean checked) {
        if (position == 1) {
            inHidden = checked;
        } else {
            outHidden = checked;
        }
    }


    /**
     * Turns an adapter position into the zero-based index of a product row within its own section.
     * It returns -1 for a position past the end or for a row that is not a product row.
     */
    @Override
    public int getItemOffset(int position) {
        if (items == null || items.size() - 1 < position) {
            return -1;
        }
        // In rows start after top and in header, plus the process row if present. Example with a
        // process row: positions 0 to 2 are process, top and header, so position 3 gives 3 - 3 =
        // 0.
        if (items.get(position).itemType == 4) {

            if(!hasProcessItem()){
                return position - 2;
            }
            return position - 3;
        }else if (items.get(position).itemType == 5) {
            if(!hasProcessItem()){
                return position - 2 - inCount - 1;
            }
            return position - 3 - inCount - 1;
        }
        return -1;
    }

    /**
     * Returns the first position whose view type equals the given type, or -1 if there is none or
     * the list is empty. Type 1 returns 0 at once, without scanning.
     */
    @Override
    public int getWmsIndex(int type) {
        if (ParseUtils.isEmptyList(items)) {
            return -1;
        }
        if (type == 1) {
            return 0;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemType == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans backwards for the row that WMS rows should follow. When out rows are shown, that is
     * the last type-5 row; otherwise it is the out header (type 3). It returns the position just
     * after that row. The loop stops before index 0, and it returns -1 if no match is found.
     */
    @Override
    protected int findWmsInsertIndex() {
        for (int i = items.size() - 1; i > 0; i--) {
            if (!outHidden) {
                if (items.get(i).itemType == 5) {
                    return ++i;
                }
            } else {
                if (items.get(i).itemType == 3) {
                    return ++i;
                }
            }
        }
        return -1;
    }

    /**
     * Singleton types 0 to 3, 6 and 7 run initData only the first time they are bound after a
     * rebuild, and then return without calling the superclass. Type 8 does the same but then
     * continues to super.onBindViewHolder. Product rows are rebound every time. Any other type,
     * including WMS rows, goes only to the superclass.
     */
    @Override
    public void onBindViewHolder(BaseBillViewHolder holder, int position) {
        switch (getItemViewType(position)) {

            case 0:


                if(!isInitialized(0)) {
                    // The holder is stored back into the field, so the field always points at the
                    // instance this adapter is actually binding.
                    orderProcessBinding = (OrderProcessVBinding) holder;
                    orderProcessBinding.initData();
                    initializedMap.put(0, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   OrderProcessVBinding init");
                }else{
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   OrderProcessVBinding has init");
                }
                return;
            case 1:
                if(!isInitialized(1)) {
                    topBinding = (BillDetailTopVBinding) holder;
                    topBinding.initData();
                    initializedMap.put(1, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailTopVBinding init");
                }else{
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailTopVBinding has init");
                }
                return;
            case 2:
                if(!isInitialized(2)) {
                    inProductBinding = (BillDetailProductTotalinfoViewBinding) holder;
                    inProductBinding.initData();
                    initializedMap.put(2, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailProductTotalinfoViewBinding IN init");
                }else{
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailProductTotalinfoViewBinding IN has init");
                }
                return;
            case 3:
                if(!isInitialized(3) ) {
                    outProductBinding = (BillDetailProductTotalinfoViewBinding) holder;
                    outProductBinding.initData();
                    initializedMap.put(3, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailProductTotalinfoViewBinding OUT init");
                }else{
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailProductTotalinfoViewBinding OUT has init");
                }

                return;

            case 4:
                // The row index comes from getItemOffset, so it depends on inCount and on whether
                // a process row exists.
                int inIndex = getItemOffset(position);
                BillDetailProductViewBinding biningity = (BillDetailProductViewBinding) holder;
                biningity.bindItem(((BillAdapterProduct) items.get(position)).orderDetailVO, inExpanded, inIndex);
                LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailProductViewBinding IN");
                return;
            case 5:
                // The out index already excludes the in rows and the out header, so numbering
                // restarts at 0 for this section.
                int index = getItemOffset(position);
                BillDetailProductViewBinding binding = (BillDetailProductViewBinding) holder;
                binding.bindItem(((BillAdapterProduct) items.get(position)).orderDetailVO, outExpanded, index);
                LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailProductViewBinding OUT");
                return;

            case 6:
                if(!isInitialized(6)) {
                    amtBinding = (ProDetailOrderAmtVBinding) holder;
                    amtBinding.initData();
                    initializedMap.put(6, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   ProDetailOrderAmtVBinding  init");
                }else{
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   ProDetailOrderAmtVBinding  has init");
                }
                return;
            case 7:
                if(!isInitialized(7)) {
                    attachmentBinding = (BillDetailAttachmetRemarkViewBinding) holder;
                    attachmentBinding.initData();
                    initializedMap.put(7, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailAttachmetRemarkViewBinding init");
                }else{
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailAttachmetRemarkViewBinding has init");
                }
                return;
            case 8:
                if(!isInitialized(8)) {
                    bottomBinding = (BillBottomBillToBillViewBinding) holder;
                    bottomBinding.initData();
                    initializedMap.put(8, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillBottomBillToBillViewBinding init");
                }else{
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillBottomBillToBillViewBinding has init");
                }
                break;

        }

        super.onBindViewHolder(holder, position);
    }

    /**
     * For singleton types, the cached binding is built once and the same object is returned on
     * every call, so RecyclerView never holds two holders for those rows. Types 4 and 5 create a
     * new holder each time, carrying the current initialCount. Unmatched types, including -1, are
     * delegated to the superclass.
     */
    @Override
    public BaseBillViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:

                if (orderProcessBinding == null) {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.order_process, parent, false);
                    orderProcessBinding = OrderProcessVBinding.create(activity, view, processListener, detailModel);
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   OrderProcessVBinding");
                }
                return orderProcessBinding;
            case 1:
                if (topBinding == null) {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.bill_topview, parent, false);

                    topBinding = BillDetailTopVBinding.newInstance(activity, view, topListener, detailModel);
                    // The parent is cast to RecyclerView, so this holder must only be created
                    // inside a RecyclerView.
                    topBinding.setRecyclerView((RecyclerView)parent);
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailTopVBinding");
                }

                return topBinding;
            case 2:
                if (inProductBinding == null) {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.pro_detail_products_view3, parent, false);
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailProductTotalinfoViewBinding IN");
                    // The same layout serves both headers. The integer argument (1 here, 2 for the
                    // out header) selects the section, and the wmsTopHelper set through
                    // setTotalInfoListener is captured here.
                    inProductBinding = BillDetailProductTotalinfoViewBinding.newInstance(activity, view, 1,wmsTopHelper,detailModel);
                }
                return inProductBinding;
            case 3:
                if (outProductBinding == null) {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.pro_detail_products_view3, parent, false);
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailProductTotalinfoViewBinding OUT");
                    outProductBinding = BillDetailProductTotalinfoViewBinding.newInstance(activity, view, 2,wmsTopHelper,detailModel);
                }
                return outProductBinding;
            case 4:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bill_right_menu, parent, false);
                LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailProductViewBinding IN");
                // Product rows share one layout. The second argument selects the section (1 for
                // in, 2 for out), and productListener must already be set when this runs.
                return BillDetailProductViewBinding.newInstance(activity, 1, view,
                        productListener, detailModel).setPosition(initialCount).setSelectable(true);
            case 5:
                View view2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bill_right_menu, parent, false);
                LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailProductViewBinding OUT");
                return BillDetailProductViewBinding.newInstance(activity, 2, view2,
                        productListener, detailModel).setPosition(initialCount).setSelectable(true);
            case 6:
                if (amtBinding == null) {
                    View view3 = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.pro_detail_order_amt_view, parent, false);

                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   ProDetailOrderAmtVBinding");
                    amtBinding = ProDetailOrderAmtVBinding.create(activity, view3, amtListener, detailModel);
                }else{
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   ProDetailOrderAmtVBinding has init");
                }
                return amtBinding;

            case 7:
                if (attachmentBinding == null) {
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailAttachmetRemarkViewBinding");
                    View view3 = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.bill_detail_attachmet_remark_view, parent, false);
                    attachmentBinding = BillDetailAttachmetRemarkViewBinding.create(activity, view3, detailModel,null);
                }else{
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailAttachmetRemarkViewBinding has init");
                }

                return attachmentBinding;
            case 8://端到端显示
                if (bottomBinding == null) {
                    View view1 = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.include_bill_to_bill, parent, false);
                    bottomBinding = BillBottomBillToBillViewBinding.create(activity,view1,bottomListener,detailModel);
                }
                return bottomBinding;

        }
        return super.onCreateViewHolder2(parent, viewType);
    }

    /**
     * An absent entry counts as not initialised, so a type that has never been bound reads as
     * false instead of unboxing null.
     */
    boolean isInitialized(int type) {
        //列表只 new 了一个实例，可以多复用
        if(initializedMap.get(type)==null){
            return false;
        }else {
            return initializedMap.get(type);
        }
    }



    // only items of the same type may be swapped
    public boolean isSameType(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Both holders are looked up by getAdapterPosition directly in items, so both must be at
        // valid positions when this is called.
        LogUtils.logTaggedEvent(logTag, ">>> viewHolder = " + items.get(viewHolder.getAdapterPosition()).itemType + "  target = " + items.get(target.getAdapterPosition()).itemType);
        return items.get(viewHolder.getAdapterPosition()).itemType == items.get(target.getAdapterPosition()).itemType;
    }


    /**
     * These create methods share the same cached fields as onCreateViewHolder2, so whichever path
     * asks first builds the binding and the other gets the same instance. This one and the other
     * builders that return null supply no binding for their row kind.
     */
    @Override
    public ProDetailOrderLogisticsVBinding createLogisticsBinding(ViewGroup parent) {
        return null;
    }

    @Override
    public ProDetailOrderApprovalVBinding createApprovalBinding(ViewGroup parent) {
        return null;
    }


    /**
     * Builds or returns the top row binding, exactly as view type 1 does in onCreateViewHolder2.
     */
    @Override
    public BillDetailTopVBinding createFooterAdapter(ViewGroup parent) {
        if (topBinding == null) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bill_topview, parent, false);
            topBinding = BillDetailTopVBinding.newInstance(activity, view, topListener, detailModel);
            topBinding.setRecyclerView((RecyclerView)parent);
        }
        return topBinding;
    }

    /**
     * Builds or returns the cached process binding with processListener, the same instance that
     * view type 0 uses.
     */
    @Override
    public OrderProcessVBinding createOrderProcessBinding(ViewGroup parent) {
        if (orderProcessBinding == null) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.order_process, parent, false);
            orderProcessBinding = OrderProcessVBinding.create(activity, view, processListener, detailModel);
        }
        return orderProcessBinding;
    }

    /**
     * Builds or returns the cached bill-to-bill binding, the same instance that view type 8 uses.
     */
    @Override
    public BillBottomBillToBillViewBinding createBottomBillBinding(ViewGroup parent) {
        if (bottomBinding == null) {
            View view1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.include_bill_to_bill, parent, false);
            bottomBinding = BillBottomBillToBillViewBinding.create(activity,view1,bottomListener,detailModel);
        }
        return bottomBinding;
    }

    /**
     * Builds or returns the cached amount binding with amtListener, the same instance that view
     * type 6 uses.
     */
    @Override
    public ProDetailOrderAmtVBinding createDetailPanel(ViewGroup parent) {
        if (amtBinding == null) {
            View view3 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pro_detail_order_amt_view, parent, false);
            amtBinding = ProDetailOrderAmtVBinding.create(activity, view3, amtListener,detailModel);
        }
        return amtBinding;
    }

    /**
     * Builds or returns the in-section header binding (section 1), the same instance that view
     * type 2 uses.
     */
    @Override
    public BillDetailProductTotalinfoViewBinding createProductAdapter(ViewGroup parent) {
        if (inProductBinding == null) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pro_detail_products_view3, parent, false);
            inProductBinding = BillDetailProductTotalinfoViewBinding.newInstance(activity, view,1,wmsTopHelper,detailModel);
        }
        return inProductBinding;
    }

    /**
     * Builds or returns the out-section header binding (section 2), the same instance that view
     * type 3 uses.
     */
    @Override
    public BillDetailProductTotalinfoViewBinding createDetailAdapter(ViewGroup parent) {
        if (outProductBinding == null) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pro_detail_products_view3, parent, false);
            outProductBinding = BillDetailProductTotalinfoViewBinding.newInstance(activity, view, 2,wmsTopHelper,detailModel);
        }
        return outProductBinding;
    }

    /**
     * Builds or returns the attachment/remark binding, the same instance that view type 7 uses. It
     * passes null as the last argument, as onCreateViewHolder2 does.
     */
    @Override
    public BillDetailAttachmetRemarkViewBinding createRemarkBinding(ViewGroup parent) {
        if (attachmentBinding == null) {
            View view3 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bill_detail_attachmet_remark_view, parent, false);
            attachmentBinding = BillDetailAttachmetRemarkViewBinding.create(activity, view3, detailModel,null);
        }
        return attachmentBinding;
    }

    @Override
    public BillDetailProductTotalInfoPurchaseApplyViewBinding createPurchaseApplyBinding(ViewGroup parent) {
        return null;
    }

    @Override
    public BillTabView createSubProductAdapter(ViewGroup parent) {
        return null;
    }

    @Override
    public ProDetailOrderLogVBinding createLogBinding(ViewGroup parent) {
        return null;
    }
    /**
     * Every holder request goes through onCreateViewHolder2, so the caching rules there apply to
     * RecyclerView's own calls too.
     */
    @Override
    public BaseBillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder2(parent, viewType);
    }

    /**
     * Index 1 sets inExpanded and any other value sets outExpanded. A full refresh follows, so
     * every visible product row rebinds with the new flag.
     */
    public void setExpanded(boolean expand, int index) {
        if (index == 1) {
            inExpanded = expand;
        } else {
            outExpanded = expand;
        }
        notifyDataSetChanged();
    }

    /**
     * The bill screen (BillDetailActivity) builds its rows only through reload: they are built again,
     * and the amount row (its init flag cleared) runs initData at its next bind.
     */
    @Override
    public void reload() {
        // clearSelection empties initializedMap as a whole, so all singleton rows run initData
        // again at their next bind. It returns without change when orderDetailVo is null.
        clearSelection();
    }

    /**
     * Stores the listener in the superclass field wmsProductHelper and returns this for chaining.
     */
    public BillDetailAdapter2 setHListener(com.dorbelia.mobile.bill.handler.request.BillActionListener hListener) {
        this.wmsProductHelper = hListener;
        return this;
    }

    /**
     * wmsTopHelper is captured only when the header bindings are built, so this must be called
     * before the headers are first created.
     */
    public BillDetailAdapter2 setTotalInfoListener(com.dorbelia.mobile.bill.viewbinding.protop.ProtopActionHandler listener) {
        this.wmsTopHelper=listener;
        return this;
    }

    /**
     * The setters below each store one listener and return this, so calls can be chained. Like the
     * others, each must run before the binding that takes its listener is first built.
     */
    public BillDetailAdapter2 setAmtListener(com.dorbelia.mobile.bill.handler.request.BillAmtCallback amtListener) {
        this.amtListener = amtListener;
        return this;
    }

    public BillDetailAdapter2 setProcessListener(com.dorbelia.mobile.bill.handler.request.BillLogisticsListener processListener) {
        this.processListener = processListener;
        return this;
    }

    public BillDetailAdapter2 setTopListener(com.dorbelia.mobile.bill.handler.request.BillActionListener2 topListener) {
        this.topListener = topListener;
        return this;
    }

    public BillDetailAdapter2 setProductListener(com.dorbelia.mobile.bill.handler.request.BillDetailPresenter productListener) {
        this.productListener = productListener;
        return this;
    }

    public BillDetailAdapter2 setBottomListener(com.dorbelia.mobile.bill.handler.request.BillToBillListener bottomListener) {
        this.bottomListener = bottomListener;
        return this;
    }

    /**
     * Records the positions of the top row (1), the in header (2) and the amount row (6), in list
     * order, and stops at the first amount row, so anything after it is ignored. With fewer than
     * three rows, it returns early and keeps the previous list. Example with a process row, two in
     * rows and one out row: [1, 2, 7].
     */
    void recordTabPositions() {
        if (items == null || items.size() < 3) return;
        if (itemPositions == null) {
            itemPositions = new ArrayList<>();
        } else {
            itemPositions.clear();
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemType == 1) {
                itemPositions.add(i);
            } else if (items.get(i).itemType == 2) {
                itemPositions.add(i);
            } else if (items.get(i).itemType == 6) {
                itemPositions.add(i);
                return;
            }
        }
    }


}
