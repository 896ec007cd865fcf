package com.solvetia.widget.dialog;

import android.app.Activity;

import com.renlelia.beans.VideoBean;

import java.util.List;

/**
 * The episode list of a series, film or anime in landscape.
 */
public class EpisodePopup extends ListPopup {
    public EpisodePopup(Activity activity, List<VideoBean> episodes, int selected) {
        super(activity, "选集", titles(episodes), selected);
    }
}
