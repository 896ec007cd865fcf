/*
 * Drives a video search screen that combines a typed query, saved search history, debounced
 * suggestions, tabbed search results and either a hot-rank section or a single feed ad. Typing
 * updates the view model and schedules a suggestion request. A search event rebuilds the five
 * result fragments behind fixed tabs. History words are stored through SearchHistoryDao and shown
 * newest-first in historyLayout. Ad loading picks a loader by the ad bean's sdk_id, and failure
 * callbacks retry through loadFeedAd until feedAdCount reaches its cap.
 */
package com.solvetia.ykbudzf.videosearch;

import com.solvetia.R;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.google.android.material.tabs.TabLayout;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;
import com.renlelia.beans.AdResp;
import com.renlelia.beans.BlockBean;
import com.renlelia.beans.OpenStatus;
import com.renlelia.beans.table.SearchHistoryEntity;

import core.mvvm.utils.StatusBarHelper;
import core.mvvm.utils.StatusBarInit;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import core.main.adapter.TabFragmentAdapter;
import core.app.injection.RepositoryProvider;
import com.solvetia.databinding.ActivitySearchVideoBinding;
import com.solvetia.databinding.LayoutClearHistoryBinding;
import com.renlelia.beans.dao.SearchHistoryDao;
import core.main.ui.search.SearchResultFragment;
import core.main.util.AdApiHelper;
import app.main.utils.ConfigManager;
import core.main.util.GdtAdLoader;
import core.main.util.GroMoreAdLoader;
import core.app.util.ImageLoader;
import com.blankj.utilcode.util.KeyboardUtils;
import core.main.util.KsAdLoader;
import com.blankj.utilcode.util.ScreenUtils;
import core.main.util.TTAdLoader;
import core.main.widget.dialog.DialogHelper;
import com.idnivm.base.BaseFragment;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoAt extends BaseAt<ActivitySearchVideoBinding, SearchVideoViewModel> {
    /**
     * Created lazily by toggleClearHistoryDialog on the first show and reused afterwards;
     * onDestroy dismisses it and sets it to null.
     */
    public Dialog clearHistoryDialog;
    /**
     * Set by addHistory. addItemHistory uses it for every word view, so addHistory must run before
     * any history word is added.
     */
    public LinearLayout.LayoutParams historyParams;
    /**
     * Starts empty, so the result pager has no pages until searchKeyword fills it with one
     * fragment per tab.
     */
    public ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    public ArrayList<String> titles = new ArrayList<>();
    public TabFragmentAdapter adapter;
    public LayoutClearHistoryBinding searchBinding;
    public List<SearchHistoryEntity> histories = new ArrayList<>();
    public Handler handler = new Handler();
    /**
     * Kept as a single instance so removeCallbacks can cancel the pending suggestion request
     * before a new one is posted.
     */
    public SearchRunnable searchTask;
    /**
     * Trimmed text last seen by the text watcher. SearchRunnable reads it when it runs, not when
     * it is posted, so a request always uses the latest input.
     */
    public String keyword = "";
    /**
     * Counts ad attempts since the last success. Each show*AdView callback resets it to 0 on
     * success.
     */
    public int feedAdCount = 0;//信息流广告加载次数，达到2次后不再加载

    public class SearchRunnable implements Runnable {

        @Override
        public void run() {
            // Runs at most once per 100 ms pause in typing, because afterTextChanged cancels any
            // earlier pending post of this runnable.
            viewModel.loadSuggestions(keyword);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_video;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    /**
     * searchEvent only logs the current keyword.
     */
    private void logContent(Void unused) {
        Log.i("zhangsan", "内容为：" + viewModel.keyword.get());
    }

    @Override
    public SearchVideoViewModel initViewModel() {
        return new SearchVideoViewModel(AppApplication.getInstance(),
                RepositoryProvider.provideRepository());
    }

    @Override
    public void initData() {
        super.initData();
        // Inflated with the application context and bound to the same view model, so actions in
        // the clear-history dialog reach this screen's view model.
        searchBinding = DataBindingUtil.inflate(LayoutInflater.from(Utils.getApp()), R.layout.layout_clear_history, null, false);
        searchBinding.setViewModel(viewModel);

        histories = SearchHistoryDao.getInstance().queryAll();
        // An empty stored history hides the history section. addItemHistory turns the flag back on
        // when a word view is added.
        if (histories.size() == 0) {
            viewModel.hasNoWords.set(false);
        }
        searchTask = new SearchRunnable();
        addHistory(histories);
        // When the SEARCHRANK switch is open, the hot-rank section replaces the ad, and loadFeedAd
        // is never called from here.
        if (ConfigManager.INSTANCE.isOpen(OpenStatus.SEARCHRANK)) {
            viewModel.loadWords(true);
            binding.adLayout.setVisibility(View.GONE);
            binding.hotRankLayout.setVisibility(View.VISIBLE);
        } else {
            viewModel.loadWords(false);
            binding.adLayout.setVisibility(View.VISIBLE);
            binding.hotRankLayout.setVisibility(View.GONE);
            loadFeedAd();

        }

        // Adds five tabs in a fixed order. The index of each title must match the fragment order
        // that searchKeyword builds.
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                binding.searchTab.addTab(binding.searchTab.newTab().setText("全部"));
                titles.add("全部");
            } else if (i == 1) {
                binding.searchTab.addTab(binding.searchTab.newTab().setText("电视剧"));
                titles.add("电视剧");
            } else if (i == 2) {
                binding.searchTab.addTab(binding.searchTab.newTab().setText("电影"));
                titles.add("电影");
            } else if (i == 3) {
                binding.searchTab.addTab(binding.searchTab.newTab().setText("综艺"));
                titles.add("综艺");
            } else if (i == 4) {
                binding.searchTab.addTab(binding.searchTab.newTab().setText("动漫"));
                titles.add("动漫");
            }
        }
        binding.searchTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        adapter = new TabFragmentAdapter(getSupportFragmentManager());
        binding.searchTab.setupWithViewPager(binding.searchPager);
        adapter.setFragments(fragments);
        adapter.setTitles(titles);
        // The adapter holds the shared fragments list, which is empty at this point, so the pager
        // shows nothing until a search runs.
        binding.searchPager.setAdapter(adapter);
        KeyboardUtils.showSoftInput(binding.searchEdit);
        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning true consumes it,
                // and any other action falls through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.textCommand.execute();
                    return true;
                }
                return false;
            }
        });
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyword = editable.toString().trim();
                // Once the typed text no longer matches the last searched keyword, the results
                // view is treated as stale: the clear state is turned off and the hint is shown
                // again.
                if (!viewModel.searchKeyword.get().equals(keyword)) {
                    viewModel.showClear.set(false);
                    viewModel.showHint.set(true);
                }
                if (!StringUtils.isEmpty(keyword)) {
                    if (viewModel.showClear.get()) {
                        viewModel.buttonText.set("取消");
                    } else {
                        viewModel.buttonText.set("搜索");
                    }
                    // Old suggestions are dropped before the new request so that results for an
                    // earlier prefix are not shown.
                    viewModel.suggestItems.clear();

                    // 输入停顿100毫秒后再请求联想词
                    if (handler != null) {
                        viewModel.hasHistory.set(true);
                        handler.removeCallbacks(searchTask);
                        handler.postDelayed(searchTask, 100);
                    }
                } else {
                    viewModel.buttonText.set("取消");
                    viewModel.hasHistory.set(false);
                }

            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // keywordEvent is also handed to every SearchHotRankFragment, so a pick in the hot-rank
        // list runs the same searchKeyword path as a typed search.
        viewModel.keywordEvent.observe(this, this::searchKeyword);
        viewModel.suggestEvent.observe(this, this::insertHistory);
        viewModel.blockList.observe(this, this::showBlockTabs);
        viewModel.clearEvent.observe(this, this::onHideKeyboard);
        viewModel.clearDialogEvent.observe(this, this::onClearDialogEvent);
        viewModel.clearHistoryEvent.observe(this, this::onClearHistoryDone);
        viewModel.searchEvent.observe(this, this::logContent);

    }

    /**
     * The four show*AdView callbacks behave the same. On success they reset the attempt count and
     * replace the container's content with the ad view. On failure they call loadFeedAd, which
     * retries until feedAdCount reaches 2.
     */
    private void showTopAdView(boolean isSuccess, View adView) {
        if (isSuccess) {
            feedAdCount = 0;
            binding.adContainer.removeAllViews();
            binding.adContainer.addView(adView);
        } else {
            loadFeedAd();
        }
    }

    private void showFeedAdView(boolean isSuccess, View adView) {
        if (isSuccess) {
            feedAdCount = 0;
            binding.adContainer.removeAllViews();
            binding.adContainer.addView(adView);
        } else {
            loadFeedAd();
        }
    }

    private void showCardAdView(boolean isSuccess, View adView) {
        if (isSuccess) {
            feedAdCount = 0;
            binding.adContainer.removeAllViews();
            binding.adContainer.addView(adView);
        } else {
            loadFeedAd();
        }
    }

    private void showListAdView(boolean isSuccess, View adView) {
        if (isSuccess) {
            feedAdCount = 0;
            binding.adContainer.removeAllViews();
            binding.adContainer.addView(adView);
        } else {
            loadFeedAd();
        }
    }

    /**
     * Stamps the entry with the current time. addItemHistory with add=true stores it and puts it
     * at the top of the list.
     */
    private void insertHistory(String keyword) {
        SearchHistoryEntity entity = new SearchHistoryEntity();
        entity.setCreateTime(System.currentTimeMillis());
        entity.setContent(keyword);
        addItemHistory(entity, true);
    }

    /**
     * The keyword parameter shadows the field. Old fragments are removed from the pager before the
     * list is cleared, so the reset adapter creates fresh pages instead of reusing stale ones.
     */
    private void searchKeyword(String keyword) {
        viewModel.showHint.set(false);
        viewModel.showClear.set(true);
        viewModel.buttonText.set("取消");
        adapter.removeFragments(binding.searchPager);
        fragments.clear();
        // Position order is 0, 2, 1, 3, 4, and each position lines up with the tab title at the
        // same index in titles.
        fragments.add(SearchResultFragment.newInstance(0, keyword));
        fragments.add(SearchResultFragment.newInstance(2, keyword));
        fragments.add(SearchResultFragment.newInstance(1, keyword));
        fragments.add(SearchResultFragment.newInstance(3, keyword));
        fragments.add(SearchResultFragment.newInstance(4, keyword));
        adapter.setFragments(fragments);
        binding.searchPager.setAdapter(adapter);
    }

    /**
     * The local titles and fragments shadow the fields, so the hot-rank pager gets its own adapter
     * and lists. Each block adds one tab and one fragment built from that block's vod list.
     */
    private void showBlockTabs(List<BlockBean> blockBeans) {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
        for (int i = 0; i < blockBeans.size(); i++) {
            binding.hotRankTab.addTab(binding.hotRankTab.newTab()
                    .setText(blockBeans.get(i).getBlock_name()));
            titles.add(blockBeans.get(i).getBlock_name());
            fragments.add(new SearchHotRankFragment(blockBeans.get(i).getVod_list(), viewModel.keywordEvent));
        }
        binding.hotRankTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        binding.hotRankTab.setupWithViewPager(binding.hotRankPager);
        adapter.setFragments(fragments);
        adapter.setTitles(titles);
        binding.hotRankPager.setAdapter(adapter);
    }

    private void onHideKeyboard(Void unused) {
        // Looks the edit field up by id from the root view rather than through the binding field.
        KeyboardUtils.hideSoftInput(binding.getRoot().findViewById(R.id.search_edit));
    }

    public void loadFeedAd() {
        // Stops retries. For example, at count 0 an attempt raises it to 1, a failure retries at 1
        // and raises it to 2, and a second failure returns here without loading.
        if (feedAdCount >= 2) return;
        AdResp.AdBean adBean = ConfigManager.INSTANCE.getAdBean("6", "", false);
        // Hidden at the start of every attempt. Only the sdk_id 0 and 1 branches show the image
        // again, so an image from an earlier attempt does not stay visible behind an SDK ad.
        binding.adImage.setVisibility(View.GONE);
        if (adBean != null) {
            // Counted before dispatch, so an attempt that only registers the config callback still
            // uses up one of the two attempts.
            feedAdCount++;
            if (adBean.getSdk_id() == Integer.parseInt("2")) {
                // Each branch passes this activity, the ad bean and the same position key, along
                // with a result callback that shows the view or retries. Only the first and fifth
                // branches also receive the container to fill.
                TTAdLoader.INSTANCE.loadFeedAd(this, adBean, "6", binding.adContainer, this::showListAdView);
            } else if (adBean.getSdk_id() == Integer.parseInt("3")) {
                GdtAdLoader.INSTANCE.loadFeedAd(this, adBean, "6", this::showTopAdView);
            } else if (adBean.getSdk_id() == Integer.parseInt("4")) {
                KsAdLoader.INSTANCE.loadFeedAd(this, adBean, "6", this::showFeedAdView);
            } else if (adBean.getSdk_id() == Integer.parseInt("5")) {
                if (GMMediationAdSdk.configLoadSuccess()) {
                    // The ad width is set to one third of the screen width, for example 360 px on
                    // a 1080 px wide screen.
                    GroMoreAdLoader.INSTANCE.loadFeedAd(this, adBean, "6", binding.adContainer, this::showCardAdView,
                            (int) (ScreenUtils.getScreenWidth() / 3F));
                } else {
                    // 配置未加载完成时，等待回调后再加载
                    GMMediationAdSdk.registerConfigCallback(configCallback);
                }
            } else if (adBean.getSdk_id() == Integer.parseInt("1")) {
                binding.adImage.setVisibility(View.VISIBLE);
                // On a non-null result, the image is shown and the container is emptied. A report
                // is sent with first argument 1 when the ad is shown and 2 on a click, and the
                // click opens the target through handleJump. A null result retries through
                // loadFeedAd.
                AdApiHelper.INSTANCE.loadAd(Integer.parseInt("6"), adBean.getSdk_id(), adBean.getTag_id(), new Function1<AdResp.AdBean, kotlin.Unit>() {
                    @Override
                    public kotlin.Unit invoke(AdResp.AdBean data) {
                        if (data != null) {
                            ImageLoader.load(binding.adImage, data.getImg_url());
                            binding.adContainer.removeAllViews();
                            AdApiHelper.INSTANCE.reportAd(adBean, 1,1, -1);
                            binding.adImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AdApiHelper.INSTANCE.reportAd(adBean, 2,1, -1);
                                    ConfigManager.INSTANCE
                                            .handleJump(SearchVideoAt.this, data.getJump_id(), data.getBook_id(), data.getJump_url());
                                }
                            });

                        } else {
                            loadFeedAd();
                        }
                        return null;
                    }
                });
            } else if (adBean.getSdk_id() == Integer.parseInt("0")) {
                binding.adImage.setVisibility(View.VISIBLE);
                // Takes the ad data from the app's init bean, keyed by the same position key,
                // instead of requesting it. It then reports the display and wires the click the
                // same way as the sdk_id 1 branch.
                AdResp.AdBean data = AppApplication.getInstance().getSysInitBean().getPos_info().get("6");
                ImageLoader.load(binding.adImage, data.getImg_url());
                binding.adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdApiHelper.INSTANCE.reportAd(adBean, 2,1, -1);
                        ConfigManager.INSTANCE
                                .handleJump(SearchVideoAt.this, data.getJump_id(), data.getBook_id(), data.getJump_url());
                    }
                });
                AdApiHelper.INSTANCE.reportAd(adBean, 1,1, -1);
                binding.adContainer.removeAllViews();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightMode(this, true);
        StatusBarInit.init(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps a late config load from calling loadFeedAd on a destroyed activity.
        // Clearing the handler drops a pending suggestion request.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (clearHistoryDialog != null) {
            clearHistoryDialog.dismiss();
            clearHistoryDialog = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadFeedAd();
        }
    };

    /**
     * With add=true, the entity is stored first, and an insert result of 0 returns without adding
     * a view. With add=false, it only builds the view, which is how addHistory replays the stored
     * entries.
     */
    public void addItemHistory(SearchHistoryEntity entity, boolean add) {
        if (add) {
            long count = SearchHistoryDao.getInstance().insert(entity);
            if (count == 0) {
                return;
            }
        }
        viewModel.hasNoWords.set(true);
        TextView wordView = LayoutInflater.from(this).inflate(R.layout.item_search_history, binding.historyLayout, false).findViewById(R.id.tv_history);
        wordView.setText(entity.getContent());
        wordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a word copies it into the view model's keyword and runs the same command
                // as the keyboard search action.
                viewModel.keyword.set(entity.getContent());
                viewModel.textCommand.execute();
            }
        });

        // The new word goes in at index 0, so the newest is first. When an eleventh view arrives,
        // the view at index 10, which is the oldest, is removed so at most ten remain on screen.
        binding.historyLayout.addView(wordView, 0, historyParams);
        // 最多保留10条搜索历史
        if (binding.historyLayout.getChildCount() == 11) {
            binding.historyLayout.removeViewAt(10);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Rebuilds the list from scratch by removing old views, then adds each entry in list order.
     * Because every add goes in at index 0, the last entry in the list ends up first on screen.
     */
    public void addHistory(List<SearchHistoryEntity> histories) {
        historyParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margin values are in pixels, because LayoutParams.setMargins takes raw pixel values.
        historyParams.setMargins(10, 10, 10, 10);
        if (binding.historyLayout != null) {
            binding.historyLayout.removeAllViews();
        }
        if (histories.size() > 0) {
            for (int i = 0; i < histories.size(); i++) {
                addItemHistory(histories.get(i), false);
            }
        }
    }

    /**
     * Showing reuses the dialog once it exists. Hiding before it has been created does nothing.
     */
    public void toggleClearHistoryDialog(boolean show) {
        if (show) {
            if (clearHistoryDialog == null) {
                clearHistoryDialog = DialogHelper.createDialog(this, searchBinding.getRoot(), true);
            }
            clearHistoryDialog.show();
        } else {
            if (clearHistoryDialog != null) {
                clearHistoryDialog.dismiss();
            }
        }
    }

    private void onClearDialogEvent(Boolean aBoolean) {
        // A null event value is ignored, true shows the dialog and false hides it.
        if (aBoolean == null) {
            return;
        }
        if (histories != null) {
            toggleClearHistoryDialog(aBoolean);
        }
    }

    /**
     * Clears the views and the stored history together. It also resets hasNoWords so the history
     * section hides, then closes the confirmation dialog.
     */
    private void onClearHistoryDone(Boolean aBoolean) {
        if (binding.historyLayout != null) {
            viewModel.hasNoWords.set(false);
            binding.historyLayout.removeAllViews();
            SearchHistoryDao.getInstance().deleteAll();
        }
        if (clearHistoryDialog != null) {
            clearHistoryDialog.dismiss();
        }
    }

}
