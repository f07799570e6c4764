/*
 * Turns a Gregorian date into lunar day and month names through ChinaDate, and names a year's
 * stem-branch pair and zodiac animal. getLunarDate stores the converted year, month, day and leap
 * flag in fields. getLunarMonth and getYear therefore describe the date of the last getLunarDate
 * call that did not throw.
 */
package com.valnorix.giftbook.view.picker;

import com.valnorix.giftbook.utils.ChinaDate;

import java.util.Locale;

/** 农历日、月的文字，干支年和生肖；getLunarDate 换算后 getLunarMonth、getYear 读它的结果 */
public class LunarCalendar {

    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private static final String NUM = "一二三四五六七八九十";
    private static final String[] MONTH = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    private int year, month, day;
    private boolean leap;

    /**
     * 公历日期的农历日，如"初八"；isDay 为 false 时初一写成月名（如"闰六月"），用于日历格子。
     */
    public String getLunarDate(int y, int m, int d, boolean isDay) throws Exception {
        String lunar = ChinaDate.solarToLunar(String.format(Locale.CHINA, "%04d-%02d-%02d", y, m, d), true);
        leap = lunar.contains("闰");
        String[] p = lunar.replace("闰", "").split("-");
        year = Integer.parseInt(p[0]);
        month = Integer.parseInt(p[1]);
        day = Integer.parseInt(p[2]);
        if (!isDay && day == 1) {
            return getLunarMonth() + "月";
        }
        if (day == 10 || day == 20 || day == 30) {
            return (day == 10 ? "初" : day == 20 ? "二" : "三") + "十";
        }
        // Days 1 to 9 take 初, 11 to 19 take 十 and 21 to 29 take 廿, chosen by (day - 1) / 10; day
        // 15 gives 十 plus NUM[4], 十五.
        return "初十廿三".charAt((day - 1) / 10) + "" + NUM.charAt((day - 1) % 10);
    }

    /** 农历月名，不带"月"：正、二……冬、腊，闰月前加"闰" */
    public String getLunarMonth() {
        return (leap ? "闰" : "") + MONTH[month - 1];
    }

    /** 干支纪年，如 2024 为"甲辰" */
    public String cyclical(int year) {
        // The offset is wrapped into 0..59 for any year; 2024 gives 2020 % 60 = 40, stem 40 % 10 =
        // 0 甲, branch 40 % 12 = 4 辰.
        int n = ((year - 4) % 60 + 60) % 60;
        return GAN.charAt(n % 10) + "" + ZHI.charAt(n % 12);
    }

    /** 农历年的生肖 */
    public String getYear() {
        return String.valueOf(ANIMALS.charAt(((year - 4) % 12 + 12) % 12));
    }
}
