// Stand-in for Pangle/CSJ's ad SDK (com.bytedance.sdk.openadsdk), a vendor AAR not served here: every splash
// request answers "no ad" through the listener's onError.
package com.bytedance.sdk.openadsdk;

public final class TTAdNative {
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        listener.onError(20001, "no ad");
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
