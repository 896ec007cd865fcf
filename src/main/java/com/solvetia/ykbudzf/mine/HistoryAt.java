/*
 * Shows the watch history list bound to HistoryViewModel. initData asks the view model to load the
 * history. Item clicks come back through the view model's videoIdEvent, which is observed by a
 * HistoryItemClickObserver given this activity, and onItemClick opens the detail screen with the
 * video id. When a result arrives with request code 1, the history is loaded again from the store.
 */
package com.solvetia.ykbudzf.mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import core.mvvm.utils.StatusBarHelper;
import core.mvvm.utils.StatusBarInit;
import com.solvetia.R;
import com.solvetia.BR;
import com.solvetia.databinding.ActivityHistoryBinding;
import core.app.injection.RepositoryProvider;
import core.app.ui.mine.HistoryItemClickObserver;

import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;
import com.solvetia.ui.videodetail.DetailAt;

/**
 * 功能: 观看历史
 */
public class HistoryAt extends BaseAt<ActivityHistoryBinding, HistoryViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_history;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public HistoryViewModel initViewModel() {
        // The view model is built directly from the application singleton and the shared
        // repository provider.
        return new HistoryViewModel(AppApplication.getInstance(), RepositoryProvider.provideRepository());
    }

    @Override
    public void initData() {
        super.initData();
        super.viewModel.loadHistory();
    }

    /**
     * The id goes under the key "id". putInt takes a primitive int, so a null videoId throws a
     * NullPointerException on unboxing.
     */
    private void openDetail(Integer videoId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", videoId);
        startActivityForResult(DetailAt.class, bundle);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The observer is tied to this activity's lifecycle, so LiveData delivers clicks only
        // while the activity is active.
        viewModel.videoIdEvent.observe(this, new HistoryItemClickObserver(this));
    }

    public void onItemClick(Integer videoId) {
        openDetail(videoId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar mode is applied after super.onCreate, once the window exists.
        StatusBarHelper.setLightMode(this, true);
        StatusBarInit.init(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode == 1
        if (requestCode == 1) {
            // Reloading makes the list match the store after returning from the detail screen.
            // Other request codes leave the list as it is.
            viewModel.loadHistory();
        }
    }
}
