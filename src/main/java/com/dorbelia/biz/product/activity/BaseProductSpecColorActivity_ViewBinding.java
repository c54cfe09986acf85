package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dorbelia.biz.product.R;
import butterknife.Unbinder;

/**
 * Binds BaseProductSpecColorActivity's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class BaseProductSpecColorActivity_ViewBinding implements Unbinder {
  private BaseProductSpecColorActivity target;
  private View viewtitle_back_img;
  private View viewll_submit;

  public BaseProductSpecColorActivity_ViewBinding(final BaseProductSpecColorActivity target, View source) {
    this.target = target;
    View view;
    target.specListView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.specListView, "field 'specListView'", RecyclerView.class);
    target.iv_submit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.ll_submit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.title_back_img, "method 'specClicked'");
    viewtitle_back_img = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_submit, "method 'specClicked'");
    viewll_submit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseProductSpecColorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.specListView = null;
    target.iv_submit = null;
    target.ll_submit = null;
    viewtitle_back_img.setOnClickListener(null);
    viewtitle_back_img = null;
    viewll_submit.setOnClickListener(null);
    viewll_submit = null;
  }
}
