/*
 * Builds a title bar in code from three text views placed by RelativeLayout rules: a back label at
 * the start, the title centred, and a close label at the end. The close label stays hidden until a
 * right listener is set, and each label's tap is passed on to its own one-method listener.
 */
package com.solvetia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvetia.R;

/**
 * A screen's title bar: a back button on the left, the title in the middle, a close button on the right.
 */
public class TitleView extends RelativeLayout {
    private final TextView left;
    private final TextView title;
    private final TextView right;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The title starts empty, and the close label is hidden until setOnClickRightListener
        // shows it.
        left = add(context.getString(R.string.title_back), ALIGN_PARENT_START);
        title = add("", CENTER_IN_PARENT);
        right = add(context.getString(R.string.title_close), ALIGN_PARENT_END);
        right.setVisibility(GONE);
    }

    /**
     * Creates one full-height label, places it with the given RelativeLayout rule and adds it to
     * this bar.
     */
    private TextView add(String text, int rule) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // 12 dp is turned into pixels for the side padding; at a density of 3 this gives 36 px on
        // each side.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(view, params);
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setOnClickLeftListener(OnClickLeftListener listener) {
        left.setOnClickListener(v -> listener.onClick());
    }

    /**
     * Setting a right listener is also what makes the close label visible; there is no call here
     * that hides it again.
     */
    public void setOnClickRightListener(OnClickRightListener listener) {
        right.setVisibility(VISIBLE);
        right.setOnClickListener(v -> listener.onClick());
    }

    public interface OnClickLeftListener {
        void onClick();
    }

    public interface OnClickRightListener {
        void onClick();
    }
}
