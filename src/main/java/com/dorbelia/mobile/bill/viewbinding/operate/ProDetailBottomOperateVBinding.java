/*
 * Bottom action bar of a processing-order detail screen. The constructor runs initView, which
 * hides the bar and finds the ForbiddenFrameView. initData then picks one button group from
 * billModel and shows the bar, so the bar stays hidden until initData runs. Each tap passes
 * general guards and then per-button checks before it is forwarded to the ProcessCalcListener as a
 * REQUEST_ACTION value. refresh does not rebuild the buttons; it shows a confirmation dialog that
 * can finish the activity.
 */
package com.dorbelia.mobile.bill.viewbinding.operate;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.mobile.bill.callback.BillLoadView;
import com.dorbelia.mobile.bill.handler.request.ProcessCalcListener;
import com.dorbelia.mobile.bill.helper.OrderUnitHelper;
import com.dorbelia.mobile.bill.helper.PostDetailBuilder;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.frame.business.util.BillingPeriodHelper;
import com.dorbelia.mobile.payreceive.ui.widget.ForbiddenFrameView;
import com.dorbelia.mobile.utility.DoubleClickGuard;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

public class ProDetailBottomOperateVBinding extends BaseBillView implements BillLoadView {

    @BindView(R.id.pro_detail_bottom_operate)
    LinearLayout proDetailBottomOperate;


    @BindView(R.id.tv_common_cancel)
    TextView tvCommonCancel;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;
    @BindView(R.id.ll_normal_operate)
    LinearLayout llNormalOperate;

    @BindView(R.id.iv_update_delete)
    ImageView ivUpdateDelete;
    @BindView(R.id.iv_update_coppyadd)
    ImageView ivUpdateCoppyadd;
    @BindView(R.id.tv_update_save)
    TextView tvUpdateSave;
    @BindView(R.id.ll_update_operate)
    LinearLayout llUpdateOperate;

    @BindView(R.id.iv_over_get)
    ImageView ivOverGet;
    @BindView(R.id.iv_process_delete)
    ImageView ivProcessDelete;
    @BindView(R.id.iv_process_copyadd)
    ImageView ivProcessCopyadd;
    @BindView(R.id.iv_process_over_get)
    ImageView ivProcessOverGet;
    @BindView(R.id.iv_process_continue)
    TextView ivProcessContinue;
    @BindView(R.id.ll_continue_operate)
    LinearLayout llContinueOperate;
    @BindView(R.id.tv_continue_save)
    TextView tvContinueSave;

    @BindView(R.id.iv_create_process)
    TextView iv_create_process;  // 创建加工单
    @BindView(R.id.tv_create_process)
    TextView tv_create_process;  // 创建加工单
    ForbiddenFrameView forbiddenFrameView;

    protected boolean forbidClickFlag = false;

    /**
     * Tracks taps by view id so that onViewClicked can drop repeated clicks.
     */
    DoubleClickGuard clickFilter = DoubleClickGuard.create();
    BillDetailModel billModel;
    ProcessCalcListener actionListener;

    /**
     * Values forwarded to ProcessCalcListener.onProcessBottomAction, whose receiver performs each
     * action.
     */
    public enum REQUEST_ACTION {
        onCancel,
        postData,
        print,
        createOrder,
        updateOrder,
        deleteOrder,
        continueProcess,
        copyOrder,
        oneKeyReceive,
        createProcess
    }

    /**
     * initView runs inside the constructor, so a subclass override of initView executes before
     * that subclass's own field initializers.
     */
    protected ProDetailBottomOperateVBinding(Activity act,  ProcessCalcListener billAction, BillDetailModel detailView) {
        super(act);
        billModel = detailView;
        actionListener = billAction;
        this.initView();
    }

    public static ProDetailBottomOperateVBinding create(Activity act,  ProcessCalcListener billAction,
                                                        BillDetailModel detailView){
        return new ProDetailBottomOperateVBinding(act,  billAction,detailView);

    }


    /**
     * 确认弹窗
     */
    @Override
    public void refresh() {
        // Because the dialog is not cancelable, the back key does not close it. Confirming
        // finishes the activity, and declining only dismisses the dialog.
        CustomTipDialog dialog = new CustomTipDialog(mActivity);
        dialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog conformDialog, boolean isConfirm, String remarks) {
                if (isConfirm) {
                    mActivity.finish();
                } else {
                    conformDialog.dismiss();
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentAndGravity(getString(R.string.info_sure_save));
    }


    /*
     * 是否存在未完全交货的明细
     * */
    protected boolean hasFullyDelivered() {
        // Returns true as soon as one inbound detail has a displayed delivered quantity whose
        // absolute value is below that of its use quantity; compareTo returning -1 means less
        // than. For example, delivered -3 and use 5 compare as 3 against 5, which gives true. A
        // null or empty detail list gives false.
        if (!SerializeUtils.isEmpty(billModel.orderDetailVo.getInDetails())) {
            for (OrderDetailVO detailVO : billModel.orderDetailVo.getInDetails()) {
                if (detailVO.getDisplayDeldQty().abs().compareTo(detailVO.getLocalUseQty().abs()) == -1) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Exactly one group ends up visible. New orders get the normal cancel/save group. Existing
     * orders with a positive relatedOrderId or parentProcessId get the continue group, and any
     * other existing order gets the update group. For example, relatedOrderId 0 with
     * parentProcessId 12 selects the continue group, and a null id counts as absent.
     */
    public void updateOperateButtons() {
        // Section1:根据新增、查看状态决定按钮展示
        if (billModel.isNewOrder) {   // 新增加工单
            llNormalOperate.setVisibility(View.VISIBLE);
            llContinueOperate.setVisibility(View.GONE);
            llUpdateOperate.setVisibility(View.GONE);
        } else {
            llNormalOperate.setVisibility(View.GONE);
            if ((billModel.orderDetailVo.getRelatedOrderId() != null && billModel.orderDetailVo.getRelatedOrderId() > 0) ||
                    (billModel.orderDetailVo.getParentProcessId() != null && billModel.orderDetailVo.getParentProcessId() > 0)) {
                llContinueOperate.setVisibility(View.VISIBLE);
                llUpdateOperate.setVisibility(View.GONE);
            } else { // 加工单查看 主单
                llContinueOperate.setVisibility(View.GONE);
                llUpdateOperate.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getBindViewID() {
        return R.id.pro_detail_bottom_operate;
    }

    @Override
    public void initData() {
        super.initData();

        this.updateOperateButtons();

        // The bar is shown only after updateOperateButtons has chosen the group.
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        super.initView();

        rootView.setVisibility(View.GONE);
        forbiddenFrameView = (ForbiddenFrameView) mActivity.findViewById(R.id.id_ForbiddenFrameView);
    }


    /**
     * 底部操作
     */
    @OnClick({R.id.tv_common_cancel, R.id.tv_common_save, R.id.iv_update_delete, R.id.iv_update_coppyadd,
            R.id.iv_over_get, R.id.tv_update_save,
            R.id.iv_process_delete, R.id.iv_process_copyadd, R.id.iv_process_over_get, R.id.iv_process_continue,
            R.id.tv_continue_save, R.id.iv_create_process, R.id.tv_create_process})
    public void onViewClicked(View view) {
        // These guards run in order, and any one of them ends the tap with at most a log line.
        // They cover a missing listener, a repeat of the same view, a tap less than 800 ms after
        // viewCreateTimte, and forbidClick being set.
        if (actionListener == null) {
            return;
        }

        if (clickFilter.isRepeatClick(view.getId())) {
            return;
        }

        if (System.currentTimeMillis() - viewCreateTimte < 800) {
            LogUtils.logDebug(">>>onViewClicked error page'init too short.");
            return;
        }

        if (forbidClick) {
            LogUtils.logDebug(">>>forbidScan .... view forbidClick");
            return;
        }

        int temp = view.getId();
        if (temp == R.id.tv_common_cancel) {  // X 返回
            LogUtils.logTaggedEvent(TAG, ">>> click tv_common_cancel");
            actionListener.onProcessBottomAction(REQUEST_ACTION.onCancel);

        } else if (temp == R.id.tv_common_save) {  // √确认
            LogUtils.logTaggedEvent(TAG, ">>> click tv_common_save");
            // For a "process" order with isMaWmsHouseFlag and out-warehouse details, createOrder
            // is sent only from the asynchronous billing-period callback, and only when it reports
            // false. For other orders it is sent at once.
            if (billModel.orderProductFlags.isMaWmsHouseFlag() && "process".equals(billModel.orderType)
                    && PostDetailBuilder.hasOutWhDetails(billModel)) {
                BillingPeriodHelper.checkBillingPeriod(new Observer<Boolean>() {
                                                           @Override
                                                           public void onChanged(Boolean billingPeriod) {
                    if (!billingPeriod) {
                        actionListener.onProcessBottomAction(REQUEST_ACTION.createOrder);
                    }
                }
                                                       },
                        getActivity());
            } else {
                actionListener.onProcessBottomAction(REQUEST_ACTION.createOrder);
            }
        } else if (temp == R.id.iv_update_delete) {  //加工单查看 主订单 删除按钮
            if (!OrderUnitHelper.checkNotReadOnly(mActivity, billModel.orderDetailVo.isParallelUnitReadonlyFlag())) {
                return;
            }
            actionListener.onProcessBottomAction(REQUEST_ACTION.deleteOrder);

        } else if (temp == R.id.iv_update_coppyadd) {  //加工单查看 主订单 复制按钮
            actionListener.onProcessBottomAction(REQUEST_ACTION.copyOrder);

        } else if (temp == R.id.iv_over_get || temp == R.id.iv_process_over_get) {  //加工单查看 主订单 一键领用
            // One-key receive is refused for a non-empty roleName when RoleManager reports
            // isEqualsTouZi. It is also refused for a read-only parallel unit, and when
            // hasFullyDelivered finds no detail left to receive.
            if (!TextUtils.isEmpty(billModel.roleName) && RoleManager.getInstance().isEqualsTouZi()) {
                showToast(getString(R.string.no_this_permission));
                return;
            }
            if (!OrderUnitHelper.checkNotReadOnly(mActivity, billModel.orderDetailVo.isParallelUnitReadonlyFlag())) {
                return;
            }
            if (!hasFullyDelivered()) { //判断是否全部交货
                showToast(getString(R.string.all_receiving_not_repeat));
                return;
            }
            actionListener.onProcessBottomAction(REQUEST_ACTION.oneKeyReceive);

        } else if (temp == R.id.tv_update_save) { //加工单查看 主订单 保存按钮
            actionListener.onProcessBottomAction(REQUEST_ACTION.updateOrder);

        } else if (temp == R.id.iv_process_delete) { //加工单查看 加工单 删除按钮
            actionListener.onProcessBottomAction(REQUEST_ACTION.deleteOrder);

        } else if (temp == R.id.iv_process_copyadd) { //加工单查看 加工单 复制按钮
            // Copying is refused when the owner's SN manager flag is on and composite processing
            // is off.
            if (billModel.ownerVO.getOwnerBizVO().isSnManagerFlag() && !billModel.ownerVO.getOwnerBizVO().isCompositeProcessingFlag()) {
                showToast(getString(R.string.tip_no_copy));
                return;
            }
            actionListener.onProcessBottomAction(REQUEST_ACTION.copyOrder);
        } else if (temp == R.id.iv_process_continue) { // 加工单查看 加工单 继续加工
            // Continuing requires branch permission, a unit that is not parallel read-only, and an
            // order that is not read-only. Here the branch check runs first, while the
            // create-process case runs it last, so that order decides which refusal the user sees
            // when several apply.
            if (!OrderPermissionHelper.canCreateBranchOrder(mActivity, billModel.orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                return;
            }
            if (!OrderUnitHelper.checkNotReadOnly(mActivity, billModel.orderDetailVo.isParallelUnitReadonlyFlag())) {
                return;
            }
            if (billModel.orderDetailVo.isReadonlyFlag()) {
                showToast(getString(R.string.order_read_only_process));
                return;
            }
            actionListener.onProcessBottomAction(REQUEST_ACTION.continueProcess);

        } else if (temp == R.id.tv_continue_save) {  //加工单查看 加工单 保存按钮
            actionListener.onProcessBottomAction(REQUEST_ACTION.updateOrder);
        } else if (temp == R.id.iv_create_process || temp == R.id.tv_create_process) { //创建加工单
            if (!OrderUnitHelper.checkNotReadOnly(mActivity, billModel.orderDetailVo.isParallelUnitReadonlyFlag())) {
                return;
            }
            if (billModel.orderDetailVo.isReadonlyFlag()) { // 只读
                showToast(getString(R.string.order_read_only_process));
                return;
            }
            if (!OrderPermissionHelper.canCreateBranchOrder(mActivity, billModel.orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                return;
            }
            actionListener.onProcessBottomAction(REQUEST_ACTION.createProcess);
        }
    }


    @Override
    protected String initBindViewTAG() {
        return "ProDetailBottomOperateVBinding";
    }
}
