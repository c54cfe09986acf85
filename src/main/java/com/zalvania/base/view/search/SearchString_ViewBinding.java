/*
 * Fills every SearchString field from the given context's resources, using the same string ids as
 * the field annotations. The View constructor only forwards to the Context constructor with the
 * view's context.
 */
package com.zalvania.base.view.search;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.zalvania.base.R;

public class SearchString_ViewBinding implements Unbinder {

  @Deprecated
  public SearchString_ViewBinding(SearchString target, View source) {
    this(target, source.getContext());
  }

  public SearchString_ViewBinding(SearchString target, Context context) {
    Resources res = context.getResources();
    // A field added to SearchString needs its own assignment here; otherwise it stays null, and
    // findByDefName returns null for its id.
    target.menu_kehu = res.getString(R.string.menu_kehu);
    target.process_company = res.getString(R.string.process_company);
    target.menu_gongyshang = res.getString(R.string.menu_gongyshang);
    target.businesser = res.getString(R.string.businesser);
    target.order_assoc_num = res.getString(R.string.order_assoc_num);
    target.link_business = res.getString(R.string.link_business);
    target.order_number_sort = res.getString(R.string.order_number_sort);
    target.company_setting_product_name = res.getString(R.string.company_setting_product_name);
    target.client_sku = res.getString(R.string.client_sku);
    target.company_setting_item_remark = res.getString(R.string.company_setting_item_remark);
    target.createBy_tip = res.getString(R.string.createBy_tip);
    target.client_phone_num = res.getString(R.string.client_phone_num);
    target.phone = res.getString(R.string.phone);
    target.supplier_phone_num = res.getString(R.string.supplier_phone_num);
    target.spect = res.getString(R.string.spect);
    target.color = res.getString(R.string.color);
    target.color_num = res.getString(R.string.color_num);
    target.scan_sn_code = res.getString(R.string.scan_sn_code);
    target.logistics_order_no_cn = res.getString(R.string.logistics_order_no_cn);
    target.logistics_transport_number_ = res.getString(R.string.logistics_transport_number_);
    target.fee_type = res.getString(R.string.fee_type);
    target.fee_detail = res.getString(R.string.fee_detail);
    target.attachment_file = res.getString(R.string.attachment_file);
    target.str_company_name = res.getString(R.string.str_company_name);
    // vendor_sku is set last, out of declaration order, which has no effect because each
    // assignment is independent.
    target.vendor_sku = res.getString(R.string.vendor_sku);
  }

  /**
   * Does nothing, so the strings stay on the target after unbind, and SearchPresenter's unbind
   * calls leave labels already read unchanged.
   */
  @Override
  public void unbind() {
  }
}
