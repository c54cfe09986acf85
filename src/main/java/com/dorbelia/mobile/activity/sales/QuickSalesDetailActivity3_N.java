package com.dorbelia.mobile.activity.sales;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.RechargeActivity;
import com.dorbelia.mobile.activity.print.BluetoothPrintPreviewActivity;
import com.dorbelia.mobile.adapter.sales.AddressAdapter;
import com.dorbelia.mobile.adapter.sales.OcrLogAdapter;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.QuickSalePostOrderVO;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.bill.helper.OrderUnitHelper;
import com.dorbelia.mobile.component.DateTimePicker;
import com.dorbelia.mobile.deal.DealLegitimacyChecker;
import com.dorbelia.mobile.deal.controller.PaymentAmtController;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.DateView;
import com.zalvania.logistics.bean.LogisticOrderListVO;
import com.zalvania.logistics.ui.adapter.SalesDetailLogisticsListOrderAdapter;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class QuickSalesDetailActivity3_N extends QuickIncludeAgainstActivity_N implements View.OnClickListener, DateTimePicker.DateSelectListener, QuickIncludeAgainstActivity_N.AgainstCallback {

    @BindView(3932)
    ListView address_listView;
    @BindView(4313)
    LinearLayout create_order_amt_view;
    @BindView(4571)
    CursorLocationEdit et_cloud_remark;
    @BindView(4601)
    TextView et_order_number;
    @BindView(4638)
    CursorLocationEdit et_remark;
    @BindView(4824)
    View id_payment_view;
    @BindView(5106)
    ImageView iv_im_address_right;
    @BindView(5155)
    ImageView iv_ocr_change;
    @BindView(5161)
    ImageView iv_open_close;
    @BindView(5162)
    ImageView iv_open_close_log;
    @BindView(5196)
    ImageView iv_print;
    @BindView(5273)
    ImageView iv_save_draft;
    @BindView(5300)
    ImageView iv_submit;
    @BindView(5593)
    LinearLayout ll_add;
    @BindView(5633)
    LinearLayout ll_bottom_kfocr;
    @BindView(5687)
    LinearLayout ll_create_quick_sales_bottom_operate;
    @BindView(5778)
    LinearLayout ll_log;
    @BindView(5821)
    LinearLayout ll_ocr_change;
    @BindView(5866)
    LinearLayout ll_print;
    @BindView(5933)
    LinearLayout ll_save_draft;
    @BindView(5999)
    LinearLayout ll_submit;
    @BindView(6039)
    LinearLayout ll_wait_quick_bottom;
    @BindView(6104)
    CustomListView lv_log;
    @BindView(6106)
    CustomListView lv_logistics_msg;
    @BindView(6641)
    RelativeLayout rl_address;
    @BindView(6675)
    protected RelativeLayout rl_branch_shop;
    @BindView(6686)
    RelativeLayout rl_client;
    @BindView(6704)
    RelativeLayout rl_delivery_date;
    @BindView(6755)
    RelativeLayout rl_logistics;
    @BindView(6763)
    RelativeLayout rl_more;
    @BindView(6764)
    RelativeLayout rl_more_logistics;
    @BindView(6806)
    RelativeLayout rl_paid_amt;
    @BindView(6825)
    RelativeLayout rl_plan_gathering_date;
    @BindView(6889)
    RelativeLayout rl_reject;
    @BindView(6901)
    RelativeLayout rl_sale_date;
    @BindView(6909)
    View rl_sales_man;
    @BindView(6986)
    RelativeLayout rl_wms_remark;
    @BindView(7176)
    SlideSwitch slide_reject;
    @BindView(7299)
    ScrollView sv_view;
    @BindView(7391)
    TextView title_txt;
    @BindView(7495)
    TextView tv_all_delivery;
    @BindView(7598)
    protected TextView tv_branch_shop;
    @BindView(7611)
    TextView tv_cancel;
    @BindView(7626)
    TextView tv_client_name;
    @BindView(7634)
    TextView tv_client_type;
    @BindView(7673)
    TextView tv_contract_amt;
    @BindView(7677)
    TextView tv_cost;
    @BindView(7714)
    TextView tv_delivery_amt;
    @BindView(7721)
    DateView tv_delivery_date;
    @BindView(7953)
    TextView tv_log;
    @BindView(7977)
    TextView tv_logistics;
    @BindView(7989)
    TextView tv_logistics_label_tip;
    @BindView(8025)
    TextView tv_more;
    @BindView(8027)
    TextView tv_more_log;
    @BindView(8050)
    TextView tv_no_item;
    @BindView(8057)
    TextView tv_not_delivery;
    @BindView(8077)
    TextView tv_online_pay;
    @BindView(8104)
    TextView tv_order_num;
    @BindView(8144)
    TextView tv_paid_amt;
    @BindView(8154)
    TextView tv_partial_delivery;
    @BindView(8159)
    TextView tv_payWay;
    @BindView(8189)
    TextView tv_pay_way_mark;
    @BindView(8226)
    DateView tv_plan_gathering_date;
    @BindView(8361)
    TextView tv_profit;
    @BindView(8439)
    DateView tv_sale_date;
    @BindView(8447)
    public TextView tv_sales_man;
    @BindView(8575)
    TextView tv_submit;
    @BindView(8694)
    TextView tv_wait_quick_submit;

    private String cachedText;
    private TextView dialogTextView;

    PaymentAmtController httpRequestHelper;
    protected CallOnceGuard clickFilter = new CallOnceGuard();
    private OcrLogAdapter ocrLogAdapter;
    private List<OCRLogVO> ocrLogs = new ArrayList<>();
    private List<OCRLogVO> allOcrLogs = new ArrayList<>();

    private AddressAdapter addressAdapter;
    private List<AddressVO> addressList = new ArrayList<>();
    private List<AddressVO> addressHistoryList = new ArrayList<>();
    private List<Long> addressIdList = new ArrayList<>();

    private SalesDetailLogisticsListOrderAdapter logisticsAdapter;
    private List<LogisticOrderListVO> displayedLogisticsList = new ArrayList<>();
    private List<LogisticOrderListVO> allLogisticsList = new ArrayList<>();
    /**
     * -1 means no logistics row is selected.
     */
    private int selectedLogisticsIndex = -1;
    private List<Long> logisticOrderIds = new ArrayList<>();
    private List<LogisticOrderListVO> logisticOrderList = new ArrayList<>();


    /**
     * Address rows open the address picker only for orders that are not OCR orders.
     */
    AdapterView.OnItemClickListener addressItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // When clickFilter.check returns true for this view id, the click is dropped.
            if (clickFilter.check(view.getId())) {
                return;
            }
            if (!isNotOcrOrder()) {
                return;
            }
            openSelectAddress();
        }

    };

    protected boolean needCheckFlag = false;

    View.OnClickListener ocrOptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickFilter.check(v.getId())) {
                return;
            }
            int id = v.getId();
            // The general and emergency radios are kept mutually exclusive by hand, and they
            // mirror billModel.ocrType.
            if (id == R.id.yiban) {
                billModel.ocrType = "general";
                generalRadio.setChecked(true);
                emergencyRadio.setChecked(false);
            } else if (id == R.id.jiaji) {
                billModel.ocrType = "emergency";
                generalRadio.setChecked(false);
                emergencyRadio.setChecked(true);
            } else if (id == R.id.iv_selected) {
                billModel.ocrFlag = !billModel.ocrFlag;
                ocrFlagCheck.setChecked(billModel.ocrFlag);
            } else if (id == R.id.msg) {
                // Opening the service protocol PDF also ticks the OCR agreement flag if it is not
                // already set.
                if (!billModel.ocrFlag) {
                    billModel.ocrFlag = true;
                    ocrFlagCheck.setChecked(true);
                }
                Intent intent = new Intent();
                intent.setClass(activity, BluetoothPrintPreviewActivity.class);
                intent.putExtra("displayLocalAssetPdfName", "IntelligentTransformationServiceProtocol.pdf");
                startActivity(intent);
            }
        }
    };

    /**
     * Returns true only when fileName is among the uploaded names; an empty set always gives
     * false.
     */
    private boolean isPictureUploaded(String fileName) {
        if (uploadedNames.isEmpty()) return false;
        return uploadedNames.contains(fileName) ? true : false;
    }

    private void handleJumpIntent(Intent intent) {
        String orderId = "";
        String jumpTo = "";
        String onekeyPayment = "";
        String type = "";
        String originalOutPaidAmt = "";
        String outPaidAmt = "";
        String unPaidAmt = "";
        int position = -1;
        double autoWriteoffAmt = 0;
        boolean hasSyncServer = false;
        boolean isPrint = false;
        if (intent != null) {
            jumpTo = intent.getStringExtra("jumpTo");
            unPaidAmt = intent.getStringExtra("unPaidAmt");
            onekeyPayment = intent.getStringExtra("onekeyPayment");
            type = intent.getStringExtra("type");
            originalOutPaidAmt = intent.getStringExtra("originalOutPaidAmt");
            outPaidAmt = intent.getStringExtra("outPaidAmt");
            position = intent.getIntExtra("position", -1);
            orderId = intent.getStringExtra("orderId");
            autoWriteoffAmt = intent.getDoubleExtra("autoWriteoffAmt", 0);
            hasSyncServer = intent.getBooleanExtra("hasSyncServer", false);
            isPrint = intent.getBooleanExtra("isPrint", false);
        }

        // jumpTo selects "list", "pay" or "editPay", each started with request code 500. Any other
        // value, including a null intent, takes the TransferStore branch below.
        if (!TextUtils.isEmpty(jumpTo) && "list".equals(jumpTo)) {
            OrderPayListActivity_N.startForResult(activity, hasSyncServer, 500);
        } else if (!TextUtils.isEmpty(jumpTo) && "pay".equals(jumpTo)) {
            // new BigDecimal(double) keeps the exact binary value of the double, so 0.1 arrives as
            // 0.1000000000000000055511151231257827...
            PayReceiveActivity.startForResultWithBranch(activity,
                    String.valueOf(billModel.orderDetailVo.getClientId()),
                    billModel.orderDetailVo.getClientName(),
                    billModel.orderDetailVo.getClient().getClientType(),
                    new BigDecimal(autoWriteoffAmt),
                    billModel.createBy,
                    hasSyncServer,
                    500,
                    orderId,
                    isPrint,
                    billModel.orderDetailVo.simpleBranchVO.getBranchId());
        } else if (!TextUtils.isEmpty(jumpTo) && "editPay".equals(jumpTo)) {
            // 跳转到修改支付方式界面
            EditPaymentActivity.startWithBranch(activity, false, unPaidAmt, type, position,
                    onekeyPayment, outPaidAmt, originalOutPaidAmt,
                    billModel.orderDetailVo.getBranchId(),
                    500);
        } else {
            // An OrderVO must already be in TransferStore, because vos is dereferenced without a
            // null check.
            OrderVO vos = TransferStore.getInstance(false).getData(OrderVO.class);
            PaymentProxyListVO payments = TransferStore.getInstance(false).getData(PaymentProxyListVO.class);
            billModel.orderDetailVo.setPaymentSaveList(payments);
            billModel.orderDetailVo.setPayWaitAmt(vos.getPayWaitAmt());
            vos.setPaymentSaveList(billModel.orderDetailVo.getPaymentSaveList());
            tv_paid_amt.setText(billModel.dftwo.format(AmountCalculator.sumPaymentAmt(billModel.orderDetailVo.getPaymentSaveList())));
            // paidAmt takes receivedAmt rounded to 2 places HALF_UP; for example, 12.345 becomes
            // 12.35.
            vos.setPaidAmt(vos.getReceivedAmt().setScale(2, RoundingMode.HALF_UP));
            billModel.originalOutPaidAmt = vos.getCurrentOutPaidAmt();
            if (!billModel.isNewOrder) {
                // For existing orders, the post VO is serialized with an empty type and kept in
                // localOrderDetailStr.
                billModel.localOrderDetailStr = GsonUtils.toJson2(buildPostOrderVO(""));
            }
        }
    }

    protected DateTimePicker dateSelector;
    private AlertDialog alertDialog;
    private RadioButton emergencyRadio;
    private RadioButton generalRadio;
    private CheckBox ocrFlagCheck;


    private void showRechargeDialog() {
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(activity)
                .create();
        View contentView;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_select_recharge, null);

        dialog.setView((FrameLayout) contentView);
        dialog.setCancelable(false);
        // setContentView is called after show(), and the view lookups below read from the window's
        // replaced content.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            int layoutResId = R.layout.dialog_select_recharge;
            window.setContentView(layoutResId);
        }

        TextView title = (TextView) window.findViewById(R.id.title);
        TextView content = (TextView) window.findViewById(R.id.tv_dialog_content);
        Button confirm = (Button) window.findViewById(R.id.confirm);
        Button cancel = (Button) window.findViewById(R.id.cancel);

        content.setText(activity.getString(R.string.tip_buy_yc));

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Recharge is started with null and -1.
                RechargeActivity.startRecharge(activity, null, -1);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showRevertOcrDialog() {
        MessageDialogFactory.newAlertNegativeDialog(QuickSalesDetailActivity3_N.this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only btn_close starts the undo screen, with request code 100.
                        if (v.getId() == R.id.btn_close) {
                            Intent intent = new Intent(activity, CancleOcrChangeActivity.class);
                            startActivityForResult(intent, 100);
                        }
                    }
                }, getString(R.string.dialog_message_undo_conversion),
                R.string.revert_return_yc,
                R.string.str_tip_reconsider_yc).show();
    }


    private void submitSalesOrder() {
        // An empty contract amount is shown as "0.00" before validation.
        if (tv_contract_amt.getText().toString().equals("")) {
            tv_contract_amt.setText("0.00");
        }
        if ("ocr".equals(billModel.type)) {
            OrderUnitHelper.checkNotReadOnly(activity, billModel.orderDetailVo.isParallelUnitReadonlyFlag());
        }
        long clientId = billModel.orderDetailVo.getClientId();
        // A clientId of 0 means no client is chosen, and a clientInfoVO is also required. This is
        // the only failed check that calls clearData(). Every early return in this method resets
        // isQuickOnlinePay to false.
        if (clientId == 0 || null == billModel.clientInfoVO) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.str_should_select_client));
            billModel.isQuickOnlinePay = false;
            clearData();
            return;
        }
        // At least one uploaded picture is required before submitting.
        if (uploadedNames.size() <= 0) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.str_please_upload_pic));
            billModel.isQuickOnlinePay = false;
            return;
        }
        if (billModel.part_delivery_flag) {
            if (TextUtils.isEmpty(tv_delivery_amt.getText().toString())) {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.str_please_input_delivery_amt));
                billModel.isQuickOnlinePay = false;
                return;
            }
        }

        // 校验保存时单号必填
        if (isNumberRequiredOnSave()) {
            if (TextUtils.isEmpty(billModel.orderDetailVo.getOrderNumber())) {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.ordernumber_not_null));
                billModel.isQuickOnlinePay = false;
                return;
            }
            if (billModel.orderDetailVo.getOrderNumber().length() > 32) {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.order_number_length_hints));
                billModel.isQuickOnlinePay = false;
                return;
            }
        }
        Type objectTokenH = new TypeToken<HttpResult<OrderVO>>() {
        }.getType();
        QuickSalePostOrderVO quickSalePostOrderVO = buildPostOrderVO(billModel.type);

        quickSalePostOrderVO.setOwnBy(billModel.orderDetailVo.getOwnBy());

        // Scan flags are sent only when SN management and the owner's barcode flag are both on.
        if (billModel.orderProductFlags.isSnManagerFlag() && billModel.ownerVO.getOwnerItemVO().isBarcodeFlag()) {
            quickSalePostOrderVO.setScanFlag(billModel.orderProductFlags.isScanFlag());
            quickSalePostOrderVO.setScanType(billModel.orderProductFlags.getScanType());
        }

        /*参数处理*/
        if (billModel.isNewOrder) {//订单新增
            quickSalePostOrderVO.setPrint(billModel.ownerPrintVO);
            quickSalePostOrderVO.setRemoteUsers(billModel.remoteUsers);
            // clientSkuFlag is cleared on the source owner config itself, not only on the copy, so
            // the shared ownerVO keeps the null afterwards.
            billModel.ownerVO.getOwnerItemVO().setClientSkuFlag(null);
            quickSalePostOrderVO.setOwnerCfg(OrderProductHelper.copyOwnerVO(billModel.ownerVO));
            if (quickSalePostOrderVO.getOwnerCfg() != null
                    && quickSalePostOrderVO.getOwnerCfg().getValueAddedServiceVO() != null) {
                quickSalePostOrderVO.getOwnerCfg().getValueAddedServiceVO().setApprovalFlag(billModel.orderProductFlags.isApprovalFlag());
            }
            // logisticChange is set only for new orders that carry at least one logistic id.
            if (billModel.logisticIds != null && billModel.logisticIds.length != 0) {
                quickSalePostOrderVO.setLogisticChange(true);
            }
            String json = GsonUtils.toJson2(quickSalePostOrderVO);
            onStart2();
            httpClient.postJson("/order/sales/create", json, objectTokenH, httpCallback);
        } else {//订单修改
            if (null != billModel.orderDetailVo.getPrint()) {
                quickSalePostOrderVO.setPrint(billModel.orderDetailVo.getPrint());
            } else {
                quickSalePostOrderVO.setPrint(billModel.ownerPrintVO);//编辑订单没有带打印机，前端带上打印偏好设置
            }
            if (null != billModel.orderDetailVo.getRemoteUsers()) {
                quickSalePostOrderVO.setRemoteUsers(billModel.orderDetailVo.getRemoteUsers());
            } else {
                quickSalePostOrderVO.setRemoteUsers(billModel.remoteUsers);//编辑订单没有带入企修人员，前端带上打印偏好设置里的企修人员
            }
            if (null != billModel.orderDetailVo.getOwnerCfg()) {
                // Same clearing as for new orders, applied to the order's own config, which is
                // changed in place.
                billModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(null);
                quickSalePostOrderVO.setOwnerCfg(OrderProductHelper.copyOwnerVO(billModel.orderDetailVo.getOwnerCfg()));
                if (quickSalePostOrderVO.getOwnerCfg() != null
                        && quickSalePostOrderVO.getOwnerCfg().getValueAddedServiceVO() != null) {
                    quickSalePostOrderVO.getOwnerCfg().getValueAddedServiceVO().setApprovalFlag(billModel.orderProductFlags.isApprovalFlag());
                }
                //编辑订单，没有设置配置，设置成当前配置传入后端
            } else {
                billModel.ownerVO.getOwnerItemVO().setClientSkuFlag(null);
                quickSalePostOrderVO.setOwnerCfg(OrderProductHelper.copyOwnerVO(billModel.ownerVO));
            }

            // The update payload never carries null remoteUsers; an empty list is sent instead.
            if (null == quickSalePostOrderVO.getRemoteUsers()) {
                quickSalePostOrderVO.setRemoteUsers(new ArrayList<>());
            }
            // isMinus ends up true when the compared amount is non-zero. The contract amount is
            // compared when the contract-amount flag is on, and the delivered amount otherwise.
            // For example, a contractAmt of 0.00 gives false, which skips the legitimacy check.
            boolean isMinus = (billModel.orderProductFlags.isContractAmt()
                    ? BigDecimalUtils.isEqual(billModel.orderDetailVo.getContractAmt(), BigDecimal.ZERO)
                    : BigDecimalUtils.isEqual(billModel.orderDetailVo.getDeldAmt(), BigDecimal.ZERO));
            isMinus = !isMinus;
            // The payload string is fixed here, before resetPayment() runs, and the dialog
            // callback reuses this same string.
            String json = GsonUtils.toJson2(quickSalePostOrderVO);
            resetPayment();
            // The legitimacy check runs only for a type other than "wait", only when the relevant
            // amount is non-zero, and only when the order status is "wait" or maxAgainstAmt is not
            // negative. !(maxAgainstAmt < 0.0) is also true when maxAgainstAmt is NaN.
            if (((!TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus())
                    && "wait".equals(billModel.orderDetailVo.getOrderStatus())) || !(maxAgainstAmt < 0.0))
                    && !"wait".equals(billModel.type) && isMinus) {
                // When the check fails, the update is handed to a confirm dialog. btn_close posts
                // the same JSON built above, and any other button only clears isQuickOnlinePay.
                // The return below skips the direct post, so one click sends at most one update
                // request.
                if (!DealLegitimacyChecker.checkDealLegitimate(billModel.clientAmt, billModel.originalOutPaidAmt, billModel.orderDetailVo, billModel.type, BillUtils.getCheckArgument(billModel))) {
                    String text = getString(billModel.isReceiveOrder ? R.string.order_money_check_receive : R.string.order_money_check_pay);
                    MessageDialogFactory.newOkCancelDialog(QuickSalesDetailActivity3_N.this,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getId() == R.id.btn_close) {
                                        onStart2();
                                        httpClient.postJson("/order/sales/update", json, objectTokenH, httpCallback);
                                    } else {
                                        billModel.isQuickOnlinePay = false;
                                    }
                                }
                            }, text).show();
                    return;
                }
            }
            onStart2();
            httpClient.postJson("/order/sales/update", json, objectTokenH, httpCallback);
        }
    }

    private void refreshLogisticsMode() {
        // A non-empty list of logistic order ids switches delivery to "ydcfoLogistic" and fetches
        // those orders. A null or empty list switches to "selfLogistic", shows the tip and clears
        // the displayed rows.
        if (logisticOrderIds != null && logisticOrderIds.size() > 0) {
            billModel.delyWay = "ydcfoLogistic";
            tv_logistics.setText(getResources().getString(R.string.logistics_mz));
            tv_logistics_label_tip.setVisibility(View.INVISIBLE);
            requestLogisticOrders(logisticOrderIds);
        } else {
            billModel.delyWay = "selfLogistic";
            tv_logistics.setText(getResources().getString(R.string.logistics_self));
            tv_logistics_label_tip.setVisibility(View.VISIBLE);
            displayedLogisticsList.clear();
            logisticsAdapter.notifyDataSetChanged();
        }
        // The selection is reset on both paths, because the displayed rows are replaced or
        // cleared.
        selectedLogisticsIndex = -1;
    }
}
