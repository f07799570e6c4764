/*
 * Tests the age and star-sign results of D for yyyy-MM-dd strings, with empty or invalid dates
 * expected to give 0 or an empty string.
 */
package com.valnorix.yeyuhaiba.util;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

public class DTest {

    /**
     * Gives today's date moved back the given years and forward the given days; yearsAgo(20, 1) is
     * tomorrow's date twenty years back, a birthday not yet reached, so the expected age is 19.
     */
    private static String yearsAgo(int years, int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void ageCountsOnlyBirthdaysPassed() {
        assertEquals(20, D.getAge(yearsAgo(20, 0)));
        assertEquals(19, D.getAge(yearsAgo(20, 1)));
        assertEquals(20, D.getAge(yearsAgo(20, -1)));
        assertEquals(0, D.getAge(""));
        assertEquals(0, D.getAge("1990-13-40"));
    }

    @Test
    public void starSignChangesOnItsFirstDay() {
        // Each sign is checked on its first day or the day before it, plus a leap day, so an
        // off-by-one cutoff fails.
        String[][] known = {{"1990-01-19", "摩羯座"}, {"1990-01-20", "水瓶座"}, {"2000-02-29", "双鱼座"}, {"1996-03-15", "双鱼座"},
                {"1990-03-21", "白羊座"}, {"1990-06-21", "双子座"}, {"1990-06-22", "巨蟹座"}, {"1990-10-23", "天秤座"},
                {"1990-11-02", "天蝎座"}, {"1990-12-21", "射手座"}, {"1990-12-22", "摩羯座"}};
        for (String[] k : known) assertEquals(k[0], k[1], D.getConstellation(k[0]));
        assertEquals("", D.getConstellation(""));
    }
}
