/*
 * Puts a scroller into a ViewPager's private field by reflection. Its scrolls take no time while
 * PageSwitchGuard is locked and otherwise keep the duration the pager asks for.
 */
package lib.app.widget.pager;

import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Gives a pager a scroller that jumps at once while PageSwitchGuard is locked.
 */
public final class PagerHelper {
    /**
     * Quintic ease-out f(t) = (t-1)^5 + 1, so f(0)=0, f(0.5)=0.96875 and f(1)=1: fast at the
     * start, slow at the end.
     */
    private static final Interpolator INTERPOLATOR = t -> {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    public PagerHelper(ViewPager pager) {
        try {
            // If the field is missing or cannot be set, the catch leaves the pager with its own
            // scroller, which does not check the guard.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(pager, new GuardedScroller(pager));
        } catch (ReflectiveOperationException e) {
            // the pager keeps its own scroller
        }
    }

    private static final class GuardedScroller extends Scroller {
        GuardedScroller(ViewPager pager) {
            super(pager.getContext(), INTERPOLATOR);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // A zero duration makes the scroll complete on its first step, so the pager lands on
            // the target page at once.
            super.startScroll(startX, startY, dx, dy, PageSwitchGuard.getInstance().isLocked() ? 0 : duration);
        }
    }
}
