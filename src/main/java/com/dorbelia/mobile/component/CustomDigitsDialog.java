/*
 * Shows a picker of digit settings for one of three kinds: amount rounding, quantity digits or
 * price digits. show() builds the picker with the dialog_unit layout and keeps its views.
 * showDigits() then fills the options for the given kind, preselects a position and displays the
 * picker. The confirm button hands the current choice to the select callback, which passes the
 * kind, the index, the option list and the option's id to the listener. showDigits() uses the
 * views that show() stores, so show() must run first.
 */
package com.dorbelia.mobile.component;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.CompanySettingLabels;
import com.zalvania.base.common.bean.me.CustomDigitsVO;

import java.util.ArrayList;
import java.util.List;

public class CustomDigitsDialog {
    private Activity activity;
    private OptionsPickerView pickerView;
    private String unitType;
    private LinearLayout pickerContainer;
    private DigitsSelectListener listener;


    private TextView confirmView;
    private TextView cancelView;
    private TextView unitView;

    /**
     * Options from the latest showDigits() call; this is the list the listener receives.
     */
    private ArrayList<CustomDigitsVO> digits = new ArrayList<>();

    public static CustomDigitsDialog create() {
        return new CustomDigitsDialog();
    }

    public void show(Activity activity) {
        this.activity = activity;

        pickerView = new OptionsPickerBuilder(this.activity, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (listener != null) {
                    // Ids are set equal to their index, so the id passed here always equals
                    // options1.
                    listener.onSelected(unitType, options1, digits, digits.get(options1).getId());
                }

            }
        }).setLayoutRes(R.layout.dialog_unit, new CustomListener() {

            @Override
            public void customLayout(View v) {
                cancelView = (TextView) v.findViewById(R.id.tv_cancel);
                confirmView = (TextView) v.findViewById(R.id.tv_finish);
                unitView = (TextView) v.findViewById(R.id.tv_unit);
                // Hides the unit input row, leaving only the picker.
                v.findViewById(R.id.ll_unit).setVisibility(View.GONE);
                pickerContainer = (LinearLayout) v.findViewById(R.id.optionspicker);
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
            }
        })
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();

    }

    public void setListener(DigitsSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The kind decides the options: "amt" gives 4 entries labelled through CompanySettingLabels,
     * "qty" gives 7 (0 to 6), and any other value, null included, gives 6 price entries (1 to 6).
     */
    public void showDigits(int position, String unit, String unitType) {
        this.unitType = unitType;
        digits.clear();

        List<String> mClearDef = new ArrayList<>();
        mClearDef.add("bits");
        mClearDef.add("ten");
        mClearDef.add("oneHundredBit");
        mClearDef.add("tenths");

        List<String> qtyDigits = new ArrayList<>();
        qtyDigits.add("0");
        qtyDigits.add("1");
        qtyDigits.add("2");
        qtyDigits.add("3");
        qtyDigits.add("4");
        qtyDigits.add("5");
        qtyDigits.add("6");


        List<String> priceDigits = new ArrayList<>();
        priceDigits.add("1");
        priceDigits.add("2");
        priceDigits.add("3");
        priceDigits.add("4");
        priceDigits.add("5");
        priceDigits.add("6");

        ArrayList<CustomDigitsVO> customDigitsVOS = new ArrayList<>();
        //显示列表
        pickerContainer.setVisibility(View.VISIBLE);
        int count = priceDigits.size();
        if ("amt".equals(this.unitType)) {
            count = mClearDef.size();
        } else if ("qty".equals(this.unitType)) {
            count = qtyDigits.size();
        }

        for (int i = 0; i < count; i++) {
            CustomDigitsVO customDigitsVO = new CustomDigitsVO();
            // Produces the index as a Long, so entry 2 gets id 2.
            customDigitsVO.setId(Long.valueOf(i + ""));
            if ("amt".equals(this.unitType)) {
                customDigitsVO.setDigit(CompanySettingLabels.getSettingLabel(activity, mClearDef.get(i), "customDigits"));
                customDigitsVO.setAmtRoundedDigits(mClearDef.get(i));
            } else if ("qty".equals(this.unitType)) {
                // Quantity and price labels are the digit followed by the tip_wei string; the raw
                // digit is stored in the kind's own field.
                customDigitsVO.setDigit(qtyDigits.get(i) + activity.getString(R.string.tip_wei));
                customDigitsVO.setQtyMinDigits(qtyDigits.get(i));
            } else {
                customDigitsVO.setDigit(priceDigits.get(i) + activity.getString(R.string.tip_wei));
                customDigitsVO.setPriceMinDigits(priceDigits.get(i));
            }
            customDigitsVOS.add(customDigitsVO);
            // The same object goes into both lists, so the listener's list matches what the picker
            // shows.
            digits.add(customDigitsVO);
        }
        //选中index
        pickerView.setPicker(customDigitsVOS);
        // Example: "qty" with position 2 preselects the third entry, digit "2".
        pickerView.setSelectOptions(position);


        unitView.setText(unit);

        confirmView.setText(activity.getString(R.string.tip_confirm));
        cancelView.setText(activity.getString(R.string.cancel));

        pickerView.show();
    }

    public interface DigitsSelectListener {
        void onSelected(String type, int size, List<CustomDigitsVO> digits, Long id);
    }
}
