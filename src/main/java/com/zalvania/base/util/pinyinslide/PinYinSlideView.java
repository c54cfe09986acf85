/*
 * Draws 28 index labels stacked in equal-height cells and turns a touch's vertical position into
 * one of them. A touch down or move maps y to a cell index and clamps it. select() then redraws
 * and reports the letter, but only when the index changes. Lifting the finger reports onTouchUp
 * and keeps the highlight. setSelectedLetter sets the highlight from outside without any listener
 * call, and selectedIndex is the state shared by drawing, touch handling and that setter.
 */
package com.zalvania.base.util.pinyinslide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter bar beside a pinyin-indexed list: "↑", A to Z and "#" from top to bottom. Touching
 * or sliding over it reports the letter under the finger; the selected letter is drawn
 * highlighted.
 */
public class PinYinSlideView extends View {

    /**
     * Called in touch order: onTouchDown comes before the first onLetterChanged of a gesture,
     * onTouchMove comes on every move event even when the letter stays the same, and onTouchUp
     * comes on lift or cancel.
     */
    public interface OnShowTextListener {
        void onTouchDown();

        void onLetterChanged(String selectedLetter);

        void onTouchUp();

        void onTouchMove();
    }

    private static final String[] LETTERS = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnShowTextListener onShowTextListener;
    /**
     * -1 means no letter is highlighted; otherwise it is an index into LETTERS.
     */
    private int selectedIndex = -1;

    public PinYinSlideView(Context context) {
        this(context, null);
    }

    public PinYinSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnShowTextListener(OnShowTextListener onShowTextListener) {
        this.onShowTextListener = onShowTextListener;
    }

    /**
     * Matches on the first character, so '#' or an upper-case letter selects its cell and any
     * other char clears the highlight; no listener is called.
     */
    public void setSelectedLetter(char letter) {
        selectedIndex = -1;
        for (int i = 0; i < LETTERS.length; i++) {
            if (LETTERS[i].charAt(0) == letter) {
                selectedIndex = i;
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 11sp text at density 3 (33px) this asks for 66px wide and 33 × 1.5 × 28 = 1386px
        // tall, unless the parent's spec forces another size.
        int width = (int) (paint.getTextSize() * 2);
        int height = (int) (paint.getTextSize() * 1.5f * LETTERS.length);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selectedIndex ? Color.parseColor("#00A6F5") : Color.parseColor("#666666"));
            // Adding a third of the text size to the cell's centre lowers the baseline so the
            // glyph sits roughly centred in its cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: with a height of 1400 and y at 700, 700 / 1400 × 28 = 14, which is "N". The
        // clamp keeps a finger slid above or below the bar on "↑" or "#".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (onShowTextListener != null) {
                    onShowTextListener.onTouchDown();
                }
                select(index);
                // Returning true on ACTION_DOWN is what makes the view receive the following move
                // and up events.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (onShowTextListener != null) {
                    onShowTextListener.onTouchMove();
                }
                select(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onShowTextListener != null) {
                    onShowTextListener.onTouchUp();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int index) {
        if (index != selectedIndex) {
            selectedIndex = index;
            invalidate();
            if (onShowTextListener != null) {
                onShowTextListener.onLetterChanged(LETTERS[index]);
            }
        }
    }
}
