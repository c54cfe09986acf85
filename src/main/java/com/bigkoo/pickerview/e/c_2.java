/*
 * Runs a date-range picker in a bottom panel or dialog that keeps two texts, a start and an end,
 * plus a row of preset ranges and a WheelTime wheel. Tapping a preset fills both texts in
 * updateNavigatorDates. syncWheelToText then parses whichever side is active and pushes it into
 * the wheel through setSelectedCalendar and syncWheel. Turning the wheel flows back through the
 * ISelectTimeCallback into updateText, which rewrites only the active side, and submitSelection
 * parses both texts and hands them to the range listener. mPickerOptions must be set before
 * initView, and initWheelView must finish before the first updateNavigatorDates.
 */
package com.bigkoo.pickerview.e;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.bigkoo.pickerview.listener.OnDateRangeSelectListener;
import com.bigkoo.pickerview.listener.OnDateSwitchListener;
import com.bigkoo.pickerview.listener.OnDateTypeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.WheelTime;
import com.dorbelia.mobile.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择器：开始/结束日期范围及快捷导航栏
 */
public class c_2 extends BasePickerView implements View.OnClickListener {

    /**
     * When set, every display write replaces the view text with format(raw), while startDateText
     * and endDateText keep the raw value that submitSelection and syncWheelToText parse.
     */
    public interface c_3 {
        String format(String raw);
    }

    /**
     * Null leaves both date views showing the raw texts.
     */
    private c_3 dateFormatter;

    public void setFormatter(c_3 formatter) {
        this.dateFormatter = formatter;
    }

    /**  页面所有的导航栏名称数组 */
    protected String[] navigators = null;

    /** 导航栏切换竖线集合  */
    protected List<View> navigatorDividers = null;

    /**
     * Looked up by R.id.timepicker after either layout branch, so a custom layoutRes needs a
     * LinearLayout with that id before initWheelView can build the wheel in it.
     */
    protected LinearLayout timeLayout;

    /**
     * Created in initWheelView; setSelectedCalendar, syncWheel and the wheel callback all go
     * through it, which is why no date sync may run before initWheelView.
     */
    protected WheelTime wheelHelper;

    /**
     * Both views are assigned only in the built-in layout branch; with a custom layout they stay
     * null.
     */
    protected TextView startDateView, endDateView;
    /**
     * Only one of the two is VISIBLE at a time, marking the side that wheel changes will write to;
     * setStartSelected switches them.
     */
    private View startDateDivider, endDateDivider;
    protected View bottomLine;
    /**
     * Raw values, not the possibly formatted view text; these are what pickFormat parses in
     * submitSelection and syncWheelToText and what the listeners receive.
     */
    protected String startDateText, endDateText;

    /** scrollView */
    HorizontalScrollView scrollView;

    /** 日期范围容器View */
    protected View startAndEndRoot;

    /**
     * Index into navigators; 0 and any value outside 1 to 7 give today as both start and end in
     * updateNavigatorDates.
     */
    protected int navigatorIndex = 0;
    /**
     * The main format for preset texts, setDateRange normalization and parsing whenever pickFormat
     * does not pick the date-time format.
     */
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Chosen by pickFormat only when isDateTimeMode and mPickerOptions.customStyle are both true;
     * formatDisplay also parses with it.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Time-only output format used by formatDisplay, so a text of the form yyyy-MM-dd HH:mm with
     * time 18:05 is shown as 18:05.
     */
    SimpleDateFormat onSearchEmpty = new SimpleDateFormat("HH:mm");
    /**
     * When true, the wheel callback reads getTimeWithMinute instead of getTime; together with
     * customStyle it also switches pickFormat, updateText and submitSelection to the time-only
     * display.
     */
    private boolean isDateTimeMode = false;

    /**
     * Both flags must be true for dateTimeFormat; with either one false every parse uses the
     * date-only format.
     */
    private SimpleDateFormat pickFormat() {
        return (isDateTimeMode && mPickerOptions.customStyle) ? dateTimeFormat : dateFormat;
    }
    /**
     * Value passed to dateSwitchListener, then advanced 0, 1, 2, back to 0; it advances only while
     * that listener is set.
     */
    private int switchState = 0;
    /**
     * Enables the fixed per-item widths for exactly eight navigators; any other count falls back
     * to the even split below.
     */
    private boolean useEightNavigators = true;

    /**
     * 目前是否选的是开始日期。
     */
    protected boolean isStartSelected = true;

    // ---- Initialization and configuration ----
    // region Init
    public c_2(PickerOptions builder) {
        // mPickerOptions is assigned before initView, because initView and initWheelView read it throughout.
        super(builder.context);
        this.mPickerOptions = builder;
        Context context = builder.context;
        initView(context);
        // Runs after initView has filled the content container; it reshapes it only when a Dialog
        // exists.
        initWindow();
    }

    /**
     * Keeps mPickerOptions.date inside the [mPickerOptions.startDate, mPickerOptions.endDate] range. A null or out-of-range mPickerOptions.date falls back to mPickerOptions.startDate. With
     * only one bound set, mPickerOptions.date is replaced by that bound unconditionally.
     */
    private void adjustDates() {
        // Example: with both bounds set, a date later than endDate is also moved to startDate, not
        // to endDate.
        if (mPickerOptions.startDate != null && mPickerOptions.endDate != null) {
            if (mPickerOptions.date == null || mPickerOptions.date.getTimeInMillis() < mPickerOptions.startDate.getTimeInMillis() ||
                    mPickerOptions.date.getTimeInMillis() > mPickerOptions.endDate.getTimeInMillis()) {
                mPickerOptions.date = mPickerOptions.startDate;
            }
        } else if (mPickerOptions.startDate != null) {
            mPickerOptions.date = mPickerOptions.startDate;
        } else if (mPickerOptions.endDate != null) {
            mPickerOptions.date = mPickerOptions.endDate;
        }
    }

    /**
     * Builds the built-in layout or the custom one, then the wheel, then fills preset texts; each
     * later step reads views or the wheel created by the earlier ones.
     */
    private void initView(Context context) {
        setDialogOutSideCancelable();
        initViews();
        initAnim();
        // Precedence runs from the subclass override, to a non-empty mPickerOptions.navigators, to the resource array.
        // An empty mPickerOptions.navigators is ignored.
        navigators = context.getResources().getStringArray(R.array.date_pick_navigators);
        String[] custom = mPickerOptions.navigators;
        if (custom != null && custom.length != 0) {
            navigators = custom;
        }
        String[] childCustom = customNavigators();
        if (childCustom != null) {
            navigators = childCustom;
        }
        // Holds one divider per navigator in the same order as navigators, so get(i) matches item
        // i; it stays empty with a custom layout.
        navigatorDividers = new ArrayList<View>();

        CustomListener dropMenuPopup = mPickerOptions.customListener;
        // Only the built-in branch wires the date views, dividers and scroll view; with a custom
        // layout the inflated root goes to customListener and the public methods that touch those
        // views assume the built-in layout.
        if (dropMenuPopup == null) {
            LayoutInflater.from(context).inflate(R.layout.pickerview_mz_date, contentContainer);
            startAndEndRoot = findViewById(R.id.lv_start_and_end_root);
            bottomLine = findViewById(R.id.iv_date_root_bottom_line);

            // ---- Top bar ----
            // region Top bar references
            TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
            Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
            Button btnCancel = (Button) findViewById(R.id.btnCancel);
            ImageView ivDateSwitch = (ImageView) findViewById(R.id.iv_date_switch);
            RelativeLayout rvTopBar = (RelativeLayout) findViewById(R.id.rv_topbar);
//endregion
            View horizon_line = findViewById(R.id.horizontal_cross_line);

            // All four route to this class's onClick, which dispatches by view id.
            btnSubmit.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            tvTitle.setOnClickListener(this);
            ivDateSwitch.setOnClickListener(this);

            scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
            startDateView = (TextView) findViewById(R.id.tv_startDate);
            startDateDivider = findViewById(R.id.v_startDate_divider);
            endDateView = (TextView) findViewById(R.id.tv_endDate);
            endDateDivider = findViewById(R.id.v_endDate_divider);

            // These two containers pick which side is active through setStartSelected.
            findViewById(R.id.lv_startDate).setOnClickListener(this);
            findViewById(R.id.lv_endDate).setOnClickListener(this);
            // Its click reaches onClick, which has no branch for this id, so the tap is consumed
            // without effect.
            findViewById(R.id.lv_empty).setOnClickListener(this);
            LinearLayout ll_navigator = (LinearLayout) findViewById(R.id.ll_navigator);

            Log.i("TAG", ">>>>>>   screenWidth = " + screenWidth);
            for (int i = 0; i < navigators.length; i++) {
                // Captured as final so each anonymous listener keeps its own position; the
                // listener uses this value, not the tag.
                final int index = i;
                // Inflating with a null parent drops the item's XML layout attributes, which is
                // why explicit LayoutParams are set below.
                View horizontal_item_view = LayoutInflater.from(context).inflate(R.layout.pickerview_mz_date_item, null);
                horizontal_item_view.setTag(i);
                TextView tvNav = horizontal_item_view.findViewById(R.id.id_lable);
                View nav_divider = horizontal_item_view.findViewById(R.id.id_divider);
                tvNav.setText(navigators[i]);
                // WRAP_CONTENT is only a starting value; every branch below replaces the width,
                // and the height fills the row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

                // With eight items each width starts from screenWidth / 6 (integer division first) times a
                // factor: 0.9 for items 0 and 5, 0.7 for items 4, 6 and 7, and 7/6 for items 1 to
                // 3. The eight widths add up to 7.4 sixths of screenWidth, so the row is wider than screenWidth
                // and needs the scroll view. With screenWidth = 1080 the widths are 162, 210, 126 and 126
                // px.
                if (useEightNavigators && navigators.length == 8) {
                    if (i == 0 || i == 5) {
                        params.width = (int)((screenWidth / 6) * 0.9f);
                    } else if (i == 4 || i == 6 || i == 7) {
                        params.width = (int)((screenWidth / 6) * 0.7f);
                    } else {
                        params.width = (int)((screenWidth / 6) * 1.1666666666666666666666666666667);
                    }
                } else {
                    // Two items split screenWidth evenly. Any other count gets screenWidth / 6 each, so up to six
                    // items fit and more have to scroll.
                    if (navigators.length == 2) {
                        // Example: with screenWidth 1080 each of the two items is 540 px.
                        params.width = screenWidth / navigators.length;
                    } else {
                        params.width = screenWidth / 6;
                    }

                }
                horizontal_item_view.setLayoutParams(params);
                // The item and its divider are added in the same order, keeping the index match
                // that resetNavigator and updateNavigatorDates rely on.
                ll_navigator.addView(horizontal_item_view);
                navigatorDividers.add(nav_divider);

                horizontal_item_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When an external navigator listener is set, the built-in presets are
                        // skipped entirely. mPickerOptions.dateRangeSelectListener first receives the current texts and the item
                        // index is not updated.
                        if (navigatorListener != null) {
                            OnDateRangeSelectListener listener = mPickerOptions.dateRangeSelectListener;
                            if (listener != null) {
                                listener.onDateRangeSelected(startDateText, endDateText);
                            }
                            navigatorListener.onClick(v);
                        } else {
                            // Must be stored before updateNavigatorDates, which reads
                            // navigatorIndex to pick both the preset and the highlighted divider.
                            navigatorIndex = index;
                            Log.i("TAG", ">>>>>>>  " + navigatorIndex);
                            updateNavigatorDates();
                            // Items 3 and later jump the row fully to its right end, items 0 to 2
                            // to its left end, not to the tapped item itself.
                            if (index > 2) {
                                scrollView.fullScroll(View.FOCUS_RIGHT);
                            } else {
                                scrollView.fullScroll(View.FOCUS_LEFT);
                            }
                        }
                    }
                });
            }

            //确认按钮
            btnSubmit.setText(TextUtils.isEmpty(mPickerOptions.textContentConfirm) ? context.getResources().getString(R.string.pickerview_submit) : mPickerOptions.textContentConfirm);
            //取消按钮
            btnCancel.setText(TextUtils.isEmpty(mPickerOptions.textContentCancel) ? context.getResources().getString(R.string.pickerview_cancel) : mPickerOptions.textContentCancel);
            // An empty or null title leaves the title view blank rather than using a resource
            // string.
            tvTitle.setText(TextUtils.isEmpty(mPickerOptions.textContentTitle) ? "" : mPickerOptions.textContentTitle);


            // The icon is only made visible here; its click is handled in onClick through
            // dateSwitchListener.
            if (mPickerOptions.showDateSwitch) {
                //判断是否显示日期切换按钮
                //先改为默认的图片
                if (!mPickerOptions.customStyle) {
                    // With customStyle the icon from the layout is kept.
                    ivDateSwitch.setImageResource(R.mipmap.switch_white);
                }
                ivDateSwitch.setVisibility(View.VISIBLE);
            }

            // Colors come straight from mPickerOptions with no fallback, so customStyle assumes
            // they are filled in.
            if (mPickerOptions.customStyle) {
                //设置按钮文字颜色
                btnSubmit.setTextColor(mPickerOptions.textColorConfirm);
                btnCancel.setTextColor(mPickerOptions.textColorCancel);
                tvTitle.setTextColor(mPickerOptions.textColorTitle);
                //设置标题栏背景色
                rvTopBar.setBackgroundColor(mPickerOptions.bgColorTitle);
            }
            if (mPickerOptions.customStyle) {
                //设置按钮文字大小
                btnSubmit.setTextSize(mPickerOptions.textSizeSubmitCancel);
                btnCancel.setTextSize(mPickerOptions.textSizeSubmitCancel);
            }
            // These hide the preset row and its line whenever mPickerOptions.customStyle is set, regardless of mPickerOptions.hideNavigator.
            if (mPickerOptions.customStyle) {
                scrollView.setVisibility(View.GONE);
                horizon_line.setVisibility(View.GONE);
            }
            // Hides only the item row; the scroll view and cross line stay visible unless
            // customStyle hid them above.
            if (mPickerOptions.hideNavigator) {
                ll_navigator.setVisibility(View.GONE);
            }
        } else {
            //自定义布局
            dropMenuPopup.customLayout(LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer));
        }

        // 时间选轮
        timeLayout = (LinearLayout) findViewById(R.id.timepicker);

        // 设置外层背景
        timeLayout.setBackgroundColor(mPickerOptions.bgColorWheel);
        // Also validates startDate and endDate and may throw IllegalArgumentException out of the
        // constructor.
        initWheelView(timeLayout);
        // This must come after initWheelView, because it ends in syncWheelToText, which drives
        // wheelHelper. A custom layout has no navigator or date views, so it is skipped there.
        if (dropMenuPopup == null) {
            updateNavigatorDates();
        }
    }

    /**
     * Called by every branch of the bound checks in initWheelView, including when neither bound is
     * set, where adjustDates changes nothing.
     */
    private void applyInitialDate() {
        // setRangDate has to run before adjustDates, and syncWheel later reads the clamped mPickerOptions.date.
        wheelHelper.setRangDate(mPickerOptions.startDate, mPickerOptions.endDate);
        adjustDates();
    }

    private void applyLimits() {
        // Reached only when both years are non-zero and startYear is not after endYear.
        wheelHelper.setStartYear(mPickerOptions.startYear);
        wheelHelper.setEndYear(mPickerOptions.endYear);
    }

    /**
     * Passes hour, minute and second too, so a Calendar built from a date-only parse puts the
     * wheel at 00:00:00.
     */
    private void syncWheel() {
        Calendar calendar = Calendar.getInstance();

        // A null date shows the current moment instead of a stored one.
        if (mPickerOptions.date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // MONTH is zero-based and is passed to setPicker unchanged.
            int h = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);
            int sec = calendar.get(Calendar.SECOND);
            wheelHelper.setPicker(year, month, day, h, min, sec);
        } else {
            int year = mPickerOptions.date.get(Calendar.YEAR);
            int month = mPickerOptions.date.get(Calendar.MONTH);
            int day = mPickerOptions.date.get(Calendar.DAY_OF_MONTH);
            int h = mPickerOptions.date.get(Calendar.HOUR_OF_DAY);
            int min = mPickerOptions.date.get(Calendar.MINUTE);
            int sec = mPickerOptions.date.get(Calendar.SECOND);
            wheelHelper.setPicker(year, month, day, h, min, sec);
        }
    }

    /**
     * Returns an empty string for null or empty input and for any text that does not start with
     * the yyyy-MM-dd HH:mm pattern, such as a date-only text; the ParseException is only printed.
     */
    private String formatDisplay(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            try {
                return onSearchEmpty.format(dateTimeFormat.parse(dateStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 获取当月的月初，格式 yyyy-MM-dd
     */
    public String getMonthStart() {
        // 获取当前日期
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date data = calendar.getTime();
        return dateFormat.format(data);
    }

    public OnDateRangeSelectListener getListener() {
        return mPickerOptions.dateRangeSelectListener;
    }

    /**
     * Builds the text by concatenation; offset 0 gives the current year's first and last day,
     * offset 1 those of the previous year, always as two entries.
     */
    public List<String> getYearRange(int offset) {
        List<String> dateList = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR) - offset;

        String startDate = String.valueOf(year) + "-01-01";
        dateList.add(startDate);

        String endDate = String.valueOf(year) + "-12-31";
        dateList.add(endDate);
        Log.i("TAG", ">>>>>  startDate = " + startDate + " endDate = " + endDate);
        return dateList;
    }

    /**
     * Stored in mPickerOptions; the title click passes it to dateTypeSelectListener.
     */
    public int getSpanValue() {
        return mPickerOptions.spanValue;
    }

    /**
     * 获取从今天算起偏移 offset 天的日期
     */
    public String getDateOffset(int offset) {
        Date date = new Date(); // 当前日期
        // 转换为 Calendar
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // 增加 offset 天
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + offset);

// 获取新的日期，并格式化
        Date newDate;
        try {
            // The format and parse round trip gives midnight of that day; the returned yyyy-MM-dd
            // text is the same either way.
            newDate = dateFormat.parse(dateFormat.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            newDate = null;
        }
        Log.i("TAG", "StartDate == " + dateFormat.format(newDate));
        return dateFormat.format(newDate);
    }

    public List<String> getThisQuarter() {
        List<String> dateList = new ArrayList<>();
// 获取当前日期
        Calendar calendar = Calendar.getInstance();

// 设置季度的第一天
        calendar.set(Calendar.MONTH, (calendar.get(Calendar.MONTH) / 3) * 3); // 当前季度的第一个月
        // Example: zero-based MONTH 7 gives 7 / 3 * 3 = 6, so the quarter starts on day 1 of month
        // 6.
        calendar.set(Calendar.DAY_OF_MONTH, 1); // 设置为季度的第一天
        Date startDate = calendar.getTime();
// 格式化并添加起始日期
        dateList.add(dateFormat.format(startDate));

// 设置季度的最后一天
        calendar = Calendar.getInstance(); // 重新获取日历实例以确保当前时间
        // Day 1 is set before changing the month so that a day such as 31 cannot roll into the
        // next month once a 30-day month is set.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Adds 2 to reach the quarter's last month; in the example above that is month 8.
        calendar.set(Calendar.MONTH, (calendar.get(Calendar.MONTH) / 3) * 3 + 2); // 当前季度的最后个月
        // getActualMaximum returns the real length of that month, 30 for month 8, including
        // leap-year February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)); // 设置为季度的最后一天
        Date endDate = calendar.getTime();
// 格式化并添加结束日期
        dateList.add(dateFormat.format(endDate));

        Log.i("TAG", ">>>>>  getThisQuarter = " + Arrays.asList(dateList));
        return dateList;
    }

    /**
     * Does nothing when getDialog returns null; otherwise it pins the content to the bottom at
     * full width and sets the window's slide animation, bottom gravity and light dim.
     */
    public void initWindow() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            getDialogContainerLayout().setLayoutParams(params);

            Window window = dialog.getWindow();
            if (window != null) {
                // 设置进出动画
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                // 设置显示在底部
                window.setGravity(Gravity.BOTTOM);
                // 设置透明度
                window.setDimAmount(0.1F);
            }

        }
    }
//endregion

    // ---- Wheel view ----
    // region Wheel
    protected void initWheelView(LinearLayout timepicker) {
        // Type, gravity and text size go in through the constructor, so they cannot change after
        // this; the later setters tune the rest.
        wheelHelper = new WheelTime(timepicker, mPickerOptions.type, mPickerOptions.textGravity, mPickerOptions.textSizeContent);
        wheelHelper.init();
        // Fires on every wheel change: it rewrites the active side's text first, then tells
        // timeSelectChangeListener when that is set.
        wheelHelper.setSelectChangeCallback(new ISelectTimeCallback() {
            @Override
            public void onTimeSelectChanged() {
                try {
                    String date;
                    if (isDateTimeMode) {
                        date = wheelHelper.getTimeWithMinute();
                    } else {
                        date = wheelHelper.getTime();
                    }
                    Log.i("TAG", ">>>>> ----  date = " + date);
                    updateText(date);

                    if (mPickerOptions.timeSelectChangeListener != null) {
                        // Parses with WheelTime's own format; a ParseException skips only the
                        // listener, because updateText has already run.
                        Date sdfDate = WheelTime.dateFormat.parse(date);
                        mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(sdfDate);
                    }
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
            }
        });

        wheelHelper.setLunarMode(mPickerOptions.isLunarCalendar);

        // Limits are applied only when both are non-zero and ordered. Otherwise WheelTime keeps its own
        // defaults.
        if (mPickerOptions.startYear != 0 && mPickerOptions.endYear != 0 && mPickerOptions.startYear <= mPickerOptions.endYear) {
            applyLimits();
        }
        // Example: a startDate later than endDate throws here; with only one bound, startDate must
        // not be before year 1900 and endDate not after 2100.
        if (mPickerOptions.startDate != null && mPickerOptions.endDate != null) {
            if (mPickerOptions.startDate.getTimeInMillis() > mPickerOptions.endDate.getTimeInMillis()) {
                throw new IllegalArgumentException("startDate can't be later than endDate");
            }
            applyInitialDate();
        } else if (mPickerOptions.startDate != null) {
            if (mPickerOptions.startDate.get(Calendar.YEAR) < 1900) {
                throw new IllegalArgumentException("The startDate can not as early as 1900");
            }
            applyInitialDate();
        } else if (mPickerOptions.endDate != null) {
            if(mPickerOptions.endDate.get(Calendar.YEAR) > 2100) {
                throw new IllegalArgumentException("The endDate should not be later than 2100");
            }
            applyInitialDate();
        } else {
            applyInitialDate();
        }
        // This runs after applyInitialDate so the wheel starts on the clamped mPickerOptions.date, or on now when
        // mPickerOptions.date is null.
        syncWheel();
        wheelHelper.setLabels(mPickerOptions.label_year, mPickerOptions.label_month, mPickerOptions.label_day, mPickerOptions.label_hours, mPickerOptions.label_minutes, mPickerOptions.label_seconds);
        wheelHelper.setTextXOffset(mPickerOptions.x_offset_year, mPickerOptions.x_offset_month, mPickerOptions.x_offset_day, mPickerOptions.x_offset_hours, mPickerOptions.x_offset_minutes, mPickerOptions.x_offset_seconds);
        // The cancelable flag is applied here, after the wheel is built, rather than with the
        // other outside-cancel setup in initView.
        setOutSideCancelable(mPickerOptions.cancelable);
        wheelHelper.setCyclic(mPickerOptions.cyclic);
        wheelHelper.setDividerColor(mPickerOptions.dividerColor);
        wheelHelper.setDividerType(mPickerOptions.dividerType);
        wheelHelper.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheelHelper.setTextColorOut(mPickerOptions.textColorOut);
        wheelHelper.setTextColorCenter(mPickerOptions.textColorCenter);
        wheelHelper.isCenterLabel(mPickerOptions.isCenterLabel);
    }
//endregion

    // ---- Navigator ----
    // region Navigator
    public void resetNavigator() {
        if (navigatorIndex != 0) {
            navigatorIndex = 0;
            Log.i("TAG", ">>>>>>>  resetNavigator");
            for (int i = 0, length = navigators.length; i < length; i++) {
                if (navigatorIndex == i) {
                    navigatorDividers.get(i).setVisibility(View.VISIBLE);
                } else {
                    navigatorDividers.get(i).setVisibility(View.INVISIBLE);
                }
            }
            scrollView.fullScroll(View.FOCUS_LEFT);
        }
    }

    /**
     * Highlights the divider of navigatorIndex, then fills both texts: case 1 gives seven days
     * ending today, case 2 fourteen, case 3 twenty-one; cases 4, 5 and 6 start at month, quarter
     * and year start and end today; case 7 covers all of last year.
     */
    protected void updateNavigatorDates() {
        for (int i = 0, length = navigators.length; i < length; i++) {
            if (navigatorIndex == i) {
                navigatorDividers.get(i).setVisibility(View.VISIBLE);
            } else {
                navigatorDividers.get(i).setVisibility(View.INVISIBLE);
            }
        }

        // Both default to today, which is also the result for index 0 or any index not listed
        // below.
        String startDate = dateFormat.format(new Date());
        String endDate = dateFormat.format(new Date());
        switch (navigatorIndex) {
            case 1:
                startDate = getDateOffset(-6);
                break;
            case 2:
                startDate = getDateOffset(-13);
                break;
            case 3:
                startDate = getDateOffset(-20);
                break;
            case 4:
                startDate = getMonthStart();
                break;
            case 5:
                // Only the quarter's first day is used, so the end stays today; getThisQuarter is
                // recomputed on each call.
                if (getThisQuarter() != null && getThisQuarter().size() > 0) {
                    startDate = getThisQuarter().get(0);
                }
                break;
            case 6:
                List<String> dataList = getYearRange(0);
                if (dataList != null && dataList.size() > 0) {
                    startDate = dataList.get(0);
                }
                break;
            case 7:
                List<String> dataLastYearRange = getYearRange(1);
                if (dataLastYearRange != null && dataLastYearRange.size() > 0) {
                    startDate = dataLastYearRange.get(0);
                }
                if (dataLastYearRange != null && dataLastYearRange.size() > 1) {
                    // Only this case changes endDate, setting it to the last day of the previous
                    // year.
                    endDate = dataLastYearRange.get(1);
                }
                break;
            default:
                break;
        }
        startDateView.setText(startDate);
        endDateView.setText(endDate);

        startDateText = startDate;
        endDateText = endDate;
        // The raw texts are stored before the formatter runs, so only the views show formatted
        // output.
        if (dateFormatter != null) {
            startDateView.setText(dateFormatter.format(startDate));
            endDateView.setText(dateFormatter.format(endDateText));
        }
        // Moves the wheel to whichever side is active after the texts change.
        syncWheelToText();
    }
//endregion

    // ---- Public API ----
    // region Public setters
    public void setSelectedCalendar(Calendar date) {
        // mPickerOptions.date is replaced directly without going through adjustDates, so values outside mPickerOptions.startDate and
        // mPickerOptions.endDate are not clamped here.
        mPickerOptions.date = date;
        // Drives WheelTime.setPicker, which can fire the wheel callback and so rewrite the active
        // text through updateText.
        syncWheel();
    }

    /**
     * Replaces the listener in mPickerOptions, so submitSelection and navigator taps use it from
     * then on.
     */
    public void setListener(OnDateRangeSelectListener listener) {
        mPickerOptions.dateRangeSelectListener = listener;
    }

    /**
     * If a text does not parse, its value stays 0 and no error is shown. The method returns false
     * only on the order check, and onClick calls dismiss() only when it returns true.
     */
    public boolean submitSelection() {
        // Without a range listener nothing is parsed or checked and the method returns true, so
        // Submit just closes.
        if (mPickerOptions.dateRangeSelectListener != null) {
            long start = 0;
            long end = 0;
            try {
                // Each side is parsed on its own; example: an end text of -- fails to parse, end
                // stays 0, and the order check below is skipped only because of the text itself.
                start = pickFormat().parse(startDateText).getTime();
            } catch (ParseException ex) {
                ex.printStackTrace();
            }

            try {
                end = pickFormat().parse(endDateText).getTime();
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
            // "--" 默认至今
            // 开始日期大于结束日期无效

            if (!"--".equals(endDateText) && start > end) {
                Toast.makeText(context, context.getString(R.string.date_select_error), Toast.LENGTH_SHORT).show();
                return false;
            }

            // In date-time custom style the listener gets only the HH:mm part of each side from
            // formatDisplay.
            if (isDateTimeMode && mPickerOptions.customStyle) {
                mPickerOptions.dateRangeSelectListener.onDateRangeSelected(formatDisplay(startDateText), formatDisplay(endDateText));
            } else {
                mPickerOptions.dateRangeSelectListener.onDateRangeSelected(startDateText, endDateText);
            }
        }
        return true;
    }

    /**
     * While set, navigator taps skip the built-in presets and go to this listener instead.
     */
    public void setNavigatorListener(d_2 listener) {
        navigatorListener = listener;
    }

    public void setSpanValue(int value) {
        mPickerOptions.spanValue = value;
    }

    /**
     * Finds the view on each call; a layout without tvTitle makes this a no-op.
     */
    public void setTitleText(String text) {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    /**
     * Passes false, so the super.show((View) null) branch runs.
     */
    public void setDates(String startDate, String endDate) {
        setDateRange(startDate, endDate, false);
    }

    /**
     * Clears the preset highlight, normalizes both texts, shows them and moves the wheel, then
     * shows the picker; the startSelected parameter only chooses which show overload runs.
     */
    public void setDateRange(String startDate, String endDate, boolean startSelected) {
        resetNavigator();
        if (TextUtils.isEmpty(startDate)) {
            // An empty start becomes January 1 of the current year, while an empty end falls
            // through to today below.
            startDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "-01-01";
        } else {
            try {
                // The parse and format round trip normalizes input, so a single-digit month or day
                // comes back zero-padded; unparsable text becomes null and then today.
                startDate = dateFormat.format(dateFormat.parse(startDate));
            } catch (Exception e) {
                e.printStackTrace();
                startDate = null;
            }
        }

        try {
            // A null end throws inside parse and is caught by the broad Exception, so it also ends
            // as today.
            endDate = dateFormat.format(dateFormat.parse(endDate));
        } catch (Exception e) {
            e.printStackTrace();
            endDate = null;
        }

        if (TextUtils.isEmpty(startDate)) {
            startDateText = dateFormat.format(new Date());
        } else {
            startDateText = startDate;
        }

        if (TextUtils.isEmpty(endDate)) {
            endDateText = dateFormat.format(new Date());
        } else {
            endDateText = endDate;
        }
        startDateView.setText(startDateText);
        endDateView.setText(endDateText);

        if (dateFormatter != null) {
            startDateView.setText(dateFormatter.format(startDateText));
            endDateView.setText(dateFormatter.format(endDateText));
        }

        Calendar calendar = Calendar.getInstance();
        try {
            // Uses the isStartSelected field, not the parameter, and parses the text now shown in
            // the view; a failure is printed and the wheel keeps its position.
            if (isStartSelected) {
                calendar.setTime(dateFormat.parse(startDateView.getText().toString()));
                setSelectedCalendar(calendar);
            } else {
                calendar.setTime(dateFormat.parse(endDateView.getText().toString()));
                setSelectedCalendar(calendar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (startSelected) {
            super.show(true);
        } else {
            super.show((View) null);
        }
    }

    /**
     * Same flow as setDateRange except that unparsable non-empty input is kept as given instead of
     * becoming today.
     */
    public void setDateRangeWithTime(String startDate, String endDate, boolean startSelected) {
        resetNavigator();
        if (TextUtils.isEmpty(startDate)) {
            startDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "-01-01";
        } else {
            try {
                startDate = dateFormat.format(dateFormat.parse(startDate));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            endDate = dateFormat.format(dateFormat.parse(endDate));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(startDate)) {
            startDateText = dateFormat.format(new Date());
        } else {
            startDateText = startDate;
        }

        if (TextUtils.isEmpty(endDate)) {
            endDateText = dateFormat.format(new Date());
        } else {
            endDateText = endDate;
        }
        startDateView.setText(startDateText);
        endDateView.setText(endDateText);

        if (dateFormatter != null) {
            startDateView.setText(dateFormatter.format(startDateText));
            endDateView.setText(dateFormatter.format(endDateText));
        }

        Calendar calendar = Calendar.getInstance();
        try {
            if (isStartSelected) {
                calendar.setTime(dateFormat.parse(startDateView.getText().toString()));
                setSelectedCalendar(calendar);
            } else {
                calendar.setTime(dateFormat.parse(endDateView.getText().toString()));
                setSelectedCalendar(calendar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (startSelected) {
            super.show(true);
        } else {
            super.show((View) null);
        }
    }

    /**
     * Package-private; flips which divider shows, then syncs the wheel to the newly active side so
     * later wheel turns edit that side.
     */
    void setStartSelected(boolean isStartSelected) {
        this.isStartSelected = isStartSelected;
        if (isStartSelected) {
            startDateDivider.setVisibility(View.VISIBLE);
            endDateDivider.setVisibility(View.GONE);
        } else {
            startDateDivider.setVisibility(View.GONE);
            endDateDivider.setVisibility(View.VISIBLE);
        }

        syncWheelToText();
    }
//endregion

    // ---- Internal helpers ----
    // region Internal Helpers
    void updateText(String date) {
        if (isStartSelected) {
            startDateText = date;
            if (isDateTimeMode && mPickerOptions.customStyle) {
                startDateView.setText(formatDisplay(date));
                if (dateFormatter != null) {
                    startDateView.setText(dateFormatter.format(formatDisplay(startDateText)));
                }
            } else {
                startDateView.setText(date);
                if (dateFormatter != null) {
                    startDateView.setText(dateFormatter.format(startDateText));
                }
            }
        } else {
            endDateText = date;
            if (isDateTimeMode && mPickerOptions.customStyle) {
                endDateView.setText(formatDisplay(date));
                if (dateFormatter != null) {
                    endDateView.setText(dateFormatter.format(formatDisplay(endDateText)));
                }
            } else {
                endDateView.setText(date);
                if (dateFormatter != null) {
                    endDateView.setText(dateFormatter.format(endDateText));
                }
            }
        }
    }

    /**
     * An empty active text leaves the wheel unchanged; a parse failure is printed and also leaves
     * it unchanged.
     */
    protected void syncWheelToText() {
        Calendar calendar = Calendar.getInstance();
        try {
            if (isStartSelected && !TextUtils.isEmpty(startDateText)) {
                calendar.setTime(pickFormat().parse(startDateText));
                setSelectedCalendar(calendar);
            } else if (!isStartSelected && !TextUtils.isEmpty(endDateText)) {
                calendar.setTime(pickFormat().parse(endDateText));
                setSelectedCalendar(calendar);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
//endregion

    // ---- Listeners ----
    // region Listeners
    private d_2 navigatorListener;

    /**
     * Receives the tapped navigator item view, whose tag holds its index.
     */
    public interface d_2 {
        void onClick(View view);
    }

    /**
     * Read from mPickerOptions, so it is fixed by the options passed to the constructor.
     */
    @Override
    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }

    /**
     * Dispatches on view id; ids with no branch, such as lv_empty, do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            // dismiss() runs only when submitSelection returns true, so an order error keeps the
            // picker open.
            if (this.submitSelection()) {
                dismiss();
            }
        } else if (v.getId() == R.id.btnCancel) {
            // Cancel always calls dismiss(), with or without a listener.
            View.OnClickListener cancelListener = mPickerOptions.cancelListener;
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            dismiss();
        } else if (v.getId() == R.id.lv_startDate) {
            setStartSelected(true);
        } else if (v.getId() == R.id.lv_endDate) {
            setStartSelected(false);
        } else if (v.getId() == R.id.iv_date_switch) {
            // Without dateSwitchListener, taps neither report nor advance switchState.
            OnDateSwitchListener switchListener = mPickerOptions.dateSwitchListener;
            if (switchListener != null) {
                switchListener.onDateSwitch(switchState);
                if (switchState == 2) {
                    switchState = 0;
                } else {
                    switchState++;
                }
            }
        } else if (v.getId() == R.id.tvTitle) {
            // Passes the current showDateSwitch flag and spanValue; a null dateTypeSelectListener
            // makes the title tap do nothing.
            OnDateTypeSelectListener helper = mPickerOptions.dateTypeSelectListener;
            if (helper != null) {
                helper.onDateTypeSelected(mPickerOptions.showDateSwitch, mPickerOptions.spanValue);
            }
        }
    }
//endregion

    protected String[] customNavigators() { return null; }
}
