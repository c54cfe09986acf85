/*
 * Shows a dialog wheel for choosing a unit from a supplied list, with an optional text field for
 * typing a new unit, and reports the choice through UnitSelectListener. show builds the dialog and
 * captures its inner views, so it must run before setUnits, which fills the wheel and opens the
 * dialog. release tears the dialog down, and a later use has to call show again. A wheel entry is
 * reported with its index and a typed unit with index -1. The keyboardVisible flag follows the
 * text field's focus and is read on dismiss to close the soft keyboard.
 */
package com.dorbelia.biz.product.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.zalvania.base.bean.sales.UnitModel;
import com.zalvania.base.common.bean.PickerTextItem;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UnitPicker {

    private com.bigkoo.pickerview.view.OptionsPickerView pickerView;
    private LinearLayout unitLayout;
    private LinearLayout optionsLayout;
    private Activity activity;
    private UnitSelectListener unitListener;
    /**
     * Follows the focus of et_unit and stands in for whether the soft keyboard is up.
     */
    private boolean keyboardVisible = false;
    private ArrayList<PickerTextItem> units = new ArrayList<>();
    private boolean showUnitLayout;
    private List<UnitModel> unitModels;
    private DecimalFormat rateFormat = new DecimalFormat("0.####");
    private String rateUnit = "";

    /**
     * toggleSoftInput flips the keyboard state, so the keyboardVisible guard keeps a dismiss from
     * opening the keyboard when the field never had focus.
     */
    private void hideKeyboard() {
        if (activity == null) return;
        if (!keyboardVisible) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        keyboardVisible = false;
    }

    public static UnitPicker newInstance() {
        return new UnitPicker();
    }

    public void show(Activity act){
        activity = act;
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(act, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if(unitListener != null){
                    // Reports the text of the entry in units, not the decorated label built in
                    // setUnits, so a rate suffix never reaches the listener.
                    unitListener.onUnitSelected(units.get(options1).getPickerViewText(), options1);
                }
            }
        })
                .setLayoutRes(R.layout.dialog_unit, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                        TextView tvFinish = (TextView) view.findViewById(R.id.tv_finish);
                        final EditText etUnit = (EditText) view.findViewById(R.id.et_unit);
                        unitLayout = (LinearLayout) view.findViewById(R.id.ll_unit);
                        optionsLayout = (LinearLayout) view.findViewById(R.id.optionspicker);

                        etUnit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                keyboardVisible = hasFocus;
                            }
                        });

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String unit = etUnit.getText().toString();
                                // There are three outcomes. Non-empty input is validated and
                                // reported as a new unit. Empty input with a non-empty list
                                // confirms the wheel. Empty input with no units does nothing and
                                // leaves the dialog open.
                                if (!TextUtils.isEmpty(unit)) {
                                    // Whitespace-only input such as "  " is refused and the field
                                    // is cleared. Other text is kept untrimmed, so " kg" is not
                                    // matched against "kg" below.
                                    if (TextUtils.isEmpty(unit.trim())) {
                                        ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_unit_not_null));
                                        etUnit.setText("");
                                        return;
                                    }
                                    if (units.size() > 0) {
                                        for (int i = 0; i < units.size(); i++) {
                                            // The match is exact and case-sensitive; a duplicate
                                            // is refused and the dialog stays open.
                                            if (units.get(i).getPickerViewText().equals(unit)) {
                                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_unit_has_exist));
                                                etUnit.setText("");
                                                return;
                                            }
                                        }
                                    }
                                    if(unitListener != null){
                                        unitListener.onUnitSelected(unit, -1);
                                    }
                                    etUnit.setText("");
                                    pickerView.dismiss();
                                } else if (units.size() > 0) {
                                    // returnData makes the picker report its current wheel
                                    // position through the select listener given to the builder,
                                    // so the listener receives the selected index.
                                    pickerView.returnData();
                                    pickerView.dismiss();
                                }
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                etUnit.setText("");
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();

        // Every dismissal path, including release, closes the keyboard if the field had focus.
        pickerView.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                hideKeyboard();
            }
        });
    }

    public interface UnitSelectListener{
        void onUnitSelected(String unit, int index);
    }

    public void setUnitListener(UnitSelectListener unitListener) {
        this.unitListener = unitListener;
    }

    /**
     * optionsLayout, unitLayout and pickerView are null until show has run, so show must be called
     * first.
     */
    public void setUnits(ArrayList<PickerTextItem> units, boolean showUnitLayout, List<UnitModel> unitModels, String mainUnit) {
        this.units = units;
        this.showUnitLayout = showUnitLayout;
        this.rateUnit = mainUnit;
        this.unitModels = unitModels;

        // The "0.####" pattern with HALF_UP keeps at most four decimals. For example, a rate of
        // 2.50000 prints as "2.5" and 0.123456 prints as "0.1235".
        rateFormat.setRoundingMode(RoundingMode.HALF_UP);

        // Labels are new PickerTextItem objects numbered by position, so decorating them leaves
        // the caller's units list unchanged.
        ArrayList<PickerTextItem> pickerUnits = new ArrayList<>();
        if(units.size() > 0){
            optionsLayout.setVisibility(View.VISIBLE);
            for(int i=0;i<units.size();i++){
                pickerUnits.add(new PickerTextItem(i, units.get(i).getText()));
            }
            // Rate suffixes are added only when the custom-unit section is hidden and unitModels
            // is given; unitModels is read at the same index as units.
            if(!showUnitLayout && pickerUnits.size() > 0) {
                for (int i = 0; i < pickerUnits.size(); i++) {
                    if(unitModels == null){
                        continue;
                    }
                    PickerTextItem item = pickerUnits.get(i);
                    BigDecimal rate = unitModels.get(i).getRate();
                    // For example, unit "box" with rate 12 and main unit "pcs" becomes
                    // "box(12pcs)". The main unit itself, an empty name, a null rate or an empty
                    // mainUnit get no suffix.
                    if (rate != null && !TextUtils.isEmpty(item.getText())&&!TextUtils.isEmpty(mainUnit) && !mainUnit.equals(item.getText())) {
                            item.setText(item.getText() + "(" + rateFormat.format(rate) + mainUnit + ")");
                    }
                    pickerUnits.remove(i);
                    pickerUnits.add(i, item);
                }
            }
        } else {
            // With no units the wheel area is hidden, leaving only the ll_unit section if it is
            // shown.
            optionsLayout.setVisibility(View.GONE);
        }

        pickerView.setPicker(pickerUnits);
        if(showUnitLayout){
            unitLayout.setVisibility(View.VISIBLE);
        } else {
            unitLayout.setVisibility(View.GONE);
        }
        pickerView.show();
    }

    /**
     * Afterwards the instance holds no dialog or activity, so show must run again before setUnits.
     */
    public void release(){
        if(pickerView != null){
            if(pickerView.isShowing()){
                pickerView.dismiss();
            }
            pickerView = null;
        }
        activity = null;
    }

}
