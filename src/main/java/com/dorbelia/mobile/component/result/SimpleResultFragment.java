/*
 * Retained headless fragment that maps request codes to OnSimpleResultListener callbacks and hands
 * each result code and data to its listener once.
 */
package com.dorbelia.mobile.component.result;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class SimpleResultFragment extends Fragment {

  private SparseArray<SimpleActivityResultHelper.OnSimpleResultListener> callbacks = new SparseArray<>();

  public void startForResult(Intent intent, SimpleActivityResultHelper.OnSimpleResultListener listener) {
    // the listener's hash code serves as the request code
    int requestCode = listener.hashCode();
    // Two listeners with equal hash codes share one slot, the later replacing the earlier.
    callbacks.put(requestCode, listener);
    startActivityForResult(intent, requestCode);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    SimpleActivityResultHelper.OnSimpleResultListener listener = callbacks.get(requestCode);
    // Removed before the call, so a listener runs at most once per launch.
    callbacks.remove(requestCode);
    if (listener != null) {
      listener.onActivityResult(resultCode, data);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retained so pending callbacks survive configuration changes of the host activity.
    setRetainInstance(true);
  }
}
