/*
 * Connects PadServiceFragment to its layout: the constructor fills the seven view fields and
 * routes clicks on lo_like and lo_hate to onClick, and unbind clears all of it again.
 */
package com.dorbelia.pad.module.user.fragment.service;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadServiceFragment_ViewBinding implements Unbinder {
    private PadServiceFragment target;
    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View likeView;
    private View hateView;

    public PadServiceFragment_ViewBinding(final PadServiceFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or has another view type; the quoted
        // text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", WebView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
        target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
        target.tv_hate = Utils.findRequiredViewAsType(source, R.id.tv_hate, "field 'tv_hate'", TextView.class);
        target.iv_hate = Utils.findRequiredViewAsType(source, R.id.iv_hate, "field 'iv_hate'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lo_like, "method 'onClick'");
        likeView = view;
        // DebouncingOnClickListener drops clicks arriving right after another one was handled, so
        // a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lo_hate, "method 'onClick'");
        hateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PadServiceFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.webView = null;
        target.tv_tip = null;
        target.iv_like = null;
        target.tv_like = null;
        target.tv_hate = null;
        target.iv_hate = null;

        likeView.setOnClickListener(null);
        likeView = null;
        hateView.setOnClickListener(null);
        hateView = null;
    }
}
