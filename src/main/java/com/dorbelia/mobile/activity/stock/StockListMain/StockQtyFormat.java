/*
 * Builds the display text for an item's stock quantities in three kinds: on-hand, in transit and
 * available. formatDecimal turns a number into plain text and then passes it through the shared
 * thousands formatter. getDisplayQty reads the current owner's settings on every call and chooses
 * how to build the text. It either joins each unit's quantity and unit name, or falls back to the
 * item's ready-made show string. When the yards setting is on, it adds the piece count in brackets
 * with 匹.
 */
package com.dorbelia.mobile.activity.stock.StockListMain;

import android.text.TextUtils;

import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.prod.SpecialHorizonalItemVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class StockQtyFormat {

    /**
     * Allows at most six fractional digits and drops trailing zeros, so 12.500 gives "12.5" and
     * 3.0 gives "3".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("0.######");

    public static String formatDecimal(BigDecimal bigDecimal) {
        BigDecimal dd = bigDecimal;
        // The formatted text goes to ThousandsFormatUtils with the application context and -1, so
        // grouping is applied after trimming the decimals.
        return ThousandsFormatUtils.formatNumbersInText(MyApplication.getInstance(), decimalFormat.format(dd), -1);

    }

    public static String getDisplayQty(SpecialHorizonalItemVO object, String type) {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        switch (type) {
            case "qty":
                // Multi-unit path: it needs the parallel-unit setting and a non-empty unit list.
                // Each unit is written as number then name with no separator, so units of 2 "box"
                // and 3.5 "kg" give "2box3.5kg".
                if (ownerVO.getOwnerBizVO().isParallUnitFlag() && !ParseUtils.isEmptyList(object.getInventoryUnitList())) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (SpecialHorizonalItemVO.InventoryUnitListBean inventoryUnitListBean : object.getInventoryUnitList()) {
                        stringBuilder.append(formatDecimal(inventoryUnitListBean.getQty()));
                        stringBuilder.append(inventoryUnitListBean.getUnitName());
                    }
                    // With yards on, the item-level piece count is added in brackets, for example
                    // "2box(4匹)".
                    if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                        stringBuilder.append("(");
                        stringBuilder.append(formatDecimal(object.getPieceQty()));
                        stringBuilder.append("匹)");
                    }
                    return stringBuilder.toString();
                }
                // Single-text path: the bracketed piece count is prepared first but only used if
                // the show string lacks it.
                String quantity_second = "";
                if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                    quantity_second = "(" + formatDecimal(object.getPieceQty()) + "匹)";
                }

                // A show string that already contains 匹 is returned unchanged, so the piece count
                // is not printed twice.
                if (!TextUtils.isEmpty(object.getShowQty()) && object.getShowQty().contains("匹")) {
                    return object.getShowQty();
                } else {
                    // A null show string counts as empty, so the result can be just "(4匹)", or ""
                    // when yards is off.
                    return (object.getShowQty() == null ? "" : object.getShowQty()) + quantity_second;
                }
            case "transportationQty":
                // Same rules as "qty", but reads the transit quantities of each unit and the
                // item's transit piece count.
                if (ownerVO.getOwnerBizVO().isParallUnitFlag() && !ParseUtils.isEmptyList(object.getInventoryUnitList())) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (SpecialHorizonalItemVO.InventoryUnitListBean inventoryUnitListBean : object.getInventoryUnitList()) {
                        stringBuilder.append(formatDecimal(inventoryUnitListBean.getTransportationQty()));
                        stringBuilder.append(inventoryUnitListBean.getUnitName());
                    }

                    if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                        stringBuilder.append("(");
                        stringBuilder.append(formatDecimal(object.getTransportationPieceQty()));
                        stringBuilder.append("匹)");
                    }

                    return stringBuilder.toString();
                } else {

                    String transportationQty = "";
                    if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                        transportationQty = "(" + formatDecimal(object.getTransportationPieceQty()) + "匹)";
                    }
                    if (!TextUtils.isEmpty(object.getShowTransportationQty()) && object.getShowTransportationQty().contains("匹")) {
                        return object.getShowTransportationQty();
                    } else {
                        return (object.getShowTransportationQty() == null ? "" : object.getShowTransportationQty()) + transportationQty;
                    }
                }


            case "availableQty":
                // Unlike the other two kinds, this branch does not check the parallel-unit
                // setting; any non-empty unit list is written out unit by unit.
                if (!ParseUtils.isEmptyList(object.getInventoryUnitList())) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (SpecialHorizonalItemVO.InventoryUnitListBean inventoryUnitListBean : object.getInventoryUnitList()) {
                        stringBuilder.append(formatDecimal(inventoryUnitListBean.getAvailableQty()));
                        stringBuilder.append(inventoryUnitListBean.getUnitName());
                    }
                    if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                        stringBuilder.append("(");
                        stringBuilder.append(formatDecimal(object.getAvailablePieceQty()));
                        stringBuilder.append("匹)");
                    }
                    return stringBuilder.toString();
                }
                String availableQty = "";
                if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                    availableQty = "(" + formatDecimal(object.getAvailablePieceQty()) + "匹)";
                }
                if (!TextUtils.isEmpty(object.getShowAvailableQty()) && object.getShowAvailableQty().contains("匹")) {
                    return object.getShowAvailableQty();
                } else {
                    return (object.getShowAvailableQty() == null ? "" : object.getShowAvailableQty()) + availableQty;
                }

        }
        // Any type other than the three handled strings returns null.
        return null;
    }
}
