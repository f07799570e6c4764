/*
 * Plain holder for one gift kind: an int id, a type string, a label, a small and a large image
 * url, and a price kept as text. Unlike Site or User it is not Serializable.
 */
package com.valnorix.yeyuhaiba.bean;

/**
 * A kind of gift; id is compared by value.
 */
public class TypeGift {

    /**
     * A primitive int, so it is compared with == and an id that is never set reads as 0 rather
     * than null.
     */
    private int id;
    private String type;
    private String label;
    private String url;
    private String urlbig;
    private String moneystring;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getUrlbig() {
        return urlbig;
    }

    public void setUrlbig(String urlbig) {
        this.urlbig = urlbig;
    }

    public String getMoneystring() {
        return moneystring;
    }

    public void setMoneystring(String moneystring) {
        this.moneystring = moneystring;
    }
}
