// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.contrarywind.view.WheelView;
import com.dorbelia.biz.product.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the date wheel, the date switch icon and the title text of ProdDatePickView, and sends
 * clicks on five views, among them cancel, submit and the title, to its onViewClick.
 */
public class ProdDatePickView_ViewBinding implements Unbinder {
  private ProdDatePickView target;

  /**
   * There is one field per clicked view, kept only so unbind can take its listener off again.
   */
  private View view7f090445;

  private View view7f090fd1;

  private View view7f090118;

  private View view7f090119;

  private View view7f091099;

  @UiThread
  public ProdDatePickView_ViewBinding(final ProdDatePickView target, View source) {
    this.target = target;

    View view;
    target.wvSelectProdDate = Utils.findRequiredViewAsType(source, R.id.wv_select_prod_date, "field 'wvSelectProdDate'", WheelView.class);
    // The view is found once and used twice: it is cast into the ivSelectDateSwitch field and
    // given a click listener, so the field and the clickable view are the same object.
    view = Utils.findRequiredView(source, R.id.iv_select_date_switch, "field 'ivSelectDateSwitch' and method 'onViewClick'");
    // castView throws an exception naming the field when the found view is not an ImageView.
    target.ivSelectDateSwitch = Utils.castView(view, R.id.iv_select_date_switch, "field 'ivSelectDateSwitch'", ImageView.class);
    view7f090445 = view;
    // The debouncing listener drops a click that comes before clicks are re-enabled on the main
    // thread, so one tap cannot run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_title, "field 'tvSelectTitle' and method 'onViewClick'");
    target.tvSelectTitle = Utils.castView(view, R.id.tv_select_title, "field 'tvSelectTitle'", TextView.class);
    view7f090fd1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // btnCancel, btnSubmit and tvTitle only get a listener; no target field holds them.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClick'");
    view7f090118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
    view7f090119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "method 'onViewClick'");
    view7f091099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProdDatePickView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target becomes null before the fields are cleared, so a second unbind throws.
    this.target = null;

    target.wvSelectProdDate = null;
    target.ivSelectDateSwitch = null;
    target.tvSelectTitle = null;

    // Each listener is removed so the clicked views stop referencing the target through the
    // anonymous listeners that captured it.
    view7f090445.setOnClickListener(null);
    view7f090445 = null;
    view7f090fd1.setOnClickListener(null);
    view7f090fd1 = null;
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
    view7f090119.setOnClickListener(null);
    view7f090119 = null;
    view7f091099.setOnClickListener(null);
    view7f091099 = null;
  }
}
