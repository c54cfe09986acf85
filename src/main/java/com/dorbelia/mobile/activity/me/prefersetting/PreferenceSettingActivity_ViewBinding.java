/*
 * Binds and unbinds the submit layout of PreferenceSettingActivity on top of the base tab-pager
 * bindings.
 */
package com.dorbelia.mobile.activity.me.prefersetting;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseTabViewPagerActivity_ViewBinding;

public class PreferenceSettingActivity_ViewBinding extends BaseTabViewPagerActivity_ViewBinding {
    private PreferenceSettingActivity activity;

    public PreferenceSettingActivity_ViewBinding(PreferenceSettingActivity activity, View source) {
        super(activity, source);
        this.activity = activity;
        // findRequiredViewAsType throws if the layout lacks ll_submit, naming the field in the
        // message.
        activity.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PreferenceSettingActivity target = activity;
        // A second unbind throws; this class clears its own field before the base class releases
        // its bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.ll_submit = null;
        super.unbind();
    }
}
