/*
 * Shows a PDF preview and routes the user toward printing it. onCreate binds the views, then
 * readIntentExtras picks the document source from the launch extras: a cloud PDF URL, a named
 * agreement document, a local file path, or a server print URL built from printType, printId,
 * printSize and the stored user token. Remote sources pass through prepareDownload, the storage
 * permission check and downloadAndShow, whose listener hands the downloaded path to loadPdfFile;
 * local paths go straight to loadPdfFile. The toolbar menu calls onPrintClicked, which either
 * opens the Bluetooth device screen or, for cloud printing, walks through authorization and
 * not-supported dialogs before returning RESULT_OK. readIntentExtras runs before setupToolbar, so
 * showPrintInfoMenu is already decided when the toolbar config reads it.
 */
package com.dorbelia.mobile.activity.print;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.dorbelia.mobile.BooleanConstants;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.print.CloudPrintHelper;
import com.dorbelia.mobile.utility.print.CloudPrintTool;
import com.dorbelia.mobile.utility.print.OrderPrinter2;
import com.dorbelia.mobile.view.dialog.AuthorizeDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.service.IPadCommonService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.FileDownloader;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import io.reactivex.functions.Consumer;
import thermal.EscPrinter;

import java.io.File;

/**
 * Registered with the PDF view as page-change and load listener; loadComplete logs document
 * metadata and the other two callbacks do nothing.
 */
public class BluetoothPrintPreviewActivity extends BaseHttpActivity implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {

    /***主页面工具栏***/
    @BindView(R.id.toolbar)
    protected BaseToolbar toolbar;
    /**
     * Assigned by the generated view binding during ButterKnife.bind, so it is null before
     * onCreate binds.
     */
    @BindView(R.id.view_pdf)
    protected PDFView view_pdf;

    /**
     * Set true only on the cloud-URL path and the printId path of readIntentExtras; when true the
     * toolbar gets the print menu item that leads to onPrintClicked.
     */
    private boolean showPrintInfoMenu = false;

    /**
     * Sent as orderType in every server print URL and passed on to BluetoothDeviceActivity; with
     * no printId it also becomes the download file name.
     */
    protected String printType;
    /**
     * Only matters when there is no printId: empty or containing "BT" selects the OrderPrintBT
     * report, anything else selects OrderPrint.
     */
    protected String printSize;

    protected String downloadUrl;
    /**
     * Besides naming the downloaded file, this value decides in checkStoragePermissionThenDownload
     * whether the permission request is skipped.
     */
    protected String downloadPdfName;
    /**
     * Kept so onDestroy can detach the result listener from a download still in progress.
     */
    private FileDownloader downloadTask;
    /**
     * Only used with a printId: true selects the OrderPrint report, false the OrderPrintBT report.
     */
    private boolean isA4BluePrint = false;

    /**
     * With cloudPrint false, onPrintClicked ignores showAuthorize and showNotSupportDialog and
     * opens the device screen instead.
     */
    private boolean cloudPrint = false;
    private boolean showAuthorize;
    protected boolean isSingleDevice = false;
    /**
     * Body text of the not-supported dialog, taken unchanged from the launch extra.
     */
    private String notSupportRemind;
    private boolean showNotSupportDialog = false;
    protected boolean printEnabled = false;


    /**
     * Launches with a single extra; readIntentExtras then maps the asset name to a fixed remote
     * document and setupToolbar to a matching title, while isA4BluePrint and the cloud flags stay
     * false.
     */
    public static void start(Context context, String displayLocalAssetPdfName) {
        Intent starter = new Intent();
        starter.setClass(context, BluetoothPrintPreviewActivity.class);
        starter.putExtra("displayLocalAssetPdfName", displayLocalAssetPdfName);
        context.startActivity(starter);
    }

    /**
     * Each call creates a fresh downloader. The listener treats an empty result as a failed
     * download and shows an error toast, otherwise it takes the result as a local file path;
     * clearData runs after either outcome. silent is passed straight to the downloader.
     */
    private void downloadAndShow(final boolean silent) {
        downloadTask = new FileDownloader();

        onStart2();
        downloadTask.setResultListener(new FileDownloader.ResultListener() {
            @Override
            public void onResult(String result) {
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.look_error));
                } else {
                    loadPdfFile(result);
                }
                clearData();
            }
        })
                .setSilent(silent)
                .downloadWithPermission(downloadPdfName, downloadUrl);
    }

    /**
     * The three agreement names listed here download silently without a runtime request. Every
     * other name first asks for WRITE_EXTERNAL_STORAGE and downloads non-silently only when
     * granted; a denial shows a toast naming the storage permission and the app, and nothing is
     * loaded.
     */
    private void checkStoragePermissionThenDownload() {

        // 协议类文档无需申请存储权限，直接下载
        if ("userAgreement.pdf".equals(downloadPdfName) || "alipay-privacyPolicy.pdf".equals(downloadPdfName)
                || "privacyPolicy.pdf".equals(downloadPdfName)) {
            downloadAndShow(true);
        } else {
            RxPermissions rxPermission = new RxPermissions(this);
            String readPermissions = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            // RxPermissions emits a single Boolean that is true only if the permission was
            // granted.
            rxPermission.request(readPermissions)
                    .subscribe(new Consumer<Boolean>() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void accept(Boolean readResult) throws Exception {
                            if (readResult) {
                                downloadAndShow(false);
                            } else {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_permission_tip, getString(R.string.str_permission_storage), getString(R.string.mz_app_name)));
                            }
                        }
                    });
        }
    }


    /**
     * Menu 1 carries the screen title, chosen by asset name; cloud, local-file and print-URL
     * launches all fall to the print_look title. Menu 2 is the print entry, added only when
     * showPrintInfoMenu is set.
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
                                     @Override
                                     public boolean apply(BaseToolbar toolbar) {
                                         String displayLocalAssetPdfName = getIntent().getStringExtra("displayLocalAssetPdfName");
                                         if ("logisticServiceProtocol.pdf".equals(displayLocalAssetPdfName)) {
                                             toolbar.addMenu(ToolbarMenu.build(1).setTitle(getString(R.string.logistics_service_agreement)));
                                         } else if ("IntelligentTransformationServiceProtocol.pdf".equals(displayLocalAssetPdfName)) {
                                             toolbar.addMenu(ToolbarMenu.build(1).setTitle(getString(R.string.intelligence_agreement)));
                                         } else if ("mzServiceAgreement.pdf".equals(displayLocalAssetPdfName)) {
                                             toolbar.addMenu(ToolbarMenu.build(1).setTitle(getString(R.string.mz_server_agreement)));
                                         } else if ("logisticUserServiceProtocol.pdf".equals(displayLocalAssetPdfName)) {
                                             toolbar.addMenu(ToolbarMenu.build(1).setTitle(getString(R.string.logistic_user_server_contact)));
                                         } else {
                                             toolbar.addMenu(ToolbarMenu.build(1).setTitle(getString(R.string.print_look)));
                                         }
                                         if (showPrintInfoMenu) {
                                             toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.print_info));
                                         }
                                         if (BooleanConstants.falseValue) {
                                             toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.print_infomation));
                                         }
                                         return true;
                                     }

                                     @Override
                                     public boolean onMenuClick(View v, ToolbarMenu menuItem) {
                                         // The first branch enables ESC support before the normal
                                         // print flow; the second disables it and prints the sales
                                         // model held by PrintDataManager directly through
                                         // OrderPrinter2, without leaving this screen.
                                         if (menuItem.getId() == R.string.print_info) {
                                             EscPrinter.escSupported = true;
                                             onPrintClicked();
                                         } else if (menuItem.getId() == R.string.print_infomation) {
                                             EscPrinter.escSupported = false;
                                             OrderPrinter2.create(null, PrintDataManager.getInstance().getSalesPrintModel()).print();
                                         }
                                         return true;
                                     }
                                 }
        );
        toolbar.applyConfig();
    }

    /**
     * The dialog is shown before its buttons are configured. The reject button gets no listener.
     * Approve writes the remember choice only when the checkbox differs from the stored
     * authorization state, then either shows the not-supported notice or finishes with RESULT_OK
     * and no result data, unlike finishWithResult, which returns the launch extras.
     */
    private void showCloudPrintAuthorizeDialog() {

        final AuthorizeDialog dialog = new AuthorizeDialog(this);
        dialog.show();
        dialog.setNegativeButton(getResources().getString(R.string.cloud_printer_authorize_reject),
                null
        ).setPositiveButton(getResources().getString(R.string.cloud_printer_authorize_approve), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isRemind = CloudPrintHelper.isCloudPrintAuthorized();
                if (isRemind != dialog.isRemindChecked()) {
                    CloudPrintTool.getInstance().updateCloudPrintAuth(dialog.isRemindChecked());
                }

                if (showNotSupportDialog) {
                    showNotSupportDialog();
                } else {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * A cancelable one-button notice whose confirm only dismisses it. It never sets a result or
     * finishes, so after the approve path reaches it the activity stays open.
     */
    private void showNotSupportDialog() {
        final CustomTipDialog tipDialog = new CustomTipDialog(this);
        tipDialog.setCancelable(true);
        tipDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean checked, String textStr) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
        tipDialog.setTitle(getResources().getString(R.string.title_alert));
        tipDialog.setButtonTexts(getResources().getString(R.string.str_i_know), "");
        tipDialog.setNegativeVisible(false);
        tipDialog.setContentAndGravity(notSupportRemind);
        tipDialog.setContentGravity(Gravity.CENTER);
    }

    /**
     * Called by the PDF view once the document opens; it only logs the metadata fields and page
     * count.
     */
    @Override
    public void loadComplete(int nbPages) {
        com.shockwave.pdfium.PdfDocument.Meta meta = view_pdf.getDocumentMeta();
        LogUtils.logTaggedEvent(name, "title = " + meta.getTitle());
        LogUtils.logTaggedEvent(name, "author = " + meta.getAuthor());
        LogUtils.logTaggedEvent(name, "subject = " + meta.getSubject());
        LogUtils.logTaggedEvent(name, "keywords = " + meta.getKeywords());
        LogUtils.logTaggedEvent(name, "creator = " + meta.getCreator());
        LogUtils.logTaggedEvent(name, "producer = " + meta.getProducer());
        LogUtils.logTaggedEvent(name, "creationDate = " + meta.getCreationDate());
        LogUtils.logTaggedEvent(name, "modDate = " + meta.getModDate());
        Log.i("加载完成", "加载页数" + nbPages);
    }

    /**
     * Empty body; loadPdfFile registers this activity for page changes, but nothing reacts to
     * them.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    /**
     * An empty path is ignored silently. Otherwise the file opens at page 0 with annotation
     * rendering and a scroll handle; this runs both for local paths and for paths delivered by the
     * downloader.
     */
    protected void loadPdfFile(String pdfFilePath) {

        if (!TextUtils.isEmpty(pdfFilePath)) {
            PDFView.Configurator pdfViewBuilder = view_pdf.fromFile(new File(pdfFilePath))
                    .defaultPage(0)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .scrollHandle(new DefaultScrollHandle(this));

            // On a pad with an IPadCommonService registered, that service receives the
            // configurator and its return value is what gets loaded, so it can add its own page
            // listener.
            if (DeviceInfoUtils.isPad() && ServiceLocator.getInstance().getService(IPadCommonService.class) != null) {
                pdfViewBuilder = ServiceLocator.getInstance().getService(IPadCommonService.class).setPdfPageListener(pdfViewBuilder);
            }

            pdfViewBuilder.load();
        }
    }

    /**
     * An empty name means no source matched, for example an asset name outside the seven known
     * ones leaves downloadPdfName null, and the user sees the look_error toast instead of a
     * download.
     */
    public void prepareDownload() {

        LogUtils.logTaggedEvent("ch_blue_print", "--- downloadPdfName == " + downloadPdfName);

        if (TextUtils.isEmpty(downloadPdfName)) {
            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.look_error));

        } else {
            checkStoragePermissionThenDownload();
        }
    }

    /**
     * cloudPrint with showAuthorize shows the authorize dialog; cloudPrint without it shows the
     * not-supported notice when showNotSupportDialog is set, else finishes with the launch extras;
     * without cloudPrint the device screen opens and this activity stays open.
     */
    protected void onPrintClicked() {
        if (cloudPrint) {
            if (showAuthorize) {
                showCloudPrintAuthorizeDialog();
            } else {
                if (showNotSupportDialog) {
                    showNotSupportDialog();
                } else {

                    finishWithResult();
                }
            }
        } else {
            BluetoothDeviceActivity.start(activity, false, printType, "");
        }
    }

    /**
     * Returns all launch extras, so the caller gets back the same parameters it started this
     * screen with; the launch intent must carry extras.
     */
    protected void finishWithResult() {
        Intent result = new Intent();
        result.putExtras(getIntent().getExtras());
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Empty body; no HTTP result is handled on this screen.
     */
    @Override
    protected void onResult(HttpResult result) {

    }

    /**
     * Binding must come before readIntentExtras, because a local file path is loaded immediately
     * into view_pdf, and before setupToolbar, which configures the bound toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_print);
        ButterKnife.bind(this);

        readIntentExtras();
        setupToolbar();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Returns false for every event code.
        return false;
    }

    /**
     * Sources are tried in order: cloudPdfUrl, then displayLocalAssetPdfName, then
     * displayLocalFilePdfName, then a server URL from printType and printId. The first present
     * source wins and the later ones are not read.
     */
    protected void readIntentExtras() {

        // getExtras() is dereferenced directly, so a launch with no extras at all throws here.
        isA4BluePrint = getIntent().getExtras().getBoolean("isA4BluePrint");
        printType = getIntent().getStringExtra("printType");
        printSize = getIntent().getStringExtra("printSize");
        isSingleDevice = getIntent().getBooleanExtra("isSingleDevice", false);

        printSize = getIntent().getStringExtra("printSize");

        cloudPrint = getIntent().getBooleanExtra("cloudPrint", false);
        showAuthorize = getIntent().getBooleanExtra("showAuthorize", false);
        notSupportRemind = getIntent().getStringExtra("notSupportRemind");
        showNotSupportDialog = getIntent().getBooleanExtra("showNotSupportDialog", false);

        if (!TextUtils.isEmpty(getIntent().getStringExtra("cloudPdfUrl"))) {
            // The flag is appended with "&", so the cloud URL is expected to already have a query
            // string; the timestamp name, such as cloud_print_ followed by the current
            // milliseconds, gives each cloud preview its own file.
            downloadUrl = getIntent().getStringExtra("cloudPdfUrl") + "&sharePicturesFlag=true";
            downloadPdfName = "cloud_print_" + System.currentTimeMillis() + ".pdf";
            showPrintInfoMenu = true;
            prepareDownload();
            // Returning here stops the later branches from overwriting downloadUrl or
            // downloadPdfName.
            return;
        }

        String displayLocalAssetPdfName = getIntent().getStringExtra("displayLocalAssetPdfName");
        if (TextUtils.isEmpty(displayLocalAssetPdfName)) {
            String displayLocalFilePdfName = getIntent().getStringExtra("displayLocalFilePdfName");
            if (TextUtils.isEmpty(displayLocalFilePdfName)) {

                String printId = getIntent().getStringExtra("printId");
                // Without either local name, printType is required; when it is empty a toast is
                // shown and nothing downloads.
                if (TextUtils.isEmpty(printType)) {
                    ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.look_error));
                    return;
                }
                // Without printId, the two statement types always use OrderPrint with
                // searchJson=0. Other types choose by printSize: null, empty or "58BT" give
                // OrderPrintBT, while "A4" gives OrderPrint. The null check runs before contains,
                // so a null size never reaches it.
                if (TextUtils.isEmpty(printId)) {
                    if ("clientStatement".equals(printType)) {
                        downloadUrl = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=OrderPrint&searchJson=0&printType=pdf&orderType="
                                + printType + "&access_token=" +
                                PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
                    } else if ("vendorStatement".equals(printType)) {
                        downloadUrl = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=OrderPrint&searchJson=0&printType=pdf&orderType="
                                + printType + "&access_token=" +
                                PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
                    } else {
                        if (TextUtils.isEmpty(printSize) || (!TextUtils.isEmpty(printSize) && printSize.contains("BT"))) {
                            downloadUrl = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=OrderPrintBT&orderId=0&printType=pdf&orderType="
                                    + printType + "&access_token=" +
                                    PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
                        } else {
                            downloadUrl = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=OrderPrint&orderId=0&printType=pdf&orderType="
                                    + printType + "&access_token=" +
                                    PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
                        }
                    }
                    downloadPdfName = printType;
                } else {
                    // With a printId, printSize is ignored and isA4BluePrint alone chooses the
                    // report.
                    if (isA4BluePrint) {//A4
                        downloadUrl = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=OrderPrint&orderId=" + printId + "&printType=pdf&orderType=" + printType + "&access_token=" +
                                PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
                    } else {//BT
                        downloadUrl = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=OrderPrintBT&orderId=" + printId + "&printType=pdf&orderType=" + printType + "&access_token=" +
                                PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
                    }
                    downloadPdfName = printId;
                    showPrintInfoMenu = true;
                }
                prepareDownload();
            } else {
                // A local file path is shown directly, with no download or permission request.
                loadPdfFile(displayLocalFilePdfName);
            }
        } else {
            // Each known asset name maps to a fixed remote document and keeps its own name as
            // downloadPdfName. An unmatched name leaves both fields null, and prepareDownload then
            // shows the error toast.
            if ("logisticServiceProtocol.pdf".equals(displayLocalAssetPdfName)) {
                downloadUrl = "https://files.example/WEB/template/mzlogisticAgreement.pdf";
                downloadPdfName = "logisticServiceProtocol.pdf";
            } else if ("privacyPolicy.pdf".equals(displayLocalAssetPdfName)) {
                downloadUrl = "https://files.example/WEB/template/mzprivacyPolicyApp.pdf";
                downloadPdfName = "privacyPolicy.pdf";
            } else if ("alipay-privacyPolicy.pdf".equals(displayLocalAssetPdfName)) {
                downloadUrl = "https://files.example/WEB/template/mzownerpay20210322.pdf";
                downloadPdfName = "alipay-privacyPolicy.pdf";
            } else if ("userAgreement.pdf".equals(displayLocalAssetPdfName)) {
                downloadUrl = "https://files.example/WEB/template/mzuserAgreement.pdf";
                downloadPdfName = "userAgreement.pdf";
            } else if ("IntelligentTransformationServiceProtocol.pdf".equals(displayLocalAssetPdfName)) {
                downloadUrl = "https://files.example/WEB/template/IntelligentTransformationServiceProtocol20210107.pdf";
                downloadPdfName = "IntelligentTransformationServiceProtocol.pdf";
            } else if ("mzServiceAgreement.pdf".equals(displayLocalAssetPdfName)) {
                downloadUrl = "https://files.example/WEB/template/mzServiceAgreement.pdf";
                downloadPdfName = "mzServiceAgreement.pdf";
            } else if ("logisticUserServiceProtocol.pdf".equals(displayLocalAssetPdfName)) {
                downloadUrl = "https://files.example/WEB/template/mzlogisticUser.pdf";
                downloadPdfName = "logisticUserServiceProtocol.pdf";
            }
            prepareDownload();
        }
    }

    /**
     * clearData runs first, then the result listener is detached and the reference dropped, so
     * this activity's listener is no longer registered with the downloader.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
        if (downloadTask != null) {
            downloadTask.setResultListener(null);
            downloadTask = null;
        }
    }

}
