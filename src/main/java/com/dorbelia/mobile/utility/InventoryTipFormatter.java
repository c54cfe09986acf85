/*
 * Builds a readable description of how one inventory record changed between a before and an after
 * snapshot, covering stock quantity, batch count (invStatus or pieceQty) and average cost. The
 * public entry describeInventoryChange first rejects a fractional batch count. It then picks one
 * of three quantity describers from the owner's yards flag and the text state, and one of two cost
 * describers from the shelf-life state, and joins the two texts with ", ". The yards flag is read
 * from the owner field, while every other owner setting is read through getCurrentOwner, which
 * asks PrintDataManager first and then the user cache. All wording comes from Android string
 * resources through the context, and every number goes through the shared "0.######" format.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.biz.product.bean.InventoryExtVO;
import com.dorbelia.biz.product.bean.InventoryUnitVO;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.inventory.InventoryTextState;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.UserDataCache;
import com.zalvania.base.bean.InventoryBatchExtVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 库存异动信息格式化
 */
public class InventoryTipFormatter {
    /**
     * Source of every resource string; getCurrentOwner also uses the cache fallback only while it
     * is non-null.
     */
    private Context context;
    /**
     * Consulted only for the yards flag in describeInventoryChange, so it must be non-null before
     * that call; unit and parallel-unit flags come from getCurrentOwner instead.
     */
    private OwnerVO owner;
    /**
     * Prints up to six fraction digits and drops trailing zeros, for example 3.50 becomes "3.5"
     * and 2.0 becomes "2"; describeInventoryChange relies on this to spot fractional batch counts.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.######");
    /**
     * Defaults to true and is read only by describeQtyChangeSummary, so it has no effect on the
     * batch paths.
     */
    private boolean enabled = true;

    /**
     * 设置是否可用。
     *
     * @param enabled 如果为false，则未启用批次时不生成库存量变化描述。
     */
    public InventoryTipFormatter setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Returning the instance lets the call be chained straight after the constructor.
        return this;
    }

    /**
     * Neither argument is checked here; a null context fails at the first getString, and a null
     * owner fails in describeInventoryChange.
     */
    public InventoryTipFormatter(Context context, OwnerVO owner) {
        this.context = context;
        this.owner = owner;
    }


    /**
     * 成本价变化描述，如果有多个单位同时改变则以逗号分隔
     */
    private String describeAvgCostChange(List<InventoryExtVO> before, List<InventoryExtVO> after
            , List<ProdDimensionUnitVO> unitVOList, List<InventoryUnitVO> inventoryUnitList) {
        // Without both cost lists there is nothing to compare, so the cost part of the final text
        // is left out.
        if (before == null || after == null) {
            return "";
        }

        // With the unit flag on, both lists are reduced to entries matching the product's
        // dimension units, in unit order, so index i lines up with unitVOList.get(i).
        List<InventoryExtVO> beforeUnit = filterByUnit(before, unitVOList);
        List<InventoryExtVO> afterUnit = filterByUnit(after, unitVOList);

        String tip = "";
        // Entries are paired by position and the loop runs over the before list, so the filtered
        // after list must be at least as long or get(i) throws.
        for (int i = 0; i < beforeUnit.size(); i++) {
            InventoryExtVO beforeVO = beforeUnit.get(i);
            InventoryExtVO afterVO = afterUnit.get(i);
            // A missing entry on either side just skips that position instead of ending the whole
            // description.
            if (beforeVO == null || afterVO == null) {
                continue;
            }
            // Only a change in value produces an entry, and getAvgCost must be non-null on both
            // sides for the comparison to run.
            if (beforeVO.getAvgCost().compareTo(afterVO.getAvgCost()) != 0) {
                // The owner is looked up again for each changed entry; if none is available the
                // entry is skipped and no text is built for it.
                OwnerVO ownerVO = getCurrentOwner();
                if (ownerVO == null) {
                    continue;
                }
                // The separator goes before every entry except the first, so the tip never starts
                // or ends with a comma.
                if (!TextUtils.isEmpty(tip)) {
                    tip += ",";
                }
                String singleUnitName = context.getString(R.string.inventory_average_cost);
                // 规格单位：从unit集合对应的i位置上取名称
                if (ownerVO.getOwnerItemVO().isUnitFlag() && i < unitVOList.size() && !TextUtils.isEmpty(unitVOList.get(i).getName())) {
                    if (!ParseUtils.isEmptyList(unitVOList)
                            && unitVOList.size() == beforeUnit.size()
                            && unitVOList.get(i) != null) {
                        singleUnitName += TextUtils.isEmpty(unitVOList.get(i).getName()) ? "" : "(" + unitVOList.get(i).getName() + ")";
                    }
                } else if (ownerVO.getOwnerBizVO().isParallUnitFlag() && !ParseUtils.isEmptyList(inventoryUnitList)) {//多单位
                    if (inventoryUnitList.size() == beforeUnit.size() && inventoryUnitList.get(i).getUnitId() != 0L
                            && !TextUtils.isEmpty(inventoryUnitList.get(i).getUnitName())) {
                        singleUnitName += TextUtils.isEmpty(inventoryUnitList.get(i).getUnitName()) ? "" : "(" + inventoryUnitList.get(i).getUnitName() + ")";
                    }
                }
                // Each entry reads as label, change text and new value, for example an average
                // cost of 12.50 in unit "box" gives the label with "(box)", then the change text,
                // then "12.5".
                tip = tip + singleUnitName + context.getString(R.string.value_change) + decimalFormat.format(BigDecimalUtils.toDouble(afterVO.getAvgCost()));
            }
        }
        return tip;

    }


    /**
     * 批次信息变化
     *
     * @param beforeBatchItemList 改变之前的大集合
     * @param afterBatchItemList  改变之后的大集合
     * @param unitVOList          产品的规格单位集合
     * @param inventoryUnitList   多单位集合
     * @return 成本价变化的描述性文字
     */
    private String describeBatchAvgCostChange(List<InventoryBatchExtVO> beforeBatchItemList, List<InventoryBatchExtVO> afterBatchItemList,
                                              List<ProdDimensionUnitVO> unitVOList, List<InventoryUnitVO> inventoryUnitList) {
        // Same comparison as describeAvgCostChange, but over the batch-level cost entries used
        // when shelf life is open.
        if (beforeBatchItemList == null || afterBatchItemList == null) {
            return "";
        }

        // filterBatchByUnit keeps matching batch entries in unit order, so position i pairs with
        // unitVOList.get(i) in the naming step.
        List<InventoryBatchExtVO> beforeUnit = filterBatchByUnit(beforeBatchItemList, unitVOList);
        List<InventoryBatchExtVO> afterUnit = filterBatchByUnit(afterBatchItemList, unitVOList);

        String tip = "";
        for (int i = 0; i < beforeUnit.size(); i++) {
            InventoryBatchExtVO beforeVO = beforeUnit.get(i);
            InventoryBatchExtVO afterVO = afterUnit.get(i);
            if (beforeVO == null || afterVO == null) {
                continue;
            }
            // Only entries whose average cost changed in value are described, and both sides must
            // carry a cost.
            if (beforeVO.getAvgCost().compareTo(afterVO.getAvgCost()) != 0) {
                OwnerVO ownerVO = getCurrentOwner();
                if (ownerVO == null) {
                    continue;
                }

                if (!TextUtils.isEmpty(tip)) {
                    tip += ",";
                }
                String singleUnitName = context.getString(R.string.inventory_average_cost);
                // 规格单位：从unit集合对应的i位置上取名称
                if (ownerVO.getOwnerItemVO().isUnitFlag() && i < unitVOList.size() && !TextUtils.isEmpty(unitVOList.get(i).getName())) {
                    if (!ParseUtils.isEmptyList(unitVOList)
                            && unitVOList.size() == beforeUnit.size()
                            && unitVOList.get(i) != null) {
                        singleUnitName += TextUtils.isEmpty(unitVOList.get(i).getName()) ? "" : "(" + unitVOList.get(i).getName() + ")";
                    }
                } else if (ownerVO.getOwnerBizVO().isParallUnitFlag() && !ParseUtils.isEmptyList(inventoryUnitList)) {//多单位
                    if (inventoryUnitList.size() == beforeUnit.size() && inventoryUnitList.get(i).getUnitId() != 0L
                            && !TextUtils.isEmpty(inventoryUnitList.get(i).getUnitName())) {
                        singleUnitName += TextUtils.isEmpty(inventoryUnitList.get(i).getUnitName()) ? "" : "(" + inventoryUnitList.get(i).getUnitName() + ")";
                    }
                }
                // The new cost is passed to decimalFormat directly instead of through a double
                // conversion, with the same trailing-zero trimming.
                tip = tip
                        + singleUnitName
                        + context.getString(R.string.value_change)
                        + decimalFormat.format(afterVO.getAvgCost());
            }
        }
        return tip;

    }

    /**
     * 对批次库存集合进行规格单位的过滤
     *
     * @param itemList 大集合
     * @param unitVOS  产品返回的规格单位
     * @return 返回过滤后的小集合
     */
    private List<InventoryBatchExtVO> filterBatchByUnit(List<InventoryBatchExtVO> itemList, List<ProdDimensionUnitVO> unitVOS) {
        // getCurrentOwner is dereferenced without a check, so an owner must be available whenever
        // this runs.
        if (getCurrentOwner().getOwnerItemVO().isUnitFlag()) {
            // A new list is built, so the caller's list is never changed; with the flag off the
            // input is returned as it is.
            List<InventoryBatchExtVO> temp = new ArrayList<>();
            // If either list is empty the result is an empty list, not the input, which leaves the
            // caller's loop with nothing to describe.
            if (!SerializeUtils.isEmpty(unitVOS) && !SerializeUtils.isEmpty(itemList)) {
                for (ProdDimensionUnitVO dimensionUnitVO : unitVOS) {
                    for (InventoryBatchExtVO itemVO : itemList) {
                        if (ParseUtils.unboxLong(itemVO.getUnitId()) == ParseUtils.unboxLong(dimensionUnitVO.getUnitId())) {
                            temp.add(itemVO);
                        }
                    }
                }
            }
            // Items whose unit id matches no dimension unit are dropped, and an item matching
            // several units appears once per match.
            itemList = temp;
        }
        return itemList;
    }

    /**
     * 库存量发生变化时调用，描述具体的数量变化，用于生成说明。
     *
     * @param before 前
     * @param after  后
     * @return 以逗号结尾的库存量变化描述
     */
    private String describeQtyChange(InventoryListVO before, InventoryListVO after, boolean useOldNetwork) {
        StringBuffer change = new StringBuffer();
        // The flag callers pass as useUnitInv selects per-unit comparison; every piece here ends
        // with a comma because callers append more text right after it.
        if (useOldNetwork) {
            List<InventoryUnitVO> unitList = before.getInventoryUnitList();
            List<InventoryUnitVO> unitListAfter = after.getInventoryUnitList();
            if (ParseUtils.isEmptyList(unitList) || ParseUtils.isEmptyList(unitListAfter)) {
                return change.toString();
            }

            // Units are paired by position and counted over the before list; for example before [5
            // box, 3 pcs] and after [5 box, 7 pcs] give the stock label followed by "7pcs,".
            for (int i = 0; i < unitList.size(); i++) {
                InventoryUnitVO unitVO = unitList.get(i);
                InventoryUnitVO unitVOAfter = unitListAfter.get(i);
                if (unitVO == null || unitVOAfter == null) {
                    continue;
                }
                double unit = unitVO.getQty();
                // The stock label is written once, before the first changed unit, and each changed
                // unit then adds its new quantity, its name and a comma.
                if ((unitVOAfter.getQty() - unit) != 0) {
                    if (TextUtils.isEmpty(change.toString())) {
                        change.append(context.getString(R.string.tip_stock_num));
                    }
                    change.append(decimalFormat.format(unitVOAfter.getQty()));
                    change.append(TextUtils.isEmpty(unitVOAfter.getUnitName()) ? "" : unitVOAfter.getUnitName());
                    change.append(",");
                }
            }
            return change.toString();
        }

        // Single-unit mode compares only the total quantity; if it is equal the result is empty.
        double beforeQty = before.getQty();
        double afterQty = after.getQty();

        if (beforeQty != afterQty) {

            String unitName = "";
            List<ProdDimensionUnitVO> dimensionUnitVOS = after.getProdDimensionUnitVOs();
            // The first dimension unit's name is used as the suffix only with the unit flag on and
            // a non-empty name; otherwise the number stands alone.
            if (getCurrentOwner().getOwnerItemVO().isUnitFlag() && !ParseUtils.isEmptyList(dimensionUnitVOS)
                    && !TextUtils.isEmpty(dimensionUnitVOS.get(0).getName())) {
                unitName = dimensionUnitVOS.get(0).getName();
            }
            change.append(context.getString(R.string.tip_stock_num));
            change.append(decimalFormat.format(afterQty));
            change.append(unitName);
            change.append(",");
        }
        return change.toString();
    }

    //描述批次的变化
    private String describeInvStatusChange(InventoryListVO before, InventoryListVO after, boolean useUnitInv) {
        // invStatus is treated as a signed batch count: positive for added batches, negative for
        // loss batches, zero for none.
        if (before == null || after == null) {
            return "";
        }

        String result = "";
        int beforeStatus = before.getInvStatus();
        int afterStatus = after.getInvStatus();
        // The int difference is widened to double so it can be formatted and passed to Math.abs
        // below.
        double invStatusDiff = afterStatus - beforeStatus;

        if (!useUnitInv) { //单规格单位

            double beforeQty = before.getQty();
            double afterQty = after.getQty();

            // A quantity whose sign differs from the batch count, for example a quantity of -3
            // with a status of 2 (product -6), returns only the mismatch warning.
            if (afterQty * afterStatus < 0) { //总库存量与总批次的方向不一致
                return context.getString(R.string.tip_stock_disparity_and_modify);
            }

            // With the batch count unchanged, only a quantity change is described; if neither
            // changed, the result stays empty.
            if (invStatusDiff == 0 && (afterQty - beforeQty) != 0) {  // 批次未改，单位库存量改

                // A quantity that drops to zero with the batch count unchanged gets the
                // loss-and-delete text instead of a new number.
                if (afterQty == 0) {  // 单位库存量减为0，批次未发生变化
                    result = context.getString(R.string.qty_loss_hint2) + context.getString(R.string.qty_loss_delete1);
                } else {
                    result = context.getString(R.string.tip_stock_num_in_order_to) + describeStockNumChange(before, after, useUnitInv);
                }

            } else if (invStatusDiff != 0) {  //标识批次改，批次库存量改
                // Any change that ends at zero batches or zero quantity is worded by
                // describeQtyLoss instead of the counting texts below.
                if (afterStatus == 0 || afterQty == 0) {

                    result = describeQtyLoss(afterQty, beforeQty, afterStatus, beforeStatus);

                } else if (invStatusDiff < 0) { //批次减少
                    // The record count depends on the starting sign: from 2 to -1 the difference
                    // is -3 and, since 2 is not negative, it reads 3 batches and 2 records; from
                    // -1 to -3 it reads 2 and 2.
                    result = context.getString(R.string.tip_stock_loss_batch_become_to) + afterStatus + ","
                            + describeQtyChange(before, after, useUnitInv)
                            + context.getString(R.string.tip_stock_means_inventory_losses)
                            + decimalFormat.format(Math.abs(invStatusDiff)) + context.getString(R.string.text_piece_unit) + ","
                            + context.getString(R.string.tip_stock_inventory_will_add)
                            + (beforeStatus < 0 ? decimalFormat.format(Math.abs(invStatusDiff))
                            : decimalFormat.format(Math.abs(invStatusDiff) - 1))
                            + context.getString(R.string.tip_stock_minus_record);

                } else if (invStatusDiff > 0) { //批次增加
                    // This mirrors the decrease case: from -2 to 1 the difference is 3 and the
                    // start is not positive, so it reads 3 batches and 2 records; from 1 to 3 it
                    // reads 2 and 2.
                    result = context.getString(R.string.tip_stock_add_batch_become_to) + afterStatus + ","
                            + describeQtyChange(before, after, useUnitInv)
                            + context.getString(R.string.tip_stock_means_inventory_add)
                            + decimalFormat.format(Math.abs(invStatusDiff)) + context.getString(R.string.text_piece_unit) + ","
                            + context.getString(R.string.tip_stock_inventory_will_add)
                            + (beforeStatus > 0 ? decimalFormat.format(Math.abs(invStatusDiff))
                            :decimalFormat.format(Math.abs(invStatusDiff) - 1)) + context.getString(R.string.tip_stock_plus_record);

                }

            }

        } else {  //多规格单位

            // Multi-unit mode needs both unit lists, with equal sizes, because every helper below
            // pairs units by index.
            List<InventoryUnitVO> unitList = before.getInventoryUnitList();
            List<InventoryUnitVO> unitListAfter = after.getInventoryUnitList();
            if (ParseUtils.isEmptyList(unitList)
                    || ParseUtils.isEmptyList(unitListAfter)) {
                return result;
            }
            // Differing sizes return an empty result rather than describing a partial pairing.
            if (unitList.size() != unitListAfter.size()) {
                return result;
            }

            // The helper is chosen by the final batch count: unchanged, zero, negative or
            // positive. The sign of afterStatus decides, not the direction of the change, so going
            // from -3 to -1 still uses the loss wording.
            if (invStatusDiff == 0) {  //多单位统一处理
                result = describeUnitQtyChangeSameStatus(unitList, unitListAfter, beforeStatus);

            } else if (afterStatus == 0) {
                // afterStatus is zero here, so the cleared-batches wording is used whatever the
                // batch count was before.
                result = describeUnitQtyCleared(unitList, unitListAfter, beforeStatus);

            } else if (afterStatus < 0) { //标识批次改，批次库存量改
                //批次减少
                result = describeUnitQtyLoss(unitList, unitListAfter, afterStatus, beforeStatus);
            } else {
                //批次增加
                result = describeUnitQtyGain(unitList, unitListAfter, afterStatus, beforeStatus);
            }
        }
        return result;
    }

    // 批次数量及单位库存量的变化描述
    private String describePieceQtyChange(InventoryListVO before, InventoryListVO after, boolean useUnitInv) {
        // Used when the owner has batches but the text state has them closed, so the plain piece
        // count stands in for the signed status.
        if (before == null || after == null) {
            return "";
        }

        //批次
        double beforePieceQty = before.getPieceQty();
        double afterPieceQty = after.getPieceQty();
        // The piece text appears only when the count changed, for example going from 4 to 5 gives
        // the batch-count label followed by "5".
        String piecesChange = (afterPieceQty - beforePieceQty == 0 ? "" : context.getString(R.string.batch_num_change) + decimalFormat.format(afterPieceQty));

        //单位库存量
        String stockNumChange = describeStockNumChange(before, after, useUnitInv);
        // The stock-number label is added only when describeStockNumChange found a changed
        // quantity.
        stockNumChange = TextUtils.isEmpty(stockNumChange) ? "" : context.getString(R.string.stock_num_change) + stockNumChange;

        // The comma appears only when both parts are present, for example the piece text, a comma
        // and then "12" after the stock label.
        return piecesChange
                + ((TextUtils.isEmpty(piecesChange) || TextUtils.isEmpty(stockNumChange)) ? "" : ",")
                + stockNumChange;
    }

    /**
     * 对成本集合进行规格单位的过滤
     *
     * @param itemList 大集合
     * @param unitVOS  产品返回的规格单位
     * @return 返回过滤后的小集合
     */
    private List<InventoryExtVO> filterByUnit(List<InventoryExtVO> itemList, List<ProdDimensionUnitVO> unitVOS) {
        // This works like filterBatchByUnit for plain cost entries, keeping unit order so that
        // index i matches unitVOList.get(i).
        if (getCurrentOwner().getOwnerItemVO().isUnitFlag()) {
            List<InventoryExtVO> temp = new ArrayList<>();
            if (!SerializeUtils.isEmpty(unitVOS) && !SerializeUtils.isEmpty(itemList)) {
                for (ProdDimensionUnitVO dimensionUnitVO : unitVOS) {
                    for (InventoryExtVO itemVO : itemList) {
                        if (ParseUtils.unboxLong(itemVO.getUnitId()) == ParseUtils.unboxLong(dimensionUnitVO.getUnitId())) {
                            temp.add(itemVO);
                        }
                    }
                }
            }
            itemList = temp;
        }
        return itemList;
    }

    /**
     * Handles multi-unit stock whose batch count did not change, in three passes: a sign check, a
     * search for a zero quantity, and then a list of the changed quantities.
     */
    private String describeUnitQtyChangeSameStatus(List<InventoryUnitVO> unitList, List<InventoryUnitVO> unitListAfter, int beforeStatus) {
        StringBuffer result = new StringBuffer();
        StringBuffer qtyChangeUnit = new StringBuffer();
        boolean loss = false;
        // Each unit is checked before any text is built; one quantity whose sign is against the
        // batch count returns only the mismatch warning.
        for (int i = 0; i < unitList.size(); i++) {
            InventoryUnitVO unitVO = unitList.get(i);
            InventoryUnitVO unitVOAfter = unitListAfter.get(i);
            if (unitVO == null || unitVOAfter == null) {
                continue;
            }
            if (beforeStatus * unitVOAfter.getQty() < 0) { //总库存量与总批次的方向不一致
                return result.append(context.getString(R.string.tip_stock_disparity_and_modify)).toString();
            }
        }
        // The first unit whose new quantity is zero, changed or not, switches to the loss wording
        // and stops the search.
        for (int i = 0; i < unitList.size(); i++) {
            InventoryUnitVO unitVO = unitList.get(i);
            InventoryUnitVO unitVOAfter = unitListAfter.get(i);
            if (unitVO == null || unitVOAfter == null) {
                continue;
            }
            double beforeQty = unitVO.getQty();
            double afterQty = unitVOAfter.getQty();
            // The zero entry uses the parenthesised unit name and a full-width comma, unlike the
            // space-separated entries in the changed-quantity pass.
            if ((afterQty) == 0) {
                result = new StringBuffer();
                result.append(context.getString(R.string.qty_loss_hint));
                loss = true;
                qtyChangeUnit.append(decimalFormat.format(unitVOAfter.getQty()));
                qtyChangeUnit.append(TextUtils.isEmpty(unitVOAfter.getUnitName()) ? "" : "(" + unitVOAfter.getUnitName() + ")");
                qtyChangeUnit.append("，");
                break;
            }
        }
        // The changed-quantity pass runs only when no unit reached zero; entries are joined with
        // ASCII commas.
        if (!loss) {
            for (int i = 0; i < unitList.size(); i++) {
                InventoryUnitVO unitVO = unitList.get(i);
                InventoryUnitVO unitVOAfter = unitListAfter.get(i);
                if (unitVO == null || unitVOAfter == null) {
                    continue;
                }
                double beforeQty = unitVO.getQty();
                double afterQty = unitVOAfter.getQty();
                if ((afterQty - beforeQty) != 0) {
                    if (TextUtils.isEmpty(result)) {
                        result.append(context.getString(R.string.tip_stock_num_in_order_to));
                    }
                    if (!TextUtils.isEmpty(qtyChangeUnit)) {
                        qtyChangeUnit.append(",");
                    }
                    qtyChangeUnit.append(decimalFormat.format(unitVOAfter.getQty()));
                    qtyChangeUnit.append(TextUtils.isEmpty(unitVOAfter.getUnitName()) ? "" : " "+unitVOAfter.getUnitName());
                }
            }
        }
        // The assembly is picked by which prefix the result text contains; if no unit changed,
        // neither prefix is present and the result is empty.
        if (result.toString().contains(context.getString(R.string.tip_stock_num_in_order_to))) {
            result.append(qtyChangeUnit);
        } else if (result.toString().contains(context.getString(R.string.qty_loss_hint))) {
            result.append(qtyChangeUnit);
            result.append(context.getString(R.string.qty_loss_delete));
        }
        return result.toString();
    }

    /**
     * Used when the batch count drops to zero in multi-unit mode; the text always includes the
     * cleared-batch hint and the delete text.
     */
    private String describeUnitQtyCleared(List<InventoryUnitVO> unitList, List<InventoryUnitVO> unitListAfter, int beforeStatus) {
        StringBuffer result = new StringBuffer();
        boolean hasUnit = false;
        for (int i = 0; i < unitList.size(); i++) {
            InventoryUnitVO unitVO = unitList.get(i);
            InventoryUnitVO unitVOAfter = unitListAfter.get(i);
            if (unitVO == null || unitVOAfter == null) {
                continue;
            }

            double beforeQty = unitVO.getQty();
            double afterQty = unitVOAfter.getQty();
            double changeQty = afterQty - beforeQty;
            // The sign check uses the batch count from before, since the count after is zero.
            if (beforeStatus * afterQty < 0) { //总库存量与总批次的方向不一致
                return result.append(context.getString(R.string.tip_stock_disparity_and_modify)).toString();
            }

            // The loop stops at the first unit reduced to zero, so units after it are not checked
            // for a sign mismatch.
            if (changeQty != 0 && afterQty == 0) {  // 单位库存量减为0

                hasUnit = true;
                break;
            }
        }

        // The quantity wording goes between the hint and the delete text only when some unit
        // actually dropped to zero.
        result.append(context.getString(R.string.qty_loss_hint1));
        if (hasUnit) {
            result.append(context.getString(R.string.qty_num));
        }
        result.append(context.getString(R.string.qty_loss_delete1));
        return result.toString();
    }

    /**
     * Used when the batch count ends negative in multi-unit mode; it gives either the
     * zero-quantity delete text or a full loss summary.
     */
    private String describeUnitQtyLoss(List<InventoryUnitVO> unitList, List<InventoryUnitVO> unitListAfter, int afterStatus, int beforeStatus) {
        StringBuffer result = new StringBuffer();
        StringBuffer qtyChangeUnit = new StringBuffer();
        for (int i = 0; i < unitList.size(); i++) {
            InventoryUnitVO unitVO = unitList.get(i);
            InventoryUnitVO unitVOAfter = unitListAfter.get(i);
            if (unitVO == null || unitVOAfter == null) {
                continue;
            }
            // Signs are checked against the final batch count, and any mismatch returns the
            // warning alone.
            if (afterStatus * unitVOAfter.getQty() < 0) { //总库存量与总批次的方向不一致
                return result.append(context.getString(R.string.tip_stock_disparity_and_modify)).toString();
            }
        }
        for (int i = 0; i < unitList.size(); i++) {
            InventoryUnitVO unitVO = unitList.get(i);
            InventoryUnitVO unitVOAfter = unitListAfter.get(i);
            if (unitVO == null || unitVOAfter == null) {
                continue;
            }
            double beforeQty = unitVO.getQty();
            double afterQty = unitVOAfter.getQty();
            double changeQty = afterQty - beforeQty;

            // A unit at zero discards any text collected so far and returns only that unit with
            // the delete wording.
            if (afterQty == 0) {
                result = new StringBuffer();
                return result.append(context.getString(R.string.qty_loss_hint4))
                        .append(decimalFormat.format(unitVOAfter.getQty()))
                        .append(TextUtils.isEmpty(unitVOAfter.getUnitName()) ? "" : "(" + unitVOAfter.getUnitName() + ")")
                        .append("，")
                        .append(context.getString(R.string.qty_loss_delete)).toString();
            }
            // Changed units are collected as quantity plus "(unit)", each followed by "、", under
            // one stock label.
            if (changeQty != 0) {
                if (TextUtils.isEmpty(qtyChangeUnit)) {
                    qtyChangeUnit.append(context.getString(R.string.tip_stock_num));
                }
                qtyChangeUnit.append(decimalFormat.format(unitVOAfter.getQty()));
                qtyChangeUnit.append(TextUtils.isEmpty(unitVOAfter.getUnitName()) ? "" : "(" + unitVOAfter.getUnitName() + ")");
                qtyChangeUnit.append("、");
            }
        }
        // The final "、" is replaced by a full-width comma so the unit list joins the summary that
        // follows.
        if (!TextUtils.isEmpty(qtyChangeUnit)) {
            qtyChangeUnit.setCharAt(qtyChangeUnit.length() - 1, '，');
        }
        // For example, going from -1 to -3 with one unit going from 2 to 6 box gives the hint,
        // "-3", a comma, the stock label with "6(box)", a comma, the loss text, "2", and finally
        // "3" records.
        result.append(context.getString(R.string.qty_loss_hint1))
                .append(afterStatus)
                .append("，")
                .append(qtyChangeUnit)
                .append(context.getString(R.string.tip_stock_means_inventory_losses))
                .append(Math.abs(afterStatus - beforeStatus))
                .append(context.getString(R.string.batch_dot))
                .append(context.getString(R.string.tip_stock_inventory_will_add))
                .append(Math.abs(afterStatus))
                .append(context.getString(R.string.tip_stock_minus_record));
        return result.toString();
    }

    /**
     * Used when the batch count ends positive in multi-unit mode; its structure mirrors
     * describeUnitQtyLoss.
     */
    private String describeUnitQtyGain(List<InventoryUnitVO> unitList, List<InventoryUnitVO> unitListAfter, int afterStatus, int beforeStatus) {
        StringBuffer result = new StringBuffer();
        StringBuffer qtyChangeUnit = new StringBuffer();
        // The prefix is written before the checks, but both early returns build fresh text, so it
        // appears only in the full summary.
        result.append(context.getString(R.string.qty_add_hint))
                .append(afterStatus)
                .append("，");
        for (int i = 0; i < unitList.size(); i++) {
            InventoryUnitVO unitVO = unitList.get(i);
            InventoryUnitVO unitVOAfter = unitListAfter.get(i);
            if (unitVO == null || unitVOAfter == null) {
                continue;
            }
            if (afterStatus * unitVOAfter.getQty() < 0) { //总库存量与总批次的方向不一致
                // A sign mismatch returns only the warning, not the prefix already written.
                return new StringBuffer().append(context.getString(R.string.tip_stock_disparity_and_modify)).toString();
            }
        }
        for (int i = 0; i < unitList.size(); i++) {
            InventoryUnitVO unitVO = unitList.get(i);
            InventoryUnitVO unitVOAfter = unitListAfter.get(i);
            if (unitVO == null || unitVOAfter == null) {
                continue;
            }
            double beforeQty = unitVO.getQty();
            double afterQty = unitVOAfter.getQty();
            double changeQty = afterQty - beforeQty;

            // A unit reaching zero ends the method with the same delete wording used for losses.
            if (afterQty == 0) {
                return new StringBuffer().append(context.getString(R.string.qty_loss_hint4))
                        .append(decimalFormat.format(unitVOAfter.getQty()))
                        .append(TextUtils.isEmpty(unitVOAfter.getUnitName()) ? "" : "(" + unitVOAfter.getUnitName() + ")")
                        .append("，")
                        .append(context.getString(R.string.qty_loss_delete)).toString();
            }
            if (changeQty != 0) {
                if (TextUtils.isEmpty(qtyChangeUnit)) {
                    qtyChangeUnit.append(context.getString(R.string.tip_stock_num));
                }
                qtyChangeUnit.append(decimalFormat.format(unitVOAfter.getQty()));
                qtyChangeUnit.append(TextUtils.isEmpty(unitVOAfter.getUnitName()) ? "" : "(" + unitVOAfter.getUnitName() + ")");
                qtyChangeUnit.append("、");
            }
        }
        if (!TextUtils.isEmpty(qtyChangeUnit)) {
            qtyChangeUnit.setCharAt(qtyChangeUnit.length() - 1, '，');
        }

        // The difference is written without Math.abs and used for both counts, for example going
        // from 1 to 4 gives "3" batches and "3" records.
        result.append(qtyChangeUnit)
                .append(context.getString(R.string.qty_add))
                .append(afterStatus - beforeStatus)
                .append(context.getString(R.string.batch_dot))
                .append(context.getString(R.string.tip_stock_inventory_will_add))
                .append(afterStatus - beforeStatus)
                .append(context.getString(R.string.tip_stock_plus_record));
        return result.toString();
    }

    // 批次或库存量变为0的情况
    private String describeQtyLoss(double afterQty, double beforeQty, double afterStatus, double beforeStatus) {
        // Words the single-unit case where the batch count or the quantity ended at zero; ints are
        // widened to double by the call.
        StringBuffer result = new StringBuffer();
        boolean changeStatus = beforeStatus - afterStatus != 0;
        double changeQty = afterQty - beforeQty;

        // The caller reaches here only with a changed batch count, so this is true exactly when
        // the new count is zero.
        boolean qty0 = changeStatus && afterStatus == 0;
        // The quantity wording needs both a change and a zero result; an unchanged zero quantity
        // adds nothing.
        boolean qty = changeQty != 0 && afterQty == 0;
        if (qty0) {
            result.append(context.getString(R.string.qty_loss_hint3));
        }
        if (qty) {
            if (qty0) {
                result.append(context.getString(R.string.and));
                result.append(context.getString(R.string.stock_qty));
            } else {
                result.append(context.getString(R.string.qty_loss_hint2));
            }
        }

        // The delete text always closes the message, for example going from 2 to 0 batches and 5
        // to 0 stock gives the cleared hint, the "and" text, the stock text and then the delete
        // text.
        result.append(context.getString(R.string.qty_loss_delete1));

        return result.toString();
    }

    /**
     * Returns the owner from PrintDataManager, or the copy stored in the user cache, or null when
     * neither has one.
     */
    private OwnerVO getCurrentOwner() {
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        // The cache is read only when a context exists; with both sources empty, callers that
        // dereference the result directly will throw.
        if (ownerVO == null && context != null) {
            ownerVO = UserDataCache.getInstance().getObject(MZDataCacheType.sp_ownerInfo, OwnerVO.class);
        }
        return ownerVO;
    }

    /**
     * 生成库存异动描述：库存量/批次的变化，以及成本价的变化
     *
     * @param before：改变之前
     * @param after：改变之后
     * @param textState：批次及保质期的开启状态
     * @param useUnitInv：是否支持多单位，true代表支持多单位，false代表不支持多单位
     * @return 异动描述
     */
    public String describeInventoryChange(InventoryListVO before, InventoryListVO after, InventoryTextState textState, boolean useUnitInv) {
        String qtyChangeSummary;
        // With batches open, the signed int invStatus is the count; otherwise the double pieceQty
        // is used and may hold a fraction.
        double pieceQty = textState.isOpenYards() ? after.getInvStatus() : after.getPieceQty();
        // The batch count must be whole. Through the "0.######" pattern, 2.0 prints as "2" and 2.5
        // as "2.5", so a decimal separator in the text means a fraction, and only the apology text
        // is returned. When batches are open, the value comes from getInvStatus(), an int, so only
        // the getPieceQty() path can hit this.
        if (decimalFormat.format(pieceQty).indexOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator()) >= 0) {
            return ResourceUtils.getAppString(R.string.sorry_tip_stock_batch_num);
        }
        //库存单位库存量以及批次的变化描述
        if (owner.getOwnerBizVO().isYardsFlag()) {
            // 如果启用批次
            if (textState.isOpenYards()) {
                // Owner uses batches and the text state has them open, so the signed batch-count
                // wording applies.
                qtyChangeSummary = describeInvStatusChange(before, after, useUnitInv);
            } else {
                // Owner uses batches but they are closed in this text state, so plain piece and
                // stock counts are described.
                qtyChangeSummary = describePieceQtyChange(before, after, useUnitInv);
            }
        } else {
            // Without batches only the stock quantity is described, and setEnabled(false) can make
            // this part empty.
            qtyChangeSummary = describeQtyChangeSummary(before, after, useUnitInv);
        }

        String avgCostSummary;
        // Shelf-life state picks batch-level cost entries over plain ones; both calls take unit
        // lists from the before snapshot.
        if (textState.isShelfLifeOpen()) {
            avgCostSummary = describeBatchAvgCostChange(before.getInventoryBatchExtVOS(), after.getInventoryBatchExtVOS(), before.getProdDimensionUnitVOs(), before.getInventoryUnitList());
        } else {
            avgCostSummary = describeAvgCostChange(before.getInventoryExtVOS(), after.getInventoryExtVOS(), before.getProdDimensionUnitVOs(), before.getInventoryUnitList());
        }

        String space = "";
        // ", " is added only when both parts have text, so either part alone is returned without a
        // separator.
        if (!TextUtils.isEmpty(avgCostSummary)) {
            space = TextUtils.isEmpty(qtyChangeSummary) ? "" : ", ";
            return qtyChangeSummary + space + avgCostSummary;
        } else {
            return qtyChangeSummary;
        }
    }

    /**
     * 未启用批次时的库存量变化描述，未启用时返回""
     */
    private String describeQtyChangeSummary(InventoryListVO before, InventoryListVO after, boolean useUnitInv) {
        // Missing snapshots or a disabled formatter give an empty result, leaving only the cost
        // text in the final description.
        if (before == null || after == null) {
            return "";
        }
        // Checked after the null guard, so a disabled formatter returns "" for any input.
        if (!enabled) {
            return "";
        }
        StringBuffer result = new StringBuffer();
        // Per-unit comparison walks the after list and pairs it by index with the before list, so
        // the before list must be at least as long.
        if (useUnitInv) {
            List<InventoryUnitVO> inventoryUnitList = after.getInventoryUnitList();
            List<InventoryUnitVO> unitList = before.getInventoryUnitList();
            if (ParseUtils.isEmptyList(inventoryUnitList) || ParseUtils.isEmptyList(unitList)) {
                return "";
            }
            // Changed units join with "、" and their names follow with no space, for example units
            // going from 2 box and 3 pcs to 2 box and 8 pcs give "8pcs".
            for (int i = 0; i < inventoryUnitList.size(); i++) {
                InventoryUnitVO unitVO = inventoryUnitList.get(i);
                InventoryUnitVO beforeUnitVO = unitList.get(i);
                if (unitVO == null || beforeUnitVO == null) {
                    continue;
                }
                double unit = beforeUnitVO.getQty();
                if ((unitVO.getQty() - unit) != 0) {
                    if (!TextUtils.isEmpty(result.toString())) {
                        result.append("、");
                    }
                    result.append(decimalFormat.format(unitVO.getQty()));
                    result.append(TextUtils.isEmpty(unitVO.getUnitName()) ? "" : unitVO.getUnitName());
                }
            }

        } else {
            double beforeQty = before.getQty();
            double afterQty = after.getQty();

            // Single-unit mode reports only the new total, with the first dimension unit's name as
            // suffix when the unit flag is on.
            if (beforeQty != afterQty) {

                String unitName = "";
                List<ProdDimensionUnitVO> dimensionUnitVOS = after.getProdDimensionUnitVOs();
                if (getCurrentOwner().getOwnerItemVO().isUnitFlag() && !ParseUtils.isEmptyList(dimensionUnitVOS)
                        && !TextUtils.isEmpty(dimensionUnitVOS.get(0).getName())) {
                    unitName = dimensionUnitVOS.get(0).getName();
                }
                result.append(decimalFormat.format(afterQty));
                result.append(unitName);
            }
        }
        // The prefix is added only when something changed, so an unchanged snapshot gives ""
        // rather than a bare label.
        if (!TextUtils.isEmpty(result.toString())) {
            return context.getString(R.string.tip_stock_num_in_order_to) + result.toString();
        }
        return "";
    }

    /**
     * 库存量，并进行末尾0的处理
     */
    private String describeStockNumChange(InventoryListVO before, InventoryListVO after, boolean useOldNetwork) {
        // Gives the new quantities without a label, for callers that add their own; the flag
        // callers pass as useUnitInv picks per-unit or total comparison, and decimalFormat trims
        // trailing zeros so 8.500 prints as "8.5".
        StringBuffer result = new StringBuffer();
        if (useOldNetwork) {
            List<InventoryUnitVO> inventoryUnitList = after.getInventoryUnitList();
            List<InventoryUnitVO> unitList = before.getInventoryUnitList();
            if (ParseUtils.isEmptyList(inventoryUnitList) || ParseUtils.isEmptyList(unitList)) {
                return "";
            }
            // Unlike describeQtyChangeSummary, this walks the before list, so the after list must
            // be at least as long.
            for (int i = 0; i < unitList.size(); i++) {
                InventoryUnitVO unitVO = inventoryUnitList.get(i);
                InventoryUnitVO beforeUnitVO = unitList.get(i);
                if (unitVO == null || beforeUnitVO == null) {
                    continue;
                }
                double unit = beforeUnitVO.getQty();
                if ((unitVO.getQty() - unit) != 0) {
                    if (!TextUtils.isEmpty(result.toString())) {
                        result.append("、");
                    }
                    result.append(decimalFormat.format(unitVO.getQty()));
                    result.append(TextUtils.isEmpty(unitVO.getUnitName()) ? "" : unitVO.getUnitName());
                }
            }

        } else {
            double beforeQty = before.getQty();
            double afterQty = after.getQty();

            // An unchanged total gives an empty string, which callers use to leave out their stock
            // label and separator.
            if ((afterQty - beforeQty) != 0) {

                String unitName = "";
                List<ProdDimensionUnitVO> dimensionUnitVOS = after.getProdDimensionUnitVOs();
                if (getCurrentOwner().getOwnerItemVO().isUnitFlag() && !ParseUtils.isEmptyList(dimensionUnitVOS)
                        && !TextUtils.isEmpty(dimensionUnitVOS.get(0).getName())) {
                    unitName = dimensionUnitVOS.get(0).getName();
                }
                result.append(decimalFormat.format(afterQty));
                result.append(unitName);
            }
        }
        return result.toString();
    }
}
