// Stand-in for Tencent GDT's ad SDK (com.qq.e), a vendor AAR not served here: showing a splash answers
// "no ad" through onNoAD.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        listener.onNoAD(new AdError(5004, "no ad"));
    }
}
