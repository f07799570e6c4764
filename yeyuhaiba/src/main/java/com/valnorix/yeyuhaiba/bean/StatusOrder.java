/*
 * Serializable pair of a raw status code string and the label shown for it; nothing here maps one
 * to the other, so both must arrive together.
 */
package com.valnorix.yeyuhaiba.bean;

import java.io.Serializable;

/**
 * A status code with its label (orders and rooms).
 */
public class StatusOrder implements Serializable {

    private String status;
    private String label;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
