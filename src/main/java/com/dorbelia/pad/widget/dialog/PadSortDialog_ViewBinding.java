/*
 * Binds PadSortDialog's toolbar and recycler view by id after the AppSortDialog binding has bound
 * the parent's views, and clears them on unbind.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.widget.dialog.AppSortDialog_ViewBinding;
import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadSortDialog_ViewBinding extends AppSortDialog_ViewBinding {

    private PadSortDialog target;

    public PadSortDialog_ViewBinding(PadSortDialog target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source, and its message uses
        // the quoted field name.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_sheet_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PadSortDialog target = this.target;
        // A second unbind throws. Otherwise this class's fields are cleared before super.unbind()
        // clears the parent's.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;

        super.unbind();
    }

}
