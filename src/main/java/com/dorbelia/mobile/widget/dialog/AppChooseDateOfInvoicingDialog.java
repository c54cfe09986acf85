/*
 * Shows a bottom-sheet dialog where the user picks either a month or a single day and gets the
 * result back through DateSelectListener. The content is built in a fixed order: the toolbar
 * first, then the mode tabs, then the wheel picker. The picker's starting mode comes from the
 * length of the stored date string, and that mode also chooses which tab is selected first. Each
 * wheel change writes the picker's time back into selectedDate. The OK button reports the selected
 * tab position and the picker's current time.
 */
package com.dorbelia.mobile.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.bigkoo.pickerview.view.WheelTime;
import com.contrarywind.view.WheelView;
import com.google.android.material.tabs.TabLayout;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * 选择日期的弹窗
 */
public class AppChooseDateOfInvoicingDialog extends BaseDialog {

    /**
     * Views bound by ButterKnife from the layout named in getLayoutResId; they are null until the
     * content is inflated and bound.
     */
    @BindView(R.id.toolbar) BaseToolbar toolbar;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.day) WheelView day;
    @BindView(R.id.tabLayoutRange) TabLayout tabLayoutRange;
    @BindView(R.id.lay_time) View layTime;

    /**
     * Optional; when it is null, OK only dismisses the dialog.
     */
    private DateSelectListener dateListener;
    /**
     * Starts empty and is read by initPicker. It is updated on every wheel change, so it holds the
     * most recently shown picker value.
     */
    private String selectedDate = "";
    /**
     * 0 means year and month wheels only; 1 adds the day wheel. The value is also used as the tab
     * position selected in initPicker.
     */
    private int pickerMode;
    private WheelTime pickerView;

    /**
     * Only the keys are read: they become the tab titles in insertion order, so the month tab sits
     * at position 0 and the day tab at position 1, matching pickerMode.
     */
    private static final LinkedHashMap<Integer, String[]> DATE_PRESETS = new LinkedHashMap<Integer, String[]>() {{
        put(R.string.search_by_month, new String[]{DateUtils2.yearMonthFormat.format(new Date())});
        put(R.string.search_by_day, new String[]{DateUtils2.dateFormat.format(new Date())});
    }};

    private DialogBuilder dialogBuilder;

    public AppChooseDateOfInvoicingDialog(Context context, DialogBuilder dialogBuilder) {
        super(context);
        this.dialogBuilder = dialogBuilder;
    }

    public AppChooseDateOfInvoicingDialog setDateListener(DateSelectListener listener) {
        this.dateListener = listener;
        return this;
    }

    public interface DateSelectListener {
        void onDateSelected(int tabIndex, String date);
    }

    public void setDate(String startDate) {
        this.selectedDate = startDate;
    }

    /**
     * A null calendar falls back to the current time. Calendar.MONTH is zero-based and is passed
     * to setPicker unchanged.
     */
    private void setCalendarTime(Calendar calendar) {
        int year, month, day, hour, minute, second;

        if (calendar != null) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);
        } else {
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());
            year = now.get(Calendar.YEAR);
            month = now.get(Calendar.MONTH);
            day = now.get(Calendar.DAY_OF_MONTH);
            hour = now.get(Calendar.HOUR_OF_DAY);
            minute = now.get(Calendar.MINUTE);
            second = now.get(Calendar.SECOND);
        }

        pickerView.setPicker(year, month, day, hour, minute, second);
    }

    /**
     * Runs before initPicker, which selects a tab by position and so needs the tabs and this
     * listener to exist.
     */
    private void initTabs() {
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // TabLayout selects the first added tab by itself, before the listener below is attached,
        // so that selection triggers no visibility change.
        for (Integer titleResId : DATE_PRESETS.keySet()) {
            TabLayout.Tab tab = tabLayout.newTab().setText(titleResId);
            tabLayout.addTab(tab);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            // Position 0 (month) hides the R.id.day view and any other position shows it.
            // Selecting position 0 while it is already current calls onTabReselected instead,
            // which does nothing.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabLayout.getSelectedTabPosition() == 0) {
                    AppChooseDateOfInvoicingDialog.this.day.setVisibility(View.GONE);
                } else {
                    AppChooseDateOfInvoicingDialog.this.day.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        tabLayoutRange.setVisibility(View.GONE);
        setDate(selectedDate);
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {

            @Override
            public boolean apply(final BaseToolbar toolbar) {
                toolbar
                        .addMenu(ToolbarMenu.build(0).setResTitle(R.string.cancel).setTextSize(14).setLeftMargin(14))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.ok).setTextSize(14).setRightMargin(14));
                return true;
            }

            @Override
            public boolean onMenuClick(final View v, final ToolbarMenu menu) {
                // Menus are matched by their title resource id.
                if (menu.getId() == R.string.cancel) {
                    dismiss();
                }else if (menu.getId() == R.string.ok) {
                    if (dateListener != null) {
                        // The picker's time is read only at click time, so the picker from
                        // initPicker is in place by then.
                        dateListener.onDateSelected(tabLayout.getSelectedTabPosition(),pickerView.getTime());
                    }
                    dismiss();
                }
                return true;
            }
        });

        toolbar.setBackgroundColor(getContext().getResources().getColor(R.color.color_00A6F5));
        toolbar.getLeftView().setDefaultBack(false);
        toolbar.rebuild();
    }

    /**
     * A date string longer than seven characters selects day mode; anything shorter, including the
     * empty default, selects month mode.
     */
    private void initPicker() {
        Calendar calendar = Calendar.getInstance();
        if(selectedDate.length()>7){
            pickerMode = 1;
        }else{
            pickerMode = 0;
        }

        // If parsing fails, for example on an empty string, the calendar keeps the current time
        // from Calendar.getInstance().
        try {
            if(pickerMode == 0){
                calendar.setTime(DateUtils2.yearMonthFormat.parse(selectedDate));
            } else{
                calendar.setTime(DateUtils2.dateFormat.parse(selectedDate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        TabLayout.Tab tab = tabLayout.getTabAt(pickerMode);
        if (tab != null) {
            tab.select();
        }
        // Six flags for the year-to-second wheels, in the same order as setPicker's arguments;
        // month mode enables the first two and day mode the first three.
        boolean[] type ;
        if(pickerMode == 0){
            type = new boolean[]{true, true, false, false, false, false};
        } else{
            type = new boolean[]{true, true, true, false, false, false};
        }
        pickerView = new WheelTime(layTime, type, 17, 18);
        pickerView.init();

        // Keeps selectedDate equal to what the wheels show, so the field reflects the user's
        // scrolling.
        pickerView.setSelectChangeCallback(new ISelectTimeCallback() {
            @Override
            public void onTimeSelectChanged() {
                setDate(pickerView.getTime());
            }
        });

        // Runs after init so that the wheels exist when the position is applied.
        setCalendarTime(calendar);
        pickerView.setCyclic(false);
        pickerView.setLabels(null, null, null, null, null, null);

        pickerView.setDividerColor(getContext().getResources().getColor(R.color.color_EBEAF2));
        pickerView.setDividerType(WheelView.DividerType.FILL);
        pickerView.setLineSpacingMultiplier(1.6F);
        pickerView.setTextColorCenter(getContext().getResources().getColor(R.color.color_2A2A2A));
        pickerView.isCenterLabel(false);
        pickerView.setShowDividerBg(true);
    }

    /**
     * An empty or null date keeps the previously stored value. It has to be stored before the
     * content is built, because initPicker reads it.
     */
    public void showWithDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            selectedDate = date;
        }
        super.show();
    }

    @Override
    protected DialogConfig createConfig() {
        // Full width, content height, anchored to the bottom of the screen, with the background
        // dimmed.
        return new DialogConfig()
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_choose_date_range;
    }

    @Override
    public void onContentReady(final View contentView) {
        initToolbar();
        initTabs();
        initPicker();
    }
}
