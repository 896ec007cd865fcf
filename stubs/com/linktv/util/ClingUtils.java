// Stand-in for the DLNA casting module com.linktv over Cling (not served; a device, so no device is found here): small checks.
package com.linktv.util;

public final class ClingUtils {
    private ClingUtils() {
    }

    public static boolean isNull(Object o) {
        return o == null;
    }
}
