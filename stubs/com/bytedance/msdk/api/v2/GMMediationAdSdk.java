// Stand-in for GroMore's mediation SDK (not served): its config never loads, so no GroMore ad is asked for.
package com.bytedance.msdk.api.v2;

public final class GMMediationAdSdk {
    private GMMediationAdSdk() {
    }

    public static boolean configLoadSuccess() {
        return false;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
    }
}
