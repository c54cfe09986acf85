/*
 * Keeps one process-wide helper that tracks whether the soft keyboard is showing in an activity
 * and passes show and hide events to a single StickyListener. KeyboardVisibilityWatcher reports
 * both events. Only the first show of each keyboard session is forwarded, and a hide clears the
 * state and drops the listener. showKeyboard focuses a view and asks for the input method. If no
 * show has been reported 500 ms later, it reports one itself with position 0.
 */
package com.dorbelia.pad.module.bill.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorbelia.pad.module.bill.view.KeyboardVisibilityWatcher;
import com.dorbelia.pad.module.bill.view.StickyListener;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.LogUtils;

public class SoftKeyboardHelper {
    /**
     * Created lazily and attached to the top activity at that moment. reset clears it, so the next
     * getInstance attaches a new helper to whichever activity is on top then.
     */
    static SoftKeyboardHelper instance;
    Activity activity;
    boolean keyboardShown = false;
    /**
     * This is true from a showKeyboard call until the delayed check or a hide, and while it is
     * true further showKeyboard calls are ignored.
     */
    boolean inputPending = false;
    StickyListener listener;

    public static SoftKeyboardHelper getInstance() {
        if (instance == null) {
            instance = new SoftKeyboardHelper();
            instance.attach(AppContextHolder.getInstance().getTopActivity());
        }
        return instance;
    }

    private SoftKeyboardHelper() {

    }

    public void reset() {
        SoftKeyboardHelper.instance = null;
    }

    public boolean isKeyboardShown() {
        return this.keyboardShown;
    }

    public void attach(Activity activity) {
        // If nothing is attached, activity stays null and showKeyboard returns early.
        if (activity == null || activity.isDestroyed()) {
           return;
        }
        this.activity = activity;
        KeyboardVisibilityWatcher.attach(activity, new StickyListener() {
            @Override
            public void onPositionChanged(int cursorY) {
                LogUtils.logInfo(">>>>  keyBoardShow height = " + cursorY );
                // Later position reports are ignored until a hide resets keyboardShown.
                if (!keyboardShown) {
                    keyboardShown = true;
                    if (listener != null) {
                        listener.onPositionChanged(cursorY);
                    }
                }
            }

            @Override
            public void onReset() {
                LogUtils.logInfo(">>>>  keyBoardHide");
                keyboardShown = false;
                inputPending = false;
                if (listener != null) {
                    listener.onReset();
                    // The listener lasts for one session, so each showKeyboard must supply it
                    // again.
                    listener = null;
                }
            }
        });
    }

    public void setListener(StickyListener listener) {
        this.listener = listener;
    }

    public void showKeyboard(View view, StickyListener listener) {
        if (inputPending) {
            return;
        }
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        inputPending = true;
        // Cleared so the delayed check can tell whether the watcher reported a show after this
        // request.
        keyboardShown = false;
        this.listener= listener;
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
        view.requestFocus();
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            // new Handler() uses the calling thread's looper, so this must be called on a looper
            // thread such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!keyboardShown) {
                        if (SoftKeyboardHelper.this.listener != null) {
                            keyboardShown = true;
                            SoftKeyboardHelper.this.listener.onPositionChanged(0);
                        }
                    }
                    // Cleared whether or not the fallback fired, so the next request can go ahead.
                    inputPending = false;
                }
            }, 500);
        } catch(Exception e) {

        }
    }
}
