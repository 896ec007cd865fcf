/*
 * Holds one boolean flag set at construction; isShow and getShow both return the same field, so
 * either accessor style reads the same value.
 */
package com.renlelia.beans;

public class MineRedDot {
    private boolean show;

    public MineRedDot(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
