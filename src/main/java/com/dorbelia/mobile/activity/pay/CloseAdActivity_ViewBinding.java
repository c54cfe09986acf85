/*
 * Wires CloseAdActivity's fields to views found under the given root view. Clicks on the submit
 * button and the back image are sent to onClick through debouncing listeners. unbind nulls the
 * fields, removes both listeners, and can run only once.
 */
package com.dorbelia.mobile.activity.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CloseAdActivity_ViewBinding implements Unbinder {

    private CloseAdActivity activity;

    private View submitView;
    private View backImgView;

    public CloseAdActivity_ViewBinding(final CloseAdActivity activity, View view) {
        this.activity = activity;
        activity.title = Utils.findRequiredViewAsType(view, R.id.title_txt, "field 'title'", TextView.class);
        activity.listview = Utils.findRequiredViewAsType(view, R.id.listview, "field 'listview'", ListView.class);
        View submitViews = Utils.findRequiredView(view, R.id.submit, "field 'submit' and method 'onClick'");
        activity.submit = Utils.castView(submitViews, R.id.submit, "field 'submit'", Button.class);
        submitView = submitViews;
        submitViews.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        // The back image is bound only for its click, so no activity field receives it.
        View backImgViews = Utils.findRequiredView(view, R.id.title_back_img, "method 'onClick'");
        backImgView = backImgViews;
        backImgViews.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CloseAdActivity target = activity;
        // A second unbind throws, because activity was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.title = null;
        target.listview = null;
        target.submit = null;
        // Removing the listeners drops the activity reference they hold.
        submitView.setOnClickListener(null);
        submitView = null;
        backImgView.setOnClickListener(null);
        backImgView = null;
    }
}
