/*
 * Plain holder for one voucher on sale: an id, an image url, a display label and a price kept as
 * preformatted text. Unlike Site or User it is not Serializable, so it cannot travel as a
 * Serializable extra.
 */
package com.valnorix.yeyuhaiba.bean;

/**
 * A voucher on sale; the server's key is "labal".
 */
public class TicketAndFood {

    private String id;
    private String url;
    private String labal;
    private String moneystring;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabal() {
        return labal;
    }

    public void setLabal(String labal) {
        this.labal = labal;
    }

    public String getMoneystring() {
        return moneystring;
    }

    public void setMoneystring(String moneystring) {
        this.moneystring = moneystring;
    }
}
