/*
 * Data holder for a posted update: its text content, a urls string, the creation time and the User
 * who posted it, stored as sponsor.
 */
package com.valnorix.yeyuhaiba.bean;

public class Dynamic {

    private String content;
    private String urls;
    /**
     * The creation time is kept as a raw string; no date parsing happens here.
     */
    private String createtime;
    private User sponsor;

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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public User getSponsor() {
        return sponsor;
    }

    public void setSponsor(User sponsor) {
        this.sponsor = sponsor;
    }
}
