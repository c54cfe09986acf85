/*
 * Drives the bottom bar of a sales-refund or purchase-refund detail screen and turns taps into
 * REQUEST_ACTION values for a RefundBottomListener. Construction hides the root. initData then
 * swaps in the return bar for existing orders of either refund type, decides whether the
 * create-purchase-return button stays, and shows the root. onViewClicked applies repeat,
 * startup-delay and forbidClick gates, then per-button checks on BillDetailModel that may toast
 * and stop. Saving a qualifying new purchase refund first waits for an asynchronous billing-period
 * check.
 */
package com.dorbelia.mobile.bill.viewbinding.operate;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.handler.request.RefundBottomListener;
import com.dorbelia.mobile.bill.helper.PostDetailBuilder;
import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.mobile.bill.callback.BillLoadView;
import com.dorbelia.mobile.bill.helper.OrderUnitHelper;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.frame.business.util.BillingPeriodHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.payreceive.ui.widget.ForbiddenFrameView;
import com.dorbelia.mobile.utility.DoubleClickGuard;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

public class RefundDetailBottomOperateVBinding extends BaseBillView
        implements BillLoadView {

    @BindView(R.id.ll_return_bottom_operate)
    LinearLayout ll_return_bottom_operate;
    @BindView(R.id.tv_create_purchase_return)
    TextView tvCreatePurchaseReturn;   //生成进货退货单
    @BindView(R.id.ll_common_operate)
    LinearLayout llNormalOperate;

    /**
     * Looked up from the activity in initView, not through the view binding.
     */
    ForbiddenFrameView forbiddenFrameView;

    /**
     * Asked with each tapped view id whether the tap repeats an earlier one; a yes ends
     * onViewClicked.
     */
    DoubleClickGuard clickDebouncer = DoubleClickGuard.create();

    BillDetailModel detailModel;
    /**
     * Receiver of every action; when null, onViewClicked ignores all taps.
     */
    RefundBottomListener actionHandler;


    protected RefundDetailBottomOperateVBinding(Activity mActivity, RefundBottomListener customAction, BillDetailModel detailModel) {
        super(mActivity);
        this.detailModel = detailModel;
        this.actionHandler = customAction;
        initView();
    }

    public static RefundDetailBottomOperateVBinding create(Activity mActivity, RefundBottomListener customAction, BillDetailModel detailModel) {
        return new RefundDetailBottomOperateVBinding(mActivity, customAction, detailModel);
    }

    /**
     * The return bar replaces the common bar. The create-purchase-return button is hidden if
     * purchaseRefund permission is missing, if the order is itself a purchaseRefund, or if the
     * branch has value-added service and is not the main branch. Any one suffices; for example, a
     * main branch with permission viewing a salesRefund keeps it.
     */
    private void showReturnBottomOperate() {
        llNormalOperate.setVisibility(View.GONE);
        ll_return_bottom_operate.setVisibility(View.VISIBLE);
        if (!OrderPermissionHelper.canCreateBranchOrder(mActivity, "purchaseRefund", false, detailModel.orderDetailVo.simpleBranchVO.getBranchId())
                ||detailModel.orderType.equals("purchaseRefund")
                || (PrintDataManager.getInstance().hasBranchValueAdded() && !PrintDataManager.getInstance().isMainBranch())) {
            tvCreatePurchaseReturn.setVisibility(View.GONE); // 隐藏生成进货退货单
        }
    }

    @Override
    public void refresh() {
        // Confirming finishes the activity; declining only dismisses the dialog;
        // setCancelable(false) keeps it open until one of the two is chosen.
        CustomTipDialog customTipDialog = new CustomTipDialog(mActivity);
        customTipDialog.setConfirmListener((dialog, ok, content) -> {
            if (ok) {
                mActivity.finish();
            } else {
                dialog.dismiss();
            }
        });
        customTipDialog.setCancelable(false);
        customTipDialog.show();
        customTipDialog.setContentAndGravity(getString(R.string.info_sure_save));
    }

    public void updateBottomOperate() {
        if (!detailModel.isNewOrder) {   // 仅仅数据不为新的才展现操作按钮
            // Both refund types get the same return bar; any other order type leaves the layout as
            // it is.
            switch (detailModel.orderType) {
                case "salesRefund":
                    showReturnBottomOperate();
                    break;
                case "purchaseRefund":
                    showReturnBottomOperate();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getBindViewID() {
        return R.id.refund_detail_bottom_operate;
    }

    @Override
    public void initData() {
        super.initData();
        updateBottomOperate();
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        super.initView();
        // Stays hidden until initData has arranged the bar.
        rootView.setVisibility(View.GONE);
        forbiddenFrameView = (ForbiddenFrameView) mActivity.
                findViewById(R.id.id_ForbiddenFrameView);
    }

    @OnClick({R.id.tv_common_cancel, R.id.tv_common_save, R.id.ll_delete, R.id.ll_sale_return_copyadd
            , R.id.tv_create_purchase_return, R.id.tv_save_2})
    public void onViewClicked(View view) {
        // Gates run in order: missing handler, repeat tap, less than 800 ms since viewCreateTimte,
        // then forbidClick; any one of them drops the tap.
        if (actionHandler == null) {
            return;
        }
        int viewid = view.getId();
        if (clickDebouncer.isRepeatClick(viewid)) {
            return;
        }
        if (System.currentTimeMillis() - viewCreateTimte < 800) {
            LogUtils.logInfo(">>>onViewClicked error page'init too short.");
            return;
        }
        if (forbidClick) {
            LogUtils.logInfo(">>>forbidScan .... view forbidClick");
            return;
        }

        if (viewid == R.id.tv_common_cancel) {
            LogUtils.logTaggedEvent(TAG, ">>> click tv_common_cancel");
            actionHandler.onRefundBottomAction(REQUEST_ACTION.onCancel);
        } else if (viewid == R.id.tv_common_save) {
            LogUtils.logTaggedEvent(TAG, ">>> click tv_common_save");
            // 新建进货退货单先经过校验, 结果为 false 才提交
            if (detailModel.orderProductFlags.isMaWmsHouseFlag()
                    && detailModel.isNewOrder
                    && "purchaseRefund".equals(detailModel.orderType)
                    && PostDetailBuilder.hasDeliverableDetails(detailModel)) {
                // The result arrives later in the observer, and the return below keeps the direct
                // post from also running, so postData goes out only when the check reports not
                // forbidden.
                BillingPeriodHelper.checkBillingPeriod(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isForbidden) {
                        if (!isForbidden) {
                            actionHandler.onRefundBottomAction(REQUEST_ACTION.postData);
                        }
                    }
                }, getActivity());
                return;
            }
            // All other saves post immediately, for example a new salesRefund or a purchaseRefund
            // without the warehouse flag.
            actionHandler.onRefundBottomAction(REQUEST_ACTION.postData);
        } else if (viewid == R.id.ll_delete) {//销售退货单与进货退货单 删除
            // Without loaded order detail, delete is refused with a toast before the read-only
            // check, which reads orderDetailVo.
            if (detailModel.orderDetailVo == null) {
                ToastUtils.showShortToast(mActivity, getString(R.string.order_data_no_receive));
                return;
            }
            if (!OrderUnitHelper.checkNotReadOnly(mActivity, detailModel.orderDetailVo.isParallelUnitReadonlyFlag())) {
                return;
            }
            // Delete goes through the two-argument onRefundBottomAction, here with an empty
            // string.
            actionHandler.onRefundBottomAction(REQUEST_ACTION.salesPurchaseReturnDelete, "");
        } else if (viewid == R.id.ll_sale_return_copyadd) {
            // Copy requires the owner's order-cancel flag and a writable order; each failure shows
            // its own toast.
            if (!detailModel.ownerVO.getOwnerBizVO().isOrderCancelFlag()) {
                ToastUtils.showShortToast(mActivity, getString(R.string.refund_close));
                return;
            }
            if (detailModel.orderDetailVo.isReadonlyFlag()) {
                ToastUtils.showShortToast(mActivity, getString(R.string.order_read_only));
                return;
            }
            actionHandler.onRefundBottomAction(REQUEST_ACTION.salesPurchaseReturnCopyAddOrder);
        } else if (viewid == R.id.tv_create_purchase_return) {  //生成进货退货单
            // Checks run in order: order-cancel flag, parallel-unit read-only, read-only flag,
            // then purchaseRefund permission for orderDetailVo's branch with true passed. The
            // first failure stops the tap.
            if (!detailModel.ownerVO.getOwnerBizVO().isOrderCancelFlag()) {
                ToastUtils.showShortToast(mActivity, getString(R.string.refund_close));
                return;
            }
            if (!OrderUnitHelper.checkNotReadOnly(mActivity, detailModel.orderDetailVo.isParallelUnitReadonlyFlag())) {
                return;
            }
            if (detailModel.orderDetailVo.isReadonlyFlag()) {
                ToastUtils.showShortToast(mActivity, getString(R.string.order_read_only_purchase_refund));
                return;
            }
            if (!OrderPermissionHelper.canCreateBranchOrder(mActivity, "purchaseRefund", true, detailModel.orderDetailVo.getBranchId())) {
                return;
            }
            actionHandler.onRefundBottomAction(REQUEST_ACTION.salesReturnCreatePurchaseReturn);
        } else if (viewid == R.id.tv_save_2) {
            actionHandler.onRefundBottomAction(REQUEST_ACTION.salesPurchaseReturnSave);
        }
    }

    /**
     * Each value is sent from exactly one branch of onViewClicked.
     */
    public enum REQUEST_ACTION {
        onCancel, postData, salesPurchaseReturnDelete,
        salesPurchaseReturnCopyAddOrder,
        salesReturnCreatePurchaseReturn,
        salesPurchaseReturnSave
    }

    @Override
    protected String initBindViewTAG() {
        return "RefundDetailBottomOperateVBinding";
    }

}
