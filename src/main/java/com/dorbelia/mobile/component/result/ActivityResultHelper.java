/*
 * Lets a caller start an activity for a result with a callback instead of overriding
 * onActivityResult. It finds or adds an ActivityResultFragment on the activity's framework
 * FragmentManager under the fragment's class-name tag and delegates every launch to it. Each of()
 * call builds a new helper, but helpers on one activity share one fragment.
 */
package com.dorbelia.mobile.component.result;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

public class ActivityResultHelper {
  private ActivityResultFragment fragment;

  public ActivityResultHelper(Activity activity) {
    fragment = getOrCreateFragment(activity);
  }

  // reuses the headless fragment already attached to the activity, if any
  private ActivityResultFragment getOrCreateFragment(Activity activity) {
    FragmentManager fm = activity.getFragmentManager();
    ActivityResultFragment fragment = (ActivityResultFragment) fm.findFragmentByTag(ActivityResultFragment.class.getName());
    if (fragment == null) {
      fragment = new ActivityResultFragment();
      // commitAllowingStateLoss lets the add go through even after the activity has saved its
      // state.
      fm.beginTransaction().add(fragment, ActivityResultFragment.class.getName()).commitAllowingStateLoss();
      // Makes the add take effect now, so a launch right after construction has an attached
      // fragment and the next lookup finds it by tag.
      fm.executePendingTransactions();
    }
    return fragment;
  }

  public static ActivityResultHelper of(Activity activity) {
    return new ActivityResultHelper(activity);
  }

  /**
   * The caller picks requestCode; reusing one while a result is pending drops the earlier
   * listener.
   */
  public void startActivityForResult(Intent intent, int requestCode, OnActivityResultListener listener) {
    fragment.startForResult(intent, requestCode, listener);
  }

  public interface OnActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
  }
}
