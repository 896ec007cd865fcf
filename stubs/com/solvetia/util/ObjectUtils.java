// Stand-in for the pause-ad wrapper of slot "9" (the vendor SDK is not served): there is no ad, so the
// container stays empty.
package com.solvetia.util;

import android.app.Activity;
import android.view.ViewGroup;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static void showPauseAd(Activity activity, ViewGroup container, String position, boolean landscape) {
    }
}
