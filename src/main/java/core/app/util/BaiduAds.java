package core.app.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.renlelia.beans.AdResp;

/**
 * Feed ads of Baidu's SDK, which is not served here: every load reports that the slot has no ad.
 */
public final class BaiduAds {
    private BaiduAds() {
    }

    public static void loadFeedAd(Activity activity, AdResp.AdBean adBean, String pos, ViewGroup container, FeedAdLoader.AdCallback callback) {
        callback.onResult(false, null);
    }
}
