package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date checks of the phone's bill screens.
 */
public class DateUtils {

    /**
     * Whether a yyyy-MM-dd date lies before today; today itself is not. An unreadable date counts
     * as not before.
     */
    public static boolean isBeforeToday(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date day = format.parse(date);
            Date today = format.parse(format.format(new Date()));
            return day.before(today);
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /**
     * A bill's order date may lie neither after its delivery date nor after its planned cash or
     * receive date (yyyy-MM-dd; an empty date is not checked). A breach is shown and gives false.
     */
    public static boolean checkDateOrder(String orderType, Activity activity, String type, String orderDate,
                                         String planDate, String delyDate) {
        if (isAfter(orderDate, delyDate)) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.str_sales_date_should_before_delivery_date));
            return false;
        }
        if (isAfter(orderDate, planDate)) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.str_sales_date_should_before_plan_delivery_date));
            return false;
        }
        return true;
    }

    /**
     * Checks a picked day against another date of the bill: with notAfter the day may not lie after
     * it, otherwise the day may not lie before it. A breach is shown and gives false.
     */
    public static boolean checkDate(Activity activity, String orderType, Date date, String otherDate, boolean notAfter) {
        String day = DateUtils2.dateFormat.format(date);
        if (notAfter && isAfter(day, otherDate)) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.str_sales_date_should_before_plan_delivery_date));
            return false;
        }
        if (!notAfter && isAfter(otherDate, day)) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.str_sales_date_should_after_plan_delivery_date));
            return false;
        }
        return true;
    }

    private static boolean isAfter(String first, String second) {
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            return false;
        }
        try {
            return DateUtils2.dateFormat.parse(first).after(DateUtils2.dateFormat.parse(second));
        } catch (ParseException e) {
            return false;
        }
    }
}
