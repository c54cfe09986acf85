package com.zalvania.base.view;

import android.text.Layout;

/**
 * A text layout that draws like the one it wraps but holds the text without thousands
 * separators, so that a long-press copy of a ThousandsTextView takes the plain number.
 */
public class ThousandsLayout extends Layout {

    private final Layout layout;

    public ThousandsLayout(Layout layout, CharSequence text) {
        super(String.valueOf(text).replace(",", ""), layout.getPaint(), layout.getWidth(), layout.getAlignment(),
                layout.getSpacingMultiplier(), layout.getSpacingAdd());
        this.layout = layout;
    }

    @Override
    public int getLineCount() {
        return layout.getLineCount();
    }

    @Override
    public int getLineTop(int line) {
        return layout.getLineTop(line);
    }

    @Override
    public int getLineDescent(int line) {
        return layout.getLineDescent(line);
    }

    @Override
    public int getLineStart(int line) {
        return Math.min(layout.getLineStart(line), getText().length());
    }

    @Override
    public int getParagraphDirection(int line) {
        return layout.getParagraphDirection(line);
    }

    @Override
    public boolean getLineContainsTab(int line) {
        return layout.getLineContainsTab(line);
    }

    @Override
    public Directions getLineDirections(int line) {
        return layout.getLineDirections(line);
    }

    @Override
    public int getTopPadding() {
        return layout.getTopPadding();
    }

    @Override
    public int getBottomPadding() {
        return layout.getBottomPadding();
    }

    @Override
    public int getEllipsisStart(int line) {
        return layout.getEllipsisStart(line);
    }

    @Override
    public int getEllipsisCount(int line) {
        return layout.getEllipsisCount(line);
    }

    @Override
    public int getEllipsizedWidth() {
        return layout.getEllipsizedWidth();
    }
}
