/*
 * Looks up the fragment's views in the inflated layout, stores them in the fragment's fields and
 * sends clicks on four of them to the fragment's onClick. The constructor finds each view by id
 * and checks its type wherever the field expects a specific widget class. The four clickable views
 * are also kept in private fields so that unbind can detach their listeners later. Construct the
 * binding once with the fragment and the root view, then call unbind once; a second unbind throws
 * IllegalStateException.
 */
package com.dorbelia.mobile.fragment.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CustomScrollView;

public class BaseMeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, and the guard there uses
     * that to detect a repeated call.
     */
    private BaseMeFragment target;

    /**
     * These references exist only so unbind can remove the click listeners. The company and
     * refresh rows have no field on the fragment, so these are the only handles to them.
     */
    private View btnLogoutView;
    private View rlInfoMeView;
    private View rlCompanyView;
    private View rlRefreshMeView;

    public BaseMeFragment_ViewBinding(final BaseMeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, using the quoted text in
        // the message; castView then checks that the view is a Button. The inner assignment keeps
        // the same view in the local so the listener can be attached to it next.
        target.btn_logout = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'onClick'"), R.id.btn_logout, "field 'btn_logout'", Button.class);
        btnLogoutView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_enterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterpriseName, "field 'tv_enterpriseName'", TextView.class);
        target.userimage = Utils.findRequiredViewAsType(source, R.id.userimage, "field 'userimage'", ImageView.class);
        // Bound as a plain View, so no type check is done.
        target.view_hint = Utils.findRequiredView(source, R.id.view_hint, "field 'view_hint'");
        // Uses the same lookup and cast as the logout button, written as two statements so the
        // untyped view stays in the local for the listener.
        view = Utils.findRequiredView(source, R.id.rl_info_me, "field 'rl_info_me' and method 'onClick'");
        target.rl_info_me = Utils.castView(view, R.id.rl_info_me, "field 'rl_info_me'", RelativeLayout.class);
        rlInfoMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.me_client_header = Utils.findRequiredView(source, R.id.me_client_header, "field 'me_client_header'");
        target.iv_header_bg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'iv_header_bg'", ImageView.class);
        target.ll_me_top = Utils.findRequiredViewAsType(source, R.id.ll_me_top, "field 'll_me_top'", LinearLayout.class);
        target.sv_me = Utils.findRequiredViewAsType(source, R.id.sv_me, "field 'sv_me'", CustomScrollView.class);
        target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
        target.ll_me_function = Utils.findRequiredViewAsType(source, R.id.ll_me_function, "field 'll_me_function'", LinearLayout.class);
        target.ll_me_service = Utils.findRequiredViewAsType(source, R.id.ll_me_service, "field 'll_me_service'", LinearLayout.class);
        target.ll_me_more = Utils.findRequiredViewAsType(source, R.id.ll_me_more, "field 'll_me_more'", LinearLayout.class);
        target.ll_ydcfo_over_time = Utils.findRequiredViewAsType(source, R.id.ll_ydcfo_over_time, "field 'll_ydcfo_over_time'", LinearLayout.class);
        target.tv_ydcfo_over_time = Utils.findRequiredViewAsType(source, R.id.tv_ydcfo_over_time, "field 'tv_ydcfo_over_time'", TextView.class);
        // Bound only for its click; the fragment has no field for this row.
        view = Utils.findRequiredView(source, R.id.rl_company, "method 'onClick'");
        rlCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Click-only like the company row; every click target shares the fragment's single
        // onClick, which must tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.rl_refresh_me, "method 'onClick'");
        rlRefreshMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BaseMeFragment target = this.target;
        // Stops a second unbind before it touches fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_logout = null;
        target.iv_vip = null;
        target.tv_name = null;
        target.tv_enterpriseName = null;
        target.userimage = null;
        target.view_hint = null;
        target.rl_info_me = null;
        target.tv_title = null;
        target.me_client_header = null;
        target.iv_header_bg = null;
        target.ll_me_top = null;
        target.sv_me = null;
        target.ll_name = null;
        target.ll_me_function = null;
        target.ll_me_service = null;
        target.ll_me_more = null;
        target.ll_ydcfo_over_time = null;
        target.tv_ydcfo_over_time = null;

        // Removing the listeners ends the link from these views back to the fragment through the
        // anonymous listener classes.
        btnLogoutView.setOnClickListener(null);
        btnLogoutView = null;
        rlInfoMeView.setOnClickListener(null);
        rlInfoMeView = null;
        rlCompanyView.setOnClickListener(null);
        rlCompanyView = null;
        rlRefreshMeView.setOnClickListener(null);
        rlRefreshMeView = null;
    }
}
