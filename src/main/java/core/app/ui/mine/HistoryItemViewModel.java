/*
 * Row item of the watch history that shares its parent's editMode flag. A tap either toggles its
 * checked state and keeps the parent's selectedItems in step, or posts the entry's id so the video
 * can be opened.
 */
package core.app.ui.mine;

import androidx.databinding.ObservableBoolean;

import com.idnivm.base.ItemViewModel;
import com.renlelia.beans.table.VideoLookHistoryEntry;
import com.solvetia.ykbudzf.mine.HistoryViewModel;

import core.mvvm.binding.command.BindingCommand;

/**
 * One watched video: in edit mode a tap checks or unchecks it, otherwise it opens the video.
 */
public class HistoryItemViewModel extends ItemViewModel<HistoryViewModel> {
    public ObservableBoolean checked = new ObservableBoolean(false);
    public VideoLookHistoryEntry entry;
    public ObservableBoolean editMode;

    public BindingCommand itemClick = new BindingCommand(() -> {
        // The parent's flag is read at tap time, so switching edit mode takes effect without
        // rebuilding the rows.
        if (viewModel.editMode.get()) {
            checked.set(!checked.get());
            if (checked.get()) {
                // Adds the row, not its entry, so two taps add and then remove the same object.
                viewModel.selectedItems.add(this);
            } else {
                viewModel.selectedItems.remove(this);
            }
        } else {
            viewModel.postVideoId(entry.getId());
        }
    });

    public HistoryItemViewModel(HistoryViewModel viewModel, VideoLookHistoryEntry entry) {
        super(viewModel);
        this.entry = entry;
        // This is the parent's own ObservableBoolean instance, so a change to edit mode reaches
        // every row's layout at once.
        this.editMode = viewModel.editMode;
    }
}
