/*
 * Maps fixed Chinese print labels to short English captions through one shared lookup table. The
 * table is filled once, when getInstance first builds the single instance, and the code shown
 * never changes it afterwards. Callers pass a label to translate and get back either the English
 * text or an empty string when the label has no entry, so a lookup never yields null.
 */
package com.example.das_usbwfbt_printer.layout;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class LabelTranslator {
    /**
     * Created lazily by getInstance on first use and then reused; no other code here assigns it.
     */
    private static LabelTranslator instance;
    /**
     * Chinese label to English caption. 123 is only the initial capacity hint, and the map still
     * grows as needed, so adding more labels needs no change here.
     */
    private Map<String, String> translations = new HashMap<>(123);

    /**
     * Private, so the only way in is getInstance. The table is complete before the constructor
     * returns, so translate never sees a half-filled map.
     */
    private LabelTranslator() {
        populateTranslations();
    }

    /**
     * Returns the shared instance and builds it only when none exists yet, so every later call
     * gets the same table.
     */
    public static LabelTranslator getInstance() {
        if (instance == null) {
            instance = new LabelTranslator();
        }
        return instance;
    }

    /**
     * Each put maps one Chinese label to its English caption. Several labels share a caption: the
     * plain, outbound and inbound spec labels all give SPEC. A caption therefore cannot be mapped
     * back to a unique label. If a label were put twice, only the later value would remain.
     */
    private void populateTranslations() {
        translations.put("合计", "TTL");
        translations.put("销售合计", "Sales TTL");
        translations.put("采购合计", "Pur TTL");
        translations.put("送货合计", "Del TTL");
        translations.put("收货合计", "Rec TTL");
        translations.put("退货合计", "Ret TTL");
        // fee
        translations.put("费用自付", "Self-paid");
        translations.put("费用垫付", "Advance pay");
        translations.put("打印时间", "Print Time");
        translations.put("客户", "Customer");
        translations.put("销售日期", "Sales Date");
        translations.put("备用电话", "Reserve Tel");
        translations.put("送货日期", "Delivery Date");
        translations.put("送货地址", "Delivery Add");
        translations.put("收货人(签字)", "Received-Person");
        translations.put("制单人", "Sale-Person");
        translations.put("业务员", "Business-Manager");
        translations.put("订货电话", "Order Tel");
        translations.put("订货地址", "Order Add");
        translations.put("送货金额", "Delivered Amount");
        translations.put("非产品费用", "Non Product Cost");
        // The receipt labels here and the payment labels further down (付款记录, 已付款, 未付款) give the
        // same English text, so both kinds of record print identical captions.
        translations.put("收款记录", "PAYMENT RECORD");
        translations.put("已收款", "A/P");
        translations.put("已冲销", "Write Off");
        translations.put("未收款", "A/R");
        translations.put("累计欠款", "CUMULATIVE BALANCE");
        translations.put("累计预收", "CUMULATIVE ADVANCE");
        translations.put("上期欠款", "PREVIOUS BALANCE");
        translations.put("备注", "Remark");
        translations.put("合同金额", "TCV");
        translations.put("优惠金额", "Discount Amount");
        translations.put("产品合计", "Product Amount");
        translations.put("税额", "Tax");
        translations.put("调入仓库", "Stock in");
        translations.put("调出仓库", "Stock out");
        translations.put("日期", "Date");
        translations.put("调拨数量", "Transfer Qty");
        translations.put("加工公司", "Process Company");
        translations.put("加工工序", "Working Procedure");
        translations.put("加工地址", "Process Address");
        translations.put("加工日期", "Process Date");
        translations.put("收货日期", "Receive Date");
        translations.put("收货电话", "Receive Tel");
        translations.put("收货地址", "Receive Add");
        translations.put("加工单价", "Process U/P");
        translations.put("出库明细", "Outbound Details");
        translations.put("入库明细", "Warehousing Details");
        translations.put("实际应付", "Really PayAMT");
        translations.put("退货日期", "Return Date");
        translations.put("退货地址", "Receive Add");
        translations.put("实际应退", "Really BackAmt");
        translations.put("退款金额", "Refund Amt");
        translations.put("供应商", "Supplier");
        translations.put("采购日期", "Purchase Date");
        translations.put("联系电话", "Contact Tel");
        translations.put("发货地址", "Delivery Add");
        translations.put("付款记录", "PAYMENT RECORD");
        translations.put("已付款", "A/P");
        translations.put("未付款", "A/R");
        translations.put("收货金额", "Amount Received");
        translations.put("累计预付", "Cumulative Prepaid");
        // 整单折扣
        translations.put("整单折扣", "ORDER DCT");
        // 附件
        translations.put("附件", "ATT");
        // From here the captions are mostly short upper-case abbreviations such as QTY, U/P and
        // DCT.
        translations.put("编号", "NO");
        translations.put("客户货号", "Client Sku");
        translations.put("产品货号", "Prod Sku");
        translations.put("产品", "PRODUCT");
        translations.put("图片", "PICTURE");
        translations.put("图片1", "PICTURE1");
        translations.put("图片2", "PICTURE2");
        translations.put("图片3", "PICTURE3");
        translations.put("规格型号", "SPEC");
        translations.put("出库规格", "SPEC");
        translations.put("入库规格", "SPEC");
        translations.put("颜色", "CLR");
        translations.put("出库颜色", "CLR");
        translations.put("入库颜色", "CLR");
        translations.put("重量", "WEIGHT");
        translations.put("条形码", "CODE");
        translations.put("细码", "YARDS");
        translations.put("总数量", "QTY");
        translations.put("赠品", "GIFT");
        translations.put("标签数量", "TAG QTY");
        // The two spaces before +/- are part of the value and are returned exactly as written.
        translations.put("标签+/-", "TAG  +/-");
        translations.put("出库数量", "QTY");
        translations.put("预估回货数量", "Estimate Qty");
        translations.put("退货数量", "QTY");
        translations.put("单位", "UNIT");
        translations.put("单价", "U/P");
        translations.put("折扣", "DCT");
        translations.put("折后价", "DCT AMT");
        translations.put("金额", "AMT");
        translations.put("送货数量", "DEL QTY");
        translations.put("收款账户", "PAYMENT ACCOUNT");
        translations.put("收款日期", "PAYMENT DATE");
        translations.put("收款金额", "PAYMENT AMT");
        translations.put("收款单号", "Payment Num");
        translations.put("收货数量", "REC QTY");
        translations.put("损耗率", "Loss Rate");
        translations.put("付款账户", "PAYMENT ACCOUNT");
        translations.put("付款日期", "PAYMENT DATE");
        translations.put("付款金额", "PAYMENT AMT");
        translations.put("付款单号", "Payment Num");
        translations.put("外箱尺寸", "m3CBM");
        // others
        translations.put("页", "page");
        translations.put("仓库", "WHSE");
        translations.put("副单位", "SUBUNIT");
        translations.put("缸号", "Dyelot");
        translations.put("匹数", "TMN");
        translations.put("出库+/-", "STOCK-OUT +/-");
        translations.put("入库+/-", "STOCK-IN +/-");
        // log
        translations.put("物流信息", "LOG  Information");
        translations.put("物流单号", "Tracking NO");
        translations.put("物流配送", "LOG Distribution");
        translations.put("卸货网点", "Discharge NET");
        translations.put("预估到货时间", "Estimated Time Of Arrival");
        translations.put("到货时间", "Time Of Arrival");
        translations.put("子产品", "SubProduct");
        translations.put("组合比例", "Group Ratio");
        translations.put("出库产品", "PRODUCT");
        translations.put("入库产品", "PRODUCT");
        translations.put("计价数量", "CHARG QTY");
        translations.put("支付账户", "Pay account");
    }

    /**
     * 根据中文返回英文，如果字段没有英文返回为空
     */
    public String translate(String label) {
        // Exact string lookup, so a label that differs in spacing or punctuation misses. A null
        // label also just misses, because HashMap accepts null keys.
        String alias = translations.get(label);
        // Turns both a missing entry (null) and an empty caption into "", so callers can test for
        // no translation with isEmpty.
        return TextUtils.isEmpty(alias) ? "" : alias;
    }
}
