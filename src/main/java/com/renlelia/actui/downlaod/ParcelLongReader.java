/*
 * Static helpers: both decode methods pass their arguments unchanged to
 * DecodeUtils.decodeXorShorts, and readLong reads the next long from the parcel at its current
 * position.
 */
package com.renlelia.actui.downlaod;

import android.os.Parcel;

import com.renlelia.actui.DecodeUtils;

public class ParcelLongReader {
    public static String decode(short[] data, int offset, int length, int key) { return DecodeUtils.decodeXorShorts(data, offset, length, key); }

    public static String decodeSlice(short[] data, int offset, int length, int key) { return DecodeUtils.decodeXorShorts(data, offset, length, key); }

    public static long readLong(Parcel parcel) { return parcel.readLong(); }
}
