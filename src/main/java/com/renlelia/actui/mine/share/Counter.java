/*
 * Static helpers. Seven no-argument methods each return 1. cateTab forwards to
 * HomeTabEvent.tabCate, append delegates to StringBuilderHelper.appendString, test compares two
 * strings, and createFromParcel builds an object through a creator by reflection.
 */
package com.renlelia.actui.mine.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlelia.actui.toolbar.StringBuilderHelper;
import com.renlelia.beans.HomeTabEvent;

import java.lang.reflect.Method;

public class Counter {
    public static int count() { return 1; }

    public static int countValue() { return 1; }

    public static int counterValue() { return 1; }

    public static int gateValue() { return 1; }

    public static int guard() { return 1; }

    public static int guardValue() { return 1; }

    public static int runFlag() { return 1; }

    public static int cateTab() { return HomeTabEvent.tabCate(); }

    public static StringBuilder append(StringBuilder sb, String s) { return StringBuilderHelper.appendString(sb, s); }

    /**
     * The result is true only for a non-null s that differs from other: test("a", null) is true,
     * while test(null, "a") is false.
     */
    public static boolean test(String s, String other) { return s != null && !s.equals(other); }

    /**
     * Invokes the public createEntity(Parcel) found on the creator's runtime class. Reflection
     * failures surface as IllegalStateException wrapping the cause.
     */
    public static Object createFromParcel(Parcelable.Creator creator, Parcel source) {
        try {
            Method createEntity = creator.getClass().getMethod("createEntity", Parcel.class);
            createEntity.setAccessible(true);
            return createEntity.invoke(creator, source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
