/*
 * Read-mostly festival row from Bmob whose only setter is setTime. timetype is kept as a String,
 * so callers compare it with "1" or "2" rather than with numbers, and the object is handed to the
 * detail and goods screens as the "festival" Intent extra.
 */
package com.valnorix.giftbook.entity;

import cn.bmob.v3.BmobObject;

/** Bmob table Festival; timetype "1" solar, "2" lunar. */
public class Festival extends BmobObject {
    private String name;
    private String time;
    private String timetype;
    private String imageurl;
    private String about;
    private String origin;
    private String custom;
    private String story;
    private String wish;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimetype() {
        return timetype;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getAbout() {
        return about;
    }

    public String getOrigin() {
        return origin;
    }

    public String getCustom() {
        return custom;
    }

    public String getStory() {
        return story;
    }

    public String getWish() {
        return wish;
    }
}
