// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.fragment.pic;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import uk.co.senab.photoview.PhotoView;

/**
 * Binds the single PhotoView view_photo and nulls it on unbind; a second unbind throws.
 */
public class PicItemFragment_ViewBinding implements Unbinder {
  private PicItemFragment target;

  @UiThread
  public PicItemFragment_ViewBinding(PicItemFragment target, View source) {
    this.target = target;

    // Throws if view_photo is missing or is not a PhotoView, naming field 'view_photo'.
    target.view_photo = Utils.findRequiredViewAsType(source, R.id.view_photo, "field 'view_photo'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_photo = null;
  }
}
