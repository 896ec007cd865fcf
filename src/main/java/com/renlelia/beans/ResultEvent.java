package com.renlelia.beans;

/**
 * Carries the id picked on a list opened to pick a video.
 */
public class ResultEvent {
    private final int result;

    public ResultEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
