// Stand-in for the Android support library (not served), which SmartRefreshLayout 2.1.0 was built against:
// the support FragmentManager that its classic header reads.
package android.support.v4.app;

import java.util.List;

public abstract class FragmentManager {
    public abstract List<Object> getFragments();
}
