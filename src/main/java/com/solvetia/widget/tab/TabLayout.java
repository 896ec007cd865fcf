/*
 * Lays out tab views in a horizontal row and handles clicks on them. onClick reads the TabInfo
 * stored as the clicked view's tag and passes it to the listener. It then moves the selected state
 * from the old tab to the new one. Clicking the tab that is already selected instead posts a
 * TabReselectEvent, and only for a logged-in user on a type-0 tab. setCurrentTab goes through the
 * same path, so each child needs a TabInfo tag and the listener must be set before the first
 * selection.
 */
package com.solvetia.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.mvvm.bus.RxBus;
import com.renlelia.beans.TabReselectEvent;
import core.app.util.LoginUtils;

public class TabLayout extends LinearLayout implements View.OnClickListener {

    public static class TabInfo {
        public int backgroundRes;
        public int text;
        public int type;
    }

    public class TabView extends LinearLayout {

       public ImageView icon;
       public TextView title;

       public void setUpData(TabInfo info) {
           icon.setBackgroundResource(info.backgroundRes);
           title.setText(info.text);
       }

        protected TabView() {
           super(null);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabInfo tabInfo);
    }

    /**
     * Bounds setCurrentTab. Nothing here derives it from the child count, so whoever adds tabs
     * must keep it matched.
     */
    public int tabCount;
    public OnTabSelectedListener listener;
    /**
     * Null until the first selection. Reference comparison against it tells a new selection apart
     * from a reselect.
     */
    public View selectedTab;

    public TabLayout(Context context) {
        super(context);
        init();
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onClick(View v) {
        if (selectedTab != v) {
            listener.onTabSelected((TabInfo) v.getTag());
            v.setSelected(true);
            if (selectedTab != null) {
                selectedTab.setSelected(false);
            }
            selectedTab = v;
        } else if (LoginUtils.isLoggedIn() && ((TabInfo) v.getTag()).type == 0) {
            RxBus.getDefault().post(new TabReselectEvent());
        }
    }

    public void setCurrentTab(int index) {
        if (index >= tabCount || index < 0) {
            return;
        }
        onClick(getChildAt(index));
    }
}
