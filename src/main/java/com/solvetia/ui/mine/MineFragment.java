/*
 * Shows the user's profile page, binding a MineViewModel to a layout that subclasses can swap
 * through layoutId. The fragment turns the view model's start-activity events into intents and
 * loads avatar URLs into the avatar view. It saves a newly chosen avatar when an ImageDeleteEvent
 * arrives on the RxBus. The user info is requested again on every onResume, and the bus
 * subscription lives from onViewCreated to onDestroyView.
 */
package com.solvetia.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.idnivm.base.BaseFragment;
import com.idnivm.base.BaseViewModel;
import com.renlelia.beans.ImageDeleteEvent;
import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.databinding.FragmentMineBinding;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.ykbudzf.mine.MineViewModel;

import core.app.injection.RepositoryProvider;
import core.app.util.ImageLoader;
import core.mvvm.bus.RxBus;
import io.reactivex.disposables.Disposable;

/**
 * The Mine tab: the user (a guest of this device until they log in), their invites, and the entries to
 * their pages. The user is loaded again each time the tab comes back.
 */
public class MineFragment extends BaseFragment {
    /**
     * Protected so that a subclass can reach the binding and the view model.
     */
    protected FragmentMineBinding binding;
    protected MineViewModel viewModel;
    private Disposable avatarEvents;

    /**
     * AltMineFragment overrides this to use its own layout with the same binding class.
     */
    protected int layoutId() {
        return R.layout.fragment_mine;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding wraps whichever layout layoutId returns, so both the default and the
        // alternate layout go through one binding type.
        binding = new FragmentMineBinding(inflater.inflate(layoutId(), container, false));
        viewModel = new MineViewModel(AppApplication.getInstance(), RepositoryProvider.provideRepository());
        binding.setVariable(BR.viewModel, viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This lets the layout's LiveData bindings follow the view's lifecycle and stop when the
        // view goes.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel.getUC().startActivityEvent.observe(getViewLifecycleOwner(), params -> {
            Intent intent = new Intent(requireContext(), (Class<?>) params.get(BaseViewModel.CLASS));
            // Extras are attached only when the request carries a bundle.
            Bundle bundle = (Bundle) params.get(BaseViewModel.BUNDLE);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        });
        viewModel.avatar.observe(getViewLifecycleOwner(), url -> ImageLoader.loadAvatar(binding.ivAvatar, url));
        // the avatar chosen on the avatar page
        avatarEvents = RxBus.getDefault().toObservable(ImageDeleteEvent.class)
                .subscribe(event -> viewModel.saveAvatar(event.getImageUrl()));
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a destroyed view's view model from receiving avatar events; each
        // new view subscribes again.
        avatarEvents.dispose();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the page shows changes made on other
        // screens.
        viewModel.loadUserInfo();
    }
}
