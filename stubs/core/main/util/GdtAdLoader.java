// Stand-in for the app's Tencent GDT feed-ad loader (the ad SDK is not served): there is never an ad.
package core.main.util;

import android.app.Activity;

import com.renlelia.beans.AdResp;

public final class GdtAdLoader {
    public static final GdtAdLoader INSTANCE = new GdtAdLoader();

    private GdtAdLoader() {
    }

    public void loadFeedAd(Activity activity, AdResp.AdBean ad, String position, FeedAdListener listener) {
        listener.onResult(false, null);
    }
}
