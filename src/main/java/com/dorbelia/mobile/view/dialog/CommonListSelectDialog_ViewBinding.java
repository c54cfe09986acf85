/*
 * Binding class paired with the list dialog: the constructor requires a ListView with id
 * lv_select_dialog in the source view, and unbind rejects the call with an IllegalStateException
 * when no target is held.
 */
package com.dorbelia.mobile.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CommonListSelectDialog_ViewBinding implements Unbinder {
    private CommonListSelectDialog target;

    public CommonListSelectDialog_ViewBinding(CommonListSelectDialog target, View source) {
        Utils.findRequiredViewAsType(source, R.id.lv_select_dialog, "field 'lv_select_dialog'", ListView.class);
        // CommonListSelectDialog has no field to bind the list to
        throw null;
    }

    @Override
    public void unbind() {
        CommonListSelectDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
