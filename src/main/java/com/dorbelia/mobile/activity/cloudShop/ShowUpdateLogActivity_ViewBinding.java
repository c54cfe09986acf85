// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.cloudShop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ShowUpdateLogActivity_ViewBinding implements Unbinder {
  private ShowUpdateLogActivity target;

  /**
   * Holds the title_back_img view, so unbind can remove the listener without looking the view up
   * again.
   */
  private View view7f091066;

  @UiThread
  public ShowUpdateLogActivity_ViewBinding(ShowUpdateLogActivity target) {
    // Looks up under the decor view, which contains every view of the window, so setContentView
    // must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowUpdateLogActivity_ViewBinding(final ShowUpdateLogActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the titleBackImg field and the click binding; the quoted text is the
    // message used if the view is missing.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onViewClicked'");
    // castView throws when the found view is not a LinearLayout, naming the field in the error.
    target.titleBackImg = Utils.castView(view, R.id.title_back_img, "field 'titleBackImg'", LinearLayout.class);
    view7f091066 = view;
    // Debounced: further clicks before the main thread's next pass are dropped, so onViewClicked
    // runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvUpdateLog = Utils.findRequiredViewAsType(source, R.id.tv_update_log, "field 'tvUpdateLog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowUpdateLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImg = null;
    target.titleTxt = null;
    target.tvUpdateLog = null;

    // Removing the listener breaks the view-to-activity reference that the anonymous listener
    // keeps through target.
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
  }
}
