/*
 * Binds the views of a PadMatrixSalesActivity layout to the activity's fields and sends clicks on
 * nine of those views to the activity's one onViewClicked method. The constructor looks up each
 * view by id in the source view and assigns it to the matching field on the target. For every
 * clickable view it also keeps a reference of its own and attaches a listener. unbind undoes this
 * once: it nulls the activity's fields, detaches each stored listener and drops the stored views,
 * and a second call throws. The constructor must have run before unbind is called.
 */
package com.dorbelia.pad.matrix;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.matrix.view.ObliqueLineTextView;
import com.dorbelia.pad.matrix.view.ScrollRecyclerView;
import com.dorbelia.pad.R;

public class PadMatrixSalesActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled and cleared. It is set in the constructor and nulled at
     * the start of unbind, so a null value marks this binding as already cleared.
     */
    private PadMatrixSalesActivity activity;
    /**
     * Each of these nine fields holds exactly one click-target view assigned in the constructor;
     * they exist so unbind can remove the listeners it attached.
     */
    private View view300695;
    private View view300705;
    private View view301605;
    private View view301602;
    private View view298511;
    private View view300629;
    private View view300634;
    private View view298516;
    private View view298512;

    public PadMatrixSalesActivity_ViewBinding(PadMatrixSalesActivity target, View source) {
        this.activity = target;

        // Reused reference: each clickable view is found once, cast into its activity field if it
        // has one, stored in its binding field, then given a listener.
        View view;
        // findRequiredViewAsType throws if source has no view with this id or the view is not of
        // the given class. The quoted text names the field in that error.
        target.matrixTitleListView = Utils.findRequiredViewAsType(source, R.id.matrixTitleListView, "field 'matrixTitleListView'", ScrollRecyclerView.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recyclerContent, "field 'recyclerContent'", RecyclerView.class);
        target.etProductName = Utils.findRequiredViewAsType(source, R.id.etProductName, "field 'etProductName'", EditText.class);
        target.ivBatchSpec = Utils.findRequiredViewAsType(source, R.id.ivBatchSpec, "field 'ivBatchSpec'", ImageView.class);
        target.ivBatchColor = Utils.findRequiredViewAsType(source, R.id.ivBatchColor, "field 'ivBatchColor'", ImageView.class);
        target.ivBatchAll = Utils.findRequiredViewAsType(source, R.id.ivBatchAll, "field 'ivBatchAll'", ImageView.class);
        // Views that need both a typed field and a click listener are found first and cast
        // afterwards, so the field and the listener share one looked-up instance.
        view = Utils.findRequiredView(source, R.id.tvBatchCancel, "field 'tvBatchCancel' and method 'onViewClicked'");
        target.tvBatchCancel = Utils.castView(view, R.id.tvBatchCancel, "field 'tvBatchCancel'", TextView.class);
        view300629 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks. The handler passes the
        // clicked view on, so onViewClicked can tell the click targets apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, so while attached it keeps the activity
                // reachable from this view.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBatchInput, "field 'tvBatchInput' and method 'onViewClicked'");
        target.tvBatchInput = Utils.castView(view, R.id.tvBatchInput, "field 'tvBatchInput'", TextView.class);
        view300634 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBatchAll = Utils.findRequiredViewAsType(source, R.id.tvBatchAll, "field 'tvBatchAll'", TextView.class);
        target.matrixLayoutContent = Utils.findRequiredViewAsType(source, R.id.matrixLayoutContent, "field 'matrixLayoutContent'", LinearLayout.class);
        // Bound as a plain View, without a type check or a click listener.
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        view = Utils.findRequiredView(source, R.id.llBatchSpec, "field 'llBatchSpec' and method 'onViewClicked'");
        target.llBatchSpec = Utils.castView(view, R.id.llBatchSpec, "field 'llBatchSpec'", LinearLayout.class);
        view298516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBatchColor, "field 'llBatchColor' and method 'onViewClicked'");
        target.llBatchColor = Utils.castView(view, R.id.llBatchColor, "field 'llBatchColor'", LinearLayout.class);
        view298512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvTopLeft must be an ObliqueLineTextView in the layout, or this lookup throws.
        target.tvTopLeft = Utils.findRequiredViewAsType(source, R.id.tvTopLeft, "field 'tvTopLeft'", ObliqueLineTextView.class);
        target.productNameTitle = Utils.findRequiredViewAsType(source, R.id.productNameTitle, "field 'productNameTitle'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.rootContainer = Utils.findRequiredViewAsType(source, R.id.rootContainer, "field 'rootContainer'", LinearLayout.class);
        // The close, save, reset and select-all buttons have no activity field. This binding is the
        // only holder that can later clear their listeners.
        view = Utils.findRequiredView(source, R.id.leftClose, "method 'onViewClicked'");
        view300695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern as the close button: a listener only, with the view kept solely so unbind
        // can detach it.
        view = Utils.findRequiredView(source, R.id.btnSaveReturn, "method 'onViewClicked'");
        view300705 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSaveContinue, "method 'onViewClicked'");
        view301605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnReset, "method 'onViewClicked'");
        view301602 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llBatchAll receives clicks but has no activity field, unlike llBatchSpec and
        // llBatchColor above.
        view = Utils.findRequiredView(source, R.id.llBatchAll, "method 'onViewClicked'");
        view298511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Can be called once per binding. A second call finds activity already null and throws
     * IllegalStateException without touching any view.
     */
    @Override
    public void unbind() {
        PadMatrixSalesActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields, so from here on this binding no longer refers to the
            // activity and any later unbind will throw.
            this.activity = null;
            // Only the activity's references are nulled here. The views stay in their layout, and
            // the activity must not use these fields after unbind.
            target.matrixTitleListView = null;
            target.recyclerContent = null;
            target.etProductName = null;
            target.ivBatchSpec = null;
            target.ivBatchColor = null;
            target.ivBatchAll = null;
            target.tvBatchCancel = null;
            target.tvBatchInput = null;
            target.tvBatchAll = null;
            target.matrixLayoutContent = null;
            target.emptyView = null;
            target.llBatchSpec = null;
            target.llBatchColor = null;
            target.tvTopLeft = null;
            target.productNameTitle = null;
            target.tvProductName = null;
            target.rootContainer = null;
            // Each listener is removed before its reference is dropped. Otherwise the view would
            // keep its listener, and through it the captured activity, after unbind. These stored
            // fields must be non-null here, which holds because the constructor sets all nine.
            this.view300629.setOnClickListener(null);
            this.view300629 = null;
            this.view300634.setOnClickListener(null);
            this.view300634 = null;
            this.view298516.setOnClickListener(null);
            this.view298516 = null;
            this.view298512.setOnClickListener(null);
            this.view298512 = null;
            this.view300695.setOnClickListener(null);
            this.view300695 = null;
            this.view300705.setOnClickListener(null);
            this.view300705 = null;
            this.view301605.setOnClickListener(null);
            this.view301605 = null;
            this.view301602.setOnClickListener(null);
            this.view301602 = null;
            this.view298511.setOnClickListener(null);
            this.view298511 = null;
        }
    }
}
