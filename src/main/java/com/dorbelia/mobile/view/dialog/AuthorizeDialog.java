/*
 * Shows a non-cancelable prompt with a remember-choice check box and two text buttons, configured
 * through chained setters that return the dialog. The views are looked up in onCreate, so every
 * setter and isRemindChecked works only after the dialog has been created, for example after
 * show(). Before that the view fields are null. Each button closes the dialog before passing the
 * click to the caller's optional listener.
 */
package com.dorbelia.mobile.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbelia.mobile.R;

public class AuthorizeDialog extends androidx.appcompat.app.AppCompatDialog {

    private CheckBox remindCheckBox;

    private TextView negativeText;
    private TextView positiveText;

    public AuthorizeDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public boolean isRemindChecked() {
        return remindCheckBox.isChecked();
    }

    public AuthorizeDialog setRemindChecked(boolean isChecked) {
        remindCheckBox.setChecked(isChecked);
        return this;
    }

    /**
     * The wrapper calls dismiss() first and then the caller's listener, so the listener runs after
     * the dialog has closed. A null listener just closes it.
     */
    public AuthorizeDialog setNegativeButton(@NonNull final String text, @Nullable final View.OnClickListener clickListener) {
        negativeText.setText(text);
        negativeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthorizeDialog.this.dismiss();
                if (clickListener != null)
                    clickListener.onClick(v);
            }
        });
        return this;
    }

    public AuthorizeDialog setPositiveButton(@NonNull final String text, @Nullable final View.OnClickListener clickListener) {
        positiveText.setText(text);
        positiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthorizeDialog.this.dismiss();
                if (clickListener != null)
                    clickListener.onClick(v);
            }
        });
        return this;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_authorize);
        // Outside touches and the back key are both blocked, so only the two text buttons can
        // close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        remindCheckBox = findViewById(R.id.cb_remind);

        negativeText = findViewById(R.id.tv_negative);
        positiveText = findViewById(R.id.tv_positive);
    }
}
