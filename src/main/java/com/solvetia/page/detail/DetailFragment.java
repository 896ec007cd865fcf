package com.solvetia.page.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.idnivm.base.BaseFragment;
import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.databinding.FragmentDetailBinding;
import com.solvetia.ui.videodetail.DetailViewModel;

/**
 * The detail tab: the video's facts, its actions and the episode grid or variety list.
 */
public class DetailFragment extends BaseFragment {
    private final DetailViewModel viewModel;
    private FragmentDetailBinding binding;

    public DetailFragment(DetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_detail, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setVariable(BR.viewModel, viewModel);
        return binding.getRoot();
    }

    public FragmentDetailBinding getBinding() {
        return binding;
    }

    /**
     * Back to the top of the page, as when another episode starts.
     */
    public void reset() {
        if (binding != null) {
            binding.svDetail.scrollTo(0, 0);
        }
    }
}
