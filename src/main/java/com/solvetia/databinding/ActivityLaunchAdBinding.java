/*
 * Ties the splash text's visibility to showSplash. A Runnable computes the visibility, the change
 * callback reruns it, and setVariable also runs it once itself so the current value shows at once.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.login.splash.SplashAdViewModel;

/**
 * Binding of activity_launch_ad: the splash text shows until an ad takes the screen (showSplash).
 */
public class ActivityLaunchAdBinding extends ViewDataBinding {
    public final FrameLayout flContainer;
    public final TextView tvSplash;

    public ActivityLaunchAdBinding(View root) {
        super(root);
        flContainer = root.findViewById(R.id.flContainer);
        tvSplash = root.findViewById(R.id.tv_splash);
    }

    /**
     * Any id other than BR.viewModel returns false; the value must be a SplashAdViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        SplashAdViewModel viewModel = (SplashAdViewModel) value;
        // True shows the text; false or null sets GONE, so the text takes no space in the layout.
        Runnable show = () -> tvSplash.setVisibility(Boolean.TRUE.equals(viewModel.showSplash.get())
                ? View.VISIBLE : View.GONE);
        viewModel.showSplash.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                show.run();
            }
        });
        // Runs after the callback is registered, because the callback fires only on later changes.
        show.run();
        return true;
    }
}
