/*
 * Drives printing, sharing and emailing of one order. The constructor reads the per-order-type and
 * sales print settings into flags, and printOrder, shareOrderPdf and shareCustomOrder pick a route
 * from those flags. A route ends in a cloud printer job, a remote print request through
 * CloudPrintTool, a downloaded PDF, a file viewer, an email screen, or a Bluetooth device or
 * preview screen. The Bluetooth route is a chain: fetchAllPrintSettings, fetchOrderDetail,
 * prepareOrder, handleOnlinePayment, then requestServerPrintEntity or loadProdSpecColors and
 * loadSalesPrintModel. Each step starts the next from its callback and leaves its result in
 * PrintDataManager. Settings and picker screens report back through SimpleActivityResultHelper,
 * and their handlers switch fastPrint on before calling printOrder or a share method again, so the
 * second pass takes a direct route instead of reopening the settings or picker screen.
 */
package com.dorbelia.mobile.utility.print;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.activity.print.BluetoothDeviceActivity;
import com.dorbelia.mobile.activity.print.BluetoothPrintPreviewActivity;
import com.dorbelia.mobile.activity.print.PrintCustomModelSelectedActivity;
import com.dorbelia.mobile.activity.print.PrintDetailSettingActivity;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.me.CloudPrinterInfoVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.print.BillBluePrintContractParam;
import com.dorbelia.mobile.bean.print.ProdSpecColorEntity;
import com.dorbelia.mobile.bean.print.ProdSpecColorItemBean;
import com.dorbelia.mobile.bean.sales.SalesPrintModel;
import com.dorbelia.mobile.bill.print.PrintEntityBuilder;
import com.dorbelia.mobile.bill.print.PrintServerResponse;
import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.module.user.setting.print.ChooseCloudPrinterActivity;
import com.dorbelia.mobile.module.user.setting.print.support.PrinterSupport;
import com.dorbelia.mobile.net.DynamicUrlApi;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderFlowConverter;
import com.dorbelia.mobile.utility.OrderUrlHelper;
import com.dorbelia.mobile.utility.PdfOpener;
import com.dorbelia.mobile.utility.label.QrCodeUtils;
import com.dorbelia.mobile.view.dialog.AuthorizeDialog;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.EmployUserInfoVO;
import com.zalvania.base.common.bean.UserInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientPreDebt;
import com.zalvania.base.common.bean.crm.client.ClientStatisticsVO;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintParamVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.PaymentInfoVO;
import com.zalvania.base.common.bean.crm.owner.PrintHeaderFooterVO;
import com.zalvania.base.common.bean.crm.owner.RemotePrintUser;
import com.zalvania.base.common.bean.sys.SysUserVO;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.print.PrintEntity;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.util.FileDownloader;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.pay.QrCodePayComponent;
import com.zalvania.pay.bean.AccountGetQrCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 订单打印入口
 **/
public class OrderPrinter {
    private static final String TAG = "d";

    /**
     * activity
     */
    private BaseActivity activity;
    /**
     * Taken from the activity in initPrintState. fetchOrderDetail, fetchAllPrintSettings and
     * loadSalesPrintModel bind their Rx chains to it until ON_DESTROY, so their callbacks stop
     * once the activity is destroyed.
     */
    private LifecycleProvider<Lifecycle.Event> lifecycleProvider;
    /**
     * 订单详情的数据
     */
    protected OrderVO order = null;
    /**
     * 打印设置数据
     */
    private OwnerPrintVO printSetting;
    /**
     * 打印参数封装
     */
    private BillBluePrintContractParam printParam;
    /**
     * 远程打印用户列表
     */
    private List<RemotePrintUser> remoteUsers;
    /**
     * 订单类型
     */
    protected String orderType;
    /**
     * 订单id
     */
    private String orderId;
    /**
     * 订单的公司配置
     */
    private OwnerVO ownerConfig;
    /**
     * pdf下载地址
     */
    protected String pdfUrl;
    /**
     * 订单的打印尺寸
     */
    protected String printSize;
    /**
     * 是否使用自定义模板打印
     */
    private boolean customTemplate = false;
    /**
     * 模板id
     */
    private long templateId;
    /**
     * 是否使用远程打印
     */
    private boolean remotePrint = false;
    /**
     * 是否是快速打印
     */
    private boolean fastPrint = false;
    /**
     * 蓝牙打印
     */
    private boolean bluetoothPrint;
    /**
     * 是否使用精打印
     */
    private boolean pinPrint = false;

    /**
     * Read from the sales print settings in initPrintState. When true, the finished Bluetooth
     * chain opens the device screen instead of the preview screen. It also sends fast and custom
     * cloud printing through printWithCloudPrinter and makes the standard cloud route look up the
     * printer list before opening the settings page.
     */
    private boolean heatPreview = false;

    private boolean unusedFlag = false;
    /**
     * 标识是否是正常流程中的快速打印标志位
     */
    private boolean fastPrintSales = false;
    /**
     * 是否已配置云打印机
     */
    private boolean deviceReady = false;

    /**
     * 支付相关的客户端
     */
    private QrCodePayComponent payClient;
    /**
     * 云打印是否已经开始
     */
    private boolean cloudPrintStarted = false;
    /**
     * 是否支持打印助手
     */
    private boolean printAssistant;

    /**
     * 私有构造
     */
    private OrderPrinter(BaseActivity activity, BillBluePrintContractParam param)
    {
        // Both fields must be assigned before initPrintState runs, because it reads the lifecycle
        // provider from activity and the order type and order from printParam.
        this.activity = activity;
        this.printParam = param;
        initPrintState();
    }

    /**
     * Shows a progress toast, then hands the name, URL and isPrint flag to FileDownloader. The PDF
     * is opened only when the listener reports a non-empty local path; an empty or null path ends
     * in an error toast.
     */
    private void downloadPdf(String pdfName, String pdfUrl, boolean isPrint) {
        ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.down_ing_print));
        FileDownloader.newInstance().setResultListener(new FileDownloader.ResultListener() {
            @Override
            public void onResult(String path) {
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.look_error));
                    return;
                }
                PdfOpener.openPdfFile(activity, path);
            }
        }).download(pdfName, pdfUrl, isPrint);
    }

    /**
     * Builds the JSON body for the client balance request. The client comes from the order, and a
     * branch filter is added only when the order carries a positive branch id. The returned
     * Observable is not subscribed here; loadSalesPrintModel runs it inside its concatenated
     * request sequence.
     */
    private io.reactivex.Observable<HttpResult<ClientStatisticsVO>> fetchClientStatistics() {
        Map<String, Object> params = new HashMap<>();
        params.put("clientId", order.getClientId());
        if (ParseUtils.unboxLong(order.getBranchId()) > 0) {
            List<Long> branchIdList = new ArrayList<>();
            branchIdList.add(order.getBranchId());
            params.put("branchIdList", branchIdList);
        }
        // Purchase, purchase refund and process orders are looked up as vendor balances; every
        // other type is looked up as a customer balance. Of these three, only process can reach
        // the request array, because buildRequests keeps the statistics requests only for sales,
        // process, salesRefund and delivery.
        if ("purchase".equals(orderType) || "purchaseRefund".equals(orderType) || "process".equals(orderType)) {
            params.put("clientType", "vendor");
        } else {
            params.put("clientType", "customer");
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson2(params));

        String clientStatisticsUrl = "/crm/client/statistics/amt/get";
        return ApiClient.getInstance().getService(DynamicUrlApi.class).postClientStatistics(RequestHelper.getApiUrlWithToken(clientStatisticsUrl), requestBody);
    }

    private io.reactivex.Observable<HttpResult<ClientPreDebt>> fetchClientPreDebt() {
        // The order id is appended as a path segment, so this returns the outstanding debt
        // recorded against this specific order rather than a client-wide total.
        String clientStatisticsUrl = "/crm/client/statistics/amt/debt/get/" + orderId;
        return ApiClient.getInstance().getService(DynamicUrlApi.class).getClientPreDebt(RequestHelper.getApiUrlWithToken(clientStatisticsUrl));
    }

    /**
     * Static factory; the constructor is private, so every instance is built here and initialised
     * immediately by initPrintState.
     */
    public static OrderPrinter newInstance(BaseActivity activity, BillBluePrintContractParam param) {
        return new OrderPrinter(activity, param);
    }

    private io.reactivex.Observable[] buildRequests(io.reactivex.Observable<HttpResult<List<EmployUserInfoVO>>> fetchUserListReq, io.reactivex.Observable<HttpResult<ClientStatisticsVO>> fetchClientStatisticsReq, io.reactivex.Observable<HttpResult<ClientPreDebt>> fetchClientPreDebtReq) {
        io.reactivex.Observable[] requests;
        // The user-list request is always included. The two balance requests are added only for
        // sales, process, salesRefund and delivery, and only when loadSalesPrintModel created them
        // (which needs printTotalBalanceFlag). For example, a purchase order with the flag on
        // still gets a one-element array.
        if (!(orderType.equals("sales") || orderType.equals("process") || orderType.equals("salesRefund") || orderType.equals("delivery")) || fetchClientStatisticsReq == null || fetchClientPreDebtReq == null) {
            requests = new io.reactivex.Observable[]{
                    fetchUserListReq
            };
        } else {
            requests = new io.reactivex.Observable[]{
                    fetchUserListReq, fetchClientStatisticsReq, fetchClientPreDebtReq
            };
        }
        return requests;
    }

    private io.reactivex.Observable<HttpResult<List<EmployUserInfoVO>>> fetchUserList() {
        // Looks up the order creator by username. applyResponseToModel takes the first user of the
        // returned list as the staff or creator name printed on the bill.
        SysUserVO sysUserVO = new SysUserVO();
        sysUserVO.setUsername(order.getCreateBy());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson2(sysUserVO));
        return ApiClient.getInstance().getService(DynamicUrlApi.class).postEmployUserList(RequestHelper.getApiUrlWithToken("/sys/user/cacheList"), requestBody);
    }

    /**
     * 打印尝试: 云打印
     */
    private void printWithCloudPrinter(boolean needAuth) {
        // With needAuth false, the printer picker opens at once. Otherwise the cloud printer list
        // is observed, and only a single-printer account can print directly. If the printer is not
        // authorised, the authorise dialog is shown; if it is authorised and supports printSize,
        // the job is sent; if it is authorised but unsupported, the unsupported notice is shown.
        // Several printers always fall back to the picker.
        if (needAuth) {
            CloudPrintTool.getInstance().getPrinterInfoList().observe(activity, new Observer<CloudPrinterInfoVO>() {
                @Override
                public void onChanged(CloudPrinterInfoVO printerInfoVO) {
                    boolean showSingleDevice = CloudPrintHelper.hasSinglePrinter(printerInfoVO);
                    if (showSingleDevice) {
                        CloudPrinterInfoVO.PrinterInfo singlePrinter = printerInfoVO.getList().get(0);
                        // Direct printing on the first attempt needs both the thermal-preview and
                        // fast-print settings, and no earlier pass may have started a cloud print.
                        // A pass started by a settings or template result sets cloudPrintStarted
                        // and goes to the next branch instead.
                        if (heatPreview && fastPrint && !cloudPrintStarted) {
                            if (!CloudPrintHelper.isCloudPrintAuthorized()) {
                                showAuthorizeDialog(singlePrinter);
                            } else {
                                if (singlePrinter != null) {
                                    if (PrinterSupport.isSupported(printSize, singlePrinter.getBrand(), singlePrinter.getModel())) {
                                        CloudPrintTool.getInstance().printUrlToPrinter(activity, singlePrinter.getId(), pdfUrl, printSize);
                                    } else {
                                        showNotSupportDialog(activity, PrinterSupport.getUnsupportedMessage(
                                            activity, printSize, singlePrinter
                                        ));
                                    }
                                }
                            }
                        } else if (cloudPrintStarted) {
                            // 已经执行过了，直接再执行一遍,重复打印
                            CloudPrintTool.getInstance().printUrlToPrinter(activity, singlePrinter.getId(), pdfUrl, printSize);
                            // Cleared right after sending, so the next observation for the same
                            // single printer goes back through the normal authorisation and
                            // support checks instead of repeating the print.
                            cloudPrintStarted = false;
                        } else {
                            // A single printer without fast thermal printing enabled still goes
                            // through the picker, so the user confirms the printer.
                            chooseCloudPrinter();
                        }
                    } else {
                        chooseCloudPrinter();
                    }
                }
            });
        } else {
            chooseCloudPrinter();
        }
    }

    /**
     * 到云打印选取打印机后发送打印任务
     */
    private void chooseCloudPrinter() {
        // Passes printSize so the picker screen can judge printer support. The job goes to all
        // returned printers at once with the same PDF URL.
        Intent intent = new Intent(activity, ChooseCloudPrinterActivity.class);
        intent.putExtra("printSize", printSize);
        SimpleActivityResultHelper.of(activity).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
            @Override
            public void onActivityResult(int requestCode, Intent data) {
                // The listener's first argument is compared with RESULT_OK. A cancelled or empty
                // result sends nothing.
                if (Activity.RESULT_OK == requestCode && data != null) {
                    List printerInfo = (List) data.getSerializableExtra("printerInfo");

                    if (printerInfo != null) {
                        // The picker returns a raw serialized list. CloudPrintTool reduces it to
                        // printer ids before the third-party print request is built.
                        List<Long> printerIds = CloudPrintTool.getInstance().extractPrinterIds(printerInfo);
                        CloudPrintTool.getInstance().sendThirdPartyPrint(activity, printerIds, pdfUrl, printSize, "");
                    }
                }
            }
        });
    }

    /**
     * 打印分发
     */
    private void dispatchPrint() {
        /* ******************************************** 自定义打印 start ******************************************* */
        if (customTemplate && templateId == 0) {
            // A custom-template order with no template chosen (id 0) stops here with a hint toast.
            // No printer list is queried and no screen is opened.
            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.print_custom_template_empty_hint));
            return;
        }

        // Reached only from printOrder when a cloud printer is configured. Fast print skips all
        // settings screens and either prints on the thermal path or opens the cloud preview.
        if (fastPrint) { // 快速打印
            if (heatPreview) { // 热敏直打
                printWithCloudPrinter(true);
            } else {
                // 直接预览
                startCloudPreview();
            }
        } else if (customTemplate) { // 自定义A4
            // Template order types let the user pick a custom template first. Other types with the
            // custom flag behave like fast print.
            if (isTemplateOrderType(orderType)) {
                if (heatPreview) {
                    // In thermal mode the printer list is read first, so the template picker can
                    // be told whether to ask for authorisation and whether the single configured
                    // printer cannot handle printSize.
                    CloudPrintTool.getInstance().getPrinterInfoList().observe(activity, new Observer<CloudPrinterInfoVO>() {
                        @Override
                        public void onChanged(CloudPrinterInfoVO printerInfoVO) {
                            Intent intent = new Intent(activity, PrintCustomModelSelectedActivity.class);
                            intent.putExtra("isShare", false);
                            intent.putExtra("orderType", orderType);
                            intent.putExtra("remoteUsers", (Serializable) remoteUsers);
                            intent.putExtra("showAuthorize", !CloudPrintHelper.isCloudPrintAuthorized());
                            boolean showSingleDevice = CloudPrintHelper.hasSinglePrinter(printerInfoVO);
                            // Support is checked only when exactly one printer exists. With
                            // several printers the picker gets no unsupported notice, because the
                            // printer is chosen later.
                            if (showSingleDevice) {
                                CloudPrinterInfoVO.PrinterInfo printerInfo = printerInfoVO.getList().get(0);
                                if (!PrinterSupport.isSupported(printSize, printerInfo.getBrand(), printerInfo.getModel())) {
                                    intent.putExtra("showNotSupportDialog", true);
                                    intent.putExtra("notSupportRemind", PrinterSupport.getUnsupportedMessage(
                                            activity, printSize, printerInfoVO.getList().get(0)
                                    ));
                                }
                            }
                            SimpleActivityResultHelper.of(activity).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
                                @Override
                                public void onActivityResult(int requestCode, Intent data) {
                                    if (Activity.RESULT_OK == requestCode && data != null) {
                                        handleCustomModelResult(data);
                                    }
                                }
                            });
                        }
                    });

                } else {
                    // 选择A4模板打印
                    Intent intent = new Intent(activity, PrintCustomModelSelectedActivity.class);
                    // Without thermal mode the picker opens without printer extras. Its result
                    // goes through handleCustomModelResult, the same as the thermal case.
                    intent.putExtra("isShare", false);
                    intent.putExtra("orderType", orderType);
                    intent.putExtra("remoteUsers", (Serializable) remoteUsers);
                    SimpleActivityResultHelper.of(activity).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
                        @Override
                        public void onActivityResult(int requestCode, Intent data) {
                            if (Activity.RESULT_OK == requestCode && data != null) {
                                handleCustomModelResult(data);
                            }
                        }
                    });
                }
            } else {
                // Custom-template orders of a non-template type cannot pick a template, so they
                // print the default custom URL directly, either on the thermal path or through the
                // preview.
                if (heatPreview) {
                    printWithCloudPrinter(true);
                } else { // 直接预览
                    startCloudPreview();
                }
            }
            /* ******************************************** 自定义打印 end  ******************************************* */
        } else { // 标准打印
            // Standard printing always passes through the settings page. In thermal mode the page
            // receives the authorisation flag and, for a single printer, that printer, so it can
            // print to it; several printers give only the authorisation flag.
            if (heatPreview) {
                CloudPrintTool.getInstance().getPrinterInfoList().observe(activity, new Observer<CloudPrinterInfoVO>() {
                    @Override
                    public void onChanged(CloudPrinterInfoVO printerInfoVO) {
                        boolean showSingleDevice = CloudPrintHelper.hasSinglePrinter(printerInfoVO);
                        if (showSingleDevice) {
                            CloudPrinterInfoVO.PrinterInfo printerInfo = printerInfoVO.getList().get(0);
                            // 单个热敏打印机
                            openPrintSettingsForPrinter(false, !CloudPrintHelper.isCloudPrintAuthorized(), printerInfo);
                        } else {
                            // 多个打印机
                            openPrintSettingsWithAuth(false, !CloudPrintHelper.isCloudPrintAuthorized());
                        }
                    }
                });

            } else {
                openPrintSettings(false);
            }
        }
    }

    /**
     * 云打印预览
     */
    private void startCloudPreview() {
        // The preview screen is flagged as a cloud print and receives the already-built pdfUrl, so
        // it displays the same document that will be printed.
        Intent intent = new Intent(activity, BluetoothPrintPreviewActivity.class);
        intent.putExtra("printSize", printSize);
        intent.putExtra("printId", orderId);
        intent.putExtra("printType", orderType);
        intent.putExtra("cloudPrint", true);
        intent.putExtra("cloudPdfUrl", pdfUrl);

        // The intent is completed inside the observer, because the single-printer and
        // authorisation extras depend on the current printer list.
        CloudPrintTool.getInstance().getPrinterInfoList().observe(activity, new Observer<CloudPrinterInfoVO>() {
            @Override
            public void onChanged(CloudPrinterInfoVO printerInfoVO) {
                boolean showSingleDevice = CloudPrintHelper.hasSinglePrinter(printerInfoVO);
                // For a single printer the preview gets the printer itself and, when printSize is
                // unsupported, a notice to show. With several printers neither extra is set, and
                // printing after the preview goes through printWithCloudPrinter(false), which is
                // the picker.
                if (showSingleDevice) {
                    CloudPrinterInfoVO.PrinterInfo printerInfo = printerInfoVO.getList().get(0);
                    if (!PrinterSupport.isSupported(printSize, printerInfo.getBrand(), printerInfo.getModel())) {
                        intent.putExtra("showNotSupportDialog", true);
                        intent.putExtra("notSupportRemind", PrinterSupport.getUnsupportedMessage(activity, printSize, printerInfo));
                    }
                    intent.putExtra("isSingleDevice", true);
                    intent.putExtra("printerInfo", printerInfo);
                }
                // Computed on each observation, so a change to the authorisation setting between
                // attempts is reflected in the next preview.
                intent.putExtra("showAuthorize", !CloudPrintHelper.isCloudPrintAuthorized());

                SimpleActivityResultHelper.of(activity).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        // Confirmation prints straight to the single printer without the support
                        // check made above; the preview screen received the unsupported notice
                        // instead.
                        if (Activity.RESULT_OK == requestCode) {
                            if (showSingleDevice) {
                                // do print
                                CloudPrintTool.getInstance().printUrlToPrinter(activity, printerInfoVO.getList().get(0).getId(), pdfUrl, printSize);
                            } else {
                                printWithCloudPrinter(false);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 自定义模板选择的结果
     */
    private void handleCustomModelResult(Intent data) {
        // Handles the template picker's result. A missing template id defaults to 0, which later
        // stops at the empty-template toast. The local templateId and remotePrint shadow the
        // fields; the fields are updated only through the setters below.
        boolean isShare = data.getBooleanExtra("isShare", false);

        long templateId = data.getLongExtra("excelTmplFileId", 0);
        boolean remotePrint = data.getBooleanExtra("remotePrint", false);
        List<RemotePrintUser> remoteUsers = (List<RemotePrintUser>) data.getSerializableExtra("remoteUsers");
        // Turning on fast print before re-entering printOrder or shareOrderPdf makes the second
        // pass take the direct route. With customTemplate set, printOrder then sees isLocalPrint
        // as true, and shareOrderPdf skips its picker branch, so the picker is not shown again.
        enableFastPrint(); // 启动快速打印
        setTemplateId(templateId);
        setRemoteUsers(remoteUsers);
        if (isShare) {
            shareOrderPdf();
        } else {
            setRemotePrint(remotePrint);
            // Marks the follow-up pass so that, when a single cloud printer is configured,
            // printWithCloudPrinter sends the job at once instead of asking again.
            cloudPrintStarted = true;
            printOrder();
        }
    }

    private void applyResponseToModel(Object response, final SalesPrintModel model) {
        // Called once per response of the concatenated request sequence. The response kind is told
        // apart only by the runtime type of its data: a list is the creator lookup,
        // ClientStatisticsVO is the balance and ClientPreDebt is the order debt. Null data matches
        // none of these and leaves the model unchanged.
        HttpResult<Object> result = (HttpResult<Object>) response;

        Object data = result.getData();
        if (data instanceof List) {
            List<EmployUserInfoVO> userInfoList = (List<EmployUserInfoVO>) result.getData();
            if (userInfoList != null && !userInfoList.isEmpty()) {
                EmployUserInfoVO employUserInfoVO = userInfoList.get(0);
                model.setStuffName(employUserInfoVO.getName());
                // If the owner prefers choosing a salesman and the settings print the business
                // manager, the staff name is the order's owner. For purchase applications with
                // branch value-added, the owner is the head or branch owner depending on the
                // current branch. The looked-up creator becomes createByName. Otherwise the
                // creator is the staff name and no separate creator is printed.
                if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag() && model.getOwnerPrintVO().isPrintBusinessManagerFlag()) {
                    if (PrintDataManager.getInstance().hasBranchValueAdded() && "purchaseApply".equals(orderType)) {
                        if (PrintDataManager.getInstance().isMainBranch()) {
                            model.setStuffName(order.getHeadOwnByName());
                        } else {
                            model.setStuffName(order.getBranchOwnByName());
                        }
                    } else {
                        model.setStuffName(order.getOwnByName());
                    }
                    model.setCreateByName(employUserInfoVO.getName());
                } else {
                    model.setStuffName(employUserInfoVO.getName());
                    model.setCreateByName(null);
                }
            }
        } else {
            // Default printed when the balance response shows neither a receivable nor an advance
            // amount. Both are null or zero, so the bill shows 0.00.
            String debtFormat = "0.00";
            // 应收预收账款
            if (data instanceof ClientStatisticsVO) {
                ClientStatisticsVO clientStatisticsVO = (ClientStatisticsVO) data;
                DecimalFormat df = new DecimalFormat("0.00");
                df.setRoundingMode(RoundingMode.HALF_UP);

                if (clientStatisticsVO != null) {
                    // The amounts are rounded half-up to two places before formatWhenVisible. For
                    // example, an unpaid amount of 12.345 prints as 12.35 and 7 prints as 7.00.
                    if (!BigDecimalUtils.isNullOrZero(clientStatisticsVO.getUnpaidAmt())) { // 应收账款金额
                        String debtAmount = df.format(clientStatisticsVO.getUnpaidAmt());
                        debtFormat = BillPrintBuilder.create(printParam).formatWhenVisible(debtAmount);
                    } else if (!BigDecimalUtils.isNullOrZero(clientStatisticsVO.getAdvanceAmtOutOfDate())) { // 预收账款金额
                        String debtAmount = df.format(clientStatisticsVO.getAdvanceAmtOutOfDate());
                        String advanceAmt = BillPrintBuilder.create(printParam).formatWhenVisible(debtAmount);
                        if ("sales".equals(orderType) || "delivery".equals(orderType) || "salesRefund".equals(orderType)) {
                            String advanceAmtStr = activity.getString(R.string.prereceivables_item);
                            model.setAdvanceAmtStr(advanceAmtStr + ":" + advanceAmt);

                        } else {
                            String advanceAmtStr = activity.getString(R.string.pre_pay);
                            model.setAdvanceAmtStr(advanceAmtStr + ":" + advanceAmt);
                        }
                        // Because of the null, a bill that shows an advance amount gets no debt
                        // total beside it.
                        debtFormat = null; // 有预收账款时不设置待收/付金额
                    }
                }
                model.setSumDebt(debtFormat);
            } else if (data instanceof ClientPreDebt) {
                ClientPreDebt clientPreDebtVO = (ClientPreDebt) data;
                DecimalFormat df = new DecimalFormat("0.00");
                df.setRoundingMode(RoundingMode.HALF_UP);
                // The debt goes through a double before rounding, so it is rounded half-up to two
                // decimals. A missing response or a missing debt value leaves the 0.00 default.
                if (clientPreDebtVO != null && clientPreDebtVO.getPreDebt() != null) {
                    String debtAmount = df.format(BigDecimal.valueOf(clientPreDebtVO.getPreDebt().doubleValue()));
                    debtFormat = BillPrintBuilder.create(printParam).formatWhenVisible(debtAmount);
                }
                model.setPreDebt(debtFormat);
            }
        }
    }

    private void prepareOrder(final OrderVO responseOrder, final Runnable onFinish) {
        // Adjusts the freshly fetched order before any print data is built. A null response does
        // nothing and never calls onFinish, so the chain from fetchOrderDetail stops there.
        if (null != responseOrder) {
            responseOrder.setPrint(printSetting);
            responseOrder.setRemoteUsers(remoteUsers);
            // Merged colour or spec printing needs the matching column enabled, so these flags are
            // forced on. With neither merge active, the all-code and effective options are
            // cleared, and loadProdSpecColors then skips the spec and colour request.
            if (responseOrder.getPrint().getPrintMergeColorFlag()) {
                responseOrder.getPrint().setPrintColorFlag(true);
            }

            if (responseOrder.getPrint().getPrintMergeSpecFlag()) {
                responseOrder.getPrint().setPrintSpecFlag(true);
            }

            if (!responseOrder.getPrint().getPrintMergeColorFlag() && !responseOrder.getPrint().getPrintMergeSpecFlag()) {
                responseOrder.getPrint().setPrintAllCodeFlag(false);
                responseOrder.getPrint().setPrintEffectiveFlag(false);
            }

            // Removes prices from the bill when the current user lacks price permission for this
            // order type, whatever the saved settings say.
            if (!OrderPricePermission.getInstance().hasPricePermission(activity, orderType)) {
                responseOrder.getPrint().setPrintPriceFlag(false);

            }

            // 保存本地原价
            for (int i = 0; i < responseOrder.getDetails().size(); i++) {
                // Lines are paired by index, and only as far as the locally held order has lines.
                // Delivery and receive orders copy the parsed delivered raw amount; other types
                // copy the raw total amount.
                if (i < order.getDetails().size()) {
                    if ("delivery".equals(orderType) || "receive".equals(orderType)) {
                        responseOrder.getDetails().get(i).setLocalRawTotalAmt(BigDecimalUtils.parseDecimal(order.getDetails().get(i).getRawDeldAmt()));
                    } else {
                        responseOrder.getDetails().get(i).setLocalRawTotalAmt(order.getDetails().get(i).getRawTotalAmt());
                    }
                }
            }
            OrderFlowConverter.copyLocalAmounts(order, responseOrder);

            printParam.setOrderDetailVo(responseOrder);
            // A purchase application has no client, so one is built for the printed header. From
            // the main branch it shows the requesting branch name and creator phone; elsewhere it
            // shows the main-branch label with no phone.
            if ("purchaseApply".equals(orderType)) {
                ClientInfoVO clientInfoVO = new ClientInfoVO();
                UserInfoVO userInfoVO = new UserInfoVO();
                if (PrintDataManager.getInstance().isMainBranch()) {
                    userInfoVO.setName(responseOrder.getBranchShortName());
                    userInfoVO.setTelephone(responseOrder.getCreateByContactNo());
                } else {
                    userInfoVO.setName(activity.getResources().getString(R.string.str_main_branch));
                }
                clientInfoVO.setUserInfoVO(userInfoVO);
                responseOrder.setClient(clientInfoVO);
            }

            // The payment step is wrapped so it can run either at once or after the header and
            // footer request below, always after the print settings on responseOrder are final.
            Runnable doCheckRunnable = new Runnable() {
                @Override
                public void run() {
                    handleOnlinePayment(responseOrder, responseOrder.getPrint().getPaymentInfoVO(), onFinish);
                }
            };

            // 非总部订单且打印分支机构信息时，先加载页眉页脚数据
            if (!PrintDetailSettingActivity.isMainBranchOrder(order) && responseOrder.getPrint().isPrintBranchInfoFlag() &&
                    ("sales".equals(orderType) || "delivery".equals(orderType) || "salesRefund".equals(orderType) || "transfer".equals(orderType) || "purchaseApply".equals(orderType))) {
                // Branch orders of the listed types that print branch info wait for their header
                // and footer list. From it they take the shared signature, store the list for this
                // order type, and only then continue.
                PrintDetailSettingActivity.requestHeaderFooterList(order.getBranchId(), orderType, new ResultCallback<List<PrintHeaderFooterVO>>() {
                    @Override
                    public void call(List<PrintHeaderFooterVO> headerFooterVOList) {
                        String uniSign = PrintDetailSettingActivity.findCommonUniSign(headerFooterVOList);
                        responseOrder.getPrint().setUniSign(uniSign);
                        PrintUrlBuilder.saveHeaderFooter(orderType, headerFooterVOList);
                        doCheckRunnable.run();
                    }
                });
            }else{
                doCheckRunnable.run();
            }
        }
    }

    /**
     * 是否直接打印pdf
     */
    private boolean isLocalPrint() {
        // True for custom templates when the type has no template picker and no print assistant is
        // enabled, for custom templates in fast mode, and for fast printing to a non-thermal size.
        // For example, custom plus fast plus sales gives true, while custom alone plus sales gives
        // false.
        return (customTemplate && (!isTemplateOrderType(orderType) && !printAssistant || fastPrint))
               || (fastPrint && !isPrinterSupported());
    }

    private boolean isPrinterSupported() {
        // Delegates to PrintUrlBuilder with the current size and the pin-print flag. printOrder
        // and the Bluetooth chain use it to tell the thermal route from the A4 Bluetooth route.
        return PrintUrlBuilder.isThermalPrint(printSize, pinPrint);
    }

    public static boolean isExtendedOrderType(String orderType) {
        // Of the extra types, only process widens the set, because both refund types already pass
        // isTemplateOrderType.
        return isTemplateOrderType(orderType)
               || "purchaseRefund".equals(orderType)
               || "salesRefund".equals(orderType)
               || "process".equals(orderType);
    }

    private boolean isCustomSelectable() {
        // Reached only after isLocalPrint is false, so for a custom template it means fast print
        // is off. It is true when the type supports a picker or a print assistant is on.
        return customTemplate && (isTemplateOrderType(orderType) || printAssistant);
    }

    public static boolean isTemplateOrderType(String orderType) {
        // Covers seven order types. Transfer and process are not among them, so custom-template
        // printing for those never opens the template picker.
        return orderType.equals("sales") ||
               orderType.equals("delivery") ||
               orderType.equals("receive") ||
               orderType.equals("purchase") ||
               orderType.equals("salesRefund") ||
               orderType.equals("purchaseRefund") ||
               "purchaseApply".equals(orderType);
    }


    private boolean isSalesOrDelivery(String orderType) {
        return "sales".equals(orderType) || "delivery".equals(orderType);
    }

    private boolean isNotFastPrint() {
        return !fastPrint;
    }

    /**
     * 获取订单详情
     * 成功后继续尝试打印
     */
    private void fetchOrderDetail() {
        // Clears any print entity left from an earlier order first, so the preview cannot show
        // stale server data if the fetch fails.
        PrintDataManager.getInstance().setPrintEntity(null);
        DynamicUrlApi service = ApiClient.getInstance().getService(DynamicUrlApi.class);
        // The detail URL comes from the order-type URL table with the order id filled in. The
        // result is delivered on the main thread and dropped after ON_DESTROY.
        service.getOrder(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam(OrderUrlHelper.getOrderUrl(orderType).getGetOrderDetail(), orderId)))
                .compose(RxSchedulers.ioToMainTransformer())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<OrderVO>() {
                    @Override
                    public void onFailure(Throwable e, int code) {
                        // On failure the chain still continues with the order data already in
                        // printParam. The A4 Bluetooth route (Bluetooth on, size not thermal)
                        // needs the server print entity; every other route builds the sales model
                        // locally.
                        if (bluetoothPrint && !isPrinterSupported()) {
                            requestServerPrintEntity();
                        } else {
                            loadProdSpecColors();
                        }
                    }

                    @Override
                    public void onSuccess(final OrderVO responseOrder) {
                        // The same choice as on failure, made after prepareOrder and any payment
                        // QR code have finished.
                        prepareOrder(responseOrder, new Runnable() {
                            @Override
                            public void run() {
                                if (bluetoothPrint && !isPrinterSupported()) {
                                    requestServerPrintEntity();
                                } else {
                                    loadProdSpecColors();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 加载产品规格颜色数据后组装打印数据
     */
    private void loadProdSpecColors() {
        LogUtils.logTaggedEvent(TAG, ">>>  loadProdSpeckColorList check");
        // The spec and colour request is needed only when all codes or only the effective code of
        // a spec or colour are printed; otherwise the sales model is built at once.
        if (printParam.getOrderDetailVo().getPrint().isPrintAllCodeFlag() || printParam.getOrderDetailVo().getPrint().isPrintEffectiveFlag()) {
            List<OrderDetailVO> allSubDetail = new ArrayList<>();
            // Decomposed sub-lines are taken from the locally held order, while the main, in and
            // out lines come from the fetched order now in printParam. All of them are collected
            // so that each receives spec data.
            for (int k = 0; k < order.getDetails().size(); k++) {
                if (order.getDetails().get(k).getDecompdDetail() != null && order.getDetails().get(k).getDecompdDetail().size() > 0) {
                    allSubDetail.addAll(order.getDetails().get(k).getDecompdDetail());
                }
            }

            // The set removes duplicates, so a product on several lines is requested once. For
            // example, lines for products 5, 5 and 9 send [5, 9], in set iteration order.
            Set<Long> prodIds = new HashSet<>();
            final List<OrderDetailVO> orderDetailVOList = new ArrayList<>();
            orderDetailVOList.addAll(allSubDetail);

            if (!ParseUtils.isEmptyList(printParam.getOrderDetailVo().getDetails())) {
                orderDetailVOList.addAll(printParam.getOrderDetailVo().getDetails());
            }

            if (!ParseUtils.isEmptyList(printParam.getOrderDetailVo().getInDetails())) {
                orderDetailVOList.addAll(printParam.getOrderDetailVo().getInDetails());
            }

            if (!ParseUtils.isEmptyList(printParam.getOrderDetailVo().getOutDetails())) {
                orderDetailVOList.addAll(printParam.getOrderDetailVo().getOutDetails());
            }

            for (OrderDetailVO detailVO : orderDetailVOList) {
                prodIds.add(detailVO.getProdId());
            }

            // With no product ids there is nothing to request, and the model is built directly.
            if (prodIds.size() > 0) {
                LogUtils.logTaggedEvent(TAG, ">>>  loadProdSpeckColorList proIds.size = " + prodIds.size());
                List<Long> ids = new ArrayList<>();
                ids.addAll(prodIds);
                HttpContainerFactory.getActivityContainer(activity, true)
                        .addTask(buildProdSpecRequest(ids, "detailIds_TASK"))
                        .start(new HttpContainerCallback() {
                            @Override
                            public boolean onResult(HttpResult httpResult, RequestInfo info) {
                                if (httpResult.getData() != null) {
                                    List<ProdSpecColorEntity> list = (List<ProdSpecColorEntity>) httpResult.getData();
                                    // 单据数据
                                    printParam.setProdSpecEntities(list); // 封装属性数据

                                    // The order's own spec or colour names are merged into the
                                    // returned lists before they are assigned. The lists are
                                    // changed in place, so applyProdSpecs below sees the added
                                    // names.
                                    if (printParam.getOrderDetailVo().getPrint().isPrintAllCodeFlag()) {
                                        attachSpecColorList(orderDetailVOList, list);
                                    }

                                    if (!ParseUtils.isEmptyList(orderDetailVOList)) {
                                        // 产品属性
                                        if (!ParseUtils.isEmptyList(list)) {
                                            LogUtils.logTaggedEvent(TAG, ">>>  loadProdSpeckColorList.size = " + list.size());
                                            for (OrderDetailVO orderDetailVO : orderDetailVOList) {
                                                for (ProdSpecColorEntity prodSpecColorEntity : list) {
                                                    // Each line takes the first entity with its product
                                                    // id. Sub-lines of decomposed lines are matched the
                                                    // same way, so both levels print their spec data.
                                                    if (orderDetailVO.getProdId() == prodSpecColorEntity.prodId.longValue()) {
                                                        applyProdSpecs(orderDetailVO, prodSpecColorEntity);
                                                        break;
                                                    }
                                                }

                                                if (!ParseUtils.isEmptyList(orderDetailVO.getDecompdDetail())) {
                                                    for (OrderDetailVO subOrderDetail : orderDetailVO.getDecompdDetail()) {
                                                        for (ProdSpecColorEntity prodSpecColorEntity : list) {
                                                            if (subOrderDetail.getProdId() == prodSpecColorEntity.prodId.longValue()) {
                                                                applyProdSpecs(subOrderDetail, prodSpecColorEntity);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            LogUtils.logTaggedEvent(TAG, ">>>  loadProdSpeckColorList.size = empty");
                                        }
                                    }
                                    // The sales model is built only after the entities have been
                                    // applied to the lines, because the model reads them from
                                    // printParam.
                                    loadSalesPrintModel();
                                }
                                return true;
                            }

                            @Override
                            public void onFailure(RequestInfo requestInfo) {
                                LogUtils.logTaggedEvent(TAG, ">>>  loadProdSpeckColorList --- onFailed");
                                // On failure, every line's labels and spec lists are cleared and a
                                // single empty entity is stored. The bill then prints without spec
                                // data instead of using values from an earlier order.
                                List<ProdSpecColorEntity> prodSpecColorEntityList = new ArrayList<>();
                                ProdSpecColorEntity prodSpecColorEntity = new ProdSpecColorEntity();
                                prodSpecColorEntityList.add(prodSpecColorEntity);
                                // 加载模板数据失败，清空参数信息
                                for (OrderDetailVO orderDetailVO : orderDetailVOList) {

                                    orderDetailVO.setProdLabelIdList(null);
                                    orderDetailVO.setPrintSpecVOList(new ArrayList<ProdSpecColorItemBean>());
                                    if (!ParseUtils.isEmptyList(orderDetailVO.getDecompdDetail())) {
                                        for (OrderDetailVO subOrderDetail : orderDetailVO.getDecompdDetail()) {
                                            subOrderDetail.setProdLabelIdList(null);
                                            subOrderDetail.setPrintSpecVOList(new ArrayList<ProdSpecColorItemBean>());
                                        }
                                    }

                                }
                                // 单据数据
                                printParam.setProdSpecEntities(prodSpecColorEntityList); // 封装属性数据
                                loadSalesPrintModel();
                            }
                        });
            } else {
                // Products were needed but none had an id to request, so printing continues
                // without spec data.
                loadSalesPrintModel();
            }
        } else {
            loadSalesPrintModel();
        }
    }

    private void showAuthorizeDialog(final CloudPrinterInfoVO.PrinterInfo printerInfo) {
        // The dialog is shown before its buttons are configured. Reject only closes it; approve
        // saves the remember choice and then prints to the given printer.
        final AuthorizeDialog dialog = new AuthorizeDialog(activity);
        dialog.show();
        dialog.setNegativeButton(activity.getResources().getString(R.string.cloud_printer_authorize_reject), null)
                .setPositiveButton(activity.getResources().getString(R.string.cloud_printer_authorize_approve), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The authorisation setting is written only when the checkbox differs from
                        // the stored state, so approving with no change makes no update call.
                        if (CloudPrintHelper.isCloudPrintAuthorized() != dialog.isRemindChecked()) {
                            CloudPrintTool.getInstance().updateCloudPrintAuth(dialog.isRemindChecked());
                        }
                        if (printerInfo != null) {
                            if (PrinterSupport.isSupported(printSize, printerInfo.getBrand(), printerInfo.getModel())) {
                                CloudPrintTool.getInstance().printUrlToPrinter(activity, printerInfo.getId(), pdfUrl, printSize);
                            } else {
                                showNotSupportDialog(activity, PrinterSupport.getUnsupportedMessage(
                                        activity, printSize, printerInfo
                                ));
                            }
                        }
                    }
                });
    }

    /**
     * 显示不支持的提示框
     */
    private void showNotSupportDialog(Context context, String remind) {
        // A single-button notice: the negative button is hidden and confirming only dismisses the
        // dialog. Text and layout are applied after show().
        final CustomTipDialog customTipDialog = new CustomTipDialog(context);
        customTipDialog.setCancelable(true);
        customTipDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isConfirm, String phone) {
                customTipDialog.dismiss();
            }
        });

        customTipDialog.show();
        customTipDialog.setTitle(context.getResources().getString(R.string.title_alert));
        customTipDialog.setButtonTexts(context.getResources().getString(R.string.str_i_know), "");
        customTipDialog.setNegativeVisible(false);
        customTipDialog.setContentAndGravity(remind);
        customTipDialog.setContentGravity(Gravity.CENTER);
    }

    /**
     * 处理在线支付
     */
    private void handleOnlinePayment(OrderVO responseOrder, PaymentInfoVO paymentInfoVO, Runnable onFinish) {
        // Clears the QR bitmap first, so a code from an earlier order is never printed on this
        // one.
        PrintDataManager.getInstance().setPrintBitmap(null);
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isOnlinePaymentFlag()
            && "sales".equals(orderType)
            && responseOrder.getPrint().isPrintOnlinePaymentFlag()) {
            // A QR code is requested only when online payment is enabled for the owner, the order
            // is a sale, the settings print the payment code, and the payment amount is positive.
            // Any other case goes straight to onFinish.
            if (paymentInfoVO != null && BigDecimalUtils.isPositive(paymentInfoVO.getPayAmt())) {

                // The pay component and its listener are created once per instance and reused by
                // later calls.
                if (payClient == null) {
                    payClient = QrCodePayComponent.create().attach(new QrCodePayComponent.QrCodeListener() {
                        @SuppressLint("StringFormatMatches")
                        @Override
                        public void onQrCodeReady(AccountGetQrCode qrCodeUrl) {
                            String code = qrCodeUrl == null ? "" : qrCodeUrl.getQrCode();
                            if (!TextUtils.isEmpty(code)) {
                                // The payment code is drawn as a 200 by 200 bitmap. An empty code
                                // stores null, and the toast below warns that the bill has no
                                // code.
                                PrintDataManager.getInstance().setPrintBitmap(QrCodeUtils.createQrCodeBitmap(code, 200, 200));
                            } else {
                                PrintDataManager.getInstance().setPrintBitmap(null);
                            }

                            Bitmap bitmap = PrintDataManager.getInstance().getPrintBitmap();
                            if (bitmap == null || bitmap.isRecycled()) {
                                ToastUtils.showShortToastNoContext(activity.getResources().getString(R.string.tip_get_receive_code_failure));
                            }
                            // Printing continues after the QR callback whether or not a code
                            // arrived.
                            onFinish.run();
                        }
                    }, activity);
                }
                payClient.executePay(responseOrder.getId(), paymentInfoVO.getPayAmt(), paymentInfoVO.getPayWayVO().getId(), "", "sales");
                // Returning here keeps onFinish from running twice: the QR callback calls it.
                return;
            }
        }
        onFinish.run();
    }

    private void openPrintSettings(boolean isShare) {
        // Plain settings page: no authorisation prompt and no preselected printer.
        openPrintSettingsWithAuth(isShare, false);
    }

    private void openPrintSettingsWithAuth(boolean isShare, boolean showAuthorize) {
        openPrintSettingsForPrinter(isShare, showAuthorize, null);
    }

    private void openPrintSettingsForPrinter(boolean isShare, boolean showAuthorize, CloudPrinterInfoVO.PrinterInfo printerInfo) {
        // When the settings page returns, its chosen size, settings and remote users replace the
        // current ones before printing again.
        Intent intent = buildPrintIntentForPrinter(activity, isShare, showAuthorize, printerInfo);
        SimpleActivityResultHelper.of(activity).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
            @Override
            public void onActivityResult(int requestCode, Intent data) {
                if (Activity.RESULT_OK == requestCode && null != data) {
                    String printSize = data.getStringExtra("printSize");
                    boolean isShare = data.getBooleanExtra("isShare", false);
                    boolean isRemotePrint = data.getBooleanExtra("remotePrint", false);
                    OwnerPrintVO printSettings = (OwnerPrintVO) data.getSerializableExtra("ownerPrintVO");
                    List<RemotePrintUser> remoteUsers = (List<RemotePrintUser>) data.getSerializableExtra("remoteUsers");
                    // Fast print is switched on before re-entering printOrder or shareOrderPdf, so
                    // the second pass prints or shares directly instead of reopening this page.
                    enableFastPrint(); // 启动快速打印
                    setPrintSize(printSize);
                    setPrintSettings(printSettings, remoteUsers);
                    if (isShare) {
                        shareOrderPdf();
                    } else {
                        setRemotePrint(isRemotePrint);
                        cloudPrintStarted = true;
                        printOrder();
                    }
                }
            }
        });
    }

    /**
     * 获取打印参数设置 /crm/owner/settings/{orderType}/print/list
     */
    private void fetchAllPrintSettings() {
        // Loads the print settings of all order types, using ALL as the path value, and caches
        // them in PrintDataManager. The order detail is fetched whether this succeeds or fails, so
        // a failed refresh only leaves the previously cached settings in use.
        DynamicUrlApi service = ApiClient.getInstance().getService(DynamicUrlApi.class);
        service.getOwnerPrintInfo(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/crm/owner/settings/{orderType}/print/list", "ALL")))
                .compose(RxSchedulers.ioToMainTransformer())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<OwnerALLPrintVO>() {
                    @Override
                    public void onFailure(Throwable e, int code) {
                        fetchOrderDetail();
                    }

                    @Override
                    public void onSuccess(OwnerALLPrintVO allPrintParam) {
                        PrintDataManager.getInstance().savePrintInfo(activity, allPrintParam);
                        fetchOrderDetail();
                    }
                });
    }

    private void loadSalesPrintModel() {
        // The model is built from printParam first. The responses only add names and balances to
        // it, so a failed request still leaves a printable model.
        final SalesPrintModel model = BillPrintBuilder.create(printParam).buildDetailedModel();

        io.reactivex.Observable<HttpResult<List<EmployUserInfoVO>>> fetchUserListReq = fetchUserList();
        io.reactivex.Observable<HttpResult<ClientStatisticsVO>> fetchClientStatisticsReq = null;
        io.reactivex.Observable<HttpResult<ClientPreDebt>> fetchClientPreDebtReq = null;

        // The balance and debt requests are created only when the total balance is printed.
        // initPrintState turns that flag off for users without price permission.
        if (printSetting.isPrintTotalBalanceFlag()) {
            fetchClientStatisticsReq = fetchClientStatistics();
            fetchClientPreDebtReq = fetchClientPreDebt();
        }
        // concatArray subscribes to the requests one after another in array order, so onNext sees
        // the user list first and then the balance and debt. They run on the shared executor and
        // report on the main thread.
        io.reactivex.Observable.concatArray(buildRequests(fetchUserListReq, fetchClientStatisticsReq, fetchClientPreDebtReq))
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(com.zalvania.base.util.SchedulerProvider.getInstance().getExecutor()))
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Object>() {
                    @Override
                    public void onComplete() {
                        // The model is stored before the next screen opens, because both the
                        // device and preview screens read it from PrintDataManager.
                        PrintDataManager.getInstance().setSalesPrintModel(model);
                        if (heatPreview) {
                            openBluetoothDevice();
                        } else {
                            openBluetoothPreview();
                        }
                    }

                    @Override
                    public void onError(
                            Throwable t) {
                        // An error stops any remaining requests but handles the model the same as
                        // completion, so printing still goes ahead with the fields filled in so
                        // far.
                        PrintDataManager.getInstance().setSalesPrintModel(model);
                        if (heatPreview) {
                            openBluetoothDevice();
                        } else {
                            openBluetoothPreview();
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        // Each response fills its part of the shared model; see
                        // applyResponseToModel.
                        applyResponseToModel(response, model);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }
                });
    }

    public EmailData buildEmailData()
    {
        // Collects the client, order and creator details for the email screen. The client name is
        // filled only when the order has a client with user info.
        EmailData emailData = new EmailData();
        emailData.setClientId(String.valueOf(order.getClientId()));
        if (order.getClient() != null && order.getClient().getUserInfoVO() != null) {
            emailData.setClientName(order.getClient().getUserInfoVO().getName());
        }
        emailData.setOrderId(String.valueOf(order.getId()));
        emailData.setOrderNumber(order.getOrderNumber());
        emailData.setOrderType(orderType);

        // The print size comes from the saved settings for this order type, falling back to the
        // order's own size. When no settings exist for the type, no size is set.
        OwnerPrintParamVO printParamVO = PrintUrlBuilder.getPrintParam(orderType);
        if (printParamVO != null && printParamVO.getOwnerPrintVO() != null) {
            String printSize = printParamVO.getOwnerPrintVO().getPrintSize();
            if (TextUtils.isEmpty(printSize) && order.getPrint() != null) {
                printSize = order.getPrint().getPrintSize();
            }
            emailData.setPrintSize(printSize);
        }
        emailData.setCreateBy(order.getCreateBy());
        return emailData;
    }

    public Intent buildPrintSettingIntent()
    {
        // Unlike buildPrintIntentForPrinter, this passes the order's own print settings and has no
        // share, authorisation, delivery or total-amount extras. sendEmail uses it when neither
        // fast print nor a template is set.
        Intent intent = new Intent(activity, PrintDetailSettingActivity.class);
        intent.putExtra("printSettingTemplate", order.getPrint());
        intent.putExtra("printType", orderType);
        intent.putExtra("printId", orderId);
        intent.putExtra("branchId", order.getBranchId());
        intent.putExtra("ownerCompanyVO", ownerConfig);
        intent.putExtra("remoteUsers", (Serializable) remoteUsers);
        return intent;
    }

    protected Intent buildPrintIntent(Context context, boolean isShare) {
        // Settings page without an authorisation prompt. printOrder starts it with request code
        // 10014, so its result goes to the activity rather than to a listener here.
        return buildPrintIntentWithAuth(context, isShare, false);
    }

    /**
     * 构造模板打印设置页跳转intent
     */
    protected Intent buildPrintIntentWithAuth(Context context, boolean isShare, boolean authorize) {
        return buildPrintIntentForPrinter(context, isShare, authorize, null);
    }

    protected Intent buildPrintIntentForPrinter(Context context, boolean isShare, boolean authorize, CloudPrinterInfoVO.PrinterInfo printerInfo)
    {
        // The page receives the current settings as its template, plus the share mode,
        // authorisation prompt, owner config, remote users and delivery and total-amount details
        // from printParam. A printer is added only when one was passed.
        Intent intent = new Intent(context, PrintDetailSettingActivity.class);
        intent.putExtra("printSettingTemplate", printSetting);
        intent.putExtra("printType", orderType);
        intent.putExtra("printId", orderId);
        intent.putExtra("branchId", order.getBranchId());
        intent.putExtra("isShare", isShare);
        intent.putExtra("showAuthorize", authorize);
        intent.putExtra("ownerCompanyVO", ownerConfig);
        intent.putExtra("remoteUsers", (Serializable) remoteUsers);
        intent.putExtra("deliveryCountZero", printParam.isDeliveryCountZero());
        intent.putExtra("orderTotalMoney", printParam.getOrderTotalMoney());
        if (printerInfo != null) {
            intent.putExtra("printerInfo", printerInfo);
        }
        LogUtils.logTaggedEvent("ch_remote", "---1、 user == " + remoteUsers);
        return intent;
    }

    HttpTask<List<Long>> buildProdSpecRequest(final List<Long> ids, String tag) {
        // 多规格
        String url;
        // Merged spec printing asks the spec endpoint and everything else asks the colour
        // endpoint. applyProdSpecs and appendSpecItem read the flag in the same way to pick which
        // names to match.
        if (printParam.getOrderDetailVo().getPrint().isPrintMergeSpecFlag()) {
            url = "/prod/spec/forMobilePrint/list";
        } else {
            url = "/prod/color/forMobilePrint/list";
        }
        HttpTask<List<Long>> request = new HttpTask<>();
        request.withUrl(url)
                .withBody(ids)
                .withResponseType(new TypeToken<HttpResult<List<ProdSpecColorEntity>>>() {
                }.getType())
                .withTag(tag);
        return request;
    }

    /**
     * 初始化打印相关的状态
     */
    protected void initPrintState() {
        // Must run before any print method. It decides fast, remote, custom, Bluetooth and thermal
        // modes, the print size and the settings object, and writes the settings and remote users
        // back onto the order.
        lifecycleProvider = activity.getLifecycleProvider();
        orderType = printParam.getOrderType();
        order = printParam.getOrderDetailVo();
        OwnerPrintParamVO printParamVO = PrintUrlBuilder.getPrintParam(orderType);
        // Mode flags come from the settings for this order type. Without them the custom, remote,
        // assistant and Bluetooth modes all stay off.
        if (printParamVO != null) {
            customTemplate = printParamVO.isCustomExcelTmplFlag();
            // Remote printing needs both the print assistant and the remote print option; remote
            // alone leaves it off.
            remotePrint = printParamVO.isPrintAsstFlag() && printParamVO.isRemotePrintFlag();
            printAssistant = printParamVO.isPrintAsstFlag();
            // Bluetooth printing is read only for sales and delivery, so other types never take
            // the Bluetooth route.
            if ("sales".equals(orderType) || "delivery".equals(orderType)) {
                bluetoothPrint = printParamVO.isBluetoothPrintFlag();
                LogUtils.logInfo(">>>  isA4BluePrintOpened  蓝牙打印 is opened!");
            }
        }

        // Fast, pin and thermal-preview printing and cloud printer readiness are always read from
        // the sales settings, whatever the order type.
        OwnerPrintParamVO sales = PrintDataManager.getInstance().getPrintInfo(MyApplication.getInstance()).getSales();
        if (sales != null) {
            fastPrint = sales.isFastPrintFlag();
            fastPrintSales = sales.isFastPrintFlag();
            pinPrint = sales.isPinFlag();
            heatPreview = sales.isHeatPreviewFlag();
            // 查看是否有打印机配置
            deviceReady = CloudPrintHelper.isCloudPrintEnabled(activity);
        }

        // Fast print uses the saved settings for this type and does not open the settings page, so
        // the saved flags are checked here against the owner's configuration and the user's
        // permissions.
        if (fastPrint) { // 选择快速打印,获取打印设置
            if (printParamVO != null) {
                if (printParamVO.getOwnerPrintVO() != null) {
                    printSize = printParamVO.getOwnerPrintVO().getPrintSize();
                    printSetting = printParamVO.getOwnerPrintVO();
                    // The BT80 size has no merged or expanded spec and colour printing, so those
                    // four options are turned off whatever was saved.
                    if ("BT80".equals(printSize)) {
                        printSetting.setPrintMergeSpecFlag(false);
                        printSetting.setPrintMergeColorFlag(false);
                        printSetting.setPrintAllCodeFlag(false);
                        printSetting.setPrintEffectiveFlag(false);
                    }

                    // Each of these checks can only turn a flag off: a flag that is on takes the
                    // owner's matching feature switch. For example, ware printing on with separate
                    // wares disabled becomes off, while a flag that is off stays off.
                    if (printSetting.isPrintWareFlag() && order.getOwnerCfg() != null && order.getOwnerCfg().getOwnerBizVO() != null) {
                        printSetting.setPrintWareFlag(order.getOwnerCfg().getOwnerBizVO().isSeparateWareFlag());
                    }

                    if (printSetting.isPrintReceiveWareFlag() && order.getOwnerCfg() != null && order.getOwnerCfg().getOwnerBizVO() != null) {
                        printSetting.setPrintReceiveWareFlag(order.getOwnerCfg().getOwnerBizVO().isSeparateWareFlag());
                    }

                    if (printSetting.isPrintSpecFlag() && order.getOwnerCfg() != null && order.getOwnerCfg().getOwnerItemVO() != null) {
                        printSetting.setPrintSpecFlag(order.getOwnerCfg().getOwnerItemVO().isSpecFlag());
                    }

                    if (printSetting.isPrintColorFlag() && order.getOwnerCfg() != null && order.getOwnerCfg().getOwnerItemVO() != null) {
                        printSetting.setPrintColorFlag(order.getOwnerCfg().getOwnerItemVO().isColorFlag());
                    }

                    if (printSetting.isPrintOrderDiscountFlag() && order.getOwnerCfg() != null && order.getOwnerCfg().getOwnerItemVO() != null) {
                        printSetting.setPrintOrderDiscountFlag(order.getOwnerCfg().getOwnerItemVO().isOrderDiscountFlag());
                    }

                    if (printSetting.isPrintProductDiscountFlag() && order.getOwnerCfg() != null && order.getOwnerCfg().getOwnerItemVO() != null) {
                        printSetting.setPrintProductDiscountFlag(order.getOwnerCfg().getOwnerItemVO().isProductDiscountFlag());
                    }

                    // Permission checks run only while the activity is alive. Without sub-product
                    // view rights sub-products are hidden, and without price rights the total
                    // balance is hidden, which also skips the balance requests in
                    // loadSalesPrintModel.
                    if (activity != null && !activity.isFinishing()) {
                        // 没有子产品权限
                        if (!PermissionManager.getFactory(ProdPermissionManager.class).sonProductView()) {
                            printSetting.setPrintSubproductFlag(false);
                        }

                        // 没有价格权限，不打印总余额
                        if (!OrderPricePermission.getInstance().hasPricePermission(activity, orderType)) {
                            printSetting.setPrintTotalBalanceFlag(false);
                        }
                    }

                }
                // Fast print takes remote users from the saved settings for the type, even when
                // that object has no print settings.
                remoteUsers = printParamVO.getRemoteUsers();
            }
        } else { // 非快速打印，使用订单的打印设置
            // Without fast print, the order's own settings object is used and changed in place.
            // The business manager is hidden unless the owner prefers choosing a salesman.
            printSetting = order.getPrint();
            if (!OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag()) {
                printSetting.setPrintBusinessManagerFlag(false);
            }
            printSize = order.getPrint().getPrintSize();
            remoteUsers = order.getRemoteUsers();
        }
        // Fallbacks for anything the branches above left empty: the settings, size and remote
        // users come from the order, and empty remote users come from the type settings.
        if (order != null) {
            orderId = String.valueOf(order.getId());
            ownerConfig = order.getOwnerCfg();
            if (printSetting == null) {
                printSetting = order.getPrint();
            }

            order.setPrint(printSetting);
            if (TextUtils.isEmpty(printSize) && printSetting != null) {
                printSize = printSetting.getPrintSize();
            }
            if (remoteUsers == null) {
                remoteUsers = order.getRemoteUsers();
            }

            // Covers an empty list as well as null. An order with no remote users takes those of
            // the type settings.
            if (SerializeUtils.isEmpty(remoteUsers)) {
                if (printParamVO != null) {
                    remoteUsers = printParamVO.getRemoteUsers();
                }
            }
            order.setRemoteUsers(remoteUsers);

        }

        // A custom template starts from the commonly used template id for the type. If none is set
        // it stays 0, and the print paths stop with the empty-template toast.
        if (customTemplate) {
            templateId = PrintUrlBuilder.getCommonUsedTemplateId(orderType);
        }

        // printParam keeps its own size, so the model builders and intents agree with the size
        // chosen here.
        printParam.setPrintSize(printSize);
    }

    public void printOrder() {
        // Orders other than purchase applications need a loaded order with a non-zero owner id, or
        // nothing happens. Purchase applications skip that check.
        if (!"purchaseApply".equals(orderType)) {
            if (order == null || order.getOwnerId() == null || order.getOwnerId() == 0) {
                return;
            }
        }
        // Copies the order's client SKU flag into the owner config before the title and URL are
        // built.
        order.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(order.isClientSkuFlag());
        final String pdfName = PrintUrlBuilder.getPdfTitle(orderType, order);
        // The URL is built with the current size before a configured cloud printer changes
        // printSize to CUSTOM below. So the PDF keeps its real size, while the support checks and
        // intents see CUSTOM.
        pdfUrl = PrintUrlBuilder.buildPrintUrl(customTemplate, orderId, orderType, printSize, pinPrint, templateId);

        // A configured cloud printer takes precedence over every other route, including Bluetooth.
        if (deviceReady) { // 已配置云打印机
            if (customTemplate) {
                printSize = "CUSTOM";
            }
            dispatchPrint();
            return;
        }

        // 蓝牙打印
        if (bluetoothPrint && isSalesOrDelivery(orderType) && !(isPrinterSupported())) {
            // The A4 Bluetooth route is for sales and delivery with Bluetooth on and a non-thermal
            // size. Remote printing sends the job to the remote users when fast print is on, or
            // opens the settings page first. Local printing starts the settings-and-detail fetch
            // chain, or opens the settings page for the activity.
            if (remotePrint) {
                if (fastPrint) {
                    CloudPrintTool.getInstance().sendCloudPrint(CloudPrintTool.PRINT_TYPE.PRINT_ORDER,
                            CloudPrintTool.getInstance().buildPrintOrder("cloud.pdf", remoteUsers, orderId, order.getOrderNumber(), printSize, templateId, orderType, order.getCreateBy(), printSetting, customTemplate, order.getOwnBy()));
                } else {
                    openPrintSettings(false);
                }
            } else {
                if (fastPrint) {
                    fetchAllPrintSettings();
                } else {
                    // With fast print off, the settings page result is handled by the activity
                    // under this request code, not by a listener here.
                    activity.startActivityForResult(buildPrintIntent(activity, false), 10014);
                }
            }
        } else {
            // Direct PDF routes: a custom template needs a chosen template id, and then the job
            // goes to remote users or is downloaded locally.
            if (isLocalPrint()) { // 快速打印,自定义模板
                if (customTemplate && templateId == 0) {
                    ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.print_custom_template_empty_hint));
                    return;
                }
                if (remotePrint) {
                    CloudPrintTool.getInstance().sendCloudPrint(CloudPrintTool.PRINT_TYPE.PRINT_ORDER,
                            CloudPrintTool.getInstance().buildPrintOrder("cloud.pdf", remoteUsers, orderId, order.getOrderNumber(), printSize, templateId, orderType, order.getCreateBy(), printSetting, customTemplate, order
                            .getOwnBy()));
                } else {
                    // Local download needs external storage write permission. Without it only a
                    // hint is shown; permission is not requested here.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.print_permission));
                    } else {
                        // The isPrint argument is false for custom templates and true otherwise.
                        downloadPdf(pdfName, pdfUrl, !customTemplate);
                    }
                }
            } else if (isCustomSelectable()) {
                // 无论是否为快速打印, 采取弹框打印
                Intent intent = new Intent(activity, PrintCustomModelSelectedActivity.class);
                intent.putExtra("isShare", false);
                intent.putExtra("orderType", orderType);
                intent.putExtra("remoteUsers", (Serializable) remoteUsers);
                SimpleActivityResultHelper.of(activity).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        if (Activity.RESULT_OK == requestCode && data != null) {
                            handleCustomModelResult(data);
                        }
                    }
                });
            } else {
                // Reached only after isLocalPrint is false. A fast print in this branch therefore
                // always has a thermal size, so the two cases cover every way in.
                if (isNotFastPrint()) { // 未选择快速打印
                    openPrintSettings(false); // 打印参数设置页面
                } else if (isPrinterSupported()) //  快速打印标准尺寸
                { //打印热敏pdf
                    // A thermal fast print goes to remote users when remote printing is on;
                    // otherwise it runs the fetch chain that ends in the Bluetooth device or
                    // preview screen.
                    if (remotePrint) {
                        CloudPrintTool.getInstance().sendCloudPrint(CloudPrintTool.PRINT_TYPE.PRINT_ORDER,
                                CloudPrintTool.getInstance().buildPrintOrder("cloud.pdf", remoteUsers, orderId, order.getOrderNumber(), printSize, templateId, orderType, order.getCreateBy(), printSetting, customTemplate, order
                                .getOwnBy()));

                    } else {
                        fetchAllPrintSettings();
                    }
                }
            }
        }
    }


    /**
     * 分享订单pdf
     */
    public void shareOrderPdf() {
        // Sharing builds its own title and URL and does not change the pdfUrl field used by the
        // cloud print paths.
        order.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(order.isClientSkuFlag());
        String pdfName = PrintUrlBuilder.getPdfTitle(orderType, order);
        String pdfUrl = PrintUrlBuilder.buildPrintUrl(customTemplate, orderId, orderType, printSize, pinPrint, templateId);

        if (customTemplate) {
            // A custom template without fast print on a picker type opens the picker in share
            // mode. Its result turns on fast print and calls back here, so the second pass shares
            // directly.
            if (!fastPrint && isTemplateOrderType(orderType)) {
                // 无论是否为快速打印, 采取弹框打印
                Intent intent = new Intent(activity, PrintCustomModelSelectedActivity.class);
                intent.putExtra("isShare", true);
                intent.putExtra("orderType", orderType);
                SimpleActivityResultHelper.of(activity).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        if (Activity.RESULT_OK == requestCode && data != null) {
                            handleCustomModelResult(data);
                        }
                    }
                });
            } else {
                // A fast or non-picker custom share needs a template id, or it stops with the hint
                // toast.
                if (templateId == 0) {
                    ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.print_custom_template_empty_hint));
                    return;
                }
                sendPrintJob(pdfName, pdfUrl);
            }
        } else {
            // A standard share with fast print opens the PDF in the viewer. Without fast print it
            // goes through the settings page in share mode, whose result re-enters here with fast
            // print on.
            if (fastPrint) {
                sendPrintJob(pdfName, pdfUrl);
            } else {
                openPrintSettings(true);
            }
        }
    }

    /**
     * 发送订单邮件
     */
    public void shareCustomOrder() {
        // Email counterpart of shareOrderPdf: the same picker and template-id rules, but each
        // route ends in sendEmail.
        if (customTemplate) {
            if (!fastPrint && isTemplateOrderType(orderType)) {
                // 无论是否为快速打印, 采取弹框打印
                Intent intent = new Intent(activity, PrintCustomModelSelectedActivity.class);
                intent.putExtra("isShare", true);
                intent.putExtra("orderType", orderType);
                intent.putExtra("remoteUsers", (Serializable) remoteUsers);
                SimpleActivityResultHelper.of(activity).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        if (Activity.RESULT_OK == requestCode && data != null) {
                            boolean isShare = data.getBooleanExtra("isShare", false);
                            long templateId = data.getLongExtra("excelTmplFileId", 0);
                            boolean remotePrint = data.getBooleanExtra("remotePrint", false);
                            List<RemotePrintUser> remoteUsers = (List<RemotePrintUser>) data.getSerializableExtra("remoteUsers");
                            enableFastPrint(); // 启动快速打印
                            setTemplateId(templateId);
                            setRemoteUsers(remoteUsers);
                            // Re-entering after enableFastPrint sends the second pass past the
                            // picker to the template check and sendEmail.
                            shareCustomOrder();
                        }
                    }
                });
            } else {
                if (templateId == 0) {
                    ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.print_custom_template_empty_hint));
                    return;
                }
                sendEmail();
            }
        } else {
            sendEmail();
        }
    }


    public OrderPrinter setPrintSettings(OwnerPrintVO printSetting, List<RemotePrintUser> remoteUsers)
    {
        // Keeps the order, printParam and this instance on the same settings and remote users.
        // printParam is pointed at this order even when the order is null.
        if (order != null) {
            order.setPrint(printSetting);
            order.setRemoteUsers(remoteUsers);
        }
        printParam.setOrderDetailVo(order);
        this.printSetting = printSetting;

        this.remoteUsers = remoteUsers;
        return this;
    }

    public OrderPrinter setPrintSize(String printSize)
    {
        // Updates printParam too, so the model builders and intents agree on the new size.
        this.printSize = printSize;
        printParam.setPrintSize(printSize);
        return this;
    }

    public OrderPrinter enableFastPrint()
    {
        // Used by every result handler before it re-enters a print or share method. It also skips
        // the settings page on the next printOrder call.
        this.fastPrint = true;
        return this;
    }

    public OrderPrinter setRemotePrint(boolean remotePrint)
    {
        this.remotePrint = remotePrint;
        return this;
    }

    public OrderPrinter setRemoteUsers(List<RemotePrintUser> remoteUsers)
    {
        // Updates the order's users too and re-points printParam at the order, in the same way as
        // setPrintSettings.
        if (order != null) {
            order.setRemoteUsers(remoteUsers);
        }
        printParam.setOrderDetailVo(order);
        this.remoteUsers = remoteUsers;
        return this;
    }

    public OrderPrinter setTemplateId(long templateId)
    {
        this.templateId = templateId;
        return this;
    }

    /**
     * The caller has already picked the Excel template (the tablet's picker): the custom-template
     * path is taken without asking again.
     */
    public OrderPrinter useExcelTemplate()
    {
        // Besides customTemplate, fast print is enabled, so printOrder treats the order as a local
        // custom print and shareCustomOrder goes straight to the template check.
        this.customTemplate = true;
        return enableFastPrint();
    }

    public OrderPrinter setExcelTmplFileId(long excelTmplFileId)
    {
        // The same id field as setTemplateId; buildPrintUrl and sendEmail read it.
        return setTemplateId(excelTmplFileId);
    }

    public void shareExcel()
    {
        // Emailing entry that follows the same custom-template rules as shareCustomOrder.
        shareCustomOrder();
    }

    protected void sendPrintJob(String pdfName, String pdfUrl)
    {
        // Clears any PDF held by PrintDataManager and opens the URL in the file viewer for this
        // order type. The name is passed in but not used here.
        PrintDataManager.getInstance().setPdfBean(null);
        FileViewNavigator.openImageWithName(activity, orderType, pdfUrl);
    }

    void sendEmail()
    {
        // With fast print or a chosen template, the email screen opens directly. Otherwise the
        // settings page is started with the same email extras, because the intent is replaced
        // before the extras are added.
        Intent intent = new Intent();
        if (fastPrint) {
            intent.setClass(activity, SendEmailActivity.class);
        } else {
            if (templateId == 0) {
                intent = buildPrintSettingIntent();
            } else {
                intent.setClass(activity, SendEmailActivity.class);
            }
        }
        intent.putExtra("emailData", buildEmailData());
        intent.putExtra("pdfName", PrintUrlBuilder.getPdfTitle(orderType, order));
        // The template PDF URL is used only when a template is chosen and custom printing is on;
        // every other case sends the order's HTML URL.
        if (templateId != 0 && customTemplate) {
            intent.putExtra("pdfUrl", PrintUrlBuilder.buildPdfUrl(orderId, orderType, templateId));
            intent.putExtra("templateId", templateId);
        } else {
            intent.putExtra("pdfUrl", PrintUrlBuilder.buildOrderHtmlUrl(orderId, orderType));
        }
        intent.putExtra("isCustomPrint", customTemplate);
        activity.startActivity(intent);
    }

    /**
     * 打开蓝牙设备
     */
    protected void openBluetoothDevice()
    {
        // Opens the Bluetooth device screen for this order. It reads the sales model or print
        // entity stored by the chain in PrintDataManager.
        BluetoothDeviceActivity.start(activity, true, orderType, orderId);
    }

    /**
     * 打开蓝牙打印预览
     */
    protected void openBluetoothPreview()
    {
        // Marks the A4 Bluetooth preview with the same condition as requestServerPrintEntity and
        // fetchOrderDetail: Bluetooth on and a non-thermal size.
        Intent intent = new Intent(activity, BluetoothPrintPreviewActivity.class);
        intent.putExtra("printSize", printSize);
        intent.putExtra("printId", orderId);
        intent.putExtra("printType", orderType);
        if (bluetoothPrint && !isPrinterSupported()) {
            intent.putExtra("isA4BluePrint", true);
        }

        activity.startActivity(intent);
    }

    void applyProdSpecs(OrderDetailVO orderDetailVO, ProdSpecColorEntity prodSpecColorEntity) {
        // Applies one product's spec or colour data to one order line. Merged spec printing uses
        // the spec lists and otherwise the colour lists. All-code printing copies a whole list;
        // effective printing keeps only the entry that matches the line's own spec or colour name.
        orderDetailVO.setProdLabelIdList(prodSpecColorEntity.prodLabelIdList);

        List<ProdSpecColorItemBean> prodSpecVOList;
        List<ProdSpecColorItemBean> prodSpecTmplVOList;
        // 多属性类型（是否合并还是拆分）
        if (printParam.getOrderDetailVo().getPrint().isPrintMergeSpecFlag()) {
            prodSpecVOList = prodSpecColorEntity.prodSpecVOList;
            prodSpecTmplVOList = prodSpecColorEntity.prodSpecTmplVOList;
        } else {
            prodSpecVOList = prodSpecColorEntity.prodColorVOList;
            prodSpecTmplVOList = prodSpecColorEntity.prodColorTmplVOList;
        }
        // 多属性中单个还是多个
        if (printParam.getOrderDetailVo().getPrint().isPrintAllCodeFlag()) {
            // 多个标签，分配属性
            if (ParseUtils.isEmptyList(prodSpecColorEntity.prodLabelIdList) || prodSpecColorEntity.prodLabelIdList.size() > 1) {
                // With no labels or more than one label, the product's concrete list is preferred
                // and the template list is the fallback. A copy failure is only logged, and the
                // line keeps its previous list.
                try {
                    if (!ParseUtils.isEmptyList(prodSpecVOList)) {
                        orderDetailVO.setPrintSpecVOList(SerializeUtils.copyList(prodSpecVOList));
                    } else {
                        orderDetailVO.setPrintSpecVOList(SerializeUtils.copyList(prodSpecTmplVOList));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // With exactly one label, the template list is preferred and the concrete list is
                // the fallback.
                try {
                    if (!ParseUtils.isEmptyList(prodSpecTmplVOList)) {
                        orderDetailVO.setPrintSpecVOList(SerializeUtils.copyList(prodSpecTmplVOList));
                    } else {
                        orderDetailVO.setPrintSpecVOList(SerializeUtils.copyList(prodSpecVOList));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } else if (printParam.getOrderDetailVo().getPrint().isPrintEffectiveFlag()) {
            // Effective printing builds a list of at most one entry, so a line that matches no
            // name ends with an empty list instead of keeping old data.
            List<ProdSpecColorItemBean> prodSpecVOSingle = new ArrayList<>();
            if (!ParseUtils.isEmptyList(prodSpecColorEntity.prodLabelIdList) && prodSpecColorEntity.prodLabelIdList.size() <= 1) {
                if (ParseUtils.isEmptyList(prodSpecTmplVOList)) {
                    prodSpecTmplVOList = prodSpecVOList;
                }
            } else if (!ParseUtils.isEmptyList(prodSpecVOList)) {
                // 多个标签，分配属性
                int seq = 1;
                // The concrete list is numbered 1, 2, 3 and so on in its current order; for
                // example, three items get 1, 2 and 3. The items belong to the shared entity, so
                // lines with the same product renumber them to the same values.
                for (ProdSpecColorItemBean prodSpecVO : prodSpecVOList) {
                    prodSpecVO.seq = seq;
                    seq += 1;
                }
                prodSpecTmplVOList = prodSpecVOList;
            }

            // With no template list available, the line is left untouched, not even set to an
            // empty list.
            if (prodSpecTmplVOList == null) {
                return;
            }
            // 获取选中项目
            for (ProdSpecColorItemBean itemBean : prodSpecTmplVOList) {
                // Matching is by exact name against the line's spec name (merged spec) or colour
                // name. The first match is copied and the search stops.
                boolean selectedFlag = false;
                if (printParam.getOrderDetailVo().getPrint().isPrintMergeSpecFlag()) {
                    if (itemBean.name.equals(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getSpecName())) {
                        selectedFlag = true;
                    }
                } else {
                    if (itemBean.name.equals(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorName())) {
                        selectedFlag = true;
                    }
                }
                if (selectedFlag) {
                    prodSpecVOSingle.add(SerializeUtils.copyBySerialization(itemBean));
                    break;
                }
            }
            orderDetailVO.setPrintSpecVOList(prodSpecVOSingle);
        }
    }

    void attachSpecColorList(List<OrderDetailVO> orderDetailVOList, List<ProdSpecColorEntity> list) {
        // Each line takes the first entity with its product id. The line's own name is appended to
        // each of that entity's four lists that is not null, so the later all-code copy includes
        // the value on the order.
        List<ProdSpecColorItemBean> prodSpecVOList;
        List<ProdSpecColorItemBean> prodSpecTmplVOList;
        prodSpecVOList = null;
        prodSpecTmplVOList = null;
        for (OrderDetailVO orderDetailVO : orderDetailVOList) {
            for (ProdSpecColorEntity prodSpecColorEntity : list) {
                // Which name is appended, spec or colour, depends only on the merged spec flag
                // inside appendSpecItem, not on which of the four lists is being extended.
                if (orderDetailVO.getProdId() == prodSpecColorEntity.prodId.longValue()) {
                    if (prodSpecColorEntity.prodSpecVOList != null) {
                        prodSpecVOList = prodSpecColorEntity.prodSpecVOList;
                        appendSpecItem(orderDetailVO, prodSpecVOList);
                    }
                    if (prodSpecColorEntity.prodSpecTmplVOList != null) {
                        prodSpecTmplVOList = prodSpecColorEntity.prodSpecTmplVOList;
                        appendSpecItem(orderDetailVO, prodSpecTmplVOList);
                    }
                    if (prodSpecColorEntity.prodColorVOList != null) {
                        prodSpecVOList = prodSpecColorEntity.prodColorVOList;
                        appendSpecItem(orderDetailVO, prodSpecVOList);
                    }
                    if (prodSpecColorEntity.prodColorTmplVOList != null) {
                        prodSpecTmplVOList = prodSpecColorEntity.prodColorTmplVOList;
                        appendSpecItem(orderDetailVO, prodSpecTmplVOList);
                    }
                    break;
                }
            }
        }
    }


    void appendSpecItem(OrderDetailVO orderDetailVO, List<ProdSpecColorItemBean> prodSpecVOList) {
        // Appends the line's spec name (merged spec) or colour name to the list when it is not
        // already there. For example, [Red, Blue] with a line colour of Green becomes [Red, Blue,
        // Green], while Red leaves it unchanged.
        boolean haveSame = false;
        boolean openSpecFlag = printParam.getOrderDetailVo().getPrint().isPrintMergeSpecFlag();
        for (ProdSpecColorItemBean prodSpecColorItemBean : prodSpecVOList) {
            if (openSpecFlag) {
                if (!TextUtils.isEmpty(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getSpecName())) {
                    if (orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getSpecName().equals(prodSpecColorItemBean.name)) {
                        haveSame = true;
                        break;
                    }
                }
            } else {
                if (!TextUtils.isEmpty(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorName())) {
                    if (orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorName().equals(prodSpecColorItemBean.name)) {
                        haveSame = true;
                        break;
                    }
                }
            }
        }
        // An empty or missing name is never appended, so lines without the attribute add nothing.
        if (!haveSame) {
            ProdSpecColorItemBean prodSpecColorItemBean = new ProdSpecColorItemBean();
            if (openSpecFlag) {
                prodSpecColorItemBean.name = orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getSpecName();
            } else {
                prodSpecColorItemBean.name = orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorName();
            }
            if (!TextUtils.isEmpty(prodSpecColorItemBean.name)) {
                // The list is rebuilt and then refilled in place instead of replaced, so the
                // entity holding the list sees the new entry.
                List<ProdSpecColorItemBean> prodSpecColorItemBeans = new ArrayList<>();
                prodSpecColorItemBeans.addAll(prodSpecVOList);
                prodSpecColorItemBeans.add(prodSpecColorItemBean);
                prodSpecVOList.clear();
                prodSpecVOList.addAll(prodSpecColorItemBeans);
            }
        }
    }

    void requestServerPrintEntity() {
        // Builds the local sales model, then asks the server for the width-specific print data.
        // The two are combined into the PrintEntity that the A4 Bluetooth device and preview
        // screens read.
        final SalesPrintModel model = BillPrintBuilder.create(printParam).buildSalesModel();
        model.setDeliveryDate(order.getDelyDate());
        model.setContractAmt(order.getContractAmt().toString());
        model.setStuffName(order.getOwnByName());
        model.setBlueA4Print(bluetoothPrint && !isPrinterSupported());
        model.setOwnByContract(printParam.getOrderProductFlags().isContractAmt());
        // The request identifies the order only by id and type.
        PrintAppVoParam param = new PrintAppVoParam();
        param.id = orderId;
        param.orderType = orderType;

        HttpTask request = new HttpTask<>();
        request.withUrl("/print/owner/width/appvo/get")
                .withBody(param)
                .withResponseType(new TypeToken<HttpResult<PrintServerResponse>>() {
                }.getType())
                .withTag("requestServerPrintEntity");
        HttpContainerFactory.getActivityContainer(activity, true)
                .addTask(request)
                .start(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        if (result.getData() != null) {
                            PrintServerResponse appVoResp = (PrintServerResponse) result.getData();
                            // A response without app data shows a server error and stops before
                            // any screen opens.
                            if (appVoResp == null || appVoResp.appVo == null) {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.print_server_error));
                                return true;
                            }
                            PrintEntity printEntity = PrintEntityBuilder.getInstance().build(activity, 1, model, appVoResp);
                            printEntity.printSize = printSize;
                            OwnerPrintParamVO printParamVO = PrintUrlBuilder.getPrintParam(orderType);
                            if (printParamVO != null) {
                                printEntity.pagingFooterFlag = printParamVO.isPagingFooterFlag();
                                printEntity.pagingHeaderFlag = printParamVO.isPagingHeaderFlag();
                                if (model.getOwnerPrintVO().isPrintTermFlag() && !TextUtils.isEmpty(printParamVO.getPrintTermConternt())) {
                                    printEntity.printTermConternt = printParamVO.getPrintTermConternt();
                                }

                            }
                            LogUtils.logInfo(">>> PrintServerResp 组装完毕");
                            PrintDataManager.getInstance().setPrintEntity(printEntity);
                        }
                        // Once data is present, the device or preview screen opens with the stored
                        // entity, as in loadSalesPrintModel; a null data payload skips building
                        // but still opens it.
                        if (heatPreview) {
                            openBluetoothDevice();
                        } else {
                            openBluetoothPreview();
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo info) {
                    }
                });


    }

}
