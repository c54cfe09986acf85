/*
 * Amount field whose digits get thousands separators as they are typed. Each constructor builds a
 * ThousandTextWatcherHost around this field, which attaches itself as a text watcher and formats
 * the text. The getter and setThousandsEnabled forward to that host.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 金额输入框：输入的数字自动加千分位，getOrigialText() 取不带逗号的数字。
 */
public class ThousandEditText extends CursorLocationEdit {

    private ThousandTextWatcherHost host;
    private ThousandTextWatcherHost.OrigialTextProvider originalTextProvider;

    public ThousandEditText(Context context) {
        super(context);
        initHost(context);
    }

    public ThousandEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHost(context);
    }

    public ThousandEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHost(context);
    }

    private void initHost(Context context) {
        host = new ThousandTextWatcherHost(context, this);
        host.initViews();
        // Formats any text already set from the layout, since the watcher only reacts to later
        // edits.
        host.afterTextChanged(getText());
    }

    /** 未加千分位的文本 */
    public CharSequence getOrigialText() {
        return host.getRawText();
    }

    public void setThousandTextWatcherApply(ThousandTextWatcherHost.OrigialTextProvider provider) {
        this.originalTextProvider = provider;
    }

    public void setNeedThousands(boolean needThousands) {
        host.setThousandsEnabled(needThousands);
    }
}
