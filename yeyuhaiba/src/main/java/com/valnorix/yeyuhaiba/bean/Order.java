/*
 * Data holder for a booking record. It keeps the id, creation time, booked time, contact nick and
 * phone as strings, along with a Room, two User references and a StatusOrder status.
 */
package com.valnorix.yeyuhaiba.bean;

/**
 * A table booking: the room, the clerk who serves it and the user who booked it.
 */
public class Order {

    private String id;
    private Room room;
    /**
     * clerk and initiator are both of type User, so only the field tells the two roles apart.
     */
    private User clerk;
    private User initiator;
    private String createtime;
    /**
     * time and createtime are separate plain strings; no parsing or ordering between them happens
     * here.
     */
    private String time;
    private String nick;
    private String phone;
    /**
     * The status is held as a StatusOrder object rather than a code string.
     */
    private StatusOrder status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public User getClerk() {
        return clerk;
    }

    public void setClerk(User clerk) {
        this.clerk = clerk;
    }

    public User getInitiator() {
        return initiator;
    }

    public void setInitiator(User initiator) {
        this.initiator = initiator;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public StatusOrder getStatus() {
        return status;
    }

    public void setStatus(StatusOrder status) {
        this.status = status;
    }
}
