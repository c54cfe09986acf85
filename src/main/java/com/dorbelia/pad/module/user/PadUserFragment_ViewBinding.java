/*
 * ButterKnife binding for PadUserFragment. The constructor fills the fragment's toolbar, list and
 * expiry views from the source view. It routes iv_logout clicks to the fragment's onClick through
 * a DebouncingOnClickListener, and unbind clears all of it.
 */
package com.dorbelia.pad.module.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadUserFragment_ViewBinding implements Unbinder {
    private PadUserFragment target;

    /**
     * Kept so unbind can remove the listener from the logout view.
     */
    private View clickView;

    public PadUserFragment_ViewBinding(final PadUserFragment target, View source) {
        this.target = target;

        View view;
        // The description strings name the field or method in the error raised when a required
        // view is missing or of the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.property_toolbar, "field 'toolbar'", BaseToolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.ll_ydcfo_over_time = Utils.findRequiredViewAsType(source, R.id.ll_ydcfo_over_time, "field 'll_ydcfo_over_time'", LinearLayout.class);
        target.tv_ydcfo_over_time = Utils.findRequiredViewAsType(source, R.id.tv_ydcfo_over_time, "field 'tv_ydcfo_over_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_logout, "method 'onClick'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PadUserFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.ll_ydcfo_over_time = null;
        target.tv_ydcfo_over_time = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
