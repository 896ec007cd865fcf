/*
 * Item for one variety-show issue: it holds the VideoBean, a selected flag and a cover address for
 * binding. A tap posts a SelectEpisodeEvent with the issue's position on the default RxBus, and
 * the subscriber acts on it.
 */
package app.core.ui.item;

import androidx.databinding.ObservableField;

import com.idnivm.base.BaseViewModel;
import com.idnivm.base.ItemViewModel;
import com.renlelia.beans.SelectEpisodeEvent;
import com.renlelia.beans.VideoBean;

import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.RxBus;

/**
 * One issue of a variety show, with the show's cover; a tap picks the issue.
 */
public class ItemVideoVarietyViewModel extends ItemViewModel<BaseViewModel> {
    public final ObservableField<Boolean> selected = new ObservableField<>(false);
    public VideoBean entry;
    /**
     * Cover image address for the layout to bind, fixed at construction.
     */
    public final String coverUrl;
    public final BindingCommand<Object> itemClick =
            new BindingCommand<>(() -> RxBus.getDefault().post(new SelectEpisodeEvent(this.entry.getPosition())));

    public ItemVideoVarietyViewModel(BaseViewModel viewModel, VideoBean entry, int selectedPosition, String coverUrl) {
        super(viewModel);
        this.entry = entry;
        this.coverUrl = coverUrl;
    }
}
