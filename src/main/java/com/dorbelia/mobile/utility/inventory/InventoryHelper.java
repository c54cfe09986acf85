/*
 * Evaluates simple arithmetic strings of decimal numbers joined only by minus signs or only by
 * plus signs. It returns the result rounded through DecimalFormatUtil as a string. It also swaps
 * stock-in and stock-out icons on an ImageView by enabled state. Numbers are parsed as BigDecimal,
 * so values stay exact until the final rounding. Any parse failure is logged and the result
 * becomes zero.
 */
package com.dorbelia.mobile.utility.inventory;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ResourceUtils;

import java.math.BigDecimal;

public class InventoryHelper {

    /**
     * acctName减法运算
     */
    public static String subtractAmounts(String acctName) {
        BigDecimal result = BigDecimal.ZERO;
        try {
            if (!TextUtils.isEmpty(acctName)) {
                // A leading minus gives an empty first piece: "-3-2" splits to ["", "3", "2"].
                String[] split = acctName.split("-");
                int index = 0;
                // An empty first piece means the string began with '-'. The first number is then
                // subtracted from zero instead of used as the start value, and index 2 skips both
                // the empty piece and the one already used. Trace "-3-2": 0-3 = -3, then the loop
                // subtracts 2, giving -5.
                if (TextUtils.isEmpty(split[0])) {
                    if (split.length > 1 && !TextUtils.isEmpty(split[1])) {
                        index = 2;
                        BigDecimal bigDecimal2 = new BigDecimal(split[1]);
                        result = result.subtract(bigDecimal2);
                    }
                } else {
                    // Otherwise the first piece is the start value. "10-3-2" starts at 10, and the
                    // loop from index 1 gives 5.
                    BigDecimal bigDecimal1 = new BigDecimal(split[0]);
                    result = bigDecimal1;
                    index = 1;
                }
                for (int i = index; i < split.length; i++) {
                    String value = split[i];
                    // Empty pieces from doubled signs are skipped: "5--2" splits to ["5", "", "2"]
                    // and gives 3.
                    if (!TextUtils.isEmpty(value)) {
                        BigDecimal bigDecimal = new BigDecimal(value);
                        result = result.subtract(bigDecimal);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logTaggedEvent("nat", "minus error :" + e.toString());
            // Any failure, such as a piece like "5+3" that BigDecimal cannot parse, discards the
            // partial result and reports zero.
            result = BigDecimal.ZERO;
        }
        return DecimalFormatUtil.roundToSixDecimals(result).toString();
    }

    /**
     * acctName加法运算
     */
    public static String addAmounts(String acctName) {
        BigDecimal result = BigDecimal.ZERO;
        try {
            if (!TextUtils.isEmpty(acctName)) {
                // '+' is a regex metacharacter, hence the escape. "1.5+2.5" sums to 4 before
                // rounding.
                String[] split = acctName.split("\\+");
                for (int i = 0; i < split.length; i++) {
                    String value = split[i];
                    if (!TextUtils.isEmpty(value)) {
                        BigDecimal bigDecimal = new BigDecimal(value);
                        result = result.add(bigDecimal);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logTaggedEvent("nat", "plus error :" + e.toString());
            result = BigDecimal.ZERO;
        }
        return DecimalFormatUtil.roundToSixDecimals(result).toString();
    }


    /**
     * 设置出库icon
     */
    public static void setStockOutIcon(ImageView imageView, boolean isEnabled) {
        // Shows the selected drawable when enabled and the normal one otherwise; setStockInIcon
        // follows the same rule.
        imageView.setImageDrawable(ResourceUtils.getAppDrawable(isEnabled ? R.mipmap.ic_stock_out_selected : R.mipmap.ic_stock_out_normal));
    }

    /**
     * 设置入库icon
     */
    public static void setStockInIcon(ImageView imageView, boolean isEnabled) {
        imageView.setImageDrawable(ResourceUtils.getAppDrawable(isEnabled ? R.mipmap.ic_stock_in_selected : R.mipmap.ic_stock_in_normal));
    }

}
