/*
 * Builds a styled, single-line formula that explains how a report figure is derived, keyed by a
 * metric name such as "totalProfit". The metric's title is drawn bold in one color, each operand
 * string comes from resources and is drawn in a second color, and the =, + and - signs are drawn
 * as images laid over one-character placeholders. Each helper returns a separate SpannableString,
 * and buildExpression appends them in formula order into one SpannableStringBuilder, which keeps
 * each piece's spans. Only the expense-payment formula depends on state outside its arguments: a
 * business flag read from the current owner.
 */
package com.dorbelia.mobile.report.util2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

public class ExpressionSpanBuilder {

    /**
     * Puts one foreground-color span over the whole of txt; EXCLUSIVE_EXCLUSIVE keeps the color
     * from spreading onto text appended right before or after it in the builder.
     */
    private static SpannableString colorText(Context context, String txt) {
        ForegroundColorSpan mQuantityColor = new ForegroundColorSpan(context.getResources().getColor(com.zalvania.base.R.color.color_333333));
        SpannableString sps = new SpannableString(txt);
        sps.setSpan(mQuantityColor, 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sps;
    }

    /**
     * Draws the equals icon in place of the given characters; the span covers all of tags, so the
     * icon stands for the whole string while the underlying text stays tags.
     */
    private static SpannableString equalSign(Context context, String tags) {
        ImageSpan imageSpan = new ImageSpan(context, com.zalvania.base.R.mipmap.icon_expression_equal);
        SpannableString spString = new SpannableString(tags);
        spString.setSpan(imageSpan, 0, tags.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spString;
    }

    /**
     * Same pattern as equalSign but with the minus icon; a new ImageSpan is made on each call, so
     * each sign in a formula has its own span object.
     */
    private static SpannableString minusSign(Context context, String tags) {
        ImageSpan imageSpan = new ImageSpan(context, com.zalvania.base.R.mipmap.icon_expression_minus);
        SpannableString spString = new SpannableString(tags);
        spString.setSpan(imageSpan, 0, tags.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spString;
    }

    /**
     * Same pattern with the plus icon, used for every addition in the formulas below.
     */
    private static SpannableString plusSign(Context context, String tags) {
        ImageSpan imageSpan = new ImageSpan(context, com.zalvania.base.R.mipmap.icon_expression_plus);
        SpannableString spString = new SpannableString(tags);
        spString.setSpan(imageSpan, 0, tags.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spString;
    }

    /**
     * 表达式
     */
    public static CharSequence buildExpression(Context context, String name) {

        // Stays empty when name matches no case, so an unknown metric yields an empty CharSequence
        // rather than an error.
        SpannableStringBuilder sb = new SpannableStringBuilder();

        // name must not be null, because a switch on a null String throws NullPointerException
        // before any case is tried.
        switch (name) {
            case "totalProfit":
                // title and s1 to s4 are declared here but are in scope for the whole switch
                // block; later cases only assign them, so moving or deleting this case means
                // moving these declarations too.
                String title = context.getResources().getString(R.string.string_net_profits_title);
                String s1 = context.getResources().getString(R.string.str_expression_totalProfit_s1);
                String s2 = context.getResources().getString(R.string.str_expression_totalProfit_s2);
                String s3 = context.getResources().getString(R.string.str_expression_totalProfit_s3);
                String s4 = context.getResources().getString(R.string.str_expression_totalProfit_s4);

                // Result reads title = s1 + s2 - s3 + s4, with each term in its own span.
                sb.append(emphasizedText(context, title));
                sb.append(equalSign(context,"="));
                sb.append(colorText(context, s1));
                sb.append(plusSign(context, "+"));
                sb.append(colorText(context, s2));
                sb.append(minusSign(context, "-"));
                sb.append(colorText(context, s3));
                sb.append(plusSign(context, "+"));
                sb.append(colorText(context, s4));
                break;

            case "feeIncome":
                title = context.getResources().getString(R.string.string_fee_income_no);
                s1 = context.getResources().getString(R.string.str_expression_feeIncome_s1);

                // Single-term formula: title = s1.
                sb.append(emphasizedText(context, title));
                sb.append(equalSign(context, "="));

                sb.append(colorText(context, s1));
                break;

            case "totalSaleAmt":
                title = context.getResources().getString(R.string.string_sales_amt_no);
                s1 = context.getResources().getString(R.string.str_expression_totalSaleAmt_s1);
                s2 = context.getResources().getString(R.string.str_expression_totalSaleAmt_s2);

                // title = s1 - s2; the taxAmt and salesCost cases below follow the same two-term
                // subtraction layout with their own strings.
                sb.append(emphasizedText(context, title));
                sb.append(equalSign(context, "="));
                sb.append(colorText(context, s1));
                sb.append(minusSign(context, "-"));
                sb.append(colorText(context, s2));
                break;

            case "taxAmt":
                title = context.getResources().getString(R.string.shuie_amt_no);
                s1 = context.getResources().getString(R.string.str_expression_taxAmt_s1);
                s2 = context.getResources().getString(R.string.str_expression_taxAmt_s2);

                sb.append(emphasizedText(context, title));
                sb.append(equalSign(context, "="));
                sb.append(colorText(context, s1));
                sb.append(minusSign(context, "-"));
                sb.append(colorText(context, s2));
                break;

            case "salesCost":
                title = context.getResources().getString(R.string.sale_cost);
                s1 = context.getResources().getString(R.string.str_expression_salesCost_s1);
                s2 = context.getResources().getString(R.string.str_expression_salesCost_s2);

                sb.append(emphasizedText(context, title));
                sb.append(equalSign(context, "="));
                sb.append(colorText(context, s1));
                sb.append(minusSign(context, "-"));
                sb.append(colorText(context, s2));
                break;

            case "salesProfits":
                title = context.getResources().getString(R.string.string_sales_profits_no);
                s1 = context.getResources().getString(R.string.str_expression_salesProfits_s1);
                s2 = context.getResources().getString(R.string.str_expression_salesProfits_s2);
                s3 = context.getResources().getString(R.string.str_expression_salesProfits_s3);

                // Two subtractions in a row: title = s1 - s2 - s3.
                sb.append(emphasizedText(context, title));
                sb.append(equalSign(context, "="));
                sb.append(colorText(context, s1));
                sb.append(minusSign(context, "-"));
                sb.append(colorText(context, s2));
                sb.append(minusSign(context, "-"));
                sb.append(colorText(context, s3));
                break;

            case "inventoryAmt":
                title = context.getResources().getString(R.string.string_inventory_amt_no);
                s1 = context.getResources().getString(R.string.str_expression_inventoryAmt_s1);
                s2 = context.getResources().getString(R.string.str_expression_inventoryAmt_s2);
                s3 = context.getResources().getString(R.string.str_expression_inventoryAmt_s3);

                // This class has no multiplication icon helper, so the star is drawn as text in
                // the title's bold style; s2 is used twice, giving title = s1 * s2 + s3 * s2.
                sb.append(emphasizedText(context, title));
                sb.append(equalSign(context, "="));
                sb.append(colorText(context, s1));
                sb.append(emphasizedText(context, "*"));
                sb.append(colorText(context, s2));
                sb.append(plusSign(context, "+"));
                sb.append(colorText(context, s3));
                sb.append(emphasizedText(context, "*"));
                sb.append(colorText(context, s2));
                break;

            case "expensePayment":
                title = context.getResources().getString(R.string.string_expense_payment_no);
                s1 = context.getResources().getString(R.string.str_expression_expensePayment_s1);
                s2 = context.getResources().getString(R.string.str_expression_expensePayment_s2);
                s3 = context.getResources().getString(R.string.str_expression_expensePayment_s3);

                // Base formula is title = s1 + s2.
                sb.append(emphasizedText(context, title));
                sb.append(equalSign(context, "="));
                sb.append(colorText(context, s1));
                sb.append(plusSign(context, "+"));
                sb.append(colorText(context, s2));

                // The third term is added only when the current owner's business settings have
                // this flag set, so the same name can build two different formulas; the flag is
                // read on every call.
                if (OwnerVO.getOwnerVO().getOwnerBizVO().isExpenseIncomeAveragePriceFlag()) {
                    sb.append(plusSign(context, "+"));
                    sb.append(colorText(context, s3));
                }
                break;
        }

        return sb;
    }

    /**
     * Applies a color and a bold style over the same full range; used for titles and for the
     * multiplication star.
     */
    private static SpannableString emphasizedText(Context context, String txt) {
        StyleSpan mType = new StyleSpan(Typeface.BOLD); // 加粗
        ForegroundColorSpan mQuantityColor = new ForegroundColorSpan(context.getResources().getColor(com.zalvania.base.R.color.color_1890ff));

        SpannableString sps = new SpannableString(txt);
        sps.setSpan(mQuantityColor, 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sps.setSpan(mType, 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sps;
    }
}
