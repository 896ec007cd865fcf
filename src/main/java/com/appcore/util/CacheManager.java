/*
 * Measures and deletes files on external storage. getCacheSize reads the "_hc" folder under the
 * storage root, checkStorage throws when that storage is not mounted, and deleteDir removes a
 * given folder.
 */
package com.appcore.util;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * The app's cache folder "_hc" on the external storage: its size and its deletion.
 */
public final class CacheManager {
    private CacheManager() {
    }

    public static String getCacheSize(Context context) {
        long length = FileUtils.getLength(new File(Environment.getExternalStorageDirectory(), "_hc"));
        // Math.max keeps a negative length from reaching the formatter, which prints the size in
        // fitting units with two decimal places.
        return ConvertUtils.byte2FitMemorySize(Math.max(length, 0), 2);
    }

    public static void checkStorage(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new IllegalStateException("external storage is not mounted");
        }
    }

    public static void deleteDir(File dir) {
        FileUtils.delete(dir);
    }
}
