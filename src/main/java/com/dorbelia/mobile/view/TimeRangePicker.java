/*
 * Bottom-sheet picker for a start and end time of day. It is built on the picker library's base
 * view, with an hour wheel (00 to 23) and a minute wheel (00 to 59). startTime and endTime are
 * HH:mm strings. isStartSelected decides which one the wheels edit, and tapping the start or end
 * row switches it and moves the wheels to that value. Submit checks that start is not after end,
 * reports both through dateRangeSelectListener and dismisses. Cancel runs cancelListener and then
 * dismisses.
 */
package com.dorbelia.mobile.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeRangePicker extends com.bigkoo.pickerview.view.BasePickerView implements View.OnClickListener {
    private WheelView hourWheel;
    private WheelView minuteWheel;
    protected LinearLayout timePickerLayout;
    protected LinearLayout startDateLayout;
    protected LinearLayout endDateLayout;
    private View startDateDivider;
    private View endDateDivider;
    /**
     * Starts on the start endpoint; only switchEndpoint changes it.
     */
    protected boolean isStartSelected = true;

    /**
     * Both must be HH:mm with two-digit parts; every handler splits them on ':' and matches the
     * halves against the padded wheel items.
     */
    protected String startTime;
    protected String endTime;
    private List<String> hourItems;
    private List<String> minuteItems;

    public TimeRangePicker(com.bigkoo.pickerview.configure.PickerOptions buildConfig) {
        super(buildConfig.context);
        this.mPickerOptions = buildConfig;
        // initView inflates the content and builds the wheels; initWindow then places the dialog
        // at the bottom, full width.
        initView(mPickerOptions.context);
        initWindow();
    }

    private void initWindow() {
        Dialog dialog = getDialog();
        // Without a dialog, layout and window settings are left unchanged.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, //宽度充满全屏
                    ViewGroup.LayoutParams.WRAP_CONTENT,//高度根据内容而定
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // A dim of 0.1 darkens the content behind only slightly.
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    private void initView(Context context) {
        setDialogOutSideCancelable();
        initViews();
        initAnim();
        // With no customListener the built-in layout is inflated and wired. With one, the custom
        // layout is inflated and passed to customLayout, and the row, divider and button fields
        // stay unset.
        if (this.mPickerOptions.customListener == null) {
            LayoutInflater.from(context).inflate(R.layout.pickview_range_time, this.contentContainer);
            TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
            Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
            Button btnCancel = (Button) findViewById(R.id.btnCancel);
            RelativeLayout rvTopBar = (RelativeLayout) findViewById(R.id.rv_topbar);
            btnSubmit.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            startDateLayout   = (LinearLayout) findViewById(R.id.lv_startDate);
            startDateDivider  = findViewById(R.id.v_startDate_divider);
            endDateLayout     = (LinearLayout) findViewById(R.id.lv_endDate);
            endDateDivider    = findViewById(R.id.v_endDate_divider);
            startDateLayout.setOnClickListener(this);
            endDateLayout.setOnClickListener(this);
            // Null or empty confirm and cancel texts fall back to string resources; an empty title
            // becomes an empty string.
            btnSubmit.setText(TextUtils.isEmpty(this.mPickerOptions.textContentConfirm) ? context.getResources().getString(R.string.pickerview_submit) : this.mPickerOptions.textContentConfirm);
            btnCancel.setText(TextUtils.isEmpty(this.mPickerOptions.textContentCancel) ? context.getResources().getString(R.string.pickerview_cancel) : this.mPickerOptions.textContentCancel);
            tvTitle.setText(TextUtils.isEmpty(this.mPickerOptions.textContentTitle) ? "" : this.mPickerOptions.textContentTitle);
            // Colors and sizes from the options are applied only when customStyle is set.
            if(this.mPickerOptions.customStyle) {
                btnSubmit.setTextColor(this.mPickerOptions.textColorConfirm);
                btnCancel.setTextColor(this.mPickerOptions.textColorCancel);
                tvTitle.setTextColor(this.mPickerOptions.textColorTitle);
                rvTopBar.setBackgroundColor(this.mPickerOptions.bgColorTitle);
            }

            if(this.mPickerOptions.customStyle) {
                btnSubmit.setTextSize(this.mPickerOptions.textSizeSubmitCancel);
                btnCancel.setTextSize(this.mPickerOptions.textSizeSubmitCancel);
            }
        } else {
            this.mPickerOptions.customListener.customLayout(LayoutInflater.from(context).inflate(this.mPickerOptions.layoutRes, this.contentContainer));
        }

        // Read after either branch, so any layout used must contain the timepicker, hour and min
        // ids.
        this.timePickerLayout = (LinearLayout) findViewById(R.id.timepicker);
        this.timePickerLayout.setBackgroundColor(this.mPickerOptions.bgColorWheel);
        setOutSideCancelable(this.mPickerOptions.cancelable);
        initWheels();
    }

    private void initWheels() {
        // Defaults of 08:00 to 20:00 apply until setTimeRange supplies others.
        startTime = "08:00";
        endTime   = "20:00";
        hourWheel = (WheelView) findViewById(R.id.hour);
        minuteWheel = (WheelView) findViewById(R.id.min);
        hourItems = new ArrayList<>();

        // Padded to two digits so item text matches the halves of the time strings; hour 7 becomes
        // "07".
        for (int hour = 0; hour <= 23; hour++) {
            if (hour < 10) {
                hourItems.add("0" + hour);
            } else {
                hourItems.add(String.valueOf(hour));
            }
        }

        minuteItems = new ArrayList<>();
        for (int minute = 0; minute < 60; minute++) {
            if (minute < 10) {
                minuteItems.add("0" + minute);
            } else {
                minuteItems.add(String.valueOf(minute));
            }
        }

        hourWheel.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(hourItems));
        minuteWheel.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(minuteItems));
        // Positions the wheels on the active default, 08:00, before the listeners are attached.
        syncWheelsToTime();

        hourWheel.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                try {
                    if(isStartSelected) {
                        // Replaces only the hour half; startTime 08:30 with index 14 becomes
                        // 14:30. A string that will not split into two parts is caught and logged.
                        startTime = hourItems.get(index) + ":" + startTime.split(":")[1];
                    } else {
                        endTime = hourItems.get(index) + ":" + endTime.split(":")[1];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        minuteWheel.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                try {
                    if(isStartSelected) {
                        // Keeps the hour half and replaces the minutes; 14:30 with index 5 becomes
                        // 14:05.
                        startTime = startTime.split(":")[0] + ":" + minuteItems.get(index);
                    } else {
                        endTime = endTime.split(":")[0] + ":" + minuteItems.get(index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void syncWheelsToTime() {
        try {
            // A value such as "8:5" matches no padded item, so the wheels do not move. A string
            // without ':' throws at the minute lookup and is caught, after the hour wheel may
            // already have moved.
            String[] hourMinutes = (isStartSelected ? startTime : endTime).split(":");
            for (int hourIndex = 0; hourIndex < hourItems.size(); hourIndex++) {
                if (hourItems.get(hourIndex).equals(hourMinutes[0])) {
                    hourWheel.setCurrentItem(hourIndex);
                    break;
                }
            }
            for (int minuteIndex = 0; minuteIndex < minuteItems.size(); minuteIndex++) {
                if (minuteItems.get(minuteIndex).equals(hourMinutes[1])) {
                    minuteWheel.setCurrentItem(minuteIndex);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the underline to the chosen row and reloads the wheels from that endpoint's time. The
     * dividers are bound only in the built-in layout.
     */
    private void switchEndpoint(boolean isStart) {
        isStartSelected = isStart;
        if(isStart) {
            startDateDivider.setVisibility(View.VISIBLE);
            endDateDivider.setVisibility(View.GONE);
        } else {
            startDateDivider.setVisibility(View.GONE);
            endDateDivider.setVisibility(View.VISIBLE);
        }
        syncWheelsToTime();
    }

    /**
     * Compares hours, then minutes, as numbers, so equal times pass. 09:30 to 09:15 fails with a
     * toast and returns false without calling the listener.
     */
    public boolean checkTimeRange() {
        String[] startTimeArr = startTime.split(":");
        String[] endTimeArr = endTime.split(":");

        if (Integer.parseInt(startTimeArr[0]) > Integer.parseInt(endTimeArr[0]) ||
                (Integer.parseInt(startTimeArr[0]) == Integer.parseInt(endTimeArr[0])
                        && Integer.parseInt(startTimeArr[1]) > Integer.parseInt(endTimeArr[1]))) {
            ToastUtils.showShortToastNoContext(context.getString(R.string.date_select_error));
            return false;
        }
        if (mPickerOptions.dateRangeSelectListener != null) {
            // The times go out as HH:mm strings through the date-range listener.
            mPickerOptions.dateRangeSelectListener.onDateRangeSelected(startTime, endTime);
        }
        return true;
    }

    /**
     * The wheels follow the endpoint already active; the picker is then shown, animated when
     * isStart is true.
     */
    public void setTimeRange(String startTime, String endTime, boolean isStart) {
        // The values should use two-digit HH:mm parts, or the wheels stay where they were.
        this.startTime = startTime;
        this.endTime   = endTime;
        syncWheelsToTime();
        super.show(isStart);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            // Dismisses only when checkTimeRange accepts the range, so an invalid range leaves the
            // picker open.
            if(checkTimeRange()) {
                dismiss();
            }
        } else if (v.getId() == R.id.btnCancel) {
            // The optional cancel listener runs before the picker is dismissed.
            if (this.mPickerOptions.cancelListener != null) {
                this.mPickerOptions.cancelListener.onClick(v);
            }
            dismiss();
        } else if(v.getId() == R.id.lv_startDate) {
            switchEndpoint(true);
        } else if(v.getId() == R.id.lv_endDate) {
            switchEndpoint(false);
        }
    }
}
