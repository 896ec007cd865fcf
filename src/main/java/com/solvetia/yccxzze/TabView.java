/*
 * Bottom tab view inflated from view_tab: an icon over a label, plus a dot view whose visibility
 * setFlag switches. setTab stores a normal and a selected icon and draws the tab unselected.
 * setonSelected then switches the icon, the label colour and the view's selected state together.
 */
package com.solvetia.yccxzze;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvetia.R;

/**
 * A bottom tab of the main screen: an icon over a label, drawn selected or not, with a red dot for news.
 */
public class TabView extends LinearLayout {
    private final ImageView icon;
    private final TextView label;
    private final View dot;
    /**
     * Resource ids that stay 0 until setTab is called, so setonSelected should only be called
     * after setTab.
     */
    private int normalIcon;
    private int selectedIcon;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_tab, this, true);
        icon = findViewById(R.id.iv_tab_icon);
        label = findViewById(R.id.tv_tab_label);
        dot = findViewById(R.id.v_tab_dot);
    }

    public void setTab(String text, int normalIcon, int selectedIcon) {
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        label.setText(text);
        // Every tab starts drawn as unselected once it is configured.
        setonSelected(false);
    }

    /**
     * Selected uses the selected icon with text colour #FF6D00; unselected uses the normal icon
     * with #666666.
     */
    public void setonSelected(boolean selected) {
        setSelected(selected);
        icon.setImageResource(selected ? selectedIcon : normalIcon);
        label.setTextColor(selected ? Color.parseColor("#FF6D00") : Color.parseColor("#666666"));
    }

    public void setFlag(boolean show) {
        // GONE rather than INVISIBLE, so a hidden dot takes no space.
        dot.setVisibility(show ? VISIBLE : GONE);
    }
}
