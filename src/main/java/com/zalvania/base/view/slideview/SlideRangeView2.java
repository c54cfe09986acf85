/*
 * Works like SlideRangeView, collecting a two-field numeric range whose fractions are cut to two
 * digits, and can also write the range into a SelectRangeItemModel. After every text change the
 * watcher runs getRange and copies the normalised start and end into the model, when one has been
 * set. The model therefore follows typing, setValues and onAction, but only once setup has
 * attached the watcher.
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
import com.zalvania.base.bean.SelectRangeItemModel;
import com.zalvania.base.view.ActionCallback;
import com.zalvania.base.widget.utils.ToastUtils;

public class SlideRangeView2 extends LinearLayout implements ActionCallback {
    private LinearLayout container;
    private EditText fromEdit;
    /**
     * Optional target that receives the normalised range after each edit; while it is null, edits
     * are not copied anywhere.
     */
    private SelectRangeItemModel rangeModel;
    private TextWatcher textWatcher;
    private EditText toEdit;
    private TextView titleView;
    private TextView splitterView;

    public SlideRangeView2(Context context) {
        this(context, null);
    }

    @Override
    public void onAction() {
        this.fromEdit.setText("");
        this.toEdit.setText("");
    }

    /**
     * Attaches the watcher that both limits decimals and fills the range model, so nothing is
     * synced before this call.
     */
    public void setup(String name, String fromHint, String toHint, String splitter) {
        this.titleView.setText(name);
        this.fromEdit.setHint(fromHint);
        this.fromEdit.addTextChangedListener(this.textWatcher);
        this.toEdit.setHint(toHint);
        this.toEdit.addTextChangedListener(this.textWatcher);
        this.splitterView.setText(splitter);
    }

    public void setValues(String from, String to) {
        this.fromEdit.setText(from);
        this.toEdit.setText(to);
    }

    /**
     * Builds the same {from, to} pair that the watcher writes into the model. For example, ".5"
     * and "3." become "0.5" and "3.0", and a lone "-" becomes "".
     */
    public String[] getRange() {
        String from = TextUtils.isEmpty(this.fromEdit.getText()) ? "" : this.fromEdit.getText().toString();
        String to = TextUtils.isEmpty(this.toEdit.getText()) ? "" : this.toEdit.getText().toString();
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

    /**
     * Takes effect from the next text change: the current field contents are not copied into the
     * model by this call.
     */
    public void setSelectRangeItemModel(SelectRangeItemModel rangeModel) {
        this.rangeModel = rangeModel;
    }

    public SlideRangeView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRangeView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Watches both fields with one instance, so an edit to either one rewrites both the start
        // and the end of the model.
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
                        // For "7.125", n is "125", so characters 4 to 5 are removed, giving
                        // "7.12". The nested watcher call caused by this delete has already stored
                        // the trimmed value.
                        s.delete((source.length() - n.length()) + 2, source.length());
                        ToastUtils.showOrUpdateToast(SlideRangeView2.this.getContext(), "最多输入2位小数");
                    }
                }
                // Runs after the trimming step, so the model never receives more than two
                // fractional digits, and an empty or "-" field is stored as "".
                if (SlideRangeView2.this.rangeModel != null) {
                    String[] range = SlideRangeView2.this.getRange();
                    SlideRangeView2.this.rangeModel.setStart(range[0]);
                    SlideRangeView2.this.rangeModel.setEnd(range[1]);
                }
            }
        };
        this.container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.slid_range_view2, this, true);
        this.titleView = (TextView) this.container.findViewById(R.id.slide_range_title);
        this.fromEdit = (EditText) this.container.findViewById(R.id.slide_range_from);
        this.toEdit = (EditText) this.container.findViewById(R.id.slide_range_to);
        this.splitterView = (TextView) this.container.findViewById(R.id.slide_range_splitter);
    }
}
