package com.dorbelia.mobile.utility;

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
}
