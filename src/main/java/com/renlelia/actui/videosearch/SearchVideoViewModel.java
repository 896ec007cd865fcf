/*
 * Drives the video search screen through data-binding fields, item lists and one-shot events for
 * the view. Typed text lands in keyword, and a search copies it into lastKeyword, then fires
 * resetEvent, keywordEvent, searchKeywordEvent and searchEvent in that order; an empty keyword
 * fires nothing. Clearing the input flips the screen from results back to history. loadSearchData
 * fills either the block list (cache first, then network) or the history list (cached words only).
 * fetchSuggestions appends server suggestions to suggestItems and toggles emptyTip.
 */
package com.renlelia.actui.videosearch;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import core.app.ui.search.SearchSuggestItemViewModel;
import core.app.ui.search.SearchWordItemViewModel;
import core.app.data.AppRepository;
import core.app.data.ResponseObserver;
import core.app.data.ApiClient;
import core.app.util.CacheUtil;
import core.mvvm.binding.command.UiCommand;
import core.mvvm.bus.event.LiveEvent;
import core.mvvm.utils.TextUtil;

import com.renlelia.base.BaseApp;
import com.renlelia.beans.BlockBean;
import com.renlelia.beans.BlockResp;
import com.renlelia.beans.WordsResp;
import com.vmbind.base.BaseViewModel;
import com.zhpphls.hema.R;

import bind.list.adapter.ItemLayoutBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchVideoViewModel extends BaseViewModel<AppRepository> {

    //搜索的关键字
    public ObservableField<String> keyword = new ObservableField<>("");
    //搜索 或者 取消
    public ObservableField<String> cancelText = new ObservableField<>("取消");
    //显示搜索历史界面
    public ObservableBoolean showHistory = new ObservableBoolean(true);
    //显示搜索结果
    public ObservableBoolean showSearchResult = new ObservableBoolean(false);
    /**
     * Set true when a suggestion reply is null or empty, false when it has at least one entry.
     */
    public ObservableField<Boolean> loadingFlag = new ObservableField<>(false);
    public ObservableField<Boolean> emptyTip = new ObservableField<>(false);
    /**
     * Keyword of the latest search that actually ran; reset to empty when the input text is
     * cleared.
     */
    public ObservableField<String> lastKeyword = new ObservableField<>("");

    /**
     * Events read by the view: a search fires resetEvent, keywordEvent, searchKeywordEvent and
     * searchEvent in that order, while clearing history fires resetEvent alone.
     */
    public LiveEvent<Void> searchEvent = new LiveEvent<>();
    public LiveEvent<String> keywordEvent = new LiveEvent<>();
    public LiveEvent<Void> resetEvent = new LiveEvent<>();
    public LiveEvent<String> searchKeywordEvent = new LiveEvent<>();
    public LiveEvent<Boolean> loadingEvent = new LiveEvent<>();
    public LiveEvent<Boolean> hintEvent = new LiveEvent<>();
    public ObservableField<Boolean> emptyHint = new ObservableField<>(false);
    public LiveEvent<List<BlockBean>> blockListEvent = new LiveEvent<>();

    /** 展示加载动画. */
    public UiCommand showLoadingCommand = new UiCommand(() -> {
        showLoading();
    });

    /** 关闭加载动画. */
    public UiCommand backCommand = new UiCommand(() -> {
        hideLoading();
    });
    public UiCommand  showHintCommand = new UiCommand(() -> {
        showHint();
    });
    /**
     * Closes the screen unconditionally; the search-or-cancel decision is made by clearCommand
     * through onSearchOrCancel.
     */
    public UiCommand  searchOrCancelCommand = new UiCommand(() -> {
        goBack();
    });
    public UiCommand clearCommand = new UiCommand(() -> {
        onSearchOrCancel();
    });

    public UiCommand searchCommand = new UiCommand(() -> {
        doSearch();
    });

    /**
     * Receives the new input text on each change; only an empty text changes any state.
     */
    public UiCommand<String> textChangedCommand = new UiCommand<>(s -> {
        onTextChanged(s);
    });

    public UiCommand clearHistoryCommand = new UiCommand(() -> {
        onClearHistory();
    });

    /**
     * Handles only the empty case, hiding results, showing history and clearing lastKeyword;
     * non-empty text leaves every field as it is.
     */
    private void onTextChanged(String s) {
        if (TextUtil.isEmpty(s)) {
            showSearchResult.set(false);
            showHistory.set(true);
            lastKeyword.set("");
        }
    }

    private void onClearHistory() {
        resetEvent.call();
    }

    public ObservableList<SearchWordItemViewModel> historyItems = new ObservableArrayList<>();
    public ItemLayoutBinding<SearchWordItemViewModel> historyItemBinding = ItemLayoutBinding.create(10, R.layout.item_home_search_hot_search);

    public ObservableList<SearchSuggestItemViewModel> suggestItems = new ObservableArrayList<>();
    public ItemLayoutBinding<SearchSuggestItemViewModel> suggestItemBinding = ItemLayoutBinding.create(10, R.layout.item_search_extend_list);

    public SearchVideoViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }


    //显示加载动画
    private void showLoading() {
        loadingEvent.postValue(true);
    }

    //关闭动画
    private void hideLoading() {
        loadingEvent.postValue(false);
    }

    private void showHint() {
        hintEvent.postValue(true);
    }

    private void goBack() {
        finish();
    }

    /**
     * cancelText must be non-null here because equals is called on it. When it reads exactly "取消"
     * the screen closes; otherwise this runs the same sequence as doSearch.
     */
    private void onSearchOrCancel() {

        if (cancelText.get().equals("取消")) {
            finish();
        } else {
            if (TextUtil.isEmpty(keyword.get())) {

            } else {
                // lastKeyword is set before the events fire, so any observer reacting to them
                // already reads the new value.
                lastKeyword.set(keyword.get());
                resetEvent.call();
                keywordEvent.setValue(keyword.get());
                searchKeywordEvent.setValue(keyword.get());
                searchEvent.call();
            }
        }
    }

    /**
     * An empty or null keyword does nothing, so no events fire and lastKeyword keeps its previous
     * value.
     */
    private void doSearch() {
        if (TextUtil.isEmpty(keyword.get())) {
        } else {
            lastKeyword.set(keyword.get());
            resetEvent.call();
            keywordEvent.setValue(keyword.get());
            searchKeywordEvent.setValue(keyword.get());
            searchEvent.call();
        }
    }

    /**
     * With needBlock true, cached blocks are published at once if there are any, and the network
     * reply is cached when non-empty. The reply is published only if the cache was empty. Example:
     * with 3 cached blocks and 5 from the server, the view shows 3 and the cache now holds 5 for
     * the next load. With needBlock false, only cached words are read into historyItems and no
     * request is made.
     */
    public void loadSearchData(boolean needBlock) {
        if (needBlock) {
            List<BlockBean> cached = CacheUtil.readBlocks(BaseApp.getInstance(), BlockBean.class);
            if (cached.size() > 0) {
                blockListEvent.setValue(cached);
            }
            ApiClient.getInstance().getBlockList().
                    subscribe(new ResponseObserver<BlockResp>() {
                        @Override
                        public Class<BlockResp> getResponseClass() {
                            return BlockResp.class;
                        }

                        @Override
                        public void onResult(BlockResp response) {
                            super.onResult(response);
                            if (response.getResult().size() > 0) {
                                CacheUtil.saveBlocks(BaseApp.getInstance(), response.getResult());
                                // The cached list captured at the start decides this, not the
                                // cache just saved above.
                                if (cached.size() <= 0) {
                                    blockListEvent.setValue(response.getResult());
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } else {
            List<WordsResp.WordBean> cached = CacheUtil.readWords(BaseApp.getInstance(), WordsResp.WordBean.class);
            if (cached.size() > 0) {
                // The list is cleared only when the cache has words, so an empty cache leaves
                // existing history items in place.
                historyItems.clear();
                for (WordsResp.WordBean wordBean : cached) {
                    SearchWordItemViewModel searchHistoryItemViewModel = new SearchWordItemViewModel(this, wordBean);
                    historyItems.add(searchHistoryItemViewModel);
                }
            }
        }
    }

    /**
     * Sends the keyword as "kw" and appends to suggestItems without clearing it, so each reply
     * adds to whatever the list already holds.
     */
    public void fetchSuggestions(final String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("kw", keyword);
        ApiClient.getInstance().getSearchWords(params)
                .subscribe(new ResponseObserver<WordsResp>() {

                    @Override
                    public Class<WordsResp> getResponseClass() {
                        return WordsResp.class;
                    }

                    @Override
                    public void onResult(WordsResp response) {
                        super.onResult(response);
                        if (response.getResult() != null && response.getResult().size() > 0) {
                            emptyTip.set(false);
                            for (int i=0; i<response.getResult().size(); i++) {
                                // Each item gets the reply's title plus the keyword passed to this
                                // call, not the current value of the keyword field.
                                suggestItems.add(new SearchSuggestItemViewModel(SearchVideoViewModel.this, response.getResult().get(i).getTitle(), keyword));
                            }
                        } else {
                            emptyTip.set(true);
                        }
                    }
                });
    }
}
