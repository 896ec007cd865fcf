/*
 * Static helpers that XOR short arrays into strings and decode hex-pair strings with a repeating
 * salt. Small gates run a Parcel write, a tab event lookup or an entry comparison only when a
 * check from FlagCheck, ModeCheck or Flags has a given value. The no-argument int accessors all
 * return seed(), and the overloads at the end forward to the named implementations.
 */
package com.renlelia.actui.wakeup;

import android.os.Parcel;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.photoview.Flags;
import com.renlelia.actui.push.ModeCheck;
import com.renlelia.actui.website.FlagCheck;
import com.renlelia.beans.DownloadInfoEntry;
import com.renlelia.beans.HomeTabEvent;

import java.io.ByteArrayOutputStream;

public class ParcelUtil {

    public static int key = -55;

    /**
     * Each short is XORed with key and cast to char, which keeps the low 16 bits. For example,
     * 0x44 ^ 3 gives 0x47, 'G'. offset plus length must stay within source, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static String xorShortsToString(short[] source, int offset, int length, int key) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (source[offset + i] ^ key);
        }
        return new String(out);
    }

    public static String decode(String string) {
        String hexChar = "";
        String salt = "";
        for (int i = 0; i < 15; i++) {
            hexChar = hexChar + Integer.toHexString(i);
            salt = salt + (i ^ (int) (Math.random() * 10));
        }

        // Reads the input two characters at a time, looks each up in hexChar, and joins them as
        // high << 4 | low into one byte. An odd-length input makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(string.length() / 2);
        for (int i = 0; i < string.length(); i += 2) {
            int high = hexChar.indexOf(string.charAt(i));
            int low = hexChar.indexOf(string.charAt(i + 1));
            bos.write(high << 4 | low);
        }
        byte[] code = bos.toByteArray();

        int len = code.length;
        int step = salt.length();
        // Byte i is XORed with salt character i % step, so the salt repeats across the output.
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


    /**
     * Writes only when FlagCheck.check() returns zero or less. Both arguments are cast, so
     * anything but a Parcel and a String throws ClassCastException.
     */
    public static void writeStringIfAllowed(Object paramParcel, Object paramString)
    {
        boolean bool = FlagCheck.check() > 0;
        if (!bool)
            ((Parcel)paramParcel).writeString((String)paramString);
    }
    
    /**
     * Returns HomeTabEvent.eventCode() only when ModeCheck.mode() is negative, otherwise 0.
     */
    public static int tabEventCode()
    {
        int i = 0;
        boolean bool = ModeCheck.mode() < 0;
        if (bool)
            i = HomeTabEvent.eventCode();
        return i;
    }


    /**
     * Delegates to DownloadInfoEntry.compareTo only when Flags.state() is 0; otherwise it returns
     * 0, so the two entries count as equal.
     */
    public static int compareEntries(Object paramObject1, Object paramObject2)
    {
        int i = 0;
        boolean bool = Flags.state() == 0;
        if (bool)
            i = ((DownloadInfoEntry)paramObject1).compareTo((DownloadInfoEntry)paramObject2);
        return i;
    }

    /**
     * XORs a fixed constant with what DecodeUtils.lookup returns for a fixed key string. Every
     * no-argument int accessor below returns this same value.
     */
    public static int seed()
    {return 0x1ac57b ^ DecodeUtils.lookup("\u06e7\u06e1\u06e0");}

    public static int gateValue() { return seed(); }

    public static int guard() { return seed(); }

    public static int guardValue() { return seed(); }

    public static int parcelCode() { return seed(); }

    public static int parcelFlag() { return seed(); }

    /**
     * The overloads from here on only forward to the methods above or to HomeTabEvent.
     */
    public static String decode(short[] source, int offset, int length, int key) { return xorShortsToString(source, offset, length, key); }

    public static void writeString(Parcel parcel, String s) { writeStringIfAllowed(parcel, s); }

    public static int mineTab() { return HomeTabEvent.tabMine(); }
}
