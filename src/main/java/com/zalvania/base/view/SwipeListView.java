package com.zalvania.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 条目可左滑的列表：条目右边宽 rightViewWidth 的部分（按钮区）左滑露出，点别处或右滑收起。
 * setCanSwipeFlag(false) 时不能滑动。
 */
public class SwipeListView extends ListView {

    private boolean canSwipeFlag = true;
    private int rightViewWidth;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    private View touchedItem;
    private View openedItem;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        rightViewWidth = (int) (80 * getResources().getDisplayMetrics().density);
    }

    public void setCanSwipeFlag(boolean canSwipeFlag) {
        this.canSwipeFlag = canSwipeFlag;
        if (!canSwipeFlag) {
            hideRight();
        }
    }

    public void setRightViewWidth(int rightViewWidth) {
        this.rightViewWidth = rightViewWidth;
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    /** 收起已打开的条目 */
    public void hideRight() {
        if (openedItem != null) {
            openedItem.scrollTo(0, 0);
            openedItem = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canSwipeFlag && ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) downX, (int) downY);
            touchedItem = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (openedItem != null && openedItem != touchedItem) {
                hideRight();
                return true;
            }
        }
        // a sideways move takes the row from a child that takes taps (its content's click)
        if (canSwipeFlag && touchedItem != null && ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSwipeFlag || touchedItem == null) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getX() - downX;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                }
                if (swiping) {
                    int base = touchedItem == openedItem ? rightViewWidth : 0;
                    touchedItem.scrollTo(Math.max(0, Math.min(rightViewWidth, (int) (base - dx))), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    if (touchedItem.getScrollX() > rightViewWidth / 2) {
                        touchedItem.scrollTo(rightViewWidth, 0);
                        openedItem = touchedItem;
                    } else {
                        touchedItem.scrollTo(0, 0);
                        if (openedItem == touchedItem) {
                            openedItem = null;
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
