/*
 * Wires the two extra click targets of OrderSelectSelectYardsViewBinding on top of the base
 * binding and removes them on unbind. Each listener debounces and forwards to the target's
 * onClick, which tells the views apart by id.
 */
package com.dorbelia.mobile.activity.orderYards;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class OrderSelectSelectYardsViewBinding_ViewBinding extends BaseOrderSelectYardsViewBinding_ViewBinding {
    private OrderSelectSelectYardsViewBinding target;
    private View ignoreMessageView;
    private View searchView;

    public OrderSelectSelectYardsViewBinding_ViewBinding(OrderSelectSelectYardsViewBinding target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if either view is absent from the layout, so the layout must
        // contain both ids.
        view = Utils.findRequiredView(source, R.id.ll_ignore_message, "method 'onClick'");
        ignoreMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws. The fields are released before super, so the base bindings are
        // cleared last.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        ignoreMessageView.setOnClickListener(null);
        ignoreMessageView = null;
        searchView.setOnClickListener(null);
        searchView = null;

        super.unbind();
    }
}
