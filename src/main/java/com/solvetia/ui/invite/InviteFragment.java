package com.solvetia.ui.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.idnivm.base.BaseFragment;
import com.idnivm.base.BaseViewModel;
import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.databinding.FragmentInviteBinding;
import com.solvetia.ykbudzf.mine.share.ExtensionShareViewModel;
import com.solvetia.ykbudzf.mine.share.ShareAt;
import com.solvetia.ykbudzf.push.HomePushViewModel;

/**
 * The invite tab: the user's invite code to copy, how many friends it brought and the VIP days earned, the
 * share poster, and the records (through the share page's toolbar model).
 */
public class InviteFragment extends BaseFragment {
    private FragmentInviteBinding binding;
    private HomePushViewModel viewModel;
    private final ExtensionShareViewModel shareViewModel = new ExtensionShareViewModel() {
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invite, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(HomePushViewModel.class);
        binding.setVariable(BR.viewModel, viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.tvShare.setOnClickListener(v -> startActivity(new Intent(requireContext(), ShareAt.class)));
        binding.tvRecords.setOnClickListener(v -> shareViewModel.rightClick.execute());
        shareViewModel.getUC().startActivityEvent.observe(getViewLifecycleOwner(), params ->
                startActivity(new Intent(requireContext(), (Class<?>) params.get(BaseViewModel.CLASS))));
        viewModel.loadInviteCode();
    }

    /**
     * Showing the tab loads the code again: the main screen makes it before the guest sign-in gives a token.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && viewModel != null) {
            viewModel.loadInviteCode();
        }
    }
}
