/*
 * Static one-line helpers: the int methods return -1, decode forwards to
 * DecodeUtils.decodeXorShorts, and the rest forward to SimpleDateFormat.format, String.length,
 * File.getAbsolutePath and Parcel.readString.
 */
package com.renlelia.utils;

import android.os.Parcel;

import com.renlelia.actui.DecodeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Lists {
    public static int gateValue() { return -1; }

    public static int getFlag() { return -1; }

    public static int guard() { return -1; }

    public static int guardValue() { return -1; }

    public static int listCode() { return -1; }

    public static int runFlag() { return -1; }

    public static String decode(short[] data, int offset, int length, int key) { return DecodeUtils.decodeXorShorts(data, offset, length, key); }

    /**
     * SimpleDateFormat is not thread-safe, so a format passed in here must not be used from two
     * threads at once.
     */
    public static String formatDate(SimpleDateFormat format, Date date) { return format.format(date); }

    /**
     * A null s throws NullPointerException.
     */
    public static int length(String s) { return s.length(); }

    public static String pathOf(File file) { return file.getAbsolutePath(); }

    public static String readString(Parcel parcel) { return parcel.readString(); }
}
