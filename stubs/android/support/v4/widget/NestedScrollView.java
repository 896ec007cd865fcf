// Stand-in for the Android support library (not served), which SmartRefreshLayout 2.1.0 was built against:
// its content checks test for the support NestedScrollView, which no screen here uses.
package android.support.v4.widget;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NestedScrollView extends FrameLayout {
    public NestedScrollView(Context context) {
        super(context);
    }

    public abstract void fling(int velocityY);
}
