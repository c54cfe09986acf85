/*
 * Wires the header's views into a UnitHeadViewBinding. The constructor looks up each required view
 * in the source tree and stores it into the target's fields. Taps on the submit area and the back
 * button are routed to the target's single onClick method. unbind reverses this: it nulls the
 * fields and detaches both listeners.
 */
package com.dorbelia.pad.module.common.unit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class UnitHeadViewBinding_ViewBinding implements Unbinder {
    private UnitHeadViewBinding target;

    private View submitView;
    private View headerLeftView;

    public UnitHeadViewBinding_ViewBinding(final UnitHeadViewBinding target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is absent from the
        // layout, rather than leaving the field null.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        // View.OnClickListener
        submitView = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
        target.ll_submit = Utils.castView(submitView, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not trigger two saves.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
        // View.OnClickListener
        headerLeftView = Utils.findRequiredView(source, R.id.header_left_btn, "method 'onClick'");
        headerLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        UnitHeadViewBinding target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.title_txt = null;
        target.ll_submit = null;
        target.iv_submit = null;

        submitView.setOnClickListener(null);
        submitView = null;
        headerLeftView.setOnClickListener(null);
        headerLeftView = null;

    }
}
