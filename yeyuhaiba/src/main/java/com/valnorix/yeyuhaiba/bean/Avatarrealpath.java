/*
 * Single-field holder for an avatarrealpath string, which is null until setAvatarrealpath is
 * called.
 */
package com.valnorix.yeyuhaiba.bean;

public class Avatarrealpath {

    private String avatarrealpath;

    public String getAvatarrealpath() {
        return avatarrealpath;
    }

    public void setAvatarrealpath(String avatarrealpath) {
        this.avatarrealpath = avatarrealpath;
    }
}
