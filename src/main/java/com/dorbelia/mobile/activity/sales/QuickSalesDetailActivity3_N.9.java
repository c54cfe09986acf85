package com.dorbelia.mobile.activity.sales;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.AddressAdapter;
import com.dorbelia.mobile.bean.http.ErrorBean;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.component.DateTimePicker;
import com.dorbelia.mobile.deal.controller.PaymentAmtController;
import com.zalvania.base.UrlHelper;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.zalvania.base.widget.utils.AddressFilter;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.view.DateView;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class QuickSalesDetailActivity3_N extends QuickIncludeAgainstActivity_N implements View.OnClickListener, DateTimePicker.DateSelectListener, QuickIncludeAgainstActivity_N.AgainstCallback {

    @BindView(R.id.tv_client_name)
    TextView tv_client_name;
    @BindView(R.id.tv_sale_date)
    DateView tv_sale_date;
    @BindView(R.id.tv_delivery_date)
    DateView tv_delivery_date;
    @BindView(R.id.tv_plan_gathering_date)
    DateView tv_plan_gathering_date;


    private AddressAdapter addressAdapter;
    private List<AddressVO> addressList = new ArrayList<>();

    private String lastRequestUrl;

    PaymentAmtController httpRequestHelper;

    protected void loadAddressList(List<AddressVO> addressList, boolean isNeedRefresh, List<Long> clientId) {
        // Addresses the user has already selected take precedence, and the passed list is then
        // ignored.
        if (billModel.selectedAddressVOS != null && billModel.selectedAddressVOS.size() != 0) {
            updateAddressList(billModel.selectedAddressVOS);
        } else {
            // The list is refilled in place, filtered by the client ids and the owner's
            // show-address preference.
            this.addressList.clear();
            List<AddressVO> newAddressList = AddressFilter.filterAddresses(addressList, isNeedRefresh, clientId,
                    billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSelectClientShowAddress());
            this.addressList.addAll(newAddressList);

            List<Long> addressIds = new ArrayList<>();
            if (this.addressList != null && this.addressList.size() > 0) {
                for (AddressVO addressVO : this.addressList) {
                    addressIds.add(addressVO.getId());
                }
            }

            addressAdapter.notifyDataSetChanged();
            refreshAddressEmptyState();
        }
    }

   protected void handleSaveSuccess(boolean haveSaveAdd){
       boolean haveWait = false;
       if (billModel.isQuickOnlinePay) {
           return;
       }

       if (!TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus())) {
           if ("wait".equals(billModel.orderDetailVo.getOrderStatus())) {
               haveWait = true;
           }
       }

       boolean isPrepayOrder = false;
       if (haveWait) {
           // compareTo(...) == 1 means strictly above zero, so a "wait" order counts as prepaid
           // only when something is overpaid.
           if (billModel.orderDetailVo.getOverpaidAmt().compareTo(BigDecimal.ZERO) == 1) {
               isPrepayOrder = true;
           }
       }

       // The amount used by the zero test below. With the contract flag it is the contract amount,
       // for a "wait" order it is zero, and otherwise it is the delivered amount.
       BigDecimal deldAmount = BigDecimal.ZERO;
       if (billModel.orderProductFlags.isContractAmt()) {
           deldAmount = billModel.orderDetailVo.getContractAmt();
       } else if (haveWait) {
           deldAmount = BigDecimal.ZERO;
       } else {
           deldAmount = billModel.orderDetailVo.getDeldAmt();
       }

       // && binds tighter than ||, so a "wait" order always enters this branch, even when
       // deldAmount is zero or nothing is overpaid. The null check guards only the first group.
       if (billModel.orderDetailVo != null
               //合同金额为零则不显示充值弹框
               && !BigDecimalUtils.isZero(deldAmount)
               && BigDecimalUtils.isGreater(billModel.orderDetailVo.getOverpaidAmt(), BigDecimal.ZERO) || haveWait) {
           if ("overchargePurchasePaid".equals(billModel.orderDetailVo.getOrderPaidStatus())
                   || "overchargeSalesPaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) || isPrepayOrder) {
               // The controller is built once and reused, so its callback keeps the finalWait
               // value from the call that created it.
               if (httpRequestHelper == null) {
                   // A separate final copy is needed because haveWait is reassigned and so cannot
                   // be captured by the anonymous callback.
                   boolean finalWait = haveWait;
                   httpRequestHelper = new PaymentAmtController(activity, new PaymentAmtController.Callback() {
                       @Override
                       public void onAmtChecked(boolean payAmt, boolean prepayOrder) {
                           if (!payAmt) {
                               if (prepayOrder) {
                                   ToastUtils.showShortToast(QuickSalesDetailActivity3_N.this.activity, getString(R
                                           .string.create_order_ok));
                               } else if (!finalWait && !TextUtils.isEmpty(billModel.save_cn) && billModel.save_cn.equals(getResources().getString(R
                                       .string.str_sales_order_is_done))) {
                                   ToastUtils.showShortToast(QuickSalesDetailActivity3_N.this.activity, getResources().getString(R
                                           .string.str_sales_order_is_ok));
                                   // Cleared so the "order is done" toast appears only once for
                                   // this save.
                                   billModel.save_cn = "";
                               } else {
                                   ToastUtils.showShortToast(QuickSalesDetailActivity3_N.this.activity, getString(R
                                           .string.save_order_ok));
                               }
                           }
                       }
                   }, orderType);
                   httpRequestHelper.bindClient(String.valueOf(billModel.orderDetailVo.getClientId()), tv_client_name.getText().toString(), "customer", "", billModel.orderDetailVo.getBranchId());
               }
               // A new order checks the whole overpaid amount. An edited order checks only the
               // increase over originalOutPaidAmt, e.g. overpaid 150 against original 100 checks
               // 50.
               if (haveSaveAdd) {
                   httpRequestHelper.checkPayAmount(billModel.orderDetailVo.getOverpaidAmt(), haveSaveAdd, BillUtils.getPayInfo(billModel));
               } else {
                   httpRequestHelper.checkPayAmount(billModel.orderDetailVo.getOverpaidAmt().subtract(billModel.originalOutPaidAmt), haveSaveAdd, BillUtils.getPayInfo(billModel));
               }
           } else {
               if (haveSaveAdd) {
                   ToastUtils.showShortToast(activity, getString(R
                           .string.create_order_ok));
               } else if (!haveWait && !TextUtils.isEmpty(billModel.save_cn) && billModel.save_cn.equals(getResources().getString(R
                       .string.str_sales_order_is_done))) {//单据完成点击保存
                   ToastUtils.showShortToast(activity, getResources().getString(R.string.str_sales_order_is_ok));
                   billModel.save_cn = "";
               } else {
                   ToastUtils.showShortToast(activity, getString(R
                           .string.save_order_ok));
               }
           }
       } else {
           if (haveSaveAdd) {
               ToastUtils.showShortToast(activity, getString(R
                       .string.create_order_ok));
           } else if (!haveWait && !TextUtils.isEmpty(billModel.save_cn) && billModel.save_cn.equals(getResources().getString(R
                   .string.str_sales_order_is_done))) {//单据完成点击保存
               ToastUtils.showShortToast(activity, getResources().getString(R.string.str_sales_order_is_ok));
               billModel.save_cn = "";
           } else {
               ToastUtils.showShortToast(activity, getString(R
                       .string.save_order_ok));
           }
       }
    }

    /**
     * Only new orders need a number on save. The exception is when the customer-number flag is off
     * and numbering after save is on. A new order with no ownerVO still requires one.
     */
    public boolean isNumberRequiredOnSave() {
        if (billModel.isNewOrder) {
            if (billModel.ownerVO != null) {
                boolean custNoFlag = billModel.orderProductFlags.isCustNoFlag();
                boolean numAfterSaveFlag = billModel.orderProductFlags.getOwnerVO().getPreferencesVO()
                        .getOwnerPreferencesOrderVO().isNumAfterSaveFlag();
                // the number is assigned after saving
                if (!custNoFlag && numAfterSaveFlag) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Every checked event code is remembered here. showPackingError reads it, so this must run
        // before that method or lastRequestUrl is still null.
        lastRequestUrl = eventCode;
        // These are substring matches. The order-specific paths are formatted with the current
        // orderId, so responses for other orders are not accepted.
        return eventCode.contains(UrlHelper.format("/order/sales/{orderId}/reject", billModel.orderId))
                || eventCode.contains("/order/sales/update")
                || eventCode.contains(UrlHelper.format("/order/sales/{orderId}/delete", billModel.orderId))
                || eventCode.contains("/order/ocr/cancel")
                || eventCode.contains("/crm/client/get")
                || eventCode.contains("/sys/common/number/get")
                || eventCode.contains("/order/sales/create")
                || eventCode.contains("/order/ocr/submit")
                || eventCode.contains(UrlHelper.format("/order/ocr/{salesOrderId}/log/list", billModel.orderId))
                || eventCode.contains(UrlHelper.format("/order/sales/{orderId}/get", billModel.orderId))
                || eventCode.contains("/order/logistic/pageList");
    }


    /**
     * Each date is parsed and then formatted again, so the stored string always matches what the
     * view shows. An empty date clears both. A ParseException stops the method, so later dates are
     * left unrefreshed.
     */
    protected void refreshDateViews() {
        try {
            if (!TextUtils.isEmpty(billModel.orderDetailVo.getOrderDate())) {
                billModel.salesDate = DateUtils2.dateFormat.parse(billModel.orderDetailVo.getOrderDate());
                tv_sale_date.setText(DateUtils2.dateFormat.format(billModel.salesDate));
                billModel.orderDetailVo.setOrderDate(DateUtils2.dateFormat.format(billModel.salesDate));
            } else {
                tv_sale_date.setText("");
                billModel.orderDetailVo.setOrderDate("");
            }
            if (!TextUtils.isEmpty(billModel.orderDetailVo.getDelyDate())) {
                billModel.deliveryDate = billModel.sdf.parse(billModel.orderDetailVo.getDelyDate());
                // ":00" is appended to the sdf output before it is shown and stored.
                String format = billModel.sdf.format(billModel.deliveryDate) + ":00";
                tv_delivery_date.setTextHourMin(format);
                billModel.orderDetailVo.setDelyDate(format);
            } else {
                tv_delivery_date.setText("");
                billModel.orderDetailVo.setDelyDate("");
            }
            if (!TextUtils.isEmpty(billModel.orderDetailVo.getPlanCashDate())) {
                billModel.planDate = DateUtils2.dateFormat.parse(billModel.orderDetailVo.getPlanCashDate());
                tv_plan_gathering_date.setText(DateUtils2.dateFormat.format(billModel.planDate));
                billModel.orderDetailVo.setPlanCashDate(DateUtils2.dateFormat.format(billModel.planDate));
            } else {
                tv_plan_gathering_date.setText("");
                billModel.orderDetailVo.setPlanCashDate("");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void showPackingError(MZResponsePacking responsePacking) {
        boolean isRecharge = false;
        // The cheap contains test skips JSON parsing for other errors. Only an OCR submit whose
        // parsed errorMsg is exactly "4102" opens the recharge dialog instead of the generic
        // error.
        if (lastRequestUrl.contains("/order/ocr/submit") && responsePacking != null) {
            if (responsePacking.resultData != null && responsePacking.resultData.contains("4102")) {
                ErrorBean errorBean = GsonUtils.fromJson2(responsePacking.resultData, ErrorBean.class);
                if (errorBean != null && "4102".equals(errorBean.getErrorMsg())) {
                    isRecharge = true;
                }
            }
        }

        if (isRecharge) {
            showRechargeDialog();
        } else {
            super.showPackingError(responsePacking);
            // If the error says the user has no permission to view this document, the page is
            // closed after the error is shown.
            if (responsePacking.errorMessage.contains("没有查看此单据的权限")) {
                finish();
            }
        }

    }

    /**
     * Compares the saved snapshot with the order as it would be posted now. If they differ, it
     * shows a confirm dialog and returns true, and the callback runs only on confirm. With no
     * snapshot, or an unchanged order, it returns false.
     */
    protected boolean checkLocalChanges(AgainstCallback callback) {
        if (billModel.localOrderDetailStr != null && !TextUtils.isEmpty(billModel.localOrderDetailStr)) {
            String localPostOrderStr = GsonUtils.toJson2(buildPostOrderVO(""));

            // This relies on GsonUtils giving the same JSON for unchanged data. Any difference in
            // serialization counts as a change.
            if (!billModel.localOrderDetailStr.equals(localPostOrderStr)) {
                DialogFactory.createConfirmDialog(this,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (callback != null) {
                                    callback.onAgainstChanged();
                                }
                            }
                        }, getString(R.string.order_changed_notice)
                ).show();

                return true;
            }
        }

        return false;
    }

    @Override
    protected String getPageRouteName() {
        return "QuickSalesDetailActivity3_N";
    }
}
