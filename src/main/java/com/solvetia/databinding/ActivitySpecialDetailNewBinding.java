/*
 * Binds the special detail screen that places an app bar and a refresh layout around the video
 * list. The header's title, description and cover come from the view model. The collect icon is
 * bound by hand rather than through ViewWiring: its drawable is set at bind time and again on each
 * change, and a tap runs collectCommand. Back, retry, the error and empty views, and the list go
 * through ViewWiring.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.channel.SpecialDetailNewViewModel;

public class ActivitySpecialDetailNewBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ImageView ivCover;
    public final View expandedBar;
    public final View collapsedBar;
    public final ImageView ivHeaderCover;
    public final TextView tvHeaderTitle;
    public final TextView tvHeaderDesc;
    public final TextView tvTitle;
    public final TextView tvBack;
    public final ImageView ivCollect;
    public final View errorLayout;
    public final Button retryButton;
    public final TextView noDataText;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView videoList;

    public ActivitySpecialDetailNewBinding(View root) {
        super(root);
        appBar = root.findViewById(R.id.app_bar);
        ivCover = root.findViewById(R.id.iv_cover);
        expandedBar = root.findViewById(R.id.expanded_bar);
        collapsedBar = root.findViewById(R.id.collapsed_bar);
        ivHeaderCover = root.findViewById(R.id.iv_header_cover);
        tvHeaderTitle = root.findViewById(R.id.tv_header_title);
        tvHeaderDesc = root.findViewById(R.id.tv_header_desc);
        tvTitle = root.findViewById(R.id.tv_title);
        tvBack = root.findViewById(R.id.tv_back);
        ivCollect = root.findViewById(R.id.iv_collect);
        errorLayout = root.findViewById(R.id.error_layout);
        retryButton = root.findViewById(R.id.retry_button);
        noDataText = root.findViewById(R.id.no_data_text);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        videoList = root.findViewById(R.id.video_list);
    }

    /**
     * Returns false for any id but BR.viewModel; the value must be a SpecialDetailNewViewModel, or
     * the cast throws.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        SpecialDetailNewViewModel viewModel = (SpecialDetailNewViewModel) value;
        // Title, description and cover go to the header views tvHeaderTitle, tvHeaderDesc and
        // ivHeaderCover, not to tvTitle or ivCover.
        ViewWiring.text(tvHeaderTitle, viewModel.title);
        ViewWiring.text(tvHeaderDesc, viewModel.description);
        ViewWiring.image(ivHeaderCover, viewModel.coverUrl);
        // The current drawable is set first, because the callback fires only on later changes; a
        // null drawable clears the image.
        ivCollect.setImageDrawable(viewModel.collectIcon.get());
        viewModel.collectIcon.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ivCollect.setImageDrawable(viewModel.collectIcon.get());
            }
        });
        // A tap only runs collectCommand. The icon changes only when the view model then sets a
        // new collectIcon, which fires the callback above.
        ViewWiring.click(ivCollect, viewModel.collectCommand);
        ViewWiring.click(tvBack, viewModel.backCommand);
        // Retry runs retryCommand, and the error and empty views follow errorVisible and isEmpty.
        ViewWiring.click(retryButton, viewModel.retryCommand);
        ViewWiring.visible(errorLayout, viewModel.errorVisible);
        ViewWiring.visible(noDataText, viewModel.isEmpty);
        ViewWiring.items(videoList, viewModel.itemBinding, viewModel.videoItems);
        return true;
    }
}
