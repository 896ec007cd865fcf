package com.solvetia.util;

/**
 * Counts the taps on the ads of one screen; a screen starts with none.
 */
public final class AdClickHelper {
    private static int clicks;

    private AdClickHelper() {
    }

    public static void reset() {
        clicks = 0;
    }
}
