package com.zalvania.base.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 限制小数点后位数的输入过滤器
 */

public class DecimalInputFilter implements InputFilter {
    private int decimalDigits = 2;////小数点后的位数
    public DecimalInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String destText = dest.toString();
        //空输入（如删除）不拦截
        if("".equals(source.toString())){return null;}
        if (TextUtils.isEmpty(destText)) {
            return  source;
        }
        // A dot is refused if it would leave more than decimalDigits characters after it. With 2 and
        // dest "123", a dot is accepted only after "1", after "12" or at the end.
        if (".".equals(source.toString()) && (destText.length() - dend) > decimalDigits) {
            return "";
        }
        String[] splitArray = destText.split("\\.");
        if (splitArray != null && splitArray.length > 1) {
            String dotValue = splitArray[1];
            // With 2 digits, "3.1" gives diff 0 and another decimal is accepted, while "3.14"
            // gives 1 and it is refused. Digits typed before the dot still pass.
            int diff = (dotValue.length() + 1) - decimalDigits;
            if (diff > 0 && dend > destText.indexOf(".")) {
                return "";
            }
        }

        return source;
    }
}
