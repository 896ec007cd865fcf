// Stand-in for Pangle/CSJ's ad SDK (com.bytedance.sdk.openadsdk), a vendor AAR not served here: it has no ads.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    public static final class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
