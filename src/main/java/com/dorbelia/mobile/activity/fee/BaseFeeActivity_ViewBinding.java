/*
 * Connects BaseFeeActivity's layout to its fields and click handler. The constructor looks up
 * every view the activity marks with @BindView and stores it in the matching field. It also sends
 * clicks on submit, print and back to target.onClick through debouncing listeners. unbind reverses
 * all of this and may be called only once.
 */
package com.dorbelia.mobile.activity.fee;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;

public class BaseFeeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A second unbind finds it null and throws.
     */
    private BaseFeeActivity target;

    /**
     * Kept only so unbind can remove the click listeners it attached.
     */
    private View submitView;
    private View printView;
    private View backView;

    public BaseFeeActivity_ViewBinding(final BaseFeeActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw with the quoted description when the layout lacks the id, so
        // a missing view fails at bind time.
        target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
        target.ll_pageChange = Utils.findRequiredViewAsType(source, R.id.ll_pageChange, "field 'll_pageChange'", LinearLayout.class);
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        // One lookup serves both the field and the click wiring, so the same view object gets
        // cast, stored and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        submitView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks. After that,
        // target.onClick applies clickGuard as a second filter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.left_button = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'left_button'", TextView.class);
        target.right_button = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'right_button'", TextView.class);
        target.last_button = Utils.findRequiredViewAsType(source, R.id.last_button, "field 'last_button'", TextView.class);
        target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
        target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
        target.slideTitleView = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slideTitleView'", SlideTitleView.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
        target.slideSelectView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slideSelectView'", SlideSelectView.class);
        target.ll_fragment_containner = Utils.findRequiredViewAsType(source, R.id.ll_fragment_containner, "field 'll_fragment_containner'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print' and method 'onClick'");
        target.ll_print = Utils.castView(view, R.id.ll_print, "field 'll_print'", LinearLayout.class);
        printView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        // The back image has a click handler but no field, so it is kept only in backView.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and then nulled, so any later unbind call fails fast with
        // the exception.
        BaseFeeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds its views.
        target.dateRangeView = null;
        target.ll_pageChange = null;
        target.title_txt = null;
        target.ll_submit = null;
        target.left_button = null;
        target.right_button = null;
        target.last_button = null;
        target.vPager = null;
        target.iv_submit = null;
        target.slideTitleView = null;
        target.drawer = null;
        target.left = null;
        target.slideSelectView = null;
        target.ll_fragment_containner = null;
        target.ll_print = null;
        target.iv_print = null;
        target.ll_view = null;

        // Removes the listeners because each anonymous listener captures target and would keep the
        // activity reachable.
        submitView.setOnClickListener(null);
        submitView = null;
        printView.setOnClickListener(null);
        printView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
