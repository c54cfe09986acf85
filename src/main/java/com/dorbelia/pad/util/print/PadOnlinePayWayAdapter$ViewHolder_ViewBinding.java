/*
 * Binds and releases the two text views of a pay-way row holder with ButterKnife's binding
 * helpers.
 */
package com.dorbelia.pad.util.print;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PadOnlinePayWayAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PadOnlinePayWayAdapter.ViewHolder holder;

    /**
     * Each lookup throws if the view is missing or has another type; the quoted string names the
     * field in that error.
     */
    public PadOnlinePayWayAdapter$ViewHolder_ViewBinding(PadOnlinePayWayAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.tv_account = Utils.findRequiredViewAsType(view, R.id.tv_account, "field 'tv_account'", TextView.class);
        holder.tv_online_remark = Utils.findRequiredViewAsType(view, R.id.tv_online_remark, "field 'tv_online_remark'", TextView.class);
    }

    @Override
    public void unbind() {
        PadOnlinePayWayAdapter.ViewHolder holder = this.holder;
        // unbind may run only once; a second call throws because the holder reference was already
        // cleared.
        if (null == holder) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.tv_account = null;
        holder.tv_online_remark = null;
    }
}
