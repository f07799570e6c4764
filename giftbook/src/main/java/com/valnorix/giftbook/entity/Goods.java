/*
 * Read-only gift row from Bmob exposed through getters; money and coupons are strings, so any
 * price arithmetic needs parsing first, and tkl is returned as stored.
 */
package com.valnorix.giftbook.entity;

import cn.bmob.v3.BmobObject;

/** Bmob table Goods: a gift recommended for a festival. */
public class Goods extends BmobObject {
    private String tkl;
    private String imageurl;
    private String title;
    private String coupons;
    private String money;

    public String getTkl() {
        return tkl;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getTitle() {
        return title;
    }

    public String getCoupons() {
        return coupons;
    }

    public String getMoney() {
        return money;
    }
}
