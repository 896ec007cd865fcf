// Stand-in for the Moqi ad SDK (com.moqi.sdk), a vendor AAR not served here.
package com.moqi.sdk.callback;

public interface SplashAdCallBack {
    void onAdShow();

    void onAdCached();

    void onAdComplete();

    void onAdFail(int code, String message);

    void onAdClick();

    void onAdClose();

    void onAdSkipped();
}
