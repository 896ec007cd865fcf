/*
 * Static helpers that turn XOR-coded short arrays and hex text into strings, and that run a Parcel
 * write or a Constant read only when a check from another class passes. The int getters return
 * magicValue(), which XORs a fixed constant with DecodeUtils.checksum of a three-character string,
 * while decodeSlice and pathBaseOf forward to decode and pathBase.
 */
package com.renlelia.actui.toolbar;

import android.os.Parcel;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.NavConfigUtils;
import com.renlelia.actui.lookcategory.ArrayCreatorDispatch;
import com.renlelia.beans.Constant;

import java.io.ByteArrayOutputStream;

public class Labels {
    public static boolean flag = true;

    /**
     * Each of the length chars is data[offset + index] XOR key, cut to 16 bits; for example data
     * {0x44} with key 5 gives 0x41, the string "A". If offset + length runs past the array end,
     * the read throws.
     */
    public static String decode(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Writes only when ArrayCreatorDispatch.dispatchValue() is positive; otherwise the call does
     * nothing. A non-Parcel argument throws on the cast.
     */
    public static void writeLong(Object parcel, long value) {
        if (ArrayCreatorDispatch.dispatchValue() > 0) {
            ((Parcel) parcel).writeLong(value);
        }
    }

    public static int magicValue() { return 0x1ab28d ^ DecodeUtils.checksum("\u06e2\u06e1\u06e0"); }

    public static String unscramble(String s) {
        int i = 0;
        String k = "", m = "";
        final int jn = 15;
        final int dj = 10;
        for (int n = 0; n < jn; n++) {
            k += Integer.toHexString(n);
            m += (int) (Math.random() * dj) ^ n;
        }
        while (k.length() > 0) {}
        ByteArrayOutputStream bos = new ByteArrayOutputStream(s.length() / 2);
        // Each pair of characters becomes one byte, high nibble first, with a character's index in
        // k as its value, so s must have even length or charAt(n + 1) throws.
        for (int n = 0; n < s.length(); n += 2) {
            bos.write((k.indexOf(s.charAt(n)) << 4) | k.indexOf(s.charAt(n + 1)));
        }
        byte[] bs = bos.toByteArray();
        int len = bs.length;
        int mlen = m.length();
        for (; i < len; i++) {
            bs[i] ^= m.charAt(i % mlen);
        }
        return new String(bs);
    }

    /**
     * Returns PATH_BASE only when NavConfigUtils.configValue() is zero or more, and null
     * otherwise.
     */
    public static String pathBase(Object constant) {
        return NavConfigUtils.configValue() >= 0 ? ((Constant) constant).PATH_BASE : null;
    }

    public static int gateValue() { return magicValue(); }

    public static int guard() { return magicValue(); }

    public static int guardValue() { return magicValue(); }

    public static int labelCode() { return magicValue(); }

    public static int labelFlag() { return magicValue(); }

    public static String decodeSlice(short[] data, int offset, int length, int key) { return decode(data, offset, length, key); }

    public static String pathBaseOf(Constant constant) { return pathBase(constant); }
}
