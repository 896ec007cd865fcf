// Stand-in for the Android support library (not served), which SmartRefreshLayout 2.1.0 was built against:
// the classic header tests its context for a support FragmentActivity; the screens use androidx's.
package android.support.v4.app;

import android.app.Activity;

public abstract class FragmentActivity extends Activity {
    public abstract FragmentManager getSupportFragmentManager();
}
