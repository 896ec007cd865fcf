// Stand-in for the Android support library, which SmartRefreshLayout 2.1.0 (built before AndroidX, as served)
// links against: each class is its AndroidX counterpart under the old name, with the members the layout calls.
package android.support.v4.app;

import android.app.Activity;

public abstract class FragmentActivity extends Activity {
    public abstract FragmentManager getSupportFragmentManager();
}
