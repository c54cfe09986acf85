/*
 * Turns window resizes into keyboard events. After each global layout of the activity's decor view
 * it compares the visible display frame height with a stored baseline. A shrink of more than 200
 * px calls onPositionChanged with the difference, and a growth of more than 200 px calls onReset.
 * The first layout only stores the baseline. A change of 200 px or less leaves the baseline as it
 * was, so small changes add up against it.
 */
package com.dorbelia.pad.module.bill.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityWatcher {

    private View decorView;
    private int visibleHeight;
    private StickyListener listener;

    public KeyboardVisibilityWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int height = r.height();// 获取可见区域的高度
                if (visibleHeight == 0) {//第一次进入
                    visibleHeight = height;
                    return;
                }
                if (visibleHeight == height) {
                    return;
                }
                if (visibleHeight - height > 200) {//键盘展开了
                    if (listener != null) {
                        listener.onPositionChanged(visibleHeight - height);
                    }
                    // Example: baseline 1600 and frame 1000 give onPositionChanged(600) and a new
                    // baseline of 1000; a later return to 1600 gives onReset.
                    visibleHeight = height;
                    return;
                }
                if (height - visibleHeight > 200) {
                    if (listener != null) {
                        listener.onReset();
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    public static void attach(Activity activity, StickyListener listener){
        // The layout listener holds the watcher, so no reference needs to be kept; layouts before
        // setListener only move the baseline.
        KeyboardVisibilityWatcher watcher = new KeyboardVisibilityWatcher(activity);
        watcher.setListener(listener);
    }

    private void setListener(StickyListener listener) {
        this.listener = listener;
    }


}
