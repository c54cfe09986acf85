/*
 * Renders a numeric range row with two EditTexts, a lower and an upper bound, whose text is kept
 * in a NumSubSelectItemModel. Each bind removes the watcher left by the previous bind, attaches a
 * fresh NumInputWatcher to each field and then restores the saved values. The watcher trims or
 * rejects invalid input and writes accepted text back to the model as the Q (lower) or Z (upper)
 * value. Focus changes switch a field between the highlighted and normal styles.
 */
package com.zalvania.base.view.slidefilterview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalvania.base.R;
import com.zalvania.base.bean.NumSubSelectItemModel;

import java.util.regex.Pattern;

public class NumFilterItemProvider extends BaseFilterItemProvider {
    @Override
    public int getItemViewType() {
        // Must equal the value getItemType returns for NumSubSelectItemModel items.
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.slide_filter_item_num;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode item) {
        final NumSubSelectItemModel model = (NumSubSelectItemModel) item;
        final EditText et_filter_num_before = holder.getView(R.id.et_filter_num_before);
        final EditText et_filter_num_after = holder.getView(R.id.et_filter_num_after);

        // setOnFocusChangeListener replaces the listener from an earlier bind, so each field keeps
        // exactly one focus listener.
        et_filter_num_before.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateFocusStyle((TextView)v, hasFocus);
            }
        });

        // The watcher is attached before setText, so the restored value also passes through it and
        // is written back to the model.
        bindWatcher(et_filter_num_before, new NumInputWatcher(et_filter_num_before, model, true));
        // Each field starts in the unfocused style because a recycled view could still show the
        // focused style.
        updateFocusStyle(et_filter_num_before, false);

        et_filter_num_after.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateFocusStyle((TextView)v, hasFocus);
            }
        });

        bindWatcher(et_filter_num_after, new NumInputWatcher(et_filter_num_after, model, false));
        updateFocusStyle(et_filter_num_after, false);

        et_filter_num_before.setText(TextUtils.isEmpty(model.getInputValueQ()) ? "" : model.getInputValueQ());
        et_filter_num_after.setText(TextUtils.isEmpty(model.getInputValueZ()) ? "" : model.getInputValueZ());

        // Empty fields show -∞ and +∞ as placeholders for a bound left unset.
        et_filter_num_before.setHint("-∞");
        et_filter_num_after.setHint("+∞");

        // These plain tags are separate from the keyed tag bindWatcher uses, so setting them
        // leaves the stored watcher in place.
        et_filter_num_before.setTag(model.toString() + "Q");
        et_filter_num_after.setTag(model.toString() + "Z");
    }

    /**
     * Stores the active watcher under a keyed tag after removing the one stored before. Without
     * this, each rebind of a recycled row would stack another watcher, and an old one would keep
     * writing typed text into a model no longer shown.
     */
    private void bindWatcher(EditText et, TextWatcher watcher) {
        // The id et_filter_num_before serves only as the tag key, for both fields.
        Object old = et.getTag(R.id.et_filter_num_before);
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
        et.addTextChangedListener(watcher);
        et.setTag(R.id.et_filter_num_before, watcher);
    }

    protected void updateFocusStyle(TextView v, boolean isFocus) {
        if (v == null) {
            return;
        }
        if (isFocus) {
            v.setBackground(getContext().getResources().getDrawable(R.drawable.slide_view_space_corner_confirm));
            v.setTextColor(getContext().getResources().getColor(R.color.color_ffbc4d));
        } else {
            v.setBackground(getContext().getResources().getDrawable(R.drawable.slide_view_space_corner_normal));
            v.setTextColor(getContext().getResources().getColor(R.color.black));
        }
    }

    /**
     * Checks the text after every change and mirrors accepted text into the model. Each corrective
     * edit triggers afterTextChanged again, so the corrected text is checked and stored by that
     * nested call.
     */
    private class NumInputWatcher implements TextWatcher {

        private NumSubSelectItemModel model;
        private EditText editText;
        private Pattern numberPattern;
        private boolean isLowerBound;
        NumInputWatcher(EditText editText, NumSubSelectItemModel model, boolean isLowerBound) {
            this.model = model;
            this.editText = editText;
            this.isLowerBound = isLowerBound;
            // optional minus sign, digits, up to six decimals
            numberPattern = Pattern.compile("^(-)?([0-9]*)?+(\\.[0-9]{0,6})?$");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable edit) {
            Editable text = editText.getText();
            String newEdit = edit.toString();

            // A leading zero followed by anything but a dot is removed, so "05" becomes "5" while
            // "0.5" is kept. The return skips storing, which the nested call for the corrected
            // text does instead.
            if (edit.length() > 1 && edit.charAt(0) == '0' && edit.charAt(1) != '.') {
                text.delete(0, 1);
                return;
            } else if (newEdit.equals(".")) {
                text.insert(0, "0");
                return;
            }

            if (numberPattern != null) {
                boolean valid = numberPattern.matcher(newEdit).matches();
                // Text that fails the pattern loses its last character, so "1.2345678" becomes
                // "1.234567". Empty text and a lone "-" both match and are stored as they are.
                if (!valid && text.length() > 0) {
                    text.delete(text.length() - 1, text.length());
                    return;
                }
            }

            // The lower-bound field writes the Q value and the upper-bound field the Z value.
            if (isLowerBound) {
                model.setInputValueQ(edit.toString());
            } else {
                model.setInputValueZ(edit.toString());
            }
        }
    }

}
