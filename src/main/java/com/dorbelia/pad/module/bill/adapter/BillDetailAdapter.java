/*
 * Turns one order, held in a shared BillDetailModel, into a flat list of row beans and maps each
 * row type to a view holder for a RecyclerView. rebuildItems fills the list in a fixed order: top
 * info, amount, the product table (header, one row per detail, totals), the payment header and
 * rows, an optional fee row, attachment/remark, and optional log and bill-to-bill rows. One-off
 * sections are cached in single binding fields and run initData once per rebuild, tracked by
 * initFlags; table rows get a fresh holder each time one is created. Table rows register their
 * horizontal scroll views so onLayoutChanged can keep all columns at the same offset. The listener
 * setters must be called before views are created, because each binding receives its listener when
 * it is built.
 */
package com.dorbelia.pad.module.bill.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.util.ProductPermissionManager;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bill.adapter.bean.BillAdapterBean;
import com.dorbelia.mobile.bill.handler.request.BillActionListener2;
import com.dorbelia.mobile.bill.handler.request.BillLogisticsListener;
import com.dorbelia.mobile.bill.handler.request.BillOrderLogListener;
import com.dorbelia.mobile.bill.handler.request.BillToBillListener;
import com.dorbelia.mobile.bill.handler.request.BillTopListener;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.viewbinding.attachment.BillDetailAttachmetRemarkViewBinding;
import com.dorbelia.mobile.bill.viewbinding.circuit.OrderProcessVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderApprovalVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogisticsVBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.BillDetailProductTotalInfoNormalViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.BillDetailProductTotalInfoPurchaseApplyViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.ProtopActionHandler;
import com.dorbelia.mobile.bill.viewbinding.relative.BillBottomBillToBillViewBinding;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.callback.BillTabView;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.bill.bean.BillAdapterPaymentTable;
import com.dorbelia.pad.module.bill.bean.BillAdapterProductTable;
import com.dorbelia.pad.module.bill.bean.PadBillAdapterPayment;
import com.dorbelia.pad.module.bill.bean.PadBillAdapterProduct;
import com.dorbelia.pad.module.bill.controller.PaymentRequestCallback;
import com.dorbelia.pad.module.bill.controller.PaymentTableItemRequestCallback;
import com.dorbelia.pad.module.bill.controller.ProDetailOrderAmtRequestCallback;
import com.dorbelia.pad.module.bill.controller.ProductNormalRequestCallback;
import com.dorbelia.pad.module.bill.helper.BarcodeProductSearch;
import com.dorbelia.pad.module.bill.helper.ClientSkuEditor;
import com.dorbelia.pad.module.bill.viewbinding.PadBillDetailFeeInfoViewBinding;
import com.dorbelia.pad.module.bill.viewbinding.PadBillDetailPaymentTableItemViewBinding;
import com.dorbelia.pad.module.bill.viewbinding.PadBillDetailPaymentViewBinding;
import com.dorbelia.pad.module.bill.viewbinding.PadBillDetailProductNormalViewBinding;
import com.dorbelia.pad.module.bill.viewbinding.PadBillDetailProductTableViewBinding;
import com.dorbelia.pad.module.bill.viewbinding.PadBillDetailTopVBinding;
import com.dorbelia.pad.module.bill.viewbinding.PadProDetailOrderAmtVBinding;
import com.dorbelia.pad.widget.view.NestHorizontalScrollView;
import com.dorbelia.pad.widget.view.ViewLayoutListener;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单单据详情适配器
 **/
public class BillDetailAdapter extends RecyclerView.Adapter<BaseBillViewHolder> implements BillViewBindings, ViewLayoutListener {

    private static final int TYPE_PROCESS = 0;
    private static final int TYPE_TOP_INFO = 1;
    private static final int TYPE_AMT = 6;
    private static final int TYPE_ATTACH_REMARK = 7;
    private static final int TYPE_BILL_TO_BILL = 8;
    private static final int TYPE_TOTAL_INFO = 9;
    /**
     * Both this and TYPE_PRODUCT_NORMAL are 10, so getItemOffset's check against
     * TYPE_PRODUCT_NORMAL matches the product detail rows that addProductItems creates with
     * TYPE_PRODUCT_ITEM.
     */
    private static final int TYPE_PRODUCT_ITEM = 10;
    private static final int TYPE_LOG = 11;

    private static final int TYPE_PRODUCT_TOP_IN = 15;
    private static final int TYPE_PRODUCT_TOP_OUT = 19;
    private static final int TYPE_PAYMENT_ITEM = 18;
    private static final int TYPE_PAYMENT = 16;
    /**
     * The same value as the literal 27 used in addFeeItem, so the fee row is created and bound as
     * a TYPE_OTHER_AMT_ITEM row.
     */
    private static final int TYPE_OTHER_AMT_ITEM = 27;

    private static final int TYPE_LOGISTICS = 14;
    private static final int TYPE_PRODUCT_NORMAL = 10;

    /**
     * Both are passed to every binding this adapter creates, so the bindings read and write the
     * same model object that rebuildItems reads.
     */
    BaseActivity activity;
    BillDetailModel model;

    /**
     * These hold the single cached holder for each one-off section. onCreateViewHolder and the
     * matching create* or inflate* method both test for null first, so whichever runs first builds
     * the instance and the other returns it. productTable and totalProductTable differ: each newly
     * created header or totals holder overwrites them.
     */
    OrderProcessVBinding processView;
    PadBillDetailTopVBinding topView;
    PadProDetailOrderAmtVBinding amtView;
    PadBillDetailProductTableViewBinding productTable;
    PadBillDetailPaymentViewBinding paymentView;
    PadBillDetailProductTableViewBinding totalProductTable;
    PadBillDetailProductNormalViewBinding productView;
    ProDetailOrderLogVBinding logView;
    BillDetailProductTotalInfoNormalViewBinding totalInfoView;
    BillDetailAttachmetRemarkViewBinding attachView;
    BillBottomBillToBillViewBinding bottomView;

    ProDetailOrderLogisticsVBinding logisticsView;

    /**
     * setFeeModel stores into paymentModel, which the payment detail rows receive. setPaymentModel
     * stores into feeModel, which the payment header receives. Keep the setter-to-field mapping in
     * mind when wiring callbacks.
     */
    PaymentTableItemRequestCallback paymentModel;
    BillTopListener logisticsModel;
    ProtopActionHandler totalInfoModel;
    BillOrderLogListener logModel;
    ProDetailOrderAmtRequestCallback amtModel;
    BillToBillListener bottomModel;
    ProductNormalRequestCallback productModel;
    PaymentRequestCallback feeModel;

    BillActionListener2 detailHelper;
    BillLogisticsListener processHelper;
    /**
     * barcodeHelper is built only when the order's barcode flag is on, so product rows may receive
     * null. productHelperRef is built on the first product row and shared by all later rows.
     */
    BarcodeProductSearch barcodeHelper;
    ClientSkuEditor productHelperRef;


    /**
     * Passed to each product row binding so it can act through the hosting fragment.
     */
    private Fragment fragment;

    /**
     * Stays null until rebuildItems first runs. getData hands out this same list, and getItemCount
     * and getItemViewType both tolerate null.
     */
    List<BillAdapterBean> items;
    /**
     * Set by scrollToPosition and read only when a product row holder is created. Rows that
     * already exist keep the menu mode they were built with.
     */
    int displayMode = 0;
    /**
     * Written by setExpanded and read back negated by isCollapsed.
     */
    protected boolean dataLocked;
    /**
     * Stays -1 until a payment header row is bound, which then records its adapter position.
     */
    int paymentPosition = -1;

    // 记录需要同步滑动的列表
    List<NestHorizontalScrollView> scrollViews = new ArrayList<>();


    // 根据类型记录是否已执行初始化
    Map<Integer, Boolean> initFlags = new HashMap<>();

    // 标签名
    String[] typeNames = {"TYPE_TOP_INFO", "TYPE_PRODUCT_TOP_IN", "TYPE_PRODUCT_TOP_OUT", "TYPE_AMT", "TYPE_ATTACH_REMARK"};

    /**
     * Only stores references. No rows exist until clearSelection calls rebuildItems.
     */
    public BillDetailAdapter(BaseActivity activity, BillDetailModel model) {
        this.activity = activity;
        this.model = model;
    }

    /**
     * Builds a placeholder payment that uses the remark pay way, carries the current time
     * formatted with DateUtils2.dateFormat, is tied to the order's client, type and id, and uses
     * the amount type "contractAmt". Returns null when canCreatePayment refuses, and every caller
     * then skips adding a row.
     */
    private PaymentProxyVO createRemarkPayment() {
        if (!canCreatePayment()) {
            return null;
        }
        PaymentProxyVO proxyVO = new PaymentProxyVO();

        PayWayVO remarkPayWay = PayWayVO.getPayWayRemark(0L, true);
        Date date = new Date();
        proxyVO.setPayDate(DateUtils2.dateFormat.format(date));
        proxyVO.setPayWayId(remarkPayWay.getId());
        proxyVO.setPayWay(remarkPayWay.getAccount());
        proxyVO.setPayWayChannel(remarkPayWay.getPayWayChannel());
        proxyVO.setPayWayCategory(remarkPayWay.getPayWayCategory());
        proxyVO.setDisplayPayWayCategory(remarkPayWay.getDisplayPayWayCategory());
        proxyVO.setClientId(model.orderDetailVo.getClientId());
        proxyVO.setOrderType(model.orderDetailVo.getOrderType());
        proxyVO.setOrderId(model.orderDetailVo.getId());
        proxyVO.setOrderAmtType("contractAmt");
        return proxyVO;
    }

    /**
     * Adds at most one fee row. All three must hold: the average-price flag for expense and income
     * is on, the order type is purchase, purchaseRefund, transfer or process, and the user has the
     * other-amount permission. If any is missing, no row is added and the remark row follows the
     * payments directly.
     */
    private void addFeeItem() {

        PadBillAdapterPayment paymentBean;

        boolean showFeeInfoFlag = "purchase".equals(model.orderType) || "purchaseRefund".equals(model.orderType) || "transfer".equals(model.orderType) || "process".equals(model.orderType);

        if (model.orderProductFlags.isExpenseIncomeAveragePriceFlag() && showFeeInfoFlag) {
            if (OrderPermissionManager.getInstance().hasOrderOtherAmtPermission(activity)) {
                paymentBean = new PadBillAdapterPayment(27);
                // 费用信息
                items.add(paymentBean);
            }
        }
    }

    /**
     * Same as the constructor. The listener setters return the adapter, so they can be chained
     * onto this call.
     */
    public static BillDetailAdapter newInstance(BaseActivity activity, BillDetailModel model) {
        BillDetailAdapter detailAdapter = new BillDetailAdapter(activity, model);
        return detailAdapter;
    }

    /**
     * Uses the same paymentView cache as onCreateViewHolder's TYPE_PAYMENT case, so it returns the
     * same header instance the list shows once either path has created it.
     */
    @Override
    public PadBillDetailPaymentViewBinding inflatePayment(ViewGroup parent) {
        if (paymentView == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_layout_bill_detail_payment, parent, false);
            paymentView = PadBillDetailPaymentViewBinding.create(activity, view, feeModel, model);
        }
        return paymentView;
    }

    /**
     * Shares the logisticsView cache with the TYPE_LOGISTICS case of onCreateViewHolder.
     */
    @Override
    public ProDetailOrderLogisticsVBinding createLogisticsBinding(ViewGroup parent) {
        if (logisticsView == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_item_pro_detail_order_logistics, parent, false);
            logisticsView = ProDetailOrderLogisticsVBinding.create(activity, view, logisticsModel, model);
        }
        return logisticsView;
    }

    /**
     * Needs the create-payment permission and a non-OCR order. If both hold, an empty or null
     * payment list allows a placeholder. Otherwise only the last payment's amount decides. For
     * example, amounts [100, 50] allow one and [100, 0] do not.
     */
    public boolean canCreatePayment() {
        if (model.localOrderPermission.isCreatePaymentPermission() && !model.isOCRFlag) {
            if (ParseUtils.isEmptyList(model.paymentList)) {
                return true;
            } else {
                // Another remark payment is allowed only when the last payment's amount is not
                // zero. The amount is compared by value, so an amount of 0.00 also counts as
                // zero here.
                return model.paymentList.get(model.paymentList.size() - 1).getAmt().compareTo(BigDecimal.ZERO) != 0;
            }
        } else {
            return false;
        }
    }


    /**
     * Scans the rows for a TYPE_PROCESS row. getItemOffset uses the result to decide how many
     * fixed rows sit above the product rows.
     */
    private boolean hasProcessItem() {
        boolean hasProcessItem = false;
        for (BillAdapterBean item : items) {
            if (item.itemType == TYPE_PROCESS) {
                hasProcessItem = true;
                break;
            }
        }
        return hasProcessItem;
    }

    /**
     * Builds one cached product binding through the interface path. It is separate from the
     * holders onCreateViewHolder creates for each TYPE_PRODUCT_ITEM row, and gets no menu mode,
     * edit handler or barcode handler.
     */
    @Override
    public PadBillDetailProductNormalViewBinding createProductBinding(ViewGroup parent) {
        if (productView == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_table_item_sale_product_detail, parent, false);
            productView = PadBillDetailProductNormalViewBinding.create(activity, view, productModel, model);
            productView.setFragment(fragment);
        }
        return productView;
    }

    /**
     * Rebuilds the rows at once, but posts notifyDataSetChanged through a Handler on the calling
     * thread's looper, so the list refreshes after the current callback returns. The loading
     * dialog is dismissed right away, before that refresh runs. This method and rebuildItems both
     * lock on the adapter.
     */
    @Override
    public synchronized void clearSelection() {
        Log.e("SaleAdapter", ">>> onCreateViewHolder appendData");
        rebuildItems();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
        DialogHelper.getInstance().dismissLoadingDialog();
    }

    @Override
    public boolean isCollapsed() {
        // Reports collapsed when the flag last passed to setExpanded was false.
        return !dataLocked;
    }

    @Override
    public void setExpanded(boolean dataLocked) {
        this.dataLocked = dataLocked;
    }


    /**
     * Returns the live row list, not a copy. It is null before the first rebuild, and anyone who
     * changes it must call a notify method.
     */
    @Override
    public List<BillAdapterBean> getData() {
        return items;
    }

    /**
     * An empty or null list yields zero rows rather than failing.
     */
    @Override
    public int getItemCount() {
        return ParseUtils.isEmptyList(items) ? 0 : items.size();
    }

    /**
     * Finds the first attachment/remark row and inserts a new placeholder payment row at its
     * position, which pushes the remark row down one. Because rebuildItems puts the fee row before
     * the remark row, the new row lands after the fee row when one exists. Example: with [top,
     * amt, header, row, row, total, payHeader, payRow, attach], attach is at 8, the new row goes
     * to 8 and attach moves to 9.
     */
    public void insertPaymentItem() {
        int pos;
        for (pos = 0; pos < items.size(); pos++) {
            BillAdapterBean item = items.get(pos);
            if (item.itemType == TYPE_ATTACH_REMARK) {
                break;
            }
        }
        // Stays -1 when no remark row exists, and the addPos > 0 test then blocks the insert.
        int addPos = -1;
        if (pos < items.size()) {
            addPos = pos;
        }
        PaymentProxyVO paymentProxyVO = createRemarkPayment();

        // The payment is added to model.paymentList and to the rows together, so the model and the
        // adapter stay in step. Nothing changes if the list is null, no remark row was found, or
        // no placeholder is allowed.
        if (model.paymentList != null && addPos > 0 && paymentProxyVO != null) {
            model.paymentList.add(paymentProxyVO);
            // 付款方式表格
            BillAdapterPaymentTable paymentTable = PaymentTableBuilder.createPaymentTable(model.isReceiveOrder);
            // 添加付款方式明细
            PadBillAdapterPayment paymentBean = new PadBillAdapterPayment(TYPE_PAYMENT_ITEM);
            paymentBean.paymentProxyVO = paymentProxyVO;
            paymentBean.tableColumn = new ArrayList<>();
            // 填充付款方式行
            PaymentTableBuilder.fillPaymentTable(paymentBean, paymentTable, model);
            // Only the one insertion is notified. Rows after it shift by one, and the payment
            // header's stored paymentPosition is unaffected because the header sits earlier.
            items.add(addPos, paymentBean);
            notifyItemInserted(addPos);
        }
    }

    /**
     * Always adds the payment header, even when the model has no payment list. When the list
     * exists, a placeholder is appended to the model first if it is allowed. Then one row is added
     * for every payment, each filled against the same column table built once from isReceiveOrder.
     */
    public void addPaymentItems() {

        PadBillAdapterPayment paymentBean;

        // 付款方式表格
        BillAdapterPaymentTable paymentTable = PaymentTableBuilder.createPaymentTable(model.isReceiveOrder);
        // 付款方式标题
        PadBillAdapterProduct headerBean2 = new PadBillAdapterProduct(TYPE_PAYMENT);
        // The header's bean class is PadBillAdapterProduct, but only its itemType TYPE_PAYMENT
        // decides which holder it gets.
        items.add(headerBean2);

        if (model.paymentList != null) {
            PaymentProxyVO paymentProxyVO = createRemarkPayment();
            if (paymentProxyVO != null) {
                model.paymentList.add(paymentProxyVO);
            }

            // 添加付款方式明细
            for (int i = 0; i < model.paymentList.size(); i++) {
                PaymentProxyVO pVO = model.paymentList.get(i);
                paymentBean = new PadBillAdapterPayment(TYPE_PAYMENT_ITEM);
                paymentBean.paymentProxyVO = pVO;
                paymentBean.tableColumn = new ArrayList<>();
                // 填充付款方式行
                PaymentTableBuilder.fillPaymentTable(paymentBean, paymentTable, model);
                items.add(paymentBean);
            }

        }
    }

    /**
     * Adds the table header, then one row per order detail, then a totals row. If the detail list
     * is empty, it is first replaced by a list holding one blank detail. A blank row is then
     * appended when the last detail has a non-zero prodId, so there is always a row for entering
     * the next product. Example: details with prodIds 5 and 7 gain a third blank detail, giving
     * rows at positions 0 to 2.
     */
    public void addProductItems() {
        // 构建产品模块
        BillAdapterProductTable headerBean = BillTableBuilder.createProductColumns(activity, model, model.orderProductFlags);
        // 添加产品明细表头
        items.add(headerBean);

        if (ParseUtils.isEmptyList(model.orderDetailVo.getDetails())) {
            List<OrderDetailVO> details = new ArrayList<>();
            details.add(new OrderDetailVO());
            model.orderDetailVo.setDetails(details);
        }

        //添加一个空行
        int rowIndex = model.orderDetailVo.getDetails().size();
        // rowIndex equals the list size, so rowIndex - 1 is the last detail. The check above
        // guarantees the list holds at least one element.
        if (model.orderDetailVo.getDetails().get(rowIndex - 1).getProdId() != 0) {
            OrderDetailVO emptyVO = new OrderDetailVO();
            model.orderDetailVo.getDetails().add(emptyVO);
        }
        for (int i = 0; i < model.orderDetailVo.getDetails().size(); i++) {
            OrderDetailVO detailVO = model.orderDetailVo.getDetails().get(i);
            PadBillAdapterProduct bean = new PadBillAdapterProduct(TYPE_PRODUCT_ITEM);
            bean.orderDetailVO = detailVO;
            bean.tableColumn = new ArrayList<>();
            bean.position = i;
            // Each row bean keeps its list index i, and fillProductRow receives i + 1. For three
            // details it receives 1, 2 and 3.
            BillTableBuilder.fillProductRow(activity, model, bean, headerBean, i + 1);
            items.add(bean);
        }

        // The totals row is built from the header's columns, so it lines up with the header and
        // detail rows. onBindViewHolder later casts header and totals rows to
        // BillAdapterProductTable, the type these builders return.
        BillAdapterProductTable header = BillTableBuilder.buildTotalColumns(activity, model, headerBean);
        items.add(header);
    }

    /**
     * A newly created row adopts the offset of the first registered view whose scrollX is
     * positive, taking that view's scrollY as well. This keeps rows that scroll into view aligned
     * with columns the user has already scrolled. Example: registered offsets 0, 120 and 80 give
     * the new view 120. If none is positive, the new view keeps its own position.
     */
    public void registerScrollView(NestHorizontalScrollView scrollView) {
        // 回收视图中获取同步坐标
        if (scrollViews != null) {
            int scrollX = 0;
            int scrollY = 0;
            for (NestHorizontalScrollView sv : scrollViews) {
                scrollX = sv.scrollX > 0 ? sv.scrollX : 0;
                scrollY = sv.scrollY;
                if (scrollX > 0) {
                    break;
                }
            }
            if (scrollX > 0) {
                scrollView.scrollX = scrollX;
                scrollView.scrollY = scrollY;
            }
        }
        scrollViews.add(scrollView);
    }

    /**
     * A type with no entry counts as not initialised. This is the state after resetInitFlags for
     * every type except TYPE_AMT.
     */
    boolean isInitialized(int itemType) {
        if (initFlags.get(itemType) == null) {
            return false;
        } else {
            return initFlags.get(itemType).booleanValue();
        }
    }

    /**
     * Returns -1 for a null list or a position past the end. onCreateViewHolder has no case for -1
     * and returns null for it.
     */
    @Override
    public int getItemViewType(int position) {
        if (items == null || position > items.size() - 1) {
            return -1;
        }
        BillAdapterBean bean = items.get(position);
        return bean.itemType;
    }


    /**
     * Compares the itemType of the rows at the two holders' current adapter positions. Both
     * positions must be valid, because items.get is called on each.
     */
    public boolean isSameType(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Log.e("SaleAdapter", ">>> viewHolder = " + items.get(viewHolder.getAdapterPosition()).itemType + "  target = " + items.get(target.getAdapterPosition()).itemType);
        return items.get(viewHolder.getAdapterPosition()).itemType == items.get(target.getAdapterPosition()).itemType;
    }

    /**
     * Moves a row only when dragged over a row of the same type, such as one product row over
     * another. It swaps the beans, notifies the move, and marks both positions changed so their
     * position-dependent content is bound again. Only adapter rows are swapped here.
     * model.orderDetailVo's detail list and each bean's stored position are left as they were.
     */
    @Override
    public boolean canMoveItem(final RecyclerView.ViewHolder viewHolder, final RecyclerView.ViewHolder target) {
        boolean isSameType = isSameType(viewHolder, target);
        if (isSameType) {
            Collections.swap(items, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            notifyItemChanged(viewHolder.getAdapterPosition());
            notifyItemChanged(target.getAdapterPosition());
        }
        return isSameType;
    }

    /**
     * Sections that appear once return their cached holder, creating it on first use. Payment
     * detail, fee, product header, totals and product detail rows inflate a new view and holder on
     * every call, because several can be on screen at once.
     */
    @Override
    public BaseBillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_PROCESS:
                if (processView == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_item_order_process, parent, false);
                    processView = OrderProcessVBinding.create(activity, view, processHelper, model);
                    Log.e("SaleAdapter", ">>> onCreateViewHolder   OrderProcessVBinding");
                }
                return processView;
            case TYPE_TOP_INFO:
                if (topView == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_layout_bill_detail_top, parent, false);
                    topView = PadBillDetailTopVBinding.create(activity, view, detailHelper, model);
                    // RecyclerView passes itself as parent here, which is what makes the cast
                    // hold.
                    topView.setRecyclerView((RecyclerView) parent);
                    Log.e("SaleAdapter", ">>> onCreateViewHolder   BillDetailTopVBinding");
                }
                return topView;
            case TYPE_PAYMENT_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(2131493258, parent, false);
                return PadBillDetailPaymentTableItemViewBinding.create(activity, view, paymentModel, model);
            case TYPE_OTHER_AMT_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(2131494078, parent, false);
                return PadBillDetailFeeInfoViewBinding.create(activity, view, model);
            case TYPE_PAYMENT:
                if (paymentView == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_layout_bill_detail_payment, parent, false);
                    paymentView = PadBillDetailPaymentViewBinding.create(activity, view, feeModel, model);
                    Log.e("SaleAdapter", ">>> onCreateViewHolder   PadBillDetailPaymentViewBinding");
                } else {
                    Log.e("SaleAdapter", ">>> onCreateViewHolder   PadBillDetailPaymentViewBinding has init");
                }
                return paymentView;

            case TYPE_PRODUCT_TOP_IN:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_table_item_bill_product, parent, false);
                // Forces the header row's height to 32dp, converted to pixels for this device.
                view.getLayoutParams().height = DensityUtils.dip2px(activity, 32.0F);
                Log.e("SaleAdapter", ">>> onCreateViewHolder   PadBillDetailProductTableViewBinding");
                // Each new header holder replaces the one stored in productTable.
                productTable = PadBillDetailProductTableViewBinding.create(activity, view, productModel, model);
                NestHorizontalScrollView nestScrollView = productTable.getNestScroll();
                // Registering the listener routes this scroll view's layout changes through
                // onLayoutChanged. registerScrollView then copies any offset the user has already
                // scrolled to.
                nestScrollView.setNestScrollViewListener(this);
                registerScrollView(nestScrollView);
                return productTable;
            case TYPE_PRODUCT_TOP_OUT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_table_item_bill_total_product, parent, false);
                Log.e("SaleAdapter", ">>> onCreateViewHolder   PadBillDetailProductTableViewBinding 产品合计");
                totalProductTable = PadBillDetailProductTableViewBinding.create(activity, view, productModel, model);
                NestHorizontalScrollView nestScrollView2 = totalProductTable.getNestScroll();
                nestScrollView2.setNestScrollViewListener(this);
                registerScrollView(nestScrollView2);
                return totalProductTable;

            case TYPE_PRODUCT_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_table_item_sale_product_detail, parent, false);
                Log.e("SaleAdapter", ">>> onCreateViewHolder   BillDetailProductViewBinding ");

                // One editor is shared by all product rows.
                if (productHelperRef == null) {
                    productHelperRef = ClientSkuEditor.create(activity, model);
                }
                // The barcode handler exists only when the order's barcode flag is on. Otherwise
                // null is passed to setBarcodeHandler.
                if (barcodeHelper == null && model.orderProductFlags.isOrderBarcodeFlag()) {
                    barcodeHelper = new BarcodeProductSearch(activity, model);
                }

                // The menu mode comes from displayMode at the moment the holder is created.
                // Calling scrollToPosition later does not change rows already built.
                PadBillDetailProductNormalViewBinding pvb = PadBillDetailProductNormalViewBinding
                        .create(activity, view, productModel, model)
                        .setMenuMode(displayMode)
                        .setHighlightCopyMenu(true)
                        .setEditHandler(productHelperRef)
                        .setBarcodeHandler(barcodeHelper);
                pvb.setFragment(fragment);
                NestHorizontalScrollView nestScroll = pvb.getNestScroll();
                nestScroll.setNestScrollViewListener(this);
                registerScrollView(nestScroll);
                return pvb;

            case TYPE_TOTAL_INFO:
                if (totalInfoView == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_item_bill_detail_total_info_normal, parent, false);
                    totalInfoView = BillDetailProductTotalInfoNormalViewBinding.create(activity, view, totalInfoModel, model);
                }
                return totalInfoView;
            case TYPE_ATTACH_REMARK:
                if (attachView == null) {
                    Log.e("SaleAdapter", ">>> onCreateViewHolder   BillDetailAttachmetRemarkViewBinding");
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_item_bill_detail_attach_remark, parent, false);
                    attachView = BillDetailAttachmetRemarkViewBinding.create(activity, view, model, null);
                } else {
                    Log.e("SaleAdapter", ">>> onCreateViewHolder   BillDetailAttachmetRemarkViewBinding has init");
                }
                return attachView;
            case TYPE_AMT:
                if (amtView == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_item_order_amt, parent, false);
                    Log.e("SaleAdapter", ">>> onCreateViewHolder   ProDetailOrderAmtVBinding");
                    amtView = PadProDetailOrderAmtVBinding.newInstance(activity, view, amtModel, model);
                } else {
                    Log.e("SaleAdapter", ">>> onCreateViewHolder   ProDetailOrderAmtVBinding has init");
                }
                return amtView;
            case TYPE_LOGISTICS:
                if (logisticsView == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_item_pro_detail_order_logistics, parent, false);
                    Log.e("SaleAdapter", ">>> onCreateViewHolder   ProDetailOrderLogisticsVBinding");
                    logisticsView = ProDetailOrderLogisticsVBinding.create(activity, view, logisticsModel, model);
                } else {
                    Log.e("SaleAdapter", ">>> onCreateViewHolder   ProDetailOrderLogisticsVBinding has init");
                }
                return logisticsView;
            case TYPE_LOG:
                if (logView == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_item_pro_detail_order_logs, parent, false);
                    Log.e("SaleAdapter", ">>> onCreateViewHolder   ProDetailOrderLogVBinding");
                    logView = ProDetailOrderLogVBinding.create(activity, view, logModel, model);
                } else {
                    Log.e("SaleAdapter", ">>> onCreateViewHolder   ProDetailOrderLogVBinding has init");
                }
                return logView;

            case TYPE_BILL_TO_BILL:
                if (bottomView == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_bottom_bill_to_bill_detail_item, parent, false);
                    bottomView = BillBottomBillToBillViewBinding.create(activity, view, bottomModel, model);
                }
                return bottomView;
            // Any unhandled type, including -1 from getItemViewType, gets no holder.
            default:
                Log.e("SaleAdapter", ">>> onCreateViewHolder   null");
                return null;
        }
    }

    /**
     * A second bind path for header-style holders that skips initFlags, so TYPE_AMT and
     * TYPE_PAYMENT run initData on every call. It also records the payment header's position. Only
     * the product header case checks the holder's class; the other two cast directly.
     */
    public void onCustomBindViewHolder(BaseBillViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_PRODUCT_TOP_IN:
                if (holder instanceof PadBillDetailProductTableViewBinding) {
                    ((PadBillDetailProductTableViewBinding) holder).bindHeader((BillAdapterProductTable) items.get(position), position);
                    Log.e("SaleAdapter", ">>> onCustomerBindViewHolder   PadBillDetailProductTableViewBinding");
                }
                break;
            case TYPE_AMT:
                ((PadProDetailOrderAmtVBinding) holder).initData();
                break;
            case TYPE_PAYMENT:
                paymentPosition = position;
                ((PadBillDetailPaymentViewBinding) holder).initData();
                Log.e("SaleAdapter", ">>> onCustomerBindViewHolder   PadBillDetailProductTableViewBinding");
                break;
            default:
                break;
        }
    }

    /**
     * Always builds a new holder, and stores none in the cached fields. The amount and payment
     * holders made here are therefore separate from amtView and paymentView. The payment header is
     * switched into sticky mode.
     */
    public BaseBillViewHolder onCustomCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_AMT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_item_order_amt, parent, false);
                Log.e("SaleAdapter", ">>> onCreateViewHolder   ProDetailOrderAmtVBinding");
                return PadProDetailOrderAmtVBinding.newInstance(activity, view, amtModel, model);
            case TYPE_PRODUCT_TOP_IN:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_table_item_bill_product, parent, false);
                view.getLayoutParams().height = DensityUtils.dip2px(activity, 32.0F);
                Log.e("SaleAdapter", ">>> onCreateViewHolder   PadBillDetailProductTableViewBinding");
                PadBillDetailProductTableViewBinding tableBinding = PadBillDetailProductTableViewBinding.create(activity, view, productModel, model);
                NestHorizontalScrollView nestScrollView = tableBinding.getNestScroll();
                nestScrollView.setNestScrollViewListener(this);
                registerScrollView(nestScrollView);
                return tableBinding;
            case TYPE_PAYMENT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_layout_bill_detail_payment, parent, false);
                Log.e("SaleAdapter", ">>> onCreateViewHolder   PadBillDetailPaymentViewBinding");
                return PadBillDetailPaymentViewBinding.create(activity, view, feeModel, model).enableStickyMode();
            default:
                return null;
        }
    }

    /**
     * For one-off sections the holder is stored in its cached field and initData runs only on the
     * first bind after each rebuild, guarded by initFlags. Product header, totals, payment detail,
     * fee and product detail rows bind their bean on every call. The amount section runs initData
     * on every bind and sets its flag each time.
     */
    @Override
    public void onBindViewHolder(BaseBillViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_PROCESS:
                if (!isInitialized(TYPE_PROCESS)) {
                    processView = (OrderProcessVBinding) holder;
                    processView.initData();
                    initFlags.put(TYPE_PROCESS, true);
                    Log.e("SaleAdapter", ">>> onBindViewHolder   OrderProcessVBinding init");
                } else {
                    Log.e("SaleAdapter", ">>> onBindViewHolder   OrderProcessVBinding has init");
                }
                break;
            case TYPE_TOP_INFO:
                if (!isInitialized(TYPE_TOP_INFO)) {
                    topView = (PadBillDetailTopVBinding) holder;
                    topView.initData();
                    initFlags.put(TYPE_TOP_INFO, true);
                    Log.e("SaleAdapter", ">>> onBindViewHolder   BillDetailTopVBinding init");
                } else {
                    Log.e("SaleAdapter", ">>> onBindViewHolder   BillDetailTopVBinding has init");
                }
                break;
            case TYPE_PRODUCT_TOP_IN:
                ((PadBillDetailProductTableViewBinding) holder).bindHeader((BillAdapterProductTable) items.get(position), position);
                Log.e("SaleAdapter", ">>> onBindViewHolder   PadBillDetailProductTableViewBinding");
                break;
            case TYPE_AMT:
                amtView = (PadProDetailOrderAmtVBinding) holder;
                amtView.initData();
                initFlags.put(TYPE_AMT, true);
                break;
            case TYPE_PRODUCT_ITEM:
                // Price visibility depends on the order type and is checked again each time a
                // product row is bound.
                boolean pricePermission = OrderPricePermission.getInstance().hasPricePermission(activity, this.model.orderType);
                ProductPermissionManager productPermissionManager = ProductPermissionManager.getInstance();
                boolean editable = false;
                // A row is editable if the user may view sub-products, or failing that may update
                // them. For example, view allowed gives true, view denied with update allowed
                // gives true, and both denied gives false.
                if (!productPermissionManager.hasViewSubProdPermission(activity, model.roleName, model.createBy)) {
                    if (productPermissionManager.hasUpdateSubProdPermission(activity, model.roleName, model.createBy)) {
                        editable = true;
                    }
                } else {
                    editable = true;
                }

                PadBillDetailProductNormalViewBinding normalViewBinding = (PadBillDetailProductNormalViewBinding) holder;
                normalViewBinding.bindProduct((PadBillAdapterProduct) items.get(position), pricePermission, editable, position);
                Log.e("SaleAdapter", ">>> onBindViewHolder   " + position + " ->> PadBillDetailProductNormalViewBinding");
                break;

            case TYPE_TOTAL_INFO:
                if (!isInitialized(TYPE_TOTAL_INFO)) {
                    totalInfoView = (BillDetailProductTotalInfoNormalViewBinding) holder;
                    totalInfoView.initData();
                    initFlags.put(TYPE_TOTAL_INFO, true);
                    Log.e("SaleAdapter", ">>> onBindViewHolder   BillDetailProductTotalInfoNormalViewBinding  init");
                } else {
                    Log.e("SaleAdapter", ">>> onBindViewHolder   BillDetailProductTotalInfoNormalViewBinding  has init");
                }
                break;

            case TYPE_LOGISTICS:
                if (!isInitialized(TYPE_LOGISTICS)) {
                    logisticsView = (ProDetailOrderLogisticsVBinding) holder;
                    logisticsView.initData();
                    initFlags.put(TYPE_LOGISTICS, true);
                    Log.e("SaleAdapter", ">>> onBindViewHolder   ProDetailOrderLogisticsVBinding  init");
                } else {
                    Log.e("SaleAdapter", ">>> onBindViewHolder   ProDetailOrderLogisticsVBinding  has init");
                }
                break;

            case TYPE_LOG:
                if (!isInitialized(TYPE_LOG)) {
                    logView = (ProDetailOrderLogVBinding) holder;
                    logView.initData();
                    initFlags.put(TYPE_LOG, true);
                    Log.e("SaleAdapter", ">>> onBindViewHolder   ProDetailOrderLogVBinding  init");
                } else {
                    Log.e("SaleAdapter", ">>> onBindViewHolder   ProDetailOrderLogVBinding  has init");
                }
                break;

            case TYPE_BILL_TO_BILL:
                if (!isInitialized(TYPE_BILL_TO_BILL)) {
                    bottomView = (BillBottomBillToBillViewBinding) holder;
                    bottomView.initData();
                    initFlags.put(TYPE_BILL_TO_BILL, true);
                    Log.e("SaleAdapter", ">>> onBindViewHolder   BillBottomBillToBillViewBinding init");
                } else {
                    Log.e("SaleAdapter", ">>> onBindViewHolder   BillBottomBillToBillViewBinding has init");
                }
                break;

            case TYPE_ATTACH_REMARK:
                if (!isInitialized(TYPE_ATTACH_REMARK)) {
                    attachView = (BillDetailAttachmetRemarkViewBinding) holder;
                    attachView.initData();
                    initFlags.put(TYPE_ATTACH_REMARK, true);
                    Log.e("SaleAdapter", ">>> onBindViewHolder   BillDetailAttachmetRemarkViewBinding init");
                } else {
                    Log.e("SaleAdapter", ">>> onBindViewHolder   BillDetailAttachmetRemarkViewBinding has init");
                }
                break;
            case TYPE_PAYMENT_ITEM:
                // The payment header syncs with the order detail before each detail row binds,
                // when the header exists.
                if (paymentView != null) {
                    paymentView.syncOrderDetail();
                }
                ((PadBillDetailPaymentTableItemViewBinding) holder).bind((PadBillAdapterPayment) items.get(position));
                break;

            case TYPE_PAYMENT:
                // Syncs and initialises the cached paymentView, not the holder argument. The two
                // are the same object whenever onCreateViewHolder created this holder. Unlike
                // other sections, no holder is stored here.
                if (!isInitialized(TYPE_PAYMENT)) {
                    if (paymentView != null) {
                        paymentView.syncOrderDetail();
                    }
                    paymentPosition = position;
                    paymentView.initData();
                    initFlags.put(TYPE_PAYMENT, true);
                    Log.e("SaleAdapter", ">>> onBindViewHolder   PadBillDetailProductTableViewBinding");
                }
                break;

            // Binds through the holder being bound.
            case TYPE_PRODUCT_TOP_OUT:
                ((PadBillDetailProductTableViewBinding) holder).bindHeader((BillAdapterProductTable) items.get(position), position);
                Log.e("SaleAdapter", ">>> onBindViewHolder   PadBillDetailProductTableViewBinding");
                break;

            case TYPE_OTHER_AMT_ITEM:
                ((PadBillDetailFeeInfoViewBinding) holder).bindPayment((PadBillAdapterPayment) items.get(position));
                break;
            default:
                break;

        }
    }


    /**
     * Only rows whose type equals TYPE_PRODUCT_NORMAL get an index into the detail list. Every
     * other row and any out-of-range position gives -1.
     */
    @Override
    public int getItemOffset(int position) {
        if (items == null || items.size() - 1 < position) {
            return -1;
        }
        BillAdapterBean bean = items.get(position);
        if (bean.itemType == TYPE_PRODUCT_NORMAL) {
            if (!hasProcessItem()) {
                // Converts an adapter position to a detail index by subtracting the fixed rows
                // above the product rows, with one more when a process row exists. For example,
                // position 9 gives 6 without a process row and 5 with one.
                return position - 3;
            } else {
                return position - 4;
            }
        }
        return -1;
    }

    /**
     * Returns the live list of registered scroll views, not a copy.
     */
    public List<NestHorizontalScrollView> getScrollViews() {
        return scrollViews;
    }

    /**
     * The child's tag identifies its row and must be an Integer, and the child must be a
     * NestHorizontalScrollView, or the casts throw. Every other registered view with a tag copies
     * the child's scrollX and scrolls to (l, t). Untagged views are skipped, and so is any view
     * whose tag matches the child's, including the child.
     */
    @Override
    public void onLayoutChanged(View child, int l, int t, int r, int b) {
        if (!ParseUtils.isEmptyList(scrollViews)) {
            int type = (Integer) child.getTag();
            for (NestHorizontalScrollView sv : scrollViews) {
                int tag = 0;
                if (sv.getTag() != null) {
                    tag = (int) sv.getTag();
                } else {
                    continue;
                }
                if (type == tag) {
                    continue;
                }
                sv.scrollX = ((NestHorizontalScrollView) child).scrollX;
                sv.scrollTo(l, t);
            }
        }
    }


    /**
     * Order matters: top, amount, products, payments, fee, attachment/remark, then log and bill-to-bill.
     * insertPaymentItem locates the remark row, and getItemOffset counts the rows above the
     * products.
     */
    protected synchronized void rebuildItems() {
        // Reuses the list object, so references returned earlier by getData see the new rows.
        // resetInitFlags makes the one-off sections run initData again on their next bind.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        resetInitFlags();

        BillAdapterBean topBean;
        topBean = new BillAdapterBean(TYPE_TOP_INFO);
        items.add(topBean);

        BillAdapterBean amtBean;
        amtBean = new BillAdapterBean(TYPE_AMT);
        items.add(amtBean);

        // 添加产品信息模块
        addProductItems();
        // 添加金额模块
        addPaymentItems();

        // 添加费用信息
        addFeeItem();

        BillAdapterBean logisticsBean = new BillAdapterBean(TYPE_LOGISTICS);

        BillAdapterBean attachBean;
        attachBean = new BillAdapterBean(TYPE_ATTACH_REMARK);
        items.add(attachBean);

        // The log row is added for OCR orders, for orders whose source equals the one fixed source
        // value tested here, or for shared orders.
        if (model.isOCRFlag || (!TextUtils.isEmpty(model.orderDetailVo.getSource()) && "cloudShop".equals(model.orderDetailVo.getSource()))
                || model.orderDetailVo.isShared()) {
            BillAdapterBean logBean;
            logBean = new BillAdapterBean(TYPE_LOG);
            items.add(logBean);
        }

        // The bill-to-bill row is added only when the order is neither OCR nor cloud.
        if (!model.isOCRFlag && !model.isCloudFlag) {
            BillAdapterBean billToBillBean = new BillAdapterBean(TYPE_BILL_TO_BILL);
            items.add(billToBillBean);
        }
    }

    /**
     * Keeps only TYPE_AMT's flag across rebuilds, treating a missing entry as false, and clears
     * all others. That preserved flag is what reload checks.
     */
    void resetInitFlags() {
        boolean isInitialized = initFlags.get(TYPE_AMT) != null ? initFlags.get(TYPE_AMT) : false;
        initFlags.clear();
        initFlags.put(TYPE_AMT, isInitialized);
    }


    /**
     * Shares the processView cache with the TYPE_PROCESS case of onCreateViewHolder.
     */
    @Override
    public OrderProcessVBinding createOrderProcessBinding(ViewGroup parent) {
        if (processView == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_item_order_process, parent, false);
            processView = OrderProcessVBinding.create(activity, view, processHelper, model);
        }
        return processView;
    }

    @Override
    public boolean isHeaderPosition(int i) {
        // No position is ever treated as a header.
        return false;
    }

    /**
     * Shares the topView cache and setup with the TYPE_TOP_INFO case of onCreateViewHolder,
     * including the RecyclerView hand-off.
     */
    @Override
    public PadBillDetailTopVBinding createFooterAdapter(ViewGroup parent) {
        if (topView == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_layout_bill_detail_top, parent, false);
            topView = PadBillDetailTopVBinding.create(activity, view, detailHelper, model);
            topView.setRecyclerView((RecyclerView) parent);
        }
        return topView;
    }

    /**
     * Shares the amtView cache with the TYPE_AMT case of onCreateViewHolder.
     */
    @Override
    public PadProDetailOrderAmtVBinding createDetailPanel(ViewGroup parent) {
        if (amtView == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_item_order_amt, parent, false);
            amtView = PadProDetailOrderAmtVBinding.newInstance(activity, view, amtModel, model);
        }
        return amtView;
    }


    @Override
    public BillTabView createDetailAdapter(ViewGroup parent) {
        // This adapter builds no such binding and returns null.
        return null;
    }

    /**
     * Shares the logView cache with the TYPE_LOG case of onCreateViewHolder.
     */
    @Override
    public ProDetailOrderLogVBinding createLogBinding(ViewGroup parent) {
        if (logView == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_item_pro_detail_order_logs, parent, false);
            logView = ProDetailOrderLogVBinding.create(activity, view, logModel, model);
        }
        return logView;
    }

    @Override
    public ProDetailOrderApprovalVBinding createApprovalBinding(ViewGroup parent) {
        // No approval binding is built here. The method returns null.
        return null;
    }

    @Override
    public BillBottomBillToBillViewBinding createBottomBillBinding(ViewGroup parent) {
        // Shares the bottomView cache with the TYPE_BILL_TO_BILL case of onCreateViewHolder.
        if (bottomView == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_bottom_bill_to_bill_detail_item, parent, false);
            bottomView = BillBottomBillToBillViewBinding.create(activity, view, bottomModel, model);
        }
        return bottomView;
    }

    @Override
    public BillDetailProductTotalInfoPurchaseApplyViewBinding createPurchaseApplyBinding(ViewGroup parent) {
        // No purchase-apply binding is built here. The method returns null.
        return null;
    }

    @Override
    public boolean isGoodsVisible() {
        // Always reports the goods section as not visible. setGoodsHidden below ignores its
        // argument.
        return false;
    }

    @Override
    public void setGoodsHidden(boolean b) {
        // ignore
    }

    @Override
    public void setItemChecked(int i, boolean b) {
        // ignore
    }

    @Override
    public List<Integer> getSelectedPositions() {
        // Returns null rather than an empty list, so callers must handle null.
        return null;
    }

    @Override
    public int getWmsIndex(int i) {
        // Both WMS mappings return 0 for every input.
        return 0;
    }

    @Override
    public int toWmsPosition(int i) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a row's id changes whenever a row is inserted above it
        // or moved.
        return position;
    }

    @Override
    public void updateWmsProducts() {
        // ignore
    }

    @Override
    public BillTabView createProductAdapter(ViewGroup parent) {
        return null;
    }

    public BillDetailAdapter setLogisticsModel(BillTopListener topToolModel) {
        this.logisticsModel = topToolModel;
        return this;
    }

    public BillDetailAdapter setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public BillDetailAdapter setProcessHelper(BillLogisticsListener processHelper) {
        this.processHelper = processHelper;
        return this;
    }

    public BillDetailAdapter setDetailHelper(BillActionListener2 detailHelper) {
        this.detailHelper = detailHelper;
        return this;
    }

    public BillDetailAdapter setAmtModel(ProDetailOrderAmtRequestCallback amtModel) {
        this.amtModel = amtModel;
        return this;
    }

    public BillDetailAdapter setLogModel(BillOrderLogListener logModel) {
        this.logModel = logModel;
        return this;
    }

    public BillDetailAdapter setTotalInfoModel(ProtopActionHandler totalInfoModel) {
        this.totalInfoModel = totalInfoModel;
        return this;
    }

    public BillDetailAdapter setBottomModel(BillToBillListener bottomModel) {
        this.bottomModel = bottomModel;
        return this;
    }

    public BillDetailAdapter setProductModel(ProductNormalRequestCallback productModel) {
        this.productModel = productModel;
        return this;
    }

    public BillDetailAdapter setPaymentModel(PaymentRequestCallback paymentModel) {
        this.feeModel = paymentModel;
        return this;
    }

    /**
     * Reads -1 until a payment header row has been bound.
     */
    public int getPaymentPosition() {
        return paymentPosition;
    }

    /**
     * Null until the first product row holder has been created.
     */
    public ClientSkuEditor getProductHelper() {
        return productHelperRef;
    }

    public BillDetailAdapter setFeeModel(PaymentTableItemRequestCallback paymentModel) {
        this.paymentModel = paymentModel;
        return this;
    }

    @Override
    public BillDetailProductTotalInfoNormalViewBinding createSubProductAdapter(ViewGroup parent) {
        // Shares the totalInfoView cache with the TYPE_TOTAL_INFO case of onCreateViewHolder.
        if (totalInfoView == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_item_bill_detail_total_info_normal, parent, false);
            totalInfoView = BillDetailProductTotalInfoNormalViewBinding.create(activity, view, totalInfoModel, model);
        }
        return totalInfoView;
    }

    @Override
    public BillDetailAttachmetRemarkViewBinding createRemarkBinding(ViewGroup parent) {
        // Shares the attachView cache with the TYPE_ATTACH_REMARK case of onCreateViewHolder. Both
        // pass null as the last argument.
        if (attachView == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_item_bill_detail_attach_remark, parent, false);
            attachView = BillDetailAttachmetRemarkViewBinding.create(activity, view, model, null);
        }
        return attachView;
    }

    @Override
    public void reload() {
        // Acts only while TYPE_AMT's flag is false. Binding the amount row sets that flag and
        // resetInitFlags keeps it, so after the first bind this does nothing. amtView must already
        // exist when the flag is false.
        if (!isInitialized(TYPE_AMT)) {
            amtView.initData();
        }
    }

    @Override
    public void commitEdits() {
        // The rows write their input to the model when the field loses focus.
        View focused = activity.getCurrentFocus();
        // Clearing focus is what makes the focused row write its input. When nothing has focus,
        // the call does nothing.
        if (focused != null) {
            focused.clearFocus();
        }
    }

    @Override
    public void scrollToPosition(int mode) {
        // Only stores the mode. No scrolling happens here; the value becomes the menu mode of
        // product rows created afterwards.
        this.displayMode = mode;
    }
}
