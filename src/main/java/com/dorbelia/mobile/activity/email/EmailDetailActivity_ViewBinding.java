// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.email;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.DateView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the title text, six content views and the toolbar of an EmailDetailActivity, and routes
 * taps on the title to its onClick; unbind clears the eight fields and the listener.
 */
public class EmailDetailActivity_ViewBinding implements Unbinder {
  private EmailDetailActivity target;

  /**
   * The title view again, kept here so unbind can detach its listener after the activity field is
   * cleared.
   */
  private View view7f091064;

  @UiThread
  public EmailDetailActivity_ViewBinding(EmailDetailActivity target) {
    // Searches the window's decor view, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailDetailActivity_ViewBinding(final EmailDetailActivity target, View source) {
    this.target = target;

    View view;
    // title is both a field and a click target, so it is found once and then type-checked by
    // castView.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view7f091064 = view;
    // Debounced: a second tap before the posted re-enable runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.email_theme_tx = Utils.findRequiredViewAsType(source, R.id.email_theme_tx, "field 'email_theme_tx'", TextView.class);
    target.sender_tx = Utils.findRequiredViewAsType(source, R.id.sender_tx, "field 'sender_tx'", TextView.class);
    target.createBy_tx = Utils.findRequiredViewAsType(source, R.id.createBy_tx, "field 'createBy_tx'", TextView.class);
    target.recipients_tx = Utils.findRequiredViewAsType(source, R.id.recipients_tx, "field 'recipients_tx'", TextView.class);
    target.email_tx = Utils.findRequiredViewAsType(source, R.id.email_tx, "field 'email_tx'", TextView.class);
    target.sendDateGongLi_tx = Utils.findRequiredViewAsType(source, R.id.sendDateGongLi_tx, "field 'sendDateGongLi_tx'", DateView.class);
    // The toolbar must be a BaseToolbar or a subclass, or the lookup throws.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.email_theme_tx = null;
    target.sender_tx = null;
    target.createBy_tx = null;
    target.recipients_tx = null;
    target.email_tx = null;
    target.sendDateGongLi_tx = null;
    target.toolbar = null;

    // Removing the listener drops its hold on the activity.
    view7f091064.setOnClickListener(null);
    view7f091064 = null;
  }
}
