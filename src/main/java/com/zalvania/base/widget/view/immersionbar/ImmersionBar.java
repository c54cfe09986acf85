package com.zalvania.base.widget.view.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.zalvania.base.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Immersive status bar for an activity or a dialog: the window draws under a transparent (or
 * coloured) status bar, a title bar view is pushed down by the bar's height, and the bar's icons
 * are dark or light. Settings are kept per window owner until destroy.
 */
public class ImmersionBar {

    private static final Map<Object, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity activity;
    private final Window window;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean darkFont;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;
    private View titleBar;

    private ImmersionBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public static ImmersionBar with(Activity activity) {
        return get(activity, activity, activity.getWindow());
    }

    public static ImmersionBar with(Activity activity, Dialog dialog) {
        return get(dialog, activity, dialog.getWindow());
    }

    private static ImmersionBar get(Object owner, Activity activity, Window window) {
        ImmersionBar bar = BARS.get(owner);
        if (bar == null) {
            bar = new ImmersionBar(activity, window);
            BARS.put(owner, bar);
        }
        return bar;
    }

    /** Forgets the settings of the dialog's bar. */
    public static void destroy(Activity activity, Dialog dialog) {
        BARS.remove(dialog);
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** true: dark icons on a light bar. */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    /** true: the content keeps clear of the status bar. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    /** The view pushed down by the status bar's height. */
    public ImmersionBar titleBar(View view) {
        this.titleBar = view;
        return this;
    }

    /** true: the window resizes for the soft keyboard. */
    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    public void init() {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        ViewGroup content = decor.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
        if (titleBar != null && titleBar.getTag(R.id.tag_first) == null) {
            int height = statusBarHeight();
            titleBar.setTag(R.id.tag_first, height);
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            ViewGroup.LayoutParams params = titleBar.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += height;
                titleBar.setLayoutParams(params);
            }
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
