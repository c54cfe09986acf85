/*
 * Collects a numeric range from two EditTexts, labelled by a title and a splitter text. After
 * setup, a shared TextWatcher cuts any fraction longer than two digits as the user types and shows
 * a toast. getRange then normalises both texts into strings, and onAction clears both fields.
 */
package com.zalvania.base.view.slideview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvania.base.R;
import com.zalvania.base.view.ActionCallback;
import com.zalvania.base.widget.utils.ToastUtils;

public class SlideRangeView extends LinearLayout implements ActionCallback {
    private LinearLayout container;
    private EditText fromEdit;
    private TextWatcher textWatcher;
    private EditText toEdit;
    private TextView titleView;
    private TextView splitterView;

    public SlideRangeView(Context context) {
        this(context, null);
    }

    /**
     * Also attaches the decimal-limiting watcher to both fields, so the trimming only happens
     * after this has been called.
     */
    public void setup(String name, String fromHint, String toHint, String splitter) {
        this.titleView.setText(name);
        this.fromEdit.setHint(fromHint);
        this.fromEdit.addTextChangedListener(this.textWatcher);
        this.toEdit.setHint(toHint);
        this.toEdit.addTextChangedListener(this.textWatcher);
        this.splitterView.setText(splitter);
    }

    @Override
    public void onAction() {
        // Clearing the fields also runs the watcher once it is attached, and an empty text passes
        // through it unchanged.
        this.fromEdit.setText("");
        this.toEdit.setText("");
    }

    public void setValues(String from, String to) {
        this.fromEdit.setText(from);
        this.toEdit.setText(to);
    }

    /**
     * Returns {from, to}. A lone minus sign or an empty field gives "", and a bare leading or
     * trailing dot is padded with a zero. For example, ".5" gives "0.5", "3." gives "3.0", and "."
     * gives "0." and then "0.0".
     */
    public String[] getRange() {
        String from = TextUtils.isEmpty(this.fromEdit.getText()) ? "" : this.fromEdit.getText().toString();
        String to = TextUtils.isEmpty(this.toEdit.getText()) ? "" : this.toEdit.getText().toString();
        // "-".endsWith(from) is true only when from is "" or "-", so a half-typed negative number
        // counts as empty.
        if ("-".endsWith(from)) {
            from = "";
        }
        if (from.startsWith(".")) {
            from = "0" + from;
        }
        if (from.endsWith(".")) {
            from = from + "0";
        }
        if ("-".endsWith(to)) {
            to = "";
        }
        if (to.startsWith(".")) {
            to = "0" + to;
        }
        if (to.endsWith(".")) {
            to = to + "0";
        }
        return new String[]{from, to};
    }

    public SlideRangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Watches both fields with one instance. It acts only on text with exactly one split part
        // after a dot, so "12." (which splits into one part) and "1.2.3" (three parts) are left
        // alone.
        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String source = s.toString();
                if (!TextUtils.isEmpty(source) && source.contains(".") && source.split("\\.").length == 2) {
                    String n = source.split("\\.")[1];
                    if (!TextUtils.isEmpty(n) && n.length() > 2) {
                        // For "12.345", n is "345" and the delete runs from (6 - 3) + 2 = 5 to 6,
                        // leaving "12.34". The edit calls the watcher again, and n then has two
                        // digits, so it stops.
                        s.delete((source.length() - n.length()) + 2, source.length());
                        ToastUtils.showOrUpdateToast(SlideRangeView.this.getContext(), "最多输入2位小数");
                    }
                }
            }
        };
        // Inflates the layout with this view as its root, so the returned container is this view
        // and the child lookups search it.
        this.container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.slid_range_view, this, true);
        this.titleView = (TextView) this.container.findViewById(R.id.slide_range_title);
        this.fromEdit = (EditText) this.container.findViewById(R.id.slide_range_from);
        this.toEdit = (EditText) this.container.findViewById(R.id.slide_range_to);
        this.splitterView = (TextView) this.container.findViewById(R.id.slide_range_splitter);
    }
}
