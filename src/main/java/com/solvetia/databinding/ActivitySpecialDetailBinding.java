/*
 * Binds the special's detail screen to SpecialDetailViewModel through ViewWiring. The title and
 * description go to text views and the cover URL to the image, and three state views each follow
 * their own flag. The video list gets its item binding, back runs backCommand and retry runs
 * refreshCommand.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.channel.SpecialDetailViewModel;

public class ActivitySpecialDetailBinding extends ViewDataBinding {
    public final TextView tvBack;
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvDesc;
    public final ProgressBar loadingView;
    public final View errorLayout;
    public final Button retryButton;
    public final TextView noDataText;
    public final RecyclerView videoList;

    public ActivitySpecialDetailBinding(View root) {
        super(root);
        tvBack = root.findViewById(R.id.tv_back);
        ivCover = root.findViewById(R.id.iv_cover);
        tvTitle = root.findViewById(R.id.tv_title);
        tvDesc = root.findViewById(R.id.tv_desc);
        loadingView = root.findViewById(R.id.loading_view);
        errorLayout = root.findViewById(R.id.error_layout);
        retryButton = root.findViewById(R.id.retry_button);
        noDataText = root.findViewById(R.id.no_data_text);
        videoList = root.findViewById(R.id.video_list);
    }

    /**
     * Handles only BR.viewModel; other ids return false. The value must be a
     * SpecialDetailViewModel, or the cast throws.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        SpecialDetailViewModel viewModel = (SpecialDetailViewModel) value;
        ViewWiring.click(tvBack, viewModel.backCommand);
        ViewWiring.click(retryButton, viewModel.refreshCommand);
        ViewWiring.image(ivCover, viewModel.coverUrl);
        ViewWiring.text(tvTitle, viewModel.title);
        ViewWiring.text(tvDesc, viewModel.description);
        // Loading, error and empty each follow a separate flag. Which states are on screen depends
        // on how the view model sets all three, and nothing here keeps them apart.
        ViewWiring.visible(loadingView, viewModel.isLoading);
        ViewWiring.visible(errorLayout, viewModel.showError);
        ViewWiring.visible(noDataText, viewModel.showEmpty);
        // The list is handed both the item binding and videoItems; items passed without that
        // binding would have no layout to draw with.
        ViewWiring.items(videoList, viewModel.itemBinding, viewModel.videoItems);
        return true;
    }
}
