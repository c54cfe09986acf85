// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the day type label, the day text, the day input, and the confirm and cancel texts. Clicks
 * on cancel, the day type label and confirm go to onViewClicked(View), which tells them apart by
 * the view it gets.
 */
public class PushDaySelectDialog_ViewBinding implements Unbinder {
  private PushDaySelectDialog target;

  private View view7f091157;

  private View view7f090d04;

  private View view7f09118e;

  @UiThread
  public PushDaySelectDialog_ViewBinding(PushDaySelectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushDaySelectDialog_ViewBinding(final PushDaySelectDialog target, View source) {
    this.target = target;

    View view;
    // tv_day_type, tv_confirm and tv_cancel are looked up twice, once here as fields and again
    // below for their listeners; both lookups return the same view.
    target.tvDayType = Utils.findRequiredViewAsType(source, R.id.tv_day_type, "field 'tvDayType'", TextView.class);
    target.dayText = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'dayText'", TextView.class);
    // The layout must hold an EditText under this id, or binding throws.
    target.dayEdit = Utils.findRequiredViewAsType(source, R.id.day_edit, "field 'dayEdit'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // This is the same view held in tvCancel; the separate reference lets unbind remove the
    // listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f091157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_type, "method 'onViewClicked'");
    view7f090d04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view7f09118e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushDaySelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDayType = null;
    target.dayText = null;
    target.dayEdit = null;
    target.tvConfirm = null;
    target.tvCancel = null;

    // All three listeners are removed, so the views stop calling onViewClicked on a dialog whose
    // fields are now null.
    view7f091157.setOnClickListener(null);
    view7f091157 = null;
    view7f090d04.setOnClickListener(null);
    view7f090d04 = null;
    view7f09118e.setOnClickListener(null);
    view7f09118e = null;
  }
}
