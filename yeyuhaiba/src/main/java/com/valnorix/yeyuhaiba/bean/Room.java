/*
 * Serializable holder for one room: its id and name, a StatusOrder carrying the room's status code
 * and label, and the Site the room belongs to.
 */
package com.valnorix.yeyuhaiba.bean;

import java.io.Serializable;

/**
 * A room of a venue; status "0" is free. choose is a client-side selection flag.
 */
public class Room implements Serializable {

    private String id;
    private String name;
    /**
     * Defaults to false until the client sets it, and since it is not transient it is written out
     * with the room when serialized.
     */
    private boolean choose;
    private StatusOrder status;
    private Site site;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public StatusOrder getStatus() {
        return status;
    }

    public void setStatus(StatusOrder status) {
        this.status = status;
    }

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }
}
