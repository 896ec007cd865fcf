// Stand-in for the Moqi ad SDK (com.moqi.sdk), a vendor AAR not served here: loading a splash answers
// "no ad" through onAdFail.
package com.moqi.sdk.manager.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.moqi.sdk.callback.SplashAdCallBack;

public class MQSplashAdView extends FrameLayout {
    private SplashAdCallBack callBack;

    public MQSplashAdView(Activity activity, String posId, ViewGroup container) {
        super(activity);
    }

    public void setSplashAdCallBack(SplashAdCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadAd() {
        callBack.onAdFail(-1, "no ad");
    }
}
