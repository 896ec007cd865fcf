/*
 * Row item of the downloaded episodes list. playCommand opens DetailTVActivity with the file's
 * URL, and deleteCommand hands this row to delete on DownloadCompleteSecondViewModel.
 */
package core.app.ui.mine;

import android.os.Bundle;

import com.idnivm.base.ItemViewModel;
import com.linktv.ui.DetailTVActivity;
import com.renlelia.beans.table.VideoDownloadEntity;
import com.solvetia.ykbudzf.mine.DownloadCompleteSecondViewModel;

import core.mvvm.binding.command.BindingCommand;

/**
 * One downloaded episode: a tap plays it, the delete button removes it.
 */
public class DownloadEpisodeItemViewModel extends ItemViewModel<DownloadCompleteSecondViewModel> {
    public final VideoDownloadEntity entity;
    public final BindingCommand<Object> playCommand = new BindingCommand<>(this::play);
    /**
     * The lambda passes the row itself, so delete gets the item view model along with its entity,
     * not the entity alone.
     */
    public final BindingCommand<Object> deleteCommand = new BindingCommand<>(() -> viewModel.delete(this));

    public DownloadEpisodeItemViewModel(DownloadCompleteSecondViewModel viewModel, VideoDownloadEntity entity) {
        super(viewModel);
        this.entity = entity;
    }

    private void play() {
        Bundle bundle = new Bundle();
        // The URL is the only extra, stored under the key playUrl, so the opened screen gets no
        // other data about the episode.
        bundle.putString("playUrl", entity.getUrl());
        viewModel.startActivity(DetailTVActivity.class, bundle);
    }
}
