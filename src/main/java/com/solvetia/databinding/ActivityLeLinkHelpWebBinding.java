/*
 * Shows the view model's subtitle in the toolbar title, first at bind time and then on each
 * change, and sends taps on the back view to leftClick.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ui.videodetail.LeLinkWebViewModel;

/**
 * Binding of layout activity_le_link_help_web: the toolbar (title from subtitle, back to leftClick) and the
 * page's progress bar.
 */
public class ActivityLeLinkHelpWebBinding extends ViewDataBinding {
    public final TextView toolbarBack;
    public final TextView toolbarTitle;
    public final ProgressBar progressBar;

    public ActivityLeLinkHelpWebBinding(View root) {
        super(root);
        toolbarBack = root.findViewById(R.id.toolbarBack);
        toolbarTitle = root.findViewById(R.id.toolbarTitle);
        progressBar = root.findViewById(R.id.progressBar);
    }

    /**
     * Handles only BR.viewModel and returns false otherwise; the value must be a
     * LeLinkWebViewModel, or the cast throws.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        LeLinkWebViewModel viewModel = (LeLinkWebViewModel) value;
        // Sets the current title before registering, since the callback fires only when subtitle
        // later changes.
        toolbarTitle.setText(viewModel.subtitle.get());
        viewModel.subtitle.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                toolbarTitle.setText(viewModel.subtitle.get());
            }
        });
        toolbarBack.setOnClickListener(v -> viewModel.leftClick.execute());
        return true;
    }
}
