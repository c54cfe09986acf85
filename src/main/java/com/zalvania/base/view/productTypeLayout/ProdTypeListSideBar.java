/*
 * Splits its height into equal cells, one per index string, and draws each string in the middle of
 * its cell, the chosen one in blue. A touch is mapped to a cell; entering a new cell reports its
 * string and shows it in the attached TextView. Lifting or cancelling clears the choice and hides
 * that TextView. The listener and the TextView are both optional.
 */
package com.zalvania.base.view.productTypeLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 字母索引条：竖排显示索引文字，手指按到哪个字母就报告哪个，并在 textView 里显示它（松手隐藏）。
 */
public class ProdTypeListSideBar extends View {

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> indexText = new ArrayList<>();
    private OnLetterChangedListener listener;
    private TextView textView;
    private int chosen = -1;

    public ProdTypeListSideBar(Context context) {
        this(context, null);
    }

    public ProdTypeListSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexText(List<String> indexText) {
        // A null list becomes an empty one, so onDraw and onTouchEvent never see null. A given
        // list is kept by reference.
        this.indexText = indexText == null ? new ArrayList<String>() : indexText;
        invalidate();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexText.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / indexText.size();
        for (int i = 0; i < indexText.size(); i++) {
            paint.setColor(i == chosen ? Color.rgb(0x00, 0xA6, 0xF5) : Color.rgb(0x66, 0x66, 0x66));
            // The baseline sits a third of the text size below the cell's middle to roughly center
            // the glyphs. With a height of 260 and 26 strings each cell is 10 pixels, so string 2
            // has its middle at 25.
            canvas.drawText(indexText.get(i), getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexText.isEmpty()) {
            return false;
        }
        // With y 55, height 260 and 26 strings this is 5.5, truncated to cell 5. A finger dragged
        // above or below the view gives an index outside the list, which is ignored below.
        int index = (int) (event.getY() / getHeight() * indexText.size());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else if (index != chosen && index >= 0 && index < indexText.size()) {
            // Reached only when the finger enters a different valid cell, so a drag within one
            // cell reports once. After a lift chosen is -1, so touching the same cell again
            // reports it again.
            chosen = index;
            if (listener != null) {
                listener.onLetterChanged(indexText.get(index));
            }
            if (textView != null) {
                textView.setText(indexText.get(index));
                textView.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Returning true keeps the rest of the gesture's move and up events coming to this view.
        return true;
    }
}
