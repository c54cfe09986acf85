/*
 * Holds a report's selected date range and connects it to a slide title and a lazily built range
 * picker. bindTitle fills the title from resolveDateRangeText and opens the picker on content
 * clicks. Picking a range writes startDate and endDate, updates the title and notifies the
 * callback. resolveDateRangeText takes the range from the callback's text or defaults to the
 * current month so far, and pushes the result back through setDateRange each time. The callback
 * must be set before bindTitle or refresh for its text to be used; AfterServiceReport also gets a
 * date-type switch in the picker.
 */
package com.dorbelia.mobile.report.util2;

import android.app.Activity;
import android.text.TextUtils;

import com.dorbelia.mobile.report.view.PurchaseAndSaleDatePickView;
import com.dorbelia.mobile.utility.OrderLabelUtils;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.widget.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateRangePickerHelper {
    private Activity activity;
    /**
     * Month and day patterns used to tell which form startDate and endDate are in before they seed
     * the picker.
     */
    private SimpleDateFormat monthFormat;
    private SimpleDateFormat dayFormat;
    /**
     * Built on the first showPicker call and reused until reset or setEnabled(false) clears it.
     */
    private com.bigkoo.pickerview.e.c_2 pickerView;
    private SlideTitleView titleView;
    private DateRangeCallback callback;
    /**
     * Checked both when binding and on each click, so disabling after bindTitle still stops the
     * picker from opening.
     */
    private boolean enabled = true;
    private String reportType;// 报表类型
    /**
     * Position of the last date type chosen in the switch; only the type listener writes it.
     */
    private int pickerType = 1; // 当前日期类型位置
    /**
     * Both stay empty until a date type is chosen, and the range listener uses them only once both
     * are filled.
     */
    String dateTypeLabel = "";
    String dateType = "";// 选择日期的类型
    // 日期范围
    public String startDate = "";
    public String endDate = "";

    private DateRangePickerHelper(Activity activity, String reportType, SlideTitleView titleView) {
        monthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        this.titleView = titleView;
        this.reportType = reportType;
        this.activity = activity;
    }

    /**
     * 时间选择
     *
     * @param reportType 报表类型
     * @param titleView  标题控制器
     */
    public static DateRangePickerHelper create(Activity activity, String reportType, SlideTitleView titleView) {
        return new DateRangePickerHelper(activity, reportType, titleView);
    }

    private void pushDateRangeToCallback() {
        if (callback != null) {
            callback.setDateRange(startDate, endDate);
        }
    }

    /**
     * onDateRangeSelected reports a user pick, setDateRange receives every resolved range,
     * setDateType2 gets the chosen date type, and getDateRangeText supplies a saved range as
     * start~end or as a single date.
     */
    public interface DateRangeCallback {
        void onDateRangeSelected(String startDate, String endDate);
        void setDateRange(String startDate, String endDate);
        void setDateType2(String dateType2);
        String getDateRangeText();
    }

    private void showPicker() {
        if (pickerView == null) {
            if ("AfterServiceReport".equals(reportType)) {
                pickerView = new com.bigkoo.pickerview.builder.DateRangeBuilder(activity, new com.bigkoo.pickerview.listener.OnDateRangeSelectListener() {
                    @Override
                    public void onDateRangeSelected(String start, String end) {
                        startDate = start;
                        endDate = end;
                        titleView.setContent(startDate + "~" + endDate);

                        // Before any type is switched both strings are empty, so the option-0
                        // title set by bindTitle stays and setDateType2 is not called.
                        if (!"".equals(dateType) && !"".equals(dateTypeLabel)) {
                            titleView.setContentTitle(dateTypeLabel);
                            // 设置 dateType2 回调
                            if (callback != null) {
                                callback.setDateType2(dateType);
                            }
                        }
                        if (callback != null) {
                            callback.onDateRangeSelected(startDate, endDate);
                        }
                    }
                }, new com.bigkoo.pickerview.listener.OnDateTypeSelectListener() {
                    @Override
                    public void onDateTypeSelected(boolean isMonth, int pos) {
                        pickerType = pos;
                        // The option is looked up by position; its label becomes the picker title
                        // and its pos value goes to setSpanValue.
                        dateType = ReportUtil.getDateTypeOption(reportType, pickerType).getDateType();
                        dateTypeLabel = OrderLabelUtils.getDateColumnTitle(ReportUtil.getDateTypeOption(reportType, pickerType).getDateType(), activity, reportType);
                        pickerView.setTitleText(dateTypeLabel);
                        pickerView.setSpanValue(ReportUtil.getDateTypeOption(reportType, pickerType).getPos());
                    }
                }).setDialog().setDateSwitch(OrderLabelUtils.getDateColumnTitle(ReportUtil.getDateTypeOption(reportType, 0).getDateType(), activity, reportType), true).build();
            } else {
                pickerView = new com.bigkoo.pickerview.builder.DateRangeBuilder(activity, new com.bigkoo.pickerview.listener.OnDateRangeSelectListener() {
                    @Override
                    public void onDateRangeSelected(String start, String end) {
                        startDate = start;
                        endDate = end;
                        titleView.setContent(start + "~" + end);
                        if (callback != null) {
                            callback.onDateRangeSelected(startDate, endDate);
                        }
                    }
                }).setDialog().setDateSwitch("", false).build();
            }
        }
        // The formatter is set every time the picker opens, not only when it is built.
        pickerView.setFormatter(new com.bigkoo.pickerview.e.c_2.c_3() {
            @Override
            public String format(String date) {
                return DateUtils.formatDefaultDate(activity, date);
            }
        });

        // The month form is tried first, and two yyyy-MM values get -01 appended so the picker
        // receives full days. If neither form parses for both dates, the picker keeps its current
        // dates.
        Date dateTemp1 = ReportUtil.parseDateSafe(monthFormat, startDate);
        Date dateTemp2 = ReportUtil.parseDateSafe(monthFormat, endDate);
        // 月份格式
        if (dateTemp1 != null && dateTemp2 != null) {
            String currentStartDate = startDate + "-01";
            String currentEndDate = endDate + "-01";
            pickerView.setDates(currentStartDate, currentEndDate);
            return;
        }
        // 日期格式
        Date dateTemp3 = ReportUtil.parseDateSafe(dayFormat, startDate);
        Date dateTemp4 = ReportUtil.parseDateSafe(dayFormat, endDate);
        if (dateTemp3 != null && dateTemp4 != null) {
            pickerView.setDates(startDate, endDate);
        }
    }

    /**
     * Dropping the picker makes the next click build a new one; bindTitle then resolves the range
     * again and rebinds the title.
     */
    public void reset() {
        this.pickerView = null;
        bindTitle();
    }

    /**
     * 绑定SlideTitleView
     */
    public void bindTitle() {
        if (!enabled) {
            titleView.setContentVisiblity(false);
            return;
        }
        titleView.setContentAndTitle(resolveDateRangeText(), OrderLabelUtils.getDateColumnTitle(ReportUtil.getDateTypeOption(reportType, 0).getDateType(), activity, reportType), new SlideTitleView.ContentClickListener() {
            @Override
            public void onContentClick() {
                if (!enabled) {
                    return;
                }
                showPicker();
            }
        });
    }

    /**
     * With no callback text, the range runs from the first of the current month to today: the
     * first seven characters of today's yyyy-MM-dd text plus -01, up to today's full date.
     * AfterServiceReport shows only ~end, but startDate is still set and pushed.
     */
    public String resolveDateRangeText() {
        if (callback == null || TextUtils.isEmpty(callback.getDateRangeText())) {
            startDate = dayFormat.format(new Date()).substring(0, 7) + "-01";
            endDate = dayFormat.format(new Date());
            pushDateRangeToCallback();
            if ("AfterServiceReport".equals(reportType)) {
                // 如果是售后报表，日期一栏前不显示开始日期
                return "~" + endDate;
            } else {
                // 其他报表显示本月初至今天的日期范围
                return startDate + "~" + endDate;
            }
        }
        String rangeStr = callback.getDateRangeText();
        // split drops trailing empty parts, so text ending in ~ yields one part and takes the
        // single-date branch with the ~ kept in both dates. Text with more than one ~ also lands
        // there.
        String[] rangeArr = rangeStr.split("~");
        if (rangeArr.length == 2) {
            startDate = rangeArr[0];
            endDate = rangeArr[1];
            pushDateRangeToCallback();
            return rangeStr;
        } else {
            // 单个日期时起止日期相同
            startDate = rangeStr;
            endDate = rangeStr;
            pushDateRangeToCallback();
            return rangeStr;
        }
    }

    public void refresh() {
        if (pickerView != null) {
            // The picker's runtime class decides which reset runs; after it, the title text is
            // resolved again.
            if (pickerView instanceof PurchaseAndSaleDatePickView) {
                ((PurchaseAndSaleDatePickView) pickerView).reload();
            } else {
                pickerView.resetNavigator();
            }
        }
        titleView.setContent(resolveDateRangeText());
    }

    public void setCallback(DateRangeCallback callback) {
        this.callback = callback;
    }

    public void setEnabled(boolean b) {
        enabled = b;
        // Disabling closes an open picker and drops it. Enabling rebuilds nothing and does not
        // rebind the title.
        if (pickerView != null && !b) {
            pickerView.dismiss();
            pickerView = null;
        }
    }

}
