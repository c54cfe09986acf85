/*
 * Builds and shows a date and time-slot picker for logistics services on top of
 * LogisticTimePickerView. showWithOptions must run first: it stores the activity and service type,
 * resets the shared calendar to now and rebuilds the date and time lists. It then creates the
 * builder, whose callback forwards selections to the listener, and builds a view without showing
 * it. setDate or applyDate rebuilds the view from that builder, preselects a date and slot and
 * shows it. The service-type string picks the content: after-sales types get past days and fixed
 * day slots, others get future days and resource-defined slots.
 */
package com.zalvania.logistics.widget.picker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.LogisticDateBean;
import com.zalvania.logistics.bean.LogisticTimeBean;
import com.zalvania.logistics.view.LogisticTimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LogisticDateTimePicker {
    /**
     * Shared with fillDateList, which moves it one day per entry; showWithOptions resets it to the
     * current time before each fill.
     */
    private Calendar calendar=Calendar.getInstance();
    private LogisticTimePickerView.LogisticTimePickerBuilder pickerBuilder;
    private LogisticTimePickerView pickerView;
    private Activity activity;
    /**
     * Both lists are reused across shows and cleared at the start of showWithOptions.
     */
    private List<LogisticDateBean> dateList = new ArrayList<LogisticDateBean>();
    private List<LogisticTimeBean> timeList = new ArrayList<LogisticTimeBean>();
    private Date selectedDate;
    private String serviceType;
    private OnDateSelectListener listener;

    /**
     * 创建物流选日期Picker
     */
    public static LogisticDateTimePicker create(){
        LogisticDateTimePicker picker = new LogisticDateTimePicker();
        return picker;
    }

    /**
     * Needs pickerBuilder from showWithOptions; each call replaces pickerView with a new view
     * built from the current lists.
     */
    private void initPicker(){
        pickerView = pickerBuilder.setDateList(dateList).setTimeList(timeList)
                .setFrom(serviceType).build();
    }

    /**
     * Appends to dateList without clearing it and continues from the calendar's current position,
     * so it relies on showWithOptions for the reset and for the activity.
     */
    public void fillDateList(){
        String today=activity.getString(R.string.str_today);
        LogisticDateBean dateBean=new LogisticDateBean(today, DateUtils2.dateFormat.format(selectedDate));
        dateList.add(dateBean);
        // Both markers are required. With today the 10th, the list becomes today, then the 9th,
        // 8th and so on down to the 4th, seven entries in all.
        if(!TextUtils.isEmpty(serviceType)&&serviceType.contains("AfterSalesService")&&serviceType.contains("dataReset")){
            /**售后服务：往前取六天*/
            for (int j=0;j<6;j++){
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                Date calDt = calendar.getTime();
                calendar.setTime(calDt);
                String date;
                if(j==0){
                    date=activity.getString(R.string.str_yesterday);
                }else if(j==1){
                    date=activity.getString(R.string.str_before_yesterday);
                }else{
                    date=activity.getString(R.string.str_date);
                }
                LogisticDateBean withOtherDay=new LogisticDateBean(date, DateUtils2.dateFormat.format(calDt));
                dateList.add(withOtherDay);
            }
        }else{
            /**其他服务：往后取日期*/
            for (int j=0;j<10000;j++){
                // Adds 10000 days after today, giving 10001 entries; only the first two get the
                // tomorrow and day-after labels.
                calendar.add(Calendar.DAY_OF_MONTH, +1);
                Date calDt = calendar.getTime();
                calendar.setTime(calDt);
                String date;
                if(j==0){
                    date=activity.getString(R.string.str_tomorrow);
                }else if(j==1){
                    date=activity.getString(R.string.str_after_tomorrow);
                }else{
                    date=activity.getString(R.string.str_bespeak);
                }
                LogisticDateBean withOtherDay=new LogisticDateBean(date, DateUtils2.dateFormat.format(calDt));
                dateList.add(withOtherDay);
            }
        }
    }

    /**
     * An after-sales type needs "allDay" or "halfDay". allDay is checked first, so a string
     * containing both gets the single full-day slot, and one containing neither leaves the time
     * list empty. Only the first slot is given true as its second argument.
     */
    public void fillTimeList(){
        if(!TextUtils.isEmpty(serviceType)&&serviceType.contains("AfterSalesService")){
            /**售后服务配置时间段*/
            if(serviceType.contains("allDay")){
                LogisticTimeBean dayFullBean=new LogisticTimeBean("09:00-18:00", true);
                timeList.add(dayFullBean);
            }else if(serviceType.contains("halfDay")){
                LogisticTimeBean dayForeriorBean=new LogisticTimeBean("09:00-13:00", true);
                timeList.add(dayForeriorBean);
                LogisticTimeBean dayAfterBean=new LogisticTimeBean("14:00-18:00", false);
                timeList.add(dayAfterBean);
            }
        }else {
            /**其他服务配置时间段*/
            timeList.add(new LogisticTimeBean(activity.getString(R.string.str_time_two), false));
            timeList.add(new LogisticTimeBean(activity.getString(R.string.str_time_nine), false));
            timeList.add(new LogisticTimeBean(activity.getString(R.string.str_time_eleven), false));
            timeList.add(new LogisticTimeBean(activity.getString(R.string.str_time_thirteen), false));
            timeList.add(new LogisticTimeBean(activity.getString(R.string.str_time_fifteen), false));
        }
    }

    /**
     * 是否在显示中
     */
    public boolean isShowing() {
        // False both before showWithOptions builds a view and after dismiss clears it.
        if (pickerView == null){
            return false;
        }

        return pickerView.isShowing();
    }

    /**
     * 初始化日期选择器
     * @param activity Activity
     * @param serviceType 服务类型
     * @param showToggle 是否以对话框形式显示
     */
    public void show(Activity activity, String serviceType, boolean showToggle){
        showWithOptions(activity, serviceType, showToggle, null, 0);
    }

    /**
     * 初始化日期和时间选择器
     * @param activity Activity
     * @param serviceType 服务类型
     * @param showToggle 是否以对话框形式显示
     * @param decorView 父元素
     * @param layoutRes 自定义布局资源
     */
    public void showWithOptions(Activity activity, String serviceType, boolean showToggle, ViewGroup decorView, int layoutRes){
        this.activity=activity;
        this.serviceType = serviceType;
        // Dates count from this moment, so a repeated show starts from now instead of where the
        // calendar last stopped.
        calendar.setTimeInMillis(System.currentTimeMillis());
        selectedDate=calendar.getTime();
        dateList.clear();
        timeList.clear();
        fillDateList();
        fillTimeList();
        // The callback reads the listener field only when a selection happens, so setListener
        // still takes effect if called after this.
        pickerBuilder = new LogisticTimePickerView.LogisticTimePickerBuilder(activity, new LogisticTimePickerView.OnTimeSelectListener(){
            @Override
            public void onTimeSelect(String date, String time){
                if(listener!=null){
                    listener.onDateTimeSelected(date,time);
                }

            }
        });
        pickerBuilder.setDialog(showToggle);
        pickerBuilder.setShowTitle(true);
        pickerBuilder.setDecorView(decorView);
        pickerBuilder.setCustomLayoutRes(layoutRes);
        // Only builds the view; nothing is shown until setDate or applyDate.
        initPicker();
    }

    /**
     * 设置监听器
     */
    public void setListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置日期
     * @param date Date
     * @param time 时间段
     */
    public void setDate(Date date, String time){
        applyDate(date,time,true);
    }

    /**
     * Rebuilds the view on every call, so showWithOptions must have run; a null date preselects an
     * empty date string.
     */
    public void applyDate(Date date, String time, boolean animate){
        initPicker();

        String dateStr = date==null?"" : DateUtils2.dateFormat.format(date);
        pickerView.setSelectedTime(dateStr, time);
        pickerView.show();
    }


    /**
     * 隐藏并释放
     */
    public void dismiss() {
        // After this, showWithOptions must run again before the lists are filled, since the
        // activity reference is cleared.
        if (pickerView != null) {
            if(pickerView.isShowing()) {
                pickerView.dismiss();
            }
            pickerView = null;
        }
        activity=null;

    }

    /**
     * 日期/时间选择监听
     */
    public interface OnDateSelectListener {
        void onDateTimeSelected(String date, String time);
    }
}
