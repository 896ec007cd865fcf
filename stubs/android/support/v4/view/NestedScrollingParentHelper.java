// Stand-in for the Android support library (not served), which SmartRefreshLayout 2.1.0 was built against:
// its nested-scrolling parent helper, which is androidx's.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
