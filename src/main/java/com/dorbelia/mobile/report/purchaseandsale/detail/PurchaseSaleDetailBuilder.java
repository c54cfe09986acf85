/*
 * Builds the rows of a purchase, sale and inventory detail report from one PSIReportVO into an
 * ordered map of section title to rows. addAllSections is the only public builder and calls five
 * section builders in a fixed order: beginning, warehousing, out of stock, inventory and ending.
 * Each builder adds one entry whose value is a list holding one list of ViewItemModel rows. Most
 * rows carry two parallel forms of the same value: a plain fill text, and a list of fragments
 * built in a ThousandsEntity. Quick mode, multi-unit values, fabric (yards) mode and the
 * purchase-sale permission decide which rows appear and what text they hold.
 */
package com.dorbelia.mobile.report.purchaseandsale.detail;

import android.app.Activity;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.PSIReportVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.fill.ViewItemModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Stateless helper with only static methods; the only shared state it touches is the static item
 * key and display held by ReportUtil, which the builders set, read and reset around each
 * multi-unit call.
 */
public class PurchaseSaleDetailBuilder {

    /**
     * Formats a quantity or unit price with up to six decimals, treating null as zero. For example
     * 1.2345671 becomes 1.234568, 2.5 becomes "2.5" and null becomes "0".
     */
    private static String formatQtyOrZero(BigDecimal value) {
        BigDecimal v = value == null ? new BigDecimal(0) : value;
        DecimalFormat df = new DecimalFormat("0.######");
        // setScale with ROUND_UP rounds away from zero before formatting, so the pattern's own
        // rounding never applies: the value already has exactly six decimals and the pattern then
        // drops the trailing zeros.
        return df.format(v.setScale(6, BigDecimal.ROUND_UP));
    }

    /**
     * Same six-decimal formatting as formatQtyOrZero, but a null value gives "-" instead of "0".
     * The beginning and ending average price rows use it so that a missing value is shown as
     * missing, not as zero.
     */
    private static String formatQtyOrDash(BigDecimal value) {
        if (value == null) return "-";
        DecimalFormat df = new DecimalFormat("0.######");
        return df.format(value.setScale(6, BigDecimal.ROUND_UP));
    }

    /**
     * Formats an amount with exactly two decimals, treating null as zero. ROUND_UP means 3.141
     * becomes "3.15" and -3.141 becomes "-3.15", and null gives "0.00".
     */
    private static String formatMoneyOrZero(BigDecimal value) {
        BigDecimal v = value == null ? new BigDecimal(0) : value;
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(v.setScale(2, BigDecimal.ROUND_UP));
    }

    /**
     * Two-decimal money formatting that returns "-" for null. It is used for the beginning and
     * ending total inventory price, where a missing total must stay distinguishable from 0.00.
     */
    private static String formatMoneyOrDash(BigDecimal value) {
        if (value == null) return "-";
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value.setScale(2, BigDecimal.ROUND_UP));
    }

    /**
     * Decides whether the beginning and ending sections must hide their figures. It returns true
     * for the current-date view, and otherwise true only when the given "yyyy-MM" month is
     * strictly earlier than a fixed cutoff month.
     */
    public static boolean isBeforeCutoffMonth(boolean isCurrentDate, String month) {
        // The current-date view takes the same path as an early month, so its beginning and ending
        // price and quantity rows always show "- -".
        if (isCurrentDate) return true;
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        // parseDateSafe is expected to yield null for an unparsable month; the null checks below
        // then make the result false, so a bad month string shows real figures rather than
        // placeholders.
        Date currentMonthDate = ReportUtil.parseDateSafe(monthFormat, month);
        Date cutoffMonthDate = ReportUtil.parseDateSafe(monthFormat, "2019-04");
        // The comparison is strict, so the cutoff month itself counts as not before the cutoff and
        // shows its figures.
        return currentMonthDate != null && cutoffMonthDate != null && currentMonthDate.getTime() < cutoffMonthDate.getTime();
    }

    /**
     * Fills displayItemsMap in display order. psiReportVO, ownerVO and ownerVO.getOwnerBizVO() are
     * dereferenced without checks and must be non-null. If two section titles resolve to the same
     * string, the later put replaces that entry's rows but keeps its first position, because
     * LinkedHashMap keeps insertion order on re-insert.
     */
    public static void addAllSections(Activity mActivity, PSIReportVO psiReportVO, String month,
                                      LinkedHashMap<String, List<List<ViewItemModel>>> displayItemsMap,
                                      boolean isCurrentDate, OwnerVO ownerVO, boolean hasPurchaseSalePermission) {
        // The beginning and ending builders get the cutoff result as a separate flag. Warehousing,
        // out-of-stock and inventory do not use it, so their rows always show their figures
        // whatever the month.
        addBeginningSection(mActivity, psiReportVO, displayItemsMap, isCurrentDate, isBeforeCutoffMonth(isCurrentDate, month), ownerVO, hasPurchaseSalePermission);
        addWarehousingSection(mActivity, psiReportVO, displayItemsMap, isCurrentDate, ownerVO, hasPurchaseSalePermission);
        addOutOfStockSection(mActivity, psiReportVO, displayItemsMap, isCurrentDate, ownerVO, hasPurchaseSalePermission);
        addInventorySection(mActivity, psiReportVO, displayItemsMap, isCurrentDate, ownerVO, hasPurchaseSalePermission);
        // The cutoff check runs again here with the same arguments, so it yields the same result
        // as for the beginning section.
        addEndingSection(mActivity, psiReportVO, displayItemsMap, isCurrentDate, isBeforeCutoffMonth(isCurrentDate, month), ownerVO, hasPurchaseSalePermission);
    }

    /**
     * 出库部分
     */
    private static void addOutOfStockSection(Activity mActivity, PSIReportVO psiReportVO, LinkedHashMap<String,
            List<List<ViewItemModel>>> displayItemsMap, boolean isCurrentDate, OwnerVO ownerVO, boolean hasPurchaseSalePermission) {
        // The title, and with it the map key, depends on whether the report covers the current day
        // or a month.
        int posTile = isCurrentDate ? R.string.out_of_stock_today : R.string.out_of_stock_this_month;

        List<List<ViewItemModel>> termList = new ArrayList<>();
        // The list is put into the map before it is filled; the rows added below appear through
        // this reference, so the order of these two steps does not matter for the result.
        displayItemsMap.put(mActivity.getString(posTile), termList);

        List<ViewItemModel> items = new ArrayList<>();
        // Each section holds exactly one inner row list; all rows of the section go into items.
        termList.add(items);

        //出库数量
        String tileStr = null;
        int displayOutQty = R.string.displayOutQty;
        ThousandsEntity entity = new ThousandsEntity();
        entity.add(mActivity.getString(displayOutQty) + " ");
        tileStr = psiReportVO.getDisplayInvOutQty();
        // Every quantity row follows three cases. Quick mode shows "-". When a multi-unit value
        // object exists, the text and fragments come from ReportUtil.buildDisplayQty. Otherwise
        // the plain display string is used as is.
        if (psiReportVO.isQuickFlag()) {
            entity.add("-", 1);
            tileStr = "-";
        } else if (psiReportVO.getParallelMultiUnitInvOutQtyVO() != null) {
            // The placeholder "- -" and a plain "0" are cleared to empty before the multi-unit
            // build, so only the unit breakdown built by ReportUtil is shown for those values.
            if ("- -".equals(tileStr) || "0".equals(tileStr)) tileStr = "";
            tileStr = ReportUtil.buildDisplayQty(mActivity, tileStr, psiReportVO.getParallelMultiUnitInvOutQtyVO());
            // getCurrentDisplay is read right after buildDisplayQty and gives the fragments of
            // that build. The two calls share state in ReportUtil and must stay next to each
            // other, with no other build in between.
            entity.addAll(ReportUtil.getCurrentDisplay().getThousandDataList());
        } else {
            entity.add(tileStr, 0, false);
        }
        //判断布料模式
        if (ownerVO.getOwnerBizVO().isYardsFlag() && !"0".equals(tileStr) && !psiReportVO.isQuickFlag())
            entity.add("(" + psiReportVO.getInvOutPieceQty() + mActivity.getResources().getString(R.string.product_fine_code_batch) + ")", 1, false);

        // The fill text and the fragment list are built separately from the same label and value;
        // a change to one must be mirrored in the other or the two forms of the row will differ.
        ViewItemModel itemModel = new ViewItemModel();
        itemModel.setThousandsFlag(-1);
        itemModel.setFillText(mActivity.getString(displayOutQty) + " " + tileStr);
        itemModel.setThousandDataList(entity.sourceData);

        // Rows are added in display order: out quantity first, then sales quantity, then the money
        // rows if permitted.
        items.add(itemModel);

        //销售数量
        int sale_sum_tip2 = R.string.sale_sum_tip2;
        entity = new ThousandsEntity();
        entity.add(mActivity.getString(sale_sum_tip2) + " ");
        // The sales quantity repeats the out-quantity steps, using the sales getters and the sales
        // multi-unit value object.
        tileStr = psiReportVO.getDisplaySalesQty();
        if (psiReportVO.isQuickFlag()) {
            entity.add("-", 1);
            tileStr = "-";
        } else if (psiReportVO.getParallelMultiUnitSalesQtyVO() != null) {
            if ("- -".equals(tileStr) || "0".equals(tileStr)) tileStr = "";
            tileStr = ReportUtil.buildDisplayQty(mActivity, tileStr, psiReportVO.getParallelMultiUnitSalesQtyVO());
            entity.addAll(ReportUtil.getCurrentDisplay().getThousandDataList());
        } else {
            entity.add(tileStr, 0, false);
        }
        //判断布料模式
        if (ownerVO.getOwnerBizVO().isYardsFlag() && !"0".equals(tileStr) && !psiReportVO.isQuickFlag())
            entity.add("(" + psiReportVO.getSalesPieceQty() + mActivity.getResources().getString(R.string.product_fine_code_batch) + ")", 1, false);

        itemModel = new ViewItemModel();
        itemModel.setThousandsFlag(-1);
        itemModel.setFillText(mActivity.getString(sale_sum_tip2) + " " + tileStr);
        itemModel.setThousandDataList(entity.sourceData);

        items.add(itemModel);
        // Amount, cost, profit and average price rows are added only with the purchase-sale
        // permission; without it the section holds just the two quantity rows.
        if (hasPurchaseSalePermission) {
            //销售额（金额）
            BigDecimal salesAmt = psiReportVO.getSalesAmt();
            itemModel = new ViewItemModel();
            itemModel.setThousandsFlag(-1);
            // The sales amount uses two-decimal money formatting and red text; in quick mode the
            // value is "-".
            itemModel.setFillText(mActivity.getString(R.string.sale_money) + ": " + (psiReportVO.isQuickFlag() ? "-" : formatMoneyOrZero(salesAmt)));
            itemModel.setColorId(R.color.red);
            items.add(itemModel);

            //销售成本（金额）
            BigDecimal salesCost = psiReportVO.getSalesCost();
            itemModel = new ViewItemModel();
            itemModel.setThousandsFlag(-1);
            // Sales cost and gross profit use the six-decimal formatter, so they can show more
            // than two decimals, unlike the sales amount above.
            itemModel.setFillText(mActivity.getString(R.string.sale_cost) + ": " + (psiReportVO.isQuickFlag() ? "-" : formatQtyOrZero(salesCost)));
            items.add(itemModel);

            //销售毛利（金额）
            BigDecimal salesProfits = psiReportVO.getSalesProfits();
            itemModel = new ViewItemModel();
            itemModel.setThousandsFlag(-1);
            itemModel.setFillText(mActivity.getString(R.string.sale_gross_profit) + ": " + (psiReportVO.isQuickFlag() ? "-" : formatQtyOrZero(salesProfits)));
            items.add(itemModel);

            //销售单价
            String avePriceTile = null;
            BigDecimal awePrice = psiReportVO.getSalesAvePrice();
            // The formatted price is computed before the quick-mode check and is overwritten with
            // "-" in quick mode.
            avePriceTile = formatQtyOrZero(awePrice);
            ThousandsEntity avePriceEntity = new ThousandsEntity();
            int sale_order_purchase_price = R.string.sale_order_purchase_price;
            avePriceEntity.add(mActivity.getString(sale_order_purchase_price) + ": ");
            if (psiReportVO.isQuickFlag()) {
                avePriceEntity.add("-", 1);
                avePriceTile = "-";
            } else if (psiReportVO.getParallelMultiUnitSalesAvePriceVO() != null) {
                // The item key is set for the duration of the multi-unit build so that ReportUtil
                // knows which report figure it is formatting; it is reset to empty afterwards so
                // later builds without a key are not affected.
                ReportUtil.setReportItemKey("salesAvePrice");
                avePriceTile = ("- -".equals(avePriceTile) || "0".equals(avePriceTile)) ? "" : avePriceTile;
                avePriceTile = ReportUtil.buildDisplayQty(mActivity, avePriceTile, psiReportVO.getParallelMultiUnitSalesAvePriceVO());
                avePriceEntity.addAll(ReportUtil.getCurrentDisplay().getThousandDataList());
                ReportUtil.setReportItemKey("");
            } else
                avePriceEntity.add(avePriceTile, 1);

            // The average price row has no colour or single-line setting, unlike the amount row.
            itemModel = new ViewItemModel();
            itemModel.setThousandsFlag(-1);
            itemModel.setFillText(mActivity.getString(sale_order_purchase_price) + ": " + avePriceTile);
            itemModel.setThousandDataList(avePriceEntity.sourceData);

            items.add(itemModel);
        }
    }

    /**
     * 结存部分
     */
    private static void addInventorySection(Activity mActivity, PSIReportVO psiReportVO,
                                            LinkedHashMap<String, List<List<ViewItemModel>>> displayItemsMap,
                                            boolean isCurrentDate, OwnerVO ownerVO, boolean hasPurchaseSalePermission) {
        // The inventory section uses its own day or month title, built the same way as the other
        // sections.
        int posTile = isCurrentDate ? R.string.inventory_today : R.string.take_inventory_this_month;

        List<List<ViewItemModel>> termList = new ArrayList<>();
        displayItemsMap.put(mActivity.getString(posTile), termList);

        List<ViewItemModel> items = new ArrayList<>();
        termList.add(items);

        //盘亏
        if (hasPurchaseSalePermission) {
            // The loss amount row exists only with the purchase-sale permission and, when shown,
            // comes before the two quantity rows.
            BigDecimal lossAmt = psiReportVO.getLossAmt();
            // formatMoneyOrZero turns a missing loss into "0.00", so in the plain branch the text
            // is never empty.
            String tileStr = formatMoneyOrZero(lossAmt);
            ThousandsEntity lossAmtEntity = new ThousandsEntity();
            int loss_amount = R.string.loss_amount;
            lossAmtEntity.add(mActivity.getString(loss_amount) + ": ");
            if (psiReportVO.isQuickFlag()) {
                lossAmtEntity.add("-", 1);
                tileStr = "-";
            } else if (psiReportVO.getParallelMultiUnitLossAmtVO() != null) {
                ReportUtil.setReportItemKey("lossAmt");
                // Plain mode is turned on only for this loss amount build; no other shown row
                // calls setPlainMode.
                ReportUtil.setPlainMode(true);
                // For an amount the zero form is "0.00", not "0", so the check uses that string
                // before clearing the value for the multi-unit build.
                tileStr = ("- -".equals(tileStr) || "0.00".equals(tileStr)) ? "" : tileStr;
                tileStr = ReportUtil.buildDisplayQty(mActivity, tileStr, psiReportVO.getParallelMultiUnitLossAmtVO());
                lossAmtEntity.addAll(ReportUtil.getCurrentDisplay().getThousandDataList());
                ReportUtil.setReportItemKey("");
            } else {
                // The empty check keeps a "0.00" fragment when the value is empty, matching the
                // fallback used for the fill text below.
                lossAmtEntity.add(!TextUtils.isEmpty(tileStr) ? tileStr : "0.00", 1);
            }
            ViewItemModel lossAmtModel = new ViewItemModel();
            lossAmtModel.setThousandsFlag(-1);
            // The fill text is set apart from the fragment list. Quick mode gives ": -", and an
            // empty or null result from the multi-unit build falls back to "0.00".
            if (psiReportVO.isQuickFlag()) {
                lossAmtModel.setFillText(mActivity.getString(loss_amount) + ": -");
            } else {
                lossAmtModel.setFillText(mActivity.getString(loss_amount) + ": " + (!TextUtils.isEmpty(tileStr) ? tileStr : "0.00"));
            }
            lossAmtModel.setSingleLine(true);
            lossAmtModel.setColorId(R.color.red);
            lossAmtModel.setThousandDataList(lossAmtEntity.sourceData);
            items.add(lossAmtModel);
        }

        //盘存数量
        String invQtyEnd = psiReportVO.getDisplayProfitsQty();
        // The stock-count quantity comes from getDisplayProfitsQty, and the yards suffix below
        // uses getProfitsPieceQty; both follow the same three cases as the other quantity rows.
        ThousandsEntity entity = new ThousandsEntity();
        entity.add(mActivity.getString(R.string.volume_of_inventory) + ": ");
        if (psiReportVO.isQuickFlag()) {
            entity.add("-", 1);
            invQtyEnd = "-";
        } else if (psiReportVO.getParallelMultiUnitProfitsQtyVO() != null) {
            invQtyEnd = ("- -".equals(invQtyEnd) || "0".equals(invQtyEnd)) ? "" : invQtyEnd;
            invQtyEnd = ReportUtil.buildDisplayQty(mActivity, invQtyEnd, psiReportVO.getParallelMultiUnitProfitsQtyVO());
            entity.addAll(ReportUtil.getCurrentDisplay().getThousandDataList());
        } else {
            entity.add(invQtyEnd, 0, false);
        }
        //判断布料模式
        if (ownerVO.getOwnerBizVO().isYardsFlag() && !"0".equals(invQtyEnd) && !psiReportVO.isQuickFlag())
            entity.add("(" + psiReportVO.getProfitsPieceQty() + mActivity.getResources().getString(R.string.product_fine_code_batch) + ")", 1, false);

        ViewItemModel itemModel = new ViewItemModel();
        itemModel.setThousandsFlag(-1);
        itemModel.setFillText(mActivity.getString(R.string.volume_of_inventory) + ": " + invQtyEnd);
        itemModel.setThousandDataList(entity.sourceData);
        items.add(itemModel);

        //盘亏数量
        String invOutQty = null;
        int quantity_of_inventory_losses = R.string.quantity_of_inventory_losses;
        entity = new ThousandsEntity();
        entity.add(mActivity.getString(quantity_of_inventory_losses) + ": ");
        // The loss quantity repeats the stock-count steps with the loss getters and the loss
        // multi-unit value object.
        invOutQty = psiReportVO.getDisplayLossQty();
        if (psiReportVO.isQuickFlag()) {
            entity.add("-", 1);
            invOutQty = "-";
        } else if (psiReportVO.getParallelMultiUnitLossQtyVO() != null) {
            invOutQty = ("- -".equals(invOutQty) || "0".equals(invOutQty)) ? "" : invOutQty;
            invOutQty = ReportUtil.buildDisplayQty(mActivity, invOutQty, psiReportVO.getParallelMultiUnitLossQtyVO());
            entity.addAll(ReportUtil.getCurrentDisplay().getThousandDataList());
        } else {
            entity.add(invOutQty, 0, false);
        }
        //判断布料模式
        if (ownerVO.getOwnerBizVO().isYardsFlag() && !"0".equals(invOutQty) && !psiReportVO.isQuickFlag())
            entity.add("(" + psiReportVO.getLossPieceQty() + mActivity.getResources().getString(R.string.product_fine_code_batch) + ")", 1, false);

        itemModel = new ViewItemModel();
        itemModel.setThousandsFlag(-1);
        itemModel.setFillText(mActivity.getString(quantity_of_inventory_losses) + ": " + invOutQty);
        itemModel.setThousandDataList(entity.sourceData);
        items.add(itemModel);
    }

    /**
     * 期初部分
     */
    private static void addBeginningSection(Activity mActivity, PSIReportVO psiReportVO,
                                            LinkedHashMap<String, List<List<ViewItemModel>>> displayItemsMap,
                                            boolean isCurrentDate, boolean currentMonthBeforeCutoff, OwnerVO ownerVO, boolean hasPurchaseSalePermission) {
        // The beginning section starts with the opening total price (permission only), then the
        // opening quantity, then the opening average price (permission only).
        int posTile = isCurrentDate ? R.string.the_beginning_of_this_date : R.string.the_beginning_of_this_month;

        List<List<ViewItemModel>> termList = new ArrayList<>();
        displayItemsMap.put(mActivity.getString(posTile), termList);

        List<ViewItemModel> items = new ArrayList<>();
        termList.add(items);

        //期初库存总价
        if (hasPurchaseSalePermission) {
            String tileStr = null;
            // The total is read even when the placeholder replaces it, so changing the guard below
            // does not change which getter is used.
            BigDecimal invTotalPriceBeginBig = psiReportVO.getInvTotalPriceBegin();
            // For the current-date view or an early month the figure is hidden as "- -"; otherwise
            // a null total becomes "-".
            if (isCurrentDate || currentMonthBeforeCutoff) {
                tileStr = "- -";
            } else {
                tileStr = formatMoneyOrDash(invTotalPriceBeginBig);
            }
            ThousandsEntity invTotalPriceBeginEntity = new ThousandsEntity();
            int display_total_inventory_price = R.string.display_total_inventory_price;
            invTotalPriceBeginEntity.add(mActivity.getString(display_total_inventory_price) + " ");

            if (psiReportVO.isQuickFlag()) {
                invTotalPriceBeginEntity.add("-", 1);
                tileStr = "-";
            } else if (!"- -".equals(tileStr) && psiReportVO.getParallelMultiUnitInvTotalPriceBeginVO() != null) {
                ReportUtil.setReportItemKey("invTotalPriceBegin");
                // Within this branch tileStr can no longer be "- -"; only the "0.00" check can
                // clear the value.
                tileStr = ("- -".equals(tileStr) || "0.00".equals(tileStr)) ? "" : tileStr;
                tileStr = ReportUtil.buildDisplayQty(mActivity, tileStr, psiReportVO.getParallelMultiUnitInvTotalPriceBeginVO());
                invTotalPriceBeginEntity.addAll(ReportUtil.getCurrentDisplay().getThousandDataList());
                ReportUtil.setReportItemKey("");
            } else
                invTotalPriceBeginEntity.add(tileStr, 1);

            // The total price row is single-line and red, like the other inventory total and
            // amount rows.
            ViewItemModel itemModel = new ViewItemModel();
            itemModel.setFillText(mActivity.getString(display_total_inventory_price) + " " + tileStr);
            itemModel.setSingleLine(true);
            itemModel.setThousandsFlag(-1);
            itemModel.setColorId(R.color.red);
            itemModel.setThousandDataList(invTotalPriceBeginEntity.sourceData);

            items.add(itemModel);
        }

        //期初库存数量
        String invQtyBegin = null;
        // The yards flag and the piece text are read once up front, because the suffix is added
        // after the three-way choice below.
        boolean yardsFlag = ownerVO.getOwnerBizVO().isYardsFlag();
        invQtyBegin = psiReportVO.getDisplayInvQtyBegin();
        // The piece text is built whether or not it is used, so getInvPieceQtyBegin is always
        // called.
        String yardeText = "(" + psiReportVO.getInvPieceQtyBegin() + mActivity.getResources().getString(R.string.product_fine_code_batch) + ")";
        // A hidden figure shows "- -"; a missing display quantity otherwise shows "-" and is not
        // replaced with zero.
        if (isCurrentDate || currentMonthBeforeCutoff) {
            invQtyBegin = "- -";
        } else {
            invQtyBegin = invQtyBegin == null ? "-" : invQtyBegin;
        }
        ThousandsEntity invQtyBeginEntity = new ThousandsEntity();
        int stock_sum2 = R.string.stock_sum2;
        invQtyBeginEntity.add(mActivity.getString(stock_sum2) + " ");

        if (psiReportVO.isQuickFlag()) {
            invQtyBeginEntity.add("-", 1);
            invQtyBegin = "-";
        } else if (!"- -".equals(invQtyBegin) && psiReportVO.getParallelMultiUnitInvQtyBeginVO() != null) {
            // Only the "0" check can clear the value here, since "- -" was already excluded by the
            // branch guard.
            invQtyBegin = ("- -".equals(invQtyBegin) || "0".equals(invQtyBegin)) ? "" : invQtyBegin;
            invQtyBegin = ReportUtil.buildDisplayQty(mActivity, invQtyBegin, psiReportVO.getParallelMultiUnitInvQtyBeginVO());
            invQtyBeginEntity.addAll(ReportUtil.getCurrentDisplay().getThousandDataList());
        } else
            invQtyBeginEntity.add(invQtyBegin, 0, false);

        //布料
        if (yardsFlag && !"0".equals(invQtyBegin) && !"- -".equals(invQtyBegin) && !psiReportVO.isQuickFlag())
            invQtyBeginEntity.add(yardeText, 1, false);

        // The yards suffix was skipped for "- -", "0" and quick mode, so a hidden quantity shows
        // no piece count.
        ViewItemModel itemModel2 = new ViewItemModel();
        itemModel2.setFillText(mActivity.getString(stock_sum2) + " " + invQtyBegin);
        itemModel2.setThousandsFlag(-1);
        itemModel2.setThousandDataList(invQtyBeginEntity.sourceData);
        items.add(itemModel2);

        //期初库存均价
        if (hasPurchaseSalePermission) {
            String avePriceTile = null;
            // The opening average price is formatted with six decimals; a null value shows "-".
            BigDecimal invAvePriceBeginBig = psiReportVO.getInvAvePriceBegin();
            // The same hide rule as the total and the quantity keeps all three beginning figures
            // consistent for a given month.
            if (isCurrentDate || currentMonthBeforeCutoff) {
                avePriceTile = "- -";
            } else {
                avePriceTile = formatQtyOrDash(invAvePriceBeginBig);
            }

            ThousandsEntity avePriceEntity = new ThousandsEntity();
            int display_average_stock_price = R.string.display_average_stock_price;
            avePriceEntity.add(mActivity.getString(display_average_stock_price) + " ");
            if (psiReportVO.isQuickFlag()) {
                avePriceEntity.add("-", 1);
                avePriceTile = "-";
            } else if (!"- -".equals(avePriceTile) && psiReportVO.getParallelMultiUnitInvAvePriceBeginVO() != null) {
                ReportUtil.setReportItemKey("invAvePriceBegin");
                avePriceTile = ("- -".equals(avePriceTile) || "0".equals(avePriceTile)) ? "" : avePriceTile;
                avePriceTile = ReportUtil.buildDisplayQty(mActivity, avePriceTile, psiReportVO.getParallelMultiUnitInvAvePriceBeginVO());
                avePriceEntity.addAll(ReportUtil.getCurrentDisplay().getThousandDataList());
                ReportUtil.setReportItemKey("");
            } else
                avePriceEntity.add(avePriceTile, 1);

            ViewItemModel itemModel3 = new ViewItemModel();
            itemModel3.setFillText(mActivity.getString(display_average_stock_price) + " " + avePriceTile);
            itemModel3.setThousandsFlag(-1);
            itemModel3.setThousandDataList(avePriceEntity.sourceData);
            items.add(itemModel3);
        }
    }

    /**
     * 期末部分
     */
    private static void addEndingSection(Activity mActivity, PSIReportVO psiReportVO,
                                         LinkedHashMap<String, List<List<ViewItemModel>>> displayItemsMap,
                                         boolean isCurrentDate, boolean currentMonthBeforeCutoff, OwnerVO ownerVO, boolean hasPurchaseSalePermission) {
        // The ending section has the same structure as the beginning section, but reads the
        // end-of-period getters and uses the end-of-period keys.
        int posTile = isCurrentDate ? R.string.end_of_the_current_day : R.string.end_of_this_month;

        List<List<ViewItemModel>> termList = new ArrayList<>();
        displayItemsMap.put(mActivity.getString(posTile), termList);

        List<ViewItemModel> items = new ArrayList<>();
        termList.add(items);

        //期末库存总价
        if (hasPurchaseSalePermission) {
            String tileStr = null;
            // The closing total is read first; formatMoneyOrDash turns null into "-" when the
            // figure is not hidden.
            BigDecimal tileValue = psiReportVO.getInvTotalPriceEnd();
            // This uses the same hide rule as the beginning section, so both sections show or hide
            // their figures together.
            if (isCurrentDate || currentMonthBeforeCutoff) {
                tileStr = "- -";
            } else {
                tileStr = formatMoneyOrDash(tileValue);
            }
            ThousandsEntity invTotalPriceEndEntity = new ThousandsEntity();
            int display_total_inventory_price = R.string.display_total_inventory_price;
            invTotalPriceEndEntity.add(mActivity.getString(display_total_inventory_price) + " ");

            if (psiReportVO.isQuickFlag()) {
                invTotalPriceEndEntity.add("-", 1);
                tileStr = "-";
            } else if (!"- -".equals(tileStr) && psiReportVO.getParallelMultiUnitInvTotalPriceEndVO() != null) {
                ReportUtil.setReportItemKey("invTotalPriceEnd");
                tileStr = ("- -".equals(tileStr) || "0.00".equals(tileStr)) ? "" : tileStr;
                tileStr = ReportUtil.buildDisplayQty(mActivity, tileStr, psiReportVO.getParallelMultiUnitInvTotalPriceEndVO());
                invTotalPriceEndEntity.addAll(ReportUtil.getCurrentDisplay().getThousandDataList());
                ReportUtil.setReportItemKey("");
            } else
                invTotalPriceEndEntity.add(tileStr, 1);

            ViewItemModel itemModel = new ViewItemModel();
            itemModel.setFillText(mActivity.getString(display_total_inventory_price) + " " + tileStr);
            itemModel.setSingleLine(true);
            itemModel.setThousandsFlag(-1);
            itemModel.setColorId(R.color.red);
            itemModel.setThousandDataList(invTotalPriceEndEntity.sourceData);

            items.add(itemModel);
        }

        //期末库存数量
        String invQtyEnd = null;
        boolean yardsFlag = ownerVO.getOwnerBizVO().isYardsFlag();
        // A missing closing quantity becomes "-", and a hidden one becomes "- -", before the three
        // cases.
        invQtyEnd = psiReportVO.getDisplayInvQtyEnd();
        // The piece text from getInvPieceQtyEnd is built here and appended only if the guard below
        // allows it.
        String yardeText = "(" + psiReportVO.getInvPieceQtyEnd() + mActivity.getResources().getString(R.string.product_fine_code_batch) + ")";
        if (isCurrentDate || currentMonthBeforeCutoff) {
            invQtyEnd = "- -";
        } else {
            invQtyEnd = invQtyEnd == null ? "-" : invQtyEnd;
        }

        ThousandsEntity invQtyEndEntity = new ThousandsEntity();
        int stock_sum2 = R.string.stock_sum2;
        invQtyEndEntity.add(mActivity.getString(stock_sum2) + " ");

        if (psiReportVO.isQuickFlag()) {
            invQtyEndEntity.add("-", 1);
            invQtyEnd = "-";
        } else if (!"- -".equals(invQtyEnd) && psiReportVO.getParallelMultiUnitInvQtyEndVO() != null) {
            invQtyEnd = ("- -".equals(invQtyEnd) || "0".equals(invQtyEnd)) ? "" : invQtyEnd;
            invQtyEnd = ReportUtil.buildDisplayQty(mActivity, invQtyEnd, psiReportVO.getParallelMultiUnitInvQtyEndVO());
            invQtyEndEntity.addAll(ReportUtil.getCurrentDisplay().getThousandDataList());
        } else
            invQtyEndEntity.add(invQtyEnd, 0, false);

        // This guard excludes "- -" as the beginning section does, so a hidden closing quantity
        // gets no piece-count suffix.
        if (yardsFlag && !"0".equals(invQtyEnd) && !"- -".equals(invQtyEnd) && !psiReportVO.isQuickFlag()) {
            invQtyEndEntity.add(yardeText, 1, false);
        }

        ViewItemModel itemModel2 = new ViewItemModel();
        itemModel2.setThousandsFlag(-1);
        itemModel2.setFillText(mActivity.getString(stock_sum2) + " " + invQtyEnd);
        itemModel2.setThousandDataList(invQtyEndEntity.sourceData);

        items.add(itemModel2);

        //期末库存均价
        if (hasPurchaseSalePermission) {
            String avePriceTile = null;
            // The closing average price uses six-decimal formatting, and null becomes "-".
            BigDecimal avePrice = psiReportVO.getInvAvePriceEnd();
            if (isCurrentDate || currentMonthBeforeCutoff) {
                avePriceTile = "- -";
            } else {
                // formatQtyOrDash is reached only when the figure is not hidden by the
                // current-date or cutoff rule.
                avePriceTile = formatQtyOrDash(avePrice);
            }
            ThousandsEntity avePriceEntity = new ThousandsEntity();
            int display_average_stock_price = R.string.display_average_stock_price;
            avePriceEntity.add(mActivity.getString(display_average_stock_price) + " ");
            if (psiReportVO.isQuickFlag()) {
                avePriceEntity.add("-", 1);
                avePriceTile = "-";
            } else if (!"- -".equals(avePriceTile) && psiReportVO.getParallelMultiUnitInvAvePriceEndVO() != null) {
                ReportUtil.setReportItemKey("invAvePriceEnd");
                avePriceTile = ("- -".equals(avePriceTile) || "0".equals(avePriceTile)) ? "" : avePriceTile;
                avePriceTile = ReportUtil.buildDisplayQty(mActivity, avePriceTile, psiReportVO.getParallelMultiUnitInvAvePriceEndVO());
                avePriceEntity.addAll(ReportUtil.getCurrentDisplay().getThousandDataList());
                ReportUtil.setReportItemKey("");
            } else
                avePriceEntity.add(avePriceTile, 1);

            ViewItemModel itemModel3 = new ViewItemModel();
            itemModel3.setThousandsFlag(-1);
            itemModel3.setFillText(mActivity.getString(display_average_stock_price) + " " + avePriceTile);
            itemModel3.setThousandDataList(avePriceEntity.sourceData);

            items.add(itemModel3);
        }
    }

    /**
     * 入库部分
     */
    private static void addWarehousingSection(Activity mActivity, PSIReportVO psiReportVO,
                                              LinkedHashMap<String, List<List<ViewItemModel>>> displayItemsMap,
                                              boolean isCurrentDate, OwnerVO ownerVO, boolean hasPurchaseSalePermission) {
        // The warehousing section lists the in amount (permission only), the in quantity, and the
        // in unit price (permission only).
        int title = isCurrentDate ? R.string.warehousing_today : R.string.warehousing_this_month;
        List<List<ViewItemModel>> termList = new ArrayList<>();
        displayItemsMap.put(mActivity.getString(title), termList);

        List<ViewItemModel> items = new ArrayList<>();
        termList.add(items);

        //入库金额
        if (hasPurchaseSalePermission) {
            // The in amount row carries only fill text and gets no fragment list, unlike the rows
            // that go through a ThousandsEntity.
            BigDecimal inAmt = psiReportVO.getInvInAmt();
            ViewItemModel itemModel = new ViewItemModel();
            // Quick mode shows ": -"; otherwise a null amount shows as "0.00" through
            // formatMoneyOrZero.
            if (psiReportVO.isQuickFlag()) {
                itemModel.setFillText(mActivity.getString(R.string.in_money) + ": -");
            } else {
                itemModel.setFillText(mActivity.getString(R.string.in_money) + ": " + formatMoneyOrZero(inAmt));
            }
            // Single-line and red match the other amount rows in this report.
            itemModel.setSingleLine(true);
            itemModel.setThousandsFlag(-1);
            itemModel.setColorId(R.color.red);
            items.add(itemModel);
        }

        //入库数量
        String tileStr = null;

        ThousandsEntity inQtyEntity = new ThousandsEntity();
        int display_in_qty = R.string.display_in_qty;
        inQtyEntity.add(mActivity.getString(display_in_qty) + " ");
        // The in quantity follows the usual three cases and then adds the yards piece count from
        // getInvInPieceQty.
        tileStr = psiReportVO.getDisplayInvInQty();
        if (psiReportVO.isQuickFlag()) {
            inQtyEntity.add("-", 1);
            tileStr = "-";
        } else if (psiReportVO.getParallelMultiUnitInvInQtyVO() != null) {
            tileStr = ("- -".equals(tileStr) || "0".equals(tileStr)) ? "" : tileStr;
            tileStr = ReportUtil.buildDisplayQty(mActivity, tileStr, psiReportVO.getParallelMultiUnitInvInQtyVO());
            inQtyEntity.addAll(ReportUtil.getCurrentDisplay().getThousandDataList());
        } else
            inQtyEntity.add(tileStr, 0, false);

        //判断布料模式
        if (ownerVO.getOwnerBizVO().isYardsFlag() && !"0".equals(tileStr) && !psiReportVO.isQuickFlag())
            inQtyEntity.add("(" + psiReportVO.getInvInPieceQty() + mActivity.getResources().getString(R.string.product_fine_code_batch) + ")", 1, false);

        ViewItemModel itemModel2 = new ViewItemModel();
        itemModel2.setThousandsFlag(-1);
        itemModel2.setFillText(mActivity.getString(display_in_qty) + " " + tileStr);
        itemModel2.setThousandDataList(inQtyEntity.sourceData);

        items.add(itemModel2);

        if (hasPurchaseSalePermission) {
            //入库单价
            BigDecimal inPrice = psiReportVO.getInvInPrice();
            // tileStr is reused for the unit price; a null price gives "0" through the six-decimal
            // formatter before the quick and multi-unit cases.
            tileStr = formatQtyOrZero(inPrice);
            ThousandsEntity inPriceEntity = new ThousandsEntity();
            int in_order_purchase_price = R.string.in_order_purchase_price;
            inPriceEntity.add(mActivity.getString(in_order_purchase_price) + ": ");
            if (psiReportVO.isQuickFlag()) {
                inPriceEntity.add("-", 1);
                tileStr = "-";
            } else if (psiReportVO.getParallelMultiUnitInvInPriceVO() != null) {
                ReportUtil.setReportItemKey("invInPrice");
                tileStr = ("- -".equals(tileStr) || "0".equals(tileStr)) ? "" : tileStr;
                tileStr = ReportUtil.buildDisplayQty(mActivity, tileStr, psiReportVO.getParallelMultiUnitInvInPriceVO());
                inPriceEntity.addAll(ReportUtil.getCurrentDisplay().getThousandDataList());
                ReportUtil.setReportItemKey("");
            } else
                inPriceEntity.add(tileStr, 1);

            // The unit price row is the last one in the warehousing section and joins its label
            // and value with ": ", as the other price rows do.
            ViewItemModel itemModel4 = new ViewItemModel();
            itemModel4.setThousandsFlag(-1);
            itemModel4.setFillText(mActivity.getString(in_order_purchase_price) + ": " + tileStr);
            itemModel4.setThousandDataList(inPriceEntity.sourceData);

            items.add(itemModel4);
        }
    }
}
