// Stand-in for the Android support library (not served), which SmartRefreshLayout 2.1.0 was built against:
// its content checks test for the support ViewPager, which no screen here uses.
package android.support.v4.view;

import android.content.Context;
import android.view.ViewGroup;

public abstract class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
    }
}
