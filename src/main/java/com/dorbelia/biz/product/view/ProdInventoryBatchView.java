/*
 * Binds the five fields of a batch-number creation form (fixed part, changing part, increment,
 * count and initial inventory) to a view. Every field tap goes through one numeric keyboard popup.
 * onViewClicked opens the popup with a field code from 13 to 17, a keyboard type and a maximum
 * length. The InputCallback writes the returned value back into the field that matches the code
 * and closes the popup. validateInputs checks the fields in a fixed order and toasts only the
 * first problem it finds.
 */
package com.dorbelia.biz.product.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.biz.product.R;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;

/**
 * 创建批号view  弹窗
 *
 */
public class ProdInventoryBatchView {
    @BindView(R.id.et_sn_batch_final_section)
    TextView etSnBatchFinalSection;
    @BindView(R.id.et_sn_batch_change_section)
    TextView etSnBatchChangeSection;
    @BindView(R.id.et_sn_batch_increase)
    TextView etSnBatchIncrease;
    @BindView(R.id.et_sn_batch_inventory)
    TextView etSnBatchInventory;
    @BindView(R.id.et_sn_batch_number)
    TextView etSnBatchNumber;


    private Activity activity;
    private NumberKeyboardPopup keyboardHelper;
    private InputCallback inputListener;

    public ProdInventoryBatchView(Activity activity, View view) {
        this.activity = activity;
        ButterKnife.bind(this, view);
        // Runs after binding, so the popup and its callback exist before any field can be tapped.
        setupKeyboard();
    }

    /**
     * Returns the given hint when it is non-empty; otherwise it maps the code to a prompt (13
     * fixed part, 14 changing part, 15 increment, 16 count, 17 inventory), and any other code
     * gives an empty string.
     */
    private String resolveHint(String inputHtint, int fieldId) {
        String hint = inputHtint;
        if (TextUtils.isEmpty(hint)) {
            hint = fieldId == 13 ? ResourceUtils.getAppString(R.string.input_enter_final_section) :
                    fieldId == 14 ? ResourceUtils.getAppString(R.string.input_enter_change_section) :
                            fieldId == 15 ? ResourceUtils.getAppString(R.string.input_increase_each_time) :
                                    fieldId == 16 ? ResourceUtils.getAppString(R.string.input_number_each_time) :
                                            fieldId == 17 ? ResourceUtils.getAppString(R.string.input_inventory_empty) : "";
        }
        return hint;
    }

    /**
     * 验证当前输入值
     */
    public boolean validateInputs() {
        if (TextUtils.isEmpty(getEtSnBatchFinalSection())) {
            ToastUtils.showShortToast(activity, ResourceUtils.getAppString(R.string.input_tip_fix_part));
            return false;
        }

        if (TextUtils.isEmpty(getEtSnBatchChangeSection())) {
            ToastUtils.showShortToast(activity, ResourceUtils.getAppString(R.string.input_tip_change_part));
            return false;
        }

        // Rejects only a one-character changing part equal to 0; a value such as "00" has length 2
        // and passes this check.
        if (etSnBatchChangeSection.getText().length() == 1 && Integer.valueOf(getEtSnBatchChangeSection()) == 0) {
            ToastUtils.showShortToast(activity, ResourceUtils.getAppString(R.string.change_part_above_zero));
            return false;
        }

        // The fixed and changing parts together may not exceed 50 characters; for example, 45 plus
        // 6 is 51 and is rejected. The keyboard limits set in onViewClicked aim at the same total.
        if (etSnBatchChangeSection.getText().length() + etSnBatchFinalSection.getText().length() > 50) {
            ToastUtils.showShortToast(activity, ResourceUtils.getAppString(R.string.input_tip_sncode_length));
            return false;
        }

        if (TextUtils.isEmpty(getEtSnBatchIncrease())) {
            ToastUtils.showShortToast(activity, ResourceUtils.getAppString(R.string.input_increase_each_time));
            return false;
        }

        // An increment above 100 is rejected; with the two-digit limit set at entry, the largest
        // value that can be typed is 99.
        if (Long.valueOf(getEtSnBatchIncrease()) > 100) {
            ToastUtils.showShortToast(activity, ResourceUtils.getAppString(R.string.increase_inch_below_tip));
            return false;
        }

        if (TextUtils.isEmpty(getEtSnBatchNumber())) {
            ToastUtils.showShortToast(activity, ResourceUtils.getAppString(R.string.input_number_each_time));
            return false;
        }

        // A count above 1000 is rejected; with the three-digit limit set at entry, the largest
        // value that can be typed is 999.
        if (Long.valueOf(getEtSnBatchNumber()) > 1000) {
            ToastUtils.showShortToast(activity, ResourceUtils.getAppString(R.string.number_inch_below_tip));
            return false;
        }

        if (TextUtils.isEmpty(getEtSnBatchInventory())) {
            ToastUtils.showShortToast(activity, ResourceUtils.getAppString(R.string.input_inventory_empty));
            return false;
        }

        return true;
    }

    public String getEtSnBatchIncrease() {
        return etSnBatchIncrease.getText().toString();
    }

    public String getEtSnBatchInventory() {
        return etSnBatchInventory.getText().toString();
    }

    public String getEtSnBatchNumber() {
        return etSnBatchNumber.getText().toString();
    }

    public String getEtSnBatchChangeSection() {
        return etSnBatchChangeSection.getText().toString();
    }

    public String getEtSnBatchFinalSection() {
        return etSnBatchFinalSection.getText().toString();
    }


    /**
     * 清空 固定段、变化段
     */
    public void clearPartialInputs() {
        // Together with clearRemainingInputs, this empties all five fields: fixed part and
        // increment here, and changing part, inventory and count there.
        etSnBatchFinalSection.setText("");
        etSnBatchIncrease.setText("");
        clearRemainingInputs();
    }

    public void setupKeyboard() {
        inputListener = new InputCallback() {
            @Override
            public void onInput(String value, String secondValue, int fieldId) {
                // An empty value is ignored and the popup stays open.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        if(fieldId == 14) {
                            etSnBatchChangeSection.setText(value);
                        } else if(fieldId == 13) {
                            etSnBatchFinalSection.setText(value);
                        } else if(fieldId == 15) {
                            etSnBatchIncrease.setText(value);
                        } else if(fieldId == 17) {
                            // A zero inventory, including a value such as "0.00", is not written,
                            // so the field keeps its old value. A non-numeric value throws, the
                            // exception is caught here, and the popup is still dismissed after the
                            // try block.
                            BigDecimal inventory = new BigDecimal(value);
                            if(inventory.compareTo(BigDecimal.ZERO) != 0) {
                                etSnBatchInventory.setText(value);
                            }
                        } else if(fieldId == 16) {
                            etSnBatchNumber.setText(value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    keyboardHelper.dismiss();
                }
            }

            @Override
            public void cancel() {
                // Cancelling closes the popup and leaves every field as it was.
                keyboardHelper.dismiss();
            }
        };

        keyboardHelper = new NumberKeyboardPopup(activity, inputListener, 1);
    }

    public void clearRemainingInputs() {
        etSnBatchChangeSection.setText("");
        etSnBatchInventory.setText("");
        etSnBatchNumber.setText("");
    }


    @OnClick({R.id.et_sn_batch_final_section, R.id.et_sn_batch_change_section, R.id.et_sn_batch_increase, R.id.et_sn_batch_number, R.id.et_sn_batch_inventory})
    public void onViewClicked(View view) {
        // The current value is passed both as the starting text and as the hint, so resolveHint
        // supplies the prompt only when the field is empty.
        String oldValue = "";
        if (view.getId() == R.id.et_sn_batch_final_section) {
            //固定段
            oldValue = TextUtils.isEmpty(getEtSnBatchFinalSection()) ? "" : getEtSnBatchFinalSection();
            keyboardHelper.setKeyboardType(0);
            // Leaves room for the changing part; for example, a changing part of 8 characters
            // allows at most 42 characters here.
            keyboardHelper.setMaxLength(50 - getEtSnBatchChangeSection().length());
            keyboardHelper.show("", 13, oldValue, resolveHint(oldValue, 13), 15);
        } else if (view.getId() == R.id.et_sn_batch_change_section) {
            //变化段
            oldValue = TextUtils.isEmpty(getEtSnBatchChangeSection()) ? "" : getEtSnBatchChangeSection();
            keyboardHelper.setKeyboardType(4);
            // Mirrors the fixed-part limit, so the two parts together stay within 50 characters at
            // entry.
            keyboardHelper.setMaxLength(50 - getEtSnBatchFinalSection().length());
            keyboardHelper.show("", 14, oldValue, resolveHint(oldValue, 14), 15);
        } else if (view.getId() == R.id.et_sn_batch_increase) {
            //递增
            oldValue = TextUtils.isEmpty(getEtSnBatchIncrease()) ? "" : getEtSnBatchIncrease();
            keyboardHelper.setKeyboardType(4);
            // At most two digits for the increment.
            keyboardHelper.setMaxLength(2);
            keyboardHelper.show("", 15, oldValue, resolveHint(oldValue, 15), 14);
        } else if (view.getId() == R.id.et_sn_batch_number) {
            //个数
            oldValue = TextUtils.isEmpty(getEtSnBatchNumber()) ? "" : getEtSnBatchNumber();
            keyboardHelper.setKeyboardType(4);
            // At most three digits for the count.
            keyboardHelper.setMaxLength(3);
            keyboardHelper.show("", 16, oldValue, resolveHint(oldValue, 16), 14);
        } else if (view.getId() == R.id.et_sn_batch_inventory) {
            //初期库存
            oldValue = TextUtils.isEmpty(getEtSnBatchInventory()) ? "" : getEtSnBatchInventory();
            keyboardHelper.setKeyboardType(2);
            keyboardHelper.show("", 17, oldValue, resolveHint(oldValue, 17), 1);
        }
    }
}
