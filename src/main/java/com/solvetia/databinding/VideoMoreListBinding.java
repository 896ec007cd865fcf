/*
 * Binds a list screen's view model to views that the constructor finds by id. setVariable builds
 * one bind action that copies the subtitle and three visibility flags into the header text and the
 * loading, no-data and retry views. A single callback registered on all four fields reruns that
 * whole action on any change, and the action also runs once right away. The list gets a vertical
 * LinearLayoutManager and a BindingRecyclerViewAdapter holding the item binding and video list,
 * and taps on retry and back go to the view model's commands.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.more.VideoMoreItemViewModel;
import com.solvetia.ykbudzf.more.VideoMoreListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding of video_more_list: header with the module's title, the refreshable list of its videos, and the
 * loading, empty and error states (a tap on the error retries); back leaves.
 */
public class VideoMoreListBinding extends ViewDataBinding {
    public final ImageView coverImage;
    public final TextView tvBack;
    public final TextView tvSubtitle;
    public final RefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView tvLoading;
    public final TextView tvNoData;
    public final TextView tvRetry;

    public VideoMoreListBinding(View root) {
        super(root);
        coverImage = root.findViewById(R.id.cover_image);
        tvBack = root.findViewById(R.id.tv_back);
        tvSubtitle = root.findViewById(R.id.tv_subtitle);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        tvLoading = root.findViewById(R.id.tv_loading);
        tvNoData = root.findViewById(R.id.tv_no_data);
        tvRetry = root.findViewById(R.id.tv_retry);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        VideoMoreListViewModel viewModel = (VideoMoreListViewModel) value;
        // One action refreshes all four views together, so a change to any one field leaves the
        // whole header and state views matching the view model.
        Runnable bind = () -> {
            tvSubtitle.setText(viewModel.subtitle.get());
            tvLoading.setVisibility(visible(viewModel.loadingVisible));
            tvNoData.setVisibility(visible(viewModel.noDataVisible));
            tvRetry.setVisibility(visible(viewModel.errorVisible));
        };
        // One callback instance is shared by the four fields; it does not care which field
        // changed.
        Observable.OnPropertyChangedCallback changed = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                bind.run();
            }
        };
        viewModel.subtitle.addOnPropertyChangedCallback(changed);
        viewModel.loadingVisible.addOnPropertyChangedCallback(changed);
        viewModel.noDataVisible.addOnPropertyChangedCallback(changed);
        viewModel.errorVisible.addOnPropertyChangedCallback(changed);
        // Shows the current state now, since the callbacks react only to later changes.
        bind.run();
        // A RecyclerView lays out no rows without a layout manager; this one stacks them
        // vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        BindingRecyclerViewAdapter<VideoMoreItemViewModel> adapter = new BindingRecyclerViewAdapter<>();
        // The adapter takes each row's layout and variable from itemBinding and reads its rows
        // from videoList.
        adapter.setItemBinding(viewModel.itemBinding);
        adapter.setItems(viewModel.videoList);
        recyclerView.setAdapter(adapter);
        tvRetry.setOnClickListener(v -> viewModel.retryCommand.execute());
        tvBack.setOnClickListener(v -> viewModel.leftClick.execute());
        return true;
    }

    /**
     * Only TRUE maps to VISIBLE; false or a null value both hide the view.
     */
    private static int visible(ObservableField<Boolean> field) {
        return Boolean.TRUE.equals(field.get()) ? View.VISIBLE : View.GONE;
    }
}
