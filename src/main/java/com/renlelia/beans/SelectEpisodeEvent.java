package com.renlelia.beans;

/**
 * An episode picked in a list or popup of the detail screen, by its position in the episode list.
 */
public class SelectEpisodeEvent {
    private final int position;

    public SelectEpisodeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
