package com.dorbelia.mobile.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.pay.PayQrCodeActivity;
import com.dorbelia.mobile.adapter.sales.AddressAdapter;
import com.dorbelia.mobile.bean.Approve.BranchSettingInfoVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.component.DateTimePicker;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.ClientSaleHelper;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.logistics.bean.LogisticOrderListVO;
import com.zalvania.logistics.ui.adapter.SalesDetailLogisticsListOrderAdapter;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class QuickSalesDetailActivity3_N extends QuickIncludeAgainstActivity_N implements View.OnClickListener, DateTimePicker.DateSelectListener, QuickIncludeAgainstActivity_N.AgainstCallback {
    @BindView(R.id.address_listView)
    ListView address_listView;
    @BindView(R.id.id_payment_view)
    View id_payment_view;
    @BindView(R.id.iv_open_close)
    ImageView iv_open_close;
    @BindView(R.id.tv_no_item)
    TextView tv_no_item;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_contract_amt)
    TextView tv_contract_amt;
    @BindView(R.id.tv_payWay)
    TextView tv_payWay;
    @BindView(R.id.tv_pay_way_mark)
    TextView tv_pay_way_mark;
    @BindView(R.id.tv_more)
    TextView tv_more;
    private AddressAdapter addressAdapter;
    private SalesDetailLogisticsListOrderAdapter logisticsAdapter;
    private List<AddressVO> addressList = new ArrayList<>();
    /**
     * Holds either every entry of allLogisticsList or only its first, depending on the open/close
     * state.
     */
    private List<LogisticOrderListVO> displayedLogisticsList = new ArrayList<>();
    private List<LogisticOrderListVO> allLogisticsList = new ArrayList<>();

    /**
     * Set to true when the against amount changes.
     */
    protected boolean needCheckFlag = false;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                if (null != data) {
                    if (data.getSerializableExtra("address") != null) {
                        billModel.backFlag = true;
                        // The address list is replaced, not merged. An empty result clears it but
                        // leaves the empty-state views as they were.
                        addressList.clear();
                        List<AddressVO> list = (List<AddressVO>) data.getSerializableExtra("address");
                        if (null != list && list.size() > 0) {
                            tv_no_item.setVisibility(View.GONE);
                            address_listView.setVisibility(View.VISIBLE);
                            addressList.addAll(list);
                        }
                        addressAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 100:
                // A returned cancel reason cancels the OCR order; without one nothing happens.
                if (data != null && data.getStringExtra("cancelReason") != null) {
                    String cancelReason = data.getStringExtra("cancelReason");
                    cancelOcr(cancelReason);
                }
                break;
            case 2:
                if (data != null) {
                    if (RESULT_OK == resultCode) {
                        billModel.isEditChangeClient = true;
                        billModel.clientInfoVO = (ClientInfoVO) data.getSerializableExtra("clientModel");
                        billModel.clientId = String.valueOf(billModel.clientInfoVO.getId());
                        loadClientInfo();
                        // The order's client and name are overwritten only when the picked client
                        // differs from the one on the order.
                        if (billModel.clientInfoVO.getId().longValue() != billModel.orderDetailVo.getClientId()) {
                            billModel.orderDetailVo.setClientId(billModel.clientInfoVO.getId());
                            billModel.orderDetailVo.setClientName(billModel.clientInfoVO.getUserInfoVO().getName());
                            refreshClientInfo();
                        }
                        // When orders are bound to a salesman, the owner is reassigned for the new
                        // client and the salesman row refreshed afterwards.
                        if (billModel.orderProductFlags.isBindSalesManFlag()) {
                            ClientSaleHelper.assignOrderOwner(this, billModel.orderDetailVo, billModel.isNewOrder, "sales", new ResultCallback<Boolean>() {
                                @Override
                                public void call(Boolean param) {
                                    showSalesMan();
                                }
                            });
                        }
                    }
                }
                break;
            case 10049:
                if (RESULT_OK == resultCode && data.getSerializableExtra("key_checked")!=null) {
                    BranchInfoListVO branchInfoListVO = (BranchInfoListVO) data.getSerializableExtra("key_checked");
                    BranchInfoListVO currentConfirmBranch = billModel.orderDetailVo.simpleBranchVO;
                    // Reload only when the picked branch differs from the current one; re-picking
                    // the same branch does nothing.
                    if(currentConfirmBranch != null && branchInfoListVO != null && ParseUtils.unboxLong(currentConfirmBranch.getBranchId()) != ParseUtils.unboxLong(branchInfoListVO.getBranchId())){
                        loadBranchSettings(branchInfoListVO,true);
                    }
                }

                break;
            case 10017:
                if (null != data) {
                    if (data.getSerializableExtra("payWayVo") != null) {
                        PayWayVO account = (PayWayVO) data.getSerializableExtra("payWayVo");
                        billModel.payWayId = account.getId();
                        tv_payWay.setText(account.getAccount());
                        if (!TextUtils.isEmpty(account.getPayWayCategory())) {
                            tv_pay_way_mark.setVisibility(View.VISIBLE);
                            tv_pay_way_mark.setText(account.getPayWayCategory());
                        } else {
                            tv_pay_way_mark.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 10030:
                if (RESULT_OK == resultCode && data != null) {
                    EmployUserVO employUserVO = (EmployUserVO) data.getSerializableExtra("employUserVO");
                    if (employUserVO != null) {
                        if (billModel.orderDetailVo != null) {
                            // The owner is changed only when an order detail exists; otherwise the
                            // pick is dropped.
                            billModel.orderDetailVo.setOwnBy(employUserVO.getUsername());
                            billModel.orderDetailVo.setOwnByName(employUserVO.getName());
                            showSalesMan();
                        }
                    }
                }
                break;
            case 500:
                if (null != data) {
                    handleJumpIntent(data);
                }
                break;
        }
    }

    public void ocrPermission(View mainView) {
        boolean isNotOcr = isNotOcrOrder();
        int[] ids = {
                R.id.rl_branch_shop,
                R.id.rl_client,
                R.id.rl_address,
                R.id.tv_contract_amt,
                R.id.rl_paid_amt,
                R.id.tv_not_delivery,
                R.id.tv_all_delivery,
                R.id.tv_partial_delivery,
                R.id.slide_charge_against,
                R.id.rl_logistics,
                R.id.rl_sale_date,
                R.id.rl_plan_gathering_date,
                R.id.rl_share_money,
                R.id.tv_cost,
                R.id.rl_delivery_date,
                R.id.et_order_number,
                R.id.et_remark,
                R.id.et_cloud_remark,
                R.id.tv_no_item};
        // OCR orders still being recognized get their editable views locked
        if (!isNotOcr) {
            ViewUtils.disableClickListeners(
                    QuickSalesDetailActivity3_N.this,
                    mainView,
                    ids);
        }
    }

    public boolean isNotOcrOrder() {
        // Only the exact state "ocring" counts as recognition in progress; any other value, null
        // included, is treated as a normal order.
        return !"ocring".equals(billModel.ocrOrderType);
    }


    @Override
    public void onAgainstChanged() {
        // The flag and the cleared type are set before the check so checkAndSubmitPayment sees
        // them.
        needCheckFlag = true;
        billModel.type = "";
        checkAndSubmitPayment();
    }

    public void createPaidAmt(View mainView) {
        boolean showPaidAmt = showPaidAmt();
        int[] ids = {R.id.create_order_amt_view, R.id.rl_charge_against, R.id.rl_share_money};
        // Views are only hidden here, never re-shown, so a later call with the amount visible does
        // not restore them.
        if (!showPaidAmt) {
            ViewUtils.hideViews(QuickSalesDetailActivity3_N.this,
                    mainView,
                    ids);
        }
    }

    protected void rejectOrder() {
        String url = UrlUtils.fillPathParam("/order/sales/{orderId}/reject", billModel.orderId);
        Type responseType = new TypeToken<HttpResult<OrderVO>>() {
        }.getType();
        // Reject sends an empty JSON body; the order is identified only by the id in the path.
        String jsonStr = "";
        httpClient.postJson(url, jsonStr, responseType, name);
    }

    void openPayQrCode(boolean realBackMode) {
        String clientNameText = TextUtils.isEmpty(billModel.orderDetailVo.getClient().getUserInfoVO().getName()) ? "" : billModel.orderDetailVo.getClient().getUserInfoVO().getName();
        // In real-back mode, payment already added on this screen is taken off the unpaid amount:
        // unpaid 100, paid 30, originally paid 10 gives 100 - (30 - 10) = 80 before
        // reduceTowardZero is applied with the pay-wait amount.
        BigDecimal amt = realBackMode ? AmountCalculator.reduceTowardZero(billModel.orderDetailVo.getUnpaidAmt().subtract((billModel.orderDetailVo.getPaidAmt().subtract(billModel.originalPaidAmt))), billModel.orderDetailVo.getPayWaitAmt())
                : AmountCalculator.reduceTowardZero(billModel.orderDetailVo.getUnpaidAmt(), billModel.orderDetailVo.getPayWaitAmt());
        // A result below zero is shown as a zero QR amount rather than a negative charge.
        if (BigDecimalUtils.isNegative(amt)) {
            amt = BigDecimal.ZERO;
        }
        // The amount is rounded through dftwo and parsed back, so the QR screen gets the displayed
        // two-decimal value. orderId must hold a plain numeric id, or Long.parseLong throws
        // NumberFormatException.
        PayQrCodeActivity.startSalesQrCode(activity, clientNameText, Long.parseLong(billModel.orderId),
                new BigDecimal(billModel.dftwo.format(amt)), billModel.orderDetailVo.getBranchId());
    }

    @Override
    public void resetPayment() {
        billModel.orderDetailVo.setOrderType("sales");  //客户订单传"sales"

        if (billModel.isNewOrder) {
            if (billModel.orderProductFlags.isAfterTax()) {
                billModel.orderProductFlags.setAfterTax(true);
            } else {
                billModel.orderProductFlags.setAfterTax(false);
            }
        }

        billModel.orderDetailVo.setLocalOrderProductFlags(billModel.orderProductFlags);
        billModel.orderDetailVo.setNewOrder(billModel.isNewOrder);

        if (billModel.part_delivery_flag || billModel.alldelivery_flag) {
            // 部分出货、全部出货时：出货状态设为“true”
            billModel.orderDetailVo.setHasDelivery(true);
        } else {
            // 未出货時：出货状态设为“false”
            billModel.orderDetailVo.setHasDelivery(false);
        }

        // Partial delivery wins if both flags are set. Partial uses the delivered amount, full
        // uses the contract amount, and none uses 0.00.
        if (billModel.part_delivery_flag) {
            billModel.orderDetailVo.setDeliveryAmt(billModel.orderDetailVo.getDeldAmt());

        } else if (billModel.alldelivery_flag) {
            billModel.orderDetailVo.setDeliveryAmt(billModel.orderDetailVo.getContractAmt());
        } else {
            billModel.orderDetailVo.setDeliveryAmt(new BigDecimal("0.00"));
        }

        // The contract amount is parsed from the displayed text; non-numeric text would make new
        // BigDecimal throw. Empty text leaves the previous amounts untouched.
        if (!TextUtils.isEmpty(tv_contract_amt.getText().toString())) {
            billModel.orderDetailVo.setContractAmt(new BigDecimal(tv_contract_amt.getText().toString()));
            billModel.orderDetailVo.setLocalTotalProductAmt(new BigDecimal(tv_contract_amt.getText().toString()));
        }

        // The local prepaid write-off amount stays zero unless write-off is switched on.
        if (billModel.orderDetailVo.getWriteoffPrepaidFlag()) {
            billModel.orderDetailVo.setLocalWriteoffPrepaidAmt(billModel.orderDetailVo.getWriteoffPrepaidAmt());
        } else {
            billModel.orderDetailVo.setLocalWriteoffPrepaidAmt(BigDecimal.ZERO);
        }

        // isClickPayAmt is consumed here, so only the next reset counts received as the paid
        // amount alone. Otherwise received is paid plus the pending payment amount, or plus zero
        // when there is no payment order.
        if (billModel.isClickPayAmt) {
            billModel.isClickPayAmt = false;

            billModel.orderDetailVo.setReceivedAmt(billModel.orderDetailVo.getPaidAmt());

        } else {
            billModel.orderDetailVo.setReceivedAmt(billModel.orderDetailVo.getPaidAmt().add(billModel.paymentOrderVO == null ? BigDecimal.ZERO : billModel.paymentOrderVO.getAmt()));
        }
        billModel.orderDetailVo.setContractAmt(billModel.orderProductFlags.isContractAmt());

    }

    @Override
    public void generateOrderNumber(boolean isSales) {
        // Requests a four-digit number prefixed "SK" for sales or "FK" otherwise. The branch is
        // sent only when the order has a positive branch id.
        NumberGetVO numberGetVO = new NumberGetVO();
        numberGetVO.setLength("4");
        if (isSales) {
            numberGetVO.setPrefix("SK");
        } else {
            numberGetVO.setPrefix("FK");
        }
        if (billModel.orderDetailVo.getBranchId() > 0L) {
            numberGetVO.setBranchId(billModel.orderDetailVo.getBranchId());

        }
        HttpTask<String> httpTask = new HttpTask<>();
        Type responseType = new TypeToken<HttpResult<String>>() {
        }.getType();
        httpTask.withUrl("/sys/common/number/get")
                .withResponseType(responseType)
                .withBody(numberGetVO);

        HttpContainerFactory.getActivityContainer(activity, false)
                .addTask(httpTask)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        if (result != null) {
                            // The same number goes into both fields, so a later comparison shows
                            // no change until the user edits it. paymentOrderVO must already
                            // exist.
                            billModel.paymentOrderVO.setOrderNumber((String) result.getData());
                            billModel.paymentOrderVO.setCompareOrderNumber((String) result.getData());
                            tv_order_num.setText(billModel.paymentOrderVO.getOrderNumber());
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo info) {

                    }
                });
    }

    public void resetPaymentView() {
        PayWayVO payWayRemark = PayWayVO.getPayWayRemark(0L, true);
        // A fresh empty payment replaces any pending one. If no default pay way is found, the
        // previous pay way id and label stay.
        billModel.paymentOrderVO = new PaymentProxyVO();
        if (payWayRemark != null) {
            billModel.payWayId = payWayRemark.getId();
            tv_payWay.setText(payWayRemark.getAccount());
            if (!TextUtils.isEmpty(payWayRemark.getPayWayCategory())) {
                tv_pay_way_mark.setVisibility(View.VISIBLE);
                tv_pay_way_mark.setText(payWayRemark.getPayWayCategory());
            } else {
                tv_pay_way_mark.setVisibility(View.GONE);
            }
        }
        tv_amt.setText("0.00");
        tv_order_num.setText("");

        // The payment entry area is shown only when the custNo flag is on.
        if (billModel.orderProductFlags.isCustNoFlag()) {
            id_payment_view.setVisibility(View.VISIBLE);
        } else {
            id_payment_view.setVisibility(View.GONE);
        }
    }

    public void loadBranchSettings(BranchInfoListVO branchInfoListVO, final boolean isChanageBranch) {

        HttpTask<BranchSettingInfoVO> httpTask = new HttpTask<>();
        httpTask.withUrl(UrlUtils.fillPathParam("/crm/owner/settings/info/{branchId}/get", String.valueOf(branchInfoListVO.getBranchId())))
                .withResponseType(new TypeToken<HttpResult<BranchSettingInfoVO>>() {
                }.getType())
                .withForm(false);
        HttpContainerFactory.getActivityContainer(getActivity2(), false).addTask(httpTask)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo back) {

                        BranchSettingInfoVO data = (BranchSettingInfoVO) result.getData();
                        billModel.orderProductFlags.setApproveOrderTypeVOList(data.getApproveOrderTypeVOList());//订单审批配置
                        billModel.orderProductFlags.setApproveFlowVOList(data.getApproveFlowVOList());//流程配置类表

                        // A branch change restarts this screen as a new order. The sales cache is
                        // cleared, and the chosen branch, photos and selected images are carried
                        // over.
                        if (isChanageBranch) {
                            // Reopen this screen as a new order for the chosen branch
                            OrderProductHelper.clearCacheByKey("sales");
                            Intent intent = new Intent(activity, QuickSalesDetailActivity3_N.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putSerializable("key_checked",branchInfoListVO);
                            bundle1.putSerializable("photoIds", uploadedNames);
                            bundle1.putSerializable("selImageList", selectedItems);
                            // The settings are stored before startActivity so the new screen can
                            // pick them up.
                            TransferStore.getInstance(true).putData(data);
                            intent.putExtras(bundle1);
                            intent.putExtra("isNewOrder", true);
                            startActivity(intent);
                            // The current instance closes so only the new-branch order stays open.
                            finish();
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo back) {

                    }
                });
    }


    @Override
    protected void beforeImagesChange() {
        super.beforeImagesChange();

        // Set after the base handling so the data is reloaded when the screen resumes.
        billModel.isResumeRefreshData = true;
    }

    protected void toggleListOpenClose() {
        // The flag is read before it is flipped, so false means the list is currently collapsed
        // and is expanded now.
        if (!billModel.openCloseFlag) {
            iv_open_close.setImageResource(R.mipmap.v26_icon_order_close);
            tv_more.setText(getResources().getString(R.string.list_more_close));
            displayedLogisticsList.clear();
            displayedLogisticsList.addAll(allLogisticsList);
            logisticsAdapter.notifyDataSetChanged();
        } else {
            iv_open_close.setImageResource(R.mipmap.v26_icon_order_open);
            tv_more.setText(getResources().getString(R.string.list_more_open));
            // Collapsing trims to the first entry only when there is more than one; with zero or
            // one the display is left unchanged.
            if (allLogisticsList != null && allLogisticsList.size() > 1) {
                displayedLogisticsList.clear();
                displayedLogisticsList.add(allLogisticsList.get(0));
                logisticsAdapter.notifyDataSetChanged();
            }
        }
        billModel.openCloseFlag = !billModel.openCloseFlag;
    }
    @Override
    public void onBackPressed() {

        // Leaving without a prompt needs a saved snapshot, an unchanged order, a zero pending
        // payment amount and no payment number. Any difference asks whether to save instead.
        if (billModel.orderDetailVo != null && billModel.localOrderDetailStr != null && !TextUtils.isEmpty(billModel.localOrderDetailStr)) {
            // The current order is rebuilt and serialized the same way as the stored snapshot, so
            // a plain string comparison detects edits.
            String nowOrderToJson = GsonUtils.toJson2(buildPostOrderVO(""));
            if (billModel.localOrderDetailStr.equals(nowOrderToJson) &&
                    billModel.paymentOrderVO.getAmt().compareTo(BigDecimal.ZERO) == 0 && TextUtils.isEmpty(billModel.paymentOrderVO.getOrderNumber())) {
                finish();
                super.onBackPressed();
            } else {
                showActionDialog(getString(R.string.info_sure_save), 1);
            }
        } else {
            finish();
            super.onBackPressed();
        }

    }

}
