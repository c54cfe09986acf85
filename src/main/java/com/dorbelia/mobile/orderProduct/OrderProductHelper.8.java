package com.dorbelia.mobile.orderProduct;
import android.content.Context;
import android.text.TextUtils;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdTagVO;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.biz.product.bean.ScanCodeSnVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.refund.WmsQtyVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdTagParallelUnitQtyVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单商品明细的辅助方法。
 */
public class OrderProductHelper {
    private static final String EMPTY_STR = "";

    /**
     * Returns the alias of the first entry with a matching unitId. Returns an empty string for an
     * empty list or no match.
     */
    public static String findUnitAliasName(long unitId, List<ProdUnitExtVO> list, boolean ifFindMainUnit) {
        String str;
        if (SerializeUtils.isEmpty(list)) {
            return EMPTY_STR;
        }
        int size = list.size();
        str = EMPTY_STR;
        if (ifFindMainUnit) {
            for (int i = 0; i < size; i++) {
                if (list.get(i).getUnitId() == unitId) {
                    str = list.get(i).getAliasName();
                    break;
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                if (list.get(i).getUnitId() == unitId) {
                    str = list.get(i).getAliasName();
                    break;
                }
            }
        }
        return str;
    }

    /**
     * Fills the detail from a scanned serial number only when serial management is on. Returns
     * true even when the scan carries no inventory serial, in which case no serial entry is added.
     */
    public static boolean applyScanCodeSn(String str, ScanCodeSnVO scanCodeSnVO, OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags, OrderVO orderVO, boolean z, YCDecimalFormat d) {
        if (orderProductFlags == null || !orderProductFlags.isSnManagerFlag() || orderDetailVO == null || scanCodeSnVO == null) {
            return false;
        }
        if (orderProductFlags.isSpecFlag()) {
            orderDetailVO.setSpecId(scanCodeSnVO.getProdSpecId());
        }
        if (orderProductFlags.isColorFlag()) {
            orderDetailVO.setColorId(scanCodeSnVO.getProdColorId());
        }
        if (orderProductFlags.isWareHouseFlag()) {
            orderDetailVO.setProdWHId(scanCodeSnVO.getWhId());
            orderDetailVO.setProdWHDescr(scanCodeSnVO.getWhName());
            orderDetailVO.setProdWHAvailable(true);
            // The scanned warehouse becomes the transfer's source only while none is set (id 0).
            // When z is true, it replaces the source whatever the type.
            if (("transfer".equals(str) && orderVO != null && ParseUtils.unboxLong(Long.valueOf(orderVO.getSrcWHId())) == 0) || z) {
                orderVO.setSrcWHId(scanCodeSnVO.getWhId());
                orderVO.setSrcWHDescr(scanCodeSnVO.getWhName());
            }
        }
        if (ParseUtils.unboxBoolean(orderProductFlags.isProSkuFlag())) {
            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setProdSku(scanCodeSnVO.getSku());
        }
        if (orderProductFlags.isShelfLifeFlag()) {
            orderDetailVO.setProduceDateId(scanCodeSnVO.getProduceDateId());
            orderDetailVO.setProduceDate(scanCodeSnVO.getProduceDate());
        }
        if (CollectionUtils.isListNullOrEmpty(orderDetailVO.getSnList())) {
            orderDetailVO.setSnList(new ArrayList<>());
        }
        if (scanCodeSnVO.getInventorySnVO() != null) {
            OrderDetailSnVO snVO = new OrderDetailSnVO();
            snVO.setSnId(scanCodeSnVO.getInventorySnVO().getId());
            snVO.setSnNumber(scanCodeSnVO.getInventorySnVO().getNumber());
            // Quantities pass through the formatter so the stored BigDecimal has its precision.
            // BigDecimal(String) throws if the formatted text is not a plain number.
            snVO.setStockQty(new BigDecimal(d.format(scanCodeSnVO.getInventorySnVO().getQty())));
            snVO.setAvailableQty(new BigDecimal(d.format(scanCodeSnVO.getInventorySnVO().getAvailableQty())));
            snVO.setTransportationQty(new BigDecimal(d.format(scanCodeSnVO.getInventorySnVO().getTransportationQty())));
            snVO.setChecked(true);
            orderDetailVO.getSnList().add(snVO);
        }
        return true;
    }

    /**
     * Clears the cache entry of each of the six order-type keys.
     */
    public static void registerOrderTypes() {
        clearCacheByKey("sales");
        clearCacheByKey("purchase");
        clearCacheByKey("salesRefund");
        clearCacheByKey("purchaseRefund");
        clearCacheByKey("transfer");
        clearCacheByKey("process");
    }

    /**
     * Returns the matching list element itself, or a new empty ProdUnitVO when none matches, so
     * the result is never null.
     */
    public static ProdUnitVO findProdUnit(List<ProdUnitVO> prodUnitList, long unitId) {
        ProdUnitVO prodUnitVO = new ProdUnitVO();
        if (prodUnitList != null && prodUnitList.size() > 0) {
            for (ProdUnitVO p : prodUnitList) {
                if (p.getId() == unitId) {
                    return p;
                }
            }
        }
        return prodUnitVO;
    }

    /**
     * Picks the first batch whose number is the empty string and leaves the detail unchanged when
     * none matches.
     */
    public static void applyInventoryBatch(OrderDetailVO detail, List<InventoryBatchVO> invBatchList) {
        if (detail == null || invBatchList == null || CollectionUtils.isListNullOrEmpty(invBatchList)) {
            return;
        }
        for (InventoryBatchVO invBatchBean : invBatchList) {
            if (invBatchBean.getNumber().equals(EMPTY_STR)) {
                detail.setInvBatchId(invBatchBean.getId());
                detail.setInvBatchDescr(invBatchBean.getNumber());
                return;
            }
        }
    }

    /**
     * Skipped for yards, serial-managed and box products. Requires non-null flags and detail.
     */
    public static void syncLocalUseQty(String str, OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags, OrderVO orderVO) {
        if (!orderProductFlags.isYards() && !orderProductFlags.isSnManagerFlag() && !orderProductFlags.isBoxFlag()) {
            applyDeliveryQty(orderVO, str, orderProductFlags, orderDetailVO, orderDetailVO.getLocalUseQty());
        }
    }

    /**
     * Returns one label per dimension unit, in list order. For multi-unit products without a main
     * container, the label reads like "box(12piece)" for rate 12 with "piece" as the first unit.
     * The main container itself keeps its bare name.
     */
    public static List<String> buildDimensionUnitNames(OrderProductFlags orderProductFlags, OrderDetailVO orderDetailVO, ProdAttrVO prodAttrVO, DecimalFormat decimalFormat) {
        String name;
        ArrayList arrayList = new ArrayList();
        List<ProdDimensionUnitVO> dimensionList = prodAttrVO.getProdDimensionUnitVOList();
        String mainContainer = prodAttrVO.getMainContainer();
        if (!CollectionUtils.isListNullOrEmpty(dimensionList)) {
            for (ProdDimensionUnitVO prodDimensionUnitVO : dimensionList) {
                double rate = prodDimensionUnitVO.getRate();
                String str = null;
                // The minimum-unit check always uses "sales", whatever the order type.
                if (orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag() && !isShowMinUnitRadio(orderProductFlags, "sales")) {
                    if (TextUtils.isEmpty(mainContainer)) {
                        name = prodDimensionUnitVO.getName() + "(" + decimalFormat.format(rate) + ((ProdDimensionUnitVO) dimensionList.get(0)).getName() + ")";
                    } else if (prodAttrVO.getMainContainer().equals(prodDimensionUnitVO.getName())) {
                        name = prodDimensionUnitVO.getName();
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append(prodDimensionUnitVO.getName());
                        sb.append("(");
                        sb.append(decimalFormat.format(rate));
                        sb.append(mainContainer);
                        sb.append(")");
                        name = sb.toString();
                    }
                    str = name;
                } else {
                    str = prodDimensionUnitVO.getName();
                }
                arrayList.add(str);
            }
        }
        return arrayList;
    }

    /**
     * Mutates the given list: every entry with the detail's unitId takes the detail's unit rate.
     * getUnitRate() must be non-null.
     */
    public static void applyUnitRates(OrderDetailVO orderDetailVO, List<ProdDimensionUnitVO> list) {
        if (orderDetailVO == null || !CollectionUtils.isNotEmpty(list)) {
            return;
        }
        for (ProdDimensionUnitVO prodDimensionUnitVO : list) {
            if (orderDetailVO.getUnitId() == prodDimensionUnitVO.getUnitId()) {
                prodDimensionUnitVO.setRate(orderDetailVO.getUnitRate().doubleValue());
            }
        }
    }

    /**
     * The date id is always cleared. The date text is cleared only for sales, salesRefund,
     * purchaseRefund, processOut and transfer.
     */
    public static void clearProduceDate(String str, OrderDetailVO orderDetailVO) {
        orderDetailVO.setProduceDateId(null);
        if ("sales".equals(str) || "salesRefund".equals(str) || "purchaseRefund".equals(str) || "processOut".equals(str) || "transfer".equals(str)) {
            orderDetailVO.setProduceDate(EMPTY_STR);
        }
    }

    /**
     * Searches the global owner's warehouses and returns null when none matches.
     */
    public static WarehouseListVO findWarehouseOfDetail(OrderDetailVO orderDetailVO) {
        List<WarehouseListVO> warehouseList = OwnerVO.getOwnerVO().getWarehouseList();
        for (WarehouseListVO warehouseListVO : warehouseList) {
            if (warehouseListVO.getId().longValue() == orderDetailVO.getProdWHId()) {
                return warehouseListVO;
            }
        }
        return null;
    }

    /**
     * The summary is built before applyInputYardsSet can change the detail, so the returned text
     * reflects the earlier state.
     */
    public static String prepareYardsDisplay(String str, OrderDetailVO orderDetailVO, OrderProductFlags flags, YCDecimalFormat fmt) {
        String yardsStr = buildYardsSummary(str, orderDetailVO, flags, fmt);
        boolean isDelivery = "delivery".equals(str) || "receive".equals(str);
        if (flags.isYards() && !flags.isYardsMode() && !isDelivery) {
            boolean z = flags.isLabelQtyFlag() && !"transfer".equals(str) && !"processOut".equals(str);
            boolean hasSetYardInfo = orderDetailVO.getExpectedOutboundQty().compareTo(BigDecimal.ZERO) != 0;
            boolean hasInputBalance = orderDetailVO.getInputBalanceQty().compareTo(BigDecimal.ZERO) != 0;
            boolean hasInputLabelBalance = orderDetailVO.getInputLabelBalanceQty().compareTo(BigDecimal.ZERO) != 0;
            // Yards are rebuilt from the typed values only when none exist, the expected quantity
            // is non-zero and the balance is non-zero. When z is true, the label balance must also
            // be non-zero.
            if (CollectionUtils.isListNullOrEmpty(orderDetailVO.getDetailYards()) &&
                    hasSetYardInfo && ((z && hasInputBalance && hasInputLabelBalance) || (!z && hasInputBalance))) {
                int[] type = z
                        ? new int[]{6, 3, 4, 1}
                        : new int[]{3, 1};
                com.dorbelia.mobile.yard.quantity.YardQuantityUtils.applyInputYardsSet(z, str, orderDetailVO, type);
            }
        }
        return yardsStr;
    }

    /**
     * The logistics flag decides which set of display delivery fields is cleared.
     */
    public static void clearDisplayDeliveryQty(OrderDetailVO orderDetailVO, OrderProductFlags orderProductFlags) {
        if (orderProductFlags.isLogisticsFlag()) {
            orderDetailVO.setDisplayDelyQtyNow(null);
            orderDetailVO.setDisplayDelyCartonsNow(null);
            orderDetailVO.setDisplayDelyEachCartonsNow(null);
        } else {
            orderDetailVO.setDisplayDeldQty(null);
            orderDetailVO.setDisplayDeldCartons(null);
            orderDetailVO.setDisplayDelyEachCartonsNow(null);
        }
    }

    /**
     * Searches the warehouses of the flags' owner rather than the global one. Returns null when
     * the flags, the owner or a match is missing.
     */
    public static WarehouseListVO findWarehouseById(long warehouseId, OrderProductFlags flags) {
        if (flags == null || flags.getOwnerVO() == null) {
            return null;
        }
        for (WarehouseListVO warehouseListVO : flags.getOwnerVO().getWarehouseList()) {
            if (warehouseListVO.getId().longValue() == warehouseId) {
                return warehouseListVO;
            }
        }
        return null;
    }

    /**
     * Copies the tag's spec, color, warehouse, unit rate and SKU into the detail, each only when
     * its flag is on. Returns false only for null arguments and true otherwise, even when no yards
     * entry is built.
     */
    public static boolean applyProdTag(String str, ProdTagVO prodTagVO, OrderDetailVO orderDetailVO,
                                       OrderProductFlags orderProductFlags, YCDecimalFormat d) {
        if (orderProductFlags == null || orderDetailVO == null || prodTagVO == null) {
            return false;
        }
        if (orderProductFlags.isSpecFlag()) {
            orderDetailVO.setSpecId(prodTagVO.getProdSpecId());
        }
        if (orderProductFlags.isColorFlag()) {
            orderDetailVO.setColorId(prodTagVO.getProdColorId());
            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorId(prodTagVO.getProdColorId());
            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorName(prodTagVO.getProdColorName());
            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(prodTagVO.getColorNumber());
        }
        if (orderProductFlags.isWareHouseFlag()) {
            orderDetailVO.setProdWHId(prodTagVO.getWhId());
            orderDetailVO.setProdWHDescr(prodTagVO.getWhName());
            orderDetailVO.setProdWHAvailable(true);
        }
        if (orderProductFlags.isUnitFlag()) {
            orderDetailVO.setUnitRate(BigDecimal.valueOf(prodTagVO.getUnitRate()));
        }
        if (ParseUtils.unboxBoolean(orderProductFlags.isProSkuFlag())) {
            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setProdSku(prodTagVO.getSku());
        }
        boolean isPurchase = "purchase".equals(str);
        boolean isSalesRefund = "salesRefund".equals(str);
        boolean isProcessIn = "processIn".equals(str);
        // Mutates the tag: its invDetailId is reset to 0 unless the product uses yards in yards
        // mode and the type is not purchase, salesRefund or processIn. Only that combination can
        // keep a link to an inventory detail, so z9 below is true in every other case.
        if (!(orderProductFlags.isYards() && orderProductFlags.isYardsMode() && !isPurchase && !isSalesRefund && !isProcessIn)) {
            prodTagVO.setInvDetailId(0L);
        }
        boolean z8 = orderProductFlags.isParallUnitFlag() && !isParallelUnitMatch(prodTagVO.getCalculationUnitId(), orderProductFlags);
        // 无库存明细或并行单位不匹配时按输入处理
        boolean z9 = prodTagVO.getInvDetailId() <= 0 || z8;
        List<ProdTagParallelUnitQtyVO> parallelUnitList = buildParallelUnitQtyList(orderDetailVO, prodTagVO, orderProductFlags, z9);
        ProdTagParallelUnitQtyVO valuationQtyVO = findOrCreateParallelUnitQty(orderDetailVO.getValuationUnitId(), parallelUnitList);
        // With parallel units the expected and original quantities come from the valuation unit's
        // entry, or 0 when it has none; otherwise they come straight from the tag.
        double parallelExpected = orderProductFlags.isParallUnitFlag() ? (valuationQtyVO == null ? 0.0 : valuationQtyVO.getParallelExpectedOutboundQty().doubleValue()) : prodTagVO.getExpectedOutboundQty();
        BigDecimal tmpOriginExpected = orderProductFlags.isParallUnitFlag() ? (valuationQtyVO == null ? BigDecimal.ZERO : valuationQtyVO.getOriginExpectedOutboundQty()) : prodTagVO.getOriginExpectedOutboundQty();
        // A yards entry is built only for yards products with a non-zero expected quantity; in
        // every other case only the attributes above are copied.
        if (orderProductFlags.isYards() && parallelExpected != 0.0) {
            double balanceQty = 0.0;
            String myBalanceSign = "plusOrMinus";
            // The tag's balance wins over its outbound balance; a missing sign falls back to
            // "plusOrMinus".
            if (prodTagVO.getBalanceQty() != 0.0) {
                balanceQty = prodTagVO.getBalanceQty();
                myBalanceSign = prodTagVO.getBalanceSign();
            } else if (prodTagVO.getOutboundBalanceQty() != 0.0) {
                balanceQty = prodTagVO.getOutboundBalanceQty();
                myBalanceSign = prodTagVO.getOutboundBalanceSign();
            }
            if (TextUtils.isEmpty(myBalanceSign)) {
                myBalanceSign = "plusOrMinus";
            }
            // Typed-in quantities are rounded by the formatter, while inventory-linked ones keep
            // their stored precision.
            if (z9) {
                parallelExpected = new BigDecimal(d.format(new BigDecimal(parallelExpected))).doubleValue();
                tmpOriginExpected = new BigDecimal(d.format(tmpOriginExpected));
            }
            // Quantities are kept as magnitudes, so -12.5 becomes 12.5. The result is written back
            // into the tag as well.
            parallelExpected = Math.abs(parallelExpected);
            tmpOriginExpected = tmpOriginExpected.abs();
            prodTagVO.setExpectedOutboundQty(parallelExpected);
            // Balances are ignored for processOut and transfer.
            if ("processOut".equals(str) || "transfer".equals(str)) {
                balanceQty = 0.0;
            }
            if (orderProductFlags.isYardsMode()) {
                // The batch id is copied only for inventory-linked tags or for sales,
                // purchaseRefund, transfer and processOut. The batch description is copied in
                // yards mode in every case.
                if (!z9 || "sales".equals(str) || "purchaseRefund".equals(str) || "transfer".equals(str) || "processOut".equals(str)) {
                    orderDetailVO.setInvBatchId(prodTagVO.getBatchId());
                }
                orderDetailVO.setInvBatchDescr(prodTagVO.getBatchNumber());
            }
            // Replaces any existing yards list with one new entry, so earlier yards on this detail
            // are discarded.
            List<OrderDetailYardsVO> orderDetailYardsList = new ArrayList<OrderDetailYardsVO>();
            orderDetailVO.setDetailYards(orderDetailYardsList);
            orderDetailVO.setHasSetYardInfo(true);
            OrderDetailYardsVO orderDetailYardsVO = new OrderDetailYardsVO();
            if (!z9) {
                orderDetailYardsVO.setInvDetailId(prodTagVO.getInvDetailId());
                orderDetailYardsVO.setSelected(true);
                orderDetailYardsVO.setInput(false);
            } else {
                orderDetailYardsVO.setInput(true);
            }
            if (orderProductFlags.isYardsMode()) {
                if (!z9) {
                    orderDetailYardsVO.setCut(prodTagVO.isCut());
                    // For a cut piece, yardsQty holds the original length and cutDetailQty the cut
                    // amount. An origin of 50 with 20 expected gives yardsQty 50 and cutDetailQty
                    // 20.
                    if (orderDetailYardsVO.getCut()) {
                        orderDetailYardsVO.setYardsQty(tmpOriginExpected);
                        orderDetailYardsVO.setCutDetailQty(BigDecimal.valueOf(parallelExpected));
                    } else {
                        orderDetailYardsVO.setYardsQty(BigDecimal.valueOf(parallelExpected));
                        orderDetailYardsVO.setCutDetailQty(BigDecimal.ZERO);
                    }
                } else {
                    orderDetailYardsVO.setCut(false);
                    orderDetailYardsVO.setYardsQty(BigDecimal.valueOf(parallelExpected));
                    orderDetailYardsVO.setCutDetailQty(BigDecimal.ZERO);
                }
            } else if ("sales".equals(str) || "transfer".equals(str) || "processOut".equals(str)) {
                orderDetailYardsVO.setCut(prodTagVO.isCut());
                if (orderDetailYardsVO.getCut()) {
                    orderDetailYardsVO.setYardsQty(tmpOriginExpected);
                    orderDetailYardsVO.setCutDetailQty(BigDecimal.valueOf(parallelExpected));
                } else {
                    orderDetailYardsVO.setYardsQty(BigDecimal.valueOf(parallelExpected));
                    orderDetailYardsVO.setCutDetailQty(BigDecimal.ZERO);
                }
            } else {
                orderDetailYardsVO.setCut(false);
                orderDetailYardsVO.setYardsQty(BigDecimal.valueOf(parallelExpected));
                orderDetailYardsVO.setCutDetailQty(BigDecimal.ZERO);
            }
            // Adds one entry per available parallel unit bound to "expectedQty". The valuation
            // unit mirrors the main entry; other units take their own tag quantities and are
            // rounded when the entry is typed in.
            if (orderProductFlags.isParallUnitFlag()) {
                List<OrderParallelUnitYardsVO> parallelUnitYardsList = new ArrayList<>();
                for (ProdUnitExtVO filterExtOfSameUnit : orderProductFlags.getParallUnitList()) {
                    if ("expectedQty".equals(filterExtOfSameUnit.getBindQty()) && filterExtOfSameUnit.isAvailable()) {
                        OrderParallelUnitYardsVO orderParallelUnitYardsVO = new OrderParallelUnitYardsVO();
                        orderParallelUnitYardsVO.setUnitId(filterExtOfSameUnit.getUnitId());
                        if (orderDetailVO.getValuationUnitId() == ParseUtils.unboxLong(filterExtOfSameUnit.getUnitId())) {
                            orderParallelUnitYardsVO.setYardsQty(orderDetailYardsVO.getYardsQty());
                            orderParallelUnitYardsVO.setCutDetailQty(orderDetailYardsVO.getCutDetailQty());
                        } else {
                            ProdTagParallelUnitQtyVO prodTagParallelUnitQtyVO = findOrCreateParallelUnitQty(filterExtOfSameUnit.getUnitId(), parallelUnitList);
                            if (orderDetailYardsVO.getCut()) {
                                orderParallelUnitYardsVO.setYardsQty(BigDecimal.valueOf(Math.abs(prodTagParallelUnitQtyVO.getOriginExpectedOutboundQty().doubleValue())));
                                orderParallelUnitYardsVO.setCutDetailQty(BigDecimal.valueOf(Math.abs(prodTagParallelUnitQtyVO.getParallelExpectedOutboundQty().doubleValue())));
                            } else {
                                orderParallelUnitYardsVO.setYardsQty(BigDecimal.valueOf(Math.abs(prodTagParallelUnitQtyVO.getParallelExpectedOutboundQty().doubleValue())));
                                orderParallelUnitYardsVO.setCutDetailQty(BigDecimal.ZERO);
                            }
                            if (orderDetailYardsVO.getInput()) {
                                orderParallelUnitYardsVO.setYardsQty(new BigDecimal(d.format(orderParallelUnitYardsVO.getYardsQty())));
                                orderParallelUnitYardsVO.setCutDetailQty(new BigDecimal(d.format(orderParallelUnitYardsVO.getCutDetailQty())));
                            }
                        }
                        parallelUnitYardsList.add(orderParallelUnitYardsVO);
                    }
                }
                orderDetailYardsVO.setParallelUnitList(parallelUnitYardsList);
            }
            orderDetailYardsVO.setBalanceQty(BigDecimal.valueOf(balanceQty));
            orderDetailYardsVO.setLabelBalanceQty(BigDecimal.valueOf(0.0d));
            if (!z9) {
                orderDetailYardsVO.setSelected(true);
            }
            orderDetailYardsList.add(orderDetailYardsVO);
            // The detail fields set below are read back from the yards entry, so this calculation
            // must run before them.
            com.dorbelia.mobile.yard.quantity.YardQuantityUtils.calcYardsByMode(1, orderProductFlags.isLabelQtyFlag(), BigDecimal.valueOf(balanceQty), myBalanceSign, BigDecimal.valueOf(0.0d), "plusOrMinus", orderDetailYardsVO, d, null);
            // The expected quantity is the cut amount for a cut piece and the full length
            // otherwise.
            orderDetailVO.setExpectedOutboundQty(orderDetailYardsVO.getCut().booleanValue() ? orderDetailYardsVO.getCutDetailQty() : orderDetailYardsVO.getYardsQty());
            orderDetailVO.setBalanceQty(orderDetailYardsVO.getBalanceQty());
            orderDetailVO.setQty(orderDetailYardsVO.getQty());
            orderDetailVO.setDisplayQty(orderDetailYardsVO.getQty());
            orderDetailVO.setLocalUseQty(orderDetailYardsVO.getQty());
            orderDetailVO.setLabelBalanceQty(orderDetailYardsVO.getLabelBalanceQty());
            orderDetailVO.setLabelQty(orderDetailYardsVO.getLabelQty());
            // A transfer always counts as one piece. Other types count a cut piece as 0 and a
            // whole piece as 1.
            if ("transfer".equals(str)) {
                orderDetailVO.setPieceQty(BigDecimal.ONE);
            } else {
                if (!orderDetailYardsVO.getCut()) {
                    orderDetailVO.setPieceQty(BigDecimal.ONE);
                } else {
                    orderDetailVO.setPieceQty(BigDecimal.ZERO);
                }
            }
            orderDetailVO.setInputBalanceQty(BigDecimal.valueOf(balanceQty));
            orderDetailVO.setInputBalanceSign(myBalanceSign);
            if (orderProductFlags.isLabelQtyFlag()) {
                orderDetailVO.setInputLabelBalanceQty(BigDecimal.valueOf(0.0d));
                orderDetailVO.setInputLabelBalanceSign("plusOrMinus");
            }
            if (orderProductFlags.isParallUnitFlag()) {
                com.dorbelia.mobile.yard.quantity.YardQuantityUtils.refreshExpectedQty(orderDetailVO, false);
            }
            // Runs after every detail field is set, so the cached yards match the final state.
            com.dorbelia.mobile.yard.quantity.YardQuantityUtils.cacheDetailYards(orderDetailVO);
            if ("processIn".equals(str)) {
                orderDetailVO.setLossQty(orderDetailVO.getLocalUseQty());
            }
        }
        return true;
    }

    /**
     * The WMS plan is cleared whenever the detail has no WMS warehouse (id ≤ 0).
     */
    public static void clearWmsPlan(OrderDetailVO bean) {
        if (bean.getProdWmsWHId() <= 0) {
            bean.setWmsPlanCartons(null);
            bean.setWmsPlanEachCarton(null);
            bean.setWmsPlanQty(null);
        }
    }

    /**
     * When the WMS module is on, the type is TOTAL_BOX_CODE for sales, purchase, delivery and
     * receive, even without a WMS warehouse. The text is filled only when wmsWHId > 0 and the box
     * flag is set. controllerType must not be null.
     */
    public static WmsQtyVO buildWmsQty2(Context context, String controllerType, boolean isWmsModule, boolean isBoxFlag, long wmsWHId, long itemQty, long prodQty, String caseQty) {
        String wmsQtyStr = EMPTY_STR;
        int wmsQtyType = 0;
        if (isWmsModule) {
            if (controllerType.equals("sales")) {
                wmsQtyType = BaseOrderProductViewBinding.TOTAL_BOX_CODE;
                if (wmsWHId > 0)
                    wmsQtyStr = context.getResources().getString(R.string.wms_outbound_qty) + caseQty;
            } else if (controllerType.equals("purchase")) {
                wmsQtyType = BaseOrderProductViewBinding.TOTAL_BOX_CODE;
                if (wmsWHId > 0)
                    wmsQtyStr = context.getResources().getString(R.string.wms_inbound_qty) + caseQty;
            } else if (controllerType.equals("delivery")) {
                wmsQtyType = BaseOrderProductViewBinding.TOTAL_BOX_CODE;
                if (wmsWHId > 0)
                    wmsQtyStr = context.getResources().getString(R.string.wms_outbound_qty) + caseQty;
            } else if (controllerType.equals("receive")) {
                wmsQtyType = BaseOrderProductViewBinding.TOTAL_BOX_CODE;
                if (wmsWHId > 0)
                    wmsQtyStr = context.getResources().getString(R.string.wms_inbound_qty) + caseQty;
            }
        }

        WmsQtyVO wmsQty = new WmsQtyVO();
        wmsQty.setWmsQtyStr(isBoxFlag ? wmsQtyStr : EMPTY_STR);
        wmsQty.setWmsQtyType(wmsQtyType);
        return wmsQty;
    }

    /**
     * Returns 0 for null, blank, non-numeric or out-of-range text, such as "2147483648", so a
     * failed parse cannot be told apart from "0".
     */
    public static int parseIntSafe(String str) {
        int ret = 0;
        try {
            ret = Integer.parseInt(str);
        } catch (Exception e) {
        }
        return ret;
    }

    public static String getEmptyUnitLabel(List<ProdUnitExtVO> unitExtList) {
        return "";
    }

    public static String getEmptyUnitTip(List<ProdUnitExtVO> unitExtList) {
        return "";
    }

}
