// Stand-in for the Android support library (not served), which SmartRefreshLayout 2.1.0 was built against:
// the scrolling-view interface its content checks look for.
package android.support.v4.view;

public interface ScrollingView {
}
