/*
 * Public fields carry the exact JSON key names, including the camelCase sellCount, so fastjson
 * fills them by name. Every value, even counts and prices, stays a String, and a key absent from
 * the response leaves its field null.
 */
package com.valnorix.giftbook.entity;

/** A goods row of the zhetaoke API, parsed with fastjson from its snake_case keys. */
public class TGoods {
    public String tao_id;
    public String tao_title;
    public String pict_url;
    public String user_type;
    public String sellCount;
    public String quanhou_jiage;
    public String size;
    public String coupon_info_money;
    public String shop_title;

    public String getTao_id() {
        return tao_id;
    }

    public String getTao_title() {
        return tao_title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getSellCount() {
        return sellCount;
    }

    public String getQuanhou_jiage() {
        return quanhou_jiage;
    }

    public String getSize() {
        return size;
    }

    public String getCoupon_info_money() {
        return coupon_info_money;
    }

    public String getShop_title() {
        return shop_title;
    }
}
