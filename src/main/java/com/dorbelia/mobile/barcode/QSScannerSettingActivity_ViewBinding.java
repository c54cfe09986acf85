/*
 * Binds QSScannerSettingActivity's annotated fields to views in its layout and routes clicks on
 * the search row to settingClick. unbind clears every field and removes that listener. The
 * required lookups fail when an id is missing or its view has the wrong type, so the layout must
 * contain all six ids.
 */
package com.dorbelia.mobile.barcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class QSScannerSettingActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null on unbind, which makes a second unbind throw.
     */
    private QSScannerSettingActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View viewRlQssSearch;

    public QSScannerSettingActivity_ViewBinding(final QSScannerSettingActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.tvQssHint = Utils.findRequiredViewAsType(source, R.id.tv_qsscanner_state, "field 'tvQssHint'", TextView.class);
        target.ssQssSwitch = Utils.findRequiredViewAsType(source, R.id.ss_qss_switch, "field 'ssQssSwitch'", SlideSwitch.class);
        target.ivQssSearch = Utils.findRequiredViewAsType(source, R.id.iv_qss_search, "field 'ivQssSearch'", ImageView.class);
        // One lookup serves both the field and the click binding, so the description names both.
        view = Utils.findRequiredView(source, R.id.rl_qss_search, "field 'rlQssSearch' and method 'settingClick'");
        target.rlQssSearch = Utils.castView(view, R.id.rl_qss_search, "field 'rlQssSearch'", RelativeLayout.class);
        viewRlQssSearch = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before settingClick runs its
        // own guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.settingClick(clickedView);
            }
        });
        target.tvQssScanSwitchStatus = Utils.findRequiredViewAsType(source, R.id.tv_qss_scan_switch_status, "field 'tvQssScanSwitchStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        QSScannerSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvQssHint = null;
        target.ssQssSwitch = null;
        target.ivQssSearch = null;
        target.rlQssSearch = null;
        target.tvQssScanSwitchStatus = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewRlQssSearch.setOnClickListener(null);
        viewRlQssSearch = null;
    }
}
