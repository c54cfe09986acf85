/*
 * Wraps an existing Layout around different text. The constructor copies the paint, width,
 * alignment and spacing from the wrapped layout. Every line query (count, top, descent, start,
 * direction, tabs, padding, ellipsis) is answered by that layout.
 */
package com.zalvania.base.view;

import android.text.Layout;

/**
 * 千分位文本的排版：行、方向、省略等都交给原来的排版，只把文字换成给定的文字（长按选择、复制时用）。
 */
public class ThousandsLayout extends Layout {

    /**
     * Source of all line metrics; the text handed to super is only what this layout reports as its
     * text.
     */
    private final Layout layout;

    public ThousandsLayout(Layout layout, CharSequence text) {
        super(text, layout.getPaint(), layout.getWidth(), layout.getAlignment(),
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
        // Line starts come from the wrapped layout, so offsets in the new text are split into
        // lines where the original's lines break.
        return layout.getLineStart(line);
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
}
