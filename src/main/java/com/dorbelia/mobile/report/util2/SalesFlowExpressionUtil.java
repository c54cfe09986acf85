/*
 * Builds the coloured gross-profit and refund-profit formula text for the sales flow. The text
 * comes either from a formula string fetched from the server or from styled pieces chosen by the
 * owner's business settings. fetchFormula posts the owner's OwnerBizVO and stores the returned
 * string in one of two static caches that every caller shares. The build methods use a cached
 * string only when it is non-empty and contains 毛利, and otherwise assemble the formula locally.
 * The server text is therefore shown only after a fetch has completed; until then the local
 * version is returned.
 */
package com.dorbelia.mobile.report.util2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.HttpListener;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.widget.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SalesFlowExpressionUtil {

    /**
     * Cached server formula for the grossProfit type. It is null until a response arrives and is
     * reset to null at the start of each fetch and on I/O error. buildGrossProfitSpans may append
     * the refund tip to this field in place.
     */
    private static String grossProfitFormula;
    /**
     * Cached server formula for every type other than grossProfit, reset the same way. Only
     * buildRefundProfitText reads it.
     */
    private static String refundFormula;

    /**
     * A null type becomes grossProfit inside fetchFormula, so this fetches the gross-profit
     * formula.
     */
    public static void fetchGrossProfitFormula(OwnerVO ownerVO) {
        fetchFormula(ownerVO, null);
    }

    /**
     * 从服务端获取公式文本并缓存；costCalType 为空时默认 grossProfit，其余类型缓存为退货公式
     */
    public static void fetchFormula(OwnerVO ownerVO, String costCalType) {
        if (TextUtils.isEmpty(costCalType)) {
            costCalType = "grossProfit";
        }
        String url = "/sys/common/formula/" + costCalType;
        // Clearing the matching cache first means the build methods fall back to the locally
        // assembled formula while the request is outstanding or after it fails, instead of showing
        // an older server string.
        if ("grossProfit".equals(costCalType)) {
            grossProfitFormula = null;
        }else{
            refundFormula = null;
        }


        // A null owner falls back to the shared OwnerVO.getOwnerVO().
        if (ownerVO == null) {
            ownerVO = OwnerVO.getOwnerVO();
        }
        Gson gson = new Gson();
        // The OwnerBizVO is copied onto a fresh OwnerVO, so the request body is the JSON of that
        // wrapper rather than of the caller's whole owner object.
        OwnerVO mOwnerVO = new OwnerVO();
        mOwnerVO.setOwnerBizVO(ownerVO.getOwnerBizVO());

        String json = gson.toJson(mOwnerVO);
        // costCalType is reassigned above, so the anonymous listener needs this effectively final
        // copy to capture it.
        String finalCostCalType = costCalType;
        HttpManager.getInstance().postRequest(url, json, new HttpListener() {
            @Override
            public void onResponse(MZResponsePacking packing) {
                // The type test is repeated so the result lands in the same cache that was
                // cleared. The cast to String matches the HttpResult<String> type token passed to
                // postRequest.
                if ("grossProfit".equals(finalCostCalType))
                {
                    grossProfitFormula = (String) packing.saxResult.getData();
                    LogUtils.logTaggedEvent("ch_test","gross formula >>> " + grossProfitFormula);

                }else{
                    refundFormula = (String) packing.saxResult.getData();
                    LogUtils.logTaggedEvent("ch_test","refund formula >>> " + refundFormula);
                }
            }

            @Override
            public void onIoError(IOException e) {
                // A failed request leaves the matching cache null, so the next build uses the
                // local formula.
                if ("grossProfit".equals(finalCostCalType)) {
                    grossProfitFormula = null;
                }else{
                    refundFormula = null;
                }
            }
        }, new TypeToken<HttpResult<String>>(){}.getType(), "SalesFlowExpressionUtil.class");
    }

    /**
     * Resolves a null owner to the shared one and passes its OwnerBizVO on. If that OwnerBizVO is
     * null, buildGrossProfitSpans looks up the shared owner again.
     */
    public static CharSequence buildGrossProfitText(Context ctx, OwnerVO ownerVO, String scene) {
        if (ownerVO == null) {
            ownerVO = OwnerVO.getOwnerVO();
        }
        OwnerBizVO ownerBizVO = ownerVO.getOwnerBizVO();
        return buildGrossProfitSpans(ctx, ownerBizVO, scene);
    }

    public static CharSequence buildGrossProfitSpans(Context ctx, OwnerBizVO ownerBizVO, String scene) {
        if (ownerBizVO == null) {
            ownerBizVO = OwnerVO.getOwnerVO().getOwnerBizVO();
        }
        // Only the report scene may use the server formula, and only when the cached string is
        // non-empty and contains 毛利. Otherwise execution falls through to the local build, which
        // for report also appends the refund tip in red.
        if("report".equals(scene)){
            if (grossProfitFormula != null && !grossProfitFormula.equals("") && grossProfitFormula.contains("毛利"))
            {
                String refundTip = ctx.getResources().getString(R.string.sale_flow_refund_gross_profit_tip);
                // The tip is concatenated into the static cache itself. The contains check stops
                // repeated calls from appending it a second time.
                if(!TextUtils.isEmpty(grossProfitFormula) && !grossProfitFormula.contains(refundTip) && ownerBizVO.isOrderCancelFlag())
                {
                    grossProfitFormula = grossProfitFormula.concat("\n");
                    grossProfitFormula = grossProfitFormula.concat(refundTip);
                }
                return highlightFormula(ctx, grossProfitFormula);
            }
        }

        // After-tax pricing adds a tax term to the formula. The two setting scenes override the
        // owner's value. For example, setting_have_tax gives a dark label, the tax term, a
        // quantity times purchase-price cost term and no trailing tip.
        boolean afterTax  =  !TextUtils.isEmpty(ownerBizVO.getTaxPriceType()) && "afterTex".equals(ownerBizVO.getTaxPriceType());
        //是否是设置页面
        if ("setting_have_tax".equals(scene)) {
            afterTax = true;
        } else if("setting_no_tax".equals(scene)){
            afterTax = false;
        }

        boolean yardsFlag = ownerBizVO.isYardsFlag();
        boolean fastPurchaseFlag = ownerBizVO.isFastPurchaseFlag();

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Setting scenes draw the label dark; every other scene draws it blue.
        if (!"setting_have_tax".equals(scene) && !"setting_no_tax".equals(scene)) {
            ssb.append(blueText(ctx,ctx.getResources().getString(R.string.str_gross_profit_money_colon)));
        } else {
            ssb.append(darkText(ctx,ctx.getResources().getString(R.string.str_gross_profit_money_colon)));
        }
        // Operators are blue and operands dark. The result reads: label = sum(line price) *
        // discount - free amount [- tax] - sum(cost term) - self payment.
        ssb.append(blueText(ctx," = "));
        ssb.append(darkText(ctx,"sum ("));
        ssb.append(darkText(ctx,ctx.getResources().getString(R.string.report_expression_line_price)));
        ssb.append(darkText(ctx,")"));
        ssb.append(blueText(ctx," * "));
        ssb.append(darkText(ctx,ctx.getResources().getString(R.string.order_discount)));
        ssb.append(blueText(ctx," - "));
        ssb.append(darkText(ctx,ctx.getResources().getString(R.string.free_jine)));
        if (afterTax) {
            ssb.append(blueText(ctx," - "));
            ssb.append(darkText(ctx,ctx.getResources().getString(R.string.shuie_amt_no)));
        }
        ssb.append(blueText(ctx," - "));
        ssb.append(darkText(ctx,"sum ("));

        // Any scene containing setting uses quantity times purchase price as the cost term,
        // ignoring the yards and fast-purchase flags.
        if (!TextUtils.isEmpty(scene) && scene.contains("setting")) {
            ssb.append(darkText(ctx,ctx.getResources().getString(R.string.qty)));
            ssb.append(blueText(ctx," * "));
            ssb.append(darkText(ctx,ctx.getResources().getString(R.string.order_purchase_price)));
        } else {
            // With yardsFlag set, fastPurchaseFlag picks between the last-five-purchase-price pair
            // and estimated cut inventory times purchase price. Without yardsFlag, the term is
            // sale quantity times purchase price.
            if (yardsFlag) {
                if (fastPurchaseFlag) {
                    ssb.append(darkText(ctx,ctx.getResources().getString(R.string.purchase_last_five_times_price)));
                    ssb.append(blueText(ctx," * "));
                    ssb.append(darkText(ctx,ctx.getResources().getString(R.string.report_expression_purchase_price)));
                }else{
                    ssb.append(darkText(ctx,ctx.getResources().getString(R.string.estimate_cut_inventory_out)));
                    ssb.append(blueText(ctx," * "));
                    ssb.append(darkText(ctx,ctx.getResources().getString(R.string.order_purchase_price)));
                }
            }else{
                ssb.append(darkText(ctx,ctx.getResources().getString(R.string.sale_sum)));
                ssb.append(blueText(ctx," * "));
                ssb.append(darkText(ctx,ctx.getResources().getString(R.string.order_purchase_price)));
            }
        }
        ssb.append(darkText(ctx,")"));

        ssb.append(blueText(ctx," - "));
        ssb.append(darkText(ctx,ctx.getResources().getString(R.string.report_expression_self_payment)));

        // In the order scene, a grey tip follows whenever grossProfitType is anything other than
        // allDataCompute, including null.
        if ("order".equals(scene)) {
            if (!"allDataCompute".equals(ownerBizVO.getGrossProfitType())) {
                ssb.append("\n");
                ssb.append(greyText(ctx,ctx.getResources().getString(R.string.gross_profit_is_zero_tip)));
            }
        }

        if ("report".equals(scene)) {
            if (ownerBizVO.isOrderCancelFlag()){
                ssb.append("\n");
                ssb.append(redText(ctx, ctx.getResources().getString(R.string.sale_flow_refund_gross_profit_tip)));
            }
        }

        return ssb;
    }

    /**
     * Takes no scene. The cached refund formula wins whenever it is non-empty and contains 毛利.
     */
    public static CharSequence buildRefundProfitText(Context ctx, OwnerVO ownerVO) {
        if (ownerVO == null) {
            ownerVO = OwnerVO.getOwnerVO();
        }
        if(refundFormula != null && !refundFormula.equals("") && refundFormula.contains("毛利"))
        {
            return highlightFormula(ctx,refundFormula);
        }

        // Unlike the gross-profit builder, no scene can override the tax type here; it comes only
        // from the owner's taxPriceType.
        boolean afterTax  =  !TextUtils.isEmpty(ownerVO.getOwnerBizVO().getTaxPriceType()) && "afterTex".equals(ownerVO.getOwnerBizVO().getTaxPriceType());
        boolean yardsFlag = ownerVO.getOwnerBizVO().isYardsFlag();
        boolean fastPurchaseFlag = ownerVO.getOwnerBizVO().isFastPurchaseFlag();

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append(blueText(ctx,ctx.getResources().getString(R.string.str_gross_profit_money_colon)));
        ssb.append(blueText(ctx," = "));
        // A leading minus precedes the expression in 【 】, so refund profit reads as the negative
        // of a sale-style sum built from refund line prices.
        ssb.append(blueText(ctx," - "));
        ssb.append(darkText(ctx,"【"));

        ssb.append(darkText(ctx,"sum ("));
        ssb.append(darkText(ctx,ctx.getResources().getString(R.string.report_expression_line_refund_price)));
        ssb.append(darkText(ctx,")"));
        ssb.append(blueText(ctx," * "));
        ssb.append(darkText(ctx,ctx.getResources().getString(R.string.order_discount)));
        ssb.append(blueText(ctx," - "));
        ssb.append(darkText(ctx,ctx.getResources().getString(R.string.free_jine)));
        if (afterTax) {
            ssb.append(blueText(ctx," - "));
            ssb.append(darkText(ctx,ctx.getResources().getString(R.string.shuie_amt_no)));
        }
        ssb.append(blueText(ctx," - "));
        ssb.append(darkText(ctx,"sum ("));

        // The cost term is estimated cut inventory with yards enabled and return quantity
        // otherwise; the fast-purchase flag is read but plays no part in the text.
        if (yardsFlag) {
            ssb.append(darkText(ctx,ctx.getResources().getString(R.string.estimate_cut_inventory_out)));
            ssb.append(blueText(ctx," * "));
            ssb.append(darkText(ctx,ctx.getResources().getString(R.string.order_purchase_price)));
        }else{
            ssb.append(darkText(ctx,ctx.getResources().getString(R.string.return_qty)));
            ssb.append(blueText(ctx," * "));
            ssb.append(darkText(ctx,ctx.getResources().getString(R.string.order_purchase_price)));
        }
        ssb.append(darkText(ctx,")"));

        ssb.append(blueText(ctx," - "));
        ssb.append(darkText(ctx,ctx.getResources().getString(R.string.report_expression_self_payment)));
        ssb.append(darkText(ctx,"】"));

        // The grey tip follows on a new line under the same grossProfitType rule as the order
        // scene.
        if (!"allDataCompute".equals(ownerVO.getOwnerBizVO().getGrossProfitType())) {
            ssb.append("\n");
            ssb.append(greyText(ctx,ctx.getResources().getString(R.string.gross_profit_is_zero_tip)));
        }

        return ssb;
    }


    /**
     * 蓝色文字
     */
    private static SpannableString blueText(Context ctx, String text) {
        // Besides the blue colour, a NORMAL style span is added.
        StyleSpan stSp = new StyleSpan(Typeface.NORMAL);
        ForegroundColorSpan fcSpan = new ForegroundColorSpan(ctx.getResources().getColor(R.color.color_1890ff));
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(fcSpan,0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(stSp,0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Only a colour span is set here, with no style span.
     */
    private static SpannableString darkText(Context ctx, String text) {
        ForegroundColorSpan fcSpan = new ForegroundColorSpan(ctx.getResources().getColor(R.color.color_333333));
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(fcSpan,0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 灰色文字
     */
    private static SpannableString greyText(Context ctx, String text) {
        StyleSpan stSp = new StyleSpan(Typeface.NORMAL);
        ForegroundColorSpan fcSpan = new ForegroundColorSpan(ctx.getResources().getColor(R.color.color_999999));
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(fcSpan,0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(stSp,0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 红色文字
     */
    private static SpannableString redText(Context ctx, String text) {
        StyleSpan stSp = new StyleSpan(Typeface.NORMAL);
        ForegroundColorSpan fcSpan = new ForegroundColorSpan(ctx.getResources().getColor(R.color.color_FF0000));
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(fcSpan,0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(stSp,0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Colours a server-supplied formula by searching its text. The whole string is dark, with blue
     * layered over the first 毛利, the first "=", and every "*" and "-". For "毛利 = a * b - c", blue
     * covers 0 to 2, 3, 7 and 11.
     */
    private static SpannableStringBuilder highlightFormula(Context ctx, String formula) {
        SpannableStringBuilder ret = new SpannableStringBuilder(formula);
        ret.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.color_333333)), 0, formula.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        List<Integer> color1890ffIndexes = new ArrayList<>();
        int indexOf = formula.indexOf("毛利");
        if (indexOf != -1) {
            ret.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.color_1890ff)), indexOf, indexOf + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
         // Only the first equals sign is coloured.
         indexOf = formula.indexOf("=");
        if (indexOf != -1) {
            ret.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.color_1890ff)), indexOf, indexOf + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Each match index is stepped past before searching again; without the increment indexOf
        // would keep finding the same position.
        indexOf = formula.indexOf("*");
        while (indexOf != -1) {
            color1890ffIndexes.add(indexOf);
            indexOf++;
            indexOf = formula.indexOf("*", indexOf);
        }
        indexOf = formula.indexOf("-");
        while (indexOf != -1) {
            color1890ffIndexes.add(indexOf);
            indexOf++;
            indexOf = formula.indexOf("-", indexOf);
        }
        // Every collected operator position gets a one-character blue span.
        for (Integer its : color1890ffIndexes) {
            ret.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.color_1890ff)), its, its + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Only the first occurrence of the zero-profit tip text is coloured grey.
        String gpTip = ctx.getString(R.string.gross_profit_is_zero_tip_back);
        if (formula.contains(gpTip)) {
            indexOf = formula.indexOf(gpTip);
            ret.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.color_999999)), indexOf, indexOf + gpTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String refundTip = ctx.getResources().getString(R.string.sale_flow_refund_gross_profit_tip);

        // The refund tip, which buildGrossProfitSpans may have appended, is coloured red at its
        // first occurrence.
        if(!TextUtils.isEmpty(formula) && formula.contains(refundTip))
        {
            indexOf = formula.indexOf(refundTip);
            ret.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.color_FF0000)), indexOf, indexOf + refundTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ret;
    }


}
