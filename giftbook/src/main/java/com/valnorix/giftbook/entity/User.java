package com.valnorix.giftbook.entity;

import cn.bmob.v3.BmobUser;

import java.util.List;

/** Bmob table _User: festival holds the user's Festival objectIds; eventNum 0 unset, -1 unlimited. */
public class User extends BmobUser {
    private List<String> festival;
    private Integer eventNum;

    public List<String> getFestival() {
        return festival;
    }

    public void setFestival(List<String> festival) {
        this.festival = festival;
    }

    public int getEventNum() {
        return eventNum == null ? 0 : eventNum;
    }

    public void setEventNum(int eventNum) {
        this.eventNum = eventNum;
    }
}
