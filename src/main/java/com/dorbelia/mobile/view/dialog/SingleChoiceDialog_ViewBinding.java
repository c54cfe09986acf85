// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
 * Binds the item title, the radio image, the title text and both buttons. The two buttons go to
 * onViewClicked(View), while the navigation image goes to the no-argument onViewClicked(), so that
 * click arrives without its view.
 */
public class SingleChoiceDialog_ViewBinding implements Unbinder {
  private SingleChoiceDialog target;

  private View view7f090b6d;

  private View view7f090c28;

  private View view7f09087c;

  @UiThread
  public SingleChoiceDialog_ViewBinding(SingleChoiceDialog target) {
    // Uses the window decor view as the search root, so the dialog's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleChoiceDialog_ViewBinding(final SingleChoiceDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if the id is missing or the view has another class,
    // so the layout and these fields must match.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", TextView.class);
    target.ivRadio = Utils.findRequiredViewAsType(source, R.id.iv_radio, "field 'ivRadio'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.negativeButton, "field 'negativeButton' and method 'onViewClicked'");
    target.negativeButton = Utils.castView(view, R.id.negativeButton, "field 'negativeButton'", Button.class);
    view7f090b6d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.positiveButton, "field 'positiveButton' and method 'onViewClicked'");
    target.positiveButton = Utils.castView(view, R.id.positiveButton, "field 'positiveButton'", Button.class);
    view7f090c28 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    // navi_ImageView gets no field; its view is kept only in view7f09087c, so unbind can clear the
    // listener.
    view = Utils.findRequiredView(source, R.id.navi_ImageView, "method 'onViewClicked'");
    view7f09087c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the overload without a parameter, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleChoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.ivRadio = null;
    target.negativeButton = null;
    target.positiveButton = null;
    target.tvDialogTitle = null;

    // Listeners are cleared after the fields are nulled, using the references kept here, since the
    // dialog no longer holds them.
    view7f090b6d.setOnClickListener(null);
    view7f090b6d = null;
    view7f090c28.setOnClickListener(null);
    view7f090c28 = null;
    view7f09087c.setOnClickListener(null);
    view7f09087c = null;
  }
}
