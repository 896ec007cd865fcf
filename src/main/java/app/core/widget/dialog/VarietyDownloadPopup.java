package app.core.widget.dialog;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.renlelia.beans.VideoBean;
import com.renlelia.beans.VideosEntity;
import com.solvetia.ui.videodetail.DetailViewModel;
import com.solvetia.widget.dialog.ListPopup;

import java.util.List;

/**
 * Downloads an issue of a variety show: a pick schedules it.
 */
public class VarietyDownloadPopup extends ListPopup {
    private final List<VideoBean> episodes;
    private final VideosEntity video;
    private final DetailViewModel viewModel;

    public VarietyDownloadPopup(Activity activity, Activity owner, List<VideoBean> episodes, String coverUrl,
                                int selected, VideosEntity video, DetailViewModel viewModel) {
        super(activity, "缓存", titles(episodes), selected);
        this.episodes = episodes;
        this.video = video;
        this.viewModel = viewModel;
    }

    @Override
    protected void onItemClick(int position) {
        dismiss();
        VideoBean episode = episodes.get(position);
        viewModel.scheduleDownload(episode.getVod_url(), episode, video, position);
        ToastUtils.showShort("已加入缓存");
    }
}
