/*
 * Drives a RecyclerView that shows one bill as a fixed sequence of row kinds: a top section, a
 * product summary row, one row per order detail line, an amount row, an attachment and remark row,
 * and a bottom row. clearSelection rebuilds the BillAdapterBean list from the BillDetailModel,
 * notifies the RecyclerView, calls cacheOrder on the model and posts a task that records where the
 * top, product summary and amount rows sit. Every row kind except the per-product row is backed by
 * one holder cached in a field, built lazily by either onCreateViewHolder or the matching create
 * method and initialised once per rebuild, tracked in initFlags. Callbacks must be set through the
 * chained setters before holders are built, because each holder receives the callback field's
 * value when it is created. Product rows get a fresh holder each time and are bound with
 * permission flags and their index among the products.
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
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.callback.BillTabView;
import com.dorbelia.mobile.bill.handler.request.BillActionListener2;
import com.dorbelia.mobile.bill.handler.request.BillAmtCallback;
import com.dorbelia.mobile.bill.handler.request.BillProductCallback;
import com.dorbelia.mobile.bill.handler.request.BillToBillListener;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.viewbinding.amt.ProDetailOrderAmtVBinding;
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
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillDetailAdapter  extends  RecyclerView.Adapter<BaseBillViewHolder> implements BillAdapterApi {
    /**
     * Row list in display order; null until clearSelection first runs, after which the same list
     * is cleared and refilled rather than replaced.
     */
    List<BillAdapterBean> beans;
    /**
     * Written by scrollToPosition and passed both to each new product holder and to every product
     * bind.
     */
    int tabPosition = 0;
    BillDetailModel model;
    /**
     * Indices of the top, product summary and amount rows, filled by updateTabPositions; null
     * until that method first runs.
     */
    List<Integer> tabPositions = null;
    /**
     * The four callbacks below are handed to holders only at creation, so setting one after its
     * holder exists does not reach that holder.
     */
    BillAmtCallback amtCallback;
    BillProductCallback productCallback;
    BillToBillListener bottomCallback;
    BillActionListener2 topCallback;
    /**
     * When false, addProductItems adds one row per detail line; setGoodsHidden writes this flag
     * and isGoodsVisible returns its negation.
     */
    protected boolean editable = true;
    protected boolean productHidden = true;
    BaseActivity activity;
    /**
     * Number of product rows added by the last addProductItems, or zero when the order has no
     * details or editable is true; left unchanged when the model has no order detail, because
     * addProductItems returns early.
     */
    int productCount = 0;
    /**
     * Per view type, whether the cached holder's initData has run since the last rebuild; a
     * missing key counts as not initialised.
     */
    Map<Integer, Boolean> initFlags = new HashMap<>();
    String[] typeNames = new String[]{"TYPE_TOP_INFO", "TYPE_PRODUCT_TOP_IN", "TYPE_PRODUCT_TOP_OUT", "TYPE_AMT", "TYPE_ATTACH_REMARK"};
    ProtopActionHandler productTotalCallback;
    /**
     * One shared holder per single-row kind, kept across rebuilds so the same inflated view is
     * reused.
     */
    BillDetailTopVBinding topBinding;
    ProDetailOrderAmtVBinding amtBinding;
    BillBottomBillToBillViewBinding billToBillBinding;
    BillDetailAttachmetRemarkViewBinding attachmentBinding;
    BillDetailProductTotalInfoNormalViewBinding productTotalBinding;
    /**
     * Private, so outside code builds the adapter through create and then attaches callbacks with
     * the setters.
     */
    private BillDetailAdapter(BaseActivity activity,BillDetailModel model) {
        this.activity = activity;
        this.model = model;
    }

    /**
     * 创建
     *
     * @param model
     * @return
     */
    public static BillDetailAdapter create(BaseActivity activity,BillDetailModel model) {
        // The setters return the adapter, so a caller can chain them onto this result before
        // handing the adapter to a RecyclerView.
        BillDetailAdapter adapter = new BillDetailAdapter(activity,model);
        return adapter;
    }




    /**
     * clearSelection never adds an approval row, so no holder is built here and callers get null;
     * the logistics, log, process, tab, purchase-apply and product-tab builders below return null
     * in the same way.
     */
    @Override
    public ProDetailOrderApprovalVBinding createApprovalBinding(ViewGroup parent) {
        return null;
    }

    @Override
    public BillDetailAttachmetRemarkViewBinding createRemarkBinding(ViewGroup parent) {
        // Shares its holder with view type 7 in onCreateViewHolder: whichever runs first inflates
        // it against its own parent, and later calls return the same instance.
        if (attachmentBinding == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_detail_attachmet_remark_view, parent, false);
            attachmentBinding = BillDetailAttachmetRemarkViewBinding.create(activity,view, model, null);
        }
        return attachmentBinding;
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
    public OrderProcessVBinding createOrderProcessBinding(ViewGroup parent) {
        return null;
    }

    @Override
    public void reload() {
        // The bill screen (BillDetailActivity) builds its rows only through reload.
        clearSelection();
    }

    @Override
    public BillDetailTopVBinding createFooterAdapter(ViewGroup parent) {
        // Same cached holder as view type 1; the parent is cast to RecyclerView, so passing any
        // other ViewGroup throws ClassCastException the first time the holder is built.
        if (topBinding == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_topview, parent, false);
            topBinding = BillDetailTopVBinding.newInstance(activity,view, topCallback, model);
            topBinding.setRecyclerView((RecyclerView) parent);
        }
        return topBinding;
    }

    @Override
    public ProDetailOrderAmtVBinding createDetailPanel(ViewGroup parent) {
        // Shares the cached amount holder with view type 6.
        if (amtBinding == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_detail_order_amt_view, parent, false);
            amtBinding = ProDetailOrderAmtVBinding.create(activity,view, amtCallback, model);
        }
        return amtBinding;
    }

    @Override
    public BillTabView createDetailAdapter(ViewGroup pager) {
        return null;
    }

    @Override
    public BillBottomBillToBillViewBinding createBottomBillBinding(ViewGroup parent) {
        // Shares the cached bottom holder with view type 8.
        if (billToBillBinding == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_bill_to_bill, parent, false);
            billToBillBinding = BillBottomBillToBillViewBinding.create(activity, view, bottomCallback, model);
        }
        return billToBillBinding;
    }

    @Override
    public BillDetailProductTotalInfoNormalViewBinding createSubProductAdapter(ViewGroup parent) {
        // Shares the cached product summary holder with view type 9.
        if (productTotalBinding == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_detail_products_total_normal_view, parent, false);

           productTotalBinding = BillDetailProductTotalInfoNormalViewBinding.create(activity, view, productTotalCallback, model);
        }
        return productTotalBinding;
    }

    @Override
    public BillDetailProductTotalInfoPurchaseApplyViewBinding createPurchaseApplyBinding(ViewGroup parent) {
        return null;
    }

    @Override
    public BillTabView createProductAdapter(ViewGroup parent) {
        return null;
    }

    @Override
    public void setGoodsHidden(boolean hidden) {
        // Stored in editable and read only when rows are rebuilt, so passing true drops the
        // product rows from the next clearSelection.
        this.editable = hidden;
    }

    public BillDetailAdapter setAmtCallback(BillAmtCallback  amtCallback) {
        this.amtCallback = amtCallback;
        return this;
    }

    public BillDetailAdapter setProductCallback(BillProductCallback  productCallback) {
        this.productCallback = productCallback;
        return this;
    }
    public BillDetailAdapter setProductTotalCallback(ProtopActionHandler productTotalCallback) {
        this.productTotalCallback = productTotalCallback;
        return this;
    }
    public BillDetailAdapter setBottomCallback(BillToBillListener bottomCallback) {
        this.bottomCallback = bottomCallback;
        return this;
    }
    public BillDetailAdapter setTopCallback(BillActionListener2 topCallback) {
        this.topCallback = topCallback;
        return this;
    }
    @Override
    public void setExpanded(boolean expanded) {
        // isCollapsed returns the opposite of this value, so setExpanded(true) makes isCollapsed
        // report false.
        this.productHidden = expanded;
    }

    @Override
    public boolean isCollapsed() {
        return !productHidden;
    }

    @Override
    public List<BillAdapterBean> getData() {
        // Returns the adapter's own list reference, so changes a caller makes alter the rows
        // without any notify call.
        return beans;
    }

    @Override
    public int getItemOffset(int position) {
        // Returns -1 past the end of the list or for any row that is not a product. Otherwise it
        // subtracts the top and summary rows that precede the products: with rows top, summary,
        // product, product, position 3 gives offset 1.
        if (beans == null || beans.size() - 1 < position || beans.get(position).itemType != 10) {
            return -1;
        }
        return position - 2;
    }

    @Override
    public boolean isHeaderPosition(int pos) {
        return false;
    }

    @Override
    public int getWmsIndex(int type) {
        // Linear scan for the first row of the given type, returning -1 when the list is empty or
        // no row matches; with two products, type 6 is found at index 4 after top, summary and the
        // two product rows.
        if (ParseUtils.isEmptyList(beans)) {
            return -1;
        }
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).itemType == type) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void scrollToPosition(int pos) {
      // Records the position without scrolling; only product holders created or bound afterwards
      // see the new value.
      tabPosition = pos;
    }

    @Override
    public void updateWmsProducts() {

    }

    @Override
    public boolean isGoodsVisible() {
        // True exactly when editable is false, which is the condition under which addProductItems
        // adds product rows, provided the order has detail lines.
        return  !editable;
    }

    @Override
    public void commitEdits() {
        // The rows write their input to the model when the field loses focus.
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }

    @Override
    public void clearSelection() {
        // Rebuilds the whole row list in a fixed order: top (1), product summary (9) and products
        // (10) when the model has an order detail, then amount (6), remark (7) and bottom (8).
        LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> onCreateViewHolder appendData");
        if (beans == null) {
            beans = new ArrayList<>();
        }
        beans.clear();
        // Clearing the flags makes each shared holder run initData again on its next bind after
        // this rebuild.
        initFlags.clear();
        //1.top bean 加入容器
        BillAdapterBean topBean = new BillAdapterBean(1);
        beans.add(topBean);
        //2.product top bean加入容器
        addProductItems();
        //4.amt bean 加入容器
        BillAdapterBean amtBean = new BillAdapterBean(6);
        //5.remark bean 加入容器
        BillAdapterBean remarkBean = new BillAdapterBean(7);
        beans.add(amtBean);
        beans.add(remarkBean);
        //7. bill to bill bean加入容器
        BillAdapterBean bottomBean = new BillAdapterBean(8);
        beans.add(bottomBean);
        // A full refresh is used because both the row count and the row types can change between
        // rebuilds.
        notifyDataSetChanged();
        model.cacheOrder();
        // tabPositions is filled by this posted task rather than here, so it reflects this rebuild
        // only once the task has run.
        SchedulerProvider.getInstance().post("setTabPosition", new Runnable() {
            public void run() {
                updateTabPositions();
            }
        });
    }

    @Override
    public List<Integer> getSelectedPositions() {
        // Returns the list itself, which is null until updateTabPositions first fills it.
        return tabPositions;
    }

    @Override
    public void setItemChecked(int position, boolean selected) {

    }

    @Override
    public int toWmsPosition(int pos) {
        return 0;
    }

/**
 * 将商品插入容器
 */
 public void addProductItems(){
     // Without an order detail both the summary row and the product rows are skipped, and
     // productCount keeps its previous value.
     if (model.orderDetailVo == null){
         return;
     }
     BillAdapterBean topBeanIn = new BillAdapterBean(9);
     beans.add(topBeanIn);
     // Product rows are added only when the order has detail lines and editable is false; each
     // line becomes its own BillAdapterProduct holding that detail object.
     if (!ParseUtils.isEmptyList(model.orderDetailVo.getDetails()) && !editable) {
         for (OrderDetailVO product : model.orderDetailVo.getDetails()) {
             BillAdapterProduct bean = new BillAdapterProduct(10);
             bean.orderDetailVO = product;
             beans.add(bean);
         }
         productCount = model.orderDetailVo.getDetails().size();
     }else {
         productCount = 0;
     }
 }

    boolean isTypeInitialized(int type){
     // The null check avoids unboxing a missing Boolean, which would throw NullPointerException
     // for a type not yet bound since the last rebuild.
     if (initFlags.get(type) == null){
         return false;
     }
        return initFlags.get(type);
    }
    @Override
    public BaseBillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        BaseBillViewHolder baseViewHolder = null;
        /**
         * 1 top
         * 9 product top
         * 10 product
         * 6 amt
         * 7 remark
         * 8 bottom
         */
        switch (viewType){
            case 1 :
                // Reuses the top holder if createFooterAdapter or an earlier call already built
                // it; otherwise it inflates the view and casts the parent to RecyclerView.
                if (topBinding == null){
                 view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_topview, parent, false);
                 topBinding = BillDetailTopVBinding.newInstance(activity,view, topCallback, model);
                 topBinding.setRecyclerView((RecyclerView) parent);
                    LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> onCreateViewHolder   BillDetailTopVBinding");
                }
                baseViewHolder = topBinding;
                break;
            case 9 :
            if (productTotalBinding == null){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_detail_products_total_normal_view, parent, false);
           productTotalBinding = BillDetailProductTotalInfoNormalViewBinding.create(activity, view, productTotalCallback, model);
            }
            baseViewHolder = productTotalBinding;
                break;
            case 10 :
                // Product rows get a new holder on every create, so several can exist and be
                // recycled; the tabPosition value at creation time is passed in with it.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_right_menu, parent, false);
                baseViewHolder = BillDetailProductNormalViewBinding.create(activity,view, productCallback, model).withPosition(tabPosition).withFlag(true) ;
                break;
            case 6 :
                if (amtBinding == null) {
                    LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> onCreateViewHolder   ProDetailOrderAmtVBinding");
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_detail_order_amt_view, parent, false);
                    amtBinding = ProDetailOrderAmtVBinding.create(activity,view, amtCallback, model);
                } else {
                    LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> onCreateViewHolder   ProDetailOrderAmtVBinding" + " has init");
                }
                baseViewHolder = amtBinding;
                break;
            case 7 :
                if (attachmentBinding == null) {
                    LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> onCreateViewHolder   BillDetailAttachmetRemarkViewBinding");
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_detail_attachmet_remark_view, parent, false);
                    attachmentBinding = BillDetailAttachmetRemarkViewBinding.create(activity,view, model, null);
                } else {
                    LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> onCreateViewHolder   BillDetailAttachmetRemarkViewBinding" + " has init");
                }
                baseViewHolder = attachmentBinding;
                break;
            case 8 :
                if (billToBillBinding == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_bill_to_bill, parent, false);
                    billToBillBinding = BillBottomBillToBillViewBinding.create(activity, view, bottomCallback, model);
                }
                baseViewHolder = billToBillBinding;
                break;
            // Unknown types, including the -1 that getItemViewType returns for positions past the
            // end, reach here and leave the holder null.
            default:
                LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> onCreateViewHolder   null" );

        }

        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseBillViewHolder holder, int position) {
        // The type is read back through getItemViewType, so it always matches the row kind stored
        // in beans at this position.
        int itemType = getItemViewType(position);
        switch (itemType){
            case 1 :
                // The first bind after a rebuild stores the bound holder in the cached field and
                // runs initData; later binds skip it, so scrolling the row back into view does not
                // initialise it again.
                if (!isTypeInitialized(1)){;
                    topBinding = (BillDetailTopVBinding) holder;
                    topBinding.initData();
                    initFlags.put(1,true);
                    LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> onBindViewHolder   BillDetailTopVBinding" + " init");
                } else {
                    LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> onBindViewHolder   BillDetailTopVBinding" + " has init");
                }
                break;
            case 9 :
                if (!isTypeInitialized(9)) {
                    productTotalBinding = (BillDetailProductTotalInfoNormalViewBinding) holder;
                    productTotalBinding.initData();
                    initFlags.put(9, true);
                    LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> onBindViewHolder   BillDetailProductTotalInfoNormalViewBinding" + "  init");
                } else {
                    LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> onBindViewHolder   BillDetailProductTotalInfoNormalViewBinding" + "  has init");
                }
                break;
            case 10 :
                // The product's index among the products, for example 0 for the first product at
                // position 2.
                int offset = getItemOffset(position);
                // Price permission depends on the order type held by the model, and the
                // child-product flag is true when either view or update permission is granted;
                // both are checked again on every bind.
                boolean isAmtPermission = OrderPricePermission.getInstance().hasPricePermission(activity, model.orderType);
                // The cast holds because addProductItems creates every type-10 row as a
                // BillAdapterProduct.
                BillAdapterProduct adapterProduct = (BillAdapterProduct) beans.get(position);
                boolean orderPro = PermissionManager.getFactory(ProdPermissionManager.class).sonProductView()
                        || PermissionManager.getFactory(ProdPermissionManager.class).sonProductUpdate();
                ((BillDetailProductNormalViewBinding)holder).bindData(adapterProduct.orderDetailVO, isAmtPermission, orderPro, offset, tabPosition);
                LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> onBindViewHolder   BillDetailProductNormalViewBinding");
                break;
            case 6 :

                // Same once-per-rebuild initialisation as the top row, here for the shared amount
                // holder.
                if (!isTypeInitialized(6)) {
                    amtBinding = (ProDetailOrderAmtVBinding) holder;
                    amtBinding.initData();
                    initFlags.put(6, true);
                    LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> onBindViewHolder   ProDetailOrderAmtVBinding" + "  init");
                } else {
                    LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> onBindViewHolder   ProDetailOrderAmtVBinding" + "  has init");
                }
                break;
            case 7 :
                // Same once-per-rebuild initialisation, here for the shared attachment and remark
                // holder.
                if (!isTypeInitialized(7)) {
                    attachmentBinding = (BillDetailAttachmetRemarkViewBinding) holder;
                    attachmentBinding.initData();
                    initFlags.put(7, true);
                    LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> onBindViewHolder   BillDetailAttachmetRemarkViewBinding" + " init");
                } else {
                    LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> onBindViewHolder   BillDetailAttachmetRemarkViewBinding" + " has init");
                }
                break;
            case 8 :

                // Same once-per-rebuild initialisation, here for the shared bottom holder.
                if (!isTypeInitialized(8)) {
                    billToBillBinding = (BillBottomBillToBillViewBinding) holder;
                    billToBillBinding.initData();
                    initFlags.put(8, true);
                    LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> onBindViewHolder   BillBottomBillToBillViewBinding" + " init");
                } else {
                    LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> onBindViewHolder   BillBottomBillToBillViewBinding" + " has init");
                }
                break;
            default:

        }
    }
    @Override
    public int getItemCount() {
        // No rows before the first clearSelection, or when the list is empty.
        if (ParseUtils.isEmptyList(beans)) {
            return 0;
        }
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end yield -1, which matches no case in either onCreateViewHolder or
        // onBindViewHolder.
        if (beans == null || beans.size() - 1 < position) {
            return -1;
        }
        return beans.get(position).itemType;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot rather than the row; after canMoveItem
        // swaps two rows, each slot keeps its id.
        return position;
    }



    /**
     * 根据item 的位置确定TAB的位置
     */
    void updateTabPositions() {
        // Lists with fewer than three rows leave tabPositions as it was.
        if (beans == null || beans.size() < 3){
            return;
        }
        if (tabPositions == null) {
            tabPositions = new ArrayList<>();
        } else {
            tabPositions.clear();
        }
        // Collects the indices in list order and stops at the first amount row, so two products
        // give [0, 1, 4], while a model without an order detail gives [0, 1] for the top and
        // amount rows.
        for (int i = 0; i < beans.size(); i++){

            if (beans.get(i).itemType == 1){
                tabPositions.add(i);
            }else if (beans.get(i).itemType == 9){
                tabPositions.add(i);
            }else if (beans.get(i).itemType == 6){
                tabPositions.add(i);
                break;
            }
        }
    }

    /**
     * 判断是否类型相同
     * @param viewHolder
     * @param target
     * @return
     */
    public boolean isSameItemType(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target){
        // Compares the types stored in beans at both holders' current adapter positions and logs
        // the two types first.
        LogUtils.logTaggedEvent("DeliveryDetailAdapter", ">>> viewHolder = "+beans.get(viewHolder.getAdapterPosition()).itemType + "  target = " + beans.get(target.getAdapterPosition()).itemType);
        return  beans.get(viewHolder.getAdapterPosition()).itemType == beans.get(target.getAdapterPosition()).itemType;
    }
    @Override
    public boolean canMoveItem(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Only rows of the same type may trade places; clearSelection adds every kind except
        // products once, so in a rebuilt list only product rows can move.
        if (!isSameItemType(viewHolder, target)){
            return false;
        }
        // The two rows are swapped in beans before RecyclerView is told, and the notifyItemChanged
        // calls request rebinds so bindData receives offsets that match the rows' new places.
        Collections.swap(beans, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        notifyItemChanged(viewHolder.getAdapterPosition());
        notifyItemChanged(target.getAdapterPosition());
        return true;
    }

}
