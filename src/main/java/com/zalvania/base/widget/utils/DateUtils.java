/*
 * Converts date strings between a fixed list of patterns and the pattern chosen for the current
 * owner, and derives variant lists with time fields added or the day removed. findMatchingEntity
 * tries the patterns in list order with the strict isValidDate check. convertDateFormat uses that
 * match to render text in the owner's pattern, and normalizeToOwnerFormat reads text in the
 * owner's pattern back into a list's first pattern. Both convert only when
 * LocaleUtils.isNonChineseLocale is true for the app name, and convertDateFormat treats text
 * containing "~" as a range whose parts are converted one by one.
 */
package com.zalvania.base.widget.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.DateEntity;
import com.zalvania.base.service.ServiceUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils {
    /**
     * dateTimeFormat packs date and time with no separators, so 1 September 2019 at 08:30:00
     * prints as 20190901083000.
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static DateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    /**
     * Returns today plus offset days as yyyy-MM-dd: -1 gives yesterday and 0 gives today.
     */
    public static String getDateOffset(int offset) {
        SimpleDateFormat  dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar date = Calendar.getInstance();
        try {
            // The format-then-parse round trip sets the time to midnight; a parse failure is only
            // printed, and the calendar keeps the current time.
            date.setTime(dft.parse(dft.format(new Date())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.add carries across month and year ends, so 2019-08-31 plus 1 gives 2019-09-01.
        date.add(Calendar.DATE, offset);
        return dft.format(date.getTime());
    }
    /**
     * Order matters: findMatchingEntity takes the first pattern that parses, and entry 0 is the
     * fallback when the owner's code matches no entry. The last letter of each code marks the
     * separator that stripSeparatorEntities reads: H for "-", X for "/" and D for ".".
     */
    public static List<DateEntity> dateEntities = new ArrayList<DateEntity>(){
        {
            add(DateEntity.build("yyyy-MM-dd", "2019-09-01", "YYYYMMDDH"));
            add(DateEntity.build("yyyy/MM/dd", "2019/09/01", "YYYYMMDDX"));

            add(DateEntity.build("MM/dd/yyyy", "09/01/2019", "MMDDYYYYX"));
            add(DateEntity.build("M/d/yy", "9/1/2019", "MDYYX"));

            add(DateEntity.build("yy-MMM-dd", "19-Sep-01", "YYMMMDDH"));
            add(DateEntity.build("dd-MM-yy", "30-08-19", "DDMMYYH"));

            add(DateEntity.build("dd/MM/yy", "30/08/19", "DDMMYYX"));
            add(DateEntity.build("dd-MM-yyyy", "30-08-2019", "DDMMYYYYH"));
            add(DateEntity.build("dd/MM/yyyy", "30/08/2019", "DDMMYYYYX"));

            add(DateEntity.build("dd.MM.yy", "30.08.19", "DDMMYYD"));
        }
    };

    /**
     * Appends " HH" to every pattern but keeps the example and code, so owner codes still find
     * their entry; the minute and second variants below follow the same rule.
     */
    public static List<DateEntity> withHourFormats() {
        List<DateEntity> entities = new ArrayList<>();
        for (DateEntity entity : dateEntities) {
            entities.add(DateEntity.build(entity.getName() + " HH", entity.getExample(), entity.getCode()));
        }

        return entities;
    }
    public static List<DateEntity> withHourMinuteFormats() {
        List<DateEntity> entities = new ArrayList<>();
        for (DateEntity entity : dateEntities) {
            entities.add(DateEntity.build(entity.getName() + " HH:mm", entity.getExample(), entity.getCode()));
        }

        return entities;
    }

    public static List<DateEntity> withHourMinuteSecondFormats() {
        List<DateEntity> entities = new ArrayList<>();
        for (DateEntity entity : dateEntities) {
            entities.add(DateEntity.build(entity.getName() + " HH:mm:ss", entity.getExample(), entity.getCode()));
        }

        return entities;
    }

    /**
     * Builds month-and-year patterns by removing the day letters and one separator from each
     * pattern; a code with any other last letter keeps its pattern unchanged.
     */
    public static List<DateEntity> stripSeparatorEntities() {
        List<DateEntity> entities = new ArrayList<>();
        for (DateEntity entity : dateEntities) {
            String code = entity.getCode();
            String separator = "";
            if (code.endsWith("H")) {
                separator = "\\-";
            } else if (code.endsWith("X")) {
                separator = "/";
            } else if (code.endsWith("D")) {
                separator = "\\.";
            }
            String name = entity.getName();
            // A trailing day leaves a separator at the end, which substring cuts off; a leading or
            // middle day leaves a leading or doubled separator, which replaceFirst removes, so the
            // separator is written as a regex.
            boolean needSub = name.endsWith("d");
            if (!TextUtils.isEmpty(separator)) {
                while(name.contains("d")) {
                    name = name.replace("d", "");
                }

                if (needSub) {
                    // The cut length comes from the code, not the name: "yyyy-MM-dd" with code
                    // "YYYYMMDDH" becomes "yyyy-MM-" and keeps its first 9 - 2 = 7 characters,
                    // "yyyy-MM".
                    name = name.substring(0, code.length() - 2);
                } else {
                    // "MM/dd/yyyy" becomes "MM//yyyy" and then "MM/yyyy"; "dd-MM-yy" becomes
                    // "-MM-yy" and then "MM-yy".
                    name = name.replaceFirst(separator, "");
                }
            }

            entities.add(DateEntity.build(name, entity.getExample(), entity.getCode()));
        }

        return entities;
    }

    /**
     * Returns the first entity whose pattern passes isValidDate, or null; "2019-09-01" stops at
     * the "yyyy-MM-dd" entry. DateFormat.parse(String) may stop before the end of the text, so a
     * pattern that fits only the start of the input can still match.
     */
    public static DateEntity findMatchingEntity(String date, List<DateEntity> entities) {
        DateEntity result = null;
        for (DateEntity entity : entities) {
            if (isValidDate(entity.getDateFormat(), date)) {
                result = entity;
                break;
            }
        }

        return result;
    }

    /**
     * False for null or empty input, for any parse failure and for a year below 100. The given
     * format is left non-lenient after this call.
     */
    public static boolean isValidDate(DateFormat dateFormat, String inputDate) {
        if (TextUtils.isEmpty(inputDate)) {
            return false;
        }

        try {
            dateFormat.setLenient(false);
            Date realDate = dateFormat.parse(inputDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime((realDate));
            int month = calendar.get(Calendar.MONTH);
            // A yyyy pattern reads a two-digit year as it stands (30-08-19 as the year 30), so a
            // year below 100 means the text holds a short year and the pattern doesn't fit.
            if (month > 11 || month < 0 || calendar.get(Calendar.YEAR) < 100) {
                return false;
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String formatDefaultDate(Context context, String date) {
        return convertDateFormat(context, date, dateEntities);
    }

    // the name some callers use for formatDefaultDate
    public static String formatDate(Context context, String date) {
        return formatDefaultDate(context, date);
    }

    /**
     * Returns the text in the owner's pattern when the locale check passes and a pattern matches,
     * or re-rendered in the first entity's pattern otherwise. It returns the input unchanged when
     * nothing parses, including null or empty input.
     */
    public static String convertDateFormat(Context context, String date, List<DateEntity> entities) {
        String appName = ServiceUtil.getAppName();
        if (!TextUtils.isEmpty(date) && LocaleUtils.isNonChineseLocale(context, appName)) {
            // A null code, or one that matches no entity, falls back to the base list's first
            // pattern, yyyy-MM-dd.
            String ownerDateCode = OwnerVO.getOwnerVO().getOwnerOtherVO().getDateFormat();
            DateFormat localeDateFormat = null;
            for (DateEntity entity : entities) {
                if (entity.getCode().equals(ownerDateCode)){
                    localeDateFormat = entity.getDateFormat();
                    break;
                }
            }

            if (localeDateFormat == null) {
                localeDateFormat = dateEntities.get(0).getDateFormat();
            }

            // With owner code "DDMMYYYYX", "2019-09-01~2019-09-30" becomes
            // "01/09/2019~30/09/2019".
            if (date.contains("~")) {
                String[] dateList = date.split("~");
                for (int i = 0 ; i < dateList.length; i++) {
                    DateEntity matchedEntity = findMatchingEntity(dateList[i], entities);
                    // Empty or unmatched parts stay as they were; a matched part that then fails
                    // to parse is only printed and also stays.
                    if(TextUtils.isEmpty(dateList[i]) || null == matchedEntity) {
                        continue;
                    }

                    try {
                        dateList[i] = localeDateFormat.format(matchedEntity.getDateFormat().parse(dateList[i]));
                    } catch (Exception pe) {
                        pe.printStackTrace();
                    }
                }

                // A "~" is put back only after the first part. Because split drops trailing empty
                // strings, "2019-09-01~" becomes one part and still comes back with its "~".
                StringBuilder result = new StringBuilder();
                for (int i =0 ; i< dateList.length; i++) {
                    result.append(dateList[i]);
                    if (i == 0) {
                        result.append("~");
                    }
                }

                return result.toString();
            } else {
                DateEntity matchedEntity = findMatchingEntity(date, entities);
                if (matchedEntity != null) {
                    try {
                        return localeDateFormat.format(matchedEntity.getDateFormat().parse(date));
                    } catch (Exception pe) {
                        pe.printStackTrace();
                    }
                }
            }
        } else {
            // Normalize existing date first
            if (!TextUtils.isEmpty(date) && date.contains("~")) {

                String[] dateList = date.split("~");
                for (int i = 0 ; i < dateList.length; i++) {
                    if (TextUtils.isEmpty(dateList[i])) {
                        continue;
                    }

                    // Only parts that already parse under the list's first pattern are
                    // re-rendered, which pads them, so "2019-9-1" becomes "2019-09-01".
                    if(isValidDate(entities.get(0).getDateFormat(), dateList[i])) {
                        try {
                            dateList[i] = entities.get(0).getDateFormat().format(entities.get(0).getDateFormat().parse(dateList[i]));
                        } catch (Exception pe) {
                            pe.printStackTrace();
                        }
                    }
                }

                StringBuilder result = new StringBuilder();
                for (int i =0 ; i< dateList.length; i++) {
                    result.append(dateList[i]);
                    if (i == 0) {
                        result.append("~");
                    }
                }

                return result.toString();
            } else if (isValidDate(entities.get(0).getDateFormat(), date)) {
                try {
                    return entities.get(0).getDateFormat().format(entities.get(0).getDateFormat().parse(date));
                } catch (Exception pe) {
                    pe.printStackTrace();
                }
            }

       }

        return date;
    }

    /**
     * Reverse of convertDateFormat: with owner code "DDMMYYYYX" and the base list, "30/08/2019"
     * becomes "2019-08-30". Text that doesn't fit the owner's pattern, or any text when the locale
     * check fails, comes back unchanged.
     */
    public static String normalizeToOwnerFormat(Context context, String date, List<DateEntity> entities) {
        String appName = ServiceUtil.getAppName();
        if (LocaleUtils.isNonChineseLocale(context, appName)) {
            String ownerDateCode = OwnerVO.getOwnerVO().getOwnerOtherVO().getDateFormat();
            DateFormat localeDateFormat = null;
            for (DateEntity entity : entities) {
                if (entity.getCode().equals(ownerDateCode)){
                    localeDateFormat = entity.getDateFormat();
                    break;
                }
            }

            if (localeDateFormat == null) {
                localeDateFormat = dateEntities.get(0).getDateFormat();
            }
            try {
                if (!isValidDate(localeDateFormat, date)) {
                    return date;
                }

                return entities.get(0).getDateFormat().format(localeDateFormat.parse(date));
            } catch (Exception pe) {
                pe.printStackTrace();
            }

        }

        return date;
    }


}
