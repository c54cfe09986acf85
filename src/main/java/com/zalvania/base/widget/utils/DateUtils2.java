/*
 * Parses, formats and computes calendar dates as strings in patterns built around yyyy-MM-dd
 * HH:mm:ss, in the default time zone. The public SimpleDateFormat constants are shared by several
 * helpers here, while other helpers build a fresh SimpleDateFormat on each call. Parse failures
 * are mostly caught and turned into null, an empty string, false or 0 depending on the method, so
 * callers must check the sentinel each one returns.
 */
package com.zalvania.base.widget.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils2 {

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /** dateFormat under the name some screens use. */
    public static final SimpleDateFormat DATE_FORMAT = dateFormat;
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
    public static final SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    public static final SimpleDateFormat dateHourFormat = new SimpleDateFormat("yyyy-MM-dd HH", Locale.getDefault());
    public static final SimpleDateFormat dateHourMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("M", Locale.getDefault());


    /**
     * True only when the first yyyy-MM value is a strictly later month than the second; equal
     * months, unparsable text and null input all give false.
     */
    public static boolean isMonthAfter(String firstYearMonth, String secondYearMonth) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            Date date1 = sdf.parse(firstYearMonth);
            Date date2 = sdf.parse(secondYearMonth);
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            return cal1.after(cal2);
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Calendar.add clamps the day, so one month back from the 31st lands on the last day of the
     * shorter month; the time of day is kept, and a negative argument moves forward instead.
     */
    public static Date getDateMonthsAgo(int monthsAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -monthsAgo);

        return calendar.getTime();
    }

    public static Date getFirstDayOfCurrentYear() {
        return getYearStart(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * clear() resets every field first, so the result is 1 January at 00:00:00.000 in the default
     * time zone rather than carrying today's day or time.
     */
    public static Date getYearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);

        return calendar.getTime();
    }

    /**
     * Normalizes a string by parsing and re-formatting it with the same pattern. DateFormat.parse
     * reads from the start and ignores trailing text, so with dateFormat a full date-time string
     * comes back as just its yyyy-MM-dd part. Empty input or a parse failure returns null.
     */
    public static String formatDate(DateFormat format, String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return null;
        }

        try {
            return format.format(format.parse(dateString));
        } catch (ParseException ignore) {
            ignore.printStackTrace();
        }

        return null;
    }

    public static Date parseNonEmptyDate(DateFormat format, String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return null;
        }

        try {
            return format.parse(dateString);
        } catch (ParseException ignore) {
            ignore.printStackTrace();
        }

        return null;
    }

    /**
     * Unlike parseNonEmptyDate there is no empty check: an empty string fails to parse and returns
     * null, and a null string is passed straight to parse.
     */
    public static Date parseDate(String dateString, DateFormat format) {
        try {
            return format.parse(dateString);
        } catch (ParseException ignore) {
            ignore.printStackTrace();
        }

        return null;
    }

    public static String formatNow(DateFormat format) {
        return format.format(new Date());
    }

    /**
     * Returns time1 minus time2 in whole 24-hour spans, truncated toward zero: values 23 hours
     * apart give 0, 25 hours apart give 1, and the same pair swapped gives -1. If either string
     * fails to parse, the result is 0.
     */
    public static int daysBetweenDateTimes(String time1, String time2) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateTime1 = null;
        Date dateTime2 = null;
        try {
            dateTime1 = formatter.parse(time1);
            dateTime2 = formatter.parse(time2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (dateTime1 == null || dateTime2 == null) {
            return 0;
        }
        long diff = dateTime1.getTime() - dateTime2.getTime();
        // 1000 * 60 * 60 * 24 is 86,400,000, which fits in an int.
        return (int) (diff / (1000 * 60 * 60 * 24));
    }


    /**
     * MM pads to two digits, so a single-digit month comes back with a leading zero, which
     * getCurrentMonth drops by parsing the text as an int.
     */
    public static String getCurrentMonthText() {
        Date today = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
        return simpleDateFormat.format(today);
    }

    /**
     * Only the date part is formatted, so the result is the current year and month with day 01;
     * the time fields set here do not appear in it.
     */
    public static String getFirstDayOfCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        return DateUtils2.dateFormat.format(calendar.getTime());
    }

    public static String getCurrentYearText() {
        Date today = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        return simpleDateFormat.format(today);
    }

    public static int getCurrentMonth() {
        return Integer.parseInt(getCurrentMonthText());
    }

    public static int getCurrentYear() {
        return Integer.parseInt(getCurrentYearText());
    }

    /**
     * Calendar.add rolls across month and year boundaries, so on the first of a month this gives
     * the last day of the previous month. null is returned only if formatting throws.
     */
    public static String getYesterdayDate() {
        String dateString = null;

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -1);
            dateString = dateFormat.format(calendar.getTime());
        } catch (Exception ignore) {

        }

        return dateString;
    }

    /**
     * Returns only the date part of the parsed value; a parse failure returns an empty string, not
     * null as formatDate does.
     */
    public static String toDateString(String dateTime) {
        try {
            Date time = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(dateTime);
            return dateFormat.format(time);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return "";
    }

    /**
     * Re-formatting through the same pattern normalizes the text: characters after the seconds are
     * dropped, and the lenient parser rolls an out-of-range field such as hour 24 into 00 of the
     * next day.
     */
    public static String toDateTimeString(String dateTime) {
        try {
            Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return "";
    }

    /**
     * Keeps month, day, hour and minute in the output pattern and drops the year and seconds; a
     * parse failure returns an empty string.
     */
    public static String toChineseMonthDayTime(String dateTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime);
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
            return format.format(date);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return "";
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = fmt.format(new Date(System.currentTimeMillis()));
        return date;
    }

    /**
     * Setting DATE past the month's end relies on Calendar's lenient rollover: the 30th plus 5
     * days in a 30-day month becomes the 5th of the next month, and negative days go back. The
     * parse and re-format below strips the time, which does not change the formatted output.
     */
    public static String getDateAfterDays(int days) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days);
        try {
            date = dateFormat.parse(dateFormat.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return dateFormat.format(date);
    }

    /**
     * Returns two yyyy-MM-dd strings, the first and last day of the year that lies yearAgo years
     * before the current one; 0 gives the current year.
     */
    public static List<String> getYearRange(int yearAgo) {
        List<String> dateList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR) - yearAgo;
        dateList.add(year + "-01-01");
        dateList.add(year + "-12-31");
        return dateList;
    }

    public static List<String> getCurrentQuarterRange() {
        List<String> dateList = new ArrayList<>();
        Calendar start = Calendar.getInstance();
        // MONTH is zero-based, so dividing by 3 and multiplying by 3 gives the quarter's first
        // month: August is 7, and 7 / 3 * 3 = 6, which is July.
        int startMonth = start.get(Calendar.MONTH) / 3 * 3;
        start.set(Calendar.MONTH, startMonth);
        start.set(Calendar.DATE, 1);
        dateList.add(dateFormat.format(start.getTime()));

        Calendar end = Calendar.getInstance();
        startMonth = end.get(Calendar.MONTH) / 3 * 3 + 2;
        // DATE is set to 1 before getActualMaximum computes the fields, so a day such as 31 cannot
        // roll a 30-day end month over into the next one. For August the end month is 6 + 2 = 8,
        // September, whose maximum is 30.
        end.set(Calendar.DATE, 1);
        end.set(Calendar.MONTH, startMonth);
        end.set(Calendar.DATE, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        dateList.add(dateFormat.format(end.getTime()));

        return dateList;
    }

    public static String formatdate(Date date) {
        return dateFormat.format(date);
    }

    public static String formatdateminute(Date date) {
        return dateHourMinuteFormat.format(date);
    }

    /**
     * The input must match dateTimeFormat, yyyy-MM-dd HH:mm:ss, whatever output format is passed;
     * a failure returns an empty string.
     */
    public static String formatDateString(String dateTimeString, SimpleDateFormat format) {
        String resultString = "";
        try {
            Date date = dateTimeFormat.parse(dateTimeString);
            resultString = format.format(date);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return resultString;
    }

    public static String formatWith(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    public static String formatMillis(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * A failure such as a null date returns null here rather than throwing.
     */
    public static String formatYearMonth(Date date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            return dateFormat.format(date);
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Note the order: this returns date2 minus date1, the reverse of daysBetweenDateTimes. The
     * result is in whole days, truncated toward zero. A parse failure on either value gives 0.
     */
    public static int daysBetweenDates(String date1, String date2) {
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = dateFormat.parse(date1);
            d2 = dateFormat.parse(date2);
        } catch (ParseException ignore) {
            ignore.printStackTrace();
        }

        if (d1 == null || d2 == null) {
            return 0;
        }
        long diff = d2.getTime() - d1.getTime();
        long days = diff / (1000 * 60 * 60 * 24);

        return (int) days;
    }
}
