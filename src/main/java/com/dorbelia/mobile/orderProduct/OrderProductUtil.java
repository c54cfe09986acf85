/*
 * Provides static helpers for order-product screens in two groups. The first group checks
 * permissions by combining the role name stored under "roleName", permission codes and the bill
 * type. The second group parses and formats numbers through shared static formatters.
 * applyFlagDigits and applyCustomDigits give the two YCDecimalFormat instances the order's
 * CustomDigitsVO and set HALF_UP on the four DecimalFormat fields. Until one of them runs, those
 * four round with the DecimalFormat default, HALF_EVEN. The host-based and flag-based checks read
 * the top activity from AppContextHolder instead of taking a context, and the last block adds
 * other names for existing methods.
 */
package com.dorbelia.mobile.orderProduct;

import android.app.Activity;

import com.dorbelia.mobile.activity.orderProduct.OrderProductFlags2;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.utils.PrefUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 纯静态工具类。
 */
public class OrderProductUtil {

    // 自定义小数位数格式化器
    public static YCDecimalFormat countFormat = YCDecimalFormat.newInstance();
    /**
     * Its digits are configured by applyFlagDigits or applyCustomDigits, with the order-price
     * type.
     */
    public static YCDecimalFormat priceFormat = YCDecimalFormat.newInstance();
    /**
     * Shows up to six fraction digits with no grouping separator. It takes no
     * DecimalFormatSymbols, so it uses the default locale's symbols and may print a comma as the
     * decimal separator; only formatPlainDecimal uses it, and only as a string.
     */
    public static DecimalFormat plainDecimalFormat = new DecimalFormat("############0.######");
    /**
     * Always prints two fraction digits, so 3 formats as "3.00". Locale.US symbols give a '.'
     * separator, which is why new BigDecimal can parse the output.
     */
    public static DecimalFormat twoDecimalFormat = new DecimalFormat("################0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * Prints at most two fraction digits and drops trailing zeros, so 3.10 formats as "3.1". Under
     * HALF_UP, 2.345 becomes "2.35", while the default HALF_EVEN gives "2.34".
     */
    public static DecimalFormat shortDecimalFormat = new DecimalFormat("###0.##", new DecimalFormatSymbols(Locale.US));
    /**
     * Uses the same fraction rule as shortDecimalFormat. The shorter integer pattern does not cap
     * the integer digits of a pattern without an exponent.
     */
    public static DecimalFormat compactDecimalFormat = new DecimalFormat("##0.##", new DecimalFormatSymbols(Locale.US));

    // ===== 按操作类型的校验 =====
    public static boolean canUpdateDiscount(Activity ctx, boolean strict) {
        return PermissionUtil.hasPermission(ctx, PrefUtils.getStoredString(ctx, "roleName"), "biz:prod:update:discount", "", false, strict);
    }
    public static boolean canUpdatePurchaseDiscount(Activity ctx, boolean strict) {
        return PermissionUtil.hasPermission(ctx, PrefUtils.getStoredString(ctx, "roleName"), "update:product:purchase:discount", "", false, strict);
    }
    public static boolean canUpdatePurchasePrice(Activity ctx, boolean strict) {
        return PermissionUtil.hasPermission(ctx, PrefUtils.getStoredString(ctx, "roleName"), "biz:prod:update:purchasePrice", "", false, strict);
    }
    public static boolean hasPermission(Activity ctx, String permission) {
        return PermissionUtil.hasPermission(ctx, PrefUtils.getStoredString(ctx, "roleName"), permission, "", false, false);
    }

    public static boolean canUpdateSalesPrice(Activity ctx) {
        return PermissionUtil.hasPermission(ctx, PrefUtils.getStoredString(ctx, "roleName"), "biz:prod:update:salesPrice", "", false, false);
    }
    public static boolean canViewSalesPrice(Activity ctx) {
        return PermissionUtil.hasPermission(ctx, PrefUtils.getStoredString(ctx, "roleName"), "biz:prod:view:salesPrice", "", false, false);
    }
    public static boolean canViewPurchasePrice(Activity ctx) {
        return PermissionUtil.hasPermission(ctx, PrefUtils.getStoredString(ctx, "roleName"), "biz:prod:view:purchasePrice", "", false, false);
    }
    /**
     * Either the view or the update permission is enough. Both are looked up before the OR.
     */
    public static boolean canViewProd(Activity ctx) {
        String role = PrefUtils.getStoredString(ctx, "roleName");
        boolean view = PermissionUtil.hasPermission(ctx, role, "biz:prod:view", "", false, false);
        boolean update = PermissionUtil.hasPermission(ctx, role, "biz:prod:update", "", false, false);
        return view || update;
    }

    public static boolean hasSonProductAccess(Activity ctx) {
        // Reads the role from OrderPermissionManager instead of the "roleName" preference used by
        // the other checks.
        String role = OrderPermissionManager.getInstance().getRoleName(ctx);
        boolean view = PermissionUtil.hasPermission(ctx, role, "son:product:view", "", false, false);
        boolean update = PermissionUtil.hasPermission(ctx, role, "son:product:update", "", false, false);
        return view || update;
    }

    public static boolean hasProcessPermission(Activity ctx) {
        return OrderPricePermission.getInstance().hasMachiningPermission(ctx, "process");
    }

    public static boolean hasBillPermission(Activity ctx, String billType) {
        return OrderPricePermission.getInstance().hasPricePermission(ctx, billType);
    }

    public static boolean hasAmountView(Activity ctx, String permSuffix) {
        // Builds the code by appending ":view:amt", so "biz:salesreturn" is checked as
        // "biz:salesreturn:view:amt".
        return PermissionUtil.hasPermission(ctx, PrefUtils.getStoredString(ctx, "roleName"), permSuffix + ":view:amt", "", false, false);
    }

    public static boolean hasAuthority(Activity ctx, boolean authority) {
        return OrderPricePermission.getInstance().hasAvePriceUpdatePermission(ctx, authority);
    }

    public static boolean hasSalesRole(Activity ctx) {
        String role = PrefUtils.getStoredString(ctx, "roleName");
        return OrderPricePermission.getInstance().hasProductDiscountPermission(ctx, role);
    }

    public static boolean hasPurchaseRole(Activity ctx) {
        String role = PrefUtils.getStoredString(ctx, "roleName");
        return OrderPricePermission.getInstance().hasPurchaseDiscountPermission(ctx, role);
    }

    // ===== 成本权限（使用活动上下文） =====
    public static boolean isOrderCostEnabled(OrderProductHost host) {
        // getBillType must be non-null: a null type gets past the equals test and then fails on
        // contains.
        String orderType = host.getBillType();
        OrderProductFlags flags = host.getFlags();
        Activity ctx = AppContextHolder.getInstance().getTopActivity();

        // This permission gate comes first, so no bill type returns true without
        // hasAvePricePermission.
        if (!isPermissionGranted(ctx)) {
            return false;
        }

        // "sales" is tested before contains, so it never reaches the "process" branch. Any type
        // containing "process" returns true regardless of the cost flag. "sales", "transfer",
        // "purchaseApply" and "salesRefund" follow the flag, and every other type gives false.
        if ("sales".equals(orderType)) {
            return flags.isOrderCostFlag();
        } else if (orderType.contains("process")) {
            return true;
        } else if ("transfer".equals(orderType)) {
            return flags.isOrderCostFlag();
        } else if ("purchaseApply".equals(orderType)) {
            return flags.isOrderCostFlag();
        } else if ("salesRefund".equals(orderType)) {
            return flags.isOrderCostFlag();
        }
        return false;
    }

    public static boolean isPermissionGranted(Activity ctx) {
        return OrderPricePermission.getInstance().hasAvePricePermission(ctx);
    }

    // ===== 组合价格校验 =====
    public static boolean canEditDiscount(OrderProductHost host) {
        // Needs the discount flag and bill permission, and then any one of three branches, since
        // && binds tighter than ||. The branches are: a sales role with sales, salesRefund or
        // delivery; a purchase role with purchase, purchaseRefund or receive; or either refund
        // type with its amount-view code. For example, salesRefund without a sales role still
        // passes if "biz:salesreturn:view:amt" is granted. The ternary is reached only for the two
        // refund types, so its second arm applies to purchaseRefund.
        String orderType = host.getBillType();
        Activity ctx = AppContextHolder.getInstance().getTopActivity();
        OrderProductFlags flags = host.getFlags();

        boolean isSalesRefund = "salesRefund".equals(orderType);
        return flags.isDiscountFlag() && hasBillPermission(ctx, orderType) && (hasSalesRole(ctx)
                && ("sales".equals(orderType) || "salesRefund".equals(orderType) || "delivery".equals(orderType))
                || hasPurchaseRole(ctx) && ("purchase".equals(orderType) || "purchaseRefund".equals(orderType) || "receive".equals(orderType))
                || ("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType))
                && hasAmountView(ctx, isSalesRefund ? "biz:salesreturn" : "biz:purchasereturn"));
    }

    public static boolean canEditDiscountFor(String orderType, OrderProductFlags flags) {
        // Same rule as canEditDiscount, but takes the type and flags directly instead of reading
        // them from a host.
        Activity ctx = AppContextHolder.getInstance().getTopActivity();
        boolean isSalesRefund = "salesRefund".equals(orderType);
        return flags.isDiscountFlag() && hasBillPermission(ctx, orderType) && (hasSalesRole(ctx)
                && ("sales".equals(orderType) || "salesRefund".equals(orderType) || "delivery".equals(orderType))
                || hasPurchaseRole(ctx) && ("purchase".equals(orderType) || "purchaseRefund".equals(orderType) || "receive".equals(orderType))
                || ("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType))
                && hasAmountView(ctx, isSalesRefund ? "biz:salesreturn" : "biz:purchasereturn"));
    }

    public static boolean canUpdatePriceFor(Activity ctx, String orderType) {
        // A null type makes the string switch throw NullPointerException. Types not listed, such
        // as delivery, return false. Purchase types are checked with strict set to false.
        switch (orderType) {
            case "sales":
            case "salesRefund":
                return canUpdateSalesPrice(ctx);
            case "purchaseRefund":
            case "purchase":
                return canUpdatePurchasePrice(ctx, false);
        }
        return false;
    }

    public static boolean canUpdateDiscountFor(String orderType, OrderProductFlags flags) {
        Activity ctx = AppContextHolder.getInstance().getTopActivity();
        // Unlike canEditDiscountFor, there is no amount-view branch and delivery or receive never
        // qualify; only the four sales and purchase types can pass.
        return flags.isDiscountFlag() && hasBillPermission(ctx, orderType) && (canUpdateDiscount(ctx, false)
                && ("sales".equals(orderType) || "salesRefund".equals(orderType))
                || canUpdatePurchaseDiscount(ctx, false) && ("purchase".equals(orderType) || "purchaseRefund".equals(orderType)));
    }

    public static boolean hasOtherAmountPermission() {
        Activity ctx = AppContextHolder.getInstance().getTopActivity();
        return OrderPermissionManager.getInstance().hasOrderOtherAmtPermission(ctx);
    }

    public static void applyFlagDigits(OrderProductFlags flags) {
        // Sets the type before the digits on each YCDecimalFormat, using the same CustomDigitsVO
        // for price and count.
        priceFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE).setOrderDecimalFormat(flags.getCustomDigitsVO());
        countFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(flags.getCustomDigitsVO());
        // Switches the four DecimalFormat fields from their default HALF_EVEN to HALF_UP.
        plainDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        twoDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        shortDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        compactDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    static void applyProxyDigits(OrderProdProxy proxy) {
        // Applies the proxy's flags through applyFlagDigits.
        applyFlagDigits(proxy.getFlags());
    }

    public static void applyCustomDigits(CustomDigitsVO vo) {
        // Does the same as applyFlagDigits for a CustomDigitsVO supplied directly.
        priceFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE).setOrderDecimalFormat(vo);
        countFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(vo);
        plainDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        twoDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        shortDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        compactDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    public static OrderProductFlags2 createOrderParams(Activity ctx, String orderType) {
        OrderProductFlags2 params = new OrderProductFlags2();
        // The locked value is set only for the two refund types. For other types it stays as new
        // OrderProductFlags2 leaves it.
        if ("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType)) {
            String permName = "salesRefund".equals(orderType) ? "biz:salesreturn" : "biz:purchasereturn";
            params.setLocked(hasAmountView(ctx, permName));
        }
        params.setSelected(hasProcessPermission(ctx));
        boolean billPermission = hasBillPermission(ctx, orderType);
        // Hidden and editable both receive the same bill-permission result.
        params.setHidden(billPermission);
        params.setEditable(billPermission);
        return params;
    }

    public static BigDecimal parseBigDecimal(String val) {
        try {
            // formatCountString turns a formatting failure into "0", and this catch turns a parse
            // failure into ZERO, so neither step lets an Exception escape.
            return new BigDecimal(formatCountString(val));
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal toCountDecimal(BigDecimal val) {
        // Unlike parseBigDecimal there is no catch, so any exception from formatting or parsing
        // reaches the caller.
        return new BigDecimal(formatCount(val));
    }

    public static String formatCountString(String val) {
        try {
            return countFormat.format(val);
        } catch (Exception e) {
            return "0";
        }
    }

    public static String formatCount(BigDecimal val) {
        return countFormat.format(val);
    }

    public static BigDecimal parseShortDecimal(String val) {
        // new BigDecimal throws NumberFormatException for non-numeric text. With HALF_UP set,
        // "1.005" gives 1.01, while before the digits are applied HALF_EVEN gives "1", that is, 1.
        return roundShortDecimal(new BigDecimal(val));
    }

    public static BigDecimal roundShortDecimal(BigDecimal val) {
        return new BigDecimal(shortDecimalFormat.format(val));
    }

    public static BigDecimal parseCompactDecimal(String val) {
        return roundCompactDecimal(new BigDecimal(val));
    }

    public static BigDecimal roundCompactDecimal(BigDecimal val) {
        // The Locale.US symbols keep the output parseable by BigDecimal.
        return new BigDecimal(compactDecimalFormat.format(val));
    }

    public static String formatCompactDecimal(BigDecimal val) {
        return compactDecimalFormat.format(val);
    }

    public static BigDecimal parsePriceDecimal(String val) {
        return roundPriceDecimal(new BigDecimal(val));
    }

    public static BigDecimal roundPriceDecimal(BigDecimal val) {
        // The number of digits kept follows whatever priceFormat was last configured with.
        return new BigDecimal(formatPrice(val));
    }

    public static String formatPrice(BigDecimal val) {
        return priceFormat.format(val);
    }

    public static BigDecimal parseTwoDecimal(String val) {
        return roundTwoDecimal(new BigDecimal(val));
    }

    public static BigDecimal roundTwoDecimal(BigDecimal val) {
        // "3" becomes "3.00", so the result is 3.00 with scale 2.
        return new BigDecimal(twoDecimalFormat.format(val));
    }

    public static String formatPlainDecimal(BigDecimal val) {
        // Returns text only, since this formatter may use a locale comma.
        return plainDecimalFormat.format(val);
    }

    public static long parseLongSafe(String val) {
        try {
            // null, empty text, "1.5" and values beyond the long range all give 0, which callers
            // cannot tell apart from a real "0".
            return Long.parseLong(val);
        } catch (Exception e) {
            return 0;
        }
    }

    // Callers name these methods in other forms; each form leads to the method written above.
    public static boolean canEditCost(OrderProductHost host) {
        return isOrderCostEnabled(host);
    }

    public static boolean isDiscountEditable(String orderType, OrderProductFlags flags) {
        return canEditDiscountFor(orderType, flags);
    }

    public static boolean isExpenseColumnEnabled() {
        return hasOtherAmountPermission();
    }

    public static boolean hasSalesDiscountPermission(Activity ctx, boolean strict) {
        return canUpdateDiscount(ctx, strict);
    }

    public static boolean hasPurchaseDiscountPermission(Activity ctx, boolean strict) {
        return canUpdatePurchaseDiscount(ctx, strict);
    }

    public static boolean hasPurchasePricePermission(Activity ctx, boolean strict) {
        return canUpdatePurchasePrice(ctx, strict);
    }

    public static boolean hasCostPricePermission(Activity ctx, boolean authority) {
        return hasAuthority(ctx, authority);
    }

    public static boolean canEditUnitPrice(Activity ctx, String orderType) {
        // Any type other than the four sales and purchase types, for example delivery, gives
        // false.
        return canUpdatePriceFor(ctx, orderType);
    }
}
