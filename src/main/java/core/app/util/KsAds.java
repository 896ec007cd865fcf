package core.app.util;

import android.app.Activity;

import com.renlelia.beans.AdResp;

/**
 * Feed ads of Kuaishou's SDK, which is not served here: every load reports that the slot has no ad.
 */
public final class KsAds {
    private KsAds() {
    }

    public static void loadFeedAd(Activity activity, AdResp.AdBean adBean, String pos, FeedAdLoader.AdCallback callback) {
        callback.onResult(false, null);
    }
}
