package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the views of AppSingleChooseDialog by id.
 */
public class AppSingleChooseDialog_ViewBinding implements Unbinder {
    private AppSingleChooseDialog target;

    public AppSingleChooseDialog_ViewBinding(final AppSingleChooseDialog target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.app_single_choose_list, "field 'recyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    }

    @Override
    public void unbind() {
        AppSingleChooseDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
