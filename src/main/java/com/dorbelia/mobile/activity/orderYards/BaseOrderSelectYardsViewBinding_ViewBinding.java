/*
 * Wires a BaseOrderSelectYardsViewBinding to an inflated view tree. The constructor looks up each
 * required view under the given root by id, casts it where a concrete widget type is needed, and
 * stores it in the matching field of the target. Eight of those views also get a debouncing click
 * listener that forwards to the target's single onClick(View), and this binder keeps each of them
 * in a private field. unbind() undoes both steps by clearing the target's view fields and
 * detaching the listeners, and it may run only once per binder.
 */
package com.dorbelia.mobile.activity.orderYards;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.slideview.SlideSelectView;

/**
 * Implementing Unbinder lets whoever creates this binder hold it and later call unbind() to
 * release the views and listeners it set up.
 */
public class BaseOrderSelectYardsViewBinding_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() treats null here as a sign it was
     * already called.
     */
    private BaseOrderSelectYardsViewBinding target;

    /**
     * Each of these fields holds a view that got a click listener, so unbind() can remove the
     * listener again; tvXimaLabelView is the only one with no matching field on the target.
     */
    private View titleBackImgView;
    private View llSubmitView;
    private View ivMoreYardsView;
    private View etYardsEveryCutView;
    private View tvYardsTypeNormalView;
    private View tvYardsTypeMultiplicationView;
    private View tvYardsTypeDivisionView;
    private View tvXimaLabelView;

    /**
     * source is the root searched for every id. Each lookup is required, so a layout missing any
     * of these ids makes construction throw with the description string naming the field or
     * method, and the target stays bound only up to that point.
     */
    public BaseOrderSelectYardsViewBinding_ViewBinding(BaseOrderSelectYardsViewBinding target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView are used here instead of findRequiredViewAsType because
        // the uncast View is needed again to attach the listener; castView throws if the view is
        // not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
        target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        titleBackImgView = view;
        // The listener captures the constructor's target parameter rather than the field, so
        // clearing this.target alone would not release the target, and unbind() also removes the
        // listener. DebouncingOnClickListener drops a click that arrives before the re-enable step
        // posted by the previous click has run, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // All clickable views share the target's one onClick, which must tell them apart by the id
        // of the view it receives.
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        llSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views are fetched and cast in one call, because nothing else needs the
        // uncast reference.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        // vRightText, vYards and et_inputYards_root are stored without a cast, so any widget type
        // under these ids is accepted.
        target.vRightText = Utils.findRequiredView(source, R.id.ll_ignore_message, "field 'vRightText'");
        target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tvRightText'", TextView.class);
        target.tv_yards_sum_piece_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_piece_qty, "field 'tv_yards_sum_piece_qty'", TextView.class);
        target.tv_yards_sum_piece_qty_unit = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_piece_qty_unit, "field 'tv_yards_sum_piece_qty_unit'", TextView.class);
        target.tv_yards_sum_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_qty, "field 'tv_yards_sum_qty'", TextView.class);
        target.tv_yards_sum_qty_unit = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_qty_unit, "field 'tv_yards_sum_qty_unit'", TextView.class);
        target.tv_yards_order_type = Utils.findRequiredViewAsType(source, R.id.tv_yards_order_type, "field 'tv_yards_order_type'", TextView.class);
        target.tv_yards_sales_piece_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_sales_piece_qty, "field 'tv_yards_sales_piece_qty'", TextView.class);
        target.tv_yards_sales_piece_qty_unit = Utils.findRequiredViewAsType(source, R.id.tv_yards_sales_piece_qty_unit, "field 'tv_yards_sales_piece_qty_unit'", TextView.class);
        target.tv_yards_price_qty_name = Utils.findRequiredViewAsType(source, R.id.tv_yards_price_qty_name, "field 'tv_yards_price_qty_name'", TextView.class);
        target.tv_yards_price_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_price_qty, "field 'tv_yards_price_qty'", TextView.class);
        target.tv_yards_price_qty_unit = Utils.findRequiredViewAsType(source, R.id.tv_yards_price_qty_unit, "field 'tv_yards_price_qty_unit'", TextView.class);
        target.rl_yards_cut_out = Utils.findRequiredViewAsType(source, R.id.rl_yards_cut_out, "field 'rl_yards_cut_out'", RelativeLayout.class);
        target.ss_yards_cut_out = Utils.findRequiredViewAsType(source, R.id.ss_yards_cut_out, "field 'ss_yards_cut_out'", SlideSwitch.class);
        target.vYards = Utils.findRequiredView(source, R.id.v_yards, "field 'vYards'");
        target.et_inputYards_root = Utils.findRequiredView(source, R.id.et_inputYards_root, "field 'et_inputYards_root'");
        target.etInputYards = Utils.findRequiredViewAsType(source, R.id.et_inputYards, "field 'etInputYards'", EditText.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // ivMoreYards is stored uncast, so unlike the other clickable views it accepts any view
        // type under this id.
        view = Utils.findRequiredView(source, R.id.iv_moreYards, "field 'ivMoreYards' and method 'onClick'");
        target.ivMoreYards = view;
        ivMoreYardsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_yards_cut = Utils.findRequiredViewAsType(source, R.id.rl_yards_cut, "field 'rl_yards_cut'", RelativeLayout.class);
        // Bound as TextView, so castView accepts an EditText or any other TextView subclass under
        // this id.
        view = Utils.findRequiredView(source, R.id.et_yards_every_cut, "field 'et_yards_every_cut' and method 'onClick'");
        target.et_yards_every_cut = Utils.castView(view, R.id.et_yards_every_cut, "field 'et_yards_every_cut'", TextView.class);
        etYardsEveryCutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.ll_barcode = Utils.findRequiredViewAsType(source, R.id.ll_barcode, "field 'll_barcode'", LinearLayout.class);
        target.iv_clear_text = Utils.findRequiredViewAsType(source, R.id.iv_clear_text, "field 'iv_clear_text'", ImageView.class);
        target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
        target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshView.class);
        target.ll_list_container = Utils.findRequiredViewAsType(source, R.id.ll_list_container, "field 'll_list_container'", LinearLayout.class);
        target.slide_view = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slide_view'", SlideSelectView.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
        target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
        // The three yards-type views below are bound the same way, and all of them route to the
        // same onClick.
        view = Utils.findRequiredView(source, R.id.tv_yards_type_normal, "field 'tv_yards_type_normal' and method 'onClick'");
        target.tv_yards_type_normal = Utils.castView(view, R.id.tv_yards_type_normal, "field 'tv_yards_type_normal'", TextView.class);
        tvYardsTypeNormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yards_type_multiplication, "field 'tv_yards_type_multiplication' and method 'onClick'");
        target.tv_yards_type_multiplication = Utils.castView(view, R.id.tv_yards_type_multiplication, "field 'tv_yards_type_multiplication'", TextView.class);
        tvYardsTypeMultiplicationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yards_type_division, "field 'tv_yards_type_division' and method 'onClick'");
        target.tv_yards_type_division = Utils.castView(view, R.id.tv_yards_type_division, "field 'tv_yards_type_division'", TextView.class);
        tvYardsTypeDivisionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_yards_sum_piece_name = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_piece_name, "field 'tv_yards_sum_piece_name'", TextView.class);
        target.tv_yards_sum_qty_name = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_qty_name, "field 'tv_yards_sum_qty_name'", TextView.class);
        // Only a click listener is attached here. The view is not stored on the target, which is
        // why the description string names just the method.
        view = Utils.findRequiredView(source, R.id.tv_xima_label, "method 'onClick'");
        tvXimaLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied into a local so it can be checked and cleared before the target's
        // fields are reset.
        BaseOrderSelectYardsViewBinding target = this.target;
        if (target == null) {
            // A second unbind() ends here because the first call set this.target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing every bound field stops the target from keeping the views, and through them the
        // view tree, reachable after unbinding; any of these fields read after this point is null.
        target.title_back_img = null;
        target.ll_submit = null;
        target.title_txt = null;
        target.vRightText = null;
        target.tvRightText = null;
        target.tv_yards_sum_piece_qty = null;
        target.tv_yards_sum_piece_qty_unit = null;
        target.tv_yards_sum_qty = null;
        target.tv_yards_sum_qty_unit = null;
        target.tv_yards_order_type = null;
        target.tv_yards_sales_piece_qty = null;
        target.tv_yards_sales_piece_qty_unit = null;
        target.tv_yards_price_qty_name = null;
        target.tv_yards_price_qty = null;
        target.tv_yards_price_qty_unit = null;
        target.rl_yards_cut_out = null;
        target.ss_yards_cut_out = null;
        target.vYards = null;
        target.et_inputYards_root = null;
        target.etInputYards = null;
        target.rv = null;
        target.ivMoreYards = null;
        target.rl_yards_cut = null;
        target.et_yards_every_cut = null;
        target.tv_search = null;
        target.et_search = null;
        target.ll_barcode = null;
        target.iv_clear_text = null;
        target.lv_data = null;
        target.srv_list_container = null;
        target.ll_list_container = null;
        target.slide_view = null;
        target.left = null;
        target.drawer_layout = null;
        target.tv_yards_type_normal = null;
        target.tv_yards_type_multiplication = null;
        target.tv_yards_type_division = null;
        target.tv_yards_sum_piece_name = null;
        target.tv_yards_sum_qty_name = null;

        // Each listener holds the target, so it is detached from its view before the binder drops
        // its own reference; the views are not otherwise changed.
        titleBackImgView.setOnClickListener(null);
        titleBackImgView = null;
        llSubmitView.setOnClickListener(null);
        llSubmitView = null;
        ivMoreYardsView.setOnClickListener(null);
        ivMoreYardsView = null;
        etYardsEveryCutView.setOnClickListener(null);
        etYardsEveryCutView = null;
        tvYardsTypeNormalView.setOnClickListener(null);
        tvYardsTypeNormalView = null;
        tvYardsTypeMultiplicationView.setOnClickListener(null);
        tvYardsTypeMultiplicationView = null;
        tvYardsTypeDivisionView.setOnClickListener(null);
        tvYardsTypeDivisionView = null;
        tvXimaLabelView.setOnClickListener(null);
        tvXimaLabelView = null;
    }
}
