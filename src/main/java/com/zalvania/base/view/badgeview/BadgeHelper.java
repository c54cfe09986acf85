package com.zalvania.base.view.badgeview;

import android.content.Context;
import android.view.View;

import com.jauker.widget.BadgeView;

/**
 * Puts a count badge over a view and keeps it in step with the unread count.
 */
public class BadgeHelper {

    public interface BadgeCallback {
        void onBadgeChanged(Integer newCount);
    }

    /** A badge over target, hidden until a count above 0 is set. */
    public static BadgeView createBadge(Context context, View target) {
        BadgeView badge = new BadgeView(context);
        badge.setTargetView(target);
        badge.setBadgeCount(0);
        return badge;
    }

    /** Shows count on the badge (null as 0) and hands the count on as it came. */
    public static void updateBadge(BadgeView badge, Integer count, BadgeCallback callback) {
        if (badge != null) {
            badge.setBadgeCount(count == null ? 0 : count);
        }
        if (callback != null) {
            callback.onBadgeChanged(count);
        }
    }
}
