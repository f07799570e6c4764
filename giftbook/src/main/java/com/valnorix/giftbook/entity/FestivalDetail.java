package com.valnorix.giftbook.entity;

/** One titled text section of a festival's detail page. */
public class FestivalDetail {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
