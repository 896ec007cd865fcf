/*
 * Wraps one VideosEntity as a row of the channel list. The row's click command calls back into the
 * parent ChannelViewModel, so the parent opens the detail and the row itself keeps no navigation
 * logic.
 */
package b.n.l.c;

import com.idnivm.base.ItemViewModel;
import com.renlelia.beans.VideosEntity;
import com.solvetia.ykbudzf.channel.ChannelViewModel;

import core.mvvm.binding.command.BindingCommand;

/**
 * One video of the channel list; a tap opens its detail.
 */
public class VideoItemViewModel extends ItemViewModel<ChannelViewModel> {
    public final VideosEntity entity;

    public BindingCommand<Object> itemClick = new BindingCommand<>(this::open);

    public VideoItemViewModel(ChannelViewModel viewModel, VideosEntity entity) {
        super(viewModel);
        this.entity = entity;
    }

    private void open() {
        viewModel.openDetail(entity);
    }
}
