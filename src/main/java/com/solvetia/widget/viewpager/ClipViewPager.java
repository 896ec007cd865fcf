package com.solvetia.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ClipViewPager extends ViewPager {

    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On release, jump to the page under the finger if it isn't already current. The event
        // still reaches the pager afterwards.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View upItem = findChildUnder(ev);
            if (upItem != null && getCurrentItem() != positionOf(upItem)) {
                setCurrentItem(positionOf(upItem));
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Each child's range is its place on screen, compared with the touch's place on screen. Edges
     * don't count, the first hit wins, and null means no child matched.
     */
    public final View findChildUnder(MotionEvent ev) {
        final int childCount = getChildCount();
        //为了判断X轴坐标范围
        int[] location = new int[2];
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            child.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + child.getWidth();
            int bottom = top + child.getHeight();
            float x = ev.getRawX();
            float y = ev.getRawY();
            if (x > left && x < right && y > top && y < bottom) {
                return child;
            }
        }
        return null;
    }

    /**
     * The adapter position of a page: the pager lays page p out at p times (page width + page
     * margin) from its left padding. The child's index only tells the order pages were attached.
     */
    private int positionOf(View child) {
        return Math.round((float) (child.getLeft() - getPaddingLeft()) / (child.getWidth() + getPageMargin()));
    }
}
