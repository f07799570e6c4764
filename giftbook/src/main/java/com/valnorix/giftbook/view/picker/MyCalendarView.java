/*
 * Month grid widget built in code: a header with previous and next arrows around the title, a row
 * of weekday names from Sunday, then 42 day cells in six rows of seven. showMonth fills the cells
 * for the shown month, and setInitDay sets both that month and the red-highlighted day. Arrow taps
 * change only the shown month; a day tap passes the shown year, month and that day to the
 * listener.
 */
package com.valnorix.giftbook.view.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 月历：标题栏左右翻月，每格是公历日和它的农历日（初一写月名），点某天回调 ClickDataListener。
 */
public class MyCalendarView extends LinearLayout implements View.OnClickListener {

    private final TextView prev, title, next;
    private final TextView[] cells = new TextView[42];
    private final LunarCalendar lc = new LunarCalendar();
    private ClickDataListener clickDataListener;
    /**
     * year and month are the page on screen; selYear, selMonth and selDay are the highlighted
     * date, changed only by setInitDay.
     */
    private int year, month, selYear, selMonth, selDay;

    public MyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout row = addRow();
        prev = addCell(row, "<");
        prev.setOnClickListener(this);
        title = addCell(row, "");
        next = addCell(row, ">");
        next.setOnClickListener(this);
        row = addRow();
        for (char c : "日一二三四五六".toCharArray()) {
            addCell(row, String.valueOf(c));
        }
        for (int i = 0; i < 42; i++) {
            if (i % 7 == 0) {
                row = addRow();
            }
            cells[i] = addCell(row, "");
            cells[i].setOnClickListener(this);
        }
        Calendar now = Calendar.getInstance();
        setInitDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView addCell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 8, 0, 8);
        cell.setText(text);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    public void setClickDataListener(ClickDataListener clickDataListener) {
        this.clickDataListener = clickDataListener;
    }

    /** 选中并显示公历某天所在的月 */
    public void setInitDay(int y, int m, int d) {
        selYear = year = y;
        selMonth = month = m;
        selDay = d;
        showMonth();
    }

    private void showMonth() {
        title.setText(year + "年" + month + "月");
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // first is the column of day 1, with Sunday as 0, so cell i shows day i - first + 1.
        int first = c.get(Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 42; i++) {
            int d = i - first + 1;
            TextView cell = cells[i];
            // The tag holds the day number for cells inside the month and null for the rest, which
            // blanks their text and makes onClick ignore them.
            cell.setTag(d >= 1 && d <= days ? d : null);
            // The sixth row is hidden when the month fits in five rows; a 31-day month starting on
            // Friday (first = 5) needs 36 cells and keeps it.
            cell.setVisibility(i >= 35 && first + days <= 35 ? GONE : VISIBLE);
            String lunar = "";
            try {
                // Positions outside the month give day numbers such as 0 or 32, which the
                // non-lenient calendar in ChinaDate rejects, so lunar stays empty.
                lunar = "\n" + lc.getLunarDate(year, month, d, false);
            } catch (Exception e) {
                // 超出农历数据表的日子只显示公历日
            }
            cell.setText(cell.getTag() == null ? "" : d + lunar);
            cell.setTextColor(year == selYear && month == selMonth && d == selDay ? Color.RED : Color.BLACK);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == prev || v == next) {
            month += v == prev ? -1 : 1;
            if (month < 1 || month > 12) {
                // Stepping past December moves to January of the next year, and stepping before
                // January moves to December of the previous year.
                year += month < 1 ? -1 : 1;
                month = month < 1 ? 12 : 1;
            }
            showMonth();
        } else if (v.getTag() != null && clickDataListener != null) {
            clickDataListener.onClickData(year, month, (Integer) v.getTag());
        }
    }
}
