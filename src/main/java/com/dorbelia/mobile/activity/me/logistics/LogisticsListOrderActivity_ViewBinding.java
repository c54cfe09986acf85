/*
 * Binds the logistics order list screen's views onto the activity's fields and routes taps on the
 * batch-conversion next button to the activity's onClick, and unbind undoes this. The toolbar and
 * the next button are required lookups, so a layout without those ids fails during construction.
 * The ignore-message and other batch-conversion widgets are optional and may stay null. unbind
 * works once: a second call throws because the target has already been cleared.
 */
package com.dorbelia.mobile.activity.me.logistics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class LogisticsListOrderActivity_ViewBinding implements Unbinder {
    private LogisticsListOrderActivity target;
    /**
     * Holds the same view the button field points to, so unbind can still detach its listener
     * after the target's field has been set to null.
     */
    private View batchConversionNextView;

    public LogisticsListOrderActivity_ViewBinding(final LogisticsListOrderActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.mIgnoreMessage = Utils.findOptionalViewAsType(source, R.id.ll_ignore_message, "field 'mIgnoreMessage'", LinearLayout.class);
        target.mIgnoreText = Utils.findOptionalViewAsType(source, R.id.tv_ignore, "field 'mIgnoreText'", TextView.class);

        target.layLogisticsFilterBatchConversion = Utils.findOptionalViewAsType(source, R.id.lay_logistics_filter_batch_conversion, "field 'layLogisticsFilterBatchConversion'", LinearLayout.class);
        target.logisticsFilterBatchConversionChecked = Utils.findOptionalViewAsType(source, R.id.logistics_filter_batch_conversion_checked, "field 'logisticsFilterBatchConversionChecked'", AppCompatCheckBox.class);
        target.logisticsFilterBatchConversionTip = Utils.findOptionalViewAsType(source, R.id.logistics_filter_batch_conversion_tip, "field 'logisticsFilterBatchConversionTip'", AppCompatTextView.class);
        // Looked up once as a plain View and then cast for the field, so the listener and the
        // typed button field share a single instance.
        View nextView = Utils.findRequiredView(source, R.id.logistics_filter_batch_conversion_next, "method 'onClick'");
        target.logisticsFilterBatchConversionNext = Utils.castView(nextView, R.id.logistics_filter_batch_conversion_next, "field 'logisticsFilterBatchConversionNext'", AppCompatButton.class);
        batchConversionNextView = nextView;
        // The debouncing listener keeps a quick double tap from reaching the activity's onClick
        // twice.
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LogisticsListOrderActivity target = this.target;
        // Target doubles as the "still bound" flag; it is nulled before the fields, so a repeated
        // unbind fails here instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mIgnoreMessage = null;
        target.mIgnoreText = null;

        target.layLogisticsFilterBatchConversion = null;
        target.logisticsFilterBatchConversionChecked = null;
        target.logisticsFilterBatchConversionTip = null;
        target.logisticsFilterBatchConversionNext = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the view
        // no longer keeps the activity alive.
        batchConversionNextView.setOnClickListener(null);
        batchConversionNextView = null;
    }
}
