/*
 * Shows a paged topic list with pull-to-refresh and load-more, and carries out its view model's
 * requests to open screens. Refresh and load-more both call requestSpecials, and the view model's
 * three events tell the refresh layout when to stop its header or footer. followRequests is also
 * used by CategoryFragment for its own view model.
 */
package com.solvetia.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.idnivm.base.BaseFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.idnivm.base.BaseViewModel;
import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.databinding.FragmentSpecialBinding;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.ykbudzf.channel.SpecialViewModel;

import core.app.injection.RepositoryProvider;

/**
 * The topic list, the Category tab's second page: ten topics a page, the cached first page shown at once;
 * a topic opens its page.
 */
public class SpecialFragment extends BaseFragment {
    private FragmentSpecialBinding binding;
    private SpecialViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_special, container, false);
        // The view model is created directly rather than through a provider, so a new one comes
        // with each new view.
        viewModel = new SpecialViewModel(AppApplication.getInstance(), RepositoryProvider.provideRepository());
        binding.setVariable(BR.viewModel, viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        // The second argument tells a pull-to-refresh (true) apart from a load of the next page
        // (false).
        binding.refreshLayout.setOnRefreshListener(layout -> viewModel.requestSpecials(true, true));
        binding.refreshLayout.setOnLoadMoreListener(layout -> viewModel.requestSpecials(true, false));
        viewModel.finishRefresh.observe(getViewLifecycleOwner(), v -> binding.refreshLayout.finishRefresh());
        // Once the view model reports the last page, the footer stops offering load-more until the
        // list is refreshed.
        viewModel.loadMoreEnd.observe(getViewLifecycleOwner(), v -> binding.refreshLayout.finishLoadMoreWithNoMoreData());
        viewModel.loadFinished.observe(getViewLifecycleOwner(), v -> binding.refreshLayout.finishLoadMore());
        followRequests(this, viewModel);
        // Only the cache is read here; further pages come from the refresh layout's listeners.
        viewModel.loadCache();
    }

    /**
     * Carries out a view model's requests to open a screen, as BaseAt does for activities.
     */
    static void followRequests(Fragment fragment, BaseViewModel<?> viewModel) {
        // The observer is tied to the fragment's view lifecycle, so requests stop being handled
        // once the view is destroyed; the fragment's view must already exist when this is called.
        viewModel.getUC().startActivityEvent.observe(fragment.getViewLifecycleOwner(), params -> {
            // The CLASS entry must be a Class of the screen to open; the BUNDLE entry is optional
            // and is attached only when present.
            Intent intent = new Intent(fragment.requireContext(), (Class<?>) params.get(BaseViewModel.CLASS));
            Bundle extras = (Bundle) params.get(BaseViewModel.BUNDLE);
            if (extras != null) {
                intent.putExtras(extras);
            }
            fragment.startActivity(intent);
        });
    }
}
