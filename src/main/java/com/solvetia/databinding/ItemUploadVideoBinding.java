/*
 * Shows a VideoItemViewModel entity's title and its cover, loaded through ImageLoader, in an
 * upload row. Unlike most item bindings here it binds no click, so the row only displays.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvetia.BR;
import com.solvetia.R;

import core.app.ui.mine.upload.VideoItemViewModel;
import core.app.util.ImageLoader;

/**
 * Binding of item_upload_video: a video's cover and title.
 */
public class ItemUploadVideoBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView cover;
    public final TextView title;

    public ItemUploadVideoBinding(View root) {
        super(root);
        cover = root.findViewById(R.id.iv_cover);
        title = root.findViewById(R.id.tv_title);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        // This VideoItemViewModel is the one imported from core.app.ui.mine.upload, not the
        // channel type with the same simple name.
        VideoItemViewModel item = (VideoItemViewModel) value;
        ImageLoader.load(cover, item.entity.getPic());
        title.setText(item.entity.getTitle());
        return true;
    }
}
