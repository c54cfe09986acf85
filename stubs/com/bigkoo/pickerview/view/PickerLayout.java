// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the library: the default picker layout, built in code
// (title bar with cancel, title and submit; a row for the wheels below).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

final class PickerLayout {
    final LinearLayout root;
    final Button submit;
    final Button cancel;
    final TextView title;
    final LinearLayout wheels;

    PickerLayout(Context context, PickerOptions options) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(options.bgColorTitle);
        cancel = new Button(context);
        // Falls back to the platform's own cancel and ok strings; the library uses cancel and
        // submit string resources of its own.
        cancel.setText(options.textContentCancel != null ? options.textContentCancel : context.getString(android.R.string.cancel));
        cancel.setTextColor(options.textColorCancel);
        cancel.setTextSize(options.textSizeSubmitCancel);
        cancel.setTag("cancel");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(options.textContentTitle != null ? options.textContentTitle : "");
        title.setTextColor(options.textColorTitle);
        title.setTextSize(options.textSizeTitle);
        submit = new Button(context);
        submit.setText(options.textContentConfirm != null ? options.textContentConfirm : context.getString(android.R.string.ok));
        submit.setTextColor(options.textColorConfirm);
        submit.setTextSize(options.textSizeSubmitCancel);
        submit.setTag("submit");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        wheels = new LinearLayout(context);
        wheels.setBackgroundColor(options.bgColorWheel);
        root.addView(wheels);
    }
}
