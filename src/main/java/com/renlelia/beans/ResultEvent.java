package com.renlelia.beans;

/**
 * A video picked on a page opened to choose one: its id.
 */
public class ResultEvent {
    private final int id;

    public ResultEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
