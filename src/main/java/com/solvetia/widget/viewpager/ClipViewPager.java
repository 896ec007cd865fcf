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
            if (upItem != null && getCurrentItem() != indexOfChild(upItem)) {
                setCurrentItem(indexOfChild(upItem));
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The X range comes from each child's screen position, and the Y range is the pager's own top
     * and bottom. Edges don't count, the first hit wins, and null means no child matched.
     */
    public final View findChildUnder(MotionEvent ev) {
        final int childCount = getChildCount();
        //为了判断X轴坐标范围
        int[] location = new int[2];
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            child.getLocationOnScreen(location);
            int left = location[0];
            int top = getTop();
            int right = left + child.getWidth();
            int bottom = getBottom();
            float x = ev.getX();
            float y = ev.getY();
            if (x > left && x < right && y > top && y < bottom) {
                return child;
            }
        }
        return null;
    }
}
