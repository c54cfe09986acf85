/*
 * Expands one order detail line into one line per chosen color and spec combination, using the
 * color and spec lists and entered quantities held by the ShoesColorPresenter and
 * ShoesSpecController singletons. refreshDetails takes the last line of the relevant detail list
 * as a template and copies it once for each combination that collectQualified accepts. It fills
 * each copy's dimension, warehouse, batch and quantity data, then writes the lines and the order's
 * product total back to the order. refreshInventory queries inventory for the same kind of
 * combinations and stores the results in the static attrCache under "colorId@specId" keys, which
 * refreshDetails reads for transfer orders. prepareInventory instead queries the first selected
 * color against every spec and hands results keyed by spec id to a callback.
 */
package com.dorbelia.mobile.activity.shoes.helper;

import android.app.Activity;
import android.content.Context;

import com.dorbelia.biz.product.bean.ProdDimAttrVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.activity.orderProduct.OrderProductQtyHelper;
import com.dorbelia.mobile.activity.shoes.spec.ShoesColorPresenter;
import com.dorbelia.mobile.activity.shoes.spec.ShoesSpecController;
import com.dorbelia.mobile.adapter.comm.SpecListAdapter.SpecItem;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.dorbelia.mobile.utility.OrderFormulaUtils;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.InventoryBatchListVO;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品的辅助类
 */
public class OrderProductHelper {
    /**
     * Inventory results keyed "colorId@specId", shared by all callers because it is static.
     * refreshInventory's completion callback rebuilds it each time, and refreshDetails empties it
     * for every type except transfer.
     */
    private static Map<String, ProdAttrVO> attrCache = new HashMap<>();

    /**
     * Line amount in one of three modes. Custom formula recalculates the formula quantity and
     * returns the detail's local formula amount. Amount backstepping returns the raw total amount.
     * Otherwise it is quantity times price, e.g. 3 × 10.5 = 31.5. A null detail yields zero; flags
     * must be non-null whenever detail is not.
     */
    private static BigDecimal computeLineAmount(String type, OrderDetailVO detail, OrderProductFlags flags) {
        if (detail == null) return BigDecimal.ZERO;
        if (flags.isCustFormulaFlag()) {
            BigDecimal amount = BigDecimal.ZERO;
            // The quantity passed in is converted by the unit rate only when the rate is strictly
            // positive (compareTo returns 1), e.g. 3 × 12 = 36; a zero or negative rate passes the
            // raw quantity.
            OrderFormulaUtils.calcLocalFormulaQty(detail,
                    detail.getUnitRate().compareTo(BigDecimal.ZERO) == 1 ? detail.getLocalUseQty().multiply(detail.getUnitRate()) : detail.getLocalUseQty(), flags, false, true);

            amount = detail.getLocalFormulaAmount();

            return amount;
        }

        if (flags.isAmountBacksteppingFlag()) {
            return detail.getRawTotalAmt();
        }

        return detail.getLocalUseQty().multiply(detail.getUnitPrice());
    }

    /**
     * The type picks the list to rebuild: processIn uses in-details, processOut uses out-details,
     * anything else uses the main details. batches is looked up by "colorId@specId", maxM is the
     * limit handed to collectQualified and fmt formats display quantities. Nothing happens when
     * the chosen list is null or empty, and type must not be null.
     */
    public static void refreshDetails(Context context, OrderVO orderVO, OrderProductFlags flags, String type,
                                      Map<String, InventoryBatchListVO> batches, long maxM, YCDecimalFormat fmt) {
        // 非调拨单时清空缓存
        if (!"transfer".equals(type)) {
            // Because the cache is emptied here, the cached-inventory block below can only find
            // entries for transfer orders.
            attrCache.clear();
        }

        // Any type not starting with "process" writes its result back to the main details list.
        boolean isSplit = !type.startsWith("process");
        boolean isIn = "processIn".equals(type);
        boolean isOut = "processOut".equals(type);

        boolean isParallEnabled = flags != null && flags.isParallUnitFlag();
        boolean isSnManagerFlag = flags != null && flags.isSnManagerFlag();

        List<OrderDetailVO> inner = orderVO.getDetails();
        List<OrderDetailVO> tmp = isIn ? orderVO.getInDetails() : inner;
        List<OrderDetailVO> list = isOut ? orderVO.getOutDetails() : tmp;
        if (list != null && !list.isEmpty()) {
            int idx = list.size() - 1;
            // The last line acts as the template that every generated line is built from.
            OrderDetailVO last = list.get(idx);

            ShoesColorPresenter.getInstance().getSpecList();
            ShoesSpecController.getInstance().getSpecList();
            ShoesSpecController.getInstance().getSpecItems();

            // Lines already on the order for each combination, keyed "colorId@specId", so entered
            // values survive a refresh.
            Map<String, OrderDetailVO> existingDs = ShoesSpecController.getInstance().getDetailMap();

            // 筛选产品属性
            List<Pair2<ProdSpecVOSubmit, ProdSpecVOSubmit>> pairs = new ArrayList<>();
            // pairs is filled in color-then-spec order, and the returned map holds the quantity
            // item for each pair under the same key.
            Map<String, SpecItem> purified = collectQualified(flags, type, pairs, maxM);

            // A large grid is either more than 500 qualifying pairs or more than 500 colors or
            // specs.
            boolean tooMany = (CollectionUtils.isNotEmpty(pairs) && pairs.size() > 500) || OrderProductHelper.exceedsLimit();
            ProdVO prod = last.getProduct();
            List<ProdSpecVOSubmit> prevColors = prod.getSpecList();
            List<ProdSpecVOSubmit> prevSpecs = prod.getColorList();
            OrderProductFlags prevFlags = last.getLocalOrderProductFlags();

            // The template's color and spec lists and flags are detached so the serialization
            // copies below do not duplicate them; each line gets the same objects back inside the
            // loop.
            if (tooMany) {
                prod.setSpecList(null);
                prod.setColorList(null);
                last.setLocalOrderProductFlags(null);
            }

            // The first pair reuses the template object itself and the others get deep copies.
            // When no pair qualifies, items stays empty and the template line is dropped from the
            // result.
            List<OrderDetailVO> items = new ArrayList<>();
            for (int ii = 0; ii < pairs.size(); ii++) {
                if (ii == 0) {
                    items.add(last);
                } else {
                    OrderDetailVO d = SerializeUtils.copyBySerialization(last);
                    items.add(d);
                }
            }

            BigDecimal total = BigDecimal.ZERO;
            for (int ii = 0; ii < pairs.size(); ii++) {
                Pair2<ProdSpecVOSubmit, ProdSpecVOSubmit> pair = pairs.get(ii);
                ProdSpecVOSubmit c = pair.first;
                ProdSpecVOSubmit s = pair.second;
                OrderDetailVO detail = items.get(ii);
                if (tooMany) {
                    detail.getProduct().setSpecList(prevColors);
                    detail.getProduct().setColorList(prevSpecs);
                    detail.setLocalOrderProductFlags(prevFlags);
                }

                detail.setColorId(c.getId());
                detail.setSpecId(s.getId());

                // Each line must already carry a dimension unit with an attribute object, since
                // color and spec details are written straight into it.
                ProdDimAttrVO dimAttrVO = detail.getProdDimUnitVO().getProdDimAttrVO();

                dimAttrVO.setColorId(c.getId());
                dimAttrVO.setColorName(c.getName());
                dimAttrVO.setColorNumber(c.getColorNumber());
                dimAttrVO.setColorPhotoId(c.getPhoto());
                dimAttrVO.setColorAvailable(c.getAvailable());

                dimAttrVO.setSpecId(s.getId());
                dimAttrVO.setSpecName(s.getName());
                dimAttrVO.setSpecAvailable(s.getAvailable());

                ProdDimAttrQueryVO dim = detail.getProdDimUnitVO();
                ProdAttrVO attr = attrCache.get(c.getId() + "@" + s.getId());
                ProdAttrVO current = ShoesSpecController.getInstance().getCurrentAttrOrEmpty();
                // Stock figures and the line's dimension id come from the cached result for this
                // combination, while unit data comes from the current attribute; the block is
                // skipped unless both exist.
                if (attr != null && current != null) {
                    dim.setId(attr.getId());
                    dim.setUnitId(current.getUnitId());
                    dim.setUnitAvailable(current.isMultiUnitFlag());
                    dim.setMainUnitName(current.getMainContainer());
                    dim.setQty(attr.getQty());
                    dim.setDisplayQty(fmt.format(attr.getQty()));
                    dim.setWarnMinQty(attr.getWarnMinimum());
                    dim.setDestQty(attr.getDestQty());
                    dim.setDisplayDestQty(fmt.format(attr.getDestQty()));
                    dim.setPieceQty(attr.getPieceQty());
                    dim.setDestPieceQty(attr.getDestPieceQty());
                    if (flags != null && flags.isParallUnitFlag()) {
                        com.dorbelia.mobile.orderProduct.OrderProductHelper.setParallelUnitInventory(context, dim, attr.getInventorySimpleVOList(), attr.getDestInventorySimpleVOList());
                    }

                    // Transfer orders take source and destination warehouses from the order, and
                    // other types take the template's warehouse; only positive ids are applied.
                    if ("transfer".equals(type)) {
                        if (orderVO.getSrcWHId() > 0) {
                            dim.setProdWHId(orderVO.getSrcWHId());
                        }
                        if (orderVO.getDestWHId() > 0) {
                            dim.setProdDestWHId(orderVO.getDestWHId());
                        }
                    } else {
                        if (last.getProdWHId() > 0) {
                            dim.setProdWHId(last.getProdWHId());
                        }
                    }
                }

                // 批次号
                String specKey0 = c.getId() + "@" + s.getId();
                // A single-entry map holding just this combination's batches, which may be absent,
                // in which case null is passed on.
                Map<String, List<InventoryBatchVO>> batchesByskey = new HashMap<>();
                InventoryBatchListVO allBatches = batches.get(specKey0);
                if (allBatches != null) {
                    batchesByskey.put(specKey0, allBatches.getAllInvBatchList());
                }

                if (flags != null && flags.isShelfLifeFlag()) {
                    // The produce date id is resolved from the template's produce date against
                    // this combination's batch list.
                    detail.setProduceDateId(com.dorbelia.mobile.orderProduct.OrderProductHelper.getProduceDateId(null, last.getProduceDate(), batchesByskey.get(specKey0), type));
                    detail.setProduceDate(last.getProduceDate());
                }

                String specKey = c.getId() + "@" + s.getId();
                OrderDetailVO match = existingDs.get(specKey);
                // An existing line for this combination donates its entered values (yards, pieces,
                // balances, labels, batch, valuation unit) so the refresh keeps user input.
                if (match != null) {
                    detail.setDetailYards(match.getDetailYards());
                    detail.setPieceQty(match.getPieceQty());
                    detail.setDestPieceQty(match.getDestPieceQty());
                    detail.setExpectedOutboundQty(match.getExpectedOutboundQty());
                    detail.setBalanceQty(match.getBalanceQty());
                    detail.setLabelBalanceQty(match.getLabelBalanceQty());
                    detail.setLabelQty(match.getLabelQty());
                    detail.setDisplayDelyQtyNow(match.getDisplayDelyQtyNow());
                    detail.setInputBalanceQty(match.getInputBalanceQty());
                    detail.setInputBalanceSign(match.getInputBalanceSign());
                    detail.setInputLabelBalanceQty(match.getInputLabelBalanceQty());
                    detail.setInputLabelBalanceSign(match.getInputLabelBalanceSign());
                    detail.setInvBatchId(match.getInvBatchId());
                    detail.setInvBatchDescr(match.getInvBatchDescr());
                    detail.setInputYardsQtyType(match.getInputYardsQtyType());
                    detail.setValuationUnitId(match.getValuationUnitId());

                    // 组装详情的明细码数信息
                    if (flags != null && flags.isYards() && flags.isYardsMode()) {
                        com.dorbelia.mobile.orderProduct.OrderProductHelper.fillDetailYards(detail, specKey);
                    }

                    SpecItem meta = purified.get(specKey);
                    if (meta != null) {
                        detail.setLocalUseQty(match.getLocalUseQty());
                    }

                    if (isParallEnabled && meta != null) {
                        detail.setParallelUnitList(meta.parallUnits);
                    }

                    applyToDetail(orderVO, detail, type, detail.getLocalUseQty(), flags);
                } else {
                    detail.setDetailYards(null);
                    detail.setPieceQty(null);
                    detail.setDestPieceQty(null);
                    detail.setExpectedOutboundQty(null);
                    detail.setBalanceQty(null);
                    detail.setLabelBalanceQty(null);
                    detail.setLabelQty(null);
                    detail.setDisplayDelyQtyNow(null);
                    detail.setInputBalanceQty(null);
                    detail.setInputBalanceSign(null);
                    detail.setInputLabelBalanceQty(null);
                    detail.setInputLabelBalanceSign(null);
                    detail.setInvBatchId(null);
                    detail.setInvBatchDescr(null);

                    SpecItem meta = purified.get(specKey);
                    if (meta != null) {
                        // The quantity is taken from the total entered in the grid.
                        detail.setLocalUseQty(meta.total);
                    }

                    // In box mode the grid total counts cartons, so the quantity becomes cartons
                    // times units per carton, e.g. 4 × 12 = 48.
                    if (flags != null && flags.isBoxFlag()) {
                        if (meta != null) {
                            BigDecimal q = meta.total;
                            BigDecimal tq = q.multiply(detail.getEachCarton());
                            detail.setCartons(q);
                            detail.setLocalUseQty(tq);
                        }
                    }

                    if (flags != null && flags.isParallUnitFlag()) {
                        if (meta != null) {
                            detail.setParallelUnitList(meta.parallUnits);
                        }
                    }

                    if (isSnManagerFlag) {
                        if (meta != null) {
                            detail.setSnList(meta.snList);
                        }
                    }

                    applyToDetail(orderVO, detail, type, detail.getLocalUseQty(), flags);
                }

                // For processIn, loss is quantity minus the displayed delivered quantity, e.g. 50
                // − 47 = 3; parallel units outside yards mode are recalculated first.
                if (isIn) {
                    if (flags != null && flags.isParallUnitFlag() && !flags.isYards()) {
                        ParallelUnitUtil.calcLossQty(detail);
                    }
                    BigDecimal loss = detail.getLocalUseQty().subtract(detail.getDisplayDeldQty());
                    detail.setLossQty(loss);
                }

                detail.setOrderProductFlags(flags);

                // 填充分解数量中的展示数量
                OrderProductQtyHelper.fillDecompdDisplayQty(type, detail, flags, fmt);
                OrderProductQtyHelper.clearDecompdProduceDate(type, flags, detail);
                if (flags != null && flags.isParallUnitFlag() && !flags.isYards()) {
                    OrderProductQtyHelper.fillParallelDisplayQty(type, detail, flags, ParallelUnitUtil.getChangedUnits(null, last), fmt);
                }

                // 组装产品名称
                if (flags != null) {
                    // The product is rebuilt with its display name and the line's product id
                    // follows it; skipped when flags are null.
                    ProdVO prodVO = OrderPermissionHelper.buildProductName(detail, flags);
                    detail.setProduct(prodVO);
                    detail.setProdId(prodVO.getId());
                }
            }

            // Earlier lines keep their order in front of the new ones, e.g. [A, B, T] with three
            // pairs becomes [A, B, T, T1, T2]; this also removes the template from the order's own
            // list.
            if (list.size() > 1) {
                list.remove(last);
                items.addAll(0, list);
            }

            // The total covers every line in the result, including earlier lines that were not
            // regenerated.
            for (OrderDetailVO elem : items) {
                total = total.add(computeLineAmount(type, elem, flags));
            }

            orderVO.setLocalTotalProductAmt(total);

            if (isSplit) {
                orderVO.setDetails(items);
            }

            if (isIn) {
                orderVO.setInDetails(items);
            }

            if (isOut) {
                orderVO.setOutDetails(items);
            }
        }
    }

    /**
     * One query row is built per spec in TEMPLATE for the first selected color; with no selected
     * color both lists stay empty and the query still runs. context must be an Activity. Results
     * reach the callback as a map from spec id to attribute.
     */
    public void prepareInventory(String type, Context context, List<ProdSpecVOSubmit> colors,
                                 List<ProdSpecVOSubmit> TEMPLATE, ResultCallback<Map<String, ProdAttrVO>> callback) {
        List<ProdAttrVO> attrs = new ArrayList<>();
        List<ProdDimForOrderVO> dims = new ArrayList<>();
        int idx = 0;

        List<ProdSpecVOSubmit> colorPairs = OrderProductHelper.selectedSpecs(colors);
        if (!colorPairs.isEmpty()) {
            ProdSpecVOSubmit color = colorPairs.get(0);
            for (int i = 0; i < TEMPLATE.size(); i++) {
                ProdSpecVOSubmit spec = TEMPLATE.get(i);
                ProdDimForOrderVO pair = buildDimForOrder(type, color, spec, idx++);
                dims.add(pair);
                ProdAttrVO attr = new ProdAttrVO();
                // Each attribute's row equals its index, which matches the row given to its query
                // because both start at 0 and advance together.
                attr.setRow(String.valueOf(attrs.size()));
                attrs.add(attr);
                // Only the first row keeps the owner information set by buildDimForOrder.
                if (i != 0) {
                    dims.get(dims.size() - 1).setOwnerVO(null);
                    dims.get(dims.size() - 1).setOwnerItemVO(null);
                }
            }
        }

        InventoryUtil.refreshInventory((Activity) context, dims, attrs, () -> applyAttrsByRow(attrs, dims, callback));
    }

    /**
     * Builds one inventory query row from the order, detail and flags held by ShoesColorPresenter.
     * Any type beginning with "process" is sent as the order type "process".
     */
    private static ProdDimForOrderVO buildDimForOrder(String type, ProdSpecVOSubmit color, ProdSpecVOSubmit spec, int i) {
        OrderProductFlags flags = ShoesColorPresenter.getInstance().getFlags();
        OrderVO orderVO = ShoesColorPresenter.getInstance().getOrder();
        OrderDetailVO orderDetailVO = ShoesColorPresenter.getInstance().getOrderDetail();
        Map<String, OrderDetailVO> existingDs = ShoesSpecController.getInstance().getDetailMap();
        ProdDimForOrderVO pair = new ProdDimForOrderVO();
        pair.setProdId(color.getProdId());
        pair.setColorId(color.getId());
        pair.setSpecId(spec.getId());
        pair.setRow(String.valueOf(i));
        pair.setSourceType("mobile");
        pair.setOrderType(!type.startsWith("process") ? type : "process");
        if ("transfer".equals(type)) {
            if (orderVO != null && orderVO.getSrcWHId() > 0) {
                pair.setProdWHId(orderVO.getSrcWHId());
            }
            if (orderVO != null && orderVO.getDestWHId() > 0) {
                pair.setProdDestWHId(orderVO.getDestWHId());
            }
        } else if ("purchaseApply".equals(type)) {
            if (WarehouseFilter.isDeliveryModeOn()) {
                if (ParseUtils.unboxLong(orderDetailVO.getDeliveryWHId()) > 0) {
                    pair.setProdWHId(ParseUtils.unboxLong(orderDetailVO.getDeliveryWHId()));
                }
            } else if (ParseUtils.unboxLong(orderDetailVO.getReceiveWHId()) > 0) {
                pair.setProdWHId(ParseUtils.unboxLong(orderDetailVO.getReceiveWHId()));
            }
        } else {
            if (orderDetailVO != null && orderDetailVO.getProdWHId() > 0) {
                pair.setProdWHId(orderDetailVO.getProdWHId());
            }
        }

        // The order id is sent only for a saved order (non-zero id) whose status is not "wait".
        if (orderVO != null && ParseUtils.unboxLong(orderVO.getId()) != 0 && !"wait".equals(orderVO.getOrderStatus())) {
            pair.setOrderId(String.valueOf(orderVO.getId()));
            if ("purchaseApply".equals(type)) {
                pair.setOrderApplyStatus(orderVO.getOrderApplyStatus());
            }
        }

        // 已存在批次号
        if (flags != null && flags.isYards() && flags.isYardsMode()) {
            OrderDetailVO od = existingDs.get(color.getId() + "@" + spec.getId());
            if (od != null && ParseUtils.unboxLong(od.getInvBatchId()) > 0) {
                if (com.dorbelia.mobile.orderProduct.OrderProductHelper.isOutboundType(type)) {
                    pair.setProdBatchId(od.getInvBatchId());
                }
            }
        }

        // 生产日期
        String specKey = color.getId() + "@" + spec.getId();
        Map<String, List<InventoryBatchVO>> batchesByskey = new HashMap<>();
        InventoryBatchListVO allBatches = OrderProductHelper2.batchListsByKey.get(specKey);
        if (allBatches != null) {
            batchesByskey.put(specKey, allBatches.getAllInvBatchList());
        }
        // Runs after the yards step, so with shelf life on the produce date id replaces any batch
        // id set above.
        if (orderDetailVO != null && flags != null && flags.isShelfLifeFlag()) {
            pair.setProdBatchId(com.dorbelia.mobile.orderProduct.OrderProductHelper.getProduceDateId(null, orderDetailVO.getProduceDate(), batchesByskey.get(specKey), type));
        }

        if (flags != null) {
            pair.setOwnerVO(com.dorbelia.mobile.orderProduct.OrderProductHelper.toOwnerVO(flags.getOwnerVO()));
        }
        if (WarehouseFilter.isBranchFlagOn() && orderVO != null && ParseUtils.unboxLong(orderVO.getBranchId()) > 0) {
            pair.setBranchId(ParseUtils.unboxLong(orderVO.getBranchId()));
        }
        return pair;
    }

    /**
     * True when any item listed for this color id has a non-null, non-zero total; false for a
     * missing or empty list.
     */
    public static boolean hasQty(Long id, Map<String, List<SpecItem>> items) {
        List<SpecItem> source = items.get(String.valueOf(id));
        if (source == null || source.isEmpty()) {
            return false;
        }

        for (int i = 0; i < source.size(); i++) {
            BigDecimal q = source.get(i).total;
            if (q != null && !BigDecimalUtils.isZero(q)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Scans every color and spec pair and checks only items with a non-zero total; in box mode the
     * total is scaled by units per carton first. Returns true at the first value that is zero or
     * below, e.g. −2 cartons × 6 = −12.
     */
    public static boolean hasNegativeQty(OrderProductFlags flags, BigDecimal eachCarton) {
        List<ProdSpecVOSubmit> c = ShoesColorPresenter.getInstance().getSpecList();
        List<ProdSpecVOSubmit> s = ShoesSpecController.getInstance().getSpecList();

        Map<String, List<SpecItem>> all = ShoesSpecController.getInstance().getSpecItems();

        for (ProdSpecVOSubmit ce : c) {
            for (ProdSpecVOSubmit se : s) {
                SpecItem item = OrderProductHelper.findEntry(all, ce.getId(), se.getId());
                if (item != null && item.total.compareTo(BigDecimal.ZERO) != 0) {
                    BigDecimal v = item.total;
                    if (flags.isBoxFlag()) {
                        v = item.total.multiply(eachCarton);
                    }
                    if (v.compareTo(BigDecimal.ZERO) <= 0) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Decides on the first non-zero item found in color-then-spec order: in box mode the result is
     * whether that item's total times units per carton is non-zero, and later items are not
     * examined.
     */
    public static boolean hasNonZeroQty(OrderProductFlags flags, BigDecimal eachCarton) {
        List<ProdSpecVOSubmit> c = ShoesColorPresenter.getInstance().getSpecList();
        List<ProdSpecVOSubmit> s = ShoesSpecController.getInstance().getSpecList();

        Map<String, List<SpecItem>> all = ShoesSpecController.getInstance().getSpecItems();

        for (ProdSpecVOSubmit ce : c) {
            for (ProdSpecVOSubmit se : s) {
                SpecItem item = OrderProductHelper.findEntry(all, ce.getId(), se.getId());
                if (item != null && item.total.compareTo(BigDecimal.ZERO) != 0) {
                    if (flags.isBoxFlag()) {
                        return item.total.multiply(eachCarton).compareTo(BigDecimal.ZERO) != 0;
                    }
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same test as hasQty; a compareTo check treats values like 0.00 as zero regardless of scale.
     */
    public static boolean hasNonZeroForKey(Long attrId, Map<String, List<SpecItem>> map) {
        List<SpecItem> jobs = map.get(String.valueOf(attrId));
        if (jobs == null) {
            return false;
        }

        for (int i = 0; i < jobs.size(); i++) {
            BigDecimal q = jobs.get(i).total;
            if (q != null && q.compareTo(BigDecimal.ZERO) != 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when the color list or the spec list has more than 500 entries.
     */
    public static boolean exceedsLimit() {
        List<ProdSpecVOSubmit> colors = ShoesColorPresenter.getInstance().getSpecList();
        List<ProdSpecVOSubmit> specs = ShoesSpecController.getInstance().getSpecList();

        return CollectionUtils.isNotEmpty(colors) && colors.size() > 500
                || CollectionUtils.isNotEmpty(specs) && specs.size() > 500;
    }

    public static boolean anySelected(List<ProdSpecVOSubmit> colorList) {
        for (ProdSpecVOSubmit c : colorList) {
            if (c.getLocalSelected()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the first color and a spec: the first available spec after refreshing availability
     * for that color when only effective specs are shown, otherwise the first spec. The spec may
     * be null when none is available, and an empty list is returned when either list is missing or
     * empty.
     */
    public static List<ProdSpecVOSubmit> pickSpecPair(OrderProductFlags flags) {
        List<ProdSpecVOSubmit> colors = ShoesColorPresenter.getInstance().getSpecList();
        List<ProdSpecVOSubmit> TEMPLATE = ShoesSpecController.getInstance().getSpecList();
        if (colors == null || TEMPLATE == null || colors.isEmpty() || TEMPLATE.isEmpty()) {
            return new ArrayList<>();
        }

        ProdSpecVOSubmit color = colors.get(0);
        ProdSpecVOSubmit spec;
        if (com.dorbelia.mobile.orderProduct.OrderProductHelper.isShowEffectiveSpecColor(flags)) {
            ShoesSpecController.getInstance().refreshAvailability(color);
            spec = findFirstAvailable(TEMPLATE);
        } else {
            spec = TEMPLATE.get(0);
        }

        List<ProdSpecVOSubmit> pair = new ArrayList<>();
        pair.add(color);
        pair.add(spec);

        return pair;
    }

    /**
     * Visits colors in the outer loop and specs in the inner loop, so pairs come out grouped by
     * color. Parallel units decide the quantity test when that flag is on and the item has units,
     * unless yards mode is on for a type other than transfer, processOut or purchaseApply.
     * Otherwise a non-zero total qualifies.
     */
    public static Map<String, SpecItem> collectQualified(OrderProductFlags flags, String type,
                                                         List<Pair2<ProdSpecVOSubmit, ProdSpecVOSubmit>> pairs,
                                                         long maximum) {
        boolean isOut = "processOut".equals(type);
        boolean isTrans = "transfer".equals(type);
        boolean isApply = "purchaseApply".equals(type);

        boolean isParallEnabled = flags != null && flags.isParallUnitFlag();

        List<ProdSpecVOSubmit> outers = ShoesColorPresenter.getInstance().getSpecList();
        List<ProdSpecVOSubmit> inners = ShoesSpecController.getInstance().getSpecList();

        Map<String, List<SpecItem>> all = ShoesSpecController.getInstance().getSpecItems();

        Map<String, SpecItem> purified = new HashMap<>();

        // With a null pairs argument the pairs are gathered into a discarded list and only the map
        // is useful.
        List<Pair2<ProdSpecVOSubmit, ProdSpecVOSubmit>> rPairs = pairs == null ? new ArrayList<>() : pairs;
        for (ProdSpecVOSubmit outer : outers) {
            for (ProdSpecVOSubmit inner : inners) {
                SpecItem item = OrderProductHelper.findEntry(all, outer.getId(), inner.getId());
                boolean isQualified;

                if (isParallEnabled && (!flags.isYards() || isTrans || isOut || isApply)
                        && item != null && CollectionUtils.isNotEmpty(item.parallUnits)) {
                    isQualified = ParallelUnitUtil.hasValidQty(item.parallUnits, !isOut && !isTrans && !isApply, maximum, 1);
                } else {
                    isQualified = item != null && BigDecimal.ZERO.compareTo(item.total) != 0;
                }

                if (isQualified) {
                    rPairs.add(new Pair2<>(outer, inner));
                    purified.put(outer.getId() + "@" + inner.getId(), item);
                }
            }
        }

        return purified;
    }

    private static void applyToDetail(OrderVO orderVO, OrderDetailVO detail, String type, BigDecimal qty,
                                      OrderProductFlags flags) {
        com.dorbelia.mobile.orderProduct.OrderProductHelper.applyLocalUseQty(orderVO, type, flags, detail, qty);
    }

    /**
     * Returns the spec id of the query row with this row number, or an empty string when none
     * matches; row must not be null.
     */
    private String findSpecIdByRow(String row, List<ProdDimForOrderVO> perms) {
        for (ProdDimForOrderVO p : perms) {
            if (row.equals(p.getRow())) {
                return String.valueOf(p.getSpecId());
            }
        }

        return "";
    }

    /**
     * Attributes whose row has no matching query all land under the empty-string key, each
     * replacing the previous one. The callback is optional.
     */
    private void applyAttrsByRow(List<ProdAttrVO> attrs, List<ProdDimForOrderVO> perms,
                                 ResultCallback<Map<String, ProdAttrVO>> callback) {
        Map<String, ProdAttrVO> result = new HashMap<>();
        for (int i = 0; i < attrs.size(); i++) {
            ProdAttrVO attr = attrs.get(i);

            String row = attr.getRow();
            result.put(findSpecIdByRow(row, perms), attr);
        }

        if (callback != null) {
            callback.call(result);
        }
    }

    /**
     * Returns a new empty item rather than null when nothing matches, and skips items with no spec
     * id; key must not be null.
     */
    public static SpecItem findByKey(Long key, List<SpecItem> items) {
        if (items != null) {
            for (SpecItem item : items) {
                if (item.specId == null) {
                    continue;
                }

                if (key.longValue() == item.specId.longValue()) {
                    return item;
                }
            }
        }

        return new SpecItem();
    }

    public static List<Long> toIds(List<ProdSpecVOSubmit> list) {
        List<Long> rv = new ArrayList<>();
        for (ProdSpecVOSubmit s : list) {
            rv.add(s.getId());
        }

        return rv;
    }

    /**
     * Returns null when no spec is marked available.
     */
    public static ProdSpecVOSubmit findFirstAvailable(List<ProdSpecVOSubmit> TEMPLATE) {
        for (ProdSpecVOSubmit e : TEMPLATE) {
            if (e.getLocalDimAvailable()) {
                return e;
            }
        }

        return null;
    }

    /**
     * Queries inventory for every color and spec pair with quantity, then rebuilds attrCache from
     * the results before running callback. For processOut and transfer with parallel units, a pair
     * qualifies when its parallel quantities are not all empty; otherwise it needs a non-zero
     * total.
     */
    public static void refreshInventory(Activity context, String type, OrderProductFlags flags, Runnable callback) {
        List<ProdSpecVOSubmit> c = ShoesColorPresenter.getInstance().getSpecList();
        List<ProdSpecVOSubmit> s = ShoesSpecController.getInstance().getSpecList();

        Map<String, List<SpecItem>> all = ShoesSpecController.getInstance().getSpecItems();

        List<ProdDimForOrderVO> dims = new ArrayList<>();
        // 行号 - PK
        Map<String, String> mapping = new HashMap<>();

        boolean isParallEnabled = (flags != null && flags.isParallUnitFlag());
        boolean isValidType = "processOut".equals(type) || "transfer".equals(type);

        List<ProdAttrVO> attrs = new ArrayList<>();
        for (ProdSpecVOSubmit me : c) {
            for (ProdSpecVOSubmit other : s) {
                SpecItem item = OrderProductHelper.findEntry(all, me.getId(), other.getId());
                boolean isQualified = isParallEnabled && isValidType ? item != null && !ParallelUnitUtil.isAllQtyEmpty(item.parallUnits, 1) :
                        item != null && BigDecimal.ZERO.compareTo(item.total) != 0;
                if (isQualified) {
                    // The row number is the query's position, which also becomes the matching
                    // attribute's row, so the mapping can pair results with keys.
                    int index = dims.size();
                    ProdDimForOrderVO dim = buildDimForOrder(type, me, other, index);
                    dims.add(dim);
                    mapping.put(dim.getRow(), dim.getColorId() + "@" + dim.getSpecId());

                    ProdAttrVO temp = new ProdAttrVO();
                    temp.setRow(String.valueOf(index));
                    attrs.add(temp);
                }
            }
        }

        InventoryUtil.refreshInventory(context, dims, attrs, () -> {
            // The cache is rebuilt only in the completion callback, so it holds results from the
            // most recent query alone.
            attrCache.clear();
            for (ProdAttrVO e : attrs) {
                String k = mapping.get(e.getRow());
                if (k != null) {
                    attrCache.put(k, e);
                }
            }

            callback.run();
        });
    }

    /**
     * Holds one combination, with the color first and the spec second.
     */
    static class Pair2<K, V> {
        private K first;
        private V second;

        Pair2(K first, V second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public String toString() {
            return first + "=" + second;
        }
    }

    /**
     * Looks up the items for a color by its id as a string and matches the spec by long value,
     * since comparing boxed Long objects with == would test identity. Returns null when the color
     * has no list, the spec id is null or nothing matches.
     */
    private static SpecItem findEntry(Map<String, List<SpecItem>> all, Long first, Long second) {
        List<SpecItem> source = all.get(String.valueOf(first));
        if (source != null) {
            for (SpecItem item : source) {
                if (second == null || item.specId == null) continue;

                if (second.longValue() == item.specId.longValue()) {
                    return item;
                }
            }
        }

        return null;
    }

    public static List<Long> selectedIds(List<ProdSpecVOSubmit> colorList) {
        List<Long> list = new ArrayList<>();
        for (ProdSpecVOSubmit e : colorList) {
            if (e.getLocalSelected()) {
                list.add(e.getId());
            }
        }

        return list;
    }

    public static List<ProdSpecVOSubmit> selectedSpecs(List<ProdSpecVOSubmit> list) {
        List<ProdSpecVOSubmit> temp = new ArrayList<>();
        for (ProdSpecVOSubmit e : list) {
            if (e.getLocalSelected()) {
                temp.add(e);
            }
        }

        return temp;
    }

    /**
     * Photo ids of the selected entries, in list order.
     */
    public static List<Long> selectedPhotoIds(List<ProdSpecVOSubmit> colorList) {
        List<Long> list = new ArrayList<>();
        for (ProdSpecVOSubmit e : colorList) {
            if (e.getLocalSelected()) {
                list.add(e.getPhoto());
            }
        }

        return list;
    }

    public static List<Long> unselectedIds(List<ProdSpecVOSubmit> colorList) {
        List<Long> list = new ArrayList<>();
        for (ProdSpecVOSubmit e : colorList) {
            if (!e.getLocalSelected()) {
                list.add(e.getId());
            }
        }

        return list;
    }

    /**
     * Counts entries whose value is true; null values are skipped.
     */
    public static int countTrue(Map<String, Boolean> map) {
        int count = 0;
        for (Map.Entry<String, Boolean> item : map.entrySet()) {
            if (item.getValue() != null && item.getValue()) {
                count++;
            }
        }

        return count;
    }
}
