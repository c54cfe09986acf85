// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.data;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class FullScreenLookActivity_ViewBinding implements Unbinder {
  private FullScreenLookActivity target;

  @UiThread
  public FullScreenLookActivity_ViewBinding(FullScreenLookActivity target) {
    // The decor view holds the whole window, so wv_report is found only once the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenLookActivity_ViewBinding(FullScreenLookActivity target, View source) {
    this.target = target;

    // Throws, naming 'wv_report', when the id is missing or the view is not a WebView.
    target.wv_report = Utils.findRequiredViewAsType(source, R.id.wv_report, "field 'wv_report'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenLookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A later unbind hits the null check above and throws.
    this.target = null;

    // Only the field reference is dropped here; the WebView itself is not touched.
    target.wv_report = null;
  }
}
