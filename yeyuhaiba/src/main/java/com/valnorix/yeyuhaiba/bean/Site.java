/*
 * Serializable venue record that can sit in a multi-type list adapter; getItemType returns 0, so
 * every Site maps to item type 0 there. Its category is a nested TypeSite, and location, opening
 * time and image data are kept as raw strings that the UI must split or parse itself.
 */
package com.valnorix.yeyuhaiba.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A venue. longitudeandlatitude holds "lat,lng"; urls is a ";"-joined list of image paths.
 */
public class Site implements Serializable, MultiItemEntity {

    private String id;
    private String name;
    private TypeSite type;
    /**
     * Split on ";" to get each path; a relative path still needs the image base prepended, which
     * D.getAvatarPath does.
     */
    private String urls;
    private String opentime;
    private String address;
    private String district;
    /**
     * One string that callers split on the comma, latitude first: "30.5,114.3" gives latitude 30.5
     * and longitude 114.3.
     */
    private String longitudeandlatitude;
    /**
     * Kept as text exactly as supplied; no unit or number is parsed here.
     */
    private String distance;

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

    public TypeSite getType() {
        return type;
    }

    public void setType(TypeSite type) {
        this.type = type;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLongitudeandlatitude() {
        return longitudeandlatitude;
    }

    public void setLongitudeandlatitude(String longitudeandlatitude) {
        this.longitudeandlatitude = longitudeandlatitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
