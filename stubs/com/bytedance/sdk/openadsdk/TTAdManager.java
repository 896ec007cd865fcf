// Stand-in for Pangle/CSJ's ad SDK (com.bytedance.sdk.openadsdk), a vendor AAR not served here: it has no ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
