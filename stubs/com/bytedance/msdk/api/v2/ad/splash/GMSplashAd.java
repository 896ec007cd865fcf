// Stand-in for GroMore's mediation SDK (com.bytedance.msdk), a vendor AAR not served here: every splash load
// answers "no ad" through onSplashAdLoadFail.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    public GMSplashAd(Activity activity, String adUnitId) {
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
    }

    public void loadAd(GMAdSlotSplash adSlot, GMSplashAdLoadCallback callback) {
        callback.onSplashAdLoadFail(new AdError(20001, "no ad"));
    }

    public void showAd(ViewGroup container) {
    }
}
