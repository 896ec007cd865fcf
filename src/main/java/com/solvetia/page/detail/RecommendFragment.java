/*
 * Inflates the recommend layout and binds it to the DetailViewModel passed to the constructor, so
 * this tab shares that view model with whoever created it.
 */
package com.solvetia.page.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.idnivm.base.BaseFragment;
import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.databinding.FragmentRecommendBinding;
import com.solvetia.ui.videodetail.DetailViewModel;

/**
 * The recommend tab: the videos the view model loaded for this one.
 */
public class RecommendFragment extends BaseFragment {
    private final DetailViewModel viewModel;

    public RecommendFragment(DetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRecommendBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend, container, false);
        // The view's lifecycle stops LiveData updates when the view is destroyed, even while the
        // fragment itself lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setVariable(BR.viewModel, viewModel);
        return binding.getRoot();
    }
}
