// Stand-in for GroMore's mediation SDK (com.bytedance.msdk), a vendor AAR not served here: it has no ads.
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
