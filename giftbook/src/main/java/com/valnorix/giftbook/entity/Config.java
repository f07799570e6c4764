/*
 * Data holder shared by remote Bmob rows and local SQLite rows. cname groups the remote rows, and
 * value, imageurl, link and linktype carry their content, while name, num and createtime hold the
 * local fields.
 */
package com.valnorix.giftbook.entity;

import cn.bmob.v3.BmobObject;

/** Bmob table Config (cname EventClassify, Banner, GoodsItem) and the local SQLite Config row (name, num, createtime). */
public class Config extends BmobObject {
    private String cname;
    private String value;
    private String imageurl;
    private String link;
    /**
     * Integer so a missing column stays null; getLinktype turns null into 0, so callers can't tell
     * an absent value from an explicit 0.
     */
    private Integer linktype;
    private String name;
    private String num;
    private String createtime;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getLink() {
        return link;
    }

    public int getLinktype() {
        return linktype == null ? 0 : linktype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
