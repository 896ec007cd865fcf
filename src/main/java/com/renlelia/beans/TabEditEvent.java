package com.renlelia.beans;

import androidx.databinding.ObservableBoolean;

/**
 * Asks the favourites page of one video type to switch its edit mode to the tab's flag.
 */
public class TabEditEvent {
    private final int type;
    private final ObservableBoolean editMode;

    public TabEditEvent(int type, ObservableBoolean editMode) {
        this.type = type;
        this.editMode = editMode;
    }

    public int getType() {
        return type;
    }

    public ObservableBoolean getEditMode() {
        return editMode;
    }
}
