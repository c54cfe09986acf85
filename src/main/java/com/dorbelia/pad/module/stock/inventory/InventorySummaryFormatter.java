/*
 * Builds the labelled total strings for the inventory summary area, keyed by a fixed set of six
 * names. buildSummary picks which sum object to use and hands it to buildTotals, which adds each
 * entry only when the owner settings and the role's permissions allow it. Every number is wrapped
 * in BigDecimal, formatted with the shared quantity or amount format, and then prefixed with a
 * localized label.
 */
package com.dorbelia.pad.module.stock.inventory;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.bean.prod.InventoryResultVO;
import com.dorbelia.mobile.bean.prod.InventorySumVO;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class InventorySummaryFormatter {

    /**
     * Checks a permission key for the role name stored in preferences. The context must be an
     * Activity because of the cast.
     */
    public static boolean hasPermission(Context context, String type, String createBy) {
        return PermissionUtil.checkPermission((Activity) context, PrefUtils.getStoredString(context, "roleName"), type, createBy, false, false, false, "", "");
    }

    /**
     * A null result yields "--" for all six keys. A non-null result with no owner yields an empty
     * map. Otherwise the result of buildTotals is returned.
     */
    public static Map<String, String> buildSummary(Context context, InventoryResultVO resultVO) {
        Map<String, String> summaryMap = new HashMap<>();
        if (resultVO != null) {
            OwnerVO ownerVO = OwnerVO.getOwnerVO();
            if (ownerVO != null) {
                boolean isStaticNegInvProdFlag = ownerVO.getPreferencesVO().getOwnerPreferencesInventoryVO().isStaticNegInvProdFlag();
                InventorySumVO sumVO = resultVO.getInventorySumVO();
                // 不统计负库存商品时用 PlusInventorySumVO
                if (!isStaticNegInvProdFlag) {
                    sumVO = resultVO.getPlusInventorySumVO();
                }
                // The map built here replaces the empty one created above.
                summaryMap = buildTotals(context, sumVO, resultVO.getCreateBy());
            }
        } else {
            summaryMap.put("totalBox", "--");
            summaryMap.put("totalMatch", "--");
            summaryMap.put("total", "--");
            summaryMap.put("totalPrice", "--");
            summaryMap.put("availableInventory", "--");
            summaryMap.put("transportationInventory", "--");
        }
        return summaryMap;
    }

    /**
     * Returns an empty map when there is no owner. A missing sumVO shows zeros instead of leaving
     * entries out. When the owner's parallel unit flag is set, the total, price, available and
     * in-transit figures are forced to zero, while cartons and pieces still read sumVO.
     */
    public static Map<String, String> buildTotals(Context context, InventorySumVO sumVO, String createBy) {
        Map<String, String> map = new HashMap<>();
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO == null) {
            return map;
        }
        // This totalAmt permission gates every entry except totalPrice, which has its own key.
        boolean hasTotalPermission = hasPermission(context, "biz:inventory:view:totalAmt", createBy);

        if (ownerVO.getOwnerItemVO().isBoxFlag() && hasTotalPermission) {
            String totalBoxTitle = context.getString(R.string.total_cartons);
            // With custom box naming, the owner's name plus ":" is used as the label. If that name
            // is empty, the default label is kept.
            if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                if (TextUtils.isEmpty(ownerVO.getOwnerItemVO().getTittltNameCn())) {
                    totalBoxTitle = context.getString(R.string.total_cartons);
                } else {
                    totalBoxTitle = ownerVO.getOwnerItemVO().getTittltNameCn() + ":";
                }
            }
            BigDecimal totalCartons = BigDecimal.ZERO;
            if (sumVO != null) {
                totalCartons = new BigDecimal(sumVO.getTotalCartons());
            }
            map.put("totalBox", String.format("%s%s", totalBoxTitle, ThousandsFormatUtils.formatThousands(context, BigDecimalUtils.qtyFormat.format(totalCartons), -1)));
        }

        if (hasTotalPermission) {
            BigDecimal totalNum = BigDecimal.ZERO;
            // Parallel units leave the total number at zero, even when sums are present.
            if (sumVO != null && !ownerVO.getOwnerBizVO().isParallUnitFlag()) {
                totalNum = new BigDecimal(sumVO.getTotalNum());
            }
            map.put("total", String.format("%s%s", context.getString(R.string.total_number),
                    ThousandsFormatUtils.formatThousands(context, BigDecimalUtils.qtyFormat.format(totalNum), -1)));
        }

        if (hasPermission(context, "biz:inventory:view:totalPrice", createBy)) {
            BigDecimal totalPrice = BigDecimal.ZERO;
            if (sumVO != null && !ownerVO.getOwnerBizVO().isParallUnitFlag()) {
                totalPrice = new BigDecimal(sumVO.getInventoryAmount());
            }
            map.put("totalPrice", String.format("%s%s%s", context.getString(R.string.aval_total_price),
                    CurrencyUtils.getCurrencySymbol(context), ThousandsFormatUtils.formatThousands(context, BigDecimalUtils.amountFormat.format(totalPrice), -1)));
        }
        // The available and in-transit entries need the count display switch and the totalAmt
        // permission. Each one then also needs its own role visibility check.
        if (ownerVO.getOwnerItemVO().isDisInvCountFlag() && hasTotalPermission) {
            boolean availableVisible = InventoryUtil.canViewAvailableQtyByOwner(context, ownerVO,
                    PrefUtils.getStoredString(context, "roleName"));
            if (availableVisible) {
                BigDecimal availableDbl = BigDecimal.ZERO;
                String itemsStr = "";
                if (sumVO != null && !ownerVO.getOwnerBizVO().isParallUnitFlag()) {
                    availableDbl = new BigDecimal(sumVO.getTotalAvailableQty());
                    // In yards mode the piece count is added in parentheses after the available
                    // quantity, followed by the pieces unit text.
                    if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                        itemsStr = "(" + ThousandsFormatUtils.formatThousands(context, BigDecimalUtils.qtyFormat.format(new BigDecimal(sumVO.getTotalAvailablePieceQty())), -1)
                                + ResourceUtils.getString(context, R.string.text_matches) + ")";
                    }
                }
                map.put("availableInventory", String.format("%s%s%s", context.getString(R.string.text_available_inventory),
                        ThousandsFormatUtils.formatThousands(context, BigDecimalUtils.qtyFormat.format(availableDbl), -1), itemsStr));
            }
            boolean transportationVisible = InventoryUtil.canViewTransportQtyByOwner(context, ownerVO,
                    PrefUtils.getStoredString(context, "roleName"));
            if (transportationVisible) {
                BigDecimal transportationDbl = BigDecimal.ZERO;
                String pieceStr = "";
                // The in-transit piece count is added in parentheses in yards mode, formatted with
                // the quantity format only.
                if (sumVO != null) {
                    if (!ownerVO.getOwnerBizVO().isParallUnitFlag()) {
                        transportationDbl = new BigDecimal(sumVO.getTotalTransportationQty());
                        if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                            pieceStr = "(" + BigDecimalUtils.qtyFormat.format(new BigDecimal(sumVO.getTotalTransportationPieceQty()))
                                    + ResourceUtils.getString(context, R.string.text_matches) + ")";
                        }
                    }
                }
                map.put("transportationInventory", String.format("%s%s%s", context.getString(R.string.transport_inventory),
                        ThousandsFormatUtils.formatThousands(context, BigDecimalUtils.qtyFormat.format(transportationDbl), -1), pieceStr));
            }
        }

        // The totalMatch entry is shown only when the owner uses yards mode, and it ends with the
        // pieces unit text.
        if (ownerVO.getOwnerBizVO().isYardsFlag() && hasTotalPermission) {
            BigDecimal totalPieceQty = BigDecimal.ZERO;
            if (sumVO != null) {
                totalPieceQty = new BigDecimal(sumVO.getTotalPieceQty());
            }
            map.put("totalMatch", String.format("%s%s%s", context.getString(R.string.total_match),
                    ThousandsFormatUtils.formatThousands(context, BigDecimalUtils.qtyFormat.format(totalPieceQty), -1),
                    context.getString(R.string.text_matches)));
        }
        return map;
    }
}
