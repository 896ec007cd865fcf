package com.renlelia.beans;

/**
 * The reply to collecting a topic: the topic that is now collected.
 */
public class CollectionVideoEntry {
    private int topic_id;

    public int getTopic_id() {
        return topic_id;
    }
}
