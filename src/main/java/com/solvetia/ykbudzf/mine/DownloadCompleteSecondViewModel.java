/*
 * Holds the downloaded episodes of one title as item view models bound to item_download_episode,
 * in the order the list was given. setEntityList fills them and sets the toolbar subtitle; delete
 * removes one episode from the download store and then from the list on screen.
 */
package com.solvetia.ykbudzf.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import com.renlelia.beans.dao.VideoDownloadDao;
import com.renlelia.beans.table.VideoDownloadEntity;
import com.solvetia.R;
import com.solvetia.BR;
import com.solvetia.ykbudzf.toolbar.ToolbarViewModel;

import java.util.List;

import core.app.data.ApiRepository;
import core.app.ui.mine.DownloadEpisodeItemViewModel;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * The downloaded episodes of one title, in episode order.
 */
public class DownloadCompleteSecondViewModel extends ToolbarViewModel<ApiRepository> {
    public final ObservableArrayList<DownloadEpisodeItemViewModel> items = new ObservableArrayList<>();
    public final ItemBinding<DownloadEpisodeItemViewModel> itemBinding =
            ItemBinding.of(BR.viewModel, R.layout.item_download_episode);

    public DownloadCompleteSecondViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    public void setEntityList(List<VideoDownloadEntity> entities) {
        // An empty list leaves the subtitle as it was, rather than failing on get(0).
        if (!entities.isEmpty()) {
            subtitle.set(entities.get(0).getName());
        }
        // Clearing first means a repeated call replaces the list instead of adding to it.
        items.clear();
        for (VideoDownloadEntity entity : entities) {
            items.add(new DownloadEpisodeItemViewModel(this, entity));
        }
    }

    public void delete(DownloadEpisodeItemViewModel item) {
        // The stored entity is deleted first, then the row is removed from the observable list,
        // which updates the bound view.
        VideoDownloadDao.getInstance().delete(item.entity);
        items.remove(item);
    }
}
