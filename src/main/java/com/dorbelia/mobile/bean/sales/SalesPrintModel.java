/*
 * Holds the header, party, amount and product-table data for printing sales, purchase and related
 * orders, and turns it into labelled text lines and string tables for a print layout. Setters
 * store raw values. Many getters add a localized label chosen by printOrderType, and they return
 * an empty string when the value is empty; getCreateByName returns null instead.
 * getPrintProductInfos builds a header row plus one row per product from one of four detail
 * groups, following the column switches in ownerPrintVO. getProductsBottomTotalInfos then reads
 * that header row to place quantity and amount totals in matching columns. Every label goes
 * through getString, which reads resources from the current top activity, so ownerPrintVO must be
 * set before any table method runs.
 */
package com.dorbelia.mobile.bean.sales;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.print.ProdSpecColorItemBean;
import com.dorbelia.mobile.bean.product.BluePrintModel;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.logistics.bean.LogisticOrderListVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description:销售和采购 打印使用
 */
public class SalesPrintModel implements Serializable {

    /**
     * Compared as plain text throughout. The values checked are sales, delivery, receive,
     * purchase, purchaseRefund, purchaseApply, salesRefund and process. Any other value gets the
     * default labels, and in the table methods it drops the discount columns and the gift
     * handling.
     */
    private String printOrderType;//订单类型
    private String printSize;//纸张大小

    /**
     * Detail group used when the table methods receive type 0 or any value other than 1, 2 or 3.
     * Whatever type is requested, getProductsBottomTotalInfos still reads the sale, refund and
     * total amounts from this group.
     */
    private PrintOrderDetailModel normalProductDetails = new PrintOrderDetailModel();//普通(锁尺对码)打印
    /**
     * Selected by outInType 3. Its rows use the product name as a fallback for the print name and
     * carry a part tax rate column.
     */
    private PrintOrderDetailModel childProductDetails = new PrintOrderDetailModel();//子产品打印
    /**
     * Selected by outInType 2. Its header labels get the localized "in" prefix, and priced rows
     * show the unit price and the subtotal.
     */
    private PrintOrderDetailModel inProductDetails = new PrintOrderDetailModel();//打印转入产品的商品信息
    /**
     * Selected by outInType 1. Its header labels get the localized "out" prefix, and its rows
     * carry a loss-rate column.
     */
    private PrintOrderDetailModel outProductDetails = new PrintOrderDetailModel();//打印转出产品的商品信息

    private String orderNumber;//订单号
    private String orderDate;//下单日期+下单时间
    private String deliveryDate;//交货日期
    // 工序
    private String processStep;

    private String companyName;//公司名称
    /**
     * Supplies every column and label switch the table methods read. getPrintProductInfos and
     * getProductsBottomTotalInfos return null while it is unset. getProductFormHead,
     * getProductInfo and addProDateExpireDay read it without a check.
     */
    private OwnerPrintVO ownerPrintVO; //打印设置数据
    private String headType;//头部类型
    private String headContent;//头部内容
    private String headTypeEn;//英文头部类型
    private String headContentEn;//英文头部
    private String footContent;//脚部内容
    private String logoPhotoUrl;//公司logo
    private String codePhotoUrl;//二维码

    private String clientName;//客户姓名，公司名（加工单的时候是生产公司名字）
    private String telephone;//电话
    private String backPhone;//备用手机
    private String orderPhone;//订单联系人手机
    private String orderQQ;//订单联系人qq
    private String payBy;//付款方式
    private String payWayList;//打印多种付款方法
    private String otherPayWay;//多种付款方式文案拼接
    private String deliveryAddress;//送货地址
    private String orderAddress;//下单地址
    private String remark;//备注

    //业务员信息
    private String stuffName;
    private String createByName;//制单人
    //价格信息
    private String totalAmt;//合计:金额
    private String cheapAmt;//优惠:金额
    private String discountRate;//优惠率
    private String sumDebt;//总欠款（含单）
    private String preDebt;//前期欠款
    private String otherAmt;//  返点金额
    private List<String> otherAmtList;//  自定义字段集合
    private String contractAmt;//合同金额

    //收款信息
    private String notReceiveAmt;//本单欠款/未付
    private String ReceivedAmt;//已收/已付
    /**
     * Written only by setRefundPathType. It holds either the empty string or a parenthesised name
     * followed by a space, ready to be placed in front of an amount.
     */
    private String refundPathType;//(银行account)+ 到货款的形式
    private String advanceAmtStr;//预收账款余额
    private String approveInfo;//审批信息

    private boolean isShowRefundAndTax;

    private List<LogisticOrderListVO> logisticList;//物流单列表

    /**
     * Read only once, when dfCount is first built in getProductInfo. A value set after the first
     * product row has been formatted has no effect on quantity digits.
     */
    private CustomDigitsVO customDigitsVO;//小数位数 配置

    /**
     * Changes three things: getOrderNumber, the date format in getOrderDate, and whether getString
     * may return bilingual text.
     */
    private boolean isBlueA4Print = false;//是否A4蓝行打印

    /**
     * Starts true and is exposed through isContractAmt. Nothing in this class changes it other
     * than setOwnByContract.
     */
    private boolean ownByContract = true;//默认为合同金额

    private String paymentSaveListStr;//之前支付列表数据串
    private List<PaymentProxyVO> paymentOrderVOEditList;

    /**
     * Prefixed to every per-size header cell and per-size quantity cell in full-size-code tables.
     * It is also added on its own as a padding cell, so the whole size block can be recognised by
     * this prefix.
     */
    public static final String SC_SIGN = "!@^159$";

    public SalesPrintModel() {
    }

    /**
     * Only stored and returned here. No method in this class reads it to change any output.
     */
    private boolean isYardsFlag;//是否匹码

    public String getAdvanceAmtStr() {
        return advanceAmtStr;
    }

    public void setAdvanceAmtStr(String advanceAmtStr) {
        this.advanceAmtStr = advanceAmtStr;
    }

    public String getPrintOrderType() {
        return printOrderType;
    }

    public void setPrintOrderType(String printOrderType) {
        this.printOrderType = printOrderType;
    }

    /**
     * Blue A4 printing is checked first and uses a fixed NO. prefix, without the empty check. In
     * every other case an empty number gives an empty string, and a present number gets the
     * localized order-number label in front.
     */
    public String getOrderNumber() {
        if (isBlueA4Print) {
            return "NO." + orderNumber;
        }
        if (TextUtils.isEmpty(orderNumber)) {
            return "";
        }
        return getString(R.string.me_print_order_number) + orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public List<LogisticOrderListVO> getLogisticList() {
        return logisticList;
    }

    public void setLogisticList(List<LogisticOrderListVO> logisticList) {
        this.logisticList = logisticList;
    }

    /**
     * In blue A4 mode, sales orders keep only the first 10 characters of the date after the
     * sale-date label, and delivery orders keep the full value after the delivery-date label.
     * Other blue A4 types fall through to the normal rules below.
     */
    public String getOrderDate() {
        if (isBlueA4Print) {
            if ("sales".equals(printOrderType)) {
                return getString(R.string.sale_date) + ":" + orderDate.substring(0, 10);
            } else if ("delivery".equals(printOrderType)) {
                return getString(R.string.delivery_date) + ":" + orderDate;
            }
        }
        if (TextUtils.isEmpty(orderDate)) {
            return "";
        }
        // Delivery and receive orders print the stored value in full. Every other type is cut to
        // its first 10 characters, so a 19-character date-time value loses its time part.
        if ("delivery".equals(printOrderType) || "receive".equals(printOrderType)) {
            //出库单和入库单打印完整的日期时间
            return getString(R.string.me_print_date) + orderDate;
        }
        return getString(R.string.me_print_date) + orderDate.substring(0, 10);
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * An empty date still returns the label and a colon, so the line always appears on the page. A
     * longer value is cut to 16 characters: a 19-character date-time loses its last 3 characters,
     * and a 10-character value is kept as is.
     */
    public String getDeliveryDate() {
        if (TextUtils.isEmpty(deliveryDate)) {
            return getString(R.string.delivery_date) + ":";
        }
        String date = deliveryDate.length() > 16 ? deliveryDate.substring(0, 16) : deliveryDate;
        return getString(R.string.delivery_date) + ":" + date;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getCompanyName() {
        if (TextUtils.isEmpty(companyName)) {
            return "";
        }
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getHeadType() {
        return headType;
    }

    public void setHeadType(String headType) {
        this.headType = headType;
    }

    public String getHeadContent() {
        return headContent;
    }

    public void setHeadContent(String headContent) {
        this.headContent = headContent;
    }

    public String getHeadTypeEn() {
        return headTypeEn;
    }

    public void setHeadTypeEn(String headTypeEn) {
        this.headTypeEn = headTypeEn;
    }

    public String getHeadContentEn() {
        return headContentEn;
    }

    public void setHeadContentEn(String headContentEn) {
        this.headContentEn = headContentEn;
    }

    public String getFootContent() {
        return footContent;
    }

    public void setFootContent(String footContent) {
        this.footContent = footContent;
    }

    public String getLogoPhotoUrl() {
        if (TextUtils.isEmpty(logoPhotoUrl)) {
            return "";
        }
        return logoPhotoUrl;
    }

    public void setLogoPhotoUrl(String logoPhotoUrl) {
        this.logoPhotoUrl = logoPhotoUrl;
    }

    public String getCodePhotoUrl() {
        if (TextUtils.isEmpty(codePhotoUrl)) {
            return "";
        }
        return codePhotoUrl;
    }

    public void setCodePhotoUrl(String codePhotoUrl) {
        this.codePhotoUrl = codePhotoUrl;
    }

    /**
     * Returns an empty string when there is no name. Otherwise the label depends on the order
     * type: process orders use the processing-company label, and the four purchase-side types use
     * the supplier label. purchaseApply on the main branch switches to the branch-store label, and
     * all remaining types get the client label.
     */
    public String getClientName() {
        if (TextUtils.isEmpty(clientName)) {
            return "";
        }
        String clientName_tip = getString(R.string.client) + ":";
        if(printOrderType.equals("process")){
            clientName_tip = getString(R.string.me_print_process_company);
        }else if("purchase".equals(printOrderType)||"receive".equals(printOrderType)||"purchaseRefund".equals(printOrderType)||"purchaseApply".equals(printOrderType)){
            clientName_tip = getString(R.string.menu_gongyshang) + ":";
            if ("purchaseApply".equals(printOrderType) && PrintDataManager.getInstance().isMainBranch()) {
                clientName_tip = getString(R.string.str_branch_store_name) + ":";
            }
        }
        return clientName_tip + clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getTelephone() {
        return TextUtils.isEmpty(telephone) ? "" : telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getBackPhone() {
        // Only null is replaced here, so the back-up phone label and colon are printed even when
        // no number is stored.
        String phone = backPhone == null ? "" : backPhone;
        return getString(R.string.back_up_phone) + ":" + phone;
    }

    public void setBackPhone(String backPhone) {
        this.backPhone = backPhone;
    }

    /**
     * The label is chosen first and a colon is appended afterwards. An empty phone number still
     * returns an empty string, so no bare label is printed. Purchase-side types use the contract
     * label and process orders the receive label.
     */
    public String getOrderPhone() {
        String tips = getString(R.string.print_phone_delivery);
        if("purchase".equals(printOrderType)||"receive".equals(printOrderType) || "purchaseRefund".equals(printOrderType) || "purchaseApply".equals(printOrderType)){
            tips = getString(R.string.print_phone_contract);
        }else if(("process").equals(printOrderType)){
            tips = getString(R.string.print_phone_receive);
        }
        tips = tips + ":";
        return TextUtils.isEmpty(orderPhone) ? "" : tips + orderPhone;
    }

    public void setOrderPhone(String orderPhone) {
        this.orderPhone = orderPhone;
    }

    public String getOrderQQ() {
        // The QQ label resource is concatenated directly, with no colon added here, unlike most
        // other labelled getters.
        return TextUtils.isEmpty(orderQQ) ? "" : getString(R.string.me_print_contact_qq) + orderQQ;
    }

    public void setOrderQQ(String orderQQ) {
        this.orderQQ = orderQQ;
    }

    public String getPayBy() {
        return payBy == null ? "" : payBy;
    }

    public void setPayBy(String payBy) {
        this.payBy = payBy;
    }

    public String getPayWayList() {
        return payWayList;
    }

    public void setPayWayList(String payWayList) {
        this.payWayList = payWayList;
    }

    public String getOtherPayWay() {
        return getNoNullString(otherPayWay);
    }

    public void setOtherPayWay(String otherPayWay) {
        this.otherPayWay = otherPayWay;
    }

    /**
     * Refund types use the return-address label. Purchase, receive and purchaseApply use the
     * receive-address label, except that purchaseApply on the main branch goes back to the
     * send-address label. Process orders use the processing-address label. An empty address
     * suppresses the whole line.
     */
    public String getDeliveryAddress() {
        String tips = getString(R.string.me_print_send_address);// "送货地址:"
       if("salesRefund".equals(printOrderType) || "purchaseRefund".equals(printOrderType)){
            tips = getString(R.string.me_print_purchase_refund);// "退货地址："
        }else if("receive".equals(printOrderType)||"purchase".equals(printOrderType)||"purchaseApply".equals(printOrderType)){
            tips = getString(R.string.me_print_receive_address);
            if ("purchaseApply".equals(printOrderType) && PrintDataManager.getInstance().isMainBranch()) {
                tips = getString(R.string.me_print_send_address);// "送货地址:"
            }
        }else if(("process").equals(printOrderType)){
            tips = getString(R.string.me_print_process_address);
        }
        return TextUtils.isEmpty(deliveryAddress) ? "" : tips + deliveryAddress;
    }


    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }


    /**
     * The label depends on the order side: delivery by default, send for the four purchase-side
     * types, and receive for process orders. A colon is added only when an address is present.
     */
    public String getOrderAddress() {
        String tips = getString(R.string.print_address_delivery);
        if("purchase".equals(printOrderType) || "receive".equals(printOrderType)|| "purchaseRefund".equals(printOrderType)|| "purchaseApply".equals(printOrderType)){
            tips = getString(R.string.print_address_send);
        }else if("process".equals(printOrderType)){
            tips = getString(R.string.print_address_receive);
        }
        return TextUtils.isEmpty(orderAddress) ? "" : tips + ":" +orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public String getRemark() {
        if (TextUtils.isEmpty(remark)) {
            return "";
        }
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isShowRefundAndTax() {
        return isShowRefundAndTax;
    }

    public void setShowRefundAndTax(boolean showRefundAndTax) {
        isShowRefundAndTax = showRefundAndTax;
    }

    public String getStuffName() {
        if (TextUtils.isEmpty(stuffName)) {
            return "";
        }
        return getString(R.string.stuff) + ":" + stuffName;
    }

    public void setStuffName(String stuffName) {
        this.stuffName = stuffName;
    }

    /**
     * Unlike getStuffName, this always prints the salesman label. It also overwrites a null
     * stuffName with an empty string as a side effect.
     */
    public String getSalesMan() {
        if (stuffName == null) {
            stuffName = "";
        }
        return getString(R.string.salesman) + ":" + stuffName;
    }

    public String getCreateByName() {
        // Returns null rather than an empty string when no creator is set, so callers must check
        // for null before using the result.
        return TextUtils.isEmpty(createByName) ? null : getString(R.string.createBy_tip) + ":" + createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    /**
     * Same pattern as the other amount getters below: an empty string when unset, otherwise the
     * localized label followed by the raw text exactly as it was stored.
     */
    public String getTotalAmt() {
        return TextUtils.isEmpty(totalAmt) ? "" : getString(R.string.str_total_money_colon) + totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getCheapAmt() {
        return TextUtils.isEmpty(cheapAmt) ? "" : getString(R.string.me_print_chap_amt) + cheapAmt;
    }

    public void setCheapAmt(String cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public String getDiscountRate() {
        return TextUtils.isEmpty(discountRate) ? "" : getString(R.string.me_print_discount_rate) + discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getSumDebt() {
        return TextUtils.isEmpty(sumDebt) ? "" : getString(R.string.me_print_sum_debt) + sumDebt;
    }

    public void setSumDebt(String sumDebt) {
        this.sumDebt = sumDebt;
    }

    /**
     * Raw value without a label, for callers that need the bare number, for example to do
     * arithmetic.
     */
    public String getOrginalSumDebt() {
        return TextUtils.isEmpty(sumDebt) ? "" : sumDebt;
    }

    /**
     * Strips the trailing character when a percent sign appears anywhere in the value, so a stored
     * 12.5% becomes 12.5. A value without a percent sign is returned as it is.
     */
    public String getOriginalDiscountRate() {
        if(TextUtils.isEmpty(discountRate)){
            return "";
        }
        if(discountRate.contains("%")){
            return discountRate.substring(0, discountRate.length()-1);
        }
        return !TextUtils.isEmpty(discountRate) ? discountRate : "";
    }

    public String getPreDebt() {
        return TextUtils.isEmpty(preDebt) ? "" : getString(R.string.me_print_pre_debt) + preDebt;
    }

    public String getOriginalPreDebt() {
        return TextUtils.isEmpty(preDebt) ? "" : preDebt;
    }

    public void setPreDebt(String preDebt) {
        this.preDebt = preDebt;
    }

    /**
     * Bare write-off amount without a label. The field is declared further down in this class.
     */
    public String getOriginalWriteOffMoney() {
        return TextUtils.isEmpty(writeOffMoney) ? "" : writeOffMoney;
    }

    public String getOtherAmt() {
        return otherAmt;
    }

    public void setOtherAmt(String otherAmt) {
        this.otherAmt = otherAmt;
    }

    public List<String> getOtherAmtList() {
        return otherAmtList;
    }

    public void setOtherAmtList(List<String> otherAmtList) {
        this.otherAmtList = otherAmtList;
    }

    public String getContractAmt() {
        return contractAmt;
    }

    public void setContractAmt(String contractAmt) {
        this.contractAmt = contractAmt;
    }

    public String getNotReceiveAmt() {
        return notReceiveAmt;
    }

    public void setNotReceiveAmt(String notReceiveAmt) {
        this.notReceiveAmt = notReceiveAmt;
    }

    public String getReceivedAmt() {
        return ReceivedAmt;
    }

    public void setReceivedAmt(String receivedAmt) {
        ReceivedAmt = receivedAmt;
    }

    /**
     * Hides the payment-path text only when the given amount equals the exact text 0.00. A value
     * such as 0 or 0.000 is not matched by this check and still shows the path.
     */
    public String getRefundPathType(String writeOffMoney) {
        return writeOffMoney.equals("0.00") ? "" : refundPathType;
    }

    /**
     * Works out a display name by priority: write-off first, then payment, where isPaymentReceive
     * picks between the receive and pay labels. If neither applies, the account of the pay way
     * whose id matches payWayId is used. The result is stored in refundPathType rather than
     * returned.
     */
    public void setRefundPathType(boolean isWriteOff, boolean isPayment, List<PayWayVO> payWayVO, Long payWayId, boolean isPaymentReceive) {

        String refundPathName = "";
        if (isWriteOff || isPayment) {
            if (isWriteOff) {
                refundPathName = getString(R.string.str_writeoff);
            } else if (isPayment) {
                if (isPaymentReceive) {
                    refundPathName = getString(R.string.to_payreceive);
                } else {
                    refundPathName = getString(R.string.to_payment);
                }
            }
        } else {
            // With no pay way id there is nothing to look up, so the path name stays empty.
            if (payWayId == null) {
                refundPathName = "";
            } else {
                if (payWayVO != null) {
                    for (int j = 0; j < payWayVO.size(); j++) {
                        PayWayVO payWayVO1 = payWayVO.get(j);
                        // Compares primitive long values so that equal ids held in different Long
                        // objects still match. Null entries and entries with a null id are
                        // skipped, and the first match wins.
                        if (payWayVO1 != null && payWayVO1.getId() != null && payWayId.longValue() == payWayVO1.getId().longValue()) {
                            refundPathName = payWayVO1.getAccount();
                            break;
                        }
                    }
                }
            }
        }
        // A non-empty name is wrapped as an opening bracket, the name, a closing bracket and a
        // space, so an account named Cash becomes "(Cash) ". An empty name stores the empty
        // string.
        refundPathType = !TextUtils.isEmpty(refundPathName) ? "(" + refundPathName + ") " : "";
    }

    public String getApproveInfo() {
        return approveInfo;
    }

    public void setApproveInfo(String approveInfo) {
        this.approveInfo = approveInfo;
    }

    public void setCustomDigitsVO(CustomDigitsVO customDigitsVO) {
        this.customDigitsVO = customDigitsVO;
    }

    public String getPrintSize() {
        return printSize;
    }

    public void setPrintSize(String printSize) {
        this.printSize = printSize;
    }

    // 获取工序步骤
    public String getProcessStep() {
        // Only null is treated as missing. Both null and an empty step print the label with a
        // trailing colon.
        if (processStep == null) {
            return getString(R.string.process_step) + ":";
        } else {
            return getString(R.string.process_step) + ":" + processStep;
        }
    }
    // 设置工序步骤
    public void setProcessStep(String processStep) {
        this.processStep = processStep;
    }

    /**
     * Maps null and empty text to the empty string, and returns any other text unchanged.
     */
    public String getNoNullString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * 设置打印产品的表格信息
     *
     * @param product
     */
    public void setNormalProductDetails(PrintOrderDetailModel product) {
        normalProductDetails = product;
    }

    /**
     * Quantity formatter shared by all product rows of this instance. It is created lazily by
     * getProductInfo and never rebuilt afterwards.
     */
    YCDecimalFormat dfCount = null;

    public String getTaxAmt() {
        return TextUtils.isEmpty(taxAmt) ? "" : getString(R.string.me_print_tax_amt) + taxAmt;
    }

    public void setTaxAmt(String taxAmt) {
        this.taxAmt = taxAmt;
    }

    private String taxAmt;//税金

    /**
     * Adds the localized against-money label and a colon. The stored text is printed as given,
     * without any number formatting.
     */
    public String getWriteOffMoney() {
        return TextUtils.isEmpty(writeOffMoney) ? "" : getString(R.string.print_against_money) + ":" + writeOffMoney;
    }

    public void setWriteOffMoney(String writeOffMoney) {
        this.writeOffMoney = writeOffMoney;
    }

    private String writeOffMoney;//核销金额


    /**
     * 获取打印产品的表格信息
     *
     * @return
     */
    public List<List<String>> getPrintProductInfos(int outInType) {//1 out  2 in  3 child  0:default
        // Without print settings no column choice can be made, so the method returns null. Callers
        // must handle null before passing the rows on to getProductsBottomTotalInfos.
        if (ownerPrintVO == null ) {
            Log.i("TAG","error getPrintProductInfos : ownerPrintVO == null || productDetails == null");
            return null;
        }
        List<BluePrintModel> productDetails;
        // outInType 1, 2 and 3 choose the out, in and child groups. Every other value, including
        // 0, uses the normal group.
        if (1 == outInType) {
            productDetails = outProductDetails.getProductDetails();
        } else if (2 == outInType) {
            productDetails = inProductDetails.getProductDetails();
        } else if (3 == outInType) {
            productDetails = childProductDetails.getProductDetails();
        } else {
            productDetails = normalProductDetails.getProductDetails();
        }

        // An empty or missing product list returns null instead of a table that contains only a
        // header row.
        if (ParseUtils.isEmptyList(productDetails)) {
            return null;
        }

        boolean isPrintSpecFlag = ownerPrintVO.isPrintSpecFlag();
        boolean isPrintSnCodeFlag = ownerPrintVO.isPrintSnCodeFlag();
        // A single color column is shown if either the color flag or the color-number flag is on.
        boolean isPrintColorFlag = ownerPrintVO.isPrintColorFlag() || ownerPrintVO.isPrintColorNumberFlag();
        boolean isPrintPriceFlag = ownerPrintVO.isPrintPriceFlag();//售价  //采购单时：进货价
        // Discount columns are only possible for the six sales, delivery, purchase, receive and
        // refund types. This flag moves the columns that follow it, in both the header and every
        // row.
        boolean isPrintDiscountFlag = ownerPrintVO.isPrintProductDiscountFlag() &&
                (("sales".equals(printOrderType) || "delivery".equals(printOrderType)
                        ||"purchase".equals(printOrderType) || "receive".equals(printOrderType)
                        || "salesRefund".equals(printOrderType) || "purchaseRefund".equals(printOrderType)));//影响位置 表头和表内容位置
        boolean isPrintWareFlag = ownerPrintVO.isPrintWareFlag() ;
        boolean isPrintReceiveWareFlag = ownerPrintVO.isPrintReceiveWareFlag() ;
        boolean isPrintSalePriceFlag = ownerPrintVO.isPrintPresentFlag();
        boolean isPrintMergeFlag = ownerPrintVO.getPrintMergeColorFlag() || ownerPrintVO.getPrintMergeSpecFlag();

        List<List<String>> rows = new ArrayList<>();

        //产品全码反估/产品全码打印
        if (ownerPrintVO.isPrintAllCodeFlag() || ownerPrintVO.isPrintEffectiveFlag()) {
            // Becomes true after the first header has been written. From then on every later
            // header is framed by separator rows.
            boolean isTittlePrint =false;

            // Example: products A with a header flag, B without, and C with a header flag produce
            // A's header, A, B, printLine, C's header, printLine, C. Rows under a header line up
            // with it only when their size lists match it in length and order.
            for(int i=0;i<productDetails.size();i++){
                if(productDetails.get(i).isPrintFormHeader()){
                    // The printLine row is a one-cell marker row rather than data. It is never
                    // added before the first header.
                    if(isTittlePrint){
                        List<String> row = new ArrayList<>();
                        row.add("printLine");
                        rows.add(row);
                    }
                    //这个是头
                    rows.add(getProductFormHead(productDetails.get(i).getPrintSpecVOList(),outInType));
                    if(isTittlePrint){
                        List<String> row = new ArrayList<>();
                        row.add("printLine");
                        rows.add(row);
                    }
                    //内容
                    rows.add(getProductInfo(productDetails.get(i),outInType, isPrintSpecFlag, isPrintColorFlag, isPrintPriceFlag, isPrintDiscountFlag, isPrintWareFlag, isPrintReceiveWareFlag,
                            isPrintSalePriceFlag,isPrintMergeFlag));
                    // Set only after the first header and its row have been added, so the first
                    // header gets no separator rows.
                    isTittlePrint =true;
                }else{
                    //内容
                    rows.add(getProductInfo(productDetails.get(i),outInType, isPrintSpecFlag, isPrintColorFlag, isPrintPriceFlag, isPrintDiscountFlag, isPrintWareFlag, isPrintReceiveWareFlag,
                            isPrintSalePriceFlag,isPrintMergeFlag));
                }
            }

        } else {

            // For out and in tables this prefixes the product, spec and color header labels with
            // the localized direction word. Other types use no prefix.
            String itemTagString = "";
            if (1 == outInType) {
                itemTagString = getString(R.string.out);
            } else if (2 == outInType) {
                itemTagString = getString(R.string.in);
            } else {
                itemTagString = "";
            }

            // Columns are added here in a fixed order that the row loop below repeats under the
            // same conditions. Adding or moving a column in one place without the other shifts
            // every cell after it.
            List<String> headRow = new ArrayList<>();
            headRow.add(itemTagString + getString(R.string.product));
            if (isPrintSpecFlag) {
                headRow.add(itemTagString + getString(R.string.prod_group_spec));
            }
            if (isPrintColorFlag) {
                headRow.add(itemTagString + getString(R.string.prod_group_color));
            }
            //region 纸质序列号
            if (isPrintSnCodeFlag) {
                headRow.add(getString(R.string.print_header_sn));
            }
            //endregion 纸质序列号
            addProDateExpireDay(headRow, true, null);
            // Out tables use the own-product-number label for the quantity column.
            // getProductsBottomTotalInfos looks up exactly this label for type 1, so the two must
            // stay the same.
            if (1 == outInType) {
                headRow.add(getString(R.string.print_out_own_product_number));
            } else if (2 == outInType) {
                headRow.add(getString(R.string.qty));
            } else {
                headRow.add(getString(R.string.qty));
            }

            // Out tables add a loss-rate column. For purchaseApply the warehouse column becomes
            // the delivery warehouse, and a receive-warehouse column can follow it.
            if (1 == outInType) { //转出
                headRow.add(getString(R.string.print_product_lose_rate));
                if (isPrintWareFlag) {
                    if ("purchaseApply".equals(printOrderType)) {
                        headRow.add(getString(R.string.company_setting_delivery_repertory));
                    } else {
                        headRow.add(getString(R.string.company_setting_repertory));
                    }
                }
                if (isPrintReceiveWareFlag && "purchaseApply".equals(printOrderType)) {
                    headRow.add(getString(R.string.company_setting_receive_repertory));
                }
            } else if (2 == outInType) { //转入
                if (isPrintPriceFlag) {
                    // In tables show the processing unit price and the subtotal, and both depend
                    // on the same price flag.
                    headRow.add(getString(R.string.print_process_one_price));
                }
                if (isPrintPriceFlag) {
                    headRow.add(getString(R.string.print_money_little_sum));
                }
                if (isPrintWareFlag) {
                    if ("purchaseApply".equals(printOrderType)) {
                        headRow.add(getString(R.string.company_setting_delivery_repertory));
                    } else {
                        headRow.add(getString(R.string.company_setting_repertory));
                    }
                }
                if (isPrintReceiveWareFlag && "purchaseApply".equals(printOrderType)) {
                    headRow.add(getString(R.string.company_setting_receive_repertory));
                }
            } else if (3 == outInType) {  //子产品
                // 部件税率

                if (isPrintPriceFlag && ("purchase".equals(printOrderType) || "purchaseRefund".equals(printOrderType) || "receive".equals(printOrderType))) {
                    // Child tables show price columns only for purchase, purchaseRefund and
                    // receive orders. Discount and discounted-price columns are added only when
                    // discounts are also enabled.
                    headRow.add(getString(R.string.prod_price));
                    if (isPrintDiscountFlag) {
                        headRow.add(getString(R.string.company_setting_item_discount));
                        headRow.add(getString(R.string.print_discount_after_price));
                    }
                }
                // The part tax rate column is always present in child tables, whatever the
                // settings.
                headRow.add(getString(R.string.prod_group_rate_title));
                if (isPrintWareFlag) {
                    if ("purchaseApply".equals(printOrderType)) {
                        headRow.add(getString(R.string.company_setting_delivery_repertory));
                    } else {
                        headRow.add(getString(R.string.company_setting_repertory));
                    }
                }
                if (isPrintReceiveWareFlag && "purchaseApply".equals(printOrderType)) {
                    headRow.add(getString(R.string.company_setting_receive_repertory));
                }
            } else {

                // Default tables, when priced, show price, then optional discount and discounted
                // price, then subtotal. When unpriced but gifts are to be printed, they show a
                // single gift-subtotal column instead.
                if (isPrintPriceFlag) {
                    headRow.add(getString(R.string.prod_price));
                    if (isPrintDiscountFlag) {
                        headRow.add(getString(R.string.company_setting_item_discount));
                        headRow.add(getString(R.string.print_discount_after_price));
                    }
                    // The label used here is the one getProductsBottomTotalInfos searches for to
                    // find the amount column. Without it, no money total is placed.
                    headRow.add(getString(R.string.print_money_little_sum));
                } else if (isPrintSalePriceFlag) {
                    headRow.add(getString(R.string.print_gift_little_sum));
                }

                if (isPrintWareFlag) {
                    if ("purchaseApply".equals(printOrderType)) {
                        headRow.add(getString(R.string.company_setting_delivery_repertory));
                    } else {
                        headRow.add(getString(R.string.company_setting_repertory));
                    }
                }
                if (isPrintReceiveWareFlag && "purchaseApply".equals(printOrderType)) {
                    headRow.add(getString(R.string.company_setting_receive_repertory));
                }
            }

            // The header is always the first row. The totals method reads column positions from
            // rows.get(0).
            rows.add(headRow);


            // Builds one data row per product, following the same column conditions as the header
            // above.
            for (int i = 0; i < productDetails.size(); i++) {
                List<String> row = new ArrayList<>();

                // Child products fall back to the product name when no print name is set. Other
                // types always use the print name, even when it is empty.
                if (3 == outInType) {
                    if (!TextUtils.isEmpty(productDetails.get(i).getPrintName())) {
                        row.add(productDetails.get(i).getPrintName());
                    } else {
                        row.add(productDetails.get(i).getProName());
                    }
                } else {
                    row.add(productDetails.get(i).getPrintName());
                }
                if (isPrintSpecFlag) {
                    row.add(productDetails.get(i).getSpec());
                }
                if (isPrintColorFlag) {
                    row.add(productDetails.get(i).getColor());
                }

                //region 纸质序列号
                if (isPrintSnCodeFlag) {
                    row.add(productDetails.get(i).getSnNumbers());
                }
                //endregion 纸质序列号
                addProDateExpireDay(row, false, productDetails.get(i));

                // The quantity source is chosen by priority: yards quantity first, then label
                // quantity, otherwise the plain quantity. When the unit-ratio flag is on, the
                // unit-rate text is appended directly with no separator.
                String qty = productDetails.get(i).getQty();
                if (ownerPrintVO.isPrintForecastOutQtyFlagParallel()) {
                    qty = productDetails.get(i).getYardsQty();
                } else if (  ownerPrintVO.isPrintLabelNumberFlag()) {
                    qty = productDetails.get(i).getLabelQty();
                }
                if (ownerPrintVO.isPrintUnitRadioFlag()) {
                    qty = qty + productDetails.get(i).getUnitRateStr();
                }
                row.add(qty);

                if (1 == outInType) {
                    // Reads outProductDetails directly; for type 1 this is the same list as
                    // productDetails, so index i refers to the same product.
                    row.add(outProductDetails.getProductDetails().get(i).getLossRateStr());
                    if (isPrintWareFlag) {
                        if ("purchaseApply".equals(printOrderType)) {
                            row.add(outProductDetails.getProductDetails().get(i).getDeliveryWHDescr());
                        } else {
                            row.add(outProductDetails.getProductDetails().get(i).getProdWHDescr());
                        }
                    }
                    if (isPrintReceiveWareFlag && "purchaseApply".equals(printOrderType)) {
                        row.add(outProductDetails.getProductDetails().get(i).getReceiveWHDescr());
                    }
                } else if (2 == outInType) {
                    //转入
                    if (isPrintPriceFlag)
                        row.add(productDetails.get(i).getSalePrice());
                    if (isPrintPriceFlag)
                        row.add(productDetails.get(i).getTotalPrice());
                    if (isPrintWareFlag) {
                        if ("purchaseApply".equals(printOrderType)) {
                            row.add(productDetails.get(i).getDeliveryWHDescr());
                        } else {
                            row.add(productDetails.get(i).getProdWHDescr());
                        }
                    }
                    if (isPrintReceiveWareFlag && "purchaseApply".equals(printOrderType)) {
                        row.add(productDetails.get(i).getReceiveWHDescr());
                    }
                } else if (3 == outInType) {//子产品
                    // 部件税率
                    boolean isPrintPreset = isPrintSalePriceFlag;

                    // Gift markers only apply to the six sales, refund, delivery, purchase and
                    // receive types. For any other order type gifts are printed like normal items.
                    if ("sales".equals(printOrderType) || "salesRefund".equals(printOrderType) || "delivery".equals(printOrderType)
                            || "purchase".equals(printOrderType) || "purchaseRefund".equals(printOrderType) || "receive".equals(printOrderType)) {
                        isPrintPreset = isPrintSalePriceFlag;
                    } else {
                        isPrintPreset = false;
                    }

                    // Matches the child header: price columns only appear for purchase,
                    // purchaseRefund and receive orders. A gift shows a dash in each price cell.
                    if (isPrintPriceFlag) {
                        if (("purchase".equals(printOrderType) || "purchaseRefund".equals(printOrderType) || "receive".equals(printOrderType))) {
                            //采购
                            if (isPrintDiscountFlag) {
                                if (isPrintPreset && productDetails.get(i).isGiftFlag()) {  //赠品
                                    row.add("-");//原价
                                    row.add("-");//折扣
                                } else {
                                    row.add(productDetails.get(i).getOriginalPrice());//原价
                                    row.add(productDetails.get(i).getDiscount());//折扣
                                }
                            }
                            if (isPrintPreset && productDetails.get(i).isGiftFlag()) {//赠品
                                row.add("-");//折扣后价  采购售价
                            } else {
                                row.add(productDetails.get(i).getSalePrice());//折扣后价  采购售价
                            }
                        }
                    }
                    // Fills the always-present part tax rate column, keeping the row aligned with
                    // the header.
                    row.add(productDetails.get(i).getPartRate());//部件税率

                    if (isPrintWareFlag) {
                        if ("purchaseApply".equals(printOrderType)) {
                            row.add(productDetails.get(i).getDeliveryWHDescr());
                        } else {
                            row.add(productDetails.get(i).getProdWHDescr());
                        }
                    }
                    if (isPrintReceiveWareFlag && "purchaseApply".equals(printOrderType)) {
                        row.add(productDetails.get(i).getReceiveWHDescr());
                    }
                } else {
                    BluePrintModel bluePrintModel = productDetails.get(i);

                    // With discount columns the first price cell holds the original price, and the
                    // discounted sale price comes two cells later. Without discount columns the
                    // sale price is shown directly.
                    String priceStr = isPrintDiscountFlag ? productDetails.get(i).getOriginalPrice() : productDetails.get(i).getSalePrice();

                    String discountPrice = productDetails.get(i).getOriginalPrice();

                    boolean isPrintPreset = isPrintSalePriceFlag;

                    if ("sales".equals(printOrderType) || "salesRefund".equals(printOrderType) || "delivery".equals(printOrderType)
                            || "purchase".equals(printOrderType) || "purchaseRefund".equals(printOrderType) || "receive".equals(printOrderType)) {
                        isPrintPreset = isPrintSalePriceFlag;
                    } else {
                        isPrintPreset = false;
                    }
                    // Priced example with discounts on and gift printing active: a gift row gets a
                    // dash, a dash, a dash and the gift-subtotal label. A normal item gets
                    // original price, discount, sale price and total price.
                    if (isPrintPriceFlag) {
                        if (isPrintPreset && bluePrintModel.isGiftFlag()) {
                            row.add("-");//售价
                        } else {
                            row.add(priceStr);//售价
                        }

                        if (isPrintDiscountFlag) {
                            if (isPrintPreset) {
                                if (bluePrintModel.isGiftFlag()) {
                                    row.add("-");//折扣率
                                    row.add("-");//折扣后价
                                } else {
                                    row.add(productDetails.get(i).getDiscount());//折扣率
                                    row.add(productDetails.get(i).getSalePrice());//折扣后价
                                }
                            } else {
                                row.add(productDetails.get(i).getDiscount());//折扣率
                                row.add(productDetails.get(i).getSalePrice());//折扣后价
                            }
                        }
                        if (isPrintPreset && bluePrintModel.isGiftFlag()) {
                            row.add(getString(R.string.print_gift_little_sum));//小计
                        } else {
                            row.add(productDetails.get(i).getTotalPrice());//小计
                        }
                    } else if (isPrintPreset) {
                        // With prices hidden but gift printing active, only gifts fill the
                        // subtotal column, with the gift label. Other items get an empty cell so
                        // the row keeps its width.
                        if (bluePrintModel.isGiftFlag()) {
                            row.add(getString(R.string.print_gift_little_sum));//赠品小计
                        } else {
                            row.add("");//赠品小计
                        }
                    }
                    if (isPrintWareFlag) {
                        if ("purchaseApply".equals(printOrderType)) {
                            row.add(productDetails.get(i).getDeliveryWHDescr());
                        } else {
                            row.add(productDetails.get(i).getProdWHDescr());
                        }
                    }
                    if (isPrintReceiveWareFlag && "purchaseApply".equals(printOrderType)) {
                        row.add(productDetails.get(i).getReceiveWHDescr());
                    }
                }


                // Every row is appended after the header, in the same order as the product list.
                rows.add(row);
            }
        }

        return rows;
    }

    /**
     * Header row for full-size-code tables, built from the size list of the product that starts a
     * block. The discount switch here covers four order types: sales, delivery, purchase and
     * receive. Its columns must stay in step with those added by getProductInfo.
     */
    List<String> getProductFormHead(List<ProdSpecColorItemBean> specDGVOList, int outInType){
        List<String> headRow = new ArrayList<>();

        boolean isPrintSpecFlag = ownerPrintVO.isPrintSpecFlag();
        boolean isPrintColorFlag = ownerPrintVO.isPrintColorFlag() || ownerPrintVO.isPrintColorNumberFlag();
        boolean isPrintPriceFlag = ownerPrintVO.isPrintPriceFlag();//售价  //采购单时：进货价
        boolean isPrintDiscountFlag = ownerPrintVO.isPrintProductDiscountFlag() &&
                (("sales".equals(printOrderType) || "delivery".equals(printOrderType)
                        ||"purchase".equals(printOrderType) || "receive".equals(printOrderType)));//影响位置 表头和表内容位置
        boolean isPrintWareFlag = ownerPrintVO.isPrintWareFlag() ;
        boolean isPrintReceiveWareFlag = ownerPrintVO.isPrintReceiveWareFlag() ;
        boolean isPrintSalePriceFlag = ownerPrintVO.isPrintPresentFlag();

        String itemTagString = "";
        if (1 == outInType) {
            itemTagString = getString(R.string.out);
        } else if (2 == outInType) {
            itemTagString = getString(R.string.in);
        } else {
            itemTagString = "";
        }

        headRow.add(itemTagString + getString(R.string.product));
        if (ownerPrintVO.isPrintAllCodeFlag() || ownerPrintVO.isPrintEffectiveFlag()) {
            // In merged-spec mode the color column comes first, followed by one header cell per
            // entry, using that entry's name behind the SC_SIGN prefix.
            if(ownerPrintVO.isPrintMergeSpecFlag()){
                if (isPrintColorFlag) {
                    headRow.add(itemTagString + getString(R.string.prod_group_color));
                }
                for (int i = 0; i < specDGVOList.size(); i++) {
                    headRow.add(SC_SIGN + specDGVOList.get(i).name);
                }
                // The size block is padded to at least five cells. For example, three entries get
                // two bare SC_SIGN cells, while seven entries get none and take seven cells.
                if (specDGVOList.size()< 5) {
                    int count = 5 - specDGVOList.size();
                    for (int i = 0; i < count; i++) {
                        headRow.add(SC_SIGN );
                    }
                }
            }else{
                // Otherwise the spec column comes first, followed by one header cell per entry.
                // When the color-number flag is on and a color number is present, that number is
                // put in front of the entry name.
                if (isPrintSpecFlag) {
                    headRow.add(itemTagString + getString(R.string.prod_group_spec));
                }
                for (int i = 0; i < specDGVOList.size(); i++) {
                    String color = "";
                    if (ownerPrintVO.isPrintColorNumberFlag()) {
                        String colorNumber = specDGVOList.get(i).colorNumber;
                        if (!TextUtils.isEmpty(colorNumber)) {
                            color = colorNumber + specDGVOList.get(i).name;
                        } else {
                            color = specDGVOList.get(i).name;
                        }
                    } else {
                        color = specDGVOList.get(i).name;
                    }
                    headRow.add(SC_SIGN + color);
                }
                if (specDGVOList.size()< 5) {
                    int count = 5 - specDGVOList.size();
                    for (int i = 0; i < count; i++) {
                        headRow.add(SC_SIGN );
                    }
                }
            }

        } else {
            // Outside full-size-code mode only the plain spec and color columns are added, with no
            // size block.
            if (isPrintSpecFlag) {
                headRow.add(itemTagString + getString(R.string.prod_group_spec));
            }
            if (isPrintColorFlag) {
                headRow.add(itemTagString + getString(R.string.prod_group_color));
            }
        }

        // Production-date and expiry-day headers go after the spec and size columns.
        // getProductInfo adds the matching cells at the same point.
        addProDateExpireDay(headRow, true, null);
        if (1 == outInType) {
            headRow.add(getString(R.string.print_out_own_product_number));
        } else if (2 == outInType) {
            headRow.add(getString(R.string.qty));
        } else {
            headRow.add(getString(R.string.qty));
        }

        if (1 == outInType) { //转出
            headRow.add(getString(R.string.print_product_lose_rate));
            if (isPrintWareFlag) {
                if ("purchaseApply".equals(printOrderType)) {
                    headRow.add(getString(R.string.company_setting_delivery_repertory));
                } else {
                    headRow.add(getString(R.string.company_setting_repertory));
                }
            }
            if (isPrintReceiveWareFlag && "purchaseApply".equals(printOrderType)) {
                headRow.add(getString(R.string.company_setting_receive_repertory));
            }
        } else if (2 == outInType) { //转入
            if (isPrintPriceFlag) {
                headRow.add(getString(R.string.print_process_one_price));
            }
            if (isPrintPriceFlag) {
                headRow.add(getString(R.string.print_money_little_sum));
            }
            if (isPrintWareFlag) {
                if ("purchaseApply".equals(printOrderType)) {
                    headRow.add(getString(R.string.company_setting_delivery_repertory));
                } else {
                    headRow.add(getString(R.string.company_setting_repertory));
                }
            }
            if (isPrintReceiveWareFlag && "purchaseApply".equals(printOrderType)) {
                headRow.add(getString(R.string.company_setting_receive_repertory));
            }
        } else if (3 == outInType) {  //子产品
            // 部件税率

            if (isPrintPriceFlag && ("purchase".equals(printOrderType) || "purchaseRefund".equals(printOrderType) || "receive".equals(printOrderType))) {
                headRow.add(getString(R.string.prod_price));
                if (isPrintDiscountFlag) {
                    headRow.add(getString(R.string.company_setting_item_discount));
                    headRow.add(getString(R.string.print_discount_after_price));
                }
            }
            headRow.add(getString(R.string.prod_group_rate_title));
            if (isPrintWareFlag) {
                if ("purchaseApply".equals(printOrderType)) {
                    headRow.add(getString(R.string.company_setting_delivery_repertory));
                } else {
                    headRow.add(getString(R.string.company_setting_repertory));
                }
            }
            if (isPrintReceiveWareFlag && "purchaseApply".equals(printOrderType)) {
                headRow.add(getString(R.string.company_setting_receive_repertory));
            }
        } else {
            if (isPrintPriceFlag) {
                headRow.add(getString(R.string.prod_price));
                if (isPrintDiscountFlag) {
                    headRow.add(getString(R.string.company_setting_item_discount));
                    headRow.add(getString(R.string.print_discount_after_price));
                }
                headRow.add(getString(R.string.print_money_little_sum));
            } else if (isPrintSalePriceFlag) {
                headRow.add(getString(R.string.print_gift_little_sum));
            }

            if (isPrintWareFlag) {
                if ("purchaseApply".equals(printOrderType)) {
                    headRow.add(getString(R.string.company_setting_delivery_repertory));
                } else {
                    headRow.add(getString(R.string.company_setting_repertory));
                }
            }
            if (isPrintReceiveWareFlag && "purchaseApply".equals(printOrderType)) {
                headRow.add(getString(R.string.company_setting_receive_repertory));
            }
        }

        return headRow;
    }

    /**
     * Builds one data row for full-size-code mode. The flags are passed in from
     * getPrintProductInfos rather than read again, so the caller decides which columns exist. The
     * column order must match getProductFormHead.
     */
    List<String> getProductInfo(BluePrintModel itemModel, int outInType, boolean isPrintSpecFlag,
                                boolean isPrintColorFlag, boolean isPrintPriceFlag, boolean isPrintDiscountFlag,
                                boolean isPrintWareFlag, boolean isPrintReceiveWareFlag, boolean isPrintSalePriceFlag,
                                boolean isPrintMergeFlag) {
        // The formatter is created once, using customDigitsVO as it stands at this moment. Later
        // rows reuse it.
        if (dfCount == null) {
            dfCount = YCDecimalFormat.newInstance().setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                    .setOrderDecimalFormat(customDigitsVO);
        }

        List<String> row = new ArrayList<>();
        if (3 == outInType) {
            if (!TextUtils.isEmpty(itemModel.getPrintName())) {
                row.add(itemModel.getPrintName());
            } else {
                row.add(itemModel.getProName());
            }
        } else {
            row.add(itemModel.getPrintName());
        }
        // Per-size quantities are written in the same order as the header's size entries, so the
        // two lists must match for the cells to line up.
        if (ownerPrintVO.isPrintAllCodeFlag() || ownerPrintVO.isPrintEffectiveFlag()) {
            if (ownerPrintVO.isPrintMergeSpecFlag()) {
                if (isPrintColorFlag) {
                    row.add(itemModel.getColor());
                }
                for (int i = 0; i < itemModel.getPrintSpecVOList().size(); i++) {
                    // Each size quantity is first formatted to the configured order digits, then
                    // given thousands grouping, and then the SC_SIGN prefix.
                    row.add(SC_SIGN + ThousandsFormatUtils.formatThousands(MyApplication.getInstance(), dfCount.format(itemModel.getPrintSpecVOList().get(i).localUseQty), -1));
                }
                // Pads the row to at least five size cells, matching the padding rule in
                // getProductFormHead.
                if (itemModel.getPrintSpecVOList().size() < 5) {
                    int count = 5 - itemModel.getPrintSpecVOList().size();
                    for (int i = 0; i < count; i++) {
                        row.add(SC_SIGN );
                    }
                }
            } else {
                if (isPrintSpecFlag) {
                    row.add(itemModel.getSpec());
                }
                for (int i = 0; i < itemModel.getPrintSpecVOList().size(); i++) {
                    row.add(SC_SIGN + ThousandsFormatUtils.formatThousands(MyApplication.getInstance(), dfCount.format(itemModel.getPrintSpecVOList().get(i).localUseQty), -1));
                }
                if (itemModel.getPrintSpecVOList().size() < 5) {
                    int count = 5 - itemModel.getPrintSpecVOList().size();
                    for (int i = 0; i < count; i++) {
                        row.add(SC_SIGN );
                    }
                }
            }
        } else {
            if (isPrintSpecFlag) {
                row.add(itemModel.getSpec());
            }
            if (isPrintColorFlag) {
                row.add(itemModel.getColor());
            }
        }

        addProDateExpireDay(row, false, itemModel);

        // Uses the same quantity priority as the normal table: yards, then label, then plain
        // quantity. The unit-rate suffix is appended when the unit-ratio flag is on.
        String qty = itemModel.getQty();
        if (ownerPrintVO.isPrintForecastOutQtyFlagParallel()) {
            qty = itemModel.getYardsQty();
        } else if (  ownerPrintVO.isPrintLabelNumberFlag()) {
            qty = itemModel.getLabelQty();
        }
        if (ownerPrintVO.isPrintUnitRadioFlag()) {
            qty = qty + itemModel.getUnitRateStr();
        }
        row.add(qty);

        // Out rows add the loss rate and the warehouse cells. purchaseApply uses the delivery and
        // receive warehouses instead of the product warehouse.
        if (1 == outInType) {
            row.add(itemModel.getLossRateStr());
            if (isPrintWareFlag) {
                if ("purchaseApply".equals(printOrderType)) {
                    row.add(itemModel.getDeliveryWHDescr());
                } else {
                    row.add(itemModel.getProdWHDescr());
                }
            }
            if (isPrintReceiveWareFlag && "purchaseApply".equals(printOrderType)) {
                row.add(itemModel.getReceiveWHDescr());
            }
        } else if (2 == outInType) {
            //转入
            if (isPrintPriceFlag) {
                row.add(itemModel.getSalePrice());
            }
            if (isPrintPriceFlag) {
                row.add(itemModel.getTotalPrice());
            }
            if (isPrintWareFlag) {
                if ("purchaseApply".equals(printOrderType)) {
                    row.add(itemModel.getDeliveryWHDescr());
                } else {
                    row.add(itemModel.getProdWHDescr());
                }
            }
            if (isPrintReceiveWareFlag && "purchaseApply".equals(printOrderType)) {
                row.add(itemModel.getReceiveWHDescr());
            }
        } else if (3 == outInType) {//子产品
            // 部件税率
            boolean isPrintPreset = isPrintSalePriceFlag;
            if ("sales".equals(printOrderType) || "salesRefund".equals(printOrderType) || "delivery".equals(printOrderType)
                    || "purchase".equals(printOrderType) || "purchaseRefund".equals(printOrderType) || "receive".equals(printOrderType)) {
                isPrintPreset = isPrintSalePriceFlag;
            } else {
                isPrintPreset = false;
            }

            // Price cells appear only for purchase, purchaseRefund and receive child rows,
            // mirroring the child header. A gift gets a dash in place of each price.
            if (isPrintPriceFlag) {
                if (("purchase".equals(printOrderType) || "purchaseRefund".equals(printOrderType) || "receive".equals(printOrderType))) {
                    //采购
                    if (isPrintDiscountFlag) {
                        if (isPrintPreset && itemModel.isGiftFlag()) {  //赠品
                            row.add("-");//原价
                            row.add("-");//折扣
                        } else {
                            row.add(itemModel.getOriginalPrice());//原价
                            row.add(itemModel.getDiscount());//折扣
                        }
                    }
                    if (isPrintPreset && itemModel.isGiftFlag()) {//赠品
                        row.add("-");//折扣后价  采购售价
                    } else {
                        row.add(itemModel.getSalePrice());//折扣后价  采购售价
                    }
                }
            }
            row.add(itemModel.getPartRate());//部件税率

            if (isPrintWareFlag) {
                if ("purchaseApply".equals(printOrderType)) {
                    row.add(itemModel.getDeliveryWHDescr());
                } else {
                    row.add(itemModel.getProdWHDescr());
                }
            }
            if (isPrintReceiveWareFlag && "purchaseApply".equals(printOrderType)) {
                row.add(itemModel.getReceiveWHDescr());
            }
        } else {
            // The first price cell shows the original price when discount columns follow, and the
            // sale price when they do not.
            String priceStr = isPrintDiscountFlag ? itemModel.getOriginalPrice() : itemModel.getSalePrice();

            boolean isPrintPreset = isPrintSalePriceFlag;


            if ("sales".equals(printOrderType) || "salesRefund".equals(printOrderType) || "delivery".equals(printOrderType)
                    || "purchase".equals(printOrderType) || "purchaseRefund".equals(printOrderType) || "receive".equals(printOrderType)) {
                isPrintPreset = isPrintSalePriceFlag;
            } else {
                isPrintPreset = false;
            }

            if (isPrintPriceFlag) {

                if (isPrintPreset && itemModel.isGiftFlag()) {//赠品
                    row.add("-");//售价
                } else {
                    row.add(priceStr);//售价
                }

                if (isPrintDiscountFlag) {
                    if (isPrintPreset) {
                        if (itemModel.isGiftFlag()) {//赠品
                            row.add("-");//折扣率
                            row.add("-");//折扣后价
                        } else {
                            row.add(itemModel.getDiscount());//折扣率
                            row.add(itemModel.getSalePrice());//折扣后价
                        }
                    } else {
                        row.add(itemModel.getDiscount());//折扣率
                        row.add(itemModel.getSalePrice());//折扣后价
                    }

                }
                // The subtotal cell always holds the total price here, gift or not.
                row.add(itemModel.getTotalPrice());//小计
            } else if (isPrintPreset) {
                // With prices off, a gift gets the gift-subtotal label and any other item gets an
                // empty cell, so the column count stays fixed.
                if (itemModel.isGiftFlag()) {//赠品
                    row.add(getString(R.string.print_gift_little_sum));//赠品小计
                } else {
                    row.add("");//赠品小计
                }
            }
            if (isPrintWareFlag) {
                if ("purchaseApply".equals(printOrderType)) {
                    row.add(itemModel.getDeliveryWHDescr());
                } else {
                    row.add(itemModel.getProdWHDescr());
                }
            }
            if (isPrintReceiveWareFlag && "purchaseApply".equals(printOrderType)) {
                row.add(itemModel.getReceiveWHDescr());
            }
        }

        return row;
    }

    /**
     * Null cells are replaced with empty strings in the given array itself, so the caller's array
     * is changed too.
     */
    public void addArrayToList(List<List<String>> list, String[] params) {
        for (int i = 0; i < params.length; i++) {
            if (params[i] == null) {
                params[i] = "";
            }
        }
        // Arrays.asList gives a fixed-size list backed by the array, so rows added this way cannot
        // be extended later.
        list.add(Arrays.asList(params));
    }

    /**
     * 获取打印产品底部合计的表格信息
     *
     * @return
     */
    public List<List<String>> getProductsBottomTotalInfos(List<List<String>> rows, int isOrderList) {//0:default 1：outProdList 2:inProdList 3:childProdList
        // isOrderList uses the same codes as outInType. Without print settings the method returns
        // null. The rows argument is expected to be the output of getPrintProductInfos, with the
        // header row first.
        if (ownerPrintVO == null ) {
            Log.i("TAG","error getProductsBottomTotalInfos : ownerPrintVO == null || productDetails == null");
            return null;
        }

        List<List<String>> contentList = new ArrayList<List<String>>();

        // Label for the sale-part total line: delivery, receive and purchase-side types get their
        // own wording. Out and in tables then override it with their quantity labels.
        String title1 = getString(R.string.print_sale_total_count);// "销售合计";
        if ("delivery".equals(printOrderType)) {
            title1 = getString(R.string.print_send_product_total);//  "发货合计";
        } else if ("receive".equals(printOrderType)) {
            title1 = getString(R.string.print_receive_product_total);//"收货合计";
        }else if ("purchase".equals(printOrderType)||"purchaseApply".equals(printOrderType)) {
            title1 = getString(R.string.total_purchase);//"采购合计";
        }

        if (1 == isOrderList) {
            title1 = getString(R.string.print_out_own_product_number);
        } else if (2 == isOrderList) {
            title1 = getString(R.string.qty);
        }

        // The cell indexes are taken from the header labels. For example, a header of product,
        // spec, quantity, price and subtotal gives a quantity index of 2 and a money index of 4. A
        // label that is missing leaves its index at -1, and that total cell stays empty.
        int orderMoneyIndex = -1;
        int orderQuantityIndex = -1;
        if(rows != null && rows.get(0)!=null){
            orderMoneyIndex = rows.get(0).contains(getString(R.string.print_money_little_sum)) ? rows.get(0).indexOf(getString(R.string.print_money_little_sum)) : -1;
            String qtyTag = getString(R.string.qty);
            // Out tables label their quantity column differently, so the search uses that label to
            // find it.
            if (1 == isOrderList) {
                qtyTag = getString(R.string.print_out_own_product_number);
            }
            orderQuantityIndex =rows.get(0).indexOf(qtyTag);//订货数量下标
        }

        // Defaults come from the normal group. Each branch below then swaps in the group and the
        // quantity kind that the table actually printed.
        String totalQty = normalProductDetails.getTotalQty();
        String totalCount = normalProductDetails.getLocalCount();
        String getLocalRefundCount = normalProductDetails.getLocalRefundCount();

        // For in and out tables, yards totals take priority over label totals, with plain totals
        // as the fallback. This is the same priority used for each row's quantity.
        if (2 == isOrderList ) {//转入
            if (ownerPrintVO.isPrintForecastOutQtyFlagParallel()) {
                totalQty = inProductDetails.getTotalYardsQty();
                totalCount = inProductDetails.getLocalYardsCount();
                getLocalRefundCount = inProductDetails.getLocalYardsRefundCount();
            } else if (  ownerPrintVO.isPrintLabelNumberFlag()) {
                totalQty = inProductDetails.getTotalLabelQty();
                totalCount = inProductDetails.getLocalLabelCount();
                getLocalRefundCount = inProductDetails.getLocalLabelRefundCount();
            } else {
                totalQty = inProductDetails.getTotalQty();
            }
        } else if (3 == isOrderList) {
            // Child tables check label totals before yards totals, which is the reverse of the
            // order used for the other groups.
            totalQty = childProductDetails.getTotalQty();
            if (  ownerPrintVO.isPrintLabelNumberFlag()) {
                totalQty = childProductDetails.getTotalLabelQty();
            } else if (ownerPrintVO.isPrintForecastOutQtyFlagParallel()) {
                totalQty = childProductDetails.getTotalYardsQty();
            }
        } else if (1 == isOrderList) {
            if (ownerPrintVO.isPrintForecastOutQtyFlagParallel()) {
                totalQty = outProductDetails.getTotalYardsQty();
                totalCount = outProductDetails.getLocalYardsCount();
                getLocalRefundCount = outProductDetails.getLocalYardsRefundCount();
            } else if (  ownerPrintVO.isPrintLabelNumberFlag()) {
                totalQty = outProductDetails.getTotalLabelQty();
                totalCount = outProductDetails.getLocalLabelCount();
                getLocalRefundCount = outProductDetails.getLocalLabelRefundCount();
            } else {
                totalQty = outProductDetails.getTotalQty();
            }
        } else {
            if (ownerPrintVO.isPrintForecastOutQtyFlagParallel()) {
                totalQty = normalProductDetails.getTotalYardsQty();
                totalCount = normalProductDetails.getLocalYardsCount();
                getLocalRefundCount = normalProductDetails.getLocalYardsRefundCount();
            } else if (  ownerPrintVO.isPrintLabelNumberFlag()) {
                totalQty = normalProductDetails.getTotalLabelQty();
                totalCount = normalProductDetails.getLocalLabelCount();
                getLocalRefundCount = normalProductDetails.getLocalLabelRefundCount();
            }
        }

        // This local total shadows the field of the same name and is always taken from the normal
        // group, whatever the table type.
        String totalAmt = normalProductDetails.getTotalAmt();

        // Child tables replace the split counts with their own, so the sale and refund lines
        // describe child items.
        if (3 == isOrderList) {//子产品
            totalCount = childProductDetails.getLocalCount();
            getLocalRefundCount = childProductDetails.getLocalRefundCount();
        }

        // A count of exactly 0 is blanked. Because both counts must be non-empty, this suppresses
        // the separate sale and refund lines.
        if ("0".equals(totalCount)) {
            totalCount = "";
        }
        if ("0".equals(getLocalRefundCount)) {
            getLocalRefundCount = "";
        }

        if (ownerPrintVO.isPrintPriceFlag()) {
            // The separate sale and refund lines are printed only for normal or child tables, and
            // only when both counts are non-empty. Otherwise only the grand total line follows.
            if ((0 == isOrderList || 3 == isOrderList) && !TextUtils.isEmpty(getLocalRefundCount) && !TextUtils.isEmpty(totalCount)) {
                // Each total line has the same width as the header. Cells that are not set stay
                // null until addArrayToList turns them into empty strings.
                String[] content = new String[rows.get(0).size()];
                content[0] = title1;
                if (orderQuantityIndex > -1) {
                    content[orderQuantityIndex] = totalCount;
                }
                if (orderMoneyIndex > -1) {
                    // The sale and refund amounts always come from the normal group, even when the
                    // rows belong to the child table.
                    content[orderMoneyIndex] = normalProductDetails.getLocalCountAmt();
                }
                addArrayToList(contentList, content);

                String s2 = getString(R.string.print_total_refund_count);// "退货合计";
                String[] content2 = new String[rows.get(0).size()];
                content2[0] = s2;
                if (orderQuantityIndex > -1) {
                    content2[orderQuantityIndex] = getLocalRefundCount;
                }
                if (orderMoneyIndex > -1) {
                    content2[orderMoneyIndex] = normalProductDetails.getLocalRefundCountAmt();
                }
                addArrayToList(contentList, content2);

            }
            // The grand total line is always added last. It carries the total quantity and, when
            // the money column exists, the total amount.
            String s3 = getString(R.string.print_total_title);//"合计：";
            String[] content3 = new String[rows.get(0).size()];
            content3[0] = s3;
            if (orderQuantityIndex > -1) {
                content3[orderQuantityIndex] = totalQty;
            }
            if (orderMoneyIndex > -1) {
                content3[orderMoneyIndex] = totalAmt;
            }
            addArrayToList(contentList, content3);

        } else {
            // Without prices only the normal table gets the split lines, and no amount cells are
            // filled on any line.
            if (0 == isOrderList && !TextUtils.isEmpty(getLocalRefundCount) && !TextUtils.isEmpty(totalCount)) {
                String[] content = new String[rows.get(0).size()];
                content[0] = title1;
                if (orderQuantityIndex > -1) {
                    content[orderQuantityIndex] = totalCount;
                }
                addArrayToList(contentList, content);

                String s2 = getString(R.string.print_total_refund_count);// "退货合计";
                String[] content2 = new String[rows.get(0).size()];
                content2[0] = s2;
                if (orderQuantityIndex > -1) {
                    content2[orderQuantityIndex] = getLocalRefundCount;
                }

                addArrayToList(contentList, content2);
            }
            String s3 = getString(R.string.print_total_title);// "合计：";
            String[] content3 = new String[rows.get(0).size()];
            content3[0] = s3;
            if (orderQuantityIndex > -1) {
                content3[orderQuantityIndex] = totalQty;
            }
            addArrayToList(contentList, content3);
        }

        return contentList;
    }

    /**
     * Adds the production-date and expiry-day columns when their flags are on. With isTitle true
     * it adds header labels; otherwise it adds the item's values, so itemModel may be null only
     * for headers.
     */
    void addProDateExpireDay(List<String> row, boolean isTitle, BluePrintModel itemModel) {
        boolean isPrintProDateFlag = ownerPrintVO.isPrintProduceDateFlag();
        boolean isPrintProDayFlag = ownerPrintVO.isPrintExpireDayFlag();
        if (isPrintProDateFlag) {
            if (isTitle) {
                row.add(getString(R.string.product_date_str));
            } else {
                row.add(itemModel.getProduceDate());
            }
        }
        if (isPrintProDayFlag) {
            if (isTitle) {
                row.add(getString(R.string.expire_day_str));
            } else {
                row.add(itemModel.getExpireDay());
            }
        }
    }

    /**
     * Resolves every label against the top activity from AppContextHolder rather than a stored
     * context. This class therefore needs a visible activity whenever labels are built.
     */
    private String getString(int id) {
        Activity context = AppContextHolder.getInstance().getTopActivity();
        String result;
        // Bilingual text is used only when both the English print flag and blue A4 mode are on.
        // Otherwise the plain localized resource is returned.
        if (ownerPrintVO != null && ownerPrintVO.isPrintEnglishFlag() && isBlueA4Print) {
            result = DeviceInfoUtils.getBilingualString(context, id, false);
        } else {
            result = context.getResources().getString(id);
        }
        return result;
    }

    public void setBlueA4Print(boolean blueA4Print) {
        isBlueA4Print = blueA4Print;
    }

    public PrintOrderDetailModel getChildProductDetails() {
        return childProductDetails;
    }

    public void setChildProductDetails(PrintOrderDetailModel childProductDetails) {
        this.childProductDetails = childProductDetails;
    }

    public boolean isYardsFlag() {
        return isYardsFlag;
    }

    public void setYardsFlag(boolean yardsFlag) {
        isYardsFlag = yardsFlag;
    }

    public PrintOrderDetailModel getInProductDetails() {
        return inProductDetails;
    }

    public void setInProductDetails(PrintOrderDetailModel inProductDetails) {
        this.inProductDetails = inProductDetails;
    }

    public PrintOrderDetailModel getOutProductDetails() {
        return outProductDetails;
    }

    public void setOutProductDetails(PrintOrderDetailModel outProductDetails) {
        this.outProductDetails = outProductDetails;
    }

    public PrintOrderDetailModel getNormalProductDetails() {
        return normalProductDetails;
    }

    /**
     * Named after the contract amount but returns ownByContract, which is true by default.
     */
    public boolean isContractAmt() {
        return ownByContract;
    }

    public void setOwnByContract(boolean ownByContract) {
        this.ownByContract = ownByContract;
    }

    public OwnerPrintVO getOwnerPrintVO() {
        return ownerPrintVO;
    }

    public void setOwnerPrintVO(OwnerPrintVO ownerPrintVO) {
        this.ownerPrintVO = ownerPrintVO;
    }

    public boolean hasWriteOffAmt(){
         // Empty or null text counts as no write-off. Otherwise the text is parsed with
         // BigDecimal, which throws NumberFormatException for non-numeric input. Only values above
         // zero return true.
         return TextUtils.isEmpty(this.writeOffMoney) ? false: BigDecimalUtils.isPositive(new BigDecimal(writeOffMoney));
    }

    public String getPaymentSaveListStr() {
        return paymentSaveListStr;
    }

    public void setPaymentSaveListStr(String paymentSaveListStr) {
        this.paymentSaveListStr = paymentSaveListStr;
    }

    public List<PaymentProxyVO> getPaymentOrderVOEditList() {
        return paymentOrderVOEditList;
    }

    public void setPaymentOrderVOEditList(List<PaymentProxyVO> paymentOrderVOEditList) {
        this.paymentOrderVOEditList = paymentOrderVOEditList;
    }
}
