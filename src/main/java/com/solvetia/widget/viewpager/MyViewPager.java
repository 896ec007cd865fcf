/*
 * Shares horizontal swipes between an inner RecyclerView and the container holding this pager. On
 * touch-down it blocks the parent from intercepting. During a move it gives control back when the
 * list is short or already at its end in the swipe's direction. On up or cancel it always releases
 * the parent. The pager's own intercept result always comes from ViewPager, and with no
 * RecyclerView set nothing is changed. Both list checks cast the layout manager, so the list must
 * use a LinearLayoutManager or a ClassCastException follows.
 */
package com.solvetia.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

    public RecyclerView recyclerView;
    /**
     * Set only on ACTION_DOWN; each later move compares against this value.
     */
    public int startX;
    public int startY;

    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (recyclerView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 获取开始的x y坐标
                    startX = (int) ev.getX();
                    startY = (int) ev.getY();
                    // 通知ViewPager容器不拦截MyViewPager中的触摸事件，而是由MyViewPager的内部view处理
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only the X direction is compared, and an equal X does nothing. A list too
                    // short to scroll, or one already at its end, lets the parent take the swipe.
                    int endX = (int) ev.getX();
                    if (endX > startX) {
                        // 右滑动
                        if (isListShort(recyclerView)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    } else if (endX < startX) {
                        // 左
                        if (isAtEnd(recyclerView)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    break;
                // Up and cancel both release the block, so the next gesture starts without it.
                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Any swipe-sharing decision only changes the parent's interception; this pager still
            // decides its own.
            return super.onInterceptTouchEvent(ev);

        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Not tied to a lifecycle; the list stays referenced until it is replaced or set to null.
     */
    public void setView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

    }

    /**
     * 判断列表是否滑动到底部
     */
    public static boolean isAtEnd(RecyclerView recyclerView) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // 获取最后一个可见view的位置
        int lastItemPosition = manager.findLastVisibleItemPosition();
        int childCount = manager.getChildCount();
        // 获取Item总数
        int itemCount = manager.getItemCount();
        // Example: 10 items with position 9 visible gives true. An empty layout (childCount 0)
        // always gives false.
        return childCount > 0 && lastItemPosition == itemCount - 1;
    }

    /**
     * 判断列表太短是否需要滑动
     */
    public static boolean isListShort(RecyclerView recyclerView) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // 获取最后一个可见view的位置
        int lastItemPosition = manager.findLastVisibleItemPosition();
        int childCount = manager.getChildCount();
        // 获取Item总数
        int itemCount = manager.getItemCount();
        // True when views are laid out and the last visible position is below the number of
        // attached child views. Example: 4 children with last visible position 3 gives true; last
        // visible position 12 gives false.
        return childCount > 0 && lastItemPosition < childCount;
    }
}
