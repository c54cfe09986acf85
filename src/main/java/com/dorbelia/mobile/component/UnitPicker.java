/*
 * Runs a picker dialog for choosing a product unit. The dialog also has a field for typing a new
 * unit and two numeric fields whose input is limited as the user types. show builds the dialog and
 * captures its layout views. refreshUnits or refreshUnitsWithRateHidden then builds the row titles
 * from the unit list, chooses the selected row and displays the dialog, so show must come first.
 * Row picks report the title and row index through UnitSelectListener.onSortChanged, and a typed
 * new unit reports -1. A touch flag shared by the fields lets the dismiss callback hide the soft
 * keyboard only if one of them raised it.
 */
package com.dorbelia.mobile.component;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.util.UnitSelectListener;
import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.PickerTextItem;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UnitPicker {
    private Activity activity;
    private OptionsPickerView picker;
    private LinearLayout unitLayout;
    private UnitSelectListener listener;
    private LinearLayout rateLayout;
    private LinearLayout pickerLayout;
    private EditText rateInput;
    private EditText minPriceInput;
    /**
     * Set only by refreshUnitsWithRateHidden. When it is true and a default unit is given, titles
     * drop the rate suffix even with showRate on.
     */
    private boolean rateHidden;
    private boolean softInputShown = false;
    /**
     * Holds the rows shown in the wheel, so the index passed to onOptionsSelect indexes into it.
     * Typed units are checked against its titles.
     */
    private ArrayList<PickerTextItem> items = new ArrayList<>();
    private boolean showRate = false;
    private List<ProdDimensionUnitVO> units;
    /**
     * Prints at most four decimals and drops trailing zeros. With the HALF_UP mode set in
     * refreshUnits, 12.0 prints as "12" and 1.23456 as "1.2346".
     */
    private DecimalFormat rateFormat = new DecimalFormat("0.####");
    private int selectedIndex = -1;
    private int rateDecimalDigits = 6;
    private int maxDecimalDigits = 6;

    /**
     * Limits the minimum price field to maxDecimalDigits fraction digits and 13 integer digits,
     * truncating and showing a toast when the user goes over. Each clear and append re-enters
     * afterTextChanged, so the method also runs on its own output, which is already within limits.
     */
    private void limitMinPriceInput(Editable s) {
        String editable = s.toString();
        int len = editable.length();
        int dotLoc = editable.indexOf(".");

        // A leading dot gets a "0" in front of it. The edit re-enters the watcher, which checks
        // the new text, so this pass stops here.
        if (dotLoc == 0) {
            editable = "0" + editable;
            s.clear();
            s.append(editable);
            return;
        }

        if (editable.contains(".")) {
            // 最大小数位数
            int max = maxDecimalDigits;
            // temp counts the dot plus the fraction digits. For example, "1.2345678" has dotLoc 1
            // and length 9, so temp is 8, which exceeds 7, and the text is cut to "1.234567".
            int temp = len - dotLoc;

            if (temp > (max + 1)) {
                ToastUtils.showShortToast(activity, activity.getString(com.zalvania.base.R.string.str_input_max_large) + max + activity.getString(com.zalvania.base.R.string.str_decimal_count));
                editable = editable.substring(0, max + dotLoc + 1);
                s.clear();
                s.append(editable);
            }
            // With more than 13 digits before the dot, only the first 13 are kept and the fraction
            // follows unchanged. strTmp is reread because the previous step may have shortened s;
            // that step cuts only after the dot, so dotLoc still holds.
            if (dotLoc > 13) {
                ToastUtils.showShortToast(activity, activity.getString(com.zalvania.base.R.string.str_input_max_thirteen_integer));
                String strTmp = s.toString();
                String fractionPart = strTmp.substring(dotLoc);
                String integerPart = strTmp.substring(0, 13);
                s.clear();
                s.append(integerPart).append(fractionPart);
            }
        } else {
            // Without a dot the whole text is the integer part, so it is cut to 13 characters.
            if (len > 13) {
                ToastUtils.showShortToast(activity, activity.getString(com.zalvania.base.R.string.str_input_max_thirteen_integer));
                editable = editable.substring(0, 13);
                s.clear();
                s.append(editable);
            }

        }
    }

    /**
     * Limits the rate field to four fraction digits and a value of at most 1,000,000,000. A value
     * that is too large clears the field rather than being trimmed.
     */
    private void limitRateInput(Editable editable) {
        String temp = editable.toString();
        int len = temp.length();
        int dotLoc = temp.indexOf(".");

        if (dotLoc == 0) {
            temp = "0" + temp;
            editable.clear();
            editable.append(temp);
            return;
        }

        double value = 0;

        // Empty text and a lone "-" leave value at 0, since Double.valueOf would throw on them.
        if (!TextUtils.isEmpty(editable.toString()) && !"-".equals(editable.toString())) {
            value = Double.valueOf(editable.toString());
        }

        if (temp.contains(".")) {
            int max = 5;
            // temp1 counts the dot plus the fraction digits, so more than 5 means more than four
            // decimals. For example, "3.14159" has temp1 6 and becomes "3.1415".
            int temp1 = len - dotLoc;
            if (temp1 > max) {
                ToastUtils.showShortToast(activity, activity.getString(com.zalvania.base.R.string.str_input_max_four_decimal_2));
                temp = temp.substring(0, max + dotLoc);
                editable.clear();
                editable.append(temp);
            }
            // The check uses the value parsed before any trimming above.
            if (value > 1000000000) {
                ToastUtils.showShortToast(activity, activity.getString(com.zalvania.base.R.string.str_input_max_1000000000));
                editable.clear();
            }
        } else {
            if (value > 1000000000) {
                ToastUtils.showShortToast(activity, activity.getString(com.zalvania.base.R.string.str_input_max_1000000000));
                editable.clear();
            }
        }
    }

    /**
     * Works the same as in the other pickers: the flag keeps toggleSoftInput from opening a
     * keyboard that is closed.
     */
    private void hideKeyboard() {
        if (activity == null) {
            return;
        }

        if (!softInputShown) {
            return;
        }

        InputMethodManager m = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        softInputShown = false;
    }

    public static UnitPicker create() {
        return new UnitPicker();
    }

    public void show(Activity activity) {
        this.activity = activity;
        picker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (listener != null) {
                    // Reports the row's displayed title, which may include the rate suffix,
                    // together with its index.
                    listener.onSortChanged(items.get(options1).getPickerViewText(), options1);
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
            }
        })
                .setLayoutRes(R.layout.dialog_unit, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final EditText unitInput = (EditText) v.findViewById(R.id.et_unit);
                        unitLayout = (LinearLayout) v.findViewById(R.id.ll_unit);
                        pickerLayout = (LinearLayout) v.findViewById(R.id.optionspicker);
                        rateLayout = (LinearLayout) v.findViewById(R.id.ll_main_unit_price_rate);
                        rateInput = (EditText) v.findViewById(R.id.et_rate);
                        minPriceInput = (EditText) v.findViewById(R.id.et_min_unit_price);
                        // Tapping an input brings up the soft keyboard, so the flag is set here.
                        View.OnTouchListener softInputFlag = new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    softInputShown = true;
                                }
                                return false;
                            }
                        };
                        // One listener is shared by all three fields, so tapping any of them sets
                        // the flag.
                        unitInput.setOnTouchListener(softInputFlag);
                        rateInput.setOnTouchListener(softInputFlag);
                        minPriceInput.setOnTouchListener(softInputFlag);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A non-empty typed unit is validated and reported with -1. An
                                // empty field confirms the wheel row through returnData.
                                String str = unitInput.getText().toString();
                                if (!TextUtils.isEmpty(str)) {
                                    if (TextUtils.isEmpty(str.trim())) {
                                        ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_unit_not_null));
                                        unitInput.setText("");
                                        return;
                                    }
                                    if (items.size() > 0) {
                                        for (int i = 0; i < items.size(); i++) {
                                            // The comparison is against the displayed title. So
                                            // when titles carry a rate suffix such as
                                            // "box(12pcs)", typing "box" is not caught as a
                                            // duplicate.
                                            if (items.get(i).getPickerViewText().equals(str)) {
                                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_unit_has_exist));
                                                unitInput.setText("");
                                                return;
                                            }
                                        }
                                    }

                                    if (listener != null) {
                                        // -1 marks a unit typed by the user rather than one picked
                                        // from the list.
                                        listener.onSortChanged(str, -1);
                                    }

                                    unitInput.setText("");
                                    picker.dismiss();
                                } else {
                                    // With nothing typed and no units, the button does nothing and
                                    // the dialog stays open.
                                    if (items.size() > 0) {
                                        picker.returnData();
                                        picker.dismiss();
                                    }
                                }
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                unitInput.setText("");
                                picker.dismiss();
                            }
                        });

                        rateInput.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Runs after every edit, including the edits this method makes
                                // itself.
                                limitRateInput(editable);
                            }
                        });

                        minPriceInput.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Like the rate watcher, this also runs on the method's own
                                // rewrites of s.
                                limitMinPriceInput(s);
                            }
                        });
                    }
                })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();
        // Dismissals end here, hiding the keyboard if a field had raised it.
        picker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                hideKeyboard();
            }
        });
    }

    public void setListener(UnitSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the rows from the unit list, picks the selected row and shows the dialog; it
     * requires show. A null list is treated as empty.
     */
    public void refreshUnits(boolean showRate, String defaultUnit, List<ProdDimensionUnitVO> prodDimensionUnitVOList, String selectedUnit, boolean needKeepLayout) {
        if (prodDimensionUnitVOList == null) {
            prodDimensionUnitVOList = new ArrayList<>();
        }
        items.clear();
        this.showRate = showRate;
        units = prodDimensionUnitVOList;
        ArrayList<PickerTextItem> unitItems = new ArrayList<>();
        // This local shadows the field and defaults to 0, so an empty or unmatched selectedUnit
        // selects the first row.
        int selectedIndex = 0;

        rateFormat.setRoundingMode(RoundingMode.HALF_UP);
        if (prodDimensionUnitVOList.size() > 0) {
            pickerLayout.setVisibility(View.VISIBLE);
            int index = 0;
            for (ProdDimensionUnitVO prodUnitVO : prodDimensionUnitVOList) {
                double rate = prodUnitVO.getRate();
                String title = "";
                // 既需要显示汇率，又需要显示底层单位的情形（底层单位需要实际从参数中获取）
                if (showRate) {
                    // 有底层单位参数
                    if (!TextUtils.isEmpty(defaultUnit)) {
                        // 如果名称等于底层单位，只显示单位
                        if (!defaultUnit.equals(prodUnitVO.getName()) && !rateHidden) {
                            // For example, name "box", rate 12 and default unit "pcs" give
                            // "box(12pcs)", while the default unit's own row shows just its name.
                            title = prodUnitVO.getName() + "(" + rateFormat.format(rate) + defaultUnit + ")";
                        } else {
                            title = prodUnitVO.getName();
                        }
                    } else {
                        // Without a default unit, the first unit in the list serves as the base.
                        // Its own row gets a suffix too, since no name check applies in this
                        // branch.
                        title = prodUnitVO.getName() + "(" + rateFormat.format(rate) + prodDimensionUnitVOList.get(0).getName() + ")";
                    }
                } else {
                    title = prodUnitVO.getName();
                }
                // 如果传入了已选中单位，进行计算
                if (!TextUtils.isEmpty(selectedUnit) && (selectedUnit.equals(prodUnitVO.getName()) || selectedUnit.equals(title))) {
                    selectedIndex = index;
                }
                // The same item goes into both the wheel list and items, so options1 indexes items
                // directly.
                PickerTextItem item = new PickerTextItem(index, title);
                unitItems.add(item);
                items.add(item);
                index++;
            }
        } else {
            pickerLayout.setVisibility(View.GONE);
        }

        picker.setPicker(unitItems);
        picker.setSelectOptions(selectedIndex);

        // The entry row is hidden when rates are shown or when the caller asks to keep the layout,
        // and it is shown otherwise.
        if (showRate || needKeepLayout) {
            unitLayout.setVisibility(View.GONE);
        } else {
            unitLayout.setVisibility(View.VISIBLE);
        }

        picker.show();
    }

    public void refreshUnitsWithRateHidden(boolean showRate, String defaultUnit, List<ProdDimensionUnitVO> prodDimensionUnitVOList, String selectedUnit, boolean needKeepLayout, boolean isHideRate) {
        // rateHidden stays in force for later refreshUnits calls until this method sets it again.
        this.rateHidden = isHideRate;
        refreshUnits(showRate, defaultUnit, prodDimensionUnitVOList, selectedUnit, needKeepLayout);
    }

    /**
     * Dismisses an open dialog and drops the picker and activity; show must run again before the
     * next refresh.
     */
    public void release() {
        if (picker != null) {
            if (picker.isShowing()) {
                picker.dismiss();
            }
            picker = null;
        }
        activity = null;
    }
}
