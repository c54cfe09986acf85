/*
 * Connects CompanyInfoActivity's annotated fields to views in the given layout and routes clicks
 * on the four tabs to companyInfoActivityClick. The constructor fills the fields and keeps each
 * clickable tab view. unbind reverses both, clearing the fields and removing the listeners. A
 * second unbind throws because target is already null.
 */
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
    private CompanyInfoActivity target;

    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View viewLeftBasic;

    private View viewMiddleIndustry;

    private View viewRightAssistant;

    private View viewRightPrint;

    public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail when the id is missing from the layout, instead of leaving a field
        // null.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        view = Utils.findRequiredView(source, R.id.tv_left_basic, "field 'tv_left_basic' and method 'companyInfoActivityClick'");
        target.tv_left_basic = Utils.castView(view, R.id.tv_left_basic, "field 'tv_left_basic'", TextView.class);
        viewLeftBasic = view;
        // The debouncing listener drops clicks that arrive in quick succession, on top of the
        // throttler check inside companyInfoActivityClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.companyInfoActivityClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_middle_industry, "field 'tv_middle_industry' and method 'companyInfoActivityClick'");
        target.tv_middle_industry = Utils.castView(view, R.id.tv_middle_industry, "field 'tv_middle_industry'", TextView.class);
        viewMiddleIndustry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.companyInfoActivityClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_print, "field 'tv_right_print' and method 'companyInfoActivityClick'");
        target.tv_right_print = Utils.castView(view, R.id.tv_right_print, "field 'tv_right_print'", TextView.class);
        viewRightPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.companyInfoActivityClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_assistant, "field 'tv_right_assistant' and method 'companyInfoActivityClick'");
        target.tv_right_assistant = Utils.castView(view, R.id.tv_right_assistant, "field 'tv_right_assistant'", TextView.class);
        viewRightAssistant = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.companyInfoActivityClick(p0);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'mViewPager'", ViewPager.class);
        target.rl_navigator_company_setting = Utils.findRequiredViewAsType(source, R.id.rl_navigator_company_setting, "field 'rl_navigator_company_setting'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CompanyInfoActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_left_basic = null;
        target.tv_middle_industry = null;
        target.tv_right_print = null;
        target.tv_right_assistant = null;
        target.mViewPager = null;
        target.rl_navigator_company_setting = null;

        viewLeftBasic.setOnClickListener(null);
        viewLeftBasic = null;
        viewMiddleIndustry.setOnClickListener(null);
        viewMiddleIndustry = null;
        viewRightPrint.setOnClickListener(null);
        viewRightPrint = null;
        viewRightAssistant.setOnClickListener(null);
        viewRightAssistant = null;
    }
}
