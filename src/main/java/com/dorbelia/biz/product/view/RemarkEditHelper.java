package com.dorbelia.biz.product.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Lets a multi-line remark box scroll its own text inside a scrolling page: while a finger is on the
 * view with the given id and its text can scroll, the parents may not intercept the touch; lifting the
 * finger releases them. The touch still goes on to the edit box.
 */
public class RemarkEditHelper {

    public static void attach(EditText editText, final int viewId) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == viewId && v.getParent() != null
                        && (v.canScrollVertically(1) || v.canScrollVertically(-1))) {
                    int action = event.getAction() & MotionEvent.ACTION_MASK;
                    v.getParent().requestDisallowInterceptTouchEvent(
                            action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
                }
                return false;
            }
        });
    }
}
