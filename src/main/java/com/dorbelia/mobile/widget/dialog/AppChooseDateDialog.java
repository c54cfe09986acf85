/*
 * Bottom dialog for picking a date and time with a six-wheel WheelTime picker under a toolbar that
 * has cancel and ok buttons and an optional title. showWithDate stores the starting date string,
 * or today's date formatted, and then shows the dialog; when the content is ready the toolbar is
 * built and the picker is created and positioned from that string. Each wheel change rewrites
 * selectedDate, and ok passes it to OnDateSelectedListener before dismissing. A SimpleDateFormat
 * set with setDateFormat is used for parsing and formatting; otherwise DateUtils2.dateFormat is
 * used.
 */
package com.dorbelia.mobile.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.bigkoo.pickerview.view.WheelTime;
import com.contrarywind.view.WheelView;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppChooseDateDialog extends BaseDialog {

    private DialogBuilder builder;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.lay_time)
    View layTime;

    private WheelTime timePicker;
    private SimpleDateFormat dateFormat;
    /**
     * Empty until showWithDate or a wheel change sets it; ok reports this string.
     */
    private String selectedDate = "";

    private OnDateSelectedListener dateListener;

    public AppChooseDateDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    private void initSelectedTime() {
        /**
         * @description 时间的处理
         */
        Calendar cal = Calendar.getInstance();
        try {
            // The parsing format must match the stored string; if parse throws ParseException the
            // exception is only printed and cal keeps the current time, so for instance a string
            // that does not match the format opens the picker at now.
            if (dateFormat != null) {
                cal.setTime(dateFormat.parse(getSelectedDate()));
            } else {
                cal.setTime(DateUtils2.dateFormat.parse(getSelectedDate()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        setPickerTime(cal);
    }

    /**
     * A null calendar falls back to the current system time; Calendar.MONTH is zero-based, so
     * March reaches setPicker as 2.
     */
    private void setPickerTime(Calendar calendar) {
        int year, month, day, hour, minute, seconds;
        if (null != calendar) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            seconds = calendar.get(Calendar.SECOND);
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH);
            day = cal.get(Calendar.DAY_OF_MONTH);
            hour = cal.get(Calendar.HOUR_OF_DAY);
            minute = cal.get(Calendar.MINUTE);
            seconds = cal.get(Calendar.SECOND);
        }
        // timePicker must already exist, so this is only reached from initTimePicker after the
        // WheelTime is built.
        timePicker.setPicker(year, month, day, hour, minute, seconds);
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar bar) {
                // The title menu is added only when the builder supplies a non-empty title.
                if (!TextUtils.isEmpty(builder.getTitle())) {
                    bar.addMenu(ToolbarMenu.build(1)
                            .setTitle(builder.getTitle())
                            .setTextSize(18));
                }
                bar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.cancel).setTextSize(14).setLeftMargin(14))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.ok).setTextSize(14).setRightMargin(14));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                // Cancel dismisses without notifying; ok reports whatever selectedDate holds at
                // that moment.
                if (menu.getId() == R.string.cancel) {
                    dismiss();
                } else if (menu.getId() == R.string.ok) {
                    if (dateListener != null)
                        dateListener.onDateSelected(getSelectedDate());
                    dismiss();
                }
                return true;
            }
        });
        toolbar.setBackgroundColor(getContext().getResources().getColor(R.color.color_00A6F5));
        toolbar.getLeftView().setDefaultBack(false);
        toolbar.rebuild();
    }

    private void initTimePicker() {
        // The picker is built only when the builder gives exactly six indexes; otherwise no wheels
        // are set up and ok returns the date stored by showWithDate.
        if (builder.getIndexes() != null && builder.getIndexes().length == 6) {
            timePicker = new WheelTime(layTime, builder.getIndexes(), 17, 18);
            timePicker.init();
            timePicker.setSelectChangeCallback(new ISelectTimeCallback() {
                @Override
                public void onTimeSelectChanged() {
                    if (dateFormat != null) {
                        try {
                            // With a custom format the picker's text is parsed and re-formatted so
                            // selectedDate follows that format; a parse failure is printed and
                            // leaves selectedDate unchanged.
                            setSelectedDate(dateFormat.format(dateFormat.parse(timePicker.getTime())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        setSelectedDate(timePicker.getTime());
                    }
                }
            });
            initSelectedTime();
            timePicker.setCyclic(false);
            timePicker.setLabels(null, null, null, null, null, null);
            //分割线的颜色
            timePicker.setDividerColor(getContext().getResources().getColor(R.color.color_EBEAF2));
            timePicker.setDividerType(WheelView.DividerType.FILL);
            //条目间距倍数
            timePicker.setLineSpacingMultiplier(1.6f);
            //设置分割线之间的文字的颜色
            timePicker.setTextColorCenter(getContext().getResources().getColor(R.color.color_2A2A2A));
            timePicker.isCenterLabel(false);
            timePicker.setShowDividerBg(true);
        }
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * Must be called before showWithDate for the empty-date default and the wheel parsing to use
     * this format.
     */
    public AppChooseDateDialog setDateFormat(SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
        return this;
    }

    public AppChooseDateDialog setDateListener(OnDateSelectedListener dateListener) {
        this.dateListener = dateListener;
        return this;
    }

    public void showWithDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            // A non-empty date is stored as given and must match the active format to position the
            // picker.
            selectedDate = date;
        } else {
            if (dateFormat != null) {
                selectedDate = dateFormat.format(new Date());
            } else {
                selectedDate = DateUtils2.dateFormat.format(new Date());
            }
        }
        // selectedDate is assigned before showing, so the setup reached from onContentReady reads
        // the new value.
        super.show();
    }

    @Override
    public void onContentReady(View contentView) {
        initToolbar();
        initTimePicker();
    }

    @Override
    protected DialogConfig createConfig() {
        // Full width, content height, bottom gravity and dimmed; unlike the menu dialog, no
        // outside-touch cancel is configured here.
        return new DialogConfig().setWidth(-1).setHeight(-2).setGravity(Gravity.BOTTOM).setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_choose_date;
    }


    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

}
