package com.zalvania.base.widget.fragment.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.util.SparseArray;

/**
 * Invisible fragment that starts activities for ActivityResultRequest and hands each result to
 * the callback of its request code.
 */
public class DispatcherFragment extends Fragment {

    private static final int FIRST_REQUEST_CODE = 0x7A00;

    private final SparseArray<ActivityResultRequest.Callback> callbacks = new SparseArray<>();
    private int nextRequestCode = FIRST_REQUEST_CODE;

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
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
            callback.onActivityResult(resultCode, data);
        }
    }
}
