/*
 * One age option that shares one list with its sibling options. A tap marks only the entry at its
 * own index as selected and clears the flag on every other entry of that list.
 */
package core.app.ui.login;

import androidx.databinding.ObservableField;

import com.idnivm.base.ItemViewModel;
import com.renlelia.beans.SelectorAgeEntry;
import com.solvetia.ykbudzf.login.SelectorAgeViewModel;

import core.mvvm.binding.command.BindingCommand;

import java.util.List;

/**
 * One age range; choosing it unselects the others of its list.
 */
public class AgeItem extends ItemViewModel<SelectorAgeViewModel> {
    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public SelectorAgeEntry entry;
    private final List<AgeItem> items;
    private final int index;

    public BindingCommand itemClick = new BindingCommand(this::select);

    public AgeItem(SelectorAgeViewModel viewModel, SelectorAgeEntry entry, List<AgeItem> items, int index) {
        super(viewModel);
        this.entry = entry;
        this.items = items;
        this.index = index;
    }

    private void select() {
        // Selection follows position, not identity, so index must match this item's place in
        // items. With three items and index 1, the flags become false, true, false.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected.set(i == index);
        }
    }
}
