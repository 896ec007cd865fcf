/*
 * Mutable holder pairing a name with a list of strings; setData keeps the given list reference and
 * getData returns that same list, so callers share it.
 */
package com.renlelia.beans;

import java.util.List;

public class ChannelTypeItemEntry {
    private String name;
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }
}
