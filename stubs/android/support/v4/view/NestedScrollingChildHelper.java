// Stand-in for the Android support library (not served), which SmartRefreshLayout 2.1.0 was built against:
// its nested-scrolling child helper, which is androidx's.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
