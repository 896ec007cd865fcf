package b.n.l.g;

import androidx.databinding.ObservableField;

import com.idnivm.base.ItemViewModel;
import com.solvetia.ykbudzf.mine.UpdateHeadViewModel;

import core.mvvm.binding.command.BindingCommand;

/**
 * One avatar of the avatar page. The user's current avatar starts selected; clicking one selects it
 * alone.
 */
public class HeadItemViewModel extends ItemViewModel<UpdateHeadViewModel> {
    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public String imageUrl;

    public BindingCommand itemClick = new BindingCommand(() -> {
        for (HeadItemViewModel item : viewModel.items) {
            item.selected.set(item == this);
        }
    });

    public HeadItemViewModel(UpdateHeadViewModel viewModel, String imageUrl, String headUrl) {
        super(viewModel);
        this.imageUrl = imageUrl;
        selected.set(imageUrl.equals(headUrl));
    }
}
