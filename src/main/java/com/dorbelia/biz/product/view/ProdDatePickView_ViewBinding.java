package com.dorbelia.biz.product.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.contrarywind.view.WheelView;
import com.dorbelia.biz.product.R;
import butterknife.Unbinder;

/**
 * Binds ProdDatePickView's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ProdDatePickView_ViewBinding implements Unbinder {
  private ProdDatePickView target;
  private View viewbtnCancel;
  private View viewbtnSubmit;
  private View viewtv_select_title;
  private View viewiv_select_date_switch;
  private View viewtvTitle;

  public ProdDatePickView_ViewBinding(final ProdDatePickView target, View source) {
    this.target = target;
    View view;
    target.wvSelectProdDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wv_select_prod_date, "field 'wvSelectProdDate'", WheelView.class);
    target.ivSelectDateSwitch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_select_date_switch, "field 'ivSelectDateSwitch'", ImageView.class);
    target.tvSelectTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tvSelectTitle'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClick'");
    viewbtnCancel = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
    viewbtnSubmit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_select_title, "method 'onViewClick'");
    viewtv_select_title = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_select_date_switch, "method 'onViewClick'");
    viewiv_select_date_switch = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvTitle, "method 'onViewClick'");
    viewtvTitle = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProdDatePickView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.wvSelectProdDate = null;
    target.ivSelectDateSwitch = null;
    target.tvSelectTitle = null;
    viewbtnCancel.setOnClickListener(null);
    viewbtnCancel = null;
    viewbtnSubmit.setOnClickListener(null);
    viewbtnSubmit = null;
    viewtv_select_title.setOnClickListener(null);
    viewtv_select_title = null;
    viewiv_select_date_switch.setOnClickListener(null);
    viewiv_select_date_switch = null;
    viewtvTitle.setOnClickListener(null);
    viewtvTitle = null;
  }
}
