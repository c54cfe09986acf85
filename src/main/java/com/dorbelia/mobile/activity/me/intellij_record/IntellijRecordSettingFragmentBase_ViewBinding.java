/*
 * Connects an IntellijRecordSettingFragmentBase to its inflated layout. The constructor looks up
 * each view by id, stores the needed ones in the fragment's fields and attaches click listeners
 * that forward to the fragment's handlers. A missing view makes the lookup throw with the quoted
 * field or method description, so the layout must contain every id used here. unbind reverses this
 * by clearing each fragment field and removing the listeners, and it can succeed only once per
 * binding. The grouped check-mark and text arrays give the fragment indexed access to the option
 * rows of each section.
 */
package com.dorbelia.mobile.activity.me.intellij_record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class IntellijRecordSettingFragmentBase_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind so that a second unbind call can be detected.
   */
  private IntellijRecordSettingFragmentBase target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; of these only item3
   * and item7 are also stored on the fragment.
   */
  private View item3View;

  private View item7View;

  private View item0View;

  private View item1View;

  private View item2View;

  private View item4View;

  private View item5View;

  public IntellijRecordSettingFragmentBase_ViewBinding(final IntellijRecordSettingFragmentBase target,
      View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.intellij_record_setting_sv, "field 'mScrollView'", ScrollView.class);
    target.tv_attr_desc = Utils.findRequiredViewAsType(source, R.id.tv_attr_desc, "field 'tv_attr_desc'", TextView.class);
    target.window = Utils.findRequiredViewAsType(source, R.id.tv_bottom_window, "field 'window'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.tv_bottom_desc, "field 'desc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.intellij_record_setting_item_3, "field 'item3' and method 'subSelectClick'");
    target.item3 = Utils.castView(view, R.id.intellij_record_setting_item_3, "field 'item3'", RelativeLayout.class);
    item3View = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subSelectClick(v);
      }
    });
    target.descLayout = Utils.findRequiredViewAsType(source, R.id.desc_layout, "field 'descLayout'", LinearLayout.class);
    // Item 7 is the only view wired to refundPriceSelectClick, while items 1, 2 and 3 all share
    // subSelectClick, so only the View argument tells those three apart.
    view = Utils.findRequiredView(source, R.id.intellij_record_setting_item_7, "field 'intellij_record_setting_item_7' and method 'refundPriceSelectClick'");
    target.intellij_record_setting_item_7 = Utils.castView(view, R.id.intellij_record_setting_item_7, "field 'intellij_record_setting_item_7'", RelativeLayout.class);
    item7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refundPriceSelectClick(v);
      }
    });
    // Item 0 goes to its own subSelectClick0, and items 4 and 5 share subSelectClick2.
    view = Utils.findRequiredView(source, R.id.intellij_record_setting_item_0, "method 'subSelectClick0'");
    item0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subSelectClick0(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.intellij_record_setting_item_1, "method 'subSelectClick'");
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subSelectClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.intellij_record_setting_item_2, "method 'subSelectClick'");
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subSelectClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.intellij_record_setting_item_4, "method 'subSelectClick2'");
    item4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subSelectClick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.intellij_record_setting_item_5, "method 'subSelectClick2'");
    item5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subSelectClick2(v);
      }
    });
    // Array lengths are fixed here: one first-order check, three follow-price checks, two dim
    // checks and one refund check, with the text arrays matching as one, three, two and one. Every
    // element comes from a required lookup that throws when the view is absent, so none is null
    // and arrayFilteringNull keeps them all.
    target.iv_checks_0 = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_first_order, "field 'iv_checks_0'", ImageView.class));
    target.iv_checks_1 = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_follow_order_price, "field 'iv_checks_1'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_flow_product_price, "field 'iv_checks_1'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_order_product_new_price, "field 'iv_checks_1'", ImageView.class));
    target.iv_checks_2 = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_dim_item_1, "field 'iv_checks_2'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_dim_item_2, "field 'iv_checks_2'", ImageView.class));
    target.iv_checks_3 = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_refund_price_item_1, "field 'iv_checks_3'", ImageView.class));
    target.tv_checks_0 = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_first_order, "field 'tv_checks_0'", TextView.class));
    target.tv_checks_1 = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_intellij_record_p1_1, "field 'tv_checks_1'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_intellij_record_p1_2, "field 'tv_checks_1'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_intellij_record_p1_3, "field 'tv_checks_1'", TextView.class));
    target.tv_checks_2 = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_intellij_record_p2_1, "field 'tv_checks_2'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_intellij_record_p2_2, "field 'tv_checks_2'", TextView.class));
    target.tv_checks_3 = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_intellij_record_p3_1, "field 'tv_checks_3'", TextView.class));
  }

  @Override
  public void unbind() {
    IntellijRecordSettingFragmentBase target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so from here on the binding holds no reference to the fragment.
    this.target = null;

    target.mScrollView = null;
    target.tv_attr_desc = null;
    target.window = null;
    target.desc = null;
    target.item3 = null;
    target.descLayout = null;
    target.intellij_record_setting_item_7 = null;
    target.iv_checks_0 = null;
    target.iv_checks_1 = null;
    target.iv_checks_2 = null;
    target.iv_checks_3 = null;
    target.tv_checks_0 = null;
    target.tv_checks_1 = null;
    target.tv_checks_2 = null;
    target.tv_checks_3 = null;

    // Each anonymous listener captures the fragment, so removing them stops a view that outlives
    // the fragment from keeping it reachable.
    item3View.setOnClickListener(null);
    item3View = null;
    item7View.setOnClickListener(null);
    item7View = null;
    item0View.setOnClickListener(null);
    item0View = null;
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item4View.setOnClickListener(null);
    item4View = null;
    item5View.setOnClickListener(null);
    item5View = null;
  }
}
