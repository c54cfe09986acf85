/*
 * Builds the server addresses for printing orders, batches and statements, either as PDF downloads
 * or as HTML report pages; every URL built here ends with access_token= and the token stored under
 * SP_USER_TOKEN. It also reads the cached print settings from PrintDataManager to pick the
 * settings section and the header/footer for a print type. For a value-added main branch, the
 * header/footer comes from the branch list that saveHeaderFooter stores. The class also picks a
 * template ID, builds PDF file names and answers small questions about print type strings.
 */
package com.dorbelia.mobile.utility.print;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintParamVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.PrintHeaderFooterVO;
import com.zalvania.base.common.bean.print.OwnerPrintCustomVO;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintUrlBuilder {

    protected DecimalFormat decimalFormat = new DecimalFormat("################0.00");

    /**
     *
     * 构建PDF的下载地址
     * @param orderType  单据类型
     * @param orderId  单据ID
     * @param orderVersion  订单版本
     * @return 返回PDF的下载地址
     */
    public static String buildPdfUrl(String orderId,String orderType,long orderVersion){
        // The path holds the filled orderId segment, then the order type and the version as
        // further segments, and the file is always named xxx.pdf.
        return ServerUrls.getCxfUrl()  + UrlUtils.fillPathParam("/custom/print/order/{orderId}/",orderId) + orderType + "/"+ orderVersion +"/xxx.pdf?access_token=" +
                PrefUtils.getStoredString(MyApplication.getInstance(), "SP_USER_TOKEN") ;
    }

    /**
     *
     * 构建批次PDF的下载地址
     * @param orderType  单据类型
     * @param orderId  单据ID
     * @param orderVersion  订单版本
     * @param lastOrderVersion  最后的订单版本
     * @return 返回PDF的下载地址
     */
    public static String buildBatchUrl(String orderId,String orderType, long orderVersion, long lastOrderVersion){
        // Same layout as buildPdfUrl with one more segment: orderVersion sits in the path and
        // lastOrderVersion becomes the file name, so versions 3 and 5 end the path in /3/5.pdf.
        return ServerUrls.getCxfUrl()  + UrlUtils.fillPathParam("/custom/print/order/batch/{orderId}/",orderId) + orderType + "/"+ orderVersion +"/" + lastOrderVersion + ".pdf?access_token=" +
                PrefUtils.getStoredString(MyApplication.getInstance(), "SP_USER_TOKEN") ;

    }


    /**
     *
     * 构建单据打印的URL地址
     * @param orderType  单据类型
     * @param orderId  单据ID
     * @return 返回HTML报表的打印地址
     */
    public static String buildOrderHtmlUrl(String orderId,String orderType){
        // Full-page report: reportName OrderPrint on printHtml.jsp, with the order type appended
        // directly after orderType=.
        return ServerUrls.getBaseUrl2()  + UrlUtils.fillPathParam("page/print/printHtml.jsp?reportName=OrderPrint&orderId={orderId}&printType=pdf&orderType=",orderId) + orderType + "&access_token=" +
                PrefUtils.getStoredString(MyApplication.getInstance(), "SP_USER_TOKEN") ;
    }

    //小票打印
    public static String buildHtmlUrl(String orderId,String orderType) {
        // Differs from buildOrderHtmlUrl only in reportName OrderPrintBT; buildPrintUrl chooses it
        // when isThermalPrint is true.
        return ServerUrls.getBaseUrl2()  + "page/print/printHtml.jsp?reportName=OrderPrintBT&orderId=" + orderId +
                "&printType=pdf&orderType=" + orderType + "&access_token=" +
                PrefUtils.getStoredString(MyApplication.getInstance(), "SP_USER_TOKEN");
    }


    public static String buildBatchHtmlUrl(String orderId, String orderType, String batchPrintJson) {

        // Batch report on printHtml2.jsp; batchPrintJson is inserted into the query exactly as
        // given.
        return ServerUrls.getBaseUrl2()
                + "page/print/printHtml2.jsp?"
                + "reportName=OrderPrintBatch"
                + "&printType=pdf"
                + "&orderType="+ orderType
                + "&batchPrintJson=" + batchPrintJson
                + "&orderId=" + orderId
                + "&access_token=" + PrefUtils.getStoredString(MyApplication.getInstance(), "SP_USER_TOKEN");
    }

    public static String buildBatchPdfUrl(boolean isPdf,
                                     String orderId, String orderType, String printType, boolean isBT, long orderVersion, long lastOrderVersion,
                                          String batchPrintParamJson) {
        //是否PDF
        if(isPdf) {
            // isPdf alone picks the route: true gives the PDF path built from both versions, and
            // false gives the HTML batch report carrying batchPrintParamJson.
            return buildBatchUrl(orderId, orderType, orderVersion, lastOrderVersion);
        }else{
            return buildBatchHtmlUrl(orderId, orderType, batchPrintParamJson);
        }
    }

    /**
     * @param isBT        是否小票打印
     */
    public static String buildPrintUrl(boolean isPDF, String orderId,String orderType,String printType,boolean isBT,long orderVersion) {

        // PDF takes precedence over everything else. Otherwise a BT110 or BT80 print type, or isBT
        // set, selects the receipt report, and every other case gets the full order report.
        if(isPDF){
            return buildPdfUrl(orderId,orderType,orderVersion);
        }else{
            //小票打印
            if(isThermalPrint(printType, isBT)){
                return buildHtmlUrl(orderId,orderType);
            }else {
                return buildOrderHtmlUrl(orderId,orderType);
            }
        }
    }

    /**
     * The list comes from the given setting unless the branch value-added service is on, this is
     * the main branch and the owner asks for branch info; in that case the branch-wide list from
     * PrintDataManager replaces it. A list that ParseUtils.isEmptyList reports as empty yields a
     * new, empty PrintHeaderFooterVO, so the result is never null.
     */
    private static PrintHeaderFooterVO getHeaderFooter(OwnerPrintParamVO printParamVO, OwnerPrintVO ownerPrintVO){
        List<PrintHeaderFooterVO> headerFooterVOList = printParamVO.getHeaderFooterList();
        //增值&&主门店才有打印 门店页眉页脚功能
        if(PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch() && ownerPrintVO.isPrintBranchInfoFlag()){
            headerFooterVOList = PrintDataManager.getInstance().getHeaderFooters();
        }

        if(ParseUtils.isEmptyList(headerFooterVOList)){
            return new PrintHeaderFooterVO();
        }

        // First choice is the first non-null entry whose uniSign equals the owner's. Only when
        // none matches does the second loop take the first entry flagged common. If neither
        // exists, this empty object is returned.
        PrintHeaderFooterVO temp = new PrintHeaderFooterVO();
        boolean isContained = false;
        for(PrintHeaderFooterVO vo: headerFooterVOList){
            if(vo!=null && vo.getUniSign().equals(ownerPrintVO.getUniSign())){
                temp = vo;
                isContained = true;
                break;
            }
        }

        if(!isContained){
            for(PrintHeaderFooterVO vo: headerFooterVOList){
                if(vo!=null && vo.isCommonFlag()){
                    temp = vo;
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * Maps a print type to its section of the cached print info, and null or any unrecognised type
     * falls back to the sales section. Returns null when PrintDataManager has no print info, and
     * also whenever the chosen section itself is null.
     */
    public static OwnerPrintParamVO getPrintParam(String printType){
        OwnerPrintParamVO paramVO = null;
        OwnerALLPrintVO allPrintVO = PrintDataManager.getInstance().getPrintInfo(MyApplication.getInstance());
        if(allPrintVO != null){
            switch (printType == null ? "" : printType){
                case "sales":
                    paramVO = allPrintVO.getSales();
                    break;
                case "purchase":
                    paramVO = allPrintVO.getPurchase();
                    break;
                case "salesRefund":
                    paramVO = allPrintVO.getSalesRefund();
                    break;
                case "purchaseRefund":
                    paramVO = allPrintVO.getPurchaseRefund();
                    break;
                case "process":
                    paramVO = allPrintVO.getProcess();
                    break;
                case "receive":
                    paramVO = allPrintVO.getReceive();
                    break;
                case "delivery":
                    paramVO = allPrintVO.getDelivery();
                    break;
                case "transfer":
                    paramVO = allPrintVO.getTransfer();
                    break;
                case "clientStatement":
                    paramVO = allPrintVO.getClientStatement();
                    break;
                case "vendorStatement":
                    paramVO = allPrintVO.getVendorStatement();
                    break;
                case "purchaseApply":
                    paramVO = allPrintVO.getPurchaseApply();
                    break;
                default:
                    paramVO = allPrintVO.getSales();
            }
        }
        return paramVO;
    }

    /**
     * Uses the same type-to-section mapping as getPrintParam, including the sales fallback, and
     * hands the section to getHeaderFooter; the result is null only when no print info is cached.
     */
    public static PrintHeaderFooterVO getHeaderFooterByType(String printType, OwnerPrintVO ownerPrintVO){
        PrintHeaderFooterVO headerFooterVO = null;
        OwnerALLPrintVO allPrintVO = PrintDataManager.getInstance().getPrintInfo(MyApplication.getInstance());
        if(allPrintVO != null){
            switch (printType == null ? "" : printType){
                case "sales":
                    headerFooterVO = getHeaderFooter(allPrintVO.getSales(), ownerPrintVO);
                    break;
                case "purchase":
                    headerFooterVO = getHeaderFooter(allPrintVO.getPurchase(), ownerPrintVO);
                    break;
                case "salesRefund":
                    headerFooterVO = getHeaderFooter(allPrintVO.getSalesRefund(), ownerPrintVO);
                    break;
                case "purchaseRefund":
                    headerFooterVO = getHeaderFooter(allPrintVO.getPurchaseRefund(), ownerPrintVO);
                    break;
                case "process":
                    headerFooterVO = getHeaderFooter(allPrintVO.getProcess(), ownerPrintVO);
                    break;
                case "receive":
                    headerFooterVO = getHeaderFooter(allPrintVO.getReceive(), ownerPrintVO);
                    break;
                case "delivery":
                    headerFooterVO = getHeaderFooter(allPrintVO.getDelivery(), ownerPrintVO);
                    break;
                case "transfer":
                    headerFooterVO = getHeaderFooter(allPrintVO.getTransfer(), ownerPrintVO);
                    break;
                case "clientStatement":
                    headerFooterVO = getHeaderFooter(allPrintVO.getClientStatement(), ownerPrintVO);
                    break;
                case "vendorStatement":
                    headerFooterVO = getHeaderFooter(allPrintVO.getVendorStatement(), ownerPrintVO);
                    break;
                case "purchaseApply":
                    headerFooterVO = getHeaderFooter(allPrintVO.getPurchaseApply(), ownerPrintVO);
                    break;
                default:
                    headerFooterVO = getHeaderFooter(allPrintVO.getSales(), ownerPrintVO);
            }
        }
        return headerFooterVO;
    }

    public static void showPrintMessage(Activity activity, String orderType, String filePath, int type) {
        // Forwards to FileViewNavigator.openImageList with the view type, this class's simple name
        // and the file path.
        FileViewNavigator.openImageList(activity, type, PrintUrlBuilder.class.getSimpleName(), filePath);
    }

    /**
     * 获取PDF文件名：收款->收款单   付款->付款单
     */
    public static String getPdfFileName(Context context, String orderType, String orderNumber) {
        int result;
        // Only the exact string customer gets the receive title; any other type, null included,
        // gets the pay title. Example: customer with number R001 gives the receive title followed
        // by _R001.pdf.
        if ("customer".equals(orderType)) {
            result = R.string.pay_receive_receive_title;
        } else {
            result = R.string.pay_receive_pay_title;
        }
        String name = context.getResources().getString(result) + "_" + orderNumber + ".pdf";
        return name;
    }

    /**
     * 保存当前最新的门店页眉页脚
     */
    public static void saveHeaderFooter(String printType, List<PrintHeaderFooterVO> list) {
        // Nothing is stored without the branch value-added service or for purchaseApply. Otherwise
        // the list replaces the branch-wide header/footers that getHeaderFooter reads for a
        // value-added main branch.
        if (!PrintDataManager.getInstance().hasBranchValueAdded()) {
            return;
        }

        if ("purchaseApply".equals(printType)) {
            return;
        }

        PrintDataManager.getInstance().setHeaderFooters(list);
    }

    /**
     * 获取最常用的模版ID
     */
    public static long getCommonUsedTemplateId(String type) {
        // 0 means no template. It is returned when the type has no setting, or when its custom
        // template list is null or empty.
        long id = 0;
        OwnerPrintParamVO paramVO = getPrintParam(type);
        List<OwnerPrintCustomVO> customVOS = paramVO == null ? null : paramVO.getOwnerPrintCustomVO();
        // The first non-null entry flagged as commonly used wins. If none is flagged, or the
        // flagged one has ID 0, the ID of the first entry is used instead, provided that entry is
        // not null.
        if(customVOS != null && customVOS.size() > 0) {
            for (OwnerPrintCustomVO vo : customVOS) {
                if (vo != null) {
                    if (vo.isCommonUsedFlag()) {
                        id = vo.getExcelTmplFileId();
                        break;
                    }
                }
            }
            // 没有，自定义第一个
            if(id == 0 && customVOS.get(0) != null) {
                id = customVOS.get(0).getExcelTmplFileId();
            }
        }
        return id;
    }

    /**
     * 拼接对账单的url
     */
    public static String buildStatementUrl(String clientType, String clientId, Long branchId) {
        String orderType = "";
        // customer maps to orderReceivePaymentAmt, and every other client type, null included,
        // maps to orderPayPaymentAmt.
        if ("customer".equals(clientType)) {
            orderType = "orderReceivePaymentAmt";
        } else {
            orderType = "orderPayPaymentAmt";
        }
        // The parameters are built as JSON with id, opType view and clientType, plus branchId only
        // when it is positive. That JSON passes through CloudPrintHelper2.toSafeBase64 and is
        // appended after searchJson=.
        Map<String, Object> infoMap = new HashMap<>();
        infoMap.put("id", clientId);
        infoMap.put("opType", "view");
        if (branchId != null && branchId > 0) {
            infoMap.put("branchId", branchId);
        }
        infoMap.put("clientType", clientType);
        String base64 = CloudPrintHelper2.toSafeBase64(GsonUtils.toJson2(infoMap));
        String url = ServerUrls.getBaseUrl2()
                + UrlUtils.fillPathParam("page/print/printHtml.jsp?reportName={reportName}&searchJson=","OrderPrint")  + base64
                + "&orderType=" + orderType
                + "&printType=pdf&access_token=" +
                PrefUtils.getStoredString(MyApplication.getInstance(), "SP_USER_TOKEN");

        return url;
    }

    /**
     * 获取单据生成的PDF 名称
     */
    public static String getPdfTitle(String orderType, OrderVO order) {
        String title = "";
        // Transfers name the warehouses, not the client: source, a hyphen, destination, then the
        // order number with no separator and a .pdf suffix. Each missing part is left empty, so
        // source A, destination B and number T01 give A-BT01.pdf.
        if (orderType.equals("transfer")) {
            // src-dest + orderNumber
            title = (TextUtils.isEmpty(order.getSrcWHDescr()) ? "" : order.getSrcWHDescr())
                    + "-" +
                    (TextUtils.isEmpty(order.getDestWHDescr()) ? "" : order.getDestWHDescr())
                    + (TextUtils.isEmpty(order.getOrderNumber()) ? "" : order.getOrderNumber())
                    + ".pdf";
        } else {
            // client-orderNumber
            if (order.getClient() != null && order.getClient().getUserInfoVO() != null) {
                // Other types get no .pdf suffix. When the client and its user info exist, the
                // title is the client name, a hyphen and the order number; otherwise it is the
                // order type followed directly by the number, so sales and S01 give salesS01.
                title = order.getClient().getUserInfoVO().getName() + "-" + order.getOrderNumber();
            } else {
                title = orderType + order.getOrderNumber();
            }
        }

        return title;
    }

    /**
     * Returns exactly what getPdfTitle returns.
     */
    public static String buildPdfName(String orderType, OrderVO order) {
        return getPdfTitle(orderType, order);
    }

    public static boolean isDeliveryOrReceive(String printType) {
        // Exact, case-sensitive match; null gives false.
        return "delivery".equals(printType) || "receive".equals(printType);
    }

    public static boolean isBT110(String printType) {
        return "BT110".equals(printType);
    }

    /**
     * Rows of the same colour or spec are merged on every size but BT80, where the print settings
     * offer no merge.
     */
    public static boolean isMergePrintSize(String printSize) {
        // A null size counts as mergeable. The test is a substring match, so any size name that
        // contains BT80 turns merging off.
        return printSize == null || !printSize.contains("BT80");
    }

    public static boolean isBT80(String printType) {
        return "BT80".equals(printType);
    }

    public static boolean isThermalPrint(String printType, boolean isBT) {
        // True for the exact types BT110 or BT80, or whenever the caller passes isBT true,
        // whatever the type.
        return isBT110(printType) || isBT80(printType) || isBT;
    }

    public static boolean isPurchaseLike(String printType) {
        // True only for sales, purchase and process.
        return "sales".equals(printType) ||
                "purchase".equals(printType) ||
                "process".equals(printType);
    }

    public static boolean isSalesLike(String printType) {
        // True only for sales, salesRefund and delivery.
        return "sales".equals(printType) ||
                "salesRefund".equals(printType) ||
                "delivery".equals(printType);
    }
}
