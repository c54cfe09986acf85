/*
 * Connects a sales-report product detail screen to its layout. The constructor looks up five views
 * in the given root and stores them in the screen's fields. It then sends clicks on the submit
 * area and the title back icon to the screen's single onClick handler. The two clickable views are
 * kept here so that unbind can detach their listeners and clear every field it filled; unbind may
 * run only once.
 */
package com.dorbelia.mobile.activity.data.second;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class SaleResultReportProductDetailActivity_ViewBinding implements Unbinder {
    private SaleResultReportProductDetailActivity target;
    private View viewTitleBack;
    private View viewSubmit;

    public SaleResultReportProductDetailActivity_ViewBinding(final SaleResultReportProductDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the field or method if the layout lacks
        // that id, so the layout must contain all seven ids used here.
        target.salesName = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'salesName'", TextView.class);
        target.tv_clientName = Utils.findRequiredViewAsType(source, R.id.tv_clientName, "field 'tv_clientName'", TextView.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.secondHeaderView = Utils.findRequiredView(source, R.id.view_2, "field 'secondHeaderView'");
        target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
        viewSubmit = view;
        // The debouncing listener drops clicks that come too soon after an earlier one, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SaleResultReportProductDetailActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching views that are
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.salesName = null;
        target.tv_clientName = null;
        target.view = null;
        target.secondHeaderView = null;
        target.rl_name = null;

        // The listeners hold a reference to the screen, so they are detached to stop these views
        // from keeping it alive.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
    }
}
