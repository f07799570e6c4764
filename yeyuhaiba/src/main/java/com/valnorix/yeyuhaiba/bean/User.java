/*
 * Serializable user record that also acts as a multi-type list item. It keeps profile text, the
 * API token and the chat credentials side by side. D.getRemark builds a short summary line from
 * birth and occupation, and D.getAvatarPath turns a relative avatar path into a full address;
 * Visitor wraps a User for its own list rows.
 */
package com.valnorix.yeyuhaiba.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A user as the server sends it (fastjson keys = property names). crews is a client-side selection flag.
 */
public class User implements Serializable, MultiItemEntity {

    private String id;
    private String token;
    private String chatid;
    private String chattoken;
    private String avatar;
    private String nick;
    private String gender;
    /**
     * Expected as yyyy-MM-dd; D.getAge and D.getConstellation parse it strictly and return 0 and
     * an empty string when it does not match.
     */
    private String birth;
    private String occupation;
    private String address;
    private String manifesto;
    private String photo;
    /**
     * Primitive flag, so it stays false when the data leave it out; with the getter isIsattention
     * the bean property name is still isattention.
     */
    private boolean isattention;
    /**
     * Starts false and, not being transient, is serialized along with the user.
     */
    private boolean crews;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChatid() {
        return chatid;
    }

    public void setChatid(String chatid) {
        this.chatid = chatid;
    }

    public String getChattoken() {
        return chattoken;
    }

    public void setChattoken(String chattoken) {
        this.chattoken = chattoken;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getManifesto() {
        return manifesto;
    }

    public void setManifesto(String manifesto) {
        this.manifesto = manifesto;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isIsattention() {
        return isattention;
    }

    public void setIsattention(boolean isattention) {
        this.isattention = isattention;
    }

    public boolean isCrews() {
        return crews;
    }

    public void setCrews(boolean crews) {
        this.crews = crews;
    }

    /**
     * Returns 0, the same item type as Site, while Visitor returns 9.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
