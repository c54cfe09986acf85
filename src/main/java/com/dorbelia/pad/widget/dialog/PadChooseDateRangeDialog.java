/*
 * Shows a popup for picking a start date and an end date. It has a row of preset range tabs, a
 * start/end tab pair whose labels show the current dates, and a year-month-day wheel. startDate
 * and endDate are the shared state. Picking a preset writes both dates, turning the wheel writes
 * whichever of start or end is selected, and switching between the start and end tabs moves the
 * wheel to that date. showWithDates seeds the two dates before showing, and bindContent builds the
 * toolbar, tabs and picker. On confirm, the dialog checks that start is not after end, then passes
 * the dates, or a Bundle supplied by the listener, to DateRangeListener.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.contrarywind.view.WheelView;
import com.google.android.material.tabs.TabLayout;
import com.dorbelia.pad.R;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.widget.dialog.base.BasePopupDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 日期范围选择 dialog
 */
public class PadChooseDateRangeDialog extends BasePopupDialog {
    /**
     * Title string resources that the toolbar title cycles through; the builder's index points
     * into this array, so the index must stay below its length.
     */
    private int[] titleIds;
    /**
     * Created in initPicker and null before then, so applyRangeTab and setPickerTime must not run
     * earlier.
     */
    private com.bigkoo.pickerview.view.WheelTime timePicker;
    @BindView(R.id.pad_toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.v_date)
    View dateView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tab_layout_range)
    TabLayout tabLayoutRange;
    @BindView(R.id.lay_time)
    View layTime;
    /**
     * Both dates are held as text in DateUtils2.dateFormat, because applyRangeTab and the confirm
     * check parse them back with that format.
     */
    private String startDate = "", endDate = "";
    private DialogBuilder builder;
    private DateRangeListener listener;

    /**
     * Theme ids of controllers added through addController; on confirm, a current title id found
     * here switches to the onExtraRequested Bundle path.
     */
    private List<Integer> controllerIds = new ArrayList<>();
    /**
     * Starts as a copy of the static presets. Its insertion order becomes the left-to-right order
     * of the preset tabs, and setPresets may replace its contents.
     */
    private LinkedHashMap<Integer, DateRangeProvider> ranges = new LinkedHashMap<>(presetRanges);

    public PadChooseDateRangeDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    /**
     * Looks up the controller by class and records its theme id. An id of 0 is skipped, so that
     * controller never triggers the extra-data path on confirm. Returns this for chaining.
     */
    public <P extends BaseController> PadChooseDateRangeDialog addController(Class<P> clazz) {
        int id = getController(clazz).getThemeId();
        if (id != 0) {
            controllerIds.add(id);
        }
        return this;
    }

    /**
     * Advances the title index with wraparound: with three titles, index 2 becomes 3, which is not
     * less than 3, so it resets to 0. The toolbar is rebuilt to show the new title before the
     * listener is told the new index and the newly shown title id.
     */
    private void cycleTitle() {
        int index = builder.getIndex() + 1;
        if (index < titleIds.length) {
            builder.setIndex(index);
        } else {
            builder.setIndex(0);
        }
        builder.setTitle(getHostContext().getString(titleIds[builder.getIndex()]));
        toolbar.rebuild();
        if (listener != null) {
            listener.onIndexChanged(builder.getIndex());
        }
        notifyIndexChanged();
    }

    /**
     * Reads the title resource id stored as the selected tab's tag and asks its provider for a
     * range. Only when the provider returns exactly two strings does it write start and end and
     * move the wheel to whichever of them the start/end tabs select.
     */
    private void applyPresetTab() {
        int pos = tabLayout.getSelectedTabPosition();
        int resId = (Integer) tabLayout.getTabAt(pos).getTag();
        if (ranges.get(resId) != null) {
            String[] dateRange = ranges.get(resId).getDateRange();
            if (dateRange.length == 2) {
                setStartDate(dateRange[0]);
                setEndDate(dateRange[1]);
                applyRangeTab();
            }
        }
    }

    /**
     * Tab position 0 means start and any other position means end. A date that fails to parse is
     * only printed, and the wheel stays where it was.
     */
    private void applyRangeTab() {
        Calendar calendar = Calendar.getInstance();
        try {
            if (tabLayoutRange.getSelectedTabPosition() == 0) {
                calendar.setTime(DateUtils2.dateFormat.parse(getStartDate()));
                setPickerTime(calendar);
            } else {
                calendar.setTime(DateUtils2.dateFormat.parse(getEndDate()));
                setPickerTime(calendar);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null calendar falls back to the current time. Calendar.MONTH is zero-based and is handed
     * to the wheel unchanged.
     */
    private void setPickerTime(Calendar targetTime) {
        int year, month, day, hour, min, second;
        if (targetTime != null) {
            year = targetTime.get(Calendar.YEAR);
            month = targetTime.get(Calendar.MONTH);
            day = targetTime.get(Calendar.DAY_OF_MONTH);
            hour = targetTime.get(Calendar.HOUR_OF_DAY);
            min = targetTime.get(Calendar.MINUTE);
            second = targetTime.get(Calendar.SECOND);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            min = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);
        }
        timePicker.setPicker(year, month, day, hour, min, second);
    }

    /**
     * Calls bindViews on every non-null controller registered with this dialog.
     */
    private void refreshControllers() {
        for (Map.Entry<String, BaseController> entry : getControllers().entrySet()) {
            BaseController controller = entry.getValue();
            if (controller != null) {
                controller.bindViews();
            }
        }
    }

    /**
     * Reports the currently shown title id; skipped when there is no listener or no titleIds.
     */
    private void notifyIndexChanged() {
        if (listener != null && titleIds != null) {
            listener.onShow(titleIds[builder.getIndex()], this);
        }
    }

    /**
     * When ranges is empty, the preset row is hidden and the start/end tabs are not added either.
     * Otherwise one tab is added per preset, each tagged with its title resource id, which
     * applyPresetTab reads back.
     */
    private void initTabs() {
        if (ranges.isEmpty()) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            for (Integer titleId : ranges.keySet()) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_simple_tab_layout, null);
                ((AppCompatTextView) view.findViewById(R.id.tv_tab)).setText(titleId);
                tabLayout.addTab(tabLayout.newTab().setCustomView(view).setTag(titleId));
            }
            // The listener is added after the tabs, so TabLayout's automatic selection of the
            // first added tab does not call applyPresetTab while timePicker is still null.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    applyPresetTab();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Exactly two tabs: position 0 for start and 1 for end, the positions that
            // setStartDate, setEndDate and the wheel callback rely on.
            for (int i = 0; i < 2; i++) {
                View view = LayoutInflater.from(getHostContext()).inflate(R.layout.item_dialog_choose_date_range_tab, null);
                TextView tv = (AppCompatTextView) view.findViewById(R.id.tv_tab);
                if (i == 0) {
                    tv.setText(R.string.start);
                } else {
                    tv.setText(R.string.end);
                }
                tabLayoutRange.addTab(tabLayoutRange.newTab().setCustomView(view));
            }
            tabLayoutRange.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    applyRangeTab();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // The tabs exist only from this point, so these calls push the dates seeded by
            // showWithDates into the tab labels.
            setStartDate(startDate);
            setEndDate(endDate);
        }
    }

    /**
     * With two or more titleIds, tapping either the title or the filter icon cycles titles. With
     * one title or none, a plain title shows only if it is non-empty. Cancel and OK are added in
     * every case.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Several titles: tapping the title or its icon switches to the next one
                if (titleIds != null && titleIds.length >= 2) {
                    toolbar.addMenu(ToolbarMenu.build(1).setTitle(builder.getTitle()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cycleTitle();
                        }
                    }).setTextSize(16).setColor(R.color.primaryInverse));

                    toolbar.addMenu(ToolbarMenu.build(1).setIcon(R.mipmap.icon_bill_filter_title).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cycleTitle();
                        }
                    }).setJoinTab(false).setColor(R.color.primaryInverse));
                } else if (!TextUtils.isEmpty(builder.getTitle())) {
                    toolbar.addMenu(ToolbarMenu.build(1).setTitle(builder.getTitle()).setTextSize(16));
                }
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.cancel).setTextSize(15).setLeftMargin(16).setColor(R.color.colorAccent)).addMenu(ToolbarMenu.build(2).setResTitle(R.string.string_ok).setTextSize(15).setRightMargin(16).setColor(R.color.colorAccent));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                // Menus are told apart by comparing their id with the cancel and OK string
                // resource ids.
                if (menu.getId() == R.string.cancel) {
                    dismiss();
                } else if (menu.getId() == R.string.string_ok) {
                    try {
                        Calendar calendarStart = Calendar.getInstance();
                        Calendar calendarEnd = Calendar.getInstance();
                        calendarStart.setTime(DateUtils2.dateFormat.parse(getStartDate()));
                        calendarEnd.setTime(DateUtils2.dateFormat.parse(getEndDate()));
                        // An inverted range shows a toast and returns with the dialog still open;
                        // equal dates pass.
                        if (calendarStart.after(calendarEnd)) {
                            ToastUtils.showShortToastNoContext(getHostContext().getString(R.string.data_time_range_error));
                            return true;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        // When the current title belongs to a registered controller, the listener
                        // supplies the result. Its Bundle must hold a "date" string array of
                        // exactly two entries, or onConfirm is not called, though the dialog still
                        // closes.
                        if (titleIds != null && controllerIds.contains(titleIds[builder.getIndex()])) {
                            Bundle bundle = listener.onExtraRequested(titleIds[builder.getIndex()], PadChooseDateRangeDialog.this);
                            if (bundle != null) {
                                String[] strs = bundle.getStringArray("date");
                                if (strs != null && strs.length == 2) {
                                    listener.onConfirm(bundle, strs[0], strs[1]);
                                }
                            }
                        } else {
                            listener.onConfirm(null, getStartDate(), getEndDate());
                        }

                    }
                    // Also reached when no listener is set, so the dialog closes without calling
                    // anyone back.
                    dismiss();
                }
                return true;
            }
        });
        toolbar.setBackgroundResource(R.drawable.shape_dialog_title);
        toolbar.getLeftView().setDefaultBack(false);
        // Applies the configuration, background and back-button setting set above.
        toolbar.rebuild();
    }


    /**
     * The flags show only the year, month and day wheels, centred, at text size 18.
     */
    private void initPicker() {
        timePicker = new com.bigkoo.pickerview.view.WheelTime(layTime, new boolean[]{true, true, true, false, false, false}, Gravity.CENTER, 18);
        timePicker.init();
        timePicker.setSelectChangeCallback(new ISelectTimeCallback() {
            @Override
            public void onTimeSelectChanged() {
                // Each wheel change is written into whichever date the start/end tabs select,
                // which also updates that tab's label.
                if (PadChooseDateRangeDialog.this.tabLayoutRange.getSelectedTabPosition() == 0) {
                    setStartDate(timePicker.getTime());
                } else {
                    setEndDate(timePicker.getTime());
                }
            }
        });
        // Moves the wheel to the selected date right after setup; with tab 0 selected, this is the
        // start date.
        applyRangeTab();
        timePicker.setCyclic(false);
        timePicker.setLabels(null, null, null, null, null, null);
        timePicker.setDividerColor(getHostContext().getResources().getColor(R.color.fog));
        timePicker.setDividerType(WheelView.DividerType.FILL);
        timePicker.setLineSpacingMultiplier(1.6f);
        timePicker.setTextColorCenter(getHostContext().getResources().getColor(R.color.primary));
        timePicker.isCenterLabel(false);
        timePicker.setShowDividerBg(true);
        // After the first layout pass, the lay_title view gets dateView's measured height, and the
        // listener then removes itself so this runs once.
        dateView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtils.logInfo("dateView.getHeight() " + dateView.getHeight());
                View pickerView = getContentView().findViewById(R.id.lay_title);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pickerView.getLayoutParams();
                params.height = dateView.getHeight();
                pickerView.setLayoutParams(params);
                dateView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public View getDateView() {
        return dateView;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * The field is always stored, but the tab label changes only when the end tab and its custom
     * view exist and the value is non-empty, so an empty date leaves the previous label showing.
     */
    public void setEndDate(String endDate) {
        TabLayout.Tab tab = tabLayoutRange.getTabAt(1);
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null && !TextUtils.isEmpty(endDate)) {
                AppCompatTextView tv = view.findViewById(R.id.tv_date);
                tv.setText(endDate);
                tabLayoutRange.invalidate();
            }
        }
        this.endDate = endDate;
    }

    public PadChooseDateRangeDialog setListener(DateRangeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A null or empty map keeps the current presets instead of clearing them; tabs are built from
     * ranges in initTabs, so this must run before bindContent to show up.
     */
    public PadChooseDateRangeDialog setPresets(LinkedHashMap<Integer, DateRangeProvider> presets) {
        if (presets != null && !presets.isEmpty()) {
            ranges.clear();
            ranges.putAll(presets);
        }
        return this;
    }

    /**
     * Same rules as setEndDate, applied to tab 0.
     */
    public void setStartDate(String startDate) {
        TabLayout.Tab tab = tabLayoutRange.getTabAt(0);
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null && !TextUtils.isEmpty(startDate)) {
                AppCompatTextView tv = view.findViewById(R.id.tv_date);
                tv.setText(startDate);
                tabLayoutRange.invalidate();
            }
        }
        this.startDate = startDate;
    }

    /**
     * With two or more ids, sets the builder index to the first id whose string equals the
     * builder's current title, or 0 if none matches; for example titles A, B, C with current title
     * B give index 1. With fewer ids the index is left unchanged. getTitle is dereferenced here,
     * so the builder needs a title first.
     */
    public PadChooseDateRangeDialog setTitleIds(int[] titleIds) {
        this.titleIds = titleIds;
        if (titleIds != null && titleIds.length >= 2) {
            int index = 0;
            for (int i = 0; i < titleIds.length; i++) {
                if (builder.getTitle().equals(getHostContext().getString(titleIds[i]))) {
                    index = i;
                    break;
                }
            }
            builder.setIndex(index);
            return this;
        }
        return this;
    }

    /**
     * An empty start defaults to the first day of the current year and an empty end to today, both
     * formatted with DateUtils2.dateFormat.
     */
    public void showWithDates(View anchor, String startDateFormat, String endDateFormat) {
        if (!TextUtils.isEmpty(startDateFormat)) {
            startDate = startDateFormat;
        } else {
            startDate = DateUtils2.dateFormat.format(DateUtils2.getFirstDayOfCurrentYear());
        }
        if (!TextUtils.isEmpty(endDateFormat)) {
            endDate = endDateFormat;
        } else {
            endDate = DateUtils2.dateFormat.format(new Date());
        }
        super.showAsDropDown(anchor);
    }

    /**
     * initPicker must follow initTabs, because its applyRangeTab call reads the start/end tab
     * selection. onShow is reported last, once all views are set up.
     */
    @Override
    public void bindContent(View contentView) {
        initToolbar();
        initTabs();
        initPicker();
        refreshControllers();
        notifyIndexChanged();
    }

    /**
     * Width is 420 dp converted to pixels; focus, outside-touch and manager registration come from
     * the builder.
     */
    @Override
    protected PopupOptions createOptions() {
        return new PopupOptions()
                .setWidth(DensityUtils.dpToPx(getHostContext(), 420.0f))
                .setMargin(300)
                .setFocusable(builder.isFocusable())
                .setOutsideTouchable(builder.isCanceledOnTouchOutside())
                .setRegisterWithManager(builder.isDialogManager());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_choose_date_range;
    }

    /**
     * onConfirm receives either a null Bundle with the dialog's own dates, or the listener's own
     * Bundle with its "date" pair for controller-backed titles.
     */
    public interface DateRangeListener {
        void onShow(int resId, PadChooseDateRangeDialog dialog);

        void onConfirm(Bundle extraData, String start, String end);

        void onIndexChanged(int index);

        Bundle onExtraRequested(int resId, PadChooseDateRangeDialog dialog);
    }

    /**
     * Each provider computes its range when called, so "today" is current when the tab is picked.
     * The offsets include today: -6 days through today spans 7 days, -13 spans 14 and -20 spans
     * 21.
     */
    private static final LinkedHashMap<Integer, DateRangeProvider> presetRanges = new LinkedHashMap<Integer, DateRangeProvider>() {
        {
            put(R.string.day, new DateRangeProvider() {
                @Override
                public String[] getDateRange() {
                    return new String[]{DateUtils2.dateFormat.format(new Date()), DateUtils2.dateFormat.format(new Date())};
                }
            });
            put(R.string.after_seven_day, () -> new String[]{DateUtils2.getDateAfterDays(-6), DateUtils2.dateFormat.format(new Date())});
            put(R.string.after_14_day, () -> new String[]{DateUtils2.getDateAfterDays(-13), DateUtils2.dateFormat.format(new Date())});
            put(R.string.after_21_day, () -> new String[]{DateUtils2.getDateAfterDays(-20), DateUtils2.dateFormat.format(new Date())});
            put(R.string.this_month, () -> new String[]{DateUtils2.getFirstDayOfCurrentMonth(), DateUtils2.dateFormat.format(new Date())});
            // Falls back to today as the start when the quarter range list is empty.
            put(R.string.this_quarter, () -> new String[]{DateUtils2.getCurrentQuarterRange().size() > 0 ? (String) DateUtils2.getCurrentQuarterRange().get(0) : DateUtils2.dateFormat.format(new Date()), DateUtils2.dateFormat.format(new Date())});
            put(R.string.this_year, () -> new String[]{ParseUtils.isEmptyList(DateUtils2.getYearRange(0)) ? DateUtils2.dateFormat.format(new Date()) : (String) DateUtils2.getYearRange(0).get(0), DateUtils2.dateFormat.format(new Date())});
            // Uses the first two entries of getYearRange(1) as start and end, each falling back to
            // today when the list is empty.
            put(R.string.a_year, () -> {
                List<String> yearRange = DateUtils2.getYearRange(1);
                return new String[]{!ParseUtils.isEmptyList(yearRange) ? yearRange.get(0) : DateUtils2.dateFormat.format(new Date()), !ParseUtils.isEmptyList(yearRange) ? yearRange.get(1) : DateUtils2.dateFormat.format(new Date())};
            });
        }
    };

    /**
     * Default no-op implementations of the optional callbacks.
     */
    public static abstract class DateRangeListenerAdapter implements DateRangeListener {
        /**
         * Returning null means onConfirm is not called for controller-backed titles unless a
         * subclass overrides this.
         */
        @Override
        public Bundle onExtraRequested(int resId, PadChooseDateRangeDialog dialog) {
            return null;
        }

        @Override
        public void onShow(int resId, PadChooseDateRangeDialog dialog) {

        }
    }

    /**
     * applyPresetTab uses a result only when it has exactly two entries, start then end.
     */
    public interface DateRangeProvider {
        String[] getDateRange();
    }
}
