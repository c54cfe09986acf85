/*
 * Connects the views of the printer binding layout to fields of CloudPrinterBindingActivity and
 * sends clicks on seven of those views to its onClick. The constructor looks up each view by id,
 * stores it in the activity's field, and attaches a debouncing listener where a click handler is
 * needed. Each clickable view is also held here, so unbind can detach its listener after the
 * activity's fields have been set to null. unbind must be called at most once; after it runs, the
 * activity's bound fields are null.
 */
package com.dorbelia.mobile.module.user.setting.print;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class CloudPrinterBindingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used there to detect a second call.
     */
    private CloudPrinterBindingActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the last three belong to views that have
     * no field on the activity.
     */
    private View printerModelNameView;
    private View pageSizeWsylView;
    private View deletePrinterView;
    private View bindPrinterView;
    private View calculationWayTipView;
    private View matchingTextView;
    private View printerModelImageView;

    public CloudPrinterBindingActivity_ViewBinding(CloudPrinterBindingActivity target, View source) {
        this.target = target;

        // findRequiredView and its typed forms throw when the id is missing from the layout, and
        // the quoted description names the field in that error, so renaming a field without
        // updating these strings makes the error message misleading.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        // This view is both a field and a click source, so it is looked up once, cast for the
        // field, and then kept for its listener.
        View view = Utils.findRequiredView(source, R.id.lay_printerModelName, "field 'layPrinterModelName' and method 'onClick'");
        target.layPrinterModelName = Utils.castView(view, R.id.lay_printerModelName, "field 'layPrinterModelName'", RelativeLayout.class);
        printerModelNameView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so one tap reaches target.onClick
        // only once; every listener in this constructor forwards the clicked view, and the
        // activity tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txvPrinterModelTitle = Utils.findRequiredViewAsType(source, R.id.tv_printer_info1, "field 'txvPrinterModelTitle'", AppCompatTextView.class);
        target.txvPrinterModel = Utils.findRequiredViewAsType(source, R.id.tv_printer_model_name, "field 'txvPrinterModel'", AppCompatTextView.class);
        target.ivPrinterModel = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow_model, "field 'ivPrinterModel'", AppCompatImageView.class);
        target.txvPrinterNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_printer_info2, "field 'txvPrinterNameTitle'", AppCompatTextView.class);
        target.edtPrinterName = Utils.findRequiredViewAsType(source, R.id.et_printer_info2, "field 'edtPrinterName'", AppCompatEditText.class);
        target.txvSerialNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_printer_info3, "field 'txvSerialNumberTitle'", AppCompatTextView.class);
        target.edtSerialNumber = Utils.findRequiredViewAsType(source, R.id.et_printer_info3, "field 'edtSerialNumber'", AppCompatEditText.class);
        target.txvSecretKeyTitle = Utils.findRequiredViewAsType(source, R.id.tv_printer_info4, "field 'txvSecretKeyTitle'", AppCompatTextView.class);
        target.edtSecretKey = Utils.findRequiredViewAsType(source, R.id.et_printer_info4, "field 'edtSecretKey'", AppCompatEditText.class);
        // Stored as plain View with no cast, matching how the activity declares these fields.
        target.layMatching = Utils.findRequiredView(source, R.id.lay_matching, "field 'layMatching'");
        target.layWSYLModel = Utils.findRequiredView(source, R.id.lay_printerModel, "field 'layWSYLModel'");
        target.edtPrinterModel = Utils.findRequiredViewAsType(source, R.id.edt_printerModel, "field 'edtPrinterModel'", AppCompatEditText.class);
        // Assigned without castView, so the field keeps the plain View type while it is still used
        // for clicks.
        view = Utils.findRequiredView(source, R.id.rl_page_size_wsyl, "field 'layWSYLPagerSize' and method 'onClick'");
        target.layWSYLPagerSize = view;
        pageSizeWsylView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txvPaperSize = Utils.findRequiredViewAsType(source, R.id.et_printer_info6, "field 'txvPaperSize'", AppCompatTextView.class);
        target.layWSYLPagerWidth = Utils.findRequiredViewAsType(source, R.id.ll_page_width_length, "field 'layWSYLPagerWidth'", LinearLayout.class);
        target.edtPaperSizeWidth = Utils.findRequiredViewAsType(source, R.id.et_printer_width, "field 'edtPaperSizeWidth'", AppCompatEditText.class);
        target.edtPaperSizeLength = Utils.findRequiredViewAsType(source, R.id.et_printer_length, "field 'edtPaperSizeLength'", AppCompatEditText.class);
        target.switchIsCommon = Utils.findRequiredViewAsType(source, R.id.switch_is_common, "field 'switchIsCommon'", SlideSwitch.class);
        view = Utils.findRequiredView(source, R.id.btn_deletePrinter, "field 'btnDeletePrinter' and method 'onClick'");
        target.btnDeletePrinter = Utils.castView(view, R.id.btn_deletePrinter, "field 'btnDeletePrinter'", AppCompatButton.class);
        deletePrinterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_bindPrinter, "field 'btnBindPrinter' and method 'onClick'");
        target.btnBindPrinter = Utils.castView(view, R.id.btn_bindPrinter, "field 'btnBindPrinter'", AppCompatButton.class);
        bindPrinterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Bound only for clicks; the activity holds no field for this view or for the two that
        // follow.
        view = Utils.findRequiredView(source, R.id.tip_calculation_way, "method 'onClick'");
        calculationWayTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.txv_matching, "method 'onClick'");
        matchingTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.imv_printerModel, "method 'onClick'");
        printerModelImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local so the field can be cleared first, making any later call fail
        // fast.
        CloudPrinterBindingActivity temp = target;

        // A second unbind throws instead of silently doing nothing.
        if (temp == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the activity's references lets the views be released together with the layout.
        temp.toolbar = null;
        temp.layPrinterModelName = null;
        temp.txvPrinterModelTitle = null;
        temp.txvPrinterModel = null;
        temp.ivPrinterModel = null;
        temp.txvPrinterNameTitle = null;
        temp.edtPrinterName = null;
        temp.txvSerialNumberTitle = null;
        temp.edtSerialNumber = null;
        temp.txvSecretKeyTitle = null;
        temp.edtSecretKey = null;
        temp.layMatching = null;
        temp.layWSYLModel = null;
        temp.edtPrinterModel = null;
        temp.layWSYLPagerSize = null;
        temp.txvPaperSize = null;
        temp.layWSYLPagerWidth = null;
        temp.edtPaperSizeWidth = null;
        temp.edtPaperSizeLength = null;
        temp.switchIsCommon = null;
        temp.btnDeletePrinter = null;
        temp.btnBindPrinter = null;

        // Each listener holds the activity through target, so it is removed before the held view
        // is dropped.
        printerModelNameView.setOnClickListener(null);
        printerModelNameView = null;
        pageSizeWsylView.setOnClickListener(null);
        pageSizeWsylView = null;
        deletePrinterView.setOnClickListener(null);
        deletePrinterView = null;
        bindPrinterView.setOnClickListener(null);
        bindPrinterView = null;
        calculationWayTipView.setOnClickListener(null);
        calculationWayTipView = null;
        matchingTextView.setOnClickListener(null);
        matchingTextView = null;
        printerModelImageView.setOnClickListener(null);
        printerModelImageView = null;
    }
}
