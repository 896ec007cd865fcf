/*
 * Item view model for one row of a module's video list. It keeps the video, works out the status
 * text once and sends a tap to openDetail on the list view model.
 */
package com.solvetia.ykbudzf.more;

import com.idnivm.base.ItemViewModel;
import com.renlelia.beans.VideosEntity;

import core.app.util.AdManager;
import core.mvvm.binding.command.BindingAction;
import core.mvvm.binding.command.BindingCommand;

/**
 * One video of a module's list: its cover, title and status; a tap opens it.
 */
public class VideoMoreItemViewModel extends ItemViewModel<VideoMoreListViewModel> {
    public final VideosEntity entity;
    public final String info;
    public final BindingCommand<Object> itemClick;

    public VideoMoreItemViewModel(VideoMoreListViewModel viewModel, VideosEntity entity) {
        super(viewModel);
        this.entity = entity;
        // Computed once in the constructor, so later changes to the entity do not refresh the
        // shown text.
        this.info = AdManager.getVideoInfo(entity);
        this.itemClick = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                viewModel.openDetail(entity);
            }
        });
    }
}
