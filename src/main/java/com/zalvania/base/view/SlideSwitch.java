/*
 * A two-state switch drawn as a pill with a white knob, toggled by clicks only. onClick normally
 * flips open, copies it into the four public fields, redraws and calls SlideListener. When the
 * view is disabled, not slideable or blocked by setNo, it leaves the state alone and calls
 * TouchListener instead. setState and reset change the state without any listener call.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点一下在开、关之间切换，并通知 SlideListener。
 * 不可滑动（setSlideable(false)）或被禁止（setNo(true)）时，点击不切换，只通知 TouchListener。
 */
public class SlideSwitch extends View implements View.OnClickListener {

    public interface SlideListener {
        void onOpen(SlideSwitch slideSwitch);

        void onClose(SlideSwitch slideSwitch);
    }

    public interface TouchListener {
        void onTouch(View v);
    }

    /**
     * The state itself; each write to it is followed by mirrorState() so the public fields stay
     * equal to it.
     */
    private boolean open;
    /** The state again, under the field names that screens read it by; kept equal to open. */
    public boolean isOpen, state, isOn, updateSelectionState;
    private boolean slideable = true;
    private boolean no;
    private SlideListener slideListener;
    private TouchListener touchListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /** 设置开关状态，不通知监听 */
    public void setState(boolean open) {
        this.open = open;
        mirrorState();
        invalidate();
    }

    private void mirrorState() {
        isOpen = state = isOn = updateSelectionState = open;
    }

    public boolean isOpen() {
        return open;
    }

    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    /** true 时拒绝切换 */
    public void setNo(boolean no) {
        this.no = no;
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /** 回到关闭、可切换的初始状态 */
    public void reset() {
        open = false;
        slideable = true;
        no = false;
        mirrorState();
        invalidate();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // 外部的点击监听也先经过切换
        super.setOnClickListener(l == this || l == null ? this : v -> {
            onClick(v);
            l.onClick(v);
        });
    }

    @Override
    public void onClick(View v) {
        // The same three conditions make onDraw paint the track at half alpha.
        if (!isEnabled() || !slideable || no) {
            if (touchListener != null) {
                touchListener.onTouch(this);
            }
            return;
        }
        open = !open;
        mirrorState();
        invalidate();
        if (slideListener != null) {
            if (open) {
                slideListener.onOpen(this);
            } else {
                slideListener.onClose(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float r = h / 2f;
        // setColor also resets alpha to opaque, so the half alpha below lasts only for this
        // frame's track, and the knob, drawn after another setColor, stays opaque.
        paint.setColor(open ? Color.rgb(0x00, 0xA6, 0xF5) : Color.rgb(0xCC, 0xCC, 0xCC));
        if (!isEnabled() || !slideable || no) {
            paint.setAlpha(128);
        }
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob has radius r - 2 and its centre sits r from the right edge when open and r from
        // the left edge when closed. At 48 × 28dp and density 2 that is x = 68 or 28 on a
        // 96px-wide view.
        canvas.drawCircle(open ? w - r : r, r, r - 2, paint);
    }
}
