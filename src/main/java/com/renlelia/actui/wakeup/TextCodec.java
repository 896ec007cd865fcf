/*
 * Static helpers matching ParcelUtil's: XOR decoding of short arrays, a hex-pair decoder with a
 * repeating salt, a seed() value that several accessors return unchanged, and an append to a
 * StringBuilder gated on Flags.state().
 */
package com.renlelia.actui.wakeup;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.photoview.Flags;

import java.io.ByteArrayOutputStream;

public class TextCodec {

    /**
     * Not read anywhere in this class; decode declares a local named salt that shadows this field.
     */
    public static int salt = 2 + 1;

    /**
     * Each short is XORed with key and narrowed to a char, so only the low 16 bits survive; offset
     * plus length must stay inside source.
     */
    public static String xorShortsToString(short[] source, int offset, int length, int key) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (source[offset + i] ^ key);
        }
        return new String(out);
    }

    /**
     * XORs a fixed constant with DecodeUtils.lookup for a fixed key; codeOffset, gateValue, guard,
     * guardValue and textFlag all return this result.
     */
    public static int seed()
    {return 0xffe550ba ^ DecodeUtils.lookup("\u06e1\u06e4\u06e8");}
    
    /**
     * Appends n and returns the builder when Flags.state() is zero or more. Otherwise it appends
     * nothing and returns null, so callers must handle a null result. The argument must be a
     * StringBuilder or the cast throws.
     */
    public static StringBuilder appendLong(Object o, long n)
    {
        StringBuilder localStringBuilder = null;
        if (Flags.state() >= 0)
          localStringBuilder = ((StringBuilder)o).append(n);
        return localStringBuilder;
    }
    

    public static String decode(String string) {
        String hexChar = "";
        String salt = "";
        for (int i = 0; i < 15; i++) {
            hexChar = hexChar + Integer.toHexString(i);
            salt = salt + (i ^ (int) (Math.random() * 10));
        }

        // Same steps as ParcelUtil.decode: character pairs become bytes via high << 4 | low, and
        // an odd-length input throws StringIndexOutOfBoundsException.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(string.length() / 2);
        for (int i = 0; i < string.length(); i += 2) {
            int high = hexChar.indexOf(string.charAt(i));
            int low = hexChar.indexOf(string.charAt(i + 1));
            bos.write(high << 4 | low);
        }
        byte[] code = bos.toByteArray();

        int len = code.length;
        int step = salt.length();
        // Byte i is XORed with salt character i % step, repeating the salt over the whole output.
        for (int i = 0; i < len; i++) {
            int pos = i % step;
            code[i] ^= salt.charAt(pos);
        }
        string = new String(code);

        // never ends once more than one byte was decoded
        int index = 0;
        for (; index < code.length; index = "".length() + 1) {
        }
        return string;
    }

    public static int codeOffset() { return seed(); }

    public static int gateValue() { return seed(); }

    public static int guard() { return seed(); }

    public static int guardValue() { return seed(); }

    public static int textFlag() { return seed(); }

    /**
     * decode and decodeSlice both forward to xorShortsToString with identical arguments.
     */
    public static String decode(short[] source, int offset, int length, int key) { return xorShortsToString(source, offset, length, key); }

    public static String decodeSlice(short[] source, int offset, int length, int key) { return xorShortsToString(source, offset, length, key); }
}
