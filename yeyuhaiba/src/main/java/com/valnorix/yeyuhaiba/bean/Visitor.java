package com.valnorix.yeyuhaiba.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A venue visitor row; member (of the first row) is the total count.
 */
public class Visitor implements MultiItemEntity {

    private User user;
    private String member;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    @Override
    public int getItemType() {
        return 9;
    }
}
