/*
 * Connects an OrderSpecColorMoreActivity to its layout: required views are looked up in source and
 * stored in the activity's fields, and clicks on the submit row and on the back image both go to
 * onViewClicked through debouncing listeners. The two clickable views are kept here so unbind can
 * detach their listeners, and unbind also nulls every bound field and may run only once.
 */
package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.biz.product.R;
import com.zalvania.base.view.TitleSimpleSelectView;

public class OrderSpecColorMoreActivity_ViewBinding implements Unbinder {
  private OrderSpecColorMoreActivity target;

  private View llSubmitView;

  private View titleBackImgView;

  public OrderSpecColorMoreActivity_ViewBinding(final OrderSpecColorMoreActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent from source;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onViewClicked'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    llSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.layoutSearchView = Utils.findRequiredViewAsType(source, R.id.layout_search_view, "field 'layoutSearchView'", TitleSimpleSelectView.class);
    target.rvProdSpec = Utils.findRequiredViewAsType(source, R.id.rv_prod_spec, "field 'rvProdSpec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onViewClicked'");
    titleBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSpecColorMoreActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSubmit = null;
    target.titleTxt = null;
    target.layoutSearchView = null;
    target.rvProdSpec = null;

    // Listeners are removed so the views no longer reference the activity.
    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
  }
}
