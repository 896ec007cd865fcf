/*
 * Item view model for one collected video, held in the list of its parent CollectionViewModel. The
 * item's checked flag and the parent's selected-items collection are kept in step by checkCommand,
 * while openCommand passes the bean's video id to the parent's openDetail.
 */
package core.app.ui.mine.collection;

import androidx.databinding.ObservableField;

import com.idnivm.base.ItemViewModel;
import com.renlelia.beans.VideoCollectionBean;
import com.solvetia.ykbudzf.mine.collection.CollectionViewModel;

import core.mvvm.binding.command.BindingCommand;

/**
 * One collected video: in edit mode a tap checks or unchecks it, otherwise it opens the video.
 */
public class CollectionItemViewModel extends ItemViewModel<CollectionViewModel> {
    private final ObservableField<Boolean> checked = new ObservableField<>(false);
    private final VideoCollectionBean bean;

    public BindingCommand checkCommand = new BindingCommand(() -> {
        checked.set(!checked.get());
        // Reads the flag just flipped, so a newly checked item joins the parent's selection and an
        // unchecked one leaves it.
        if (checked.get()) {
            viewModel.getSelectedItems().add(this);
        } else {
            viewModel.getSelectedItems().remove(this);
        }
    });

    public BindingCommand openCommand = new BindingCommand(() -> viewModel.openDetail(getBean().getVod_id()));

    public CollectionItemViewModel(CollectionViewModel viewModel, VideoCollectionBean bean) {
        super(viewModel);
        this.bean = bean;
    }

    public ObservableField<Boolean> getChecked() {
        return checked;
    }

    public VideoCollectionBean getBean() {
        return bean;
    }
}
