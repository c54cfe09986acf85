/*
 * Builds styled CharSequence formulas for display, with one method per formula for the client side
 * and a supplier_ set after them. Each formula reads its parts from string resources and appends
 * them to a SpannableStringBuilder in a fixed order. That order is a bold label from boldLabel, an
 * '=' drawn as an icon, colorText operands joined by '+' or '-' icons, and a closing note in small
 * gray text. The operator characters stay in the text under their ImageSpans, so copying the
 * result gives plain symbols.
 */
package com.zalvania.base.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import com.zalvania.base.R;
import com.zalvania.base.widget.utils.DensityUtils;

public class ExpressionSpans {

    /**
     * 预收缴费
     */
    public static CharSequence advanceFormula(Context context) {
        // Produces label s1, then "= s2 + s3", then s4 in small gray type. The builder keeps
        // append order, so reordering the appends changes what is displayed.
        SpannableStringBuilder builder =
                new SpannableStringBuilder();
        String s1 = context.getResources().getString(R.string.client_expression_advance_s1);
        String s2 = context.getResources().getString(R.string.client_expression_advance_s2);
        String s3 = context.getResources().getString(R.string.client_expression_advance_s3);
        String s4 = context.getResources().getString(R.string.client_expression_advance_s4);
        // boldLabel, colorText, smallGrayText and the icon helpers each return a new
        // SpannableString with new spans, so no span object is shared between formulas.
        builder.append(boldLabel(context, s1));
        builder.append(equalSign(context, "="));
        builder.append(colorText(context, s2));
        builder.append(plusSign(context, "+"));
        builder.append(colorText(context, s3));
        builder.append(smallGrayText(context, s4));
        // The builder itself is returned as the CharSequence; it remains mutable, so anything a
        // caller appends sits after the note.
        return builder;
    }

    /**
     * 代销结算
     */
    public static CharSequence contactFormula(Context context) {
        // Same layout as advanceFormula but with a minus icon: s1 = s2 - s3, then the note s4.
        SpannableStringBuilder builder =
                new SpannableStringBuilder();
        String s1 = context.getResources().getString(R.string.client_expression_contact_s1);
        String s2 = context.getResources().getString(R.string.client_expression_contact_s2);
        String s3 = context.getResources().getString(R.string.client_expression_contact_s3);
        String s4 = context.getResources().getString(R.string.client_expression_contact_s4);
        builder.append(boldLabel(context, s1));
        builder.append(equalSign(context, "="));
        builder.append(colorText(context, s2));
        builder.append(minusSign(context, "-"));
        builder.append(colorText(context, s3));
        builder.append(smallGrayText(context, s4));
        return builder;
    }

    /**
     * 批发退货
     */
    public static CharSequence deleteFormula(Context context) {
        // Identical in shape to contactFormula, differing only in the client_expression_del_
        // resources it reads.
        SpannableStringBuilder builder =
                new SpannableStringBuilder();
        String s1 = context.getResources().getString(R.string.client_expression_del_s1);
        String s2 = context.getResources().getString(R.string.client_expression_del_s2);
        String s3 = context.getResources().getString(R.string.client_expression_del_s3);
        String s4 = context.getResources().getString(R.string.client_expression_del_s4);
        builder.append(boldLabel(context, s1));
        builder.append(equalSign(context, "="));
        builder.append(colorText(context, s2));
        builder.append(minusSign(context, "-"));
        builder.append(colorText(context, s3));
        builder.append(smallGrayText(context, s4));
        return builder;
    }


    /**
     * 已结清
     */
    public static CharSequence paidFormula(Context context) {
        // Has a single operand and no operator icon: s1 = s2, then the gray note s4. No s3
        // resource is read.
        SpannableStringBuilder builder =
                new SpannableStringBuilder();
        String s1 = context.getResources().getString(R.string.client_expression_paid_s1);
        String s2 = context.getResources().getString(R.string.client_expression_paid_s2);
        String s4 = context.getResources().getString(R.string.client_expression_paid_s4);
        builder.append(boldLabel(context, s1));
        builder.append(equalSign(context, "="));
        builder.append(colorText(context, s2));
        builder.append(smallGrayText(context, s4));
        return builder;
    }

    /**
     * 未结清
     */
    public static CharSequence unpaidFormula(Context context) {
        // The longest client formula: s1 = s2 + s3 - s4 - s5, with s6 as the gray note. Operator
        // icons alternate with colorText operands, so exactly one icon separates each pair of
        // operands.
        SpannableStringBuilder builder =
                new SpannableStringBuilder();
        String s1 = context.getResources().getString(R.string.client_expression_unpaid_s1);
        String s2 = context.getResources().getString(R.string.client_expression_unpaid_s2);
        String s3 = context.getResources().getString(R.string.client_expression_unpaid_s3);
        String s4 = context.getResources().getString(R.string.client_expression_unpaid_s4);
        String s5 = context.getResources().getString(R.string.client_expression_unpaid_s5);
        String s6 = context.getResources().getString(R.string.client_expression_unpaid_s6);
        builder.append(boldLabel(context, s1));
        builder.append(equalSign(context, "="));
        builder.append(colorText(context, s2));
        builder.append(plusSign(context, "+"));
        builder.append(colorText(context, s3));
        builder.append(minusSign(context, "-"));
        builder.append(colorText(context, s4));
        builder.append(minusSign(context, "-"));
        builder.append(colorText(context, s5));
        builder.append(smallGrayText(context, s6));
        return builder;
    }


    /**
     * Colors the whole string with color_333333. SPAN_EXCLUSIVE_EXCLUSIVE leaves any text later
     * inserted at either edge unstyled.
     */
    private static SpannableString colorText(Context context, String source) {
        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333));//颜色对象
        SpannableString ss = new SpannableString(source);
        ss.setSpan(fcs, 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Applies color_999999 and an absolute size over the full string. The size is 12 sp converted
     * by DensityUtils.spToPx, because AbsoluteSizeSpan built from a plain int takes pixels.
     */
    private static SpannableString smallGrayText(Context context, String source) {
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DensityUtils.spToPx(context, 12));
        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.color_999999));//颜色对象
        SpannableString ss = new SpannableString(source);
        ss.setSpan(fcs, 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(ass, 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Covers the given text with the icon_expression_equal drawable. The '=' is drawn as an image,
     * but the character remains in the text for length and copying.
     */
    private static SpannableString equalSign(Context context, String source) {
        ImageSpan imageSpan = new ImageSpan(context, R.mipmap.icon_expression_equal);
        SpannableString spanString = new SpannableString(source);
        spanString.setSpan(imageSpan, 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Same as equalSign but with icon_expression_minus. The passed string only sets how many
     * characters the icon covers, one for "-".
     */
    private static SpannableString minusSign(Context context, String source) {
        ImageSpan imageSpan = new ImageSpan(context, R.mipmap.icon_expression_minus);
        SpannableString spanString = new SpannableString(source);
        spanString.setSpan(imageSpan, 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Same pattern with icon_expression_plus.
     */
    private static SpannableString plusSign(Context context, String source) {
        ImageSpan imageSpan = new ImageSpan(context, R.mipmap.icon_expression_plus);
        SpannableString spanString = new SpannableString(source);
        spanString.setSpan(imageSpan, 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    //供应商端

    /**
     * 预收缴费
     */
    public static CharSequence supplierAdvanceFormula(Context context) {
        // Unlike the client advance formula, each operand carries its own gray note: s1 = s2 (s3
        // gray) + s4 (s5 gray).
        SpannableStringBuilder builder =
                new SpannableStringBuilder();
        String s1 = context.getResources().getString(R.string.supplier_expression_advance_s1);
        String s2 = context.getResources().getString(R.string.supplier_expression_advance_s2);
        String s3 = context.getResources().getString(R.string.supplier_expression_advance_s3);
        String s4 = context.getResources().getString(R.string.supplier_expression_advance_s4);
        String s5 = context.getResources().getString(R.string.supplier_expression_advance_s5);
        builder.append(boldLabel(context, s1));
        builder.append(equalSign(context, "="));
        builder.append(colorText(context, s2));
        builder.append(smallGrayText(context, s3));

        // The plus icon sits between the first note s3 and the second operand s4.
        builder.append(plusSign(context, "+"));
        builder.append(colorText(context, s4));
        builder.append(smallGrayText(context, s5));
        return builder;
    }

    /**
     * 代销结算
     */
    public static CharSequence supplierContactFormula(Context context) {
        // Shape s1 = s2 - s3 with gray note s4, read from the supplier_expression_contact_
        // resources.
        SpannableStringBuilder builder =
                new SpannableStringBuilder();
        String s1 = context.getResources().getString(R.string.supplier_expression_contact_s1);
        String s2 = context.getResources().getString(R.string.supplier_expression_contact_s2);
        String s3 = context.getResources().getString(R.string.supplier_expression_contact_s3);
        String s4 = context.getResources().getString(R.string.supplier_expression_contact_s4);
        builder.append(boldLabel(context, s1));
        builder.append(equalSign(context, "="));
        builder.append(colorText(context, s2));
        builder.append(minusSign(context, "-"));
        builder.append(colorText(context, s3));
        builder.append(smallGrayText(context, s4));
        return builder;
    }

    /**
     * 批发退货
     */
    public static CharSequence supplierDeleteFormula(Context context) {
        // Same shape as supplierContactFormula, read from the supplier_expression_del_ resources.
        SpannableStringBuilder builder =
                new SpannableStringBuilder();
        String s1 = context.getResources().getString(R.string.supplier_expression_del_s1);
        String s2 = context.getResources().getString(R.string.supplier_expression_del_s2);
        String s3 = context.getResources().getString(R.string.supplier_expression_del_s3);
        String s4 = context.getResources().getString(R.string.supplier_expression_del_s4);
        builder.append(boldLabel(context, s1));
        builder.append(equalSign(context, "="));
        builder.append(colorText(context, s2));
        builder.append(minusSign(context, "-"));
        builder.append(colorText(context, s3));
        builder.append(smallGrayText(context, s4));
        return builder;
    }


    /**
     * 已结清
     */
    public static CharSequence supplierPaidFormula(Context context) {
        // Single operand: s1 = s2 with gray note s4, mirroring paidFormula with supplier
        // resources.
        SpannableStringBuilder builder =
                new SpannableStringBuilder();
        String s1 = context.getResources().getString(R.string.supplier_expression_paid_s1);
        String s2 = context.getResources().getString(R.string.supplier_expression_paid_s2);
        String s4 = context.getResources().getString(R.string.supplier_expression_paid_s4);
        builder.append(boldLabel(context, s1));
        builder.append(equalSign(context, "="));
        builder.append(colorText(context, s2));
        builder.append(smallGrayText(context, s4));
        return builder;
    }

    /**
     * 未结清
     */
    public static CharSequence supplierUnpaidFormula(Context context) {
        // Shape s1 = s6 + s2 - s3 - s4 with s5 as the gray note. s6 is read last but appended
        // first, right after the '=' icon.
        SpannableStringBuilder builder =
                new SpannableStringBuilder();
        String s1 = context.getResources().getString(R.string.supplier_expression_unpaid_s1);
        String s2 = context.getResources().getString(R.string.supplier_expression_unpaid_s2);
        String s3 = context.getResources().getString(R.string.supplier_expression_unpaid_s3);
        String s4 = context.getResources().getString(R.string.supplier_expression_unpaid_s4);
        String s5 = context.getResources().getString(R.string.supplier_expression_unpaid_s5);
        // s6 is taken from supplier_expression_advance_s6, so its text comes from the advance
        // resource set. context.getString resolves it the same way getResources().getString does.
        String s6 = context.getString(R.string.supplier_expression_advance_s6);
        builder.append(boldLabel(context, s1));
        builder.append(equalSign(context, "="));
        builder.append(colorText(context, s6));
        builder.append(plusSign(context, "+"));
        builder.append(colorText(context, s2));
        builder.append(minusSign(context, "-"));
        builder.append(colorText(context, s3));
        builder.append(minusSign(context, "-"));
        builder.append(colorText(context, s4));
        builder.append(smallGrayText(context, s5));
        return builder;
    }

    /**
     * Sets bold style and color_1890ff over the whole label; both spans cover the same range, so
     * they combine.
     */
    private static SpannableString boldLabel(Context context, String source) {
        //样式对象
        StyleSpan ss = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.color_1890ff));//颜色对象
        SpannableString ss2 = new SpannableString(source);
        ss2.setSpan(fcs, 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(ss, 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss2;
    }
}
