/*
 * Read-only festival row with its date split into year, month and day strings; getTimetype maps a
 * null timetype to 0, so a row without one counts as neither solar nor lunar.
 */
package com.valnorix.giftbook.entity;

import cn.bmob.v3.BmobObject;

/** Festival of the older schema with a separate date; timetype 1 solar, 2 lunar. */
public class FestivalSystem extends BmobObject {
    private String name;
    private String year;
    private String month;
    private String day;
    private String imageurl;
    private Integer timetype;

    public String getName() {
        return name;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getImageurl() {
        return imageurl;
    }

    public int getTimetype() {
        return timetype == null ? 0 : timetype;
    }
}
