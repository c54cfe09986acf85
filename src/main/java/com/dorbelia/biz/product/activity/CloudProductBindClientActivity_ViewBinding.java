package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorbelia.biz.product.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import butterknife.Unbinder;

/**
 * Binds CloudProductBindClientActivity's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class CloudProductBindClientActivity_ViewBinding implements Unbinder {
  private CloudProductBindClientActivity target;
  private View viewbtn_submit;

  public CloudProductBindClientActivity_ViewBinding(final CloudProductBindClientActivity target, View source) {
    this.target = target;
    View view;
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.selectAll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAll'", CheckBox.class);
    target.productClassifyTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.product_classify_title, "field 'productClassifyTitle'", TextView.class);
    target.clientList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.client_list, "field 'clientList'", RecyclerView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewbtn_submit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CloudProductBindClientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.selectAll = null;
    target.productClassifyTitle = null;
    target.clientList = null;
    viewbtn_submit.setOnClickListener(null);
    viewbtn_submit = null;
  }
}
