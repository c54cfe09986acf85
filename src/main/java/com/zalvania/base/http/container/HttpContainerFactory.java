/*
 * Picks the container by syncMode: true gives an OrderlyHttpContainer and false an
 * ActivityHttpContainer, bound to the given activity or fragment. create is the same as
 * getActivityContainer. The host is not checked here, so an ActivityHttpContainer built with null
 * counts as detached on its first request.
 */
package com.zalvania.base.http.container;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

public class HttpContainerFactory {

    public static BaseHttpContainer getActivityContainer(Activity activity, boolean syncMode) {
        if (syncMode) {
            Log.i("TAG", ">>>>   getHttpContainer 同步");
            return OrderlyHttpContainer.ofActivity(activity);
        }
        Log.i("TAG", ">>>>   getHttpContainer 异步");
        return ActivityHttpContainer.ofActivity(activity);
    }

    public static BaseHttpContainer create(Activity activity, boolean syncMode) {
        return getActivityContainer(activity, syncMode);
    }

    public static BaseHttpContainer getFragmentContainer(Fragment fragment, boolean syncMode) {
        if (syncMode) {
            return OrderlyHttpContainer.ofFragment(fragment);
        }
        return ActivityHttpContainer.ofFragment(fragment);
    }

}
