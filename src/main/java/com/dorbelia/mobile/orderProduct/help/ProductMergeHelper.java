/*
 * Decides whether a scanned or picked product line folds into an existing row of the order's
 * detail list or stays a separate row, and performs the fold. mergeOrderDetail is the entry point.
 * It checks the owner preference, then finds a matching row with findMatchingDetailForScan (the
 * field-by-field isMergeable) or findMatchingDetail (product id, serial number or yards rules). It
 * then adds the new quantities through increaseQuantity, accumulateDetail or mergeYardsDetail. The
 * matched row is mutated in place, and the order's sameTagBarcode flag, set while matching, steers
 * which merge path runs.
 */
package com.dorbelia.mobile.orderProduct.help;

import com.zalvania.base.util.AppContextHolder;
import android.app.Activity;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.SerialNumberHelper;
import com.dorbelia.mobile.activity.orderProduct.OrderProductQtyHelper;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * 一维码、二维码、射频码扫出的相同商品,是列表中合并还是新增一条或多条数量为1的商品
 */
public class ProductMergeHelper {

    /**
     * Returns the first row in list order that the non-scan rules accept, or null. A row is
     * accepted in three cases: a plain product (no serial mode, non-zero id, not yards) with the
     * same product id; in serial mode, a row sharing currentDetail's first serial number; in yards
     * mode, a row isMergeableForYards accepts. The yards check runs only after the first two rules
     * fail, and it is given the list row before currentDetail. A merge toast is shown before the
     * row is returned.
     */
    private static OrderDetailVO findMatchingDetail(String billType, OrderDetailVO currentDetail, OrderVO orderVO, OrderProductFlags orderProductFlags, boolean sn) {
        long prodId = ParseUtils.unboxLong(currentDetail.getProdId());

        List<OrderDetailVO> detailVOS = getDetailList(billType, orderVO);
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();

        // i starts at 1 so it is directly the one-based row number shown in the toast; the row
        // itself is read at i - 1.
        for (int i = 1; i <= detailVOS.size(); i++) {
            OrderDetailVO orderDetailVO = detailVOS.get(i - 1);
            if ((sn || prodId == 0 || prodId != orderDetailVO.getProdId() || orderProductFlags.isYards()) && (!sn || !hasCommonSn(orderDetailVO, currentDetail))
                    && (!orderProductFlags.isYards() || !isMergeableForYards(orderVO, billType, orderDetailVO, currentDetail, orderProductFlags))) {
                continue;
            }

            // The yards template wins, then the box template when not in serial mode, otherwise
            // the normal template.
            String mergeTip = orderProductFlags.isYards() ? activity.getResources().getString(R.string.tip_merge_prod_no_fastbarcode) :
                    orderProductFlags.isBoxFlag() && !sn ? activity.getResources().getString(R.string.tip_merge_prod_box) : activity.getResources().getString(R.string.tip_merge_prod_normal);
            String targetName = orderDetailVO.getProduct().getName();
            // The name falls back to the dimension attribute's product name; with no name at all
            // no toast is shown, but the row is still returned.
            if (TextUtils.isEmpty(targetName)) {
                targetName = orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdName();
            }
            if (!TextUtils.isEmpty(targetName)) {
                // The regex "(row)" is a group matching the bare word row, so a template text
                // (row) first becomes (3) for the third row, and the last two calls strip the
                // parentheses to leave 3. Those calls also remove any parentheses inside the
                // product name. quoteReplacement keeps a $ or \ in the name literal.
                final String tipString = mergeTip.replaceAll("(row)", String.valueOf(i)).replaceAll("(name)", Matcher.quoteReplacement(targetName)).replaceAll("\\(", "").replaceAll("\\)", "");
                // The toast is posted through runOnUiThread so it appears on the activity's UI
                // thread whichever thread runs the matching.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast(activity, tipString);
                    }
                });
            }
            return orderDetailVO;
        }

        return null;
    }

    /**
     * Scan-path lookup: returns the first row in list order that isMergeable accepts, or null, and
     * shows a merge toast for it. The list row is passed as isMergeable's first detail argument
     * and currentDetail as its second.
     */
    private static OrderDetailVO findMatchingDetailForScan(String billType, OrderDetailVO currentDetail, OrderVO orderVO, OrderProductFlags orderProductFlags) {

        List<OrderDetailVO> detailVOS = getDetailList(billType, orderVO);

        Activity activity = AppContextHolder.getInstance().getCurrentActivity();

        for (int i = 1; i <= detailVOS.size(); i++) {
            OrderDetailVO orderDetailVO = detailVOS.get(i - 1);
            if (isMergeable(orderVO, billType, orderDetailVO, currentDetail, orderProductFlags)) {
                // The yard template is used only for yards products not coming from a tag scan;
                // every other match uses the no-fastbarcode template.
                String mergeTip = orderProductFlags.isYards() && !currentDetail.isTagScan() ? activity.getResources().getString(R.string.tip_merge_prod_yard) :
                        activity.getResources().getString(R.string.tip_merge_prod_no_fastbarcode);
                String targetName = orderDetailVO.getProduct().getName();
                if (TextUtils.isEmpty(targetName)) {
                    targetName = orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdName();
                }
                if (!TextUtils.isEmpty(targetName)) {
                    final String tipString = mergeTip.replaceAll("(row)", String.valueOf(i)).replaceAll("(name)", Matcher.quoteReplacement(targetName)).replaceAll("\\(", "").replaceAll("\\)", "");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortToast(activity, tipString);
                        }
                    });
                }
                return orderDetailVO;
            }
        }
        return null;
    }

    /**
     * Checks field by field whether two details may become one row. Any single difference returns
     * false, and true comes only after every enabled check passes. Callers in this class pass the
     * list row first. Nulls are tolerated through the equality helpers, and which fields count
     * depends on the flags and on billType.
     */
    private static boolean isMergeable(OrderVO orderVO, String billType, OrderDetailVO currentDetail, OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags) {

        //判断标签是否相同
        if (orderProductFlags.isYards() && orderProductFlags.isYardsMode()
                && !ParseUtils.isEmptyList(currentDetail.getDetailYards()) && !ParseUtils.isEmptyList(orderDetailVO.getDetailYards())) {
            // In yards tag mode, a label present in both details (same non-zero inventory detail
            // id) blocks the merge. It also sets sameTagBarcode on the order, which
            // mergeOrderDetail reads afterwards to choose its merge path.
            for (OrderDetailYardsVO tmpDetailYardsVO : currentDetail.getDetailYards()) {
                for (OrderDetailYardsVO realDetailYardsVO : orderDetailVO.getDetailYards()) {
                    if (ParseUtils.unboxLong(tmpDetailYardsVO.getInvDetailId()) != 0 && ParseUtils.unboxLong(tmpDetailYardsVO.getInvDetailId()) == ParseUtils.unboxLong(realDetailYardsVO.getInvDetailId())) {
                        ToastUtils.showShortToastNoContext(AppContextHolder.getInstance().getCurrentActivity().getResources().getString(R.string.is_same_yards_for_scan));
                        orderVO.setSameTagBarcode(true);
                        return false;
                    }
                }
            }
        }

        // Different product ids never merge; every later check only narrows a same-product match.
        if (!isLongEqual(currentDetail.getProdId(), orderDetailVO.getProdId())) {
            return false;
        }

        //判断商品名称货号检查
        if (orderProductFlags.isPrintOfGoodsFlag()) {
            // With the print-of-goods flag the client SKU must also match; null and empty count as
            // equal.
            if (!isStringEqual(currentDetail.getClientSku(), orderDetailVO.getClientSku())) {
                return false;
            }
        }

        if (orderProductFlags.isColorFlag()) {
            if (!isLongEqual(currentDetail.getColorId(), orderDetailVO.getColorId())) {
                return false;
            }
        }

        if (orderProductFlags.isSpecFlag()) {
            if (!isLongEqual(currentDetail.getSpecId(), orderDetailVO.getSpecId())) {
                return false;
            }
        }

        if (orderProductFlags.isWeightFlag()) {
            if (!isDecimalEqual(currentDetail.getWeight(), orderDetailVO.getWeight())) {
                return false;
            }
        }

        if (orderProductFlags.isMeasFlag()) {
            // For the size measurement type length, width and height must all match; any other
            // measurement type compares volume only.
            if ("size".equals(orderProductFlags.getOwnerVO().getOwnerItemVO().getMeasType())) {
                boolean canMerge = isDecimalEqual(currentDetail.getExtent(), orderDetailVO.getExtent());
                canMerge &= isDecimalEqual(currentDetail.getWidth(), orderDetailVO.getWidth());
                canMerge &= isDecimalEqual(currentDetail.getHeight(), orderDetailVO.getHeight());
                if (!canMerge) {
                    return false;
                }
            } else {
                if (!isDecimalEqual(currentDetail.getVolume(), orderDetailVO.getVolume())) {
                    return false;
                }
            }
        }
        // On transfer bills the warehouse does not keep rows apart.
        if (orderProductFlags.isWareHouseFlag() && !"transfer".equals(billType)) {
            if (!isLongEqual(currentDetail.getProdWHId(), orderDetailVO.getProdWHId())) {
                return false;
            }
        }
        // Discount and original price matter only on sales, purchase and their refund bills.
        if ("sales".equals(billType) || "purchase".equals(billType) ||
                "salesRefund".equals(billType) || "purchaseRefund".equals(billType)) {
            if (!isDecimalEqual(currentDetail.getDiscount(), orderDetailVO.getDiscount())) {
                return false;
            }
            if (!isDecimalEqual(currentDetail.getOriginalPrice(), orderDetailVO.getOriginalPrice())) {
                return false;
            }
        }
        // Unit price is compared on every bill type except transfer and processOut.
        if (!"transfer".equals(billType) && !"processOut".equals(billType) && !isDecimalEqual(currentDetail.getUnitPrice(), orderDetailVO.getUnitPrice())) {
            return false;
        }

        if (orderProductFlags.isUnitFlag()) {
            if (!isLongEqual(currentDetail.getUnitId(), orderDetailVO.getUnitId())) {
                return false;
            }
        }

        if (orderProductFlags.isBoxFlag()) {
            if (!isDecimalEqual(currentDetail.getEachCarton(), orderDetailVO.getEachCarton())) {
                return false;
            }
            if (orderProductFlags.isBoxDeliveryReceiveFlag()) {
                if (orderProductFlags.isLogisticsFlag()) {
                    if (!isDecimalEqual(currentDetail.getDisplayDelyEachCartonsNow(), orderDetailVO.getDisplayDelyEachCartonsNow())) {
                        return false;
                    }
                } else {
                    // initLocalDisplayDelyEachCartons runs on the first detail argument, the list
                    // row for callers here. Its local delivery carton size is then compared with
                    // the second detail's current delivery carton size.
                    OrderProductHelper.initLocalDisplayDelyEachCartons(currentDetail);
                    if (!isDecimalEqual(currentDetail.getLocalDisplayDelyEachCartons(), orderDetailVO.getDisplayDelyEachCartonsNow())) {
                        return false;
                    }
                }

                // The WMS plan carton size is compared only in automaticModePlanInform sync mode.
                // It also requires the first detail to have a positive WMS warehouse id and not
                // yet be in plan status.
                if ("automaticModePlanInform".equals(orderProductFlags.getWmsSyncMode()) && currentDetail.getProdWmsWHId() > 0 && !currentDetail.isPlanStatus()) {//wms
                    if (!isDecimalEqual(currentDetail.getWmsPlanEachCarton(), orderDetailVO.getWmsPlanEachCarton())) {
                        return false;
                    }
                }
            }
        }

        // In tag mode, different inventory batch descriptions keep rows apart.
        if (orderProductFlags.isYards() && orderProductFlags.isYardsMode()) {
            if (!isStringEqual(currentDetail.getInvBatchDescr(), orderDetailVO.getInvBatchDescr())) {
                return false;
            }
        }

        // Outside tag mode, when both details carry yards lists, a cut first yard on either side
        // blocks the merge. When either list is empty, both displayed quantities must be zero, so
        // a row of quantity 5 without yards never merges.
        if (orderProductFlags.isYards() && !orderProductFlags.isYardsMode()) {
            if (!ParseUtils.isEmptyList(orderDetailVO.getDetailYards()) && !ParseUtils.isEmptyList(currentDetail.getDetailYards())) {
                if (orderDetailVO.getDetailYards().get(0).getCut() || currentDetail.getDetailYards().get(0).getCut()) {
                    return false;
                }
            } else {
                if (orderDetailVO.getDisplayQty().compareTo(BigDecimal.ZERO) != 0 || currentDetail.getDisplayQty().compareTo(BigDecimal.ZERO) != 0) {
                    return false;
                }
            }
        }

        // With shelf life the production date string must match; with order barcodes the barcode
        // must match.
        if (orderProductFlags.isShelfLifeFlag() && !isStringEqual(currentDetail.getProduceDate(), orderDetailVO.getProduceDate())) {
            return false;
        }
        if (orderProductFlags.isOrderBarcodeFlag() && !isStringEqual(currentDetail.getBarcode(), orderDetailVO.getBarcode())) {
            return false;
        }

        // With parallel units the valuation unit must match. In yards mode, except on transfer and
        // processOut bills, the displayed valuation unit must match too, and so must the label
        // unit when label quantities are on.
        if (orderProductFlags.isParallUnitFlag()) {
            if (orderProductFlags.isYards()) {//单据多计量
                if (!isLongEqual(currentDetail.getValuationUnitId(), orderDetailVO.getValuationUnitId())) {
                    return false;
                }
                if (orderProductFlags.isLabelQtyFlag() && !"transfer".equals(billType) && !"processOut".equals(billType)) {
                    if (!isLongEqual(currentDetail.getDisplayLabelUnitId(), orderDetailVO.getDisplayLabelUnitId())) {
                        return false;
                    }
                }
                if (!"transfer".equals(billType) && !"processOut".equals(billType)) {
                    if (!isLongEqual(currentDetail.getDisplayValuationUnitId(), orderDetailVO.getDisplayValuationUnitId())) {
                        return false;
                    }
                }
            } else {
                if (!isLongEqual(currentDetail.getValuationUnitId(), orderDetailVO.getValuationUnitId())) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Yards-mode counterpart of isMergeable used by findMatchingDetail, with fewer fields. It
     * checks product, colour, spec, warehouse, batch description, valuation unit and the
     * cut/zero-quantity rule. findMatchingDetail passes the list row as currentDetailVO and the
     * new detail as orderDetailVO.
     */
    private static boolean isMergeableForYards(OrderVO orderVO, String billType, OrderDetailVO currentDetailVO, OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags) {
        // In tag mode both details need yards lists. Any shared non-zero inventory detail id sets
        // sameTagBarcode on the order, and the loop keeps going, so one toast appears per shared
        // pair.
        if (orderProductFlags.isYardsMode()) {
            if (ParseUtils.isEmptyList(currentDetailVO.getDetailYards()) || ParseUtils.isEmptyList(orderDetailVO.getDetailYards())) {
                return false;
            }
            for (OrderDetailYardsVO currentYardsVO : currentDetailVO.getDetailYards()) {
                for (OrderDetailYardsVO listYardsVO : orderDetailVO.getDetailYards()) {
                    if (currentYardsVO.getInvDetailId() != 0 && ParseUtils.unboxLong(currentYardsVO.getInvDetailId()) == ParseUtils.unboxLong(listYardsVO.getInvDetailId())) {
                        ToastUtils.showShortToastNoContext(AppContextHolder.getInstance().getCurrentActivity().getResources().getString(R.string.is_same_yards_for_scan));
                        orderVO.setSameTagBarcode(true);
                    }
                }
            }

            // The decision reads the order's flag, not a local result, so a true value left on the
            // order by an earlier check also refuses the merge here.
            if (orderVO.isSameTagBarcode()) {
                return false;
            }
        }

        if (!isLongEqual(currentDetailVO.getProdId(), orderDetailVO.getProdId())) {
            return false;
        }

        if (orderProductFlags.isColorFlag()) {
            if (!isLongEqual(currentDetailVO.getColorId(), orderDetailVO.getColorId())) {
                return false;
            }
        }

        if (orderProductFlags.isSpecFlag()) {
            if (!isLongEqual(currentDetailVO.getSpecId(), orderDetailVO.getSpecId())) {
                return false;
            }
        }

        if (orderProductFlags.isWareHouseFlag() && !"transfer".equals(billType)) {
            if (!isLongEqual(currentDetailVO.getProdWHId(), orderDetailVO.getProdWHId())) {
                return false;
            }
        }

        if (orderProductFlags.isYards() && orderProductFlags.isYardsMode()) {
            if (!isStringEqual(currentDetailVO.getInvBatchDescr(), orderDetailVO.getInvBatchDescr())) {
                return false;
            }
        }

        if (orderProductFlags.isParallUnitFlag()) {
            if (!isLongEqual(currentDetailVO.getValuationUnitId(), orderDetailVO.getValuationUnitId())) {
                return false;
            }
        }

        // When either side lacks a yards list, both quantities must be zero; when both have one, a
        // cut first yard on either side keeps the rows apart.
        if (!orderProductFlags.isYardsMode()) {
            if (!ParseUtils.isEmptyList(orderDetailVO.getDetailYards()) && !ParseUtils.isEmptyList(currentDetailVO.getDetailYards())) {
                if (orderDetailVO.getDetailYards().get(0).getCut() || currentDetailVO.getDetailYards().get(0).getCut()) {
                    return false;
                }
            } else {
                if (orderDetailVO.getDisplayQty().compareTo(BigDecimal.ZERO) != 0 || currentDetailVO.getDisplayQty().compareTo(BigDecimal.ZERO) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Both sides go through BigDecimalUtils.nullToZero, and compareTo ignores scale, so 2.0 and
     * 2.00 are equal.
     */
    private static boolean isDecimalEqual(BigDecimal a, BigDecimal b) {
        return BigDecimalUtils.nullToZero(a).compareTo(BigDecimalUtils.nullToZero(b)) == 0;
    }

    /**
     * Compares the primitive values from ParseUtils.unboxLong, so boxed Longs are compared by
     * value, not by reference.
     */
    private static boolean isLongEqual(Long a, Long b) {
        return ParseUtils.unboxLong(a) == ParseUtils.unboxLong(b);
    }

    /**
     * null is treated as the empty string, so null and "" are equal.
     */
    private static boolean isStringEqual(String a, String b) {
        if (a == null)
            a = "";
        if (b == null)
            b = "";
        return a.equals(b);
    }

    /**
     * Returns the list this bill type works on: inDetails for processIn, outDetails for
     * processOut, details otherwise.
     */
    public static List<OrderDetailVO> getDetailList(String billType, OrderVO orderVO) {
        boolean isProcess = billType.startsWith("process");
        boolean isProcessIn = "processIn".equals(billType);
        boolean isProcessOut = "processOut".equals(billType);
        List<OrderDetailVO> detaiList = orderVO.getDetails();
        if (isProcessIn) {
            detaiList = orderVO.getInDetails();
        }
        if (isProcessOut) {
            detaiList = orderVO.getOutDetails();
        }
        // A missing list is replaced by a new empty one. For any bill type starting with process
        // it is stored as details, and for processIn or processOut also as inDetails or
        // outDetails. Other bill types get an empty list that is not stored on the order.
        if (detaiList == null) {
            detaiList = new ArrayList<>();
            if (isProcess) {
                orderVO.setDetails(detaiList);
            }
            if (isProcessIn) {
                orderVO.setInDetails(detaiList);
            }
            if (isProcessOut) {
                orderVO.setOutDetails(detaiList);
            }
        }
        return detaiList;
    }


    /**
     * Finds the row's serial entry whose number equals currentDetail's first serial number. Null
     * numbers count as empty and are rewritten to "" on the row's entries during the search.
     * Returns null when either list is empty or nothing matches.
     */
    private static OrderDetailSnVO findMatchingSn(OrderDetailVO orderDetailVO, OrderDetailVO currentDetail) {
        if (!CollectionUtils.isListNullOrEmpty(currentDetail.getSnList()) && !CollectionUtils.isListNullOrEmpty(orderDetailVO.getSnList())) {
            String currentSn = currentDetail.getSnList().get(0).getSnNumber();
            if (currentSn == null)
                currentSn = "";
            for (OrderDetailSnVO orderDetailSnVO : orderDetailVO.getSnList()) {
                if (orderDetailSnVO.getSnNumber() == null)
                    orderDetailSnVO.setSnNumber("");
                if (orderDetailSnVO.getSnNumber().equals(currentSn)) {
                    return orderDetailSnVO;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup by an explicit number, also rewriting null numbers on the searched entries to
     * "".
     */
    private static OrderDetailSnVO findSnByNumber(List<OrderDetailSnVO> snVOS, String snNumber) {
        if (CollectionUtils.isListNullOrEmpty(snVOS)) {
            return null;
        }
        if (snNumber == null)
            snNumber = "";
        for (OrderDetailSnVO orderDetailSnVO : snVOS) {
            if (orderDetailSnVO.getSnNumber() == null)
                orderDetailSnVO.setSnNumber("");
            if (orderDetailSnVO.getSnNumber().equals(snNumber)) {
                return orderDetailSnVO;
            }
        }
        return null;
    }

    /**
     * With merging disabled or no matching row, returns currentDetail; otherwise returns the
     * matched existing row after merging currentDetail into it. isScan selects the scan matching
     * rules and snFlag the serial rules. listFlag is passed only to increaseQuantity, and
     * recordPrePrice keeps a snapshot of the row before it changes.
     */
    public static OrderDetailVO mergeOrderDetail(boolean isScan, String billType, OrderDetailVO currentDetail, OrderVO orderVO, OrderProductFlags orderProductFlags, boolean
            snFlag, boolean listFlag, boolean recordPrePrice) {
        //本地设置是否开启相同商品合并
        boolean isMergeCommonProduct = isMergeCommonProdEnabled();
        if (isMergeCommonProduct) {
            OrderDetailVO orderDetailVO = isScan ? findMatchingDetailForScan(billType, currentDetail, orderVO, orderProductFlags) :
                    findMatchingDetail(billType, currentDetail, orderVO, orderProductFlags, snFlag);
            if (orderDetailVO != null) {
                if (recordPrePrice) {
                    // The snapshot comes from SerializeUtils.copyBySerialization before any merge
                    // path mutates the row, so it holds the pre-merge values.
                    OrderDetailVO beforeDetail = SerializeUtils.copyBySerialization(orderDetailVO);
                    orderDetailVO.setMergeBeforeOrderDetailVO(beforeDetail);
                }
                // Branch order matters. A yards product that is not a tag scan returns the row
                // unchanged, and a yards product without a same-tag conflict gets its yards
                // appended. Everything else is summed by accumulateDetail on scans or raised by
                // one in increaseQuantity.
                if (orderProductFlags.isYards() && !currentDetail.isTagScan()) {
                    //多规格,条码扫描相同的为合并为同一个商品
                    return orderDetailVO;
                } else if (orderProductFlags.isYards() && !orderVO.isSameTagBarcode()) {
                    //多规格，条码不同合并
                    return mergeYardsDetail(billType, orderVO, currentDetail, orderDetailVO, orderProductFlags);
                } else if (isScan) {
                    return accumulateDetail(billType, currentDetail, orderDetailVO, orderProductFlags);
                } else {
                    return increaseQuantity(billType, orderVO, currentDetail, orderDetailVO, orderProductFlags, snFlag, listFlag);
                }
            } else {
                // Without a match the tag-scan flag is cleared on the returned detail.
                currentDetail.setTagScan(false);
            }
            return currentDetail;
        } else {
            return currentDetail;
        }
    }

    /**
     * True when any non-empty serial number in the row equals currentDetail's first serial number;
     * a missing or empty list on either side gives false.
     */
    private static boolean hasCommonSn(OrderDetailVO orderDetailVO, OrderDetailVO currentDetail) {
        if (CollectionUtils.isListNullOrEmpty(currentDetail.getSnList()) || CollectionUtils.isListNullOrEmpty(orderDetailVO.getSnList())) {
            return false;
        }
        for (OrderDetailSnVO orderDetailSnVO : orderDetailVO.getSnList()) {
            if (!TextUtils.isEmpty(orderDetailSnVO.getSnNumber()) && orderDetailSnVO.getSnNumber().equals(currentDetail.getSnList().get(0).getSnNumber())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Reads the owner's order preference for merging common products; mergeOrderDetail consults it
     * on every call.
     */
    public static boolean isMergeCommonProdEnabled() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        return ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getMergeCommonProdFlag();
    }

    //把之前扫码的和当前扫码的商品数量加1
    private static OrderDetailVO increaseQuantity(String billType, OrderVO orderVO, OrderDetailVO currentDetail, OrderDetailVO
            orderDetailVO, OrderProductFlags orderProductFlags, boolean snFlag, boolean listFlag) {
        //相同商品
        //多规格模式，在相同商品相同规格下判断为相同商品
        BigDecimal displayQtyPre = orderDetailVO.getLocalUseQty();

        // Adds one unit to the matched row for a non-scan merge, keeping the earlier quantity in
        // displayQtyPre so only a real change triggers recalculation at the end. With parallel
        // units every unit's displayed quantity grows by one. The row quantity is then taken from
        // the valuation unit.
        if (orderProductFlags.isParallUnitFlag() && !CollectionUtils.isListNullOrEmpty(orderDetailVO.getParallelUnitList())) {
            OrderParallelUnitVO orderParallelUnitVO = null;
            for (OrderParallelUnitVO realParallelUnitVO : orderDetailVO.getParallelUnitList()) {
                //更新其他的计量
                realParallelUnitVO.setDisplayQty(realParallelUnitVO.getDisplayQty().add(BigDecimal.ONE));
                if (realParallelUnitVO.getUnitId() == orderDetailVO.getValuationUnitId()) {//找到计价单位,更新下layout对应unit直接显示的数量
                    orderParallelUnitVO = realParallelUnitVO;
                }
            }
            if (orderParallelUnitVO != null) {
                orderDetailVO.setLocalUseQty(OrderProductUtil.toCountDecimal(orderParallelUnitVO.getDisplayQty()));
            }
        } else if (snFlag) {
            // Serial mode: the matching serial entry grows by one and the row quantity becomes the
            // sum over all entries. With no matching entry the sum is recomputed from unchanged
            // entries.
            OrderDetailSnVO orderDetailSnVO = findMatchingSn(orderDetailVO, currentDetail);
            if (orderDetailSnVO != null) {
                orderDetailSnVO.setDisplayQty(orderDetailSnVO.getDisplayQty().add(BigDecimal.ONE));
            }
            orderDetailVO.setLocalUseQty(SerialNumberHelper.sumDisplayQty(orderDetailVO.getSnList()));

            if (orderProductFlags.isBoxFlag()) {//单箱数
                //算箱数=数量/单箱数
                if (!BigDecimalUtils.isZero(orderDetailVO.getEachCarton())) {
                    // Cartons are quantity divided by carton size, rounded to 6 places half-up,
                    // then passed through toCountDecimal; 25 / 12 gives 2.083333 before that. A
                    // zero carton size sets cartons to zero.
                    orderDetailVO.setCartons(OrderProductUtil.toCountDecimal(orderDetailVO.getLocalUseQty().divide(orderDetailVO.getEachCarton() ,6 ,BigDecimal.ROUND_HALF_UP)));
                } else {
                    orderDetailVO.setCartons(BigDecimal.ZERO);
                }
            }

        } else if (orderProductFlags.isBoxFlag()) {
            // Box mode adds a whole carton: 2 cartons of 12 become 3 cartons and quantity 36. A
            // zero carton size leaves the quantity unchanged, so no recalculation follows.
            if (!BigDecimalUtils.isZero(orderDetailVO.getEachCarton())) {
                orderDetailVO.setCartons(orderDetailVO.getCartons().add(BigDecimal.ONE));
                orderDetailVO.setLocalUseQty(OrderProductUtil.toCountDecimal(orderDetailVO.getCartons().multiply(orderDetailVO.getEachCarton())));
            } else {
                orderDetailVO.setCartons(BigDecimal.ZERO);
            }

            if (orderProductFlags.isSnManagerFlag()) {
                // The added quantity goes to the first serial entry, or to the second when the
                // first has no number. Going from 24 to 36 adds 12 to that entry's displayed
                // quantity.
                if (orderDetailVO.getLocalUseQty().compareTo(displayQtyPre) != 0 && !CollectionUtils.isListNullOrEmpty(orderDetailVO.getSnList())) {
                    OrderDetailSnVO tmpDetailSnVO = orderDetailVO.getSnList().get(0);
                    if (TextUtils.isEmpty(tmpDetailSnVO.getSnNumber()) && orderDetailVO.getSnList().size() > 1) {//若序列号编号未录入。则使用第二个序列号
                        tmpDetailSnVO = orderDetailVO.getSnList().get(1);
                    }
                    BigDecimal displayQty = tmpDetailSnVO.getDisplayQty();
                    BigDecimal addQty = orderDetailVO.getLocalUseQty().subtract(displayQtyPre);
                    tmpDetailSnVO.setDisplayQty(displayQty.add(addQty));
                }
            }
        } else {
            // Plain product: quantity plus one.
            orderDetailVO.setLocalUseQty(orderDetailVO.getLocalUseQty().add(BigDecimal.ONE));
        }
        // Only a changed quantity reruns delivery redistribution, the process loss updates and the
        // order total.
        boolean isUpdate = orderDetailVO.getLocalUseQty().compareTo(displayQtyPre) != 0;
        if (isUpdate) {
            orderDetailVO.setOrderProductFlags(orderProductFlags);
            //重新分配交货  退货 出库数
            OrderProductQtyHelper.fillDecompdDisplayQty(billType, orderDetailVO, orderProductFlags, OrderProductUtil.countFormat);
            OrderProductHelper.applyDeliveryQty(orderVO, billType, orderProductFlags, orderDetailVO, orderDetailVO.getLocalUseQty());
            if ("processIn".equals(billType)) {
                OrderProductQtyHelper.updateLossQtyForDetail(orderVO, orderDetailVO, orderProductFlags);
            } else if ("processOut".equals(billType)) {
                OrderProductQtyHelper.updateLossQtyByGroup(orderVO, orderDetailVO, orderProductFlags);
            }
            //更新商品总金额
            BigDecimal localTotalPd = BigDecimal.ZERO;
            // The order total is rebuilt from every row of the current list, not adjusted by this
            // row's difference.
            for (OrderDetailVO detailVO : getDetailList(billType, orderVO)) {
                localTotalPd = localTotalPd.add(OrderProductHelper.calcLineAmount(detailVO, orderProductFlags));
            }
            orderVO.setLocalTotalProductAmt(localTotalPd);
        }
        return orderDetailVO;
    }

    //把之前扫码的和当前扫码的详情合并到一个详情 数量
    private static OrderDetailVO accumulateDetail(String billType, OrderDetailVO currentDetail, OrderDetailVO
            orderDetailVO, OrderProductFlags orderProductFlags) {

        // Merges a scanned detail's quantities into the matched row. localUseQty is saved first,
        // and delivery quantities are redistributed only if it ends up different. This path does
        // not recompute the order total.
        BigDecimal displayQtyPre = orderDetailVO.getLocalUseQty();

        //多计量单位合并
        if (orderProductFlags.isParallUnitFlag() && !CollectionUtils.isListNullOrEmpty(orderDetailVO.getParallelUnitList())) {
            OrderParallelUnitVO orderParallelUnitVO = null;
            for (OrderParallelUnitVO realParallelUnitVO : orderDetailVO.getParallelUnitList()) {
                OrderParallelUnitVO currentParallelUnitVO = null;
                if (!CollectionUtils.isListNullOrEmpty(currentDetail.getParallelUnitList())) {
                    for (OrderParallelUnitVO _currentParallelUnitVO : currentDetail.getParallelUnitList()) {
                        // For each row unit, the scanned unit with the same unit id is found, and
                        // the last one wins if several match. Its loss, delivered,
                        // current-delivery and displayed quantities are added.
                        if (realParallelUnitVO.getUnitId() == _currentParallelUnitVO.getUnitId()) {
                            currentParallelUnitVO = _currentParallelUnitVO;
                        }
                    }
                }
                if (currentParallelUnitVO != null) {
                    realParallelUnitVO.setLossQty(OrderProductUtil.toCountDecimal(realParallelUnitVO.getLossQty().add(currentParallelUnitVO.getLossQty())));
                    realParallelUnitVO.setDisplayDeldQty(OrderProductUtil.toCountDecimal(realParallelUnitVO.getDisplayDeldQty().add(currentParallelUnitVO.getDisplayDeldQty())));
                    realParallelUnitVO.setDisplayDelyQtyNow(OrderProductUtil.toCountDecimal(realParallelUnitVO.getDisplayDelyQtyNow().add(currentParallelUnitVO.getDisplayDelyQtyNow())));
                    realParallelUnitVO.setDisplayQty(OrderProductUtil.toCountDecimal(realParallelUnitVO.getDisplayQty().add(currentParallelUnitVO.getDisplayQty())));
                }
                if (realParallelUnitVO.getUnitId() == orderDetailVO.getValuationUnitId()) {
                    orderParallelUnitVO = realParallelUnitVO;
                }
            }
            // The row's own quantities are then copied from its valuation unit, so the row follows
            // that unit.
            if (orderParallelUnitVO != null) {
                orderDetailVO.setLossQty(OrderProductUtil.toCountDecimal(orderParallelUnitVO.getLossQty()));
                orderDetailVO.setDisplayDeldQty(OrderProductUtil.toCountDecimal(orderParallelUnitVO.getDisplayDeldQty()));
                orderDetailVO.setDisplayDelyQtyNow(OrderProductUtil.toCountDecimal(orderParallelUnitVO.getDisplayDelyQtyNow()));
                orderDetailVO.setLocalUseQty(OrderProductUtil.toCountDecimal(orderParallelUnitVO.getDisplayQty()));
            }
        } else {
            //sn
            if (orderProductFlags.isSnManagerFlag() && !CollectionUtils.isListNullOrEmpty(currentDetail.getSnList())) {
                // Serial numbers already on the row get their quantities summed. New ones are
                // appended as the scanned detail's own entry objects, and the row totals are then
                // re-summed over the whole list.
                for (OrderDetailSnVO orderDetailSnVO : currentDetail.getSnList()) {
                    //与之前扫码的序列号比较，如果有相同序列号，则进行数量累加，若无相同序列号，则新增序列号。
                    OrderDetailSnVO orderDetailSnVO1 = findSnByNumber(orderDetailVO.getSnList(), orderDetailSnVO.getSnNumber());
                    if (orderDetailSnVO1 != null) {
                        orderDetailSnVO1.setDisplayQty(orderDetailSnVO1.getDisplayQty().add(orderDetailSnVO.getDisplayQty()));
                        orderDetailSnVO1.setDisplayDeldQty(orderDetailSnVO1.getDisplayDeldQty().add(orderDetailSnVO.getDisplayDeldQty()));
                        orderDetailSnVO1.setDisplayDelyQtyNow(orderDetailSnVO1.getDisplayDelyQtyNow().add(orderDetailSnVO.getDisplayDelyQtyNow()));
                    } else {
                        if (CollectionUtils.isListNullOrEmpty(orderDetailVO.getSnList())) {
                            orderDetailVO.setSnList(new ArrayList<OrderDetailSnVO>());
                        }
                        orderDetailVO.getSnList().add(orderDetailSnVO);
                    }
                }
                orderDetailVO.setLocalUseQty(SerialNumberHelper.sumDisplayQty(orderDetailVO.getSnList()));
                orderDetailVO.setDisplayDeldQty(SerialNumberHelper.sumDisplayDeldQty(orderDetailVO.getSnList()));
                orderDetailVO.setDisplayDelyQtyNow(SerialNumberHelper.sumDisplayDelyQtyNow(orderDetailVO.getSnList()));
            } else {
                //交货数  本次交货  数量  wms数量 赋值
                orderDetailVO.setDisplayDeldQty(OrderProductUtil.toCountDecimal(orderDetailVO.getDisplayDeldQty().add(currentDetail.getDisplayDeldQty())));
                orderDetailVO.setDisplayDelyQtyNow(OrderProductUtil.toCountDecimal(orderDetailVO.getDisplayDelyQtyNow().add(currentDetail.getDisplayDelyQtyNow())));
                orderDetailVO.setLocalUseQty(OrderProductUtil.toCountDecimal(orderDetailVO.getLocalUseQty().add(currentDetail.getLocalUseQty())));

                orderDetailVO.setWmsFineQty(OrderProductUtil.toCountDecimal(orderDetailVO.getWmsFineQty().add(currentDetail.getWmsFineQty())));
                orderDetailVO.setWmsPlanQty(OrderProductUtil.toCountDecimal(orderDetailVO.getWmsPlanQty().add(currentDetail.getWmsPlanQty())));
            }
            //订单的损耗相加
            orderDetailVO.setLossQty(OrderProductUtil.toCountDecimal(orderDetailVO.getLossQty().add(currentDetail.getLossQty())));
        }

        //算箱数=数量/单箱数
        if (orderProductFlags.isBoxFlag()) {
            // Cartons are recomputed from the merged quantity rather than summed: 30 with 12 per
            // carton gives 2.5.
            if (!BigDecimalUtils.isZero(orderDetailVO.getEachCarton())) {
                orderDetailVO.setCartons(OrderProductUtil.toCountDecimal(orderDetailVO.getLocalUseQty().divide(orderDetailVO.getEachCarton() ,6 ,BigDecimal.ROUND_HALF_UP)));
            } else {
                orderDetailVO.setCartons(BigDecimal.ZERO);
            }

            if (orderProductFlags.isBoxDeliveryReceiveFlag()) {
                //交货箱数  本次交货箱数
                if (orderProductFlags.isLogisticsFlag()) {
                    // Logistics mode: current-delivery cartons are current-delivery quantity
                    // divided by the row's delivery carton size, while delivered cartons are
                    // summed from the scan.
                    BigDecimal eachCartons = orderDetailVO.getDisplayDelyEachCartonsNow();
                    if (!BigDecimalUtils.isZero(eachCartons)) {
                        orderDetailVO.setDisplayDelyCartonsNow(OrderProductUtil.toCountDecimal(orderDetailVO.getDisplayDelyQtyNow().divide(eachCartons ,6 ,BigDecimal.ROUND_HALF_UP)));
                    } else {
                        orderDetailVO.setDisplayDelyCartonsNow(BigDecimal.ZERO);
                    }
                    orderDetailVO.setDisplayDeldCartons(OrderProductUtil.toCountDecimal(orderDetailVO.getDisplayDeldCartons().add(currentDetail.getDisplayDeldCartons())));

                } else {
                    // Otherwise the row's local carton size is initialised first, and delivered
                    // cartons are derived from delivered quantity; a zero size gives zero.
                    OrderProductHelper.initLocalDisplayDelyEachCartons(orderDetailVO);
                    BigDecimal eachCartons = orderDetailVO.getLocalDisplayDelyEachCartons();
                    if (!BigDecimalUtils.isZero(eachCartons)) {
                        orderDetailVO.setDisplayDeldCartons(OrderProductUtil.toCountDecimal(orderDetailVO.getDisplayDeldQty().divide(eachCartons ,6 ,BigDecimal.ROUND_HALF_UP)));
                    } else {
                        orderDetailVO.setDisplayDeldCartons(BigDecimal.ZERO);
                    }
                }


                // WMS delivered cartons are derived from plan quantity only in
                // automaticModePlanInform mode, for rows with a positive WMS warehouse id not yet
                // in plan status. Plan cartons are summed in every box-delivery case.
                if ("automaticModePlanInform".equals(orderProductFlags.getWmsSyncMode()) && orderDetailVO.getProdWmsWHId() > 0 && !orderDetailVO.isPlanStatus()) {//wms
                    //计划箱数
                    BigDecimal eachCartons = orderDetailVO.getWmsPlanEachCarton();
                    if (!BigDecimalUtils.isZero(eachCartons)) {
                        orderDetailVO.setWmsDeldCartons(OrderProductUtil.toCountDecimal(orderDetailVO.getWmsPlanQty().divide(eachCartons ,6 ,BigDecimal.ROUND_HALF_UP)));
                    } else {
                        orderDetailVO.setWmsDeldCartons(BigDecimal.ZERO);
                    }
                }

                orderDetailVO.setWmsPlanCartons(OrderProductUtil.toCountDecimal(orderDetailVO.getWmsPlanCartons().add(currentDetail.getWmsPlanCartons())));
            }

        }

        // Only a changed usage quantity triggers fillDecompdDisplayQty.
        boolean isUpdate = orderDetailVO.getLocalUseQty().compareTo(displayQtyPre) != 0;
        if (isUpdate) {
            orderDetailVO.setOrderProductFlags(orderProductFlags);
            //重新分配交货  退货 出库数
            OrderProductQtyHelper.fillDecompdDisplayQty(billType, orderDetailVO, orderProductFlags, OrderProductUtil.countFormat);
        }
        return orderDetailVO;
    }

    //不同标签直接合并到新增的商品
    private static OrderDetailVO mergeYardsDetail(String billType, OrderVO orderVO, OrderDetailVO currentDetail, OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags) {

        // Merges a tag scan with a different label into the matched yards row, saving the earlier
        // quantity so the scanned quantity can be added to it later.
        BigDecimal localUsePreQty = orderDetailVO.getLocalUseQty();

        //将当前扫码的条码标签添加到匹配扫码商品的残码列表中。
        if (!ParseUtils.isEmptyList(orderDetailVO.getDetailYards()) && !ParseUtils.isEmptyList(currentDetail.getDetailYards())) {
            // Scanned labels are appended only when both sides already have yards lists.
            // buildYardsSummary then recomputes the row's quantities from its yards.
            orderDetailVO.getDetailYards().addAll(currentDetail.getDetailYards());
        }

        //重新设置明细数量。
        OrderProductHelper.buildYardsSummary(billType, orderDetailVO, orderProductFlags, OrderProductUtil.countFormat);

        //多计量
        if (orderProductFlags.isParallUnitFlag() && !CollectionUtils.isListNullOrEmpty(currentDetail.getParallelUnitList())
                && !CollectionUtils.isListNullOrEmpty(orderDetailVO.getParallelUnitList())) {
            //不同的条码标签，单据多计量相同的单位相加数量。
            for (OrderParallelUnitVO realParallelUnitVO : orderDetailVO.getParallelUnitList()) {
                for (OrderParallelUnitVO currentParallelUnitVO : currentDetail.getParallelUnitList()) {
                    // Non-valuation units with the same unit id add the scanned quantities. The
                    // valuation unit is skipped, and break stops at the first matching scanned
                    // unit.
                    if (realParallelUnitVO.getUnitId() != orderDetailVO.getValuationUnitId() && currentParallelUnitVO.getUnitId() == realParallelUnitVO.getUnitId()) {
                        realParallelUnitVO.setDisplayQty(currentParallelUnitVO.getDisplayQty().add(realParallelUnitVO.getDisplayQty()));
                        realParallelUnitVO.setDisplayDelyQtyNow(currentParallelUnitVO.getDisplayDelyQtyNow().add(realParallelUnitVO.getDisplayDelyQtyNow()));
                        realParallelUnitVO.setDisplayDeldQty(currentParallelUnitVO.getDisplayDeldQty().add(realParallelUnitVO.getDisplayDeldQty()));
                        realParallelUnitVO.setExpectedOutboundQty(currentParallelUnitVO.getExpectedOutboundQty().add(realParallelUnitVO.getExpectedOutboundQty()));
                        break;
                    }
                }
            }
        }

        // Usage quantity becomes earlier plus scanned, such as 12.5 + 8 = 20.5. It is set before
        // the loss and redistribution helpers run on the row.
        orderDetailVO.setLocalUseQty(currentDetail.getLocalUseQty().add(localUsePreQty));
        orderDetailVO.setOrderProductFlags(orderProductFlags);
        if ("processIn".equals(billType)) {
            OrderProductQtyHelper.updateLossQtyForDetail(orderVO, orderDetailVO, orderProductFlags);
        } else if ("processOut".equals(billType)) {
            OrderProductQtyHelper.updateLossQtyByGroup(orderVO, orderDetailVO, orderProductFlags);
        }
        //重新分配交货  退货 出库数
        OrderProductQtyHelper.fillDecompdDisplayQty(billType, orderDetailVO, orderProductFlags, OrderProductUtil.countFormat);
        //更新商品总金额
        BigDecimal localTotalPd = BigDecimal.ZERO;
        // The order total is rebuilt from all rows of the bill's list.
        for (OrderDetailVO detailVO : getDetailList(billType, orderVO)) {
            localTotalPd = localTotalPd.add(OrderProductHelper.calcLineAmount(detailVO, orderProductFlags));
        }
        orderVO.setLocalTotalProductAmt(localTotalPd);
        return orderDetailVO;
    }
}
