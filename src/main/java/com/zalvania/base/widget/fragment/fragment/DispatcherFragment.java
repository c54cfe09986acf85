/*
 * Starts activities for its host and hands each result to the callback stored under that request's
 * code, then drops the callback, so it runs for one result at most.
 */
package com.zalvania.base.widget.fragment.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.util.SparseArray;

/**
 * 无界面的 Fragment：替页面启动另一个页面，并把结果交给该次请求的回调（两种 onActivityResult 都调）。
 */
public class DispatcherFragment extends Fragment {

    private final SparseArray<ActivityResultRequest.Callback> callbacks = new SparseArray<>();
    /**
     * Automatic codes start at 1 and rise by one per call; an explicit code equal to a pending one
     * replaces that request's callback.
     */
    private int nextRequestCode = 1;

    public void startForResult(Intent intent, ActivityResultRequest.Callback callback) {
        startForResult(intent, nextRequestCode++, callback);
    }

    public void startForResult(Intent intent, int requestCode, ActivityResultRequest.Callback callback) {
        callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultRequest.Callback callback = callbacks.get(requestCode);
        // Removed before the callback runs, so a callback that starts a new request with the same
        // code keeps its new entry.
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
            // Both overloads run, in this order.
            callback.onActivityResult(resultCode, data);
        }
    }
}
