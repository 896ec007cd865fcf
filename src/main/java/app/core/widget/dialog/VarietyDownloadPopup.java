/*
 * Variety-show form of the episode download popup: it passes the issues, the preselected index,
 * the video and the view model to SetNumDownloadPopup, which handles the picks.
 */
package app.core.widget.dialog;

import android.app.Activity;

import com.renlelia.beans.VideoBean;
import com.renlelia.beans.VideosEntity;
import com.solvetia.ui.videodetail.DetailViewModel;

import java.util.List;

/**
 * Downloads an issue of a variety show: a pick schedules it.
 */
public class VarietyDownloadPopup extends SetNumDownloadPopup {
    public VarietyDownloadPopup(Activity activity, Activity owner, List<VideoBean> episodes, String coverUrl,
                                int selected, VideosEntity video, DetailViewModel viewModel) {
        super(activity, owner, episodes, selected, video, viewModel);
    }
}
