package com.zalvania.base.entity;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the digits of a text in the numbers font (FontManager's Bebas or fallback typeface).
 */
public class NumberSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public NumberSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
