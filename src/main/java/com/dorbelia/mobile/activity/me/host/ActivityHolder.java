/*
 * Holds one Activity reference in a public, mutable field, nothing more.
 */
package com.dorbelia.mobile.activity.me.host;

import android.app.Activity;

public class ActivityHolder {
    public Activity activity;

}
