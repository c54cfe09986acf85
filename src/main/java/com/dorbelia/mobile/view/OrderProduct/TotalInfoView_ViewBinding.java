/*
 * ButterKnife-style binder for TotalInfoView. The constructor finds the required RecyclerView by
 * id and resolves the grey colour from the source view's context. unbind can be called only once;
 * it drops the RecyclerView reference and leaves color_grey as it is.
 */
package com.dorbelia.mobile.view.OrderProduct;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class TotalInfoView_ViewBinding implements Unbinder {
    private TotalInfoView target;

    public TotalInfoView_ViewBinding(TotalInfoView target, View source) {
        this.target = target;

        target.rv_total_info = Utils.findRequiredViewAsType(source, R.id.rv_total_info, "field 'rv_total_info'", RecyclerView.class);
        Context context = source.getContext();
        target.color_grey = ContextCompat.getColor(context, R.color.color_EFEFF4);
    }

    @Override
    public void unbind() {
        TotalInfoView target = this.target;
        // A second unbind throws because target was nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_total_info = null;
    }
}
