package com.solvetia.widget.dialog;

import android.app.Activity;

import com.renlelia.beans.VideoBean;

import java.util.List;

/**
 * The issue list of a variety show in landscape, under the show's title.
 */
public class VarietyPopup extends ListPopup {
    public VarietyPopup(Activity activity, List<VideoBean> episodes, String pic, String title, int selected) {
        super(activity, title, titles(episodes), selected);
    }
}
