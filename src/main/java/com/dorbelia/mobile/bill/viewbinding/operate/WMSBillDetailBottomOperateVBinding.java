/*
 * Drives the bottom bar of warehouse bill actions on a bill detail screen: mark exception, undo
 * exception and pay account. The constructor stores the model and presenter and runs initView,
 * which hides the root; initData later picks each button's visibility from the charging billing
 * result of billDetailModel.wmsBillOrderVO and then shows the root. Clicks reach onViewClicked
 * through the ButterKnife binding, which filters repeat and too-early clicks and passes a
 * REQUEST_ACTION to the presenter. The presenter also gets hide_bottom when all three buttons end
 * up gone, and refresh asks for confirmation before finishing the activity.
 */
package com.dorbelia.mobile.bill.viewbinding.operate;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.handler.request.BillDetailActionListener;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.mobile.bill.callback.BillLoadView;
import com.dorbelia.mobile.payreceive.ui.widget.ForbiddenFrameView;
import com.dorbelia.mobile.utility.DoubleClickGuard;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

public class WMSBillDetailBottomOperateVBinding extends BaseBillView implements BillLoadView {
    @BindView(R.id.tv_mark_exception)
    TextView tv_mark_exception;
    @BindView(R.id.tv_undo_exception)
    TextView tv_undo_exception;
    @BindView(R.id.tv_wms_pay_account)
    TextView tv_wms_pay_account;
    @BindView(R.id.ll_wms_bill_bottom)
    LinearLayout ll_wms_bill_bottom;

    /**
     * Looked up from the whole activity layout in initView, not from rootView.
     */
    ForbiddenFrameView forbiddenView;

    BillDetailModel billDetailModel;
    BillDetailActionListener presenter;

    /**
     * The first three values are sent from onViewClicked, one per button; hide_bottom is sent only
     * from refreshBottomVisibility.
     */
    public enum REQUEST_ACTION {
        mark_exception,
        undo_exception,
        wms_pay_account,
        hide_bottom
    }

    /**
     * One guard per binding, queried with the clicked view's id in onViewClicked.
     */
    DoubleClickGuard fastClickGuard = DoubleClickGuard.create();

    /**
     * Protected, so callers go through create; because initView runs here, the root stays hidden
     * from construction until initData makes it visible.
     */
    protected WMSBillDetailBottomOperateVBinding(Activity activity, BillDetailActionListener presenter, BillDetailModel billDetailModel) {
        super(activity);
        this.billDetailModel = billDetailModel;
        this.presenter = presenter;
        initView();
    }

    public static WMSBillDetailBottomOperateVBinding create(Activity activity, BillDetailActionListener presenter, BillDetailModel billDetailModel) {
        return new WMSBillDetailBottomOperateVBinding(activity, presenter, billDetailModel);
    }

    /**
     * Does not reload anything: it shows a confirm dialog, and confirming finishes the activity
     * while any other answer only dismisses the dialog.
     */
    @Override
    public void refresh() {
        // 弹出确认提示, 确认后关闭当前页面
        CustomTipDialog ctd = new CustomTipDialog(mActivity);
        ctd.setConfirmListener((dialog, isConfirm, inputStr) -> {
            if (isConfirm) {
                mActivity.finish();
            } else {
                dialog.dismiss();
            }
        });
        // With cancel disabled, the dialog can only be closed through the confirm listener's two
        // branches.
        ctd.setCancelable(false);
        ctd.show();
        ctd.setContentAndGravity(getString(R.string.info_sure_save));
    }

    /**
     * Returns early without changing any visibility or notifying the presenter when wmsBillOrderVO
     * is null. Example: balance 12.5 with amount type 3 shows pay account; amount type 2 with
     * billing flag 0 shows mark exception and hides undo; amount type 2 with billing flag 1 shows
     * undo instead; any other amount type hides both exception buttons.
     */
    public void refreshBottomVisibility() {
        if (billDetailModel.wmsBillOrderVO == null) {
            return;
        }
        // Pay account needs both a positive balance and amount type 3; a zero or negative balance
        // hides it whatever the type.
        if (ParseUtils.unboxDouble(billDetailModel.wmsBillOrderVO.getChargingBillingResultVO().getBalanceAmt()) > 0
                && billDetailModel.wmsBillOrderVO.getChargingBillingResultVO().getAmtType() == 3) {
            tv_wms_pay_account.setVisibility(View.VISIBLE);
        } else {
            tv_wms_pay_account.setVisibility(View.GONE);
        }
        // Only amount type 2 offers the exception buttons, and at most one of the two is ever
        // visible.
        if (ParseUtils.unboxInt(billDetailModel.wmsBillOrderVO.getChargingBillingResultVO().getAmtType()) == 2) {
            if (ParseUtils.unboxInt(billDetailModel.wmsBillOrderVO.getChargingBillingResultVO().getBillingFlag()) == 0) {
                tv_mark_exception.setVisibility(View.VISIBLE);
                tv_undo_exception.setVisibility(View.GONE);
            } else {
                tv_mark_exception.setVisibility(View.GONE);
                tv_undo_exception.setVisibility(View.VISIBLE);
            }
        } else {
            tv_mark_exception.setVisibility(View.GONE);
            tv_undo_exception.setVisibility(View.GONE);
        }
        // Read back after all three are set; when every button is gone the presenter is asked to
        // hide the bottom, and nothing here ever asks to show it again.
        if (tv_mark_exception.getVisibility() == View.GONE
                && tv_undo_exception.getVisibility() == View.GONE
                && tv_wms_pay_account.getVisibility() == View.GONE) {
            presenter.handleBottomAction(REQUEST_ACTION.hide_bottom);
        }
    }

    @Override
    protected int getBindViewID() {
        return R.id.wms_bill_detail_bottom_operate;
    }

    @Override
    protected String initBindViewTAG() {
        return "RequisitionDetailBottomOperateVBinding";
    }

    /**
     * Button visibility is settled first, then the root is made visible, including the case where
     * hide_bottom was just sent.
     */
    @Override
    public void initData() {
        super.initData();
        refreshBottomVisibility();
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * rootView is used right after super.initView(), so it must already be set by the base class
     * at that point.
     */
    @Override
    public void initView() {
        super.initView();
        rootView.setVisibility(View.GONE);
        forbiddenView = (ForbiddenFrameView) mActivity.findViewById(R.id.id_ForbiddenFrameView);
    }

    /**
     * Three guards run in order before dispatch: no presenter, a repeat click on the same id, and
     * a click within 800 ms of viewCreateTimte. Example: a tap 500 ms after creation is only
     * logged and dropped.
     */
    @OnClick({R.id.tv_mark_exception, R.id.tv_undo_exception, R.id.tv_wms_pay_account})
    public void onViewClicked(View view) {
        if (presenter == null) return;

        if (fastClickGuard.isRepeatClick(view.getId())) {
            return;
        }

        if ((System.currentTimeMillis() - viewCreateTimte) < 800) {
            //800毫秒内表示界面才初始化完成.
            LogUtils.logInfo(">>>onViewClicked error page'init too short.");
            return;
        }


        // Each of the three bound ids maps to exactly one REQUEST_ACTION; any other id does
        // nothing.
        int viewId = view.getId();
        if (viewId == R.id.tv_mark_exception) {
            LogUtils.logTaggedEvent(TAG, ">>> click tv_mark_exception");
            presenter.handleBottomAction(REQUEST_ACTION.mark_exception);
        } else if (viewId == R.id.tv_undo_exception) {
            LogUtils.logTaggedEvent(TAG, ">>> click tv_undo_exception");
            presenter.handleBottomAction(REQUEST_ACTION.undo_exception);
        } else if (viewId == R.id.tv_wms_pay_account) {
            LogUtils.logTaggedEvent(TAG, ">>> click tv_wms_pay_account");
            presenter.handleBottomAction(REQUEST_ACTION.wms_pay_account);
        }
    }
}
