/*
 * Robolectric tests of two custom pagers. MyViewPager, handed a RecyclerView through setView, must
 * not stop its parent from intercepting a sideways swipe over a list that is already at its end.
 * ClipViewPager must switch to a side page when a tap is released over it. show() hosts the views
 * in a frame that records the last requestDisallowInterceptTouchEvent value in parentBlocked, and
 * pages() supplies five clickable pages of a chosen width.
 */
package com.solvetia.widget.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerWidgetsTest {
    /**
     * JUnit creates a new test instance per test method, so each test gets its own activity and a
     * fresh parentBlocked.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The last value any child passed up to the frame; it stays false unless a child asks the
     * frame to stop intercepting.
     */
    private boolean parentBlocked;

    /**
     * Shows the children 100 px from the left and 200 px from the top of the content, in a frame
     * that tells whether a child keeps it from taking touches.
     */
    private void show(View... children) {
        FrameLayout frame = new FrameLayout(activity) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                parentBlocked = disallow;
                super.requestDisallowInterceptTouchEvent(disallow);
            }
        };
        // Every child gets the same 200 x 100 px box at the padded corner, so the views overlap
        // and the last one added is on top.
        frame.setPadding(100, 200, 0, 0);
        for (View child : children) {
            frame.addView(child, new FrameLayout.LayoutParams(200, 100));
        }
        activity.setContentView(frame);
        // Idling lets the content view be measured and laid out, so touches land on views with
        // real sizes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MotionEvent touch(int action, float x, float y) {
        // Both down time and event time are 0; when dispatched straight to a view, x and y are in
        // that view's own coordinates.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /**
     * Five pages that each take the touches on them.
     */
    private static PagerAdapter pages(float width) {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                // Five pages let the pager jump to page 4 and back to 0, so pages on both sides
                // get created and removed.
                return 5;
            }

            @Override
            public float getPageWidth(int position) {
                // A width of 0.5 makes each page half the pager, so two pages show side by side.
                return width;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                // Clickable pages take the down event themselves, so switching pages has to come
                // from the pager's own handling.
                page.setClickable(true);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object page) {
                container.removeView((View) page);
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                return view == page;
            }
        };
    }

    @Test
    public void aSwipeOverAListAlreadyAtItsEndLetsTheParentTakeIt() {
        MyViewPager pager = new MyViewPager(activity);
        pager.setAdapter(pages(1f));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1,
                new ArrayList<>(List.of("a", "b"))) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
            }
        });
        show(list, pager);
        // The list is handed to the pager once both are attached and laid out.
        pager.setView(list);

        // The down lands at the pager's middle-left, (100, 50) in a 200 x 100 box, and the move
        // goes 5 px left. The pager must not have asked its parent to stop intercepting.
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 50));
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 95, 50));
        assertFalse(parentBlocked);
    }

    @Test
    public void releasingOverTheSidePageShowsThatPage() {
        ClipViewPager pager = new ClipViewPager(activity);
        pager.setAdapter(pages(0.5f));
        show(pager);
        // going to the last pages and back attaches the first pages again after the others
        pager.setCurrentItem(4, false);
        pager.setCurrentItem(0, false);
        // Idling runs the relayout after the page jumps, so the location and page positions are
        // settled.
        shadowOf(Looper.getMainLooper()).idle();

        // page 1 is the right half of the pager
        int[] at = new int[2];
        // Screen coordinates are needed because the touch enters through the decor view, which
        // routes it down by position.
        pager.getLocationOnScreen(at);
        View window = activity.getWindow().getDecorView();
        // The pager is 200 px wide, so x + 150 lies in its right half, on page 1, with the 0.5
        // width.
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, at[0] + 150, at[1] + 50));
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, at[0] + 150, at[1] + 50));
        assertEquals(1, pager.getCurrentItem());
    }
}
