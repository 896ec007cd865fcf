/*
 * Static helpers with no state: each int method returns -1, and decode and decodeSlice both pass
 * their arguments unchanged to DecodeUtils.decodeXorShorts, so they return the same string for the
 * same input.
 */
package com.renlelia.actui.push;

import com.renlelia.actui.DecodeUtils;

public class ModeCheck {
    public static int gateValue() { return -1; }

    public static int guard() { return -1; }

    public static int guardState() { return -1; }

    public static int guardValue() { return -1; }

    public static int mode() { return -1; }

    public static int modeValue() { return -1; }

    public static String decode(short[] data, int offset, int length, int key) { return DecodeUtils.decodeXorShorts(data, offset, length, key); }

    public static String decodeSlice(short[] data, int offset, int length, int key) { return DecodeUtils.decodeXorShorts(data, offset, length, key); }
}
