/*
 * Serializable venue category holding the type code string, its label and an icon url; each Site
 * embeds one, so it is serialized along with that Site.
 */
package com.valnorix.yeyuhaiba.bean;

import java.io.Serializable;

/**
 * Venue type: 1 酒吧, 2 会所, 3 足浴, 4 KTV.
 */
public class TypeSite implements Serializable {

    private String type;
    private String label;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
