/*
 * Keeps the quantity rows of a product split by spec or color and turns them into order details.
 * Rows are loaded from submitted specs and changed by the bulk, per-ID and parallel-unit setters
 * or by addSpec, and each of these except loadSpecs ends in recalcTotal, which sums the row
 * amounts and writes the text into the adapter's column data. Dimension attributes are fetched
 * through queryAttrs, keyed back to spec or color IDs, and installed by applyAttrMap, which then
 * refreshes each row's stock text. The static applyDetailSpecs clones the order's last detail once
 * per row from the YardsCutController singleton and rebuilds the order's detail list and total.
 */
package com.dorbelia.mobile.activity.orderProduct.spec;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdDimAttrVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.activity.orderProduct.OrderProductQtyHelper;
import com.dorbelia.mobile.activity.shoes.spec.YardsCutController;
import com.dorbelia.mobile.adapter.comm.SpecBaseAdapter;
import com.dorbelia.mobile.adapter.orderProduct.OrderProductAdapter;
import com.dorbelia.mobile.adapter.orderProduct.ProductViewType;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductHost;
import com.dorbelia.mobile.utility.OrderFormulaUtils;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.InventoryBatchListVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 商品规格/颜色维度数据管理。
 * 负责维护规格行、批量设置数量、同步并行单位、查询维度属性，
 * 并在保存时按规格行复制订单明细。
 *
 * <p>recalcTotal 汇总各规格行数量后刷新界面显示。
 */
public class ProdDimManager {
    /**
     * 规格行数阈值，超出时触发展开。
     */
    public final int maxSpecRows = 12;

    /**
     * Checked state keyed by string; countChecked reads it, and an entry with a null value counts
     * as unchecked.
     */
    public Map<String, Boolean> checkedMap = new HashMap<>();

    /** 规格行列表。 */
    public List<SpecBaseAdapter.SpecEntry> specRows = new ArrayList<>();

    /** 商品维度属性映射表，键为规格或颜色 ID 的字符串形式。 */
    public Map<String, ProdAttrVO> prodAttrMap = new HashMap<>();
    /**
     * 待处理的查询键队列，容量为 10。
     */
    public Queue<String> pendingKeys = new ArrayBlockingQueue<>(10);
    /** 绑定预计数量的并行单位列表，取自 flags 中的并行单位。 */
    public List<ProdUnitExtVO> unitExtList = new ArrayList<>();
    /** 订单商品状态标记。 */
    public OrderProductFlags flags;
    public long unitId;
    /**
     * Formats with no grouping and at most six fraction digits, so 12.5000000 prints as "12.5".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("############0.######");
    public YCDecimalFormat ycDecimalFormat = new YCDecimalFormat();
    public int defaultRowCount = 5;
    /** 规格列表。 */
    public List<ProdSpecVOSubmit> submitSpecs = null;
    /**
     * Read by refreshDisplay, which expects a DELIVERY_COUNT entry and, for yards products with
     * label quantities, a LABEL_QTY entry, each holding ColumnData.
     */
    public HashMap<ProductViewType, OrderProductAdapterVO> columnDataMap;
    /**
     * Refreshed at the end of every refreshDisplay call, so it must be set before any quantity
     * change reaches recalcTotal.
     */
    public OrderProductAdapter adapter;
    /**
     * Created on demand by initParallelUnits, which appends to it.
     */
    public List<OrderParallelUnitVO> parallelUnits;

    /**
     * Gives each row the parallel units and picks the row amount from the unit matching unitId,
     * then refreshes the list and the total.
     */
    public void setParallelUnits(long unitId, List<OrderParallelUnitVO> units) {
        for (SpecBaseAdapter.SpecEntry row : specRows) {
            if (CollectionUtils.isNotEmpty(units)) {
                // 为每行复制一份并行单位列表
                try {
                    // Each row gets its own copy, so a later change to one row's units leaves the
                    // other rows and the caller's list untouched; if the copy throws, the row
                    // keeps its previous units and amount.
                    row.units = SerializeUtils.copyList(units);
                    row.unitId = unitId;
                    for (OrderParallelUnitVO vo : row.units) {
                        // Row amount follows the display quantity of the unit whose ID equals
                        // unitId; if several match, the last one wins, and if none match the
                        // amount is unchanged.
                        if (unitId == vo.getUnitId()) {
                            row.amount = vo.getDisplayQty();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs even when units is empty and no row was changed, so the list and total are still
        // refreshed.
        YardsCutController.getInstance().notifyAdapter();
        recalcTotal();
    }


    /**
     * Parses allQty once per row, so a non-numeric string such as "" throws NumberFormatException
     * before any row changes.
     */
    public void setAllQty(String allQty) {
        for (SpecBaseAdapter.SpecEntry specRow : specRows) {
            specRow.amount = new BigDecimal(allQty);
        }
        YardsCutController.getInstance().notifyAdapter();
        recalcTotal();
    }

    /**
     * Maps photo to parentId, availability to contrast and color number to colorName, starting the
     * amount at zero.
     */
    public SpecBaseAdapter.SpecEntry toSpecRow(ProdSpecVOSubmit submit) {
        SpecBaseAdapter.SpecEntry row = new SpecBaseAdapter.SpecEntry();
        row.itemId = submit.getId();
        row.label = submit.getName();
        row.amount = BigDecimal.ZERO;
        row.parentId = submit.getPhoto();
        row.contrast = submit.getAvailable();
        row.colorName = submit.getColorNumber();
        return row;
    }


    /**
     * A null or empty list leaves the current rows in place; otherwise the rows are replaced, and
     * the total is not recalculated here.
     */
    public void loadSpecs(List<ProdSpecVOSubmit> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        specRows.clear();
        for (ProdSpecVOSubmit submit : list) {
            SpecBaseAdapter.SpecEntry row = new SpecBaseAdapter.SpecEntry();
            row.itemId = submit.getId();
            row.label = submit.getName();
            row.amount = BigDecimal.ZERO;
            row.parentId = submit.getPhoto();
            row.contrast = submit.getAvailable();
            row.colorName = submit.getColorNumber();
            specRows.add(row);
        }
    }


    /**
     * Inserts the new row at index 1, just below the first row, so specRows must already hold at
     * least one row or List.add throws IndexOutOfBoundsException.
     */
    public void addSpec(ProdSpecVOSubmit submit) {
        if (submit == null) {
            return;
        }

        SpecBaseAdapter.SpecEntry row = toSpecRow(submit);
        specRows.add(1, row);
        // The limit check runs before the total is recalculated and before attributes are loaded
        // for the new row.
        checkSpecLimit();
        YardsCutController.getInstance().refreshVisibility();
        recalcTotal();
        YardsCutController.getInstance().loadProdAttrs();
    }


    /**
     * Entries, each carrying only a unit ID, are appended to any already in parallelUnits rather
     * than replacing them.
     */
    public void initParallelUnits() {
        if (this.parallelUnits == null) {
            this.parallelUnits = new ArrayList<>();
        }
        if (unitExtList != null && !unitExtList.isEmpty()) {
            for (ProdUnitExtVO prodUnitExtVO : unitExtList) {
                OrderParallelUnitVO orderParallelUnitVO = new OrderParallelUnitVO();
                orderParallelUnitVO.setUnitId(prodUnitExtVO.getUnitId());
                this.parallelUnits.add(orderParallelUnitVO);
            }
        }
    }

    /**
     * Builds the same unit-ID-only entries as initParallelUnits but returns a fresh list and
     * leaves the fields unchanged; with no bound units the list is empty.
     */
    public List<OrderParallelUnitVO> buildParallelUnits() {
        List<OrderParallelUnitVO> units = new ArrayList<>();
        if (unitExtList == null || unitExtList.isEmpty()) {
            return units;
        }
        for (ProdUnitExtVO ext : unitExtList) {
            OrderParallelUnitVO unit = new OrderParallelUnitVO();
            unit.setUnitId(ext.getUnitId());
            units.add(unit);
        }
        return units;
    }

    /**
     * 统计选中项的数量。
     */
    public int countChecked() {
        int count = 0;
        for (Map.Entry<String, Boolean> entry : checkedMap.entrySet()) {
            if (entry.getValue() != null && entry.getValue()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Copies the multi-unit flag and unit list from the controller's current attribute onto every
     * incoming entry before installing the map.
     */
    public void applyAttrMap(Map<String, ProdAttrVO> map) {
        ProdAttrVO prodAttrVO = YardsCutController.getInstance().getProdAttr();
        for (Map.Entry<String, ProdAttrVO> entry : map.entrySet()) {
            ProdAttrVO attrVO = entry.getValue();
            if (prodAttrVO != null) {
                attrVO.setMultiUnitFlag(prodAttrVO.isMultiUnitFlag());
                attrVO.setProdDimensionUnitVOList(prodAttrVO.getProdDimensionUnitVOList());
            }
        }

        // 就地替换 prodAttrMap 的内容，保留原 Map 引用
        prodAttrMap.clear();
        prodAttrMap.putAll(map);

        // Only peeks at the head, so the key stays queued; a null head skips the handler and makes
        // refreshPrices show "0" for rows that have attributes.
        String key = pendingKeys.peek();
        if (YardsCutController.getInstance().dimHandler != null && key != null) {
            YardsCutController.getInstance().dimHandler.call(key);
        }

        refreshPrices(key);
        YardsCutController.getInstance().refreshQueueState();

        // 刷新适配器
        YardsCutController.getInstance().notifyAdapter();
    }

    /**
     * Builds one dimension query and one empty attribute holder per spec, linked by the row index
     * as a string, for example row "0", "1", "2" for three specs.
     */
    public void queryAttrs(String orderType, Context ctx, List<ProdSpecVOSubmit> specs, ResultCallback<Map<String, ProdAttrVO>> callback) {

        List<ProdAttrVO> prodAttrList = new ArrayList<>();
        List<ProdDimForOrderVO> prodDimForOrderList = new ArrayList<>();

        for (int i = 0; i < specs.size(); i++) {
            ProdDimForOrderVO vo = buildDimQuery(orderType, specs.get(i), i);
            prodDimForOrderList.add(vo);

            ProdAttrVO prodAttrVO = new ProdAttrVO();
            prodAttrVO.setRow(String.valueOf(i));
            prodAttrList.add(prodAttrVO);

            // 仅首行保留货主信息
            if (i != 0) {
                // Clears owner data on every query after the first, so owner info is sent once per
                // batch.
                prodDimForOrderList.get(prodDimForOrderList.size() - 1).setOwnerVO(null);
                prodDimForOrderList.get(prodDimForOrderList.size() - 1).setOwnerItemVO(null);
            }
        }

        // ctx must be an Activity or the cast throws ClassCastException; the attribute map is
        // built only when the inventory refresh runs its completion callback.
        InventoryUtil.refreshInventory((Activity) ctx, prodDimForOrderList, prodAttrList, () -> {
            fillAttrMap(prodAttrList, prodDimForOrderList, callback);
        });

    }

    /**
     * For each row that has attributes under its item ID, sets the quantity text ("0" when
     * inputText is empty) and always recomputes the stock color.
     */
    public void refreshPrices(String inputText) {
        for (SpecBaseAdapter.SpecEntry row : specRows) {
            ProdAttrVO attrView = prodAttrMap.get(String.valueOf(row.itemId));
            if (attrView == null) {
                continue;
            }
            if (TextUtils.isEmpty(inputText)) {
                row.valueText = "0";
            } else {
                row.valueText = OrderProductHelper.getQtyTextFlagged("sales", flags, inputText, attrView, false);
            }
            row.textColor = OrderProductHelper.getStockColorByAttr("sales", inputText, flags, attrView, false, false, true);
        }
    }

    /**
     * Only parallel units bound to "expectedQty" are kept, and they are appended to unitExtList,
     * so the later unit builders use just this subset.
     */
    public void initUnitsFromFlags() {
        if (flags != null && flags.isParallUnitFlag() && flags.getParallUnitList() != null && !flags.getParallUnitList().isEmpty()) {
            for (ProdUnitExtVO unit : flags.getParallUnitList()) {
                if ("expectedQty".equals(unit.getBindQty())) {
                    unitExtList.add(unit);
                }
            }
        }
    }

    /**
     * Requires non-null flags, columnDataMap and adapter; the controller's listener is told the
     * new quantity before the count column is updated.
     */
    public void refreshDisplay(String qtyText, String labelText) {
        // ========== 业务内容显示更新 ==========

        // 计数 / 标签数：通过 OrderProductAdapterVO.ColumnData 更新
        if (flags.isYards() && flags.isLabelQtyFlag()) {
            OrderProductAdapterVO.ColumnData labelCol = (OrderProductAdapterVO.ColumnData) columnDataMap.get(ProductViewType.LABEL_QTY).getData();
            labelCol.setContentText(labelText);
        }

        YardsCutController.YardsCutListener listener = YardsCutController.getInstance().getListener();
        if (listener != null) {
            listener.onValueChanged(qtyText);
        }
        OrderProductAdapterVO.ColumnData countCol = (OrderProductAdapterVO.ColumnData) columnDataMap.get(ProductViewType.DELIVERY_COUNT).getData();
        countCol.setContentText(qtyText);

        // ========== Adapter 刷新 ==========
        adapter.notifyDataSetChanged();
    }

    /**
     * Updates every row whose item ID equals id by value; a null id matches nothing, and a
     * non-numeric qty throws NumberFormatException.
     */
    public void setQtyById(Long id, String qty) {
        for (SpecBaseAdapter.SpecEntry specRow : specRows) {
            if (specRow.itemId != null && id != null && specRow.itemId.longValue() == id.longValue()) {
                specRow.amount = new BigDecimal(qty);
            }
        }
        // 更新整体界面显示
        recalcTotal();
    }

    /**
     * Sums every row amount, so each amount must be non-null; rows of 2, 3.5 and 0 give "5.5" for
     * both the count and label texts.
     */
    public void recalcTotal() {
        BigDecimal specSum = new BigDecimal(0);
        for (SpecBaseAdapter.SpecEntry row : specRows) {
            specSum = specSum.add(row.amount);
        }
        String countText = ycDecimalFormat.format(specSum);
        String labelText = ycDecimalFormat.format(specSum);
        refreshDisplay(countText, labelText);
    }

    /**
     * Counts submitSpecs rather than specRows: with the limit of 12, a size of 13 always expands,
     * a size of 14 or more expands only when at least one item is checked, and 12 or fewer does
     * nothing.
     */
    public void checkSpecLimit() {
        if (submitSpecs.size() > maxSpecRows) {
            if (submitSpecs.size() == (maxSpecRows + 1)) {
                // 总行数刚好超过阈值，需要展开
                YardsCutController.getInstance().expandList();
            } else {
                // 总行数已超出阈值更多时，仅在有选中项时展开
                if (countChecked() > 0) {
                    // 已经选中至少一项，需要展开
                    YardsCutController.getInstance().expandList();
                }
            }
        }
    }

    /**
     * A null detail yields zero. Without the custom formula flag the result is quantity times unit
     * price, such as 3 × 4.5 = 13.5.
     */
    private static BigDecimal calcDetailAmount(String orderType, OrderDetailVO detail, OrderProductFlags flags) {
        if (detail == null) {
            return BigDecimal.ZERO;
        }

        if (flags.isCustFormulaFlag()) {
            BigDecimal amount = BigDecimal.ZERO;
            // With a positive unit rate the formula base is quantity times rate (3 × 2 = 6);
            // otherwise it is the plain quantity. calcLocalFormulaQty then sets the local formula
            // amount that is returned.
            BigDecimal price = detail.getUnitRate().compareTo(BigDecimal.ZERO) == 1 ? detail.getLocalUseQty().multiply(detail.getUnitRate()) : detail.getLocalUseQty();
            OrderFormulaUtils.calcLocalFormulaQty(detail, price, flags, false, true);
            amount = detail.getLocalFormulaAmount();
            return amount;
        } else {
            return detail.getLocalUseQty().multiply(detail.getUnitPrice());
        }
    }

    /**
     * Builds the inventory query for one spec, using the selected detail's warehouse and the
     * current order from the controller's host.
     */
    private static ProdDimForOrderVO buildDimQuery(String orderType, ProdSpecVOSubmit spec, int row) {
        OrderProductFlags flags = YardsCutController.getInstance().getFlags();
        OrderProductHost baseHandler = YardsCutController.getInstance().getOrderProductAdapter();
        OrderDetailVO detail = null;
        if (baseHandler != null) {
            detail = baseHandler.getSelectedDetail();
        }

        ProdDimForOrderVO cond = new ProdDimForOrderVO();
        if (spec != null) {
            cond.setProdId(spec.getProdId());
            // The spec's own ID becomes the spec ID or the color ID depending on which dimension
            // the flags enable.
            if (flags.isSpecFlag()) {
                cond.setSpecId(spec.getId());
            }
            if (flags.isColorFlag()) {
                cond.setColorId(spec.getId());
            }
        }
        cond.setRow(String.valueOf(row));
        cond.setSourceType("mobile");
        cond.setOrderType(orderType);
        // A warehouse ID is only sent when it is positive.
        if (detail != null && detail.getProdWHId() > 0) {
            cond.setProdWHId(detail.getProdWHId());
        }
        // 已有且非等待状态的订单带上订单 ID
        if (baseHandler != null && baseHandler.getOrder() != null
                && ParseUtils.unboxLong(baseHandler.getOrder().getId()) != 0
                && !"wait".equals(baseHandler.getOrder().getOrderStatus())) {
            cond.setOrderId(String.valueOf(baseHandler.getOrder().getId()));
        }
        if (flags != null) {
            cond.setOwnerVO(flags.getOwnerVO());
        }
        return cond;
    }

    /**
     * Builds a single yards entry whose quantity, cut quantity and label quantity all equal the
     * row amount, with zero balances.
     */
    public static List<OrderDetailYardsVO> buildYardsList(SpecBaseAdapter.SpecEntry row, boolean unitFlag) {
        List<OrderDetailYardsVO> yardsList = new ArrayList<>();
        OrderDetailYardsVO yardsItem = new OrderDetailYardsVO();
        yardsItem.setBalanceQty(BigDecimal.ZERO);
        yardsItem.setQty(row.amount);
        yardsItem.setCut(true);
        yardsItem.setCutDetailQty(row.amount);
        yardsItem.setInput(true);
        yardsItem.setLabelBalanceQty(BigDecimal.ZERO);
        yardsItem.setLabelQty(row.amount);

        if (unitFlag) {
            // Row-specific units carry their own display quantities; otherwise every unit from the
            // controller gets the row amount; with neither, no parallel list is attached.
            if (CollectionUtils.isNotEmpty(row.units)) {
                List<OrderParallelUnitYardsVO> parallelList = new ArrayList<>();
                for (OrderParallelUnitVO vo : row.units) {
                    OrderParallelUnitYardsVO parallelItem = new OrderParallelUnitYardsVO();
                    parallelItem.setUnitId(vo.getUnitId());
                    parallelItem.setCutDetailQty(vo.getDisplayQty());
                    parallelList.add(parallelItem);
                }
                yardsItem.setParallelUnitList(parallelList);
            } else if (CollectionUtils.isNotEmpty(YardsCutController.getInstance().getUnitList())) {
                List<OrderParallelUnitYardsVO> parallelList = new ArrayList<>();
                for (ProdUnitExtVO vo : YardsCutController.getInstance().getUnitList()) {
                    OrderParallelUnitYardsVO parallelItem = new OrderParallelUnitYardsVO();
                    parallelItem.setUnitId(vo.getUnitId());
                    parallelItem.setCutDetailQty(row.amount);
                    parallelList.add(parallelItem);
                }
                yardsItem.setParallelUnitList(parallelList);
            }
        }
        yardsList.add(yardsItem);
        return yardsList;
    }

    /**
     * Maps a row index back to the spec ID or color ID sent for that row; with no matching row,
     * the empty string is returned.
     */
    private String findKeyRowValue(List<ProdDimForOrderVO> dims, String key) {
        for (ProdDimForOrderVO dim : dims) {
            if (key.equals(dim.getRow())) {
                if (flags.isSpecFlag()) {
                    return String.valueOf(dim.getSpecId());
                }
                return String.valueOf(dim.getColorId());
            }
        }
        return "";
    }

    /**
     * Two rows resolving to the same key leave only the later attribute in the map, since
     * HashMap.put overwrites.
     */
    private void fillAttrMap(List<ProdAttrVO> attrList, List<ProdDimForOrderVO> dims, ResultCallback<Map<String, ProdAttrVO>> callback) {
        Map<String, ProdAttrVO> attrMap = new HashMap<>();
        for (ProdAttrVO ver : attrList) {
            attrMap.put(findKeyRowValue(dims, ver.getRow()), ver);
        }

        if (callback != null) {
            callback.call(attrMap);
        }
    }

    /**
     * Turns the controller's cut rows into order details, using the order's last detail as the
     * template; an order with no details or no cut rows is left unchanged.
     */
    public static void applyDetailSpecs(Context ctx, OrderVO order,
                                         OrderProductFlags flags, String orderType,
                                         Map<String, InventoryBatchListVO> batchMap,
                                         long unitId, YCDecimalFormat format) {
        boolean hasParallel = flags != null && flags.isParallUnitFlag();
        List<OrderDetailVO> details = order.getDetails();
        if (details == null || details.isEmpty()) {
            return;
        }

        OrderDetailVO tpl = details.get(details.size() - 1);
        List<SpecBaseAdapter.SpecEntry> specEntries = YardsCutController.getInstance().getCutItems();
        if (!CollectionUtils.isNotEmpty(specEntries)) {
            return;
        }

        List<OrderDetailVO> derived = new ArrayList<>();
        for (int i = 0; i < specEntries.size(); i++) {
            // The first row reuses the template object itself, and later rows get serialized
            // copies, so edits to one copy do not affect the others.
            if (i == 0) {
                derived.add(tpl);
            } else {
                derived.add(SerializeUtils.copyBySerialization(tpl));
            }
        }
        BigDecimal totalQty = BigDecimal.ZERO;
        for (int i = 0; i < specEntries.size(); i++) {
            OrderDetailVO detail = derived.get(i);
            SpecBaseAdapter.SpecEntry row = specEntries.get(i);

            // flags is dereferenced here without a null check, so callers must pass non-null
            // flags.
            if (flags.isSpecFlag()) {
                detail.setSpecId(row.itemId);
            } else {
                detail.setColorId(row.itemId);
            }
            // The template must carry a dimension unit with an attribute object, since every copy
            // is updated through it.
            ProdDimAttrVO attrVO = detail.getProdDimUnitVO().getProdDimAttrVO();
            if (flags.isSpecFlag()) {
                attrVO.setSpecId(row.itemId);
                attrVO.setSpecName(row.label);
                attrVO.setSpecAvailable(row.contrast);
            } else {
                attrVO.setColorId(row.itemId);
                attrVO.setColorName(row.label);
                attrVO.setColorNumber(row.colorName);
                attrVO.setColorPhotoId(row.parentId);
                attrVO.setColorAvailable(row.contrast);
            }

            ProdDimAttrQueryVO dimVO = detail.getProdDimUnitVO();
            ProdAttrVO prodAttr = YardsCutController.getInstance().getProdAttr();
            if (prodAttr != null) {
                dimVO.setUnitId(prodAttr.getUnitId());
                dimVO.setUnitAvailable(prodAttr.isMultiUnitFlag());
                dimVO.setMainUnitName(prodAttr.getMainContainer());
                if (tpl.getProdWHId() > 0) {
                    dimVO.setProdWHId(tpl.getProdWHId());
                }
            }

            detail.setDetailYards(buildYardsList(row, hasParallel));

            detail.setPieceQty(BigDecimal.ZERO);
            detail.setExpectedOutboundQty(row.amount);
            detail.setBalanceQty(BigDecimal.ZERO);
            detail.setLabelBalanceQty(BigDecimal.ZERO);
            detail.setLabelQty(row.amount);
            detail.setDisplayDelyQtyNow(BigDecimal.ZERO);
            detail.setInputBalanceQty(BigDecimal.ZERO);
            detail.setInputBalanceSign("plusOrMinus");
            detail.setInputLabelBalanceQty(BigDecimal.ZERO);
            detail.setInputLabelBalanceSign("plusOrMinus");
            detail.setLocalUseQty(row.amount);

            if (hasParallel) {
                // With multiple units the row's own valuation unit and unit list are used;
                // otherwise each controller unit gets the row amount as both display and expected
                // outbound quantity.
                if (YardsCutController.getInstance().hasMultipleUnits()) {
                    detail.setValuationUnitId(row.unitId);
                    detail.setParallelUnitList(row.units);
                } else if (CollectionUtils.isNotEmpty(YardsCutController.getInstance().getUnitList())) {
                    detail.setValuationUnitId(YardsCutController.getInstance().getUnitId());
                    List<OrderParallelUnitVO> unitVOList = new ArrayList<>();
                    for (ProdUnitExtVO second : YardsCutController.getInstance().getUnitList()) {
                        OrderParallelUnitVO parallelUnitVO = new OrderParallelUnitVO();
                        parallelUnitVO.setUnitId(second.getUnitId());
                        parallelUnitVO.setDisplayQty(row.amount);
                        parallelUnitVO.setExpectedOutboundQty(row.amount);
                        unitVOList.add(parallelUnitVO);
                    }
                    detail.setParallelUnitList(unitVOList);
                }
            }

            // Delivery quantity, flags, split display quantity and production date are applied in
            // this order after the local quantity is set, then the product name is rebuilt.
            OrderProductHelper.applyDeliveryQty(order, orderType, flags, detail, detail.getLocalUseQty());
            detail.setOrderProductFlags(flags);
            OrderProductQtyHelper.fillDecompdDisplayQty(orderType, detail, flags, format);
            OrderProductQtyHelper.clearDecompdProduceDate(orderType, flags, detail);

            ProdVO prodVO = OrderPermissionHelper.buildProductName(detail, flags);
            detail.setProduct(prodVO);
            detail.setProdId(prodVO.getId());
        }

        List<OrderDetailVO> skeletons = new ArrayList<>();
        for (OrderDetailVO detail : derived) {
            // Rows with zero or negative quantity are dropped, so with amounts 2, 0, 5 only the
            // first and third details survive.
            if (detail.getLocalUseQty().compareTo(BigDecimal.ZERO) > 0) {
                skeletons.add(detail);
            }
        }
        // With earlier details present, the template is removed and they are placed first: details
        // [A, B, T] with kept rows [T, T2] give [A, B, T, T2]. With a single detail only the kept
        // rows remain, which may leave the list empty.
        if (details.size() > 1) {
            details.remove(tpl);
            skeletons.addAll(0, details);
        }
        // The order total is recomputed over the whole new list, including the earlier details
        // that were kept.
        for (OrderDetailVO detail : skeletons) {
            totalQty = totalQty.add(calcDetailAmount(orderType, detail, flags));
        }
        order.setLocalTotalProductAmt(totalQty);
        order.setDetails(skeletons);
    }
}
