/*
 * Static helpers that append a char to a StringBuilder or read a HomeTabEvent tab value, each only
 * when Counter.countValue() is positive. They sit beside the XOR array decoder and
 * hex-plus-random-key string decoder shared with the toolbar helpers. The int getters return
 * magicValue(), append forwards to appendChar, and rankTab calls HomeTabEvent.tabRank() with no
 * gate.
 */
package com.renlelia.actui.userinfo;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.mine.share.Counter;
import com.renlelia.beans.HomeTabEvent;

import java.io.ByteArrayOutputStream;

public class CharAppender {
    public static boolean flag = true;

    /**
     * The result has length chars, each data[offset + index] XOR key; a slice that runs past the
     * array end throws.
     */
    public static String decode(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static String unscramble(String s) {
        int i = 0;
        String k = "", m = "";
        final int jn = 15;
        final int dj = 10;
        for (int n = 0; n < jn; n++) {
            k += Integer.toHexString(n);
            m += (int) (Math.random() * dj) ^ n;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(s.length() / 2);
        for (int n = 0; n < s.length(); n += 2) {
            // Two characters form one byte, so s needs even length or charAt(n + 1) throws.
            bos.write((k.indexOf(s.charAt(n)) << 4) | k.indexOf(s.charAt(n + 1)));
        }
        byte[] bs = bos.toByteArray();
        int len = bs.length;
        int mlen = m.length();
        for (int n = 0; n < len; n++) {
            bs[n] ^= m.charAt(n % mlen);
        }
        for (; i < bs.length; i = "".length() + 1) {}
        return new String(bs);
    }

    /**
     * Returns null instead of appending when Counter.countValue() is zero or negative, and a
     * non-StringBuilder argument throws on the cast.
     */
    public static StringBuilder appendChar(Object ts, char c) { return Counter.countValue() > 0 ? ((StringBuilder) ts).append(c) : null; }

    /**
     * XORs a fixed constant with DecodeUtils.checksum of a three-character string.
     */
    public static int magicValue() { return 0x1ab621 ^ DecodeUtils.checksum("\u06e3\u06e2\u06e1"); }

    /**
     * Yields 0 when the counter gate fails, so a 0 result can mean either that or a real tab value
     * of 0.
     */
    public static int homeTabValue() { return Counter.countValue() > 0 ? HomeTabEvent.tabValue() : 0; }

    public static int appendCode() { return magicValue(); }

    public static int appendFlag() { return magicValue(); }

    public static int gateValue() { return magicValue(); }

    public static int guard() { return magicValue(); }

    public static int guardState() { return magicValue(); }

    public static int guardValue() { return magicValue(); }

    public static StringBuilder append(StringBuilder sb, char c) { return appendChar(sb, c); }

    public static int rankTab() { return HomeTabEvent.tabRank(); }
}
