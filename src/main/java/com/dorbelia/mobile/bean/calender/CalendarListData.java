/*
 * Holds a public list of CalendarEntity items with an initial capacity of two; the capacity only
 * sizes the list, which can still grow beyond it.
 */
package com.dorbelia.mobile.bean.calender;

import com.zalvania.base.entity.CalendarEntity;

import java.util.ArrayList;
import java.util.List;

public class CalendarListData {
    private final int DEFAULT_CLICK_CALENDER_NUM = 2;

    public List<CalendarEntity> mClickCalList = new ArrayList<>(DEFAULT_CLICK_CALENDER_NUM);
}
