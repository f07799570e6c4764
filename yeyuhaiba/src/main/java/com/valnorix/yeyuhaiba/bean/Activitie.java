/*
 * Data holder for an activity post: its text content and a urls string, each with a plain getter
 * and setter.
 */
package com.valnorix.yeyuhaiba.bean;

public class Activitie {

    private String content;
    private String urls;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }
}
