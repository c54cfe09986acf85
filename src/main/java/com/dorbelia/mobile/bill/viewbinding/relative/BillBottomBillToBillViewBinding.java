package com.dorbelia.mobile.bill.viewbinding.relative;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.SimpleOrderVO;
import com.dorbelia.mobile.bill.DeliveryDetailActivity3;
import com.dorbelia.mobile.bill.ProcessDetailActivity3;
import com.dorbelia.mobile.bill.PurchaseApplyDetailActivity3;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.bill.handler.request.BillToBillListener;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.process.activity.ProcessListActivity;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.wms.stock.OrderTypeUtils;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.service.facade.CloudStoreHelper;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class BillBottomBillToBillViewBinding extends BaseBillViewHolder {
    /**
     * Actions reported through BillToBillListener.onRelatedBillAction. This class sends only two
     * of them: getOrderDetail from reloadOrderDetail and reject_success from submitReject.
     */
    public enum REQUEST_ACTION {
        relativeSalPurchaseBill,
        getOrderDetail,
        initData,
        getClientJson,
        createLocalStr_PostSalePurchaseBean,
        reject_success,
    }

    /**
     * Receives the reload and reject-success notifications. reloadOrderDetail skips its call when
     * this is null.
     */
    BillToBillListener actionListener;
    /**
     * Created on the first showRejectDialog call and reused after that, so its confirm listener is
     * attached only once for the life of this holder.
     */
    private CustomTipDialog rejectDialog;
    /**
     * Shared row for the related sales or purchase order. initData sets its label for each order
     * type, and the click handler picks which open method runs from orderType.
     */
    @BindView(R.id.rl_sales_to_purchase)
    RelativeLayout rl_sales_to_purchase;
    @BindView(R.id.tv_sales_to_purchase_label)
    TextView tv_sales_to_purchase_label;
    /**
     * Row that either links to purchase apply orders or, for a purchaseApply order on the main
     * branch, to its related purchase orders. The label text tells these two uses apart.
     */
    @BindView(R.id.rl_sales_to_purchase_apply)
    RelativeLayout rl_sales_to_purchase_apply;
    @BindView(R.id.tv_sales_to_purchase_apply_label)
    TextView tv_sales_to_purchase_apply_label;
    /**
     * Container of the whole section. initData first makes it visible, then hides it only when
     * every row and the process tip are gone.
     */
    @BindView(R.id.bill_to_bill)
    LinearLayout bill_to_bill;

    /**
     * Row that holds slide_reject. It is not in the click list: reject is driven by the slide's
     * touch listener instead.
     */
    protected @BindView(R.id.rl_reject)
    RelativeLayout rl_reject;
    protected @BindView(R.id.rl_associate_receive)
    RelativeLayout rl_associate_receive;
    protected @BindView(R.id.rl_associate_process)
    RelativeLayout rl_associate_process;
    protected @BindView(R.id.rl_associate_return)
    RelativeLayout rl_associate_return;

    /**
     * Hint shown only for process orders in flow mode. Its text is built by buildProcessNextTip.
     */
    protected @BindView(R.id.tv_process_tip)
    TextView tv_process_tip;
    protected @BindView(R.id.tv_associate_receive)
    TextView tv_associate_receive;
    /**
     * Reject switch. setNo, setState and setSlideable are combined so that a rejected or stopped
     * order shows the slide locked in its end position.
     */
    protected @BindView(R.id.slide_reject)
    SlideSwitch slide_reject;

    protected @BindView(R.id.tv_cloud_state)
    TextView tv_cloud_state;

    /**
     * Cloud state entry. hasVisibleAssociateRow counts it, but the all-gone check in initData does
     * not, so showing it re-shows the container on its own.
     */
    protected @BindView(R.id.include_cloud_state)
    View include_cloud_state;
    protected @BindView(R.id.line_bill_to_bill_top)
    View line_bill_to_bill_top;
    /**
     * line1 to line4 and purchase_apply_line2 are dividers. At the end of initData each one copies
     * the visibility of the row it sits beside.
     */
    protected @BindView(R.id.line1)
    View line1;
    protected @BindView(R.id.line2)
    View line2;
    protected @BindView(R.id.line3)
    View line3;
    protected @BindView(R.id.line4)
    View line4;
    protected @BindView(R.id.purchase_apply_line2)
    View purchase_apply_line2;

    /**
     * Protected so that callers go through create; the activity and model go to the base holder,
     * which binds the views.
     */
    protected BillBottomBillToBillViewBinding(Activity activity, View root, BillToBillListener actionListener, BillDetailModel billDetailModel) {
        super(activity, root, billDetailModel);
        this.actionListener = actionListener;
    }

    /**
     * Wraps the whole text in one foreground colour span. colorType must be a string that
     * Color.parseColor accepts, such as "#666666", otherwise parseColor throws
     * IllegalArgumentException. With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start takes
     * the colour and text inserted at the end does not.
     */
    private SpannableString createColoredText(String text, String colorType) {
        SpannableString temp = new SpannableString(text);
        int color = Color.parseColor(colorType);
        ForegroundColorSpan what = new ForegroundColorSpan(color);
        temp.setSpan(what, 0, temp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return temp;
    }

    /**
     * Used only for process orders. When both the sales and purchase lists are non-empty it starts
     * two detail screens one after the other, sales first, both with request 10005. A denied sales
     * check returns before the purchase one is tried. Only the first entry of each list is used.
     */
    private void openRelatedSalePurchaseDetail() {
        if (null != detailModel.orderDetailVo
                && (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevanceSalesOrderVOs()) || !ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevancePurchaseOrderVOs()))) {
            if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevanceSalesOrderVOs())) {
                // The permission check receives the related order's creator and owner joined as
                // "createBy,ownBy", plus the branch of the current order.
                if (!OrderPermissionHelper.canViewOrder(activity, detailModel.orderDetailVo.getRelevanceSalesOrderVOs().get(0).getRelatedCreateBy() + "," + detailModel.orderDetailVo.getRelevanceSalesOrderVOs().get(0).getRelatedOwnBy(), "sales", true, detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                    return;
                }
                Intent intent = new Intent(activity, SalePurchaseDetailActivity3.class);
                intent.putExtra("orderType", "sales");
                intent.putExtra("orderId", String.valueOf(detailModel.orderDetailVo.getRelevanceSalesOrderVOs().get(0).getRelatedOrderId()));
                activity.startActivityForResult(intent, 10005);
            }
            if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevancePurchaseOrderVOs())) {
                if (!OrderPermissionHelper.canViewOrder(activity, detailModel.orderDetailVo.getRelevancePurchaseOrderVOs().get(0).getRelatedCreateBy() + "," + detailModel.orderDetailVo.getRelevancePurchaseOrderVOs().get(0).getRelatedOwnBy(), "purchase", true, detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                    return;
                }
                Intent intent = new Intent(activity, SalePurchaseDetailActivity3.class);
                intent.putExtra("orderType", "purchase");
                intent.putExtra("orderId", String.valueOf(detailModel.orderDetailVo.getRelevancePurchaseOrderVOs().get(0).getRelatedOrderId()));
                activity.startActivityForResult(intent, 10005);
            }
        }
    }

    /**
     * The sales path puts detailModel.orderId into the sales reject URL. Every other type puts
     * orderDetailVo.getId() into the delivery reject URL. Both send an empty body with
     * withGet(true) and expect HttpResult<OrderVO>.
     */
    private void submitReject() {
        if (detailModel.orderType.equals("sales")) {
            HttpTask rejectTask = new HttpTask<>();
            rejectTask.withUrl(UrlUtils.fillPathParam("/order/sales/{orderId}/reject", detailModel.orderId))
                    .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                    }.getType()).withBody("").withGet(true);
            HttpContainerFactory.getActivityContainer(activity, false).addTask(rejectTask).request(new HttpContainerCallback() {
                @Override
                public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {
                    // The response replaces orderDetailVo only when it carries data, so a reply
                    // without data keeps the loaded order.
                    OrderVO result = (OrderVO) httpResult.getData();
                    // When the response carries data: the returned order replaces the model's
                    // order, the "no" state is cleared, the slide is locked on, and the listener
                    // gets reject_success together with the whole HttpResult.
                    if (null != result) {
                        detailModel.orderDetailVo = result;
                        // Clearing "no" before locking means the slide shows the rejected state
                        // rather than the permission-denied look that setupSalesRejectSlide may
                        // have applied.
                        slide_reject.setNo(false);
                        ToastUtils.showShortToast(activity, getString(R.string.reject_ok));
                        //已退回时，slide不能滑动
                        slide_reject.setState(true);
                        slide_reject.setSlideable(false);
                        actionListener.onRelatedBillAction(REQUEST_ACTION.reject_success, httpResult);
                    } else
                        ToastUtils.showShortToast(activity, getString(R.string.tip_reject_failed));
                    return false;
                }

                @Override
                public void onFailure(RequestInfo requestInfo) {

                }
            });
        } else {
            HttpTask rejectTask = new HttpTask<>();
            rejectTask.withUrl(UrlUtils.fillPathParam("/order/delivery/{orderId}/reject", String.valueOf(detailModel.orderDetailVo.getId())))
                    .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                    }.getType()).withBody("").withGet(true);
            HttpContainerFactory.getActivityContainer(activity, false).addTask(rejectTask).request(new HttpContainerCallback() {
                @Override
                public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {
                    // The response replaces orderDetailVo only when it carries data, so a reply
                    // without data keeps the loaded order.
                    OrderVO result = (OrderVO) httpResult.getData();
                    // Same handling as the sales path, with a different success toast and with the
                    // reject flag set on the new order.
                    if (null != result) {
                        detailModel.orderDetailVo = result;
                        slide_reject.setNo(false);
                        ToastUtils.showShortToast(activity, getString(R.string.tip_order_refund));
                        //已退回时，slide不能滑动
                        detailModel.orderDetailVo.setRejectFlag(true);
                        slide_reject.setState(true);
                        slide_reject.setSlideable(false);
                        actionListener.onRelatedBillAction(REQUEST_ACTION.reject_success, httpResult);
                    } else
                        ToastUtils.showShortToast(activity, getString(R.string.tip_reject_failed));
                    return false;
                }

                @Override
                public void onFailure(RequestInfo requestInfo) {

                }
            });
        }
    }

    /**
     * Sales-order version of the reject slide setup. For an order from another branch, permission
     * comes from canUpdateOrderWithStatus, which is given whether the order is a waiting sales
     * order. Otherwise it comes from the manager's hasRejectPermission. Both are called with false
     * here.
     */
    private void setupSalesRejectSlide() {
        boolean canReject;
        if (OrderPermissionHelper.isOtherBranch(detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
            canReject = OrderPermissionHelper.canUpdateOrderWithStatus(activity, detailModel.createBy, detailModel.orderType,
                    false, detailModel.orderDetailVo.simpleBranchVO.getBranchId(), OrderPermissionHelper.isWaitingSalesOrder(detailModel.orderDetailVo, detailModel.orderType));
        } else
            canReject = OrderPermissionManager.getInstance().hasRejectPermission(activity, detailModel.createBy, detailModel.orderType, false);
        // This checks the slide's own visibility, whereas setupRejectSlide checks rl_reject. When
        // permission is granted, a touch opens the confirmation dialog unless the order status is
        // "stop".
        if ((slide_reject.getVisibility() == View.VISIBLE) && (canReject)) {
            slide_reject.setTouchListener(new SlideSwitch.TouchListener() {
                @Override
                public void onTouch(View v) {
                    if (!"stop".equals(detailModel.orderDetailVo.getOrderStatus())) {
                        showRejectDialog(getString(R.string.str_reject_this_order_tip));
                    }
                }
            });

        } else {
            // When permission is denied, the slide is marked "no" and a touch repeats the same
            // permission call with true. The result of that call is not used.
            slide_reject.setNo(true);
            slide_reject.setTouchListener(new SlideSwitch.TouchListener() {
                @Override
                public void onTouch(View v) {
                    if (OrderPermissionHelper.isOtherBranch(detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                        OrderPermissionHelper.canUpdateOrderWithStatus(activity, detailModel.createBy, detailModel.orderType,
                                true, detailModel.orderDetailVo.simpleBranchVO.getBranchId(), OrderPermissionHelper.isWaitingSalesOrder(detailModel.orderDetailVo, detailModel.orderType));
                    } else
                        OrderPermissionManager.getInstance().hasRejectPermission(activity, detailModel.createBy, detailModel.orderType, true);
                }
            });
        }
    }

    /**
     * Delivery-order version of the reject slide setup. It returns without installing any touch
     * listener when the order is not loaded, and otherwise picks the permission check the same way
     * as setupSalesRejectSlide.
     */
    private void setupRejectSlide() {
        if (detailModel.orderDetailVo == null) return;
        boolean canReject;
        if (OrderPermissionHelper.isOtherBranch(detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
            canReject = OrderPermissionHelper.canUpdateOrderWithStatus(activity, detailModel.createBy, detailModel.orderType,
                    false, detailModel.orderDetailVo.simpleBranchVO.getBranchId(), OrderPermissionHelper.isWaitingSalesOrder(detailModel.orderDetailVo, detailModel.orderType));
        } else
            canReject = OrderPermissionManager.getInstance().hasRejectPermission(activity, detailModel.createBy, detailModel.orderType, false);
        // This checks rl_reject's visibility. initData calls this method only after making that
        // row visible for delivery orders.
        if ((rl_reject.getVisibility() == View.VISIBLE) && (canReject)) {
            slide_reject.setTouchListener(new SlideSwitch.TouchListener() {
                @Override
                public void onTouch(View v) {
                    LogUtils.logTaggedEvent("ch_touch", "--- touch reject ---");

                    if (detailModel.orderDetailVo == null && !detailModel.isOCRFlag) {
                        ToastUtils.showShortToast(activity, getString(R.string.order_data_no_receive));
                        return;
                    }
                    // An order that was already rejected shows the refund toast and stops before
                    // the dialog. submitReject sets this flag on success.
                    if (detailModel.orderDetailVo.isRejectFlag()) {
                        ToastUtils.showShortToast(activity, getString(R.string.tip_order_refund));
                        return;
                    }
                    showRejectDialog(getString(R.string.str_reject_this_order_tip));
                }
            });

        } else {
            slide_reject.setNo(true);
            // Denied branch: the slide stays "no", and a touch only repeats the permission call
            // with true; the repeat is skipped when the order is missing.
            slide_reject.setTouchListener(new SlideSwitch.TouchListener() {
                @Override
                public void onTouch(View v) {
                    if (detailModel.orderDetailVo == null)
                        return;
                    if (OrderPermissionHelper.isOtherBranch(detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                        OrderPermissionHelper.canUpdateOrderWithStatus(activity, detailModel.createBy, detailModel.orderType,
                                true, detailModel.orderDetailVo.simpleBranchVO.getBranchId(), OrderPermissionHelper.isWaitingSalesOrder(detailModel.orderDetailVo, detailModel.orderType));
                    } else
                        OrderPermissionManager.getInstance().hasRejectPermission(activity, detailModel.createBy, detailModel.orderType, true);
                }
            });
        }
    }

    /**
     * Joins three resource strings in order. The middle one, to_process_order, is set in #FFBC51
     * and the two around it in #666666, so only the action phrase stands out in the tip.
     */
    private SpannableStringBuilder buildProcessNextTip() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString sp1 = createColoredText(getString(R.string.order_process_next_tip), "#666666");
        SpannableString sp2 = createColoredText(getString(R.string.to_process_order), "#FFBC51");
        SpannableString sp3 = createColoredText(getString(R.string.order_process_next_tip_button), "#666666");
        builder.append(sp1).append(sp2).append(sp3);
        return builder;
    }

    /**
     * Joins the creator and owner of every entry into one comma list that ends in a trailing
     * comma. For example, entries (a,b) and (c,d) give "a,b,c,d,". One canViewOrder check is then
     * run for the whole list, and the method returns true when viewing is denied, so callers
     * return early.
     */
    private boolean isRelatedNotAllowed(List<SimpleOrderVO> list, String type) {
        String users = "";
        for (SimpleOrderVO vo : list) {
            users += (vo.getRelatedCreateBy() + "," + vo.getRelatedOwnBy() + ",");
        }
        return !OrderPermissionHelper.canViewOrder(activity, users, type, true,
                detailModel.orderDetailVo.simpleBranchVO.getBranchId());
    }

    /**
     * Receive row for orders that are not sales orders. With more than one logistics order it
     * opens the sorted list (10020). With exactly one it opens that order's delivery detail as
     * type "receive" (10021). With none it shows a toast.
     */
    private void openLogisticsReceive() {
        if (detailModel.orderDetailVo == null) return;
        if (ParseUtils.hasMoreThanOne(detailModel.orderDetailVo.getRelevanceLogisticsOrderVOs())) {
            if (isRelatedNotAllowed(detailModel.orderDetailVo.getRelevanceLogisticsOrderVOs(),
                    "receive")) return;
            Intent intent = BillListSortActivity.buildIntent(activity, detailModel.orderType, "receive", detailModel.orderId, true);
            activity.startActivityForResult(intent, 10020);
        } else if (ParseUtils.hasExactlyOne(detailModel.orderDetailVo.getRelevanceLogisticsOrderVOs())) {
            if (!OrderPermissionHelper.canViewOrder(activity, detailModel.orderDetailVo.getRelevanceLogisticsOrderVOs().get(0).getRelatedCreateBy() + "," + detailModel.orderDetailVo.getRelevanceLogisticsOrderVOs().get(0).getRelatedOwnBy(), "receive", true, detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                return;
            }
            //关联了一张送货单,直接跳转
            Intent intent = new Intent(activity, DeliveryDetailActivity3.class);
            intent.putExtra("orderId", String.valueOf(detailModel.orderDetailVo.getRelevanceLogisticsOrderVOs().get(0).getRelatedOrderId()));
            intent.putExtra("orderType", "receive");
            activity.startActivityForResult(intent, 10021);
        } else
            ToastUtils.showShortToast(activity, getString(R.string.this_purchase_not_receivingOrder));
    }

    /**
     * Factory that only calls the protected constructor.
     */
    public static BillBottomBillToBillViewBinding create(Activity activity, View root, BillToBillListener actionListener, BillDetailModel billDetailModel) {
        BillBottomBillToBillViewBinding mThis = new BillBottomBillToBillViewBinding(activity, root, actionListener, billDetailModel);
        return mThis;
    }

    /**
     * Called from onActivityResult after a related screen reports RESULT_OK, so that the listener
     * reloads the current order's detail.
     */
    public void reloadOrderDetail( ) {
        if (null != actionListener) {
            actionListener.onRelatedBillAction(BillBottomBillToBillViewBinding.REQUEST_ACTION.getOrderDetail);
        }
    }

    /**
     * True when any of the seven rows, including the cloud state entry, is visible. initData uses
     * it to show or hide the top divider.
     */
    public boolean hasVisibleAssociateRow() {
        return rl_sales_to_purchase.getVisibility() == View.VISIBLE
                || rl_sales_to_purchase_apply.getVisibility() == View.VISIBLE
                || rl_associate_process.getVisibility() == View.VISIBLE
                || rl_associate_return.getVisibility() == View.VISIBLE
                || rl_associate_receive.getVisibility() == View.VISIBLE
                || rl_reject.getVisibility() == View.VISIBLE
                || include_cloud_state.getVisibility() == View.VISIBLE;
    }


    @Override
    protected String initViewTag() {
        return BillBottomBillToBillViewBinding.class.getSimpleName();
    }

    /**
     * Used for purchaseApply orders from the purchase apply row. With several related purchase
     * orders it opens the sorted list (10004), and with one it opens the purchase detail (10005).
     * With none it does nothing and shows no toast.
     */
    protected void openPurchaseDetail() {
        if (detailModel.orderDetailVo == null) return;
        if (ParseUtils.hasMoreThanOne(detailModel.orderDetailVo.getRelevancePurchaseOrderVOs())) {
            if (isRelatedNotAllowed(detailModel.orderDetailVo.getRelevancePurchaseOrderVOs(),
                    "purchase")) return;
            Intent intent = BillListSortActivity.buildIntent(activity, detailModel.orderType, "purchase", detailModel.orderId, true);
            activity.startActivityForResult(intent, 10004);
        } else if (ParseUtils.hasExactlyOne(detailModel.orderDetailVo.getRelevancePurchaseOrderVOs())) {
            if (!OrderPermissionHelper.canViewOrder(activity, detailModel.orderDetailVo.getRelevancePurchaseOrderVOs().get(0).getRelatedCreateBy() + "," + detailModel.orderDetailVo.getRelevancePurchaseOrderVOs().get(0).getRelatedOwnBy(), "purchase", true, detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                return;
            }
            //关联了一张采购单,直接跳转
            Intent intent = new Intent(activity, SalePurchaseDetailActivity3.class);
            intent.putExtra("orderId", String.valueOf(detailModel.orderDetailVo.getRelevancePurchaseOrderVOs().get(0).getRelatedOrderId()));
            intent.putExtra("orderType", "purchase");
            activity.startActivityForResult(intent, 10005);
        }
    }

    /**
     * Works in both directions. For sales, receive and purchaseRefund orders it opens the related
     * purchase orders; for any other type it opens the related sales orders. Both directions use
     * 10004 for the list and 10005 for the single detail, and both do nothing when the list is
     * empty.
     */
    protected void openSalesDetail() {
        if (detailModel.orderDetailVo == null) return;
        if ("sales".equals(detailModel.orderType) || "receive".equals(detailModel.orderType) || "purchaseRefund".equals(detailModel.orderType)) {
            //多个采购单
            if (ParseUtils.hasMoreThanOne(detailModel.orderDetailVo.getRelevancePurchaseOrderVOs())) {
                if (isRelatedNotAllowed(detailModel.orderDetailVo.getRelevancePurchaseOrderVOs(),
                        "purchase")) return;
                Intent intent = BillListSortActivity.buildIntent(activity, detailModel.orderType, "purchase", detailModel.orderId, true);
                activity.startActivityForResult(intent, 10004);
            } else if (ParseUtils.hasExactlyOne(detailModel.orderDetailVo.getRelevancePurchaseOrderVOs())) {
                if (!OrderPermissionHelper.canViewOrder(activity, detailModel.orderDetailVo.getRelevancePurchaseOrderVOs().get(0).getRelatedCreateBy() + "," + detailModel.orderDetailVo.getRelevancePurchaseOrderVOs().get(0).getRelatedOwnBy(), "purchase", true, detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                    return;
                }
                //关联了一张采购单,直接跳转
                Intent intent = new Intent(activity, SalePurchaseDetailActivity3.class);
                intent.putExtra("orderId", String.valueOf(detailModel.orderDetailVo.getRelevancePurchaseOrderVOs().get(0).getRelatedOrderId()));
                intent.putExtra("orderType", "purchase");
                activity.startActivityForResult(intent, 10005);
            }
        } else {
            //多个销售单
            if (ParseUtils.hasMoreThanOne(detailModel.orderDetailVo.getRelevanceSalesOrderVOs())) {
                if (isRelatedNotAllowed(detailModel.orderDetailVo.getRelevanceSalesOrderVOs(),
                        "sales")) return;
                Intent intent = BillListSortActivity.buildIntent(activity, detailModel.orderType, "sales", detailModel.orderId, true);
                activity.startActivityForResult(intent, 10004);
            } else if (ParseUtils.hasExactlyOne(detailModel.orderDetailVo.getRelevanceSalesOrderVOs())) {
                if (!OrderPermissionHelper.canViewOrder(activity, detailModel.orderDetailVo.getRelevanceSalesOrderVOs().get(0).getRelatedCreateBy() + "," + detailModel.orderDetailVo.getRelevanceSalesOrderVOs().get(0).getRelatedOwnBy(), "sales", true, detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                    return;
                }
                //关联了一张销售单,直接跳转
                Intent intent = new Intent(activity, SalePurchaseDetailActivity3.class);
                intent.putExtra("orderId", String.valueOf(detailModel.orderDetailVo.getRelevanceSalesOrderVOs().get(0).getRelatedOrderId()));
                intent.putExtra("orderType", "sales");
                activity.startActivityForResult(intent, 10005);
            }
        }
    }

    /**
     * Only sales and purchase orders open purchase apply orders: the list uses 10052 and the
     * single detail uses 10051. For other types the method returns without any effect.
     */
    protected void openPurchaseApplyDetail() {
        if (detailModel.orderDetailVo == null) return;
        if ("sales".equals(detailModel.orderType) || "purchase".equals(detailModel.orderType)) {
            //多个采购申请单
            if (ParseUtils.hasMoreThanOne(detailModel.orderDetailVo.getRelevancePurchaseApplyOrderVOs())) {
                if (isRelatedNotAllowed(detailModel.orderDetailVo.getRelevancePurchaseApplyOrderVOs(),
                        "purchaseApply")) return;
                Intent intent = BillListSortActivity.buildIntent(activity, detailModel.orderType, "purchaseApply", detailModel.orderId, true);
                activity.startActivityForResult(intent, 10052);
            } else if (ParseUtils.hasExactlyOne(detailModel.orderDetailVo.getRelevancePurchaseApplyOrderVOs())) {
                if (!OrderPermissionHelper.canViewOrder(activity, detailModel.orderDetailVo.getRelevancePurchaseApplyOrderVOs().get(0).getRelatedCreateBy() + "," + detailModel.orderDetailVo.getRelevancePurchaseApplyOrderVOs().get(0).getRelatedOwnBy(), "purchaseApply", true, detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                    return;
                }
                //关联了一张采购申请单,直接跳转
                Intent intent = new Intent(activity, PurchaseApplyDetailActivity3.class);
                intent.putExtra("orderId", String.valueOf(detailModel.orderDetailVo.getRelevancePurchaseApplyOrderVOs().get(0).getRelatedOrderId()));
                intent.putExtra("orderType", "purchaseApply");
                activity.startActivityForResult(intent, 10051);
            }
        }
    }

    /**
     * The positive text is reset on every call. If the dialog is already showing, the call neither
     * shows it again nor replaces its content. Cancelling only dismisses; confirming runs
     * submitReject and then dismisses.
     */
    protected void showRejectDialog(String text) {
        if (rejectDialog == null) {
            rejectDialog = new CustomTipDialog(activity).setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isConfirm, String value) {
                    if (isConfirm) {
                        submitReject();
                    }
                    rejectDialog.dismiss();
                }
            });
        }
        rejectDialog.setPositiveText(getString(R.string.ok));
        if (!rejectDialog.isShowing()) {
            rejectDialog.show();
            rejectDialog.setContentAndGravity(text);
        }
    }

    /**
     * Row taps arrive here. antiShake comes from the base holder and drops a repeated fast click
     * on the same view id.
     */
    @OnClick({R.id.rl_associate_receive, R.id.rl_associate_process, R.id.rl_sales_to_purchase, R.id.rl_associate_return, R.id.include_cloud_state, R.id.rl_sales_to_purchase_apply})
    protected void baseSalePurchaseBillDetailActivityClick(View v) {
        if (antiShake.isFastClick(v.getId())) {
            return;  //防止抖动
        }

        // A missing order stops every row action with a toast unless the model is in OCR mode. In
        // that case the open methods' own null checks return quietly, except the cloud state
        // action, which has no such check.
        if (detailModel.orderDetailVo == null && !detailModel.isOCRFlag) {
            ToastUtils.showShortToast(activity, getString(R.string.order_data_no_receive));
            return;
        }

        int id = v.getId();
        // The receive row means delivery orders for sales orders and receive orders for any other
        // type.
        if (id == R.id.rl_associate_receive) {
            if (detailModel.orderType.equals("sales")) {
                openDeliveryDetail();
            } else {
                openLogisticsReceive();
            }
        } else if (id == R.id.rl_sales_to_purchase) {
            if ("process".equals(detailModel.orderType)) {
                openRelatedSalePurchaseDetail();
            } else {
                openSalesDetail();
            }
        } else if (id == R.id.rl_associate_process) {
            openProcessDetail();
        } else if (id == R.id.rl_associate_return) {
            openRefundDetail();
        } else if (id == R.id.include_cloud_state) {
            openCloudStateService();
        } else if (id == R.id.rl_sales_to_purchase_apply) {
            // For a purchaseApply order this row holds related purchase orders, so it goes to
            // openPurchaseDetail; for other types it holds purchase apply orders.
            if ("purchaseApply".equals(detailModel.orderType)) {
                openPurchaseDetail();
            } else {
                openPurchaseApplyDetail();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();

        bill_to_bill.setVisibility(View.VISIBLE);

        // For process orders, the sales label wins when both the sales and purchase lists are
        // non-empty; when both are empty the row is hidden.
        if (detailModel.orderType.equals("process")) {
            rl_sales_to_purchase.setVisibility(View.VISIBLE);
            //生成销售/采购单
            if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevanceSalesOrderVOs())) {
                tv_sales_to_purchase_label.setText(getString(R.string.about_sale_order));
            } else if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevancePurchaseOrderVOs())){
                tv_sales_to_purchase_label.setText(getString(R.string.about_purchase_order));
            } else {
                rl_sales_to_purchase.setVisibility(View.GONE);
            }

            if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevanceProcessOrderVOs())) {
                rl_associate_process.setVisibility(View.VISIBLE);
            } else {
                rl_associate_process.setVisibility(View.GONE);
            }

            //流程模式下，关联工序报工提示
            if (!detailModel.isNewOrder
                    && detailModel.orderDetailVo.isBindFlow()
                    && detailModel.orderDetailVo.getProcessStepNum() < detailModel.orderDetailVo.getOrderFlowGroup().getOrderFlowSubVOList().size()) {
                tv_process_tip.setVisibility(View.VISIBLE);
                tv_process_tip.setText(buildProcessNextTip());
            }
            //制令单不能退回
            rl_reject.setVisibility(View.GONE);
        } else if (detailModel.orderType.equals("sales") || detailModel.orderType.equals("purchase")) {

            if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevanceRefundOrderVOs())) {
                rl_associate_return.setVisibility(View.VISIBLE);
            } else {
                rl_associate_return.setVisibility(View.GONE);
            }

            if (!detailModel.isNewOrder && !ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevanceProcessOrderVOs())) {
                rl_associate_process.setVisibility(View.VISIBLE);
            } else {
                rl_associate_process.setVisibility(View.GONE);
            }

            // The purchase apply row needs saved data and the branch value-added feature. Without
            // that feature, a non-empty list leaves the row's visibility as it was.
            if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevancePurchaseApplyOrderVOs()) && !detailModel.isNewOrder) {
                //显示关联采购申请单
                if( PrintDataManager.getInstance().hasBranchValueAdded()) {
                    rl_sales_to_purchase_apply.setVisibility(View.VISIBLE);
                    if ( PrintDataManager.getInstance().isMainBranch()) {
                        tv_sales_to_purchase_apply_label.setText(getString(R.string.about_purchase_apply_order_main));
                    } else
                        tv_sales_to_purchase_apply_label.setText(getString(R.string.about_purchase_apply_order_branch));
                }
            } else {
                rl_sales_to_purchase_apply.setVisibility(View.GONE);
            }

            // With the branch value-added feature, only the main branch sees the related purchase
            // row. Without it, the row is shown whenever the list is non-empty and the order is
            // saved. The label is set in every case.
            if (detailModel.orderType.equals("sales")) {
                if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevancePurchaseOrderVOs()) && !detailModel.isNewOrder) {
                    if( PrintDataManager.getInstance().hasBranchValueAdded()) {
                        if ( PrintDataManager.getInstance().isMainBranch()) {
                            rl_sales_to_purchase.setVisibility(View.VISIBLE);
                        } else
                            rl_sales_to_purchase.setVisibility(View.GONE);
                    } else
                        rl_sales_to_purchase.setVisibility(View.VISIBLE);
                } else {
                    rl_sales_to_purchase.setVisibility(View.GONE);
                }
                tv_sales_to_purchase_label.setText(getString(R.string.about_purchase_order));


                //显示关联送货单的
                if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevanceLogisticsOrderVOs()) && !detailModel.isNewOrder) {
                    rl_associate_receive.setVisibility(View.VISIBLE);
                } else {
                    rl_associate_receive.setVisibility(View.GONE);
                }

                //已终止时，slide不能滑动
                if (!TextUtils.isEmpty(detailModel.orderDetailVo.getOrderStatus())) {
                    if ("stop".equals(detailModel.orderDetailVo.getOrderStatus())) {
                        slide_reject.setState(true);
                        slide_reject.setSlideable(false);
                    }
                }
                slide_reject.setNo(true);
                setupSalesRejectSlide();
            } else if (detailModel.orderType.equals("purchase")) {
                if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevanceSalesOrderVOs()) && !detailModel.isNewOrder) {
                    rl_sales_to_purchase.setVisibility(View.VISIBLE);
                } else {
                    rl_sales_to_purchase.setVisibility(View.GONE);
                }
                tv_sales_to_purchase_label.setText(getString(R.string.about_sale_order));

                if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevanceLogisticsOrderVOs())
                        && !detailModel.isNewOrder) {
                    rl_associate_receive.setVisibility(View.VISIBLE);
                } else {
                    rl_associate_receive.setVisibility(View.GONE);
                }

                tv_associate_receive.setText(getString(R.string.about_receive_order));
            }

            // These final rules override the receive visibility set above. Example: a saved sales
            // order whose status is not "wait", with logistics off and isRejectAllowed true, shows
            // reject and hides receive even when it has delivery orders. With logistics on, reject
            // is hidden and receive follows the logistics list.
            if (detailModel.isNewOrder) {
                //新建的单据不需要对单和退回
                rl_associate_receive.setVisibility(View.GONE);
                rl_reject.setVisibility(View.GONE);
            } else if ("wait".equals(detailModel.orderDetailVo.getOrderStatus())) {
                //待交单据不显示退回和送货单
                rl_reject.setVisibility(View.GONE);
                rl_associate_receive.setVisibility(View.GONE);
            }else {
                //采购单详情只显示查看送货单
                if (detailModel.orderType.equals("purchase")) {
                    rl_reject.setVisibility(View.GONE);
                }
                if (detailModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().isLogisticsFlag()) {
                    //送货单
                    rl_reject.setVisibility(View.GONE);
                    if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevanceLogisticsOrderVOs()) && !detailModel.isNewOrder) {
                        rl_associate_receive.setVisibility(View.VISIBLE);
                    } else {
                        rl_associate_receive.setVisibility(View.GONE);
                    }
                } else {
                    //采购单详情只显示查看送货单
                    if (detailModel.orderType.equals("purchase")) {
                        rl_reject.setVisibility(View.GONE);
                    } else if ("sales".equals(detailModel.orderType) && !BillUtils.isRejectAllowed(detailModel)) {
                        rl_reject.setVisibility(View.GONE);
                    } else {
                        rl_reject.setVisibility(View.VISIBLE);
                    }

                    rl_associate_receive.setVisibility(View.GONE);
                }
            }

        } else if (detailModel.orderType.equals("delivery") || detailModel.orderType.equals("receive")) {
            // Delivery orders always start with reject visible. An order already rejected has its
            // slide locked before setupRejectSlide installs the touch handling.
            if ("delivery".equals(detailModel.orderType)) {
                //显示退回
                rl_reject.setVisibility(View.VISIBLE);
                rl_sales_to_purchase.setVisibility(View.VISIBLE);
                tv_sales_to_purchase_label.setText(getString(R.string.about_sale_order));

                if (rl_reject.getVisibility() == View.VISIBLE) {
                    //已退回时，slide不能滑动
                    if (detailModel.orderDetailVo.isRejectFlag()) {
                        slide_reject.setState(true);
                        slide_reject.setSlideable(false);
                    }
                    slide_reject.setNo(true);
                    setupRejectSlide();
                }
            } else {
                //收货单关联采购单
                rl_reject.setVisibility(View.GONE);
                rl_sales_to_purchase.setVisibility(View.VISIBLE);
                tv_sales_to_purchase_label.setText(getString(R.string.about_purchase_order));
            }
        } else if (detailModel.orderType.equals("salesRefund") || detailModel.orderType.equals("purchaseRefund")) {
            //退货单不退回
            rl_reject.setVisibility(View.GONE);
            if ("salesRefund".equals(detailModel.orderType)) {
                if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevanceSalesOrderVOs())) {
                    rl_sales_to_purchase.setVisibility(View.VISIBLE);
                    tv_sales_to_purchase_label.setText(getString(R.string.about_sale_order));
                } else {
                    rl_sales_to_purchase.setVisibility(View.GONE);
                }
            } else {
                if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevancePurchaseOrderVOs())) {
                    rl_sales_to_purchase.setVisibility(View.VISIBLE);
                    tv_sales_to_purchase_label.setText(getString(R.string.about_purchase_order));                } else {
                    rl_sales_to_purchase.setVisibility(View.GONE);
                }
            }
        } else if ("purchaseApply".equals(detailModel.orderType)) {
            // On the main branch a purchaseApply order shows related sales orders and, through the
            // apply row, related purchase orders. Other branches see only the sales row, and the
            // apply row keeps its previous visibility.
            if( PrintDataManager.getInstance().isMainBranch()) {
                if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevanceSalesOrderVOs())) {
                    rl_sales_to_purchase.setVisibility(View.VISIBLE);
                    tv_sales_to_purchase_label.setText(getString(R.string.about_sale_order));
                } else {
                    rl_sales_to_purchase.setVisibility(View.GONE);
                }

                if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevancePurchaseOrderVOs()) && !detailModel.isNewOrder) {
                    rl_sales_to_purchase_apply.setVisibility(View.VISIBLE);
                    tv_sales_to_purchase_apply_label.setText(getString(R.string.about_purchase_order));
                } else {
                    rl_sales_to_purchase_apply.setVisibility(View.GONE);
                }
            } else {
                if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevanceSalesOrderVOs())) {
                    rl_sales_to_purchase.setVisibility(View.VISIBLE);
                    tv_sales_to_purchase_label.setText(getString(R.string.about_sale_order));
                } else {
                    rl_sales_to_purchase.setVisibility(View.GONE);
                }
            }
            rl_reject.setVisibility(View.GONE);
        } else {
            rl_reject.setVisibility(View.GONE);
        }

        //平行单位只读时不可退回
        if (detailModel.orderDetailVo.isParallelUnitReadonlyFlag()) {
            rl_reject.setVisibility(View.GONE);
        }

        if( PrintDataManager.getInstance().hasBranchValueAdded()) {
            //读取当前角色是否有分店的订单修改权限
            if ( PrintDataManager.getInstance().isMainBranch()
                    && !OwnerVO.getOwnerVO().getMainBranchId().equals(detailModel.orderDetailVo.simpleBranchVO.getBranchId())
                    && !"purchaseApply".equals(detailModel.orderType)) {
                if (!OwnerVO.getOwnerVO().getMainOrderBranchUpdateDel(detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                    rl_reject.setVisibility(View.GONE);
                }
            }
        }

        // Dividers copy their rows only after every rule that can still hide reject has run;
        // moving this earlier would leave dividers out of step with their rows.
        line1.setVisibility(rl_reject.getVisibility());
        line2.setVisibility(rl_sales_to_purchase.getVisibility());
        line3.setVisibility(rl_associate_receive.getVisibility());
        line4.setVisibility(rl_associate_process.getVisibility());
        purchase_apply_line2.setVisibility(rl_sales_to_purchase_apply.getVisibility());

        // The container is hidden when all seven views are gone. The cloud state entry is not part
        // of this check, so the next block may show the container again.
        if (rl_reject.getVisibility() == View.GONE
                && rl_sales_to_purchase.getVisibility() == View.GONE
                && rl_associate_receive.getVisibility() == View.GONE
                && rl_associate_process.getVisibility() == View.GONE
                && tv_process_tip.getVisibility() == View.GONE
                && rl_associate_return.getVisibility() == View.GONE
                && rl_sales_to_purchase_apply.getVisibility() == View.GONE) {
            bill_to_bill.setVisibility(View.GONE);
        }

        // Cloud state is shown only for saved transfer or process orders that have WMS order ids,
        // and showing it forces the container back on.
        if (detailModel.isNewOrder || ParseUtils.isEmptyList(detailModel.orderDetailVo.getWmsOrderIds())) {
            include_cloud_state.setVisibility(View.GONE);
        } else {
            //调拨单、加工命令单需要对单显示Tab
            if ("transfer".equals(detailModel.orderType) || "process".equals(detailModel.orderType)) {
                include_cloud_state.setVisibility(View.VISIBLE);
                bill_to_bill.setVisibility(View.VISIBLE);
            } else {
                include_cloud_state.setVisibility(View.GONE);
            }

        }

        // Runs last, so the top divider reflects the final state of all rows including cloud
        // state.
        if (hasVisibleAssociateRow()) {
            line_bill_to_bill_top.setVisibility(View.VISIBLE);
        } else {
            line_bill_to_bill_top.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10004:
            case 10005:
            case 10018:
            case 10019:
            case 10020:
            case 10021:
            case 10009:
            case 10010:
            case 10035:
            case 10034:
            case 10052:
            case 10051:
                if (resultCode == Activity.RESULT_OK) {
                    reloadOrderDetail();
                }
                break;
        }
    }

    /**
     * Sales-order link. More than one delivery order opens the sorted list (10018), exactly one
     * opens its detail (10019), and none shows a toast. Like the other open methods, it returns at
     * once while orderDetailVo is null.
     */
    protected void openDeliveryDetail() {
        if (detailModel.orderDetailVo == null) return;
        Intent intent;
        // The same object as detailModel, typed as BillDataModel, used to read orderType and
        // orderId for the list intent.
        BillDataModel getOrder = detailModel;
        //多个送货单
        if (ParseUtils.hasMoreThanOne(detailModel.orderDetailVo.getRelevanceLogisticsOrderVOs())) {
            if (isRelatedNotAllowed(detailModel.orderDetailVo.getRelevanceLogisticsOrderVOs(),
                    "delivery")) return;
            intent = BillListSortActivity.buildIntent(activity, getOrder.orderType, "delivery", getOrder.orderId, true);
            activity.startActivityForResult(intent, 10018);
        } else if (ParseUtils.hasExactlyOne(detailModel.orderDetailVo.getRelevanceLogisticsOrderVOs())) {
            if (!OrderPermissionHelper.canViewOrder(activity, detailModel.orderDetailVo.getRelevanceLogisticsOrderVOs().get(0).getRelatedCreateBy() + "," + detailModel.orderDetailVo.getRelevanceLogisticsOrderVOs().get(0).getRelatedOwnBy(), "delivery", true, detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                return;
            }
            //关联了一张送货单,直接跳转
            intent = new Intent(activity, DeliveryDetailActivity3.class);
            intent.putExtra("orderId", String.valueOf(detailModel.orderDetailVo.getRelevanceLogisticsOrderVOs().get(0).getRelatedOrderId()));
            intent.putExtra("orderType", "delivery");
            activity.startActivityForResult(intent, 10019);
        } else
            ToastUtils.showShortToast(activity, getString(R.string.tip_order_no_delivery));
    }

    /**
     * 查询关联工序报工表
     */
    protected void openProcessDetail() {
        // With several related process orders it opens ProcessListActivity with their ids (10009).
        // With one it opens ProcessDetailActivity3 (10010), without an orderType extra. With none
        // it does nothing.
        if (detailModel.orderDetailVo == null) return;
        //多个报工单
        if (ParseUtils.hasMoreThanOne(detailModel.orderDetailVo.getRelevanceProcessOrderVOs())) {
            if (isRelatedNotAllowed(detailModel.orderDetailVo.getRelevanceProcessOrderVOs(),
                    "process")) return;
            Intent intent = new Intent(activity, ProcessListActivity.class);
            intent.putExtra("fromOrderType", detailModel.orderType);
            intent.putExtra("orderId", detailModel.orderId);
            // putExtra needs a Serializable here. The cast throws ClassCastException at run time
            // if the returned list is not one.
            intent.putExtra("ids", (Serializable) detailModel.orderDetailVo.getRelevanceProcessOrderIds());
            activity.startActivityForResult(intent, 10009);
        } else if (ParseUtils.hasExactlyOne(detailModel.orderDetailVo.getRelevanceProcessOrderVOs())) {
            if (!OrderPermissionHelper.canViewOrder(activity, detailModel.orderDetailVo.getRelevanceProcessOrderVOs().get(0).getRelatedCreateBy() + "," + detailModel.orderDetailVo.getRelevanceProcessOrderVOs().get(0).getRelatedOwnBy(), "process", true, detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                return;
            }
            //关联了一张城排产单,直接跳转
            Intent intent = new Intent(activity, ProcessDetailActivity3.class);
            intent.putExtra("orderId", String.valueOf(detailModel.orderDetailVo.getRelevanceProcessOrderVOs().get(0).getRelatedOrderId()));
            activity.startActivityForResult(intent, 10010);
        }
    }


    /**
     * 查询关联退货单
     */
    protected void openRefundDetail() {
        // Refund type follows the current order: salesRefund for sales orders and purchaseRefund
        // for every other type. It feeds the permission check, the list intent (10035) and the
        // single refund detail (10034).
        if (detailModel.orderDetailVo == null) return;
        String type;
        if ("sales".equals(detailModel.orderType)) {
            type = "salesRefund";
        } else {
            type = "purchaseRefund";
        }
        //多个退货单
        if (ParseUtils.hasMoreThanOne(detailModel.orderDetailVo.getRelevanceRefundOrderVOs())) {
            if (isRelatedNotAllowed(detailModel.orderDetailVo.getRelevanceRefundOrderVOs(),
                    type)) return;
            Intent intent = BillListSortActivity.buildIntent(activity, detailModel.orderType, type, detailModel.orderId, true);
            activity.startActivityForResult(intent, 10035);
        } else if (ParseUtils.hasExactlyOne(detailModel.orderDetailVo.getRelevanceRefundOrderVOs())) {
            if (!OrderPermissionHelper.canViewOrder(activity, detailModel.orderDetailVo.getRelevanceRefundOrderVOs().get(0).getRelatedCreateBy() + "," + detailModel.orderDetailVo.getRelevanceRefundOrderVOs().get(0).getRelatedOwnBy(), type, true, detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                return;
            }
            //关联了一张退货单,直接跳转
            Intent intent = new Intent(activity, RefundDetailActivity3.class);
            intent.putExtra("orderId", String.valueOf(detailModel.orderDetailVo.getRelevanceRefundOrderVOs().get(0).getRelatedOrderId()));
            intent.putExtra("orderType", type);
            activity.startActivityForResult(intent, 10034);
        }
    }

    /**
     * Opens the cloud store view for this order. Long.parseLong throws NumberFormatException when
     * orderId is not a plain decimal number.
     */
    protected void openCloudStateService() {
        CloudStoreHelper.openCloudStore(activity,
                OrderTypeUtils.toOrderTypeCode(detailModel.orderType),
                Long.parseLong(detailModel.orderId), true);
    }

    /**
     * Taps on the container are bound here and have no effect.
     */
    @OnClick(R.id.bill_to_bill)
    public void onBillToBillClicked() {
    }
}
