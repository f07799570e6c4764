/*
 * Plain holder for one province's name and its City list; setCities stores the given list
 * reference and getCities returns that same reference, so callers share one list.
 */
package com.valnorix.yeyuhaiba.bean;

import java.util.List;

/**
 * Entries of assets/location.json: provinces, their cities and districts.
 */
public class Province {

    private String name;
    private List<City> cities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
