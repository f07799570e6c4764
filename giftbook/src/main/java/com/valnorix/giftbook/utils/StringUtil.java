/*
 * Date and string helpers built on "yyyy-MM-dd" strings and millisecond timestamps. dateToStamp
 * parses a date string in the default time zone and is the shared base of the getDay, getDayHour,
 * getDayHourTop and getFestivalSystemDays overloads. Each of those builds a year-month-day string
 * from an Event or FestivalSystem, or takes one directly, takes the absolute distance to the
 * current time, and divides it into whole or fractional hours or whole days. Because the distance
 * is absolute, a past date and a future date the same distance away give the same count. Other
 * helpers format the current date or year and produce a shortened MD5 hex string.
 */
package com.valnorix.giftbook.utils;

import com.valnorix.giftbook.entity.Event;
import com.valnorix.giftbook.entity.FestivalSystem;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {
    public static String getTime(long ms) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // SimpleDateFormat.format accepts the boxed long as milliseconds since the epoch.
        return format.format(ms);
    }
    public  String generateTime(long time) {

        // Input is in milliseconds; hours are not wrapped at 24, so 90000000 ms gives 90000 s and
        // "25:00:00".
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        int hourOfDay = hours % 24;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
    public static String getDay(long ms) {
        // The long division runs before widening to double, so the day count is always whole: 1.5
        // days of ms gives 1 and "1.0".
        double day = (ms / (1000 * 60 * 60 * 24));
        return day + "";
    }
    /**
     * 获取差值小时
     */
    public static String getDayHour(FestivalSystem festivalSystem) {
        // Month and day need no zero padding, because parsing with MM and dd accepts one-digit
        // numbers.
        long cha = Math.abs(dateToStamp(festivalSystem.getYear() + "-" + festivalSystem.getMonth() + "-" + festivalSystem.getDay()) - System.currentTimeMillis());
        int  hour = (int) (cha / (1000 * 60 * 60));
        return hour + "";
    }
    public static double getDayHourTop(Event event) {
        long cha = Math.abs(dateToStamp(event.getYear() + "-" + event.getMonth() + "-" + event.getDay()) - System.currentTimeMillis());
        // Dividing by a double keeps the fraction: 5400000 ms / 3600000.0 gives 1.5 hours.
        double  hour =  cha  / (1000 * 60 * 60.0);
        return hour;
    }

    public static double getDayHourTop(String date) {
        long cha = Math.abs(dateToStamp(date) - System.currentTimeMillis());
        double  hour =  cha  / (1000 * 60 * 60.0);
        return hour;
    }
    public static double getDayHourTop(FestivalSystem festivalSystem) {
        long cha = Math.abs(dateToStamp(festivalSystem.getYear() + "-" + festivalSystem.getMonth() + "-" + festivalSystem.getDay()) - System.currentTimeMillis());
        double  hour = cha  / (1000 * 60 * 60.0);
        return hour;
    }
    public static String getDayHour(Event event) {
        long cha = Math.abs(dateToStamp(event.getYear() + "-" + event.getMonth() + "-" + event.getDay()) - System.currentTimeMillis());
        int  hour = (int) (cha / (1000 * 60 * 60));
        return hour + "";
    }
    /**
     * 获取差值的天数
     */
    public static String getFestivalSystemDays(FestivalSystem festivalSystem) {
        long cha = Math.abs(dateToStamp(festivalSystem.getYear() + "-" + festivalSystem.getMonth() + "-" + festivalSystem.getDay()) - System.currentTimeMillis());
        // Whole days by truncation, so 1.5 days of distance gives "1".
        int  day = (int) (cha / (1000 * 60 * 60 * 24));
        return day + "";
    }
    public static String getDay(Event event) {
        long cha = Math.abs(dateToStamp(event.getYear() + "-" + event.getMonth() + "-" + event.getDay()) - System.currentTimeMillis());
        int  day = (int) (cha / (1000 * 60 * 60 * 24));
        return day + "";
    }
    public static String getDay(String data) {
        long cha = Math.abs(dateToStamp(data) - System.currentTimeMillis());
        int  day = (int) (cha / (1000 * 60 * 60 * 24));
        return day + "";
    }

    public static long dateToStamp(String s){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        long ts=0;
        try {
            date = simpleDateFormat.parse(s);
            ts = date.getTime();
        } catch (ParseException e) {
           // An unparsable string yields the current time, so the distance helpers built on this
           // method report about zero for it.
           return System.currentTimeMillis();
        }
        return ts;
    }
    public static String getFestivalSystemDay() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Yesterday's date: 86400000 ms, one day, is subtracted from now before formatting.
        return  format.format(System.currentTimeMillis() - 1000 * 60 * 60 *24);
    }
    public static String getCurrentDay() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return  format.format(System.currentTimeMillis());
    }

    public static String getCurrentYear() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return  format.format(System.currentTimeMillis());
    }

    public static String toMD5(String plainText) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text hashes according to
            // that charset.
            md.update(plainText.getBytes());

            byte b[] = md.digest();
            int i;

            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Java bytes are signed; adding 256 maps -1..-128 to 255..128, and values under 16
                // get a leading zero so each byte gives two hex digits, e.g. -1 becomes "ff" and
                // 10 becomes "0a".
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            // The full digest is 32 hex characters; only the 16 at indexes 8 to 23 are kept.
            return buf.toString().substring(8, 24);

        } catch (Exception e) {
            // Any exception, including one from a null plainText, produces an empty string.
            return "";
        }
    }
}
