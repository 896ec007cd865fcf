package core.app.ui.mine.upload;

import com.idnivm.base.ItemViewModel;
import com.renlelia.beans.VideosEntity;
import com.solvetia.ykbudzf.mine.upload.UploadVideoViewModel;

/**
 * One video of an uploader's page: its cover and title. Opening it on click
 * (DetailAt.Factory.launch(context, entity.getVod_id())) joins when the detail page's screen cycle
 * compiles.
 */
public class VideoItemViewModel extends ItemViewModel<UploadVideoViewModel> {
    public VideosEntity entity;

    public VideoItemViewModel(UploadVideoViewModel viewModel, VideosEntity entity) {
        super(viewModel);
        this.entity = entity;
    }
}
