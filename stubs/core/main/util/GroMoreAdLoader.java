// Stand-in for the app's GroMore feed-ad loader (the ad SDK is not served): there is never an ad.
package core.main.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.renlelia.beans.AdResp;

public final class GroMoreAdLoader {
    public static final GroMoreAdLoader INSTANCE = new GroMoreAdLoader();

    private GroMoreAdLoader() {
    }

    public void loadFeedAd(Activity activity, AdResp.AdBean ad, String position, ViewGroup container,
                           FeedAdListener listener, int width) {
        listener.onResult(false, null);
    }
}
