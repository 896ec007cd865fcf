/*
 * Scales a color-transition pager title on both axes as the progress values passed to b and d
 * change, moving linearly between minScale and full size. minScale is a public field with a getter
 * and setter, and each call reads it afresh, so a change applies from the next update on.
 */
package com.renlelia;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Lower end of the scale range: with 0.85 a fully shrunk title is drawn at 85% of its size.
     */
    public float minScale = 0.85f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    // Grows from minScale towards full size as the title comes in
    @Override
    public void b(int index, int totalNum, float enterPercent, boolean leftToRight) {
        super.b(index, totalNum, enterPercent, leftToRight);
        // With minScale 0.85 and enterPercent 0.5 the scale is 0.85 + 0.15 × 0.5 = 0.925. At 0 it
        // is 0.85 and at 1 it is 1. X and Y get the same value, so the aspect ratio is kept.
        setScaleX(minScale + (1f - minScale) * enterPercent);
        setScaleY(minScale + (1f - minScale) * enterPercent);
    }

    // Shrinks from full size towards minScale as the title goes out
    @Override
    public void d(int index, int totalNum, float leavePercent, boolean leftToRight) {
        super.d(index, totalNum, leavePercent, leftToRight);
        // The same line run the other way: leavePercent 0 gives 1, 0.5 gives 0.925 and 1 gives
        // minScale.
        setScaleX(1f + (minScale - 1f) * leavePercent);
        setScaleY(1f + (minScale - 1f) * leavePercent);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        // Nothing bounds the value. A minScale above 1 makes the scale in b fall as enterPercent
        // rises.
        this.minScale = minScale;
    }
}
