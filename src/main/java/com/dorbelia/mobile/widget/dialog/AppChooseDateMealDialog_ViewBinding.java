package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the views of AppChooseDateMealDialog by id.
 */
public class AppChooseDateMealDialog_ViewBinding implements Unbinder {
    private AppChooseDateMealDialog target;

    public AppChooseDateMealDialog_ViewBinding(final AppChooseDateMealDialog target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", com.zalvania.base.widget.view.toolbar.BaseToolbar.class);
        target.wheelViewYear = Utils.findRequiredViewAsType(source, R.id.wheelViewYear, "field 'wheelViewYear'", com.contrarywind.view.WheelView.class);
        target.wheelViewMonth = Utils.findRequiredViewAsType(source, R.id.wheelViewMonth, "field 'wheelViewMonth'", com.contrarywind.view.WheelView.class);
        target.wheelViewDay = Utils.findRequiredViewAsType(source, R.id.wheelViewDay, "field 'wheelViewDay'", com.contrarywind.view.WheelView.class);
        target.wheelViewHour = Utils.findRequiredViewAsType(source, R.id.wheelViewHour, "field 'wheelViewHour'", com.contrarywind.view.WheelView.class);
        target.wheelViewMin = Utils.findRequiredViewAsType(source, R.id.wheelViewMin, "field 'wheelViewMin'", com.contrarywind.view.WheelView.class);
        target.wheelViewSecond = Utils.findRequiredViewAsType(source, R.id.wheelViewSecond, "field 'wheelViewSecond'", com.contrarywind.view.WheelView.class);
    }

    @Override
    public void unbind() {
        AppChooseDateMealDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.wheelViewYear = null;
        target.wheelViewMonth = null;
        target.wheelViewDay = null;
        target.wheelViewHour = null;
        target.wheelViewMin = null;
        target.wheelViewSecond = null;
    }
}
