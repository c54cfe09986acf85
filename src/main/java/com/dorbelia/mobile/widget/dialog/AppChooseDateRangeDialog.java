/*
 * Shows a bottom-sheet dialog for choosing a start and end date, with preset ranges, two start/end
 * tabs and a year-month-day wheel picker. Choosing a preset tab computes a fresh pair of dates
 * from its provider and moves the picker to the start or end date, depending on which range tab is
 * selected. Scrolling the picker writes into that same side. The toolbar title can cycle through
 * rangeTitleIds, with the current position kept in dialogBuilder's index and reported to
 * RangeListener. On OK, the listener either resolves the range itself (when the current title id
 * was enabled through requireController) or receives the stored start and end dates. Callers set
 * presets, title ids and dates before the content is built; onContentReady then runs toolbar,
 * tabs, picker, controller binding and a first range notification.
 */
package com.dorbelia.mobile.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.bigkoo.pickerview.view.WheelTime;
import com.contrarywind.view.WheelView;
import com.google.android.material.tabs.TabLayout;
import com.dorbelia.mobile.R;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.DateUtils2;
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

public class AppChooseDateRangeDialog extends BaseDialog {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.tabLayoutRange)
    TabLayout tabLayoutRange;
    @BindView(R.id.dateView)
    View dateView;
    @BindView(R.id.lay_time) View layTime;


    /**
     * Default presets keyed by title string resource. Each provider is evaluated only when its tab
     * is selected, so "today" is computed at selection time rather than when the class loads.
     */
    private final static LinkedHashMap<Integer, RangePresetProvider> RANGE_PRESETS = new LinkedHashMap<Integer, RangePresetProvider>() {{
        // The custom preset starts and ends on today's date.
        put(R.string.custom, new RangePresetProvider() {
            @Override
            public String[] getRange() {
                return new String[]{DateUtils2.dateFormat.format(new Date()), DateUtils2.dateFormat.format(new Date())};
            }
        });
        put(R.string.last_one_weekdays, () -> new String[]{DateUtils2.getDateAfterDays(-6), DateUtils2.dateFormat.format(new Date())});
        put(R.string.last_two_weekdays, () -> new String[]{DateUtils2.getDateAfterDays(-13), DateUtils2.dateFormat.format(new Date())});
        put(R.string.last_three_weekdays, () -> new String[]{DateUtils2.getDateAfterDays(-20), DateUtils2.dateFormat.format(new Date())});
        put(R.string.this_month, () -> new String[]{DateUtils2.getFirstDayOfCurrentMonth(), DateUtils2.dateFormat.format(new Date())});
        // Falls back to today as the start when the quarter range list is empty.
        put(R.string.this_quarter, () -> new String[]{DateUtils2.getCurrentQuarterRange().size() > 0 ? DateUtils2.getCurrentQuarterRange().get(0) : DateUtils2.dateFormat.format(new Date()), DateUtils2.dateFormat.format(new Date())});
        put(R.string.this_year, () -> new String[]{ParseUtils.isEmptyList(DateUtils2.getYearRange(0)) ? DateUtils2.dateFormat.format(new Date()) : DateUtils2.getYearRange(0).get(0), DateUtils2.dateFormat.format(new Date())});
        // Takes both ends from elements 0 and 1 of getYearRange(1), and uses today for both when
        // the list is empty.
        put(R.string.last_year, () -> {
            List<String> range = DateUtils2.getYearRange(1);
            return new String[]{ParseUtils.isEmptyList(range) ? DateUtils2.dateFormat.format(new Date()) : range.get(0), ParseUtils.isEmptyList(range) ? DateUtils2.dateFormat.format(new Date()) : range.get(1)};
        });
    }};
    private RangeListener rangeListener;
    /**
     * Filled by requireController with controller theme ids. On OK, these ids are compared with
     * the current title resource id.
     */
    private List<Integer> enabledRangeIds = new ArrayList<>();
    /**
     * Title resource ids cycled by switchRange. Null or fewer than two entries means no switching.
     */
    private int[] rangeTitleIds;

    private String startDate = "";
    private String endDate = "";
    private WheelTime pickerView;
    /**
     * A per-instance copy, so setRangePresets can clear and replace entries without changing the
     * shared static defaults.
     */
    private LinkedHashMap<Integer, RangePresetProvider> rangePresets = new LinkedHashMap<>(RANGE_PRESETS);


    public interface RangePresetProvider {
        String[] getRange();
    }

    /**
     * Advances the index and wraps to 0 past the end; with three titles it goes 0→1→2→0. The
     * toolbar is rebuilt because apply reads dialogBuilder's title. This is only reachable from
     * menus added when rangeTitleIds has at least two entries.
     */
    private void switchRange() {
        int index = dialogBuilder.getIndex();
        if (index + 1 < rangeTitleIds.length) {
            dialogBuilder.setIndex(index + 1);
        } else {
            dialogBuilder.setIndex(0);
        }
        dialogBuilder.setTitle(getContext().getString(rangeTitleIds[dialogBuilder.getIndex()]));
        toolbar.rebuild();
        if (rangeListener != null) {
            rangeListener.onRangeIndexChanged(dialogBuilder.getIndex());
        }
        notifyRangeChanged();
    }

    /**
     * 应用预设范围
     */
    private void applyPresetRange() {
        // The tab tag holds the title resource id set in initTabs, which is the key into
        // rangePresets.
        int index = (int) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag();
        if (rangePresets.get(index) == null) {
            return;
        }
        String[] datePeriod = rangePresets.get(index).getRange();
        // Only two-element results are applied; anything else leaves the dates and the picker
        // unchanged.
        if (datePeriod.length == 2) {
            setStartDate(datePeriod[0]);
            setEndDate(datePeriod[1]);
            syncPickerFromRange();
        }
    }

    /**
     * 选择完毕后使picker联动
     */
    private void syncPickerFromRange() {
        // Range tab 0 is the start date and any other position, including -1 when no tab exists,
        // is the end date. setPickerTime is inside the try, so a date that fails to parse leaves
        // the picker where it was.
        Calendar calendar = Calendar.getInstance();
        try {
            if (tabLayoutRange.getSelectedTabPosition() == 0) {
                calendar.setTime(DateUtils2.dateFormat.parse(getStartDate()));
            } else {
                calendar.setTime(DateUtils2.dateFormat.parse(getEndDate()));
            }
            setPickerTime(calendar);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after the views are initialised, so each non-null controller from getControllers can
     * bind to views that already exist.
     */
    private void refreshControllers() {
        Map<String, BaseController> controllerMap = this.getControllers();
        for (Map.Entry<String, BaseController> stringBaseControllerEntry : controllerMap.entrySet()) {
            BaseController controller = stringBaseControllerEntry.getValue();
            if (controller != null) {
                controller.bindViews();
            }
        }
    }

    /**
     * A null date falls back to the current time. The zero-based Calendar.MONTH is passed as-is.
     */
    private void setPickerTime(Calendar date) {
        int year, month, day, hour, minute, second;

        if (date != null) {
            year = date.get(Calendar.YEAR);
            month = date.get(Calendar.MONTH);
            day = date.get(Calendar.DAY_OF_MONTH);
            hour = date.get(Calendar.HOUR_OF_DAY);
            minute = date.get(Calendar.MINUTE);
            second = date.get(Calendar.SECOND);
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
     * A non-zero theme id is recorded, and duplicates are kept. When the toolbar's current title
     * id equals a recorded id, OK asks the listener to resolveRange instead of sending the stored
     * dates.
     */
    public <P extends BaseController> AppChooseDateRangeDialog requireController(Class<P> clazz) {
        BaseController controller = getController(clazz);
        int themeId = controller.getThemeId();
        if (themeId != 0)
            enabledRangeIds.add(themeId);
        return this;
    }

    /**
     * Does nothing without both a listener and title ids. Otherwise it passes the title resource
     * id at dialogBuilder's current index.
     */
    private void notifyRangeChanged() {
        if (rangeListener != null && rangeTitleIds != null) {
            rangeListener.onRangeChanged(rangeTitleIds[dialogBuilder.getIndex()], AppChooseDateRangeDialog.this);
        }
    }

    private DialogBuilder dialogBuilder;

    public AppChooseDateRangeDialog(Context context, DialogBuilder dialogBuilder) {
        super(context);
        this.dialogBuilder = dialogBuilder;
    }

    /**
     * With no presets, both the preset tabs and the start/end tabs are skipped, so setStartDate
     * and setEndDate find no tab views and only update the fields.
     */
    private void initTabs() {
        if (rangePresets.isEmpty()) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);

            for (int titleRes : rangePresets.keySet()) {
                View tabView = LayoutInflater.from(context).inflate(R.layout.app_dialog_choose_date_item_tab, null);
                AppCompatTextView tabTitle = tabView.findViewById(R.id.txv_tabTitle);
                tabTitle.setText(titleRes);
                // The tag stores the title resource id so applyPresetRange can look up the
                // provider from the selected tab.
                TabLayout.Tab tab = tabLayout.newTab().setCustomView(tabView).setTag(titleRes);
                tabLayout.addTab(tab);
            }

            // Attached after the tabs are added, so the automatic selection of the first tab does
            // not apply its preset; the dates from showWithDates stay in effect until the user
            // picks a tab.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    applyPresetRange();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }
            });
            // Exactly two tabs: position 0 is the start date and position 1 is the end date.
            // setStartDate, setEndDate and syncPickerFromRange depend on this order.
            for (int i = 0; i < 2; i++) {
                View tabView = LayoutInflater.from(context).inflate(R.layout.app_dialog_choose_date_item_tab_range, null);
                AppCompatTextView tabTitle = tabView.findViewById(R.id.txv_tabTitle);
                if (i == 0) {
                    tabTitle.setText(R.string.pickerview_startdate);
                } else {
                    tabTitle.setText(R.string.pickerview_enddate);
                }
                TabLayout.Tab customTab = tabLayoutRange.newTab().setCustomView(tabView);
                tabLayoutRange.addTab(customTab);
            }
            tabLayoutRange.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    syncPickerFromRange();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }
            });

            // Writes the dates stored by showWithDates into the freshly created tab labels.
            setStartDate(startDate);
            setEndDate(endDate);
        }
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
     * The field is always assigned. The tab label is updated only when the tab, its custom view
     * and a non-empty value are all present.
     */
    public void setEndDate(String endDate) {
        TabLayout.Tab range = tabLayoutRange.getTabAt(1);
        if (range != null) {
            View rangeView = range.getCustomView();
            if (rangeView != null && !TextUtils.isEmpty(endDate)) {
                AppCompatTextView tabTime = rangeView.findViewById(R.id.txv_tabTime);
                tabTime.setText(endDate);
                tabLayoutRange.invalidate();
            }
        }
        this.endDate = endDate;
    }

    public AppChooseDateRangeDialog setRangeListener(RangeListener rangeListener) {
        this.rangeListener = rangeListener;
        return this;
    }

    /**
     * A null or empty map is ignored and the current presets are kept. Otherwise the presets are
     * replaced in the given map's order. This must be called before the content is built for the
     * tabs to reflect it.
     */
    public AppChooseDateRangeDialog setRangePresets(LinkedHashMap<Integer, RangePresetProvider> presets) {
        if (null == presets || presets.isEmpty()) return this;
        rangePresets.clear();
        rangePresets.putAll(presets);
        return this;
    }

    /**
     * Mirrors setEndDate for tab position 0.
     */
    public void setStartDate(String startDate) {
        TabLayout.Tab range = tabLayoutRange.getTabAt(0);
        if (range != null) {
            View rangeView = range.getCustomView();
            if (rangeView != null && !TextUtils.isEmpty(startDate)) {
                AppCompatTextView tabTime = rangeView.findViewById(R.id.txv_tabTime);
                tabTime.setText(startDate);
                tabLayoutRange.invalidate();
            }
        }
        this.startDate = startDate;
    }

    /**
     * The array is stored even when null or short, but only an array of two or more entries resets
     * the index. The index becomes that of the first id whose string equals dialogBuilder's title,
     * or 0 when none matches; for example, a title equal to the string of ids[2] gives index 2.
     */
    public AppChooseDateRangeDialog setRangeTitleIds(int[] rangeTitleIds) {
        this.rangeTitleIds = rangeTitleIds;
        if (rangeTitleIds == null || rangeTitleIds.length < 2) return this;
        int index = 0;
        for (int i = 0; i < rangeTitleIds.length; i++) {
            if (dialogBuilder.getTitle().equals(getContext().getString(rangeTitleIds[i]))) {
                index = i;
                break;
            }
        }
        dialogBuilder.setIndex(index);
        return this;
    }

    /**
     * An empty start defaults to the first day of the current year and an empty end defaults to
     * today. Both are stored before showing so initTabs and initPicker can read them.
     */
    public void showWithDates(String startDate, String endDate) {
        if (!TextUtils.isEmpty(startDate)) {
            this.startDate = startDate;
        } else {
            this.startDate = DateUtils2.dateFormat.format(DateUtils2.getFirstDayOfCurrentYear());
        }
        if (!TextUtils.isEmpty(endDate)) {
            this.endDate = endDate;
        } else {
            this.endDate = DateUtils2.dateFormat.format(new Date());
        }
        super.show();
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(final BaseToolbar toolbar) {
                // With two or more titles, both the title text and the switch icon call
                // switchRange. Otherwise a non-empty title is shown as plain text.
                if (rangeTitleIds != null && rangeTitleIds.length >= 2) {
                    toolbar.addMenu(ToolbarMenu.build(1).setTitle(dialogBuilder.getTitle()).setLeftMargin(1).setRightMargin(4).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switchRange();
                        }
                    }).setTextSize(18));
                    toolbar.addMenu(ToolbarMenu.build(1).setIcon(R.mipmap.switch_white).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switchRange();
                        }
                    }).setJoinTab(false));
                } else {
                    if (!TextUtils.isEmpty(dialogBuilder.getTitle())) {
                        toolbar.addMenu(ToolbarMenu.build(1).setTitle(dialogBuilder.getTitle()).setTextSize(18));
                    }
                }
                toolbar
                        .addMenu(ToolbarMenu.build(0).setResTitle(R.string.cancel).setTextSize(14).setLeftMargin(14))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.ok).setTextSize(14).setRightMargin(14));
                return true;
            }

            @Override
            public boolean onMenuClick(final View v, final ToolbarMenu menu) {
                if (menu.getId() == R.string.cancel) {
                    dismiss();
                } else if (menu.getId() == R.string.ok) {
                    if (rangeListener != null) {
                        // The current title's id decides which path is taken. A resolved result
                        // that is null or not two elements long delivers nothing, but the dialog
                        // still closes.
                        if (rangeTitleIds != null && enabledRangeIds.contains(rangeTitleIds[dialogBuilder.getIndex()])) {
                            String[] dates = rangeListener.resolveRange(rangeTitleIds[dialogBuilder.getIndex()], AppChooseDateRangeDialog.this);
                            if (dates != null && dates.length == 2) {
                                rangeListener.onRangeSelected(dates[0], dates[1]);
                            }
                        } else {
                            rangeListener.onRangeSelected(getStartDate(), getEndDate());
                        }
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
     * The picker is set up here, while the start/end tabs already exist from initTabs.
     */
    private void initPicker() {
        // 年月日
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        pickerView = new WheelTime(layTime, type, 17, 18);
        pickerView.init();

        // Each wheel change is written to whichever side is selected, which also updates that
        // tab's label.
        pickerView.setSelectChangeCallback(new ISelectTimeCallback() {
            @Override
            public void onTimeSelectChanged() {
                if (tabLayoutRange.getSelectedTabPosition() == 0) {
                    setStartDate(pickerView.getTime());
                } else {
                    setEndDate(pickerView.getTime());
                }
            }
        });

        // Positions the wheels on the stored start or end date, depending on the selected range
        // tab.
        syncPickerFromRange();

        pickerView.setCyclic(false);
        pickerView.setLabels(null, null, null, null, null, null);

        pickerView.setDividerColor(getContext().getResources().getColor(R.color.color_EBEAF2));
        pickerView.setDividerType(WheelView.DividerType.FILL);
        pickerView.setLineSpacingMultiplier(1.6F);
        pickerView.setTextColorCenter(getContext().getResources().getColor(R.color.color_2A2A2A));
        pickerView.isCenterLabel(false);
        pickerView.setShowDividerBg(true);
    }


    @Override
    protected DialogConfig createConfig() {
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
        refreshControllers();
        notifyRangeChanged();
    }

    /**
     * onRangeChanged fires on content ready and after each switch. resolveRange supplies a
     * two-element range for enabled title ids. onRangeIndexChanged fires only from switchRange.
     */
    public interface RangeListener {
        void onRangeChanged(int titleRes, AppChooseDateRangeDialog dialog);

        String[] resolveRange(int idx, AppChooseDateRangeDialog dialog);

        void onRangeSelected(String startDate, String endDate);

        void onRangeIndexChanged(int index);
    }

    /**
     * Leaves onRangeSelected and onRangeIndexChanged for subclasses. Its resolveRange returns
     * null, so OK on an enabled title id delivers no range.
     */
    public static abstract class RangeListenerAdapter implements RangeListener {
        @Override
        public void onRangeChanged(int titleRes, AppChooseDateRangeDialog dialog) {
        }

        @Override
        public String[] resolveRange(int idx, AppChooseDateRangeDialog dialog) {
            return null;
        }
    }
}
