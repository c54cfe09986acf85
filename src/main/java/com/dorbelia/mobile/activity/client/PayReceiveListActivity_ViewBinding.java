/*
 * Connects PayReceiveListActivity to its layout through Butter Knife. The constructor finds eight
 * views under source by id and stores them in the activity's fields. It also sends clicks on the
 * back image and on the submit row to the activity's onClick. Every lookup throws when its id is
 * absent or the view has another type, so the layout must be inflated before the constructor runs.
 * unbind undoes all of this once: it clears the fields and detaches both listeners, and a second
 * call throws.
 */
package com.dorbelia.mobile.activity.client;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;

/**
 * Binds PayReceiveListActivity's @BindView fields by resource id and its @OnClick handler.
 */
public class PayReceiveListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here is what marks the bindings as
     * already cleared.
     */
    private PayReceiveListActivity target;
    /**
     * Kept only so unbind can remove the click listener; the activity has no field for this view.
     */
    private View viewTitleBack;
    private View viewSubmit;

    /**
     * source must contain every id used below. With the activity, the usual source is its window's
     * decor view after the content view is set.
     */
    public PayReceiveListActivity_ViewBinding(final PayReceiveListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks the id up under source and casts the result. The quoted
        // text names the field in the exception raised when the view is missing or of the wrong
        // type.
        target.slideTitleView = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slideTitleView'", SlideTitleView.class);
        target.slideSelectView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slideSelectView'", SlideSelectView.class);
        target.selectView = Utils.findRequiredViewAsType(source, R.id.selectView, "field 'selectView'", TitleSimpleSelectView.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        target.pop_main_view = Utils.findRequiredViewAsType(source, R.id.pop_main_view, "field 'pop_main_view'", LinearLayout.class);
        target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
        // Binds only a click handler, so findRequiredView checks that the view exists but not its
        // type.
        viewTitleBack = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        // A DebouncingOnClickListener ignores further clicks that arrive before the main thread's
        // next pass, so a quick double tap calls onClick once.
        viewTitleBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        viewSubmit = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
        viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        PayReceiveListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind fails at the check above
        // instead of clearing twice.
        this.target = null;

        target.slideTitleView = null;
        target.slideSelectView = null;
        target.selectView = null;
        target.drawer = null;
        target.ll_view = null;
        target.pop_main_view = null;
        target.dateRangeView = null;
        target.left = null;

        // Each listener holds target, so detaching it stops a view that outlives the activity from
        // keeping the activity reachable.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
