/*
 * Item for one episode chip: it holds a VideoBean and a selected flag for binding. A tap posts a
 * SelectEpisodeEvent with the episode's position on the default RxBus, and whoever subscribes
 * handles the choice.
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
 * One episode number in the episode grid; a tap picks the episode.
 */
public class ItemVideoSetNumViewModel extends ItemViewModel<BaseViewModel> {
    /**
     * Starts false, and this class never changes it.
     */
    public final ObservableField<Boolean> selected = new ObservableField<>(false);
    public VideoBean entry;
    public final BindingCommand<Object> itemClick =
            new BindingCommand<>(() -> RxBus.getDefault().post(new SelectEpisodeEvent(this.entry.getPosition())));

    public ItemVideoSetNumViewModel(BaseViewModel viewModel, VideoBean entry, int selectedPosition) {
        super(viewModel);
        this.entry = entry;
    }
}
