/*
 * Backs the watch history screen. loadHistory reads every entry from LookHistoryDao and rebuilds
 * items, with one HistoryItemViewModel per entry. The toolbar's right action toggles editMode, and
 * in edit mode rows are collected into selectedItems. deleteSelected then removes those rows from
 * the list and the database. The text of selectAllLabel doubles as the select-all state and
 * decides which branch toggleSelectAll takes. Clicks are passed on through postVideoId to
 * videoIdEvent for the activity.
 */
package com.solvetia.ykbudzf.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.event.SingleLiveEvent;
import core.app.data.ApiRepository;
import com.renlelia.beans.dao.LookHistoryDao;
import core.app.ui.mine.HistoryItemViewModel;
import core.app.ui.mine.HistoryRefreshAction;
import core.app.ui.mine.HistorySelectAllAction;

import com.renlelia.beans.table.VideoLookHistoryEntry;
import com.solvetia.R;
import com.solvetia.BR;
import com.solvetia.ykbudzf.toolbar.ToolbarViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 观看历史
 */
public class HistoryViewModel extends ToolbarViewModel<ApiRepository> {
    public ObservableBoolean editMode = new ObservableBoolean(false);
    public ObservableField<String> selectAllLabel = new ObservableField<>("全选");

    /**
     * Carries a clicked item's id to the observer once.
     */
    public SingleLiveEvent<Integer> videoIdEvent = new SingleLiveEvent<>();

    // 观看历史db list
    public List<VideoLookHistoryEntry> historyEntries = new ArrayList<>();

    // 已选中的数据
    public ObservableArrayList<HistoryItemViewModel> selectedItems = new ObservableArrayList<>();

    // 历史list，用来刷新数据列表
    public ObservableArrayList<HistoryItemViewModel> items = new ObservableArrayList<>();
    /**
     * Each row binds its HistoryItemViewModel to the layout's viewModel variable.
     */
    public ItemBinding<HistoryItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.item_watch_history);

    public HistoryViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
        super.subtitle.set("观看历史");
        super.showBack.set(true);
    }

    public void postVideoId(int videoId) {
        // setValue must run on the main thread.
        videoIdEvent.setValue(videoId);
    }

    // 编辑/ 取消
    @Override
    public void onRightClick() {
        // Leaving edit mode also empties selectedItems and unchecks each row, so the next edit
        // session starts with nothing selected. Entering edit mode changes only the label and the
        // flag.
        if (editMode.get())
        {
            super.rightText.set("编辑");
            editMode.set(false);

            //取消 所有选择
            selectedItems.clear();
            selectAllLabel.set("全选");
            for (HistoryItemViewModel item : items
                 ) {
                item.checked.set(false);
            }
        }
        else {
            super.rightText.set("取消");
            editMode.set(true);
        }
    }

    private void deleteSelected() {
        // Removes each selected row from the list and deletes its entry through the DAO, one at a
        // time. For example, with 5 rows and 2 selected, 3 rows remain and selectedItems ends
        // empty.
        for (HistoryItemViewModel item : selectedItems
            ) {
            items.remove(item);
            LookHistoryDao.getInstance().delete(item.entry);
        }
        // 已删除的不再算作选中
        selectedItems.clear();
        selectAllLabel.set("全选");

        // Once no rows are left, edit mode is turned off and showBack is cleared, the same
        // showBack state that loadHistory sets for an empty store.
        if(items.size() == 0) {
            super.showBack.set(false);
            editMode.set(false);
        }
    }

    private void toggleSelectAll() {
        // "全选" means select-all has not been applied, so this branch checks every row and refills
        // selectedItems. Clearing first stops rows that were already picked from being added
        // twice.
        if(selectAllLabel.get().equals("全选")) {
            //选全部
            selectedItems.clear();
            for (HistoryItemViewModel item:items
                 ) {
                item.checked.set(true);
                selectedItems.add(item);
            }
            selectAllLabel.set("取消全选");
        }
        else {
            // Unchecks every row and clears the selection, then resets the label so the next call
            // selects everything.
            for (HistoryItemViewModel item:items
                    ) {
                item.checked.set(false);
                selectedItems.clear();
            }

            selectAllLabel.set("全选");
        }
    }

    public void onDeleteClick() {
        deleteSelected();
    }

    public void onSelectAllClick() {
        toggleSelectAll();
    }

    public BindingCommand refreshCommand = new BindingCommand(new HistoryRefreshAction(this));

    // 观看历史 获取
    public void loadHistory() {
        // Replaces the cached entry list. showBack is true only when at least one entry exists.
        historyEntries = LookHistoryDao.getInstance().getAll();
        if(historyEntries.size() == 0) {
            super.showBack.set(false);
        }
        else {
            super.showBack.set(true);
        }

        // Clearing first keeps repeated loads, such as the one after returning from the detail
        // screen, from duplicating rows.
        items.clear();
        for (VideoLookHistoryEntry historyEntry: historyEntries) {
            // Each row keeps this view model and its own entry, and deleteSelected later passes
            // that entry to the DAO.
            HistoryItemViewModel item = new HistoryItemViewModel(this, historyEntry);
            items.add(item);
        }
    }

    public BindingCommand selectAllCommand = new BindingCommand(new HistorySelectAllAction(this));
}
