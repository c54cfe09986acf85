/*
 * Drives the bottom action bar of a requisition detail screen, which starts hidden and becomes
 * visible once initData has chosen between the new-order bar and the edit bar using
 * billModel.isNewOrder. Each click on one of its five buttons must pass a null-handler check, a
 * per-view repeat-click guard and an 800 ms settle time after view creation. It is then mapped to
 * a REQUEST_ACTION and handed to the BillActionHandler, in some cases only after permission,
 * read-only or asynchronous billing-period checks. refresh() does not reload data; it shows a
 * confirmation dialog that can finish the activity.
 */
package com.dorbelia.mobile.bill.viewbinding.operate;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.handler.request.BillActionHandler;
import com.dorbelia.mobile.bill.helper.PostDetailBuilder;
import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.mobile.bill.callback.BillLoadView;
import com.dorbelia.mobile.bill.helper.OrderUnitHelper;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.frame.business.util.BillingPeriodHelper;
import com.dorbelia.mobile.payreceive.ui.widget.ForbiddenFrameView;
import com.dorbelia.mobile.utility.DoubleClickGuard;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.widget.utils.LogUtils;

/**
 * 创建详情领料单底部操作栏VBinding
 */
public class RequisitionDetailBottomOperateVBinding extends BaseBillView implements BillLoadView {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_sales_return_delete)
    ImageView ivSalesReturnDelete;
    @BindView(R.id.iv_sale_return_coppyadd)
    ImageView ivSaleReturnCoppyadd;
    @BindView(R.id.request_detail_bottom_operate)
    RelativeLayout requisitionDetailBottomOperate;
    @BindView(R.id.ll_edit_bottom)
    LinearLayout llEditBottom;
    @BindView(R.id.ll_normal_bottom)
    LinearLayout llNormalBottom;
    @BindView(R.id.tv_save_2)
    TextView tvSave2;
    ForbiddenFrameView forbiddenFrameView;

    /**
     * One guard per bar instance; isRepeatClick is keyed by the clicked view's id.
     */
    DoubleClickGuard fastClickGuard = DoubleClickGuard.create();
    BillDetailModel billModel;

    BillActionHandler actionHandler;

    /**
     * initView runs at the end of construction, so the bar stays hidden until initData makes it
     * visible.
     */
    protected RequisitionDetailBottomOperateVBinding(Activity activity, BillActionHandler actionHandler, BillDetailModel billModel) {
        super(activity);
        this.billModel = billModel;
        this.actionHandler = actionHandler;
        initView();
    }

    /**
     * Factory that only forwards to the protected constructor; the model and handler are stored as
     * given.
     */
    public static RequisitionDetailBottomOperateVBinding newInstance(Activity activity, BillActionHandler actionHandler, BillDetailModel billModel) {
        RequisitionDetailBottomOperateVBinding mVBinding = new RequisitionDetailBottomOperateVBinding(activity, actionHandler, billModel);
        return mVBinding;
    }

    @Override
    public void refresh() {
        // refresh() reports nothing and reloads nothing; it asks the user to confirm, and a
        // positive answer finishes the whole activity.
        CustomTipDialog dialog = new CustomTipDialog(mActivity);
        dialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog popDialog, boolean ok, String message) {
                // ok=true closes the screen; any other answer only dismisses the dialog and leaves
                // the bill open.
                if (ok) {
                    mActivity.finish();
                } else {
                    popDialog.dismiss();
                }
            }
        });
        // With cancelable off, back and outside taps cannot close the dialog, so the confirm
        // listener is the only way out.
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentAndGravity(getString(R.string.info_sure_save));
    }

    /**
     * Exactly one of the two layouts is visible afterwards: new orders get llNormalBottom,
     * existing orders get llEditBottom.
     */
    public void updateBottomButtons() {
        if (billModel.isNewOrder) {
            llNormalBottom.setVisibility(View.VISIBLE);
            llEditBottom.setVisibility(View.GONE);
        } else {
            llNormalBottom.setVisibility(View.GONE);
            llEditBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getBindViewID() {
        return R.id.requisition_detail_bottom_operate;
    }

    @Override
    protected String initBindViewTAG() {
        return "RequisitionDetailBottomOperateVBinding";
    }

    @Override
    public void initData() {
        super.initData();
        // The buttons are chosen before the root is shown, so the bar never appears with both
        // layouts in their initial state.
        updateBottomButtons();
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        super.initView();
        // Hidden here and shown again only by initData.
        rootView.setVisibility(View.GONE);
        forbiddenFrameView = (ForbiddenFrameView) mActivity.findViewById(R.id.id_ForbiddenFrameView);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_save, R.id.iv_sales_return_delete, R.id.iv_sale_return_coppyadd, R.id.tv_save_2})
    public void onViewClicked(View view) {
        // Without a handler there is nowhere to send actions, so every click is ignored.
        if (actionHandler == null) return;
        if (fastClickGuard.isRepeatClick(view.getId())) {
            return;
        }
        // viewCreateTimte comes from BaseBillView; a click 500 ms after creation gives 500 < 800
        // and is dropped with a log line, while one at 900 ms goes through.
        if ((System.currentTimeMillis() - viewCreateTimte) < 800) {
            LogUtils.logInfo(">>>onViewClicked error page'init too short.");
            return;
        }

        if (view.getId() == R.id.tv_cancel) {
            LogUtils.logTaggedEvent(TAG, ">>> click tv_common_cancel");
            actionHandler.onBottomOperateAction(REQUEST_ACTION.onCancel);
        } else if (view.getId() == R.id.tv_save) {
            LogUtils.logTaggedEvent(TAG, ">>> click tv_common_save");
            // 云仓调拨单先异步校验，结果为false时才创建订单
            if (billModel.orderProductFlags.isMaWmsHouseFlag() && "transfer".equals(billModel.orderType) && PostDetailBuilder.hasWmsStockDetails(billModel)) {
                // Reached only for a WMS-house transfer order that has WMS stock details; any
                // other save creates the order at once in the else branch.
                BillingPeriodHelper.checkBillingPeriod(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isPeriodOut) {
                        // createOrder is sent only when the callback reports false; a true result
                        // ends the save here without sending any action.
                        if (!isPeriodOut) {
                            actionHandler.onBottomOperateAction(REQUEST_ACTION.createOrder);
                        }
                    }
                }, getActivity());
            } else {
                actionHandler.onBottomOperateAction(REQUEST_ACTION.createOrder);
            }
        } else if (view.getId() == R.id.iv_sales_return_delete) {
            // Delete needs both the delete permission for this creator, order type and branch, and
            // a non-read-only parallel unit; either helper returning false stops the click.
            if (!OrderPermissionHelper.canDeleteOrder(mActivity, billModel.createBy, billModel.orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId()))
                return;
            if (!OrderUnitHelper.checkNotReadOnly(mActivity, billModel.orderDetailVo.isParallelUnitReadonlyFlag()))
                return;
            actionHandler.onBottomOperateAction(REQUEST_ACTION.deleteOrder);
        } else if (view.getId() == R.id.iv_sale_return_coppyadd) {
            // When the owner's separate-ware flag is off, copying is refused with a toast before
            // any permission check.
            if (!billModel.ownerVO.getOwnerBizVO().isSeparateWareFlag()) {
                showToast(getString(R.string.allot_close));
                return;
            }
            if (!OrderPermissionHelper.canCreateBranchOrder(mActivity, billModel.orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                return;
            }
            actionHandler.onBottomOperateAction(REQUEST_ACTION.copyOrder);
        } else if (view.getId() == R.id.tv_save_2) {
            // updateOrder is sent only when the permission helper returns true; otherwise nothing
            // is sent.
            if (OrderPermissionHelper.canUpdateOrderWithStatus(mActivity, billModel.createBy, billModel.orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId(), false))
                actionHandler.onBottomOperateAction(REQUEST_ACTION.updateOrder);
        }
    }

    /**
     * Actions passed to BillActionHandler.onBottomOperateAction; each button maps to one value.
     */
    public enum REQUEST_ACTION {
        /*取消按钮*/
        onCancel,
        /*创建订单*/
        createOrder,
        /*更新订单*/
        updateOrder,
        /*删除订单*/
        deleteOrder,
        /*明细复制*/
        copyOrder;
    }


}
