/*
 * Builds a horizontal row in code: a title read from the itemTitle attribute, then a value text
 * that callers set and read through setDesc and getDesc. The row is clickable as a whole.
 */
package com.solvetia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvetia.R;

/**
 * One row of the Mine and profile pages: a label on the left and its value (the description) on the
 * right.
 */
public class MineItemView extends LinearLayout {
    private final TextView descView;

    public MineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // The title is read from the styled attributes before they are recycled; the attribute
        // array can't be used after a.recycle().
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MineItemView);
        TextView titleView = new TextView(context);
        titleView.setText(a.getString(R.styleable.MineItemView_itemTitle));
        a.recycle();
        // Width 0 with weight 1 lets the title take all the space the value doesn't need, so the
        // value sits at the right end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        descView = new TextView(context);
        addView(descView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    /**
     * Returns the text as shown, so this is whatever setDesc last put there, or an empty string
     * before any call.
     */
    public String getDesc() {
        return descView.getText().toString();
    }
}
