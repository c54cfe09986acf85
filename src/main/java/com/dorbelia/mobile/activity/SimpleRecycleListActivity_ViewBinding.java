/*
 * Binds SimpleRecycleListActivity's view fields and its back-button click to views found inside a
 * source view, and undoes this in unbind. The constructor looks up each id, assigns the typed view
 * to the activity's package-visible field, and hooks the back image to onTitleBackImgClicked;
 * unbind nulls the same fields and detaches that listener.
 */
package com.dorbelia.mobile.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class SimpleRecycleListActivity_ViewBinding implements Unbinder {
    private SimpleRecycleListActivity target;

    private View titleBackView;

    /**
     * Each findRequired call throws an exception naming the field if the id is absent or the view
     * has the wrong type, so the layout must contain every one of these views.
     */
    public SimpleRecycleListActivity_ViewBinding(final SimpleRecycleListActivity target, View source) {
        this.target = target;

        View view;
        target.rtIcon1 = Utils.findRequiredViewAsType(source, R.id.rt_icon1, "field 'rtIcon1'", ImageView.class);
        target.flIcon1 = Utils.findRequiredView(source, R.id.fl_icon1, "field 'flIcon1'");
        target.rtIcon2 = Utils.findRequiredViewAsType(source, R.id.rt_icon2, "field 'rtIcon2'", ImageView.class);
        target.flIcon2 = Utils.findRequiredView(source, R.id.fl_icon2, "field 'flIcon2'");
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);

        target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", RecyclerView.class);
        target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshLayout.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onTitleBackImgClicked'");
        titleBackView = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a
        // burst of taps calls onTitleBackImgClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTitleBackImgClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SimpleRecycleListActivity target = this.target;
        // target is cleared by the first call, so a second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rtIcon1 = null;
        target.flIcon1 = null;
        target.rtIcon2 = null;
        target.flIcon2 = null;
        target.titleTxt = null;

        target.lv_data = null;
        target.srv_list_container = null;
        target.rl_no_data = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
