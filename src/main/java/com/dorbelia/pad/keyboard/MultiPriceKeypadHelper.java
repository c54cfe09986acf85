/*
 * Shows a number keypad dialog for editing one multi-price entry, either as an absolute price or
 * as a percentage, and writes the result into the ProdMultiPriceVOSubmit. show() prepares the text
 * view, seeds a KeypadAdapter buffer with the view's current text and attaches it to a
 * PadKeyboardNumberDialog. The adapter's hooks check each key against the buffer and mirror the
 * buffer into the view. When the keyboard is dismissed, they call applyPrice to parse and store
 * the value. The view is kept in a field that show, the listener and applyPrice all use.
 */
package com.dorbelia.pad.keyboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.PadKeyboardNumberDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;

public class MultiPriceKeypadHelper {
    private Context context;

    private MultiPriceKeypadHelper(Context context) {
        this.context = context;
    }

    public static MultiPriceKeypadHelper create(Context context) {
        return new MultiPriceKeypadHelper(context);
    }

    /**
     * Set by each show call and read by the listener and applyPrice, so it refers to the view
     * passed to the most recent show.
     */
    private TextView priceView;

    public void show(View priceView, ProdMultiPriceVOSubmit multiPriceVOSubmit) {
        // A view that is not a TextView is rejected with IllegalArgumentException before any field
        // is set.
        if (priceView instanceof TextView) {
            this.priceView = ((TextView) priceView);
        } else {
            throw new IllegalArgumentException("view must TextView");
        }

        // In price mode a thousands-formatted view has separators switched off and its text
        // re-set, so editing starts from plain digits. Otherwise any percent sign, as written by
        // applyPrice in percentage mode, is removed.
        if (priceView instanceof ThousandsTextView && multiPriceVOSubmit.isModifyTypePrice()) {
            ThousandsTextView wtt = ((ThousandsTextView) priceView);
            CharSequence text = wtt.getText();
            wtt.setNeedThousands(false);
            wtt.setText(text);
        } else {
            this.priceView.setText(this.priceView.getText().toString().replace("%", ""));
        }

        // The buffer is seeded with the cleaned view text, and minus keys are ignored.
        NumberKeypadHelper.KeypadAdapter listener = new NumberKeypadHelper.KeypadAdapter() {

            @Override
            public void onCleared(String value) {
                MultiPriceKeypadHelper.this.priceView.setText(value);
            }

            @Override
            public void onBeforeConfirm(StringBuilder oldBuffer) {
                // A lone "." becomes "0." so the BigDecimal parse in applyPrice gets a leading
                // digit.
                if (oldBuffer.length() == 1 && oldBuffer.indexOf(".") != -1) {
                    oldBuffer.insert(0, "0");
                }
                applyPrice(oldBuffer.toString(), multiPriceVOSubmit);
                // After the value is stored, thousands separators are restored according to the
                // owner's global setting.
                if (MultiPriceKeypadHelper.this.priceView instanceof ThousandsTextView && multiPriceVOSubmit.isModifyTypePrice()) {
                    ThousandsTextView wtt = ((ThousandsTextView) MultiPriceKeypadHelper.this.priceView);
                    CharSequence text = wtt.getText();
                    wtt.setNeedThousands(OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag());
                    wtt.setText(text);
                }
            }

            @Override
            public void onBackspaced(String value) {
                MultiPriceKeypadHelper.this.priceView.setText(value);
            }

            @Override
            public void onBeforeKey(String key, StringBuilder buffer) {
                // Runs after KeypadAdapter.onKeyInput has appended the key, so buffer already
                // holds the new value and trimming it here undoes that key.
                if (buffer.length() == 1 && buffer.indexOf(".") != -1) {
                    buffer.insert(0, "0");
                }
                String oldValue = buffer.toString();
                if (multiPriceVOSubmit.isModifyTypePrice()) {

                    if (oldValue.contains(".")) {

                        int point = oldValue.indexOf(".");

                        // More than six digits after the point are refused: "1.1234567" has length
                        // 9 and point 1, and 9 - 1 = 8 > 7, so the last digit is dropped, leaving
                        // "1.123456".
                        if (oldValue.length() - point > 7) {
                            ToastUtils.showShortToast(context, context.getString(R.string.string_price_decimal_seven));
                            buffer.deleteCharAt(buffer.length() - 1);
                        }

                    } else {

                        // Whole numbers are capped at 13 digits and anything beyond is cut off.
                        if (oldValue.length() > 13) {
                            ToastUtils.showShortToast(context, context.getString(R.string.string_modification_value_length));
                            buffer.delete(13, oldValue.length());
                        }
                    }
                } else {

                    // Percentages are capped at 100, or at 1000 when isModifyTypeUp() is true.
                    int max = 100;

                    if (multiPriceVOSubmit.isModifyTypeUp()) {
                        max = 1000;
                    }

                    double oldDValue = 0;
                    if (!TextUtils.isEmpty(oldValue)) {
                        oldDValue = Double.valueOf(oldValue);
                    }

                    // Going over the cap clears the whole buffer rather than dropping only the
                    // last key. With max 100, typing "0" after "15" gives 150 > 100, and the
                    // buffer becomes empty.
                    if (oldDValue > max) {
                        ToastUtils.showShortToast(context, context.getString(R.string.string_error_percentage_more, String.valueOf(max)));
                        if (!TextUtils.isEmpty(oldValue)) {
                            buffer.delete(0, buffer.length());
                        }
                    } else {
                        if (oldValue.contains(".")) {

                            int point = oldValue.indexOf(".");

                            // At most two decimals are kept: "12.345" gives 6 - 2 = 4 > 3, so it
                            // is trimmed to "12.34".
                            if (oldValue.length() - point > 3) {
                                ToastUtils.showShortToast(context, context.getString(R.string.string_price_decimal_three));
                                buffer.deleteCharAt(buffer.length() - 1);
                            }
                        }
                    }
                }
                // The view shows the buffer only after the checks, so a refused key never appears
                // in it.
                MultiPriceKeypadHelper.this.priceView.setText(buffer.toString());
            }

            @Override public void onSure() {
            }
        }.appendText(this.priceView.getText().toString()).setAllowNegative(false);
        PadKeyboardNumberDialog dialog = PadKeyboardNumberDialog.create(context).setListener(listener);
        dialog.showAtOffset(priceView, 0);
    }

    // 封装输入值转换逻辑
    private void applyPrice(String value, ProdMultiPriceVOSubmit submit) {

        if (!TextUtils.isEmpty(value)) {

            // In percentage mode the stored price is the typed number divided by 100. For example,
            // "12.5" is stored as 0.125 while the view shows 12.5 formatted to six decimals
            // followed by "%".
            BigDecimal bd = new BigDecimal(value);

            if (submit.isModifyTypePrice()) {
                submit.setPrice(bd);
            } else {
                BigDecimal percent = bd.divide(new BigDecimal(100));
                submit.setPrice(percent);
            }
            priceView.setText(DecimalFormatUtil.formatSixDecimals(bd) + (submit.isModifyTypePrice() ? "" : "%"));
        } else {
            // An empty buffer sets the stored price to null and blanks the view.
            submit.setPrice(null);
            priceView.setText("");
        }
    }
}
