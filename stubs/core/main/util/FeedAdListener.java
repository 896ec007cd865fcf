// Stand-in for the feed-ad loaders' result callback (ad SDK wrappers, not served): whether an ad view was made.
package core.main.util;

import android.view.View;

public interface FeedAdListener {
    void onResult(boolean loaded, View adView);
}
