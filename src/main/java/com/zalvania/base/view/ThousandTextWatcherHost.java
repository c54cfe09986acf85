/*
 * Reformats a field's text on every edit. afterTextChanged runs formatText and writes the result
 * back only when it differs, and getRawText strips the commas again. A formatting flag stops the
 * replace call from re-entering the watcher, and the cursor is restored at the same distance from
 * the end. initViews attaches the watcher and release detaches it.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 给输入框里的数字加千分位：输入时整数部分每三位加一个逗号（小数部分原样保留），
 * getRawText() 取去掉逗号的原始数字。inputLimit 大于 0 时，整数部分最多这么多位。
 */
public class ThousandTextWatcherHost implements TextWatcher {

    /** 提供输入框的原始（未加千分位）文本 */
    public interface OrigialTextProvider {
        String getOriginalText();
    }

    private final EditText editText;
    private boolean thousandsEnabled = true;
    private int inputLimit = -1;
    private boolean formatting;
    private boolean attached;

    public ThousandTextWatcherHost(Context context, EditText editText) {
        this.editText = editText;
    }

    /** 挂上输入监听 */
    public void initViews() {
        // attached keeps repeated initViews calls from registering the watcher more than once.
        if (!attached) {
            editText.addTextChangedListener(this);
            attached = true;
        }
    }

    /** 去掉输入监听 */
    public void release() {
        editText.removeTextChangedListener(this);
        attached = false;
    }

    public void setThousandsEnabled(boolean thousandsEnabled) {
        this.thousandsEnabled = thousandsEnabled;
        if (editText.getText() != null) {
            // Reformats at once so the switch shows without waiting for the next edit; turning it
            // off strips the commas.
            afterTextChanged(editText.getText());
        }
    }

    /** 整数部分最多位数，-1 不限 */
    public void setInputLimit(int inputLimit) {
        this.inputLimit = inputLimit;
    }

    public CharSequence getRawText() {
        CharSequence text = editText.getText();
        return text == null ? "" : text.toString().replace(",", "");
    }

    /** 按当前设置加千分位后的文本 */
    public CharSequence formatText(CharSequence text) {
        if (text == null) {
            return null;
        }
        String raw = text.toString().replace(",", "");
        if (!thousandsEnabled || TextUtils.isEmpty(raw)) {
            return raw;
        }
        int start = raw.startsWith("-") ? 1 : 0;
        int dot = raw.indexOf('.');
        int end = dot < 0 ? raw.length() : dot;
        String integer = raw.substring(start, end);
        // Text with anything but digits before the dot is written back as it stands, minus its
        // commas.
        if (!TextUtils.isDigitsOnly(integer)) {
            return raw;
        }
        // Over the limit, the trailing digits of the integer part are cut; with a limit of 3,
        // "12345" becomes "123".
        if (inputLimit > 0 && integer.length() > inputLimit) {
            integer = integer.substring(0, inputLimit);
        }
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < integer.length(); i++) {
            // A comma goes before each digit that has a multiple of three digits after it: for
            // "1234567" that is i = 1 and i = 4, giving "1,234,567". The sign and decimal part are
            // put back around it, so "-1234.5" becomes "-1,234.5".
            if (i > 0 && (integer.length() - i) % 3 == 0) {
                grouped.append(',');
            }
            grouped.append(integer.charAt(i));
        }
        return raw.substring(0, start) + grouped + raw.substring(end);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String current = s.toString();
        String formatted = String.valueOf(formatText(current));
        if (formatted.equals(current)) {
            return;
        }
        // 光标保持在离末尾同样远的位置
        int fromEnd = current.length() - Math.max(0, editText.getSelectionEnd());
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        editText.setSelection(Math.max(0, Math.min(formatted.length(), formatted.length() - fromEnd)));
    }
}
