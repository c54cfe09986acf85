/*
 * Bottom dialog for picking a year and month with two WheelView columns, while the day, hour,
 * minute and second wheels in the layout are hidden. showWithDate stores the starting date string
 * or today's, and when the content is ready the toolbar and wheels are set up and positioned from
 * it. The year wheel runs from minYear to the current year, and the month wheel is cut off at the
 * current month whenever the current year is chosen. Ok builds a zero-padded "year-month" string
 * from the wheel positions and passes it to OnMealDateSelectedListener.
 */
package com.dorbelia.mobile.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppChooseDateMealDialog extends BaseDialog {

    private DialogBuilder builder;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.wheelViewYear)
    WheelView wheelViewYear;
    @BindView(R.id.wheelViewMonth)
    WheelView wheelViewMonth;
    @BindView(R.id.wheelViewDay)
    WheelView wheelViewDay;
    @BindView(R.id.wheelViewHour)
    WheelView wheelViewHour;
    @BindView(R.id.wheelViewMin)
    WheelView wheelViewMin;
    @BindView(R.id.wheelViewSecond)
    WheelView wheelViewSecond;

    private SimpleDateFormat dateFormat;
    private String selectedDate = "";

    private OnMealDateSelectedListener dateListener;
    /**
     * The year wheel index is offset by minYear and the month value by minMonth, so index 0 means
     * 1900 on one wheel and January on the other.
     */
    private int minYear = 1900;
    private int maxYear = 2100;
    private int minMonth = 1;
    private int maxMonth = 12;

    public AppChooseDateMealDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    private void initSelectedTime() {
        /**
         * @description 时间的处理
         */
        Calendar cal = Calendar.getInstance();
        try {
            if (dateFormat != null) {
                // If parse throws ParseException the exception is only printed and cal keeps the
                // current time, so the wheels open on the current year and month.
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
     * Only year and month are read; the other fields of the date are ignored.
     */
    private void setPickerTime(Calendar calendar) {
        int year, month;
        if (null != calendar) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH);
        }
        int currentYear = DateUtils2.getCurrentYear();
        int currentMonth = DateUtils2.getCurrentMonth();

        // Years after the current one are never offered, since the adapter ends at currentYear.
        wheelViewYear.setAdapter(new NumericWheelAdapter(minYear, currentYear));
        // Same cut-off rule as the year wheel's listener, applied here for the opening position.
        if (year == currentYear) {
            wheelViewMonth.setAdapter(new NumericWheelAdapter(minMonth, currentMonth));
        } else {
            wheelViewMonth.setAdapter(new NumericWheelAdapter(minMonth, maxMonth));
        }

        // The index is the offset from minYear: 2024 with minYear 1900 gives index 124.
        wheelViewYear.setCurrentItem(year - minYear);
        // Calendar.MONTH is zero-based and the adapter starts at minMonth 1, so index 2 shows
        // month 3 (March) directly.
        wheelViewMonth.setCurrentItem(month);
    }


    /**
     * Shared look for both visible wheels: non-cyclic, labelled, full-width dividers and 1.6 line
     * spacing.
     */
    private void setupWheelView(WheelView wheelView, String label) {
        wheelView.setCyclic(false);
        wheelView.setLabel(label);
        wheelView.setDividerColor(getContext().getResources().getColor(R.color.color_EBEAF2));
        wheelView.setDividerType(WheelView.DividerType.FILL);
        wheelView.setLineSpacingMultiplier(1.6f);
        wheelView.setTextColorCenter(getContext().getResources().getColor(R.color.color_2A2A2A));
        wheelView.isCenterLabel(false);
        wheelView.setShowDividerBg(true);
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar bar) {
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
                if (menu.getId() == R.string.cancel) {
                    dismiss();
                } else if (menu.getId() == R.string.ok) {
                    StringBuilder sysFormat = new StringBuilder();
                    // Rebuilds the value from the wheel positions, not from selectedDate: year
                    // index 124 gives 2024.
                    sysFormat.append(wheelViewYear.getCurrentItem() + minYear);
                    sysFormat.append("-");
                    // Months below 10 get a leading zero, so month index 2 becomes month 3 and the
                    // text ends in "-03", giving for example "2024-03".
                    if(wheelViewMonth.getCurrentItem() + minMonth < 10) {
                        sysFormat.append(0);
                    }
                    sysFormat.append(wheelViewMonth.getCurrentItem() + minMonth);
                    // Without a listener, ok only dismisses.
                    if (dateListener != null)
                        dateListener.onDateSelected(sysFormat.toString());
                    dismiss();
                }
                return true;
            }
        });
        toolbar.setBackgroundColor(getContext().getResources().getColor(R.color.color_00A6F5));
        toolbar.getLeftView().setDefaultBack(false);
        toolbar.rebuild();
    }

    private void initWheelViews() {
        wheelViewYear.setVisibility(View.VISIBLE);
        wheelViewMonth.setVisibility(View.VISIBLE);

        // The layout resource is the same one AppChooseDateDialog uses; here only the year and
        // month wheels stay visible.
        wheelViewDay.setVisibility(View.GONE);
        wheelViewHour.setVisibility(View.GONE);
        wheelViewMin.setVisibility(View.GONE);
        wheelViewSecond.setVisibility(View.GONE);

        // the current year only offers months up to the current one
        wheelViewYear.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int year = index + minYear;
                int currentYear = DateUtils2.getCurrentYear();
                int currentMonth = DateUtils2.getCurrentMonth();
                LogUtils.logTaggedEvent("onItemSelected", "year:" + year + " currentYear:" + currentYear + " currentMonth:" + currentMonth);
                // Picking the current year replaces the month adapter with 1..currentMonth; any
                // other year restores 1..maxMonth.
                if (year == currentYear) {
                    wheelViewMonth.setAdapter(new NumericWheelAdapter(minMonth, currentMonth));
                } else {
                    wheelViewMonth.setAdapter(new NumericWheelAdapter(minMonth, maxMonth));
                }
            }
        });

        // Positions both wheels from selectedDate after the year listener is attached.
        initSelectedTime();
        setupWheelView(wheelViewYear, getContext().getString(R.string.year));
        setupWheelView(wheelViewMonth, getContext().getString(R.string.str_month));


    }


    public String getSelectedDate() {
        return selectedDate;
    }

    public AppChooseDateMealDialog setDateFormat(SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
        return this;
    }

    public AppChooseDateMealDialog setDateListener(OnMealDateSelectedListener dateListener) {
        this.dateListener = dateListener;
        return this;
    }

    public void showWithDate(String date) {
        // A non-empty date is stored as given; an empty or null one defaults to today, formatted
        // with the active format.
        if (!TextUtils.isEmpty(date)) {
            selectedDate = date;
        } else {
            if (dateFormat != null) {
                selectedDate = dateFormat.format(new Date());
            } else {
                selectedDate = DateUtils2.dateFormat.format(new Date());
            }
        }
        // selectedDate is set before showing, so initSelectedTime, reached from onContentReady,
        // reads it.
        super.show();
    }

    @Override
    public void onContentReady(View contentView) {
        initToolbar();
        initWheelViews();
    }

    @Override
    protected DialogConfig createConfig() {
        return new DialogConfig().setWidth(-1).setHeight(-2).setGravity(Gravity.BOTTOM).setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        // Reuses the date dialog's layout; initWheelViews hides the extra wheels.
        return R.layout.app_dialog_choose_date;
    }


    public interface OnMealDateSelectedListener {
        void onDateSelected(String date);
    }

}
