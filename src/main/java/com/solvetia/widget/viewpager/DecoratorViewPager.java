/*
 * Keeps an optional outer container from taking this pager's gestures. When nestedParent is set,
 * each dispatched, intercepted and handled touch event asks that parent not to intercept, so the
 * parent never takes over a swipe that started here. With no parent set, the pager behaves as a
 * plain ViewPager.
 */
package com.solvetia.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class DecoratorViewPager extends ViewPager {

    public ViewGroup nestedParent;

    public DecoratorViewPager(Context context) {
        super(context);
    }

    public DecoratorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (nestedParent!=null){
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (nestedParent!=null){
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (nestedParent!=null){
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Pass null to go back to plain ViewPager touch handling.
     */
    public void setNestedParent(ViewGroup nestedParent){
        this.nestedParent = nestedParent;
    }
}
