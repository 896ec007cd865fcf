/*
 * Shows one downloaded title's episodes. The constructor finds the views and gives the list a
 * layout manager, and setVariable feeds a view model's subtitle, back command and episode items
 * into them.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.mine.DownloadCompleteSecondViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * download_complete_second_at: the title's name over its downloaded episodes.
 */
public class DownloadCompleteSecondAtBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final RecyclerView rvEpisodes;

    public DownloadCompleteSecondAtBinding(View root) {
        super(root);
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        rvEpisodes = root.findViewById(R.id.rv_episodes);
        // A LinearLayoutManager built from only a context lays rows out vertically; the adapter
        // set in setVariable needs a layout manager before it can show anything.
        rvEpisodes.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        DownloadCompleteSecondViewModel vm = (DownloadCompleteSecondViewModel) value;
        // The title is set once now and again on each change of subtitle. The callback stays
        // registered on the field, so a second setVariable call adds another one.
        tvTitle.setText(vm.subtitle.get());
        vm.subtitle.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                tvTitle.setText(vm.subtitle.get());
            }
        });
        ivBack.setOnClickListener(v -> vm.leftClick.execute());
        BindingRecyclerViewAdapters.setAdapter(rvEpisodes, vm.itemBinding, vm.items, null, null, null, null);
        return true;
    }
}
