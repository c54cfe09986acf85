// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.view.dialog;

import android.view.View;
import android.widget.Button;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.orderType.OrderTypeView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the dialog's OrderTypeView and its positive and negative buttons. Clicks on either button
 * go to onButtonClick(View), which receives the clicked button so it can tell the two apart.
 */
public class OrderTypeDialog_ViewBinding implements Unbinder {
  private OrderTypeDialog target;

  private View view7f090c28;

  private View view7f090b6d;

  @UiThread
  public OrderTypeDialog_ViewBinding(OrderTypeDialog target) {
    // Uses the window decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTypeDialog_ViewBinding(final OrderTypeDialog target, View source) {
    this.target = target;

    View view;
    target.orderTypeView = Utils.findRequiredViewAsType(source, R.id.orderTypeView, "field 'orderTypeView'", OrderTypeView.class);
    // One lookup serves both the field and the listener; castView then checks that the same view
    // is a Button and throws otherwise.
    view = Utils.findRequiredView(source, R.id.positiveButton, "field 'positiveButton' and method 'onButtonClick'");
    target.positiveButton = Utils.castView(view, R.id.positiveButton, "field 'positiveButton'", Button.class);
    // Kept apart from the dialog's field so unbind can still clear the listener after that field
    // is nulled.
    view7f090c28 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.negativeButton, "field 'negativeButton' and method 'onButtonClick'");
    target.negativeButton = Utils.castView(view, R.id.negativeButton, "field 'negativeButton'", Button.class);
    view7f090b6d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind throw at the check above.
    this.target = null;

    target.orderTypeView = null;
    target.positiveButton = null;
    target.negativeButton = null;

    view7f090c28.setOnClickListener(null);
    view7f090c28 = null;
    view7f090b6d.setOnClickListener(null);
    view7f090b6d = null;
  }
}
