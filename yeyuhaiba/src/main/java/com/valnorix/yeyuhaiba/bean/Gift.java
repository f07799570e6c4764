/*
 * Data holder for a received gift: the giving User, the TypeGift kind and the last update time as
 * a string, each with a getter and setter.
 */
package com.valnorix.yeyuhaiba.bean;

public class Gift {

    private User giver;
    private TypeGift type;
    private String updatetime;

    public User getGiver() {
        return giver;
    }

    public void setGiver(User giver) {
        this.giver = giver;
    }

    public TypeGift getType() {
        return type;
    }

    public void setType(TypeGift type) {
        this.type = type;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
