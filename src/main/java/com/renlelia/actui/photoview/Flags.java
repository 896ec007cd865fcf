/*
 * Static helpers with no state: every int method returns 0, homeTab forwards
 * HomeTabEvent.tabHome(), and both string methods pass their four arguments unchanged to
 * DecodeUtils.decodeXorShorts.
 */
package com.renlelia.actui.photoview;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.beans.HomeTabEvent;

public class Flags {
    public static int flag() { return 0; }

    public static int flagCode() { return 0; }

    public static int flagValue() { return 0; }

    public static int gateValue() { return 0; }

    public static int guard() { return 0; }

    public static int guardState() { return 0; }

    public static int runFlag() { return 0; }

    public static int state() { return 0; }

    /**
     * Returns whatever HomeTabEvent.tabHome() returns each time; no value is kept here.
     */
    public static int homeTab() { return HomeTabEvent.tabHome(); }

    public static String decode(short[] data, int offset, int length, int key) { return DecodeUtils.decodeXorShorts(data, offset, length, key); }

    /**
     * Same body as decode, so the two give the same result for the same arguments.
     */
    public static String decodeSlice(short[] data, int offset, int length, int key) { return DecodeUtils.decodeXorShorts(data, offset, length, key); }
}
