/*
 * Headless retained fragment that launches activities for a result and sends each result back to
 * the listener registered under its request code.
 */
package com.dorbelia.mobile.component.result;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class ActivityResultFragment extends Fragment {

  /**
   * Keyed by request code; starting again with the same code replaces the earlier listener.
   */
  private SparseArray<ActivityResultHelper.OnActivityResultListener> callbacks = new SparseArray<>();

  public void startForResult(Intent intent, int requestCode, ActivityResultHelper.OnActivityResultListener listener) {
    callbacks.put(requestCode, listener);
    startActivityForResult(intent, requestCode);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    ActivityResultHelper.OnActivityResultListener listener = callbacks.get(requestCode);
    // Removed before the call, so each listener fires at most once.
    callbacks.remove(requestCode);
    if (listener != null) {
      listener.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retained so the callbacks map survives configuration changes of the host activity.
    setRetainInstance(true);
  }
}
