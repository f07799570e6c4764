/*
 * Anniversary record sent to and read from Bmob, with its date held as strings (time plus year,
 * month and day) and links to a category Config and its owning User. Instances also travel between
 * screens as the "event" Intent extra.
 */
package com.valnorix.giftbook.entity;

import cn.bmob.v3.BmobObject;

/** Bmob table Event: an anniversary of a user; field names are the column names. */
public class Event extends BmobObject {
    private String name;
    private String time;
    private String year;
    private String month;
    private String day;
    /**
     * Integer so an unset column stays null; getTimetype reports that as 0, and setTimetype always
     * stores a value.
     */
    private Integer timetype;
    private String top;
    private Config eventClassify;
    /**
     * These two fields start with a capital letter, so their column names do too; the setters
     * assign without this. because the parameter names differ in case.
     */
    private String EventPeriod;
    private String EventRemark;
    private User user;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getTimetype() {
        return timetype == null ? 0 : timetype;
    }

    public void setTimetype(int timetype) {
        this.timetype = timetype;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public Config getEventClassify() {
        return eventClassify;
    }

    public void setEventClassify(Config eventClassify) {
        this.eventClassify = eventClassify;
    }

    public String getEventPeriod() {
        return EventPeriod;
    }

    public void setEventPeriod(String eventPeriod) {
        EventPeriod = eventPeriod;
    }

    public String getEventRemark() {
        return EventRemark;
    }

    public void setEventRemark(String eventRemark) {
        EventRemark = eventRemark;
    }

    /**
     * User has a setter but no getter in this class.
     */
    public void setUser(User user) {
        this.user = user;
    }
}
