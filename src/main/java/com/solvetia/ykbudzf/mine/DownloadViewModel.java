/*
 * Holds the toolbar state for the downloads screen as two independent toggles, edit and batch.
 * Each toggle flips its own boolean, swaps its label between "编辑" and "取消", and fires its own
 * single-shot event so the view can react. The click methods and the two binding commands are the
 * entry points; each command wraps an action object that is given this view model.
 * editLabelVisible and batchLabelVisible are only initialised here and never changed.
 */
package com.solvetia.ykbudzf.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.event.SingleLiveEvent;
import core.app.data.ApiRepository;
import core.app.ui.mine.DownloadBatchAction;
import core.app.ui.mine.DownloadEditAction;

import com.solvetia.ykbudzf.toolbar.ToolbarViewModel;

/**
 * 功能: 我的下载
 */
public class DownloadViewModel extends ToolbarViewModel<ApiRepository> {
    /**
     * The label mirrors editMode: "编辑" while it is off and "取消" while it is on. toggleEditMode
     * keeps the two in step.
     */
    public ObservableField<String> editLabel = new ObservableField<>("编辑");
    public ObservableField<String> batchEditLabel = new ObservableField<>("编辑");
    public ObservableField<Boolean> editLabelVisible = new ObservableField<>(true);
    public ObservableField<Boolean> batchLabelVisible = new ObservableField<>(false);
    public ObservableBoolean editMode = new ObservableBoolean(false);
    public ObservableBoolean batchMode = new ObservableBoolean(false);
    /**
     * Fires after every toggle and carries no value, so observers read editMode to learn the new
     * state.
     */
    public SingleLiveEvent<Void> editModeChanged = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> batchModeChanged = new SingleLiveEvent<>();

    public DownloadViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
        super.subtitle.set("我的下载");
    }

    /**
     * Each call flips the mode, so two clicks return to the starting state, and the event fires in
     * both directions.
     */
    private void toggleEditMode() {
        if (editMode.get()) {
            editLabel.set("编辑");
            editMode.set(false);
        } else {
            editLabel.set("取消");
            editMode.set(true);
        }
        editModeChanged.call();
    }

    /**
     * Works like toggleEditMode but on its own flag, label and event, so batch mode changes
     * without touching edit mode.
     */
    private void toggleBatchMode() {
        if (batchMode.get()) {
            batchEditLabel.set("编辑");
            batchMode.set(false);
        } else {
            batchEditLabel.set("取消");
            batchMode.set(true);
        }
        batchModeChanged.call();
    }

    public void onEditClick() {
        toggleEditMode();
    }

    public void onBatchClick() {
        toggleBatchMode();
    }

    public BindingCommand batchCommand = new BindingCommand(new DownloadBatchAction(this));

    public BindingCommand editCommand = new BindingCommand(new DownloadEditAction(this));
}
