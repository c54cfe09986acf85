package com.dorbelia.pad.widget.dialog;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * The bubble date picker that PadDialogFactory.createTimePicker gives (see PadPickerDialog).
 */
public class PadTimePickerDialog extends PadPickerDialog {

    public PadTimePickerDialog(Context context, PickerOptions options) {
        super(context, options);
    }
}
