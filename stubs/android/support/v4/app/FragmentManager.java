// Stand-in for the Android support library, which SmartRefreshLayout 2.1.0 (built before AndroidX, as served)
// links against: each class is its AndroidX counterpart under the old name, with the members the layout calls.
package android.support.v4.app;

import java.util.List;

public abstract class FragmentManager {
    public abstract List<Object> getFragments();
}
