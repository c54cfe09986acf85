/*
 * Connects WmsInAddGoodsActivity to its layout. The constructor looks up each view by id under
 * source, casts it and stores it in the activity's fields, and for the ten clickable views it also
 * attaches a listener that forwards to the activity's onClick. Those clickable views are also kept
 * in this object's own fields, so unbind can detach their listeners after nulling every activity
 * field. A binding can be cleared once: after unbind the target is null, and a second unbind
 * throws IllegalStateException.
 */
package com.dorbelia.mobile.wms.in;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class WmsInAddGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private WmsInAddGoodsActivity target;

    /**
     * Kept so unbind can remove click listeners; by then the activity's fields are already null
     * and cannot be used for that.
     */
    private View viewTotalBox;
    private View viewEachCartonSum;
    private View viewTotalCount;
    private View viewLeft;
    private View viewMiddle;
    private View viewRight;
    private View viewPerVolume;
    private View viewPerWeight;
    private View tv_common_cancel;
    private View tv_common_save;

    public WmsInAddGoodsActivity_ViewBinding(final WmsInAddGoodsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with a message naming the field when the id is absent or
        // the view has a different type, so a layout change that drops or retypes a view fails
        // here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.etStockGoodDescription = Utils.findRequiredViewAsType(source, R.id.et_stock_good_description, "field 'etStockGoodDescription'", EditText.class);
        target.etPiciNum = Utils.findRequiredViewAsType(source, R.id.et_pici_num, "field 'etPiciNum'", EditText.class);
        // Clickable views take two steps: findRequiredView, whose description names both the field
        // and onClick for error messages, then castView to the field's type; the untyped view is
        // reused for the listener.
        view = Utils.findRequiredView(source, R.id.et_total_box, "field 'etTotalBox' and method 'onClick'");
        target.etTotalBox = Utils.castView(view, R.id.et_total_box, "field 'etTotalBox'", TextView.class);
        viewTotalBox = view;
        // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
        // double tap opens the popup or saves only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_each_carton_sum, "field 'etEachCartonSum' and method 'onClick'");
        target.etEachCartonSum = Utils.castView(view, R.id.et_each_carton_sum, "field 'etEachCartonSum'", TextView.class);
        viewEachCartonSum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.et_totalCount, "field 'etTotalCount' and method 'onClick'");
        target.etTotalCount = Utils.castView(view, R.id.et_totalCount, "field 'etTotalCount'", TextView.class);
        viewTotalCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // tvText has no click handler, so one typed lookup is enough.
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", ThousandsTextView.class);
        viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_middle, "field 'tvMiddle' and method 'onClick'");
        target.tvMiddle = Utils.castView(view, R.id.tv_middle, "field 'tvMiddle'", ThousandsTextView.class);
        viewMiddle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ThousandsTextView.class);
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_per_volume, "field 'tvPerVolume' and method 'onClick'");
        target.tvPerVolume = Utils.castView(view, R.id.tv_per_volume, "field 'tvPerVolume'", TextView.class);
        viewPerVolume = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.et_per_weight, "field 'etPerWeight' and method 'onClick'");
        target.etPerWeight = Utils.castView(view, R.id.et_per_weight, "field 'etPerWeight'", TextView.class);
        viewPerWeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_common_cancel, "field 'tv_common_cancel' and method 'onClick'");
        // The two buttons are plain Views, stored both in the activity and in this object.
        target.tv_common_cancel = view;
        tv_common_cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tv_common_save' and method 'onClick'");
        target.tv_common_save = view;
        tv_common_save = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable after this.target is cleared.
        WmsInAddGoodsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any later call hit the exception above.
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree; activity code that
        // reaches a view after unbind then gets a NullPointerException.
        target.toolbar = null;
        target.etStockGoodDescription = null;
        target.etPiciNum = null;
        target.etTotalBox = null;
        target.etUnit = null;
        target.etEachCartonSum = null;
        target.etTotalCount = null;
        target.tvText = null;
        target.tvLeft = null;
        target.tvMiddle = null;
        target.tvRight = null;
        target.tvPerVolume = null;
        target.etPerWeight = null;
        target.tv_common_cancel = null;
        target.tv_common_save = null;
        target.etRemark = null;
        // Listeners are removed through this object's own references, since the activity fields
        // are already null; each reference is then dropped.
        viewTotalBox.setOnClickListener(null);
        viewTotalBox = null;


        viewEachCartonSum.setOnClickListener(null);
        viewEachCartonSum = null;


        viewTotalCount.setOnClickListener(null);
        viewTotalCount = null;


        viewLeft.setOnClickListener(null);
        viewLeft = null;


        viewMiddle.setOnClickListener(null);
        viewMiddle = null;


        viewRight.setOnClickListener(null);
        viewRight = null;


        viewPerVolume.setOnClickListener(null);
        viewPerVolume = null;


        viewPerWeight.setOnClickListener(null);
        viewPerWeight = null;


        tv_common_cancel.setOnClickListener(null);
        tv_common_cancel = null;


        tv_common_save.setOnClickListener(null);
        tv_common_save = null;

    }
 }
