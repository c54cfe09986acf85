/*
 * Connects ShowImageActivityTest to its layout when ButterKnife.bind is called. The delete, add
 * and edit views are assigned to their fields, and each forwards clicks to showImageClick. The
 * header, pager and page indicator are assigned to theirs. unbind reverses all of this by nulling
 * the fields and removing the click listeners.
 */
package com.dorbelia.mobile.activity.product;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.indicator.CirclePageIndicator;

public class ShowImageActivityTest_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as released.
     */
    private ShowImageActivityTest target;
    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View view2;
    private View view3;
    private View view4;

    public ShowImageActivityTest_ViewBinding(final ShowImageActivityTest target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout, and the string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.delete, "field 'tv_delete' and method 'showImageClick'");
        target.tv_delete = Utils.castView(view, R.id.delete, "field 'tv_delete'", TextView.class);
        view2 = view;
        // The debouncing listener suppresses rapid repeat taps, so one tap opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showImageClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'showImageClick'");
        target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showImageClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit, "field 'tv_edit' and method 'showImageClick'");
        target.tv_edit = Utils.castView(view, R.id.edit, "field 'tv_edit'", TextView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showImageClick(v);
            }
        });
        target.client_header = Utils.findRequiredViewAsType(source, R.id.client_header, "field 'client_header'", RelativeLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
        target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", CirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        ShowImageActivityTest target = this.target;
        // Calling unbind a second time throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_delete = null;
        target.tv_add = null;
        target.tv_edit = null;
        target.client_header = null;
        target.viewPage = null;
        target.titles = null;

        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }
}
