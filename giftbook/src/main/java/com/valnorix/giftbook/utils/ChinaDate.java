/*
 * Converts between Gregorian and Chinese lunar dates, both written as "yyyy-MM-dd", using a
 * per-year table for lunar years 1900 to 2100. The small helpers read one year's entry to get its
 * leap month, each month's length and the year's length. Both conversions count days from
 * Gregorian 1900-01-31, which the code treats as lunar 1900-01-01. solarToLunar subtracts whole
 * lunar years and then months from that count, while lunarToSolar adds them up and moves a
 * calendar forward by the total.
 */
package com.valnorix.giftbook.utils;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 公历与农历互换，日期都是 "yyyy-MM-dd"。农历数据表覆盖农历 1900-2100 年：每年一个数，
 * 低 4 位为闰月（0 无闰月），0x8000 起到 0x10 依次为正月到腊月是否 30 天，0x10000 为闰月是否 30 天。
 */
public class ChinaDate {

    /**
     * Entry i holds lunar year 1900 + i, so callers must keep the year within 1900 to 2100 before
     * indexing.
     */
    private static final int[] INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520};

    /**
     * The low four bits give the leap month's number, 1 to 12, or 0 when the year has none.
     */
    private static int leapMonth(int y) {
        return INFO[y - 1900] & 0xf;
    }

    private static int leapDays(int y) {
        return leapMonth(y) == 0 ? 0 : (INFO[y - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    /**
     * Month m is tested with bit 0x10000 >> m, so month 1 reads 0x8000 and month 12 reads 0x10; a
     * set bit means 30 days.
     */
    private static int monthDays(int y, int m) {
        return (INFO[y - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    /**
     * Starts from twelve 29-day months (348) plus the leap month, then adds one per 30-day month;
     * seven long months and no leap month give 348 + 7 = 355.
     */
    private static int yearDays(int y) {
        int sum = 348 + leapDays(y);
        for (int m = 1; m <= 12; m++) {
            sum += monthDays(y, m) - 29;
        }
        return sum;
    }

    private static Calendar utc() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.setLenient(false);
        return c;
    }

    /**
     * Day number since 1970-01-01 UTC. clear() zeroes the time fields, so the millis are an exact
     * multiple of a day, and the non-lenient calendar throws for a date such as 2023-02-30 instead
     * of rolling it over.
     */
    private static long day(int y, int m, int d) {
        Calendar c = utc();
        c.set(y, m - 1, d);
        return c.getTimeInMillis() / 86400000L;
    }

    /**
     * 公历转农历，返回农历 "yyyy-MM-dd"；markLeap 为 true 时闰月写成 "yyyy-闰MM-dd"。
     * 超出数据表或无效的日期抛异常。
     */
    public static String solarToLunar(String date, boolean markLeap) throws Exception {
        String[] p = date.trim().split("-");
        // off counts days after lunar 1900-01-01; a date before 1900-01-31 gives a negative count
        // and is rejected.
        long off = day(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])) - day(1900, 1, 31);
        if (off < 0) {
            throw new Exception("农历日期超出范围: " + date);
        }
        int y = 1900;
        // The year check follows the increment, so the table is never read for 2101.
        while (off >= yearDays(y)) {
            off -= yearDays(y++);
            if (y > 2100) {
                throw new Exception("农历日期超出范围: " + date);
            }
        }
        // The loop ends within the year because off is now below that year's length; a leap month
        // is tried right after the regular month of the same number. For off = 0 the result is
        // 1900-01-01.
        for (int m = 1; ; m++) {
            if (off < monthDays(y, m)) {
                return String.format(Locale.CHINA, "%04d-%02d-%02d", y, m, off + 1);
            }
            off -= monthDays(y, m);
            if (m == leapMonth(y)) {
                if (off < leapDays(y)) {
                    return String.format(Locale.CHINA, "%04d-%s%02d-%02d", y, markLeap ? "闰" : "", m, off + 1);
                }
                off -= leapDays(y);
            }
        }
    }

    /**
     * 农历 "yyyy-MM-dd" 转公历；leap（或月份前的"闰"）表示闰月。该年没有这个闰月、
     * 这个月没有这一天或超出数据表时抛异常。
     */
    public static String lunarToSolar(String date, boolean leap) throws Exception {
        String[] p = date.trim().split("-");
        int y = Integer.parseInt(p[0]);
        leap = leap || p[1].startsWith("闰");
        int m = Integer.parseInt(p[1].replace("闰", ""));
        int d = Integer.parseInt(p[2]);
        // The year range is tested before leapMonth or monthDays read the table, and || stops at
        // the first failing test.
        if (y < 1900 || y > 2100 || m < 1 || m > 12 || (leap && leapMonth(y) != m)
                || d < 1 || d > (leap ? leapDays(y) : monthDays(y, m))) {
            throw new Exception("没有这个农历日期: " + date);
        }
        // A leap month follows the regular month of the same number, so its days start after that
        // month's days.
        int off = d - 1 + (leap ? monthDays(y, m) : 0);
        for (int i = 1900; i < y; i++) {
            off += yearDays(i);
        }
        for (int i = 1; i < m; i++) {
            off += monthDays(y, i) + (i == leapMonth(y) ? leapDays(y) : 0);
        }
        Calendar c = utc();
        c.set(1900, 0, 31);
        c.add(Calendar.DATE, off);
        return String.format(Locale.CHINA, "%04d-%02d-%02d",
                c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }
}
