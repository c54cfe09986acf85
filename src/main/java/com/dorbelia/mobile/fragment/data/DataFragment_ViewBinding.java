/*
 * Binds DataFragment's tv_sort TextView from a source view and forwards its clicks, through
 * ButterKnife's debouncing listener, to the fragment's OnClick; unbind clears the field and the
 * listener and may run only once.
 */
package com.dorbelia.mobile.fragment.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class DataFragment_ViewBinding implements Unbinder {
    private DataFragment target;

    private View sortView;

    public DataFragment_ViewBinding(final DataFragment target, View source) {
        this.target = target;

        View view;
        target.tv_sort = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_sort,
                "field 'tv_sort' and method 'OnClick'"), R.id.tv_sort, "field 'tv_sort'", TextView.class);
        sortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DataFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_sort = null;

        sortView.setOnClickListener(null);
        sortView = null;
    }
}
