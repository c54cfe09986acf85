/*
 * Same find-or-add fragment pattern as ActivityResultHelper, but built on SimpleResultFragment so
 * callers pass no request code and receive only the result code and data. Each of() call makes a
 * new helper, while all helpers on one activity share the fragment found by its class-name tag.
 */
package com.dorbelia.mobile.component.result;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

public class SimpleActivityResultHelper {
  private SimpleResultFragment fragment;

  public SimpleActivityResultHelper(Activity activity) {
    fragment = getOrCreateFragment(activity);
  }

  // reuses the headless fragment already attached to the activity, if any
  private SimpleResultFragment getOrCreateFragment(Activity activity) {
    FragmentManager fm = activity.getFragmentManager();
    SimpleResultFragment fragment = (SimpleResultFragment) fm.findFragmentByTag(SimpleResultFragment.class.getName());
    if (fragment == null) {
      fragment = new SimpleResultFragment();
      // commitAllowingStateLoss lets the add proceed after state saving, and the following
      // executePendingTransactions makes the fragment usable at once.
      fm.beginTransaction().add(fragment, SimpleResultFragment.class.getName()).commitAllowingStateLoss();
      fm.executePendingTransactions();
    }
    return fragment;
  }

  public static SimpleActivityResultHelper of(Activity activity) {
    return new SimpleActivityResultHelper(activity);
  }

  /**
   * No request code is taken here; SimpleResultFragment derives one from the listener.
   */
  public void startActivityForResult(Intent intent, OnSimpleResultListener listener) {
    fragment.startForResult(intent, listener);
  }

  public interface OnSimpleResultListener {
    void onActivityResult(int resultCode, Intent data);
  }
}
