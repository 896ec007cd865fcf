/*
 * Binds an ItemVideoRecommendViewModel: its entity supplies the title and the cover, which
 * ImageLoader loads. A click on the root runs itemClick.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;

import app.core.ui.item.ItemVideoRecommendViewModel;
import core.app.util.ImageLoader;

/**
 * item_detail_recommend: a recommended video's cover and title; a tap opens it.
 */
public class ItemDetailRecommendBinding extends ViewDataBinding {
    public final ImageView ivCover;
    public final TextView tvTitle;

    public ItemDetailRecommendBinding(View root) {
        super(root);
        ivCover = root.findViewById(R.id.iv_cover);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        ItemVideoRecommendViewModel item = (ItemVideoRecommendViewModel) value;
        tvTitle.setText(item.entity.getTitle());
        ImageLoader.load(ivCover, item.entity.getPic());
        // A bound method reference evaluates item.itemClick now, so a null command throws here
        // rather than on a tap, and execute receives the tapped View as its argument.
        getRoot().setOnClickListener(item.itemClick::execute);
        return true;
    }
}
