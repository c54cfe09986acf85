// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.contrarywind.view.WheelView;
import com.dorbelia.biz.product.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a wheel picker, a list, two layout views and the cancel and confirm buttons of
 * ChoosePriceModifyTypeDialog, and routes both button clicks to the dialog's onClick.
 */
public class ChoosePriceModifyTypeDialog_ViewBinding implements Unbinder {
  private ChoosePriceModifyTypeDialog target;

  /**
   * Kept so unbind can detach the cancel button's listener; view7f090156 does the same for the
   * confirm button.
   */
  private View view7f090122;

  private View view7f090156;

  @UiThread
  public ChoosePriceModifyTypeDialog_ViewBinding(ChoosePriceModifyTypeDialog target) {
    // Uses the dialog window's decor view as the root, so each id is searched in the whole
    // dialog's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePriceModifyTypeDialog_ViewBinding(final ChoosePriceModifyTypeDialog target,
      View source) {
    this.target = target;

    View view;
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelView'", WheelView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // layApp and layPad are bound as plain Views with no cast, so a view of any type with these
    // ids is accepted.
    target.layApp = Utils.findRequiredView(source, R.id.lay_app, "field 'layApp'");
    target.layPad = Utils.findRequiredView(source, R.id.lay_pad, "field 'layPad'");
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view7f090122 = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread, so a double tap cannot run onClick twice; both buttons call the same onClick with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view7f090156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePriceModifyTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelView = null;
    target.recyclerView = null;
    target.layApp = null;
    target.layPad = null;

    // Removing the listeners ends the views' hold on the anonymous listeners, which keep a
    // reference to the dialog.
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
  }
}
