/*
 * Writes debug messages to logcat under one fixed tag.
 */
package lib.app.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(String msg) {
        Log.d("solvetia", msg);
    }
}
