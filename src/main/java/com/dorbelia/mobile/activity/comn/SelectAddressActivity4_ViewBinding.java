/*
 * Connects SelectAddressActivity4's view fields, click handler and color to a layout, and undoes
 * this in unbind. The constructor finds four required views by id and casts them to their field
 * types. Both cancel and save clicks go to selectAddressClick through debouncing listeners. unbind
 * nulls the target before clearing fields and listeners, so a second call throws.
 */
package com.dorbelia.mobile.activity.comn;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class SelectAddressActivity4_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private SelectAddressActivity4 target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View cancelView;
    private View saveView;

    public SelectAddressActivity4_ViewBinding(final SelectAddressActivity4 target, View source) {
        this.target = target;

        View view;
        // The string names the field in the error raised when the view is missing or of the wrong
        // type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.recycler_address = Utils.findRequiredViewAsType(source, R.id.recycler_address, "field 'recycler_address'", RecyclerView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.ll_list_container = Utils.findRequiredViewAsType(source, R.id.ll_list_container, "field 'll_list_container'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_address_cancel, "method 'selectAddressClick'");
        cancelView = view;
        // The debouncing listener drops rapid repeat clicks, so a fast double tap on save triggers
        // a single save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectAddressClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address_save, "method 'selectAddressClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectAddressClick(v);
            }
        });

        Context context = source.getContext();
        // Resolved from the source view's context, so it follows that context's theme and
        // configuration.
        target.color_default_back = ContextCompat.getColor(context, R.color.default_back);
    }

    @Override
    public void unbind() {
        SelectAddressActivity4 target = this.target;
        // Clearing target first makes a repeated unbind fail fast instead of touching nulled
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recycler_address = null;
        target.rl_no_data = null;
        target.ll_list_container = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
