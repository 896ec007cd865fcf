/*
 * Fills a video tile from a SpecialDetailNewItemViewModel. Its video gives the title and the cover
 * URL that ImageLoader loads, and the root is passed with itemClick to ViewWiring.click. The steps
 * match ItemTopicVideoBinding one for one except for the item type, so a change to one tile may be
 * needed in the other.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renlelia.beans.VideosEntity;
import com.solvetia.BR;
import com.solvetia.R;

import common.app.ui.channel.SpecialDetailNewItemViewModel;

import core.app.util.ImageLoader;

public class ItemTopicNewVideoBinding extends ViewDataBinding {
    public final ImageView videoCover;
    public final TextView videoTitle;

    public ItemTopicNewVideoBinding(View root) {
        super(root);
        videoCover = root.findViewById(R.id.video_cover);
        videoTitle = root.findViewById(R.id.video_title);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        SpecialDetailNewItemViewModel item = (SpecialDetailNewItemViewModel) value;
        VideosEntity video = item.video;
        videoTitle.setText(video.getTitle());
        ImageLoader.load(videoCover, video.getPic());
        ViewWiring.click(getRoot(), item.itemClick);
        return true;
    }
}
