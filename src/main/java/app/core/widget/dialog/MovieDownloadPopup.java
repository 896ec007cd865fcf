package app.core.widget.dialog;

import android.app.Activity;

import com.renlelia.beans.VideoBean;
import com.renlelia.beans.VideosEntity;
import com.solvetia.ui.videodetail.DetailViewModel;

import java.util.List;

/**
 * Downloads a film, or one of its parts: a pick schedules it.
 */
public class MovieDownloadPopup extends SetNumDownloadPopup {
    public MovieDownloadPopup(Activity activity, Activity owner, List<VideoBean> episodes, VideosEntity video,
                              DetailViewModel viewModel) {
        super(activity, owner, episodes, -1, video, viewModel);
    }
}
