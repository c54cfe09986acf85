/*
 * Runs batch printing for a list of pad orders. loadConfig reads the print parameters for the
 * current order type, and print() picks a route from them. A route builds a PDF URL and sends it
 * to a cloud printer, sends a remote cloud print order, downloads the PDF to open it locally, or
 * opens a template or settings screen with startActivityForResult. The public result handlers read
 * the extras those screens return and carry the same routes on. Fields such as printUrl,
 * printSize, fastPrint and templateId are shared state between these steps, and withOrderType has
 * to run before print() to move off the default "sales" configuration.
 */
package com.dorbelia.pad.util.print;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorbelia.mobile.activity.print.BluetoothPrintPreviewActivity;
import com.dorbelia.mobile.activity.print.PrintCustomModelSelectedActivity;
import com.dorbelia.mobile.activity.print.PrintDetailSettingActivity;
import com.dorbelia.mobile.bean.me.CloudPrinterInfoVO;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.utility.PdfOpener;
import com.dorbelia.mobile.utility.print.CloudPrintHelper;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.utility.print.CloudPrintTool;
import com.dorbelia.mobile.utility.print.PrintUrlBuilder;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.sales.bean.PadOrderListVO;
import com.dorbelia.pad.util.print.ui.PadChooseCloudPrinterActivity;
import com.dorbelia.pad.util.print.ui.PadPdfPreviewActivity;
import com.zalvania.base.common.bean.crm.owner.CloudPrintOrderVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintParamVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.RemotePrintUser;
import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.util.FileDownloader;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class BatchPrintHelper {
    /**
     * Package-private so that PrinterInfoCallback and PrinterSelectResultListener can reach the
     * activity through their owner reference.
     */
    FragmentActivity activity;
    private OwnerPrintParamVO printParam;
    /**
     * Cached print URL. print() clears it, getPrintUrl returns it while it is non-empty, and
     * handlePrintResult and handleRemotePrintResult replace it.
     */
    private String printUrl;
    /**
     * Loaded from the configured print settings. print() overwrites it with "CUSTOM" for custom
     * templates, and printWithTemplate and handlePrintResult overwrite it with their size.
     * openPrinterChooser reads it later, so it must hold the intended size before the chooser
     * opens.
     */
    private String printSize;
    /**
     * Selects which print parameters, template id and preference cache entry are used. It also
     * travels as an extra to the template and settings screens.
     */
    private String orderType = "sales";
    private boolean customTmpl;
    private boolean remotePrint;
    private List<RemotePrintUser> remoteUsers;
    private Long templateId;
    private List<PadOrderListVO> orders;
    /**
     * Starts as the configured fast-print flag. Both result handlers force it to true, so their
     * later call to printWithTemplate always takes the PDF branch.
     */
    private boolean fastPrint;
    private boolean pinFlag;
    /**
     * Size handed to printWithTemplate by handleRemotePrintResult, which gets no size back from
     * the template screen.
     */
    private String defaultSize = "CUSTOM";
    /**
     * Read only in loadConfig, so it reflects cloud-print availability at construction or at the
     * last withOrderType call.
     */
    private boolean cloudEnabled;
    /**
     * When true, the PDF branch prints straight away and the template and settings screens receive
     * printer and authorization extras. When false, a preview or plain screen is shown instead.
     */
    private boolean heatPreview;

    private BatchPrintHelper(FragmentActivity activity) {
        this.activity = activity;
        loadConfig();
    }

    /**
     * Overwrites every configuration field, including fastPrint, printSize and templateId, so
     * calling it again discards values that the result handlers set.
     */
    private void loadConfig() {
        printParam = PrintUrlBuilder.getPrintParam(orderType);
        customTmpl = printParam.isCustomExcelTmplFlag();
        remotePrint = printParam.isRemotePrintFlag();
        templateId = PrintUrlBuilder.getCommonUsedTemplateId(orderType);

        remoteUsers = printParam.getRemoteUsers();
        pinFlag = printParam.isPinFlag();
        heatPreview = printParam.isHeatPreviewFlag();
        cloudEnabled = CloudPrintHelper.isCloudPrintEnabled(activity);
        printSize = printParam.getOwnerPrintVO().getPrintSize();
        fastPrint = printParam.isFastPrintFlag();
    }

    /**
     * isBluetoothMode returns false, so the second operand reduces to the fast-print flag. The
     * result therefore follows that flag: custom=true with fast=false gives false, and
     * custom=false with fast=true gives true.
     */
    private boolean useFastPrint() {
        return (printParam.isCustomExcelTmplFlag() && printParam.isFastPrintFlag()) || (printParam.isFastPrintFlag() && !isBluetoothMode());
    }

    private boolean isCustomTemplate() {
        return printParam.isCustomExcelTmplFlag();
    }

    private boolean isNormalPrint() {
        return !printParam.isFastPrintFlag();
    }

    /**
     * Returns false, so downloadAndPrint opens the downloaded file with PdfOpener.
     */
    private boolean isBluetoothMode() {
        return false;
    }

    private void printWithCloudPrinter(CloudPrinterInfoVO.PrinterInfo printerInfo, String url, String size) {
        CloudPrintTool cpTool = CloudPrintTool.getInstance();
        cpTool.printUrlToPrinter(activity, printerInfo.getId(), url, size);
    }

    private void openPrinterChooserForUrl(String url) {
        openPrinterChooser(url);
    }

    /**
     * Handles four cases. With a single printer and either silent mode or stored authorization,
     * the model is checked and the job is printed to the first list entry. With a single printer
     * and neither, ConfirmPrintDialog appears first and the model check runs inside its callback.
     * Without a single printer, the chooser opens, behind the same dialog when the print is
     * neither silent nor authorized.
     */
    private void dispatchCloudPrint(boolean silentPrint, String printSize, String url, CloudPrinterInfoVO vo) {
        boolean hasPrinter = CloudPrintHelper.hasSinglePrinter(vo);
        if (hasPrinter) {
            CloudPrinterInfoVO.PrinterInfo printerInfo = vo.getList().get(0);
            if (silentPrint) {

                // 自动处理，默认第一台打印机
                if (!com.dorbelia.mobile.module.user.setting.print.support.PrinterSupport
                        .isSupported(printSize, printerInfo.getBrand(), printerInfo.getModel())) {
                    // 型号不支持
                    showNotSupportDialog(com.dorbelia.mobile.module.user.setting.print.support.PrinterSupport
                            .getUnsupportedMessage(activity, printSize, printerInfo));
                } else {

                    CloudPrintTool.getInstance().printUrlToPrinter(activity, printerInfo.getId(), url, printSize);
                }
            } else {
                // 运营助手授权标记
                if (CloudPrintHelper.isCloudPrintAuthorized()) {
                    if (!com.dorbelia.mobile.module.user.setting.print.support.PrinterSupport
                            .isSupported(printSize, printerInfo.getBrand(), printerInfo.getModel())) {
                        // 型号不支持
                        showNotSupportDialog(com.dorbelia.mobile.module.user.setting.print.support.PrinterSupport
                                .getUnsupportedMessage(activity, printSize, printerInfo));
                    } else {
                        CloudPrintTool.getInstance().printUrlToPrinter(activity, printerInfo.getId(), url, printSize);
                    }
                } else {
                    // The model support check is delayed until the user confirms, so an
                    // unsupported printer is reported only after authorization.
                    ConfirmPrintDialog.of(activity, () -> {
                        if (!com.dorbelia.mobile.module.user.setting.print.support.PrinterSupport
                                .isSupported(printSize, printerInfo.getBrand(), printerInfo.getModel())) {
                            // 型号不支持
                            showNotSupportDialog(com.dorbelia.mobile.module.user.setting.print.support.PrinterSupport
                                    .getUnsupportedMessage(activity, printSize, printerInfo));
                        } else {
                            printWithCloudPrinter(printerInfo, url, printSize);
                        }
                    }).show();
                }
            }
        } else {
            // When there is no single printer to default to, the user must pick one on
            // PadChooseCloudPrinterActivity. Its result is read by printToDevices.
            if (silentPrint) {
                // 调起打印机选择
                openPrinterChooserForUrl(url);
            } else {
                // 运营助手授权标记
                if (CloudPrintHelper.isCloudPrintAuthorized()) {
                    openPrinterChooserForUrl(url);
                } else {
                    ConfirmPrintDialog.of(activity, () -> openPrinterChooserForUrl(url)).show();
                }
            }
        }
    }

    /**
     * The printer list is observed with the activity's lifecycle, and every value delivered while
     * the activity is active calls dispatchCloudPrint again.
     */
    private void printCloudPdf(String url, String printSize, boolean silentPrint) {
        CloudPrintTool cpTool = CloudPrintTool.getInstance();
        cpTool.getPrinterInfoList()
                .observe(activity, vo -> dispatchCloudPrint(silentPrint, printSize, url, vo));
    }

    /**
     * Only the PDF URL, the cloud flag and the size go on the intent here. PrinterInfoCallback
     * adds the printer extras and launches the preview once the printer list arrives.
     */
    private void previewCloudPdf(String pdfUrl, String size) {
        Intent mIntent = new Intent(activity, PadPdfPreviewActivity.class);
        mIntent.putExtra("cloudPdfUrl", pdfUrl);
        mIntent.putExtra("cloudPrint", true);
        mIntent.putExtra("printSize", size);
        CloudPrintTool.getInstance()
                .getPrinterInfoList()
                .observe(activity, new PrinterInfoCallback(this, mIntent, size, pdfUrl));
    }

    /**
     * Takes one of three branches. With fastPrint, the PDF URL is printed directly (heatPreview)
     * or previewed. With a custom template, the template screen opens under request code 10040.
     * Otherwise the settings screen opens under 10041. printSize is stored first because
     * openPrinterChooser reads the field rather than a parameter.
     */
    private void printWithTemplate(String url, String printSize, boolean silentPrint) {
        this.printSize = printSize;
        if (fastPrint) {
            if (heatPreview) {
                printCloudPdf(url, printSize, silentPrint);
            } else {
                previewCloudPdf(url, printSize);
            }
        } else if (isCustomTemplate()) {
            if (heatPreview) {
                CloudPrintTool cpTool = CloudPrintTool.getInstance();
                // Waits for the printer list so the template screen can receive the authorization
                // flag and, when one printer exists, its unsupported-model notice.
                cpTool.getPrinterInfoList().observe(activity, vo -> {
                    boolean hasPrinter = CloudPrintHelper.hasSinglePrinter(vo);
                    Intent intent = new Intent(activity, PrintCustomModelSelectedActivity.class);
                    intent.putExtra("isShare", false);
                    intent.putExtra("orderType", orderType);
                    intent.putExtra("remoteUsers", (Serializable) remoteUsers);
                    intent.putExtra("showAuthorize", !CloudPrintHelper.isCloudPrintAuthorized());
                    if (hasPrinter) {
                        boolean support = com.dorbelia.mobile.module.user.setting.print.support.PrinterSupport
                                .isSupported(printSize, vo.getList().get(0).getBrand(),
                                        vo.getList().get(0).getModel());
                        if (!support) {
                            // 型号不支持
                            intent.putExtra("showNotSupportDialog", true);
                            intent.putExtra("notSupportRemind",
                                    com.dorbelia.mobile.module.user.setting.print.support.PrinterSupport
                                            .getUnsupportedMessage(activity, printSize, vo.getList().get(0)));
                        }
                    }
                    activity.startActivityForResult(intent, 10040);
                });
            } else {
                Intent intent = new Intent(activity, PrintCustomModelSelectedActivity.class);
                intent.putExtra("isShare", false);
                intent.putExtra("orderType", orderType);
                intent.putExtra("remoteUsers", (Serializable) remoteUsers);
                activity.startActivityForResult(intent, 10040);
            }
        } else {
            if (heatPreview) {
                // 运营助手设置
                CloudPrintTool cpTool = CloudPrintTool.getInstance();
                cpTool.getPrinterInfoList().observe(activity, vo -> {
                    // Uses the orders field that print() stored, not a parameter. A call that
                    // comes from a result handler therefore builds from the orders of the last
                    // print() call.
                    Intent mainIntent = buildSettingIntent(orders);
                    boolean hasSinglePrinter = CloudPrintHelper.hasSinglePrinter(vo);
                    // 运营助手授权标记
                    mainIntent.putExtra("showAuthorize", !CloudPrintHelper.isCloudPrintAuthorized());
                    // 打印机信息
                    if (hasSinglePrinter) {
                        mainIntent.putExtra("printerInfo", vo.getList().get(0));
                    }
                    activity.startActivityForResult(mainIntent, 10041);
                });
                
            } else {
                Intent mainIntent = buildSettingIntent(orders);
                activity.startActivityForResult(mainIntent, 10041);
            }
        }
    }

    /**
     * Package-private and final because PrinterSelectResultListener calls it. It sends the current
     * printSize field together with the given URL and starts the chooser under request code 10045.
     */
    final void openPrinterChooser(String pdfUrl) {
        Intent intent = new Intent(activity, PadChooseCloudPrinterActivity.class);
        intent.putExtra("printSize", printSize);
        intent.putExtra("pdfUrl", pdfUrl);
        activity.startActivityForResult(intent, 10045);
    }

    private void showNotSupportDialog(String notSupportRemind) {
        // The dialog has a single button whose click listener does nothing.
        MessageDialogFactory.newAlertResButtonSingleDialog(activity, v -> {}, notSupportRemind, true, R.string.i_know).show();
    }

    private void openBluetoothPreview(String fileName) {
        Intent intent = new Intent();
        intent.setClass(activity, BluetoothPrintPreviewActivity.class);
        intent.putExtra("displayLocalFilePdfName", fileName);
        intent.putExtra("isPinBT", pinFlag);
        activity.startActivity(intent);
    }

    /**
     * Base64.DEFAULT inserts line breaks into the encoded settings, so every "\n" is removed to
     * keep the URL on one line. A null input returns an empty string.
     */
    private String stripNewlines(String str) {
        return str != null ? Pattern.compile("\n").matcher(str).replaceAll("") : "";
    }

    /**
     * The key joins the stored user id, a fixed infix and the type, for example userId "42" and
     * type "sales" give "42_pad_cache_batch_print_sales". PrefUtils.putString takes the value
     * before the key here. A null value overwrites the entry instead of serialising.
     */
    public static void cachePrintSettings(Context context, String type, OwnerPrintVO value) {
        String storedString = PrefUtils.getStoredString(context, "userId");
        String key = storedString + "_pad_cache_batch_print_" + type;
        if (value == null) {
            PrefUtils.putString(context, "", key);
        } else {
            String println = GsonUtils.toJson2(value);
            PrefUtils.putString(context, println, key);
        }
    }

    /**
     * Clears the cache entries for both order types this helper handles, for the current user id
     * only.
     */
    public static void clearPrintCache(Context context) {
        cachePrintSettings(context, "sales", null);
        cachePrintSettings(context, "purchase", null);
    }

    /**
     * Collects ids, comma-joined order numbers, creator names and owner names from the orders,
     * skipping null entries. It then builds one batch order under the fixed file name "cloud.pdf"
     * and sends it as PRINT_ORDER.
     */
    private void sendCloudPrintOrder(List<PadOrderListVO> orders, List<RemotePrintUser> remoteUsers,
            long templateLongId, OwnerPrintVO ownerPrintVO, boolean remotePrintFlag) {
        List<Long> orderIds = getOrderIds(orders);
        String orderNos = joinOrderNumbers(orders);
        List<String> creatorNames = getCreatorNames(orders);
        List<String> ownerNames = getOwnerNames(orders);
        CloudPrintOrderVO orderVO = CloudPrintTool.getInstance()
                .buildBatchPrintOrder("cloud.pdf", remoteUsers, orderIds, orderNos,
                        templateLongId, orderType, creatorNames, ownerPrintVO, customTmpl, ownerNames);
        CloudPrintTool.getInstance().sendCloudPrint(CloudPrintTool.PRINT_TYPE.PRINT_ORDER, orderVO);
    }

    /**
     * Uses the configured print settings when no settings screen has supplied its own.
     */
    private void sendCloudPrintOrderDefault(List<PadOrderListVO> orders, List<RemotePrintUser> remoteUsers,
            long templateLongId, boolean remotePrintFlag) {
        sendCloudPrintOrder(orders, remoteUsers, templateLongId, printParam.getOwnerPrintVO(), remotePrintFlag);
    }

    /**
     * A toast appears before the download starts. An empty local path from the downloader shows an
     * error toast, and a valid path opens the file.
     */
    private void downloadAndPrint(String fileName, String printUrl, boolean autoPop) {
        ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.tv_downloading));
        FileDownloader.newInstance()
                .setResultListener(new FileDownloader.ResultListener() {
                    @Override
                    public void onResult(String localPath) {
                        if (TextUtils.isEmpty(localPath)) {
                            ToastUtils.showShortToast(activity,
                                    activity.getResources().getString(R.string.print_downloading_error));
                        } else {
                            if (isBluetoothMode()) {
                                openBluetoothPreview(localPath);
                            } else {
                                PdfOpener.openPdfFile(activity, localPath);
                            }
                        }
                    }
                })
                .download(fileName, printUrl, autoPop);
    }

    /**
     * One timestamp serves as both the local file name and a URL parameter, so the download and
     * the request match. charTime is passed where buildBatchPdfUrl takes the template value.
     */
    private void printOrderPdf(List<PadOrderListVO> orders, long charTime) {
        long t = System.currentTimeMillis();
        String fileName = String.valueOf(t);
        String orderIds = joinOrderIds(orders);
        String orderType = this.orderType;
        String supplier = "";
        String printParamStr = GsonUtils.toJson2(printParam.getOwnerPrintVO());
        String batchPrintJson = Base64.encodeToString(printParamStr.getBytes(), Base64.DEFAULT);

        String url = PrintUrlBuilder
                .buildBatchPdfUrl(customTmpl, orderIds, orderType, supplier, pinFlag, charTime, t, batchPrintJson);
        url = stripNewlines(url);

        // The autoPop flag is the inverse of customTmpl: true for standard templates and false for
        // custom ones.
        downloadAndPrint(fileName, url, customTmpl ? false : true);
    }

    /**
     * Reads the same per-user, per-type key that cachePrintSettings writes. Any exception thrown
     * while reading or parsing is swallowed and the method returns null, so buildSettingIntent
     * falls back to the configured settings.
     */
    public static OwnerPrintVO loadCachedPrintSettings(Context context, String type) {
        String storedString = PrefUtils.getStoredString(context, "userId");
        String key = storedString + "_pad_cache_batch_print_" + type;
        try {
            String json = PrefUtils.getStoredString(context, key);
            OwnerPrintVO value = GsonUtils.fromJson2(json, OwnerPrintVO.class);
            return value;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Null entries are skipped, so the result can be shorter than the input. The list is not
     * index-aligned with orders when nulls are present.
     */
    private List<String> getCreatorNames(List<PadOrderListVO> orders) {
        if (ParseUtils.isEmptyList(orders)) {
            return new ArrayList<>();
        }
        List<String> createByNames = new ArrayList<>();
        for (PadOrderListVO order : orders) {
            if (order == null) {
                continue;
            }
            createByNames.add(order.getCreateByName());
        }
        return createByNames;
    }

    /**
     * The constructor loads the "sales" configuration right away. Chain withOrderType to switch,
     * for example create(activity).withOrderType("purchase").
     */
    public static BatchPrintHelper create(FragmentActivity activity) {
        return new BatchPrintHelper(activity);
    }

    /**
     * Encodes the chosen settings as Base64 JSON and joins the order ids with commas, so ids 5 and
     * 7 give "&orderId=5,7". The parameters are appended to the printHtml2.jsp path on
     * ServerUrls.getBaseUrl2(), and the stored user token is added as access_token.
     */
    private String buildPrintUrl(List<PadOrderListVO> orders, OwnerPrintVO result) {
        String printParamStr = GsonUtils.toJson2(result);
        String batchPrintJson = Base64.encodeToString(printParamStr.getBytes(), Base64.DEFAULT);
        String accessToken = PrefUtils.getStoredString(activity, "SP_USER_TOKEN");

        String suffix = "page/print/printHtml2.jsp?reportName=OrderPrintBatch&printType=pdf"
                + "&orderType=" + orderType
                + "&batchPrintJson=" + batchPrintJson
                + "&orderId=" + joinOrderIds(orders);
        String urlWithoutToken = ServerUrls.getBaseUrl2() + suffix;
        String url = urlWithoutToken + "&access_token=" + accessToken;
        // Logs the URL before access_token is appended.
        Log.e("print.debug", "url:" + urlWithoutToken);
        return stripNewlines(url);
    }

    /**
     * A comma is added only before entries after the first written one, so the orders A1, a null
     * entry and B2 give "A1,B2".
     */
    private String joinOrderNumbers(List<PadOrderListVO> orders) {
        if (ParseUtils.isEmptyList(orders)) {
            return "";
        }
        StringBuffer orderNos = new StringBuffer();
        for (PadOrderListVO order : orders) {
            if (order == null) {
                continue;
            }
            orderNos.append(
                    orderNos.length() == 0 ? order.getOrderNumber() : ("," + order.getOrderNumber()));
        }
        return orderNos.toString();
    }

    private List<String> getOwnerNames(List<PadOrderListVO> orders) {
        if (ParseUtils.isEmptyList(orders)) {
            return new ArrayList<>();
        }
        List<String> ownerNames = new ArrayList<>();
        for (PadOrderListVO order : orders) {
            if (order == null) {
                continue;
            }
            ownerNames.add(order.getOwnBy());
        }
        return ownerNames;
    }

    /**
     * Each order is read as BaseVO for its id, with null entries skipped and commas only between
     * values. Ids 12 and 30 give "12,30".
     */
    private String joinOrderIds(List<PadOrderListVO> orders) {
        if (ParseUtils.isEmptyList(orders)) {
            return "";
        }
        StringBuffer orderIds = new StringBuffer();
        for (BaseVO order : orders) {
            if (order == null) {
                continue;
            }
            orderIds.append(
                    orderIds.length() == 0 ? order.getId() : ("," + order.getId()));
        }
        return orderIds.toString();
    }

    /**
     * Same filtering as joinOrderIds, but it keeps the ids as a list for the cloud print order.
     */
    private List<Long> getOrderIds(List<PadOrderListVO> orders) {
        if (ParseUtils.isEmptyList(orders)) {
            return new ArrayList<>();
        }
        List<Long> orderIds = new ArrayList<>();
        for (BaseVO order : orders) {
            if (order == null) {
                continue;
            }
            orderIds.add(order.getId());
        }
        return orderIds;
    }


    /**
     * data must not be null because it is read without a check. The template file id replaces
     * templateId, and fastPrint is forced to true. With cloud printing the rebuilt URL goes to
     * printWithTemplate with the "CUSTOM" size and ignoreAuth as the silent flag. Otherwise a
     * remote cloud order is sent or the PDF is downloaded.
     */
    public void handleRemotePrintResult(Intent data, List<PadOrderListVO> orders) {
        long charTime = data.getLongExtra("excelTmplFileId", 0);
        boolean finalRemotePrintFlag = data.getBooleanExtra("remotePrint", false);
        List<RemotePrintUser> finalRemoteUsers = (List<RemotePrintUser>) data.getSerializableExtra("remoteUsers");
        fastPrint = true;
        // Set before getPrintUrl so a freshly built URL carries this template. The cached
        // printUrl is cleared first so a new one is built.
        templateId = charTime;
        printUrl = null;
        printUrl = getPrintUrl(orders);
        if (cloudEnabled) {
            boolean silentPrint = data.getBooleanExtra("ignoreAuth", false);
            // fastPrint was just set to true, so printWithTemplate prints or previews this URL
            // rather than opening another screen.
            printWithTemplate(printUrl, defaultSize, silentPrint);
            return;
        }
        if (finalRemotePrintFlag) {
            sendCloudPrintOrderDefault(orders, finalRemoteUsers, charTime, finalRemotePrintFlag);
        } else {
            printOrderPdf(orders, charTime);
        }
    }

    /**
     * Accepts null data, which skips extras and caching and falls through to the non-remote batch
     * print with the configured settings. Non-null data caches the returned settings, rebuilds the
     * URL and size from them when present, and continues through the cloud, remote or batch path.
     */
    public void handlePrintResult(Intent data, List<PadOrderListVO> orders) {
        OwnerPrintVO vo = null;
        long charTime = 0;
        List<RemotePrintUser> finalRemoteUsers = new ArrayList<>();
        boolean finalRemotePrintFlag = false;
        if (data != null) {
            vo = (OwnerPrintVO) data.getSerializableExtra("ownerPrintVO");
            finalRemotePrintFlag = data.getBooleanExtra("remotePrint", false);
            finalRemoteUsers = (List<RemotePrintUser>) data.getSerializableExtra("remoteUsers");
            charTime = data.getLongExtra("excelTmplFileId", 0);
            fastPrint = true;
            // Caching comes first so the next buildSettingIntent starts from these settings. A
            // null vo clears the cached entry.
            cachePrintSettings(activity, orderType, vo);
            if (vo != null) {
                printUrl = buildPrintUrl(orders, vo);
                printSize = vo.getPrintSize();
            }
            if (cloudEnabled) {
                boolean silentPrint = data.getBooleanExtra("ignoreAuth", false);
                // When vo is null, printUrl and printSize keep their previous values.
                printWithTemplate(printUrl, printSize, silentPrint);
                return;
            }
        }
        if (finalRemotePrintFlag) {
            if (vo != null) {
                sendCloudPrintOrder(orders, finalRemoteUsers, charTime, vo, finalRemotePrintFlag);
            } else {
                sendCloudPrintOrderDefault(orders, finalRemoteUsers, charTime, finalRemotePrintFlag);
            }
        } else {
            // Falls back to the configured settings when the screen returned none. Either set is
            // Base64-encoded for printBatchOrders.
            String str = GsonUtils.toJson2(vo == null ? printParam.getOwnerPrintVO() : vo);
            String batchPrintJson = Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
            CloudPrintHelper2.printBatchOrders("", "OrderPrintBatch", joinOrderIds(orders), "pdfName", batchPrintJson, orderType, activity);
        }
    }

    /**
     * The entry point. It stores the orders for later screens and clears the cached URL so a fresh
     * one is built. With cloud printing, custom templates are forced to the "CUSTOM" size and need
     * a non-zero templateId. Without it, the fast-print, custom-template or normal route is
     * chosen, and each can stop early with a toast.
     */
    public void print(Fragment fragment, List<PadOrderListVO> orders) {
        this.orders = orders;
        this.printUrl = null;
        if (cloudEnabled) {
            if (customTmpl) {
                this.printSize = "CUSTOM";
            }
            if (customTmpl && templateId == 0) {
                ToastUtils.showShortToast(activity, activity.getString(R.string.printno_check));
                return;
            }
            printWithTemplate(getPrintUrl(orders), printSize, false);
        } else {
            if (useFastPrint()) {
                // 模板校验
                if (customTmpl && templateId == 0) {
                    ToastUtils.showShortToast(activity, activity.getString(R.string.printno_check));
                    return;
                }
                // 远程打印
                if (remotePrint) {
                    sendCloudPrintOrderDefault(orders, remoteUsers, templateId, remotePrint);
                    return;
                }

                // 权限校验
                if (androidx.core.content.ContextCompat
                        .checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    ToastUtils.showOrUpdateToast(activity, activity.getResources().getString(R.string.no_permission_storage));
                    return;
                }
                printOrderPdf(orders, templateId);
            } else if (isCustomTemplate()) {
                Intent mIntentSetPrinterTemplate = new Intent(activity, PrintCustomModelSelectedActivity.class);
                mIntentSetPrinterTemplate.putExtra("isShare", false);
                mIntentSetPrinterTemplate.putExtra("orderType", orderType);
                mIntentSetPrinterTemplate.putExtra("remoteUsers",
                        (Serializable) remoteUsers);
                // Starting from the fragment sends the result to the fragment's onActivityResult
                // instead of the activity's.
                if (fragment != null) {
                    fragment.startActivityForResult(mIntentSetPrinterTemplate, 10040);
                } else {
                    activity.startActivityForResult(mIntentSetPrinterTemplate, 10040);
                }
            } else if (isNormalPrint()) {
                if (fragment != null) {
                    fragment.startActivityForResult(buildSettingIntent(orders), 10041);
                } else {
                    activity.startActivityForResult(buildSettingIntent(orders), 10041);
                }
            }
        }
    }

    /**
     * Reloads every configuration field for the new type, discarding earlier values, and returns
     * this for chaining.
     */
    public BatchPrintHelper withOrderType(String orderType) {
        this.orderType = orderType;
        loadConfig();
        return this;
    }

    /**
     * Fetches the print parameters for the type again instead of reusing the field. It sends the
     * cached settings for the current user and type if present, otherwise the configured ones, and
     * marks the screen as a batch print.
     */
    public Intent buildSettingIntent(List<PadOrderListVO> orders) {
        OwnerPrintParamVO temp = PrintUrlBuilder.getPrintParam(orderType);
        OwnerPrintVO cachedVO = loadCachedPrintSettings(activity, orderType);
        if (cachedVO == null) {
            cachedVO = temp.getOwnerPrintVO();
        }
        Intent mainIntent = new Intent(activity, PrintDetailSettingActivity.class);
        mainIntent.putExtra("printSettingTemplate", cachedVO);
        mainIntent.putExtra("printType", orderType);
        mainIntent.putExtra("ownerCompanyVO", OwnerVO.getOwnerVO());
        mainIntent.putExtra("remoteUsers", (Serializable) temp.getRemoteUsers());
        mainIntent.putExtra("batchPrint", true);
        return mainIntent;
    }

    /**
     * Returns the cached URL when it is non-empty. Otherwise it builds one from the configured
     * settings, the current templateId and a fresh timestamp. The built URL is returned without
     * being stored, so handleRemotePrintResult assigns it itself.
     */
    public String getPrintUrl(List<PadOrderListVO> orders) {
        if (!TextUtils.isEmpty(printUrl)) {
            return printUrl;
        }
        long t = System.currentTimeMillis();
        String orderIds = joinOrderIds(orders);
        String orderType = this.orderType;
        String printParamStr = GsonUtils.toJson2(printParam.getOwnerPrintVO());
        String batchPrintJson = Base64.encodeToString(printParamStr.getBytes(), Base64.DEFAULT);
        String printUrl = PrintUrlBuilder
                .buildBatchPdfUrl(customTmpl, orderIds, orderType, "", pinFlag, templateId, t, batchPrintJson);
        printUrl = stripNewlines(printUrl);
        return printUrl;
    }

    /**
     * Reads the same keys that previewCloudPdf and PrinterInfoCallback put on the preview intent.
     * In single-device mode it extracts ids from the returned printer list and sends the PDF to
     * them. Otherwise it opens the chooser with the PDF URL.
     */
    public void printToSelectedDevices(Intent data) {
        boolean isSingleDevice = data.getBooleanExtra("isSingleDevice", false);
        String printSize = data.getStringExtra("printSize");
        String cloudPdfUrl = data.getStringExtra("cloudPdfUrl");
        if (isSingleDevice) {
            List<CloudPrinterInfoVO.PrinterInfo> printerInfoList = (List<CloudPrinterInfoVO.PrinterInfo>) data.getSerializableExtra("printerInfo");
            // 发送云打印
            List<Long> printerIds = CloudPrintTool.getInstance().extractPrinterIds(printerInfoList);
            CloudPrintTool.getInstance()
                    .sendThirdPartyPrint(activity, printerIds, cloudPdfUrl, printSize, "");
        } else {
            openPrinterChooser(cloudPdfUrl);
        }
    }

    /**
     * Reads the keys that openPrinterChooser sends and the printer list the chooser returns, then
     * sends the PDF to those printers at the given size.
     */
    public void printToDevices(Intent data) {
        String printSize = data.getStringExtra("printSize");
        String pdfUrl = data.getStringExtra("pdfUrl");
        List<CloudPrinterInfoVO.PrinterInfo> printerInfoList = (List<CloudPrinterInfoVO.PrinterInfo>) data.getSerializableExtra("printerInfo");
        List<Long> printerIds = CloudPrintTool.getInstance().extractPrinterIds(printerInfoList);
        CloudPrintTool.getInstance()
                .sendThirdPartyPrint(activity, printerIds, pdfUrl, printSize, "");
    }
}
