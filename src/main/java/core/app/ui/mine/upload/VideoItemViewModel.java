package core.app.ui.mine.upload;

import com.idnivm.base.ItemViewModel;
import com.renlelia.beans.VideosEntity;
import com.solvetia.ykbudzf.mine.upload.UploadVideoViewModel;

/**
 * One video of an uploader's page: its cover and title.
 */
public class VideoItemViewModel extends ItemViewModel<UploadVideoViewModel> {
    public VideosEntity entity;

    public VideoItemViewModel(UploadVideoViewModel viewModel, VideosEntity entity) {
        super(viewModel);
        this.entity = entity;
    }
}
