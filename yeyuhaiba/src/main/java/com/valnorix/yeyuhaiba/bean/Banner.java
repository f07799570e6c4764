/*
 * Data holder for a banner's single url string.
 */
package com.valnorix.yeyuhaiba.bean;

public class Banner {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
