/*
 * The player's more menu, a ListPopup with two rows under the video's title and the given title.
 * Row 0 opens the player settings dialog; any other row opens OptionsDialog for the current vod id
 * and this vodMapId. Both choices dismiss the popup first.
 */
package com.solvetia.widget.dialog;

import android.app.Activity;

import com.renlelia.beans.VideosEntity;
import com.solvetia.ui.videodetail.DetailAt;
import com.solvetia.ui.videodetail.DetailViewModel;

import java.util.Arrays;

import app.core.widget.dialog.OptionsDialog;
import libarfvod.ieowfn.ieni.widget.VideoPlayerView;

/**
 * The player's more menu: the player settings, or a report on the episode.
 */
public class SelectPopup extends ListPopup {
    private final Activity activity;
    private final DetailViewModel viewModel;
    private final int vodMapId;
    /**
     * Not final, because it may arrive as null and then be created on the first pick and kept for
     * later picks.
     */
    private SettingDialog settingDialog;

    public SelectPopup(Activity activity, DetailAt detailAt, VideosEntity video, DetailViewModel viewModel,
                       VideoPlayerView playerView, SettingDialog settingDialog, int vodMapId, String title) {
        // A selected index of -1 matches no row, so neither row is marked.
        super(activity, video.getTitle() + " " + title, Arrays.asList("播放设置", "举报"), -1);
        this.activity = activity;
        this.viewModel = viewModel;
        this.vodMapId = vodMapId;
        this.settingDialog = settingDialog;
    }

    @Override
    protected void onItemClick(int position) {
        dismiss();
        // Only position 0 opens the settings; any other position, which can only be the second row
        // here, opens the report dialog.
        if (position == 0) {
            if (settingDialog == null) {
                settingDialog = new SettingDialog(activity);
            }
            settingDialog.show();
        } else {
            // The vod id is read from the view model at tap time, not when the popup is built.
            new OptionsDialog(activity, viewModel.getVodId(), vodMapId).show();
        }
    }
}
