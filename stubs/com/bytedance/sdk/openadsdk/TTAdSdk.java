// Stand-in for Pangle/CSJ's ad SDK (com.bytedance.sdk.openadsdk), a vendor AAR not served here: it has no ads.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
