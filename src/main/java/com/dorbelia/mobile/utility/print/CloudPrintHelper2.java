package com.dorbelia.mobile.utility.print;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.http.ErrorBean;
import com.dorbelia.mobile.bean.me.CloudPrinterInfoVO;
import com.dorbelia.mobile.bean.print.CloudResultVo;
import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.dorbelia.mobile.module.user.setting.print.ChooseCloudPrinterActivity;
import com.dorbelia.mobile.module.user.setting.print.support.PrinterSupport;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.report.process_flow.base.ProcessFlowActivity_N2;
import com.dorbelia.mobile.report.purchaseandsale.base.PurchaseAndSaleReportActivity_N;
import com.dorbelia.mobile.utility.PdfOpener;
import com.dorbelia.mobile.view.dialog.AuthorizeDialog;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.BaseCloudPrintVO;
import com.zalvania.base.common.bean.crm.owner.CloudPrintClientVO;
import com.zalvania.base.common.bean.crm.owner.CloudPrintProdVO;
import com.zalvania.base.common.bean.crm.owner.CloudPrintReportVO;
import com.zalvania.base.common.bean.crm.owner.RemotePrintUser;
import com.zalvania.base.http.HttpConnectionFactory;
import com.zalvania.base.util.RxBus;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.FileNameUtil;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.regex.Pattern;

public class CloudPrintHelper2 {
    private static String printSize = "";

    /**
     * Base64 编码后去掉 '/'、'+'、'=' 和换行符
     *
     * @param s the raw string
     * @return base64 string
     */
    public static String toSafeBase64(String s) {
        return Base64.encodeToString(s.getBytes(), Base64.DEFAULT)
                .replace("/", "")
                .replace("+", "")
                .replace("=", "")
                .replace("\n", "");
    }

    private static boolean checkPrintReady(Context context, BaseCloudPrintVO cloudPrintVO) {
        if (cloudPrintVO != null) {
            CloudPrintTool.PRINT_TYPE printType = CloudPrintTool.PRINT_TYPE.PRINT_ORDER;
            if (cloudPrintVO instanceof CloudPrintReportVO) {
                printType = CloudPrintTool.PRINT_TYPE.PRINT_REPORT;
            } else if (cloudPrintVO instanceof CloudPrintProdVO) {
                printType = CloudPrintTool.PRINT_TYPE.PRINT_PRODUCT;
            } else if (cloudPrintVO instanceof CloudPrintClientVO) {
                printType = CloudPrintTool.PRINT_TYPE.PRINT_CLIENT;
            }

            if (CloudPrintTool.getInstance().printViaRemoteUsers(printType, cloudPrintVO)) {
                return false;
            }
        }
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showShortToast(context, context.getResources().getString(R.string.print_permission));
            return false;
        } else {
            ToastUtils.showShortToast(context, context.getResources().getString(R.string.down_ing_print));
            return true;
        }
    }

    private static void printWithCloudPrinter(final Context context, final String pdfUrl, final String postParam) {
        if (context instanceof PurchaseAndSaleReportActivity_N
                || context instanceof ProcessFlowActivity_N2
        ) {
            printSize = "";
        }else{
            printSize = "";
        }
        final LiveData<CloudPrinterInfoVO> printerInfoList = CloudPrintTool.getInstance().getPrinterInfoList();
        printerInfoList.observeForever(new Observer<CloudPrinterInfoVO>() {
            @Override
            public void onChanged(CloudPrinterInfoVO cloudPrinterInfoVO) {
                    printerInfoList.removeObserver(this);
                    if (CloudPrintHelper.hasSinglePrinter(cloudPrinterInfoVO)) { // 单打印机打印
                        //判断当前打印机是否支持打印
                        CloudPrinterInfoVO.PrinterInfo printerInfo = cloudPrinterInfoVO.getList().get(0);
                        if (CloudPrintHelper.isCloudPrintAuthorized()) { // 已设置不再提示
                            if (PrinterSupport.isSupported(printSize, printerInfo.getBrand(), printerInfo.getModel())) {
                                CloudPrintTool.getInstance().printUrlWithPostParam(context, printerInfo.getId(), pdfUrl, printSize, postParam);
                            } else {
                                showAlertDialog(context, PrinterSupport.getUnsupportedMessage(context, printSize, printerInfo));
                            }
                        } else {
                            showAuthorizeDialog(context, printerInfo, pdfUrl, true, postParam);
                        }
                    } else { // 多打印机打印
                        if (CloudPrintHelper.isCloudPrintAuthorized()) {
                            chooseCloudPrinter(context, pdfUrl, postParam);
                        } else {
                            showAuthorizeDialog(context, null, pdfUrl, false, postParam);
                        }
                    }
                }
        });
    }

    public static String appendUserNames(String str, List<RemotePrintUser> remoteUserVOList) {
        StringBuffer sb = new StringBuffer(str);
        if (remoteUserVOList != null && !remoteUserVOList.isEmpty()) {
            sb.append("(");
            for (RemotePrintUser userVO: remoteUserVOList) {
                sb.append(userVO.getName());
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append(")");
        }

        return sb.toString();
    }

    private static void chooseCloudPrinter(final Context context, final String pdfUrl, final String postParam) {
        Intent goIntent = new Intent(context, ChooseCloudPrinterActivity.class);
        goIntent.putExtra("pdfUrl", pdfUrl);
        goIntent.putExtra("printSize", printSize);
        if (context instanceof Activity) {
            SimpleActivityResultHelper.of((Activity) context)
                    .startActivityForResult(goIntent, new SimpleActivityResultHelper.OnSimpleResultListener() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                                List<CloudPrinterInfoVO.PrinterInfo> printerInfoList = (List<CloudPrinterInfoVO.PrinterInfo>) data.getSerializableExtra("printerInfo");

                                List<Long> printerIdList = CloudPrintTool.getInstance().extractPrinterIds(printerInfoList);
                                String pdfUrl = data.getStringExtra("pdfUrl");
                                CloudPrintTool.getInstance().sendThirdPartyPrint(context, printerIdList, pdfUrl, printSize, postParam);
                            }
                        }
                    });
        }
    }

    public static String toChineseAmount(String amountStr) {
        if (!TextUtils.isEmpty(amountStr) && !"0".equals(amountStr) && !"0.00".equals(amountStr) && !"0.0".equals(amountStr)) {
            String prefix = "";
            double amount = Double.parseDouble(amountStr);
            if (amount < 0) {
                amount = -amount;
                prefix = "";
            }

            /* 超出计算的数字范围，直接返回 */
            if (amount > 9.99999999999999E12) {
                return prefix + amountStr;
            }

            String digitalChars = "";
            String digitalLevelChars = "";

            /* 四舍五入转换成整数，单位到分 */
            long amountInt = Math.round(amount * 100);
            /* 0 要特殊返回 */
            if (amountInt == 0) {
                return "";
            }
            String result = "", cs = amountInt + "";
            /* startPos 为最高数位在 digitalLevelChars 中的位置 */
            int startPos = 15 - cs.length(), csLen = cs.length(), j, k;
            boolean isLastChipNull = false;
            for (int i = 0; i < csLen; ++i) {
                k = cs.charAt(i) - 48;   // k 为当前数位上的数字
                j = startPos + i;       // j 为当前数位在 digitalLevelChars 中的位置
                if (k == 0) {
                    if (digitalLevelChars.charAt(j) == '亿' || digitalLevelChars.charAt(j) == '万' ||
                            digitalLevelChars.charAt(j) == '元') {
                        result += digitalLevelChars.charAt(j);
                        isLastChipNull = false;
                    } else {
                        isLastChipNull = true;
                    }
                } else {
                    if (isLastChipNull) { // 前面跳过了 0
                        result += "";
                        isLastChipNull = false;
                    }
                    result = result + digitalChars.charAt(k) + digitalLevelChars.charAt(j);
                }
            }

            if (!result.endsWith("")) {
                result += "";
            }

            result = result.replaceAll("","");
            return prefix + result;
        }
        return "";
    }

    public static void printReport(
            String fileKey,
            final String urlType,
            final String searchKey,
            final String searchStr,
            final String fileExtension,
            final String printParams,
            final Context context
    ) {
        printReportInternal(fileKey, urlType, searchKey, searchStr, fileExtension, printParams, context, null);
    }

    public static void printReportInternal(
            final String fileKey,
            final String urlType,
            final String searchKey,
            final String searchStr,
            final String fileExtension,
            final String printParams,
            final Context context,
            BaseCloudPrintVO baseCloudPrintVO
    ) {
        if (CloudPrintHelper.isCloudPrintEnabled(context)) {
            String token = PrefUtils.getStoredString(context, "SP_USER_TOKEN");
            String url;
            /** CostOut 走另一个打印页面 */
            if (urlType.equals("CostOut")
            ) {
                url = ServerUrls.getBaseUrl2() + "page/print/printHtml2.jsp?reportName=" + urlType + "&" + searchKey + "=" + searchStr + "&printType=pdf&mobileSearch=" + printParams + "&access_token=" + token;
            } else {
                url = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=" + urlType + "&" + searchKey + "=" + searchStr + "&printType=pdf&mobileSearch=" + printParams + "&access_token=" + token;
            }

            printWithCloudPrinter(context, url, "");
        } else {
            if (!checkPrintReady(context, baseCloudPrintVO)) {
                return;
            }

            Runnable r = new Runnable() {
                Context mcontext = context;

                @Override
                public void run() {
                    String baseUrl2 = ServerUrls.getBaseUrl2();

                    String token = PrefUtils.getStoredString(context, "SP_USER_TOKEN");
                    String httpUrl;

                    /** CostOut 走另一个打印页面 */
                    if (urlType.equals("CostOut")
                    ) {
                        httpUrl = baseUrl2 + "page/print/printHtml2.jsp?reportName=" + urlType + "&" + searchKey + "=" + searchStr + "&printType=pdf&mobileSearch=" + printParams + "&access_token=" + token;
                    } else {
                        httpUrl = baseUrl2 + "page/print/printHtml.jsp?reportName=" + urlType + "&" + searchKey + "=" + searchStr + "&printType=pdf&mobileSearch=" + printParams + "&access_token=" + token;
                    }
                    System.out.println(mcontext.getString(R.string.print_download_path) + hideAccessToken(httpUrl));

                    try {
                        URL url = new URL(httpUrl);
                        HttpURLConnection conn = HttpConnectionFactory.openConnection(url);
                        conn.setRequestMethod("GET");
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        conn.setUseCaches(false);
                        conn.setConnectTimeout(5000);
                        conn.setReadTimeout(5000);
                        conn.connect();
                        System.out.println("connection.getResponseCode()=" + conn.getResponseCode());
                        if (conn.getResponseCode() == 200) {
                            InputStream is = conn.getInputStream();
                            byte[] bs = new byte[1];
                            int len;
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            BufferedOutputStream bop = new BufferedOutputStream(bos);
                            while ((len = is.read(bs)) > 0) {
                                bop.write(bs);
                            }
                            bop.close();

                            String fileUrl = fileKey.replace("/", "-") + fileExtension;
                            fileUrl = FileNameUtil.buildDownloadPath(fileUrl);
                            File file = new File(fileUrl);
                            FileOutputStream fos = new FileOutputStream(file);
                            fos.write(bos.toByteArray());
                            fos.close();
                            conn.disconnect();
                            if (file.exists()) {
                                openPdf(context, file);
                            }
                        } else {
                            conn.disconnect();
                        }
                    } catch (IOException e) {

                        if (mcontext != null) {
                            showToast(mcontext, R.string.print_download_failed);
                        }

                        e.printStackTrace();
                    }
                }
            };
            String name = CloudPrintHelper2.class.getSimpleName() + "-" + System.nanoTime();
            SchedulerProvider.getInstance().execute(name, r);
        }
    }

    public static void printCxfReport(
            final String fileKey,
            final String reportName,
            final String module,
            final String urlPath,
            final Context context,
            BaseCloudPrintVO baseCloudPrintVO
    ) {
        if (CloudPrintHelper.isCloudPrintEnabled(context)) {
            String token = PrefUtils.getStoredString(context, "SP_USER_TOKEN");
            String addr;
            if (reportName.contains("report")) {
                addr = ServerUrls.getBaseUrl2() + "CXF/rs/custom/print/" + reportName + "/" + module + "/" + urlPath + "?access_token=" + token;
            } else {
                addr = ServerUrls.getBaseUrl2() + "CXF/rs/custom/print/client/" + module + "/" + urlPath + "/xx.pdf?access_token=" + token;
            }

            printWithCloudPrinter(context, addr, "");
        } else {
            if (!checkPrintReady(context, baseCloudPrintVO)) {
                return;
            }

            Runnable r = new Runnable() {
                Context mcontext = context;

                @Override
                public void run() {
                    String token = PrefUtils.getStoredString(context, "SP_USER_TOKEN");
                    String addr;
                    if (reportName.contains("report")) {
                        addr = ServerUrls.getBaseUrl2() + "CXF/rs/custom/print/" + reportName + "/" + module + "/" + urlPath + "?access_token=" + token;
                    } else {
                        addr = ServerUrls.getBaseUrl2() + "CXF/rs/custom/print/client/" + module + "/" + urlPath + "/xx.pdf?access_token=" + token;
                    }
                    LogUtils.logTaggedEvent("print2", hideAccessToken(addr));

                    try {
                        URL url = new URL(addr);
                        HttpURLConnection connection = HttpConnectionFactory.openConnection(url);
                        connection.setRequestMethod("GET");
                        connection.setDoInput(true);
                        connection.setUseCaches(false);
                        connection.setConnectTimeout(60 * 1000);
                        connection.setReadTimeout(60 * 1000);
                        connection.connect();
                        System.out.println("connection.getResponseCode()=" + connection.getResponseCode());
                        if (connection.getResponseCode() == 200) {
                            InputStream is = connection.getInputStream();
                            byte[] bs = new byte[1];
                            int len;
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            BufferedOutputStream bop = new BufferedOutputStream(bos);
                            while ((len = is.read(bs)) > 0) {
                                bop.write(bs);
                            }
                            bop.close();

                            String fileUrl = fileKey + "";
                            fileUrl = fileUrl.replace("/", "-");
                            fileUrl = FileNameUtil.buildDownloadPath(fileUrl);
                            File file = new File(fileUrl);
                            FileOutputStream fos = new FileOutputStream(file);
                            fos.write(bos.toByteArray());
                            fos.close();
                            connection.disconnect();

                            if (file.exists()) {
                                openPdf(context, file);
                            }
                        } else {
                            connection.disconnect();
                        }
                    } catch (IOException e) {

                        if (mcontext != null) {
                            showToast(mcontext, R.string.check_pdf_large_download_wps_softs);
                        }

                        e.printStackTrace();
                    }

                }
            };
            String name = CloudPrintHelper2.class.getSimpleName() + "-" + System.nanoTime();
            SchedulerProvider.getInstance().execute(name, r);
        }
    }

    public static void printReportPdf(
            final String fileKey,
            final String reportName,
            final String module,
            final String urlPath,
            final Context context,
            boolean isReport
    ) {
        CloudPrintReportVO cloudPrintVO = null;
        if (reportName.contains("report")) {
            cloudPrintVO = new CloudPrintReportVO();
            cloudPrintVO.setReportName(module);
            cloudPrintVO.setPrintUrl(ServerUrls.getBaseUrl2() + "CXF/rs/custom/print/" + reportName + "/" + module + "/" + urlPath);
        }
        printCxfReport(fileKey, reportName, module, urlPath, context, cloudPrintVO);
    }

    public static void printBatchOrders(
            final String fileKey,
            final String urlType,
            final String searchStr,
            final String fileExtension,
            final String batchPrintJson,
            final String orderType,
            final Context context
    ) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showOrUpdateToast(context, context.getResources().getString(R.string.print_permission));
            return;
        }
        ToastUtils.showShortToast(context, context.getResources().getString(R.string.down_ing_print));
        RxBus.getInstance().post(new CloudResultVo<>("TYPE_PDF_SUCCESS", new Object()));
        Runnable r = new Runnable() {
            Context mcontext = context;

            @Override
            public void run() {
                String baseUrl = ServerUrls.getBaseUrl2();

                String token = PrefUtils.getStoredString(context, "SP_USER_TOKEN");
                String httpUrl;

                httpUrl = baseUrl + "page/print/printHtml2.jsp?reportName=" + urlType + "&printType=pdf&orderType=" + orderType + "&batchPrintJson=" + batchPrintJson + "&orderId=" + searchStr + "&access_token=" + token;
                LogUtils.logTaggedEvent("", "url:" + hideAccessToken(httpUrl));
                httpUrl = removeNewlines(httpUrl);
                System.out.println(mcontext.getString(R.string.print_download_path) + hideAccessToken(httpUrl));
                try {
                    URL url = new URL(httpUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(1000 * 120);
                    conn.connect();
                    System.out.println("connection.getResponseCode()=" + conn.getResponseCode());
                    if (conn.getResponseCode() == 200) {
                        InputStream is = conn.getInputStream();
                        byte[] bs = new byte[1];
                        int len;
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        BufferedOutputStream bop = new BufferedOutputStream(bos);
                        while ((len = is.read(bs)) > 0) {
                            bop.write(bs);
                        }
                        bop.close();

                        String fileUrl = fileKey.replace("/", "-") + fileExtension;
                        fileUrl = FileNameUtil.buildDownloadPath(fileUrl);
                        File file = new File(fileUrl);
                        FileOutputStream fos = new FileOutputStream(file);
                        fos.write(bos.toByteArray());
                        fos.close();
                        conn.disconnect();
                        if (file.exists()) {
                            openPdf(mcontext, file);
                        }
                    } else if (conn.getResponseCode() == 500) {
                        try {
                            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getErrorStream(), "utf-8"));
                            String line = "";
                            String str = "";
                            while ((line = br.readLine()) != null) {
                                str += line;
                            }
                            br.close();
                            ErrorBean errorBean = GsonUtils.fromJson2(str, ErrorBean.class);

                            if (mcontext != null && errorBean != null) {
                                SchedulerProvider.getInstance().post(null, () -> Toast.makeText(context, errorBean.getErrorMsg(), Toast.LENGTH_LONG).show());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {

                    if (mcontext != null) {
                        SchedulerProvider.getInstance().post(null, () -> Toast.makeText(context, R.string.print_download_failed, Toast.LENGTH_LONG).show());
                    }

                    e.printStackTrace();
                }
            }
        };
        String name = CloudPrintHelper2.class.getSimpleName() + "-" + System.nanoTime();
        SchedulerProvider.getInstance().execute(name, r);

    }

    public static void printHtmlReport(
            final String fileKey,
            final String reportName,
            final String searchJson,
            final Context context,
            String title
    ) {
        String printUrl = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=" + reportName + "&searchJson=" + searchJson + "&printType=pdf";

        CloudPrintReportVO cloudPrintVO = new CloudPrintReportVO();
        cloudPrintVO.setReportName(title);
        cloudPrintVO.setPrintUrl(printUrl);
        if (CloudPrintHelper.isCloudPrintEnabled(context)) {
            String token = PrefUtils.getStoredString(context, "SP_USER_TOKEN");
            String url;
            if (!TextUtils.isEmpty(reportName) && reportName.startsWith("http")) {
                url = reportName + "&access_token=" + token;
            } else {
                url = printUrl + "&access_token=" + token;
            }
            printWithCloudPrinter(context, url, "");
        } else {
            if (!checkPrintReady(context, cloudPrintVO)) {
                return;
            }

            Runnable r = new Runnable() {
                Context mcontext = context;

                @Override
                public void run() {
                    String token = PrefUtils.getStoredString(mcontext, "SP_USER_TOKEN");
                    String url;
                    if (!TextUtils.isEmpty(reportName) && reportName.startsWith("http")) {
                        url = reportName + "&access_token=" + token;
                    } else {
                        url = printUrl + "&access_token=" + token;
                    }
                    LogUtils.logTaggedEvent("ch_http", hideAccessToken(url));

                    try {
                        URL url1 = new URL(url);
                        HttpURLConnection conn = HttpConnectionFactory.openConnection(url1);
                        conn.setRequestMethod("GET");
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        conn.setUseCaches(false);
                        conn.setConnectTimeout(5000);
                        conn.setReadTimeout(5000);
                        conn.connect();
                        System.out.println("connection.getResponseCode()=" + conn.getResponseCode());
                        if (conn.getResponseCode() == 200) {
                            InputStream is = conn.getInputStream();
                            byte[] bs = new byte[1];
                            int len;
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            BufferedOutputStream bop = new BufferedOutputStream(bos);
                            while ((len = is.read(bs)) > 0) {
                                bop.write(bs);
                            }
                            bop.close();

                            String[] fs = fileKey.split("&&");
                            String fileUrl = FileNameUtil.buildTypedDownloadPath(fs[0], fs[1]);
                            File file = new File(fileUrl);
                            FileOutputStream fos = new FileOutputStream(file);
                            fos.write(bos.toByteArray());
                            fos.close();
                            conn.disconnect();
                            if (file.exists()) {
                                openPdf(context, file);
                            }
                        } else {
                            conn.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (mcontext != null) {
                            showToast(mcontext, R.string.check_pdf_app_download_wps_softs);
                        }
                    }
                }
            };
            String name = CloudPrintHelper2.class.getSimpleName() + "-" + System.nanoTime();
            SchedulerProvider.getInstance().execute(name, r);
        }
    }

    public static void postPrintReport(
            final String fileKey,
            final String reportName,
            final String searchJson,
            final String json,
            final Context context,
            String title,
            final String postParam
    ) {
        String printUrl = ServerUrls.getBaseUrl2() + "page/print/printHtml.jsp?reportName=" + reportName + "&searchJson=" + searchJson + "&printType=pdf";

        CloudPrintReportVO cloudPrintVO = new CloudPrintReportVO();
        cloudPrintVO.setReportName(title);
        cloudPrintVO.setPrintUrl(printUrl);
        cloudPrintVO.setPostParam(postParam);
        if (CloudPrintHelper.isCloudPrintEnabled(context)) {
            String token = PrefUtils.getStoredString(context, "SP_USER_TOKEN");
            String url;
            if (!TextUtils.isEmpty(reportName) && reportName.startsWith("http")) {
                url = reportName + "&access_token=" + token;
            } else {
                url = printUrl + "&access_token=" + token;
            }
            printWithCloudPrinter(context, url, postParam);
        } else {
            if (!checkPrintReady(context, cloudPrintVO)) {
                return;
            }

            Runnable r = new Runnable() {
                Context mcontext = context;

                @Override
                public void run() {
                    String token = PrefUtils.getStoredString(mcontext, "SP_USER_TOKEN");
                    String url;
                    if (!TextUtils.isEmpty(reportName) && reportName.startsWith("http")) {
                        url = reportName + "&access_token=" + token;
                    } else {
                        url = printUrl + "&access_token=" + token;
                    }
                    LogUtils.logTaggedEvent("ch_http", hideAccessToken(url));

                    try {
                        URL url1 = new URL(url);
                        HttpURLConnection conn = HttpConnectionFactory.openConnection(url1);

                        conn.setRequestMethod("POST");
                        // 发送POST请求必须设置如下两行
                        conn.setDoOutput(true);
                        conn.setDoInput(true);
                        conn.setUseCaches(false);
                        conn.setConnectTimeout(5000);
                        conn.setReadTimeout(5000);
                        conn.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
                        conn.setRequestProperty("Charset", "UTF-8");
                        conn.setRequestProperty("accept", "*/*");

                        if (json != null && !TextUtils.isEmpty(json)) {
                            conn.setRequestProperty("Content-Length", String.valueOf(json.getBytes().length));
                            OutputStream outputStream = conn.getOutputStream();
                            outputStream.write(json.getBytes());
                            outputStream.flush();
                            outputStream.close();
                            Log.d("hlhupload", "doJsonPost: conn" + conn.getResponseCode());
                        }


                        System.out.println("connection.getResponseCode()=" + conn.getResponseCode());
                        if (conn.getResponseCode() == 200) {
                            InputStream is = conn.getInputStream();

                            LogUtils.logTaggedEvent("ch_sales_print", "" + is.available());

                            byte[] bs = new byte[1];
                            int len;
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            BufferedOutputStream bop = new BufferedOutputStream(bos);
                            while ((len = is.read(bs)) > 0) {
                                bop.write(bs);
                            }
                            bop.close();

                            String[] fs = fileKey.split("&&");
                            String fileUrl = FileNameUtil.buildTypedDownloadPath(fs[0], fs[1]);

                            LogUtils.logTaggedEvent("ch_sales_data_print", "--- path == " + fileUrl);

                            File file = new File(fileUrl);
                            FileOutputStream fos = new FileOutputStream(file);
                            fos.write(bos.toByteArray());
                            fos.close();
                            conn.disconnect();
                            if (file.exists()) {
                                openPdf(context, file);
                            }
                        } else {
                            conn.disconnect();
                        }
                    } catch (IOException e) {
                        if (mcontext != null) {
                            showToast(mcontext, R.string.check_pdf_app_download_wps_softs);
                        }
                        e.printStackTrace();

                    }
                }
            };
            String name = CloudPrintHelper2.class.getSimpleName() + "-" + System.nanoTime();
            SchedulerProvider.getInstance().execute(name, r);
        }
    }

    public static String removeNewlines(String input) {
        String out = "";
        if (input != null) {
            out = Pattern.compile("\n").matcher(input).replaceAll("");
        }
        return out;
    }

    // 日志中隐藏 access_token 的值
    private static String hideAccessToken(String url) {
        return url != null ? url.replaceAll("access_token=[^&]*", "access_token=***") : null;
    }

    private static void showAuthorizeDialog(Context context,
                                            final CloudPrinterInfoVO.PrinterInfo printerInfo,
                                            final String pdfUrl,
                                            final boolean singlePrinter,
                                            final String postParam
    ) {
        final AuthorizeDialog dialog = new AuthorizeDialog(context);
        dialog.show();

        dialog.setNegativeButton(context.getResources().getString(R.string.cloud_printer_authorize_reject), null)
                .setPositiveButton(context.getResources().getString(R.string.cloud_printer_authorize_approve),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (CloudPrintHelper.isCloudPrintAuthorized() != dialog.isRemindChecked()) {
                                    CloudPrintTool.getInstance().updateCloudPrintAuth(dialog.isRemindChecked());
                                }
                                if (singlePrinter) {
                                    if (printerInfo != null) {
                                        if (PrinterSupport.isSupported(printSize, printerInfo.getBrand(), printerInfo.getModel())) {
                                            CloudPrintTool.getInstance().printUrlWithPostParam(context, printerInfo.getId(), pdfUrl, printSize, postParam);
                                        } else {
                                            showAlertDialog(context, PrinterSupport.getUnsupportedMessage(context, printSize, printerInfo));
                                        }
                                    }
                                } else {
                                    chooseCloudPrinter(context, pdfUrl, postParam);
                                }
                            }
                        });
    }

    // 显示报警对话框
    private static void showAlertDialog(Context context, String message) {
        final CustomTipDialog dialog = new CustomTipDialog(context);
        dialog.setCancelable(true);
        dialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog2, boolean isChecked, String checkedContent) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setTitle(context.getResources().getString(R.string.title_alert));
        dialog.setButtonTexts(context.getResources().getString(R.string.str_i_know), "");
        dialog.setNegativeVisible(false);
        dialog.setContentAndGravity(message);
        dialog.setContentGravity(Gravity.CENTER);
    }

    private static void showToast(final Context context, @StringRes final int resId) {
        try {
            ToastUtils.showToastSafely(context, context.getString(resId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开pdf
     */
    public static void openPdf(final Context context, final File file) {
        if (context instanceof Activity) {
            PdfOpener.openPdfFile(((Activity) context), file.getAbsolutePath());
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            Uri localUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setDataAndType(localUri, "application/pdf");
            localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(localIntent);
            } catch (ActivityNotFoundException e) {
                SchedulerProvider.getInstance().post(null, () -> Toast.makeText(context, R.string.check_pdf_app_download_wps_softs, Toast.LENGTH_LONG).show());
                e.printStackTrace();
            }
        }
    }
}
