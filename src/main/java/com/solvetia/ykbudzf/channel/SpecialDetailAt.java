/*
 * Shows the detail of one special. initData reads the int "id" extra, falling back to 0, stores it
 * in specialId and asks the view model to load it. initViewObservable ties the view model's
 * reloadEvent to a SpecialDetailObserver built with this activity.
 */
package com.solvetia.ykbudzf.channel;

import com.solvetia.R;
import android.os.Bundle;

import b.n.l.c.SpecialDetailObserver;

import com.solvetia.databinding.ActivitySpecialDetailBinding;

import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;

import core.app.injection.RepositoryProvider;
import core.mvvm.utils.StatusBarInit;

public class SpecialDetailAt extends BaseAt<ActivitySpecialDetailBinding, SpecialDetailViewModel> {

    public int specialId;

    @Override
    public int initContentView(final Bundle savedInstanceState){
        // layout resource id
        return R.layout.activity_special_detail;
    }

    @Override
    public int initVariableId(){
        // data-binding variable id
        return 10;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarInit.init(this);
    }

    @Override
    public void initData(){
        super.initData();
        // A missing extra gives 0, and that value is still passed to loadDetail.
        specialId = getIntent().getIntExtra("id", 0);
        viewModel.loadDetail(specialId);
    }

    @Override
    public SpecialDetailViewModel initViewModel(){
        return new SpecialDetailViewModel(AppApplication.getInstance(), RepositoryProvider.provideRepository());
    }

    @Override
    public void initViewObservable(){
        super.initViewObservable();
        viewModel.reloadEvent.observe(this, new SpecialDetailObserver(this));
    }
    private void loadSpecialData(Void unused) {
        viewModel.loadDetail(specialId);
    }

    /**
     * Reloads with the id stored by initData and does not read the intent again.
     */
    public void onSpecialLoad(Void unused) {
        loadSpecialData(unused);
    }
}
