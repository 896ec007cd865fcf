/*
 * Backs a list of the user's saved videos with multi-select delete. loadCollection asks the server
 * for the entries of one type_pid and turns each bean into a CollectionItemViewModel in items,
 * while three flags pick the loading, empty or error view. Rows enter selectedItems one by one or
 * all at once through selectAllCommand, and deleteCommand drops them from items, gathers their ids
 * and hands them to deleteItems, which posts them with DeleteResultObserver handling the answer.
 * typePid must be set through setTypePid before loadCommand or a delete runs, since both read the
 * field.
 */
package com.solvetia.ykbudzf.mine.collection;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import core.mvvm.binding.command.BindingAction;
import core.mvvm.binding.command.BindingCommand;
import lib.app.util.AppSettings;
import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import core.app.data.ApiRepository;
import core.app.ui.mine.collection.CollectionItemViewModel;

import com.idnivm.base.BaseViewModel;
import com.renlelia.beans.CollectResp;
import com.renlelia.beans.VideoCollectionBean;
import com.solvetia.R;
import com.solvetia.BR;
import com.solvetia.ui.videodetail.DetailAt;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CollectionViewModel
        extends BaseViewModel<ApiRepository> {
    /**
     * Read by loadCommand and by deleteItems; it stays 0 until setTypePid is called.
     */
    public int typePid;

    public BindingCommand<?> loadCommand;

    public ObservableBoolean errorVisible = new ObservableBoolean(false);

    /**
     * Starts true so the loading view shows until the first answer; every branch of
     * loadCollection, including onError, sets it false.
     */
    public ObservableBoolean loadingVisible = new ObservableBoolean(true);

    public ObservableBoolean emptyVisible = new ObservableBoolean(false);

    /**
     * Set false by deleteCommand once every row is gone; this class never sets it true.
     */
    public ObservableField<Boolean> checkAllState = new ObservableField<>(false);

    /**
     * Switches between the two labels; selectAllCommand compares against the "全选" text to decide
     * which way to go, so every place that sets it must use the same strings.
     */
    public ObservableField<String> selectAllText = new ObservableField<>("全选");

    /**
     * Rebuilt from selectedItems on every delete; a copy is then handed to deleteItems.
     */
    public List<String> selectedIds = new ArrayList<>();

    /**
     * selectAllCommand fills it with the same objects held in items, which is what lets
     * deleteCommand remove them from items.
     */
    public ObservableArrayList<CollectionItemViewModel> selectedItems = new ObservableArrayList<>();

    public ObservableArrayList<CollectionItemViewModel> items = new ObservableArrayList<>();

    public ItemBinding<CollectionItemViewModel> itemBinding;

    public BindingCommand<Object> deleteCommand;

    public BindingCommand<Object> selectAllCommand;

    public CollectionViewModel(Application application,
                               ApiRepository repository) {
        super(application, repository);
        // variable id 10, layout item_mine_collection
        this.itemBinding =
                ItemBinding.of(BR.viewModel, R.layout.item_mine_collection);

        // Removes each selected row from items first, so the list changes before the server
        // answers. The server and local store are then updated through deleteItems, with a copy
        // of the ids that the next delete does not change. The selection and the select-all label
        // start over, so deleted rows are not sent again.
        this.deleteCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                selectedIds.clear();
                for (CollectionItemViewModel selectedItem : selectedItems) {
                    items.remove(selectedItem);
                    selectedIds.add(String.valueOf(selectedItem.getBean().getVod_id()));
                }
                deleteItems(new ArrayList<>(selectedIds));
                selectedItems.clear();
                selectAllText.set("全选");
                // With no rows left there is nothing to check, so the select-all state is unset as
                // well.
                if (items.size() == 0) {
                    checkAllState.set(false);
                }
            }
        });
        this.selectAllCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                if (Objects.equals(selectAllText.get(), "全选")) {
                    // Rows checked one by one are already selected, so the selection starts over
                    // and holds each row once.
                    selectedItems.clear();
                    for (CollectionItemViewModel item : items) {
                        item.getChecked().set(true);
                        selectedItems.add(item);
                    }
                    selectAllText.set("取消全选");
                } else {
                    // Unchecks every row and empties the selection, then the label goes back to
                    // "全选".
                    for (CollectionItemViewModel item : items) {
                        item.getChecked().set(false);
                        selectedItems.clear();
                    }
                    selectAllText.set("全选");
                }
            }
        });
        loadCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                // Passes the field, so setTypePid has to run before this command fires.
                loadCollection(getTypePid());
            }
        });
    }

    /**
     * Outcomes: a success code with a non-empty result replaces items and hides all three views; a
     * success code with a null or empty result shows the empty view; a failure code or onError
     * shows the error view. In every case the loading flag goes false.
     */
    public final void loadCollection(int typePid) {
        Map params = new HashMap<String, Integer>();
        params.put("type_pid", typePid);
        ApiClient.getInstance().getCollections(params)
                .subscribe(new ApiCallback<CollectResp>() {
                    @Override
                    public void onSuccess(CollectResp resp) {
                        super.onSuccess(resp);
                        dismissDialog();
                        if (AppSettings.INSTANCE.isSuccess(resp.getCode())) {
                            if (resp.getResult() != null) {
                                List<VideoCollectionBean> result = resp.getResult();

                                if (result.size() > 0) {
                                    getEmptyVisible().set(false);
                                    getErrorVisible().set(false);
                                    getLoadingVisible().set(false);
                                    // Cleared before refilling so a repeated load does not stack a
                                    // second copy of the rows.
                                    getItems().clear();
                                    Collection<VideoCollectionBean> results = resp.getResult();

                                    int index = 0;

                                    // Each bean gets its own row view model, with this as parent,
                                    // in the order the server sent them.
                                    for (int size = results.size(); index < size; ++index) {
                                        CollectionViewModel.this.getItems()
                                                .add(new CollectionItemViewModel(
                                                        CollectionViewModel.this, resp.getResult().get(index)));
                                    }

                                    // Returning here skips the empty-view fallback below.
                                    return;
                                }
                            }

                            // Reached for a null result as well as an empty one; items keep
                            // whatever they held before.
                            CollectionViewModel.this.getEmptyVisible().set(true);
                            CollectionViewModel.this.getErrorVisible().set(false);
                            CollectionViewModel.this.getLoadingVisible().set(false);
                        } else {
                            getEmptyVisible().set(false);
                            getErrorVisible().set(true);
                            getLoadingVisible().set(false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getEmptyVisible().set(false);
                        getErrorVisible().set(true);
                        getLoadingVisible().set(false);
                    }

                    @Override
                    public Class<CollectResp> getResponseClass() {
                        return CollectResp.class;
                    }
                });
    }


    /**
     * Posts the ids as one vod_id string together with the field typePid; the ids list itself goes
     * to DeleteResultObserver for the local cleanup. For ["12", "7", "30"] the loop builds
     * "12,7,30", for ["12"] just "12", and an empty list sends an empty string.
     */
    public final void deleteItems(List<String> delIdsList) {
        String ids = "";
        int i = 0;

        // joins the ids with commas
        for (int size = delIdsList.size(); i < size; ++i) {
            // Only the last index gets no trailing comma.
            ids = i == delIdsList.size() - 1 ? ids + delIdsList.get(i) : ids + delIdsList.get(
                    i) + ",";
        }

        Map params = new HashMap<String, Object>();
        params.put("vod_id", ids);
        params.put("type_pid", typePid);
        ApiClient.getInstance().deleteCollections(params)
                .subscribe(new DeleteResultObserver(delIdsList));
    }

    /**
     * Opens the detail page with the id under the "id" key of the bundle.
     */
    public final void openDetail(int id) {
        Bundle dataBundle = new Bundle();
        dataBundle.putInt("id", id);
        startActivity(DetailAt.class, dataBundle);
    }

    public final BindingCommand<Object> getSelectAllCommand() {
        return this.selectAllCommand;
    }

    public final ObservableField<String> getSelectAllText() {
        return this.selectAllText;
    }

    public final BindingCommand<Object> getDeleteCommand() {
        return this.deleteCommand;
    }

    /**
     * Returns the live list, not a copy; deleteCommand clears and refills it on each delete.
     */
    public final List<String> getSelectedIds() {
        return this.selectedIds;
    }

    public final ItemBinding<CollectionItemViewModel> getItemBinding() {
        return this.itemBinding;
    }

    public final ObservableBoolean getEmptyVisible() {
        return this.emptyVisible;
    }

    public final ObservableBoolean getErrorVisible() {
        return this.errorVisible;
    }

    public final ObservableArrayList<CollectionItemViewModel> getItems() {
        return this.items;
    }

    public final ObservableArrayList<CollectionItemViewModel> getSelectedItems() {
        return this.selectedItems;
    }

    public final int getTypePid() {
        return this.typePid;
    }

    public final void setTypePid(int typePid) {
        this.typePid = typePid;
    }

    public final ObservableBoolean getLoadingVisible() {
        return this.loadingVisible;
    }


    public final ObservableField<Boolean> getCheckAllState() {
        return this.checkAllState;
    }
}
