/*
 * Binds the views of a ReportProductImageDetailPickView from a source view with Butter Knife, and
 * undoes that binding. The constructor looks up each view by id, casts it into a field of the
 * target, and attaches a debouncing click listener to six of them, all forwarding to the target's
 * onClick. unbind clears the target fields and detaches those listeners, and may run only once per
 * binding.
 */
package com.dorbelia.mobile.report.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.ThousandsTextView;

/**
 * As an Unbinder, the instance is kept by whoever binds and is released through unbind when the
 * views go away.
 */
public class ReportProductImageDetailPickView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private ReportProductImageDetailPickView target;

    /**
     * Only views with click listeners are kept here, so unbind can remove their listeners; the
     * other views are reachable only through the target's fields.
     */
    private View delyQtyNowCnView;
    private View delyQtyNowView;
    private View selectView;
    private View imageProductView;
    private View relateOrderView;
    private View relateSnView;

    /**
     * Lookups run in the constructor, so binding fails at once with an exception when the layout
     * lacks an id or holds a view of another type; the quoted strings name the field and method in
     * that message.
     */
    public ReportProductImageDetailPickView_ViewBinding(final ReportProductImageDetailPickView target, View source) {
        this.target = target;

        // Reused for each clickable view so the same view can be cast into the field and also kept
        // for unbind.
        View view;
        // Views without a listener are found and cast in one call.
        target.tv_productDetails = Utils.findRequiredViewAsType(source, R.id.tv_productDetails, "field 'tv_productDetails'", TextView.class);
        target.iv_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
        target.tv_noDelyQtyNow = Utils.findRequiredViewAsType(source, R.id.tv_noDelyQtyNow, "field 'tv_noDelyQtyNow'", ThousandsTextView.class);
        // Clickable views are found first, then cast separately, stored and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_delyQtyNow_cn, "field 'tv_delyQtyNow_cn' and method 'onClick'");
        target.tv_delyQtyNow_cn = Utils.castView(view, R.id.tv_delyQtyNow_cn, "field 'tv_delyQtyNow_cn'", TextView.class);
        delyQtyNowCnView = view;
        // The debouncing listener drops a click that arrives before its posted re-enable has run,
        // so a quick double tap reaches onClick once. It holds the final target parameter, not
        // this.target, so nulling the field in unbind does not stop it; unbind removes the
        // listener instead.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // One onClick handles all six clickable views, so the target must tell them apart by the
        // id of v.
        view = Utils.findRequiredView(source, R.id.tv_delyQtyNow, "field 'tv_delyQtyNow' and method 'onClick'");
        target.tv_delyQtyNow = Utils.castView(view, R.id.tv_delyQtyNow, "field 'tv_delyQtyNow'", ThousandsTextView.class);
        delyQtyNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_select is cast to SelectRadio, so the layout must hold that type at this id.
        view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onClick'");
        target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", SelectRadio.class);
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // image_product is cast to RoundAngleImageView, so the layout must hold that type at this
        // id.
        view = Utils.findRequiredView(source, R.id.image_product, "field 'image_product' and method 'onClick'");
        target.image_product = Utils.castView(view, R.id.image_product, "field 'image_product'", RoundAngleImageView.class);
        imageProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_delyDate = Utils.findRequiredViewAsType(source, R.id.tv_delyDate, "field 'tv_delyDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_relate_order, "field 'tv_relate_order' and method 'onClick'");
        target.tv_relate_order = Utils.castView(view, R.id.tv_relate_order, "field 'tv_relate_order'", TextView.class);
        relateOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.rl_remark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rl_remark'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_relate_sn, "field 'tv_relate_sn' and method 'onClick'");
        target.tv_relate_sn = Utils.castView(view, R.id.tv_relate_sn, "field 'tv_relate_sn'", TextView.class);
        relateSnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_relate_sn = Utils.findRequiredViewAsType(source, R.id.rl_relate_sn, "field 'rl_relate_sn'", RelativeLayout.class);
        // From here the ids differ from the field names; for example, the field name is bound to
        // report_item_pick_view_customer_name.
        target.branchName = Utils.findRequiredViewAsType(source, R.id.report_item_pick_view_branch_name, "field 'branchName'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.report_item_pick_view_customer_name, "field 'name'", TextView.class);
        target.wareHouse = Utils.findRequiredViewAsType(source, R.id.report_item_pick_view_customer_ware_house, "field 'wareHouse'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.report_item_pick_view_customer_address, "field 'address'", TextView.class);
        target.saleNumber = Utils.findRequiredViewAsType(source, R.id.report_item_pick_view_sale_number, "field 'saleNumber'", ThousandsTextView.class);
        target.alreadyNumber = Utils.findRequiredViewAsType(source, R.id.report_item_pick_view_already_delivery, "field 'alreadyNumber'", ThousandsTextView.class);
        target.tv_produce_date = Utils.findRequiredViewAsType(source, R.id.tv_produce_date, "field 'tv_produce_date'", TextView.class);
        target.tv_expire_warning = Utils.findRequiredViewAsType(source, R.id.tv_expire_warning, "field 'tv_expire_warning'", TextView.class);
        target.tv_expire_day = Utils.findRequiredViewAsType(source, R.id.tv_expire_day, "field 'tv_expire_day'", TextView.class);
        target.ll_expire_day = Utils.findRequiredViewAsType(source, R.id.ll_expire_day, "field 'll_expire_day'", LinearLayout.class);
    }

    /**
     * Releases the target's view references and stops the clickable views from calling back into
     * the target.
     */
    @Override
    public void unbind() {
        ReportProductImageDetailPickView target = this.target;
        // A second call throws, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a call that fails partway still counts as unbound.
        this.target = null;

        // Every field the constructor set is nulled, so the target releases the view tree.
        target.tv_productDetails = null;
        target.iv_right_arrow = null;
        target.tv_noDelyQtyNow = null;
        target.tv_delyQtyNow_cn = null;
        target.tv_delyQtyNow = null;
        target.iv_select = null;
        target.image_product = null;
        target.tv_delyDate = null;
        target.tv_relate_order = null;
        target.tv_remark = null;
        target.rl_remark = null;
        target.tv_relate_sn = null;
        target.rl_relate_sn = null;
        target.branchName = null;
        target.name = null;
        target.wareHouse = null;
        target.address = null;
        target.saleNumber = null;
        target.alreadyNumber = null;
        target.tv_produce_date = null;
        target.tv_expire_warning = null;
        target.tv_expire_day = null;
        target.ll_expire_day = null;

        // Listeners are removed from the stored views, because those views may outlive the binding
        // and would otherwise keep calling target.onClick.
        delyQtyNowCnView.setOnClickListener(null);
        delyQtyNowCnView = null;
        delyQtyNowView.setOnClickListener(null);
        delyQtyNowView = null;
        selectView.setOnClickListener(null);
        selectView = null;
        imageProductView.setOnClickListener(null);
        imageProductView = null;
        relateOrderView.setOnClickListener(null);
        relateOrderView = null;
        relateSnView.setOnClickListener(null);
        relateSnView = null;
    }
}
