/*
 * Binds a CollectionItemViewModel to a row with a check box, a cover and a name. An edit-mode flag
 * supplied through setEditMode shows the check box and decides the tap: checkCommand while
 * editing, openCommand otherwise. The box's checked state follows the item's checked field through
 * ViewWiring.onChange.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;

import core.app.ui.mine.collection.CollectionItemViewModel;
import core.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * item_mine_collection: one collected video; in its page's edit mode it shows a check box and a tap checks it.
 */
public class ItemMineCollectionBinding extends ViewDataBinding {
    /**
     * Holds the Runnables that ViewWiring returned for the item bound last; setVariable runs and
     * clears them before it wires the next item.
     */
    private final List<Runnable> unbind = new ArrayList<>();
    public final CheckBox cbChecked;
    public final ImageView ivCover;
    public final TextView tvName;
    /**
     * Starts as a private false flag, so until setEditMode is called the box wiring and the tap
     * both see non-edit mode.
     */
    private ObservableBoolean editMode = new ObservableBoolean(false);

    public ItemMineCollectionBinding(View root) {
        super(root);
        cbChecked = root.findViewById(R.id.cb_collection);
        ivCover = root.findViewById(R.id.iv_collection_cover);
        tvName = root.findViewById(R.id.tv_collection_name);
    }

    /**
     * Call this before setVariable. The visibility wiring captures the flag object present at bind
     * time, while the tap listener reads this field only when tapped.
     */
    public void setEditMode(ObservableBoolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        CollectionItemViewModel item = (CollectionItemViewModel) value;
        tvName.setText(item.getBean().getTitle());
        ImageLoader.load(ivCover, item.getBean().getPic());
        unbind.forEach(Runnable::run);
        unbind.clear();
        unbind.add(ViewWiring.visible(cbChecked, editMode));
        unbind.add(ViewWiring.onChange(item.getChecked(),
                () -> cbChecked.setChecked(Boolean.TRUE.equals(item.getChecked().get()))));
        getRoot().setOnClickListener(v -> (editMode.get() ? item.checkCommand : item.openCommand).execute());
        return true;
    }
}
