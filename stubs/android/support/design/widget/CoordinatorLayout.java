// Stand-in for the Android support library, which SmartRefreshLayout 2.1.0 (built before AndroidX, as served)
// links against: each class is its AndroidX counterpart under the old name, with the members the layout calls.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
