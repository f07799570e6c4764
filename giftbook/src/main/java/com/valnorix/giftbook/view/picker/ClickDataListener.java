/*
 * Callback through which MyCalendarView reports a tapped day, month counted from 1.
 */
package com.valnorix.giftbook.view.picker;

/** MyCalendarView 中点选了某一天（公历年、月、日） */
public interface ClickDataListener {
    void onClickData(int year, int month, int day);
}
