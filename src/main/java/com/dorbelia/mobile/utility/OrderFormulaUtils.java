/*
 * Turns space-separated formula templates into arithmetic strings by replacing known field tokens
 * with formatted values from an OrderDetailVO, then evaluates those strings with Calculator. The
 * three builders run the same token loop and differ mainly in how they fill the qty and unitPrice
 * tokens; operator tokens and any unrecognized token are copied through unchanged, and all pieces
 * are joined with no separator. The calc methods call a builder, evaluate the result and write it
 * back onto the same OrderDetailVO (inventory quantity, formula amount, per-unit amount or local
 * cost), so that object is both input and output. The last four public methods only forward to
 * these.
 */
package com.dorbelia.mobile.utility;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.util.Calculator;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class OrderFormulaUtils {

    public static String buildFormulaText(boolean fromInventory, String formula, OrderDetailVO orderDetailVO, BigDecimal
            qty, OrderProductFlags productFlags, boolean isCartons, boolean isHistoryCustomProcess) {
        // Plain formatter for measurements and raw quantities: no grouping, at least one integer
        // digit and up to six fraction digits with trailing zeros dropped, so 1000.000 becomes
        // "1000" and 1.23456789 becomes "1.234568".
        DecimalFormat df = new DecimalFormat("############0.######");
        // Count and price formatters are both configured from the product's custom digit settings,
        // one for order counts and one for order prices.
        YCDecimalFormat pnum = YCDecimalFormat.newInstance().setOrderDecimalFormat(productFlags.getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
        YCDecimalFormat pp = YCDecimalFormat.newInstance().setOrderDecimalFormat(productFlags.getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE);
        LogUtils.logTaggedEvent("ch_formula", "--- formula == " + formula);
        String formulaText = "";
        if (!TextUtils.isEmpty(formula)) {
            // Tokens must be separated by single spaces; "unitPrice * qty" splits into
            // ["unitPrice", "*", "qty"]. A doubled space yields an empty token, which adds nothing
            // to the output.
            String[] formularStr = formula.split(" ");
            for (int i = 0; i < formularStr.length; i++) {
                // Operators are kept as written; every other token is checked against the known
                // field names, and one that matches none stays in the text unchanged.
                if (!"*".equals(formularStr[i]) && !"/".equals(formularStr[i])) {
                    if ("meas".equals(formularStr[i])) {
                        // Volume is rounded through df to six decimals and parsed back to a
                        // BigDecimal before use.
                        BigDecimal volume = new BigDecimal(df.format(orderDetailVO.getVolume()));
                        // With the size flag set, volume is recomputed from the dimensions, each
                        // rounded first; extent 1.2, width 0.5 and height 2 give "1.20", since the
                        // product's scale is the sum of the factor scales.
                        if (productFlags.isSize()) {
                            volume = new BigDecimal(df.format(orderDetailVO.getExtent())).multiply(new BigDecimal(df.format(orderDetailVO.getWidth()))).multiply(new BigDecimal(df.format(orderDetailVO.getHeight())));
                        }
                        LogUtils.logTaggedEvent("ch_formula", "--- volume == " + volume);
                        formularStr[i] = String.valueOf(volume);
                    } else if ("weight".equals(formularStr[i])) {
                        formularStr[i] = df.format(orderDetailVO.getWeight());
                    } else if ("unitPrice".equals(formularStr[i])) {
                        formularStr[i] = pp.format(orderDetailVO.getUnitPrice());
                    } else if ("purchasePrice".equals(formularStr[i])) {
                        formularStr[i] = df.format(orderDetailVO.getPurchasePrice());
                    } else if ("eachCartons".equals(formularStr[i])) {
                        formularStr[i] = pnum.format(orderDetailVO.getEachCarton());
                    } else if ("cartons".equals(formularStr[i])) {
                        formularStr[i] = pnum.format(orderDetailVO.getCartons());
                    } else if ("qty".equals(formularStr[i])) {
                        // For the history custom process, a carton quantity goes in unformatted,
                        // an inventory quantity goes through the count formatter, and in any other
                        // case the line's localUseQty is used instead of the qty argument.
                        if (isHistoryCustomProcess) {
                            if (isCartons) {
                                formularStr[i] = String.valueOf(qty);
                            } else if (fromInventory) {
                                formularStr[i] = pnum.format(qty);
                            } else {
                                formularStr[i] = pnum.format(orderDetailVO.getLocalUseQty());
                            }
                        } else {
                            // Outside the history custom process the qty token is filled only when
                            // fromInventory is true.
                            if (fromInventory) {
                                // With the parallel-unit flag, a non-empty parallel unit list
                                // takes the qty argument directly; with an empty list the choice
                                // falls to the yards check, the same as without the flag.
                                if (productFlags.isParallUnitFlag()) {
                                    //是否是辅助单位业务
                                    if (!SerializeUtils.isEmpty(orderDetailVO.getParallelUnitList())) {
                                        // 辅助单位业务，不判断开关
                                        formularStr[i] = String.valueOf(df.format(qty));
                                    } else if (productFlags.isYards()) {
                                        // 止码业务
                                        formularStr[i] = String.valueOf(orderDetailVO.getLocalTotalYardsQty().multiply(orderDetailVO.getUnitRate()));
                                    } else {
                                        // 非止码
                                        formularStr[i] = String.valueOf(df.format(qty));
                                    }
                                } else {
                                    // In yards mode the quantity is the line's total yards times
                                    // its unit rate, written unformatted; 120 yards at rate 0.9144
                                    // gives "109.7280". Otherwise the qty argument is rounded by
                                    // df.
                                    if (productFlags.isYards()) {
                                        // 止码业务
                                        formularStr[i] = String.valueOf(orderDetailVO.getLocalTotalYardsQty().multiply(orderDetailVO.getUnitRate()));
                                    } else {
                                        // 非止码
                                        formularStr[i] = String.valueOf(df.format(qty));
                                    }
                                }
                            }
                        }
                    }
                }
                // Pieces are joined with no spaces, so "weight * qty" with weight 2.5 and qty 4
                // becomes "2.5*4".
                formulaText += formularStr[i];
            }
        }
        // An empty or null formula gives an empty string, which calcLocalFormulaQty treats as no
        // formula.
        return formulaText;
    }

    /**
     * 构建销售无库存金额公式
     */
    public static String buildSalesFormulaText(String formulaStr, OrderDetailVO orderDetailVO, boolean isNeedDimensionsCalc
            , boolean isForMultiUnit, BigDecimal cartons, BigDecimal deliveryDisplayQty, boolean isCartons, OrderProductFlags flags, String pageCode) {
        DecimalFormat df = new DecimalFormat("############0.######");
        //传1000.000，显示1000
        YCDecimalFormat pnum = YCDecimalFormat.newInstance().setOrderDecimalFormat(flags.getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
        YCDecimalFormat pp = YCDecimalFormat.newInstance().setOrderDecimalFormat(flags.getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE);
        LogUtils.logTaggedEvent("ch_formula", "--- formula == " + formulaStr);

        String formulaText = "";
        if (!TextUtils.isEmpty(formulaStr)) {
            String[] formularStr = formulaStr.split(" ");
            for (int i = 0; i < formularStr.length; i++) {
                if (!"*".equals(formularStr[i]) && !"/".equals(formularStr[i])) {
                    if ("meas".equals(formularStr[i])) {
                        BigDecimal volume = new BigDecimal(df.format(orderDetailVO.getVolume()));
                        // Here the caller decides whether volume comes from the dimensions, rather
                        // than the product's size flag.
                        if (isNeedDimensionsCalc) {
                            volume = new BigDecimal(df.format(orderDetailVO.getExtent())).multiply(new BigDecimal(df.format(orderDetailVO.getWidth()))).multiply(new BigDecimal(df.format(orderDetailVO.getHeight())));
                        }
                        LogUtils.logTaggedEvent("ch_formula", "--- volume == " + volume);
                        formularStr[i] = String.valueOf(volume);
                    } else if ("weight".equals(formularStr[i])) {
                        //重量
                        formularStr[i] = df.format(orderDetailVO.getWeight());
                    } else if ("unitPrice".equals(formularStr[i])) {
                        // With isForMultiUnit the unitPrice token takes the cartons argument
                        // instead of the line's unit price; both calc methods in this class pass
                        // true, so that argument carries the price to use, as calcPurchaseAmt does
                        // with the purchase price.
                        if (isForMultiUnit) {
                            // Only fast purchase on the sales page formats that price with the
                            // price formatter; elsewhere df keeps up to six decimals.
                            if (flags.isFastPurchaseFlag() && "sales".equals(pageCode)) {
                                formularStr[i] = pp.format(cartons);//订单金额小数位不用大写兼容
                            } else {
                                formularStr[i] = df.format(cartons);
                            }
                        } else {
                            //单价
                            formularStr[i] = pp.format(orderDetailVO.getUnitPrice());
                        }
                    } else if ("eachCartons".equals(formularStr[i])) {
                        formularStr[i] = pnum.format(orderDetailVO.getEachCarton());
                    } else if ("cartons".equals(formularStr[i])) {
                        formularStr[i] = pnum.format(orderDetailVO.getCartons());
                    } else if ("qty".equals(formularStr[i])) {
                        //数量
                        if (isCartons) {
                            // In carton mode the deliveryDisplayQty argument is used; otherwise
                            // the purchase-apply page uses the already delivered plus current
                            // delivery quantity, and other pages use localUseQty.
                            formularStr[i] = pnum.format(deliveryDisplayQty);
                        } else {
                            if ("purchaseApply".equals(pageCode)) {
                                formularStr[i] = pnum.format(orderDetailVO.getDeliveryDisplayQty().add(orderDetailVO.getDeliveryDisplayQtyNow()));
                            } else {
                                formularStr[i] = pnum.format(orderDetailVO.getLocalUseQty());
                            }
                        }
                    } else if ("inventoryQty".equals(formularStr[i])) {
                        // 库存数量
                    }
                }
                formulaText += formularStr[i];
            }
        }
        return formulaText;
    }

    /**
     * 构建发货无库存金额公式
     */
    public static String buildDeliveryFormulaText(String formulaStr, OrderDetailVO orderDetailVO, boolean isNeedDimensionsCalc,
                                                  boolean isForMultiUnit, BigDecimal cartons,
                                                  BigDecimal deliveryDisplayQty, boolean isCartons, OrderProductFlags flags, String pageCode) {
        // Same token handling as buildSalesFormulaText except for how the qty token is filled
        // outside carton mode.
        DecimalFormat df = new DecimalFormat("############0.######");
        //传1000.000，显示1000
        YCDecimalFormat pnum = YCDecimalFormat.newInstance().setOrderDecimalFormat(flags.getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
        YCDecimalFormat pp = YCDecimalFormat.newInstance().setOrderDecimalFormat(flags.getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE);
        LogUtils.logTaggedEvent("ch_formula", "--- formula == " + formulaStr);
        String formulaText = "";
        if (!TextUtils.isEmpty(formulaStr)) {
            String[] formularStr = formulaStr.split(" ");
            for (int i = 0; i < formularStr.length; i++) {
                if (!"*".equals(formularStr[i]) && !"/".equals(formularStr[i])) {
                    if ("meas".equals(formularStr[i])) {
                        BigDecimal volume = new BigDecimal(df.format(orderDetailVO.getVolume()));
                        if (isNeedDimensionsCalc) {
                            volume = new BigDecimal(df.format(orderDetailVO.getExtent())).multiply(new BigDecimal(df.format(orderDetailVO.getWidth()))).multiply(new BigDecimal(df.format(orderDetailVO.getHeight())));
                        }
                        LogUtils.logTaggedEvent("ch_formula", "--- volume == " + volume);
                        formularStr[i] = String.valueOf(volume);
                    } else if ("weight".equals(formularStr[i])) {
                        //重量
                        formularStr[i] = df.format(orderDetailVO.getWeight());
                    } else if ("unitPrice".equals(formularStr[i])) {
                        if (isForMultiUnit) {
                            if (flags.isFastPurchaseFlag() && "sales".equals(pageCode)) {
                                formularStr[i] = pp.format(cartons);//订单金额小数位不用大写兼容
                            } else {
                                formularStr[i] = df.format(cartons);
                            }
                        } else {
                            //单价
                            formularStr[i] = pp.format(orderDetailVO.getUnitPrice());
                        }
                    } else if ("eachCartons".equals(formularStr[i])) {
                        formularStr[i] = pnum.format(orderDetailVO.getEachCarton());
                    } else if ("cartons".equals(formularStr[i])) {
                        formularStr[i] = pnum.format(orderDetailVO.getCartons());
                    } else if ("qty".equals(formularStr[i])) {
                        //数量
                        if (isCartons) {
                            formularStr[i] = pnum.format(deliveryDisplayQty);
                        } else {
                            // 累计发货数量超过订单数量时按累计发货数量计算
                            if (orderDetailVO.getDeliveryDisplayQty().add(orderDetailVO.getDeliveryDisplayQtyNow()).abs().compareTo(orderDetailVO.getDisplayQty().abs()) == 1) {
                                // Reached when previous plus current delivery exceeds the ordered
                                // quantity in absolute value: ordered 10 with 8 delivered and 5
                                // now compares 13 with 10 and writes 13. BigDecimal.compareTo
                                // returns exactly 1 for greater, so the == 1 test matches that
                                // case.
                                formularStr[i] = pnum.format(orderDetailVO.getDeliveryDisplayQty().add(orderDetailVO.getDeliveryDisplayQtyNow()));
                            } else {
                                formularStr[i] = pnum.format(orderDetailVO.getLocalUseQty());
                            }
                        }
                    } else if ("inventoryQty".equals(formularStr[i])) {
                        // 库存数量
                    }
                }
                formulaText += formularStr[i];
            }
        }
        return formulaText;
    }

    /**
     * @Description: 计算数量(有库存)
     */
    public static BigDecimal calcLocalFormulaQty(OrderDetailVO orderDetailVO, BigDecimal qty, OrderProductFlags flags, boolean isCartons, boolean isHistoryCustomProcess) {
        new Calculator();
        // The inventory formula is built with fromInventory true and the caller's qty; when it is
        // non-empty its evaluated value replaces qty.
        String inventoryFormula = OrderFormulaUtils.buildFormulaText(true, orderDetailVO.getInventoryFormula(), orderDetailVO, qty, flags, isCartons, isHistoryCustomProcess);
        if (!TextUtils.isEmpty(inventoryFormula)) {
            qty = BigDecimal.valueOf(Calculator.evaluate(inventoryFormula));
        }
        // Stored in every case, so without an inventory formula the caller's qty is recorded as
        // given.
        orderDetailVO.setLocalFormulaInventoryQty(qty);

        BigDecimal amtQty = orderDetailVO.getLocalUseQty();
        // The amount formula uses the line's localUseQty and is built with fromInventory false.
        String amountFormula = OrderFormulaUtils.buildFormulaText(false, orderDetailVO.getAmountFormula(), orderDetailVO, amtQty, flags, isCartons, isHistoryCustomProcess);
        if (!TextUtils.isEmpty(amountFormula)) {
            // Only a non-carton history custom process recomputes localFormulaAmount; otherwise
            // the amount already on the line is what gets divided below.
            if (!isCartons && isHistoryCustomProcess) {
                //新建订单修改,不是箱数,数量为自定义的,修改localFormulaAmount金额
                BigDecimal localFormulaAmount = BigDecimal.valueOf(Calculator.evaluate(amountFormula));
                orderDetailVO.setLocalFormulaAmount(localFormulaAmount);
            }
            // Per-unit amount rounds to two decimals half-up, so 100 over 3 gives 33.33; a zero
            // quantity skips the division, which would throw ArithmeticException, and stores the
            // whole amount instead.
            if (orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) != 0) {
                BigDecimal localAmtDivideQty = orderDetailVO.getLocalFormulaAmount().divide(orderDetailVO.getLocalUseQty(), 2, RoundingMode.HALF_UP);
                orderDetailVO.setLocalFormulaAmountDivideQty(localAmtDivideQty);
            } else {
                orderDetailVO.setLocalFormulaAmountDivideQty(orderDetailVO.getLocalFormulaAmount());
            }
        } else {
            // Without an amount formula the same case falls back to unit price times localUseQty,
            // and the per-unit amount is left as it was.
            if (!isCartons && isHistoryCustomProcess) {
                //新建订单修改,不是箱数,数量为自定义的,修改localFormulaAmount金额
                orderDetailVO.setLocalFormulaAmount(orderDetailVO.getUnitPrice().multiply(orderDetailVO.getLocalUseQty()));
            }

        }
        // Returns the inventory quantity, not the amount.
        return qty;
    }

    /**
     * 金额公式计算金额
     */
    public static BigDecimal calcLocalCostFromAmount(OrderDetailVO orderDetailVO, boolean isNeedDimensionsCalc, BigDecimal cartons, BigDecimal deliveryDisplayQty,
                                                     boolean isCartons, OrderProductFlags flags, String pageCode) {
        new Calculator();
        // isForMultiUnit is passed as true, so the cartons argument fills the unitPrice token and
        // deliveryDisplayQty fills qty in carton mode.
        String formulaText = OrderFormulaUtils.buildSalesFormulaText(orderDetailVO.getAmountFormula(), orderDetailVO,
                isNeedDimensionsCalc, true, cartons, deliveryDisplayQty, isCartons, flags, pageCode);
        // The text is evaluated without an emptiness check, and the result is also stored as the
        // line's localCost.
        BigDecimal localCost = BigDecimal.valueOf(Calculator.evaluate(formulaText));
        orderDetailVO.setLocalCost(localCost);
        return localCost;
    }

    /**
     * Same as calcLocalCostFromAmount but built with buildDeliveryFormulaText, so outside carton
     * mode qty becomes the cumulative delivered quantity when that exceeds the ordered quantity.
     */
    public static BigDecimal calcLocalCostFromDeliveryFormula(OrderDetailVO orderDetailVO, boolean isNeedDimensionsCalc, BigDecimal cartons, BigDecimal deliveryDisplayQty,
                                                              boolean isCartons, OrderProductFlags flags, String pageCode) {
        new Calculator();
        String formulaText = OrderFormulaUtils.buildDeliveryFormulaText(orderDetailVO.getAmountFormula(), orderDetailVO,
                isNeedDimensionsCalc, true, cartons, deliveryDisplayQty, isCartons, flags, pageCode);
        BigDecimal localCost = BigDecimal.valueOf(Calculator.evaluate(formulaText));
        orderDetailVO.setLocalCost(localCost);
        return localCost;
    }

    // the names the bill's product list calls these by
    public static String buildAmountExpression(boolean fromInventory, String formula, OrderDetailVO orderDetailVO, BigDecimal qty,
                                               OrderProductFlags productFlags, boolean isCartons, boolean isHistoryCustomProcess) {
        return buildFormulaText(fromInventory, formula, orderDetailVO, qty, productFlags, isCartons, isHistoryCustomProcess);
    }

    /**
     * Forwards to calcLocalFormulaQty, so it also writes the inventory quantity and amounts onto
     * orderDetailVO.
     */
    public static BigDecimal calcFormula(OrderDetailVO orderDetailVO, BigDecimal qty, OrderProductFlags flags, boolean isCartons, boolean isHistoryCustomProcess) {
        return calcLocalFormulaQty(orderDetailVO, qty, flags, isCartons, isHistoryCustomProcess);
    }

    /** The amount formula with the purchase price in the unit-price place. */
    public static BigDecimal calcPurchaseAmt(OrderDetailVO orderDetailVO, boolean isNeedDimensionsCalc, BigDecimal purchasePrice, BigDecimal qty,
                                             boolean isCartons, OrderProductFlags flags, String pageCode) {
        // purchasePrice goes in as the cartons argument and qty as deliveryDisplayQty, which only
        // takes effect in carton mode; the result is also written to localCost.
        return calcLocalCostFromAmount(orderDetailVO, isNeedDimensionsCalc, purchasePrice, qty, isCartons, flags, pageCode);
    }

    public static BigDecimal calcOneKeyPurchaseAmt(OrderDetailVO orderDetailVO, boolean isNeedDimensionsCalc, BigDecimal purchasePrice, BigDecimal qty,
                                                   boolean isCartons, OrderProductFlags flags, String pageCode) {
        // Same argument mapping as calcPurchaseAmt, but through the delivery formula builder.
        return calcLocalCostFromDeliveryFormula(orderDetailVO, isNeedDimensionsCalc, purchasePrice, qty, isCartons, flags, pageCode);
    }
}
