/*
 * Shows the approval order types returned by ApprovalFlowService.queryApproveInfo as a fixed list,
 * gives each entry a localized title chosen from its order type key, and lets the user switch
 * approval on or off for the "sales" entry only. When the page view is created, refresh and
 * load-more are turned off and the child-click handler is attached before the query starts. The
 * toggled flags live only in the adapter's items until saveApproveSettings sends the whole list
 * back through the same service. A true result from that call closes the activity with RESULT_OK
 * and a "refresh" extra.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.setting.assist.approval.adapter.ApproveOrderTypeAdapter;
import com.dorbelia.mobile.module.user.setting.assist.approval.service.ApprovalFlowService;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveInfoVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveOrderTypeVO;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.widget.controller.BaseRecyclerController;

import java.util.List;

public class ApprovalSettingTypeController extends BaseRecyclerController<ApproveOrderTypeAdapter> {

    @Override
    protected ApproveOrderTypeAdapter createAdapter() {
        return new ApproveOrderTypeAdapter();
    }

    /**
     * Left empty because initAdapterListeners disables load-more and loadApproveInfo sets the
     * whole list at once.
     */
    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void onRefresh() {

    }

    /**
     * Nothing happens on start; the list is loaded once from onPageViewCreated instead.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPageViewCreated(View view) {
        super.onPageViewCreated(view);
        initAdapterListeners();
        // The query result is applied asynchronously in onNext, so the list stays empty until the
        // response arrives.
        loadApproveInfo();
    }

    @Override
    public int getViewId() {
        return R.id.lay_approvalSettingType;
    }

    private void loadApproveInfo() {
        // Only onNext is overridden here; a null response or a response without a type list leaves
        // the adapter as it was.
        getController(ApprovalFlowService.class).queryApproveInfo(new HttpCallback<ApproveInfoVO>() {
            @Override
            public void onNext(ApproveInfoVO approveInfoVO) {
                if (approveInfoVO != null && approveInfoVO.getApproveOrderTypeVOList() != null) {
                    List<ApproveOrderTypeVO> approveOrderTypeVOList = approveInfoVO.getApproveOrderTypeVOList();
                    for (ApproveOrderTypeVO item : approveOrderTypeVOList) {
                        // Maps each server key to a string resource and writes it into the item's
                        // title; for example "salesRefund" becomes
                        // R.string.company_setting_salesRefund. Matching is exact and
                        // case-sensitive, so "Interturn" must arrive capitalized, and a key not
                        // listed here keeps whatever title the item already had.
                        switch (item.getOrderType()) {
                            case "expensePayment":
                                item.setTitle(getContext().getString(R.string.str_fee_expense));
                                break;
                            case "feeIncome":
                                item.setTitle(getContext().getString(R.string.str_fee_income));
                                break;
                            case "orderPayPaymentAmt":
                                item.setTitle(getContext().getString(R.string.pay_receive_pay_title));
                                break;
                            case "orderReceivePaymentAmt":
                                item.setTitle(getContext().getString(R.string.pay_receive_receive_title));
                                break;
                            case "process":
                                item.setTitle(getContext().getString(R.string.process_order));
                                break;
                            case "sales":
                                item.setTitle(getContext().getString(R.string.sale_order));
                                break;
                            case "purchase":
                                item.setTitle(getContext().getString(R.string.purchase_order));
                                break;
                            case "salesRefund":
                                item.setTitle(getContext().getString(R.string.company_setting_salesRefund));
                                break;
                            case "purchaseRefund":
                                item.setTitle(getContext().getString(R.string.company_setting_purchaseRefund));
                                break;
                            case "delivery":
                                item.setTitle(getContext().getString(R.string.print_send_order));
                                break;
                            case "receive":
                                item.setTitle(getContext().getString(R.string.print_receive_order));
                                break;
                            case "Interturn":
                                item.setTitle(getContext().getString(R.string.fee_mutual_transfusion));
                                break;
                            case "purchaseApply":
                                item.setTitle(getContext().getString(R.string.bill_purchase_apply));
                                break;
                        }
                    }
                    ((ApproveOrderTypeAdapter) adapter).setList(approveInfoVO.getApproveOrderTypeVOList());
                }
            }
        });
    }


    private void initAdapterListeners() {
        if (refreshLayout != null) {
            // Both gestures are turned off because onRefresh and onLoadMore do nothing.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
        if (adapter != null) {
            ((ApproveOrderTypeAdapter) adapter).setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ApproveOrderTypeVO approveOrderTypeVO = (ApproveOrderTypeVO) adapter.getItem(position);
                    if (approveOrderTypeVO == null) {
                        return;
                    }
                    String orderType = approveOrderTypeVO.getOrderType();
                    // Only "sales" can be switched: its available flag is flipped and just that
                    // row is redrawn. Any other type shows a text message and keeps its flag, so
                    // the only change the saved list can carry is the sales entry's availability.
                    if (orderType.equals("sales")) {
                        approveOrderTypeVO.setAvailable(!approveOrderTypeVO.getAvailable());
                        adapter.notifyItemChanged(position);
                    } else {
                        getBaseView().showMessage(Message.text(getContext().getString(R.string.login_wechat_auth_hint)));
                    }
                }
            });
        }
    }


    public void saveApproveSettings() {
        // Sends the adapter's current items, with their titles and any toggled available flag, and
        // waits for a Boolean through an observer registered without a lifecycle owner.
        getController(ApprovalFlowService.class).saveApproveOrderTypes(Message.obtain(getBaseView()), ((ApproveOrderTypeAdapter) adapter).getData()).observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean data) {
                // A null or false result keeps the page open; true returns RESULT_OK with
                // refresh=true to the caller and closes the activity.
                if (data != null && data) {
                    Intent intent = new Intent();
                    intent.putExtra("refresh", true);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
    }
}
