/*
 * Holds the same XOR array decoder and hex-plus-random-key string decoder as the other toolbar
 * helpers, together with magicValue(), whose sign StringBuilderHelper.emptyOrNull tests.
 * codecFlag, gateValue, guard and guardValue return magicValue() unchanged, and decodeSlice
 * forwards to decode.
 */
package com.renlelia.actui.toolbar;

import com.renlelia.actui.DecodeUtils;

import java.io.ByteArrayOutputStream;

public class StringCodec {
    public static boolean flag = true;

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
            // k ends as the hex digits 0 through e, so indexOf turns a digit into its numeric
            // value.
            k += Integer.toHexString(n);
            // Each step appends a random digit XOR the step index as decimal text, so m varies
            // from call to call.
            m += (int) (Math.random() * dj) ^ n;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(s.length() / 2);
        for (int n = 0; n < s.length(); n += 2) {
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
     * XORs a fixed 32-bit constant with DecodeUtils.checksum of a three-character string.
     */
    public static int magicValue() { return 0xffe53e21 ^ DecodeUtils.checksum("\u06e6\u06e1\u06e1"); }

    public static int codecFlag() { return magicValue(); }

    public static int gateValue() { return magicValue(); }

    public static int guard() { return magicValue(); }

    public static int guardValue() { return magicValue(); }

    public static String decodeSlice(short[] data, int offset, int length, int key) { return decode(data, offset, length, key); }
}
