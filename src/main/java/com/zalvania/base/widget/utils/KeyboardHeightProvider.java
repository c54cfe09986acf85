/*
 * Measures the soft keyboard with an invisible popup, zero wide and full height, that resizes with
 * the input method. On each layout of its content, it compares the screen height with the bottom
 * of the popup's visible frame and passes the difference to a listener. Typical use is create,
 * setListener and showAsync. Call release when the activity goes away; it drops the listener and
 * dismisses the popup.
 */
package com.zalvania.base.widget.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalvania.base.R;

public class KeyboardHeightProvider extends PopupWindow {

    private Activity activity;

    private View popupView;

    private View anchorView;

    private int portraitKeyboardHeight;

    private int landscapeKeyboardHeight;

    private KeyboardHeightListener listener;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.popupView = inflater.inflate(R.layout.lay_keyboard_height_provider, null, false);
        setContentView(popupView);//设置弹窗的布局界面
        //Sets the operating mode for the soft input area.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Together with ADJUST_RESIZE, this lays the popup out against the keyboard, so its
        // visible frame shrinks when the keyboard opens.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        this.anchorView = activity.findViewById(android.R.id.content);

        // Zero width keeps the popup out of sight, while full height lets its visible frame reach
        // the bottom of the screen.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        //监听键盘的变化
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (popupView != null) {
                    updateKeyboardHeight();
                }
            }
        });

    }


    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void updateKeyboardHeight() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);


        int orientation = getOrientation();
        // Example: a screen 2000 px tall with the frame ending at 1200 gives 800. With no
        // keyboard, the frame reaches the bottom and the result is 0, which is reported as hidden.
        int keyboardHeight = screenSize.y - rect.bottom;
        if (keyboardHeight == 0) {
            notifyListener(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The latest non-zero height is kept per orientation, and hiding the keyboard does not
            // clear it.
            this.portraitKeyboardHeight = keyboardHeight;
            notifyListener(keyboardHeight, orientation);
        } else {
            this.landscapeKeyboardHeight = keyboardHeight;
            notifyListener(keyboardHeight, orientation);
        }
    }


    public static KeyboardHeightProvider create(Activity activity) {
        return new KeyboardHeightProvider(activity);
    }

    private void notifyListener(int height, int orientation) {
        if (listener != null) {
            listener.onHeightChanged(height, orientation);
        }
    }

    public void release() {
        this.listener = null;
        dismiss();
    }

    public KeyboardHeightProvider showAsync() {
        // Posting to the decor view runs showPopup later, giving the content view a chance to
        // attach first; showPopup quietly skips if the view still has no window token.
        activity.getWindow()
                .getDecorView()
                .post(new Runnable() {
                    @Override
                    public void run() {
                        showPopup();
                    }
                });
        return this;
    }

    public KeyboardHeightProvider setListener(KeyboardHeightListener listener) {
        this.listener = listener;
        return this;
    }

    public void showPopup() {
        // Skips when the popup is already showing, so repeated calls add no second popup, and also
        // when the anchor is not yet attached to a window.
        if (!isShowing() && anchorView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public interface KeyboardHeightListener {
        void onHeightChanged(int height, int orientation);
    }
}
