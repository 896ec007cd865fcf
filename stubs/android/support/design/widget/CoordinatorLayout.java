// Stand-in for the Android support library (not served), which SmartRefreshLayout 2.1.0 was built against:
// its design checks look for the support CoordinatorLayout, which no screen here uses.
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class CoordinatorLayout extends ViewGroup {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
