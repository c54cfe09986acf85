/*
 * Builds the dialog in code, with no layout file: a unit row, a measuring-mode row and a Cancel/OK
 * row. The caller seeds the rows with setWeightSettings and sets a listener with setListener. Both
 * buttons only forward to that listener, which reads confirm to tell OK from Cancel. The result is
 * just whether kilogram and single are checked; gram and container matter only because checking
 * one of them unchecks its partner.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorbelia.mobile.R;

/**
 * Picks the weight unit (kilogram or gram) and how weight is measured (each piece or the whole
 * carton). OK reports them as "isKilogram:isSingle", e.g. "true:false"; the listener closes the
 * dialog.
 */
public class WeightSettingDialog extends Dialog {

    /**
     * Cancel sends confirm false with checked null, and OK sends confirm true. Both buttons pass
     * null as hide.
     */
    public interface OnWeightConfirmListener {
        void onConfirm(Dialog dialog, boolean confirm, String checked, String hide);
    }

    private final RadioButton kilogram;
    private final RadioButton gram;
    private final RadioButton single;
    private final RadioButton container;
    private OnWeightConfirmListener listener;

    public WeightSettingDialog(Context context) {
        super(context, R.style.Dialog);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        kilogram = radio(context, R.string.weight_unit_kg);
        gram = radio(context, R.string.weight_unit_g);
        single = radio(context, R.string.weight_measure_single);
        container = radio(context, R.string.weight_measure_container);
        content.addView(group(context, kilogram, gram));
        content.addView(group(context, single, container));
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                // With no listener set, neither button does anything and the dialog stays open.
                listener.onConfirm(this, false, null, null);
            }
        });
        Button ok = new Button(context);
        ok.setText(R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null) {
                // If setWeightSettings was never called and the user checked nothing, both
                // isChecked calls return false and the string is "false:false".
                listener.onConfirm(this, true, kilogram.isChecked() + ":" + single.isChecked(), null);
            }
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        content.addView(buttons);
        setContentView(content);
    }

    private static RadioButton radio(Context context, int text) {
        RadioButton button = new RadioButton(context);
        // A distinct id on each button lets the RadioGroup track which of its children is checked.
        button.setId(android.view.View.generateViewId());
        button.setText(text);
        return button;
    }

    /**
     * Putting a pair in one RadioGroup makes its two buttons mutually exclusive, so each row holds
     * one choice.
     */
    private static RadioGroup group(Context context, RadioButton first, RadioButton second) {
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        group.addView(first);
        group.addView(second);
        return group;
    }

    public void setListener(OnWeightConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Example: (false, true) checks gram and single, so OK pressed without changes reports
     * "false:true".
     */
    public void setWeightSettings(boolean isKilogram, boolean isSingle) {
        (isKilogram ? kilogram : gram).setChecked(true);
        (isSingle ? single : container).setChecked(true);
    }
}
