/*
 * Turns inventory value objects into display text for stock lists and reports: average costs, sale
 * prices, per-unit quantities, log quantities and summary totals. Most values come in two forms.
 * The format methods build a plain String, and the entity methods build a ThousandsEntity whose
 * segments keep each number apart from its currency symbol and unit label. A qtyType key taken
 * from the static constants picks which quantity of each unit is read. The warning checks combine
 * that quantity with the owner's warning flags from OwnerVO. All methods are static, and the only
 * state they share is the two DecimalFormat instances.
 */
package com.dorbelia.mobile.utility.inventory;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.biz.product.bean.InventoryExtVO;
import com.dorbelia.biz.product.bean.InventoryUnitVO;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.prod.InventoryLogDetailVO;
import com.dorbelia.mobile.bean.prod.InventorySumVO;
import com.dorbelia.mobile.bean.prod.SpecialHorizonalItemVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.bean.InventoryBatchExtVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ResourceUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InventoryTextFormatter {
    /**
     * Prints at most six decimals, drops trailing zeros and uses no grouping, so 12.50 shows as
     * 12.5 and 3.0 as 3. Longer fractions are rounded half-even, the DecimalFormat default. It is
     * used for quantities and also for average costs and sale prices.
     */
    private static DecimalFormat qtyFormat = new DecimalFormat("0.######");    //库存单位格式
    /**
     * Always prints two decimals, so 7 shows as 7.00 and 3.456 as 3.46. Only the amount branch of
     * sumEntity uses it.
     */
    private static DecimalFormat amountFormat = new DecimalFormat("0.00");     //库存金额格式

    // 数量类型
    public static String transportQtyType = "TYPE_TRANSPORT_QTY";       // 在途
    /**
     * Keys passed as qtyType are compared with equals, so callers must pass these exact strings.
     * What an unrecognised key does depends on the method: most fall back to the on-hand qty, but
     * sumEntity adds nothing.
     */
    public static String qtyType = "TYPE_QTY";
    public static String availableQtyType = "TYPE_AVAILABLE_QTY";
    /**
     * amountType is read only by sumEntity, and remainType only by the two log-quantity methods.
     */
    public static String amountType = "TYPE_AMOUNT";
    public static String remainType = "TYPE_REMAIN";
    public static String maxQtyType = "TYPE_MAX_QTY";
    public static String minQtyType = "TYPE_MIN_QTY";
    // the names the stock list uses for the same quantity types
    public static final String TYPE_STOCK = qtyType;
    public static final String TYPE_AVAILABLE = availableQtyType;
    public static final String TYPE_TRANSPORTATION = transportQtyType;
    public static final String TYPE_WARN_MAX = maxQtyType;
    public static final String TYPE_WARN_MIN = minQtyType;

    /**
     * 格式化均价 -- 按批次显示
     */
    public static String formatBatchAvgCost(List<InventoryBatchExtVO> inventoryBatchExtVOList, Context mContext) {
        // Each non-null batch adds its symbol, cost and bracketed unit with no separator. With
        // symbol $, batches costing 2.5 per box and 10 per pc give $2.5(box)$10(pc). Null entries
        // are skipped, and a null or empty list gives an empty string.
        StringBuffer formatBuf = new StringBuffer();
        if (!CollectionUtils.isListEmpty(inventoryBatchExtVOList)) {
            for (InventoryBatchExtVO extVO : inventoryBatchExtVOList) {
                if (extVO == null) {
                    continue;
                }
                formatBuf.append(CurrencyUtils.getCurrencySymbol(mContext)).append(qtyFormat.format(extVO.getAvgCost()));
                // A blank unit name adds nothing rather than an empty pair of brackets.
                String unitName = TextUtils.isEmpty(extVO.getUnitName()) ? "" : "(" + extVO.getUnitName() + ")";
                formatBuf.append(unitName);
            }
        }
        return formatBuf.toString();
    }

    /**
     * 格式化均价
     */
    public static String formatAvgCost(List<InventoryExtVO> inventoryExtVOList, Context mContext) {
        // Follows the same output rules as formatBatchAvgCost, but reads the average cost of each
        // InventoryExtVO instead of each batch.
        StringBuffer formatBuf = new StringBuffer();
        if (!CollectionUtils.isListEmpty(inventoryExtVOList)) {
            for (InventoryExtVO extVO : inventoryExtVOList) {
                if (extVO == null) {
                    continue;
                }
                formatBuf.append(CurrencyUtils.getCurrencySymbol(mContext)).append(qtyFormat.format(extVO.getAvgCost()));
                String unitName = TextUtils.isEmpty(extVO.getUnitName()) ? "" : "(" + extVO.getUnitName() + ")";
                formatBuf.append(unitName);
            }
        }
        return formatBuf.toString();
    }

    /**
     * 添加件数
     */
    private static List<ThousandsEntity.InnerTData> appendPieceQty(List<ThousandsEntity.InnerTData> entityList, double qty) {
        // A null list is returned as null. Otherwise three segments are appended in place and the
        // same list is returned; for example, 5 adds "(", then "5", then the piece-unit string
        // followed by ")".
        if (entityList != null) {
            entityList.add(new ThousandsEntity.InnerTData("(", 0));// 件数用括号包起来
            // The double is wrapped in a BigDecimal before formatting, and qtyFormat then rounds
            // to six decimals, so 0.1 still shows as 0.1.
            entityList.add(new ThousandsEntity.InnerTData(qtyFormat.format(new BigDecimal(qty)), 1));
            entityList.add(new ThousandsEntity.InnerTData(ResourceUtils.getString(MyApplication.getInstance(), R.string.text_piece_unit) + ")", 0));
        }
        return entityList;
    }

    /**
     * 格式化日志数量
     */
    public static String formatLogQty(List<InventoryLogDetailVO> inventoryLogDetailVOList, String qtyType) {
        // Builds one run of quantity plus unit per log row, with no separator. A null row ends the
        // loop, so no rows after it are shown.
        StringBuilder formatBuf = new StringBuilder();
        if (!CollectionUtils.isListEmpty(inventoryLogDetailVOList)) {
            for (InventoryLogDetailVO detailVO : inventoryLogDetailVOList) {
                if (null == detailVO) {
                    break;
                }
                boolean filterZero = true;
                String unitName = detailVO.getUnitName();
                String qty;
                // For the remaining-stock key the row's stock quantity is shown, and a missing one
                // shows as -- with no unit. Any other key shows the row's qty.
                if (remainType.equals(qtyType)) {
                    if (detailVO.getStockQty() == null) {
                        qty = "--";
                        filterZero = false;
                    } else {
                        qty = qtyFormat.format(detailVO.getStockQty());    // 库存
                    }
                } else {
                    qty = qtyFormat.format(detailVO.getQty());
                }
                formatBuf.append(qty);
                // filterZero is false only in the -- case, so only that case leaves out the unit
                // name.
                if (filterZero) {
                    unitName = TextUtils.isEmpty(unitName) ? "" : unitName;
                    formatBuf.append(unitName);
                }

            }
        }
        return formatBuf.toString();
    }

    /**
     * 格式化单位数量
     */
    public static String formatUnitQty(List<InventoryUnitVO> inventoryUnitVOList, String qtyType) {
        // Concatenates qty and unit for each unit in list order; for example, 3 box and 12 pc give
        // 3box12pc. A null element ends the loop, and a null or empty list gives an empty string.
        StringBuilder formatBuf = new StringBuilder();
        if (!CollectionUtils.isListEmpty(inventoryUnitVOList)) {
            for (InventoryUnitVO vos : inventoryUnitVOList) {
                if (null == vos) {
                    break;
                }
                String unitName = vos.getUnitName();
                double qtyV;
                // The transport, max, min and available keys each read their own field. Every
                // other key, including TYPE_QTY, TYPE_AMOUNT and TYPE_REMAIN, reads the on-hand
                // qty.
                if (transportQtyType.equals(qtyType)) {
                    qtyV = vos.getTransportationQty();
                } else if (maxQtyType.equals(qtyType)) {
                    qtyV = vos.getWarnMaxQty();
                } else if (minQtyType.equals(qtyType)) {
                    qtyV = vos.getWarnMinQty();
                } else if (availableQtyType.equals(qtyType)) {
                    qtyV = vos.getAvailableQty();
                } else {
                    qtyV = vos.getQty();
                }
                unitName = TextUtils.isEmpty(unitName) ? "" : unitName;
                formatBuf.append(qtyFormat.format(new BigDecimal(qtyV))).append(unitName);
            }
        }
        return formatBuf.toString();
    }

    /**
     * 格式化单位数量, cut
     */
    public static String formatUnitQtyWithCut(List<InventoryUnitVO> inventoryUnitVOList, String qtyType) {
        // Produces the same text as formatUnitQty, then appends at most one bracketed cut-out
        // label for the whole list.
        StringBuilder formatBuf = new StringBuilder();
        if (!CollectionUtils.isListEmpty(inventoryUnitVOList)) {
            for (InventoryUnitVO vos : inventoryUnitVOList) {
                if (null == vos) {
                    break;
                }
                String unitName = vos.getUnitName();
                double qtyV;
                if (transportQtyType.equals(qtyType)) {
                    qtyV = vos.getTransportationQty();
                } else if (maxQtyType.equals(qtyType)) {
                    qtyV = vos.getWarnMaxQty();
                } else if (minQtyType.equals(qtyType)) {
                    qtyV = vos.getWarnMinQty();
                } else if (availableQtyType.equals(qtyType)) {
                    qtyV = vos.getAvailableQty();
                } else {
                    qtyV = vos.getQty();
                }
                unitName = TextUtils.isEmpty(unitName) ? "" : unitName;
                formatBuf.append(qtyFormat.format(new BigDecimal(qtyV))).append(unitName);
            }

            // A second pass looks for any unit with cutQty above zero before the first null
            // element. For example, 3box12pc where one unit has been cut becomes 3box12pc followed
            // by the label in brackets.
            boolean showCutLabel = false;
            for (InventoryUnitVO vos : inventoryUnitVOList) {
                if (null == vos) {
                    break;
                }

                if (vos.getCutQty() > 0) {
                    showCutLabel = true;
                    break;
                }
            }

            if (showCutLabel) {
                formatBuf.append("("+ResourceUtils.getString(MyApplication.getInstance(), R.string.yards_cut_out_label)+")");
            }
        }
        return formatBuf.toString();
    }

    /**
     * 格式化销售价
     */
    public static String formatSalePrice(List<InventoryUnitVO> inventoryUnitVOList, Context mContext) {
        // Shows each unit's sale price as currency symbol, number and bracketed unit. The whole
        // loop sits inside one try, so a failure on any unit stops it and only the units already
        // appended are returned.
        StringBuffer formatBuf = new StringBuffer();
        try {
            if (!CollectionUtils.isListEmpty(inventoryUnitVOList)) {
                for (InventoryUnitVO extVO : inventoryUnitVOList) {
                    if (extVO == null) {
                        continue;
                    }
                    String showSalePrice = extVO.getShowSalePrice();
                    // showSalePrice may already carry the symbol, so it is stripped before parsing
                    // to avoid printing it twice. With symbol $, the text $12.50 becomes 12.50 and
                    // then shows as $12.5.
                    if (extVO.getShowSalePrice().contains(CurrencyUtils.getCurrencySymbol(mContext))) {
                        showSalePrice = extVO.getShowSalePrice().replace(CurrencyUtils.getCurrencySymbol(mContext), "");
                    }
                    // new BigDecimal(String) throws on text such as 1,200 or an empty string, and
                    // a null price throws earlier at the contains call. Both cases land in the
                    // catch.
                    formatBuf.append(CurrencyUtils.getCurrencySymbol(mContext)).append(qtyFormat.format(new BigDecimal(showSalePrice)));
                    String unitName = TextUtils.isEmpty(extVO.getUnitName()) ? "" : "(" + extVO.getUnitName() + ")";
                    formatBuf.append(unitName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatBuf.toString();
    }

    // --------------------以 千 为单位进行数字的显示------------------//

    /**
     * 批次单均价
     */
    public static ThousandsEntity batchAvgCostEntity(List<InventoryBatchExtVO> inventoryBatchExtVOList, Context mContext) {
        // Entity form of formatBatchAvgCost. Each batch adds three segments (symbol, cost and
        // bracketed unit), and only the cost is marked 1. Joining the segment texts gives the same
        // string as formatBatchAvgCost.
        List<ThousandsEntity.InnerTData> entityList = new ArrayList<>();
        if (!CollectionUtils.isListEmpty(inventoryBatchExtVOList)) {
            for (InventoryBatchExtVO extVO : inventoryBatchExtVOList) {
                if (extVO == null) {
                    continue;
                }
                entityList.add(new ThousandsEntity.InnerTData(CurrencyUtils.getCurrencySymbol(mContext), 0));
                entityList.add(new ThousandsEntity.InnerTData(qtyFormat.format(extVO.getAvgCost()), 1));
                String unitName = TextUtils.isEmpty(extVO.getUnitName()) ? "" : "(" + extVO.getUnitName() + ")";
                entityList.add(new ThousandsEntity.InnerTData(unitName, 0));
            }
        }
        return new ThousandsEntity(entityList);
    }

    /**
     * 均成单价
     */
    public static ThousandsEntity avgCostEntity(List<InventoryExtVO> inventoryExtVOList, Context mContext) {
        // Entity form of formatAvgCost, split into segments the same way as batchAvgCostEntity.
        List<ThousandsEntity.InnerTData> entityList = new ArrayList<>();
        if (!CollectionUtils.isListEmpty(inventoryExtVOList)) {
            for (InventoryExtVO extVO : inventoryExtVOList) {
                if (extVO == null) {
                    continue;
                }
                entityList.add(new ThousandsEntity.InnerTData(CurrencyUtils.getCurrencySymbol(mContext), 0));
                entityList.add(new ThousandsEntity.InnerTData(qtyFormat.format(extVO.getAvgCost()), 1));
                String unitName = TextUtils.isEmpty(extVO.getUnitName()) ? "" : "(" + extVO.getUnitName() + ")";
                entityList.add(new ThousandsEntity.InnerTData(unitName, 0));
            }
        }
        return new ThousandsEntity(entityList);
    }

    /**
     * 日志数量
     */
    public static ThousandsEntity logQtyEntity(List<InventoryLogDetailVO> inventoryLogDetailVOList, String qtyType) {
        // Entity form of formatLogQty, with the same row rules. The quantity or -- is always its
        // own segment marked 1, and the unit segment is left out in the -- case.
        List<ThousandsEntity.InnerTData> logQtyList = new ArrayList<>();
        if (!CollectionUtils.isListEmpty(inventoryLogDetailVOList)) {
            for (InventoryLogDetailVO detailVO : inventoryLogDetailVOList) {
                if (null == detailVO) {
                    break;
                }
                boolean filterZero = true;
                String unitName = detailVO.getUnitName();
                String qty;
                if (remainType.equals(qtyType)) {
                    if (detailVO.getStockQty() == null) {
                        qty = "--";
                        filterZero = false;
                    } else {
                        qty = qtyFormat.format(detailVO.getStockQty());    // 库存
                    }
                } else {
                    qty = qtyFormat.format(detailVO.getQty());
                }
                logQtyList.add(new ThousandsEntity.InnerTData(qty, 1));
                if (filterZero) {
                    unitName = TextUtils.isEmpty(unitName) ? "" : unitName;
                    logQtyList.add(new ThousandsEntity.InnerTData(unitName, 0));
                }
            }
        }
        return new ThousandsEntity(logQtyList);
    }

    /**
     * 单位数量
     * */
    public static ThousandsEntity unitQtyEntity(List<InventoryUnitVO> inventoryUnitVOList, String qtyType) {
        // Entity form of formatUnitQty. Every unit adds a quantity segment marked 1 and a unit
        // segment marked 0, and the unit segment is empty when the unit name is blank.
        List<ThousandsEntity.InnerTData> unitQtyList = new ArrayList<>();
        if (!CollectionUtils.isListEmpty(inventoryUnitVOList)) {
            for (InventoryUnitVO vos : inventoryUnitVOList) {
                if (null == vos) {
                    break;
                }
                String unitName = vos.getUnitName();

                double qtyV;
                if (transportQtyType.equals(qtyType)) {
                    qtyV = vos.getTransportationQty();
                } else if (maxQtyType.equals(qtyType)) {
                    qtyV = vos.getWarnMaxQty();
                } else if (minQtyType.equals(qtyType)) {
                    qtyV = vos.getWarnMinQty();
                } else if (availableQtyType.equals(qtyType)) {
                    qtyV = vos.getAvailableQty();
                } else {
                    qtyV = vos.getQty();
                }
                unitName = TextUtils.isEmpty(unitName) ? "" : unitName;
                unitQtyList.add(new ThousandsEntity.InnerTData(qtyFormat.format(new BigDecimal(qtyV)), 1));
                unitQtyList.add(new ThousandsEntity.InnerTData(unitName, 0));
            }
        }
        return new ThousandsEntity(unitQtyList);
    }

    /**
     * Entity form of formatUnitQtyWithCut. All unit segments come first. The bracketed cut-out
     * label is added once as a final segment marked 0, only if some unit before the first null has
     * cutQty above zero.
     */
    public static ThousandsEntity unitQtyWithCutEntity(List<InventoryUnitVO> inventoryUnitVOList, String qtyType) {
        List<ThousandsEntity.InnerTData> unitQtyList = new ArrayList<>();
        if (!CollectionUtils.isListEmpty(inventoryUnitVOList)) {
            for (InventoryUnitVO vos : inventoryUnitVOList) {
                if (null == vos) {
                    break;
                }
                String unitName = vos.getUnitName();

                double qtyV;
                if (transportQtyType.equals(qtyType)) {
                    qtyV = vos.getTransportationQty();
                } else if (maxQtyType.equals(qtyType)) {
                    qtyV = vos.getWarnMaxQty();
                } else if (minQtyType.equals(qtyType)) {
                    qtyV = vos.getWarnMinQty();
                } else if (availableQtyType.equals(qtyType)) {
                    qtyV = vos.getAvailableQty();
                } else {
                    qtyV = vos.getQty();
                }
                unitName = TextUtils.isEmpty(unitName) ? "" : unitName;
                unitQtyList.add(new ThousandsEntity.InnerTData(qtyFormat.format(new BigDecimal(qtyV)), 1));
                unitQtyList.add(new ThousandsEntity.InnerTData(unitName, 0));
            }

            boolean showCutLabel = false;
            for (InventoryUnitVO vos : inventoryUnitVOList) {
                if (null == vos) {
                    break;
                }

                if (vos.getCutQty() > 0) {
                    showCutLabel = true;
                    break;
                }
            }

            if (showCutLabel) {
                unitQtyList.add(new ThousandsEntity.InnerTData("("+ResourceUtils.getString(MyApplication.getInstance(), R.string.yards_cut_out_label)+")", 0));
            }
        }
        return new ThousandsEntity(unitQtyList);
    }

    /**
     * 销售价
     * */
    public static ThousandsEntity salePriceEntity(List<InventoryUnitVO> inventoryUnitVOList, Context mContext) {
        // Entity form of formatSalePrice. On a parse failure the catch returns the segments built
        // so far, and these include the symbol segment already added for the failing unit.
        List<ThousandsEntity.InnerTData> salePriceList = new ArrayList<>();
        try {
            if (!CollectionUtils.isListEmpty(inventoryUnitVOList)) {
                for (InventoryUnitVO extVO : inventoryUnitVOList) {
                    if (extVO == null) {
                        continue;
                    }
                    String showSalePrice = extVO.getShowSalePrice();
                    if (extVO.getShowSalePrice().contains(CurrencyUtils.getCurrencySymbol(mContext))) {
                        showSalePrice = extVO.getShowSalePrice().replace(CurrencyUtils.getCurrencySymbol(mContext), "");
                    }
                    salePriceList.add(new ThousandsEntity.InnerTData(CurrencyUtils.getCurrencySymbol(mContext), 0));
                    salePriceList.add(new ThousandsEntity.InnerTData(qtyFormat.format(new BigDecimal(showSalePrice)), 1));

                    String unitName = TextUtils.isEmpty(extVO.getUnitName()) ? "" : "(" + extVO.getUnitName() + ")";
                    salePriceList.add(new ThousandsEntity.InnerTData(unitName, 0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ThousandsEntity(salePriceList);
    }

    /**
     * 库存汇总
     */
    public static ThousandsEntity sumEntity(InventorySumVO inventorySumVOs, String qtyType) {
        // Adds one value segment and one unit segment for each summary row, chosen by qtyType. An
        // unrecognised key adds nothing for any row, yet the result still passes through
        // markRichFlagSingle.
        List<ThousandsEntity.InnerTData> sumList = new ArrayList<>();
        // A null wrapper or empty list returns an empty entity before markRichFlagSingle runs.
        if (inventorySumVOs == null || CollectionUtils.isListEmpty(inventorySumVOs.getInventorySumVOList())) {
            return new ThousandsEntity(sumList);
        }

        List<InventorySumVO> inventorySumVOList = inventorySumVOs.getInventorySumVOList();
        if (!CollectionUtils.isListEmpty(inventorySumVOList)) {
            for (InventorySumVO vos : inventorySumVOList) {
                if (null == vos) {
                    break;
                }

                // Only the amount branch uses two decimals and brackets the unit; the quantity
                // branches use qtyFormat and bare unit names. For example, amount 1234.5 in m
                // gives the segments 1234.50 and (m).
                if (transportQtyType.equals(qtyType)) {
                    sumList.add(new ThousandsEntity.InnerTData(qtyFormat.format(vos.getTotalTransportationQty()), 1));
                    String unitName = TextUtils.isEmpty(vos.getUnitName()) ? "" : vos.getUnitName();
                    sumList.add(new ThousandsEntity.InnerTData(unitName, 0));
                } else if (availableQtyType.equals(qtyType)) {
                    sumList.add(new ThousandsEntity.InnerTData(qtyFormat.format(vos.getTotalAvailableQty()), 1));
                    String unitName = TextUtils.isEmpty(vos.getUnitName()) ? "" : vos.getUnitName();
                    sumList.add(new ThousandsEntity.InnerTData(unitName, 0));
                } else if (amountType.equals(qtyType)) {
                    sumList.add(new ThousandsEntity.InnerTData(amountFormat.format(vos.getInventoryAmount()), 1));
                    String unitName = TextUtils.isEmpty(vos.getUnitName()) ? "" : "(" + vos.getUnitName() + ")";
                    sumList.add(new ThousandsEntity.InnerTData(unitName, 0));
                } else if (InventoryTextFormatter.qtyType.equals(qtyType)) {
                    sumList.add(new ThousandsEntity.InnerTData(qtyFormat.format(vos.getTotalNum()), 1));
                    String unitName = TextUtils.isEmpty(vos.getUnitName()) ? "" : vos.getUnitName();
                    sumList.add(new ThousandsEntity.InnerTData(unitName, 0));
                }
            }
            // For owners with the yards flag, the wrapper's total piece count for the same key is
            // appended after all rows, and the amount key gets none. For example, TYPE_QTY with
            // rows 10 m and 2 roll and 5 pieces reads 10m2roll(5 followed by the piece-unit string
            // and ")".
            if (OwnerVO.getOwnerVO().getOwnerBizVO().isYardsFlag()) {
                if (transportQtyType.equals(qtyType)) {
                    sumList = appendPieceQty(sumList, inventorySumVOs.getTotalTransportationPieceQty());
                } else if (availableQtyType.equals(qtyType)) {
                    sumList = appendPieceQty(sumList, inventorySumVOs.getTotalAvailablePieceQty());
                } else if (InventoryTextFormatter.qtyType.equals(qtyType)) {
                    sumList = appendPieceQty(sumList, inventorySumVOs.getTotalPieceQty());
                }
            }
        }

        ThousandsEntity entity = new ThousandsEntity(sumList);

        // Among these builders only sumEntity passes its result through markRichFlagSingle.
        ReportUtil.markRichFlagSingle(entity);

        return entity;
    }

    // --------------------- end --------------------- //


    /**
     * 库存报警 -- 是否所有单位都处于报警状态
     */
    public static boolean allUnitsWarning(List<InventoryUnitVO> inventoryUnitVOList, String qtyType) {
        // Starts as true and ANDs in each unit's result, so one unit that is not warning makes it
        // false. A null or empty list gives false. A null element ends the loop, so only the units
        // before it count, and a null first element leaves the result true.
        boolean isAllWarning = true;
        boolean isWarning;
        if (!CollectionUtils.isListEmpty(inventoryUnitVOList)) {
            for (InventoryUnitVO inventoryUnitVO : inventoryUnitVOList) {
                if (inventoryUnitVO != null) {
                    double qty;
                    // Only the transport and available keys read their own field. Any other key,
                    // including the max and min keys, checks the on-hand qty.
                    if (transportQtyType.equals(qtyType)) {
                        qty = inventoryUnitVO.getTransportationQty();
                    } else if (availableQtyType.equals(qtyType)) {
                        qty = inventoryUnitVO.getAvailableQty();
                    } else {
                        qty = inventoryUnitVO.getQty();
                    }
                    double warnMaxQty = inventoryUnitVO.getWarnMaxQty();
                    double warnMinQty = inventoryUnitVO.getWarnMinQty();
                    // A quantity of zero or below always warns. The max and min limits are checked
                    // only when the owner has warnings turned on, and each check runs only while
                    // no warning has been found yet.
                    isWarning = qty <= 0;

                    if (OwnerVO.getOwnerVO().getOwnerBizVO().isInventoryWarningFlag()) {
                        if (!isWarning && OwnerVO.getOwnerVO().getOwnerBizVO().getInventoryWarningVO().isAboveMaxWarningFlag()) {
                            // Worked case with both limit flags on and min 10, max 50: qty 8 is
                            // not <= 0 and not >= 50, but 8 <= 10, so the unit warns. Qty 30 meets
                            // none of the tests, so it makes the result false.
                            isWarning = qty >= warnMaxQty;
                        }

                        if (!isWarning && OwnerVO.getOwnerVO().getOwnerBizVO().getInventoryWarningVO().isBelowMinWarningFlag()) {
                            isWarning = qty <= warnMinQty;
                        }
                    }

                    isAllWarning = isAllWarning && isWarning;
                } else {
                    break;
                }
            }
        } else {
            isAllWarning = false;
        }
        return isAllWarning;
    }

    /**
     * 库存报警 -- 是否所有单位都处于报警状态（明细）
     */
    public static boolean allUnitsWarningBean(List<SpecialHorizonalItemVO.InventoryUnitListBean> inventoryUnitListBeans, String qtyType2) {
        boolean isAllWarning = true;
        boolean isWarning;
        if (!CollectionUtils.isListEmpty(inventoryUnitListBeans)) {
            for (SpecialHorizonalItemVO.InventoryUnitListBean inventoryUnitListBean : inventoryUnitListBeans) {
                if (inventoryUnitListBean != null) {
                    double qty;
                    if (transportQtyType.equals(qtyType2)) {
                        qty = BigDecimalUtils.toDouble(inventoryUnitListBean.getTransportationQty());
                    } else if (availableQtyType.equals(qtyType2)) {
                        qty = BigDecimalUtils.toDouble(inventoryUnitListBean.getAvailableQty());
                    } else {
                        qty = BigDecimalUtils.toDouble(inventoryUnitListBean.getQty());
                    }
                    double warnMaxQty = BigDecimalUtils.toDouble(inventoryUnitListBean.getWarnMaxQty());
                    double warnMinQty = BigDecimalUtils.toDouble(inventoryUnitListBean.getWarnMinQty());
                    isWarning = qty <= 0;

                    if (OwnerVO.getOwnerVO().getOwnerBizVO().isInventoryWarningFlag()) {
                        if (!isWarning && OwnerVO.getOwnerVO().getOwnerBizVO().getInventoryWarningVO().isAboveMaxWarningFlag()) {
                            isWarning = qty >= warnMaxQty;
                        }

                        if (!isWarning && OwnerVO.getOwnerVO().getOwnerBizVO().getInventoryWarningVO().isBelowMinWarningFlag()) {
                            isWarning = qty <= warnMinQty;
                        }
                    }

                    isAllWarning = isAllWarning && isWarning;
                } else {
                    break;
                }
            }
        } else {
            isAllWarning = false;
        }
        return isAllWarning;
    }

    // the names the stock list calls these by
    public static ThousandsEntity buildBatchAvgCostEntity(List<InventoryBatchExtVO> list, Context context) {
        // This and the build methods and isQtyWarning below only forward to the methods above, so
        // either name gives identical output.
        return batchAvgCostEntity(list, context);
    }

    public static String buildBatchAvgCostText(List<InventoryBatchExtVO> list, Context context) {
        return formatBatchAvgCost(list, context);
    }

    public static ThousandsEntity buildAvgCostEntity(List<InventoryExtVO> list, Context context) {
        return avgCostEntity(list, context);
    }

    public static String buildAvgCostText(List<InventoryExtVO> list, Context context) {
        return formatAvgCost(list, context);
    }

    public static ThousandsEntity buildSalePriceEntity(List<InventoryUnitVO> list, Context context) {
        return salePriceEntity(list, context);
    }

    public static String buildSalePriceText(List<InventoryUnitVO> list, Context context) {
        return formatSalePrice(list, context);
    }

    public static ThousandsEntity buildQtyEntity(List<InventoryUnitVO> list, String qtyType) {
        return unitQtyEntity(list, qtyType);
    }

    public static String buildQtyText(List<InventoryUnitVO> list, String qtyType) {
        return formatUnitQty(list, qtyType);
    }

    /** Yards owners: the quantities with the cut-out mark. */
    public static ThousandsEntity buildYardsQtyEntity(List<InventoryUnitVO> list, String qtyType) {
        // Unlike buildQtyEntity, this appends the cut-out label when any unit before the first
        // null has cutQty above zero.
        return unitQtyWithCutEntity(list, qtyType);
    }

    public static String buildYardsQtyText(List<InventoryUnitVO> list, String qtyType) {
        return formatUnitQtyWithCut(list, qtyType);
    }

    public static boolean isQtyWarning(List<InventoryUnitVO> list, String qtyType) {
        // Passing TYPE_WARN_MAX or TYPE_WARN_MIN here checks the on-hand qty, because
        // allUnitsWarning gives its own field only to the transport and available keys.
        return allUnitsWarning(list, qtyType);
    }
}
