package com.dorbelia.mobile.activity.me;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

/**
 * Binds the toolbar and the grid of BaseCompanyIndustrySettingActivity; the setting screens that
 * extend it have no binding of their own and use this one.
 */
public class BaseCompanyIndustrySettingActivity_ViewBinding implements Unbinder {
    private BaseCompanyIndustrySettingActivity target;

    public BaseCompanyIndustrySettingActivity_ViewBinding(BaseCompanyIndustrySettingActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.rv_container = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rv_container'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseCompanyIndustrySettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rv_container = null;
    }
}
