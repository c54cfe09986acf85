/*
 * Drives the bottom action bar of an order detail screen for sales, purchase, delivery and receive
 * orders. It picks which buttons show, and how they look, from the BillDetailModel's order type,
 * status, approval state, flags and permissions. It turns each click into a REQUEST_ACTION passed
 * to the BillRelatedListener. The constructor runs initView, which hides the root view; initData
 * then runs updateButtonsByState and only afterwards shows the bar. Clicks pass the guards in
 * onViewClicked, then per-button handlers that check read-only flags and permissions before
 * dispatching. Delete confirmation and the process-type choice use lazily built dialogs whose
 * callbacks share the deleteType and pendingActionType fields.
 */
package com.dorbelia.mobile.bill.viewbinding.operate;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.handler.request.BillRelatedListener;
import com.dorbelia.mobile.bill.helper.OrderUnitHelper;
import com.dorbelia.mobile.bill.helper.PostDetailBuilder;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.mobile.bill.callback.BillLoadView;
import com.dorbelia.mobile.frame.business.util.BillingPeriodHelper;
import com.dorbelia.mobile.payreceive.ui.widget.ForbiddenFrameView;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.DoubleClickGuard;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.view.dialog.ProcessTypeDialog;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.PricePermissionManager;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;

/**
 * Built through create, which calls the protected constructor. The model is read on almost every
 * branch, but the only changes made to it here are the setProcessType calls before a process order
 * is requested.
 */
public class SalesPurchaseDetailBottomOperateVBinding extends BaseBillView implements BillLoadView {
    /**
     * Shared model read by every handler. Its orderType string ("sales", "purchase", "delivery",
     * "receive") chooses most branches, and orderDetailVo supplies status, state, flags and branch
     * ids.
     */
    BillDetailModel detailModel;
    /**
     * Looked up from the activity's own layout in initView rather than through the bound root
     * view.
     */
    ForbiddenFrameView forbiddenFrameView;
    /**
     * Built on first use in showProcessTypeDialog and set back to null after either outcome, so
     * the next request builds a fresh dialog.
     */
    private ProcessTypeDialog processDialog;

    @BindView(R.id.delete)
    ImageView iv_delete;
    @BindView(R.id.view_cancel_line)
    View view_cancel_line;
    @BindView(R.id.view_delete_line)
    View view_delete_line;
    @BindView(R.id.view_nullify_line)
    View view_nullify_line;
    @BindView(R.id.switchText)
    TextView tvSwitchText;
    @BindView(R.id.overgetput)
    ImageView ivOverGetPut;
    @BindView(R.id.copyadd)
    ImageView ivCopyAdd;
    @BindView(R.id.iv_approval_cancel)
    ImageView iv_approval_cancel;
    @BindView(R.id.sale_save)
    TextView sale_save;
    @BindView(R.id.tv_save_pay)
    TextView tvSavePay;
    @BindView(R.id.tv_wait_online_pay)
    TextView tv_wait_online_pay;
    @BindView(R.id.tv_approval_pass)
    TextView tv_approval_pass;
    @BindView(R.id.tv_approval_pass_applied)
    TextView tv_approval_pass_applied;
    @BindView(R.id.tv_approval_pass_review)
    TextView tv_approval_pass_review;
    @BindView(R.id.tv_approval_manage_pass)
    TextView tv_approval_manage_pass;
    @BindView(R.id.tv_approval_manage_refuse)
    TextView tv_approval_manage_refuse;
    @BindView(R.id.tv_approval_applied)
    TextView tv_approval_applied;
    @BindView(R.id.ll_approval_nullify)
    LinearLayout ll_approval_nullify;
    @BindView(R.id.ll_copy)
    LinearLayout ll_copy;
    @BindView(R.id.ll_approval_cancel)
    LinearLayout ll_approval_cancel;
    @BindView(R.id.tv_approve_pass)
    TextView tv_approve_pass;
    @BindView(R.id.tv_approve_refuse)
    TextView tv_approve_refuse;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.tv_common_cancel)
    TextView tvCommonCancel;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.tv_create_return)
    TextView tv_create_return;
    @BindView(R.id.tv_create_process)
    TextView tvCreateProcess;
    @BindView(R.id.ll_common_operate)
    LinearLayout ll_common_operate;
    @BindView(R.id.ll_normal)
    LinearLayout ll_normal;

    /**
     * Cleared to false when the delete confirmation is declined.
     */
    protected boolean pendingDelete = false;
    /**
     * Consulted with the clicked view's id at the start of onViewClicked; a click it reports as a
     * repeat is dropped before any other check.
     */
    DoubleClickGuard clickFilter = DoubleClickGuard.create();
    /**
     * Holds -1 when no delete is pending. checkDeleteOrder sets 10 for a cloud-shop sales order
     * and 4 when related purchase orders exist; the confirm callback reads it to build the delete
     * suffix and resets it to -1 after either answer.
     */
    protected int deleteType = -1;
    protected BigDecimal totalAmount = null;
    /**
     * Reset to -1 together with deleteType whenever the delete confirmation closes.
     */
    protected int pendingActionType = -1;
    /**
     * Delete confirmation dialog, built once and reused across showings; refresh uses its own
     * local dialog of the same name instead.
     */
    protected CustomTipDialog confirmDialog;
    /**
     * Filled in initView from the activity intent's "ocrType" extra.
     */
    private String ocrType;
    /**
     * Receives every action this bar raises; onViewClicked ignores all clicks while it is null.
     */
    BillRelatedListener requestHandler;


    /**
     * Stores the model and handler before initView runs. initView leaves the root hidden until
     * initData has configured the buttons.
     */
    protected SalesPurchaseDetailBottomOperateVBinding(Activity activity, BillRelatedListener handler, BillDetailModel model) {
        super(activity);
        this.detailModel = model;
        this.requestHandler = handler;
        initView();
    }

    /**
     * Reached only from onCreateProcessClick, for a sales order that has no process type yet and
     * no bound flow. The dialog cannot be cancelled by back or outside touch, so only its own
     * buttons close it. The isShowing check keeps a second tap from showing the same dialog twice.
     */
    private void showProcessTypeDialog() {
        if (processDialog == null) {
            processDialog = new ProcessTypeDialog(mActivity).setListener(new ProcessTypeDialog.ProcessTypeListener() {
                @Override
                public void onResult(Dialog dialog, boolean isConfirm, boolean isFixed, String sContent) {
                    if (isConfirm) {

                        // The choice must be written into orderDetailVo before dispatch, so the
                        // handler reads "assembling" or "processing" when it builds the process
                        // order.
                        if (isFixed) {
                            detailModel.orderDetailVo.setProcessType("assembling");
                        } else {
                            detailModel.orderDetailVo.setProcessType("processing");
                        }
                        requestHandler.onBottomAction(REQUEST_ACTION.salesPurchaseCreateProcess);
                        dialog.dismiss();
                        // Dropping the reference after either answer means the next call builds a
                        // fresh dialog rather than reusing this one.
                        processDialog = null;
                    } else {
                        dialog.dismiss();
                        processDialog = null;
                    }
                }
            });
            processDialog.setCancelable(false);

        }
        if (!processDialog.isShowing()) {
            processDialog.show();
        }
    }

    /**
     * Two modes, matching the visibility rules in updateBottomButtons. A non-main branch viewing a
     * sales order, while main-branch value-added is present, requests a purchase apply. Every
     * other case needs biz:purchase:create and a writable order. A purchase order continues from
     * its linked sales order first, then from its purchase-apply id. A purchase order with neither
     * link does nothing, and any non-purchase order requests salesCreatePurchase.
     */
    private void handleSwitchText() {
        if (PrintDataManager.getInstance().hasMainBranchValueAdded() && !PrintDataManager.getInstance().isMainBranch() && "sales".equals(detailModel.orderType)) {
            if (detailModel.orderDetailVo.isReadonlyFlag()) {
                ToastUtils.showShortToast(mActivity, getString(R.string.order_read_only));
            } else {
                requestHandler.onBottomAction(REQUEST_ACTION.salesCreatePurchaseApply);
            }
        } else {
            // Passes false as isOpenNotice; a refusal simply ends the click here.
            if (!checkCreatePurchasePermission(false))
                return;

            if (detailModel.orderDetailVo.isReadonlyFlag()) {
                ToastUtils.showShortToast(mActivity, getString(R.string.order_read_only_purchase));
            } else {

                if ("purchase".equals(detailModel.orderType)) {
                    // The linked sales order wins over a purchase-apply id when both are present,
                    // because of the else-if order.
                    if (detailModel.orderDetailVo.getSalesOrderId() > 0
                            && detailModel.orderDetailVo.isHasSalesOrderFlag()) {
                        requestHandler.onBottomAction(REQUEST_ACTION.purchaseContinuePurchase);
                    } else if (ParseUtils.unboxLong(detailModel.orderDetailVo.getPurchaseApplyOrderId()) > 0) {
                        requestHandler.onBottomAction(REQUEST_ACTION.purchaseApplyContinuePurchase);
                    }
                } else {
                    requestHandler.onBottomAction(REQUEST_ACTION.salesCreatePurchase);
                }
            }
        }
    }

    /**
     * Factory used in place of the protected constructor.
     */
    public static SalesPurchaseDetailBottomOperateVBinding create(Activity activity, BillRelatedListener requestHandler, BillDetailModel model) {
        return new SalesPurchaseDetailBottomOperateVBinding(activity, requestHandler, model);
    }

    /**
     * For sales orders the OCR flag is checked before the cloud flag, and plain sales orders are
     * saved as wait (draft). The other types go through a String switch, so a null orderType
     * throws NullPointerException there. Any type the switch does not list does nothing.
     */
    private void onCommonCancelClick() {
        LogUtils.logTaggedEvent(TAG, ">>> click tv_common_cancel");
        if ("sales".equals(detailModel.orderType)) {
            BillDataModel billDataModel = detailModel;
            if (billDataModel.isOCRFlag) {
                requestHandler.onBottomAction(REQUEST_ACTION.ocrReject);
            } else if (billDataModel.isCloudFlag) {
                requestHandler.onBottomAction(REQUEST_ACTION.cloudShopOrderReject);
            } else {
                requestHandler.onBottomAction(REQUEST_ACTION.saveWait);
            }
        } else {
            switch (detailModel.orderType) {
                case "receive":
                case "delivery":
                    // Delivery and receive deletion is blocked when the parallel-unit read-only
                    // flag fails the check; updateButtonsByState relabels this button "delete" for
                    // these types.
                    if (!OrderUnitHelper.checkNotReadOnly(mActivity, detailModel.orderDetailVo.isParallelUnitReadonlyFlag())) {
                        return;
                    }
                    requestHandler.onBottomAction(REQUEST_ACTION.deliveryReceiveDelete);
                    break;
                case "purchase":
                    requestHandler.onBottomAction(REQUEST_ACTION.onCancel);
                    break;
            }
        }
    }

    /**
     * The OCR and cloud flags take precedence over the order type, so a flagged order never
     * reaches the switch. Sales and purchase orders post their data directly. Delivery and receive
     * orders go through saveOrder unless they carry the reject flag, in which case only a toast
     * appears. Called directly from onViewClicked or from inside the billing-period callback.
     */
    private void onCommonSaveClick() {
        LogUtils.logTaggedEvent(TAG, ">>> click tv_common_save");

        BillDataModel billDataModel = detailModel;
        if (billDataModel.isOCRFlag) {
            requestHandler.onBottomAction(REQUEST_ACTION.ocrPass);
        } else if (billDataModel.isCloudFlag) {
            requestHandler.onBottomAction(REQUEST_ACTION.cloudShopOrderAccept);
        } else {
            switch (detailModel.orderType) {
                case "sales":
                case "purchase":
                    requestHandler.onBottomAction(REQUEST_ACTION.postData);
                    break;
                case "receive":
                case "delivery":
                    if (detailModel.orderDetailVo.isRejectFlag()) {
                        showToast(getString(R.string.tip_order_refund));
                    } else {
                        saveOrder();
                    }
                    break;
            }
        }
    }

    /**
     * A wait-status order prints its draft instead of copying, which matches the draft-print icon
     * updateButtonsByState sets for that status. The read-only check applies only on the copy
     * path.
     */
    private void onCopyAddClick() {

        if ("wait".equals(detailModel.orderDetailVo.getOrderStatus())) {
            requestHandler.onBottomAction(REQUEST_ACTION.salesWaitPrint);
        } else {
            if (detailModel.orderDetailVo.isReadonlyFlag()) {
                ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.order_read_only));
            } else {
                requestHandler.onBottomAction(REQUEST_ACTION.salesPurchaseCopyAddOrder);
            }
        }
    }

    /**
     * The checks run in order: read-only toast first, then the branch "process" permission with a
     * notice. An order that is bound to a flow, or already has a process type, is dispatched as it
     * stands. Otherwise a sales order asks the user through the dialog, and any other type is set
     * to "processing" before dispatch.
     */
    private void onCreateProcessClick() {

        if (detailModel.orderDetailVo.isReadonlyFlag()) {
            ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.order_read_only_process));
            return;
        }

        if (!OrderPermissionHelper.canCreateBranchOrder(mActivity, "process", true, detailModel.orderDetailVo.getBranchId())) {
            return;
        }

        if (detailModel.orderDetailVo.isBindFlow() || "processing".equals(detailModel.orderDetailVo.getProcessType())
                || "assembling".equals(detailModel.orderDetailVo.getProcessType())) {
            requestHandler.onBottomAction(REQUEST_ACTION.salesPurchaseCreateProcess);
        } else {
            if ("sales".equals(detailModel.orderType)) {
                showProcessTypeDialog();
            } else {
                detailModel.orderDetailVo.setProcessType("processing");
                requestHandler.onBottomAction(REQUEST_ACTION.salesPurchaseCreateProcess);
            }
        }
    }

    /**
     * The refund permission is checked first, with a notice. Then a read-only order gets a sales-
     * or purchase-specific toast, and a writable one dispatches the purchase return for purchase
     * orders and the sales return for every other type.
     */
    private void onCreateReturnClick() {
        if (!checkRefundPermission(true))
            return;

        if (detailModel.orderDetailVo.isReadonlyFlag()) {
            if ("sales".equals(detailModel.orderType)) {
                showToast(getString(R.string.order_read_only_sale_return));
            } else {
                showToast(getString(R.string.order_read_only_purchase_return));
            }
        } else {
            if ("purchase".equals(detailModel.orderType)) {
                requestHandler.onBottomAction(REQUEST_ACTION.purchaseCreatePurchaseReturn);
            } else {
                requestHandler.onBottomAction(REQUEST_ACTION.salesCreateSalesReturn);
            }
        }
    }

    /**
     * The cloud-shop test comes first and returns, so a cloud-shop sales order that also has
     * related purchase orders follows the type-10 path. An order with neither condition is deleted
     * at once with the "/false" suffix, the same suffix the type-10 confirmation sends.
     */
    private void checkDeleteOrder() {
        if (!TextUtils.isEmpty(detailModel.orderDetailVo.getSource()) && "cloudShop".equals(detailModel.orderDetailVo.getSource()) && "sales".equals(detailModel.orderType)) {
            deleteType = 10;
            showDeleteConfirm(getString(R.string.cloud_shop_order_delete_tip));
            return;
        }
        if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevancePurchaseOrderVOs())) {//如果有关联采购单
            deleteType = 4;
            showDeleteConfirm(getString(R.string.sure_delete));
        } else {
            requestHandler.onBottomAction(REQUEST_ACTION.salesPurchaseDeleteOrder, "/false");
        }
    }

    /**
     * Sales orders may need confirmation through checkDeleteOrder. Purchase orders delete at once
     * with an empty suffix, and delivery and receive orders use their own delete action. Other
     * types do nothing.
     */
    private void onDeleteClick() {
        if ("sales".equals(detailModel.orderType)) {
            checkDeleteOrder();
        } else if ("delivery".equals(detailModel.orderType) || "receive".equals(detailModel.orderType)) {
            requestHandler.onBottomAction(REQUEST_ACTION.deliveryReceiveDelete);
        } else if ("purchase".equals(detailModel.orderType)) {
            requestHandler.onBottomAction(REQUEST_ACTION.salesPurchaseDeleteOrder, "");
        }
    }

    /**
     * Either the global machining create permission or the role-based machining update permission
     * is enough to return true.
     */
    private boolean hasMachiningPermission() {
        if (PermissionManager.hasPermission("single:machining:create")
                || PermissionUtil.hasPermission(mActivity, detailModel.roleName, "single:machining:update", "", true, false)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when all four hold: main-branch value-added is present, the current branch is the
     * main branch, the order belongs to a different branch, and the owner does not allow the main
     * branch to create orders for that branch. updateButtonsByState uses it to hide the sales
     * return button.
     */
    private boolean isOtherBranchOrder() {
        return PrintDataManager.getInstance().hasMainBranchValueAdded() && PrintDataManager.getInstance().isMainBranch() && !OwnerVO.getOwnerVO().getMainBranchId().equals(detailModel.orderDetailVo.simpleBranchVO.getBranchId())
                && !OwnerVO.getOwnerVO().getMainOrderBranchCreate(detailModel.orderDetailVo.simpleBranchVO.getBranchId());
    }

    /**
     * A wait-status order saves its draft, matching the save-draft icon shown for that status; any
     * other status runs the one-key receive. onViewClicked applies the read-only check only when
     * the status is not wait.
     */
    private void onOneKeyReceiveClick() {

        if ("wait".equals(detailModel.orderDetailVo.getOrderStatus())) {
            requestHandler.onBottomAction(REQUEST_ACTION.salesWaitSave);
        } else {
            requestHandler.onBottomAction(REQUEST_ACTION.salesPurchaseOneKeyReceive);
        }
    }

    /**
     * A wait-status order is saved as a sales order, matching the save_to_sale_order label set for
     * that status; otherwise the normal save is dispatched.
     */
    private void onSaveClick() {

        if ("wait".equals(detailModel.orderDetailVo.getOrderStatus())) {
            requestHandler.onBottomAction(REQUEST_ACTION.salesWaitSaveSales);
        } else {
            requestHandler.onBottomAction(REQUEST_ACTION.salesPurchaseSave);
        }
    }


    /**
     * A true result from canUpdateOrderWithStatus is what lets deliveryReceiveSave be dispatched;
     * false ends the call. The last argument tells the helper whether this is a waiting sales
     * order.
     */
    private void saveDeliveryReceive() {

        OrderVO orderVO = detailModel.orderDetailVo;
        if (orderVO == null) return;

        boolean isReadOnly = OrderPermissionHelper.canUpdateOrderWithStatus(mActivity,
                detailModel.createBy,
                detailModel.orderType,
                true,
                orderVO.simpleBranchVO.getBranchId(),
                OrderPermissionHelper.isWaitingSalesOrder(detailModel.orderDetailVo, detailModel.orderType));
        if (!isReadOnly) return;
        requestHandler.onBottomAction(REQUEST_ACTION.deliveryReceiveSave);
    }

    /**
     * The save label and copy icon are reset first, so a later call after the status leaves wait
     * restores what the wait branch changed. The orderType parameter only picks the receive or
     * deliver icon; every other check reads detailModel.orderType.
     */
    private void updateBottomButtons(String orderType) {
        sale_save.setText(getString(R.string.save));
        ivCopyAdd.setImageResource(R.mipmap.v26_icon_order_sale_info_s1);

        if ("sales".equals(orderType)) {
            ivOverGetPut.setImageResource(R.mipmap.v26_icon_order_over_put);
        } else {
            ivOverGetPut.setImageResource(R.mipmap.v26_icon_order_over_get);
        }

        // Mirrors the first branch of handleSwitchText, so the button shows here only when that
        // click path can act.
        if (PrintDataManager.getInstance().hasMainBranchValueAdded() && !PrintDataManager.getInstance().isMainBranch() && "sales".equals(detailModel.orderType)) {
            if (OrderPermissionHelper.canCreateBranchOrder(mActivity, "purchaseApply", false, detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                tvSwitchText.setVisibility(View.VISIBLE);
                tvSwitchText.setText(getString(R.string.to_create_purchase_apply));
            } else {
                tvSwitchText.setVisibility(View.GONE);
            }
        } else {
            // When canCreatePurchase is false and no purchase-apply id applies, neither inner
            // branch runs and tvSwitchText keeps its current visibility. For sales orders the text
            // is not set here.
            boolean canCreatePurchase = OrderPermissionHelper.canCreateBranchOrder(mActivity, "purchase", false, detailModel.orderDetailVo.getBranchId());

            if ("purchase".equals(detailModel.orderType) && ParseUtils.unboxLong(detailModel.orderDetailVo.getPurchaseApplyOrderId()) > 0
                    && canCreatePurchase) {
                tvSwitchText.setVisibility(View.VISIBLE);
                tvSwitchText.setText(getString(R.string.go_on_purchase));
            } else if (canCreatePurchase && !detailModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().isFastPurchaseFlag()) {
                if ("sales".equals(detailModel.orderType)) {
                    tvSwitchText.setVisibility(View.VISIBLE);
                } else if (detailModel.orderDetailVo.getSalesOrderId() > 0
                        && detailModel.orderDetailVo.isHasSalesOrderFlag()) {
                    tvSwitchText.setVisibility(View.VISIBLE);
                    tvSwitchText.setText(getString(R.string.go_on_purchase));
                } else {
                    tvSwitchText.setVisibility(View.GONE);
                }
            }

        }

        // A non-main branch never sees the process button. Otherwise it is shown only when
        // composite processing is flagged and hasMachiningPermission passes; this method never
        // hides it on that path.
        if (PrintDataManager.getInstance().hasMainBranchValueAdded() && !PrintDataManager.getInstance().isMainBranch()) {
            tvCreateProcess.setVisibility(View.GONE);
        } else {
            if (detailModel.orderProductFlags.isCompositeProcessingFlag()
                    && hasMachiningPermission()) {
                tvCreateProcess.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Builds the dialog once and reuses it. On confirm, types 4 and 10 dispatch
     * salesPurchaseDeleteOrder: type 10 always sends "/false", and type 4 sends a slash plus the
     * content string the dialog returns. Either answer resets deleteType and pendingActionType to
     * -1 and dismisses the dialog; a decline also clears pendingDelete.
     */
    protected void showDeleteConfirm(String message) {
        if (confirmDialog == null) {
            confirmDialog = new CustomTipDialog(mActivity).setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isConfirm, String content) {
                    if (isConfirm) {
                        if (deleteType == 4 || deleteType == 10) {
                            String deleteCondition = "/false";
                            if (deleteType == 4) {
                                deleteCondition = "/" + content;
                            }
                            requestHandler.onBottomAction(REQUEST_ACTION.salesPurchaseDeleteOrder, deleteCondition);
                        }
                    } else {
                        pendingDelete = false;
                    }
                    deleteType = -1;
                    pendingActionType = -1;
                    confirmDialog.dismiss();
                }
            });
        }

        confirmDialog.setPositiveText(mActivity.getResources().getString(R.string.ok));
        // The extra delivery-text option appears only for sales deletions that still have related
        // purchase orders, so a type-10 order without them gets just the plain prompt.
        if ((deleteType == 4 || deleteType == 10) && "sales".equals(detailModel.orderType) && !ParseUtils.isEmptyList(detailModel.orderDetailVo.getRelevancePurchaseOrderVOs()))
            confirmDialog.setDeliveryText(getString(R.string.delete_salesOrder));

        // Content is set only when the dialog becomes visible; if it is already showing, the new
        // message is not applied.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setContentAndGravity(message);
        }

        if (deleteType == 4 && message == null) {
            confirmDialog.setContentVisible(false);
        }

        // Cloud-shop deletions add an extra tip line below the message.
        if (deleteType == 10) {
            confirmDialog.setTip(true, mActivity.getResources().getString(R.string.cloud_shop_order_edit_tip));
        }
    }


    /**
     * Each call builds a new non-cancelable dialog asking for confirmation with info_sure_save.
     * Confirming finishes the activity; declining only closes the dialog. The local variable
     * shadows the confirmDialog field, so the delete dialog is not touched.
     */
    @Override
    public void refresh() {
        CustomTipDialog confirmDialog = new CustomTipDialog(mActivity);
        confirmDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isConfirm, String content) {
                if (isConfirm) {
                    mActivity.finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        confirmDialog.setContentAndGravity(getString(R.string.info_sure_save));
    }

    /**
     * Supplies the base class with the id of this bar's container view.
     */
    @Override
    protected int getBindViewID() {
        return R.id.sales_purchase_detail_bottom_operate;
    }

    /**
     * Buttons are configured before the root becomes visible, so the bar never appears in its
     * unconfigured layout.
     */
    @Override
    public void initData() {
        super.initData();
        updateButtonsByState();
        rootView.setVisibility(View.VISIBLE);

    }


    /**
     * Hides the root until initData runs, and caches the activity's ForbiddenFrameView and the
     * "ocrType" intent extra.
     */
    @Override
    public void initView() {
        super.initView();
        rootView.setVisibility(View.GONE);
        forbiddenFrameView = mActivity.findViewById(R.id.id_ForbiddenFrameView);
        ocrType = mActivity.getIntent().getStringExtra("ocrType");

    }

    /**
     * Returns early when orderDetailVo is null; otherwise it defers to saveDeliveryReceive for its
     * permission check.
     */
    protected void saveOrder() {
        if (detailModel.orderDetailVo == null) return;

        saveDeliveryReceive();

    }

    /**
     * Single click entry for every bound button. The guards run in order: missing handler, repeat
     * click, clicks within 800 ms of view creation, and forbidClick. For example, a tap 500 ms
     * after creation is dropped and logged, while one at 800 ms goes on. Each id then maps to a
     * handler or to a direct REQUEST_ACTION.
     */
    @OnClick({R.id.tv_common_cancel, R.id.tv_common_save, R.id.delete, R.id.ll_delete,
            R.id.copyadd, R.id.ll_copy, R.id.overgetput, R.id.tv_create_process,
            R.id.switchText, R.id.sale_save, R.id.tv_create_return, R.id.tv_save_pay,R.id.tv_wait_online_pay,
            R.id.tv_approval_applied, R.id.tv_approval_pass, R.id.tv_approve_pass, R.id.tv_approve_refuse, R.id.tv_approval_manage_pass,
            R.id.tv_approval_manage_refuse, R.id.ll_approval_nullify, R.id.ll_approval_cancel,
            R.id.tv_approval_pass_applied, R.id.tv_approval_pass_review})
    public void onViewClicked(View view) {

        if(requestHandler==null){
            return;
        }
        if (clickFilter.isRepeatClick(view.getId()))
            return;

        if (System.currentTimeMillis() - viewCreateTimte < 800) {
            LogUtils.logInfo(">>>onViewClicked error page'init too short.");
            return;
        }
        // forbidClick is set through setForbidClick, which this class passes straight to the base
        // class.
        if (forbidClick) {
            LogUtils.logInfo(">>>forbidScan .... view forbidClick");
            return;
        }

        int viewId = view.getId();
        if (viewId == R.id.tv_common_cancel) {
            onCommonCancelClick();
        } else if (viewId == R.id.tv_common_save) {
            // The billing-period check applies only to new, non-OCR, non-cloud sales orders with
            // the MaWms house flag and deliverable details. onCommonSaveClick then runs from
            // inside the observer, and this method returns without waiting; every other save path
            // calls it directly.
            if (detailModel.orderProductFlags.isMaWmsHouseFlag() && detailModel.isNewOrder && !detailModel.isOCRFlag && !detailModel.isCloudFlag
                    && "sales".equals(detailModel.orderType) && PostDetailBuilder.hasDeliverableDetails(detailModel)) {
                // saving continues only when the check reports false
                BillingPeriodHelper.checkBillingPeriod(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean proceed) {
                        if (!proceed) {
                            onCommonSaveClick();
                        }
                    }
                }, getActivity());
                return;
            }
            onCommonSaveClick();
        } else if (viewId == R.id.delete) {
            // Delete, create-process, switch and return buttons all run the parallel-unit
            // read-only check before their handlers; copy, save and the approval buttons skip it.
            if (!OrderUnitHelper.checkNotReadOnly(mActivity, detailModel.orderDetailVo.isParallelUnitReadonlyFlag())) {
                return;
            }
            onDeleteClick();
        } else if (viewId == R.id.copyadd || viewId == R.id.ll_copy) {
            onCopyAddClick();
        } else if (viewId == R.id.overgetput) {
            // A wait-status order skips the read-only check here, because onOneKeyReceiveClick
            // then saves the draft instead of receiving.
            if (!"wait".equals(detailModel.orderDetailVo.getOrderStatus())) {
                if (!OrderUnitHelper.checkNotReadOnly(mActivity, detailModel.orderDetailVo.isParallelUnitReadonlyFlag())) {
                    return;
                }
            }
            onOneKeyReceiveClick();
        } else if (viewId == R.id.tv_create_process) {
            if (!OrderUnitHelper.checkNotReadOnly(mActivity, detailModel.orderDetailVo.isParallelUnitReadonlyFlag())) {
                return;
            }
            onCreateProcessClick();
        } else if (viewId == R.id.switchText) {
            if (!OrderUnitHelper.checkNotReadOnly(mActivity, detailModel.orderDetailVo.isParallelUnitReadonlyFlag())) {
                return;
            }
            handleSwitchText();
        } else if (viewId == R.id.tv_create_return) {
            if (!OrderUnitHelper.checkNotReadOnly(mActivity, detailModel.orderDetailVo.isParallelUnitReadonlyFlag())) {
                return;
            }
            onCreateReturnClick();
        } else if (viewId == R.id.sale_save) {
            onSaveClick();
        } else if (viewId == R.id.tv_wait_online_pay) {
            requestHandler.onBottomAction(REQUEST_ACTION.saveWaitAndPay);//提交销售单待销售审批&在线支付
        } else if (viewId == R.id.tv_save_pay) {
            requestHandler.onBottomAction(REQUEST_ACTION.saveAndPay);//提交销售单并在线支付
        } else if (viewId == R.id.tv_approval_applied) {
            requestHandler.onBottomAction(REQUEST_ACTION.updateApply);//提交申请
        } else if (viewId == R.id.tv_approval_pass) {
            requestHandler.onBottomAction(REQUEST_ACTION.updatePass);
        } else if (viewId == R.id.tv_approve_pass || viewId == R.id.tv_approval_manage_pass) {//通过审核
            requestHandler.onBottomAction(REQUEST_ACTION.approvalPass);
        } else if (viewId == R.id.tv_approve_refuse || viewId == R.id.tv_approval_manage_refuse) {//驳回重审
            requestHandler.onBottomAction(REQUEST_ACTION.approvalRefuse);
        } else if (viewId == R.id.ll_approval_nullify) {//作废订单
            // Nullify needs canCancelOrder, with the notice flag set; when it fails, nothing is
            // dispatched.
            if (OrderPermissionHelper
                    .canCancelOrder(mActivity, detailModel.createBy, detailModel.orderType, true,
                            detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                requestHandler.onBottomAction(REQUEST_ACTION.approvalDisuse);
            }
        } else if (viewId == R.id.ll_approval_cancel) {//撤销订单
            requestHandler.onBottomAction(REQUEST_ACTION.approvalCancel);
        } else if (viewId == R.id.tv_approval_pass_applied) {//提交审核
            // The OCR flag is checked before the cloud flag; an order with neither flag dispatches
            // nothing from this button or from the review button below.
            if (detailModel.isOCRFlag) {
                requestHandler.onBottomAction(REQUEST_ACTION.ocrPassApprovalApply);
            } else if (detailModel.isCloudFlag) {
                requestHandler.onBottomAction(REQUEST_ACTION.cloudShopOrderApplyAccept);
            }
        } else if (viewId == R.id.tv_approval_pass_review) {
            if (detailModel.isOCRFlag) {
                requestHandler.onBottomAction(REQUEST_ACTION.ocrPassApprovalPass);
            } else if (detailModel.isCloudFlag) {
                requestHandler.onBottomAction(REQUEST_ACTION.cloudShopOrderPassAccept);
            }
        }
    }

    /**
     * Passes the notice flag through. handleSwitchText calls it with false, so a refusal there
     * ends the click without further action in this class.
     */
    protected boolean checkCreatePurchasePermission(boolean isOpenNotice) {
        return PermissionUtil.hasPermission(mActivity, detailModel.roleName,
                "biz:purchase:create", "", isOpenNotice, true);
    }

    /**
     * Purchase orders check "purchaseRefund"; every other type, delivery included, checks
     * "salesRefund" against the order's branch.
     */
    protected boolean checkRefundPermission(boolean isOpenNotice) {
        String busiCode = "purchase".equals(detailModel.orderType) ? "purchaseRefund" : "salesRefund";
        return OrderPermissionHelper.canCreateBranchOrder(mActivity, busiCode, isOpenNotice, detailModel.orderDetailVo.simpleBranchVO.getBranchId());
    }

    /**
     * The first branch covers new orders and any OCR order, since the OCR flag is tested first. A
     * new sales order gets OCR pass and refuse labels, or draft and save labels with an optional
     * pay button. New delivery and receive orders keep the layout as is, and a new purchase order
     * gets cancel and to_purchase_order labels. An existing order swaps to the ll_normal layout or
     * applies cloud-shop or approval-manage labels, depending on type and flags.
     */
    public void updateButtonsByState() {
        if (detailModel.isNewOrder || detailModel.isOCRFlag) {
            switch (detailModel.orderType) {
                case "sales":
                    if (detailModel.isOCRFlag) {
                        tvCommonCancel.setText(getString(R.string.ocr_refuse));
                        tvCommonSave.setText(getString(R.string.ocr_pass));
                        updatePassApprovalButtons();
                    } else {
                        tvCommonCancel.setText(getString(R.string.save_to_draft));
                        tvCommonSave.setText(getString(R.string.save_to_sale_order));

                        // When online payment is flagged and create access passes, the pay button
                        // shows and save switches to the outlined style with blue text. Otherwise
                        // the pay button hides and save keeps the filled style with white text.
                        if (detailModel.orderProductFlags.isOnlinePaymentFlag() && PricePermissionManager.getInstance().hasCreateAccess(mActivity, detailModel.orderType)) {
                            tvSavePay.setVisibility(View.VISIBLE);
                            tvCommonSave.setBackgroundResource(R.drawable.button_green_corners_shape);
                            tvCommonSave.setTextColor(mActivity.getResources().getColor(R.color.color_00A6F5));
                        } else {
                            tvSavePay.setVisibility(View.GONE);
                            tvCommonSave.setBackgroundResource(R.drawable.green_corners_shape);
                            tvCommonSave.setTextColor(mActivity.getResources().getColor(R.color.white));
                        }

                    }
                    break;
                case "delivery":
                    break;
                case "receive":
                    break;

                case "purchase":
                    tvCommonCancel.setText(getString(R.string.cancel));
                    tvCommonSave.setText(getString(R.string.to_purchase_order));
                    break;
            }
        } else {
            switch (detailModel.orderType) {
                case "sales":
                    if (detailModel.isCloudFlag) {
                        tvCommonCancel.setText(getString(R.string.cloud_shop_reject));
                        tvCommonSave.setText(getString(R.string.cloud_shop_accept));
                        updatePassApprovalButtons();
                    } else {
                        if (detailModel.isFromApprovalManage) {
                            tvCommonCancel.setVisibility(View.GONE);
                            tvCommonSave.setVisibility(View.GONE);
                            // From approval management, only an under-review order keeps a bar,
                            // showing just the manage pass and refuse buttons; any other state
                            // hides the activity's whole ll_bottom_operate container, which sits
                            // outside this binding's root.
                            if ("underReview".equals(detailModel.orderDetailVo.getState())) {
                                tv_approval_manage_refuse.setVisibility(View.VISIBLE);
                                tv_approval_manage_pass.setVisibility(View.VISIBLE);
                            } else {
                                ll_common_operate.setVisibility(View.GONE);
                                mActivity.findViewById(R.id.ll_bottom_operate).setVisibility(View.GONE);
                            }
                        } else {

                            ll_common_operate.setVisibility(View.GONE);
                            ll_normal.setVisibility(View.VISIBLE);
                            // A wait-status order relabels the save button, swaps the copy and
                            // receive icons to their draft versions, and hides the return button.
                            // The wait online-pay button appears only with the payment flag and
                            // salespay permission for the order's branch.
                            if ("wait".equals(detailModel.orderDetailVo.getOrderStatus())) {
                                sale_save.setText(getString(R.string.save_to_sale_order));
                                ivCopyAdd.setImageResource(R.mipmap.v26_icon_order_sales_draft_print);
                                ivOverGetPut.setImageResource(R.mipmap.v26_icon_order_sales_save_draft);
                                tv_create_return.setVisibility(View.GONE);
                                if (detailModel.orderProductFlags.isOnlinePaymentFlag() && OrderPermissionHelper.canCreatePaymentOrder(mActivity, "salespay",detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                                    tv_wait_online_pay.setVisibility(View.VISIBLE);
                                }

                            } else {
                                updateBottomButtons("sales");

                                tv_wait_online_pay.setVisibility(View.GONE);

                                // The sales return button needs the cancel flag, refund permission
                                // checked without a notice, and an order that isOtherBranchOrder
                                // does not exclude.
                                if (detailModel.orderProductFlags.isOrderCancelFlag()
                                        && checkRefundPermission(false)
                                        && !isOtherBranchOrder()) {
                                    tv_create_return.setVisibility(View.VISIBLE);
                                } else {
                                    tv_create_return.setVisibility(View.GONE);
                                }

                                // Runs after updateBottomButtons and the return-button logic, so
                                // its approval states can hide buttons those steps just made
                                // visible.
                                updateApprovalButtons();
                            }
                        }
                    }

                    break;
                case "delivery":
                case "receive":
                    // Relabelled "delete" because onCommonCancelClick dispatches
                    // deliveryReceiveDelete for these types.
                    tvCommonCancel.setText(getString(R.string.delete));
                    break;

                case "purchase":
                    ll_common_operate.setVisibility(View.GONE);
                    ll_normal.setVisibility(View.VISIBLE);

                    if (detailModel.orderProductFlags.isOrderCancelFlag() && checkRefundPermission(false)) {
                        tv_create_return.setVisibility(View.VISIBLE);
                    } else {
                        tv_create_return.setVisibility(View.GONE);
                    }
                    // Purchase orders get the normal layout and return-button logic, but never
                    // updateApprovalButtons.
                    updateBottomButtons("purchase");
                    break;
            }
        }
    }

    /**
     * Only delegates to the base class, which keeps the forbidClick flag that onViewClicked reads.
     */
    @Override
    public void setForbidClick(boolean isClick) {
        super.setForbidClick(isClick);
    }

    /**
     * Does nothing unless isOpenApproval accepts the order's type, state and new/OCR/cloud status.
     * With notApplied or refuse, submit and pass buttons depend on create and approval
     * permissions. With underReview, editing buttons are hidden, cancel and approve buttons are
     * shown, and ll_copy's width is recomputed from the screen width. With approval, delete
     * becomes nullify. With disuse, delete and copy split the width.
     */
    public void updateApprovalButtons() {
        if (detailModel.orderProductFlags.isOpenApproval(detailModel.orderType, detailModel.orderDetailVo.getState(), detailModel.isNewOrder, detailModel.isCloudFlag || detailModel.isOCRFlag)) {
            if ("notApplied".equals(detailModel.orderDetailVo.getState()) || "refuse".equals(detailModel.orderDetailVo.getState())) {
                tv_create_return.setVisibility(View.GONE);
                tvSwitchText.setVisibility(View.GONE);
                tvCreateProcess.setVisibility(View.GONE);
                if (detailModel.isHasCreatePermission && detailModel.isHasApprovalPermission) {
                    sale_save.setBackgroundResource(R.color.color_52C41A);
                    tv_approval_applied.setVisibility(View.VISIBLE);
                    tv_approval_pass.setVisibility(View.VISIBLE);
                    tv_approval_applied.setBackgroundResource(R.color.color_36D4C8);
                    tv_approval_pass.setBackgroundResource(R.color.color_00A6F5);
                } else if (detailModel.isHasCreatePermission) {
                    sale_save.setBackgroundResource(R.color.color_52C41A);
                    tv_approval_applied.setVisibility(View.VISIBLE);
                    tv_approval_applied.setBackgroundResource(R.color.color_36D4C8);
                    tv_approval_pass.setVisibility(View.GONE);
                } else {
                    tv_approval_applied.setVisibility(View.GONE);
                    tv_approval_pass.setVisibility(View.GONE);
                    sale_save.setBackgroundResource(R.color.color_00A6F5);
                }
            } else if ("underReview".equals(detailModel.orderDetailVo.getState())) {
                sale_save.setVisibility(View.GONE);
                ll_delete.setVisibility(View.GONE);
                ivOverGetPut.setVisibility(View.GONE);
                tv_create_return.setVisibility(View.GONE);
                tvSwitchText.setVisibility(View.GONE);
                tvCreateProcess.setVisibility(View.GONE);
                if (detailModel.isHasCreatePermission && detailModel.isHasApprovalPermission) {
                    ll_approval_cancel.setVisibility(View.VISIBLE);
                    view_cancel_line.setVisibility(View.VISIBLE);
                    tv_approve_refuse.setVisibility(View.VISIBLE);
                    tv_approve_pass.setVisibility(View.VISIBLE);
                } else if (detailModel.isHasCreatePermission) {
                    ll_approval_cancel.setVisibility(View.VISIBLE);
                    view_cancel_line.setVisibility(View.VISIBLE);
                    // Integer division of the screen width: on a 1080-pixel screen the create-only
                    // row gives cancel and copy 540 pixels each; approve-only gives copy 360, and
                    // no permission gives copy the full 1080.
                    ll_approval_cancel.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(mActivity) / 2, ViewGroup.LayoutParams.MATCH_PARENT));
                    ll_copy.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(mActivity) / 2, ViewGroup.LayoutParams.MATCH_PARENT));
                } else if (detailModel.isHasApprovalPermission) {
                    tv_approve_refuse.setVisibility(View.VISIBLE);
                    tv_approve_pass.setVisibility(View.VISIBLE);
                    ll_copy.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(mActivity) / 3, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    ll_copy.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(mActivity), ViewGroup.LayoutParams.MATCH_PARENT));
                }
            } else if ("approval".equals(detailModel.orderDetailVo.getState())) {
                ll_delete.setVisibility(View.GONE);
                ll_approval_nullify.setVisibility(View.VISIBLE);
                view_nullify_line.setVisibility(View.VISIBLE);
            } else if ("disuse".equals(detailModel.orderDetailVo.getState())) {
                sale_save.setVisibility(View.GONE);
                ivOverGetPut.setVisibility(View.GONE);
                tv_create_return.setVisibility(View.GONE);
                tvSwitchText.setVisibility(View.GONE);
                tvCreateProcess.setVisibility(View.GONE);
                ll_delete.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(mActivity) / 2, ViewGroup.LayoutParams.MATCH_PARENT));
                ll_copy.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(mActivity) / 2, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * Used only for OCR and cloud-shop sales orders, and only when isOpenApproval accepts them.
     * With both permissions, the submit and review buttons both show, save gets the outlined
     * style, and all four texts shrink to 11sp. With create only, just submit shows. With neither,
     * both hide and save returns to the filled style with white text.
     */
    public void updatePassApprovalButtons() {
        if (detailModel.orderProductFlags.isOpenApproval(detailModel.orderType, detailModel.orderDetailVo.getState(), detailModel.isNewOrder, detailModel.isCloudFlag || detailModel.isOCRFlag)) {
            if (detailModel.isHasCreatePermission && detailModel.isHasApprovalPermission) {
                tv_approval_pass_applied.setVisibility(View.VISIBLE);
                tv_approval_pass_review.setVisibility(View.VISIBLE);
                tv_approval_pass_applied.setBackgroundResource(R.drawable.button_green_corners_shape);
                tv_approval_pass_review.setBackgroundResource(R.drawable.green_corners_shape);
                tv_approval_pass_applied.setTextColor(mActivity.getResources().getColor(R.color.color_00A6F5));
                tv_approval_pass_review.setTextColor(mActivity.getResources().getColor(R.color.white));
                tvCommonSave.setTextColor(mActivity.getResources().getColor(R.color.color_00A6F5));
                tvCommonSave.setBackgroundResource(R.drawable.button_green_corners_shape);

                tvCommonCancel.setTextSize(11f);
                tvCommonSave.setTextSize(11f);
                tv_approval_pass_applied.setTextSize(11f);
                tv_approval_pass_review.setTextSize(11f);

                // Cloud-shop orders replace the default labels with the receive-specific submit
                // and review texts.
                if (detailModel.isCloudFlag) {
                    tv_approval_pass_applied.setText(mActivity.getResources().getString(R.string.str_receive_applied));
                    tv_approval_pass_review.setText(mActivity.getResources().getString(R.string.str_receive_review));
                }
            } else if (detailModel.isHasCreatePermission) {
                tv_approval_pass_applied.setVisibility(View.VISIBLE);
                tv_approval_pass_applied.setBackgroundResource(R.drawable.green_corners_shape);
                tv_approval_pass_applied.setTextColor(mActivity.getResources().getColor(R.color.white));
                tvCommonSave.setTextColor(mActivity.getResources().getColor(R.color.color_00A6F5));
                tvCommonSave.setBackgroundResource(R.drawable.button_green_corners_shape);
                if (detailModel.isCloudFlag) {
                    tv_approval_pass_applied.setText(mActivity.getResources().getString(R.string.str_receive_applied));
                }
                tv_approval_pass_review.setVisibility(View.GONE);
            } else {
                tv_approval_pass_applied.setVisibility(View.GONE);
                tv_approval_pass_review.setVisibility(View.GONE);
                tvCommonSave.setTextColor(mActivity.getResources().getColor(R.color.white));
                tvCommonSave.setBackgroundResource(R.drawable.green_corners_shape);
            }

        }
    }

    /**
     * Actions handed to BillRelatedListener.onBottomAction; salesPurchaseDeleteOrder also carries
     * a suffix string, either "/false", "" or a slash plus the dialog content.
     */
    public enum REQUEST_ACTION {
        cloudShopOrderReject,
        cloudShopOrderAccept,
        cloudShopOrderApplyAccept,
        cloudShopOrderPassAccept,
        saveWait,
        onCancel,
        postData,
        salesPurchaseDeleteOrder,
        salesPurchaseCopyAddOrder,
        salesPurchaseOneKeyReceive,
        salesPurchaseCreateProcess,
        salesCreatePurchase,
        purchaseContinuePurchase,
        salesPurchaseSave,
        salesWaitPrint,
        salesCreateWaitPrint,
        salesWaitSave,
        salesWaitSaveSales,
        ocrReject,
        ocrPass,
        ocrPassApprovalApply,
        ocrPassApprovalPass,
        deliveryReceiveDelete,
        deliveryReceiveSave,
        purchaseCreatePurchaseReturn,
        salesCreateSalesReturn,
        createNewOrder,
        createNewPurchaseOrder,
        salesCreatePurchaseApply,
        saveAndPay,
        saveWaitAndPay,
        purchaseApplyContinuePurchase,
        updateApply,
        updatePass,
        approvalPass,
        approvalRefuse,
        approvalDisuse,
        approvalCancel
    }

    /**
     * Supplies the base class with a tag string equal to this class's simple name.
     */
    @Override
    protected String initBindViewTAG() {
        return "SalesPurchaseDetailBottomOperateVBinding";
    }
}
