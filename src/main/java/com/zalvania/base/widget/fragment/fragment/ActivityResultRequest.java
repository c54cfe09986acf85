/*
 * Starts activities for a result through a headless DispatcherFragment attached to the given
 * activity, forwarding the intent and callback to it. The fragment is looked up by its class-name
 * tag, so every request created for the same activity reuses one fragment.
 */
package com.zalvania.base.widget.fragment.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

public class ActivityResultRequest {
    private DispatcherFragment fragment;

    public ActivityResultRequest(Activity activity) {
        fragment = getDispatcherFragment(activity);
    }

    private DispatcherFragment getDispatcherFragment(Activity activity) {

        FragmentManager manager = activity.getFragmentManager();

        DispatcherFragment result = (DispatcherFragment)
                manager.findFragmentByTag(DispatcherFragment.class.getName());

        // When the fragment is absent, it is added and pending transactions run at once, so it is
        // attached before any startForResult call. commitAllowingStateLoss lets this run even
        // after the activity's state has been saved.
        if (result == null) {
            result = new DispatcherFragment();
            manager.beginTransaction().add(result,
                    DispatcherFragment.class.getName()).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }

        return result;
    }

    public static ActivityResultRequest getInstance(Activity activity) {
        return new ActivityResultRequest(activity);
    }

    public void startForResult(Intent intent,  Callback callback) {
        fragment.startForResult(intent, callback);
    }

    public void startForResult(Intent intent, int requestCode, Callback callback) {
        fragment.startForResult(intent, requestCode, callback);
    }

    /**
     * Both callbacks have empty bodies, so callers override only the form they need.
     */
    public static class Callback implements InnerCallback {

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {

        }

        @Override
        public void onActivityResult(int resultCode, Intent data) {

        }
    }

    public interface InnerCallback {
        /**
         * 回调方法
         *
         * @param data        返回数据
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * 不带 requestCode 的回调，可用{@link Callback#onActivityResult(int, int, Intent)}接口方法代替
         */
        void onActivityResult(int resultCode, Intent data);
    }
}
