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
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import androidx.appcompat.widget.AppCompatEditText;
import com.dorbelia.mobile.activity.comn.SelectAddressActivity4;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.module.user.staff.ChooseShopActivity;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.widget.dialog.AppInputDialog;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.DialogManager.ManagedDialog;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.logistics.bean.LocalLogisticsParam;
import com.zalvania.base.bean.LogisticOrderQueryVO;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.mobile.module.user.online.OnlinePaymentActivity;
import com.dorbelia.mobile.utility.ClientLogicHelper;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.logistics.ui.activity.LogisticsDetailActivity;
import java.util.Date;
import com.dorbelia.mobile.bean.OrderProductFlagsParam;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.bill.helper.OrderProductFlagsFiller;
import com.dorbelia.mobile.utility.ClientSaleHelper;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.widget.utils.LogUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.dorbelia.mobile.net.ServerUrls;
import com.zalvania.base.permission.PricePermissionManager;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.utils.PrefUtils;
import java.text.ParseException;
import android.view.MotionEvent;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.Approve.BranchSettingInfoVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.moel.QuickBillDataModel;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.view.ClientLinkMovement;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.RemotePrintUser;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.dorbelia.mobile.activity.pay.PayQrCodeActivity;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.ViewUtils;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.activity.order.SelectSalesManActivity;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.client_supplier.cache.ClientCacheLoader;
import com.zalvania.base.common.bean.SalesLogisticsRechargeData;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.widget.utils.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import com.dorbelia.mobile.bean.http.ErrorBean;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.widget.utils.AddressFilter;

public class QuickSalesDetailActivity3_N extends QuickIncludeAgainstActivity_N implements View.OnClickListener, DateTimePicker.DateSelectListener, QuickIncludeAgainstActivity_N.AgainstCallback {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until then, so
     * any method that touches them must run after setContentView and bind.
     */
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

    /**
     * Created on first need in handleSaveSuccess and reused afterwards. Its base parameters
     * (client id, client name, branch) are set only at the moment it is created.
     */
    PaymentAmtController httpRequestHelper;
    /**
     * Shared by every click handler in this screen. Each handler returns early when check(id) is
     * true, so a click the guard reports is dropped before any state changes.
     */
    protected CallOnceGuard clickFilter = new CallOnceGuard();
    private OcrLogAdapter ocrLogAdapter;
    /**
     * ocrLogs is the list the OCR log adapter shows: either the first two entries of allOcrLogs or
     * all of them, depending on the expand toggle handled under rl_more in onClick.
     */
    private List<OCRLogVO> ocrLogs = new ArrayList<>();
    private List<OCRLogVO> allOcrLogs = new ArrayList<>();

    private AddressAdapter addressAdapter;
    /**
     * Addresses currently attached to the order. The adapter shows this list, and buildPostOrderVO
     * turns its non-deleted entries into the clientAddrIdList that is sent to the server.
     */
    private List<AddressVO> addressList = new ArrayList<>();
    /**
     * The client's full address list, taken from the latest /crm/client/get reply and passed to
     * loadAddressList for filtering.
     */
    private List<AddressVO> addressHistoryList = new ArrayList<>();
    /**
     * Address ids stored on the saved order. copyOrderDetailToBill replaces this reference with
     * the order's own list, and a client change clears it before the addresses are reloaded.
     */
    private List<Long> addressIdList = new ArrayList<>();

    private SalesDetailLogisticsListOrderAdapter logisticsAdapter;
    /**
     * displayedLogisticsList is the adapter's data and is always either empty, the first entry of
     * allLogisticsList, or all of it. Because of that, a row position in the list view is also a
     * valid index into allLogisticsList.
     */
    private List<LogisticOrderListVO> displayedLogisticsList = new ArrayList<>();
    private List<LogisticOrderListVO> allLogisticsList = new ArrayList<>();
    /**
     * Row index of the logistics order picked in the list; -1 means none was picked, so
     * openLogisticsDetail opens the create path instead of an existing logistics order.
     */
    private int selectedLogisticsIndex = -1;
    /**
     * Ids of the logistics orders tied to this sales order. A non-empty list switches delivery to
     * platform logistics in refreshLogisticsMode, and these ids are the ones requested from
     * /order/logistic/pageList.
     */
    private List<Long> logisticOrderIds = new ArrayList<>();
    /**
     * The last page of logistics orders returned by the server. It is copied into every built post
     * body, so it also takes part in the unsaved-change comparison.
     */
    private List<LogisticOrderListVO> logisticOrderList = new ArrayList<>();


    /**
     * A tap on any address row opens the address picker for the whole selection, not only for the
     * row that was tapped. Taps are ignored while the order is still being OCR-recognized.
     */
    AdapterView.OnItemClickListener addressItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (clickFilter.check(view.getId())) {
                return;
            }
            if (!isNotOcrOrder()) {
                return;
            }
            openSelectAddress();
        }

    };

    /**
     * Set by onAgainstChanged before it saves the order. The update reply in onResult clears it
     * and opens the payment list once, unless the save was the one that finished a draft.
     */
    protected boolean needCheckFlag = false;

    /**
     * Handles the views inside the OCR dialog. It relies on generalRadio, emergencyRadio and
     * ocrFlagCheck, which showOcrDialog assigns, so it must only be attached after that dialog has
     * been built.
     */
    View.OnClickListener ocrOptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickFilter.check(v.getId())) {
                return;
            }
            int id = v.getId();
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
     * Tells whether a file id is already in uploadedNames. updateViewsByOrderStatus uses it to
     * skip repeated ids, so a stored value "a,b,a" yields two images, not three.
     */
    private boolean isPictureUploaded(String fileName) {
        if (uploadedNames.isEmpty()) return false;
        return uploadedNames.contains(fileName) ? true : false;
    }

    /**
     * Handles the result of request code 500, which the payment list screen returns. A jumpTo of
     * "list", "pay" or "editPay" forwards to the next payment screen, again with code 500 so its
     * result comes back here. Any other value, including none, ends the payment flow: the order
     * and payment list are read back from TransferStore and merged into billModel.
     */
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

        // Reopens the payment list with the same request code, so this method runs again when that
        // screen returns.
        if (!TextUtils.isEmpty(jumpTo) && "list".equals(jumpTo)) {
            OrderPayListActivity_N.startForResult(activity, hasSyncServer, 500);
        } else if (!TextUtils.isEmpty(jumpTo) && "pay".equals(jumpTo)) {
            PayReceiveActivity.startForResultWithBranch(activity,
                    String.valueOf(billModel.orderDetailVo.getClientId()),
                    billModel.orderDetailVo.getClientName(),
                    billModel.orderDetailVo.getClient().getClientType(),
                    BigDecimal.valueOf(autoWriteoffAmt),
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
            // Reads the OrderVO and PaymentProxyListVO held in the non-clearing TransferStore,
            // which openPaymentList filled before it started the list screen.
            OrderVO vos = TransferStore.getInstance(false).getData(OrderVO.class);
            PaymentProxyListVO payments = TransferStore.getInstance(false).getData(PaymentProxyListVO.class);
            billModel.orderDetailVo.setPaymentSaveList(payments);
            billModel.orderDetailVo.setPayWaitAmt(vos.getPayWaitAmt());
            vos.setPaymentSaveList(billModel.orderDetailVo.getPaymentSaveList());
            // The paid label shows the sum of every payment entry in the merged list, as computed
            // by AmountCalculator.sumPaidAmt.
            tv_paid_amt.setText(billModel.dftwo.format(AmountCalculator.sumPaidAmt(billModel.orderDetailVo.getPaymentSaveList())));
            // The received amount is rounded to two places with HALF_UP before it becomes the paid
            // amount, so 10.005 becomes 10.01 and 10.004 becomes 10.00.
            vos.setPaidAmt(vos.getReceivedAmt().setScale(2, RoundingMode.HALF_UP));
            billModel.originalOutPaidAmt = vos.getCurrentOutPaidAmt();
            // For a saved order the snapshot is rebuilt after payments change, so the payment
            // edits alone are not reported as unsaved changes by onBackPressed or
            // checkBeforePayment.
            if (!billModel.isNewOrder) {
                billModel.localOrderDetailStr = GsonUtils.toJson2(buildPostOrderVO(""));
            }
        }
    }

    protected DateTimePicker dateSelector;
    private AlertDialog alertDialog;
    private RadioButton emergencyRadio;
    private RadioButton generalRadio;
    private CheckBox ocrFlagCheck;


    /**
     * Shows a non-cancelable dialog that offers a recharge. The layout is set on the window after
     * show(), so the buttons are looked up from the window rather than from the inflated view.
     */
    private void showRechargeDialog() {
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(activity)
                .create();
        View contentView;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_select_recharge, null);

        dialog.setView((FrameLayout) contentView);
        dialog.setCancelable(false);
        dialog.show();
        // Replacing the window's content with the layout resource means the views found below come
        // from this second inflation, not from the contentView passed to setView.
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

        // Confirm closes the dialog and opens the recharge screen with no data and request code
        // -1; cancel only closes it.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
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

    /**
     * Asks whether to undo an OCR conversion. Only the button whose id is btn_close starts the
     * cancel-reason screen with request code 100; onActivityResult then passes the entered reason
     * to cancelOcr.
     */
    private void showRevertOcrDialog() {
        MessageDialogFactory.newAlertNegativeDialog(QuickSalesDetailActivity3_N.this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.btn_close) {
                            Intent intent = new Intent(activity, CancleOcrChangeActivity.class);
                            startActivityForResult(intent, 100);
                        }
                    }
                }, getString(R.string.dialog_message_undo_conversion),
                R.string.revert_return_yc,
                R.string.str_tip_reconsider_yc).show();
    }


    /**
     * Validates the form and then posts the order: create for a new order, update for an existing
     * one. Each failed check clears isQuickOnlinePay, so the online payment prompt that normally
     * follows a save reply does not appear for a save that never happened.
     */
    private void submitSalesOrder() {
        // resetPayment later parses this text with new BigDecimal, which throws on an empty
        // string, so an empty contract amount is written as "0.00" first.
        if (tv_contract_amt.getText().toString().equals("")) {
            tv_contract_amt.setText("0.00");
        }
        // OCR submissions are stopped when the order's parallel unit data is read-only, as
        // reported by OrderUnitHelper.checkNotReadOnly.
        if ("ocr".equals(billModel.type)) {
            if (!OrderUnitHelper.checkNotReadOnly(activity, billModel.orderDetailVo.isParallelUnitReadonlyFlag())) {
                billModel.isQuickOnlinePay = false;
                return;
            }
        }
        // A client id of 0 or a missing client record both count as no client chosen; clearData
        // from the base class runs before returning.
        long clientId = billModel.orderDetailVo.getClientId();
        if (clientId == 0 || null == billModel.clientInfoVO) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.str_should_select_client));
            billModel.isQuickOnlinePay = false;
            clearData();
            return;
        }
        // At least one uploaded picture is required, because the picture ids are what this quick
        // order carries in place of product lines.
        if (uploadedNames.size() <= 0) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.str_please_upload_pic));
            billModel.isQuickOnlinePay = false;
            return;
        }
        // Partial delivery needs a delivered amount; all-delivered and not-delivered derive theirs
        // in buildPostOrderVO.
        if (billModel.part_delivery_flag) {
            if (TextUtils.isEmpty(tv_delivery_amt.getText().toString())) {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.str_please_input_delivery_amt));
                billModel.isQuickOnlinePay = false;
                return;
            }
        }

        // 校验保存时单号必填
        if (isNumberRequiredOnSave()) {
            // The length check of 32 matches the limit that showOrderNumberDialog enforces while
            // typing.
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
        // billModel.type becomes the click flag, so "wait" forces draft status in buildPostOrderVO
        // and "ocr" makes the update reply continue with submitOcrIfNumbered.
        QuickSalePostOrderVO quickSalePostOrderVO = buildPostOrderVO(billModel.type);

        quickSalePostOrderVO.setOwnBy(billModel.orderDetailVo.getOwnBy());

        // Scan settings are sent only when serial-number management and the owner's barcode flag
        // are both on.
        if (billModel.orderProductFlags.isSnManagerFlag() && billModel.ownerVO.getOwnerItemVO().isBarcodeFlag()) {
            quickSalePostOrderVO.setScanFlag(billModel.orderProductFlags.isScanFlag());
            quickSalePostOrderVO.setScanType(billModel.orderProductFlags.getScanType());
        }

        /*参数处理*/
        if (billModel.isNewOrder) {//订单新增
            // A new order carries the local print preferences and remote print users read in
            // initBillData.
            quickSalePostOrderVO.setPrint(billModel.ownerPrintVO);
            quickSalePostOrderVO.setRemoteUsers(billModel.remoteUsers);
            // clientSkuFlag is nulled on billModel.ownerVO itself before it is passed to
            // OrderProductHelper.copyOwnerVO, so the change stays on the model after this call.
            billModel.ownerVO.getOwnerItemVO().setClientSkuFlag(null);
            quickSalePostOrderVO.setOwnerCfg(OrderProductHelper.copyOwnerVO(billModel.ownerVO));
            if (quickSalePostOrderVO.getOwnerCfg() != null
                    && quickSalePostOrderVO.getOwnerCfg().getValueAddedServiceVO() != null) {
                quickSalePostOrderVO.getOwnerCfg().getValueAddedServiceVO().setApprovalFlag(billModel.orderProductFlags.isApprovalFlag());
            }
            // Logistics ids passed in by the intent mark the new order as having a logistics
            // change.
            if (billModel.logisticIds != null && billModel.logisticIds.length != 0) {
                quickSalePostOrderVO.setLogisticChange(true);
            }
            String json = GsonUtils.toJson2(quickSalePostOrderVO);
            onStart2();
            httpClient.postJson("/order/sales/create", json, objectTokenH, name);
        } else {//订单修改
            // For an edit, the print settings and remote users stored on the order take priority;
            // the local print preferences are only used when the order has none.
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
            // The order's own owner configuration is reused when present; otherwise the current
            // owner configuration is sent, as the existing comment below states.
            if (null != billModel.orderDetailVo.getOwnerCfg()) {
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

            // The update body never carries null remote users; an empty list is sent instead.
            if (null == quickSalePostOrderVO.getRemoteUsers()) {
                quickSalePostOrderVO.setRemoteUsers(new ArrayList<>());
            }
            // isMinus ends up true when the amount that counts (contract amount when the
            // contract-amount flag is on, delivered amount otherwise) is non-zero. For example,
            // with the flag on and a contract of 0, isEqual is true, isMinus becomes false, and
            // the legitimacy check below is skipped.
            boolean isMinus = (billModel.orderProductFlags.isContractAmt()
                    ? BigDecimalUtils.isEqual(billModel.orderDetailVo.getContractAmt(), BigDecimal.ZERO)
                    : BigDecimalUtils.isEqual(billModel.orderDetailVo.getDeldAmt(), BigDecimal.ZERO));
            isMinus = !isMinus;
            String json = GsonUtils.toJson2(quickSalePostOrderVO);
            // resetPayment refreshes receivedAmt, deliveryAmt and the write-off fields on
            // orderDetailVo, which DealLegitimacyChecker reads. The JSON body was already
            // serialized on the line above, so this refresh does not change what is posted.
            resetPayment();
            // The legitimacy check runs only when the order is a draft on the server or
            // maxAgainstAmt is not negative, the click is not a draft save, and isMinus holds.
            if (((!TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus())
                    && "wait".equals(billModel.orderDetailVo.getOrderStatus())) || !(maxAgainstAmt < 0.0))
                    && !"wait".equals(billModel.type) && isMinus) {
                // A failed check asks for confirmation. The btn_close button posts the same body;
                // any other button clears isQuickOnlinePay and nothing is posted.
                if (!DealLegitimacyChecker.checkDealLegitimate(billModel.clientAmt, billModel.originalOutPaidAmt, billModel.orderDetailVo, billModel.type, BillUtils.getCheckArgument(billModel))) {
                    String text = getString(billModel.isReceiveOrder ? R.string.order_money_check_receive : R.string.order_money_check_pay);
                    MessageDialogFactory.newOkCancelDialog(QuickSalesDetailActivity3_N.this,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getId() == R.id.btn_close) {
                                        onStart2();
                                        httpClient.postJson("/order/sales/update", json, objectTokenH, name);
                                    } else {
                                        billModel.isQuickOnlinePay = false;
                                    }
                                }
                            }, text).show();
                    // Returning here keeps the unconditional update below from posting while the
                    // dialog is still open.
                    return;
                }
            }
            onStart2();
            httpClient.postJson("/order/sales/update", json, objectTokenH, name);
        }
    }

    /**
     * Chooses the delivery mode from logisticOrderIds. Any ids switch delivery to platform
     * logistics and fetch those orders; none switches to self delivery and empties the shown list.
     * logisticsAdapter must exist, so this must run after initOrderDetailView.
     */
    private void refreshLogisticsMode() {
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
        // Resetting the selection makes the next tap on the logistics row open the create path in
        // openLogisticsDetail.
        selectedLogisticsIndex = -1;
    }

    private RadioButton ocr_emergence, ocr_ordinary;

    private CheckBox iv_selected_flag;

    private TextView msg;


    /**
     * 【业务部分】
     */
    private void loadClientInfo() {
        // Fetches the client record for billModel.clientId; the reply is handled in the
        // /crm/client/get branch of onResult, which fills addresses and the client name.
        Map<String, Object> params = new HashMap<>();
        params.put("clientType", "customer");
        params.put("id", billModel.clientId);
        String json = GsonUtils.toJson2(params);
        Type ret = new TypeToken<HttpResult<ClientInfoVO>>() {
        }.getType();
        httpClient.post("/crm/client/get", json, ret, name);
    }


    /**
     * Shows a confirmation whose action depends on position: 0 deletes the order, 1 closes the
     * screen without saving (used by onBackPressed when there are unsaved changes), and 2 opens
     * the branch chooser with request code 10049.
     */
    private void showActionDialog(String makeSureStr, final int position) {
        MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (position == 0) {
                    deleteOrder();
                } else if (position == 1) {
                    finish();
                } else if (position == 2) {
                    // 选择门店
                    Intent intent = new Intent();
                    // The chooser is single-select, preselects the order's branch, and offers the
                    // main branch only when the user has sales create permission.
                    intent.setClass(activity, ChooseShopActivity.class);
                    intent.putExtra("key_multi", false);
                    intent.putExtra("key_type", 1);
                    intent.putExtra("from", 1);
                    intent.putExtra("key_ids", billModel.orderDetailVo.getBranchId());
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
        // Applies the owner's default client preference. Only a positive id is used;
        // isDefaultClient makes the /crm/client/get reply check that the client is available and
        // assign the order owner.
        Long usingDefaultClientId = billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getOrderDefaultClientId();
        if (usingDefaultClientId != null && usingDefaultClientId > 0L) {
            billModel.clientId = String.valueOf(usingDefaultClientId);
            billModel.orderDetailVo.setClientId(usingDefaultClientId);
            billModel.isDefaultClient = true;
            loadClientInfo();
        }
    }


    /**
     * Requests the logistics orders for the given ids; the reply fills logisticOrderList in the
     * /order/logistic/pageList branch of onResult.
     */
    private void requestLogisticOrders(List<Long> logisticIds) {
        Type type = new TypeToken<HttpResult<PageVO<LogisticOrderListVO>>>() {
        }.getType();
        LogisticOrderQueryVO param = new LogisticOrderQueryVO();
        param.setIdList(logisticIds);
        httpClient.post("/order/logistic/pageList", GsonUtils.toJson2(param), type, name);
    }


    /**
     * Edits the order's own number. Input longer than 32 characters shows a toast and returns
     * true, which keeps the dialog open; accepted text is written to the view and stored trimmed,
     * so " XS01 " is shown as typed but saved as "XS01".
     */
    private void showOrderNumberDialog(String fieldKey, final String title) {
        DialogFactory.showInputDialog(this, new AppInputDialog.InputListenerAdapter() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setTitle(title)
                        .setResHint(R.string.please_edit_order_number)
                        .setResToast(R.string.ordernumber_not_null)
                        .setDigits(getString(R.string.order_number));
                // The current number is passed as the dialog's message so it appears prefilled.
                if (!TextUtils.isEmpty(et_order_number.getText().toString())) {
                    builder.setMessage(et_order_number.getText().toString());
                }
            }

            // returns true to keep the dialog open
            @Override
            public boolean validateInput(AppCompatEditText et, ManagedDialog dialog, String inputStr) {
                if (inputStr.length() > 32) {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.order_number_length_hints));
                    return true;
                }

                et_order_number.setText(inputStr);
                String number = et_order_number.getText().toString().trim();
                billModel.orderDetailVo.setOrderNumber(number);
                return false;
            }
        }).show();
    }


    /**
     * Input dialog for the pending receipt, with two modes chosen by fieldKey: "tv_number" edits
     * the receipt number and "et_pay_amt" edits the amount. The number mode uses the same
     * 32-character limit as the order number.
     */
    private void showPaymentInputDialog(final String fieldKey, String title) {
        DialogFactory.showInputDialog(getActivity2(), new AppInputDialog.InputListenerAdapter() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setResToast(R.string.input_no_empty);
                // The hint shows the receipt's current number, and the digits filter reuses the
                // order number character set.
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
            public boolean validateInput(AppCompatEditText et, ManagedDialog dialog, String inputStr) {
                if ("tv_number".equals(fieldKey)) {
                    if (inputStr.length() > 32) {
                        ToastUtils.showShortToast(activity, getString(R.string.order_number_length_hints));
                        return true;
                    }
                    billModel.paymentOrderVO.setOrderNumber(inputStr);
                    tv_order_num.setText(inputStr);
                } else if ("et_pay_amt".equals(fieldKey)) {
                    // The amount is formatted through billModel.dftwo, whose rounding mode
                    // initBillData sets to HALF_UP, and parsed back, so the stored value carries
                    // the same rounding as the label.
                    BigDecimal payAmt = new BigDecimal(inputStr);
                    BigDecimal amt = new BigDecimal(billModel.dftwo.format(payAmt));
                    // compareTo returning 1 means strictly greater, so exactly 1E17 is accepted
                    // and anything above it keeps the dialog open.
                    if (amt.compareTo(BigDecimal.valueOf(1E17)) == 1) {
                        ToastUtils.showShortToast(activity, getString(R.string.tip_input_money_limit));
                        return true;
                    }
                    // Creates an empty receipt object when none exists before storing the amount.
                    if (billModel.paymentOrderVO == null) {
                        billModel.paymentOrderVO = new PaymentProxyVO();
                    }

                    billModel.paymentOrderVO.setAmt(amt);
                    tv_amt.setText(billModel.dftwo.format(amt));

                    // 金额不等于0开单时生成订单号
                    if ((amt.compareTo(BigDecimal.ZERO) != 0) &&
                            !billModel.orderProductFlags.getOwnerVO().getPreferencesVO()
                            .getOwnerPreferencesOrderVO().isNumAfterSaveFlag() && TextUtils.isEmpty(billModel.paymentOrderVO.getOrderNumber())) {
                        // A receipt number is requested with the "SK" prefix only when the amount
                        // is non-zero, numbers are not assigned after saving, and the receipt has
                        // no number yet.
                        generateOrderNumber(true);
                    }
                }
                return false;
            }
        }).show();
    }


    /**
     * Copies fields of a server order into billModel and this activity's lists after a fetch,
     * create or update. addressIdList and logisticOrderIds are replaced by the order's own list
     * references rather than copied.
     */
    private void copyOrderDetailToBill() {
        if(billModel.orderDetailVo.getClient().getClientClassifyVO()!=null) {
            billModel.clientTypeName = billModel.orderDetailVo.getClient().getClientClassifyVO().getClientClassify();
        }
        // ocrOrderType drives the OCR-specific layouts in updateViewsByOrderStatus and
        // isNotOcrOrder.
        billModel.ocrOrderType = billModel.orderDetailVo.getType();
        billModel.clientInfoVO = billModel.orderDetailVo.getClient();
        addressIdList = billModel.orderDetailVo.getClientAddrIdList();
        // An empty delivery mode from the server is treated as self delivery, so
        // updateViewsByOrderStatus can compare against "selfLogistic" without a null check.
        billModel.delyWay = billModel.orderDetailVo.getDelyWay();
        if (TextUtils.isEmpty(billModel.delyWay)) {
            billModel.delyWay = "selfLogistic";
        }
        logisticOrderIds = billModel.orderDetailVo.getLogisticOrderIds();

        // createBy becomes the creator followed by a comma and the owner when one is set, for
        // example "u1" and "u2" give "u1,u2"; the permission helpers receive this combined string.
        billModel.createBy = billModel.orderDetailVo.getCreateBy();
        if (!TextUtils.isEmpty(billModel.orderDetailVo.getOwnBy())) {
            billModel.createBy += "," + billModel.orderDetailVo.getOwnBy();
        }
    }



    /**
     * Builds the create/update body from billModel and the current views. The same method produces
     * the snapshot JSON used for change detection, so any field added here also affects
     * onBackPressed and checkBeforePayment. It also has side effects: it rewrites orderDetailVo's
     * address ids and billModel.fileInfoIds, and stores clickFlag.
     */
    private QuickSalePostOrderVO buildPostOrderVO(String clickFlag) {
        QuickSalePostOrderVO vo = new QuickSalePostOrderVO();

        // A client id held as text in billModel takes priority; otherwise the order's id is used
        // only when it is positive.
        if (TextUtils.isEmpty(billModel.clientId)) {
            if (billModel.orderDetailVo.getClientId() > 0) {
                vo.setClientId(billModel.orderDetailVo.getClientId());
            }
        } else {
            vo.setClientId(Long.parseLong(billModel.clientId));
        }

        // The branch is sent only when multi-branch is enabled and a branch object is set.
        if (PrintDataManager.getInstance().hasBranchValueAdded() && billModel.orderDetailVo.simpleBranchVO != null) {
            vo.setBranchId(billModel.orderDetailVo.simpleBranchVO.getBranchId());
        }

        // Deleted addresses are skipped; each remaining address contributes only its id.
        List<Long> endAddressIdList = new ArrayList<>();
        if (addressList != null && addressList.size() > 0) {
            for (AddressVO o : addressList) {
                if (! o.isDel()) {
                    AddressVO v = new AddressVO();
                    v.setId((o).getId());
                    endAddressIdList.add(v.getId());
                }
            }
        }

        // The order keeps the rebuilt id list even when it is empty, but the body only gets a list
        // when it has at least one id.
        billModel.orderDetailVo.setClientAddrIdList(endAddressIdList);
        if (endAddressIdList.size() > 0) {
            vo.setClientAddrIdList(endAddressIdList);
        }

        // Empty contract text is replaced with "0.00" for the same parsing reason as in
        // submitSalesOrder.
        if (TextUtils.isEmpty(tv_contract_amt.getText().toString())) {
            tv_contract_amt.setText("0.00");
        }
        vo.setContractAmt(billModel.orderDetailVo.getContractAmt());
        vo.setCost(billModel.orderDetailVo.getCost());
        // Picture ids are joined with commas and the trailing comma is cut off, so ["a","b"] gives
        // "a,b,"; and then "a,b".
        if (uploadedNames.size() > 0) {
            billModel.fileInfoIds = "";
            for (int i = 0; i < uploadedNames.size(); i++) {
                billModel.fileInfoIds += uploadedNames.get(i) + ",";
            }
            billModel.fileInfoIds = billModel.fileInfoIds.substring(0, billModel.fileInfoIds.length() - 1);
        } else {
            billModel.fileInfoIds = "";
        }
        vo.setFileInfoIds(billModel.fileInfoIds);

        // Later checks win: if both the all-delivered and partial flags were set, the status would
        // be "partialDelivered". A server status of "stop" overrides all three.
        String orderStatus = "";
        if (billModel.notdelivery_flag)
            orderStatus = "unDelivered";
        if (billModel.alldelivery_flag)
            orderStatus = "allDelivered";
        if (billModel.part_delivery_flag)
            orderStatus = "partialDelivered";

        if ("stop".equals(billModel.orderDetailVo.getOrderStatus()))
            orderStatus = "stop";

        // A draft save always sends "wait" with "waitSalesPaid". Otherwise, an existing draft
        // stays "wait" unless switchFlag is set, which the buttons that finish a draft set before
        // saving.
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

        // Delivered amount: 0 for a draft save, the entered amount for partial delivery, the
        // contract amount for full delivery, and 0 when nothing is delivered.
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

        // Any non-empty delivery date gets ":00" appended before sending; an empty value is passed
        // on unchanged.
        if (!TextUtils.isEmpty(billModel.orderDetailVo.getDelyDate())) {
            vo.setDelyDate(billModel.orderDetailVo.getDelyDate() + ":00");
        } else {
            vo.setDelyDate(billModel.orderDetailVo.getDelyDate());
        }

        // compareOrderNumber is sent alongside the number; onResult sets both from the same
        // generated value.
        vo.setOrderNumber(billModel.orderDetailVo.getOrderNumber());
        vo.setCompareOrderNumber(billModel.orderDetailVo.getCompareOrderNumber());

        vo.setRemark(et_remark.getText().toString());
        // Only existing orders send their paid amount; a new order's payments come from the
        // payment list and the pending receipt.
        if (!billModel.isNewOrder) {
            vo.setPaidAmt(new BigDecimal(billModel.dftwo.format(billModel.orderDetailVo.getPaidAmt())));
        }
        // The last fetched logistics page is sent with every build, which is why the first
        // snapshot is taken only after that page arrives.
        vo.setSalesLogisticOrderList(logisticOrderList);
        vo.setDelyWay(billModel.delyWay);
        vo.setWriteoffPrepaidAmt(new BigDecimal(billModel.dftwo.format(billModel.orderDetailVo.getWriteoffPrepaidAmt())));
        vo.setWriteoffPrepaidFlag(billModel.orderDetailVo.getWriteoffPrepaidFlag());

        // The existing payment list is passed through SerializeUtils.copyBySerialization before
        // the pending receipt is appended to the body's list by addPaymentToOrder.
        if (null != billModel.orderDetailVo.getPaymentSaveList()) {
            vo.setPaymentSaveList(SerializeUtils.copyBySerialization(billModel.orderDetailVo.getPaymentSaveList()));
        }

        addPaymentToOrder(vo);
        // Storing the flag lets the update reply in onResult tell an OCR save ("ocr") apart from a
        // normal one.
        billModel.clickFlag = clickFlag;
        // New orders are always sent as "enclosure"; existing ones keep their OCR type and fall
        // back to "enclosure".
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


    /**
     * Builds the OCR conversion dialog. The AlertDialog is reused across calls, and the views are
     * looked up from the window after show() for the same reason as in showRechargeDialog.
     */
    private void showOcrDialog(String makeSureStr) {
        // Only the first call creates the dialog; later calls set a new view on the same instance.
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
        // Each radio and checkbox is stored under two field names, one read by
        // ocrOptionClickListener and one used here, and both names point at the same view.
        ocr_emergence = emergencyRadio = (RadioButton) window.findViewById(R.id.jiaji);
        ocr_ordinary = generalRadio = (RadioButton) window.findViewById(R.id.yiban);
        iv_selected_flag = ocrFlagCheck = (CheckBox) window.findViewById(R.id.iv_selected);
        msg = (TextView) window.findViewById(R.id.msg);
        // The check states are restored from billModel so the dialog reflects the previous choice
        // of type and agreement.
        iv_selected_flag.setChecked(billModel.ocrFlag);
        if (billModel.ocrType.equals("general")) {
            ocr_ordinary.setChecked(true);
            ocr_emergence.setChecked(false);
        } else {
            ocr_ordinary.setChecked(false);
            ocr_emergence.setChecked(true);
        }

        msg.setOnClickListener(ocrOptionClickListener);
        // The emergency option is then unchecked and disabled regardless of the stored type, and
        // no listener is set on it, so only the general option can be chosen.
        ocr_emergence.setChecked(false);
        ocr_emergence.setEnabled(false);
        ocr_ordinary.setOnClickListener(ocrOptionClickListener);
        iv_selected_flag.setOnClickListener(ocrOptionClickListener);


        // OK requires the agreement flag. With edit permission the order is saved with type "ocr",
        // and the save reply starts the OCR submission. Without it, an existing order submits OCR
        // directly if it has a number. The dialog closes in both cases.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickFilter.check(v.getId())) {
                    return;
                }
                if (billModel.ocrFlag) {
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

        // Cancel records ocrCancel as "Y", sets the agreement flag to true, and closes without
        // submitting.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billModel.ocrCancel = "Y";
                billModel.ocrFlag = true;
                iv_selected_flag.setChecked(billModel.ocrFlag);
                alertDialog.dismiss();
            }
        });
    }





    /**
     * Fetches the order by billModel.orderId. onResult matches the reply by the same filled path,
     * so a reply for another id does not match this branch.
     */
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
        // A positive click saves the order; a negative click only clears isQuickOnlinePay, so
        // nothing is posted and no online payment prompt follows.
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setMessage(activity.getResources().getString(R.string.str_order_wait_receive_ant)).setDarker(true)
                .setGravity(Gravity.CENTER)
                .setOnClickNegativeListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        billModel.isQuickOnlinePay = false;
                    }
                })
                .setOnClickPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitSalesOrder();
                    }
                });
        MessageDialogFactory.newDialog(activity, builder).show();
    }



    /**
     * Requests a new order number with prefix "XS" and length "4", scoped to the order's branch
     * when its id is positive. The reply is handled in the /sys/common/number/get branch of
     * onResult.
     */
    private void requestOrderNumber() {
        NumberGetVO vo = new NumberGetVO();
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



    /**
     * Opens the address picker with request code 0 and passes both the current selection and all
     * of the client's addresses. The client must already be loaded, because its user info id and
     * address list are read here.
     */
    private void openSelectAddress() {
        Intent intent = new Intent(activity, SelectAddressActivity4.class);
        Bundle bundle = new Bundle();
        // onActivityResult case 0 replaces addressList with whatever the picker returns.
        bundle.putSerializable("addressList", (Serializable) addressList);
        bundle.putSerializable("allAddress", (Serializable) billModel.orderDetailVo.getClient().getAddressVOs());
        bundle.putString("orderType", "sales");
        bundle.putLong("userInfoId", billModel.orderDetailVo.getClient().getUserInfoVO().getId());
        bundle.putLong("branchId", billModel.orderDetailVo.getBranchId());
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }


    /**
     * Opens the logistics screen with request code 10012. A picked row opens that logistics order;
     * otherwise the screen gets the sales order id (for saved orders), the order number and the
     * client, so it can create a new logistics order.
     */
    private void openLogisticsDetail() {
        Intent mIntent = new Intent(activity, LogisticsDetailActivity.class);
        Bundle mBundle = new Bundle();
        LocalLogisticsParam logisticsParam = new LocalLogisticsParam();
        //设置快速销售单配送方式
        logisticsParam.setDelyWay(billModel.delyWay);
        //有物流单跳转物流单详情
        if (selectedLogisticsIndex != -1) {
            // This index is valid for allLogisticsList because the displayed rows are always a
            // prefix of it.
            LogisticOrderListVO logisticsDetailVo = allLogisticsList.get(selectedLogisticsIndex);
            logisticsParam.setOrderId(logisticsDetailVo.getId().toString());

            // 无物流单跳转至新增页面
        } else {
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
        // All of the order's logistics ids are always passed, whichever path was chosen.
        logisticsParam.setLogisticOrderIds(logisticOrderIds);
        mBundle.putSerializable("LocalLogisticsParam", logisticsParam);
        mIntent.putExtras(mBundle);
        startActivityForResult(mIntent, 10012);
    }



    /**
     * Opens the payment list with request code 500. resetPayment first syncs the amount fields;
     * permissions are then refreshed from the current preferences and approval state. The order,
     * its payment list and the permission object are placed in TransferStore for that screen, and
     * the result returns through handleJumpIntent.
     */
    private void openPaymentList() {
        resetPayment();
        //根据部分配置项重新设置權限
        billModel.localOrderPermission.setPreferencesVO(billModel.orderProductFlags.getOwnerVO().getPreferencesVO());
        billModel.localOrderPermission.setApprovalNeedCheck(BillUtils.isApprovalNeedCheck(billModel));
        billModel.localOrderPermission.setOpenApproval(billModel.orderProductFlags.isOpenApproval(billModel.orderType, billModel.orderDetailVo.getState(), billModel.isNewOrder, billModel.isCloudFlag || billModel.isOCRFlag));//是否開啟審核
        // TransferStore.getInstance(true) is the store this data is handed over through;
        // handleJumpIntent reads the results back with getInstance(false).
        TransferStore.getInstance(true)
                .putData(billModel.orderDetailVo)
                .putData(billModel.orderDetailVo.getPaymentSaveList())
                .putData(billModel.localOrderPermission);
        // The false argument is the hasSyncServer value passed to the list screen.
        OrderPayListActivity_N.startForResult(this, false ,500);
    }


    /**
     * Marks the order as not delivered. Each of the three delivery marks sets its own flag and
     * then clears the other two, so exactly one stays highlighted. A stopped order blocks every
     * change with a toast.
     */
    private void markNotDelivery() {
        if ("stop".equals(billModel.orderDetailVo.getOrderStatus())) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.str_reject_order_can_not_change_order_status));
            return;
        }

        // The flag is set before the clear calls so that their guard sees another mark selected
        // and lets them run.
        billModel.notdelivery_flag = true;
        tv_not_delivery.setBackgroundResource(R.drawable.selectedshape);
        tv_not_delivery.setTextColor(getResources().getColor(R.color.color_FFBC51));

        // Hiding the delivered amount field matches the not-delivered state, which sends 0 from
        // buildPostOrderVO.
        clearAllDelivery();
        clearPartialDelivery();

        tv_delivery_amt.setVisibility(View.GONE);
    }


    //把未交货取消选中  ，其他状态不触发此方法
    private void clearNotDelivery() {
        // Clearing only proceeds when another mark is selected. Tapping the only selected mark
        // therefore does nothing, which keeps at least one delivery state selected.
        if ("stop".equals(billModel.orderDetailVo.getOrderStatus())) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.str_reject_order_can_not_change_order_status));
            return;
        }

        if (!billModel.alldelivery_flag && !billModel.part_delivery_flag)
            return;

        tv_not_delivery.setBackgroundResource(R.drawable.whiteshape);
        billModel.notdelivery_flag = false;
        tv_not_delivery.setTextColor(getResources().getColor(R.color.black));
    }


    /**
     * OCR submission needs an order number; without one a toast is shown and nothing is sent.
     */
    private void submitOcrIfNumbered() {
        if (!TextUtils.isEmpty(billModel.orderDetailVo.getOrderNumber())) {
            submitOcr();
        } else {
            ToastUtils.showShortToast(activity, getString(R.string.str_get_order_number_fail));
        }
    }


    /**
     * New orders go straight to the payment list. Existing orders open it only when
     * checkLocalChanges finds no difference; otherwise its dialog may save first through
     * onAgainstChanged, and the update reply opens the list because needCheckFlag is set.
     */
    private void checkBeforePayment() {
        if (billModel.isNewOrder || !checkLocalChanges(this)) {
            openPaymentList();
        }
    }


    // 点击部分交货
    private void markPartialDelivery() {
        // Same stop-order guard as the other delivery marks.
        if ("stop".equals(billModel.orderDetailVo.getOrderStatus())) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.str_reject_order_can_not_change_order_status));
            return;
        }

        tv_partial_delivery.setBackgroundResource(R.drawable.selectedshape);
        billModel.part_delivery_flag = true;
        tv_partial_delivery.setTextColor(getResources().getColor(R.color.color_FFBC51));

        // Clearing the other marks also hides the delivered amount field when partial delivery was
        // not set, so the field is made visible again at the end.
        clearNotDelivery();
        clearAllDelivery();

        tv_delivery_amt.setVisibility(View.VISIBLE);
    }


    //把部分交货取消选中  ，其他状态不触发此方法
    private void clearPartialDelivery() {
        // Same guard as clearNotDelivery: it only acts when another mark is selected.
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
        // Entry point for every save. It checks edit permission (with owner check), computes the
        // receipt total, and for draft saves may insert the wait-receive confirmation before
        // submitSalesOrder.
        if(!checkEditPermission(true)) return;
        // actualAmt is the received amount plus any pending receipt; for example, 50 received and
        // 20 pending give 70.
        BigDecimal actualAmt = billModel.orderDetailVo.getReceivedAmt();
        if(billModel.paymentOrderVO != null) {
            actualAmt = actualAmt.add(billModel.paymentOrderVO.getAmt());
        }
        // For a new draft, the confirmation appears only when no approval applies, actualAmt is
        // positive, and it reaches originalOutPaidAmt.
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
                // For an existing draft the threshold is the order's own received amount. With 50
                // received and 20 pending, 70 reaches 50 and the confirmation appears; with no
                // pending receipt it is reached as soon as the received amount is positive.
                showWaitReceiveDialog();
            }else{
                submitSalesOrder();
            }
        } else {

            // Every type other than "wait" is submitted without the confirmation.
            submitSalesOrder();
        }
    }



    /**
     * Loads the page once the client cache is ready. A new order is laid out at once; an existing
     * one is fetched and laid out in onResult. The address adapter is created here before any
     * server reply can reach loadAddressList.
     */
    private void initPageData() {
        if (billModel.isNewOrder){
            initOrderDetailView();
        }else{
            // The fetch is asynchronous, so the remaining setup below runs before the order
            // arrives.
            requestSalesOrder();
        }
        // Must precede any client reply, because loadAddressList and updateAddressList notify
        // addressAdapter.
        setupAddressList();

        loadSelectedImages();
        initPayHelper();
        applyClientInfo();
    }


    /**
     * Restores pictures passed in the intent. When both picture items and uploaded ids are present
     * (as when loadBranchSettings reopens the screen), they are restored as already uploaded. When
     * only items are present, they are treated as newly picked and an upload is scheduled.
     */
    private void loadSelectedImages() {
        ArrayList selImageListSource = (ArrayList) getIntent().getSerializableExtra("selImageList");
        ArrayList photoIdsSource = (ArrayList) getIntent().getSerializableExtra("photoIds");

        // The uploaded ids replace uploadedNames, and the items are shown as they are without
        // another upload.
        if(selImageListSource != null && photoIdsSource != null) {
            uploadedNames.clear();
            selectedItems.clear();

            uploadedNames.addAll(photoIdsSource);
            //保存已上传的和未上传的图片信息
            selectedItems.addAll(selImageListSource);
            imageAdapter.setNewData(selectedItems);
        }else if (selImageListSource != null) {
            // With no ids, the items go through the normal pick path in the base class.
            pickedItems = selImageListSource;
            onImagesPicked(selImageListSource);
            scheduleUpload();
        }
    }


    /**
     * Shows contract amount, cost and profit from the model, with profit as contract minus cost;
     * 100.00 and 60.50 give 39.50.
     */
    private void showAmounts() {
        tv_contract_amt.setText(billModel.dftwo.format(billModel.orderDetailVo.getContractAmt()));
        tv_cost.setText(billModel.dftwo.format(billModel.orderDetailVo.getCost()));
        tv_profit.setText(billModel.dftwo.format(billModel.orderDetailVo.getContractAmt().subtract(billModel.orderDetailVo.getCost())));
    }



    /**
     * The salesperson row is shown only when salesperson selection is enabled in the order flags.
     */
    private void showSalesMan() {
        if (billModel.orderProductFlags.isSelectSalesManFlag()) {
            rl_sales_man.setVisibility(View.VISIBLE);
            tv_sales_man.setText(billModel.orderDetailVo.getOwnByName());
        } else {
            rl_sales_man.setVisibility(View.GONE);
        }
    }


    /**
     * Marks the order as fully delivered and clears the other marks, following the same rules as
     * markNotDelivery.
     */
    private void markAllDelivery() {
        if ("stop".equals(billModel.orderDetailVo.getOrderStatus())) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.str_reject_order_can_not_change_order_status));
            return;
        }
        tv_all_delivery.setBackgroundResource(R.drawable.selectedshape);
        billModel.alldelivery_flag = true;
        tv_all_delivery.setTextColor(getResources().getColor(R.color.color_FFBC51));

        clearNotDelivery();
        clearPartialDelivery();

        tv_delivery_amt.setVisibility(View.GONE);
    }


    //把全部交货取消选中  ，其他状态不触发此方法
    private void clearAllDelivery() {
        // Same guard as the other clear methods: it only proceeds when another mark is selected.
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



    /**
     * Rebuilds simpleBranchVO from the branch of a freshly received order. It is left untouched
     * when the order has no positive branch id. The main flag is set when the id equals the
     * owner's main branch id.
     */
    private void setBranchInfo() {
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


    /**
     * Sends the OCR cancel request with the reason from the cancel screen; a true reply reopens
     * this screen for the same order.
     */
    private void cancelOcr(String remark){
        Map<String, Object> map = new HashMap<>();
        map.put("backRemark", remark);
        map.put("id", billModel.orderId);
        String json = GsonUtils.toJson2(map);

        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();

        httpClient.postJson("/order/ocr/cancel", json, type, name);
    }


    /**
     * Shows the client name and the type badge. The badge is hidden for the default walk-in client
     * and otherwise shows the first character of the type name. Non-empty phone numbers are
     * appended in brackets, so "Shop", "123" and "456" give "Shop(123)(456)".
     */
    private void showClientName(String title, String typeName1, String typeName2) {
        if (!ClientLogicHelper.isDefaultClientLogic(activity, billModel.clientTypeName)){ //非默认散客
            tv_client_type.setVisibility(View.VISIBLE);
            //创建客户的客户类型
            String temp = String.valueOf(billModel.clientTypeName);
            // substring(0,1) needs at least one character; String.valueOf turns a null type name
            // into the text "null".
            temp = temp.substring(0,1);
            tv_client_type.setText(temp);
        }else {
            tv_client_type.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(typeName1)) {
            title += "(" + typeName1 + ")";
        }

        if (!TextUtils.isEmpty(typeName2)) {
            title += "(" + typeName2 + ")";
        }
        tv_client_name.setText(title);
    }


    /**
     * Submits the order for OCR with the chosen service type and its branch (0 when none). A true
     * reply shows a toast and refetches the order.
     */
    private void submitOcr(){
        Map<String, Object> map = new HashMap<>();
        map.put("id", billModel.orderId);
        map.put("serviceType", billModel.ocrType);
        // unboxLong turns a null branch id into a number so the map always holds a value.
        map.put("branchId", ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()));
        String json = GsonUtils.toJson2(map);

        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();

        httpClient.postJson("/order/ocr/submit", json, type, name);
    }



    /**
     * Appends the pending receipt to the body's payment list, stamped with the current date and
     * selected pay way. A zero amount adds nothing.
     */
    private void addPaymentToOrder(QuickSalePostOrderVO order) {
        if (billModel.paymentOrderVO.getAmt().compareTo(BigDecimal.ZERO) != 0) {
            billModel.paymentOrderVO.setPayDate(DateUtils2.dateFormat.format(new Date()));
            billModel.paymentOrderVO.setPayWayId(billModel.payWayId);
            // Missing containers are created so the add below always has a list to write to.
            if (order.getPaymentSaveList() == null) {
                PaymentProxyListVO paymentSaveList = new PaymentProxyListVO();
                paymentSaveList.setPaymentOrderVOAddList(new ArrayList<PaymentProxyVO>());
                order.setPaymentSaveList(paymentSaveList);
            } else if (order.getPaymentSaveList().getPaymentOrderVOAddList() == null) {
                order.getPaymentSaveList().setPaymentOrderVOAddList(new ArrayList<PaymentProxyVO>());
            }
            // The receipt is passed through SerializeUtils.copyBySerialization before it is added
            // to the body.
            PaymentProxyVO copyOrderVO = SerializeUtils.copyBySerialization(billModel.paymentOrderVO);
            order.getPaymentSaveList().getPaymentOrderVOAddList().add(copyOrderVO);
        }
    }


    /**
     * Applies a client passed in from the quick-entry screen, and does nothing when none was
     * passed. It fetches the full record and adopts the client when it differs from the order's.
     * It also marks the order fully delivered and takes over any logistics ids from the intent.
     */
    private void applyClientInfo() {
        if (billModel.clientInfoVO != null) {
            billModel.clientId = String.valueOf(billModel.clientInfoVO.getId());
            // loadClientInfo runs even when the client is unchanged, because its reply fills the
            // addresses and the name row.
            loadClientInfo();

            //有修改客户的情况下
            if (billModel.clientInfoVO.getId().longValue() != billModel.orderDetailVo.getClientId()) {
                //保存详情页客户信息
                billModel.orderDetailVo.setClient(billModel.clientInfoVO);
                billModel.orderDetailVo.setClientId(billModel.clientInfoVO.getId());
                billModel.orderDetailVo.setClientName(billModel.clientInfoVO.getUserInfoVO().getName());
                refreshClientInfo();
            }

            // performClick goes through onClick, so it passes clickFilter, toggles the
            // all-delivered mark, and updates the write-off limit from the contract text.
            tv_all_delivery.performClick();

            //有物流单
            logisticOrderIds.addAll(CollectionUtils.toLongList(billModel.logisticIds));
            // Merges the intent's logistics ids into the current list and switches the delivery
            // mode to match.
            refreshLogisticsMode();
        }
    }


    /**
     * Refreshes the cached pay-way list for the order's branch before resetting the receipt form,
     * because resetPaymentView looks up the default pay way from that cache.
     */
    private void loadPayWayAndRefresh() {
        showLoading();
        MZDataCacheType[] cacheTypes = new MZDataCacheType[]{
                MZDataCacheType.payWayList
        };
        // The callback runs once the refresh completes. It hides the loader, rebuilds the receipt
        // form, optionally fills the receipt amount, and, for new orders, applies the default
        // client.
        HighRefreshDataCache.getInstance().refreshByIdWithCallback(false, new DataCache.DataCacheCallback() {
            @Override
            public void onComplete(MZDataCacheType cacheType, boolean loaded) {
                hideLoading();
                // resetPaymentView discards any pending receipt amount, so it runs before
                // autoFillReceiveAmt.
                resetPaymentView();
                if (billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
                    autoFillReceiveAmt();
                }
                // For new orders the default client can also be applied here, after the pay-way
                // refresh.
                if(billModel.isNewOrder && billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isOrderDefaultClientFlag()) {
                    applyDefaultClient();
                }
            }
        }, billModel.orderDetailVo.getBranchId(), cacheTypes);
    }



    /**
     * Runs only when a save was started from the online pay button. The flag is cleared first, so
     * each request prompts once. The branch's online payment status decides between an explanatory
     * dialog and the payment QR screen.
     */
    private void checkOnlinePayStatus(final boolean showPaymentQr) {
         if(billModel.isQuickOnlinePay) {
             // Clearing before the asynchronous check means a second call before the reply arrives
             // does nothing.
             billModel.isQuickOnlinePay = false;
                PayWayController.newInstance(activity).checkOnlinePay(billModel.orderDetailVo.getBranchId(), new ResultCallback<String>() {
                    @Override
                    public void call(String status) {
                        if (!TextUtils.isEmpty(status)) {
                            String btnTxtNormal = activity.getString(R.string.cancel);
                            String message = null;
                            String btnTxtConfirm = "";
                            // Three statuses map to a message and a button label. "disabled" shows
                            // a toast and stops. Any other non-empty status leaves message null
                            // and leads to the QR code; an empty status does nothing.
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
                                    return;
                                default:
                                    break;
                            }
                            // On tablets only a single acknowledge button is shown, so there is no
                            // path to the setup screen.
                            if (!TextUtils.isEmpty(message)) {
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
                                                    // The setup screen opens only for a user who is not
                                                    // in a sub-branch and who is either not the main
                                                    // branch, or working on an order with no branch, or
                                                    // on an order of their own branch; everyone else is
                                                    // told to contact the main account.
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
                                // No message means payment can proceed, so the QR screen is opened
                                // with the caller's mode.
                                openPayQrCode(showPaymentQr);
                            }
                        }
                    }
                });
        }
    }


    /**
     * Replaces the logistics list shown under the order. allLogisticsList takes the passed list
     * itself. A single order hides the expand row; several orders respect the current expand
     * state. A null list hides both rows, while an empty list leaves the expand row visible with
     * nothing to show.
     */
    private void showLogisticsList(List<LogisticOrderListVO> logisticsList) {
        allLogisticsList.clear();
        displayedLogisticsList.clear();
        //显示物流单
        if (logisticsList != null) {
            // The list view is made visible here even when the logistics flag hid it in
            // initOrderDetailView.
            lv_logistics_msg.setVisibility(View.VISIBLE);
            // The assignment makes allLogisticsList point to the caller's list, which is
            // logisticOrderList when called from onResult.
            allLogisticsList = logisticsList;

            // With one order there is nothing to expand, so the expand row is hidden.
            if (logisticsList.size() == 1) {
                rl_more_logistics.setVisibility(View.GONE);
                displayedLogisticsList.add(allLogisticsList.get(0));
            } else {
                // The expand row is shown whenever the count is not exactly one.
                rl_more_logistics.setVisibility(View.VISIBLE);
                //如果默认展开状态
                if (billModel.openCloseFlag) {
                    displayedLogisticsList.addAll(allLogisticsList);
                } else if (!allLogisticsList.isEmpty()) { //默认收起状态
                    displayedLogisticsList.add(allLogisticsList.get(0));
                }
            }
            logisticsAdapter.notifyDataSetChanged();
        } else {
            rl_more_logistics.setVisibility(View.GONE);
            lv_logistics_msg.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the event code of the most recent response that passed isEventCodeAllowed; onResult
     * and showPackingError decide what the response is from it.
     */
    private String lastRequestUrl;


    /**
     * Lays out an order that came from the server, after a fetch or a non-OCR create. It resets
     * the receipt form, restores write-off state in the base class, and sets the write-off limit.
     * It then either hands an already recognized OCR order to the full detail screen or renders it
     * here, and finally takes the unsaved-change snapshot.
     */
    private void loadOrderDetail() {
        resetPaymentView();

        // lastClientId and writeoffAmt are base-class fields read by the write-off logic, so they
        // are refreshed before restoreWriteOffState.
        lastClientId = billModel.orderDetailVo != null ? billModel.orderDetailVo.getClientId() : 0L;
        writeoffAmt = billModel.orderDetailVo != null ? billModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;

        billModel.orderId = billModel.orderDetailVo.getId().toString();
        // forbidAutoAgainstAmt is set on both sides of these base-class calls, keeping the loaded
        // write-off amount from being recalculated automatically while the order is restored.
        billModel.forbidAutoAgainstAmt = true;
        onDeliveryAmtChanged(billModel.orderDetailVo.getContractAmt().doubleValue());
        restoreWriteOffState(billModel.orderDetailVo);
        billModel.forbidAutoAgainstAmt = true;
        // The owner's arrears type decides the write-off limit: "contractAmount" uses the contract
        // amount, anything else uses the delivered amount.
        if ("contractAmount".equals(billModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().getArrearsType())) {
            maxAgainstAmt = billModel.orderDetailVo.getContractAmt().doubleValue();
        } else {
            maxAgainstAmt = billModel.orderDetailVo.getDeldAmt().doubleValue();
        }
        refreshClientInfo();

        copyOrderDetailToBill();
        // A recognized OCR order opened without ocrEx is shown by SalePurchaseDetailActivity3
        // instead, and this screen closes.
        if ("ocred".equals(billModel.ocrOrderType) && TextUtils.isEmpty(billModel.ocrEx)) {
            Intent intent = new Intent(activity, SalePurchaseDetailActivity3.class);
            intent.putExtra("orderType", "sales");
            intent.putExtra("isOcrFlag", true);
            intent.putExtra("ocred", "ocred");
            intent.putExtra("id", billModel.orderDetailVo.getId());
            startActivity(intent);
            finish();
        } else {
            // isFirst makes the logistics reply retake the snapshot, because the logistics page is
            // part of the built body and has not arrived yet.
            if (logisticOrderIds != null && logisticOrderIds.size() > 0) {
                billModel.isFirst = true;
                requestLogisticOrders(logisticOrderIds);
            }
            initOrderDetailView();
            updateViewsByOrderStatus();
        }
        if (!TextUtils.isEmpty(billModel.orderDetailVo.getOwnBy())) {
            billModel.createBy = billModel.createBy + "," + billModel.orderDetailVo.getOwnBy();
        }
        // The snapshot is taken after all fields are rendered, so it matches what onBackPressed
        // will build if nothing is edited.
        billModel.localOrderDetailStr = GsonUtils.toJson2(buildPostOrderVO(""));
        // Passing null as the root view leaves the root to the two ViewUtils calls inside
        // autoInject.
        autoInject(null);
    }


    /**
     * Handles every httpClient reply this screen accepts. The branch is chosen by substring tests
     * on lastRequestUrl. Paths containing the order id are filled with the current
     * billModel.orderId, so they only match replies for that id.
     */
    @Override
    protected void onResult(HttpResult result) {
        // Only the order number request from requestOrderNumber lands here; generateOrderNumber
        // uses its own container callback.
        if (lastRequestUrl.contains("/sys/common/number/get")) { // 获取订单编号
            String orderNumber = (String) result.getData();
            billModel.orderDetailVo.setOrderNumber(orderNumber);
            // compareOrderNumber is set to the same generated value and sent back with the order
            // by buildPostOrderVO.
            billModel.orderDetailVo.setCompareOrderNumber(orderNumber);
            if (!TextUtils.isEmpty(orderNumber)) {
                et_order_number.setText(orderNumber);
            }
        } else if (lastRequestUrl.contains("/order/sales/create")) { // 新增销售单
            // saveNew is empty for a normal save; "Y" means the add button asked to save and then
            // open a blank order.
            if (TextUtils.isEmpty(billModel.saveNew)) { // 此时saveNew为空，没有弹出空白订单
                billModel.orderDetailVo = (OrderVO) result.getData();
                setBranchInfo();
                AmountCalculator.updateOtherPaidAmt(billModel.orderDetailVo);
                lastClientId = billModel.orderDetailVo != null ? billModel.orderDetailVo.getClientId() : 0L;
                writeoffAmt = billModel.orderDetailVo != null ? billModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;
                billModel.forbidAutoAgainstAmt = true;
                billModel.orderId = billModel.orderDetailVo.getId().toString();
                copyOrderDetailToBill();
                // The order is no longer new from here on, so later saves go to the update
                // endpoint and buildPostOrderVO sends the id.
                billModel.isNewOrder = false;
                // OCR saves skip the success toast because the OCR submission follows right away.
                if (!"ocr".equals(billModel.type)) {
                    handleSaveSuccess(true);
                }
                initOrderDetailView();
                updateViewsByOrderStatus();

                // An OCR create continues with the OCR submission; any other create loads the
                // order detail, which also takes the snapshot.
                if ("ocr".equals(billModel.type)) {
                    submitOcr();
                } else {
                    loadOrderDetail();
                }

                boolean isAudit;
                // The original overpaid amount is taken from the order when its paid status is one
                // of the two overcharge values, or when it is a draft with a positive overpaid
                // amount; otherwise it is zero. handleSaveSuccess and the legitimacy checks
                // compare against it.
                isAudit = !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus()) && "wait".equals(billModel.orderDetailVo.getOrderStatus());
                if ("overchargePurchasePaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) || "overchargeSalesPaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) || isAudit && BigDecimalUtils.isPositive(billModel.orderDetailVo.getOverpaidAmt())) {
                    billModel.originalOutPaidAmt = billModel.orderDetailVo.getOverpaidAmt();
                } else {
                    billModel.originalOutPaidAmt = BigDecimal.ZERO;
                }
                checkOnlinePayStatus(false);
                if (billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
                    autoFillReceiveAmt();
                }
            } else { // 常单，弹出空白订单
                // Opens a blank quick sales order carrying the original overpaid amount, then
                // closes this screen.
                Intent intent = new Intent(activity, QuickSalesDetailActivity3_N.class);
                intent.putExtra("isNewOrder", true);
                intent.putExtra("originalOutPaidAmt", billModel.originalOutPaidAmt.doubleValue());
                startActivity(intent);
                finish();
            }
        } else if (lastRequestUrl.contains(UrlUtils.fillPathParam("/order/sales/{orderId}/get", billModel.orderId))) { // 获取详情

            // A fetched order replaces the model; its branch and other-paid totals are recomputed
            // before anything reads them.
            billModel.orderDetailVo = (OrderVO) result.getData();
            setBranchInfo();
            AmountCalculator.updateOtherPaidAmt(billModel.orderDetailVo);

            boolean isAudit;
            isAudit = !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus()) && "wait".equals(billModel.orderDetailVo.getOrderStatus());
            if ("overchargePurchasePaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) || "overchargeSalesPaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) || isAudit && BigDecimalUtils.isPositive(billModel.orderDetailVo.getOverpaidAmt())) {
                billModel.originalOutPaidAmt = billModel.orderDetailVo.getOverpaidAmt();
            } else {
                billModel.originalOutPaidAmt = BigDecimal.ZERO;
            }

            // The order flags are refilled from the order's own saved owner configuration and
            // branch, so a saved order keeps the settings it was created with.
            OrderProductFlagsParam param = new OrderProductFlagsParam();
            param.setNewOrder(false);
            param.setOrderType("sales");
            param.setOwnerVO(billModel.ownerVO);
            param.setOwnerVOCfg(billModel.orderDetailVo.getOwnerCfg());
            param.setBranchId(billModel.orderDetailVo.getBranchId() != null ? billModel.orderDetailVo.getBranchId().longValue() : 0L);
            OrderProductFlagsFiller.fillFlags(activity, billModel.orderProductFlags, param);
            billModel.orderDetailVo.setLocalOrderProductFlags(billModel.orderProductFlags);
            // loadOrderDetail needs the refreshed flags, so it runs after fillFlags.
            loadOrderDetail();
            if (billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
                autoFillReceiveAmt();
            }
        } else if (lastRequestUrl.contains("/order/sales/update")) { // 销售订单更新
            // The updated order replaces the model in both branches below, even when a blank
            // screen is opened next.
            billModel.orderDetailVo = (OrderVO) result.getData();
            setBranchInfo();
            AmountCalculator.updateOtherPaidAmt(billModel.orderDetailVo);
            // Same saveNew test as for create: empty means stay on this order.
            if (TextUtils.isEmpty(billModel.saveNew)) {
                lastClientId = billModel.orderDetailVo != null ? billModel.orderDetailVo.getClientId() : 0L;
                writeoffAmt = billModel.orderDetailVo != null ? billModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;
                billModel.orderId = billModel.orderDetailVo.getId().toString();
                copyOrderDetailToBill();
                initOrderDetailView();
                updateViewsByOrderStatus();
                // An OCR save continues with the OCR submission; any other save shows its toast
                // and may open the payment list.
                if ("ocr".equals(billModel.clickFlag)) {
                    submitOcrIfNumbered();
                } else {
                    handleSaveSuccess(false);
                    // After a draft is finished (save_cn holds the "order is done" text) the
                    // payment list is not reopened, even when needCheckFlag is set.
                    if (TextUtils.isEmpty(billModel.save_cn) || !billModel.save_cn.equals(getResources().getString(R.string.str_sales_order_is_done))) {
                        if (needCheckFlag) {
                            needCheckFlag = false;
                            openPaymentList();
                        }
                    }
                }
                boolean isAudit;
                isAudit = !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus()) && "wait".equals(billModel.orderDetailVo.getOrderStatus());
                if ("overchargePurchasePaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) || "overchargeSalesPaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) || isAudit && BigDecimalUtils.isPositive(billModel.orderDetailVo.getOverpaidAmt())) {
                    billModel.originalOutPaidAmt = billModel.orderDetailVo.getOverpaidAmt();
                } else {
                    billModel.originalOutPaidAmt = BigDecimal.ZERO;
                }
                // clickFlag is cleared so the next reply is not mistaken for an OCR save.
                billModel.clickFlag = "";
                checkOnlinePayStatus(false);
                if (billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
                    autoFillReceiveAmt();
                }
            } else { // 表示常单
                // The add button's save ends here: clear local data and open a blank quick sales
                // order.
                billModel.clickFlag = "";
                clearData();
                Intent intent = new Intent(activity, QuickSalesDetailActivity3_N.class);
                intent.putExtra("isNewOrder", true);
                startActivity(intent);
                finish();
            }

        } else if (lastRequestUrl.contains("/order/ocr/submit")) { // OCR 提交
            // Only a true result counts as success; the order is then refetched to show its new
            // OCR state.
            if ((Boolean) result.getData() == Boolean.TRUE) {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.commit_sucess));
                requestSalesOrder();
            }
        } else if (lastRequestUrl.contains(UrlUtils.fillPathParam("/order/ocr/{salesOrderId}/log/list", billModel.orderId))) {
            // A reply with an empty list keeps the previously loaded logs. More than two logs
            // shows the first two plus the expand row, for example five logs show two rows.
            List<OCRLogVO> ocrLogList = (List<OCRLogVO>) result.getData();
            if (ocrLogList != null && ocrLogList.size() > 0) {
                allOcrLogs.clear();
                allOcrLogs.addAll(ocrLogList);
            }
            ocrLogs.clear();
            // The expand row appears only when there are more logs than the two shown when
            // collapsed.
            if (allOcrLogs.size() > 2) {
                for (int i = 0; i < 2; i++) {
                    ocrLogs.add(allOcrLogs.get(i));
                }
                rl_more.setVisibility(View.VISIBLE);
            } else {
                ocrLogs.addAll(allOcrLogs);
                rl_more.setVisibility(View.GONE);
            }
            ocrLogAdapter.notifyDataSetChanged();
        } else if (lastRequestUrl.contains("/order/ocr/cancel")) {
            if ((Boolean) result.getData() == Boolean.TRUE) {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.revert_ok));
                // The screen is reopened for the same order id so it reloads in its non-OCR state.
                Intent intent = new Intent(activity, QuickSalesDetailActivity3_N.class);
                intent.putExtra("orderId", String.valueOf(billModel.orderDetailVo.getId()));
                startActivity(intent);
                finish();
            }
        } else if (lastRequestUrl.contains("/crm/client/get")) { // 客户详情获取
            // The client record replaces billModel.clientInfoVO before any of the checks below.
            billModel.clientInfoVO = (ClientInfoVO) result.getData();
            // A default client must exist and be available. Otherwise the client id is cleared on
            // both the model and the order, and the rest of this branch is skipped.
            if (billModel.isDefaultClient) {
                // An unavailable default client leaves the order without a client, which
                // submitSalesOrder later reports.
                if (billModel.clientInfoVO == null || !billModel.clientInfoVO.isAvaliable()) {
                    billModel.clientId = null;
                    billModel.orderDetailVo.setClientId(null);
                    return;
                }
                billModel.orderDetailVo.setClientName(billModel.clientInfoVO.getUserInfoVO().getName());
                refreshClientInfo();
                // The order owner is assigned from the client, and the salesperson row is
                // refreshed when that finishes; the flag is then cleared so a later client fetch
                // skips this block.
                ClientSaleHelper.assignOrderOwner(this, billModel.orderDetailVo, true, "sales", new ResultCallback<Boolean>() {
                    @Override
                    public void call(Boolean haveValue) {
                        QuickSalesDetailActivity3_N.this.showSalesMan();
                    }
                });
                billModel.isDefaultClient = false;
            }
            // The classification name feeds the type badge in showClientName.
            if (billModel.clientInfoVO.getClientClassifyVO() != null) {
                billModel.clientTypeName = billModel.clientInfoVO.getClientClassifyVO().getClientClassify();
            }
            // After a client change made in the picker, the stored address ids are cleared and the
            // client is stored on the order, so loadAddressList selects addresses for the new
            // client; otherwise the order's saved ids are kept.
            if (!billModel.clientInfoVO.getAddressVOs().equals("[]")) {
                addressHistoryList = billModel.clientInfoVO.getAddressVOs();
                if (billModel.isEditChangeClient) {
                    addressIdList.clear();
                    billModel.orderDetailVo.setClient(billModel.clientInfoVO);
                    loadAddressList(addressHistoryList, true, addressIdList);
                    billModel.isEditChangeClient = false;
                } else {
                    // For an unchanged client, isNewOrder is passed as the refresh flag, so only
                    // new orders get addresses chosen by AddressFilter.
                    loadAddressList(addressHistoryList, billModel.isNewOrder, addressIdList);
                }
            }
            // The name row always ends with the client's name and phone numbers, whatever happened
            // to the addresses.
            showClientName(billModel.clientInfoVO.getUserInfoVO().getName(), billModel.clientInfoVO.getUserInfoVO().getTelephone(), billModel.clientInfoVO.getUserInfoVO().getBackupTelephone());
        } else if (lastRequestUrl.contains(UrlUtils.fillPathParam("/order/sales/{orderId}/reject", billModel.orderId))) { // 驳回订单
            // A non-null reply marks the order as stopped. The delivery marks are reset by hand
            // instead of through the mark methods, because those methods refuse changes on a
            // stopped order. The reject switch is then locked on.
            if (result.getData() != null && result.getData() != "{}") {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.reject_ok));
                billModel.orderDetailVo = (OrderVO) result.getData();
                setBranchInfo();
                AmountCalculator.updateOtherPaidAmt(billModel.orderDetailVo);
                // The order status is forced to "stop" locally, so later calls to the mark methods
                // refuse changes.
                billModel.orderDetailVo.setOrderStatus("stop");
                tv_all_delivery.setBackgroundResource(R.drawable.whiteshape);
                billModel.alldelivery_flag = false;
                tv_all_delivery.setTextColor(getResources().getColor(R.color.black));
                tv_partial_delivery.setBackgroundResource(R.drawable.whiteshape);
                billModel.part_delivery_flag = false;
                tv_partial_delivery.setTextColor(getResources().getColor(R.color.black));
                tv_delivery_amt.setVisibility(View.GONE);
                tv_not_delivery.setBackgroundResource(R.drawable.selectedshape);
                tv_not_delivery.setTextColor(getResources().getColor(R.color.color_FFBC51));
                // The switch stays on and can no longer slide, so the order cannot be un-rejected
                // from here.
                slide_reject.setState(true);
                slide_reject.setSlideable(false);
            }
        } else if (lastRequestUrl.contains(UrlUtils.fillPathParam("/order/sales/{orderId}/delete", billModel.orderId))) { // 删除订单
            // A true result closes the screen.
            if ((Boolean) result.getData() == Boolean.TRUE) {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.delete_ok));
                finish();
            }
        } else if (lastRequestUrl.contains("/order/logistic/pageList")) {

            // logisticOrderList takes the page's list; buildPostOrderVO sends it with the order.
            logisticOrderList = ((PageVO<LogisticOrderListVO>) result.getData()).getList();
            // The first logistics load after an order is fetched retakes the snapshot, so the
            // newly arrived logistics list is not mistaken for an unsaved edit.
            if (billModel.isFirst) {
                billModel.localOrderDetailStr = GsonUtils.toJson2(buildPostOrderVO(""));
                billModel.isFirst = false;
            }
            // The same list object becomes allLogisticsList inside showLogisticsList.
            showLogisticsList(logisticOrderList);
        }

    }


    /**
     * Checks both payment permissions for the order's branch and stores them on the local
     * permission object used by the payment screens. Only the create permission is returned;
     * createPaidAmt hides the receipt views when it is false.
     */
    public boolean showPaidAmt() {
        LogUtils.logTaggedEvent(name, name + " >>> showPaidAmt");
        // simpleBranchVO must be set before this runs, because its branch id is read here.
        boolean canCreatePayment = OrderPermissionHelper.canCreateBranchOrder(activity, "salespay", false, billModel.orderDetailVo.simpleBranchVO.getBranchId());
        boolean canEditPayment = OrderPermissionHelper.canUpdateOrderWithStatus(activity, billModel.createBy, "salespay", false, billModel.orderDetailVo.simpleBranchVO.getBranchId(), OrderPermissionHelper.isWaitingSalesOrder(billModel.orderDetailVo, billModel.orderType));
        billModel.localOrderPermission.setCreatePaymentPermission(canCreatePayment);
        billModel.localOrderPermission.setEditPaymentPermission(canEditPayment);
        return canCreatePayment;
    }


    /**
     * Adjusts the layout to the order's state: server draft ("wait"), OCR in progress ("ocring" or
     * "kfocr"), recognized OCR opened with ocrEx, or a normal order. It then refreshes the fields
     * every state shares: delivery mode, paid total, reject switch, remark, number, dates, client,
     * delivery marks, amounts and pictures.
     */
    protected void updateViewsByOrderStatus() {
        // Drafts get the finish/quick-save buttons, and save_cn defaults to the "order is done"
        // text so that finishing shows the matching toast in handleSaveSuccess.
        if ("wait".equals(billModel.orderDetailVo.getOrderStatus())) {
            rl_reject.setVisibility(View.GONE);
            iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_list);
            ll_submit.setVisibility(View.VISIBLE);
            rl_paid_amt.setVisibility(View.VISIBLE);
            ll_bottom_kfocr.setVisibility(View.GONE);
            // save_cn is only filled when empty, so a value set by a button just before saving is
            // kept.
            if (TextUtils.isEmpty(billModel.save_cn)) {
                billModel.save_cn = getResources().getString(R.string.str_sales_order_is_done);
            }
            ll_create_quick_sales_bottom_operate.setVisibility(View.VISIBLE);
            tv_wait_quick_submit.setText(getResources().getString(R.string.str_sales_order_is_done));
            tv_wait_quick_submit.setVisibility(View.VISIBLE);
            ll_wait_quick_bottom.setVisibility(View.VISIBLE);
            iv_ocr_change.setImageResource(R.mipmap.v34_icon_order_quick_save);
            iv_save_draft.setImageResource(R.mipmap.v26_icon_order_sale_delete);

                    // The online pay button appears when online payment is enabled and the user
                    // may create sales receipts. The exception is a main-branch user in a
                    // multi-branch setup who may not create orders for this order's branch.
                    if (billModel.orderProductFlags.isOnlinePaymentFlag() && PricePermissionManager.getInstance().hasCreateAccess(activity, billModel.orderType)) {
                        if (PrintDataManager.getInstance ().hasBranchValueAdded ()
                                && PrintDataManager.getInstance ().isMainBranch () && !OwnerVO.getOwnerVO().getMainOrderBranchCreate (billModel.orderDetailVo.simpleBranchVO.getBranchId ())) {
                            tv_online_pay.setVisibility (View.GONE);
                        }else {
                            tv_online_pay.setVisibility (View.VISIBLE);
                            tv_online_pay.setText (getString (R.string.str_wait_online_pay));
                        }
                    } else {
                        tv_online_pay.setVisibility (View.GONE);
                    }
        } else if ("ocring".equals(billModel.ocrOrderType) || "kfocr".equals(billModel.ocrOrderType)) {
            // While recognition runs, editing is locked: amounts, remark and the reject switch
            // stop taking input, and the add button is hidden.
            if ("ocring".equals(billModel.ocrOrderType)) {
                iv_submit.setImageResource(R.mipmap.v26_icon_quick_reject);
                ll_submit.setVisibility(View.VISIBLE);
                iv_print.setImageResource(R.mipmap.v26_icon_order_sale_list);
                ll_print.setVisibility(View.VISIBLE);

                ll_add.setVisibility(View.GONE);
                tv_contract_amt.setFocusable(false);
                tv_cost.setFocusable(false);
                slide_reject.setSlideable(false);
                et_remark.setFocusable(false);
                ll_wait_quick_bottom.setVisibility(View.GONE);
            } else if ("kfocr".equals(billModel.ocrOrderType)) {
                // A "kfocr" order keeps the bottom bar; its submit button is only shown when the
                // account holds the platform coins, as reported by isHasMZCoin.
                iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_list);
                ll_submit.setVisibility(View.VISIBLE);
                ll_wait_quick_bottom.setVisibility(View.VISIBLE);
                ll_bottom_kfocr.setVisibility(View.VISIBLE);
                if (!billModel.orderProductFlags.isHasMZCoin()) {
                    tv_submit.setVisibility(View.GONE);
                } else {
                    tv_submit.setVisibility(View.VISIBLE);
                }
            }
            // Both OCR states hide the normal bottom actions, show the OCR log, and load it from
            // the server.
            ll_create_quick_sales_bottom_operate.setVisibility(View.GONE);
            ll_log.setVisibility(View.VISIBLE);
            rl_reject.setVisibility(View.GONE);

            loadOcrLog();
        } else if ("ocred".equals(billModel.ocrOrderType) && !TextUtils.isEmpty(billModel.ocrEx)) {
            // A recognized OCR order opened through ocrEx is read-only, like one still in
            // recognition, and also shows the log.
            iv_submit.setImageResource(R.mipmap.v26_icon_quick_reject);
            ll_submit.setVisibility(View.VISIBLE);
            iv_print.setImageResource(R.mipmap.v26_icon_order_sale_list);
            ll_print.setVisibility(View.VISIBLE);
            tv_contract_amt.setFocusable(false);
            tv_cost.setFocusable(false);
            slide_reject.setSlideable(false);
            et_remark.setFocusable(false);
            ll_wait_quick_bottom.setVisibility(View.GONE);

            ll_create_quick_sales_bottom_operate.setVisibility(View.GONE);
            ll_log.setVisibility(View.VISIBLE);
            rl_reject.setVisibility(View.GONE);

            loadOcrLog();

        } else {
            // Normal orders offer OCR conversion only when the account holds the platform coins.
            if (!billModel.orderProductFlags.isHasMZCoin()) {
                ll_ocr_change.setVisibility(View.GONE);
            } else {
                ll_ocr_change.setVisibility(View.VISIBLE);
            }

            ll_bottom_kfocr.setVisibility(View.GONE);
            ll_log.setVisibility(View.GONE);
            rl_paid_amt.setVisibility(View.VISIBLE);
            ll_create_quick_sales_bottom_operate.setVisibility(View.VISIBLE);
            tv_wait_quick_submit.setText(getResources().getString(R.string.save));
            tv_wait_quick_submit.setVisibility(View.VISIBLE);
            ll_wait_quick_bottom.setVisibility(View.VISIBLE);

            // The add button is shown only when the last checkEditPermission call stored a true
            // permission.
            if (billModel.permission) {
                ll_add.setVisibility(View.VISIBLE);
            }

            iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_list);
            ll_submit.setVisibility(View.VISIBLE);
            iv_save_draft.setImageResource(R.mipmap.v26_icon_order_sale_delete);
            iv_ocr_change.setImageResource(R.mipmap.v26_icon_ocr_change);

                    if (billModel.orderProductFlags.isOnlinePaymentFlag() && PricePermissionManager.getInstance().hasCreateAccess(activity, billModel.orderType)) {
                        if (PrintDataManager.getInstance ().hasBranchValueAdded ()
                                && PrintDataManager.getInstance ().isMainBranch () && !OwnerVO.getOwnerVO().getMainOrderBranchCreate (billModel.orderDetailVo.simpleBranchVO.getBranchId ())) {
                            tv_online_pay.setVisibility (View.GONE);
                        }else {
                            tv_online_pay.setVisibility (View.VISIBLE);
                            tv_online_pay.setText (getString (R.string.pay_online));
                        }
                    } else {
                        tv_online_pay.setVisibility (View.GONE);
                    }
        }
        // The delivery label follows delivyWay; any value other than "selfLogistic" is shown as
        // platform logistics.
        if (billModel.delyWay.equals ("selfLogistic")) {
            tv_logistics.setText (getResources().getString(R.string.logistics_self));
            tv_logistics_label_tip.setVisibility(View.VISIBLE);
        } else {
            tv_logistics.setText (getResources().getString(R.string.logistics_mz));
            tv_logistics_label_tip.setVisibility(View.INVISIBLE);
        }

        // The paid label shows the sum over the order's payment list, the same total
        // handleJumpIntent shows.
        tv_paid_amt.setText (billModel.dftwo.format (AmountCalculator.sumPaidAmt (billModel.orderDetailVo.getPaymentSaveList())));


        // A stopped order shows the reject switch on and locked.
        if ("stop".equals (billModel.orderDetailVo.getOrderStatus ())) {
            slide_reject.setState (true);
            slide_reject.setSlideable (false);
        }


        // The reject action is wired only when the reject row is visible and the user holds
        // "biz:sales:reject" for this order's creator. Otherwise the switch is blocked, and a
        // touch without permission explains why.
        if (billModel.orderDetailVo != null) {
            // The permission check includes the creator string built in copyOrderDetailToBill,
            // which may hold both creator and owner.
            billModel.hasRejectOrderPermission = checkUserAuthority ("biz:sales:reject", billModel.createBy, true);
            if (rl_reject.getVisibility () == View.VISIBLE && billModel.hasRejectOrderPermission) {
                slide_reject.setSlideListener (new SlideSwitch.SlideListener () {
                    @Override
                    public void onOpen(SlideSwitch slideSwitch) {
                        rejectOrder ();
                    }

                    @Override
                    public void onClose(SlideSwitch slideSwitch) {

                    }
                });
            } else {
                slide_reject.setNo (true);
                slide_reject.setTouchListener(new SlideSwitch.TouchListener() {
                    @Override
                    public void onTouch(View slideSwitch2) {
                        if (!checkUserAuthoritySimple ("biz:sales:reject", billModel.createBy)) {
                            ToastUtils.showShortToastWithFallback(activity, activity.getString(R.string.str_no_has) + getResources().getString(R.string.rejection) + getResources().getString(R.string.menu_xiaoshoudan) + activity.getString(R.string.str_permission));
                        }
                    }
                });
            }

        }

        // The remark is limited to 1000 characters before the stored remark is shown.
        et_remark.setSizeSum(1000);
        et_remark.setText(billModel.orderDetailVo.getRemark());
        et_order_number.setText(billModel.orderDetailVo.getOrderNumber());
        refreshDateViews();

        // The order number can be focused only when custom numbering is on and recognition is not
        // running.
        if (billModel.orderProductFlags.isCustNoFlag() && !"ocring".equals(billModel.ocrOrderType)) {
            et_order_number.setFocusable(true);
        } else {
            et_order_number.setFocusable(false);
        }

        // The order's client name is reset from the embedded client record before the name row is
        // drawn.
        billModel.orderDetailVo.setClientName(billModel.orderDetailVo.getClient().getUserInfoVO().getName());
        showClientName(billModel.orderDetailVo.getClient().getUserInfoVO().getName(),
                billModel.orderDetailVo.getClient().getUserInfoVO().getTelephone(),
                billModel.orderDetailVo.getClient().getUserInfoVO().getBackupTelephone());


        // A draft shows as not delivered. A stopped order matches none of these statuses, so its
        // marks are left as set elsewhere.
        if ("unDelivered".equals(billModel.orderDetailVo.getOrderStatus()) || "wait".equals(billModel.orderDetailVo.getOrderStatus())) {
            //未出库
            markNotDelivery();
        } else if ("allDelivered".equals(billModel.orderDetailVo.getOrderStatus())) {
            //全部出库
            markAllDelivery();
        } else if ("partialDelivered".equals(billModel.orderDetailVo.getOrderStatus())) {
            //部分出库
            markPartialDelivery();
        }
        // The delivered amount is turned into text, parsed into a new BigDecimal, and formatted
        // for display.
        tv_delivery_amt.setText(billModel.dftwo.format(new BigDecimal(String.valueOf(billModel.orderDetailVo.getDeldAmt()))));

        // The amounts are redrawn after the delivery marks, and a stopped order then disables
        // editing and forces the not-delivered look.
        showAmounts();
        if ("stop".equals(billModel.orderDetailVo.getOrderStatus())) {
            tv_contract_amt.setEnabled(false);
            tv_cost.setEnabled(false);
            tv_not_delivery.setBackgroundResource(R.drawable.selectedshape);
            tv_not_delivery.setTextColor(getResources().getColor(R.color.color_FFBC51));
            tv_delivery_amt.setVisibility(View.GONE);
        }
        // uploadedNames is rebuilt from the order's stored picture ids; when the order has none it
        // stays empty.
        uploadedNames.clear();
        if (!TextUtils.isEmpty(billModel.orderDetailVo.getFileInfoIds())) {
            String fileIds = billModel.orderDetailVo.getFileInfoIds();
            String[] filesIdArray = fileIds.split(",");
            selectedItems.clear();
            // Because the list is cleared first, the uploaded check only removes ids repeated
            // within this same string.
            for (String fileId : filesIdArray) {
                if (! isPictureUploaded(fileId)) {
                    // Each picture is shown through the default thumbnail URL with the file id,
                    // "/get", and the stored user token as access_token.
                    String url = ServerUrls.getDefaultThumbnailUrl() + fileId + "/get?access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
                    ImageItem image = new ImageItem();
                    image.path = url;
                    image.name = fileId;
                    uploadedNames.add(fileId);
                    selectedItems.add(image);
                }
            }
            // The adapter receives the rebuilt list only when the order has pictures.
            imageAdapter.setImages(selectedItems);
        }
    }


    /**
     * Deletes the order by posting an empty body to the delete path with the trailing "/false"
     * segment. onResult matches the reply with the shorter delete path, which this path contains.
     */
    protected void deleteOrder() {
        String path = UrlUtils.fillPathParam("/order/sales/{orderId}/delete/false", billModel.orderId);
        Type typeOfT = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        httpClient.post(path, "", typeOfT, name);
    }


    /**
     * An unsaved order can always be discarded; a saved one needs delete permission for its
     * creator and branch.
     */
    public boolean canDeleteOrder() {
        if (billModel.orderDetailVo == null || billModel.orderDetailVo.getId() == null) {
            return true;
        } else {
            return OrderPermissionHelper.canDeleteOrder(this, billModel.createBy, "sales", true, billModel.orderDetailVo.simpleBranchVO.getBranchId());
        }
    }



    /**
     * Edits the contract amount. Input starting with "." or consisting only of "-" is ignored and
     * the dialog still closes. Accepted input is rounded through dftwo, stored, and passed to
     * onDeliveryAmtChanged in the base class, so the write-off amounts follow.
     */
    public void showContractAmtInput() {
        DialogFactory.showInputDialog(getActivity2(), new AppInputDialog.InputListenerAdapter() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setResTitle(R.string.contract_amt)
                        .setResHint(R.string.edit_contract_amt)
                        .setResToast(R.string.edit_jine)
                        .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog dialog, String input) {
                // Returning false closes the dialog in every case, including ignored input.
                if (!input.startsWith(".") && !"-".equals(input)) {
                    billModel.orderDetailVo.setContractAmt(new BigDecimal(billModel.dftwo.format(new BigDecimal(input))));
                    showAmounts();
                    // The rounded text is parsed to a double for the base-class callback, so both
                    // receive the same rounded value.
                    onDeliveryAmtChanged (Double.parseDouble (billModel.dftwo.format(new BigDecimal(input))));
                }

                return false;
            }

            @Override
            public void onClear() {
                // Clearing only sets the model to 0.00; the labels keep their text until
                // showAmounts runs again.
                billModel.orderDetailVo.setContractAmt(new BigDecimal("0.00"));
            }
        }).show();
    }


    /**
     * Edits the cost with the same input rules as the contract amount. It only redraws the
     * amounts, because cost does not affect the write-off limit.
     */
    public void showCostInput() {
        DialogFactory.showInputDialog(this, new AppInputDialog.InputListenerAdapter() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setResTitle(R.string.bill_cost)
                        .setResHint(R.string.edit_bill_cost)
                        .setResToast(R.string.edit_jine)
                        .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog dialog, String input) {
                // Same ignored inputs as the contract amount dialog.
                if (!input.startsWith(".") && !"-".equals(input)) {
                    billModel.orderDetailVo.setCost(new BigDecimal(billModel.dftwo.format(new BigDecimal(input))));
                    showAmounts();
                }
                return false;
            }

            @Override
            public void onClear() {
                billModel.orderDetailVo.setCost(new BigDecimal("0.00"));
            }
        }).show();
    }


    /**
     * Edits the partially delivered amount. The label, the model and the write-off limit all
     * receive the same rounded value.
     */
    public void showPartDeliveryInput() {
        DialogFactory.showInputDialog(this, new AppInputDialog.InputListenerAdapter() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setResTitle(R.string.str_part_delivery_amt)
                        .setResHint(R.string.str_please_input_delivery_amt)
                        .setResToast(R.string.edit_jine)
                        .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog dialog, String text) {
                // Same ignored inputs as the other amount dialogs.
                if (!text.startsWith(".") && !"-".equals(text)) {
                    tv_delivery_amt.setText(billModel.dftwo.format(new BigDecimal(text)));
                    tv_delivery_amt.setVisibility(View.VISIBLE);
                    billModel.orderDetailVo.setDeldAmt(new BigDecimal(billModel.dftwo.format(new BigDecimal(text))));
                    // For partial delivery the write-off limit becomes the delivered amount,
                    // matching what onClick sets for the partial mark.
                    setMaxAgainstAmt(Double.parseDouble(billModel.dftwo.format(new BigDecimal(text))));
                }
                return false;
            }
        }).show();
    }



    /**
     * Receives the picker's result under the id given when it was shown. The order date may not be
     * later than the delivery or planned collection dates, and those two may not be earlier than
     * the order date; equal days pass. Dates are formatted and parsed back first, which drops the
     * time of day.
     */
    @Override
    public void onDateSelected(String id, Date date) {
        // The picked date is normalized through DateUtils2.dateFormat before it is compared.
        if ("sales".equals(id)) {
            // 销售日期不能大于要交货日期
            Date selectedDate = null;
            try {
                if (date != null) {
                    selectedDate = DateUtils2.dateFormat.parse(DateUtils2.dateFormat.format(date));
                }

                // A stored delivery date before the picked order date rejects the pick with a
                // toast, leaving the old date.
                if (!TextUtils.isEmpty(billModel.orderDetailVo.getDelyDate()) && DateUtils2.dateFormat.parse(billModel.orderDetailVo.getDelyDate()).before(selectedDate)) {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.str_sales_date_should_before_delivery_date));
                    return;
                }

                // The planned collection date is checked the same way.
                if (!TextUtils.isEmpty(billModel.orderDetailVo.getPlanCashDate()) && DateUtils2.dateFormat.parse(billModel.orderDetailVo.getPlanCashDate()).before(selectedDate)) {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.str_sales_date_should_before_plan_delivery_date));
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A parse failure is only printed, so the date is still applied after an exception.
            tv_sale_date.setText(DateUtils2.dateFormat.format(date));
            billModel.orderDetailVo.setOrderDate(DateUtils2.dateFormat.format(date));


        } else if (id.equals("plan")) {
            Date selectedDate = null;
            try {
                if (date != null) {
                    selectedDate = DateUtils2.dateFormat.parse(DateUtils2.dateFormat.format(date));
                }

                // The planned collection date may not be earlier than the order date.
                if (!TextUtils.isEmpty(billModel.orderDetailVo.getOrderDate()) && DateUtils2.dateFormat.parse(billModel.orderDetailVo.getOrderDate()).after(selectedDate)) {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.str_sales_date_should_after_plan_delivery_date));
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tv_plan_gathering_date.setText(DateUtils2.dateFormat.format(date));
            billModel.orderDetailVo.setPlanCashDate(DateUtils2.dateFormat.format(date));

        } else if (id.equals("delivery")) {
            Date selectedDate = null;
            try {
                if (date != null) {
                    selectedDate = DateUtils2.dateFormat.parse(DateUtils2.dateFormat.format(date));
                }

                if (!TextUtils.isEmpty(billModel.orderDetailVo.getOrderDate()) && DateUtils2.dateFormat.parse(billModel.orderDetailVo.getOrderDate()).after(selectedDate)) {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.str_delivery_date_should_after_sales_date));
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The delivery date keeps hours and minutes through billModel.sdf, and ":00" is
            // appended for the seconds before it is stored and shown.
            String fullDate = billModel.sdf.format(date) + ":00";
            tv_delivery_date.setTextHourMin(fullDate);
            billModel.orderDetailVo.setDelyDate(fullDate);
        }

    }



    /**
     * Fetches the OCR log for the current order; the reply fills allOcrLogs and the collapsed view
     * in onResult.
     */
    protected void loadOcrLog() {
        String path = UrlUtils.fillPathParam("/order/ocr/{salesOrderId}/log/list", billModel.orderId);
        Type typeOfT = new TypeToken<HttpResult<List<OCRLogVO>>>() {
        }.getType();
        httpClient.get(path, typeOfT, name);
    }



    /**
     * Shows the empty placeholder when no address is attached and the list otherwise.
     */
    protected void refreshAddressEmptyState() {
        if (addressList.size() == 0) {
            tv_no_item.setVisibility(View.VISIBLE);
            address_listView.setVisibility(View.GONE);
        } else {
            tv_no_item.setVisibility(View.GONE);
            address_listView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns whether the user may edit this order. Unsaved orders use branch create permission.
     * Saved ones use update permission for creator, branch and draft state, and the result is also
     * stored in billModel.permission, which updateViewsByOrderStatus reads for the add button.
     */
    public boolean checkEditPermission( boolean checkOwner) {
        if (billModel.orderDetailVo == null || billModel.orderDetailVo.getId() == null) {
            return OrderPermissionHelper.canCreateBranchOrder(this, "sales", checkOwner, billModel.orderDetailVo.simpleBranchVO.getBranchId());
        } else {
            String createBy = billModel.createBy;
            Long orderBranchId = billModel.orderDetailVo.simpleBranchVO.getBranchId();
            // The draft state is passed on, so draft orders may be judged by different rules than
            // finished ones.
            billModel.permission = OrderPermissionHelper.canUpdateOrderWithStatus(this, createBy, "sales", checkOwner, orderBranchId, OrderPermissionHelper.isWaitingSalesOrder(billModel.orderDetailVo, billModel.orderType));


            if (!billModel.permission) {  //权限已检查过，只要无权限需禁用

                // A denied edit disables the remark.
                et_remark.setEnabled (false);
                // It also runs the online payment check in real-back mode, which only acts when a
                // save from the online pay button is pending.
                checkOnlinePayStatus (true);
            }
            return billModel.permission;
        }
    }


    /**
     * Returns the sales print preferences, or a new object with print size "A4" when no print
     * information is stored.
     */
    public OwnerPrintVO loadOwnerPrintVO() {
        OwnerPrintVO ownerPrintVO;
        if (PrintDataManager.getInstance().getPrintInfo(activity) != null) {
            ownerPrintVO = PrintDataManager.getInstance().getPrintInfo(activity).getSales().getOwnerPrintVO();
        } else {
            ownerPrintVO = new OwnerPrintVO();
            ownerPrintVO.setPrintSize("A4");
        }
        return ownerPrintVO;
    }


    /**
     * Returns the sales remote print users, or null when no print information is stored;
     * submitSalesOrder replaces null with an empty list only for edits.
     */
    public List<RemotePrintUser> getRemotePrintUsers() {
        if (PrintDataManager.getInstance().getPrintInfo(activity) != null) {
            return PrintDataManager.getInstance().getPrintInfo(activity).getSales().getRemoteUsers();
        }
        return null;
    }


    /**
     * Rebuilds addressList from the order's stored address ids, in the order of those ids, picking
     * matching entries from the given list. Ids with no match are dropped. The adapter is notified
     * only when the order has ids.
     */
    protected void filterClientAddresses(List<AddressVO> addressVOs) {
        addressList.clear();
        if (addressVOs != null && addressVOs.size() > 0) {
            // When the order has no stored ids the list stays cleared and the adapter is not
            // notified.
            if (billModel.orderDetailVo.getClientAddrIdList().size() > 0) {
                for (int j = 0; j < billModel.orderDetailVo.getClientAddrIdList().size(); j++) {
                    Long addrId = billModel.orderDetailVo.getClientAddrIdList().get(j);
                    for (int i = 0; i < addressVOs.size(); i++) {
                        AddressVO addressVO = addressVOs.get(i);
                        if (addrId.equals(addressVO.getId())) {
                            addressList.add(addressVO);
                        }
                    }
                }
                addressAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * True when the user may create sales receipts for the order's branch; initOrderDetailView
     * uses it to show or hide the receipt form.
     */
    public boolean hasSalesPayPermission() {
        return OrderPermissionHelper.canCreateBranchOrder(activity, "salespay", false, billModel.orderDetailVo.simpleBranchVO.getBranchId());
    }


    /**
     * Creates billModel and fills it from the intent. Owner configuration is taken through
     * SerializeUtils.copyBySerialization so its preferences can be overridden per branch. A
     * missing orderId marks the order as new and chooses its branch. Everything that depends on
     * the extras is skipped when the intent has none.
     */
    protected void initBillData() {
        billModel = QuickBillDataModel.build();
        // Branch settings handed over in TransferStore may replace this configuration's
        // preferences below.
        billModel.ownerVO = SerializeUtils.copyBySerialization(OwnerVO.getOwnerVO());
        billModel.roleName = getRoleName();
        // This screen always works on receipts, which selects the receive wording in the money
        // check dialogs.
        billModel.isReceiveOrder = true;
        billModel.orderProductFlags = new OrderProductFlags();

        // Both formatters round HALF_UP, which every amount shown or parsed through them relies
        // on.
        billModel.dftwo.setRoundingMode(RoundingMode.HALF_UP);
        billModel.dfour.setRoundingMode(RoundingMode.HALF_UP);

        billModel.ownerPrintVO = loadOwnerPrintVO();
        billModel.remoteUsers = getRemotePrintUsers();
        // Without extras none of the fields below are set, including orderType and isNewOrder.
        if (getIntent().getExtras() != null) {
            billModel.orderId = getIntent().getStringExtra("orderId");
            billModel.ocrEx = getIntent().getStringExtra("ocrEx");
            billModel.logisticIds = getIntent().getLongArrayExtra("logisticIds");

            //快捷开单页面的参数
            billModel.clientInfoVO = (ClientInfoVO) getIntent().getSerializableExtra("clientInfo");
            billModel.selectedAddressVOS = (List<AddressVO>) getIntent().getSerializableExtra("selectedAddressVOS");
            billModel.fileInfoIds = getIntent().getStringExtra("fileInfoIds");

            // Branch settings are present when loadBranchSettings reopened this screen for another
            // branch; they replace preferences and approval lists.
            BranchSettingInfoVO branchSettingInfoVO = TransferStore.getInstance(false).getData(BranchSettingInfoVO.class);
            if (branchSettingInfoVO != null) {
                billModel.ownerVO.setPreferencesVO(branchSettingInfoVO.getOwnerPreferencesVO());
                billModel.orderProductFlags.setApproveOrderTypeVOList(branchSettingInfoVO.getApproveOrderTypeVOList());
                billModel.orderProductFlags.setApproveFlowVOList(branchSettingInfoVO.getApproveFlowVOList());
            }
            billModel.orderType = "sales";
            // An empty orderId means a new order with an empty OrderVO, pre-filled with any
            // picture ids passed in.
            if (TextUtils.isEmpty(this.billModel.orderId)) {
                this.billModel.isNewOrder = true;
                this.billModel.orderDetailVo = new OrderVO();
                billModel.orderDetailVo.setFileInfoIds(billModel.fileInfoIds);

                // Flags for a new order are filled from the current owner configuration, used as
                // both owner and owner config.
                OrderProductFlagsParam orderProductFlagsParam = new OrderProductFlagsParam();
                orderProductFlagsParam.setNewOrder(true);
                orderProductFlagsParam.setOrderType(billModel.orderType);
                orderProductFlagsParam.setOwnerVO(billModel.ownerVO);
                orderProductFlagsParam.setOwnerVOCfg(billModel.ownerVO);
                orderProductFlagsParam.setBranchId(billModel.orderDetailVo.getBranchId() == null ? 0L : billModel.orderDetailVo.getBranchId().longValue());
                OrderProductFlagsFiller.fillFlags(activity, billModel.orderProductFlags, orderProductFlagsParam);

                //多门店直接传过来设置好的
                if (getIntent().getSerializableExtra("key_checked") != null) {
                    // A branch passed by a branch switch is used as given, and its id is copied to
                    // the order when positive.
                    billModel.orderDetailVo.simpleBranchVO = (BranchInfoListVO) getIntent().getSerializableExtra("key_checked");
                    //回调赋值
                    OrderVO parcelable = billModel.orderDetailVo;
                    if (parcelable != null && parcelable.simpleBranchVO != null) {
                        if (ParseUtils.unboxLong(parcelable.simpleBranchVO.getBranchId()) > 0) {
                            billModel.orderDetailVo.setBranchId(billModel.orderDetailVo.simpleBranchVO.getBranchId());
                        }
                    }
                }
                //默认多门店赋值
                if (PrintDataManager.getInstance().hasBranchValueAdded()) {
                    // Without a usable branch, a main-branch user gets the main branch when
                    // allowed to create sales orders, or else the designated main-order branch. A
                    // positive id already on the order is kept, and a user outside the main branch
                    // gets their own branch.
                    if (billModel.orderDetailVo.simpleBranchVO == null || ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) <= 0) {
                        // This path applies only to the main branch when the order has no branch
                        // yet.
                        if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch() && ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) == 0) {
                            boolean hasOrderCreatePermission = OrderPermissionManager.getInstance().hasCreatePermission(activity, billModel.orderType, false);
                            boolean hasOrderMainCreaetPermission = OrderPermissionManager.getInstance().hasCreateBranchOrderPermission(activity, false);
                            // General create permission wins over the main-order-branch
                            // permission.
                            if (hasOrderCreatePermission) {
                                BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
                                branchInfoListVO.setBranchId(billModel.ownerVO.getMainBranchId());
                                branchInfoListVO.setShortName(getString(R.string.str_main_branch));
                                branchInfoListVO.setMainFlag(true);
                                billModel.orderDetailVo.simpleBranchVO = branchInfoListVO;
                                billModel.orderDetailVo.setBranchId(branchInfoListVO.getBranchId());
                            } else if (hasOrderMainCreaetPermission) {
                                // The designated branch may not exist, in which case the order
                                // stays without a branch.
                                BranchCacheVO mainOrderBranch = OrderPermissionHelper.findMainOrderBranch();
                                if (mainOrderBranch != null) {
                                    BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
                                    branchInfoListVO.setBranchId(mainOrderBranch.getId());
                                    branchInfoListVO.setShortName(mainOrderBranch.getShortName());
                                    branchInfoListVO.setMainFlag(false);
                                    billModel.orderDetailVo.simpleBranchVO = branchInfoListVO;
                                    billModel.orderDetailVo.setBranchId(branchInfoListVO.getBranchId());
                                }
                            }
                        } else if (ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) > 0) {
                            // A positive branch id already on the order only gets a display name
                            // looked up.
                            BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
                            branchInfoListVO.setBranchId(billModel.orderDetailVo.getBranchId());
                            branchInfoListVO.setShortName(OwnerVO.getOwnerVO().getStoreName(billModel.orderDetailVo.getBranchId()));
                            billModel.orderDetailVo.simpleBranchVO = branchInfoListVO;
                            billModel.orderDetailVo.setBranchId(branchInfoListVO.getBranchId());
                        } else if (!PrintDataManager.getInstance().isMainBranch() && ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) == 0) {
                            // A user outside the main branch creates orders for their own branch.
                            BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
                            branchInfoListVO.setBranchId(OwnerVO.getOwnerVO().getBranchId());
                            branchInfoListVO.setShortName(OwnerVO.getOwnerVO().getStoreName(branchInfoListVO.getBranchId()));
                            branchInfoListVO.setMainFlag(false);
                            billModel.orderDetailVo.simpleBranchVO = branchInfoListVO;
                            billModel.orderDetailVo.setBranchId(branchInfoListVO.getBranchId());
                        }

                    }
                    // Warehouses are filtered for the chosen branch, or for the current branch
                    // when none was chosen.
                    if (billModel.orderDetailVo.simpleBranchVO != null) {
                        List<WarehouseListVO> warehouseListVOS = WarehouseFilter.filterWarehousesByBranch("sales", billModel.orderDetailVo.simpleBranchVO.getBranchId());
                        billModel.orderProductFlags.getOwnerVO().setWarehouseList(warehouseListVOS);
                    } else {
                        List<WarehouseListVO> warehouseListVOS = WarehouseFilter.filterWarehousesByBranch("sales", PrintDataManager.getInstance().getBranchId());
                        billModel.orderProductFlags.getOwnerVO().setWarehouseList(warehouseListVOS);
                    }
                } else {
                    // Without multi-branch the order always takes the owner's branch.
                    BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
                    branchInfoListVO.setBranchId(OwnerVO.getOwnerVO().getBranchId());
                    billModel.orderDetailVo.simpleBranchVO = branchInfoListVO;
                    billModel.orderDetailVo.setBranchId(branchInfoListVO.getBranchId());
                }


                // When no branch settings were handed over, they are fetched; the false flag means
                // only the approval lists are updated, with no reopen.
                if (branchSettingInfoVO == null) {
                    loadBranchSettings(billModel.orderDetailVo.simpleBranchVO, false);
                }
            } else {
                this.billModel.isNewOrder = false;
            }
        }
    }


    protected void initPayHelper() {
        // The picker is created once and reused; onDestroy releases it.
        if (dateSelector == null) {
            dateSelector = DateTimePicker.create();
            dateSelector.setSelectListener(this);
            dateSelector.init(activity, false, false);
        }
    }


    /**
     * Sets up the views shared by new and saved orders: client tap, remark scrolling, logistics
     * list, receipt visibility, branch row and salesperson. For new orders it also fills the
     * defaults, such as today's date, not delivered, the number request, the default client and
     * the online pay label. It ends by refreshing pay ways, whose callback rebuilds the receipt
     * form.
     */
    protected void initOrderDetailView() {
        if (this.billModel != null) {
            if (!TextUtils.isEmpty(this.billModel.ocrOrderType)) {
                if ("ocring".equals(this.billModel.ocrOrderType)) {
                    pickMode = 111;
                }
            }
        }
        super.initRecycler(5);

        // Order number editing follows the owner's custom-number setting.
        if (this.billModel.ownerVO != null && this.billModel.ownerVO.getOwnerBizVO().isCustNoFlag()) {
            et_order_number.setEnabled(true);
        } else {
            et_order_number.setEnabled(false);
        }
        // Tapping the client name opens the client picker with request code 2, except while
        // recognition runs. Main-branch users in multi-branch setups have the picker filtered to
        // the order's branch.
        ClientLinkMovement instance = (ClientLinkMovement) ClientLinkMovement.getInstance();
        instance.setCallback(new ClientLinkMovement.ClientClickCallback() {
            @Override
            public void onClientClick() {
                if (!TextUtils.isEmpty(billModel.ocrOrderType) && "ocring".equals(billModel.ocrOrderType)) {
                    return;
                }
                Map<String, String> param = new HashMap<>();
                param.put("from", "sales");
                param.put("clientId", String.valueOf(billModel.orderDetailVo.getClientId()));
                param.put("isCreate", String.valueOf(billModel.orderProductFlags.isSalesDirectCreateClientFlag()));
                if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch()) {
                    if (billModel.orderDetailVo.simpleBranchVO != null) {
                        param.put("branchId", String.valueOf(billModel.orderDetailVo.simpleBranchVO.getBranchId()));
                    }
                }
                SelectClientSupplierActivity2.startSelectFromActivity(activity, param, 2);
            }
        });
        // The movement method makes the client name text react to taps through the callback above.
        tv_client_name.setMovementMethod(instance);

        // The create-receipt permission is stored before the receipt form's visibility is decided
        // below.
        billModel.localOrderPermission.setCreatePaymentPermission(hasSalesPayPermission());
        // While a finger is down on the remark, the ScrollView is told not to intercept, so the
        // multiline remark can scroll; ACTION_UP hands scrolling back.
        et_remark.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    sv_view.requestDisallowInterceptTouchEvent(false);
                } else {
                    sv_view.requestDisallowInterceptTouchEvent(true);
                }
                return false;

            }
        });

        // The logistics adapter is created here, so refreshLogisticsMode and showLogisticsList
        // must run after this method.
        logisticsAdapter = new SalesDetailLogisticsListOrderAdapter(activity, displayedLogisticsList);
        lv_logistics_msg.setAdapter(logisticsAdapter);
        lv_logistics_msg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // OCR orders, in recognition or not, ignore taps on logistics rows.
                if ("ocring".equals(billModel.ocrOrderType) || "kfocr".equals(billModel.ocrOrderType)) {//ocr订单不允许查看物流信息
                    return;
                }
                // Stores the row index so openLogisticsDetail opens that row's logistics order.
                selectedLogisticsIndex = i;
                openLogisticsDetail();
            }
        });

        // Logistics rows exist only when the platform logistics flag is on.
        if (billModel.orderProductFlags.isMzLogisticsFlag()) {
            rl_logistics.setVisibility(View.VISIBLE);
            lv_logistics_msg.setVisibility(View.VISIBLE);
            rl_more.setVisibility(View.VISIBLE);
        } else {
            rl_logistics.setVisibility(View.GONE);
            lv_logistics_msg.setVisibility(View.GONE);
            rl_more.setVisibility(View.GONE);
        }


        // The receipt form is shown only with create-receipt permission.
        if (!billModel.localOrderPermission.isCreatePaymentPermission()) {
            create_order_amt_view.setVisibility(View.GONE);
        } else {
            create_order_amt_view.setVisibility(View.VISIBLE);
        }

        tv_log.setText(getResources().getString(R.string.feed_back_info));
        // New orders start as not delivered, dated today, with the detail-only rows hidden.
        if (billModel.isNewOrder) {
            billModel.notdelivery_flag = true;
            title_txt.setText(getResources().getString(R.string.company_setting_item_shortcutBilling));
            rl_address.setVisibility(View.GONE);
            rl_paid_amt.setVisibility(View.VISIBLE);
            rl_reject.setVisibility(View.GONE);
            // The order date is the device's current date, in DateUtils2.dateFormat.
            tv_sale_date.setText(DateUtils2.dateFormat.format(new Date()));
            billModel.orderDetailVo.setOrderDate(DateUtils2.dateFormat.format(new Date()));
            // The order number is fetched up front only when a number is needed at save time.
            if (isNumberRequiredOnSave()) {
                requestOrderNumber();
            }

            tv_not_delivery.setBackgroundResource(R.drawable.selectedshape);
            tv_not_delivery.setTextColor(getResources().getColor(R.color.color_FFBC51));
            iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_list);
            ll_submit.setVisibility(View.VISIBLE);

            // A configured default client is loaded right away for new orders.
            if (billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isOrderDefaultClientFlag()) {
                applyDefaultClient();
            }

            //start 配置开关控制
            if (!billModel.orderProductFlags.isOnlinePaymentFlag()) {
                // The online pay button follows the same rules as in updateViewsByOrderStatus, but
                // with the save-and-pay label.
                tv_online_pay.setVisibility(View.GONE);
            } else {
                // 判断 开单时新增在线收款单权限与在线付款service
                if (PricePermissionManager.getInstance().hasCreateAccess(activity, billModel.orderType)) {
                    // A multi-branch main-branch user needs main-order create permission for the
                    // chosen branch.
                    if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch()) {
                        OwnerVO ownerVO = OwnerVO.getOwnerVO();
                        if (ownerVO.getMainOrderBranchCreate(billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                            tv_online_pay.setVisibility(View.VISIBLE);
                            tv_online_pay.setText(getString(R.string.save_and_pay_online));
                        } else {
                            tv_online_pay.setVisibility(View.GONE);
                        }
                    } else {
                        tv_online_pay.setVisibility(View.VISIBLE);
                        tv_online_pay.setText(getString(R.string.save_and_pay_online));
                    }
                } else {
                    tv_online_pay.setVisibility(View.GONE);
                }
            }
            //end 配置开关控制

            if (!billModel.orderProductFlags.isHasMZCoin()) {
                ll_ocr_change.setVisibility(View.GONE);
            } else {
                ll_ocr_change.setVisibility(View.VISIBLE);
            }
        } else {
            // Saved orders show their addresses, or the empty placeholder when none are stored.
            rl_address.setVisibility(View.VISIBLE);
            //查看地址
            if (addressIdList != null && addressIdList.size() > 0) {
                // The addresses come from the order's embedded client and are filtered by the
                // stored ids.
                tv_no_item.setVisibility(View.GONE);
                address_listView.setVisibility(View.VISIBLE);
                filterClientAddresses(billModel.orderDetailVo.getClient().getAddressVOs());
            } else {
                tv_no_item.setVisibility(View.VISIBLE);
                address_listView.setVisibility(View.GONE);
            }
            rl_reject.setVisibility(View.GONE);
            title_txt.setText(getResources().getString(R.string.str_sales_order_detail));
            // OCR orders get the log adapter and lose the receipt form.
            if (("ocring".equals(billModel.ocrOrderType)) || "kfocr".equals(billModel.ocrOrderType)) {
                ocrLogAdapter = new OcrLogAdapter(activity, ocrLogs);
                lv_log.setAdapter(ocrLogAdapter);
                create_order_amt_view.setVisibility(View.GONE);
            }

            // Only drafts offer the OCR-change button, which updateViewsByOrderStatus turns into a
            // quick save.
            if (OrderPermissionHelper.isWaitingSalesOrder(billModel.orderDetailVo, "sales")) {
                ll_ocr_change.setVisibility(View.VISIBLE);
            } else {
                ll_ocr_change.setVisibility(View.GONE);
            }
        }

        // A new order without a salesperson gets the logged-in user, unless salespeople are bound
        // to clients; in that case the client choice assigns one.
        if (billModel.isNewOrder && TextUtils.isEmpty(this.billModel.orderDetailVo.getOwnByName())) {
            String ownName = PrefUtils.getStoredString(MyApplication.getInstance(), "Name");
            String ownId = PrefUtils.getStoredString(MyApplication.getInstance(), "userName");
            if (!this.billModel.orderProductFlags.isBindSalesManFlag()) {
                this.billModel.orderDetailVo.setOwnBy(ownId);//业务员内部ID
                this.billModel.orderDetailVo.setOwnByName(ownName);//业务员名字
            }
        }
        showSalesMan();
        // Runs the pay-way refresh; its callback resets the receipt form and may fill the amount.
        loadPayWayAndRefresh();
        // The branch row needs create permission for new orders and view permission for saved
        // ones.
        boolean hasViewOrderPermission;
        if (billModel.isNewOrder) {
            hasViewOrderPermission = OrderPermissionManager.getInstance().hasCreateBranchOrderPer(activity, billModel.orderType);
        } else {
            hasViewOrderPermission = OrderPermissionManager.getInstance().hasViewBranchOrderPermission(activity, billModel.orderType);
        }
        if (hasViewOrderPermission) {
            // It is shown only to multi-branch main-branch users, labelled with the branch's short
            // name when known.
            if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch()) {
                rl_branch_shop.setVisibility(View.VISIBLE);
                if (billModel.orderDetailVo.simpleBranchVO != null && !TextUtils.isEmpty(billModel.orderDetailVo.simpleBranchVO.getShortName())) {
                    tv_branch_shop.setText(billModel.orderDetailVo.simpleBranchVO.getShortName());
                }
            } else {
                rl_branch_shop.setVisibility(View.GONE);
            }
        } else {
            rl_branch_shop.setVisibility(View.GONE);
        }

        // The OCR log row is hidden here; updateViewsByOrderStatus, which the callers that load a
        // saved order run next, shows it again for OCR orders.
        ll_log.setVisibility(View.GONE);
    }



    /**
     * Applies the OCR lock and then the receipt permission to the views under the given root.
     */
    public void autoInject(View view) {
        ocrPermission(view);
        createPaidAmt(view);
    }



    /**
     * Handles the results of the screens this activity starts. The request codes used here are: 0
     * addresses, 100 OCR cancel reason, 2 client, 10049 branch, 10017 pay way, 10030 salesperson,
     * 500 payment list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The picked addresses replace the current ones. backFlag is set so that the next
            // onResume only consumes the flag.
            case 0:
                if (null != data) {
                    if (data.getSerializableExtra("address") != null) {
                        billModel.backFlag = true;
                        addressList.clear();
                        List<AddressVO> list = (List<AddressVO>) data.getSerializableExtra("address");
                        // An empty pick clears the list but leaves the views' visibility as it
                        // was.
                        if (null != list && list.size() > 0) {
                            tv_no_item.setVisibility(View.GONE);
                            address_listView.setVisibility(View.VISIBLE);
                            addressList.addAll(list);
                        }
                        addressAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // A cancel reason is required before the OCR cancel request is sent.
            case 100:
                if (data != null && data.getStringExtra("cancelReason") != null) {
                    String cancelReason = data.getStringExtra("cancelReason");
                    cancelOcr(cancelReason);
                }
                break;
            // A new client marks isEditChangeClient, so the client reply reselects addresses, and
            // its id is stored before the record is fetched.
            case 2:
                if (data != null) {
                    if (RESULT_OK == resultCode) {
                        // The flag is consumed in the /crm/client/get branch of onResult.
                        billModel.isEditChangeClient = true;
                        billModel.clientInfoVO = (ClientInfoVO) data.getSerializableExtra("clientModel");
                        billModel.clientId = String.valueOf(billModel.clientInfoVO.getId());
                        loadClientInfo();
                        // The order adopts the client only when it differs from the current one.
                        if (billModel.clientInfoVO.getId().longValue() != billModel.orderDetailVo.getClientId()) {
                            billModel.orderDetailVo.setClientId(billModel.clientInfoVO.getId());
                            billModel.orderDetailVo.setClientName(billModel.clientInfoVO.getUserInfoVO().getName());
                            refreshClientInfo();
                        }
                        // When salespeople are bound to clients, the owner is reassigned from the
                        // new client and the row refreshed.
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
            // Choosing a different branch fetches its settings and reopens the screen as a new
            // order for that branch; choosing the same branch does nothing.
            case 10049:
                if (RESULT_OK == resultCode && data.getSerializableExtra("key_checked")!=null) {
                    BranchInfoListVO branchInfoListVO = (BranchInfoListVO) data.getSerializableExtra("key_checked");
                    BranchInfoListVO currentConfirmBranch = billModel.orderDetailVo.simpleBranchVO;
                    // Branch ids are compared after unboxing, so null counts as 0.
                    if(currentConfirmBranch != null && branchInfoListVO != null && ParseUtils.unboxLong(currentConfirmBranch.getBranchId()) != ParseUtils.unboxLong(branchInfoListVO.getBranchId())){
                        loadBranchSettings(branchInfoListVO,true);
                    }
                }

                break;
            // The picked pay way becomes the receipt's pay way, and its category is shown when
            // present.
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
            // The picked employee becomes the order's owner and salesperson name.
            case 10030:
                if (RESULT_OK == resultCode && data != null) {
                    EmployUserVO employUserVO = (EmployUserVO) data.getSerializableExtra("employUserVO");
                    if (employUserVO != null) {
                        if (billModel.orderDetailVo != null) {
                            billModel.orderDetailVo.setOwnBy(employUserVO.getUsername());
                            billModel.orderDetailVo.setOwnByName(employUserVO.getName());
                            showSalesMan();
                        }
                    }
                }
                break;
            // Any non-null result from the payment list goes to handleJumpIntent.
            case 500:
                if (null != data) {
                    handleJumpIntent(data);
                }
                break;
        }
    }


    /**
     * Locks the listed editable views while recognition runs by removing their click handling
     * through ViewUtils.disableClickListeners; other orders keep them unchanged.
     */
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


    /**
     * Only "ocring" counts as an OCR order here; "kfocr", "ocred" and no type all return true.
     */
    public boolean isNotOcrOrder() {
        return !"ocring".equals(billModel.ocrOrderType);
    }



    /**
     * Called from the checkLocalChanges dialog. It saves the order as a plain save and sets
     * needCheckFlag, so the update reply opens the payment list once the changes are stored.
     */
    @Override
    public void onAgainstChanged() {
        // The flag must be set before saving, because the reply may arrive as soon as the request
        // finishes.
        needCheckFlag = true;
        billModel.type = "";
        checkAndSubmitPayment();
    }


    /**
     * Hides the receipt form and the write-off and share rows when showPaidAmt reports no
     * create-receipt permission.
     */
    public void createPaidAmt(View mainView) {
        boolean showPaidAmt = showPaidAmt();
        int[] ids = {R.id.create_order_amt_view, R.id.rl_charge_against, R.id.rl_share_money};
        if (!showPaidAmt) {
            ViewUtils.hideViews(QuickSalesDetailActivity3_N.this,
                    mainView,
                    ids);
        }
    }


    /**
     * Posts an empty body to the reject path; the reply handling in onResult marks the order as
     * stopped.
     */
    protected void rejectOrder() {
        String url = UrlUtils.fillPathParam("/order/sales/{orderId}/reject", billModel.orderId);
        Type responseType = new TypeToken<HttpResult<OrderVO>>() {
        }.getType();
        String jsonStr = "";
        httpClient.postJson(url, jsonStr, responseType, name);
    }


    /**
     * Opens the sales QR payment screen for the amount still due. In real-back mode, paid changes
     * since originalPaidAmt are taken off the unpaid amount first: unpaid 100, paid 30 and
     * original paid 10 give 100 - 20 = 80. That value is then reduced against payWaitAmt by
     * AmountCalculator.reduceTowardZero.
     */
    void openPayQrCode(boolean realBackMode) {
        String clientNameText = TextUtils.isEmpty(billModel.orderDetailVo.getClient().getUserInfoVO().getName()) ? "" : billModel.orderDetailVo.getClient().getUserInfoVO().getName();
        // Without real-back mode, the unpaid amount itself is reduced against payWaitAmt.
        BigDecimal amt = realBackMode ? AmountCalculator.reduceTowardZero(billModel.orderDetailVo.getUnpaidAmt().subtract((billModel.orderDetailVo.getPaidAmt().subtract(billModel.originalPaidAmt))), billModel.orderDetailVo.getPayWaitAmt())
                : AmountCalculator.reduceTowardZero(billModel.orderDetailVo.getUnpaidAmt(), billModel.orderDetailVo.getPayWaitAmt());
        // Negative results are clamped to zero, so the QR screen never receives a negative amount.
        if (BigDecimalUtils.isNegative(amt)) {
            amt = BigDecimal.ZERO;
        }
        // orderId must be a numeric string here, because Long.parseLong runs on it.
        PayQrCodeActivity.startSalesQrCode(activity, clientNameText, Long.parseLong(billModel.orderId),
                new BigDecimal(billModel.dftwo.format(amt)), billModel.orderDetailVo.getBranchId());
    }


    /**
     * Syncs the model fields that the payment screens and the legitimacy check read: order type,
     * flags, new-order state, delivery state and amount, contract amount, write-off and received
     * amount. submitSalesOrder, openPaymentList and the delete path call it right before those
     * reads.
     */
    @Override
    public void resetPayment() {
        // The order type is always "sales" on this screen.
        billModel.orderDetailVo.setOrderType("sales");  //客户订单传"sales"

        if (billModel.isNewOrder) {
            if (billModel.orderProductFlags.isAfterTax()) {
                billModel.orderProductFlags.setAfterTax(true);
            } else {
                billModel.orderProductFlags.setAfterTax(false);
            }
        }

        // The flags and new-order state are attached to the order so the payment screens can read
        // them from the OrderVO.
        billModel.orderDetailVo.setLocalOrderProductFlags(billModel.orderProductFlags);
        billModel.orderDetailVo.setNewOrder(billModel.isNewOrder);

        // Any delivery, partial or full, counts as delivered.
        if (billModel.part_delivery_flag || billModel.alldelivery_flag) {
            // 部分出货、全部出货时：出货状态设为“true”
            billModel.orderDetailVo.setHasDelivery(true);
        } else {
            // 未出货時：出货状态设为“false”
            billModel.orderDetailVo.setHasDelivery(false);
        }

        // The delivered amount follows the marks: partial uses the entered amount, full uses the
        // contract amount, and none uses 0.00.
        if (billModel.part_delivery_flag) {
            billModel.orderDetailVo.setDeliveryAmt(billModel.orderDetailVo.getDeldAmt());

        } else if (billModel.alldelivery_flag) {
            billModel.orderDetailVo.setDeliveryAmt(billModel.orderDetailVo.getContractAmt());
        } else {
            billModel.orderDetailVo.setDeliveryAmt(new BigDecimal("0.00"));
        }

        // The contract amount and local product total come from the label text, which
        // submitSalesOrder and buildPostOrderVO keep non-empty.
        if (!TextUtils.isEmpty(tv_contract_amt.getText().toString())) {
            billModel.orderDetailVo.setContractAmt(new BigDecimal(tv_contract_amt.getText().toString()));
            billModel.orderDetailVo.setLocalTotalProductAmt(new BigDecimal(tv_contract_amt.getText().toString()));
        }

        // The write-off amount counts only when write-off is switched on.
        if (billModel.orderDetailVo.getWriteoffPrepaidFlag()) {
            billModel.orderDetailVo.setLocalWriteoffPrepaidAmt(billModel.orderDetailVo.getWriteoffPrepaidAmt());
        } else {
            billModel.orderDetailVo.setLocalWriteoffPrepaidAmt(BigDecimal.ZERO);
        }

        // After isClickPayAmt is set, received equals paid once and the flag resets; otherwise the
        // pending receipt is added, so paid 50 with 20 pending gives 70.
        if (billModel.isClickPayAmt) {
            billModel.isClickPayAmt = false;

            billModel.orderDetailVo.setReceivedAmt(billModel.orderDetailVo.getPaidAmt());

        } else {
            billModel.orderDetailVo.setReceivedAmt(billModel.orderDetailVo.getPaidAmt().add(billModel.paymentOrderVO == null ? BigDecimal.ZERO : billModel.paymentOrderVO.getAmt()));
        }
        // The contract-amount mode flag is handed to the order through its boolean setContractAmt
        // overload.
        billModel.orderDetailVo.setContractAmt(billModel.orderProductFlags.isContractAmt());

    }


    /**
     * Requests a receipt number ("SK" prefix for sales, "FK" otherwise; length "4"; branch when
     * positive) through a separate HttpTask container, so the reply goes to the callback below
     * rather than to onResult.
     */
    @Override
    public void generateOrderNumber(boolean isSales) {
        NumberGetVO numberGetVO = new NumberGetVO();
        numberGetVO.setLength("4");
        // This screen only calls it with true.
        if (isSales) {
            numberGetVO.setPrefix("SK");
        } else {
            numberGetVO.setPrefix("FK");
        }
        if (billModel.orderDetailVo.getBranchId() > 0L) {
            numberGetVO.setBranchId(billModel.orderDetailVo.getBranchId());

        }
        // The request body is the serialized number request; the response type is a plain string
        // result.
        HttpTask<String> httpTask = new HttpTask<>();
        Type responseType = new TypeToken<HttpResult<String>>() {
        }.getType();
        httpTask.withUrl("/sys/common/number/get")
                .withResponseType(responseType)
                .withBody(GsonUtils.toJson2(numberGetVO));

        // The second argument passed to getActivityContainer is false, as in loadBranchSettings.
        HttpContainerFactory.getActivityContainer(activity, false)
                .addTask(httpTask)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        // A reply sets both the receipt number and its compare copy and shows the
                        // number; a failure changes nothing.
                        if (result != null) {
                            billModel.paymentOrderVO.setOrderNumber((String) result.getData());
                            billModel.paymentOrderVO.setCompareOrderNumber((String) result.getData());
                            tv_order_num.setText(billModel.paymentOrderVO.getOrderNumber());
                        }
                        return false;
                    }

                    // Failures are ignored, leaving the receipt without a number.
                    @Override
                    public void onFailure(RequestInfo info) {

                    }
                });
    }


    /**
     * Starts a new, empty pending receipt, discarding any typed amount and number. The default pay
     * way is taken from the cached list when one is found. The receipt number row is shown only
     * with custom numbering.
     */
    public void resetPaymentView() {
        PayWayVO payWayRemark = PayWayVO.getPayWayRemark(0L, true);
        // A new PaymentProxyVO replaces the old one every time, so callers must not hold on to the
        // previous instance.
        billModel.paymentOrderVO = new PaymentProxyVO();
        // When no default pay way is found, the previous pay way id and label are left as they
        // were.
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

        // The receipt number row follows the custom-number flag.
        if (billModel.orderProductFlags.isCustNoFlag()) {
            id_payment_view.setVisibility(View.VISIBLE);
        } else {
            id_payment_view.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches the settings of a branch and stores its approval lists in the order flags. With
     * isChanageBranch it also reopens this screen as a new order for that branch, carrying the
     * branch, the uploaded picture ids, the picture items and the settings; initBillData and
     * loadSelectedImages read them on the new screen.
     */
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

                        // The reply's data is used without a null check; approval order types and
                        // flows replace the current ones.
                        BranchSettingInfoVO data = (BranchSettingInfoVO) result.getData();
                        billModel.orderProductFlags.setApproveOrderTypeVOList(data.getApproveOrderTypeVOList());//订单审批配置
                        billModel.orderProductFlags.setApproveFlowVOList(data.getApproveFlowVOList());//流程配置类表

                        // Only a branch switch reopens the screen; the call from initBillData
                        // stops after storing the lists.
                        if (isChanageBranch) {
                            // Reopen this screen as a new order for the chosen branch
                            OrderProductHelper.clearCacheByKey("sales");
                            // Cached sales product data is cleared first, and the new screen is
                            // started with isNewOrder and the bundle below.
                            Intent intent = new Intent(activity, QuickSalesDetailActivity3_N.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putSerializable("key_checked",branchInfoListVO);
                            bundle1.putSerializable("photoIds", uploadedNames);
                            bundle1.putSerializable("selImageList", selectedItems);
                            // The settings go through TransferStore, where initBillData of the new
                            // screen picks them up as BranchSettingInfoVO.
                            TransferStore.getInstance(true).putData(data);
                            intent.putExtras(bundle1);
                            intent.putExtra("isNewOrder", true);
                            startActivity(intent);
                            finish();
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo back) {

                    }
                });
    }



    /**
     * Marks that the pictures changed before the base class updates them; onResume clears the mark
     * again.
     */
    @Override
    protected void beforeImagesChange() {
        super.beforeImagesChange();

        billModel.isResumeRefreshData = true;
    }


    /**
     * Toggles between the first logistics order and all of them. The flag is flipped at the end,
     * so it describes the state before the tap while the branches run.
     */
    protected void toggleListOpenClose() {
        // When collapsed, expanding shows the whole list.
        if (!billModel.openCloseFlag) {
            iv_open_close.setImageResource(R.mipmap.v26_icon_order_close);
            tv_more.setText(getResources().getString(R.string.list_more_close));
            displayedLogisticsList.clear();
            displayedLogisticsList.addAll(allLogisticsList);
            logisticsAdapter.notifyDataSetChanged();
        } else {
            iv_open_close.setImageResource(R.mipmap.v26_icon_order_open);
            tv_more.setText(getResources().getString(R.string.list_more_open));
            // When expanded, collapsing only trims the list when there is more than one order.
            if (allLogisticsList != null && allLogisticsList.size() > 1) {
                displayedLogisticsList.clear();
                displayedLogisticsList.add(allLogisticsList.get(0));
                logisticsAdapter.notifyDataSetChanged();
            }
        }
        // Flipped last, so showLogisticsList reads the new state on its next call.
        billModel.openCloseFlag = !billModel.openCloseFlag;
    }

    /**
     * Closes directly when there is no snapshot, as with a new order that was never saved, or when
     * the rebuilt body matches the snapshot and no receipt amount or number is pending. Otherwise
     * the user is asked, and confirming closes without saving.
     */
    @Override
    public void onBackPressed() {

        // localOrderDetailStr is only set for loaded or saved orders, so an unsaved new order
        // always closes directly.
        if (billModel.orderDetailVo != null && billModel.localOrderDetailStr != null && !TextUtils.isEmpty(billModel.localOrderDetailStr)) {
            // buildPostOrderVO here also resets clickFlag and rebuilds fileInfoIds as side
            // effects.
            String nowOrderToJson = GsonUtils.toJson2(buildPostOrderVO(""));
            // A pending receipt counts as an unsaved change even when the order body itself is
            // unchanged.
            if (billModel.localOrderDetailStr.equals(nowOrderToJson) &&
                    billModel.paymentOrderVO.getAmt().compareTo(BigDecimal.ZERO) == 0 && TextUtils.isEmpty(billModel.paymentOrderVO.getOrderNumber())) {
                finish();
                super.onBackPressed();
            } else {
                // Position 1 makes the confirm button finish the screen.
                showActionDialog(getString(R.string.info_sure_save), 1);
            }
        } else {
            // Without a snapshot the screen closes straight away.
            finish();
            super.onBackPressed();
        }

    }


    @Override
    @OnClick({R.id.rl_sale_date, R.id.rl_plan_gathering_date, R.id.rl_delivery_date, R.id.tv_not_delivery
            , R.id.tv_all_delivery, R.id.tv_partial_delivery, R.id.rl_paid_amt, R.id.tv_contract_amt, R.id.tv_cost
            , R.id.ll_save_draft, R.id.tv_wait_quick_submit, R.id.title_back_img, R.id.ll_print
            , R.id.tv_no_item, R.id.et_order_number, R.id.ll_submit, R.id.tv_cancel, R.id.tv_submit, R.id.ll_ocr_change
            , R.id.rl_more, R.id.rl_branch_shop, R.id.rl_client, R.id.tv_delivery_amt, R.id.rl_logistics
            , R.id.rl_more_logistics, R.id.rl_sales_man, R.id.ll_add, R.id.rl_pay_way, R.id.tv_orderAmt_text
            , R.id.iv_im_address_right, R.id.tv_order_num, R.id.rl_address, R.id.tv_amt, R.id.tv_online_pay})
    public void onClick(View view) {
        //避免重复点击
        if (clickFilter.check(view.getId())) return;
        // The same guard as the listeners above drops repeated clicks on the same id.
        int id = view.getId();
        // Clicks before billModel, its order and its flags exist are ignored, for example taps
        // that arrive while the client cache is still refreshing in onCreate.
        if (billModel == null || billModel.orderDetailVo==null || billModel.orderProductFlags == null)
            return; //此时数据还未初始化
        // The picker ids "sales", "plan" and "delivery" select the matching branch in
        // onDateSelected; only the delivery picker shows the time.
        if (id == R.id.rl_sale_date) {
            dateSelector.setShowTime(false);
            dateSelector.show("sales", billModel.salesDate, getResources().getString(R.string.sale_date));
        } else if (id == R.id.rl_plan_gathering_date) {
            dateSelector.setShowTime(false);
            dateSelector.show("plan", billModel.planDate, getResources().getString(R.string.plan_collections_date));
        } else if (id == R.id.rl_delivery_date) {
            // The delivery picker shows the time, matching the hours and minutes stored through
            // billModel.sdf.
            dateSelector.setShowTime(true);
            dateSelector.show("delivery", billModel.deliveryDate, getResources().getString(R.string.delivery_date));
        } else if (id == R.id.tv_not_delivery) {
            //标记未交货
            if (!billModel.notdelivery_flag) {
                markNotDelivery();
            } else {
                clearNotDelivery();
            }
            // After any tap on a delivery mark the write-off limit is updated: 0 for not
            // delivered, the contract text for full delivery, and the delivered amount for partial
            // delivery.
            setMaxAgainstAmt(0d);
        } else if (id == R.id.tv_all_delivery) {
            //标记全部交货
            if (!billModel.alldelivery_flag) {
                markAllDelivery();
            } else {
                clearAllDelivery();
            }
            // An empty contract text gives a limit of 0.
            setMaxAgainstAmt(TextUtils.isEmpty(tv_contract_amt.getText().toString()) ? 0d : Double.parseDouble(tv_contract_amt.getText().toString()));
        } else if (id == R.id.tv_partial_delivery) {
            //标记部分交货
            if (!billModel.part_delivery_flag) {
                markPartialDelivery();
            } else {
                clearPartialDelivery();
            }
            // The partial limit is read from the model's delivered amount, formatted through
            // dftwo.
            setMaxAgainstAmt(Double.valueOf(billModel.dftwo.format(billModel.orderDetailVo.getDeldAmt())));
        } else if (id == R.id.rl_paid_amt) {
            //是否直接收款
            billModel.isSaveToPayList = true;
            // isSaveToPayList is set before the unsaved-change check runs, which may lead to a
            // save first.
            checkBeforePayment();
        } else if (id == R.id.ll_save_draft) {
            // For a saved order this button is delete, as its icon in updateViewsByOrderStatus
            // shows; for a new order it saves a draft.
            if (!billModel.isNewOrder) {//编辑
                if (!canDeleteOrder()) {
                    return;
                }
                // resetPayment refreshes the amounts that the delete legitimacy check reads.
                resetPayment();
                boolean isWait = !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus())
                        && "wait".equals(billModel.orderDetailVo.getOrderStatus());
                // For a draft, or when the write-off limit is not negative, the delete must pass
                // the legitimacy check.
                boolean againstAmtCheck = isWait || maxAgainstAmt >= 0;
                // A finished order, a draft-type save, or a zero overpaid amount passes the
                // overpaid part.
                boolean overpaidAmtCheck = !isWait || "wait".equals(billModel.type) || billModel.orderDetailVo.getOverpaidAmt().compareTo(BigDecimal.ZERO) == 0;
                // Both outcomes ask with position 0, so confirming deletes either way; only the
                // message differs, the plain delete text or the money-check warning.
                if (overpaidAmtCheck && (!againstAmtCheck
                        || DealLegitimacyChecker.checkDealLegitimate(billModel.clientAmt, billModel.originalOutPaidAmt, billModel.orderDetailVo, "delete", BillUtils.isOverpaidAllowed(billModel)))) {
                    showActionDialog(getResources().getString(R.string.sure_delete), 0);
                } else {
                    showActionDialog(getString(billModel.isReceiveOrder ? R.string.order_money_check_receive : R.string.order_money_check_pay), 0);
                }
            } else {
                // A new order saved from this button becomes a draft.
                billModel.type = "wait";
                checkAndSubmitPayment();
            }
        } else if (id == R.id.tv_wait_quick_submit) {
            // A new order is submitted as a sale. A saved draft sets switchFlag and the "order is
            // done" text, so buildPostOrderVO sends the delivery status and the toast confirms
            // completion.
            if (billModel.isNewOrder) {
                //新建订单按钮提交
                billModel.type = "sale";
                checkAndSubmitPayment();
            } else {//编辑完成时候按钮提交
                // The draft test is made on the server's status, not on billModel.type.
                if ("wait".equals(billModel.orderDetailVo.getOrderStatus())) {
                    billModel.switchFlag = true;
                    billModel.save_cn = getResources().getString(R.string.str_sales_order_is_done);
                }//草稿此按钮为完成按钮
                // An empty type means a plain save: no draft forcing and no OCR follow-up.
                billModel.type = "";
                checkAndSubmitPayment();
            }
        } else if (id == R.id.title_back_img) {
            onBackPressed();
        } else if (id == R.id.ll_print) {
            // On the detail screen of a non-recognizing order, this button leaves only when ocrEx
            // is set; in every other case it opens the sales list and closes this screen.
            if (this.title_txt.getText().toString().equals(getResources().getString(R.string.str_sales_order_detail)) && !billModel.ocrOrderType.equals("ocring")) {
                if (!TextUtils.isEmpty(billModel.ocrEx)) {
                    BillListSortActivity.startWithOrderType(activity, "sales", "sales", false);
                    this.finish();
                }
            } else {
                BillListSortActivity.startWithOrderType(activity, "sales", "sales", false);
                this.finish();
            }
        } else if (id == R.id.ll_submit) {
            // While recognition runs this button reverts the OCR; otherwise it opens the sales
            // list without closing this screen.
            if (!TextUtils.isEmpty(billModel.ocrOrderType) && billModel.ocrOrderType.equals("ocring")) {
                showRevertOcrDialog();
            } else {
                //点击保存和打印
                BillListSortActivity.startWithOrderType(activity, "sales", "sales", false);
            }
        } else if (id == R.id.tv_cancel) {
            // OCR orders revert; a saved draft is saved again as a draft with switchFlag set;
            // other orders ignore the tap.
            if ("ocring".equals(billModel.ocrOrderType) || "kfocr".equals(billModel.ocrOrderType)) {
                showRevertOcrDialog();
            } else {
                // Non-draft, non-OCR orders ignore this button.
                if ("wait".equals(billModel.orderDetailVo.getOrderStatus())) {
                    //同步数据
                    billModel.switchFlag = true;
                    billModel.save_cn = getResources().getString(R.string.save);
                    //切换草稿
                    billModel.type = "wait";
                    checkAndSubmitPayment();
                }
            }
        } else if (id == R.id.tv_submit) {
            // OCR orders are saved with type "ocr", which continues with the OCR submission.
            // Drafts are finished with switchFlag; other orders ignore the tap.
            if ("kfocr".equals(billModel.ocrOrderType) || "ocring".equals(billModel.ocrOrderType)) {
                billModel.type = "ocr";
                checkAndSubmitPayment();
            } else {
                // Finishing a draft here leaves save_cn untouched, so the toast depends on its
                // earlier value.
                if ("wait".equals(billModel.orderDetailVo.getOrderStatus())) {
                    //同步数据
                    billModel.switchFlag = true;
                    billModel.type = "";
                    checkAndSubmitPayment();
                }
            }
        } else if (id == R.id.ll_ocr_change) {
            // On a draft this button is the quick save, as the icon set in
            // updateViewsByOrderStatus shows; otherwise it starts OCR conversion.
            if ("wait".equals(billModel.orderDetailVo.getOrderStatus())) {
                //同步数据
                billModel.switchFlag = true;
                billModel.save_cn = getResources().getString(R.string.save);
                //切换草稿
                billModel.type = "wait";
                checkAndSubmitPayment();
            } else {
                // Read-only unit data blocks OCR conversion, as in submitSalesOrder.
                if (!OrderUnitHelper.checkNotReadOnly(activity, billModel.orderDetailVo.isParallelUnitReadonlyFlag())) return;
                // Orders that are not "kfocr" go through the agreement dialog first; "kfocr"
                // orders save with type "ocr" directly.
                if (!"kfocr".equals(billModel.ocrOrderType)) {
                    showOcrDialog("ocr");
                } else {
                    //收款-->ocr
                    billModel.type = "ocr";
                    checkAndSubmitPayment();
                }
            }
        } else if (id == R.id.rl_more) {
            //开关关闭
            if (!billModel.openCloseLogFlag) {
                //打开
                billModel.openCloseLogFlag = true;
                iv_open_close_log.setImageResource(R.mipmap.v26_icon_order_close);
                tv_more_log.setText(getResources().getString(R.string.list_more_close));
                ocrLogs.clear();
                ocrLogs.addAll(allOcrLogs);
                ocrLogAdapter.notifyDataSetChanged();
            } else {
                //关闭
                billModel.openCloseLogFlag = false;
                iv_open_close_log.setImageResource(R.mipmap.v26_icon_order_open);
                tv_more_log.setText(getResources().getString(R.string.list_more_open));
                // With two or fewer logs the list already shows all of them, so collapsing leaves
                // it unchanged.
                if (allOcrLogs != null && allOcrLogs.size() > 2) {
                    ocrLogs.clear();
                    ocrLogs.add(allOcrLogs.get(0));
                    ocrLogs.add(allOcrLogs.get(1));
                    ocrLogAdapter.notifyDataSetChanged();
                }
            }
        } else if (id == R.id.rl_client) { //选择客户
            // Opens the client picker with request code 2, the same way as tapping the client
            // name.
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("from", "sales");
            paramMap.put("clientId", String.valueOf(billModel.orderDetailVo.getClientId()));

            // Main-branch users in multi-branch setups have the picker filtered to the order's
            // branch.
            if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch() && billModel.orderDetailVo.simpleBranchVO != null) {
                paramMap.put("branchId", String.valueOf(billModel.orderDetailVo.simpleBranchVO.getBranchId()));
            }
            paramMap.put("isCreate", String.valueOf(billModel.orderProductFlags.isSalesDirectCreateClientFlag()));
            SelectClientSupplierActivity2.startSelectFromActivity(activity, paramMap, 2);

        } else if (id == R.id.tv_no_item) {
            openSelectAddress();
        } else if (id == R.id.tv_contract_amt) { //合同金额修改
            showContractAmtInput();
        } else if (id == R.id.tv_cost) { //成本修改
            showCostInput();
        } else if (id == R.id.tv_delivery_amt) { //实交金额修改
            showPartDeliveryInput();
        } else if (id == R.id.et_order_number) { //自定义订单号修改
            showOrderNumberDialog("", getResources().getString(R.string.please_fix_order_number));
        } else if (id == R.id.rl_logistics) { //物流接入
            openLogisticsDetail();
        } else if (id == R.id.rl_more_logistics) { //更多物流记录
            toggleListOpenClose();
        } else if (id == R.id.rl_sales_man) {
            selectSalesMan();
        } else if (id == R.id.ll_add) { //新建
            // With edit permission, saveNew "Y" saves the current order first, and the save reply
            // then opens a blank order. Without it, local data is cleared and a blank order opens
            // without saving.
            if (checkEditPermission(false)) {
                //已进入编辑才保存
                billModel.saveNew = "Y";
                billModel.type = "";
                checkAndSubmitPayment();
            } else {
                // clickFlag is cleared before the blank screen opens, matching what the save reply
                // does.
                billModel.clickFlag = "";
                clearData();
                Intent intent = new Intent(activity, QuickSalesDetailActivity3_N.class);
                intent.putExtra("isNewOrder", true);
                startActivity(intent);
                finish();
            }
        } else if (id == R.id.rl_pay_way) { //收款方式
            // The pay-way list opens with request code 10017 and is scoped to the order's branch.
            Intent intent = new Intent(activity, PayWayListActivity.class);
            intent.putExtra(PayWayListActivity.orderFlagKey, true);
            intent.putExtra("titleStr", getString(R.string.shoukuan));
            intent.putExtra("payWayId", String.valueOf(billModel.payWayId));
            intent.putExtra("branchId", billModel.orderDetailVo.getBranchId());
            startActivityForResult(intent, 10017);

        } else if (id == R.id.tv_orderAmt_text) {
            // Fills the receipt amount using the base-class rule.
            autoFillReceiveAmt();

        } else if (id == R.id.tv_amt) { //收款金额
            showPaymentInputDialog("et_pay_amt", getString(R.string.input_receive_amt));

        } else if (id == R.id.tv_order_num) { //自定义订单号
            // The receipt number can only be edited with custom numbering.
            if (billModel.orderProductFlags.isCustNoFlag()) {
                showPaymentInputDialog("tv_number", getString(R.string.please_fix_order_number));
            }
        } else if (id == R.id.iv_im_address_right || id == R.id.rl_address) {
            // Address editing is blocked while recognition runs, as in addressItemClickListener.
            if (!isNotOcrOrder()) {
                return;
            }
            openSelectAddress();
        } else if (id == R.id.rl_branch_shop) { //公司店铺
            // The branch can only change before the order is saved; confirming the tip opens the
            // chooser through position 2.
            if (!billModel.isNewOrder) {
                return;
            }

            // Position 2 makes showActionDialog start ChooseShopActivity with request code 10049.
            showActionDialog(getString(R.string.select_branch_tip), 2);

        } else if (id == R.id.tv_online_pay) { //在线支付
            // isQuickOnlinePay marks this save so the reply runs checkOnlinePayStatus and
            // handleSaveSuccess skips its toast. A new order is saved as a sale, a draft is saved
            // as a draft, and any other order gets a plain save.
            billModel.isQuickOnlinePay = true;
            if (billModel.isNewOrder) {
                //新建订单按钮提交
                billModel.type = "sale";
                checkAndSubmitPayment();
            } else {
                if ("wait".equals(billModel.orderDetailVo.getOrderStatus())) {
                    //同步数据
                    billModel.switchFlag = true;
                    billModel.save_cn = getResources().getString(R.string.save);
                    //切换草稿
                    billModel.type = "wait";
                    checkAndSubmitPayment();
                } else {
                    //销售
                    billModel.type = "";
                    checkAndSubmitPayment();
                }
            }
        }
    }

    /**
     * Names this instance with the class name and the current time, binds views, builds billModel,
     * and lets the base class set up its views. Page data loads only after the client cache
     * refresh, and only if the activity is still alive by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is passed as the last argument of every httpClient call and to logistics screens as
        // the from-tag, so each instance gets its own time-stamped value.
        name = QuickSalesDetailActivity3_N.class.getSimpleName() + System.currentTimeMillis();
        eventTag = QuickSalesDetailActivity3_N.class.getSimpleName();
        // eventTag and name are set before super.onCreate, so the base class can already read
        // them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_sales_detail2);
        // Views must be bound before initBillData and initViews run, since later steps read the
        // bound fields.
        ButterKnife.bind(this);
        activity = this;

        // billModel is built before the base views are set up, so any base-class setup that reads
        // it finds it.
        initBillData();

        // Both calls run on the base class, before the client cache refresh starts.
        super.initViews();
        onStart2();

        // The page data waits for the client cache, because default clients and client names are
        // resolved from it.
        ClientCacheLoader.getInstance().refreshCustomersThen(new Runnable() {
            @Override
            public void run() {
                clearData();
                // The callback may arrive after the screen closed, so the alive check keeps
                // initPageData from touching a destroyed activity.
                if (ClientCacheLoader.isActivityAlive(QuickSalesDetailActivity3_N.this)) {
                    initPageData();
                }
            }
        });

    }



    /**
     * Releases the date picker created in initPayHelper and unregisters this activity from
     * EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker exists only after initPayHelper has run, hence the null check.
        if (dateSelector != null) {
            dateSelector.release();
        }
        EventBusHelper.getInstance().unregister(this);
    }



    /**
     * Receives logistics ids posted through EventBus, replaces the current ids with them, and
     * switches the delivery mode to match.
     */
    @Subscribe
    public void onEvent(SalesLogisticsRechargeData mMessage) {
        // Messages without an id list are ignored, which keeps the current logistics.
        if (mMessage != null && mMessage.getLogisticOrderIds() != null) {
            logisticOrderIds = mMessage.getLogisticOrderIds();
            refreshLogisticsMode();
        }
    }



    /**
     * Consumes backFlag after an address pick and otherwise clears isResumeRefreshData; on every
     * path the refresh mark ends up false.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // backFlag, set by the address picker result, is consumed here once.
        if (billModel.backFlag) {
            billModel.backFlag = false;
        } else {
            if (billModel.isResumeRefreshData) {
                billModel.isResumeRefreshData = false;
            }
        }
        // This final reset covers every path above, so no later resume sees the mark.
        billModel.isResumeRefreshData = false;
    }


    //业务员选择
    void selectSalesMan() {
        // Opens salesperson selection with request code 10030, starting from the current owner.
        // When salespeople are bound to clients, the search uses the client, the order and the
        // branch filter; otherwise it uses the order's branch or the owner's branch.
        EmployUserVO defaultUser = new EmployUserVO();
        if (billModel.orderDetailVo != null) {
            defaultUser = new EmployUserVO();
            defaultUser.setName(billModel.orderDetailVo.getOwnByName());
            defaultUser.setUsername(billModel.orderDetailVo.getOwnBy());
        }
        ClientInParamVO paramVO = new ClientInParamVO();
        // A client id of 0 is sent as null, and a new order sends no order id.
        paramVO.setId(billModel.orderDetailVo.getClientId() == 0 ? null : billModel.orderDetailVo.getClientId());
        paramVO.setOrderId(billModel.isNewOrder ? null : billModel.orderDetailVo.getId());
        paramVO.setOrderType("sales");
        paramVO.setBindClientSalesType(billModel.isNewOrder ? "createOrder" : "editOrder");
        // Multi-branch filters by the order's branch when it has a positive id; single-branch
        // filters by the owner's branch when positive.
        if (PrintDataManager.getInstance().hasBranchValueAdded()) {
            //多店铺，传递店铺筛选
            if (billModel.orderDetailVo != null && billModel.orderDetailVo.simpleBranchVO != null && ParseUtils.unboxLong(billModel.orderDetailVo.simpleBranchVO.getBranchId()) > 0){
                List<Long> branchIdList = new ArrayList<>();
                branchIdList.add(billModel.orderDetailVo.simpleBranchVO.getBranchId());
                paramVO.setBranchIdList(branchIdList);
            }
        }else {
            //非多店铺，传递 本店筛选
            if (ParseUtils.unboxLong(billModel.ownerVO.getBranchId()) > 0){
                List<Long> branchIdList = new ArrayList<>();
                branchIdList.add(billModel.ownerVO.getBranchId());
                paramVO.setBranchIdList(branchIdList);
            }
        }

        // The bound mode passes the full parameters; the other mode only needs the branch.
        if (billModel.orderProductFlags.isBindSalesManFlag()) {
            SelectSalesManActivity.startForResultWithParam(this, paramVO, "sales", defaultUser, 10030);
        }else {
            // The order's branch is used when multi-branch is on and the branch is positive;
            // otherwise the owner's branch is used.
            if (PrintDataManager.getInstance().hasBranchValueAdded() && billModel.orderDetailVo != null && billModel.orderDetailVo.simpleBranchVO != null && ParseUtils.unboxLong(billModel.orderDetailVo.simpleBranchVO.getBranchId()) > 0) {
                SelectSalesManActivity.startForResultWithBranch(this, "sales", defaultUser, billModel.orderDetailVo.simpleBranchVO.getBranchId(), 10030);
            }else {
                SelectSalesManActivity.startForResultWithBranch(this, "sales", defaultUser, billModel.ownerVO.getBranchId(), 10030);
            }
        }
    }


    /**
     * Creates the address adapter over addressList and wires row taps. initPageData calls it
     * before any client reply can update the list.
     */
    public void setupAddressList() {
        addressAdapter = new AddressAdapter(activity, addressList);
        address_listView.setAdapter(addressAdapter);
        //嵌套到scrollview后，解决listview输入框获取焦点时候的滚动条问题
        address_listView.setOnTouchListener(new View.OnTouchListener() {
            // Same scroll handoff as the remark field: the ScrollView does not intercept while a
            // finger is down on the list.
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    sv_view.requestDisallowInterceptTouchEvent(false);
                } else {
                    sv_view.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // Row taps open the whole address picker through addressItemClickListener.
        address_listView.setOnItemClickListener(addressItemClickListener);
    }


    /**
     * Replaces addressList in place, so the adapter keeps the same list object, then refreshes the
     * rows and the empty placeholder.
     */
    protected void updateAddressList(List<AddressVO> addresses) {
        addressList.clear();
        addressList.addAll(addresses);
        addressAdapter.notifyDataSetChanged();
        refreshAddressEmptyState();
    }


    /**
     * Fills the order's addresses after a client fetch. Addresses preselected by the quick-entry
     * screen win; otherwise AddressFilter chooses from the client's list using the refresh flag,
     * the given id list and the owner's show-address preference.
     */
    protected void loadAddressList(List<AddressVO> addressList, boolean isNeedRefresh, List<Long> clientId) {
        // The preselected addresses are used whenever they are non-empty, on every client fetch.
        if (billModel.selectedAddressVOS != null && billModel.selectedAddressVOS.size() != 0) {
            updateAddressList(billModel.selectedAddressVOS);
        } else {
            this.addressList.clear();
            // The filter result replaces the contents of the field list, not the parameter of the
            // same name.
            List<AddressVO> newAddressList = AddressFilter.filterAddresses(addressList, isNeedRefresh, clientId,
                    billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSelectClientShowAddress());
            this.addressList.addAll(newAddressList);

            // Collects the ids of the chosen addresses into a local list.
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


   /**
    * Chooses the message after a successful create (haveSaveAdd true) or update. Saves started
    * from the online pay button show nothing. Orders with overpayment or drafts may first run an
    * amount check through PaymentAmtController; otherwise a toast says "created", "order done" or
    * "saved".
    */
   protected void handleSaveSuccess(boolean haveSaveAdd){
       boolean haveWait = false;
       // Online pay saves are followed by checkOnlinePayStatus instead of a toast.
       if (billModel.isQuickOnlinePay) {
           return;
       }

       if (!TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus())) {
           if ("wait".equals(billModel.orderDetailVo.getOrderStatus())) {
               haveWait = true;
           }
       }

       // A draft with a positive overpaid amount counts as a prepay order.
       boolean isPrepayOrder = false;
       if (haveWait) {
           if (billModel.orderDetailVo.getOverpaidAmt().compareTo(BigDecimal.ZERO) == 1) {
               isPrepayOrder = true;
           }
       }

       // The delivered amount that counts is the contract amount in contract mode, 0 for drafts,
       // and the delivered amount otherwise.
       BigDecimal deldAmount = BigDecimal.ZERO;
       if (billModel.orderProductFlags.isContractAmt()) {
           deldAmount = billModel.orderDetailVo.getContractAmt();
       } else if (haveWait) {
           deldAmount = BigDecimal.ZERO;
       } else {
           deldAmount = billModel.orderDetailVo.getDeldAmt();
       }

       // && binds tighter than ||, so the amount path is taken for any draft, or for any order
       // with a non-zero delivered amount and a positive overpaid amount.
       if (billModel.orderDetailVo != null
               //合同金额为零则不显示充值弹框
               && !BigDecimalUtils.isZero(deldAmount)
               && BigDecimalUtils.isGreater(billModel.orderDetailVo.getOverpaidAmt(), BigDecimal.ZERO) || haveWait) {
           // Only overcharge statuses or prepay drafts need the amount check; other orders in this
           // branch just get the toast.
           if ("overchargePurchasePaid".equals(billModel.orderDetailVo.getOrderPaidStatus())
                   || "overchargeSalesPaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) || isPrepayOrder) {
               // The controller is built once and then reused; its callback only toasts when
               // payAmt is false.
               if (httpRequestHelper == null) {
                   boolean finalWait = haveWait;
                   // finalWait captures haveWait as it was when the controller was built, for use
                   // inside the callback.
                   httpRequestHelper = new PaymentAmtController(activity, new PaymentAmtController.Callback() {
                       @Override
                       public void onAmtChecked(boolean payAmt, boolean prepayOrder) {
                           // The callback toasts only when payAmt is false: "created" for a prepay
                           // order, "order done" after finishing a draft (clearing save_cn),
                           // otherwise "saved".
                           if (!payAmt) {
                               if (prepayOrder) {
                                   ToastUtils.showShortToast(QuickSalesDetailActivity3_N.this.activity, getString(R
                                           .string.create_order_ok));
                               } else if (!finalWait && !TextUtils.isEmpty(billModel.save_cn) && billModel.save_cn.equals(getResources().getString(R
                                       .string.str_sales_order_is_done))) {
                                   ToastUtils.showShortToast(QuickSalesDetailActivity3_N.this.activity, getResources().getString(R
                                           .string.str_sales_order_is_ok));
                                   billModel.save_cn = "";
                               } else {
                                   ToastUtils.showShortToast(QuickSalesDetailActivity3_N.this.activity, getString(R
                                           .string.save_order_ok));
                               }
                           }
                       }
                   }, billModel.orderType);
                   // Client, client name, client type "customer" and branch are set only at
                   // creation time.
                   httpRequestHelper.setBaseParams(String.valueOf(billModel.orderDetailVo.getClientId()), tv_client_name.getText().toString(), "customer", "", billModel.orderDetailVo.getBranchId());
               }
               // A create checks the full overpaid amount. An update checks only the increase
               // since the original overpaid amount, for example 80 now and 50 before gives 30.
               if (haveSaveAdd) {
                   httpRequestHelper.requestTotalAmtInfos(billModel.orderDetailVo.getOverpaidAmt(), haveSaveAdd, BillUtils.getPayInfo(billModel));
               } else {
                   // The subtraction uses originalOutPaidAmt, which onResult refreshes only after
                   // handleSaveSuccess has run.
                   httpRequestHelper.requestTotalAmtInfos(billModel.orderDetailVo.getOverpaidAmt().subtract(billModel.originalOutPaidAmt), haveSaveAdd, BillUtils.getPayInfo(billModel));
               }
           } else {
               // Same three toasts as the callback, chosen by create, finished draft, or plain
               // save.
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
           // Orders outside the amount path get the same three toasts.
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
     * True when a new order needs its number before saving. It is false for saved orders, and for
     * new orders only when custom numbering is off and numbers are assigned after saving.
     */
    public boolean isNumberRequiredOnSave() {
        // Only new orders can need a number at this point; saved orders already have one.
        if (billModel.isNewOrder) {
            if (billModel.ownerVO != null) {
                boolean custNoFlag = billModel.orderProductFlags.isCustNoFlag();
                boolean numAfterSaveFlag = billModel.orderProductFlags.getOwnerVO().getPreferencesVO()
                        .getOwnerPreferencesOrderVO().isNumAfterSaveFlag();
                // the number is assigned after saving
                if (!custNoFlag && numAfterSaveFlag) {
                    // With custom numbering off and numbering after save, no number is needed
                    // before saving.
                    return false;
                }
            }
            // A missing owner configuration counts as needing a number.
            return true;
        }
        return false;
    }


    /**
     * Decides which responses reach this screen and records the code in lastRequestUrl as a side
     * effect. The path patterns are filled with the current orderId, so replies for another order
     * id are refused.
     */
    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // The code is recorded even when it is refused, so lastRequestUrl always holds the last
        // code checked.
        lastRequestUrl = eventCode;
        // Each endpoint listed here has a matching branch in onResult.
        return eventCode.contains(UrlUtils.fillPathParam("/order/sales/{orderId}/reject", billModel.orderId))
                || eventCode.contains("/order/sales/update")
                || eventCode.contains(UrlUtils.fillPathParam("/order/sales/{orderId}/delete", billModel.orderId))
                || eventCode.contains("/order/ocr/cancel")
                || eventCode.contains("/crm/client/get")
                || eventCode.contains("/sys/common/number/get")
                || eventCode.contains("/order/sales/create")
                || eventCode.contains("/order/ocr/submit")
                || eventCode.contains(UrlUtils.fillPathParam("/order/ocr/{salesOrderId}/log/list", billModel.orderId))
                || eventCode.contains(UrlUtils.fillPathParam("/order/sales/{orderId}/get", billModel.orderId))
                || eventCode.contains("/order/logistic/pageList");
    }



    /**
     * Reads the three stored dates, shows them, and writes them back in normalized form: order and
     * collection dates through DateUtils2.dateFormat, and the delivery date through billModel.sdf
     * with ":00" appended. Empty dates blank both the label and the model.
     */
    protected void refreshDateViews() {
        try {
            if (!TextUtils.isEmpty(billModel.orderDetailVo.getOrderDate())) {
                // Parsing and reformatting normalizes the stored text and keeps the Date objects
                // the pickers open with.
                billModel.salesDate = DateUtils2.dateFormat.parse(billModel.orderDetailVo.getOrderDate());
                tv_sale_date.setText(DateUtils2.dateFormat.format(billModel.salesDate));
                billModel.orderDetailVo.setOrderDate(DateUtils2.dateFormat.format(billModel.salesDate));
            } else {
                tv_sale_date.setText("");
                billModel.orderDetailVo.setOrderDate("");
            }
            if (!TextUtils.isEmpty(billModel.orderDetailVo.getDelyDate())) {
                // A delivery date that already ends in seconds is parsed by sdf and written back
                // with ":00" as the seconds.
                billModel.deliveryDate = billModel.sdf.parse(billModel.orderDetailVo.getDelyDate());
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
            // A parse failure stops the remaining fields; fields already handled keep their new
            // values.
            e.printStackTrace();
        }
    }


    /**
     * Error handler for failed responses. An OCR submission error whose message equals "4102"
     * opens the recharge dialog. Anything else goes to the base handler, and the screen closes
     * when the error message contains the fixed permission text tested below.
     */
    @Override
    protected void showPackingError(MZResponsePacking responsePacking) {
        boolean isRecharge = false;
        // Only OCR submissions are examined, and only when the raw result data contains the code
        // at all.
        if (lastRequestUrl.contains("/order/ocr/submit") && responsePacking != null) {
            if (responsePacking.resultData != null && responsePacking.resultData.contains("4102")) {
                ErrorBean errorBean = GsonUtils.fromJson2(responsePacking.resultData, ErrorBean.class);
                // The code must also equal the parsed error message, not only appear somewhere in
                // the text.
                if (errorBean != null && "4102".equals(errorBean.getErrorMsg())) {
                    isRecharge = true;
                }
            }
        }

        // The recharge case replaces the base error display entirely.
        if (isRecharge) {
            showRechargeDialog();
        } else {
            super.showPackingError(responsePacking);
            // The screen closes when the error text contains this fixed message.
            if (responsePacking.errorMessage.contains("没有查看此单据的权限")) {
                finish();
            }
        }

    }


    /**
     * Returns true when the current form differs from the snapshot; in that case it shows a
     * confirm dialog whose button calls callback.onAgainstChanged. Callers stop when it returns
     * true. With no snapshot it always returns false.
     */
    protected boolean checkLocalChanges(AgainstCallback callback) {
        // An unsaved new order has no snapshot, so it never reports changes here.
        if (billModel.localOrderDetailStr != null && !TextUtils.isEmpty(billModel.localOrderDetailStr)) {
            String localPostOrderStr = GsonUtils.toJson2(buildPostOrderVO(""));

            // Any difference in the serialized body counts, including addresses, pictures,
            // logistics and the pending receipt.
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

                // The dialog stays open after this returns; the save, if any, happens from its
                // button.
                return true;
            }
        }

        // No snapshot or no difference lets the caller continue at once.
        return false;
    }


    /**
     * The route name is the fixed class name, without the time suffix that name carries.
     */
    @Override
    protected String getPageRouteName() {
        return "QuickSalesDetailActivity3_N";
    }
}
