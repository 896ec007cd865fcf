// Stand-in for the Android support library (not served), which SmartRefreshLayout 2.1.0 was built against:
// ViewCompat, whose static members are androidx's.
package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {
    protected ViewCompat() {
    }
}
