// Generated code from Butter Knife. Do not modify!
package com.zalvania.logistics.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalvania.base.view.ThousandEditText;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.logistics.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the goods-info form: the name field, the box-count, weight and volume inputs, the
 * box-count label and the toolbar. Taps on box count, weight, volume, save and visit all go to
 * onLogisticsGoodsInfoClick, and three colours are loaded into int fields. Five views are kept for
 * unbind.
 */
public class LogisticsGoodsInfoActivity_ViewBinding implements Unbinder {
  private LogisticsGoodsInfoActivity target;

  private View view7f090367;

  private View view7f0903c2;

  private View view7f0903c1;

  private View view7f0914e2;

  private View view7f0915d4;

  @UiThread
  public LogisticsGoodsInfoActivity_ViewBinding(LogisticsGoodsInfoActivity target) {
    // Searches the activity's window decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsGoodsInfoActivity_ViewBinding(final LogisticsGoodsInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_goods_name = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'et_goods_name'", EditText.class);
    // A view that is both a field and a click target is found once. It is cast to its field type
    // for the activity and also stored as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.et_goods_total_box, "field 'et_goods_total_box' and method 'onLogisticsGoodsInfoClick'");
    // castView fails with the quoted field name if the view is not a ThousandEditText.
    target.et_goods_total_box = Utils.castView(view, R.id.et_goods_total_box, "field 'et_goods_total_box'", ThousandEditText.class);
    view7f090367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogisticsGoodsInfoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_weight, "field 'et_weight' and method 'onLogisticsGoodsInfoClick'");
    // Weight and volume bind as ThousandsTextView rather than an edit type, and they still receive
    // taps through the shared handler.
    target.et_weight = Utils.castView(view, R.id.et_weight, "field 'et_weight'", ThousandsTextView.class);
    view7f0903c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogisticsGoodsInfoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_volume, "field 'et_volume' and method 'onLogisticsGoodsInfoClick'");
    target.et_volume = Utils.castView(view, R.id.et_volume, "field 'et_volume'", ThousandsTextView.class);
    view7f0903c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogisticsGoodsInfoClick(p0);
      }
    });
    target.tv_goods_total_box_label = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_box_label, "field 'tv_goods_total_box_label'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    // tv_save and tv_visit are only click targets, so no field on the activity holds them.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onLogisticsGoodsInfoClick'");
    view7f0914e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogisticsGoodsInfoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visit, "method 'onLogisticsGoodsInfoClick'");
    view7f0915d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogisticsGoodsInfoClick(p0);
      }
    });

    // The colours are resolved from the source view's context when binding runs. unbind does not
    // clear these ints.
    Context context = source.getContext();
    target.color_333333 = ContextCompat.getColor(context, R.color.color_333333);
    target.color_EFEFF4 = ContextCompat.getColor(context, R.color.color_EFEFF4);
    target.color_FDBB00 = ContextCompat.getColor(context, R.color.color_FDBB00);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the six view fields and then the five listeners. A second call throws because target
    // is already null.
    LogisticsGoodsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_goods_name = null;
    target.et_goods_total_box = null;
    target.et_weight = null;
    target.et_volume = null;
    target.tv_goods_total_box_label = null;
    target.toolbar = null;

    // Each stored view loses its listener, so nothing keeps a reference to the activity after
    // unbind.
    view7f090367.setOnClickListener(null);
    view7f090367 = null;
    view7f0903c2.setOnClickListener(null);
    view7f0903c2 = null;
    view7f0903c1.setOnClickListener(null);
    view7f0903c1 = null;
    view7f0914e2.setOnClickListener(null);
    view7f0914e2 = null;
    view7f0915d4.setOnClickListener(null);
    view7f0915d4 = null;
  }
}
