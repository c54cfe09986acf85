/*
 * Builds and sends an email that carries a server-generated PDF and/or Excel attachment for an
 * order, a receipt or payment record, or a report, all described by the "emailData" intent extra.
 * onCreate asks the server to create the attachment (prepareAttachment), then fills the body,
 * subject and attachment list (fillEmailContent), and may load the client's saved email into the
 * recipient field. Every response reaches onResult, which branches on requestUrl, the field
 * isEventCodeAllowed records from each event code it checks. A create response yields file ids
 * that trigger a file-info lookup to fill the attachment list. pdfFileId and excelFileId are
 * shared by creation, deletion, download and sending, with zero meaning no such file; after a
 * successful send the client's email may be written back before the screen closes.
 */
package com.dorbelia.mobile.activity.email;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.email.EmailAttachmentAdapter;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.comm.MailAdress;
import com.dorbelia.mobile.bean.email.AttachInfoReq;
import com.dorbelia.mobile.bean.email.GetEmailFiles;
import com.dorbelia.mobile.bean.email.Person;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.view.ContactsCompletionView;
import com.tokenautocomplete.TokenCompleteTextView;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.UserInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVOSubmit;
import com.zalvania.base.common.bean.crm.client.UserInfoVoSubmit;
import com.zalvania.base.common.bean.sys.FileInfoQueryVO;
import com.zalvania.base.common.bean.sys.SendMailVO;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.focus.bean.YCBaseFileInfoVO;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.widget.utils.BrowserUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendEmailActivity extends BaseHttpActivity implements TokenCompleteTextView.TokenListener<Person>, EmailAttachmentAdapter.AttachmentActionListener {
    /**
     * Gson TypeTokens keep the generic arguments at runtime, so responses deserialize into
     * HttpResult wrapping ClientInfoVO, SendMailVO, a page of FileInfoVO or Boolean; onResult
     * casts getData() to the type that matches the endpoint it is handling.
     */
    private Type clientResultType = new TypeToken<HttpResult<ClientInfoVO>>() {}.getType();
    private Type sendMailResultType = new TypeToken<HttpResult<SendMailVO>>() {}.getType();
    protected Type fileListResultType = new TypeToken<HttpResult<PageVO<FileInfoVO>>>() {}.getType();
    protected Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {}.getType();

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call, so
     * initToolbar and fillEmailContent must run after it.
     */
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.tv_email_theme)
    protected EditText tv_email_theme;
    @BindView(R.id.ccv_contract)
    protected ContactsCompletionView ccv_contract;
    @BindView(R.id.tv_email_content)
    protected TextView tv_email_content;
    @BindView(R.id.clv_attachment)
    protected CustomListView clv_attachment;

    /**
     * Confirmation dialog for removing an attachment; showDeleteDialog rebuilds it whenever it is
     * not showing, and dismissDialog closes it when the activity is destroyed.
     */
    private CustomTipDialog deleteDialog;
    /**
     * Created in fillEmailContent over the attachments list; the file-list and delete branches of
     * onResult call notifyDataSetChanged on it, so fillEmailContent has to have run first.
     */
    private EmailAttachmentAdapter attachmentAdapter;

    /**
     * Read from the intent in onCreate and never null-checked; nearly every method reads
     * orderType, orderId, clientId, orderNumber or report fields from it.
     */
    private EmailData emailData;

    private CustomTipDialog themeDialog;
    /**
     * Set from the /crm/client/get response; updateClientEmail edits its email and sends the whole
     * object back to /crm/client/update.
     */
    private ClientInfoVO clientInfo;
    /**
     * requestUrl is the last event code passed to isEventCodeAllowed; docType is set to "data" or
     * "report" by prepareAttachment and, when left empty, makes sendEmail refuse; emailContent is
     * the plain body text later sent with a tip appended.
     */
    private String requestUrl, docType, emailContent;
    /**
     * Index of the attachment chosen for deletion, kept as a string and parsed when the delete
     * response arrives; the initial empty value makes that parse throw, which the delete branch
     * catches.
     */
    private String selectedPosition = "";
    /**
     * From the "isCustomPrint" extra; when true, the thermal BT80/BT110 print URL is skipped in
     * favour of the template or standard paths.
     */
    private boolean customPrint;

    /**
     * Rebuilt on every sendEmail call; it filters duplicate addresses and is later joined into the
     * client's email by updateClientEmail.
     */
    private List<String> recipientEmails = new ArrayList<>();
    /**
     * Shared with the adapter, so the positions in onItemClick and onDeleteClick index directly
     * into this list.
     */
    private List<GetEmailFiles> attachments = new ArrayList<>();

    /**
     * pdfFileId and excelFileId use zero for "no file": they are filled from the attachment-create
     * response, zeroed when their file is deleted, and sendEmail needs at least one of them
     * non-zero.
     */
    protected long pdfFileId;
    protected long excelFileId;
    /**
     * Subject base chosen in prepareAttachment; fillEmailContent reads it, which is why onCreate
     * calls prepareAttachment first.
     */
    private String defaultTheme;

    /**
     * Replaced in onCreate by the "param" extra, which leaves it null when that extra is absent;
     * the report branch sends it as the request's "param".
     */
    private PageParams reportParams = new ReportQueryVO();
    /**
     * Zero means no custom print template, so order URLs fall back to printHtml.jsp; any other
     * value selects the /custom/print/order path.
     */
    private long templateId = 0;

    /**
     * The server's Boolean answer is handled in the delete branch of onResult, which uses
     * selectedPosition to drop the matching row and zero its file id.
     */
    private void deleteFile(long id) {
        onStart2();
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        httpClient.sendRequest("/sys/common/file/delete", GsonUtils.toJson2(param), booleanResultType, name);
    }

    /**
     * For example, "purchase" yields "vendor:supplier", so hasUpdatePermission checks
     * "vendor:supplier:update", while "salesRefund" yields "crm:customer".
     */
    private String getPermissionPrefix() {
        // contains("sale") matches both "sales" and "salesRefund". These, "delivery" and "receipt"
        // are checked against customer permissions, and every other type against supplier
        // permissions.
        return (emailData.getOrderType().contains("sale") || "delivery".equals(emailData.getOrderType())
                || "receipt".equals(emailData.getOrderType()))
                ? "crm:customer" : "vendor:supplier";
    }

    //获取客户信息
    private void loadClientInfo() {
        onStart2();
        ClientInParamVOSubmit param = new ClientInParamVOSubmit();
        // Long.parseLong throws NumberFormatException for a non-numeric client id; onCreate only
        // calls this when the id is non-empty.
        param.setId(Long.parseLong(emailData.getClientId()));
        // As in the permission prefix, "receipt" is also looked up as a customer here.
        if (emailData.getOrderType().contains("sale")
                || "delivery".equals(emailData.getOrderType())
                || "receipt".equals(emailData.getOrderType())) {
            param.setClientType("customer");
        } else {
            param.setClientType("vendor");
        }
        // The response appends the client's stored email to the recipient field in onResult.
        httpClient.sendRequest("/crm/client/get", GsonUtils.toJson2(param), clientResultType, name);
    }

    //根据文件id获取文件信息，用于获取文件名，邮件中附加文件名list
    private void loadFileList(long pdfId, long excelId) {
        // Joins only positive ids with a comma: pdf 12 and excel 0 give "12", pdf 12 and excel 34
        // give "12,34"; onResult returns before calling this when both are zero.
        FileInfoQueryVO queryVo = new FileInfoQueryVO();
        String fileIds = "";
        if (pdfId > 0) {
            fileIds = String.valueOf(pdfId);
        }
        if (excelId > 0) {
            if (TextUtils.isEmpty(fileIds)) {
                fileIds = String.valueOf(excelId);
            } else {
                fileIds += ",";
                fileIds += String.valueOf(excelId);
            }
        }
        queryVo.setFileIds(fileIds);
        queryVo.setFileType("all");
        httpClient.sendRequest("/sys/common/file/info/pageList", GsonUtils.toJson2(queryVo), fileListResultType, name);
    }

    /**
     * 准备邮件附件，请求服务端生成附件
     */
    private void prepareAttachment() {
        // Picks the attachment-create request body by document kind: receipt and payment records
        // use a typed AttachInfoReq and return early, while orders and reports use a map that may
        // carry pdfUrl and excelUrl.
        Map<String, Object> param = null;
        // "receipt" maps to client type "customer" and "payment" to "vendor", which also selects
        // the print report in buildPrintUrl.
        if (!TextUtils.isEmpty(emailData.getOrderType()) && (emailData.getOrderType().equals("receipt") || emailData.getOrderType().equals("payment"))) {
            defaultTheme = getString(emailData.getOrderType().equals("receipt") ? R.string.pay_receive_receive_title : R.string.pay_receive_pay_title);
            docType = "data";
            String orderType = emailData.getOrderType().equals("receipt") ? "customer" : "vendor";
            AttachInfoReq attachmentInfo = new AttachInfoReq();
            attachmentInfo.setOrderNumber(emailData.getOrderNumber());
            attachmentInfo.setPdfUrl(buildPrintUrl(orderType, emailData.getOrderId()));
            attachmentInfo.setType("data");
            AttachInfoReq.ParamBean attachParam = new AttachInfoReq.ParamBean();
            //fileIds为空时传空列表
            if (!TextUtils.isEmpty(emailData.getFileIds())) {
                // A value such as "5,6" becomes the string list ["5", "6"]; an empty value sends
                // an empty list rather than nothing.
                attachParam.setFileIds(Arrays.asList(emailData.getFileIds().split(",")));
            } else {
                attachParam.setFileIds(new ArrayList<>());
            }
            attachParam.setType("payment");
            AttachInfoReq.ParamBean.OrderQueryVOBean orderQueryVO = new AttachInfoReq.ParamBean.OrderQueryVOBean();
            orderQueryVO.setClientType(orderType);
            // Long.valueOf throws NumberFormatException if the order id is not numeric.
            orderQueryVO.setId(Long.valueOf(emailData.getOrderId()));
            orderQueryVO.setOpType("view");
            attachParam.setOrderQueryVO(orderQueryVO);
            attachmentInfo.setParam(attachParam);
            httpClient.sendRequest("/sys/mail/attachment/create", GsonUtils.toJson2(attachmentInfo), sendMailResultType, name);
            // Returning here skips setLoadingSuppressed(true) and onStart2 at the end of the
            // method, which only the map-based requests get.
            return;
        } else {
            param = new HashMap<>();
            param.put("orderNumber", emailData.getOrderNumber());
            // An order type yields a "data" payload with a one-element orderIds list; without one
            // the request becomes a "report" carrying reportParams.
            if (!TextUtils.isEmpty(emailData.getOrderType())) {
                Map<String, Object> p = new HashMap<>();
                List<String> orderIds = new ArrayList<>();
                orderIds.add(emailData.getOrderId());
                p.put("type", emailData.getOrderType());
                p.put("orderIds", orderIds);
                param.put("param", p);
                param.put("type", "data");
            } else {
                param.put("param", reportParams);
                param.put("type", "report");
            }
            // Reports keep the theme passed in emailData; the order branch below overwrites it
            // with a title for the order type.
            defaultTheme = emailData.getTheme();
            if (TextUtils.isEmpty(emailData.getOrderType())) {
                // With neither an order type nor a report name, docType stays unset and no pdfUrl
                // is added, so sendEmail later stops with email_type_not_null.
                if (!TextUtils.isEmpty(emailData.getReportName())) {
                    docType = "report";
                    boolean reportHasExcel = false;
                    // instanceof is false for a null reportParams, so a missing "param" extra
                    // leaves reportHasExcel false.
                    if (reportParams instanceof ReportQueryVO) {
                        if ("deliveryRemindBasedOnProd".equals(((ReportQueryVO) reportParams).getType())
                                || "receiveRemindBasedOnProd".equals(((ReportQueryVO) reportParams).getType())) {
                            reportHasExcel = true;
                        }
                    }
                    // These reports go through the CXF custom print/export endpoints;
                    // DeliveryRemind and ReceiveRemind qualify only for the two product-based
                    // query types checked above. With an Excel template id both pdfUrl and
                    // excelUrl are built from that id, the report name and baseData; without one
                    // only pdfUrl is built from the report name and baseData.
                    if (emailData.getReportName().equals("ClientSales") || emailData.getReportName().equals("VendorPurchase")
                            || emailData.getReportName().equals("CustomerStatement") || emailData.getReportName().equals("VendorStatement")
                            || "CapitalFlow".equals(emailData.getReportName()) || "PSIReport".equals(emailData.getReportName())
                            || "NetProfitsReport".equals(emailData.getReportName())
                            || ("DeliveryRemind".equals(emailData.getReportName()) && reportHasExcel)
                            || ("ReceiveRemind".equals(emailData.getReportName()) && reportHasExcel)) {
                        if (!TextUtils.isEmpty(emailData.getExcelTmplFileId())) {
                            param.put("pdfUrl", UrlUtils.fillPathParam("CXF/rs/custom/print/report/{orderId}/", emailData.getExcelTmplFileId()) + emailData.getReportName() + "/" + emailData.getBaseData());
                            param.put("excelUrl", UrlUtils.fillPathParam("CXF/rs/custom/export/report/{orderId}/", emailData.getExcelTmplFileId()) + emailData.getReportName() + "/" + emailData.getBaseData());
                        } else {
                            param.put("pdfUrl", UrlUtils.fillPathParam("CXF/rs/custom/print/report/{reportName}/", emailData.getReportName()) + emailData.getBaseData());
                        }
                    } else {
                        // Every other report is rendered through printHtml.jsp as PDF only, with
                        // "ProductSales" renamed to "productSalesSum" and baseData appended as
                        // searchJson.
                        String reportName = "ProductSales".equals(emailData.getReportName()) ? "productSalesSum" : emailData.getReportName();
                        String base = UrlUtils.fillPathParam("page/print/printHtml.jsp?reportName={reportName}&searchJson=", reportName) + emailData.getBaseData();
                        param.put("pdfUrl", base);
                    }
                }
            } else {
                // Subject titles cover purchase, sales, delivery, receive, process and
                // salesRefund; every other order type falls through to the purchase-refund title.
                docType = "data";
                if ("purchase".equals(emailData.getOrderType())) {
                    defaultTheme = getString(R.string.menu_caigoudan);
                } else if ("sales".equals(emailData.getOrderType())) {
                    defaultTheme = getString(R.string.menu_xiaoshoudan);
                } else if ("delivery".equals(emailData.getOrderType())) {
                    defaultTheme = getString(R.string.print_send_order);
                } else if ("receive".equals(emailData.getOrderType())) {
                    defaultTheme = getString(R.string.print_receive_order);
                } else if ("process".equals(emailData.getOrderType())) {
                    defaultTheme = getString(R.string.menu_process);
                } else if ("salesRefund".equals(emailData.getOrderType())) {
                    defaultTheme = getString(R.string.company_setting_salesRefund);
                } else {
                    defaultTheme = getString(R.string.company_setting_purchaseRefund);
                }
                // Thermal sizes BT80 and BT110 take precedence over templates and produce only a
                // PDF via OrderPrintBT, unless customPrint is set.
                if (("BT80".equals(emailData.getPrintSize()) || "BT110".equals(emailData.getPrintSize())) && !customPrint) {
                    String thermal = UrlUtils.fillPathParam("page/print/printHtml.jsp?reportName=OrderPrintBT&orderId={orderId}&printType=pdf&orderType=", emailData.getOrderId()) + emailData.getOrderType();
                    param.put("pdfUrl", thermal);
                } else if ("purchase".equals(emailData.getOrderType())) {
                    // With a template, the PDF path ends in type, template id and order number,
                    // e.g. type "purchase", template 9, number "PO1" end in "purchase/9/PO1.pdf";
                    // an Excel export is added only when the owner's export-sync flag is true.
                    if (templateId != 0) {
                        param.put("pdfUrl", "/CXF/rs" + UrlUtils.fillPathParam("/custom/print/order/{orderId}/", emailData.getOrderId()) + emailData.getOrderType() + "/" + templateId + "/" + emailData.getOrderNumber() + ".pdf");
                        if (PrintDataManager.getInstance().getOwnerInfo().getPreferencesVO().getOwnerPreferencesExportVO().getExportSynCusPrintFlag()) {
                            param.put("excelUrl", "/CXF/rs" + UrlUtils.fillPathParam("/custom/export/order/{orderId}/", emailData.getOrderId()) + emailData.getOrderType() + "/" + templateId + "/" + emailData.getOrderNumber() + ".xls");
                        }
                    } else {
                        // Without a template, purchase orders get the standard printHtml.jsp PDF
                        // plus the purchaseOrderDetail export; sales below use saleOrderDetail.
                        String base = UrlUtils.fillPathParam("page/print/printHtml.jsp?reportName=OrderPrint&orderId={orderId}&printType=pdf&orderType=", emailData.getOrderId()) + emailData.getOrderType();
                        param.put("pdfUrl", base);
                        param.put("excelUrl", "CXF/rs/common/export/purchaseOrderDetail/" + emailData.getOrderId());
                    }
                } else if ("sales".equals(emailData.getOrderType())) {
                    if (templateId != 0) {
                        param.put("pdfUrl", "/CXF/rs" + UrlUtils.fillPathParam("/custom/print/order/{orderId}/", emailData.getOrderId()) + emailData.getOrderType() + "/" + templateId + "/" + emailData.getOrderNumber() + ".pdf");
                        if (PrintDataManager.getInstance().getOwnerInfo().getPreferencesVO().getOwnerPreferencesExportVO().getExportSynCusPrintFlag()) {
                            param.put("excelUrl", "/CXF/rs" + UrlUtils.fillPathParam("/custom/export/order/{orderId}/", emailData.getOrderId()) + emailData.getOrderType() + "/" + templateId + "/" + emailData.getOrderNumber() + ".xls");
                        }
                    } else {
                        String base = UrlUtils.fillPathParam("page/print/printHtml.jsp?reportName=OrderPrint&orderId={orderId}&printType=pdf&orderType=", emailData.getOrderId()) + emailData.getOrderType();
                        param.put("pdfUrl", base);
                        param.put("excelUrl", "CXF/rs/common/export/saleOrderDetail/" + emailData.getOrderId());
                    }
                } else if ("delivery".equals(emailData.getOrderType())) {
                    // Delivery, receive and process orders built without a template get only a PDF
                    // and no Excel export.
                    if (templateId != 0) {
                        param.put("pdfUrl", "/CXF/rs" + UrlUtils.fillPathParam("/custom/print/order/{orderId}/", emailData.getOrderId()) + emailData.getOrderType() + "/" + templateId + "/" + emailData.getOrderNumber() + ".pdf");
                        if (PrintDataManager.getInstance().getOwnerInfo().getPreferencesVO().getOwnerPreferencesExportVO().getExportSynCusPrintFlag()) {
                            param.put("excelUrl", "/CXF/rs" + UrlUtils.fillPathParam("/custom/export/order/{orderId}/", emailData.getOrderId()) + emailData.getOrderType() + "/" + templateId + "/" + emailData.getOrderNumber() + ".xls");
                        }
                    } else {
                        String base = UrlUtils.fillPathParam("page/print/printHtml.jsp?reportName=OrderPrint&orderId={orderId}&printType=pdf&orderType=", emailData.getOrderId()) + emailData.getOrderType();
                        param.put("pdfUrl", base);
                    }
                } else if ("receive".equals(emailData.getOrderType())) {
                    if (templateId != 0) {
                        param.put("pdfUrl", "/CXF/rs" + UrlUtils.fillPathParam("/custom/print/order/{orderId}/", emailData.getOrderId()) + emailData.getOrderType() + "/" + templateId + "/" + emailData.getOrderNumber() + ".pdf");
                        if (PrintDataManager.getInstance().getOwnerInfo().getPreferencesVO().getOwnerPreferencesExportVO().getExportSynCusPrintFlag()) {
                            param.put("excelUrl", "/CXF/rs" + UrlUtils.fillPathParam("/custom/export/order/{orderId}/", emailData.getOrderId()) + emailData.getOrderType() + "/" + templateId + "/" + emailData.getOrderNumber() + ".xls");
                        }
                    } else {
                        String base = UrlUtils.fillPathParam("page/print/printHtml.jsp?reportName=OrderPrint&orderId={orderId}&printType=pdf&orderType=", emailData.getOrderId()) + emailData.getOrderType();
                        param.put("pdfUrl", base);
                    }
                } else if ("process".equals(emailData.getOrderType())) {
                    if (templateId != 0) {
                        param.put("pdfUrl", "/CXF/rs" + UrlUtils.fillPathParam("/custom/print/order/{orderId}/", emailData.getOrderId()) + emailData.getOrderType() + "/" + templateId + "/" + emailData.getOrderNumber() + ".pdf");
                        if (PrintDataManager.getInstance().getOwnerInfo().getPreferencesVO().getOwnerPreferencesExportVO().getExportSynCusPrintFlag()) {
                            param.put("excelUrl", "/CXF/rs" + UrlUtils.fillPathParam("/custom/export/order/{orderId}/", emailData.getOrderId()) + emailData.getOrderType() + "/" + templateId + "/" + emailData.getOrderNumber() + ".xls");
                        }
                    } else {
                        String base = UrlUtils.fillPathParam("page/print/printHtml.jsp?reportName=OrderPrint&orderId={orderId}&printType=pdf&orderType=", emailData.getOrderId()) + emailData.getOrderType();
                        param.put("pdfUrl", base);
                    }
                } else {
                    // Remaining order types, including salesRefund, use the same template logic;
                    // without a template their export goes to returnOrderDetail.
                    if (templateId != 0) {
                        param.put("pdfUrl", "/CXF/rs" + UrlUtils.fillPathParam("/custom/print/order/{orderId}/", emailData.getOrderId()) + emailData.getOrderType() + "/" + templateId + "/" + emailData.getOrderNumber() + ".pdf");
                        if (PrintDataManager.getInstance().getOwnerInfo().getPreferencesVO().getOwnerPreferencesExportVO().getExportSynCusPrintFlag()) {
                            param.put("excelUrl", "/CXF/rs" + UrlUtils.fillPathParam("/custom/export/order/{orderId}/", emailData.getOrderId()) + emailData.getOrderType() + "/" + templateId + "/" + emailData.getOrderNumber() + ".xls");
                        }
                    } else {
                        String base = UrlUtils.fillPathParam("page/print/printHtml.jsp?reportName=OrderPrint&orderId={orderId}&printType=pdf&orderType=", emailData.getOrderId()) + emailData.getOrderType();
                        param.put("pdfUrl", base);
                        param.put("excelUrl", "CXF/rs/common/export/returnOrderDetail/" + emailData.getOrderId());
                    }
                }
            }
        }
        // Loading stays suppressed until onResult handles the create response with no files or the
        // file-list response, where it is switched back off.
        setLoadingSuppressed(true);
        onStart2();
        httpClient.sendRequest("/sys/mail/attachment/create", GsonUtils.toJson2(param), sendMailResultType, name);
    }

    /**
     * Covers only the delete dialog; onDestroy closes themeDialog separately.
     */
    private void dismissDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    /**
     * Adds two toolbar menus, titled write_email and send; onMenuClick sends the email only for
     * the menu whose id equals R.string.send.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar
                        .addMenu(ToolbarMenu.build(1)
                                .setResTitle(R.string.write_email)
                        )
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.send));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                if (menu.getId() == R.string.send) {
                    sendEmail();
                }
                return true;
            }
        });
        toolbar.build();
    }


    /**
     * Built once and reused; it is not cancelable, its negative button is hidden after showing,
     * and only the positive button dismisses it.
     */
    private void showThemeDialog() {
        if (null == themeDialog) {
            (themeDialog = new CustomTipDialog(activity)
                    .setPositiveText(activity.getResources().getString(R.string.i_see))
                    .setNegativeText(activity.getResources().getString(R.string.cancel))
                    .setConfirmListener(new CustomTipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean isPositiveButtonClick, String inputText) {
                            if (isPositiveButtonClick) {
                                dialog.dismiss();
                            }
                        }
                    }))
                    .setCancelable(false);
        }
        if (!themeDialog.isShowing()) {
            themeDialog.show();
            themeDialog.setContentAndGravity(getString(R.string.theme_not_null));
            themeDialog.setNegativeVisible(false);
        }
    }

    //更新客户邮箱信息
    private void updateClientEmail() {
        // Without a client id or a loaded client there is nothing to update, so the screen simply
        // closes.
        if (TextUtils.isEmpty(emailData.getClientId()) || clientInfo == null) {
            finish();
            return;
        }
        UserInfoVO userInfoVO = clientInfo.getUserInfoVO();
        if (userInfoVO != null) {
            StringBuffer buffer = new StringBuffer("");
            for (String email : recipientEmails) {
                buffer.append(email);
                buffer.append(",");
            }
            buffer.deleteCharAt(buffer.length() - 1);
            userInfoVO.setEmail(buffer.toString());
            clientInfo.setUserInfoVO(userInfoVO);
        }
        // The flag goes to the server with the full client object in the update request.
        clientInfo.setOnlyUpdateEmailFlag(true);
        httpClient.sendRequest("/crm/client/update", GsonUtils.toJson2(clientInfo), clientResultType, name);
    }


    @Override
    protected void onResult(HttpResult result) {
        if (requestUrl.contains("/crm/client/get")) {
            clientInfo = (ClientInfoVO) result.getData();
            // A client without UserInfoVO or email adds nothing; otherwise the email is appended
            // and performCompletion asks the token view to complete the appended text.
            String clientEmail = clientInfo.getUserInfoVO() == null ? null : clientInfo.getUserInfoVO().getEmail();
            if (!TextUtils.isEmpty(clientEmail)) {
                ccv_contract.append(clientEmail);
                ccv_contract.performCompletion();
            }
        } else if (requestUrl.contains("/crm/client/update")) {
            ClientInfoVO infoVO  = (ClientInfoVO) result.getData();
            // Only a failed update is reported; success stays silent.
            if (infoVO == null) {ToastUtils.showShortToast(activity, getString(R.string.update_email_fail)); }
        } else if (requestUrl.contains("/sys/mail/attachment/create")) {
            SendMailVO vo = (SendMailVO) result.getData();
            // Ids are overwritten only when the response carries them, so a null id keeps the
            // earlier value.
            if (vo.getPdfInfoId() != null) {
                pdfFileId = vo.getPdfInfoId();
            }
            if (vo.getExcelId() != null) {
                excelFileId = vo.getExcelId();
            }
            // With no file ids there is nothing to list, so loading is restored and clearData runs
            // without the file-info request.
            if (pdfFileId == 0 && excelFileId == 0) {
                setLoadingSuppressed(false);
                clearData();
                return;
            }
            loadFileList(pdfFileId, excelFileId);
        } else if (requestUrl.contains("/sys/mail/send")) {
            SendMailVO vo = (SendMailVO) result.getData();
            // On a null result nothing happens and the screen stays open; on success the client
            // email may be updated, then the activity finishes.
            if (vo != null) {
                ToastUtils.showShortToast(activity, getString(R.string.send_ok));
                if (!TextUtils.isEmpty(emailData.getOrderType()) && hasUpdatePermission()) {
                    //如果有更改邮箱 更新邮箱信息
                    updateClientEmail();
                }
                finish();
            }
        } else if (requestUrl.contains("/sys/common/file/info/pageList")) {
            // Rebuilds the attachment list from the server's file info; the loading state is
            // restored before any early return.
            setLoadingSuppressed(false);
            clearData();
            attachments.clear();
            if (result.getData() == null) return;
            List<FileInfoVO> fileList = ((PageVO<FileInfoVO>) result.getData()).getList();
            if (fileList == null || fileList.isEmpty()) return;
            GetEmailFiles attachmentFile;
            for (YCBaseFileInfoVO fileInfoVO : fileList) {
                attachmentFile = new GetEmailFiles();
                attachmentFile.setFileName(fileInfoVO.getShowName());
                // Kind comes from the name suffix: "pdf" or "xls"; a name ending in neither gets
                // no kind.
                if (fileInfoVO.getShowName().endsWith("pdf")) {
                    attachmentFile.setKind("pdf");
                }
                if (fileInfoVO.getShowName().endsWith("xls")) {
                    attachmentFile.setKind("xls");
                }
                attachments.add(attachmentFile);
            }
            attachmentAdapter.notifyDataSetChanged();
        } else if (requestUrl.contains("/sys/common/file/delete")) {
            Boolean isSuccess = (Boolean) result.getData();
            // On success the deleted row's kind decides which id is zeroed so later sends and
            // downloads skip that file; a bad position or out-of-range index leaves the list
            // unchanged.
            if (isSuccess) {
                try {
                    int position = Integer.parseInt(selectedPosition);
                    if (attachments.size() > position) {
                        if ("pdf".equals(attachments.get(position).getKind())) {
                            pdfFileId = 0;
                        } else if ("xls".equals(attachments.get(position).getKind())) {
                            excelFileId = 0;
                        }
                        attachments.remove(position);
                    }
                    attachmentAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The ids and position are captured when the dialog is built, and the kind at that position
     * picks which id to delete; deletion is refused with a toast when only one attachment remains,
     * so at least one file is kept.
     */
    protected void showDeleteDialog(final long excelId, final long pdfId, final int position) {
        // 每次重新创建，使确认时使用本次传入的位置和文件id
        if (deleteDialog == null || !deleteDialog.isShowing()) {
            (deleteDialog = new CustomTipDialog(activity)
                    .setPositiveText(activity.getResources().getString(R.string.confirm))
                    .setNegativeText(activity.getResources().getString(R.string.cancel))
                    .setConfirmListener(new CustomTipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean isPositiveButtonClick, String inputText) {
                            if (isPositiveButtonClick) {
                                dialog.dismiss();
                                if (attachments.size() > 1) {
                                    if ("pdf".equals(attachments.get(position).getKind())) {
                                        deleteFile(pdfId);
                                    } else if ("xls".equals(attachments.get(position).getKind())) {
                                        deleteFile(excelId);
                                    }
                                }else {
                                    ToastUtils.showShortToast(activity, getString(R.string.only_remove_one));
                                }
                            }
                        }
                    }))
                    .setCancelable(false);
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
            deleteDialog.setContentAndGravity(getString(R.string.dialog_delete));
        }
    }


    @Override
    public void onItemClick(int position) {
        String url;
        if (attachments.get(position).getKind().equals("pdf")) {
            url = ServerUrls.getCxfUrl() + UrlUtils.fillPathParam("/sys/common/file/{fileId}/download", String.valueOf(pdfFileId)) + "?access_token="
                    + PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
            BrowserUtils.openInBrowser(activity, url);
        } else {
            url = ServerUrls.getCxfUrl() + UrlUtils.fillPathParam("/sys/common/file/{fileId}/download", String.valueOf(excelFileId)) + "?access_token="
                    + PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
            BrowserUtils.openInBrowser(activity, url);
        }
    }

    /**
     * "customer" selects orderReceivePaymentAmt and anything else orderPayPaymentAmt; the id,
     * opType and clientType JSON is encoded with toSafeBase64 and placed in searchJson, and the
     * URL ends with printType=pdf.
     */
    public String buildPrintUrl(String clientType, String id) {
        String orderType = "customer".equals(clientType) ? "orderReceivePaymentAmt" : "orderPayPaymentAmt";
        Map<String, Object> dataParam = new HashMap<>();
        dataParam.put("id", id);
        dataParam.put("opType", "view");
        dataParam.put("clientType", clientType);
        String searchJson = CloudPrintHelper2.toSafeBase64(GsonUtils.toJson2(dataParam));
        String pdfUrl = UrlUtils.fillPathParam("page/print/printHtml.jsp?reportName={reportName}&searchJson=", "OrderPrint")
                + searchJson + "&orderType=" + orderType + "&printType=pdf";
        return pdfUrl;
    }

    protected boolean hasUpdatePermission() {
        // For example, a "sales" order checks "crm:customer:update"; this also gates the email
        // write-back after sending.
        return checkUserAuthority(getPermissionPrefix() + ":update", "", false);
    }

    protected boolean hasViewPermission() {
        // Viewing is allowed with any of the view, update or delete permissions under the same
        // prefix.
        String permissionPrefix = getPermissionPrefix();
        return checkUserAuthority(permissionPrefix + ":view", "", false) ||
                hasUpdatePermission() || checkUserAuthority(permissionPrefix + ":delete", "", false);
    }

    /**
     * 填充基本数据
     */
    protected void fillEmailContent() {
        // red is the company name, the merchants label and, when stored, the user's email in
        // parentheses; it is placed right after R.string.this_email_is in the body.
        String companyName = PrefUtils.getStoredString(activity, "SP_USER_COMPANY_NAME");
        String userEmail = PrefUtils.getStoredString(activity, "SP_USER_EMAIL");
        String red = companyName + getString(R.string.merchants);
        String contentStr;
        String sch = getString(R.string.merchants_email);
        if (!TextUtils.isEmpty(userEmail)) {
            red += "(" + userEmail + ")";
        }
        contentStr = getString(R.string.this_email_is) + red + getString(R.string.used_mz_plant_send) + companyName + sch + (TextUtils.isEmpty(userEmail) ? "" : "(" + userEmail + ")") +
                getString(R.string.back_feed);
        emailContent = contentStr;

        // Non-Chinese locales replace the body with a fixed English sentence naming the company
        // and optional email, and emailContent is updated to match.
        if (LocaleUtils.isNonChineseLocale(this, "app")) {
            contentStr = "This email is autogenerated from ACMEAPP." + "  Contact your " + companyName + sch + (TextUtils.isEmpty(userEmail) ? "" : "(Email:" + userEmail + ")") +
                    "representative.";
            emailContent = contentStr;
        }

        tv_email_content.setText(contentStr);
        if (!LocaleUtils.isNonChineseLocale(this, "app")) {
            SpannableStringBuilder styledText = new SpannableStringBuilder(emailContent);
            // The opaque-red span starts at character 4 and spans red's length, so it lines up
            // with red only when R.string.this_email_is is four characters long.
            styledText.setSpan(new ForegroundColorSpan(0xFFFF0000), 4, red.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_email_content.setText(styledText);
        }
        String nameAndTenantName = PrefUtils.getStoredString(activity, "userDetailName");
        // The text between the first "(" and first ")" of the stored name becomes a subject
        // prefix, e.g. "Ann(T42)" gives "T42" plus defaultTheme.
        if (nameAndTenantName != null && nameAndTenantName.contains(")") && nameAndTenantName.contains("(")) {
            int leftIndex = nameAndTenantName.indexOf("(");
            int rightIndex = nameAndTenantName.indexOf(")");
            String customId = nameAndTenantName.substring(leftIndex + 1, rightIndex);
            tv_email_theme.setText(customId + defaultTheme);
        } else {
            tv_email_theme.setText(defaultTheme);
        }
        attachmentAdapter = new EmailAttachmentAdapter(activity, attachments);
        // Routes the adapter's onItemClick and onDeleteClick callbacks back to this activity.
        attachmentAdapter.setListener(this);
        clv_attachment.setAdapter(attachmentAdapter);
        ccv_contract.setPrefix(getString(R.string.recipient_tip), Color.parseColor("#FF999999"));

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // The watcher is attached only while the subject field has focus and removed when focus
        // leaves.
        tv_email_theme.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tv_email_theme.addTextChangedListener(textWatcher);
                } else {
                    tv_email_theme.removeTextChangedListener(textWatcher);
                }
            }
        });
    }

    /**
     * 发送邮件
     */
    protected void sendEmail() {
        // Collects recipients from typed text and completed tokens, validates them and the subject
        // in order, and stops with a toast at the first failure, so no request is sent unless
        // every check passes.
        recipientEmails.clear();
        ArrayList<MailAdress> adresses = new ArrayList<>();
        String editText = ccv_contract.getText().toString();
        if (editText.trim().length() > 4) {
            editText = editText.substring(4).trim();
            while (!TextUtils.isEmpty(editText) && editText.startsWith(",")) {
                editText = editText.substring(1).trim();
            }
            if (!TextUtils.isEmpty(editText)) {
                if (!StringUtils.isValidCode(editText)) {
                    ToastUtils.showShortToast(activity, getString(R.string.email_format_incorrect));
                    return;
                }
                MailAdress mailAdress = new MailAdress(editText, "enterprise");
                adresses.add(mailAdress);
                recipientEmails.add(editText);
            }
        }
        // Each token must pass validation or the whole send stops; addresses already collected are
        // skipped through recipientEmails.contains, so typed and token duplicates are sent once.
        List<Person> userInfoVOS = ccv_contract.getObjects();
        if (userInfoVOS != null && !userInfoVOS.isEmpty()) {
            MailAdress adress;
            for (Person personVO : userInfoVOS) {
                if (!StringUtils.isValidCode(personVO.getEmail())) {
                    ToastUtils.showShortToast(activity, getString(R.string.email_format_incorrect));
                    return;
                }
                if (!recipientEmails.contains(personVO.getEmail())) {
                    adress = new MailAdress(personVO.getEmail(), "enterprise");
                    adresses.add(adress);
                    recipientEmails.add(personVO.getEmail());
                }
            }
        }

        // Checks run in order: any recipient, a document type, an order number, a non-empty
        // subject (shown as a dialog), no leading or trailing space, at most 100 characters, then
        // no special characters.
        if (recipientEmails.isEmpty()) {
            ToastUtils.showShortToast(activity, getString(R.string.edit_recipient_address));
            return;
        }
        if (TextUtils.isEmpty(docType)) {
            ToastUtils.showShortToast(activity, getString(R.string.email_type_not_null));
            return;
        }
        if (TextUtils.isEmpty(emailData.getOrderNumber())) {
            ToastUtils.showShortToast(activity, getString(R.string.email_number_not_null));
            return;
        }
        if (TextUtils.isEmpty(tv_email_theme.getText())) {
            showThemeDialog();
            return;
        }
        if (tv_email_theme.getText().toString().startsWith(" ") || tv_email_theme.getText().toString().endsWith(" ")) {
            ToastUtils.showShortToast(activity, getString(R.string.email_theme_can_not_start_or_end_with_null));
            return;
        }
        if (tv_email_theme.getText().toString().length() > 100) {
            ToastUtils.showShortToast(activity, getString(R.string.email_theme_length_is_100));
            return;
        }
        if (StringUtils.hasSpecialCharTrimmed(tv_email_theme.getText().toString())) {
            ToastUtils.showShortToast(activity, getString(R.string.email_theme_is_not_emoji));
            return;
        }

        SendMailVO sendMailVO = new SendMailVO();
        sendMailVO.setContent(emailContent + getString(R.string.send_email_tip_text));

        sendMailVO.setOrderNumber(emailData.getOrderNumber());
        sendMailVO.setTheme(tv_email_theme.getText().toString());
        sendMailVO.setType(docType);
        // Order id is optional for reports; a non-numeric value makes Long.parseLong throw.
        if (!TextUtils.isEmpty(emailData.getOrderId())) {
            sendMailVO.setOrderId(Long.parseLong(emailData.getOrderId()));
        }
        //报表没有orderType时使用reportName
        if (!TextUtils.isEmpty(emailData.getOrderType())) {
            sendMailVO.setDateType(emailData.getOrderType());
        } else {
            sendMailVO.setDateType(emailData.getReportName());
        }
        // Recipients carries the client's name; the actual addresses go in the users list.
        sendMailVO.setRecipients(emailData.getClientName());
        sendMailVO.setReportUrl(emailData.getReportUrl());
        if (excelFileId > 0) {
            sendMailVO.setExcelId(excelFileId);
        }
        if (pdfFileId > 0) {
            sendMailVO.setPdfInfoId(pdfFileId);
        }
        // otherId lists the non-zero file ids with pdf first: pdf 12 and excel 0 give "12", both
        // 12 and 34 give "12,34"; with both zero the send stops with a toast.
        if (pdfFileId == 0 && excelFileId != 0) {
            sendMailVO.setOtherId(String.valueOf(excelFileId));
        } else if (pdfFileId != 0 && excelFileId == 0) {
            sendMailVO.setOtherId(String.valueOf(pdfFileId));
        } else if (pdfFileId != 0 && excelFileId != 0) {
            String otherId = pdfFileId + "," + excelFileId;
            sendMailVO.setOtherId(otherId);
        } else {
            ToastUtils.showShortToast(activity, getString(R.string.accessories_id_not_null));
            return;
        }
        List<UserInfoVoSubmit> userInfoVoSubmits = new ArrayList<>();
        UserInfoVoSubmit userInfoVO;
        // Users follow the order of adresses, typed address first, then tokens.
        for (MailAdress adress : adresses) {
            userInfoVO = new UserInfoVoSubmit();
            userInfoVO.setEmail(adress.getEmail());
            userInfoVoSubmits.add(userInfoVO);
        }
        sendMailVO.setUsers(userInfoVoSubmits);
        onStart2();
        httpClient.sendRequest("/sys/mail/send", GsonUtils.toJson2(sendMailVO), sendMailResultType, name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is assigned before super.onCreate and passed as the last argument of every
        // sendRequest in this activity.
        name = SendEmailActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_email);
        ButterKnife.bind(this);
        initToolbar();
        emailData = (EmailData) getIntent().getSerializableExtra("emailData");
        // Defaults apply when extras are absent: templateId 0 and customPrint false.
        templateId = getIntent().getLongExtra("templateId", 0);
        customPrint = getIntent().getBooleanExtra("isCustomPrint", false);
        reportParams = (PageParams) getIntent().getSerializableExtra("param");
        // prepareAttachment must precede fillEmailContent because it sets defaultTheme, which
        // fillEmailContent uses for the subject.
        prepareAttachment();
        fillEmailContent();
        // The client lookup runs only for orders that have a client id and when the user may view
        // that kind of client.
        if (!TextUtils.isEmpty(emailData.getOrderType()) && !TextUtils.isEmpty(emailData.getClientId()) && hasViewPermission()) {
            loadClientInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing showing dialogs before the activity is torn down avoids leaking their windows.
        dismissDialog();
        if (themeDialog != null && themeDialog.isShowing()) {
            themeDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onTokenAdded(Person token) {
    }

    @Override
    public void onTokenRemoved(Person token) {

    }

    @Override
    public void onDeleteClick(int position) {
        // The position is stored for the delete response, and the current file ids are handed to
        // the dialog.
        selectedPosition = String.valueOf(position);
        showDeleteDialog(excelFileId, pdfFileId, position);
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Every code passed in is recorded in requestUrl, even rejected ones; only the six
        // endpoints this activity calls are accepted.
        requestUrl = eventCode;
        return eventCode.contains("/crm/client/get")
                || eventCode.contains("/crm/client/update")
                || eventCode.contains("/sys/mail/send")
                || eventCode.contains("/sys/common/file/info/pageList")
                || eventCode.contains("/sys/common/file/delete")
                || eventCode.contains("/sys/mail/attachment/create");
    }

}
