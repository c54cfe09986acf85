/*
 * Wraps a pickerview options picker offering two fixed service-time choices, one day and half day,
 * and reports the chosen ServerTimeVo to a ServerTimeListener. showWithContainer stores the
 * activity and container, refills the option list, then builds the picker on a custom layout whose
 * finish button returns the data and whose cancel button only dismisses. Building does not display
 * anything; selectIndex shows the picker and needs showWithContainer to have run first. A listener
 * set through setListener receives the confirmed option.
 */
package com.dorbelia.mobile.module.user.after.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.after.vo.ServerTimeVo;

import java.util.ArrayList;

public class ServerTimePicker {

    private Activity activity;
    private ViewGroup container;
    private OptionsPickerView pickerView;
    private ServerTimeListener listener;
    private int layoutResId;

    /**
     * Returns an unconfigured picker; nothing is built until showWithContainer.
     */
    public static ServerTimePicker create() {
        ServerTimePicker picker = new ServerTimePicker();
        return picker;
    }

    /**
     * hideKeyboard returns early unless this is true.
     */
    private boolean inputMethodVisible = false;

    /**
     * Returns without an activity or when the flag is false; otherwise it clears the flag.
     */
    private void hideKeyboard() {

        if (activity == null) {
            return;
        }

        if (!inputMethodVisible) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodVisible = false;
    }


    public interface DismissCallback {

        void onDismiss();
    }

    DismissCallback dismissListener;

    protected int selectedIndex = 0;

    /**
     * A positive positionIndex moves the wheel to that option before showing; 0 or less keeps the
     * selection made when the picker was built.
     */
    public void selectIndex(boolean defaultSelected, ServerTimeVo default_col, int positionIndex) {

        if (positionIndex > 0)
            pickerView.setSelectOptions(positionIndex);
        pickerView.show();
    }

    /**
     * Index 0 is all day and index 1 half day; onOptionsSelect indexes this list with the wheel
     * position, so it must stay in the order given to setPicker.
     */
    private ArrayList<ServerTimeVo> serviceTimes = new ArrayList<>();

    private void loadServiceTimes() {
        // Cleared first so repeated calls to showWithContainer do not duplicate the two options.
        serviceTimes.clear();
        ServerTimeVo allDayVo = new ServerTimeVo();
        allDayVo.setName("一天");
        allDayVo.setServiceTime("allDay");
        serviceTimes.add(allDayVo);

        ServerTimeVo halfVo = new ServerTimeVo();
        halfVo.setName("半天");
        halfVo.setServiceTime("halfDay");
        serviceTimes.add(halfVo);
    }

    private void initPicker(ViewGroup container) {
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(activity, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (listener != null) {
                    // options1 is the position in the first wheel, the only one filled here.
                    listener.onServerTimeSelected(serviceTimes.get(options1));
                }
            }
        }).isDialog(false)
                .setLayoutRes(layoutResId > 0 ? layoutResId : R.layout.pickerview_server_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the library call onOptionsSelect with the
                                // current wheel positions, so the listener fires before the picker
                                // closes; cancel skips this.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                }).isDialog(false)
                .setDecorView(container).build();
        // Runs the caller's dismiss callback, then the keyboard handling, for finish, cancel or
        // any other dismissal.
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                hideKeyboard();
            }
        });
        if (pickerView != null) {
            if (!serviceTimes.isEmpty()) {
                pickerView.setPicker(serviceTimes);
            }
            // Starts on index 0, the all-day option.
            pickerView.setSelectOptions(0);
        }
    }

    public void show(Activity activity) {
        // Passes a null container; the decor view then comes from the library's defaults.
        showWithContainer(activity, null);
    }

    public void showWithContainer(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        loadServiceTimes();
        initPicker(container);
    }

    public void setListener(ServerTimeListener listener) {
        this.listener = listener;
    }
}
