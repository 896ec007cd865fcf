/*
 * String helpers whose StringBuilder append, toString and String.compareTo calls run only when a
 * gate passes: magicValue(), Flags.flagValue() or StringCodec.magicValue(). When the gate fails
 * they return a fallback of null, 0 or an empty string instead. The named wrappers at the end
 * forward to appendString, toText and emptyOrNull, and the int getters return magicValue(). decode
 * and unscramble repeat the XOR and hex decoders kept in the other toolbar classes.
 */
package com.renlelia.actui.toolbar;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.photoview.Flags;

import java.io.ByteArrayOutputStream;

public class StringBuilderHelper {
    public static int code = 34;

    public static String decode(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Gives an empty string when StringCodec.magicValue() is zero or negative and null otherwise,
     * so callers of defaultString, defaultText and initialData must handle both results.
     */
    public static String emptyOrNull() { return StringCodec.magicValue() <= 0 ? "" : null; }

    /**
     * XORs a fixed constant with DecodeUtils.checksum of a three-character string, and the sign of
     * the result picks the branch in appendString and compareStrings.
     */
    public static int magicValue() { return 0x1aba9d ^ DecodeUtils.checksum("\u06e4\u06e6\u06e2"); }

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
     * Appends only when magicValue() is zero or more, else returns null; an argument of the wrong
     * type throws on the cast.
     */
    public static StringBuilder appendString(Object sb, Object s) { return magicValue() >= 0 ? ((StringBuilder) sb).append((String) s) : null; }

    /**
     * Converts only when Flags.flagValue() is exactly zero, and any other value yields null.
     */
    public static String toText(Object sb) { return Flags.flagValue() == 0 ? ((StringBuilder) sb).toString() : null; }

    /**
     * Compares only when magicValue() is positive; otherwise it reports 0, the same result as for
     * equal strings.
     */
    public static int compareStrings(Object s1, Object s2) { return magicValue() > 0 ? ((String) s1).compareTo((String) s2) : 0; }

    public static int builderCode() { return magicValue(); }

    public static int guardValue() { return magicValue(); }

    public static int helperFlag() { return magicValue(); }

    public static int runFlag() { return magicValue(); }

    public static StringBuilder append(StringBuilder sb, String s) { return appendString(sb, s); }

    public static String asString(StringBuilder sb) { return toText(sb); }

    public static String build(StringBuilder sb) { return toText(sb); }

    public static String finish(StringBuilder sb) { return toText(sb); }

    public static String defaultString() { return emptyOrNull(); }

    public static String defaultText() { return emptyOrNull(); }

    public static String initialData() { return emptyOrNull(); }
}
