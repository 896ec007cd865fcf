// Stand-in for the app's Kuaishou feed-ad loader (the ad SDK is not served): there is never an ad.
package core.main.util;

import android.app.Activity;

import com.renlelia.beans.AdResp;

public final class KsAdLoader {
    public static final KsAdLoader INSTANCE = new KsAdLoader();

    private KsAdLoader() {
    }

    public void loadFeedAd(Activity activity, AdResp.AdBean ad, String position, FeedAdListener listener) {
        listener.onResult(false, null);
    }
}
