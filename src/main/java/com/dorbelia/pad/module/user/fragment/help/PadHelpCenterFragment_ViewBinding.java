/*
 * Binds PadHelpCenterFragment's toolbar, catalog list and WebView fields to views found under the
 * given root, and sends taps on the play view to onViewClicked through a debouncing listener.
 * unbind reverses this by nulling the fields and removing the listener. It can run only once,
 * because a second call finds target null and throws.
 */
package com.dorbelia.pad.module.user.fragment.help;

import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadHelpCenterFragment_ViewBinding implements Unbinder {
    private PadHelpCenterFragment target;

    private View videoPlayView;

    public PadHelpCenterFragment_ViewBinding(final PadHelpCenterFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field name when the view is missing or has
        // a different type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.listCatalog = Utils.findRequiredViewAsType(source, R.id.list_catalog, "field 'listCatalog'", ExpandableListView.class);
        target.mWebDetail = Utils.findRequiredViewAsType(source, R.id.m_web_detail, "field 'mWebDetail'", WebView.class);
        view = Utils.findRequiredView(source, R.id.mTvVideoPlay, "method 'onViewClicked'");
        videoPlayView = view;
        // The debouncing listener drops rapid repeat clicks before onViewClicked is reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PadHelpCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.listCatalog = null;
        target.mWebDetail = null;

        videoPlayView.setOnClickListener(null);
        videoPlayView = null;
    }
}
