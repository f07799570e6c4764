/*
 * Holds a voucher record's num as a string, its TypeSite type and the creation time string, each
 * with a getter and setter.
 */
package com.valnorix.yeyuhaiba.bean;

/**
 * A voucher consumption record.
 */
public class Food {

    private String num;
    private TypeSite type;
    private String createtime;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public TypeSite getType() {
        return type;
    }

    public void setType(TypeSite type) {
        this.type = type;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
