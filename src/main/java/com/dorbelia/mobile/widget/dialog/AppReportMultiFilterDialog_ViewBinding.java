/*
 * ButterKnife binding for AppReportMultiFilterDialog. The constructor looks up the title, list,
 * unfold toggle and arrow views in the source view and assigns them to the dialog. It routes
 * clicks on the toggle, close and confirm views to the dialog's onClick. unbind reverses all of
 * this once.
 */
package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class AppReportMultiFilterDialog_ViewBinding implements Unbinder {
    private AppReportMultiFilterDialog target;

    private View layUnfoldView;

    private View btnCloseView;
    private View btnSureView;

    public AppReportMultiFilterDialog_ViewBinding(final AppReportMultiFilterDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.lay_unfold, "field 'layUnfold' and method 'onClick'");
        target.layUnfold = view;
        layUnfoldView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a fast
        // double tap cannot toggle or confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.imgUnfold = Utils.findRequiredViewAsType(source, R.id.img_unfold, "field 'imgUnfold'", AppCompatImageView.class);

        // The close and confirm buttons are only click targets: they are kept in this class so
        // their listeners can be removed, but they are never assigned to the dialog.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AppReportMultiFilterDialog target = this.target;
        // A second unbind fails fast, because target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.recyclerView = null;
        target.layUnfold = null;
        target.imgUnfold = null;

        // Detaching the listeners stops them from keeping the dialog reachable through these
        // views.
        layUnfoldView.setOnClickListener(null);
        layUnfoldView = null;

        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
