/*
 * Binds the toolbar and message list views of InfoCenterActivity and releases them on unbind.
 */
package com.dorbelia.mobile.activity.notify;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class InfoCenterActivity_ViewBinding implements Unbinder {

    private InfoCenterActivity activity;

    public InfoCenterActivity_ViewBinding(InfoCenterActivity activity, View source) {
        this.activity = activity;
        // Each lookup throws if the view is missing from the layout, naming the field in the
        // message.
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        activity.listView = Utils.findRequiredViewAsType(source, R.id.info_center_listview, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        InfoCenterActivity target = activity;
        // Unbinding twice throws; there is no base binder, so only these two fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.toolbar = null;
        target.listView = null;
    }
}
