package com.dorbelia.mobile.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the views of PushDaySelectDialog by id and its clicks.
 */
public class PushDaySelectDialog_ViewBinding implements Unbinder {
    private PushDaySelectDialog target;

    private View viewTvCancel;
    private View viewTvDayType;
    private View viewTvConfirm;

    public PushDaySelectDialog_ViewBinding(final PushDaySelectDialog target, View source) {
        this.target = target;

        View view;
        target.tvDayType = Utils.findRequiredViewAsType(source, R.id.tv_day_type, "field 'tvDayType'", android.widget.TextView.class);
        target.dayText = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'dayText'", android.widget.TextView.class);
        target.dayEdit = Utils.findRequiredViewAsType(source, R.id.day_edit, "field 'dayEdit'", android.widget.EditText.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", android.widget.TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", android.widget.TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_day_type, "method 'onViewClicked'");
        viewTvDayType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PushDaySelectDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDayType = null;
        target.dayText = null;
        target.dayEdit = null;
        target.tvConfirm = null;
        target.tvCancel = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvDayType.setOnClickListener(null);
        viewTvDayType = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
