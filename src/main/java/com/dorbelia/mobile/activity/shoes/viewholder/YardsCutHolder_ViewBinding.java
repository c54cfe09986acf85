/*
 * Binds a YardsCutHolder to its item view. It looks up the column view and the list by id, checks
 * their types and assigns them to the holder. unbind clears those fields later.
 */
package com.dorbelia.mobile.activity.shoes.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.MyListView;
import com.dorbelia.mobile.view.OrderProduct.OrderProductColumnView;

public class YardsCutHolder_ViewBinding implements Unbinder {
    private YardsCutHolder target;

    /**
     * Each lookup throws if the view is missing or of the wrong type, naming the field in the
     * message.
     */
    public YardsCutHolder_ViewBinding(YardsCutHolder target, View source) {
        this.target = target;
        target.yards_cut_total_view = Utils.findRequiredViewAsType(source, R.id.yards_cut_total_view, "field 'yards_cut_total_view'", OrderProductColumnView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.yards_cut_list_view, "field 'listView'", MyListView.class);
    }

    /**
     * A second call throws, because the first call cleared the target reference.
     */
    @Override
    public void unbind() {
        YardsCutHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.yards_cut_total_view = null;
            target.listView = null;
        }
    }
}
