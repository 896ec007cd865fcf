package com.renlelia.beans;

/**
 * One age range of the profile step: k is the range sent as birthday ("18-23"), v its label.
 */
public class SelectorAgeEntry {
    private String k;
    private String v;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }
}
