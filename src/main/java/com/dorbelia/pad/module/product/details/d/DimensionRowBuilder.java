/*
 * Turns owner settings and permissions into the columns of a dimension table, fills data rows from
 * a dimension record, and writes edited cell text back into that record. buildRows runs first and
 * yields type 2 header cells plus the price key lists; cloneState then copies that layout per
 * record as type 1 cells, with text from fillRowText. applyInput is the reverse path: the cell key
 * picks the record field, and a price key also updates matching unit price entries. Settings come
 * from the global OwnerVO, and single-price mode rewrites the shared keys in DimensionColumns.
 */
package com.dorbelia.pad.module.product.details.d;

import android.app.Activity;
import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionBoxingVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.bean.ProdPermission;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.details.ProductFormatUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.OwnerPriceVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DimensionRowBuilder {
    /**
     * Builds a data row with the same columns as source: each template cell becomes a type 1 cell
     * with the same key and width, linked to submitDimension and filled by fillRowText. Only the
     * rows and the three key lists are carried over, and the key lists are the same list objects
     * as in source, so a change to one is seen by every clone. A null or empty source row list
     * gives a state with no cells.
     */
    public static DimensionState cloneState(DimensionState source, ProdDimVOSubmit submitDimension) {
        DimensionState state = new DimensionState();
        state.rows = new ArrayList<>();
        state.priceKeys = source.priceKeys;
        state.saleKeys = source.saleKeys;
        state.purchaseKeys = source.purchaseKeys;
        if (!CollectionUtils.isListNullOrEmpty(source.rows)) {
            for (DimensionRow row : source.rows) {
                DimensionRow dimensionRow = addChildRow(state, row, row.key);
                dimensionRow.submit = submitDimension;
                // Keys that fillRowText does not handle, such as prices, photo, select and delete,
                // keep the empty text set by addChildRow.
                fillRowText(dimensionRow, submitDimension);
            }
        }
        return state;
    }

    /**
     * Builds header cells in a fixed column order: select, spec, color, photo, weight, cartons,
     * pieces, initial inventory, stock bounds, measurements, unit, prices, delete, unit select.
     * Each is added only when its owner flag or argument allows; initial inventory is the one
     * column always present. Price keys are collected as their columns are added, so priceKeys
     * follows column order, with sale keys before purchase keys.
     */
    public static DimensionState buildRows(Activity activity, ProdPermission permission, boolean canSelect, boolean appendUnitSelect) {
        DimensionState state = new DimensionState();
        state.rows = new ArrayList<>();
        state.priceKeys = new ArrayList<>();
        state.saleKeys = new ArrayList<>();
        state.purchaseKeys = new ArrayList<>();
        // Select and delete are exclusive: canSelect adds this column first, while without it a
        // delete column is added near the end.
        if (canSelect) {
            state.rows.add(new DimensionRow(2, "TABLE_SELECT", "", null, 6));
        }

        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO.getOwnerItemVO().isSpecFlag()) {
            state.rows.add(new DimensionRow(2, "TABLE_SPEC",
                    activity.getString(R.string.pad_string_spec), null, 4));
        }
        if (ownerVO.getOwnerItemVO().isColorFlag()) {
            state.rows.add(new DimensionRow(2, "TABLE_COLOR",
                    activity.getString(R.string.pad_string_color), null, 4));
            // The photo column also depends on the color flag, so it never appears without the
            // color column.
            if (ownerVO.getOwnerItemVO().isImgFlag()) {
                state.rows.add(new DimensionRow(2, "TABLE_PHOTO",
                        activity.getString(R.string.pad_string_picture), null, 6));
            }
        }
        if (ownerVO.getOwnerItemVO().isWeightFlag()) {
            state.rows.add(new DimensionRow(2, "TABLE_WEIGHT",
                    activity.getString(R.string.unit_weight), null, 4));
        }
        if (ownerVO.getOwnerItemVO().isBoxFlag()) {
            state.rows.add(new DimensionRow(2, "TABLE_EACH_CARTONS",
                    boxTitle(activity, ownerVO), null, 4));
        }
        if (ownerVO.getOwnerBizVO().isYardsFlag()) {
            state.rows.add(new DimensionRow(2, "TABLE_ORIGIN_PIECE",
                    activity.getString(R.string.piece_quantity), null, 4));
        }
        state.rows.add(new DimensionRow(2, "TABLE_ORIGIN_INVENTORY",
                activity.getString(R.string.initial_inventory), null, 4));
        // Stock bound columns need the warning feature and then each bound's own flag.
        if (ownerVO.getOwnerBizVO().isInventoryWarningFlag()) {
            if (ownerVO.getOwnerBizVO().getInventoryWarningVO().isBelowMinWarningFlag()) {
                state.rows.add(new DimensionRow(2, "TABLE_INVENTORY_MIN",
                        activity.getString(R.string.inventory_lower_bound), null, 4));
            }
            if (ownerVO.getOwnerBizVO().getInventoryWarningVO().isAboveMaxWarningFlag()) {
                state.rows.add(new DimensionRow(2, "TABLE_INVENTORY_MAX",
                        activity.getString(R.string.inventory_upper_bound), null, 4));
            }
        }
        if (ownerVO.getOwnerItemVO().isMeasFlag()) {
            // A measurement type of "size" gives three columns for length, width and height; any
            // other type, including null, gives the single volume column.
            if ("size".equals(ownerVO.getOwnerItemVO().getMeasType())) {
                state.rows.add(new DimensionRow(2, "TABLE_LONG",
                        activity.getString(R.string.prod_long), null, 4));
                state.rows.add(new DimensionRow(2, "TABLE_WIDTH",
                        activity.getString(R.string.prod_width), null, 4));
                state.rows.add(new DimensionRow(2, "TABLE_HEIGHT",
                        activity.getString(R.string.prod_high), null, 4));
            } else {
                state.rows.add(new DimensionRow(2, "TABLE_OUTSIZE",
                        activity.getString(R.string.unit_measure), null, 4));
            }
        }
        if (ownerVO.getOwnerItemVO().isUnitFlag()) {
            state.rows.add(new DimensionRow(2, "TABLE_UNIT",
                    activity.getString(R.string.units), null, 4));
        }
        // In multi-price mode each available price in the owner's lists becomes its own column,
        // titled by its show name, but only for the sides the permission lets the user view; with
        // no price settings object, no price columns are added.
        if (ownerVO.getOwnerBizVO().isMorePriceFlag()) {
            if (ownerVO.getPriceVO() != null) {
                List<OwnerPriceVO> salesPriceList = ownerVO.getPriceVO().getSalesPriceList();
                if (!CollectionUtils.isListNullOrEmpty(salesPriceList) && permission.isHasViewSalesPer()) {
                    for (OwnerPriceVO priceVO : salesPriceList) {
                        if (priceVO.isAvailable()) {
                            state.rows.add(new DimensionRow(2, priceVO.getKeyName(), priceVO.getShowName(), null, 5));
                            // Each key goes into priceKeys and into its side's list, so saleKeys
                            // and purchaseKeys together hold the same keys as priceKeys.
                            state.priceKeys.add(priceVO.getKeyName());
                            state.saleKeys.add(priceVO.getKeyName());
                        }
                    }
                }
                List<OwnerPriceVO> purchasePriceList = ownerVO.getPriceVO().getPurchasePriceList();
                if (!CollectionUtils.isListNullOrEmpty(purchasePriceList) && permission.isHasViewPurchasePer()) {
                    for (OwnerPriceVO priceVO : purchasePriceList) {
                        if (priceVO.isAvailable()) {
                            state.rows.add(new DimensionRow(2, priceVO.getKeyName(), priceVO.getShowName(), null, 5));
                            state.priceKeys.add(priceVO.getKeyName());
                            state.purchaseKeys.add(priceVO.getKeyName());
                        }
                    }
                }
            }
        } else {
            // Single-price mode: the shared keys first default to the localized price label
            // followed by "1". They are then replaced by the key of the first configured price,
            // whether or not that price is marked available.
            DimensionColumns.salePriceKey = activity.getString(R.string.sales_price) + "1";
            DimensionColumns.purchasePriceKey = activity.getString(R.string.purchase_price) + "1";
            if (ownerVO.getPriceVO() != null) {
                List<OwnerPriceVO> salesPriceList = ownerVO.getPriceVO().getSalesPriceList();
                if (!CollectionUtils.isListNullOrEmpty(salesPriceList)) {
                    DimensionColumns.salePriceKey = salesPriceList.get(0).getKeyName();
                }
                List<OwnerPriceVO> purchasePriceList = ownerVO.getPriceVO().getPurchasePriceList();
                if (!CollectionUtils.isListNullOrEmpty(purchasePriceList)) {
                    DimensionColumns.purchasePriceKey = purchasePriceList.get(0).getKeyName();
                }
            }
            // These columns use the fixed localized labels rather than the price's show name, and
            // the static keys stay set even when permission hides the column.
            if (permission.isHasViewSalesPer()) {
                state.rows.add(new DimensionRow(2, DimensionColumns.salePriceKey,
                        activity.getString(R.string.sales_price), null, 5));
                state.priceKeys.add(DimensionColumns.salePriceKey);
                state.saleKeys.add(DimensionColumns.salePriceKey);
            }
            if (permission.isHasViewPurchasePer()) {
                state.rows.add(new DimensionRow(2, DimensionColumns.purchasePriceKey,
                        activity.getString(R.string.purchase_price), null, 5));
                state.priceKeys.add(DimensionColumns.purchasePriceKey);
                state.purchaseKeys.add(DimensionColumns.purchasePriceKey);
            }
        }
        if (!canSelect) {
            state.rows.add(new DimensionRow(2, "TABLE_DIM_DELETE",
                    activity.getString(R.string.pad_string_delete), null, 6));
        }
        // The unit select column, when requested, is always the last column.
        if (appendUnitSelect) {
            state.rows.add(new DimensionRow(2, "TABLE_UNIT_SELECT",
                    activity.getString(R.string.string_inventory_unit), null, 6));
        }
        return state;
    }

    /**
     * Uses the owner's custom box name only when boxes are enabled, custom naming is on and the
     * name is non-empty; otherwise it falls back to the localized box count label.
     */
    public static String boxTitle(Activity activity, OwnerVO ownerVO) {
        if (ownerVO.getOwnerItemVO().isBoxFlag()) {
            boolean custName = ownerVO.getOwnerItemVO().isBoxCustFlag();
            String name = ownerVO.getOwnerItemVO().getDetailNameCn();
            if (custName && !TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return activity.getString(R.string.number_of_boxes);
    }

    /**
     * Sets row.text from the record field named by row.key and leaves other keys untouched. For
     * numeric fields the text is empty when the record, its box or the value's ...NoFmt getter is
     * null. Presence is judged by that getter, while the text comes from the matching plain
     * getter, formatted to at most six fraction digits.
     */
    public static void fillRowText(DimensionRow row, ProdDimVOSubmit dimVOSubmit) {
        switch (row.key) {
            case "TABLE_OUTSIZE":
                row.text = dimVOSubmit == null || dimVOSubmit.getProdDimBox() == null || dimVOSubmit.getProdDimBox().getVolumeNoFmt() == null
                        ? "" : ProductFormatUtil.formatDecimal(dimVOSubmit.getProdDimBox().getVolume());
                break;
            case "TABLE_WEIGHT":
                row.text = dimVOSubmit == null || dimVOSubmit.getProdDimBox() == null || dimVOSubmit.getProdDimBox().getWeightNoFmt() == null
                        ? "" : ProductFormatUtil.formatDecimal(dimVOSubmit.getProdDimBox().getWeight());
                break;
            case "TABLE_EACH_CARTONS":
                row.text = dimVOSubmit == null || dimVOSubmit.getProdDimBox() == null || dimVOSubmit.getProdDimBox().getEachCartonNoFmt() == null
                        ? "" : ProductFormatUtil.formatDecimal(dimVOSubmit.getProdDimBox().getEachCarton());
                break;
            case "TABLE_SPEC":
                // The spec is copied as is, so a null spec leaves null text rather than an empty
                // string.
                row.text = dimVOSubmit == null ? "" : dimVOSubmit.getSpec();
                break;
            case "TABLE_COLOR":
                // Color text is built from the color and its number according to the owner's color
                // and contrast-number flags, read at call time.
                boolean colorFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag();
                boolean contrastNoFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag();
                if (dimVOSubmit != null) {
                    row.text = DimColorFormatter.combineColorAndName(dimVOSubmit.getColor(), dimVOSubmit.getColorNumber(), colorFlag, contrastNoFlag);
                } else {
                    row.text = "";
                }
                break;
            case "TABLE_ORIGIN_PIECE":
                // Piece quantity is shown as a whole number through intValue, so any fraction is
                // cut, not rounded.
                row.text = dimVOSubmit == null || dimVOSubmit.getInitPieceQtyNoFmt() == null
                        ? "" : String.valueOf(dimVOSubmit.getInitPieceQty().intValue());
                break;
            case "TABLE_ORIGIN_INVENTORY":
                row.text = dimVOSubmit == null || dimVOSubmit.getInitQtyNoFmt() == null
                        ? "" : ProductFormatUtil.formatDecimal(dimVOSubmit.getInitQty());
                break;
            case "TABLE_INVENTORY_MIN":
                row.text = dimVOSubmit == null || dimVOSubmit.getWarnMinQtyNoFmt() == null
                        ? "" : ProductFormatUtil.formatDecimal(dimVOSubmit.getWarnMinQty());
                break;
            case "TABLE_INVENTORY_MAX":
                row.text = dimVOSubmit == null || dimVOSubmit.getWarnMaxQtyNoFmt() == null
                        ? "" : ProductFormatUtil.formatDecimal(dimVOSubmit.getWarnMaxQty());
                break;
            case "TABLE_LONG":
                row.text = dimVOSubmit == null || dimVOSubmit.getProdDimBox() == null || dimVOSubmit.getProdDimBox().getExtentNoFmt() == null
                        ? "" : ProductFormatUtil.formatDecimal(dimVOSubmit.getProdDimBox().getLength());
                break;
            case "TABLE_WIDTH":
                row.text = dimVOSubmit == null || dimVOSubmit.getProdDimBox() == null || dimVOSubmit.getProdDimBox().getWidthNoFmt() == null
                        ? "" : ProductFormatUtil.formatDecimal(dimVOSubmit.getProdDimBox().getWidth());
                break;
            case "TABLE_HEIGHT":
                row.text = dimVOSubmit == null || dimVOSubmit.getProdDimBox() == null || dimVOSubmit.getProdDimBox().getHeightNoFmt() == null
                        ? "" : ProductFormatUtil.formatDecimal(dimVOSubmit.getProdDimBox().getHeight());
                break;
            default:
                break;
        }
    }

    /**
     * Writes the edited text of one cell back into the record and, for price keys, into the unit
     * price entries. Empty text clears a field to null; other text goes through parseDecimal, so
     * unparsable text is stored as 0 and values keep at most six decimals.
     */
    public static void applyInput(DimensionRow row, ProdDimVOSubmit dimVOSubmit, String input, ProdDimensionUnitVOSubmit selectedUnit, boolean unitInputVisible, boolean morePriceEnabled, boolean deliverPrice) {
        // A null record is replaced by a new local one so the writes below need no null checks.
        if (dimVOSubmit == null) {
            dimVOSubmit = new ProdDimVOSubmit();
        }
        // Runs before the key switch, so every call leaves the record with a box object, even for
        // price or unknown keys.
        if (dimVOSubmit.getProdDimBox() == null) {
            dimVOSubmit.setProdDimBox(new ProdDimensionBoxingVOSubmit());
        }
        boolean empty = TextUtils.isEmpty(input);
        switch (row.key) {
            case "TABLE_OUTSIZE":
                if (empty) {
                    dimVOSubmit.getProdDimBox().setVolume(null);
                } else {
                    dimVOSubmit.getProdDimBox().setVolume(ProductFormatUtil.parseDecimal(input));
                }
                break;
            case "TABLE_WEIGHT":
                if (empty) {
                    dimVOSubmit.getProdDimBox().setWeight(null);
                } else {
                    dimVOSubmit.getProdDimBox().setWeight(ProductFormatUtil.parseDecimal(input));
                }
                break;
            case "TABLE_EACH_CARTONS":
                if (empty) {
                    dimVOSubmit.getProdDimBox().setEachCarton(null);
                } else {
                    dimVOSubmit.getProdDimBox().setEachCarton(ProductFormatUtil.parseDecimal(input));
                }
                break;
            case "TABLE_ORIGIN_PIECE":
                if (empty) {
                    dimVOSubmit.setInitPieceQty(null);
                } else {
                    // Pieces are stored as a long, so "3.9" is kept as 3.
                    dimVOSubmit.setInitPieceQty(ProductFormatUtil.parseDecimal(input).longValue());
                }
                break;
            case "TABLE_ORIGIN_INVENTORY":
                if (empty) {
                    dimVOSubmit.setInitQty(null);
                } else {
                    dimVOSubmit.setInitQty(ProductFormatUtil.parseDecimal(input));
                }
                break;
            case "TABLE_INVENTORY_MIN":
                if (empty) {
                    dimVOSubmit.setWarnMinQty(null);
                } else {
                    dimVOSubmit.setWarnMinQty(ProductFormatUtil.parseDecimal(input));
                }
                break;
            case "TABLE_INVENTORY_MAX":
                if (empty) {
                    dimVOSubmit.setWarnMaxQty(null);
                } else {
                    dimVOSubmit.setWarnMaxQty(ProductFormatUtil.parseDecimal(input));
                }
                break;
            case "TABLE_LONG":
                if (empty) {
                    dimVOSubmit.getProdDimBox().setLength(null);
                } else {
                    dimVOSubmit.getProdDimBox().setLength(ProductFormatUtil.parseDecimal(input));
                }
                break;
            case "TABLE_WIDTH":
                if (empty) {
                    dimVOSubmit.getProdDimBox().setWidth(null);
                } else {
                    dimVOSubmit.getProdDimBox().setWidth(ProductFormatUtil.parseDecimal(input));
                }
                break;
            case "TABLE_HEIGHT":
                if (empty) {
                    dimVOSubmit.getProdDimBox().setHeight(null);
                } else {
                    dimVOSubmit.getProdDimBox().setHeight(ProductFormatUtil.parseDecimal(input));
                }
                break;
            default:
                break;
        }
        // Price propagation runs for every key, but only entries whose key name equals row.key are
        // changed; a record with a null or empty unit list skips it.
        List<ProdDimensionUnitVOSubmit> dimUnitList = dimVOSubmit.getProdDimUnitList();
        if (!CollectionUtils.isListNullOrEmpty(dimUnitList)) {
            // Units count only when the unit inputs are visible and there are at least two;
            // per-unit pricing also needs multi-price mode.
            boolean canUnit = unitInputVisible && dimUnitList != null && dimUnitList.size() > 1;
            boolean isUseUnitPrice = morePriceEnabled && canUnit;
            for (ProdDimensionUnitVOSubmit unit : dimUnitList) {
                List<ProdMultiPriceVOSubmit> prodSalePriceVOList = unit.getProdSalePriceVOList();
                if (!CollectionUtils.isListNullOrEmpty(prodSalePriceVOList)) {
                    for (ProdMultiPriceVOSubmit salePriceVO : prodSalePriceVOList) {
                        if (row.key.equals(salePriceVO.getKeyName())) {
                            // First rule: with per-unit pricing and an entry that already has a
                            // non-zero price, only the selected unit's own entry is written
                            // (compared by identity), and other units keep their prices. An entry
                            // with a null or zero price falls through to the rules below.
                            if (isUseUnitPrice && !BigDecimalUtils.isNullOrZero(salePriceVO.getPrice())) {
                                if (selectedUnit == unit) {
                                    if (empty) {
                                        salePriceVO.setPrice(null);
                                    } else {
                                        salePriceVO.setPrice(ProductFormatUtil.parseDecimal(input));
                                    }
                                }
                            } else if (deliverPrice) {
                                // Second rule: when deliverPrice is set, every unit's matching
                                // entry gets the same value or is cleared.
                                if (empty) {
                                    salePriceVO.setPrice(null);
                                } else {
                                    salePriceVO.setPrice(ProductFormatUtil.parseDecimal(input));
                                }
                            } else if (canUnit && (selectedUnit == null || !selectedUnit.getPadUnitLocalTag().equals(unit.getPadUnitLocalTag()))) {
                                // Third rule: with several units, each unit other than the
                                // selected one (matched by local tag) gets the input converted by
                                // rate. Empty input or no selected unit leaves these entries as
                                // they are, so clearing a price does not clear other units.
                                if (!empty && selectedUnit != null) {
                                    BigDecimal rate = selectedUnit.getRate();
                                    // A missing or zero rate on the selected unit counts as 1,
                                    // which also keeps the division from failing.
                                    if (rate == null || BigDecimalUtils.isNullOrZero(rate)) {
                                        rate = BigDecimal.ONE;
                                    }
                                    // The input becomes a per-base price at six decimals, then is
                                    // scaled by this unit's rate. Input 10 with selected rate 3
                                    // and unit rate 6 gives 10/3 = 3.333333, times 6 = 19.999998,
                                    // which roundDecimal keeps as 19.999998.
                                    BigDecimal price = ProductFormatUtil.parseDecimal(input)
                                            .divide(rate, 6, BigDecimal.ROUND_HALF_UP)
                                            .setScale(6, BigDecimal.ROUND_HALF_UP).multiply(unit.getRate());
                                    salePriceVO.setPrice(ProductFormatUtil.roundDecimal(price));
                                }
                            } else if (empty) {
                                // Last rule: the selected unit itself, or any unit when units do
                                // not count, takes the input directly or is cleared.
                                salePriceVO.setPrice(null);
                            } else {
                                salePriceVO.setPrice(ProductFormatUtil.parseDecimal(input));
                            }
                        }
                    }
                }
                // Purchase price entries follow the same four rules as the sale entries above.
                List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList = unit.getProdPurchasePriceVOList();
                if (!CollectionUtils.isListNullOrEmpty(prodPurchasePriceVOList)) {
                    for (ProdMultiPriceVOSubmit purchasePriceVO : prodPurchasePriceVOList) {
                        if (row.key.equals(purchasePriceVO.getKeyName())) {
                            if (isUseUnitPrice && !BigDecimalUtils.isNullOrZero(purchasePriceVO.getPrice())) {
                                if (selectedUnit == unit) {
                                    if (empty) {
                                        purchasePriceVO.setPrice(null);
                                    } else {
                                        purchasePriceVO.setPrice(ProductFormatUtil.parseDecimal(input));
                                    }
                                }
                            } else if (deliverPrice) {
                                if (empty) {
                                    purchasePriceVO.setPrice(null);
                                } else {
                                    purchasePriceVO.setPrice(ProductFormatUtil.parseDecimal(input));
                                }
                            } else if (canUnit && (selectedUnit == null || !selectedUnit.getPadUnitLocalTag().equals(unit.getPadUnitLocalTag()))) {
                                if (!empty && selectedUnit != null) {
                                    BigDecimal rate = selectedUnit.getRate();
                                    if (rate == null || BigDecimalUtils.isNullOrZero(rate)) {
                                        rate = BigDecimal.ONE;
                                    }
                                    BigDecimal price = ProductFormatUtil.parseDecimal(input)
                                            .divide(rate, 6, BigDecimal.ROUND_HALF_UP)
                                            .setScale(6, BigDecimal.ROUND_HALF_UP).multiply(unit.getRate());
                                    purchasePriceVO.setPrice(ProductFormatUtil.roundDecimal(price));
                                }
                            } else if (empty) {
                                purchasePriceVO.setPrice(null);
                            } else {
                                purchasePriceVO.setPrice(ProductFormatUtil.parseDecimal(input));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes a type 1 cell with the template's width and empty text, appends it to state.rows and
     * returns it for the caller to fill.
     */
    private static DimensionRow addChildRow(DimensionState state, DimensionRow template, String key) {
        DimensionRow row = new DimensionRow(1, key, "", null, template.width);
        state.rows.add(row);
        return row;
    }
}
