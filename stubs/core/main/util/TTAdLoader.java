// Stand-in for the app's CSJ/Pangle feed-ad loader (the ad SDK is not served): there is never an ad.
package core.main.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.renlelia.beans.AdResp;

public final class TTAdLoader {
    public static final TTAdLoader INSTANCE = new TTAdLoader();

    private TTAdLoader() {
    }

    public void loadFeedAd(Activity activity, AdResp.AdBean ad, String position, ViewGroup container, FeedAdListener listener) {
        listener.onResult(false, null);
    }
}
