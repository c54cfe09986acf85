/*
 * Wraps an activity's content view in a DrawerLayout with a 300dp side sheet, then opens, closes
 * and fills that sheet. wrapContentInDrawer builds the wrapper once. Every other method finds the
 * drawer by walking up from android.R.id.content, finds the sheet by its ROOT_SLIDE_TAG tag and
 * reads the drawer's gravity from the drawer's own tag. Until the content is wrapped, those
 * methods do nothing or return null.
 */
package com.dorbelia.mobile.report.util2;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerSlideUtil {

    /**
     * 替换侧滑布局内容
     */
    public static void replaceSlideContent(Activity activity, View newBody) {
        if (activity == null) return;
        View root = activity.getWindow().findViewById(android.R.id.content);
        DrawerLayout drawer = findDrawerLayout(root);
        if (drawer == null) return;
        View slide = drawer.findViewWithTag("ROOT_SLIDE_TAG");
        if (!(slide instanceof FrameLayout)) return;
        FrameLayout sheet = (FrameLayout) slide;
        // Existing sheet children are removed first, so each call leaves only newBody. newBody
        // must not already have a parent, or addView throws IllegalStateException.
        sheet.removeAllViews();
        sheet.addView(newBody, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 包裹侧滑内容
     */
    public static void wrapContentInDrawer(Activity activity) {
        if (activity == null) return;
        View root = activity.getWindow().findViewById(android.R.id.content);
        wrapView(root, Gravity.END); // 侧滑默认靠右

    }

    private static void wrapView(View root, int gravity) {
        // Content that is already wrapped is left alone, so repeated calls never add a second
        // drawer.
        if (findDrawerLayout(root) != null) return;

        ViewParent parent = root.getParent();
        if (!(parent instanceof ViewGroup)) return;

        ViewGroup parentGroup = (ViewGroup) parent;
        // root is detached before it goes into the drawer, because a view can have only one
        // parent.
        parentGroup.removeView(root);

        DrawerLayout drawer = createDrawerRoot(root.getContext(), root, gravity);
        parentGroup.addView(drawer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 关闭侧滑页面
     */
    public static void closeDrawer(Activity activity) {
        if (activity == null) return;
        View root = activity.getWindow().findViewById(android.R.id.content);
        DrawerLayout drawer = findDrawerLayout(root);
        if (drawer == null) return;

        Object tag = drawer.getTag();
        if (!(tag instanceof Integer)) return;
        // The gravity stored at creation selects the drawer to close, and a tag that is not an
        // Integer ends the call.
        int gravity = (int) tag;

        if (!drawer.isDrawerOpen(gravity)) return;
        drawer.closeDrawer(gravity);
    }

    /**
     * 创建包裹的Drawer
     */
    private static DrawerLayout createDrawerRoot(Context context, View mainBody, int gravity) {
        // The body is added before the side sheet, so it is the drawer's first child and the sheet
        // is the only child with a gravity.
        DrawerLayout drawer = new DrawerLayout(context);
        // Autoboxed to Integer, which is the type closeDrawer and openDrawer check for.
        drawer.setTag(gravity);

        // 主体内容
        drawer.addView(mainBody, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 侧滑页
        FrameLayout side = new FrameLayout(context);
        side.setTag("ROOT_SLIDE_TAG");
        // 宽度 300dp
        int w = (int) (300 * context.getResources().getDisplayMetrics().density + 0.5f);
        DrawerLayout.LayoutParams dlp =
                new DrawerLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
        dlp.gravity = gravity;
        drawer.addView(side, dlp);

        return drawer;
    }

    /**
     * 查找DrawerLayout
     */
    private static DrawerLayout findDrawerLayout(View view) {
        // Starts at the view's parent, so the view itself is never returned; the nearest
        // DrawerLayout ancestor wins.
        ViewParent p = view.getParent();
        while (p != null) {
            if (p instanceof DrawerLayout) return (DrawerLayout) p;
            p = p.getParent();
        }
        return null;
    }

    /**
     * 获取drawer
     */
    public static DrawerLayout getDrawerLayout(Activity activity) {
        if (activity == null) return null;
        View root = activity.getWindow().findViewById(android.R.id.content);
        return findDrawerLayout(root);
    }

    /**
     * 获取 DrawerLayout 侧滑页的根布局
     */
    public static FrameLayout getSlideRootLayout(DrawerLayout drawer) {
        if (drawer == null) return null;
        View slide = drawer.findViewWithTag("ROOT_SLIDE_TAG");
        return (slide instanceof FrameLayout) ? (FrameLayout) slide : null;
    }

    /**
     * 打开侧滑页面
     */
    public static void openDrawer(Activity activity) {
        if (activity == null) return;
        View root = activity.getWindow().findViewById(android.R.id.content);
        DrawerLayout drawer = findDrawerLayout(root);
        if (drawer == null) return;

        Object tag = drawer.getTag();
        if (!(tag instanceof Integer)) return;
        int gravity = (int) tag;

        // Returns early when the drawer is already open, the opposite of the check in closeDrawer.
        if (drawer.isDrawerOpen(gravity)) return;
        drawer.openDrawer(gravity);

    }
}
