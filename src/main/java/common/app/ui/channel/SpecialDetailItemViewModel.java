/*
 * Row item of a topic's video list that holds one video and sends a tap to openVideo on
 * SpecialDetailViewModel with that video.
 */
package common.app.ui.channel;

import com.idnivm.base.ItemViewModel;
import com.renlelia.beans.VideosEntity;
import com.solvetia.ykbudzf.channel.SpecialDetailViewModel;

import core.mvvm.binding.command.BindingCommand;

/**
 * One video of a topic; a tap opens it.
 */
public class SpecialDetailItemViewModel extends ItemViewModel<SpecialDetailViewModel> {
    public final VideosEntity video;

    /**
     * The reference is bound during field initialisation, before the constructor sets video; open
     * reads the field only when tapped.
     */
    public BindingCommand<Object> itemClick = new BindingCommand<>(this::open);

    public SpecialDetailItemViewModel(SpecialDetailViewModel viewModel, VideosEntity video) {
        super(viewModel);
        this.video = video;
    }

    private void open() {
        viewModel.openVideo(video);
    }
}
