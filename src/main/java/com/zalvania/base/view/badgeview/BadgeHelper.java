package com.zalvania.base.view.badgeview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.jauker.widget.BadgeView;

/**
 * The unread-messages badge on the main screen's "me" tab.
 */
public class BadgeHelper {

    /** A red count badge at the top right of target, hidden until there is a count. */
    public static BadgeView createBadge(Activity activity, View target) {
        BadgeView badgeView = new BadgeView(activity);
        badgeView.setTargetView(target);
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
        badgeView.setBackground(9, Color.RED);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setBadgeCount(0);
        return badgeView;
    }

    /** Shows count on the badge (a null count shows none), then tells callback. */
    public static void updateBadge(BadgeView badgeView, Integer count, BadgeCallback callback) {
        if (badgeView != null) {
            badgeView.setBadgeCount(count == null ? 0 : count);
        }
        if (callback != null) {
            callback.onBadgeChanged(count);
        }
    }

    public interface BadgeCallback {
        void onBadgeChanged(Integer newCount);
    }
}
