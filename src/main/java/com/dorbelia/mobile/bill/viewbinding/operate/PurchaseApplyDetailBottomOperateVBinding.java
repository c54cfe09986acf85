/*
 * Drives the bottom action bar of a purchase-apply order detail screen. It picks which button
 * group, icons and labels to show from the order in BillDetailModel, and turns taps into
 * REQUEST_ACTION values sent to a PurchaseBottomListener. The constructor runs initView, which
 * hides the root; initData later lays out the buttons and only then shows the root. Every tap
 * passes through onViewClicked, which drops repeated, too-early or forbidden taps before calling
 * one handler per button. Whether PrintDataManager reports the main branch decides both the labels
 * at layout time and the actions at tap time.
 */
package com.dorbelia.mobile.bill.viewbinding.operate;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.handler.request.PurchaseBottomListener;
import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.mobile.bill.callback.BillLoadView;
import com.dorbelia.mobile.bill.helper.OrderUnitHelper;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.payreceive.ui.widget.ForbiddenFrameView;
import com.dorbelia.mobile.utility.DoubleClickGuard;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

public class PurchaseApplyDetailBottomOperateVBinding extends BaseBillView
        implements BillLoadView {

    @BindView(R.id.overgetput)
    ImageView ivOverGetPut;
    @BindView(R.id.ll_common_operate)
    LinearLayout ll_common_operate;
    @BindView(R.id.tv_common_cancel)
    TextView tv_common_cancel;
    @BindView(R.id.tv_common_save)
    TextView tv_common_save;

    @BindView(R.id.ll_normal)
    LinearLayout ll_normal;
    @BindView(R.id.copyadd)
    ImageView ivCopyAdd;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.switchText)
    TextView tvSwitchText;
    @BindView(R.id.sale_save)
    TextView sale_save;

    @BindView(R.id.view_delete_line)
    View view_delete_line;
    @BindView(R.id.view_copy_line)
    View view_copy_line;
    @BindView(R.id.tv_create_return)
    TextView tv_create_return;
    @BindView(R.id.tv_create_process)
    TextView tv_create_process;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.ll_copy)
    LinearLayout ll_copy;

    /**
     * Looked up from the activity in initView, not through the view binding.
     */
    ForbiddenFrameView forbiddenFrameView;

    protected boolean forbidDuringInit = false;
    /**
     * Asked with each tapped view id whether the tap repeats an earlier one; a yes ends
     * onViewClicked.
     */
    DoubleClickGuard clickDebouncer = DoubleClickGuard.create();
    protected int currentStatus = -1;

    /**
     * Shared order state, read both when laying out buttons and when a tap is handled, so changes
     * to it affect later decisions.
     */
    BillDetailModel detailModel;
    /**
     * Receiver of every action; when null, onViewClicked ignores all taps.
     */
    PurchaseBottomListener actionHandler;

    /**
     * Protected so callers go through create; initView runs here, so the root is hidden as soon as
     * the object exists.
     */
    protected PurchaseApplyDetailBottomOperateVBinding(Activity mActivity, PurchaseBottomListener customAction, BillDetailModel detailModel) {
        super(mActivity);
        this.detailModel = detailModel;
        this.actionHandler = customAction;
        initView();
    }

    public static PurchaseApplyDetailBottomOperateVBinding create(Activity mActivity, PurchaseBottomListener customAction, BillDetailModel detailModel) {
        return new PurchaseApplyDetailBottomOperateVBinding(mActivity, customAction, detailModel);
    }

    //取消
    private void onCancelClick() {
        LogUtils.logTaggedEvent(TAG, ">>> click tv_common_cancel");
        // The same button means discard on a new order and reject on an existing one, matching the
        // labels set in updateBottomOperateView.
        if (detailModel.isNewOrder) {
            actionHandler.onPurchaseBottomAction(REQUEST_ACTION.onCancel);
        } else {
            // Reject is sent only when checkPermission passes; on failure nothing is sent.
            if (!checkPermission(true)) {
                return;
            }
            actionHandler.onPurchaseBottomAction(REQUEST_ACTION.purchaseApplyOrderReject);
        }
    }

    //保存
    private void onSaveClick() {
        LogUtils.logTaggedEvent(TAG, ">>> click tv_common_save");
        // Save posts a new order, or accepts an existing one after the same permission check used
        // by cancel.
        if (detailModel.isNewOrder) {
            actionHandler.onPurchaseBottomAction(PurchaseApplyDetailBottomOperateVBinding.REQUEST_ACTION.postData);
        } else {
            if (!checkPermission(true)) {
                return;
            }
            actionHandler.onPurchaseBottomAction(PurchaseApplyDetailBottomOperateVBinding.REQUEST_ACTION.purchaseApplyOrderAccept);
        }
    }

    //复制
    private void onCopyAddClick(){
        actionHandler.onPurchaseBottomAction(REQUEST_ACTION.purchaseApplyCopyAddOrder);
    }

    //删除
    private void onDeleteClick() {
        actionHandler.onPurchaseBottomAction(PurchaseApplyDetailBottomOperateVBinding.REQUEST_ACTION.purchaseApplyDeleteOrder);
    }

    //一键入库
    private void onOneKeyReceiveClick() {
        actionHandler.onPurchaseBottomAction(REQUEST_ACTION.purchaseApplyOneKeyReceive);
    }

    //暂存
    private void onSaveDraftClick() {
        actionHandler.onPurchaseBottomAction(REQUEST_ACTION.purchaseApplySave);
    }

    /**
     * Asks OrderPermissionHelper whether the current user may change this order, passing the
     * creator, the order type and the branch id from simpleBranchVO; both cancel and save call it
     * with true.
     */
    private boolean checkPermission(boolean whetherBeReject) {
        return OrderPermissionHelper.canUpdateOrderWithStatus(mActivity, detailModel.orderDetailVo.getCreateBy(), detailModel.orderType, whetherBeReject,
                detailModel.orderDetailVo.simpleBranchVO.getBranchId(), false);
    }

    /**
     * Chooses one of four layouts. A new order gets the cancel/save bar. An existing main-branch
     * order in waitReceive status gets the same bar relabelled reject/accept. Other main-branch
     * orders get the normal bar without copy and delete. Orders at any other branch get the normal
     * bar with the over-get icon.
     */
    private void updateBottomOperateView() {
        if (detailModel.isNewOrder) {
            ll_common_operate.setVisibility(View.VISIBLE);
            ll_normal.setVisibility(View.GONE);
        }else {
            // Setup shared by every existing order, applied before the branch-specific choice
            // below.
            tv_create_process.setVisibility(View.GONE);
            tv_create_return.setVisibility(View.GONE);
            sale_save.setText(getString(R.string.save));
            ivCopyAdd.setImageResource(R.mipmap.v26_icon_order_sale_info_s1);
            if(PrintDataManager.getInstance().isMainBranch()){//中心门店
                if("waitReceive".equals(detailModel.orderDetailVo.getOrderApplyStatus())){//待收货状态显示拒绝/接受
                    ll_common_operate.setVisibility(View.VISIBLE);
                    ll_normal.setVisibility(View.GONE);
                    tv_common_cancel.setText(mActivity.getString(R.string.cloud_shop_reject));
                    tv_common_save.setText(mActivity.getString(R.string.cloud_shop_accept));
                }else {
                    ll_normal.setVisibility(View.VISIBLE);
                    ll_common_operate.setVisibility(View.GONE);
                    ll_copy.setVisibility(View.GONE);
                    ll_delete.setVisibility(View.GONE);
                    view_delete_line.setVisibility(View.GONE);
                    view_copy_line.setVisibility(View.GONE);
                    ivOverGetPut.setImageResource(R.mipmap.v26_icon_order_over_put);
                    //创建门店采购订单
                    if (OrderPermissionHelper.canCreateBranchOrder(mActivity, "purchase", false, detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                        // Shown only when the purchase permission check for the simpleBranchVO
                        // branch passes; a tap then sends purchaseApplyCreatePurchase.
                        tvSwitchText.setVisibility(View.VISIBLE);
                        tvSwitchText.setText(getString(R.string.create_purchase_order));
                    } else {
                        tvSwitchText.setVisibility(View.GONE);
                    }
                }
            }else {//普通门店
                ll_normal.setVisibility(View.VISIBLE);
                ll_common_operate.setVisibility(View.GONE);
                tvSwitchText.setVisibility(View.GONE);
                ivOverGetPut.setImageResource(R.mipmap.v26_icon_order_over_get);
                //采购申请单, 普通门店, 展示“继续采购”按钮
                //两个条件: 有权限 && 关联销售订单
                if(OrderPermissionHelper.canCreateBranchOrder(mActivity, "purchaseApply", false, detailModel.orderDetailVo.getBranchId()) &&
                        ParseUtils.unboxLong(detailModel.orderDetailVo.getSalesOrderId()) > 0){
                    // Both checks must hold: for example, permission granted but a sales order id
                    // of 0 keeps the button hidden. This check uses orderDetailVo's own branch id,
                    // not simpleBranchVO's.
                    tvSwitchText.setVisibility(View.VISIBLE);
                    tvSwitchText.setText(getString(R.string.go_on_purchase_apply));
                }else{
                    tvSwitchText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reads the branch state again at tap time, so the action pairs with the label that
     * updateBottomOperateView chose for the same state.
     */
    private void onSwitchTextClick () {
        if(PrintDataManager.getInstance().isMainBranch()){//中心门店状态
            actionHandler.onPurchaseBottomAction(REQUEST_ACTION.purchaseApplyCreatePurchase);
        }else{//普通门店
            actionHandler.onPurchaseBottomAction(REQUEST_ACTION.createPurchaseApply);
        }
    }

    @Override
    public void refresh() {
        // Confirming finishes the activity; declining only dismisses the dialog and keeps the
        // screen; setCancelable(false) keeps it open until one of the two is chosen.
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

    @Override
    protected int getBindViewID() {
        return R.id.purchase_apply_detail_bottom_operate;
    }

    @Override
    public void initData() {
        super.initData();
        // Buttons are arranged before the root is made visible, so it appears with the layout
        // already chosen.
        updateBottomOperateView();
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        super.initView();
        // Stays hidden until initData has chosen the buttons.
        rootView.setVisibility(View.GONE);
        forbiddenFrameView = (ForbiddenFrameView) mActivity.findViewById(R.id.id_ForbiddenFrameView);
    }

    @Override
    public void setForbidClick(boolean forbidClick) {
        super.setForbidClick(forbidClick);
    }

    @OnClick({R.id.tv_common_cancel, R.id.tv_common_save, R.id.delete, R.id.copyadd, R.id.overgetput,
            R.id.switchText, R.id.sale_save})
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
        // For example, a tap 500 ms after viewCreateTimte is only logged and dropped; one at 800
        // ms or later passes this gate.
        if (System.currentTimeMillis() - viewCreateTimte < 800) {
            LogUtils.logInfo(">>>onViewClicked error page'init too short.");
            return;
        }
        if (forbidClick) {
            LogUtils.logInfo(">>>forbidScan .... view forbidClick");
            return;
        }
        if (viewid == R.id.tv_common_cancel) {
            onCancelClick();
        } else if (viewid == R.id.tv_common_save) {
            onSaveClick();
        } else if (viewid ==R.id.delete) {
            // Delete and the switch text are refused when checkNotReadOnly fails on the
            // parallel-unit read-only flag; copy, one-key receive and draft save skip this check.
            if (!OrderUnitHelper.checkNotReadOnly(mActivity, detailModel.orderDetailVo.isParallelUnitReadonlyFlag())) {
                return;
            }
            onDeleteClick();
        } else if (viewid ==R.id.copyadd) {
            onCopyAddClick();
        } else if (viewid ==R.id.overgetput) {
            onOneKeyReceiveClick();
        } else if (viewid ==R.id.switchText) {
            if (!OrderUnitHelper.checkNotReadOnly(mActivity, detailModel.orderDetailVo.isParallelUnitReadonlyFlag())) {
                return;
            }
            onSwitchTextClick();
        } else if (viewid ==R.id.sale_save) {
            onSaveDraftClick();
        }
    }

    /**
     * Each value is sent by exactly one click handler above, through onPurchaseBottomAction.
     */
    public enum REQUEST_ACTION {
        onCancel,postData,purchaseApplyOrderReject,purchaseApplyOrderAccept,purchaseApplyDeleteOrder,
        purchaseApplyCopyAddOrder,purchaseApplyOneKeyReceive,purchaseApplyCreatePurchase,purchaseApplySave,createPurchaseApply
    }

    @Override
    protected String initBindViewTAG() {
        return "PurchaseApplyDetailBottomOperateVBinding";
    }

}
