/*
 * Wires an upload screen's view model into eight views that the constructor finds by id.
 * setVariable pairs each observable field with an update through onChange, which applies the
 * update at once and again on every later change. show maps a Boolean field to VISIBLE or GONE.
 * Taps on back and on the error view run the back and refresh commands, and the video list goes to
 * the RecyclerView through the library's adapter helper.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.mine.upload.UploadVideoViewModel;

import core.app.util.ImageLoader;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binding of upload_video: the uploader's avatar and nickname, the refreshable video list, and the
 * loading, empty and error states (the error state retries on click).
 */
public class UploadVideoBinding extends androidx.databinding.ViewDataBinding {
    public final TextView back;
    public final ImageView head;
    public final TextView nickName;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View loading;
    public final View empty;
    public final View error;

    public UploadVideoBinding(View root) {
        super(root);
        back = root.findViewById(R.id.tv_back);
        head = root.findViewById(R.id.iv_head);
        nickName = root.findViewById(R.id.tv_nick_name);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        loading = root.findViewById(R.id.tv_loading);
        empty = root.findViewById(R.id.tv_empty);
        error = root.findViewById(R.id.tv_error);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any variable other than viewModel is refused with false.
        if (variableId != BR.viewModel) {
            return false;
        }
        UploadVideoViewModel vm = (UploadVideoViewModel) value;
        // Each onChange call applies its field immediately, so the views match the view model as
        // soon as it is bound.
        onChange(vm.nickNameField, () -> nickName.setText(vm.nickNameField.get()));
        // The avatar is loaded through ImageLoader again each time the URL field changes.
        onChange(vm.headUrlField, () -> ImageLoader.loadAvatar(head, vm.headUrlField.get()));
        onChange(vm.loadingVisible, () -> show(loading, vm.loadingVisible));
        onChange(vm.emptyVisible, () -> show(empty, vm.emptyVisible));
        onChange(vm.errorVisible, () -> show(error, vm.errorVisible));
        back.setOnClickListener(v -> vm.backCommand.execute());
        // The error view is its own retry target: tapping it runs refreshCommand.
        error.setOnClickListener(v -> vm.refreshCommand.execute());
        BindingRecyclerViewAdapters.setAdapter(recyclerView, vm.itemBinding, vm.videoList, null, null, null, null);
        return true;
    }

    /**
     * Only TRUE shows the view; false and null both give GONE. For example, errorVisible still
     * null keeps the error view hidden.
     */
    private static void show(View view, ObservableField<Boolean> visible) {
        view.setVisibility(Boolean.TRUE.equals(visible.get()) ? View.VISIBLE : View.GONE);
    }

    /**
     * The callback ignores sender and property id and just reruns update, so the view always shows
     * the field's current value, not data from the event.
     */
    private static void onChange(ObservableField<?> field, Runnable update) {
        update.run();
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                update.run();
            }
        });
    }
}
