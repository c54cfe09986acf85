package com.dorbelia.mobile.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.order2.QuickSalePostOrderVO;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.component.DateTimePicker;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.mobile.module.user.online.OnlinePaymentActivity;
import com.dorbelia.mobile.utility.ClientLogicHelper;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.logistics.bean.LocalLogisticsParam;
import com.zalvania.logistics.bean.LogisticOrderListVO;
import com.zalvania.logistics.ui.activity.LogisticsDetailActivity;
import com.zalvania.logistics.ui.adapter.SalesDetailLogisticsListOrderAdapter;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickSalesDetailActivity3_N extends QuickIncludeAgainstActivity_N implements View.OnClickListener,DateTimePicker.DateSelectListener,
        QuickIncludeAgainstActivity_N.AgainstCallback{

    @BindView(R.id.rl_sales_man)
    View rl_sales_man;
    @BindView(R.id.tv_sales_man)
    public TextView tv_sales_man;

    @BindView(R.id.tv_client_type)
    TextView tv_client_type;
    @BindView(R.id.tv_client_name)
    TextView tv_client_name;

    @BindView(R.id.tv_contract_amt)
    TextView tv_contract_amt;
    @BindView(R.id.tv_cost)
    TextView tv_cost;
    @BindView(R.id.tv_profit)
    TextView tv_profit;

    @BindView(R.id.tv_delivery_amt)
    TextView tv_delivery_amt;

    @BindView(R.id.tv_all_delivery)
    TextView tv_all_delivery;
    @BindView(R.id.tv_partial_delivery)
    TextView tv_partial_delivery;
    @BindView(R.id.tv_not_delivery)
    TextView tv_not_delivery;

    @BindView(R.id.lv_logistics_msg)
    CustomListView lv_logistics_msg;
    @BindView(R.id.rl_more_logistics)
    RelativeLayout rl_more_logistics;

    private SalesDetailLogisticsListOrderAdapter logisticsAdapter;
    //显示的物流列表
    private List<LogisticOrderListVO> displayedLogisticsList = new ArrayList<>();
    //全部物流列表
    private List<LogisticOrderListVO> allLogisticsList = new ArrayList<>();
    //选择物流单下标
    private int selectedLogisticsIndex = -1;
    private List<Long> logisticOrderIds = new ArrayList<>();

    private void openLogisticsDetail() {
        Intent mIntent = new Intent(activity, LogisticsDetailActivity.class);
        Bundle mBundle = new Bundle();
        LocalLogisticsParam logisticsParam = new LocalLogisticsParam();
        //设置快速销售单配送方式
        logisticsParam.setDelyWay(billModel.delyWay);
        //有物流单跳转物流单详情
        if (selectedLogisticsIndex != -1) {
            LogisticOrderListVO logisticsDetailVo = allLogisticsList.get(selectedLogisticsIndex);
            logisticsParam.setOrderId(logisticsDetailVo.getId().toString());

            // 无物流单跳转至新增页面
        } else {
            // A new order has no id yet, so only the order number is passed to the new logistics
            // page.
            if (!billModel.isNewOrder) {
                logisticsParam.setSalesOrderId(billModel.orderDetailVo.getId());
            }
            logisticsParam.setSalesOrderNumber(billModel.orderDetailVo.getOrderNumber());
            //客户信息
            if(billModel.clientInfoVO != null) {
                logisticsParam.setClientInfoVO(billModel.clientInfoVO);
            }
        }

        logisticsParam.setFromTag(name);
        logisticsParam.setLogisticOrderIds(logisticOrderIds);
        mBundle.putSerializable("LocalLogisticsParam", logisticsParam);
        mIntent.putExtras(mBundle);
        startActivityForResult(mIntent, 10012);
    }


    private void openPaymentList() {
        // Payment state is reset before the permissions are rebuilt from current preferences and
        // approval settings.
        resetPayment();
        //根据部分配置项重新设置權限
        billModel.localOrderPermission.setPreferencesVO(billModel.orderProductFlags.getOwnerVO().getPreferencesVO());
        billModel.localOrderPermission.setApprovalNeedCheck(BillUtils.isApprovalNeedCheck(billModel));
        billModel.localOrderPermission.setOpenApproval(billModel.orderProductFlags.isOpenApproval(billModel.orderType, billModel.orderDetailVo.getState(), billModel.isNewOrder, billModel.isCloudFlag || billModel.isOCRFlag));//是否開啟審核
        // The order, its payment list and the permissions are handed over through TransferStore in
        // this order, then the list page opens with request code 500.
        TransferStore.getInstance(true)
                .putData(billModel.orderDetailVo)
                .putData(billModel.orderDetailVo.getPaymentSaveList())
                .putData(billModel.localOrderPermission);
        OrderPayListActivity_N.startForResult(this, false ,500);
    }

    private void markNotDelivery() {
        // Rejected ("stop") orders keep their delivery status. Each mark and clear method refuses
        // to change it and shows a toast.
        if ("stop".equals(billModel.orderDetailVo.getOrderStatus())) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.str_reject_order_can_not_change_order_status));
            return;
        }

        // The flag is set before clearing the other two options because each clear method returns
        // early unless another option's flag is already on. Setting it afterwards would leave the
        // old selection highlighted.
        billModel.notdelivery_flag = true;
        tv_not_delivery.setBackgroundResource(R.drawable.selectedshape);
        tv_not_delivery.setTextColor(getResources().getColor(R.color.color_FFBC51));

        clearAllDelivery();
        clearPartialDelivery();

        tv_delivery_amt.setVisibility(View.GONE);
    }

    //把未交货取消选中  ，其他状态不触发此方法
    private void clearNotDelivery() {
        if ("stop".equals(billModel.orderDetailVo.getOrderStatus())) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.str_reject_order_can_not_change_order_status));
            return;
        }

        // Clears only when another option has just been chosen, so the three delivery options are
        // never all unselected.
        if (!billModel.alldelivery_flag && !billModel.part_delivery_flag)
            return;

        tv_not_delivery.setBackgroundResource(R.drawable.whiteshape);
        billModel.notdelivery_flag = false;
        tv_not_delivery.setTextColor(getResources().getColor(R.color.black));
    }

    private void submitOcrIfNumbered() {
        // OCR is submitted only when the order has a number; otherwise a failure toast is shown.
        if (!TextUtils.isEmpty(billModel.orderDetailVo.getOrderNumber())) {
            submitOcr();
        } else {
            ToastUtils.showShortToast(activity, getString(R.string.str_get_order_number_fail));
        }
    }

    private void checkBeforePayment() {
        // Existing orders open the payment list only when checkLocalChanges returns false. New
        // orders always open it.
        if (billModel.isNewOrder || !checkLocalChanges(this)) {
            openPaymentList();
        }
    }

    // 点击部分交货
    private void markPartialDelivery() {
        if ("stop".equals(billModel.orderDetailVo.getOrderStatus())) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.str_reject_order_can_not_change_order_status));
            return;
        }

        tv_partial_delivery.setBackgroundResource(R.drawable.selectedshape);
        // Must be set before clearNotDelivery and clearAllDelivery run, since both only clear when
        // another option's flag is true.
        billModel.part_delivery_flag = true;
        tv_partial_delivery.setTextColor(getResources().getColor(R.color.color_FFBC51));

        clearNotDelivery();
        clearAllDelivery();

        // Shown last because clearPartialDelivery hides tv_delivery_amt. Only partial delivery
        // keeps the delivery amount visible.
        tv_delivery_amt.setVisibility(View.VISIBLE);
    }

    //把部分交货取消选中  ，其他状态不触发此方法
    private void clearPartialDelivery() {
        if ("stop".equals(billModel.orderDetailVo.getOrderStatus())) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.str_reject_order_can_not_change_order_status));
            return;
        }

        if (!billModel.notdelivery_flag && !billModel.alldelivery_flag)
            return;

        tv_partial_delivery.setBackgroundResource(R.drawable.whiteshape);
        billModel.part_delivery_flag = false;
        tv_partial_delivery.setTextColor(getResources().getColor(R.color.black));

        tv_delivery_amt.setVisibility(View.GONE);
    }

    //提交前检查信息
    private void checkAndSubmitPayment() {
        if(!checkEditPermission(true)) return;
        // The amount actually received is the order's received amount plus the payment entered
        // now. For example, 50 received plus 30 entered gives 80.
        BigDecimal actualAmt = billModel.orderDetailVo.getReceivedAmt();
        if(billModel.paymentOrderVO != null) {
            actualAmt = actualAmt.add(billModel.paymentOrderVO.getAmt());
        }
        // For a new order the total is compared with originalOutPaidAmt. For an edited order it is
        // compared with the current received amount. The wait-receive dialog appears only when
        // approval is off and the total is positive and covers that amount; otherwise the order is
        // submitted directly.
        if (!TextUtils.isEmpty(billModel.type) && "wait".equals(billModel.type) && billModel.isNewOrder){ // 新增快速销售订单
            // 不需要审核 并且 实收金额>=现收款金额
            if (!(billModel.orderProductFlags.isOpenApproval(billModel.orderType, billModel.orderDetailVo.getState(), billModel.isNewOrder, billModel.isCloudFlag || billModel.isOCRFlag))
                    &&
                    BigDecimalUtils.isPositive(actualAmt)
                    &&
                    BigDecimalUtils.isGreaterOrEqual(actualAmt, billModel.originalOutPaidAmt)){
                showWaitReceiveDialog();
            }else{
                submitSalesOrder();
            }

        }else if (!TextUtils.isEmpty(billModel.type) && "wait".equals(billModel.type)){ // 修改快速销售订单
            // 不需要审核 并且 实收金额>=现收款金额
            if (!(billModel.orderProductFlags.isOpenApproval(billModel.orderType, billModel.orderDetailVo.getState(), billModel.isNewOrder, billModel.isCloudFlag || billModel.isOCRFlag))
                    &&
                    BigDecimalUtils.isPositive(actualAmt)
                    &&
                    BigDecimalUtils.isGreaterOrEqual(actualAmt, billModel.orderDetailVo.getReceivedAmt())){
                showWaitReceiveDialog();
            }else{
                submitSalesOrder();
            }
        } else {

            // Types other than "wait" always submit without the dialog.
            submitSalesOrder();
        }
    }


    private void initPageData() {
        // New orders are built locally; existing ones are fetched from the server first.
        if (billModel.isNewOrder){
            initOrderDetailView();
        }else{
            requestSalesOrder();
        }
        setupAddressList();

        loadSelectedImages();
        initPayHelper();
        applyClientInfo();
    }

    private void loadSelectedImages() {
        ArrayList selImageListSource = (ArrayList) getIntent().getSerializableExtra("selImageList");
        ArrayList photoIdsSource = (ArrayList) getIntent().getSerializableExtra("photoIds");

        // When both extras are present the images were uploaded before, so they are restored with
        // their ids and nothing is uploaded. With images alone they are treated as newly picked
        // and uploaded.
        if(selImageListSource != null && photoIdsSource != null) {
            uploadedNames.clear();
            selectedItems.clear();

            uploadedNames.addAll(photoIdsSource);
            //保存已上传的和未上传的图片信息
            selectedItems.addAll(selImageListSource);
            imageAdapter.setNewData(selectedItems);
        }else if (selImageListSource != null) {
            pickedItems = selImageListSource;
            onImagesPicked(selImageListSource);
            scheduleUpload();
        }
    }

    private void showAmounts() {
        tv_contract_amt.setText(billModel.dftwo.format(billModel.orderDetailVo.getContractAmt()));
        tv_cost.setText(billModel.dftwo.format(billModel.orderDetailVo.getCost()));
        // Profit is the contract amount minus cost. For example, 120.00 minus 85.50 shows 34.50,
        // formatted with billModel.dftwo like the other two amounts.
        tv_profit.setText(billModel.dftwo.format(billModel.orderDetailVo.getContractAmt().subtract(billModel.orderDetailVo.getCost())));
    }


    private void showSalesMan() {
        if (billModel.orderProductFlags.isSelectSalesManFlag()) {
            rl_sales_man.setVisibility(View.VISIBLE);
            tv_sales_man.setText(billModel.orderDetailVo.getOwnByName());
        } else {
            rl_sales_man.setVisibility(View.GONE);
        }
    }

    private void markAllDelivery() {
        if ("stop".equals(billModel.orderDetailVo.getOrderStatus())) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.str_reject_order_can_not_change_order_status));
            return;
        }
        tv_all_delivery.setBackgroundResource(R.drawable.selectedshape);
        // Set first so clearNotDelivery and clearPartialDelivery see an active option and actually
        // deselect themselves.
        billModel.alldelivery_flag = true;
        tv_all_delivery.setTextColor(getResources().getColor(R.color.color_FFBC51));

        clearNotDelivery();
        clearPartialDelivery();

        tv_delivery_amt.setVisibility(View.GONE);
    }

    //把全部交货取消选中  ，其他状态不触发此方法
    private void clearAllDelivery() {
        if ("stop".equals(billModel.orderDetailVo.getOrderStatus())) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.str_reject_order_can_not_change_order_status));
            return;
        }

        if (!billModel.notdelivery_flag && !billModel.part_delivery_flag)
            return;

        tv_all_delivery.setBackgroundResource(R.drawable.whiteshape);
        billModel.alldelivery_flag = false;
        tv_all_delivery.setTextColor(getResources().getColor(R.color.black));
    }


    private void setBranchInfo() {
        // Branch ids of zero or less leave simpleBranchVO untouched. mainFlag is true only when
        // the order's branch equals the owner's main branch.
        if (ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) > 0) {
            BranchInfoListVO branch = new BranchInfoListVO();
            branch.setBranchId(billModel.orderDetailVo.getBranchId());
            branch.setShortName(billModel.orderDetailVo.getBranchShortName());
            if (ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) == OwnerVO.getOwnerVO().getMainBranchId().longValue()) {
                branch.setMainFlag(true);
            } else {
                branch.setMainFlag(false);
            }
            billModel.orderDetailVo.simpleBranchVO = branch;
        }
    }

    private void cancelOcr(String remark){
        Map<String, Object> map = new HashMap<>();
        map.put("backRemark", remark);
        map.put("id", billModel.orderId);
        String json = GsonUtils.toJson2(map);

        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();

        httpClient.postJson("/order/ocr/cancel", json, type, name);
    }

    private void showClientName(String title, String typeName1, String typeName2) {
        if (!ClientLogicHelper.isDefaultClientLogic(activity, billModel.clientTypeName)){ //非默认散客
            tv_client_type.setVisibility(View.VISIBLE);
            //创建客户的客户类型
            String temp = String.valueOf(billModel.clientTypeName);
            temp = temp.substring(0,1);
            tv_client_type.setText(temp);
        }else {
            tv_client_type.setVisibility(View.GONE);
        }

        // Each non-empty type name is appended in brackets. For example, "Name" with "A" and "B"
        // becomes "Name(A)(B)".
        if (!TextUtils.isEmpty(typeName1)) {
            title += "(" + typeName1 + ")";
        }

        if (!TextUtils.isEmpty(typeName2)) {
            title += "(" + typeName2 + ")";
        }
        tv_client_name.setText(title);
    }

    private void submitOcr(){
        Map<String, Object> map = new HashMap<>();
        map.put("id", billModel.orderId);
        map.put("serviceType", billModel.ocrType);
        // The branch id is sent unboxed, so the request always carries a number.
        map.put("branchId", ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()));
        String json = GsonUtils.toJson2(map);

        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();

        httpClient.postJson("/order/ocr/submit", json, type, name);
    }


    private void addPaymentToOrder(QuickSalePostOrderVO order) {
        // A zero amount adds no payment entry. A non-zero one is stamped with the current time and
        // the selected pay way.
        if (billModel.paymentOrderVO.getAmt().compareTo(BigDecimal.ZERO) != 0) {
            billModel.paymentOrderVO.setPayDate(DateUtils2.dateFormat.format(new Date()));
            billModel.paymentOrderVO.setPayWayId(billModel.payWayId);
            // The payment list and its add list are created on demand so the add below never meets
            // a null container.
            if (order.getPaymentSaveList() == null) {
                PaymentProxyListVO paymentSaveList = new PaymentProxyListVO();
                paymentSaveList.setPaymentOrderVOAddList(new ArrayList<PaymentProxyVO>());
                order.setPaymentSaveList(paymentSaveList);
            } else if (order.getPaymentSaveList().getPaymentOrderVOAddList() == null) {
                order.getPaymentSaveList().setPaymentOrderVOAddList(new ArrayList<PaymentProxyVO>());
            }
            // The result of copyBySerialization is stored instead of the shared paymentOrderVO, so
            // the submitted order does not hold the same object the page keeps editing.
            PaymentProxyVO copyOrderVO = SerializeUtils.copyBySerialization(billModel.paymentOrderVO);
            order.getPaymentSaveList().getPaymentOrderVOAddList().add(copyOrderVO);
        }
    }

    private void applyClientInfo() {
        if (billModel.clientInfoVO != null) {
            billModel.clientId = String.valueOf(billModel.clientInfoVO.getId());
            loadClientInfo();

            //有修改客户的情况下
            if (billModel.clientInfoVO.getId().longValue() != billModel.orderDetailVo.getClientId()) {
                //保存详情页客户信息
                billModel.orderDetailVo.setClient(billModel.clientInfoVO);
                billModel.orderDetailVo.setClientId(billModel.clientInfoVO.getId());
                billModel.orderDetailVo.setClientName(billModel.clientInfoVO.getUserInfoVO().getName());
                refreshClientInfo();
            }

            // Fires the view's click listener so all-delivery is preselected once a client is
            // applied.
            tv_all_delivery.performClick();

            //有物流单
            logisticOrderIds.addAll(CollectionUtils.toLongList(billModel.logisticIds));
            refreshLogisticsMode();
        }
    }

    private void loadPayWayAndRefresh() {
        showLoading();
        MZDataCacheType[] cacheTypes = new MZDataCacheType[]{
                MZDataCacheType.payWayList
        };
        // Refreshes only the pay way cache for the order's branch. The payment view is rebuilt
        // before the optional auto-filled receive amount is written into it.
        HighRefreshDataCache.getInstance().refresh(false, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType cacheType, boolean loaded) {
                hideLoading();
                resetPaymentView();
                if (billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
                    autoFillReceiveAmt();
                }
                // The default client is applied only to new orders and only when the preference is
                // on.
                if(billModel.isNewOrder && billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isOrderDefaultClientFlag()) {
                    applyDefaultClient();
                }
            }
        }, billModel.orderDetailVo.getBranchId(), cacheTypes);
    }


    private void checkOnlinePayStatus(final boolean showPaymentQr) {
         if(billModel.isQuickOnlinePay) {
             // Reset before the asynchronous check, so each request for quick online pay triggers
             // only one status check.
             billModel.isQuickOnlinePay = false;
                PayWayController.newInstance(activity).checkOnlinePay(billModel.orderDetailVo.getBranchId(), new ResultCallback<String>() {
                    @Override
                    public void call(String status) {
                        if (!TextUtils.isEmpty(status)) {
                            String btnTxtNormal = activity.getString(R.string.cancel);
                            String message = null;
                            String btnTxtConfirm = "";
                            switch (status) {
                                case "notApplied":
                                    message = activity.getString(R.string.dlg_status_notApplied);
                                    btnTxtConfirm = activity.getString(R.string.btn_open);
                                    break;
                                case "auditFailed":
                                    message = activity.getString(R.string.dlg_status_auditFailed);
                                    btnTxtConfirm = activity.getString(R.string.btn_Applied);
                                    break;
                                case "underReview":
                                    message = activity.getString(R.string.dlg_status_underReview);
                                    btnTxtConfirm = activity.getString(R.string.btn_check);
                                    break;
                                case "disabled":
                                    String notice = getString(R.string.notice_start_account);
                                    ToastUtils.showLongToastNoContext(notice);
                                    // A disabled account shows a notice and returns without
                                    // opening the payment QR code.
                                    return;
                                default:
                                    break;
                            }
                            // Statuses without a message, including unknown ones, fall through to
                            // the QR code. An empty status does nothing.
                            if (!TextUtils.isEmpty(message)) {
                                // On a pad only an acknowledge dialog is shown, with no way to
                                // start the application.
                                if(DeviceInfoUtils.isPad()) {
                                    MessageDialogFactory.newAlertResButtonSingleDialog(activity, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }, message, true, R.string.str_new_know).show();
                                }else {
                                    DialogBuilder alertResDialog = DialogBuilder.newDialogBuilder()
                                            .setMessage(message)
                                            .setDarker(true).setGravity(Gravity.CENTER)
                                            .setNegativeButtonText(btnTxtNormal)
                                            .setPositiveButtonText(btnTxtConfirm)
                                            .setOnClickNegativeListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            })
                                            .setOnClickPositiveListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Only a non-sub-branch owner may open online
                                                    // payment. A main branch may do so only when the
                                                    // order has no branch or belongs to the owner's own
                                                    // branch; otherwise the user is told to contact the
                                                    // host.
                                                    if (!OwnerVO.getOwnerVO().isSubBranch() && (!OwnerVO.getOwnerVO().isMainBranch() || (ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) <= 0 || OwnerVO.getOwnerVO().getBranchId().equals(billModel.orderDetailVo.getBranchId())))) {

                                                        Intent intent = new Intent(activity, OnlinePaymentActivity.class);
                                                        activity.startActivity(intent);
                                                    } else {
                                                        String notice = getString(R.string.contact_host_apply);
                                                        ToastUtils.showLongToastNoContext(notice);
                                                    }
                                                }
                                            });
                                    MessageDialogFactory.newDialog(activity, alertResDialog).show();
                                }
                            } else {
                                openPayQrCode(showPaymentQr);
                            }
                        }
                    }
                });
        }
    }

    private void showLogisticsList(List<LogisticOrderListVO> logisticsList) {
        allLogisticsList.clear();
        displayedLogisticsList.clear();
        //显示物流单
        if (logisticsList != null) {
            lv_logistics_msg.setVisibility(View.VISIBLE);
            // The list passed in is kept by reference, not copied. The clear() at the start of the
            // next call therefore empties that same list object.
            allLogisticsList = logisticsList;

            // A single order needs no expand row. With more orders, the collapsed view shows only
            // the first one.
            if (logisticsList.size() == 1) {
                rl_more_logistics.setVisibility(View.GONE);
                displayedLogisticsList.add(allLogisticsList.get(0));
            } else {
                rl_more_logistics.setVisibility(View.VISIBLE);
                //如果默认展开状态
                if (billModel.openCloseFlag) {
                    displayedLogisticsList.addAll(allLogisticsList);
                } else { //默认收起状态
                    displayedLogisticsList.add(allLogisticsList.get(0));
                }
            }
            logisticsAdapter.notifyDataSetChanged();
        } else {
            rl_more_logistics.setVisibility(View.GONE);
            lv_logistics_msg.setVisibility(View.GONE);
        }
    }

}
