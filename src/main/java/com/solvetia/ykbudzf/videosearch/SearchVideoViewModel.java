/*
 * Holds the observable state, one-shot events and bound commands for a video search screen, and
 * turns user input into events that the UI layer listens to. A submitted keyword is copied into
 * searchKeyword and then published through clearEvent, keywordEvent, suggestEvent and searchEvent,
 * in that order. loadWords fills blockList from the local cache and then from the network, or
 * fills wordItems from cached hot words only. loadSuggestions appends one SuggestionItem per
 * returned title. openDetail opens DetailAt with the id of hotEntry.
 */
package com.solvetia.ykbudzf.videosearch;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.event.SingleLiveEvent;
import com.blankj.utilcode.util.StringUtils;
import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import core.app.data.ApiRepository;
import core.app.util.LocalCache;
import b.n.l.n.BackAction;
import b.n.l.n.BlockAction;
import b.n.l.n.CancelAction;
import b.n.l.n.ClearAction;
import b.n.l.n.HotWordItem;
import b.n.l.n.ItemAction;
import b.n.l.n.MoreAction;
import b.n.l.n.SearchAction;
import b.n.l.n.SuggestAction;
import b.n.l.n.SuggestionItem;
import b.n.l.n.TextAction;

import com.idnivm.base.BaseViewModel;
import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.gslzagsj.AppApplication;
import com.renlelia.beans.BlockBean;
import com.renlelia.beans.BlockResp;
import com.renlelia.beans.HotNewSearchEntry;
import com.renlelia.beans.WordsResp;
import com.solvetia.ui.videodetail.DetailAt;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchVideoViewModel extends BaseViewModel<ApiRepository> {
   
    /**
     * Live text of the search box, read by both search paths. It is not cleared after a search, so
     * the box keeps what was typed.
     */
    public ObservableField<String> keyword = new ObservableField<>("");
    /**
     * Starts as "取消". onSearchClick compares against this exact string to choose between finishing
     * the page and searching, and nothing in this class changes it.
     */
    public ObservableField<String> buttonText = new ObservableField<>("取消");
    public ObservableBoolean showHistory = new ObservableBoolean(true);
    /**
     * Set to true in the constructor and never reset anywhere in this class.
     */
    public ObservableBoolean isLoading = new ObservableBoolean();
    public ObservableBoolean showHint = new ObservableBoolean(true);
    public ObservableBoolean showClear = new ObservableBoolean(false);
    public ObservableField<Boolean> hasHistory = new ObservableField<>(false);
    public ObservableField<Boolean> emptyWords = new ObservableField<>(false);

    /**
     * Keyword of the last submitted search. onKeywordChanged resets it to "" once the box is
     * emptied.
     */
    public ObservableField<String> searchKeyword = new ObservableField<>("");
    public SingleLiveEvent<Void> searchEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> keywordEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> clearEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> suggestEvent = new SingleLiveEvent<>();
    /**
     * Carries true to show the clear-history dialog and false to hide it. Like clearHistoryEvent,
     * it is sent with postValue rather than setValue.
     */
    public SingleLiveEvent<Boolean> clearDialogEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> clearHistoryEvent = new SingleLiveEvent<>();
    public ObservableField<Boolean> hasNoWords = new ObservableField<>(false);

    /**
     * Receives the cached block list at once, or the network list when the cache was empty.
     */
    public SingleLiveEvent<List<BlockBean>> blockList = new SingleLiveEvent<>();

    /**
     * Each command wraps an action object built with this view model, so the action can call back
     * into its public methods.
     */
    public BindingCommand searchCommand = new BindingCommand(new SearchAction(this));
    public BindingCommand backCommand = new BindingCommand(new BackAction(this));
    public BindingCommand clearCommand = new BindingCommand(new ClearAction(this));
    public BindingCommand itemCommand = new BindingCommand(new ItemAction(this));
    public BindingCommand blockCommand = new BindingCommand(new BlockAction(this));
    public BindingCommand cancelCommand = new BindingCommand(new CancelAction(this));
    public BindingCommand textCommand = new BindingCommand(new TextAction(this));
    public BindingCommand<String> suggestCommand = new BindingCommand<>(new SuggestAction(this));

    public BindingCommand moreCommand = new BindingCommand(new MoreAction(this));

    public ObservableList<HotWordItem> wordItems = new ObservableArrayList<>();
    /**
     * Binds every HotWordItem to layout item_b through the viewModel binding variable.
     * suggestItemBinding does the same for suggestions with item_c.
     */
    public ItemBinding<HotWordItem> wordItemBinding = ItemBinding.of(BR.viewModel, R.layout.item_b);

    public ObservableList<SuggestionItem> suggestItems = new ObservableArrayList<>();
    public ItemBinding<SuggestionItem> suggestItemBinding = ItemBinding.of(BR.viewModel, R.layout.item_c);

    /**
     * Must be assigned before clickDetail is used. While it is null, openDetail does nothing.
     */
    public HotNewSearchEntry hotEntry;

    public SearchVideoViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
        this.isLoading.set(true);
    }

    /**
     * Runs only when StringUtils.isEmpty returns false for the keyword. searchKeyword is set before any event
     * fires, so listeners see the new keyword. clearEvent fires before keywordEvent, suggestEvent
     * and searchEvent.
     */
    private void performSearch() {
        if (!StringUtils.isEmpty(this.keyword.get())) {
            this.searchKeyword.set(this.keyword.get());
            this.clearEvent.call();
            this.keywordEvent.setValue(this.keyword.get());
            this.suggestEvent.setValue(this.keyword.get());
            this.searchEvent.call();
        }
    }

    /**
     * Resets the clear button, hint and searchKeyword only when StringUtils.isEmpty holds for the new text. Any
     * other text leaves all three as they are.
     */
    private void onKeywordChanged(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            this.showClear.set(false);
            this.showHint.set(true);
            this.searchKeyword.set("");
        }
    }

    private void notifyClear() {
        this.clearEvent.call();
    }

    private void postShowClearDialog() {
        this.clearDialogEvent.postValue(true);
    }

    private void postHideClearDialog() {
        this.clearDialogEvent.postValue(false);
    }

    private void postClearHistory() {
        this.clearHistoryEvent.postValue(true);
    }

    private void openDetail() {
        if (this.hotEntry != null) {
            Bundle bundle = new Bundle();
            // The detail screen gets only the vod id, under the key "id".
            bundle.putInt("id", this.hotEntry.getVod_id());
            SearchVideoViewModel.this.startActivity(DetailAt.class, bundle);
        }
    }

    private void finishPage() {
        SearchVideoViewModel.this.finish();
    }

    /**
     * While the button still reads "取消", a click goes to finish() even if a keyword is typed. Otherwise
     * it runs the same steps as performSearch.
     */
    private void onSearchClick() {

        if (!this.buttonText.get().equals("取消")) {
            if (!StringUtils.isEmpty(this.keyword.get())) {
                this.searchKeyword.set(this.keyword.get());
                this.clearEvent.call();
                this.keywordEvent.setValue(this.keyword.get());
                this.suggestEvent.setValue(this.keyword.get());
                this.searchEvent.call();
            }
        } else {
            SearchVideoViewModel.this.finish();
        }

    }

    /**
     * The public methods below only forward to the private helpers, so commands and views never
     * touch the event fields directly.
     */
    public void search() {
        this.performSearch();
    }

    public void onTextChanged(String keyword) {
        this.onKeywordChanged(keyword);
    }

    public void onClear() {
        this.notifyClear();
    }

    /**
     * With load true, block data is shown from the cache first and the network only updates it.
     * For example, with 3 cached entries those 3 are published at once, and a later network reply
     * is saved but not published. With load false, hot words come from the cache alone and no
     * request is made.
     */
    public void loadWords(boolean load) {

        if (load) {
            // Captured by the callback below, which uses its size to decide whether the network
            // reply may still be published.
            List<BlockBean> cached = LocalCache.getList(AppApplication.getInstance(), BlockBean.class);
            if (cached.size() > 0) {
                blockList.setValue(cached);
            }
            ApiClient.getInstance().getBlockList().subscribe(new ApiCallback<BlockResp>() {
                @Override
                public Class<BlockResp> getResponseClass() {
                    return BlockResp.class;
                }

                @Override
                public void onSuccess(BlockResp response) {
                    super.onSuccess(response);
                    // An empty reply neither overwrites the cache nor publishes, so earlier cached
                    // entries survive.
                    if (response.getResult().size() > 0) {
                        LocalCache.saveList(AppApplication.getInstance(), response.getResult());
                        // Publishes only when nothing was shown from the cache, so the list does
                        // not replace itself on screen.
                        if (cached.size() <= 0)
                            blockList.setValue(response.getResult());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors go only to the base callback; whatever the cache already showed stays
                    // on screen.
                    super.onError(e);
                }
            });
        } else {
            List<WordsResp.WordBean> words = LocalCache.getList(AppApplication.getInstance(), WordsResp.WordBean.class);
            // An empty hot-word cache leaves wordItems untouched, including older items. A
            // non-empty one replaces the whole list.
            if (words.size() > 0) {
                wordItems.clear();
                for (WordsResp.WordBean word : words) {
                    HotWordItem item = new HotWordItem(this, word);
                    wordItems.add(item);
                }
            }
        }
    }

    /**
     * Items are appended to suggestItems without clearing it first, so earlier suggestions stay in
     * front of the new ones. The keyword goes to the request under "kw".
     */
    public void loadSuggestions(final String keyword) {

        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("kw", keyword);
        ApiClient.getInstance().getSearchWords(requestParams).subscribe(new ApiCallback<WordsResp>() {
            @Override
            public Class<WordsResp> getResponseClass() {
                return WordsResp.class;
            }

            @Override
            public void onSuccess(WordsResp response) {
                super.onSuccess(response);
                // A null or empty result only sets emptyWords to true. For example, a reply with 2
                // titles sets it to false and adds 2 items.
                if (response.getResult() != null && response.getResult().size() > 0) {
                    emptyWords.set(false);
                    for (int i = 0; i < response.getResult().size(); ++i) {
                        // Each item gets the returned title together with the keyword that was
                        // queried, not the current box text.
                        SearchVideoViewModel.this.suggestItems.add(new SuggestionItem(SearchVideoViewModel.this, response.getResult().get(i).getTitle(), keyword));
                    }
                } else {
                    emptyWords.set(true);
                }
            }

        });

    }

    public void showClearDialog() {
        this.postShowClearDialog();
    }

    public void hideClearDialog() {
        this.postHideClearDialog();
    }

    public void clearHistory() {
        this.postClearHistory();
    }

    public void clickDetail() {
        this.openDetail();
    }

    public void clickFinish() {
        this.finishPage();
    }

    public void clickSearch() {
        this.onSearchClick();
    }
}
