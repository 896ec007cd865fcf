package com.solvetia.ykbudzf.videosearch;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import b.j.b.a.b_2;
import b.j.c.e.a;
import b.j.f.o;
import b.n.g.ApiCallback;
import b.n.g.ApiClient;
import b.n.g.ApiRepository;
import b.n.f.LocalCache;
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
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.mcxqqr.BlockBean;
import com.solvetia.mcxqqr.BlockResp;
import com.solvetia.mcxqqr.HotNewSearchEntry;
import com.solvetia.mcxqqr.WordsResp;
import com.solvetia.ui.videodetail.DetailAt;

import i.b.a.e_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View model for the search screen. Layouts bind to the public observable fields, and each command
 * wraps an action class built with this model.
 */
public class SearchVideoViewModel extends BaseViewModel<ApiRepository> {
   
    public ObservableField<String> keyword = new ObservableField<>("");
    /**
     * onSearchClick compares against this exact string. Changing the initial text or that check
     * changes which branch a click takes.
     */
    public ObservableField<String> buttonText = new ObservableField<>("取消");
    public ObservableBoolean showHistory = new ObservableBoolean(true);
    public ObservableBoolean isLoading = new ObservableBoolean();
    public ObservableBoolean showHint = new ObservableBoolean(true);
    public ObservableBoolean showClear = new ObservableBoolean(false);
    public ObservableField<Boolean> hasHistory = new ObservableField<>(false);
    public ObservableField<Boolean> emptyWords = new ObservableField<>(false);

    public ObservableField<String> searchKeyword = new ObservableField<>("");
    public a<Void> searchEvent = new a<>();
    public a<String> keywordEvent = new a<>();
    public a<Void> clearEvent = new a<>();
    public a<String> suggestEvent = new a<>();
    public a<Boolean> loadingEvent = new a<>();
    public a<Boolean> emptyEvent = new a<>();
    public ObservableField<Boolean> hasNoWords = new ObservableField<>(false);

    public a<List<BlockBean>> blockList = new a<>();

    public b_2 searchCommand = new b_2(new SearchAction(this));
    public b_2 backCommand = new b_2(new BackAction(this));
    public b_2 clearCommand = new b_2(new ClearAction(this));
    public b_2 itemCommand = new b_2(new ItemAction(this));
    public b_2 blockCommand = new b_2(new BlockAction(this));
    public b_2 cancelCommand = new b_2(new CancelAction(this));
    public b_2 textCommand = new b_2(new TextAction(this));
    public b_2<String> suggestCommand = new b_2<>(new SuggestAction(this));

    public b_2 moreCommand = new b_2(new MoreAction(this));

    public ObservableList<HotWordItem> wordItems = new ObservableArrayList<>();
    public e_2<HotWordItem> wordItemBinding = e_2.c(10, R.layout.item_b);

    public ObservableList<SuggestionItem> suggestItems = new ObservableArrayList<>();
    public e_2<SuggestionItem> suggestItemBinding = e_2.c(10, R.layout.item_c);

    public HotNewSearchEntry hotEntry;

    public SearchVideoViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
        this.isLoading.set(true);
    }

    /**
     * Runs only when o.a returns false for the keyword. searchKeyword is set before any event
     * fires, so listeners see the new keyword. clearEvent fires before keywordEvent, suggestEvent
     * and searchEvent.
     */
    private void performSearch() {
        if (!o.a(this.keyword.get())) {
            this.searchKeyword.set(this.keyword.get());
            this.clearEvent.call();
            this.keywordEvent.setValue(this.keyword.get());
            this.suggestEvent.setValue(this.keyword.get());
            this.searchEvent.call();
        }
    }

    /**
     * Resets the clear button, hint and searchKeyword only when o.a holds for the new text. Any
     * other text leaves all three as they are.
     */
    private void onKeywordChanged(String keyword) {
        if (o.a(keyword)) {
            this.showClear.set(false);
            this.showHint.set(true);
            this.searchKeyword.set("");
        }
    }

    private void notifyClear() {
        this.clearEvent.call();
    }

    private void showLoadingState() {
        this.loadingEvent.postValue(true);
    }

    private void hideLoadingState() {
        this.loadingEvent.postValue(false);
    }

    private void showEmptyState() {
        this.emptyEvent.postValue(true);
    }

    private void openDetail() {
        // Does nothing until hotEntry is assigned. The detail screen receives the vod id under the
        // key "id".
        if (this.hotEntry != null) {
            Bundle bundle2 = new Bundle();
            bundle2.putInt("id", this.hotEntry.getVod_id());
            SearchVideoViewModel.this.startActivity(DetailAt.class, bundle2);
        }
    }

    private void finishPage() {
        SearchVideoViewModel.this.d();
    }

    /**
     * While the button still reads "取消", a click goes to d() even if a keyword is typed. Otherwise
     * it runs the same steps as performSearch.
     */
    private void onSearchClick() {

        // buttonText must never be set to null, because equals is called on it directly.
        if (!this.buttonText.get().equals("取消")) {
            if (!o.a(this.keyword.get())) {
                this.searchKeyword.set(this.keyword.get());
                this.clearEvent.call();
                this.keywordEvent.setValue(this.keyword.get());
                this.suggestEvent.setValue(this.keyword.get());
                this.searchEvent.call();
            }
        } else {
            SearchVideoViewModel.this.d();
        }

    }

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
     * With load true, the cached block list is shown at once and then refreshed from the network.
     * With load false, wordItems is rebuilt from the cached word list and no request is made.
     */
    public void loadWords(boolean load) {

        if (load) {
            List<BlockBean> cached = LocalCache.readBlockList(AppApplication.getInstance(), BlockBean.class);
            // readBlockList must return a list, not null, because size() is called on it
            // unchecked.
            if (cached.size() > 0) {
                blockList.setValue(cached);
            }
            ApiClient.getService().getBlocks().subscribe(new ApiCallback<BlockResp>() {
                @Override
                public Class<BlockResp> getResponseClass() {
                    return BlockResp.class;
                }

                @Override
                public void onSuccess(BlockResp response) {
                    super.onSuccess(response);
                    // An empty result is dropped, and the cached list is neither overwritten nor
                    // cleared.
                    if (response.getResult().size() > 0) {
                        LocalCache.saveBlockList(AppApplication.getInstance(), response.getResult());
                        // The cache is always updated. blockList is pushed only if nothing was
                        // shown from cache, so a refreshed list appears on the next load rather
                        // than replacing the one on screen.
                        if (cached.size() <= 0)
                            blockList.setValue(response.getResult());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        } else {
            List<WordsResp.WordBean> words = LocalCache.readWordList(AppApplication.getInstance(), WordsResp.WordBean.class);
            // An empty cache keeps the previous wordItems instead of clearing them.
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
     * Appends to suggestItems without clearing it, so callers must clear it first for a fresh
     * list. Each item keeps the keyword it was requested with, so a late response still carries
     * its own keyword.
     */
    public void loadSuggestions(final String keyword) {

        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("kw", keyword);
        ApiClient.getService().getSearchWords(requestParams).subscribe(new ApiCallback<WordsResp>() {
            @Override
            public Class<WordsResp> getResponseClass() {
                return WordsResp.class;
            }

            @Override
            public void onSuccess(WordsResp response) {
                super.onSuccess(response);
                // A null result and an empty result both set emptyWords, and suggestItems is then
                // left untouched.
                if (response.getResult() != null && response.getResult().size() > 0) {
                    emptyWords.set(false);
                    for (int i = 0; i < response.getResult().size(); ++i) {
                        SearchVideoViewModel.this.suggestItems.add(new SuggestionItem(SearchVideoViewModel.this, response.getResult().get(i).getTitle(), keyword));
                    }
                } else {
                    emptyWords.set(true);
                }
            }

        });

    }

    public void showLoading() {
        this.showLoadingState();
    }

    public void hideLoading() {
        this.hideLoadingState();
    }

    public void showEmpty() {
        this.showEmptyState();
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
