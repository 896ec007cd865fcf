/*
 * Binds a DownloadEpisodeItemViewModel. The episode name is its entity's getLastName, a tap on the
 * root runs playCommand, and a tap on the delete view runs deleteCommand.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;

import core.app.ui.mine.DownloadEpisodeItemViewModel;

/**
 * item_download_episode: an episode's name, played on a tap, and its delete button.
 */
public class ItemDownloadEpisodeBinding extends ViewDataBinding {
    public final TextView tvEpisodeName;
    public final TextView tvEpisodeDelete;

    public ItemDownloadEpisodeBinding(View root) {
        super(root);
        tvEpisodeName = root.findViewById(R.id.tv_episode_name);
        tvEpisodeDelete = root.findViewById(R.id.tv_episode_delete);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        DownloadEpisodeItemViewModel item = (DownloadEpisodeItemViewModel) value;
        tvEpisodeName.setText(item.entity.getLastName());
        getRoot().setOnClickListener(v -> item.playCommand.execute());
        // The delete view is a clickable child with its own listener, so a tap on it runs
        // deleteCommand and not the root's playCommand.
        tvEpisodeDelete.setOnClickListener(v -> item.deleteCommand.execute());
        return true;
    }
}
