/*
 * Fills the fragment's pager, tab group and radio-button array from views found by id, and nulls
 * them again in unbind, which may run only once. The array follows the id order carousel,
 * multi-product, third tab, which the fragment uses as page positions.
 */
package com.dorbelia.mobile.fragment.me.cloudshop;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CloudShopPopularizeFragment_ViewBinding implements Unbinder {
  private CloudShopPopularizeFragment target;

  public CloudShopPopularizeFragment_ViewBinding(CloudShopPopularizeFragment target,
                                                 View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rg_tabs = Utils.findRequiredViewAsType(source, R.id.rg_tabs, "field 'rg_tabs'", RadioGroup.class);
    // Each lookup throws if its view is missing, so the null filter never removes anything and the
    // array always has three entries.
    target.radioButtons = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.rb_carouse, "field 'radioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rb_show_m_prod, "field 'radioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    CloudShopPopularizeFragment target = this.target;
    // A repeated unbind throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rg_tabs = null;
    target.radioButtons = null;
  }
}
