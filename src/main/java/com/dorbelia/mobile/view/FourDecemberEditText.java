/*
 * An EditText for numeric amounts that leaves display formatting to a ThousandTextWatcherHost and
 * limits what the user types. Every edit reaches afterTextChanged, which first puts "0" before a
 * leading dot and then, depending on decimalMode, trims digits or clears the text.
 * setInitTextFlag(true) turns those checks off. When the field loses focus, raw text that holds a
 * dot and ends in "0" is rewritten without its trailing zeros. setText and getOrigialText also go
 * through the host: one formats the incoming text, the other reads the host's raw text back.
 */
package com.dorbelia.mobile.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandTextWatcherHost;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

@SuppressLint("AppCompatCustomView")
public class FourDecemberEditText extends EditText {

    /**
     * Locale.US symbols make the decimal separator always ".", matching the dot checks below. The
     * pattern keeps at most four fraction digits and drops trailing zeros, so "12.3400" becomes
     * "12.34".
     */
    private DecimalFormat fourDecimalFormat =
            new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.US));
    private DecimalFormat twoDecimalFormat = new DecimalFormat("0.##");
    private DecimalFormat fixedTwoDecimalFormat = new DecimalFormat("0.00");
    private ThousandTextWatcherHost badgeRenderer;
    /**
     * While true, afterTextChanged returns at once, so text set in this state is neither trimmed
     * nor cleared.
     */
    private boolean initTextFlag = false;

    // 输入限制模式：1 最多六位小数，2 最多两位小数，4（默认）最多两位小数且数值不超过1000
    private int decimalMode = 4;

    /**
     * Only 1, 2 and 4 are handled below. Any other value applies no limit beyond the leading-dot
     * fix.
     */
    public void setDf(int mode) {
        decimalMode = mode;
    }

    public void setInitTextFlag(boolean flag) {
        this.initTextFlag = flag;
    }

    public FourDecemberEditText(Context context) {
        super(context);
        init(context);
    }

    public FourDecemberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FourDecemberEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context) {
        badgeRenderer = new ThousandTextWatcherHost(context, this);
        badgeRenderer.setInputLimit(-1);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reads the host's raw text, not getText(), and writes the result back through
                // formatText so the host's formatting is kept.
                String origStr = getOrigialText().toString();
                // Only text with a dot is touched, so the zeros of an integer stay: "5.50" becomes
                // "5.5", "5.0" becomes "5", and "100" is left alone.
                if (!hasFocus && origStr.contains(".") && origStr.endsWith("0")) {
                    String dfStr = fourDecimalFormat.format(new BigDecimal(origStr));
                    String render = badgeRenderer.formatText(dfStr).toString();
                    // Clearing and appending edit the Editable in place, so each of these calls
                    // fires afterTextChanged again.
                    getText().clear();
                    getText().append(render);
                }
            }

        });

        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (initTextFlag) {
                    return;
                }
                String sss = s.toString();
                int allLength = sss.length();
                // Index of the first dot, or -1 when there is none.
                int dotLeng = sss.indexOf(".");
                // A text starting with "." gets a "0" in front of it. This nested edit re-runs
                // afterTextChanged, which does the checks below, so this pass stops here.
                if (dotLeng == 0) {
                    sss = "0" + sss;
                    s.clear();
                    s.append(sss);
                    return;
                }
                if (decimalMode == 1) {
                    // 只能输入六位小数
                    if (sss.contains(".")) {
                        // allLength - dotLeng counts the dot plus its fraction digits, so more
                        // than 7 means more than six decimals. For "1.1234567" that is 9 - 1 = 8,
                        // and the text is cut to substring(0, 8) = "1.123456".
                        if (allLength - dotLeng > 7) {
                            ToastUtils.showShortToast(
                                    context,
                                    context.getString(R.string.str_input_max_six_decimal_2));
                            String str = sss.substring(0, dotLeng + 7);
                            s.clear();
                            s.append(str);
                        }
                        // 小数点之前只能输入13个数字
                        if (dotLeng > 13) {
                            ToastUtils.showShortToast(
                                    context,
                                    context.getString(R.string.str_input_max_thirteen_integer));
                            // The text is re-read because the fraction trim above may have
                            // shortened it. The dot is looked up again, since nested edits may
                            // have moved it.
                            String ssst = s.toString();
                            // first keeps the dot and the fraction and firstFirst keeps the first
                            // 13 digits, so "12345678901234.5" becomes "1234567890123.5".
                            String first = ssst.substring(ssst.indexOf("."));
                            String firstFirst = ssst.substring(0, 13);
                            s.clear();
                            s.append(firstFirst);
                            s.append(first);
                        }
                    } else {
                        // 整数最多13位
                        if (allLength > 13) {
                            ToastUtils.showShortToast(
                                    context,
                                    context.getString(R.string.str_input_max_thirteen_integer));
                            String stringSub = sss.substring(0, 13);
                            s.clear();
                            s.append(stringSub);
                        }
                    }
                } else if (decimalMode == 2) {
                    if (sss.contains(".")) {
                        // 只能输入两位小数
                        if (allLength - dotLeng > 3) {
                            ToastUtils.showShortToast(
                                    context,
                                    context.getString(R.string.str_input_max_two_decimal_2));
                            String str = sss.substring(0, dotLeng + 3);
                            s.clear();
                            s.append(str);
                        }
                        // 小数点前面只能输入17个数字
                        if (dotLeng > 17) {
                            ToastUtils.showShortToast(
                                    context, context.getString(R.string.str_input_max_17_integer));
                            String ssst = s.toString();
                            // Same rebuild as in mode 1 with 17 integer digits: the first 17
                            // characters are kept, followed by the dot and its fraction.
                            String first = ssst.substring(ssst.indexOf("."));
                            String firstFirst = ssst.substring(0, 17);
                            s.clear();
                            s.append(firstFirst);
                            s.append(first);
                        }
                    } else {
                        if (allLength > 17) {
                            ToastUtils.showShortToast(
                                    context, context.getString(R.string.str_input_max_17_integer));
                            String stringSub = sss.substring(0, 17);
                            s.clear();
                            s.append(stringSub);
                        }
                    }
                } else if (decimalMode == 4) {
                    // The value is parsed from the whole text before any trim, and empty text
                    // counts as 0, so an empty field always passes.
                    double doub = 0;
                    if(!TextUtils.isEmpty(s.toString())) {
                        doub = Double.valueOf(s.toString());
                    }
                    if (sss.contains(".")) {
                        // 只能输入两位小数
                        if (allLength - dotLeng > 3) {
                            ToastUtils.showShortToast(context, context.getString(R.string.str_input_max_two_decimal_2));
                            String str = sss.substring(0, dotLeng+3);
                            s.clear();
                            s.append(str);
                        }
                        // The limit is inclusive: "1000" stays, "1000.5" clears the whole field
                        // rather than shortening it. doub still holds the value from before the
                        // fraction trim.
                        if (doub > 1000) {
                            ToastUtils.showShortToast(context, context.getString(R.string.str_input_value_large_1000));
                            s.clear();
                        }
                    } else {
                        if (doub > 1000) {
                            ToastUtils.showShortToast(context, context.getString(R.string.str_input_value_large_1000));
                            s.clear();
                        }
                    }

                }
            }
        });
    }

    /**
     * 获取未格式化的文本
     */
    public CharSequence getOrigialText() {
        // Comes from the host, so it can differ from what getText() shows.
        return badgeRenderer.getRawText();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Gives the host a chance to free what it holds once the view leaves the window.
        badgeRenderer.release();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation has finished.
        badgeRenderer.initViews();
    }


    public void setNeedThousands(boolean thousandsEnabled) {
        badgeRenderer.setThousandsEnabled(thousandsEnabled);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The TextView constructor can call setText before init has built the host, so early text
        // is passed on unformatted instead of failing.
        if (badgeRenderer != null) {
            text = badgeRenderer.formatText(text);
        }
        super.setText(text, type);
    }
}
