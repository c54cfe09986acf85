// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires MultiPriceBindActivity's views: eight fields looked up by id, plus click handlers on the
 * forbid and commit views that both call target.onViewClicked with the tapped view.
 */
public class MultiPriceBindActivity_ViewBinding implements Unbinder {
  private MultiPriceBindActivity target;

  /**
   * The forbid view, kept only so unbind can remove its click listener.
   */
  private View view7f091236;

  /**
   * The commit view, kept for the same reason; it has no field on the activity.
   */
  private View view7f091184;

  @UiThread
  public MultiPriceBindActivity_ViewBinding(MultiPriceBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiPriceBindActivity_ViewBinding(final MultiPriceBindActivity target, View source) {
    this.target = target;

    View view;
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tvPriceTitle'", TextView.class);
    target.classifyTitle = Utils.findRequiredViewAsType(source, R.id.client_classify_title, "field 'classifyTitle'", TextView.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.title_client_classify, "field 'selectAll'", CheckBox.class);
    target.priceName = Utils.findRequiredViewAsType(source, R.id.price_name, "field 'priceName'", EditText.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkEdit'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.clientList = Utils.findRequiredViewAsType(source, R.id.client_classify_list, "field 'clientList'", RecyclerView.class);
    // Looked up once as a plain View so the same object serves both the tvForbid field and the
    // click listener; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_forbid, "field 'tvForbid' and method 'onViewClicked'");
    target.tvForbid = Utils.castView(view, R.id.tv_forbid, "field 'tvForbid'", TextView.class);
    view7f091236 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has finished with the
    // current one, so a double tap doesn't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view7f091184 = view;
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
    MultiPriceBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPriceTitle = null;
    target.classifyTitle = null;
    target.selectAll = null;
    target.priceName = null;
    target.remarkEdit = null;
    target.toolbar = null;
    target.clientList = null;
    target.tvForbid = null;

    // Clearing the listeners means the views no longer hold the captured target.
    view7f091236.setOnClickListener(null);
    view7f091236 = null;
    view7f091184.setOnClickListener(null);
    view7f091184 = null;
  }
}
