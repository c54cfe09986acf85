/*
 * A TextView that shows a date string cut to a fixed prefix length, for month, minute or second
 * precision, or a fallback text when the date is null or empty.
 */
package com.zalvania.base.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示日期的文本：按需要的精度截取 "yyyy-MM-dd HH:mm:ss" 形式的日期，空日期显示默认文字。
 */
public class DateView extends AppCompatTextView {

    private String defaultText = "";

    public DateView(Context context) {
        super(context);
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 日期为空时显示的文字 */
    public void setDefaultText(String text) {
        // Null is stored as an empty string, so the empty branch of setDate never sets null text.
        this.defaultText = text == null ? "" : text;
    }

    private void setDate(String date, int length) {
        if (TextUtils.isEmpty(date)) {
            setText(defaultText);
        } else {
            // Only the first length characters are kept, without parsing; e.g. "yyyy-MM-dd
            // HH:mm:ss" cut to 7 leaves "yyyy-MM", and shorter strings show unchanged.
            setText(date.length() > length ? date.substring(0, length) : date);
        }
    }

    /** yyyy-MM */
    public void setTextMonth(String date) {
        setDate(date, 7);
    }

    /** yyyy-MM-dd HH:mm */
    public void setTextHourMin(String date) {
        setDate(date, 16);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public void setTextHourMinSec(String date) {
        setDate(date, 19);
    }
}
