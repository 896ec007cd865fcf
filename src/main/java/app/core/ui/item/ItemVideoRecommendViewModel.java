/*
 * Item view model for one recommended video: the bound entity supplies the vod id, and the click
 * command opens the detail screen from the tapped view's context.
 */
package app.core.ui.item;

import android.view.View;

import com.idnivm.base.BaseViewModel;
import com.idnivm.base.ItemViewModel;
import com.renlelia.beans.VideosEntity;
import com.solvetia.ui.videodetail.DetailAt;

import core.mvvm.binding.command.BindingCommand;

/**
 * One recommended video; a tap opens its detail.
 */
public class ItemVideoRecommendViewModel extends ItemViewModel<BaseViewModel> {
    public VideosEntity entity;
    /**
     * The entity is read when the tap happens, so reassigning the public field changes which video
     * opens.
     */
    public final BindingCommand<View> itemClick = new BindingCommand<>(
            (View view) -> DetailAt.Factory.launch(view.getContext(), this.entity.getVod_id()));

    public ItemVideoRecommendViewModel(BaseViewModel viewModel, VideosEntity entity) {
        super(viewModel);
        this.entity = entity;
    }
}
