// Stand-in for the Android support library, which SmartRefreshLayout 2.1.0 (built before AndroidX, as served)
// links against: each class is its AndroidX counterpart under the old name, with the members the layout calls.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
