package com.dorbelia.mobile.activity.sales;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.SelectAddressActivity4;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.order2.QuickSalePostOrderVO;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.component.DateTimePicker;
import com.dorbelia.mobile.module.user.staff.ChooseShopActivity;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.widget.dialog.AppInputDialog;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.DialogManager.ManagedDialog;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.logistics.bean.LocalLogisticsParam;
import com.zalvania.logistics.bean.LogisticOrderListVO;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Quick sales order detail screen. It builds the order to post from billModel and the on-screen
 * fields, and handles the payment, order number, address and OCR dialogs.
 */
public class QuickSalesDetailActivity3_N extends QuickIncludeAgainstActivity_N implements View.OnClickListener, DateTimePicker.DateSelectListener, QuickIncludeAgainstActivity_N.AgainstCallback {

    /**
     * 【数据部分】
     */
    private AlertDialog alertDialog;
    private RadioButton ocr_emergence, ocr_ordinary;
    private CheckBox iv_selected_flag;
    private TextView msg;
    protected CallOnceGuard clickFilter = new CallOnceGuard();
    private List<AddressVO> addressList = new ArrayList<>();
    private List<Long> addressIdList = new ArrayList<>();
    private List<Long> logisticOrderIds = new ArrayList<>();
    private List<LogisticOrderListVO> logisticOrderList = new ArrayList<>();

    /**
     * 【视觉部分】
     */
    @BindView(R.id.et_remark)
    CursorLocationEdit et_remark;
    @BindView(R.id.tv_contract_amt)
    TextView tv_contract_amt;

    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.et_order_number)
    TextView et_order_number;

    /**
     * 【业务部分】
     */
    private void loadClientInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("clientType", "customer");
        params.put("id", billModel.clientId);
        String json = GsonUtils.toJson2(params);
        Type ret = new TypeToken<HttpResult<ClientInfoVO>>() {
        }.getType();
        httpClient.post("/crm/client/get", json, ret, name);
    }

    private void showActionDialog(String makeSureStr, final int position) {
        MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Position 0 deletes the order, 1 closes the screen, and 2 opens single-choice
                // shop selection. The result returns under request code 10049.
                if (position == 0) {
                    deleteOrder();
                } else if (position == 1) {
                    finish();
                } else if (position == 2) {
                    // 选择门店
                    Intent intent = new Intent();
                    intent.setClass(activity, ChooseShopActivity.class);
                    intent.putExtra("key_multi", false);
                    intent.putExtra("key_type", 1);
                    intent.putExtra("from", 1);
                    intent.putExtra("key_ids", billModel.orderDetailVo.getBranchId());
                    // The main branch is offered only if the user may create orders of this type.
                    intent.putExtra("show_main_branch", OrderPermissionManager.getInstance().hasCreatePermission(activity, billModel.orderType, false));
                    startActivityForResult(intent, 10049);
                }
            }
        }, makeSureStr).show();
    }

    /**
     * 使用默认客户端
     */
    private void applyDefaultClient() {
        Long usingDefaultClientId = billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getOrderDefaultClientId();
        // Only a positive configured default client is applied. A null or zero value leaves the
        // client untouched.
        if (usingDefaultClientId != null && usingDefaultClientId > 0L) {
            billModel.clientId = String.valueOf(usingDefaultClientId);
            billModel.orderDetailVo.setClientId(usingDefaultClientId);
            billModel.isDefaultClient = true;
            loadClientInfo();
        }
    }

    private void requestLogisticOrders(List<Long> logisticIds) {
        Type type = new TypeToken<HttpResult<PageVO<LogisticOrderListVO>>>() {
        }.getType();
        LocalLogisticsParam param = new LocalLogisticsParam();
        param.setIdList(logisticIds);
        httpClient.post("/order/logistic/pageList", GsonUtils.toJson2(param), type, name);
    }

    private void showOrderNumberDialog(String fieldKey, final String title) {
        DialogFactory.showInputDialog(this, new AppInputDialog.InputListenerAdapter() {
            @Override
            public void initBuilder(Context context, DialogBuilder builder) {
                builder.setTitle(title)
                        .setResHint(R.string.please_edit_order_number)
                        .setResToast(R.string.ordernumber_not_null)
                        .setDigits(getString(R.string.order_number));
                if (!TextUtils.isEmpty(et_order_number.getText().toString())) {
                    builder.setMessage(et_order_number.getText().toString());
                }
            }

            // returns true to keep the dialog open
            @Override
            public boolean onConfirm(AppCompatEditText et, ManagedDialog dialog, String inputStr) {
                // Up to 32 characters are accepted. Returning true leaves the dialog open.
                if (inputStr.length() > 32) {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.order_number_length_hints));
                    return true;
                }

                et_order_number.setText(inputStr);
                // The stored order number is read back from the view and trimmed, so surrounding
                // spaces are shown but never saved.
                String number = et_order_number.getText().toString().trim();
                billModel.orderDetailVo.setOrderNumber(number);
                return false;
            }
        }).show();
    }

    private void showPaymentInputDialog(final String fieldKey, String title) {
        DialogFactory.showInputDialog(getActivity2(), new AppInputDialog.InputListenerAdapter() {
            @Override
            public void initBuilder(Context context, DialogBuilder builder) {
                builder.setResToast(R.string.input_no_empty);
                if ("tv_number".equals(fieldKey)) {
                    builder.setHint(billModel.paymentOrderVO.getOrderNumber());
                    if (!TextUtils.isEmpty(tv_order_num.getText().toString())) {
                        builder.setMessage(tv_order_num.getText().toString());
                    }
                    builder.setDigits(getString(R.string.order_number));
                } else if ("et_pay_amt".equals(fieldKey)) {
                    builder.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    builder.setHint(billModel.dftwo.format(billModel.paymentOrderVO.getAmt()));
                }
                builder.setTitle(title);
            }

            // returns true to keep the dialog open
            @Override
            public boolean onConfirm(AppCompatEditText et, ManagedDialog dialog, String inputStr) {
                if ("tv_number".equals(fieldKey)) {
                    // Same 32-character limit as the sales order number.
                    if (inputStr.length() > 32) {
                        ToastUtils.showShortToast(activity, getString(R.string.order_number_length_hints));
                        return true;
                    }
                    billModel.paymentOrderVO.setOrderNumber(inputStr);
                    tv_order_num.setText(inputStr);
                } else if ("et_pay_amt".equals(fieldKey)) {
                    BigDecimal payAmt = new BigDecimal(inputStr);
                    BigDecimal amt = new BigDecimal(billModel.dftwo.format(payAmt));
                    // Amounts are first formatted with dftwo and then compared, so the limit
                    // applies to the formatted value. Only values strictly above 1E17 are
                    // rejected, and returning true keeps the dialog open for correction.
                    if (amt.compareTo(BigDecimal.valueOf(1E17)) == 1) {
                        ToastUtils.showShortToast(activity, getString(R.string.tip_input_money_limit));
                        return true;
                    }
                    // Created on demand so setAmt below always has a target.
                    if (billModel.paymentOrderVO == null) {
                        billModel.paymentOrderVO = new PaymentProxyVO();
                    }

                    billModel.paymentOrderVO.setAmt(amt);
                    tv_amt.setText(billModel.dftwo.format(amt));

                    // 金额不等于0开单时生成订单号
                    if ((amt.compareTo(BigDecimal.ZERO) != 0) &&
                            !billModel.orderProductFlags.getOwnerVO().getPreferencesVO()
                            .getOwnerPreferencesOrderVO().isNumAfterSaveFlag() && TextUtils.isEmpty(billModel.paymentOrderVO.getOrderNumber())) {
                        generateOrderNumber(true);
                    }
                }
                return false;
            }
        }).show();
    }

    private void copyOrderDetailToBill() {
        if(billModel.orderDetailVo.getClient().getClientClassifyVO()!=null) {
            billModel.clientTypeName = billModel.orderDetailVo.getClient().getClientClassifyVO().getClientClassify();
        }
        billModel.ocrOrderType = billModel.orderDetailVo.getType();
        billModel.clientInfoVO = billModel.orderDetailVo.getClient();
        addressIdList = billModel.orderDetailVo.getClientAddrIdList();
        billModel.delyWay = billModel.orderDetailVo.getDelyWay();
        // An order without a delivery way is treated as "selfLogistic".
        if (TextUtils.isEmpty(billModel.delyWay)) {
            billModel.delyWay = "selfLogistic";
        }
        logisticOrderIds = billModel.orderDetailVo.getLogisticOrderIds();

        billModel.createBy = billModel.orderDetailVo.getCreateBy();
        // createBy becomes "creator,owner" when an owner is present, and stays just the creator
        // otherwise.
        if (!TextUtils.isEmpty(billModel.orderDetailVo.getOwnBy())) {
            billModel.createBy += "," + billModel.orderDetailVo.getOwnBy();
        }
    }


    private QuickSalePostOrderVO buildPostOrderVO(String clickFlag) {
        QuickSalePostOrderVO vo = new QuickSalePostOrderVO();

        // A client id held as text takes priority. Otherwise the detail's id is sent only when it
        // is positive, and the field is left unset for zero.
        if (TextUtils.isEmpty(billModel.clientId)) {
            if (billModel.orderDetailVo.getClientId() > 0) {
                vo.setClientId(billModel.orderDetailVo.getClientId());
            }
        } else {
            vo.setClientId(Long.parseLong(billModel.clientId));
        }

        if (PrintDataManager.getInstance().hasBranchValueAdded() && billModel.orderDetailVo.simpleBranchVO != null) {
            vo.setBranchId(billModel.orderDetailVo.simpleBranchVO.getBranchId());
        }

        List<Long> endAddressIdList = new ArrayList<>();
        // Only addresses not marked deleted contribute their ids.
        if (addressList != null && addressList.size() > 0) {
            for (AddressVO o : addressList) {
                if (! o.isDel()) {
                    AddressVO v = new AddressVO();
                    v.setId((o).getId());
                    endAddressIdList.add(v.getId());
                }
            }
        }

        // The detail always gets the filtered list, even an empty one. The posted order carries it
        // only when it is non-empty.
        billModel.orderDetailVo.setClientAddrIdList(endAddressIdList);
        if (endAddressIdList.size() > 0) {
            vo.setClientAddrIdList(endAddressIdList);
        }

        // The "0.00" placeholder only fills the screen. The contract amount sent comes from the
        // order detail, not from this view.
        if (TextUtils.isEmpty(tv_contract_amt.getText().toString())) {
            tv_contract_amt.setText("0.00");
        }
        vo.setContractAmt(billModel.orderDetailVo.getContractAmt());
        vo.setCost(billModel.orderDetailVo.getCost());
        if (uploadedNames.size() > 0) {
            billModel.fileInfoIds = "";
            // Ids are joined with commas and the trailing comma is cut off, e.g. ["a","b"] gives
            // "a,b". With no uploads the value is an empty string.
            for (int i = 0; i < uploadedNames.size(); i++) {
                billModel.fileInfoIds += uploadedNames.get(i) + ",";
            }
            billModel.fileInfoIds = billModel.fileInfoIds.substring(0, billModel.fileInfoIds.length() - 1);
        } else {
            billModel.fileInfoIds = "";
        }
        vo.setFileInfoIds(billModel.fileInfoIds);

        // Later flags override earlier ones: partialDelivered beats allDelivered, which beats
        // unDelivered. A stopped order always stays "stop". If no flag is set, the status is an
        // empty string.
        String orderStatus = "";
        if (billModel.notdelivery_flag)
            orderStatus = "unDelivered";
        if (billModel.alldelivery_flag)
            orderStatus = "allDelivered";
        if (billModel.part_delivery_flag)
            orderStatus = "partialDelivered";

        if ("stop".equals(billModel.orderDetailVo.getOrderStatus()))
            orderStatus = "stop";

        // Saving as "wait" forces the wait status and waitSalesPaid. Otherwise, when switchFlag is
        // off, an order already in wait keeps that status instead of taking the delivery status.
        if ("wait".equals(clickFlag)) {
            vo.setOrderStatus("wait");
            vo.setOrderPaidStatus("waitSalesPaid");
        } else {
            if (!billModel.switchFlag) {
                if ("wait".equals(billModel.orderDetailVo.getOrderStatus()))
                    vo.setOrderStatus("wait");
                else
                    vo.setOrderStatus(orderStatus);
            } else {
                vo.setOrderStatus(orderStatus);
            }
        }
        vo.setOrderDate(billModel.orderDetailVo.getOrderDate());
        vo.setPlanCashDate(billModel.orderDetailVo.getPlanCashDate());

        // Delivered amount: zero for wait, the stored delivered amount for partial delivery, and
        // the full contract amount for complete delivery.
        if ("wait".equals(clickFlag)) {
            vo.setDeldAmt(BigDecimal.ZERO);
        } else {
            if (billModel.part_delivery_flag) {
                vo.setDeldAmt(new BigDecimal(billModel.dftwo.format(billModel.orderDetailVo.getDeldAmt())));
            } else if (billModel.alldelivery_flag) {
                vo.setDeldAmt(new BigDecimal(billModel.dftwo.format(billModel.orderDetailVo.getContractAmt())));
            } else {
                vo.setDeldAmt(BigDecimal.ZERO);
            }
        }

        // Seconds are appended to the stored delivery time, e.g. "HH:mm" becomes "HH:mm:ss". An
        // empty value is passed through unchanged.
        if (!TextUtils.isEmpty(billModel.orderDetailVo.getDelyDate())) {
            vo.setDelyDate(billModel.orderDetailVo.getDelyDate() + ":00");
        } else {
            vo.setDelyDate(billModel.orderDetailVo.getDelyDate());
        }

        vo.setOrderNumber(billModel.orderDetailVo.getOrderNumber());
        vo.setCompareOrderNumber(billModel.orderDetailVo.getCompareOrderNumber());

        vo.setRemark(et_remark.getText().toString());
        // The paid amount is sent only when editing an existing order.
        if (!billModel.isNewOrder) {
            vo.setPaidAmt(new BigDecimal(billModel.dftwo.format(billModel.orderDetailVo.getPaidAmt())));
        }
        vo.setSalesLogisticOrderList(logisticOrderList);
        vo.setDelyWay(billModel.delyWay);
        vo.setWriteoffPrepaidAmt(new BigDecimal(billModel.dftwo.format(billModel.orderDetailVo.getWriteoffPrepaidAmt())));
        vo.setWriteoffPrepaidFlag(billModel.orderDetailVo.getWriteoffPrepaidFlag());

        if (null != billModel.orderDetailVo.getPaymentSaveList()) {
            vo.setPaymentSaveList(SerializeUtils.copyBySerialization(billModel.orderDetailVo.getPaymentSaveList()));
        }

        addPaymentToOrder(vo);
        billModel.clickFlag = clickFlag;
        // New orders carry no id and are always "enclosure". Existing orders keep their loaded
        // type, falling back to "enclosure".
        if (billModel.isNewOrder) {
            vo.setType("enclosure");
        } else {
            vo.setId(Long.valueOf(billModel.orderId));
            if (billModel.ocrOrderType != null)
                vo.setType(billModel.ocrOrderType);
            else
                vo.setType("enclosure");
        }
        return vo;
    }

    private void showOcrDialog(String makeSureStr) {
        if (null == alertDialog) {
            alertDialog = new AlertDialog.Builder(activity).create();
        }
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout dialog_layout = (FrameLayout) inflater.inflate(R.layout.dialog_ocr, null);
        alertDialog.setView(dialog_layout);
        alertDialog.setCancelable(false);
        alertDialog.show();

        Window window = alertDialog.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.dialog_ocr);

        Button ok = (Button) window.findViewById(R.id.positiveButton);
        Button cancel = (Button) window.findViewById(R.id.negativeButton);
        TextView title = (TextView) window.findViewById(R.id.title);
        title.setText(getString(R.string.str_ocr_please) + getString(R.string.str_change_sales_order));
        ocr_emergence = (RadioButton) window.findViewById(R.id.jiaji);
        ocr_ordinary = (RadioButton) window.findViewById(R.id.yiban);
        iv_selected_flag = (CheckBox) window.findViewById(R.id.iv_selected);
        msg = (TextView) window.findViewById(R.id.msg);
        iv_selected_flag.setChecked(billModel.ocrFlag);
        if (billModel.ocrType.equals("general")) {
            ocr_ordinary.setChecked(true);
            ocr_emergence.setChecked(false);
        } else {
            ocr_ordinary.setChecked(false);
            ocr_emergence.setChecked(true);
        }

        msg.setOnClickListener(ocrOptionClickListener);
        // Whatever ocrType chose above, the emergency option always ends up unchecked and
        // disabled, and it gets no click listener.
        ocr_emergence.setChecked(false);
        ocr_emergence.setEnabled(false);
        ocr_ordinary.setOnClickListener(ocrOptionClickListener);
        iv_selected_flag.setOnClickListener(ocrOptionClickListener);


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated clicks that the guard reports for this view id are ignored, so one tap
                // submits at most once.
                if (clickFilter.check(v.getId())) {
                    return;
                }
                // Submitting requires the confirmation checkbox state in ocrFlag. Otherwise a
                // toast is shown and the dialog stays open.
                if (billModel.ocrFlag) {
                    // Without edit permission, a new order is not submitted at all. An existing
                    // one goes through submitOcrIfNumbered instead.
                    if(checkEditPermission(false)) {
                        billModel.type = "ocr";
                        checkAndSubmitPayment();
                    }else {
                        if (!billModel.isNewOrder) {
                            submitOcrIfNumbered();
                        }
                    }
                    alertDialog.dismiss();
                } else {
                    ToastUtils.showShortToast(activity, getString(R.string.str_please_read_item));
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling marks the OCR request as cancelled, but ocrFlag is still set back to
                // true, so the checkbox shows checked next time.
                billModel.ocrCancel = "Y";
                billModel.ocrFlag = true;
                iv_selected_flag.setChecked(billModel.ocrFlag);
                alertDialog.dismiss();
            }
        });
    }




    private void requestSalesOrder() {
        String apiUrl = UrlUtils.fillPathParam("/order/sales/{orderId}/get", billModel.orderId);
        Type type = new TypeToken<HttpResult<OrderVO>>() {
        }.getType();
        httpClient.get(apiUrl, type, name);
    }



    /**
     * 订单待收款提示：确认后提交订单，取消则关闭在线收款
     */
    private void showWaitReceiveDialog() {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setMessage(activity.getResources().getString(R.string.str_order_wait_receive_ant)).setDarker(true)
                .setGravity(Gravity.CENTER)
                .setOnClickNegativeListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Declining the prompt turns off quick online payment and does not submit
                        // the order.
                        billModel.isQuickOnlinePay = false;
                    }
                })
                .setOnClickPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming submits the order with online payment still enabled.
                        submitSalesOrder();
                    }
                });
        MessageDialogFactory.newDialog(activity, builder).show();
    }


    private void requestOrderNumber() {
        NumberGetVO vo = new NumberGetVO();
        // Numbers are requested with prefix "XS" and length "4". A branch is included only when it
        // has a positive id.
        vo.setLength("4");
        vo.setPrefix("XS");

        if (billModel.orderDetailVo.getBranchId() > 0) {
            vo.setBranchId(billModel.orderDetailVo.getBranchId());
        }

        String json = GsonUtils.toJson2(vo);
        Type type = new TypeToken<HttpResult<String>>() {
        }.getType();
        httpClient.post("/sys/common/number/get", json, type, name);
    }


    private void openSelectAddress() {
        Intent intent = new Intent(activity, SelectAddressActivity4.class);
        Bundle bundle = new Bundle();
        // Both the currently chosen addresses and all of the client's addresses are passed, so the
        // picker can show which ones are selected. The result returns under request code 0.
        bundle.putSerializable("addressList", (Serializable) addressList);
        bundle.putSerializable("allAddress", (Serializable) billModel.orderDetailVo.getClient().getAddressVOs());
        bundle.putString("orderType", "sales");
        bundle.putLong("userInfoId", billModel.orderDetailVo.getClient().getUserInfoVO().getId());
        bundle.putLong("branchId", billModel.orderDetailVo.getBranchId());
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }
}
