package core.app.util;

import android.app.Activity;

import com.renlelia.beans.AdResp;

/**
 * Feed ads of Tencent GDT's SDK, which is not served here: every load reports that the slot has no ad.
 */
public final class GdtAds {
    private GdtAds() {
    }

    public static void loadFeedAd(Activity activity, AdResp.AdBean adBean, String pos, FeedAdLoader.AdCallback callback) {
        callback.onResult(false, null);
    }
}
