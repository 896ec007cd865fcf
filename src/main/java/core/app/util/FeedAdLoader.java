package core.app.util;

import android.view.View;

/**
 * What the feed-ad loaders of each SDK report back.
 */
public final class FeedAdLoader {
    private FeedAdLoader() {
    }

    public interface AdCallback {
        /**
         * A loaded ad comes with its view; a slot with no ad reports false and no view.
         */
        void onResult(boolean isSuccess, View adView);
    }
}
