// Stand-in for the Android support library (not served), which SmartRefreshLayout 2.1.0 was built against:
// its content checks test for the support RecyclerView; the screens use androidx's.
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public abstract boolean fling(int velocityX, int velocityY);
}
