/*
 * Finds the main screen's views, using root itself as mainLayout. setVariable binds only the
 * last-watched banner to MainViewModel, through ViewWiring. The tab fields and the fragment
 * container are found here, and setVariable does not touch them.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renlelia.actui.MainViewModel;
import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.yccxzze.TabView;

/**
 * activity_main, the other version's main screen over the main_at views: the seven tabs, the fragment container
 * and the banner offering the last watched video (shown while showLastWatch, text lastWatchText; tap opens it, the
 * cross hides it).
 */
public class ActivityMainBinding extends ViewDataBinding {
    public final View mainLayout;
    public final FrameLayout container;
    public final View layoutLastWatch;
    public final TextView tvLastWatch;
    public final TextView tvResume;
    public final TextView ivDismiss;
    public final TabView tabHome;
    public final TabView tabRank;
    public final TabView tabCate;
    public final TabView tabShare;
    public final TabView tabMine;
    public final TabView tabHistory;
    public final TabView tabFeedback;

    public ActivityMainBinding(View root) {
        super(root);
        // root is the layout itself, so mainLayout needs no lookup and is never null.
        mainLayout = root;
        container = root.findViewById(R.id.mFragmentContainerLayout);
        layoutLastWatch = root.findViewById(R.id.layout_last_watch);
        tvLastWatch = root.findViewById(R.id.tv_last_watch);
        tvResume = root.findViewById(R.id.tv_resume);
        ivDismiss = root.findViewById(R.id.iv_dismiss);
        // The ids tab1 to tab7 are read in order as home, rank, cate, share, mine, history and
        // feedback; reordering these lines changes which field holds which tab.
        tabHome = root.findViewById(R.id.tab1);
        tabRank = root.findViewById(R.id.tab2);
        tabCate = root.findViewById(R.id.tab3);
        tabShare = root.findViewById(R.id.tab4);
        tabMine = root.findViewById(R.id.tab5);
        tabHistory = root.findViewById(R.id.tab6);
        tabFeedback = root.findViewById(R.id.tab7);
    }

    /**
     * Any id but BR.viewModel returns false; the value must be a MainViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        MainViewModel viewModel = (MainViewModel) value;
        ViewWiring.visible(layoutLastWatch, viewModel.showLastWatch);
        ViewWiring.text(tvLastWatch, viewModel.lastWatchText);
        ViewWiring.click(tvResume, viewModel.openLastWatched);
        ViewWiring.click(ivDismiss, viewModel.hideLastWatch);
        return true;
    }
}
