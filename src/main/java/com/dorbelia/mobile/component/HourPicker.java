/*
 * Shows a bottom options picker that lists the 24 whole hours from "0:00" to "23:00" and reports
 * the chosen one as its label string. The constructor fills the list, and init builds the picker
 * over it; selectHour and show both need init to have run. Submit confirms through returnData,
 * which drives the select callback, and cancel just closes the picker.
 */
package com.dorbelia.mobile.component;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorbelia.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class HourPicker {
    private Activity activity;
    private OptionsPickerView picker;
    /**
     * Index i holds the label for hour i, so the wheel position equals the hour.
     */
    private List<String> hours;
    private HourSelectListener listener;

    public HourPicker() {
        initHours();
    }

    private void initHours() {
        hours = new ArrayList<>();
        hours.add("0:00");
        hours.add("1:00");
        hours.add("2:00");
        hours.add("3:00");
        hours.add("4:00");
        hours.add("5:00");
        hours.add("6:00");
        hours.add("7:00");
        hours.add("8:00");
        hours.add("9:00");
        hours.add("10:00");
        hours.add("11:00");
        hours.add("12:00");
        hours.add("13:00");
        hours.add("14:00");
        hours.add("15:00");
        hours.add("16:00");
        hours.add("17:00");
        hours.add("18:00");
        hours.add("19:00");
        hours.add("20:00");
        hours.add("21:00");
        hours.add("22:00");
        hours.add("23:00");
    }

    public void init(Activity activity) {
        this.activity = activity;
        picker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (listener != null) {
                    // options1 indexes hours because setPicker was given this same list.
                    listener.onHourSelected(hours.get(options1));
                }
            }
        })
                .isDialog(false)
                .setLayoutRes(R.layout.picker_view_hour, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = (TextView) v.findViewById(R.id.btnCancel);
                        TextView tvSubmit = (TextView) v.findViewById(R.id.btnSubmit);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData runs the select callback above with the current row
                                // before the picker closes.
                                picker.returnData();
                                picker.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                picker.dismiss();
                            }
                        });
                    }
                })
                .build();
        // The picker shows the list in its stored order.
        picker.setPicker(hours);
    }

    /**
     * Matches labels exactly. For example, "9:00" selects index 9, but "09:00" matches nothing and
     * leaves the current selection.
     */
    public void selectHour(String hour) {
        for (int i = 0; i < hours.size(); i++) {
            if (hours.get(i).equals(hour)) {
                picker.setSelectOptions(i);
                break;
            }
        }
    }

    public void setListener(HourSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        picker.show(true);
    }

    /**
     * Dismisses an open picker and drops it and the activity; init must run again before show.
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

    public interface HourSelectListener {
        void onHourSelected(String hour);
    }
}
