/*
 * Binds a SettingViewModel to the settings screen. Three text views track observable strings
 * through bindText, which sets the current value and repaints on each change. Five views run
 * view-model commands on tap through onClick. The version text instead calls onVersionTap on the
 * hosting SettingAt screen, and only when the binding's context is that screen.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.mine.SettingAt;
import com.solvetia.ykbudzf.mine.SettingViewModel;

import core.mvvm.binding.command.BindingCommand;

/**
 * Binding of layout setting: the toolbar, the agreement, privacy, cache and upgrade rows, and the version,
 * whose taps go to the screen's onVersionTap.
 */
public class SettingBinding extends ViewDataBinding {
    public final TextView toolbarBack;
    public final TextView toolbarTitle;
    public final TextView userAgreement;
    public final View privacyLayout;
    public final TextView privacyText;
    public final View cacheLayout;
    public final TextView cacheSizeText;
    public final View upgradeLayout;
    public final TextView versionText;

    public SettingBinding(View root) {
        super(root);
        toolbarBack = root.findViewById(R.id.toolbarBack);
        toolbarTitle = root.findViewById(R.id.toolbarTitle);
        userAgreement = root.findViewById(R.id.userAgreement);
        privacyLayout = root.findViewById(R.id.privacyLayout);
        privacyText = root.findViewById(R.id.privacyText);
        cacheLayout = root.findViewById(R.id.cacheLayout);
        cacheSizeText = root.findViewById(R.id.cacheSizeText);
        upgradeLayout = root.findViewById(R.id.upgradeLayout);
        versionText = root.findViewById(R.id.versionText);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        SettingViewModel viewModel = (SettingViewModel) value;
        // The toolbar title shows the view model's subtitle field.
        bindText(toolbarTitle, viewModel.subtitle);
        bindText(cacheSizeText, viewModel.cacheSizeText);
        bindText(versionText, viewModel.versionText);
        onClick(toolbarBack, viewModel.leftClick);
        onClick(userAgreement, viewModel.userAgreementCommand);
        onClick(privacyLayout, viewModel.privacyCommand);
        onClick(cacheLayout, viewModel.cacheCommand);
        // The upgrade row runs feedbackCommand, so changing the upgrade action means changing that
        // command.
        onClick(upgradeLayout, viewModel.feedbackCommand);
        // The context is a SettingAt only when the view was inflated with that activity itself.
        // With any other context, including a wrapper around it, the version text gets no
        // listener.
        if (getRoot().getContext() instanceof SettingAt) {
            SettingAt screen = (SettingAt) getRoot().getContext();
            // Passes null, not the tapped view, as onVersionTap's argument.
            versionText.setOnClickListener(v -> screen.onVersionTap(null));
        }
        return true;
    }

    /**
     * Works as in MyUploadVideoBinding: it copies the value now and again on each later change.
     */
    private static void bindText(TextView view, ObservableField<String> field) {
        view.setText(field.get());
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                view.setText(field.get());
            }
        });
    }

    /**
     * execute is called with no argument on every tap, so a null command throws only when the view
     * is tapped.
     */
    private static void onClick(View view, BindingCommand command) {
        view.setOnClickListener(v -> command.execute());
    }
}
