/*
 * Item view model that holds the fixed display name of one filter row on the channel screen.
 */
package b.n.l.c;

import com.idnivm.base.ItemViewModel;
import com.solvetia.ykbudzf.channel.ChannelViewModel;

/**
 * A named row of channel filters.
 */
public class FilterItemViewModel extends ItemViewModel<ChannelViewModel> {
    public final String name;

    public FilterItemViewModel(ChannelViewModel viewModel, String name) {
        super(viewModel);
        this.name = name;
    }
}
