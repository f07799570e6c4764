/*
 * Static helpers for the UI: chat-style timestamps, completion of server image paths, and profile
 * text built from a birth date. Birth dates go through one strict yyyy-MM-dd parser, and age and
 * star sign fall back to 0 and an empty string when parsing fails. The picker helpers return two
 * lists, where the second holds, for each entry of the first, the choices that may follow it.
 */
package com.valnorix.yeyuhaiba.util;

import android.text.TextUtils;

import com.valnorix.yeyuhaiba.BuildConfig;
import com.valnorix.yeyuhaiba.Config;
import com.valnorix.yeyuhaiba.bean.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date, age, star-sign and image-path helpers.
 */
public class D {

    /**
     * For a zero-based month m, index m is the sign before that month's cutoff day and index m+1
     * the sign from it onward; the extra thirteenth entry covers late December.
     */
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    //每个月中星座交替的日期，如1月20日起为水瓶座
    private static final int[] CONSTELLATION_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    public static int getAppVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    //消息时间：今天显示时分，否则显示日期
    public static String getDate(long time) {
        String day = format("yyyy-MM-dd", time);
        // Compares calendar days as formatted strings: a time from today at 09:05 yields "09:05",
        // while an earlier day yields its yyyy-MM-dd string.
        return day.equals(format("yyyy-MM-dd", System.currentTimeMillis())) ? format("HH:mm", time) : day;
    }

    private static String format(String pattern, long time) {
        // A new formatter on each call, so none is shared between threads; the long is boxed and
        // accepted by format(Object) as a Number of milliseconds.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time);
    }

    //服务器返回的相对路径补全为完整地址
    public static String getAvatarPath(String path) {
        // Null, empty and absolute http or https paths are returned unchanged; only a relative
        // path gets Config.IMAGE_PATH prepended.
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        return Config.IMAGE_PATH + path;
    }

    public static String getRemark(User user) {
        String remark = "";
        if (!TextUtils.isEmpty(user.getBirth())) {
            remark = getAge(user.getBirth()) + "岁 " + getConstellation(user.getBirth());
        }
        if (!TextUtils.isEmpty(user.getOccupation())) {
            remark += " " + user.getOccupation();
        }
        // trim drops the leading space left when there is no birth date, so a user with only an
        // occupation gets just that word.
        return remark.trim();
    }

    private static Calendar parseBirth(String birth) {
        if (TextUtils.isEmpty(birth)) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Non-lenient parsing rejects a month of 13 or a day of 40 instead of rolling them
            // into a later date, and the caller then gets null.
            sdf.setLenient(false);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(birth));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    //周岁：未过今年生日减一；无效日期为0
    public static int getAge(String birth) {
        Calendar b = parseBirth(birth);
        if (b == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        // The birthday has not come yet this year if today's month is earlier, or the month is the
        // same and the day earlier: born month 5 day 10, today month 5 day 9, so the age drops by
        // one.
        if (now.get(Calendar.MONTH) < b.get(Calendar.MONTH)
                || now.get(Calendar.MONTH) == b.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        // A birth date in the future would give a negative age, so it is clamped to 0.
        return Math.max(age, 0);
    }

    public static String getConstellation(String birth) {
        Calendar b = parseBirth(birth);
        if (b == null) {
            return "";
        }
        int month = b.get(Calendar.MONTH);
        // Example: 25 March is month index 2, and 25 is not below CONSTELLATION_DAYS[2] = 21, so
        // index 3 gives 白羊座; 10 March stays at index 2, giving 双鱼座.
        return CONSTELLATIONS[b.get(Calendar.DAY_OF_MONTH) < CONSTELLATION_DAYS[month] ? month : month + 1];
    }

    //[0]开始时间（时），[1]每个开始时间对应的结束时间列表
    public static List[] getTimeRangeOptions() {
        List<String> start = new ArrayList<>();
        List<List<String>> end = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            start.add(String.format(Locale.CHINA, "%02d", i));
            List<String> ends = new ArrayList<>();
            for (int j = 1; j < 24; j++) {
                // Each start hour gets the 23 following hours, wrapping past midnight: start 22
                // lists 23, 00, 01 and so on up to 21.
                ends.add(String.format(Locale.CHINA, "%02d", (i + j) % 24));
            }
            end.add(ends);
        }
        return new List[]{start, end};
    }

    //从今天起的七天
    public static List<String> getSevendate() {
        List<String> dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            dates.add(format("yyyy-MM-dd", calendar.getTimeInMillis()));
            // Calendar.add rolls over month and year ends, so the list is seven consecutive days
            // starting today.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    //[0]起始年龄，[1]每个起始年龄对应的结束年龄列表
    public static List[] getAgeRangeOptions() {
        List<String> start = new ArrayList<>();
        List<List<String>> end = new ArrayList<>();
        for (int i = 18; i <= 60; i++) {
            start.add(i + "");
            List<String> ends = new ArrayList<>();
            // End ages begin at the start age itself, so start 60 offers only 60 and start 18
            // offers 18 through 60.
            for (int j = i; j <= 60; j++) {
                ends.add(j + "");
            }
            end.add(ends);
        }
        return new List[]{start, end};
    }
}
