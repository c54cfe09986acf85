/*
 * Builds a bottom picker for choosing a delivery date and time slot, configured through the nested
 * builder and assembled in the constructor. The builder collects the context, listener, date and
 * time lists, caller tag and layout options, and build() hands itself to the constructor. The
 * constructor copies those values and runs initView to inflate the layout and wire the buttons.
 * Picks made inside LogisticTimeLayout are forwarded to the OnTimeSelectListener, while the OK
 * button asks that layout to accept the selection before the picker closes. The from string drives
 * both the title choice and the time layout.
 */
package com.zalvania.logistics.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.LogisticDateBean;
import com.zalvania.logistics.bean.LogisticTimeBean;

import java.util.ArrayList;
import java.util.List;

public class LogisticTimePickerView extends com.bigkoo.pickerview.view.LegacyBasePickerView implements View.OnClickListener {
    private TextView titleView;
    private LogisticTimeLayout timeLayout;
    private boolean showTitle;
    private int layoutResId;
    private boolean isDialog;
    private OnTimeSelectListener timeSelectListener;
    private Context context;

    private int customLayoutRes;

    private Button okButton;
    private Button cancelButton;
    private int pickerType;
    private com.bigkoo.pickerview.listener.CustomListener customView;
    private String from;

    public LogisticTimePickerView(LogisticTimePickerBuilder builder) {
        super(builder.context);
        context = builder.context;
        timeSelectListener = builder.listener;
        pickerType = builder.pickerType;
        showTitle = builder.showTitle;
        customView = builder.customView;
        layoutResId = builder.layoutResId;
        isDialog = builder.isDialog;
        from = builder.from;
        // A null decor view leaves decorView as the base constructor set it.
        if(builder.decorView != null)
            decorView = builder.decorView;
        customLayoutRes = builder.customLayoutRes;

        initView(builder.context, builder.dateList, builder.timeList);
    }

    private void initView(Context context, List<LogisticDateBean> dateList, List<LogisticTimeBean> timeList) {
        // showTitle, not a separate flag, decides whether touches outside the picker cancel it; it
        // is applied here and again at the end of this method, and it never hides the title view.
        setDialogOutSideCancelable(showTitle);
        initViews(pickerType);
        init();
        initEvents();
        // The builder has no setter for customView, so unless that field is set elsewhere this
        // branch inflates the stock layout. Only this branch assigns titleView, the buttons and
        // timeLayout, so onConfirm and setSelectedTime depend on it.
        if (customView == null) {
            // A customLayoutRes of 0 means the default picker layout. Any other layout must still
            // contain tv_title, button_ok, button_cancel and cltl_time, because the lookups below
            // cast them without a null check.
            LayoutInflater.from(context).inflate(customLayoutRes == 0 ? R.layout.layout_logistic_time_picker : customLayoutRes, contentContainer);

            titleView = (TextView) findViewById(R.id.tv_title);
            okButton = (Button)findViewById(R.id.button_ok);
            cancelButton = (Button)findViewById(R.id.button_cancel);
            timeLayout = (LogisticTimeLayout) findViewById(R.id.cltl_time);

            // onClick routes by these tags: "cancel" dismisses, and any other tag goes to
            // onConfirm.
            okButton.setTag("submit");
            cancelButton.setTag("cancel");

            okButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            okButton.setText(context.getString(R.string.ok));// 确定
            cancelButton.setText(context.getString(R.string.cancel));// 取消
            // Traced: a null from or "Home" gives the delivery-time title,
            // "AfterSalesService_dataReset" gives the data-reset title, and "AfterSalesService"
            // alone gives the door-time title. A plain "dataReset" without "AfterSalesService"
            // still gets the delivery-time title, because the first test wins.
            if(TextUtils.isEmpty(from) || ! from.contains("AfterSalesService")) {
                titleView.setText(context.getString(R.string.schedule_time_to_delivery)); // 选择派送时间
            } else if(from.contains("dataReset")){
                titleView.setText(context.getString(R.string.str_data_reset_date));
            } else {
                titleView.setText(context.getString(R.string.bss_door_time_title));
            }
            timeLayout.setTimeSelectListener(new LogisticTimeLayout.TimeSelectListener() {
                @Override
                public void onTimeSelected(String date, String time) {
                    // With no listener, selections are ignored without any error.
                    if (timeSelectListener != null) {
                        timeSelectListener.onTimeSelect(date, time);
                    }
                }
            });
            // The lists are passed on as the builder holds them; they default to empty lists, but
            // a setter called with null passes null through.
            timeLayout.setDateList(dateList);
            timeLayout.setTimeList(timeList);
            timeLayout.setFrom(from);
        } else {
            // layoutResId is read only here. The custom listener receives the inflated view and
            // must wire its own controls.
            customView.customLayout(LayoutInflater.from(context).inflate(layoutResId, contentContainer));
        }

        setOutSideCancelable(showTitle);
    }

    public void onConfirm(View v) {
        // dismiss() runs only when timeLayout.submit accepts the click.
        if(timeLayout.submit(v)) {
            dismiss();
        }
    }

    public void setSelectedTime(String day, String time) {
        timeLayout.selectDateAndTime(day, time);
    }

    @Override
    public boolean isDialog() {
        return isDialog;
    }

    @Override
    public void onClick(View v) {
        // Any tag other than "cancel", including a null tag, counts as a confirm.
        String tag = (String) v.getTag();
        if ("cancel".equals(tag)) {
            dismiss();
        } else {
            onConfirm(v);
        }
    }

    /**
     * Each fluent setter returns the same builder, so calls chain. build() can run more than once,
     * and each call creates a new picker from the current values.
     */
    public static class LogisticTimePickerBuilder {

        private Context context;
        private OnTimeSelectListener listener;
        private List<LogisticDateBean> dateList = new ArrayList<>();
        private List<LogisticTimeBean> timeList = new ArrayList<>();

        //可选参数
        private int pickerType;
        private boolean showTitle = true;
        private com.bigkoo.pickerview.listener.CustomListener customView;
        private int layoutResId = R.layout.layout_logistic_time_picker;
        private boolean isDialog;
        private String from;

        /**
         * Public, so it can be assigned without going through the setter.
         */
        public ViewGroup decorView;

        /**
         * Zero selects the default picker layout in initView.
         */
        public int customLayoutRes;

        public LogisticTimePickerBuilder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public LogisticTimePickerView build() {
            return new LogisticTimePickerView(this);
        }

        public LogisticTimePickerBuilder setDialog(boolean val) {
            isDialog = val;
            return this;
        }

        public LogisticTimePickerBuilder setDateList(List<LogisticDateBean> dateList) {
            this.dateList = dateList;
            return this;
        }

        public LogisticTimePickerBuilder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public LogisticTimePickerBuilder setFrom(String from) {
            this.from = from;
            return this;
        }

        public LogisticTimePickerBuilder setCustomLayoutRes(int customLayoutRes) {
            this.customLayoutRes = customLayoutRes;
            return this;
        }

        public LogisticTimePickerBuilder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public LogisticTimePickerBuilder setTimeList(List<LogisticTimeBean> timeList) {
            this.timeList = timeList;
            return this;
        }
    }


    public interface OnTimeSelectListener {
        void onTimeSelect(String date, String time);
    }

}
