/*
 * Fills a row from a VideoMoreItemViewModel. Cover, title and intro come from its entity, while
 * the status line is the item's own info string, not an entity field. ImageLoader fetches the
 * cover, and tapping the root runs itemClick.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.more.VideoMoreItemViewModel;

import core.app.util.ImageLoader;

/**
 * Binding of item_more_video: cover, title, status and intro of a module's video; a tap runs itemClick.
 */
public class ItemMoreVideoBinding extends ViewDataBinding {
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvInfo;
    public final TextView tvIntro;

    public ItemMoreVideoBinding(View root) {
        super(root);
        ivCover = root.findViewById(R.id.iv_cover);
        tvTitle = root.findViewById(R.id.tv_title);
        tvInfo = root.findViewById(R.id.tv_info);
        tvIntro = root.findViewById(R.id.tv_intro);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        VideoMoreItemViewModel item = (VideoMoreItemViewModel) value;
        // The entity must be non-null, since every read below goes through it.
        ImageLoader.load(ivCover, item.entity.getPic());
        tvTitle.setText(item.entity.getTitle());
        tvInfo.setText(item.info);
        tvIntro.setText(item.entity.getIntro());
        // Each bind replaces the root's listener, so a recycled row runs only the latest item's
        // command.
        getRoot().setOnClickListener(v -> item.itemClick.execute());
        return true;
    }
}
