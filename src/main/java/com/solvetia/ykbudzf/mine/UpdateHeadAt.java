/*
 * Screen that reads the current avatar URL from the launching intent, keeps it in headUrl and asks
 * its view model to load the avatars to choose from. The view model's notifyEvent is observed with
 * a HeadLoadObserver built around this activity, and onLoadHead reloads using the stored headUrl.
 */
package com.solvetia.ykbudzf.mine;

import android.os.Bundle;

import core.mvvm.utils.StatusBarHelper;
import core.mvvm.utils.StatusBarInit;
import com.solvetia.R;
import com.solvetia.BR;
import com.solvetia.databinding.UpdateHeadBinding;
import core.app.injection.RepositoryProvider;
import b.n.l.g.HeadLoadObserver;

import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;

public class UpdateHeadAt extends BaseAt<UpdateHeadBinding, UpdateHeadViewModel> {
    public String headUrl;
    @Override
    public void initData() {
        super.initData();
        // headUrl must be read before the load call below, because each item view model is built
        // with it; if the extra is missing, getStringExtra yields null and that null is passed on.
        headUrl = getIntent().getStringExtra("headUrl");
        viewModel.loadHeadImages(headUrl);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.update_head;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTransparent(this);
        StatusBarInit.init(this);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public UpdateHeadViewModel initViewModel() {
        return new UpdateHeadViewModel(AppApplication.getInstance(), RepositoryProvider.provideRepository());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Observation is tied to this activity's lifecycle through observe(this, ...), and the
        // observer is given this activity itself.
        viewModel.notifyEvent.observe(this, new HeadLoadObserver(this));
    }


    private void loadHeadImage(Void unused) {
        viewModel.loadHeadImages(headUrl);
    }


    /**
     * Reload entry point that reuses the headUrl saved in initData, so it relies on initData
     * having run first; the Void argument is ignored.
     */
    public void onLoadHead(Void unused) {
        loadHeadImage(unused);
    }
}
