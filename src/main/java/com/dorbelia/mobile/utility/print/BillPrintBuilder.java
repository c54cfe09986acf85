/*
 * Turns one order and its print settings into a SalesPrintModel that the bill printer fills its
 * template from. A caller gets an instance through create, which copies the contract parameters
 * into fields and sets up the shared static formatters. It then calls buildSalesModel for the
 * header and totals only, or buildDetailedModel, which also builds the product rows. Both first
 * run prepareOrderTotals, which writes counts and amounts back into the OrderVO; the fill methods
 * read those fields, and formatSummaryAmounts reformats the finished strings last. Detail rows
 * pass through applyParallUnits, filterAndMergeDetails and parseDetailsToModels, which change the
 * order's own detail objects and lists, so the order of these calls matters.
 */
package com.dorbelia.mobile.utility.print;

import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.orderProduct.OrderProductQtyHelper;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.print.BillBluePrintContractParam;
import com.dorbelia.mobile.bean.print.ProdSpecColorEntity;
import com.dorbelia.mobile.bean.print.ProdSpecColorItemBean;
import com.dorbelia.mobile.bean.product.BluePrintModel;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bean.sales.PrintOrderDetailModel;
import com.dorbelia.mobile.bean.sales.SalesPrintModel;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderDetailPrintUtils;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.PrintHeaderFooterVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.logistics.bean.LogisticOrderListVO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Most fields are set once from the contract parameter in the constructor. decompdParentMap and
 * normalDetailsModel are set later, inside fillProductDetails, and are read by applyParallUnits
 * and isSkippedDetail. Those two therefore act differently before and after the normal rows are
 * parsed.
 */
public class BillPrintBuilder {

    /**
     * Compared against literals such as "sales", "purchase", "purchaseApply", "receive",
     * "delivery", "process", "transfer", "salesRefund" and "purchaseRefund" to pick branches
     * everywhere. fillProcessStep, fillProductDetails and prepareOrderTotals call orderType.equals
     * directly, so both build methods need a non-null value.
     */
    private String orderType;
    /**
     * Passed to PrintUrlBuilder.isMergePrintSize. Only sizes that it accepts get spec or color
     * merging in filterAndMergeDetails.
     */
    private String printSize;
    private OwnerVO owner;
    private OrderVO order;
    private List<AddressVO> addresses;
    private Date deliveryDate;
    /**
     * Supplies the box, yards, parallel-unit, unit, discount and tax switches used throughout,
     * plus the custom digit settings for the price and count formatters. The constructor
     * dereferences it, so it must not be null.
     */
    private OrderProductFlags productFlags;
    private boolean hasUpdatePricePermission;
    private List<LogisticOrderListVO> logisticOrders;
    private List<ProdSpecColorEntity> prodSpecEntities;
    /**
     * Read from the global OwnerVO singleton, not from the owner passed in the parameters. When
     * true, formatSummaryAmounts runs its reformatting pass and formatWhenVisible adds thousands
     * formatting. When false, both leave their strings as they are.
     */
    private boolean microOperatorShowFlag;
    /**
     * Holds the normal-product group after its rows are parsed in fillProductDetails.
     * isSkippedDetail reads it while the child rows are being filtered, so the normal rows must be
     * parsed before the child rows.
     */
    private PrintOrderDetailModel normalDetailsModel;
    /**
     * Maps a parent detail id to that parent's decomposed child list. fillProductDetails puts
     * entries and never clears the map, so a second detailed build on the same instance overwrites
     * entries that have the same parent id.
     */
    private Map<Long, List<OrderDetailVO>> decompdDetailsMap = new HashMap<>();

    /**
     * Drops trailing zeros, keeps up to six fraction digits and has no grouping, so a weight of
     * 2.500 becomes "2.5" before formatNumber adds separators.
     */
    private static DecimalFormat weightFormat = new DecimalFormat("############0.######");
    /**
     * Keeps at most two fraction digits, so a discount of 0.875 scaled to 87.5 prints as "87.5".
     * The callers append the "%" sign.
     */
    private static DecimalFormat discountFormat = new DecimalFormat("###0.##");
    /**
     * These three YCDecimalFormat instances are static and shared by every builder. Each
     * constructor reconfigures them, so the builder created most recently decides their type and
     * digit settings for all instances.
     */
    private static YCDecimalFormat amountFormat = YCDecimalFormat.newInstance();
    private static YCDecimalFormat priceFormat = YCDecimalFormat.newInstance();
    private static YCDecimalFormat countFormat = YCDecimalFormat.newInstance();

    /**
     * Maps each decomposed child detail id to its parent detail. It is rebuilt at the start of
     * fillProductDetails and stays null until then. applyParallUnits checks for null before using
     * it to find a child's parent valuation unit.
     */
    Map<Long, OrderDetailVO> decompdParentMap;

    /**
     * Private, so instances come from create. All later methods assume that the order, its print
     * settings and productFlags are non-null.
     */
    private BillPrintBuilder(BillBluePrintContractParam params) {
        this.orderType = params.getOrderType();
        this.printSize = params.getPrintSize();
        this.owner = params.getOwnerVO();
        this.order = params.getOrderDetailVo();
        this.addresses = params.getAddresses();
        this.deliveryDate = params.getDeliveryDate();
        this.productFlags = params.getOrderProductFlags();
        this.hasUpdatePricePermission = params.isHasViewUpdatePricePermission();
        this.logisticOrders = params.getLogisticOrderListAll();
        this.prodSpecEntities = params.getProdSpecEntities();
        // Read from the global owner preferences, so the flag follows the signed-in owner's
        // settings even if the parameter carries another owner.
        microOperatorShowFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();

        // Amounts use the plain amount type. Prices and counts also take their decimal digits from
        // productFlags.getCustomDigitsVO(), so the same BigDecimal can print with different
        // precision for different owners.
        amountFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_NORMAL_AMOUNT);
        priceFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE).
                setOrderDecimalFormat(this.productFlags.getCustomDigitsVO());
        countFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).
                setOrderDecimalFormat(this.productFlags.getCustomDigitsVO());
    }

    /**
     * Splits the text on commas, passes each piece through translateUnitText and joins the results
     * with commas again. For example, "Cash:1200,Card:30" keeps each label and reformats the
     * number after its colon. Null or empty text is returned unchanged. String.split drops
     * trailing empty pieces, so a trailing comma is lost.
     */
    private String translateCommaList(String translateLabel) {
        if (TextUtils.isEmpty(translateLabel)) {
            return translateLabel;
        }
        if (translateLabel.contains(",")) {
            String[] temp = translateLabel.split(",");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < temp.length; i++) {
                builder.append(translateUnitText(temp[i]));
                if (i != temp.length - 1) {
                    builder.append(",");
                }
            }
            return builder.toString();
        } else {
            return translateUnitText(translateLabel);
        }
    }

    /**
     * Works like translateCommaList, but each piece goes through formatNumber without the biz-type
     * flag. A piece that contains a colon therefore has all of its numbers reformatted, and the
     * text before the colon is kept.
     */
    private String formatCommaList(String translateLabel) {
        if (TextUtils.isEmpty(translateLabel)) {
            return translateLabel;
        }
        if (translateLabel.contains(",")) {
            String[] temp = translateLabel.split(",");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < temp.length; i++) {
                builder.append(formatNumber(temp[i], false));
                if (i != temp.length - 1) {
                    builder.append(",");
                }
            }
            return builder.toString();
        } else {
            return formatNumber(translateLabel, false);
        }
    }

    /**
     * Reformats one row's display strings in place. The discount is rebuilt from
     * getOriginalDiscount with "%" appended, so the row must carry an original discount string.
     * Null rows are ignored.
     */
    private void formatItemPrices(BluePrintModel detail) {
        if (detail != null) {
            detail.setSalePrice(formatNumber(detail.getSalePrice(), false));
            detail.setTotalPrice(formatNumber(detail.getTotalPrice(), false));
            detail.setOriginalPrice(formatNumber(detail.getOriginalPrice(), false));
            detail.setPartRate(formatNumber(detail.getPartRate(), false));
            detail.setDiscount(formatWhenVisible(detail.getOriginalDiscount()) + "%");
            detail.setExpireDay(formatNumber(detail.getExpireDay(), false));
        }
    }

    /**
     * The last pass of both build methods, and it runs only when microOperatorShowFlag is set.
     * Fields read from an "original" getter, such as the previous and total debt, can be
     * reformatted again from their source. Fields read from the same getter they write, such as
     * the received amount, are reformatted from text that fillAmounts has already formatted.
     */
    private void formatSummaryAmounts(SalesPrintModel modelBuilder) {
        if (microOperatorShowFlag) {
            modelBuilder.setNotReceiveAmt(formatNumber(modelBuilder.getNotReceiveAmt(), false));
            modelBuilder.setReceivedAmt(formatNumber(modelBuilder.getReceivedAmt(), false));
            // The true flag makes formatNumber keep only the text after the first colon, so a
            // "type:amount" value prints as the amount alone.
            modelBuilder.setPreDebt(formatNumber(modelBuilder.getOriginalPreDebt(), true));
            modelBuilder.setSumDebt(formatNumber(modelBuilder.getOrginalSumDebt(), true));
            modelBuilder.setCheapAmt(formatNumber(modelBuilder.getCheapAmt(), true));
            modelBuilder.setTotalAmt(formatNumber(modelBuilder.getTotalAmt(), true));
            modelBuilder.setTaxAmt(formatNumber(modelBuilder.getTaxAmt(), true));
            modelBuilder.setContractAmt(formatNumber(modelBuilder.getContractAmt(), false));
            modelBuilder.setWriteOffMoney(formatNumber(modelBuilder.getOriginalWriteOffMoney(), false));
            modelBuilder.setPayWayList(formatCommaList(modelBuilder.getPayWayList()));
            // The "%" is appended after formatting, so the original discount rate is expected to
            // hold the bare number or numbers.
            modelBuilder.setDiscountRate(formatCommaList(modelBuilder.getOriginalDiscountRate()) + "%");
            modelBuilder.setPaymentSaveListStr(translateCommaList(modelBuilder.getPaymentSaveListStr()));
            // All four groups are passed even for non-process orders, because formatDetailModel
            // skips null groups and only formats fields that are already there.
            formatDetailModel(modelBuilder.getNormalProductDetails());
            formatDetailModel(modelBuilder.getChildProductDetails());
            formatDetailModel(modelBuilder.getInProductDetails());
            formatDetailModel(modelBuilder.getOutProductDetails());
        }
    }

    /**
     * Reformats the group's count and amount summaries, then each row's prices through
     * formatItemPrices. A null group is skipped, and so is a group whose row list is empty; only
     * the summaries are touched in that case.
     */
    private void formatDetailModel(PrintOrderDetailModel detModel) {
        if (detModel != null) {
            detModel.setTotalAmt(formatNumber(detModel.getTotalAmt(), false));
            detModel.setLocalCount(formatNumber(detModel.getLocalCount(), false));
            detModel.setLocalCountAmt(formatNumber(detModel.getLocalCountAmt(), false));
            detModel.setLocalLabelCount(formatNumber(detModel.getLocalLabelCount(), false));
            detModel.setLocalLabelRefundCount(formatNumber(detModel.getLocalLabelRefundCount(), false));
            detModel.setLocalRefundCount(formatNumber(detModel.getLocalRefundCount(), false));
            detModel.setLocalRefundCountAmt(formatNumber(detModel.getLocalRefundCountAmt(), false));
            detModel.setLocalYardsCount(formatNumber(detModel.getLocalYardsCount(), false));
            detModel.setLocalYardsRefundCount(formatNumber(detModel.getLocalYardsRefundCount(), false));
            if (!ParseUtils.isEmptyList(detModel.getProductDetails())) {
                for (BluePrintModel bluePrintModel : detModel.getProductDetails()) {
                    formatItemPrices(bluePrintModel);
                }
            }
        }
    }

    /**
     * Null or empty text gives "". With containBizType and a colon, only temp[1] is formatted, the
     * text between the first and second colon, so "Freight:1200" gives the formatted 1200. A colon
     * without the flag sends the whole text to formatNumbersInText. Otherwise the whole text is
     * formatted as a single number.
     */
    private String formatNumber(String text, boolean containBizType) {
        if (!TextUtils.isEmpty(text)) {
            if (containBizType && text.contains(":")) {
                String[] temp = text.split(":");
                return ThousandsFormatUtils.formatThousands(MyApplication.getInstance(), temp[1], -1);
            } else if (text.contains(":")) {
                return ThousandsFormatUtils.formatNumbersInText(MyApplication.getInstance(), text, -1);
            } else {
                return ThousandsFormatUtils.formatThousands(MyApplication.getInstance(), text, -1);
            }
        }
        return "";
    }

    /**
     * Keeps the label before the first colon and thousands-formats the text after it, so
     * "Cash:1200" keeps "Cash:" before the formatted number. Text without a colon is formatted
     * whole. A piece such as "Cash:" splits into one element, the index throws, the catch prints
     * the trace and the method returns "".
     */
    private String translateUnitText(String s) {
        String content = "";
        try {
            if (!TextUtils.isEmpty(s)) {
                if (s.contains(":")) {
                    String[] temp = s.split(":");
                    content = temp[0] + ":" + ThousandsFormatUtils.formatThousands(MyApplication.getInstance(), temp[1], -1);
                } else {
                    content = ThousandsFormatUtils.formatThousands(MyApplication.getInstance(), s, -1);
                }
            }
        } catch (Exception e) {
            // Any formatting failure prints the stack trace and leaves content as "", so the
            // caller gets an empty piece rather than an exception.
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Returns false at the first row whose delivered or received display quantity is not zero
     * under the active print flag. It returns true for an empty list, and also when no branch
     * applies. A negative quantity counts as delivered, because only exact zero passes the test.
     */
    private boolean hasNoDeliveredQty(List<OrderDetailVO> detailVOs) {
        for (OrderDetailVO orderDetail : detailVOs) {
            // Types other than sales and purchase are checked only when they are purchaseApply, so
            // for receive, delivery, process and the rest this method always returns true.
            if (!("sales".equals(orderType) || "purchase".equals(orderType))) {
                if ("purchaseApply".equals(orderType)) {
                    if (order.getPrint().isPrintOnlyDeliveryFlag()) {
                        // 采购申请单看[发货结果]
                        if (orderDetail.getDeliveryDisplayQty().floatValue() != 0) return false;
                    } else if (order.getPrint().isPrintOnlyReceiveQtyFlag()) {
                        // 采购申请单看[收货结果]
                        if (orderDetail.getReceiveDisplayQty().floatValue() != 0) return false;
                    }
                }
            } else if (order.getPrint().isPrintOnlyDeliveryFlag()) {
                // Box flows with delivery and receive enabled compare whole cartons; every other
                // flow compares the smallest-unit delivered quantity.
                if (productFlags.isBoxFlag() && productFlags.isBoxDeliveryReceiveFlag()) {
                    // 整件流程[发货结果]
                    if (orderDetail.getDisplayDeldCartons().floatValue() != 0) return false;
                } else {
                    // 最小单位流程看[送货结果]
                    if (orderDetail.getDisplayDeldQty().floatValue() != 0) return false;
                }
            }
        }
        return true;
    }

    private void fillLogisticList(SalesPrintModel modelBuilder) {
        // Leaving the logistic list unset lets the template omit the logistics section for receive
        // and delivery bills.
        if (!("receive".equals(orderType) || "delivery".equals(orderType))) {//收款单、发货单不显示物流信息
            modelBuilder.setLogisticList(logisticOrders);
        }
    }

    private void fillOrderHeader(SalesPrintModel modelBuilder) {
        // The company name comes from stored preferences, not from owner.
        // order.getClient().getUserInfoVO() must be non-null because it is dereferenced without
        // checks.
        modelBuilder.setCompanyName(PrefUtils.getStoredString(MyApplication.getInstance(), "SP_USER_COMPANY_NAME"));
        modelBuilder.setOrderNumber(order.getOrderNumber());
        modelBuilder.setClientName(order.getClient().getUserInfoVO().getName());
        // An empty phone leaves the parentheses out as well, so the template does not print "()".
        String telephone = "";
        if (!TextUtils.isEmpty(order.getClient().getUserInfoVO().getTelephone())) {
            telephone = "(" + order.getClient().getUserInfoVO().getTelephone() + ")";
        }
        modelBuilder.setTelephone(telephone);
        modelBuilder.setBackPhone(order.getClient().getUserInfoVO().getBackupTelephone());
        // Receive and delivery bills print the delivery date passed in with the parameters.
        // SimpleDateFormat.format throws on a null Date, so those types need one.
        if ("receive".equals(orderType) || "delivery".equals(orderType)) {
            // A new SimpleDateFormat is built on each call, so the static shared formatters above
            // are not involved here.
            modelBuilder.setOrderDate(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(deliveryDate));
        } else {
            modelBuilder.setOrderDate(order.getOrderDate());
        }
        // 客户地址
        StringBuffer clientAddressSb = new StringBuffer("");
        // Each address becomes "(type)" plus province, city, district and detail, skipping empty
        // parts, followed by ";". Two addresses give "(Home)P1C1D1X1;P2C2;". The last ";" is cut
        // off and every whitespace character is removed. An empty or null list leaves the delivery
        // address unset.
        if (addresses != null && addresses.size() > 0) {
            for (AddressVO addressVO : addresses) {
                if (!TextUtils.isEmpty(addressVO.getAddressType())) {
                    clientAddressSb.append("(" + addressVO.getAddressType() + ")");
                }
                if (!TextUtils.isEmpty(addressVO.getProvince())) {
                    clientAddressSb.append(addressVO.getProvince());
                }
                if (!TextUtils.isEmpty(addressVO.getCity())) {
                    clientAddressSb.append(addressVO.getCity());
                }
                if (!TextUtils.isEmpty(addressVO.getDistrict())) {
                    clientAddressSb.append(addressVO.getDistrict());
                }
                if (!TextUtils.isEmpty(addressVO.getAddressDetail())) {
                    clientAddressSb.append(addressVO.getAddressDetail());
                }
                clientAddressSb.append(";");
            }
            modelBuilder.setDeliveryAddress(clientAddressSb.substring(0, clientAddressSb.length() - 1).replaceAll("\\s*", ""));
        }
        // 取 owner 的公司地址 or 客户地址 or 分支地址
        List<AddressVO> addressVOList = null;
        // Picks the address list for the printed company line. Sales, refund, process and delivery
        // bills use the enterprise addresses. purchaseApply uses the first branch of type 0. Every
        // other type, such as purchase or receive, uses the client's own addresses.
        if ("sales".equals(orderType) || "salesRefund".equals(orderType) || "purchaseRefund".equals(orderType) ||
                "process".equals(orderType) || "delivery".equals(orderType)) {
            if (owner != null && owner.getEnterpriseInfoVO() != null) {
                addressVOList = owner.getEnterpriseInfoVO().getAddressVOs();
            }
        } else if ("purchaseApply".equals(orderType)) {
            if (owner != null) {
                List<BranchCacheVO> branchCacheVOList = owner.getBranchCacheVOList();
                if (!CollectionUtils.isListNullOrEmpty(branchCacheVOList)) {
                    for (BranchCacheVO branchCacheVO : branchCacheVOList) {
                        // Branch type 0 is matched by value, and the loop stops at the first such
                        // branch, so later branches of that type are ignored.
                        if (branchCacheVO.getBranchType() == 0) {
                            addressVOList = branchCacheVO.getAddressVOList();
                            break;
                        }
                    }
                }
            }
        } else {
            addressVOList = order.getClient().getAddressVOs();
        }
        // When branch printing is on, the address of the branch whose id matches the order's
        // branch id replaces the choice above. If no branch matches, the earlier choice stays.
        // owner is dereferenced here without a null check.
        if (order.getPrint().isPrintBranchInfoFlag() && !"purchaseApply".equals(orderType)) {
            // 业务单据打印带出分支地址
            List<BranchCacheVO> branchCacheVOList = owner.getBranchCacheVOList();
            if (!CollectionUtils.isListNullOrEmpty(branchCacheVOList)) {
                for (BranchCacheVO branchCacheVO : branchCacheVOList) {
                    // Both ids go through ParseUtils.unboxLong, so the == compares primitive
                    // values rather than Long references.
                    if (ParseUtils.unboxLong(branchCacheVO.getId()) == ParseUtils.unboxLong(order.getBranchId())) {
                        addressVOList = branchCacheVO.getAddressVOList();
                        break;
                    }
                }
            }
        }
        // Only the first address of the chosen list is printed, built the same way as a client
        // address but with no separator. Whitespace is stripped, and an empty list sets "".
        StringBuffer pubClientAddressSb = new StringBuffer("");
        if (addressVOList != null && addressVOList.size() > 0) {
            AddressVO addressVO = addressVOList.get(0);
            if (!TextUtils.isEmpty(addressVO.getAddressType())) {
                pubClientAddressSb.append("(" + addressVO.getAddressType() + ")");
            }
            if (!TextUtils.isEmpty(addressVO.getProvince())) {
                pubClientAddressSb.append(addressVO.getProvince());
            }
            if (!TextUtils.isEmpty(addressVO.getCity())) {
                pubClientAddressSb.append(addressVO.getCity());
            }
            if (!TextUtils.isEmpty(addressVO.getDistrict())) {
                pubClientAddressSb.append(addressVO.getDistrict());
            }
            if (!TextUtils.isEmpty(addressVO.getAddressDetail())) {
                pubClientAddressSb.append(addressVO.getAddressDetail());
            }

        }
        modelBuilder.setOrderAddress(pubClientAddressSb.toString().replaceAll("\\s*", ""));
        // 取owner、分支的手机号
        if ("purchaseApply".equals(orderType)) {
            // For purchaseApply, the phone and the other contact number come only from the branch
            // that matches the order's branch. The return skips the enterprise fallback below,
            // even when no branch matches. When owner is null, control falls through, and neither
            // branch below applies because owner is null.
            if (owner != null) {
                List<BranchCacheVO> branchCacheVOList = owner.getBranchCacheVOList();
                if (!CollectionUtils.isListNullOrEmpty(branchCacheVOList)) {
                    for (BranchCacheVO branchCacheVO : branchCacheVOList) {
                        if (ParseUtils.unboxLong(branchCacheVO.getId()) == ParseUtils.unboxLong(order.getBranchId())) {
                            modelBuilder.setOrderPhone(branchCacheVO.getContactNo());
                            // 取QQ号码
                            modelBuilder.setOrderQQ(branchCacheVO.getQqNumber());
                            break;
                        }
                    }
                }
                return;
            }
        }
        // For the remaining types, branch printing takes the matching branch's contact numbers.
        // Otherwise they come from the enterprise info when it exists.
        if (order.getPrint().isPrintBranchInfoFlag() && !"purchaseApply".equals(orderType)) {
            //业务单据打印带出分支手机号
            List<BranchCacheVO> branchCacheVOList = owner.getBranchCacheVOList();
            if (!CollectionUtils.isListNullOrEmpty(branchCacheVOList)) {
                for (BranchCacheVO branchCacheVO : branchCacheVOList) {
                    if (ParseUtils.unboxLong(branchCacheVO.getId()) == ParseUtils.unboxLong(order.getBranchId())) {
                        modelBuilder.setOrderPhone(branchCacheVO.getContactNo());
                        // 取QQ号码
                        modelBuilder.setOrderQQ(branchCacheVO.getQqNumber());
                        break;
                    }
                }
            }
        } else if (owner != null && owner.getEnterpriseInfoVO() != null) {
            modelBuilder.setOrderPhone(owner.getEnterpriseInfoVO().getContactNo());
            // 取QQ号码
            modelBuilder.setOrderQQ(owner.getEnterpriseInfoVO().getQqNumber());
        }
    }

    /**
     * Must run first in both build methods, because fillHeaderFooter, fillProductDetails and
     * parseDetailsToModels read modelBuilder.getOwnerPrintVO() that is set here.
     */
    private void fillPrintSettings(SalesPrintModel modelBuilder) {
        modelBuilder.setPrintOrderType(orderType);
        modelBuilder.setPrintSize(printSize);
        modelBuilder.setYardsFlag(productFlags.isYards());
        modelBuilder.setOwnerPrintVO(order.getPrint());
        // The model's custom digits come from the order's owner config, while the shared
        // formatters were configured from productFlags. The two sources can differ.
        modelBuilder.setCustomDigitsVO(order.getOwnerCfg().getOwnerBizVO().getCustomDigitsVO());
    }

    private void fillProcessStep(SalesPrintModel modelBuilder) {
        // Written as orderType.equals, so this throws when orderType is null.
        if (orderType.equals("process")) {
            modelBuilder.setProcessStep(order.getProcessStepName());
        }
    }

    /**
     * Copies payment, tax, discount, fee and count summaries into the model. It reads the local
     * totals that prepareOrderTotals wrote, so that method must have run on the same order first.
     */
    private void fillAmounts(SalesPrintModel modelBuilder) {
        BigDecimal returnAmt;
        BigDecimal totalNoReturnAmt;
        // Forward bills show unpaid and paid amounts. Refund types show localActualReturnAmt,
        // computed in prepareOrderTotals, and the refunded amount.
        if ("sales".equals(orderType) || "purchase".equals(orderType) || "receive".equals(orderType) ||
                "delivery".equals(orderType) || "process".equals(orderType)) {
            returnAmt = order.getUnpaidAmt();
            // An overpaid order or a stopped order prints zero as still owed, whatever
            // getUnpaidAmt holds.
            if ("overchargePurchasePaid".equals(order.getOrderPaidStatus()) || "overchargeSalesPaid".equals(order.getOrderPaidStatus()) ||
                    "stop".equals(order.getOrderStatus())) {
                returnAmt = BigDecimal.ZERO;
            }
            totalNoReturnAmt = order.getPaidAmt();
        } else {
            returnAmt = order.getLocalActualReturnAmt();
            totalNoReturnAmt = order.getRefundAmt();
        }
        // Any type whose name contains "purchase" gives false, which covers purchase,
        // purchaseRefund and purchaseApply. A null type gives true.
        boolean isNotPurchaseReturn = orderType == null ? true : (orderType.contains("purchase") ? false : true);
        modelBuilder.setNotReceiveAmt(amountFormat.format(returnAmt));
        modelBuilder.setReceivedAmt(amountFormat.format(totalNoReturnAmt));
        modelBuilder.setRemark(order.getRemark());
        // The approval text is the localized label followed by BillUtils.getApproveInfo, and it is
        // set only when productFlags reports open approval for this type and state.
        if (productFlags.isOpenApproval(orderType, order.getState(), false, false))
            modelBuilder.setApproveInfo(getStringRes(R.string.str_print_approve) + BillUtils.getApproveInfo(AppContextHolder.getInstance().getContext(), order));

        // 收款单、发货单不显示结款方式
        if (!("receive".equals(orderType) || "delivery".equals(orderType))) {
            // Builds the raw "payWay:amt" list here. Later, formatSummaryAmounts may reformat the
            // numbers after each colon when the operator flag is set.
            if (order != null && order.getPaymentSaveList() != null) {
                List<PaymentProxyVO> paymentProxyList = order.getPaymentSaveList().getPaymentOrderVOEditList();
                if (paymentProxyList != null && paymentProxyList.size() > 0) {
                    List<String> payWayList = new ArrayList<>();
                    for (int i = 0; i < paymentProxyList.size(); i++) {
                        // Each payment entry becomes "payWay:amt", and StringUtils.listToString builds
                        // the list that translateCommaList and formatCommaList later split on
                        // commas.
                        payWayList.add(paymentProxyList.get(i).getPayWay() + ":" + paymentProxyList.get(i).getAmt());
                    }
                    modelBuilder.setPayWayList(StringUtils.listToString(payWayList));
                }
            }
        }

        // A zero tax, cheap or total amount leaves its field unset, so the template can hide that
        // line. These getters must not return null, because compareTo is called on them directly.
        if (order != null && order.getTaxAmt().compareTo(BigDecimal.ZERO) != 0) {
            modelBuilder.setTaxAmt(amountFormat.format(order.getTaxAmt()));
        }
        if (order != null && order.getCheapAmt().compareTo(BigDecimal.ZERO) != 0) {
            modelBuilder.setCheapAmt(amountFormat.format(order.getCheapAmt()));
        }
        // The contract amount is set even when it is zero, unlike the neighbouring amounts.
        if (order != null) {
            modelBuilder.setContractAmt(amountFormat.format(order.getContractAmt()));
        }
        if (order != null && order.getTotalAmt().compareTo(BigDecimal.ZERO) != 0) {
            modelBuilder.setTotalAmt(amountFormat.format(order.getTotalAmt()));
        }
        if (order != null && order.getWriteoffPrepaidAmt().compareTo(BigDecimal.ZERO) != 0) {
            modelBuilder.setWriteOffMoney(amountFormat.format(order.getWriteoffPrepaidAmt()));
        }
        // Passes the write-off flags, the owner's payment ways, the order's payment way and the
        // purchase test from above. The model works out the refund path from these.
        if (order != null && owner != null) {
            modelBuilder.setRefundPathType(order.isWriteoffFlag(), order.getWriteoffPrepaidFlag(), owner.getPayWayList(), order
                    .getPayWayId(), isNotPurchaseReturn);
        }

        // 订单折扣率
        if (productFlags.isOrderDiscountFlag()) {
            // The rate is scaled by 100 before formatting, so 0.95 is formatted as 95 and "%" is
            // appended. It is shown only when order-level discounting is enabled.
            modelBuilder.setDiscountRate(YCDecimalFormat.newInstance().setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_NORMAL_DISCOUNT).format(order.getDiscountRate().multiply(BigDecimal.valueOf(100))) + "%");
        }
        //是否显示销售退款信息
        modelBuilder.setShowRefundAndTax(hasUpdatePricePermission);

        // 收款单、发货单显示补充其他费用
        if ("receive".equals(orderType) || "delivery".equals(orderType)) {
            // Each entry of the logistics list is itself a list of fee lines, and
            // buildOtherAmtText turns each one into a single text. The list is set only when at
            // least one entry exists.
            List<String> logisticsOtherAmtList = new ArrayList<>();
            if (order.getLogisticsOtherAmtList() != null && order.getLogisticsOtherAmtList().size() > 0) {
                for (int j = 0; j < order.getLogisticsOtherAmtList().size(); j++) {
                    String otherAmt = buildOtherAmtText(order.getLogisticsOtherAmtList().get(j));
                    logisticsOtherAmtList.add(otherAmt);
                }
                modelBuilder.setOtherAmtList(logisticsOtherAmtList);
            }

            // Self and partner expenses are added together. The line is shown only when the sum is
            // not zero, as the no-product-fee label followed by the formatted sum.
            if (order.getSelfExpensesAmt().add(order.getPartnerExpensesAmt()).compareTo(BigDecimal.ZERO) != 0) {
                String otherAmt = "";
                otherAmt = AppContextHolder.getInstance().getContext().getResources().getString(R.string.no_product_fee) + ":";
                otherAmt = otherAmt + formatNumber(amountFormat.format(order.getSelfExpensesAmt().add(order.getPartnerExpensesAmt())), false);
                modelBuilder.setOtherAmt(otherAmt);
            }
        } else {
            // 其他单据显示其他费用
            if (!TextUtils.isEmpty(order.getPayBy())) {
                // Other bill types show fees only when payBy is set. prepareOrderTotals may have
                // copied payBy from the first fee line.
                modelBuilder.setOtherAmt(buildOtherAmtText(order.getOtherAmtList()));
            }
        }
        // 单据的结款方式/付款记录/收款记录
        if (!order.getPaymentSaveList().getPaymentOrderVOEditList().isEmpty()) {
            // Builds "payWay:amount" pairs joined by commas, then removes the trailing comma, so
            // two payments give "Cash:10.00,Card:5.00" in the formatter's style.
            // getPaymentSaveList is dereferenced here without the null check used earlier.
            List<PaymentProxyVO> tempEdit = order.getPaymentSaveList().getPaymentOrderVOEditList();
            String s = "";
            for (int k = 0; k < tempEdit.size(); k++) {
                s = s + tempEdit.get(k).getPayWay() + ":" + amountFormat.format(tempEdit.get(k).getAmt()) + ",";
            }
            if (!TextUtils.isEmpty(s) && s.endsWith(",")) {
                s = s.substring(0, s.length() - 1);
            }
            modelBuilder.setPaymentSaveListStr(s);
            modelBuilder.setPaymentOrderVOEditList(tempEdit);
        }

        // 普通商品总计
        PrintOrderDetailModel normalModel = modelBuilder.getNormalProductDetails();
        // With parallel units on, the normal group's counts are left alone here.
        // parseDetailsToModels writes per-unit count strings for that case instead.
        if (!productFlags.isParallUnitFlag()) {
            if (order.getLocalCount() != null && order.getLocalCount().compareTo(BigDecimal.ZERO) != 0) {
                normalModel.setLocalCount(countFormat.format(order.getLocalCount()));
            }
            if (order.getLocalRefundCount() != null && order.getLocalRefundCount().compareTo(BigDecimal.ZERO) != 0) {
                normalModel.setLocalRefundCount(countFormat.format(order.getLocalRefundCount()));
            }
        }
        if (order.getLocalCountAmt() != null && order.getLocalCountAmt().compareTo(BigDecimal.ZERO) != 0) {
            normalModel.setLocalCountAmt(amountFormat.format(order.getLocalCountAmt()));
        }
        if (order.getLocalRefundCountAmt() != null && order.getLocalRefundCountAmt().compareTo(BigDecimal.ZERO) != 0) {
            normalModel.setLocalRefundCountAmt(amountFormat.format(order.getLocalRefundCountAmt()));
        }

        // The product total is always set from localTotalProductAmt, even when it is zero. For
        // process bills it is the input-material total.
        normalModel.setTotalAmt(amountFormat.format(order.getLocalTotalProductAmt()));
        modelBuilder.setNormalProductDetails(normalModel);
    }

    private void fillProductDetails(SalesPrintModel modelBuilder) {
        // Rebuilt on every call, so applyParallUnits below sees only this order's parent–child
        // pairs.
        decompdParentMap = new HashMap<>();
        // 子商品总计
        List<OrderDetailVO> temp = new ArrayList<>();
        if (order.getDetails() != null) {
            for (int i = 0; i < order.getDetails().size(); i++) {
                // Details that have decomposed children add those children to temp. A gift
                // parent's children are added only when there are no print settings or gifts are
                // set to print; otherwise the parent is skipped entirely, including its map
                // entries.
                if (order.getDetails().get(i).getDecompdDetail() != null && order.getDetails().get(i).getDecompdDetail().size() > 0) {
                    if (order.getDetails().get(i).isGift()) {//是赠品
                        boolean printPresentFlag = false;//是否打印赠品
                        if (modelBuilder.getOwnerPrintVO() != null) {
                            printPresentFlag = modelBuilder.getOwnerPrintVO().isPrintPresentFlag();
                        }
                        if (modelBuilder.getOwnerPrintVO() == null || printPresentFlag) {
                            temp.addAll(order.getDetails().get(i).getDecompdDetail());//赠品
                        } else {
                            continue;// 不打印赠品时跳过其子商品
                        }
                    } else {
                        temp.addAll(order.getDetails().get(i).getDecompdDetail());
                    }
                    List<OrderDetailVO> decompdList = order.getDetails().get(i).getDecompdDetail();
                    // The maps are filled only for parents whose children were kept. Children of
                    // skipped gift parents therefore never reach the child-specific branch of
                    // applyParallUnits.
                    decompdDetailsMap.put(order.getDetails().get(i).getId(), order.getDetails().get(i).getDecompdDetail());
                    for (int k = 0; k < decompdList.size(); k++) {
                        decompdParentMap.put(decompdList.get(k).getId(), order.getDetails().get(i));
                        OrderDetailVO parentVO = order.getDetails().get(i);
                        OrderDetailVO childProVO = decompdList.get(k);
                        // When YardQuantityUtils reports a yards change between parent and child,
                        // the child is marked to print "-". With tag 3, parseOldFormat then prints
                        // "-" for its quantities and leaves it out of the group totals.
                        boolean yardsChange = YardQuantityUtils.hasYardsChanged(orderType, parentVO,
                                childProVO, productFlags, countFormat);
                        if (yardsChange) {
                            childProVO.setPrintLine(true);// 子商品数量打印为"-"
                        }
                    }
                }
            }
        }
        // Children are converted with expectedToParall set, and that branch relies on
        // decompdParentMap built above.
        applyParallUnits(temp, true, false);

        // The normal rows are converted and parsed before the children are filtered. This sets
        // normalDetailsModel, which isSkippedDetail needs when colorSpecMerge is true.
        applyParallUnits(order.getDetails(), false, false);
        List<BluePrintModel> resultL2 = parseDetailsToModels(modelBuilder, filterAndMergeDetails(order.getDetails(),
                order.getPrint(), false), 0);
        PrintOrderDetailModel normalModel = modelBuilder.getNormalProductDetails();
        normalModel.setProductDetails(resultL2);
        this.normalDetailsModel = normalModel;

        BigDecimal chirldCount = BigDecimal.ZERO;
        BigDecimal localRefundCount = BigDecimal.ZERO;
        // The child totals use every collected child, before the delivery filter and merging, with
        // getPrintQty multiplied by unitRate. For example, 3 at rate 2 adds 6 to chirldCount,
        // while -1 at rate 2 adds -2 to localRefundCount. Zero also goes to the refund sum but
        // changes nothing.
        for (OrderDetailVO bluePrintModel : temp) {
            BigDecimal printQty = getPrintQty(bluePrintModel, modelBuilder.getOwnerPrintVO()).multiply(bluePrintModel
                    .getUnitRate());
            if (printQty.compareTo(BigDecimal.ZERO) == 1) {
                chirldCount = chirldCount.add(printQty);
            } else {
                localRefundCount = localRefundCount.add(printQty);
            }
        }

        // 合并规格颜色
        List<BluePrintModel> result = parseDetailsToModels(modelBuilder, filterAndMergeDetails(temp, order
                .getPrint(), true), 3);
        PrintOrderDetailModel childModel = modelBuilder.getChildProductDetails();
        childModel.setProductDetails(result);
        // With parallel units, the first child row's unit name is appended to the total, such as
        // "6" plus the unit alias. The other rows' units are assumed to match.
        if (productFlags.isParallUnitFlag() && !ParseUtils.isEmptyList(result) && !TextUtils.isEmpty(result.get(0)
                .getUnit())) {
            childModel.setLocalCount(countFormat.format(chirldCount) + result.get(0).getUnit());
        } else {
            childModel.setLocalCount(countFormat.format(chirldCount));
        }
        // The refund count is written only when it is non-zero, so the template can hide an empty
        // refund line.
        if (!BigDecimalUtils.isNullOrZero(localRefundCount)) {
            if (productFlags.isParallUnitFlag() && !ParseUtils.isEmptyList(result) && !TextUtils.isEmpty(result.get
                    (0).getUnit())) {
                childModel.setLocalRefundCount(countFormat.format(localRefundCount) + result.get(0).getUnit());
            } else {
                childModel.setLocalRefundCount(countFormat.format(localRefundCount));
            }
        }
        modelBuilder.setChildProductDetails(childModel);
        // Process bills also get input rows with tag 2 and output rows with tag 1. The output rows
        // are converted with isInSequence, which switches them to the expected-quantity unit.
        if (orderType.equals("process")) {
            applyParallUnits(order.getInDetails(), false, false);
            PrintOrderDetailModel inModel = modelBuilder.getInProductDetails();
            inModel.setProductDetails(parseDetailsToModels(modelBuilder, filterAndMergeDetails(order.getInDetails(),
                    order.getPrint(), false), 2));
            modelBuilder.setInProductDetails(inModel);

            applyParallUnits(order.getOutDetails(), false, true);
            PrintOrderDetailModel outModel = modelBuilder.getOutProductDetails();
            outModel.setProductDetails(parseDetailsToModels(modelBuilder, filterAndMergeDetails(order.getOutDetails(),
                    order.getPrint(), false), 1));
            modelBuilder.setOutProductDetails(outModel);
        }
    }

    private void fillHeaderFooter(SalesPrintModel modelBuilder) {
        // Builds image links from the header/footer photo ids. An id of 0 means no image, and that
        // URL is left unset. Each URL joins the server base, the id and the stored user token as
        // an access_token query parameter.
        PrintHeaderFooterVO printHF = PrintUrlBuilder.getHeaderFooterByType(orderType, modelBuilder.getOwnerPrintVO());
        if (printHF != null) {
            // 设置logo图片
            if (printHF.getPhotoLogoId() != 0) {
                String logoUrl = ServerUrls.getDefaultOriginalUrl() + printHF.getPhotoLogoId() + "/get?access_token=" +
                        PrefUtils.getStoredString(MyApplication.getInstance(), "SP_USER_TOKEN");
                modelBuilder.setLogoPhotoUrl(logoUrl);
            }
            // 设置二维码图片
            if (printHF.getPhotoCodeId() != 0) {
                String codeUrl = ServerUrls.getDefaultOriginalUrl() + printHF.getPhotoCodeId() + "/get?access_token=" +
                        PrefUtils.getStoredString(MyApplication.getInstance(), "SP_USER_TOKEN");
                modelBuilder.setCodePhotoUrl(codeUrl);
            }
            // 设置表头内容
            modelBuilder.setHeadContent(printHF.getHeaderContent());
            modelBuilder.setHeadContentEn(printHF.getHeaderContentEn());
            // 设置表头类型
            modelBuilder.setHeadType(printHF.getHeaderType());
            modelBuilder.setHeadTypeEn(printHF.getHeaderTypeEn());
            // 设置页脚内容
            modelBuilder.setFootContent(printHF.getFooterContent());
        }
    }

    /**
     * The only way to get an instance. The constructor also reconfigures the shared static
     * formatters.
     */
    public static BillPrintBuilder create(BillBluePrintContractParam params) {
        return new BillPrintBuilder(params);
    }

    /**
     * Chooses which quantity a row prints. The forecast-outbound flag has priority and gives the
     * expected outbound quantity. The label flag comes next and gives the label quantity.
     * Otherwise the display quantity is used, which is also the result when there are no print
     * settings.
     */
    private BigDecimal getPrintQty(OrderDetailVO detailsVO, OwnerPrintVO ownerPrintVO) {
        BigDecimal printQty = detailsVO.getDisplayQty();
        if (ownerPrintVO == null) return printQty;
        if (ownerPrintVO.isPrintForecastOutQtyFlagParallel()) {
            // 预出库的箱数
            printQty = detailsVO.getExpectedOutboundQty();
        } else if (ownerPrintVO.isPrintLabelNumberFlag()) {
            // 按标签数量打印
            printQty = detailsVO.getLabelQty();
        }
        return printQty;
    }

    /**
     * 过滤明细并按打印设置合并规格/颜色
     */
    private List<OrderDetailVO> filterAndMergeDetails(List<OrderDetailVO> detailsVOS, OwnerPrintVO flowPrintFlag,
                                                      boolean colorSpecMerge) {
        // Removes rows in place from the list passed in, which is one of the order's own lists, so
        // removed rows are gone for every later step. A null list gives null and an empty result
        // is returned as is. Merging then happens only for print sizes that PrintUrlBuilder
        // accepts, and from that point flowPrintFlag must not be null.
        if (detailsVOS == null) return null;
        if (order.getPrint() != null && order.getPrint().isPrintOnlyDeliveryFlag() && ("sales".equals(orderType) ||
                "purchase".equals(orderType))) {
            // 销售单只显示发货结果
            Iterator<OrderDetailVO> iterator = detailsVOS.iterator();
            while (iterator.hasNext()) {
                OrderDetailVO orderDetail = iterator.next();
                // A row escapes the quantity test when it is null, when it is a gift, or when
                // isSkippedDetail answers true for the whole list. So gifts are never removed by
                // the delivered-only filter.
                if (orderDetail == null || orderDetail.isGift() || isSkippedDetail(colorSpecMerge, detailsVOS)) continue;
                if (productFlags.isBoxFlag() && productFlags.isBoxDeliveryReceiveFlag()) {
                    // 整件流程[发货结果]
                    if (orderDetail.getDisplayDeldCartons().floatValue() == 0) iterator.remove();
                } else {
                    // 最小单位流程看[送货结果]
                    if (orderDetail.getDisplayDeldQty().floatValue() == 0) iterator.remove();
                }
            }
        }
        if (order.getPrint() != null && "purchaseApply".equals(orderType) && (order.getPrint().isPrintOnlyDeliveryFlag()
                || order.getPrint().isPrintOnlyReceiveQtyFlag())) {
            // 采购申请只显示送货结果或收货结果
            Iterator<OrderDetailVO> iterator = detailsVOS.iterator();
            while (iterator.hasNext()) {
                OrderDetailVO orderDetail = iterator.next();
                if (orderDetail == null || orderDetail.isGift() || isSkippedDetail(colorSpecMerge, detailsVOS)) continue;
                // purchaseApply bills filter on the delivery result when that flag is set, and on
                // the received quantity otherwise. A row is removed when the chosen quantity is
                // exactly zero.
                if (order.getPrint().isPrintOnlyDeliveryFlag()) {
                    // 看[发货结果]
                    if (orderDetail.getDeliveryDisplayQty().floatValue() == 0) iterator.remove();
                } else if (order.getPrint().isPrintOnlyReceiveQtyFlag()) {
                    // 看[收货结果]
                    if (orderDetail.getReceiveDisplayQty().floatValue() == 0) iterator.remove();
                }
            }
        }
        if (ParseUtils.isEmptyList(detailsVOS)) return detailsVOS;
        // Spec merging takes precedence over color merging. With the all-code or effective-date
        // flags, the combined mergeSpecColor helper also gets the spec/color entities, with true
        // meaning spec and false meaning color. Without them, the simpler mergeSpec or mergeColor
        // is used.
        if (PrintUrlBuilder.isMergePrintSize(printSize)) {
            if (flowPrintFlag.isPrintAllCodeFlag() || flowPrintFlag.isPrintEffectiveFlag()) {
                if (flowPrintFlag.isPrintMergeSpecFlag()) {
                    OrderDetailPrintUtils.mergeSpecColor(true, detailsVOS, orderType, prodSpecEntities, flowPrintFlag, productFlags);
                } else if (flowPrintFlag.isPrintMergeColorFlag()) {
                    OrderDetailPrintUtils.mergeSpecColor(false, detailsVOS, orderType, prodSpecEntities, flowPrintFlag, productFlags);
                }
            } else if (flowPrintFlag.isPrintMergeSpecFlag()) {
                OrderDetailPrintUtils.mergeSpec(detailsVOS, orderType, flowPrintFlag, productFlags);
            } else if (flowPrintFlag.isPrintMergeColorFlag()) {
                OrderDetailPrintUtils.mergeColor(detailsVOS, orderType, flowPrintFlag, productFlags);
            }
        }
        return detailsVOS;
    }

    private String getStringRes(int id) {
        return AppContextHolder.getInstance().getContext().getResources().getString(id);
    }

    /**
     * Any exception, such as missing print info, makes the method answer false, so the row goes on
     * to the normal quantity test.
     */
    private boolean isSkippedDetail(boolean colorSpecMerge, List<OrderDetailVO> productDetails) {
        try {
            // 打印分组 - 按规格，颜色合并
            if (colorSpecMerge) {
                // While merging child rows, the list counts as skipped when its first row's
                // purchase-order detail id equals the id of any normal row already parsed. Before
                // normalDetailsModel is set, this test never matches.
                if (normalDetailsModel != null && productDetails != null && productDetails.size() >= 1) {
                    List<BluePrintModel> bluePrintModels = normalDetailsModel.getProductDetails();
                    for (BluePrintModel clothe : bluePrintModels) {
                        if (clothe.getId().equals(productDetails.get(0).getPurOrderDetailId())) return true;
                    }
                }
            }
            // The fast-print flag comes from the stored sales print info, not from the order's own
            // print settings.
            boolean fastPrintFlag = PrintDataManager.getInstance().getPrintInfo(MyApplication.getInstance()).getSales()
                    .isFastPrintFlag();
            // 只打印送货结果且送货数量为0
            if (!colorSpecMerge && fastPrintFlag) {
                // Without merging and with fast print on, the list counts as skipped when
                // hasNoDeliveredQty finds no delivered quantity in any of its rows.
                if (hasNoDeliveredQty(productDetails)) return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sums the fee lines and lists each as "typeName:amount" inside parentheses. With payBy set,
     * the payer label and the total come first, then the account label with the first line's
     * payment way. For example, fees of 10 and 5 paid as "selfPay" give the self label, ":15",
     * "(Freight:10 Pack:5)" and the account text. Empty payBy returns only the parenthesized part,
     * and a null or empty list returns "".
     */
    private String buildOtherAmtText(List<PaymentProxyVO> list) {
        BigDecimal otherAmt = BigDecimal.ZERO;
        String otherAmtType = "";
        if (list != null && list.size() > 0) {
            String payBy = list.get(0).getPayBy();
            String accoutName = AppContextHolder.getInstance().getContext().getResources().getString(R.string
                    .dialog_create_account_payment_account)
                    + list.get(0).getPayWay();
            for (int j = 0; j < list.size(); j++) {
                otherAmt = otherAmt.add(list.get(j).getAmt());
                otherAmtType = otherAmtType + list.get(j).getAmtTypeName() + ":" + formatNumber(amountFormat.format
                        (list.get(j).getAmt()), false) + " ";

            }

            if (!TextUtils.isEmpty(otherAmtType)) {
                otherAmtType = "(" + otherAmtType.trim() + ")";
            }
            if (!TextUtils.isEmpty(payBy)) {
                // Only "selfPay" picks the self-paid label. Any other non-empty payBy value,
                // including "advance", picks the partner label.
                String payByName = payBy.equals("selfPay") ? AppContextHolder.getInstance().getContext().getResources().getString
                        (R.string.other_amt_self_str) : AppContextHolder.getInstance().getContext().getResources().getString(R.string
                        .other_amt_partner_str);
                otherAmtType = payByName + ":" + amountFormat.format(otherAmt) + otherAmtType +
                        accoutName;
            }
        }
        return otherAmtType;
    }

    /**
     * Rewrites each row's quantities and print-unit name and id for the configured parallel unit,
     * changing the passed rows in place. expectedToParall marks decomposed children, and
     * isInSequence marks process output rows. Any exception is only logged, which can leave rows
     * half updated. An empty list returns at once.
     */
    void applyParallUnits(List<OrderDetailVO> tempDetails, boolean
            expectedToParall, boolean isInSequence) {
        if (ParseUtils.isEmptyList(tempDetails)) return;

        // The on/off switch comes from the order's owner config, while the unit list prefers the
        // global owner. The two can disagree.
        boolean parallUnitFlag = order.getOwnerCfg().getOwnerBizVO().isParallUnitFlag();
        try {
            if (parallUnitFlag) {
                List<ProdUnitExtVO> parallUnitList = OwnerVO.getOwnerVO().getOwnerBizVO().getParallUnitList();
                // The global owner's parallel units are used when present; the order's owner
                // config is only a fallback for a null list.
                if (parallUnitList == null) {
                    parallUnitList = order.getOwnerCfg().getOwnerBizVO().getParallUnitList();
                }
                if (!ParseUtils.isEmptyList(parallUnitList)) {
                    // Print flags one, two and three select list positions 0, 1 and 2, and the
                    // first flag set wins. With none set, index stays -1 and the forecast or yards
                    // branches below take over.
                    int index = -1;
                    // 按打印设置选择对应序号的机动单位
                    if (order.getPrint().isPrintParallelUnitOneFlag()) {
                        index = 0;
                    } else if (order.getPrint().isPrintParallelUnitTwoFlag()) {
                        index = 1;
                    } else if (order.getPrint().isPrintParallelUnitThreeFlag()) {
                        index = 2;
                    }
                    // An index beyond the list's size is treated like no selection and falls to
                    // the branches below. A disabled unit at a valid index only logs and changes
                    // nothing.
                    if (index > -1 && parallUnitList.size() > index) {
                        if (parallUnitList.get(index).isAvailable()) {
                            Long currentPrintUnitId = parallUnitList.get(index).getUnitId();
                            String currentPrintUnitName = parallUnitList.get(index).getAliasName();
                            for (OrderDetailVO orderDetailVO : tempDetails) {
                                // 通过设置的单位来计算换转换后的单位
                                BigDecimal newQty = OrderProductQtyHelper.getQtyForUnit(orderDetailVO, productFlags.isYards(),
                                        currentPrintUnitId);
                                // For yards products the converted quantity goes to expected
                                // outbound. Otherwise the pre-conversion localUseQty is saved as
                                // originParallQty and the display quantity is replaced.
                                // updateItemInfo later sums originParallQty to price non-yards
                                // parallel rows.
                                if (productFlags.isYards()) {
                                    orderDetailVO.setExpectedOutboundQty(newQty);
                                } else {
                                    orderDetailVO.setOriginParallQty(orderDetailVO.getLocalUseQty());
                                    orderDetailVO.setDisplayQty(newQty);
                                }
                                orderDetailVO.setCurrentPrintUnitName(currentPrintUnitName);
                                orderDetailVO.setCurrentPrintUnitId(currentPrintUnitId);
                            }
                        } else {
                            // 机动单位已被禁用，不做处理
                            LogUtils.logInfo(">>> setProParallQtyBy error currentPrintUnitName not available : " +
                                    parallUnitList.get(index).getAliasName());
                        }
                    } else {
                        // In forecast-outbound mode, the first available unit bound to
                        // "expectedQty" is used. If none is found, unit id 0 and an empty name are
                        // passed to getQtyForUnit and stored on every row.
                        if (order.getPrint().isPrintForecastOutQtyFlag()) {
                            String currentPrintUnitName = "";
                            Long currentPrintUnitId = 0L;
                            for (ProdUnitExtVO prodUnitExtVO : parallUnitList) {
                                if ("expectedQty".equals(prodUnitExtVO.getBindQty()) && prodUnitExtVO
                                        .isAvailable()) {
                                    currentPrintUnitId = prodUnitExtVO.getUnitId();
                                    currentPrintUnitName = prodUnitExtVO.getAliasName();
                                    break;
                                }
                            }
                            for (OrderDetailVO orderDetailVO : tempDetails) {
                                // 通过设置的单位来计算换转换后的单位
                                BigDecimal newQty = OrderProductQtyHelper.getQtyForUnit(orderDetailVO, productFlags.isYards(),
                                        currentPrintUnitId);
                                if (productFlags.isYards()) {
                                    orderDetailVO.setExpectedOutboundQty(newQty);
                                } else {
                                    orderDetailVO.setDisplayQty(newQty);
                                }

                                orderDetailVO.setCurrentPrintUnitName(currentPrintUnitName);
                                orderDetailVO.setCurrentPrintUnitId(currentPrintUnitId);
                            }
                        } else {
                            // With no unit selected and no forecast mode, only yards products
                            // change. Non-yards rows keep their quantities and unit names here.
                            if (productFlags.isYards()) {
                                String currentPrintUnitName = "";
                                Iterator<OrderDetailVO> iterator = tempDetails.iterator();
                                while (iterator.hasNext()) {
                                    OrderDetailVO orderDetailVO = iterator.next();
                                    // Decomposed children found in decompdParentMap first take
                                    // their expected outbound quantity as both display and label
                                    // quantity. Children without a parent entry are left
                                    // unchanged.
                                    if (expectedToParall) {
                                        if (this.decompdParentMap != null && this.decompdParentMap.containsKey
                                                (orderDetailVO.getId())) {
                                            OrderDetailVO parentVO = this.decompdParentMap.get(orderDetailVO.getId());
                                            orderDetailVO.setDisplayQty(orderDetailVO.getExpectedOutboundQty());
                                            orderDetailVO.setLabelQty(orderDetailVO.getExpectedOutboundQty());

                                            if (order.getPrint().isPrintLabelNumberFlag() || order.getPrint()
                                                    .isPrintValuationQtyFlag()) {
                                                // With label or valuation printing, the child's
                                                // parallel-unit entry whose unit id matches the
                                                // parent's valuation unit overrides both quantities.
                                                // The alias is then set with reset true, so the
                                                // printed unit id stays the parent's valuation unit
                                                // even if no enabled alias exists.
                                                long sourceValuationUnitId = parentVO.getValuationUnitId();
                                                for (OrderParallelUnitVO orderParallelUnitVO: orderDetailVO.getParallelUnitList()) {
                                                    if (orderParallelUnitVO.getUnitId() == sourceValuationUnitId) {
                                                        orderDetailVO.setDisplayQty(orderParallelUnitVO.getExpectedOutboundQty());
                                                        orderDetailVO.setLabelQty(orderParallelUnitVO.getExpectedOutboundQty());
                                                        break;
                                                    }
                                                }
                                                setUnitAliasForVO(parallUnitList, orderDetailVO, sourceValuationUnitId, true);
                                            }
                                        }
                                    } else if (isInSequence) {
                                        // Output rows of a process bill use the first available
                                        // unit bound to "expectedQty" from the order's owner
                                        // config. The converted quantity becomes both display and
                                        // label quantity. With no match, unit id 0 and an empty
                                        // name are stored.
                                        String bindQty = "expectedQty";
                                        Long expectedUnitId = 0L;
                                        for (ProdUnitExtVO prodUnitExtVO : order.getOwnerCfg().getOwnerBizVO().getParallUnitList()) {
                                            if (bindQty.equals(prodUnitExtVO.getBindQty()) && prodUnitExtVO.isAvailable()) {
                                                expectedUnitId = prodUnitExtVO.getUnitId();
                                                currentPrintUnitName = prodUnitExtVO.getAliasName();
                                                break;
                                            }
                                        }
                                        BigDecimal newQty = OrderProductQtyHelper.getQtyForUnit(orderDetailVO, true, expectedUnitId);
                                        orderDetailVO.setDisplayQty(newQty);
                                        orderDetailVO.setLabelQty(newQty);
                                        orderDetailVO.setCurrentPrintUnitName(currentPrintUnitName);
                                        orderDetailVO.setCurrentPrintUnitId(expectedUnitId);
                                    } else {
                                        // Other yards rows keep their quantities and only get the
                                        // alias. The source unit is the label unit when label
                                        // printing is on and the valuation unit otherwise, and
                                        // reset false stores the matched alias's unit id.
                                        long sourceValuationUnitId = order.getPrint().isPrintLabelNumberFlag() ? orderDetailVO.getDisplayLabelUnitId() : orderDetailVO.getDisplayValuationUnitId();
                                        setUnitAliasForVO(parallUnitList, orderDetailVO, sourceValuationUnitId, false);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    LogUtils.logInfo(">>> setProParallQtyBy ParallUnitList is empty");
                }

            } else {
                // Without parallel units, children copy their display quantity into the
                // expected-outbound and label quantities, and output rows copy expected outbound
                // into label. Every row takes its unit name from prodDimUnitVO, which must not be
                // null.
                for (OrderDetailVO orderDetailVO : tempDetails) {
                    if (expectedToParall) {
                        orderDetailVO.setExpectedOutboundQty(orderDetailVO.getDisplayQty());
                        orderDetailVO.setLabelQty(orderDetailVO.getDisplayQty());
                    } else if (isInSequence) {
                        orderDetailVO.setLabelQty(orderDetailVO.getExpectedOutboundQty());
                    }

                    orderDetailVO.setCurrentPrintUnitName(orderDetailVO.getProdDimUnitVO().getUnitName());
                }
            }
        } catch (Exception e) {
            LogUtils.logInfo(">>> setProParallQtyBy catch exception");
        }
    }

    /**
     * Adds thousands formatting only when the operator flag is set; otherwise the
     * already-formatted number is returned as it is.
     */
    public String formatWhenVisible(String s) {
        if (microOperatorShowFlag) {
            return formatNumber(s, false);
        }
        return s;
    }

    /**
     * Recomputes one printed row from its spec/color entries, which may be only one split chunk.
     * It sums localUseQty into the quantity, label and yards fields and then reprices the row. For
     * example, entries of 2 and 3 at unit price "10" on a plain product give qty 5 and a total of
     * 50. item.getUnit() is appended as is.
     */
    void updateItemInfo(BluePrintModel item) {
        BigDecimal qty = BigDecimal.ZERO;
        BigDecimal parallUnitTotal = BigDecimal.ZERO;
        BigDecimal totalYards = BigDecimal.ZERO;
        // Each spec entry must have a non-null localUseQty; a missing originParallQty counts as
        // zero.
        for (ProdSpecColorItemBean requiredSpecs : item.getPrintSpecVOList()) {
            qty = qty.add(requiredSpecs.localUseQty);
            parallUnitTotal = parallUnitTotal.add((requiredSpecs.originParallQty != null ? requiredSpecs
                    .originParallQty : BigDecimal.ZERO));
            // A separate yards total from localCalculatedPriceQty is collected only for yards
            // products with forecast-outbound or label printing, and it then takes over the
            // pricing below.
            if (order.getPrint() != null && productFlags.isYards()) {
                if (order.getPrint().isPrintForecastOutQtyFlagParallel() || order.getPrint().isPrintLabelNumberFlag
                        ()) {
                    totalYards = totalYards.add(requiredSpecs.localCalculatedPriceQty);
                }
            }

        }

        item.setQty(formatWhenVisible(countFormat.format(qty)) + item.getUnit());
        item.setYardsQty(formatWhenVisible(countFormat.format(qty)) + item.getUnit());
        item.setLabelQty(formatWhenVisible(countFormat.format(qty)) + item.getUnit());

        if (productFlags.isCustFormulaFlag()) {
            LogUtils.logTaggedEvent("TAG", ">>> updateItemInfo isCustFormulaFlag  ");
            if (!BigDecimalUtils.isNullOrZero(item.getOriginalQty())) {
                BigDecimal discountRate = BigDecimal.ZERO;
                if (!BigDecimalUtils.isNullOrZero(totalYards)) {
                    // Custom-formula rows scale the row's original total by the share of quantity
                    // in this chunk. divide(x, 6, 4) uses scale 6 and BigDecimal rounding mode 4,
                    // which is ROUND_HALF_UP. For example, 5 of an original 10 gives 0.500000, so
                    // an original total of 200 prints 100. A zero or null original quantity leaves
                    // the total price unchanged.
                    discountRate = totalYards.divide(item.getOriginalQty(), 6, 4).setScale(6, 4);
                } else {
                    discountRate = qty.divide(item.getOriginalQty(), 6, 4).setScale(6, 4);
                }
                if (item.isGiftFlag()) {
                    item.setTotalPrice(getStringRes(R.string.print_gift_little_sum));
                } else {
                    item.setTotalPrice(amountFormat.format(item.getOriginalTotalPrice().multiply(discountRate)));
                }
            }
        } else {
            LogUtils.logTaggedEvent("TAG", ">>> updateItemInfo " + item.getSalePrice() + "  " + qty.toString());
            if (!BigDecimalUtils.isNullOrZero(totalYards)) {
                if (item.isGiftFlag()) {
                    item.setTotalPrice(getStringRes(R.string.print_gift_little_sum));
                } else {
                    // unitPrice is the formatted price string set in parseDetailsToModels, parsed
                    // back into a BigDecimal and multiplied by the chunk's quantity.
                    item.setTotalPrice(amountFormat.format(new BigDecimal(item.getUnitPrice()).multiply(totalYards)));
                }
            } else {
                if (item.isGiftFlag()) {
                    item.setTotalPrice(getStringRes(R.string.print_gift_little_sum));
                } else {
                    // Non-yards parallel rows are priced from the pre-conversion quantities saved
                    // by applyParallUnits, because the displayed quantity is in the print unit
                    // rather than the unit the price refers to.
                    if (!productFlags.isYards() && productFlags.isParallUnitFlag()) {
                        item.setTotalPrice(amountFormat.format(new BigDecimal(item.getUnitPrice()).multiply
                                (parallUnitTotal)));
                    } else {
                        item.setTotalPrice(amountFormat.format(new BigDecimal(item.getUnitPrice()).multiply(qty)));
                    }
                }
            }
        }
    }

    /**
     * Builds the summary model without product rows. fillPrintSettings runs first because later
     * steps read its print settings, and formatSummaryAmounts runs last so it reformats finished
     * strings. Each call runs prepareOrderTotals again on the order it already changed.
     */
    public SalesPrintModel buildSalesModel() {
        prepareOrderTotals();
        // Replaces the positive-amount total that prepareOrderTotals just wrote with the delivered
        // amount, so this summary prints the delivered value.
        order.setLocalCountAmt(order.getDeldAmt());
        SalesPrintModel modelBuilder = new SalesPrintModel();
        fillPrintSettings(modelBuilder);
        fillHeaderFooter(modelBuilder);
        fillOrderHeader(modelBuilder);
        fillLogisticList(modelBuilder);
        fillAmounts(modelBuilder);
        fillProcessStep(modelBuilder);
        formatSummaryAmounts(modelBuilder);
        return modelBuilder;
    }

    /**
     * Builds the full model. fillProductDetails runs before fillAmounts; with parallel units, the
     * row parser writes the normal counts, and without them fillAmounts does, so the two never set
     * the same count field.
     */
    public SalesPrintModel buildDetailedModel() {
        prepareOrderTotals();
        SalesPrintModel modelBuilder = new SalesPrintModel();
        fillPrintSettings(modelBuilder);
        fillHeaderFooter(modelBuilder);
        fillOrderHeader(modelBuilder);
        fillProductDetails(modelBuilder);
        fillLogisticList(modelBuilder);
        fillAmounts(modelBuilder);
        fillProcessStep(modelBuilder);
        formatSummaryAmounts(modelBuilder);
        return modelBuilder;
    }

    /**
     * Holds rows waiting to be inserted. index is the insertion position in the final list,
     * already shifted by the copies of earlier groups, and splitModels holds the copies for chunks
     * 1 and up.
     */
    static class SplitGroup {
        int index;
        List<BluePrintModel> splitModels;
    }

    /**
     * Copies the printed fields of a row for another spec chunk and always sets the header flag on
     * the copy. The caller then gives it its split index and chunk before updateItemInfo. The id,
     * discount and serial numbers are not copied. The spec list and split index are left for the
     * caller.
     */
    BluePrintModel copyItemForSplit(BluePrintModel unitUsed) {
        BluePrintModel pick = new BluePrintModel();
        pick.setName(unitUsed.getName());
        pick.setQty(unitUsed.getQty());
        pick.setOriginalQty(unitUsed.getOriginalQty());
        pick.setSalePrice(unitUsed.getSalePrice());
        pick.setOriginalPrice(unitUsed.getOriginalPrice());
        pick.setProSku(unitUsed.getProSku());
        pick.setClientSku(unitUsed.getClientSku());
        pick.setProName(unitUsed.getProName());
        // 重量
        pick.setWeight(unitUsed.getWeight());
        // 仓库
        pick.setProdWHDescr(unitUsed.getProdWHDescr());
        pick.setDeliveryWHDescr(unitUsed.getDeliveryWHDescr());
        pick.setReceiveWHDescr(unitUsed.getReceiveWHDescr());
        // 辅助单位率
        pick.setUnitRateStr(unitUsed.getUnitRateStr());
        // 备单数量
        pick.setYardsQty(unitUsed.getYardsQty());
        // 标签数量
        pick.setLabelQty(unitUsed.getLabelQty());
        // 损耗率
        pick.setLossRateStr(unitUsed.getLossRateStr());
        // 分成比例
        pick.setPartRate(unitUsed.getPartRate());
        // 子明细
        pick.setDecompdDetail(unitUsed.getDecompdDetail());
        // 是否打印表头
        pick.setPrintFormHeader(true);
        // 规格
        pick.setSpec(unitUsed.getSpec());
        // 颜色
        pick.setColor(unitUsed.getColor());
        // 是否赠品
        pick.setGiftFlag(unitUsed.isGiftFlag());
        // 单价
        pick.setUnitPrice(unitUsed.getUnitPrice());
        // 赠品金额重置
        if (unitUsed.isGiftFlag()) {
            // For a gift the copy's total price is not set here; the updateItemInfo call that
            // follows gives the copy the gift label because the gift flag was copied.
            unitUsed.setTotalPrice(getStringRes(R.string.print_gift_little_sum));
        } else {
            pick.setTotalPrice(unitUsed.getTotalPrice());
        }
        //产品id
        pick.setProdId(unitUsed.getProdId());
        //原始金额
        pick.setOriginalTotalPrice(unitUsed.getOriginalTotalPrice());
        // 销售单位 ／ 库存单位
        pick.setUnit(unitUsed.getUnit());
        //机动单位id
        pick.setParallUnitId(unitUsed.getParallUnitId());
        //sequence
        pick.setSequence(unitUsed.getSequence());
        //生产日期
        pick.setProduceDate(unitUsed.getProduceDate());
        //保质期
        pick.setExpireDay(unitUsed.getExpireDay());
        return pick;
    }

    /**
     * Used by prepareOrderTotals for process bills. It sums the input-material row amounts and
     * stores each row's rounded amount on the row. Unlike the main totals, rows whose delivered or
     * received quantity is negative are skipped as well as zero ones. The quantity fields are
     * copied before the skip test, so skipped rows are updated too.
     */
    protected BigDecimal calcRawTotalInDetails() {
        BigDecimal localRawTotalAmt = BigDecimal.ZERO;
        if (!ParseUtils.isEmptyList(order.getInDetails())) {
            BigDecimal localDetRawTotalAmt;
            for (OrderDetailVO ordDet : order.getInDetails()) {
                ordDet.setLocalUseQty(ordDet.getDisplayQty());
                ordDet.setQty(ordDet.getDisplayQty());
                ordDet.setLabelQty(ordDet.getLabelQty());
                // 打印送货结果
                if (order.getPrint() != null && order.getPrint().isPrintOnlyDeliveryFlag() && ("sales".equals
                        (orderType) || "purchase".equals(orderType))) {
                    if (productFlags.isBoxFlag() && productFlags.isBoxDeliveryReceiveFlag()) {
                        // 整件流程[发货结果]
                        if (ordDet.getDisplayDeldCartons().floatValue() <= 0) continue;
                    } else {
                        // 最小单位流程看[送货结果]
                        if (ordDet.getDisplayDeldQty().floatValue() <= 0) continue;
                    }
                    // 采购申请只显示送货结果或收货结果
                } else if (order.getPrint() != null && "purchaseApply".equals(orderType)) {
                    if (order.getPrint().isPrintOnlyDeliveryFlag()) {
                        // 看[发货结果]
                        if (ordDet.getDeliveryDisplayQty().floatValue() <= 0) continue;
                    } else if (order.getPrint().isPrintOnlyReceiveQtyFlag()) {
                        // 看[收货结果]
                        if (ordDet.getReceiveDisplayQty().floatValue() <= 0) continue;
                    }
                }
                // Formatting and parsing the amount rounds it to display precision, so the stored
                // total matches the sum of the printed row amounts.
                localDetRawTotalAmt = new BigDecimal(amountFormat.format(ordDet.getRawTotalAmt()));
                //发货单明细金额要使用发货单金额
                if ("delivery".equals(orderType) || "receive".equals(orderType)) {
                    localDetRawTotalAmt = new BigDecimal(amountFormat.format(BigDecimalUtils.parseDecimal(ordDet.getRawDeldAmt
                            ())));
                }
                ordDet.setLocalRawTotalAmt(localDetRawTotalAmt);
                localRawTotalAmt = localRawTotalAmt.add(localDetRawTotalAmt);
            }
        }
        return localRawTotalAmt;

    }

    /**
     * Writes each unit's total followed by its alias, with no separator between units. For
     * example, unit 7 with 3 and unit 9 with 2, aliased "box" and "bag", give "3box2bag". HashMap
     * iteration sets the unit order, ids without an alias print only the number, and an empty map
     * gives "".
     */
    String formatUnitMap(Map<Long, BigDecimal> map) {

        Iterator<Map.Entry<Long, BigDecimal>> iterator = map.entrySet().iterator();
        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            Map.Entry<Long, BigDecimal> next = iterator.next();
            Long key = next.getKey();
            BigDecimal value = next.getValue();
            String alias = "";
            for (ProdUnitExtVO prodUnitExtVO : this.order.getOwnerCfg().getOwnerBizVO().getParallUnitList()) {
                if (key.equals(prodUnitExtVO.getUnitId())) {
                    alias = prodUnitExtVO.getAliasName();
                    break;
                }
            }
            builder.append(formatNumber(countFormat.format(value), false));
            if (!SerializeUtils.isEmpty(alias)) builder.append(alias);
        }
        return builder.toString();
    }

    String formatMergedUnitMap(Map<Long, BigDecimal> zero, Map<Long, BigDecimal> huge) {

        StringBuilder builder = new StringBuilder();

        // The two maps are swapped so that huge is the larger one. Every unit of either map is
        // printed, with the smaller map's value for the same unit added in. For
        // example, {A:5, B:2} merged with {A:-1} prints A as 4 and B as 2.
        if (zero.size() > huge.size()) {
            Map<Long, BigDecimal> temp = huge;
            huge = zero;
            zero = temp;
        }

        // Works on a copy so the caller's maps stay unchanged.
        Map<Long, BigDecimal> merged = new HashMap<>(huge);
        for (Long zeroKey : zero.keySet()) {
            // A unit found only in the smaller map starts at zero and then gets that map's value
            // added, so for huge {A:5} and zero {B:-2} the output holds A as 5 and B as -2.
            if (!merged.containsKey(zeroKey)) merged.put(zeroKey, BigDecimal.ZERO);
        }
        for (Map.Entry<Long, BigDecimal> tmp : merged.entrySet()) {
            Long key = tmp.getKey();
            BigDecimal v = tmp.getValue();
            // 合并单位
            if (zero.containsKey(key)) {
                if (zero.get(key) != null) v = v.add(zero.get(key));
            }
            String alias = "";
            for (ProdUnitExtVO prodUnitExtVO : this.order.getOwnerCfg().getOwnerBizVO().getParallUnitList()) {
                if (key.equals(prodUnitExtVO.getUnitId())) {
                    alias = prodUnitExtVO.getAliasName();
                    break;
                }
            }
            builder.append(formatNumber(countFormat.format(v), false));
            if (!SerializeUtils.isEmpty(alias)) builder.append(alias);
        }
        return builder.toString();
    }

    /**
     * Runs at the start of both builds. It walks the main details and writes localUseQty, qty,
     * rounded row amounts and, for process or transfer, a neutral price and discount back onto
     * each row. It sums base-unit counts and amounts, split into positive and non-positive parts,
     * and stores them on the order. Refund types also get their actual return amount. Rows
     * rejected by the delivery or receive filters are neither counted nor updated.
     */
    public OrderVO prepareOrderTotals() {
        BigDecimal localTotalProductAmt = BigDecimal.ZERO;
        BigDecimal localCount = BigDecimal.ZERO;
        BigDecimal localRefundCount = BigDecimal.ZERO;
        BigDecimal localCountAmt = BigDecimal.ZERO;
        BigDecimal localRefundCountAmt = BigDecimal.ZERO;
        BigDecimal localDetRawTotalAmt;
        // With no fee object on the order, payBy is copied from the first fee line so that
        // fillAmounts knows to print the fees.
        if (order.getOtherAmtVO() == null) {
            if (!SerializeUtils.isEmpty(order.getOtherAmtList()) && order.getOtherAmtList().get(0) != null) {
                order.setPayBy(order.getOtherAmtList().get(0).getPayBy());
            }
        }
        if (order.getDetails() != null && order.getDetails().size() > 0) {
            BigDecimal productQty;
            BigDecimal localUseQty;
            for (OrderDetailVO ordDet :  order.getDetails()) {
                // 打印送货结果
                if (order.getPrint() != null && order.getPrint().isPrintOnlyDeliveryFlag() && ("sales".equals
                        (orderType) || "purchase".equals(orderType))) {
                    // A row is kept only when the chosen quantity's absolute value is above zero,
                    // so here, unlike calcRawTotalInDetails, negative delivered quantities still
                    // count.
                    if (productFlags.isBoxFlag() && productFlags.isBoxDeliveryReceiveFlag()) {
                        // 整件流程[发货结果]
                        if (ordDet.getDisplayDeldCartons().abs().compareTo(BigDecimal.ZERO) != 1) continue;
                    } else {
                        // 最小单位流程看[送货结果]
                        if (ordDet.getDisplayDeldQty().abs().compareTo(BigDecimal.ZERO) != 1) continue;
                    }
                    // 采购申请只显示送货结果或收货结果
                } else if (order.getPrint() != null && "purchaseApply".equals(orderType)) {
                    if (order.getPrint().isPrintOnlyDeliveryFlag()) {
                        // 看[发货结果]
                        if (ordDet.getDeliveryDisplayQty().abs().compareTo(BigDecimal.ZERO) != 1)
                            continue;
                    } else if (order.getPrint().isPrintOnlyReceiveQtyFlag()) {
                        // 看[收货结果]
                        if (ordDet.getReceiveDisplayQty().abs().compareTo(BigDecimal.ZERO) != 1)
                            continue;
                    }
                }

                // Setting labelQty to its own getter only passes the value through the setter.
                ordDet.setLocalUseQty(ordDet.getDisplayQty());
                ordDet.setQty(ordDet.getDisplayQty());
                ordDet.setLabelQty(ordDet.getLabelQty());
                // The print quantity is converted into base units, so 2 boxes at unit rate 12 add
                // 24.
                localUseQty = getPrintQty(ordDet, order.getPrint());
                productQty = localUseQty.multiply(ordDet.getUnitRate());
                // order.getPrint() is dereferenced here without the null checks used above. Gifts
                // still add their amounts below even when their quantity is zeroed.
                if (!order.getPrint().isPrintPresentFlag() && ordDet.isGift()) {
                    // 不打印赠品时赠品数量不计入合计
                    productQty = BigDecimal.ZERO;
                }
                // A positive quantity goes to localCount; zero or negative goes to
                // localRefundCount, where zero changes nothing.
                if (productQty.compareTo(BigDecimal.ZERO) == 1) {
                    localCount = localCount.add(productQty);
                } else {
                    localRefundCount = localRefundCount.add(productQty);
                }
                localDetRawTotalAmt = new BigDecimal(amountFormat.format(ordDet.getRawTotalAmt()));
                //发货单明细金额要使用发货单总金额
                if ("delivery".equals(orderType) || "receive".equals(orderType)) {
                    localDetRawTotalAmt = new BigDecimal(amountFormat.format(BigDecimalUtils.parseDecimal(ordDet.getRawDeldAmt())));
                }
                ordDet.setLocalRawTotalAmt(localDetRawTotalAmt);
                localTotalProductAmt = localTotalProductAmt.add(localDetRawTotalAmt);
                // Amounts are split the same way, so a refund line of -30 lowers
                // localRefundCountAmt while localTotalProductAmt holds the net sum.
                if (localDetRawTotalAmt.compareTo(BigDecimal.ZERO) == 1) {
                    localCountAmt = localCountAmt.add(localDetRawTotalAmt);
                } else {
                    localRefundCountAmt = localRefundCountAmt.add(localDetRawTotalAmt);
                }
                // Process and transfer rows are printed as undiscounted, with the original price
                // set to the unit price and the discount to one.
                if ("process".equals(orderType) || "transfer".equals(orderType)) {
                    // 加工单、调拨单按无折扣处理
                    ordDet.setOriginalPrice(ordDet.getUnitPrice());
                    ordDet.setDiscount(BigDecimal.ONE);
                }
            }
        }

        if (orderType.equals("salesRefund") || orderType.equals("purchaseRefund")) {
            BigDecimal realCheapAmt;
            // For example, a product total of 100 with a discount rate of 0.9 applied after tax
            // and a cheap amount of 5 gives 85.
            if (productFlags.isOrderDiscountFlag()) {
                if (productFlags.isAfterTax()) {
                    // TotalNoTaxAmt * DiscountRate - CheapAmt
                    realCheapAmt = localTotalProductAmt.multiply(order.getDiscountRate())
                            .subtract(order.getCheapAmt());
                } else {
                    // ( TotalNoTaxAmt + TaxAmt ) * DiscountRate - CheapAmt
                    realCheapAmt = (localTotalProductAmt.add(order.getTaxAmt())).multiply(order.getDiscountRate())
                            .subtract(order.getCheapAmt());
                }
            } else {
                if (productFlags.isAfterTax()) {
                    // TotalNoTaxAmt - CheapAmt
                    realCheapAmt = localTotalProductAmt.subtract(order.getCheapAmt());
                } else {
                    // TotalNoTaxAmt + TaxAmt - CheapAmt
                    realCheapAmt = localTotalProductAmt.add(order.getTaxAmt()).subtract(order.getCheapAmt());
                }
            }
            // 大于-0.005且小于零的金额按零处理
            if (realCheapAmt.compareTo(BigDecimal.ZERO) == -1 && realCheapAmt.compareTo(BigDecimal.valueOf(-0.005))
                    == 1)
                realCheapAmt = BigDecimal.ZERO;

            // For advance payment, a salesRefund subtracts the partner expenses and a
            // purchaseRefund adds them. A null partner amount would throw in this step.
            if (order.getPayBy() != null && "advance".equals(order.getPayBy())) {//预收预付
                BigDecimal partnerExpensesAmt = order.getPartnerExpensesAmt();//合作方费用
                if ("salesRefund".equals(orderType)) {//客户退货单，需要将合作费用从金额里面扣除
                    realCheapAmt = realCheapAmt.subtract(partnerExpensesAmt);
                } else {
                    realCheapAmt = realCheapAmt.add(partnerExpensesAmt);
                }
            }
            // The clamp just above turns results between -0.005 and zero, both excluded, into
            // zero, so -0.003 prints as 0 and -0.005 stays. The value is then rounded through the
            // formatter before being stored.
            order.setLocalActualReturnAmt(new BigDecimal(amountFormat.format(realCheapAmt)));
        }

        // Process bills replace only the product total with the input-material sum. The counts and
        // split amounts still come from the main details.
        if (orderType.equals("process")) {
            localTotalProductAmt = calcRawTotalInDetails();
        }

        order.setLocalTotalProductAmt(localTotalProductAmt);
        order.setLocalCount(localCount);
        order.setLocalRefundCount(localRefundCount);
        order.setLocalCountAmt(localCountAmt);
        order.setLocalRefundCountAmt(localRefundCountAmt);
        return order;
    }

    /**
     * Builds rows in the older layout, without spec/color lists or splitting, and writes the group
     * totals through setTotalsForGroup. The tag says which group the rows belong to, and a tag of
     * 3 also turns off unit conversion and enables the "-" child lines.
     */
    protected List<BluePrintModel> parseOldFormat(SalesPrintModel modelBuilder, List<OrderDetailVO> detailsVOS, int
            tag) {
        List<BluePrintModel> resultList = new ArrayList<>();
        Map<Long, BigDecimal> mapBase = new HashMap<>();
        Map<Long, BigDecimal> mapProduct = new HashMap<>();
        Map<Long, BigDecimal> mapYards = new HashMap<>();
        Map<Long, BigDecimal> mapLabel = new HashMap<>();
        BigDecimal baseTaqty = BigDecimal.ZERO;
        BigDecimal baseYardsQty = BigDecimal.ZERO;
        BigDecimal baseLabelQty = BigDecimal.ZERO;
        YCDecimalFormat rateFormat = YCDecimalFormat.newInstance().setNumberFormatType(YCDecimalFormat
                .TYPE_NUMBER_FORMATTER.TYPE_CHILD_PRODUCT_RATIO);
        YCDecimalFormat unitFormat = YCDecimalFormat.newInstance().setNumberFormatType(YCDecimalFormat
                .TYPE_NUMBER_FORMATTER.TYPE_NORMAL_DISCOUNT);
        YCDecimalFormat unitUnitFormat = YCDecimalFormat.newInstance().setNumberFormatType(YCDecimalFormat
                .TYPE_NUMBER_FORMATTER.TYPE_NORMAL_UNIT_RATIO);
        YCDecimalFormat lossFormat = YCDecimalFormat.newInstance().setNumberFormatType(YCDecimalFormat
                .TYPE_NUMBER_FORMATTER.TYPE_LOSS_RATE);
        for (OrderDetailVO details : detailsVOS) {
            BluePrintModel item = new BluePrintModel();
            item.setPrintFormHeader(false);
            String clientSKU = "";
            if (productFlags.isPrintOfGoodsFlag()) {
                clientSKU = details.getClientSku();
            }
            // The color comes from OrderDetailPrintUtils, which gets the print settings and the
            // row, and it is also used below to build the name.
            String color = OrderDetailPrintUtils.getPrintColorName(modelBuilder.getOwnerPrintVO(), details);
            String specName = details.getProdDimUnitVO().getProdDimAttrVO().getSpecName();
            String chName = details.getProduct().getChenName();
            item.setProdWHDescr(details.getProdWHDescr());
            item.setDeliveryWHDescr(details.getDeliveryWHDescr());
            item.setReceiveWHDescr(details.getReceiveWHDescr());
            item.setProSku(details.getProdDimUnitVO().getProdDimAttrVO().getProdSku());
            item.setClientSku(details.getClientSku());
            item.setProName(details.getProdDimUnitVO().getProdDimAttrVO().getProdName());
            item.setPartRate(rateFormat.format(details.getPartRate()));
            item.setQty(countFormat.format(details.getDisplayQty()));
            item.setSnNumbers(details.getPrintSnNumbers());
            item.setId(details.getId());

            // When merged printing is on, the combined spec and color strings from the merge step
            // are printed. Otherwise only the row's own spec name and the color chosen above are
            // shown.
            if (modelBuilder.getOwnerPrintVO() != null && modelBuilder.getOwnerPrintVO().isPrintMergeSpecFlag()) {
                item.setSpec(details.getPrintSpec());
            } else {//规格不合并,就只显示三级的规格名称
                item.setSpec(details.getProdDimUnitVO().getProdDimAttrVO().getSpecName());
            }
            if (modelBuilder.getOwnerPrintVO() != null && modelBuilder.getOwnerPrintVO().isPrintMergeColorFlag()) {
                item.setColor(details.getPrintColor());
            } else {//颜色不合并,就只显示一（二）级的颜色名称
                item.setColor(color);
            }
            // Only positive weights print, formatted as described for weightFormat and followed by
            // the weight unit, or no unit when none is set.
            if (details.getWeight().compareTo(BigDecimal.ZERO) == 1) {
                String weightToString = "";
                weightToString = weightFormat.format(details.getWeight());
                String weightUnitText = productFlags.getWeightUnit() == null ? "" : productFlags.getWeightUnit();
                item.setWeight(formatNumber(weightToString, false) + weightUnitText);
            }
            String discount = null;
            if (details.getDiscount() != null) {
                // A discount of 0.85 becomes "85%". A null discount leaves the field null.
                discount = discountFormat.format(details.getDiscount().multiply(BigDecimal.valueOf(100))) + "%";
            }
            item.setDiscount(discount);

            String originalPrice = null;
            if (details.getOriginalPrice() != null) {
                originalPrice = priceFormat.format(details.getOriginalPrice());
            }
            item.setOriginalPrice(originalPrice);

            // 如果英文名为空,用规格,颜色拼接
            if (TextUtils.isEmpty(chName)) {
                if (!TextUtils.isEmpty(specName)) {
                    chName = "" + specName;
                } else {
                    chName = "";
                }
                if (!TextUtils.isEmpty(color)) {
                    chName = chName + color;
                }
            }
            if (TextUtils.isEmpty(chName)) {//中英文名,规格,颜色 都为空,
                chName = clientSKU + details.getProdDimUnitVO().getProdDimAttrVO().getProdName();//客户sku/产品名称
            }

            // When the product name is empty, the name becomes spec plus color, such as "L" and
            // "Red" giving "LRed". If that is empty too, the client SKU and product name are used.
            // The client SKU, when enabled, is then put in front.
            item.setName(clientSKU + chName);
            //单价
            BigDecimal printPrice = details.getUnitPrice();
            item.setSalePrice(priceFormat.format(printPrice));
            // 打印最小单位换算
            if (modelBuilder.getOwnerPrintVO() != null && modelBuilder.getOwnerPrintVO().isPrintMinUnitRadioFlag()) {
                //不是子商品才换算
                if (tag != 3) {
                    // For non-child rows whose unit differs from the parent unit, the sale price
                    // is the parent unit price times the discount, so 120 at 0.9 prints 108. With
                    // discount printing, and outside process and transfer, the original price also
                    // switches to the parent unit price.
                    if (details.getUnitId() != details.getUnitParentId()) {
                        if (modelBuilder.getOwnerPrintVO().isPrintProductDiscountFlag()
                                && !"process".equals(orderType) && !"transfer".equals(orderType)) {//打印折扣
                            item.setOriginalPrice(priceFormat.format(details.getUnitParentPrice()));
                            item.setSalePrice(priceFormat.format(details.getUnitParentPrice().multiply(details
                                    .getDiscount())));
                        } else {//不打印折扣
                            item.setSalePrice(priceFormat.format(details.getUnitParentPrice().multiply(details
                                    .getDiscount())));
                        }
                    }
                }
            }
            // 显示数量
            BigDecimal taqty = details.getDisplayQty();
            // 标签数量
            BigDecimal labelQty = details.getLabelQty();
            // 预出库数量
            BigDecimal yardsQty = details.getExpectedOutboundQty();

            BigDecimal unitRate = details.getUnitRate();

            String parallUnitAliasName = details.getCurrentPrintUnitName();
            // Parallel and secondary-unit rows append the current print unit name to their
            // quantities; secondary units also show the unit rate in parentheses when
            // isMultiUnitDisplayed allows. Plain rows clear the alias so the label quantity gets
            // no suffix either.
            if (productFlags.isParallUnitFlag()) {
                item.setQty(formatWhenVisible(countFormat.format(taqty)) + parallUnitAliasName);
                item.setUnit(parallUnitAliasName);
                item.setParallUnitId(details.getCurrentPrintUnitId());
                item.setYardsQty(formatWhenVisible(countFormat.format(yardsQty)) + parallUnitAliasName);
            } else if (productFlags.isUnitFlag() && details.getUnitId() != 0) {
                item.setQty(formatWhenVisible(countFormat.format(taqty)) + parallUnitAliasName);
                item.setUnit(parallUnitAliasName);
                item.setYardsQty(formatWhenVisible(countFormat.format(yardsQty)) + parallUnitAliasName);
                //显示附加单位率
                if (unitRate.compareTo(BigDecimal.ZERO) == 1 && isMultiUnitDisplayed(details)) {
                    item.setUnitRateStr("(" + unitUnitFormat.format(unitRate) + ")");
                }
            } else {
                item.setQty(formatWhenVisible(countFormat.format(taqty)));
                item.setYardsQty(formatWhenVisible(countFormat.format(yardsQty)));
                parallUnitAliasName = "";
            }
            item.setLabelQty(formatWhenVisible(countFormat.format(labelQty)) + parallUnitAliasName);

            // 子商品需打印"-"时数量显示为"-", 且不计入合计
            if (tag == 3 && details.isPrintLine()) {
                // The "-" is applied after the quantities are formatted, so a child whose yards
                // changed shows no number at all.
                item.setQty("-");
                item.setYardsQty("-");
                item.setLabelQty("-");
            }

            // tag: [3: 子商品; 2: 入料明细; 1: 出料明细; 0: 普通商品]
            if ((modelBuilder.getOwnerPrintVO() != null && modelBuilder.getOwnerPrintVO().isPrintPresentFlag()) ||
                    !details.isGift()) {
                // Only rows that will print are counted; child "-" rows are left out. With a unit
                // rate other than one and no parallel units, quantities go into base units, so 2
                // at rate 12 adds 24. With parallel units, per-unit maps are used, positives to
                // mapBase or mapLabel and the rest to mapProduct. Otherwise the quantities are
                // added as they are.
                if (tag != 3 || !details.isPrintLine()) {
                    if (unitRate.compareTo(BigDecimal.ONE) != 0 && unitRate.compareTo(BigDecimal.ZERO) == 1 && !productFlags.isParallUnitFlag()) {
                        baseTaqty = baseTaqty.add(taqty.multiply(unitRate));
                        baseYardsQty = baseYardsQty.add(yardsQty.multiply(unitRate));
                        baseLabelQty = baseLabelQty.add(labelQty.multiply(unitRate));
                    } else if (productFlags.isParallUnitFlag() && (order.getPrint().isPrintLabelNumberFlag() || order
                            .getPrint().isPrintValuationQtyFlag() || !order.getPrint()
                            .isPrintForecastOutQtyFlagParallel())) {
                        // The map key is the row's current print unit id, so rows converted to the
                        // same unit add up under one alias.
                        Long unitId = details.getCurrentPrintUnitId();
                        if (mapYards.containsKey(unitId)) {
                            mapYards.put(unitId, mapYards.get(unitId).add(yardsQty));
                        } else {
                            mapYards.put(unitId, yardsQty);
                        }
                        if (order.getPrint().isPrintLabelNumberFlag()) {
                            if (BigDecimalUtils.greaterThan(labelQty, BigDecimal.ZERO)) {
                                if (mapLabel.containsKey(unitId)) {
                                    mapLabel.put(unitId, mapLabel.get(unitId).add(labelQty));
                                } else {
                                    mapLabel.put(unitId, labelQty);
                                }
                            } else {
                                if (mapProduct.containsKey(unitId)) {
                                    mapProduct.put(unitId, mapProduct.get(unitId).add(labelQty));
                                } else {
                                    mapProduct.put(unitId, labelQty);
                                }
                            }
                        } else {
                            if (BigDecimalUtils.greaterThan(taqty, BigDecimal.ZERO)) {
                                if (mapBase.containsKey(unitId)) {
                                    mapBase.put(unitId, mapBase.get(unitId).add(taqty));
                                } else {
                                    mapBase.put(unitId, taqty);
                                }
                            } else {
                                if (mapProduct.containsKey(unitId)) {
                                    mapProduct.put(unitId, mapProduct.get(unitId).add(taqty));
                                } else {
                                    mapProduct.put(unitId, taqty);
                                }
                            }
                        }
                    } else {
                        baseTaqty = baseTaqty.add(taqty);
                        baseYardsQty = baseYardsQty.add(yardsQty);
                        baseLabelQty = baseLabelQty.add(labelQty);
                    }
                }
            }
            // The loss rate is scaled by 100 and gets "%", so 0.05 prints as about 5% in the loss
            // format's digits.
            item.setLossRateStr(lossFormat.format(details.getLossRate().multiply(BigDecimal.valueOf(100))) + "%");

            item.setGiftFlag(details.isGift());
            // 行金额取自动算出来的 localRawTotalAmt 而不是 details 中的 rawTotalAmt
            BigDecimal rawTotalAmt = details.getLocalRawTotalAmt(orderType);
            if (details.isGift()) {
                // 赠品金额重置
                item.setTotalPrice(getStringRes(R.string.print_gift_little_sum));
            } else {
                item.setTotalPrice(amountFormat.format(rawTotalAmt));
            }
            item.setExpireDay(String.valueOf(details.getExpireDay()));
            item.setProduceDate(details.getProduceDate());

            // Gifts are dropped only when print settings exist and gift printing is off; they were
            // already kept out of the totals above.
            if (modelBuilder.getOwnerPrintVO() == null || modelBuilder.getOwnerPrintVO().isPrintPresentFlag()
                    || !item.isGiftFlag()) {

                resultList.add(item);

            }
        }
        // 加上单位的文字
        String totalQty;
        String totalYardsQty;
        String totalLabelQty;
        String totalParallQty;
        // In map mode the totals print per unit. The normal group's count and refund lines are
        // overwritten only for tag 0 and only when a refund string exists. In the other mode,
        // plain sums are used and the parallel total stays empty.
        if (productFlags.isParallUnitFlag() && (order.getPrint().isPrintLabelNumberFlag() || order.getPrint()
                .isPrintValuationQtyFlag() || !order.getPrint().isPrintForecastOutQtyFlagParallel())) {
            totalQty = formatUnitMap(mapBase);
            totalYardsQty = formatUnitMap(mapYards);
            totalLabelQty = formatUnitMap(mapLabel);
            String refundQty = formatUnitMap(mapProduct);
            totalParallQty = formatMergedUnitMap(mapBase, mapProduct);
            if (!TextUtils.isEmpty(refundQty) && tag == 0) {
                modelBuilder.getNormalProductDetails().setLocalCount(totalQty);
                modelBuilder.getNormalProductDetails().setLocalRefundCount(refundQty);
            }
        } else {
            totalQty = formatWhenVisible(countFormat.format(baseTaqty));
            totalYardsQty = formatWhenVisible(countFormat.format(baseYardsQty));
            totalLabelQty = formatWhenVisible(countFormat.format(baseLabelQty));
            // With parallel units but no map mode, the first row's unit is appended to each total.
            // For the normal group, the order's counts are shown with that unit when a refund
            // count exists.
            if (productFlags.isParallUnitFlag() && !ParseUtils.isEmptyList(resultList)) {
                totalQty += resultList.get(0).getUnit();
                totalYardsQty += resultList.get(0).getUnit();
                totalLabelQty += resultList.get(0).getUnit();
                if (!BigDecimalUtils.isNullOrZero(order.getLocalRefundCount()) && tag == 0) {
                    modelBuilder.getNormalProductDetails().setLocalCount(countFormat.format(order.getLocalCount())
                            + resultList.get(0).getUnit());
                    modelBuilder.getNormalProductDetails().setLocalRefundCount(countFormat.format(order
                            .getLocalRefundCount()) + resultList.get(0).getUnit());
                }
            }
            totalParallQty = "";
        }
        // Writes the four total strings to the group chosen by tag.
        setTotalsForGroup(modelBuilder, tag, totalQty, totalYardsQty, totalLabelQty, totalParallQty);
        return resultList;
    }

    /**
     * Turns detail rows into printed rows. An empty list returns a new empty list and sets no
     * totals. Old-style settings, meaning neither the all-code nor the effective-date flag, are
     * handed to parseOldFormat. Otherwise it builds rows and totals, splits rows with more than
     * five spec entries, regroups the split rows, pads header blocks with the "no select" entry,
     * swaps special spaces and sorts each header block by sequence.
     */
    protected List<BluePrintModel> parseDetailsToModels(SalesPrintModel modelBuilder, List<OrderDetailVO>
            detailsVOS, int tag) {
        // 如果存在产品明细
        if (ParseUtils.isEmptyList(detailsVOS)) return new ArrayList<>();
        // 未勾选[打印全码全条码]与[有效期]时走旧的打印格式
        if (modelBuilder.getOwnerPrintVO() != null && !modelBuilder.getOwnerPrintVO().isPrintAllCodeFlag() &&
                !modelBuilder.getOwnerPrintVO().isPrintEffectiveFlag()) {
            LogUtils.logTaggedEvent("Print", "parceOrderDetailVOsToBluePrintModels >>> old print");
            return parseOldFormat(modelBuilder, detailsVOS, tag);
        }
        List<BluePrintModel> resultList = new ArrayList<>();
        Map<Long, BigDecimal> qtyMap = new HashMap<>();
        Map<Long, BigDecimal> refundMap = new HashMap<>();
        Map<Long, BigDecimal> yardsMap = new HashMap<>();
        Map<Long, BigDecimal> labelMap = new HashMap<>();
        BigDecimal baseTaqty = BigDecimal.ZERO;
        BigDecimal baseYardsQty = BigDecimal.ZERO;
        BigDecimal baseLabelQty = BigDecimal.ZERO;
        YCDecimalFormat rateFormat = YCDecimalFormat.newInstance().setNumberFormatType(YCDecimalFormat
                .TYPE_NUMBER_FORMATTER.TYPE_CHILD_PRODUCT_RATIO);
        YCDecimalFormat unitFormat = YCDecimalFormat.newInstance().setNumberFormatType(YCDecimalFormat
                .TYPE_NUMBER_FORMATTER.TYPE_NORMAL_DISCOUNT);
        YCDecimalFormat unitUnitFormat = YCDecimalFormat.newInstance().setNumberFormatType(YCDecimalFormat
                .TYPE_NUMBER_FORMATTER.TYPE_NORMAL_UNIT_RATIO);
        YCDecimalFormat lossFormat = YCDecimalFormat.newInstance().setNumberFormatType(YCDecimalFormat
                .TYPE_NUMBER_FORMATTER.TYPE_LOSS_RATE);
        boolean hasGift = false;
        for (OrderDetailVO details : detailsVOS) {
            BluePrintModel item = new BluePrintModel();
            // 获取一级分类
            List<Long> prodLabelIds = details.getProdLabelIdList();
            // A row with exactly one product label id uses that id as its product id. Header
            // repair and split grouping compare rows by this id.
            if (!ParseUtils.isEmptyList(prodLabelIds) && prodLabelIds.size() == 1) {
                item.setProdId(prodLabelIds.get(0));
            } else {
                item.setProdId(details.getProdId());
            }
            item.setSequence(details.getSequence());
            // The header flag comes from the detail and decides where a new table header starts.
            // Later steps set or clear it.
            item.setPrintFormHeader(details.getPrintFormHeader());
            String clientSKU = "";
            if (productFlags.isPrintOfGoodsFlag()) {
                clientSKU = details.getClientSku();
            }
            String color = OrderDetailPrintUtils.getPrintColorName(modelBuilder.getOwnerPrintVO(), details);
            String spec = details.getProdDimUnitVO().getProdDimAttrVO().getSpecName();
            String chName = details.getProduct().getChenName();
            item.setProdWHDescr(details.getProdWHDescr());
            item.setDeliveryWHDescr(details.getDeliveryWHDescr());
            item.setReceiveWHDescr(details.getReceiveWHDescr());
            item.setProSku(details.getProdDimUnitVO().getProdDimAttrVO().getProdSku());
            item.setClientSku(details.getClientSku());
            item.setProName(details.getProdDimUnitVO().getProdDimAttrVO().getProdName());
            item.setPartRate(rateFormat.format(details.getPartRate()));
            item.setQty(countFormat.format(details.getDisplayQty()));
            item.setOriginalQty(details.getDisplayQty());
            item.setSpec(details.getProdDimUnitVO().getProdDimAttrVO().getSpecName());
            item.setColor(color);

            item.setSnNumbers(details.getPrintSnNumbers());
            item.setPrintSpecVOList(details.getPrintSpecVOList());
            item.setId(details.getId());

            if (details.getWeight().compareTo(BigDecimal.ZERO) == 1) {
                String weightToString = "";
                weightToString = weightFormat.format(details.getWeight());
                String weightUnitText = productFlags.getWeightUnit() == null ? "" : productFlags.getWeightUnit();
                item.setWeight(formatNumber(weightToString, false) + weightUnitText);
            }
            String discount = null;
            if (details.getDiscount() != null) {
                discount = discountFormat.format(details.getDiscount().multiply(BigDecimal.valueOf(100))) + "%";
            }
            item.setDiscount(discount);

            String originalPrice = null;
            if (details.getOriginalPrice() != null) {
                originalPrice = priceFormat.format(details.getOriginalPrice());
            }
            item.setOriginalPrice(originalPrice);

            // 如果英文名为空,用规格,颜色拼接
            if (TextUtils.isEmpty(chName)) {
                if (!TextUtils.isEmpty(spec)) {
                    chName = chName + spec;
                }
                if (!TextUtils.isEmpty(color)) {
                    chName = chName + color;
                }
            }
            if (TextUtils.isEmpty(chName)) {//中英文名和规格都为空,
                chName = clientSKU + details.getProdDimUnitVO().getProdDimAttrVO().getProdName();//客户sku/产品名称
            }

            item.setName(clientSKU + chName);
            //单价
            BigDecimal printPrice = details.getUnitPrice();
            item.setSalePrice(priceFormat.format(printPrice));
            // 打印最小单位换算
            if (modelBuilder.getOwnerPrintVO() != null && modelBuilder.getOwnerPrintVO().isPrintMinUnitRadioFlag()) {
                //不是子商品才换算
                if (tag != 3) {
                    if (details.getUnitId() != details.getUnitParentId()) {
                        if (modelBuilder.getOwnerPrintVO().isPrintProductDiscountFlag()
                                && !"process".equals(orderType) && !"transfer".equals(orderType)) {//打印折扣
                            item.setOriginalPrice(priceFormat.format(details.getUnitParentPrice()));
                            item.setSalePrice(priceFormat.format(details.getUnitParentPrice().multiply(details
                                    .getDiscount())));
                        } else {//不打印折扣
                            item.setSalePrice(priceFormat.format(details.getUnitParentPrice().multiply(details
                                    .getDiscount())));
                        }
                    }
                }
            }
            // Stored as a formatted string; updateItemInfo parses it back into a BigDecimal to
            // price each spec chunk.
            item.setUnitPrice(priceFormat.format(details.getUnitPrice()));

            // 显示数量
            BigDecimal taqty = details.getDisplayQty();
            // 标签数量
            BigDecimal labelQty = details.getLabelQty();
            // 预出库数量
            BigDecimal yardsQty = details.getExpectedOutboundQty();

            BigDecimal unitRate = details.getUnitRate();
            String parallUnitAliasName = details.getCurrentPrintUnitName();

            // Here the secondary-unit check comes before the parallel-unit check, the reverse of
            // parseOldFormat, so a row that matches both prints under the unit rule.
            if (productFlags.isUnitFlag() && details.getUnitId() != 0) {//  产品打开二级单位并且是二级单位
                item.setQty(countFormat.format(taqty) + parallUnitAliasName);
                item.setUnit(parallUnitAliasName);
                item.setOriginalQty(taqty);
                item.setYardsQty(countFormat.format(yardsQty) + parallUnitAliasName);

                //显示附加单位率
                if (unitRate.compareTo(BigDecimal.ZERO) == 1 && isMultiUnitDisplayed(details)) {
                    item.setUnitRateStr("(" + unitUnitFormat.format(unitRate) + ")");
                }
            } else if (productFlags.isParallUnitFlag()) {//  机动单位标识
                item.setQty(countFormat.format(taqty) + parallUnitAliasName);
                item.setUnit(parallUnitAliasName);
                item.setOriginalQty(taqty);
                item.setYardsQty(countFormat.format(yardsQty) + parallUnitAliasName);
            } else {
                item.setQty(countFormat.format(taqty));
                item.setYardsQty(countFormat.format(yardsQty));
                item.setOriginalQty(taqty);
                parallUnitAliasName = "";
            }
            item.setLabelQty(countFormat.format(labelQty) + parallUnitAliasName);

            // The totals follow the same rules as in parseOldFormat, except that this layout has
            // no "-" child lines to leave out.
            if ((modelBuilder.getOwnerPrintVO() != null && modelBuilder.getOwnerPrintVO().isPrintPresentFlag()) ||
                    !details.isGift()) {
                if (unitRate.compareTo(BigDecimal.ONE) != 0 && unitRate.compareTo(BigDecimal.ZERO) == 1 && !productFlags.isParallUnitFlag()) {
                    baseTaqty = baseTaqty.add(taqty.multiply(unitRate));
                    baseYardsQty = baseYardsQty.add(yardsQty.multiply(unitRate));
                    baseLabelQty = baseLabelQty.add(labelQty.multiply(unitRate));

                } else if (productFlags.isParallUnitFlag() && (order.getPrint().isPrintLabelNumberFlag() || order
                        .getPrint().isPrintValuationQtyFlag() || !order.getPrint()
                        .isPrintForecastOutQtyFlagParallel())) {
                    Long unitId = details.getCurrentPrintUnitId();
                    if (yardsMap.containsKey(unitId)) {
                        yardsMap.put(unitId, yardsMap.get(unitId).add(yardsQty));
                    } else {
                        yardsMap.put(unitId, yardsQty);
                    }
                    if (order.getPrint().isPrintLabelNumberFlag()) {
                        if (BigDecimalUtils.greaterThan(labelQty, BigDecimal.ZERO)) {
                            if (labelMap.containsKey(unitId)) {
                                labelMap.put(unitId, labelMap.get(unitId).add(labelQty));
                            } else {
                                labelMap.put(unitId, labelQty);
                            }
                        } else {
                            if (refundMap.containsKey(unitId)) {
                                refundMap.put(unitId, refundMap.get(unitId).add(labelQty));
                            } else {
                                refundMap.put(unitId, labelQty);
                            }
                        }
                    } else {
                        if (BigDecimalUtils.greaterThan(taqty, BigDecimal.ZERO)) {
                            if (qtyMap.containsKey(unitId)) {
                                qtyMap.put(unitId, qtyMap.get(unitId).add(taqty));
                            } else {
                                qtyMap.put(unitId, taqty);
                            }
                        } else {
                            if (refundMap.containsKey(unitId)) {
                                refundMap.put(unitId, refundMap.get(unitId).add(taqty));
                            } else {
                                refundMap.put(unitId, taqty);
                            }
                        }
                    }

                } else {
                    baseTaqty = baseTaqty.add(taqty);
                    baseYardsQty = baseYardsQty.add(yardsQty);
                    baseLabelQty = baseLabelQty.add(labelQty);
                }
            }
            item.setLossRateStr(lossFormat.format(details.getLossRate().multiply(BigDecimal.valueOf(100))) + "%");

            item.setGiftFlag(details.isGift());
            BigDecimal rawTotalAmt = details.getLocalRawTotalAmt(orderType);
            if (details.isGift()) {
                // 赠品金额重置
                item.setTotalPrice(getStringRes(R.string.print_gift_little_sum));
            } else {
                item.setTotalPrice(amountFormat.format(rawTotalAmt));
            }
            // The unformatted row amount is kept so that updateItemInfo can prorate it for
            // custom-formula rows.
            item.setOriginalTotalPrice(rawTotalAmt);
            item.setProduceDate(details.getProduceDate());
            item.setExpireDay(String.valueOf(details.getExpireDay()));

            // A skipped gift may have been the row that carried a header, so hasGift triggers the
            // header repair below.
            if (modelBuilder.getOwnerPrintVO() != null && !modelBuilder.getOwnerPrintVO().isPrintPresentFlag()
                    && item.isGiftFlag()) {
                // 不打印赠品
                hasGift = true;
                continue;
            }
            resultList.add(item);

        }

        // Sets the header on the first row and on every row whose product id differs from the row
        // before it. Rows with product ids 5, 5, 8, 8 get headers at positions 0 and 2. Existing
        // header flags are never cleared here.
        if (hasGift && !ParseUtils.isEmptyList(resultList)) {//有赠品被略过时，需要重新设置item的打印表头
            //第一条显示表头
            if (!resultList.get(0).isPrintFormHeader())
                resultList.get(0).setPrintFormHeader(true);
            //后面产品变化时显示表头
            long currentProdId = resultList.get(0).getProdId();
            for (int i = 1; i < resultList.size(); i++) {
                BluePrintModel tempItem = resultList.get(i);
                if (tempItem.getProdId() != currentProdId) {
                    currentProdId = tempItem.getProdId();
                    if (!tempItem.isPrintFormHeader())
                        tempItem.setPrintFormHeader(true);
                }
            }
        }


        // 加上单位的文字
        String baseQtyStr;
        String yardsQtyStr;
        String labelQtyStr;
        String parallQtyStr;
        if (productFlags.isParallUnitFlag() && (order.getPrint().isPrintLabelNumberFlag() || order.getPrint()
                .isPrintValuationQtyFlag() || !order.getPrint().isPrintForecastOutQtyFlagParallel())) {
            baseQtyStr = formatUnitMap(qtyMap);
            yardsQtyStr = formatUnitMap(yardsMap);
            labelQtyStr = formatUnitMap(labelMap);
            String refundQtyStr = formatUnitMap(refundMap);
            parallQtyStr = formatMergedUnitMap(qtyMap, refundMap);
            // 普通商品才设置 localCount
            if (!TextUtils.isEmpty(refundQtyStr) && tag == 0) {
                modelBuilder.getNormalProductDetails().setLocalCount(baseQtyStr);
                modelBuilder.getNormalProductDetails().setLocalRefundCount(refundQtyStr);
            }
        } else {
            baseQtyStr = formatWhenVisible(countFormat.format(baseTaqty));
            yardsQtyStr = formatWhenVisible(countFormat.format(baseYardsQty));
            labelQtyStr = formatWhenVisible(countFormat.format(baseLabelQty));
            if (productFlags.isParallUnitFlag() && !ParseUtils.isEmptyList(resultList)) {
                baseQtyStr += resultList.get(0).getUnit();
                yardsQtyStr += resultList.get(0).getUnit();
                labelQtyStr += resultList.get(0).getUnit();
                if (!BigDecimalUtils.isNullOrZero(order.getLocalRefundCount()) && tag == 0) {
                    modelBuilder.getNormalProductDetails().setLocalCount(countFormat.format(order.getLocalCount())
                            + resultList.get(0).getUnit());
                    modelBuilder.getNormalProductDetails().setLocalRefundCount(countFormat.format(order
                            .getLocalRefundCount()) + resultList.get(0).getUnit());
                }
            }
            parallQtyStr = "";
        }
        // The totals are computed before splitting, so the split copies do not change any group
        // total.
        setTotalsForGroup(modelBuilder, tag, baseQtyStr, yardsQtyStr, labelQtyStr, parallQtyStr);

        List<SplitGroup> splitGroups = null;
        Set<Long> splitProdIds = null;
        int bucket = 0;
        for (int i = 0; i < resultList.size(); i++) {

            BluePrintModel item = resultList.get(i);

            if (!ParseUtils.isEmptyList(item.getPrintSpecVOList())) {

                // 规格颜色超过5个时拆成多行, 每行最多5个
                if (item.getPrintSpecVOList().size() > 5) {

                    // Each product id with a split row is remembered here so that its rows can be
                    // regrouped after insertion.
                    if (splitProdIds == null) splitProdIds = new HashSet<>();
                    splitProdIds.add(item.getProdId());

                    if (splitGroups == null) splitGroups = new ArrayList<>();
                    SplitGroup splitGr = new SplitGroup();

                    int zie = item.getPrintSpecVOList().size();
                    // The chunk count is rounded up: 12 entries give 3 chunks, covering positions
                    // 0–5, 5–10 and 10–12 with the end excluded. The chunks are subList views of
                    // the row's original list.
                    int styleNum = zie % 5 != 0 ? zie / 5 + 1 : zie / 5;
                    int bak = 0;
                    int split = 0;
                    List<List<ProdSpecColorItemBean>> split2 = new ArrayList<>();

                    LogUtils.logTaggedEvent("TAG", ">>> original PrintSpecVOList.zie = " +
                            item.getPrintSpecVOList().size() + " name = " + item.getName());

                    for (int ii = 0; ii < styleNum; ii++) {
                        split += 5;
                        if (split > item.getPrintSpecVOList().size())
                            split = item.getPrintSpecVOList().size();
                        List<ProdSpecColorItemBean> printSplit =
                                item.getPrintSpecVOList().subList(bak, split);
                        split2.add(printSplit);
                        bak = split;
                    }
                    // The original row keeps chunk 0 with split index 0 and a header, and it is
                    // repriced for that chunk only. Copies get split indexes 1 and up.
                    item.setPrintFormHeader(true);
                    item.setPrintSpecVOList(split2.get(0));
                    item.setSplitIndex(0);
                    updateItemInfo(item);
                    List<BluePrintModel> splitIt = new ArrayList<>();
                    for (int j = 1; j < split2.size(); j++) {
                        BluePrintModel copyItem = copyItemForSplit(item);
                        copyItem.setSplitIndex(j);
                        copyItem.setPrintSpecVOList(split2.get(j));
                        updateItemInfo(copyItem);
                        splitIt.add(copyItem);
                    }
                    // bucket counts the copies scheduled by earlier groups, so each index is where
                    // the copies land once the earlier insertions have happened. A row at 0 with 2
                    // copies gets index 1, and a later row at 3 with 1 copy gets 3+1+2=6.
                    splitGr.index = i + 1 + bucket;
                    splitGr.splitModels = splitIt;
                    bucket += splitIt.size();

                    splitGroups.add(splitGr);

                } else {
                    // Rows with one to five entries are repriced from their entries too. Rows
                    // without entries keep the quantities built above.
                    updateItemInfo(item);
                }
            }
        }
        if (!ParseUtils.isEmptyList(splitGroups)) {
            for (int i = 0; i < splitGroups.size(); i++) {
                // The groups are applied in list order, which the shifted indexes depend on.
                resultList.addAll(splitGroups.get(i).index, splitGroups.get(i).splitModels);
            }
            // For each split product, finds the contiguous run of its rows, starting at the first
            // row with that id, and sorts the run by split index. Sorting is stable, so rows A0,
            // A1, B0 and B1 become A0, B0, A1 and B1. When no later row with that id follows, stop
            // stays 0 and nothing is sorted.
            if (splitProdIds != null && splitProdIds.size() > 0) {
                List<Long> prodIds = new ArrayList<>(splitProdIds);
                for (int l = 0; l < prodIds.size(); l++) {
                    long splitId = prodIds.get(l);
                    List<BluePrintModel> tmpList = new ArrayList<>();
                    int start = 0;
                    for (int k = 0; k < resultList.size(); k++) {
                        if (splitId == resultList.get(k).getProdId()) {
                            start = k;
                            break;
                        }
                    }
                    int stop = 0;
                    for (int i = start + 1; i < resultList.size(); i++) {
                        if (i == resultList.size() - 1) {
                            if (splitId == resultList.get(i).getProdId()) {
                                stop = i;
                            }
                        } else {
                            // 同一产品的最后一行
                            if (splitId == resultList.get(i).getProdId() && splitId != resultList.get(i + 1)
                                    .getProdId()) {
                                stop = i;
                                break;
                            }
                        }
                    }
                    if (stop > 0) {
                        // A subList view, so sorting it reorders resultList itself.
                        tmpList = resultList.subList(start, stop + 1);
                        Collections.sort(tmpList, new Comparator<BluePrintModel>() {
                            @Override
                            public int compare(BluePrintModel lhs, BluePrintModel rhs) {
                                if (lhs.getSplitIndex() < rhs.getSplitIndex()) {
                                    return -1;
                                } else if (lhs.getSplitIndex() > rhs.getSplitIndex()) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                        // 每个 SplitIndex 仅第一条显示表头
                        Map<Integer, Boolean> tabsCount = new HashMap<>();
                        // After sorting, only the first row of each split index keeps its header,
                        // so each chunk column set is printed once.
                        for (int i = 0; i < tmpList.size(); i++) {
                            if (tabsCount.get(tmpList.get(i).getSplitIndex()) != null && tabsCount.get(tmpList.get
                                    (i).getSplitIndex())) {
                                tmpList.get(i).setPrintFormHeader(false);
                            } else {
                                tabsCount.put(tmpList.get(i).getSplitIndex(), true);
                            }
                        }
                        LogUtils.logTaggedEvent("TAG", ">>>  tmpList = " + tmpList.size());
                    }
                }
            }
        }

        List<Integer> indexs = new ArrayList<>();
        for (int i = 0; i < resultList.size(); i++) {
            BluePrintModel tempItem = resultList.get(i);

            // 如果当前列表记录要显示表头
            if (tempItem.isPrintFormHeader() && !ParseUtils.isEmptyList(tempItem.getPrintSpecVOList())) {
                // A header block runs from a header row with spec entries to the row before the
                // next header, or to the end of the list. If any row in the block ends with the
                // "no select" spec entry, the other rows in that block are marked for padding so
                // their columns line up. i = stop then skips the rest of the block.
                int stop = -1;
                for (int j = i + 1; j < resultList.size(); j++) {
                    if (!resultList.get(j).isPrintFormHeader()) {//没有表头则进行拼接
                        continue;
                    } else { // 有表头
                        stop = j - 1;//结束索引
                        break;
                    }
                }

                // 余下行没有下个表头时结束于最后一行
                if (stop == -1) stop =resultList.size() - 1;
                if (stop > -1) {
                    boolean hasNoSelectPro = false;
                    for (int k = i; k < stop + 1; k++) {
                        if (ParseUtils.isEmptyList(resultList.get(k).getPrintSpecVOList())) continue;
                        if (resultList.get(k).getPrintSpecVOList().get(resultList.get(k).getPrintSpecVOList().size()
                                - 1).name.contains(MyApplication.getInstance().getString(R.string.no_select_sc))) {
                            hasNoSelectPro = true;//表头有"未选规格颜色"进行拼接
                            break;
                        }
                    }
                    LogUtils.logTaggedEvent("TAG", ">>>  hasNoSelectPro = " + hasNoSelectPro);
                    if (hasNoSelectPro) {

                        for (int j = i; j < stop + 1; j++) {
                            if (ParseUtils.isEmptyList(resultList.get(j).getPrintSpecVOList())) {
                                continue;
                            }
                            if (resultList.get(j).getPrintSpecVOList().get(resultList.get(j).getPrintSpecVOList()
                                    .size() - 1).name.contains(MyApplication.getInstance().getString(R.string
                                    .no_select_sc))) {
                                continue;//有"未选规格颜色"则不用拼接连续表头
                            } else {
                                indexs.add(j);
                            }
                        }
                        i = stop;
                    }
                }
            }
        }
        // 有规格的价格和数量连续表头拼接
        if (indexs.size() > 0) {
            // Each marked row gets a new list with a fresh "no select" entry appended at sequence
            // 10000. A copy is used so the chunk subList views are not changed.
            for (Integer integer : indexs) {
                ProdSpecColorItemBean tmpProdSpecColorItemBean = new ProdSpecColorItemBean();
                tmpProdSpecColorItemBean.name = MyApplication.getInstance().getString(R.string.no_select_sc);
                tmpProdSpecColorItemBean.seq = 10000L;
                List<ProdSpecColorItemBean> listPrintPro = new ArrayList<>();
                listPrintPro.addAll(resultList.get(integer).getPrintSpecVOList());
                listPrintPro.add(tmpProdSpecColorItemBean);
                resultList.get(integer).setPrintSpecVOList(listPrintPro);
            }

        }

        // 将六分之一空格替换为普通空格
        for (BluePrintModel resultItem : resultList) {
            // This covers the spec entry names as well as each row's own color and spec. Entry
            // names must not be null, because contains is called on them.
            if (!ParseUtils.isEmptyList(resultItem.getPrintSpecVOList())) {
                for (ProdSpecColorItemBean prodSpecColorItemBean : resultItem.getPrintSpecVOList()) {

                    if (prodSpecColorItemBean.name.contains("\u2006")) {
                        prodSpecColorItemBean.name = prodSpecColorItemBean.name.replaceAll("\u2006", " ");
                    }

                }
            }
            if (resultItem.getColor() != null && resultItem.getColor().contains("\u2006")) {
                resultItem.setColor(resultItem.getColor().replaceAll("\u2006", " "));
            }
            if (resultItem.getSpec() != null && resultItem.getSpec().contains("\u2006")) {
                resultItem.setSpec(resultItem.getSpec().replaceAll("\u2006", " "));
            }
        }

        // Sorting by sequence needs more than one row and a header on the first row. Each block
        // spans from a header to the row before the next header, and only blocks of two or more
        // rows are sorted. The sort is stable, so rows with equal sequence keep their order.
        if (!ParseUtils.isEmptyList(resultList) && resultList.size() > 1 && resultList.get(0).isPrintFormHeader()) {
            // 每个表头分组内按 sequence 排序
            for (int i = 0; i < resultList.size(); i++) {
                BluePrintModel tmpitem1 = resultList.get(i);
                if (tmpitem1.isPrintFormHeader()) {
                    int stop = -1;
                    for (int j = i + 1; j < resultList.size(); j++) {
                        BluePrintModel tmpitem2 = resultList.get(j);
                        if (!tmpitem2.isPrintFormHeader()) {
                            continue;
                        } else {
                            stop = j - 1;
                            break;
                        }
                    }
                    if (stop == -1) {
                        stop = resultList.size() - 1;
                    }
                    if (stop > i) {
                        List<BluePrintModel> tmpList = resultList.subList(i, stop + 1);
                        Collections.sort(tmpList, new Comparator<BluePrintModel>() {
                            @Override
                            public int compare(BluePrintModel lhs, BluePrintModel rhs) {
                                if (lhs.getSequence() < rhs.getSequence()) {
                                    return -1;
                                } else if (lhs.getSequence() > rhs.getSequence()) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                    }
                }
            }

        }
        return resultList;
    }

    /**
     * Answers true when the product is multi-unit and the row's unit is not the main unit, and
     * false in other cases. If the lookup throws, it answers true.
     */
    boolean isMultiUnitDisplayed(OrderDetailVO detailsVO) {
        boolean multiUnitFlag = true;
        try {
            if (detailsVO.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag() && !detailsVO.getProdDimUnitVO()
                    .getMainUnitId().equals(detailsVO.getProdDimUnitVO().getUnitId())) {
                return multiUnitFlag;
            }
            multiUnitFlag = false;
        } catch (Exception e) {
            // 取不到单位信息时按显示处理
        }
        return multiUnitFlag;
    }

    /**
     * Does nothing unless the unit id is positive. It finds the first available parallel unit with
     * that id and stores its alias, or "" when none matches. With reset false, the matched unit's
     * id is stored, which is null when nothing matched. With reset true, the requested id is kept.
     */
    void setUnitAliasForVO(List<ProdUnitExtVO> parallUnitList, OrderDetailVO orderDetails, long valuationUnitId, boolean reset) {
        if (valuationUnitId > 0) {
            Long targetUnitId = null;
            String aliasUnitName = "";
            for (ProdUnitExtVO prodUnitExtVO : parallUnitList) {
                if (prodUnitExtVO.getUnitId().longValue() == valuationUnitId && prodUnitExtVO.isAvailable()) {
                    aliasUnitName = prodUnitExtVO.getAliasName();
                    targetUnitId = prodUnitExtVO.getUnitId();
                    break;
                }
            }
            orderDetails.setCurrentPrintUnitName(aliasUnitName);
            if (!reset) {
                orderDetails.setCurrentPrintUnitId(targetUnitId);
            } else {
                orderDetails.setCurrentPrintUnitId(valuationUnitId);
            }
        }
    }

    /**
     * Tag 3 writes to the child group, 2 to the input group and 1 to the output group. Any other
     * tag, including 0, writes to the normal group.
     */
    void setTotalsForGroup(SalesPrintModel modelBuilder, int tag, String qtyString, String yardsString,
                           String labelString, String parallString) {
        if (tag == 3) {
            modelBuilder.getChildProductDetails().setTotalQty(qtyString);
            modelBuilder.getChildProductDetails().setTotalYardsQty(yardsString);
            modelBuilder.getChildProductDetails().setTotalLabelQty(labelString);
            modelBuilder.getChildProductDetails().setTotalParallQty(parallString);
        } else if (tag == 2) {
            modelBuilder.getInProductDetails().setTotalQty(qtyString);
            modelBuilder.getInProductDetails().setTotalYardsQty(yardsString);
            modelBuilder.getInProductDetails().setTotalLabelQty(labelString);
            modelBuilder.getInProductDetails().setTotalParallQty(parallString);
        } else if (tag == 1) {
            modelBuilder.getOutProductDetails().setTotalQty(qtyString);
            modelBuilder.getOutProductDetails().setTotalYardsQty(yardsString);
            modelBuilder.getOutProductDetails().setTotalLabelQty(labelString);
            modelBuilder.getOutProductDetails().setTotalParallQty(parallString);
        } else {
            modelBuilder.getNormalProductDetails().setTotalQty(qtyString);
            modelBuilder.getNormalProductDetails().setTotalYardsQty(yardsString);
            modelBuilder.getNormalProductDetails().setTotalLabelQty(labelString);
            modelBuilder.getNormalProductDetails().setTotalParallQty(parallString);
        }
    }
}
