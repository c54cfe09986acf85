/*
 * Shows a bubble dialog where the user either picks an existing unit from a one-column wheel or
 * types a new unit name, and reports the result through OnUnitSelectedListener. The constructor
 * builds the view and the wheel (initView, then initPicker). setItems must then be called to fill
 * unitItems and load labels into the wheel through updatePickerData. On submit, typed text takes
 * priority: it is checked against the existing names and reported with position -1; otherwise the
 * wheel's current index is reported. A keyboardShowing flag, set when the input field is touched,
 * decides whether hideKeyboard asks the input method to close.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.WheelOptions;
import com.dorbelia.pad.R;
import com.zalvania.base.bean.sales.UnitModel;
import com.zalvania.base.common.bean.PickerTextItem;
import com.zalvania.base.widget.dialog.base.BubbleDialog;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UnitSelectDialog extends BubbleDialog implements View.OnClickListener{
    private LinearLayout pickerContainer;
    private WheelOptions picker;
    TextView titleView;
    private EditText inputText;
    private OnUnitSelectedListener listener;
    /**
     * Set true by the input field's touch listener and cleared by hideKeyboard; it records a
     * touch, not whether the keyboard is actually on screen.
     */
    private boolean keyboardShowing = false;
    /**
     * Replaced as a whole by setItems; its order is the wheel order, so a wheel index from
     * getCurrentItems indexes straight into this list.
     */
    private ArrayList<PickerTextItem> unitItems = new ArrayList<>();
    private Context context;
    /**
     * Suffix used in the rate labels built by updatePickerData; an item whose text equals this
     * symbol gets no suffix.
     */
    private String unitSymbol = "";
    private boolean rateHidden;
    /**
     * Read by index alongside unitItems, so entry i is taken to describe the same unit as
     * unitItems entry i.
     */
    private List<UnitModel> unitModels;
    /**
     * Prints at most four decimals and drops trailing zeros: 2.50000 prints as 2.5, and 1.23456
     * prints as 1.2346 once HALF_UP is set.
     */
    private DecimalFormat rateFormat = new DecimalFormat("0.####");


    public UnitSelectDialog(Context context, boolean rateHidden, List<UnitModel> unitModels, String unitSymbol) {
        super(context);
        setOutsideDismiss(true);
        setTransparentBackground();
        this.context = context;
        this.rateHidden = rateHidden;
        this.unitSymbol = unitSymbol;
        this.unitModels = unitModels;
        initView(context);
    }

    /**
     * The wheel selection is used only when the input field is empty.
     */
    private void submit() {
        String text = inputText.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            // Whitespace-only input is rejected and cleared; the duplicate check below compares
            // the text exactly as typed, without trimming.
            if (TextUtils.isEmpty(text.trim())) {
                ToastUtils.showShortToast(context, context.getString(R.string.unit_input_cannot_be_empty));
                inputText.setText("");
                return;
            }

            if (unitItems.size() > 0) {
                for (int i = 0; i < unitItems.size(); i++) {
                    // The match is exact and case-sensitive, against the entries passed to
                    // setItems rather than the rate-suffixed labels shown in the wheel.
                    if (unitItems.get(i).getPickerViewText().equals(text)) {
                        ToastUtils.showShortToast(context, context.getString(R.string.unit_name_cannot_take_duplicate));
                        inputText.setText("");
                        return;
                    }
                }
            }
            if (listener != null) {
                // Position -1 tells the listener that the unit was typed rather than picked from
                // the wheel.
                listener.onUnitSelected(text, -1);
            }
            inputText.setText("");
            hideKeyboard();
            dismiss();
        } else {
            // With an empty field and no items, nothing is reported and the dialog stays open.
            if (unitItems.size() > 0) {
                // Only the first column is read, because updatePickerData loads data into one
                // column only.
                int[] pos = picker.getCurrentItems();
                if (listener != null) {
                    listener.onUnitSelected(unitItems.get(pos[0]).getPickerViewText(), pos[0]);
                }
                hideKeyboard();
                dismiss();
            }
        }
        // Also reached when nothing was submitted, so the keyboard closes even though the dialog
        // stays open; a second call after a successful submit returns early because the flag is
        // already cleared.
        hideKeyboard();
    }

    private void hideKeyboard() {
        if (context == null) {
            return;
        }
        if (!keyboardShowing) {
            return;
        }
        // hideSoftInputFromWindow needs the field's window token, so this must run before the
        // dialog is dismissed. The keyboardShowing flag skips it when the field was never touched.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        keyboardShowing = false;
    }

    /**
     * Creates the wheel inside pickerContainer using the styling of a default PickerOptions; it
     * must run before updatePickerData, which calls picker.setPicker.
     */
    private void initPicker() {
        PickerOptions pFactory = new PickerOptions(2);
        picker = new WheelOptions<>(pickerContainer, false);

        picker.setTextContentSize(pFactory.textSizeContent);
        picker.setLabels(pFactory.label1, pFactory.label2, pFactory.label3);
        picker.setTextXOffset(pFactory.x_offset_one, pFactory.x_offset_two, pFactory.x_offset_three);
        picker.setCyclic(pFactory.cyclic1, pFactory.cyclic2, pFactory.cyclic3);
        picker.setTypeface(pFactory.font);
        picker.setDividerColor(pFactory.dividerColor);
        picker.setDividerType(pFactory.dividerType);
        picker.setLineSpacingMultiplier(pFactory.lineSpacingMultiplier);
        picker.setTextColorOut(pFactory.textColorOut);
        picker.setTextColorCenter(pFactory.textColorCenter);
        picker.isCenterLabel(pFactory.isCenterLabel);
    }

    /**
     * Builds new wheel items from unitItems, so the entries given to setItems keep their plain
     * names. When rates are shown, "box" with rate 12 and symbol "pcs" becomes "box(12pcs)".
     */
    private void updatePickerData() {
        // The rounding mode is applied before any format call below.
        rateFormat.setRoundingMode(RoundingMode.HALF_UP);
        ArrayList<PickerTextItem> items = new ArrayList<>();
        if (unitItems.size() > 0) {
            for (int i = 0; i < unitItems.size(); i++) {
                PickerTextItem pickerItem = new PickerTextItem(i, unitItems.get(i).getText());
                items.add(pickerItem);
            }

            if (!rateHidden && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (unitModels != null) {
                        PickerTextItem item = items.get(i);
                        BigDecimal rate = unitModels.get(i).getRate();
                        // No suffix is added when the rate is null, the label is empty, the symbol
                        // is empty, or the label is the symbol itself.
                        if (rate != null && !TextUtils.isEmpty(item.getText()) && !TextUtils.isEmpty(unitSymbol) && !unitSymbol.equals(item.getText())) {
                            String text = item.getText() + "(" + rateFormat.format(rate) + unitSymbol + ")";
                            item.setText(text);
                        }
                        items.remove(i);
                        items.add(i, item);
                    }
                }
            }
        }
        // Also runs when unitItems is empty, which loads an empty list; the second and third
        // columns get no data.
        picker.setPicker(items, null, null);
    }

    /**
     * Inflates the layout, tags both buttons so onClick can tell them apart, marks the keyboard
     * flag on touch and then builds the wheel.
     */
    private void initView(Context context) {
        View view = LayoutInflater
                .from(context).inflate(R.layout.dialog_chose_unit, null);
        if (context == null) {
            return;
        }

        setBubbleContentView(view);
        TextView submitTV =  view.findViewById(R.id.btnSubmit);
        TextView cancelTV =  view.findViewById(R.id.btnCancel);
        titleView = view.findViewById(R.id.tv_dialog_title);
        pickerContainer = view.findViewById(R.id.optionspickerview);
        inputText = view.findViewById(R.id.et_unit_input);
        inputText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardShowing = true;
                // Returning false lets the EditText still handle the touch, so it gains focus and
                // opens the keyboard as usual.
                return false;
            }
        });
        titleView.setText(R.string.select_unit);
        // onClick switches on these tags, not on view ids.
        submitTV.setTag("submit");
        cancelTV.setTag("cancel");
        submitTV.setOnClickListener(this);
        cancelTV.setOnClickListener(this);
        initPicker();
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons tagged in initView register this listener here; a String switch
        // throws if the tag is null.
        String tag = (String) v.getTag();
        switch (tag) {
            case "submit":
                submit();
                break;
            case "cancel":
                // Cancel clears the typed text so it is not submitted the next time the dialog is
                // used.
                inputText.setText("");
                hideKeyboard();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * titleView is null until initView has run, so a call made before that is ignored.
     */
    @Override
    public void setTitle(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    /**
     * Keeps the given list by reference and rebuilds the wheel labels from it.
     */
    public void setItems(ArrayList<PickerTextItem> items) {
        unitItems = items;
        updatePickerData();
    }

    public void setListener(OnUnitSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnUnitSelectedListener {
        void onUnitSelected(String unit, int position);
    }

}
