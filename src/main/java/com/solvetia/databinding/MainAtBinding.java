/*
 * Binds a MainViewModel to the main screen's resume banner. One Runnable applies hasHistory as the
 * banner's visibility and lastWatchText as its text. A single callback registered on both fields
 * reruns it, so a change to either one repaints both. Taps on the text or the resume view run
 * resumeCommand, and the dismiss view runs dismissCommand.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.MainViewModel;

/**
 * Binding of main_at: the fragment container, and the banner offering to resume the last video (shown while
 * hasHistory, text lastWatchText; tap resumes, the cross dismisses).
 */
public class MainAtBinding extends ViewDataBinding {
    public final FrameLayout mFragmentContainerLayout;
    public final View layoutLastWatch;
    public final TextView tvLastWatch;
    public final TextView tvResume;
    /**
     * Declared as a TextView despite its iv prefix, so the layout's view with this id must be a
     * TextView or the assignment throws ClassCastException.
     */
    public final TextView ivDismiss;

    public MainAtBinding(View root) {
        super(root);
        mFragmentContainerLayout = root.findViewById(R.id.mFragmentContainerLayout);
        layoutLastWatch = root.findViewById(R.id.layout_last_watch);
        tvLastWatch = root.findViewById(R.id.tv_last_watch);
        tvResume = root.findViewById(R.id.tv_resume);
        ivDismiss = root.findViewById(R.id.iv_dismiss);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        MainViewModel viewModel = (MainViewModel) value;
        Runnable bind = () -> {
            // A null hasHistory value hides the banner, because Boolean.TRUE.equals accepts only a
            // true value.
            layoutLastWatch.setVisibility(Boolean.TRUE.equals(viewModel.hasHistory.get()) ? View.VISIBLE : View.GONE);
            tvLastWatch.setText(viewModel.lastWatchText.get());
        };
        Observable.OnPropertyChangedCallback changed = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                bind.run();
            }
        };
        viewModel.hasHistory.addOnPropertyChangedCallback(changed);
        viewModel.lastWatchText.addOnPropertyChangedCallback(changed);
        // Runs once now, since the callbacks fire only on later changes.
        bind.run();
        tvLastWatch.setOnClickListener(v -> viewModel.resumeCommand.execute());
        tvResume.setOnClickListener(v -> viewModel.resumeCommand.execute());
        ivDismiss.setOnClickListener(v -> viewModel.dismissCommand.execute());
        return true;
    }
}
