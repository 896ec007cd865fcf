/*
 * Declares bindable fields for a collection list page: a title, data and batch-mode flags, a
 * select-all flag, an item list with its item binding, and back, delete and clear commands. None
 * of the fields is initialised here, so each stays null until it is assigned elsewhere.
 */
package com.solvetia.ykbudzf.mine.collection;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import core.mvvm.binding.command.BindingCommand;
import core.app.data.ApiRepository;
import core.app.ui.mine.collection.CollectionItemViewModel;

import com.idnivm.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class CollectionSpecialViewModel extends BaseViewModel<ApiRepository> {
    /**
     * 页面绑定的数据
     */
    public ObservableField<String> title;
    public ObservableBoolean hasData;
    public ObservableBoolean batchMode;
    public ObservableBoolean selectAllChecked;
    public ObservableArrayList<CollectionItemViewModel> items;
    public ItemBinding<CollectionItemViewModel> itemBinding;

    /**
     * 页面操作
     */
    public BindingCommand backCommand;
    public BindingCommand deleteCommand;
    public BindingCommand clearCommand;

    /**
     * Protected, so only subclasses or classes in the same package can create it; it passes a null
     * repository to the base.
     */
    protected CollectionSpecialViewModel() {
        super(null);
    }
}
