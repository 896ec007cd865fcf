/*
 * Pairs a title with an int index and a boolean check flag, each of which can be set through a
 * constructor or a setter.
 */
package com.renlelia.beans;

public class VodFeedbackEntry {
    public VodFeedbackEntry() {
    }

    public VodFeedbackEntry(String title, int index,boolean check) {
        this.title = title;
        this.index = index;
        this.check = check;
    }

    /**
     * Leaves index at its default of 0, so an entry built this way reports getIndex() as 0 until
     * setIndex is called.
     */
    public VodFeedbackEntry(String title,boolean check) {
        this.title = title;
        this.check = check;
    }

    public String getTitle() {
        return title;
    }

    private String title;

    private int index;
    private boolean check;

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
