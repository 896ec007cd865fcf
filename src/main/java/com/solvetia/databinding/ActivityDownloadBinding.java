/*
 * Binds the download screen's title bar to DownloadViewModel. A single refresh callback is
 * registered on six observables, and whenever any of them changes it redraws, through show, the
 * title, both labels and three visibilities. The back, edit and batch taps run leftClick,
 * editCommand and batchCommand.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.mine.DownloadViewModel;

/**
 * activity_download: the title bar with its edit switches, the downloaded titles and the edit bar.
 */
public class ActivityDownloadBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvBatch;
    public final TextView tvEdit;
    public final RecyclerView rvDownload;
    public final TextView tvEmpty;
    public final LinearLayout llEditBar;
    public final TextView tvSelectAll;
    public final TextView tvDelete;

    public ActivityDownloadBinding(View root) {
        super(root);
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        tvBatch = root.findViewById(R.id.tv_batch);
        tvEdit = root.findViewById(R.id.tv_edit);
        rvDownload = root.findViewById(R.id.rv_download);
        tvEmpty = root.findViewById(R.id.tv_empty);
        llEditBar = root.findViewById(R.id.ll_edit_bar);
        tvSelectAll = root.findViewById(R.id.tv_select_all);
        tvDelete = root.findViewById(R.id.tv_delete);
        // LinearLayoutManager built from a Context lays items out vertically; a RecyclerView with
        // no layout manager draws no items.
        rvDownload.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }

    /**
     * Any id but BR.viewModel returns false; the value must be a DownloadViewModel, or the cast
     * throws.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        DownloadViewModel vm = (DownloadViewModel) value;
        // Because one callback instance serves all six fields, a change to any one of them
        // rewrites every text and visibility in show, not just the one that changed.
        Observable.OnPropertyChangedCallback refresh = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                show(vm);
            }
        };
        vm.subtitle.addOnPropertyChangedCallback(refresh);
        vm.editLabel.addOnPropertyChangedCallback(refresh);
        vm.batchEditLabel.addOnPropertyChangedCallback(refresh);
        vm.editLabelVisible.addOnPropertyChangedCallback(refresh);
        vm.batchLabelVisible.addOnPropertyChangedCallback(refresh);
        vm.editMode.addOnPropertyChangedCallback(refresh);
        // Runs once after registering, so the bar shows the current values before any change
        // arrives.
        show(vm);
        ivBack.setOnClickListener(v -> vm.leftClick.execute());
        tvEdit.setOnClickListener(v -> vm.editCommand.execute());
        tvBatch.setOnClickListener(v -> vm.batchCommand.execute());
        return true;
    }

    private void show(DownloadViewModel vm) {
        tvTitle.setText(vm.subtitle.get());
        tvEdit.setText(vm.editLabel.get());
        tvBatch.setText(vm.batchEditLabel.get());
        // A null or false flag gives GONE. For example, editLabelVisible true with
        // batchLabelVisible null leaves only tvEdit on screen.
        tvEdit.setVisibility(Boolean.TRUE.equals(vm.editLabelVisible.get()) ? View.VISIBLE : View.GONE);
        tvBatch.setVisibility(Boolean.TRUE.equals(vm.batchLabelVisible.get()) ? View.VISIBLE : View.GONE);
        llEditBar.setVisibility(vm.editMode.get() ? View.VISIBLE : View.GONE);
    }
}
