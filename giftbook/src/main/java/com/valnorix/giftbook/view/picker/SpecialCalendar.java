/*
 * Weekday name of a Gregorian date, month counted from 1; DAY_OF_WEEK starts at Sunday = 1, hence
 * the -1 into WEEK.
 */
package com.valnorix.giftbook.view.picker;

import java.util.Calendar;

/** 公历日期的星期 */
public class SpecialCalendar {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public String getWeekdayOfMonth(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
