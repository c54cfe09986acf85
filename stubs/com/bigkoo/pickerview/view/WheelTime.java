// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the library: year/month/day/hour/minute/second wheels
// (those that type shows); the day wheel follows the month, and the range limits the years.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.contrarywind.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Finds or adds six wheels, gives year, month, hour, minute and second fixed numeric ranges and
 * sets them to now; choosing a year or month rebuilds the day wheel before the callback runs, and
 * getTime reads the text back from the wheel positions.
 */
public class WheelTime {
    /** Parses what getTime gives (its date part). */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final View view;
    private final boolean[] type;
    private final int textSize;
    private final int gravity;
    private final WheelView[] wheels = new WheelView[6];
    private int startYear = DEFAULT_START_YEAR;
    private int endYear = DEFAULT_END_YEAR;
    private ISelectTimeCallback selectChangeCallback;

    /** Uses the first six WheelViews under view (year ... second); missing ones are added to it. */
    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        this.view = view;
        this.type = type;
        this.gravity = gravity;
        this.textSize = textSize;
        List<WheelView> found = new ArrayList<>();
        collect(view, found);
        while (found.size() < 6 && view instanceof ViewGroup) {
            WheelView wheel = new WheelView(view.getContext());
            ((ViewGroup) view).addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            found.add(wheel);
        }
        for (int i = 0; i < 6; i++) {
            wheels[i] = found.get(i);
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setGravity(gravity);
            wheels[i].setTextSize(textSize);
            wheels[i].setCyclic(false);
        }
        init();
    }

    private static void collect(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Fills the wheels for the current year range (now selected). */
    public void init() {
        Calendar now = Calendar.getInstance();
        wheels[0].setAdapter(new NumericWheelAdapter(startYear, endYear));
        wheels[1].setAdapter(new NumericWheelAdapter(1, 12));
        wheels[3].setAdapter(new NumericWheelAdapter(0, 23));
        wheels[4].setAdapter(new NumericWheelAdapter(0, 59));
        wheels[5].setAdapter(new NumericWheelAdapter(0, 59));
        for (int i = 0; i < 6; i++) {
            final int wheel = i;
            wheels[i].setOnItemSelectedListener(index -> {
                if (wheel <= 1) updateDays();
                if (selectChangeCallback != null) selectChangeCallback.onTimeSelectChanged();
            });
        }
        setPicker(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
    }

    private int year() {
        return startYear + wheels[0].getCurrentItem();
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year(), wheels[1].getCurrentItem(), 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = wheels[2].getCurrentItem();
        wheels[2].setAdapter(new NumericWheelAdapter(1, max));
        wheels[2].setCurrentItem(Math.min(day, max - 1));
    }

    /** month is 0-based, as in Calendar. */
    public void setPicker(int year, int month, int day, int h, int m, int s) {
        year = Math.max(startYear, Math.min(endYear, year));
        wheels[0].setCurrentItem(year - startYear);
        wheels[1].setCurrentItem(month);
        updateDays();
        wheels[2].setCurrentItem(day - 1);
        wheels[3].setCurrentItem(h);
        wheels[4].setCurrentItem(m);
        wheels[5].setCurrentItem(s);
    }

    /**
     * Only the years of the two dates are used here; the library also limits the months and days
     * at both ends of the range.
     */
    public void setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) startYear = startDate.get(Calendar.YEAR);
        if (endDate != null) endYear = endDate.get(Calendar.YEAR);
        wheels[0].setAdapter(new NumericWheelAdapter(startYear, endYear));
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
        wheels[0].setAdapter(new NumericWheelAdapter(startYear, endYear));
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
        wheels[0].setAdapter(new NumericWheelAdapter(startYear, endYear));
    }

    /**
     * Ignored in this stub, so the wheels stay on the Gregorian calendar; the library switches
     * them to lunar dates.
     */
    public void setLunarMode(boolean isLunarCalendar) {
    }

    public void setSelectChangeCallback(ISelectTimeCallback callback) {
        selectChangeCallback = callback;
    }

    private String two(WheelView wheel, int offset) {
        return String.format(Locale.US, "%02d", wheel.getCurrentItem() + offset);
    }

    private String datePart() {
        return year() + "-" + two(wheels[1], 1) + "-" + two(wheels[2], 1);
    }

    /** "yyyy-MM-dd" when no time wheel is shown, else "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        if (!type[3] && !type[4] && !type[5]) return datePart();
        return datePart() + " " + two(wheels[3], 0) + ":" + two(wheels[4], 0) + ":" + two(wheels[5], 0);
    }

    /** "yyyy-MM-dd HH:mm". */
    public String getTimeWithMinute() {
        return datePart() + " " + two(wheels[3], 0) + ":" + two(wheels[4], 0);
    }

    public View getView() {
        return view;
    }

    public void setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
        String[] labels = {year, month, day, hours, minutes, seconds};
        for (int i = 0; i < 6; i++) if (labels[i] != null) wheels[i].setLabel(labels[i]);
    }

    public void setTextXOffset(int year, int month, int day, int hours, int minutes, int seconds) {
        int[] offsets = {year, month, day, hours, minutes, seconds};
        for (int i = 0; i < 6; i++) wheels[i].setTextXOffset(offsets[i]);
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) wheel.setCyclic(cyclic);
    }

    public void setDividerColor(int color) {
        for (WheelView wheel : wheels) wheel.setDividerColor(color);
    }

    public void setDividerType(WheelView.DividerType type) {
        for (WheelView wheel : wheels) wheel.setDividerType(type);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        for (WheelView wheel : wheels) wheel.setLineSpacingMultiplier(multiplier);
    }

    public void setTextColorOut(int color) {
        for (WheelView wheel : wheels) wheel.setTextColorOut(color);
    }

    public void setTextColorCenter(int color) {
        for (WheelView wheel : wheels) wheel.setTextColorCenter(color);
    }

    public void isCenterLabel(boolean isCenterLabel) {
        for (WheelView wheel : wheels) wheel.isCenterLabel(isCenterLabel);
    }

    /** Fades the items away from the centre (the stand-in draws them in the out colour). */
    public void setAlphaGradient(boolean alphaGradient) {
    }

    public void setShowDividerBg(boolean show) {
        for (WheelView wheel : wheels) wheel.setShowDividerBg(show);
    }
}
