// Stand-in for the Android support library (not served), which SmartRefreshLayout 2.1.0 was built against:
// ContextCompat, whose static members are androidx's.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
    protected ContextCompat() {
    }
}
