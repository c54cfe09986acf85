// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.report.client_supplier.base;

import android.view.View;
import android.widget.ListView;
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
 * Binds the list and title of the statement print model screen and routes clicks on the submit
 * area and the back icon to the activity's OnClick. unbind clears both the fields and the
 * listeners.
 */
public class StatementPrintModelSelectActivity_ViewBinding implements Unbinder {
  private StatementPrintModelSelectActivity target;

  /**
   * The submit view, kept so unbind can remove its click listener.
   */
  private View view7f090a64;

  /**
   * The back icon, kept only so its listener can be removed; it has no field on the activity.
   */
  private View view7f091066;

  @UiThread
  public StatementPrintModelSelectActivity_ViewBinding(StatementPrintModelSelectActivity target) {
    // Looks views up under the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatementPrintModelSelectActivity_ViewBinding(
      final StatementPrintModelSelectActivity target, View source) {
    this.target = target;

    View view;
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // Found as a plain View and stored without a cast; the same view also gets the click listener.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'OnClick'");
    target.ll_submit = view;
    view7f090a64 = view;
    // Both listeners call the same OnClick with the clicked view, so the activity's handler must
    // tell the two apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'OnClick'");
    view7f091066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StatementPrintModelSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_data = null;
    target.title_txt = null;
    target.ll_submit = null;

    // Removing the listeners drops the references to the activity that they capture.
    view7f090a64.setOnClickListener(null);
    view7f090a64 = null;
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
  }
}
