/*
 * Shows and hides the soft keyboard through the InputMethodManager system service, and drops the
 * manager's references to a closing screen's views. Hiding works through a view's window token, so
 * the Activity form picks the focused view, or the decor view when nothing has focus. The
 * hideSoftInput forms and showSoftInput(Context) only forward to the keyboard methods.
 * fixSoftInputLeak reaches private fields of the manager by reflection.
 */
package com.zalvania.base.widget.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Description：软键盘的显示与隐藏
 */
public class KeyboardUtils {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // Any view attached to the window gives the same token, so the decor view serves when no
        // view holds focus.
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    /** 弹出软键盘（给当前获得焦点的输入框） */
    public static void showKeyboard(Context context) {
        if (context != null) {
            // Toggles the keyboard for whichever view has focus, so unlike showSoftInput(View) it
            // needs no view.
            imm(context).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void showSoftInput(Context context) {
        showKeyboard(context);
    }

    public static void showSoftInput(View view) {
        if (view != null) {
            // Focus comes first, because the input method is shown for the view it is serving.
            view.requestFocus();
            imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** 页面销毁时断开输入法对它的 View 的引用 */
    public static void fixSoftInputLeak(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = imm(context);
        // Each of these fields may hold a view; if a field is missing on the running platform
        // version, the lookup throws and that name is skipped.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                // Only a view of this same context is cleared, so a view served for another screen
                // is left alone.
                if (view instanceof View && ((View) view).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Exception ignore) {
                // 该系统版本没有这个字段
            }
        }
    }
}
