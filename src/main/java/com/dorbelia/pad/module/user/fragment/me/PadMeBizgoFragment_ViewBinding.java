/*
 * Butter Knife binding for the balance fragment: it first lets the base list binding bind its own
 * views, then binds the toolbar, total-money text and top-up text, and routes top-up clicks to
 * onViewClicked. unbind reverses this, removing the click listener before handing over to the base
 * unbind.
 */
package com.dorbelia.pad.module.user.fragment.me;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment_ViewBinding;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadMeBizgoFragment_ViewBinding extends BaseNormalRefreshListFragment_ViewBinding {
  private PadMeBizgoFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View czView;

  public PadMeBizgoFragment_ViewBinding(final PadMeBizgoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    // The view is found once here, and used both for the tv_cz field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cz, "field 'tv_cz' and method 'onViewClicked'");
    target.tv_cz = Utils.castView(view, R.id.tv_cz, "field 'tv_cz'", TextView.class);
    czView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PadMeBizgoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_total_money = null;
    target.tv_cz = null;

    czView.setOnClickListener(null);
    czView = null;

    // The base binding is cleared last, after this class's own fields and listener.
    super.unbind();
  }
}
