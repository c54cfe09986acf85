/*
 * Binds EmailCheckActivity2's extra view and click handler on top of the base print-check binding.
 * super binds the base class's views first, and this constructor then binds print_layout and sends
 * taps on the back and submit views to printClick through debouncing listeners. unbind clears its
 * own field and listeners, throws IllegalStateException if they were already cleared, and ends
 * with super.unbind so that the base bindings are released too.
 */
package com.dorbelia.mobile.activity.email;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.print.BasePrintCheckActivity_ViewBinding;

public class EmailCheckActivity2_ViewBinding extends BasePrintCheckActivity_ViewBinding {
    /**
     * Kept apart from the base class's own target, so this binding can detect a repeated unbind by
     * itself.
     */
    private EmailCheckActivity2 target;
    private View backView;
    private View submitView;

    public EmailCheckActivity2_ViewBinding(final EmailCheckActivity2 target, View source) {
        super(target, source);
        this.target = target;

        target.print_layout = Utils.findRequiredViewAsType(source, R.id.print_layout1, "field 'print_layout'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'printClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.printClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_submit, "method 'printClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.printClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EmailCheckActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.print_layout = null;

        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
