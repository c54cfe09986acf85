/*
 * Works out bill detail permissions from the permission helpers and the bill model, records each
 * result on billDataModel.localOrderPermission, and hides or disables views inside a given root
 * view. applyAllPermissions runs nine apply steps in a fixed order; each calls its check method
 * and touches views only when the permission is missing, except the approval step, which acts when
 * the bill is in approval state. Several ids, such as iv_client_right and rl_client, appear in
 * more than one step. The edit check also tells the presenter through onPermissionAction when
 * editing is not allowed.
 */
package com.dorbelia.mobile.bill.viewbinding.permission;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.handler.request.BillPermissionCallback;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.inject.binding.provider.ActivityProvider;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ViewUtils;

public class PermissionViewBinding implements ActivityProvider {
    Activity activity;
    BillPermissionCallback presenter;
    BillDetailModel billDataModel;

    /**
     * Sent through presenter.onPermissionAction whenever hasEditOrderPermission decides the bill
     * may not be edited.
     */
    public enum REQUEST_ACTION {
        no_editOrderPermission
    }

    protected PermissionViewBinding(Activity activity, BillDetailModel model, BillPermissionCallback presenter) {
        this.activity = activity;
        this.billDataModel = model;
        this.presenter = presenter;
    }

    /**
     * The factory takes presenter before model, while the constructor takes model before
     * presenter.
     */
    public static PermissionViewBinding create(Activity activity, BillPermissionCallback presenter, BillDetailModel model) {
        return new PermissionViewBinding(activity, model, presenter);
    }

    /**
     * The view amount check runs twice, once for order amounts and once for the refund amount, and
     * records the same flag both times.
     */
    public void applyAllPermissions(View view) {
        applyPaidAmtViews(view);
        applyCreateOrderAmtViews(view);
        applyEditOrderAmtViews(view);
        applyApprovalViews(view);
        applyEditOrderViews(view);
        applyOrderAmtViews(view);
        applyReversalViews(view);
        applyRefundAmtViews(view);
        applyOcrViews(view);
    }

    /**
     * 如果为审批单,隐藏相应控件,相关去权限
     */
    public void applyApprovalViews(View view) {
        // Hiding and disabling happen only for bills in approval state; other bills keep these
        // views untouched.
        boolean isApprovalState = isApprovalState();
        int[] disableIds = new int[]{
                R.id.rl_client,
                R.id.tv_client_name,
                R.id.rl_process_steps,
                R.id.rl_order_date,
                R.id.rl_sales_man,
                R.id.et_order_number,
                R.id.rl_expense
        };
        int[] removeViews = new int[]{
                R.id.iv_process_right,
                R.id.iv_client_right,
                R.id.arr_process_step,
                R.id.iv_plan_path2,
                R.id.iv_refresh_process,
                R.id.iv_add_product,
                R.id.v_scan_product
        };
        if (isApprovalState) {
            ViewUtils.hideViews(activity, view, removeViews);
            ViewUtils.disableClickListeners(activity, view, disableIds);
        }
    }

    /**
     * 判断是否审核
     */
    public boolean isApprovalState() {
        //判读是否是审核 更新orderPermission中的值
        billDataModel.localOrderPermission.setAfterApproval("approval".equals(billDataModel.orderDetailVo.getState()));
        return "approval".equals(billDataModel.orderDetailVo.getState());
    }

    /**
     * The decision comes from canShowPaidAmt, so a bill that may not create a payment loses
     * create_order_amt_view and the tv_share_money click.
     */
    public void applyCreateOrderAmtViews(View view) {
        boolean editOrderAmtPermission = canShowPaidAmt();
        int[] disableIds = new int[]{
                R.id.tv_share_money
        };
        int[] removeViews = new int[]{
                R.id.create_order_amt_view,
        };
        if (!editOrderAmtPermission) {
            ViewUtils.disableClickListeners(activity, view, disableIds);
            ViewUtils.hideViews(activity, view, removeViews);
        }
    }


    /**
     * 是否展示已付金额
     */
    public boolean canShowPaidAmt() {
        LogUtils.logTaggedEvent("PermissionViewBinding", "PermissionViewBinding >>> showPaidAmt");
        // Receive orders are checked as "salespay", all others as "purchasepay".
        String orderKind = billDataModel.isReceiveOrder ? "salespay" : "purchasepay";
        // All three must hold: the helper allows creating that payment kind for the bill's branch,
        // neither the OCR nor the cloud flag is set, and orderType is sales, purchase or process.
        // Example: an OCR purchase bill gives false.
        return OrderPermissionHelper.canCreateBranchOrder(
                activity,
                orderKind,
                false,
                billDataModel.orderDetailVo.simpleBranchVO.getBranchId()) && !(billDataModel.isOCRFlag || billDataModel.isCloudFlag) && (billDataModel.orderType.equals("sales") || billDataModel.orderType.equals("purchase") || billDataModel.orderType.equals("process"));
    }

    /**
     * The price-edit check always runs and records its flag, whatever the outcome.
     */
    public void applyEditOrderAmtViews(View view) {
        boolean editOrderAmtPermission = hasEditOrderAmtPermission();
        int[] disableIds = new int[]{

        };
        if (!editOrderAmtPermission) {
            ViewUtils.setTextColorByIds(activity, view, disableIds, R.color.color_666666);
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * 是否有修改金额的权限.
     */
    public boolean hasEditOrderAmtPermission() {
        LogUtils.logTaggedEvent("PermissionViewBinding", "PermissionViewBinding >>> editOrderAmtPermission");
        // Depends only on orderType, and the result is stored on localOrderPermission before being
        // returned.
        boolean editOrderAmtPermission = OrderPricePermission.getInstance().hasUpdatePricePermission(activity, billDataModel.orderType);
        billDataModel.localOrderPermission.setEditOrderAmtPermission(editOrderAmtPermission);
        return editOrderAmtPermission;
    }


    /**
     * 修改单据权限
     */
    public void applyEditOrderViews(View view) {
        boolean editOrderPermission = hasEditOrderPermission();
        int[] disableIds = new int[]{
                R.id.rl_client,
                R.id.tv_client_name,
                R.id.rl_address,
                R.id.rl_delivery_date,
                R.id.rl_plan_date,
                R.id.rl_sale_purchase_date,
                R.id.rl_warehouse,
                R.id.et_order_number,
                R.id.tv_share_money,
                R.id.tv_vat,
                R.id.tv_vat_amt,
                R.id.rl_order_date,
                R.id.rl_process_steps,
                R.id.rl_select_process,
                R.id.rl_sales_man,
                R.id.rl_receive_method
        };
        int[] hideViews = new int[]{
                R.id.iv_client_right,
                R.id.iv_im_address_right,
                R.id.delivery_path,
                R.id.plan_path,
                R.id.iv_sale_purchase_path,
                R.id.iv_warehouse_path,
                R.id.iv_add_product,
                R.id.iv_refund_clear,
                R.id.yshjine_click2,
                R.id.iv_clear,
                R.id.logistics_click,
                R.id.iv_yards_balance_edit,
                R.id.iv_plan_path2,
                R.id.v_scan_product,
                R.id.ll_onekey,
                R.id.arr_process_step,
                R.id.iv_process_right,
        };
        if (!editOrderPermission) {
            ViewUtils.hideViews(activity, view, hideViews);
            ViewUtils.disableClickListeners(activity, view, disableIds);
        }
    }

    /**
     * Checks run in order, and the first that decides returns. Example: a bill opened with "from"
     * equal to "waitReviewPageList" returns false at once, records false and notifies the
     * presenter, without asking the permission helper.
     */
    public boolean hasEditOrderPermission() {
        LogUtils.logTaggedEvent("PermissionViewBinding", "PermissionViewBinding >>> editOrderPermission");
        // A purchase apply bill on the main branch with status "waitReceive" returns false without
        // recording a flag or notifying the presenter.
        if (("purchaseApply").equals(billDataModel.orderType)) {
            if (PrintDataManager.getInstance().isMainBranch() && !TextUtils.isEmpty(billDataModel.orderDetailVo.getOrderApplyStatus()) && ("waitReceive").equals(billDataModel.orderDetailVo.getOrderApplyStatus())) {
                return false;
            }
        }
        if ("waitReviewPageList".equals(getActivity().getIntent().getStringExtra("from"))) {
            //加单-> 待审核界面 默认不可修改
            billDataModel.localOrderPermission.setEditOrderPermission(false);
            presenter.onPermissionAction(REQUEST_ACTION.no_editOrderPermission);
            return false;
        }
        boolean editOrderPermission;
        // Void ("disuse") and "underReview" bills are never editable here.
        if ("disuse".equals(billDataModel.orderDetailVo.getState()) || "underReview".equals(this.billDataModel.orderDetailVo.getState())) {
            //作废单 或者审核的单据
            billDataModel.localOrderPermission.setEditOrderPermission(false);
            presenter.onPermissionAction(REQUEST_ACTION.no_editOrderPermission);
            return false;
        } else {
            // A bill without an id counts as editable and returns true without storing a flag or
            // notifying the presenter.
            if (this.billDataModel.orderDetailVo != null && this.billDataModel.orderDetailVo.getId() != null) {
                editOrderPermission = OrderPermissionHelper.canUpdateOrderWithStatus(
                        activity,
                        billDataModel.createBy,
                        billDataModel.orderType,
                        false,
                        this.billDataModel.orderDetailVo.simpleBranchVO.getBranchId(),
                        OrderPermissionHelper.isWaitingSalesOrder(billDataModel.orderDetailVo, billDataModel.orderType));

                // Only a sales bill can be stopped here, and only with status exactly "stop".
                boolean orderStop = false;
                if ("sales".equals(this.billDataModel.orderType) && !TextUtils.isEmpty(this.billDataModel.orderDetailVo.getOrderStatus())) {
                    if ("stop".equals(this.billDataModel.orderDetailVo.getOrderStatus())) {
                        orderStop = true;
                    }
                }

                boolean isRejectFlag = this.billDataModel.orderDetailVo.isRejectFlag();

                // This value is overwritten a few lines later, so the stored flag ends equal to
                // the returned value. Example: a permitted, unstopped sales bill with the reject
                // flag stores false here, then true at the later write, and returns true; a
                // rejected delivery bill ends false.
                billDataModel.localOrderPermission.setEditOrderPermission(editOrderPermission && !orderStop && !isRejectFlag);
                editOrderPermission = editOrderPermission && !orderStop;
                // The reject flag blocks editing only for delivery bills.
                if ("delivery".equals(this.billDataModel.orderType)) {
                    editOrderPermission = editOrderPermission && !isRejectFlag;
                }
                billDataModel.localOrderPermission.setEditOrderPermission(editOrderPermission);
                if (!editOrderPermission) {
                    presenter.onPermissionAction(REQUEST_ACTION.no_editOrderPermission);
                }
                return editOrderPermission;
            } else {
                editOrderPermission = true;
            }
        }
        return editOrderPermission;
    }


    /**
     * 退货金显示权限
     */
    public void applyRefundAmtViews(View view) {
        boolean viewOrderAmtPermission = checkViewOrderAmtPermission();
        int[] hideViews = new int[]{
                R.id.ll_refundAmt,
        };
        if (!viewOrderAmtPermission) {
            ViewUtils.makeViewsInvisible(activity, view, hideViews);
        }
    }

    /**
     * 冲账权限
     */
    public void applyReversalViews(View view) {
        boolean hasReversalPermission = checkReversalPermission();
        int[] disableIds = new int[]{
                R.id.tv_for_against,
                R.id.tv_for_payreceive,
        };
        if (!hasReversalPermission) {
            ViewUtils.disableClickListeners(activity, view, disableIds);
        }
    }

    /**
     * 是否有冲账/退货的权限
     */

    public boolean checkReversalPermission() {
        LogUtils.logTaggedEvent("PermissionViewBinding", "PermissionViewBinding >>> hasReversalPermission");
        // Passes the bill's creator and the current user name stored under "env_username", and
        // records the result before returning it.
        boolean hasReversalPermission = OrderPricePermission.getInstance().hasReturnReversePermission(activity, billDataModel.orderType, billDataModel.createBy, PrefUtils.getStoredString(activity, "env_username"));
        billDataModel.localOrderPermission.setHasReversalPermission(hasReversalPermission);
        return hasReversalPermission;
    }

    public void applyOcrViews(View view) {
        boolean ocrPermission = checkOcrPermission();//当前权限
        int[] hideViews = new int[]{
                R.id.iv_client_right,
                R.id.iv_im_address_right,
                R.id.delivery_path,
                R.id.plan_path,
                R.id.iv_sale_purchase_path,
                R.id.iv_warehouse_path,
                R.id.iv_add_product,
                R.id.iv_refund_clear,
                R.id.yshjine_click2,
                R.id.iv_clear,
                R.id.logistics_click,
                R.id.iv_expense_arrow,
                R.id.yshjine_click1
        };

        int[] disableIds = new int[]{
                R.id.rl_client,
                R.id.rl_address,
                R.id.rl_delivery_date,
                R.id.rl_plan_date,
                R.id.rl_sale_purchase_date,
                R.id.rl_warehouse,
                R.id.et_order_number,
                R.id.tv_share_money
        };
        if (!ocrPermission) {
            ViewUtils.hideViews(activity, view, hideViews);
            ViewUtils.disableClickListeners(activity, view, disableIds);
        }
    }

    /**
     * 判断OCR权限
     */
    public boolean checkOcrPermission() {
        LogUtils.logTaggedEvent("PermissionViewBinding", "PermissionViewBinding >>> ocrPermission");
        boolean ocrPermission = billDataModel.isOCRFlag;
        //如果是云商传单,设置ocr权限
        if (billDataModel.isCloudFlag) {
            ocrPermission = billDataModel.isCloudFlag;
            billDataModel.localOrderPermission.setOcrPermission(billDataModel.isCloudFlag);
        } else {
            billDataModel.localOrderPermission.setOcrPermission(billDataModel.isOCRFlag);
        }
        billDataModel.localOrderPermission.setOcr(billDataModel.isOCRFlag);
        return !ocrPermission;
    }

    /**
     * 已付金额权限
     */
    public void applyPaidAmtViews(View view) {
        boolean paidAmtPermission = checkPaymentPermissions();
        int[] hideViews = new int[]{
                R.id.yshjine_click,
                R.id.fl_use_pre_fund,
                R.id.rl_paid_amt,
                R.id.rl_charge_against,
                R.id.rl_share_money,
        };
        int[] disableIds = new int[]{
                R.id.rl_paid_amt,
        };
        if (!paidAmtPermission) {
            ViewUtils.hideViews(activity, view, hideViews);
            ViewUtils.disableClickListeners(activity, view, disableIds);
        }
    }

    /**
     * 判断付款权限
     */
    public boolean checkPaymentPermissions() {
        boolean paymentAccountPermission;
        LogUtils.logTaggedEvent("PermissionViewBinding", "PermissionViewBinding >>> showPaidAmt");
        String paymentType;
        if (billDataModel.isReceiveOrder) {
            paymentType = "salespay";
        } else {
            paymentType = "purchasepay";
        }
        paymentAccountPermission = OrderPermissionHelper.canViewOrder(
                activity,
                PrefUtils.getStoredString(activity, "env_username"),
                paymentType,
                false,
                billDataModel.orderDetailVo.simpleBranchVO.getBranchId());
        boolean addPaymentPermission = OrderPermissionHelper.canCreateBranchOrder(
                activity, paymentType,
                false,
                billDataModel.orderDetailVo.simpleBranchVO.getBranchId());
        boolean updatePaymentPermission = OrderPermissionHelper.canUpdateOrderWithStatus(
                activity,
                billDataModel.createBy,
                paymentType,
                false,
                billDataModel.orderDetailVo.simpleBranchVO.getBranchId(), false);

        boolean deletePayPermission = OrderPermissionHelper.canDeleteOrder(
                activity,
                billDataModel.createBy,
                paymentType,
                false,
                billDataModel.orderDetailVo.simpleBranchVO.getBranchId());

        billDataModel.localOrderPermission.setCreatePaymentPermission(addPaymentPermission);
        billDataModel.localOrderPermission.setEditPaymentPermission(updatePaymentPermission);
        billDataModel.localOrderPermission.setViewPaymentPermission(paymentAccountPermission);
        billDataModel.localOrderPermission.setDeletePaymentPermission(deletePayPermission);

        if (billDataModel.isNewOrder) {
            paymentAccountPermission = addPaymentPermission;
        } else {
            return paymentAccountPermission
                    || addPaymentPermission
                    || deletePayPermission
                    || updatePaymentPermission;
        }
        return paymentAccountPermission;
    }

    /**
     * Any orderType containing "sales" is checked as customer, all others as vendor; both calls
     * use the same rule, and only the view permission is returned.
     */
    public boolean checkClientPermission() {
        boolean clientVieWPermission = ClientPermissionManager.getInstance().hasViewPermission(
                activity, PrefUtils.getStoredString(activity, "env_username"),
                billDataModel.orderType.contains("sales") ? "customer" : "vendor",
                false);
        boolean createClientPermission = ClientPermissionManager.getInstance().hasCreatePermission(
                activity,
                !billDataModel.orderType.contains("sales") ? "vendor" : "customer",
                false);
        billDataModel.localOrderPermission.setViewClientPermission(clientVieWPermission);
        billDataModel.localOrderPermission.setCreateClientPermission(createClientPermission);
        return clientVieWPermission;
    }

    /**
     * 订单金额权限
     */
    public void applyOrderAmtViews(View view) {
        boolean viewOrderAmtPermission = checkViewOrderAmtPermission();
        int[] hideViews = new int[]{
                R.id.rl_sales_order_amt,
                R.id.rl_cheap_2,
                R.id.rl_contract_order_amt,
                R.id.rl_return_order_amt,
                R.id.rl_cheap_return,
                R.id.rl_return_actual_amt,
                R.id.rl_receive_method,
                R.id.tv_total_amt,
                R.id.tv_total_amt_label,
                R.id.rl_vat
        };
        if (!viewOrderAmtPermission) {
            ViewUtils.hideViews(activity, view, hideViews);
        }
    }

    /**
     * 是否有查看金额的权限
     */
    public boolean checkViewOrderAmtPermission() {
        // Depends only on orderType, and the stored flag is rewritten on each call.
        LogUtils.logTaggedEvent("PermissionViewBinding", "PermissionViewBinding >>> viewOrderAmtPermission");
        boolean viewOrderAmtPermission = OrderPricePermission.getInstance().hasPricePermission(activity, billDataModel.orderType);
        billDataModel.localOrderPermission.setViewOrderAmtPermission(viewOrderAmtPermission);
        return viewOrderAmtPermission;
    }
}
