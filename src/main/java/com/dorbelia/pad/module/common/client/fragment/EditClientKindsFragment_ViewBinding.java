/*
 * Fills the fragment's toolbar and list fields with views looked up by id in the given source
 * view, and sets them back to null on unbind.
 */
package com.dorbelia.pad.module.common.client.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.NoRollSwipeMenuListView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class EditClientKindsFragment_ViewBinding implements Unbinder {

    private EditClientKindsFragment target;

    public EditClientKindsFragment_ViewBinding(EditClientKindsFragment target, View source) {
        this.target = target;

        // The description string is used in the error raised when the required view is missing or
        // has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.listview_kind = Utils.findRequiredViewAsType(source, R.id.listview_kind, "field 'listview_kind'", NoRollSwipeMenuListView.class);
    }

    @Override
    public void unbind() {
        EditClientKindsFragment target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolbar = null;
        target.listview_kind = null;
    }
}
