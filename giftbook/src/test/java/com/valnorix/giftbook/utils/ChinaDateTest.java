/*
 * Plain JUnit checks, without Robolectric, of solar-to-lunar conversion both ways in ChinaDate and
 * of the texts LunarCalendar and SpecialCalendar give for dates. Dates are yyyy-MM-dd strings, and
 * a leap lunar month carries 闰 before its number.
 */
package com.valnorix.giftbook.utils;

import com.valnorix.giftbook.view.picker.LunarCalendar;
import com.valnorix.giftbook.view.picker.SpecialCalendar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class ChinaDateTest {

    @Test
    public void convertsKnownDatesBothWays() throws Exception {
        // Each pair must convert both ways. solarToLunar with true writes the leap mark, as
        // 2025-07-25 gives 2025-闰06-01, and 1900-01-31 is the table's lunar 1900-01-01.
        String[][] known = {
                {"2024-02-10", "2024-01-01"}, {"2023-01-22", "2023-01-01"}, {"2024-02-09", "2023-12-30"},
                {"2025-07-25", "2025-闰06-01"}, {"2025-06-25", "2025-06-01"}, {"2020-05-23", "2020-闰04-01"},
                {"1900-01-31", "1900-01-01"}, {"2033-12-22", "2033-闰11-01"}};
        for (String[] k : known) {
            assertEquals(k[1], ChinaDate.solarToLunar(k[0], true));
            assertEquals(k[0], ChinaDate.lunarToSolar(k[1], false));
        }
        // Without the mark the flag decides: solarToLunar with false drops the 闰, and lunarToSolar
        // with true reads 06 as leap month six, giving 2025-07-25 again.
        assertEquals("2025-06-01", ChinaDate.solarToLunar("2025-07-25", false));
        assertEquals("2025-07-25", ChinaDate.lunarToSolar("2025-06-01", true));
        assertEquals("2024-02-17", ChinaDate.lunarToSolar("2024-01-08", false));
    }

    @Test
    public void refusesDatesWithoutEquivalent() {
        // Any exception counts as a refusal: 2026 has no 02-29, 1900-01-30 lies before the table,
        // 2101 lies past it, and month 13 does not exist.
        String[] solar = {"2026-02-29", "1900-01-30", "2101-03-01", "2024-13-01"};
        for (String s : solar) {
            try {
                ChinaDate.solarToLunar(s, false);
                fail(s);
            } catch (Exception expected) {
            }
        }
        // 2024 无闰月；2025 腊月只有 29 天；数据表只到 2100 年
        String[] lunar = {"2024-06-01/true", "2025-12-30/false", "2101-01-01/false", "2025-闰05-01/false"};
        for (String s : lunar) {
            try {
                ChinaDate.lunarToSolar(s.split("/")[0], Boolean.parseBoolean(s.split("/")[1]));
                fail(s);
            } catch (Exception expected) {
            }
        }
    }

    @Test
    public void lunarCalendarTexts() throws Exception {
        // getLunarDate stores the date it converts, so getLunarMonth and getYear answer for the
        // latest call and the order of these lines matters.
        LunarCalendar lc = new LunarCalendar();
        assertEquals("初一", lc.getLunarDate(2024, 2, 10, true));
        assertEquals("正", lc.getLunarMonth());
        assertEquals("甲辰", lc.cyclical(2024));
        assertEquals("龙", lc.getYear());
        // With false, the first day of a month gives the month's name, 闰六月, rather than 初一.
        assertEquals("闰六月", lc.getLunarDate(2025, 7, 25, false));
        assertEquals("闰六", lc.getLunarMonth());
        assertEquals("蛇", lc.getYear());
        assertEquals("初八", lc.getLunarDate(2024, 2, 17, true));
        assertEquals("二十", lc.getLunarDate(2024, 2, 29, true));
        assertEquals("廿一", lc.getLunarDate(2024, 3, 1, true));
        assertEquals("三十", lc.getLunarDate(2024, 2, 9, true));
        assertEquals("腊", lc.getLunarMonth());
        assertEquals("十五", lc.getLunarDate(2024, 9, 17, true));
        assertEquals("癸卯", lc.cyclical(2023));
        assertEquals("甲子", lc.cyclical(1984));
        assertEquals("星期六", new SpecialCalendar().getWeekdayOfMonth(2024, 2, 10));
        assertEquals("星期三", new SpecialCalendar().getWeekdayOfMonth(2025, 1, 1));
    }
}
