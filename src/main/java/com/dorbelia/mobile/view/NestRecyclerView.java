/*
 * A RecyclerView that scrolls itself while it can and lets its parent intercept once it reaches an
 * edge. On each move it asks the parent not to intercept. It then allows interception again when
 * the finger drags down at the top or up at the bottom, judged by comparing the event's Y with the
 * previous event's Y.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑动时由自身处理，滑到顶部或底部后再交给父布局拦截
 */
public class NestRecyclerView extends RecyclerView {

  /**
   * Y of the previous event. ACTION_DOWN stores it too, so the first move compares against the
   * touch-down point.
   */
  private float lastTouchY = 0f;

  public NestRecyclerView(Context context) {
    super(context);
  }

  public NestRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NestRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_MOVE) {
      this.getParent().requestDisallowInterceptTouchEvent(true);
      // Y growing means the finger moves down. If the list cannot scroll further up (direction
      // -1), the parent is allowed to take the gesture.
      if (ev.getY() > lastTouchY && !canScrollVertically(-1)) {
        this.getParent().requestDisallowInterceptTouchEvent(false);
      }
      if (ev.getY() < lastTouchY && !canScrollVertically(1)) {
        this.getParent().requestDisallowInterceptTouchEvent(false);
      }
    }
    lastTouchY = ev.getY();
    if (ev.getAction() == MotionEvent.ACTION_UP) {
      // Reset on ACTION_UP only, not on ACTION_CANCEL.
      lastTouchY = 0f;
    }
    return super.dispatchTouchEvent(ev);
  }
}
