/*
 * Connects SaleResultReportDetailActivity's annotated header fields and its onClick handler to the
 * inflated views, and undoes this on unbind. The constructor looks up each view as required and of
 * the expected type, then wraps the back icon and the submit area in debouncing listeners that
 * forward to onClick. unbind works once: it drops the activity reference, nulls the fields and
 * detaches both listeners, and a second call throws IllegalStateException.
 */
package com.dorbelia.mobile.activity.data.second;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class SaleResultReportDetailActivity_ViewBinding implements Unbinder {
    private SaleResultReportDetailActivity activity;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view7386;
    private View view5999;

    public SaleResultReportDetailActivity_ViewBinding(SaleResultReportDetailActivity target, View source) {
        this.activity = target;

        target.salesName = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'salesName'", TextView.class);
        target.tv_clientName = Utils.findRequiredViewAsType(source, R.id.tv_clientName, "field 'tv_clientName'", TextView.class);
        target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);

        view7386 = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        view7386.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view5999 = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
        view5999.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SaleResultReportDetailActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared first, which makes any later unbind call hit the exception
        // above.
        activity = null;

        target.salesName = null;
        target.tv_clientName = null;
        target.rl_name = null;

        view7386.setOnClickListener(null);
        view7386 = null;

        view5999.setOnClickListener(null);
        view5999 = null;
    }
}
