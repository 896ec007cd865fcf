/*
 * Static helpers with no state: every int method except shareTab returns -1, shareTab forwards
 * HomeTabEvent.tabShare(), the two string methods both hand their arguments to
 * DecodeUtils.decodeXorShorts, and storageRoot returns the platform's external storage directory.
 */
package com.renlelia.actui.website;

import android.os.Environment;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.beans.HomeTabEvent;

import java.io.File;

public class FlagCheck {
    public static int check() { return -1; }

    public static int checkCode() { return -1; }

    public static int checkFlag() { return -1; }

    public static int gateValue() { return -1; }

    public static int getFlag() { return -1; }

    public static int guard() { return -1; }

    public static int guardValue() { return -1; }

    public static String decode(short[] data, int offset, int length, int key) { return DecodeUtils.decodeXorShorts(data, offset, length, key); }

    public static String decodeSlice(short[] data, int offset, int length, int key) { return DecodeUtils.decodeXorShorts(data, offset, length, key); }

    public static int shareTab() { return HomeTabEvent.tabShare(); }

    /**
     * Asks Environment on every call; nothing is cached, so the path always follows the platform's
     * current answer.
     */
    public static File storageRoot() { return Environment.getExternalStorageDirectory(); }
}
