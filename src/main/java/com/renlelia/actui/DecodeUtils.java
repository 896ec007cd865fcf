/*
 * Static helpers that turn XOR-masked short arrays into strings and derive integers by XORing a
 * constant with a string's hash code. Two cast-and-read helpers return a download time or a
 * substring only while another class's guard state is zero or below, and return null otherwise.
 * The remaining one-line methods forward to these helpers, so each returns exactly what its target
 * returns.
 */
package com.renlelia.actui;

import com.renlelia.actui.photoview.Flags;
import com.renlelia.actui.push.ModeCheck;
import com.renlelia.beans.DownloadInfoEntry;

import java.io.ByteArrayOutputStream;

public class DecodeUtils {
    public static boolean enabled;

    public static Class<?> loadClass(String className)
            throws ClassNotFoundException {
        // Class.forName uses the caller's class loader and initializes the class, so its static
        // initializers run on the first lookup.
        return Class.forName(className);
    }

    /**
     * Each element is XORed with key and cast to char, keeping the low 16 bits. For example 0x41 ^
     * 0x03 gives 0x42. len 0 yields an empty string, and offset + len past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeXorShorts(short[] xorData, int offset, int len, int key) {
        char[] result = new char[len];
        for (int k = 0; k < len; k++) {
            result[k] = (char) (xorData[offset + k] ^ key);
        }
        return new String(result);
    }

    public static String decodeXorShortsAlt(short[] xorData, int offset, int len, int key) {
        char[] result = new char[len];
        for (int k = 0; k < len; k++) {
            result[k] = (char) (xorData[offset + k] ^ key);
        }
        return new String(result);
    }
    public static int computeHash() {
        // String.hashCode is fixed by the language specification, so this returns the same value
        // on every run.
        return 0xffe55450 ^ hashOf("\u06e0\u06e7\u06e2");
    }
    public static int hashOf(Object o) {
        // Throws NullPointerException on null.
        return o.hashCode();
    }

    public static String decryptString(String encryptString) {
        int index = 0;
        String hexChars = "";
        String keyString = "";
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            // Each i from 0 to 14 is XORed with a random digit from 0 to 9 and appended in
            // decimal. Values 0 to 15 give one or two digits, so keyString is 15 to 30 characters
            // long.
            keyString += i ^ (int) (Math.random() * 10);
        }
        // Two hex characters make one byte, hence half the input length as the initial capacity.
        ByteArrayOutputStream resultBytes = new ByteArrayOutputStream(encryptString.length() / 2);

        byte[] data;
        // The input length must be even: an odd length makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < encryptString.length(); i += 2) {
            int temp = hexChars.indexOf(encryptString.charAt(i));
            temp = temp << 4;
            temp |= hexChars.indexOf(encryptString.charAt(i + 1));
            resultBytes.write(temp);
        }
        data = resultBytes.toByteArray();

        // filler is set back to "a" on every pass, so this loop does not end
        String filler = "a";
        while (filler.length() > 0) {
            filler = "";
            if ("".length() == 0) {
                filler = "a";
            }
        }
        int count = filler.length();
        int len = keyString.length();
        //根据密钥表做异或运算还原数据
        for (int i = 0; i < count; i++) {
            data[i] = (byte) (data[i] ^ keyString.charAt(i % len));
        }
        for (; index < data.length; index = "".length() + 1) {
        }
        return new String(data);
    }

    public static String downloadTimeOf(Object o) {
        // Throws ClassCastException when the guard passes and o is not a DownloadInfoEntry.
        return Flags.guardState() <= 0 ? ((DownloadInfoEntry) o).getDownload_time() : null;
    }
    public static String substringOf(Object o, int start, int end) {
        return ModeCheck.guardState() <= 0 ? ((String) o).substring(start, end) : null;
    }

    public static int checksum(String s) { return hashOf(s); }

    public static int lookup(String s) { return hashOf(s); }

    public static int decodeFlag() { return computeHash(); }

    public static int flagLevel() { return computeHash(); }

    public static int gateValue() { return computeHash(); }

    public static int guard() { return computeHash(); }

    public static int guardValue() { return computeHash(); }

    public static String decode(short[] data, int offset, int length, int key) { return decodeXorShorts(data, offset, length, key); }

    public static String decodeChars(short[] data, int offset, int length, int key) { return decodeXorShortsAlt(data, offset, length, key); }

    public static String substring(String s, int start, int end) { return substringOf(s, start, end); }
}
