/*
 * Static helpers. Seven no-argument methods each return the constant 1. The two decode methods
 * delegate unchanged to DecodeUtils.decodeXorShorts, both append methods hand an int to
 * TextCodec.appendLong, and newArray builds an array through a Parcelable creator.
 */
package com.renlelia.actui.lookcategory;

import android.os.Parcelable;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.wakeup.TextCodec;

import java.lang.reflect.Method;

public class ArrayCreatorDispatch {
    public static int dispatchCode() { return 1; }

    public static int dispatchFlag() { return 1; }

    public static int dispatchValue() { return 1; }

    public static int gateValue() { return 1; }

    public static int getFlag() { return 1; }

    public static int guard() { return 1; }

    public static int guardValue() { return 1; }

    public static String decode(short[] data, int offset, int length, int key) { return DecodeUtils.decodeXorShorts(data, offset, length, key); }

    public static String decodeSlice(short[] data, int offset, int length, int key) { return DecodeUtils.decodeXorShorts(data, offset, length, key); }

    public static StringBuilder append(StringBuilder sb, int n) { return TextCodec.appendLong(sb, n); }

    public static StringBuilder appendInt(StringBuilder sb, int n) { return TextCodec.appendLong(sb, n); }

    /**
     * Looks up a public createArray(int) on the creator's runtime class by reflection and invokes
     * it with the size. Any lookup or invocation failure, such as a creator without that method,
     * is rethrown as IllegalStateException.
     */
    public static Object[] newArray(Parcelable.Creator creator, int size) {
        try {
            Method createArray = creator.getClass().getMethod("createArray", int.class);
            createArray.setAccessible(true);
            return (Object[]) createArray.invoke(creator, size);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
