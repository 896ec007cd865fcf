/*
 * Chip item holding its label, its index and its group. A click sends the index and the label to
 * the channel view model's select method for that group number.
 */
package b.n.l.c;

import androidx.databinding.ObservableField;

import com.idnivm.base.ItemViewModel;
import com.solvetia.ykbudzf.channel.ChannelViewModel;

import core.mvvm.binding.command.BindingCommand;

/**
 * One option chip of a channel filter: group 1 type, 2 area, 3 year, 4 sort.
 */
public class OptionItemViewModel extends ItemViewModel<ChannelViewModel> {
    public final String text;
    /**
     * Position of the option within its group, passed on unchanged.
     */
    public final int index;
    public final int group;
    /**
     * Starts false, and this class never changes it.
     */
    public ObservableField<Boolean> selected = new ObservableField<>(false);

    public BindingCommand<Object> itemClick = new BindingCommand<>(this::select);

    public OptionItemViewModel(ChannelViewModel viewModel, String text, int index, int group) {
        super(viewModel);
        this.text = text;
        this.index = index;
        this.group = group;
    }

    private void select() {
        // A group outside 1 to 4 makes the click do nothing.
        if (group == 1) {
            viewModel.selectType(index, text);
        } else if (group == 2) {
            viewModel.selectArea(index, text);
        } else if (group == 3) {
            viewModel.selectYear(index, text);
        } else if (group == 4) {
            viewModel.selectSort(index, text);
        }
    }
}
