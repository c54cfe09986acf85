/*
 * Binds the SN screen's views to SnUIVO's fields, following ButterKnife's generated binding
 * pattern: the constructor looks up each view in source by resource id and stores it on the
 * target, and unbind releases them. Most lookups use Utils.findOptionalViewAsType, which yields
 * null when the id is absent and checks the view's type, while a few use plain findViewById. The
 * constructor must run on an inflated layout before the fields are used, and unbind may be called
 * only once.
 */
package com.dorbelia.mobile.sn.z_model;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.slideview.SlideSelectView;

public class SnUIVO_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private SnUIVO target;

    public SnUIVO_ViewBinding(SnUIVO target, View source) {
        this.target = target;

        // The quoted field text only appears in the error raised when a found view has the wrong
        // type.
        target.title_back_img = Utils.findOptionalViewAsType(source, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        target.title_txt = Utils.findOptionalViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        // Some fields are bound to ids with different names, such as tv_sort to tv_ignore, ll_sort
        // to ll_ignore_message and rl_header to client_header; renaming either side must keep
        // these pairings.
        target.tv_sort = Utils.findOptionalViewAsType(source, R.id.tv_ignore, "field 'tv_sort'", TextView.class);
        target.ll_sort = Utils.findOptionalViewAsType(source, R.id.ll_ignore_message, "field 'll_sort'", LinearLayout.class);
        target.tv_filter = Utils.findOptionalViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
        target.ll_filter = Utils.findOptionalViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
        target.rl_header = Utils.findOptionalViewAsType(source, R.id.client_header, "field 'rl_header'", RelativeLayout.class);
        target.tv_complete = Utils.findOptionalViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        target.total_info_view = Utils.findOptionalViewAsType(source, R.id.view_total_sn_info, "field 'total_info_view'", TotalInfoView.class);
        // These lookups assign through findViewById's generic return, so they skip the optional
        // lookup's type check and its descriptive error.
        target.ll_view_12 = source.findViewById(R.id.ll_view_12);
        target.ll_add_sn_scan = Utils.findOptionalViewAsType(source, R.id.ll_add_sn_scan, "field 'll_add_sn_scan'", LinearLayout.class);
        target.tv_sn_add = Utils.findOptionalViewAsType(source, R.id.tv_sn_add, "field 'tv_sn_add'", TextView.class);
        target.rl_sn_add = Utils.findOptionalViewAsType(source, R.id.rl_sn_add, "field 'rl_sn_add'", RelativeLayout.class);
        target.rl_sn_search = source.findViewById(R.id.rl_sn_search);
        target.et_search = Utils.findOptionalViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.ll_barcode = Utils.findOptionalViewAsType(source, R.id.ll_barcode, "field 'll_barcode'", LinearLayout.class);
        // The field ll_scroll_hint is bound to the id et_search_scroll.
        target.ll_scroll_hint = source.findViewById(R.id.et_search_scroll);
        target.tv_search = Utils.findOptionalViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.ll_sn_sum_selected = Utils.findOptionalViewAsType(source, R.id.ll_sn_sum_selected, "field 'll_sn_sum_selected'", LinearLayout.class);
        target.iv_sn_sum_selected = Utils.findOptionalViewAsType(source, R.id.iv_sn_sum_selected, "field 'iv_sn_sum_selected'", ImageView.class);
        target.tv_label_sn = Utils.findOptionalViewAsType(source, R.id.tv_label_sn, "field 'tv_label_sn'", TextView.class);
        target.ll_label_inventory = Utils.findOptionalViewAsType(source, R.id.ll_label_inventory, "field 'll_label_inventory'", LinearLayout.class);
        target.tv_label_inventory = Utils.findOptionalViewAsType(source, R.id.tv_label_inventory, "field 'tv_label_inventory'", TextView.class);
        target.tv_label_sale_qty = Utils.findOptionalViewAsType(source, R.id.tv_label_sale_qty, "field 'tv_label_sale_qty'", TextView.class);
        target.tv_label_delivery_qty = Utils.findOptionalViewAsType(source, R.id.tv_label_delivery_qty, "field 'tv_label_delivery_qty'", TextView.class);
        target.tv_label_delivery_now = Utils.findOptionalViewAsType(source, R.id.tv_label_delivery_now, "field 'tv_label_delivery_now'", TextView.class);
        target.lv_sn_data = Utils.findOptionalViewAsType(source, R.id.lv_sn_data, "field 'lv_sn_data'", ListView.class);
        target.srv_list_container = Utils.findOptionalViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshView.class);
        target.slide_view = Utils.findOptionalViewAsType(source, R.id.slide_view, "field 'slide_view'", SlideSelectView.class);

        target.left = Utils.findOptionalViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
        target.drawer_layout = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        SnUIVO target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field set in the constructor is nulled here, so a new binding needs a matching line
        // in both places.
        target.title_back_img = null;
        target.title_txt = null;
        target.tv_sort = null;
        target.ll_sort = null;
        target.tv_filter = null;
        target.ll_filter = null;
        target.rl_header = null;
        target.tv_complete = null;
        target.total_info_view = null;
        target.ll_view_12 = null;
        target.ll_add_sn_scan = null;
        target.tv_sn_add = null;
        target.rl_sn_add = null;
        target.rl_sn_search = null;
        target.et_search = null;
        target.ll_barcode = null;
        target.ll_scroll_hint = null;
        target.tv_search = null;
        target.ll_sn_sum_selected = null;
        target.iv_sn_sum_selected = null;
        target.tv_label_sn = null;
        target.ll_label_inventory = null;
        target.tv_label_inventory = null;
        target.tv_label_sale_qty = null;
        target.tv_label_delivery_qty = null;
        target.tv_label_delivery_now = null;
        target.lv_sn_data = null;
        target.srv_list_container = null;
        target.slide_view = null;

        target.left = null;
        target.drawer_layout = null;
    }
}
