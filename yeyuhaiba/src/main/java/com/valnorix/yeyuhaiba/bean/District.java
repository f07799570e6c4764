/*
 * Data holder for a district, carrying only its name.
 */
package com.valnorix.yeyuhaiba.bean;

public class District {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
