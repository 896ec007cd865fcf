/*
 * Fills a topic card from a SpecialItemViewModel's special. The title is getBlock_name, the
 * description is getDesc, and ImageLoader loads the picture. The whole root, not a single child,
 * is handed to ViewWiring.click together with itemClick.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;

import core.app.ui.channel.SpecialItemViewModel;
import core.app.util.ImageLoader;

public class ItemTopicBinding extends ViewDataBinding {
    public final ImageView topicPic;
    public final TextView topicTitle;
    public final TextView topicDesc;

    public ItemTopicBinding(View root) {
        super(root);
        topicPic = root.findViewById(R.id.topic_pic);
        topicTitle = root.findViewById(R.id.topic_title);
        topicDesc = root.findViewById(R.id.topic_desc);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        // special must be non-null, since three reads below go through it.
        SpecialItemViewModel item = (SpecialItemViewModel) value;
        topicTitle.setText(item.special.getBlock_name());
        topicDesc.setText(item.special.getDesc());
        ImageLoader.load(topicPic, item.special.getPic());
        ViewWiring.click(getRoot(), item.itemClick);
        return true;
    }
}
