package com.renlelia.beans;

/**
 * Carries the address of the avatar chosen on the avatar page.
 */
public class ImageDeleteEvent {
    private final String imageUrl;

    public ImageDeleteEvent(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
