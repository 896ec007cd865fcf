/*
 * Row item of the topic list that keeps one SpecialBean and sends a tap to onItemClick on
 * SpecialViewModel with it.
 */
package core.app.ui.channel;

import com.idnivm.base.ItemViewModel;
import com.renlelia.beans.SpecialBean;
import com.solvetia.ykbudzf.channel.SpecialViewModel;

import core.mvvm.binding.command.BindingCommand;

/**
 * One topic of the topic list; a tap opens the topic.
 */
public class SpecialItemViewModel extends ItemViewModel<SpecialViewModel> {
    public final SpecialBean special;

    /**
     * Bound before the constructor sets special; open reads that field only when the row is
     * tapped.
     */
    public BindingCommand<Object> itemClick = new BindingCommand<>(this::open);

    public SpecialItemViewModel(SpecialViewModel viewModel, SpecialBean special) {
        super(viewModel);
        this.special = special;
    }

    private void open() {
        viewModel.onItemClick(special);
    }
}
