/*
 * Trims what the user types into a decimal number so it stays within fixed digit limits, and only
 * afterTextChanged does any work. It rewrites the Editable in place: a leading point gets a 0 in
 * front, then the fractional part is dropped or cut, then the integer part is cut, with a toast
 * for each cut. The defaults are 13 integer digits and 6 decimal digits.
 */
package com.zalvania.base.widget.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.zalvania.base.R;

public class DecimalInputWatcher implements TextWatcher {
    private Context context;//上下文
    private int integerLimit;//整数位数限制
    private int decimalLimit;//小数位数限制

    public DecimalInputWatcher(Context context) {
        this(context, 13, 6);
    }

    public DecimalInputWatcher(Context context, int integerLimit, int decimalLimit) {
        this.context = context;
        this.integerLimit = integerLimit;
        this.decimalLimit = decimalLimit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //先判断是否含有小数点
        String str = s.toString();
        int len = str.length();
        int decimalPointPosition = str.indexOf(".");
        if (decimalPointPosition == 0) {
            str = "0" + str;
            // Editing s runs this watcher again on the new text, and that pass applies the limits,
            // so this pass returns right away.
            s.clear();
            s.append(str);//以小数点开头时在前面补0
            return;
        }
        if (str.contains(".")) {
            if (decimalLimit == 0) {
                ToastUtils.showShortToast(context, context.getString(R.string.str_input_no_decimal));
                str = str.substring(0, decimalPointPosition) + str.substring(decimalPointPosition + 1);
                s.clear();
                s.append(str);
            } else if (len - decimalPointPosition > decimalLimit + 1) {
                ToastUtils.showShortToast(context, context.getString(R.string.str_input_max_large) + decimalLimit +
                        context.getString(R.string.str_decimal_count));
                // Example with decimalLimit 6: "1.1234567" has len 9 and the point at 1, and 8 >
                // 7, so it keeps 8 characters, giving "1.123456".
                str = str.substring(0, decimalPointPosition + decimalLimit + 1);
                s.clear();
                s.append(str);
            }
            // Read again because s may have just changed; once the point has been removed this is
            // -1, so the integer check is skipped on this pass.
            decimalPointPosition = s.toString().indexOf(".");
            if (decimalPointPosition > integerLimit) {
                ToastUtils.showShortToast(context, context.getString(R.string.enter_integer_must_not_greater) + integerLimit +
                        context.getString(R.string.tip_wei));
                str = s.toString();
                String right = str.substring(decimalPointPosition);
                // Keeps the first integerLimit characters and everything from the point on; with
                // limit 13, a 14-digit integer part followed by ".5" becomes 13 digits followed by
                // ".5".
                String left = str.substring(0, integerLimit);
                s.clear();
                s.append(left);
                s.append(right);
            }
        } else {
            if (len > integerLimit) {
                ToastUtils.showShortToast(context, context.getString(R.string.enter_integer_must_not_greater) + integerLimit +
                        context.getString(R.string.tip_wei));
                str = str.substring(0, integerLimit);
                s.clear();
                s.append(str);
            }
        }
    }

}
