/*
 * Holds bindable toolbar state for subclasses that add their own model: the title and subtitle
 * start empty, the right label starts as "编辑", the back button starts hidden and the bar starts
 * visible. The click commands are built from action objects that are handed this view model.
 * onLeftClick closes the screen through finish, and onRightClick does nothing unless a subclass
 * overrides it.
 */
package com.solvetia.ykbudzf.toolbar;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.core.ui.toolbar.ToolbarLeftAction;
import app.core.ui.toolbar.ToolbarRightAction;

import com.idnivm.base.BaseModel;
import core.mvvm.binding.command.BindingCommand;

import com.idnivm.base.BaseViewModel;

public class ToolbarViewModel<M extends BaseModel> extends BaseViewModel<M> {

    public ObservableField<String> title = new ObservableField<>("");

    public ObservableField<String> subtitle = new ObservableField<>("");

    public ObservableField<String> rightText = new ObservableField<>("编辑");

    public ObservableBoolean showBack = new ObservableBoolean(false);

    public ObservableBoolean visible = new ObservableBoolean(true);

    public BindingCommand leftClick = new BindingCommand(new ToolbarLeftAction(this));

    public BindingCommand rightClick = new BindingCommand(new ToolbarRightAction(this));

    /**
     * Self reference, so a layout bound to this object can reach the instance through a field.
     */
    public ToolbarViewModel viewModel = this;

    public ToolbarViewModel(@NonNull Application application) {
        super(application);
    }

    public ToolbarViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    public void onLeftClick(){
        finish();
    }

    public void onRightClick(){

    }
}
