/*
 * Brackets page changes with a shared PageSwitchGuard's locked flag. A jump of more than one page
 * holds the lock during the switch and releases it afterwards. A move to an adjacent or the same
 * page clears the lock first.
 */
package com.solvetia.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import lib.app.widget.pager.PageSwitchGuard;
import lib.app.widget.pager.PagerHelper;

public class SuperViewPager extends ViewPager {

    public SuperViewPager(Context context) {
        this(context, null);
    }

    public SuperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerHelper pagerHelper = new PagerHelper(this);

    @Override
    public void setCurrentItem(final int item) {
        // Defaults to a smooth scroll, unlike ViewPager's one-argument form.
        this.setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        PageSwitchGuard switchGuard = PageSwitchGuard.getInstance();
        // Example: going from page 0 to page 3 gives a distance of 3, so the lock is set; going
        // from 2 to 1 gives 1, so it is not.
        if (Math.abs(getCurrentItem() - item) > 1) {
            switchGuard.setLocked(true);
            super.setCurrentItem(item, smoothScroll);
            switchGuard.setLocked(false);
        } else {
            switchGuard.setLocked(false);
            super.setCurrentItem(item, smoothScroll);
        }
    }
}
