/*
 * Drives a paged list of specials with a local cache. loadCache shows the list saved by LocalCache
 * at once and then requests page 1 as a refresh. Each success reply is wrapped by addSpecials into
 * SpecialItemViewModel rows, and a page 1 reply with results is saved as the new cache. A refresh
 * resets page to 1, and every success code advances it, so calls with isRefresh false continue
 * from there. cachedSpecials is set only by loadCache and is read on error to decide whether to
 * show the error view, so loadCache is the expected first call.
 */
package com.solvetia.ykbudzf.channel;

import com.solvetia.BR;
import com.solvetia.R;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.event.SingleLiveEvent;
import core.app.util.LocalCache;
import core.app.util.LoginUtils;
import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import core.app.data.ApiRepository;
import core.app.ui.channel.SpecialItemViewModel;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.idnivm.base.BaseViewModel;
import com.solvetia.gslzagsj.AppApplication;
import com.renlelia.beans.SpecialBean;
import com.renlelia.beans.SpecialResp;
import com.solvetia.ykbudzf.videosearch.SearchVideoAt;

import lib.app.util.AppSettings;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialViewModel extends BaseViewModel<ApiRepository> {
    /**
     * The next page to request; the callbacks compare it after it has been advanced.
     */
    public int page = 1;
    /**
     * Rows read from LocalCache. On error they decide whether anything is already on screen.
     */
    public List<SpecialBean> cachedSpecials;
    // 专题
    public ObservableField<Boolean> loading = new ObservableField<>(true);
    /**
     * errorVisible shows the retry view after a failed first page; noMoreData shows the empty
     * view.
     */
    public ObservableField<Boolean> errorVisible = new ObservableField<>(false);
    public ObservableField<Boolean> noMoreData = new ObservableField<>(false);
    public SingleLiveEvent<Void> finishRefresh = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> loadMoreEnd = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> loadFinished = new SingleLiveEvent<>();
    public ObservableList<SpecialItemViewModel> items = new ObservableArrayList<>();
    // 条目变量 id 与条目布局
    public ItemBinding<SpecialItemViewModel> itemBinding =
            ItemBinding.of((binding, position, item) -> binding.set(BR.viewModel, R.layout.item_topic));

    public SpecialViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }


    //搜索
    private void openSearch() {
        startActivity(SearchVideoAt.class);
    }

    //刷新
    private void refresh() {
        // When connected, and not on a quick repeated tap, hides the error view, shows the spinner
        // and reloads page 1. Otherwise it only shows a toast.
        if (NetworkUtils.isConnected()) {
            // 重置页码,重新获取页面数据
            if (!LoginUtils.isFastClick()) {
                errorVisible.set(false);
                loading.set(true);
                page = 1;
                requestSpecials(true, true);
            }
        } else {
            ToastUtils.showShort("网络不可用，请检查网络");
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 专題
    ///////////////////////////////////////////////////////////////////////////
    public void addSpecials(List<SpecialBean> additions) {
        // Appends in order and never clears; clearing happens on a refresh success reply.
        for (SpecialBean special : additions) {
            SpecialItemViewModel item = new SpecialItemViewModel(SpecialViewModel.this, special);
            items.add(item);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // View设置的点击事件
    ///////////////////////////////////////////////////////////////////////////
    // 搜索按钮点击事件
    public BindingCommand searchCommand = new BindingCommand(this::openSearch);
    // 刷新按钮点击事件
    public BindingCommand refreshCommand = new BindingCommand(this::refresh);

    public void onSearchClick() {
        openSearch();
    }

    public void onRefreshClick() {
        refresh();
    }


    ///////////////////////////////////////////////////////////////////////////
    // 网络请求
    ///////////////////////////////////////////////////////////////////////////

    public void loadCache() {
        // With a non-empty cache, hides the spinner and shows the cached rows first. A request is
        // always sent, and its refresh reply clears items, so the server rows replace the cached
        // ones.
        cachedSpecials = LocalCache.getList(AppApplication.getInstance(), SpecialBean.class);
        if (cachedSpecials.size() > 0) {
            loading.set(false);
            errorVisible.set(false);
            noMoreData.set(false);
            addSpecials(cachedSpecials);
        }
        requestSpecials(true, true);
    }

    /**
     * showError is only read on error, where it decides whether the error view is shown.
     */
    public void requestSpecials(final boolean showError, final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        Map<String, Object> parameters = new HashMap<>();
        // Ten specials per page.
        parameters.put("length", 10);
        parameters.put("page", page);
        ApiClient.getInstance().getSpecials(parameters)
                .subscribe(new ApiCallback<SpecialResp>() {
                    @Override
                    public Class<SpecialResp> getResponseClass() {
                        return SpecialResp.class;
                    }

                    @Override
                    public void onSuccess(SpecialResp response) {
                        super.onSuccess(response);
                        // Only codes that AppSettings.INSTANCE.isSuccess accepts change the rows
                        // or page.
                        if (AppSettings.INSTANCE.isSuccess(response.getCode())) {
                            // Rows are cleared only once a success reply is in hand, so cached or
                            // earlier rows stay visible while the request runs.
                            if (isRefresh) {
                                items.clear();
                                finishRefresh.call();
                            }
                            // Advances page before the checks below, so page 2 there means this
                            // reply was for page 1. For example, a refresh sets page to 1, the
                            // reply arrives, page becomes 2, and those rows are saved to the
                            // cache.
                            nextPage(SpecialViewModel.this);
                            if (response.getResult() != null && response.getResult().size() > 0) {
                                loading.set(false);
                                errorVisible.set(false);
                                noMoreData.set(false);
                                addSpecials(response.getResult());
                                if (getPage(SpecialViewModel.this) == 2) {
                                    LocalCache.saveList(AppApplication.getInstance(), response.getResult());
                                }
                            } else {
                                if (getPage(SpecialViewModel.this) == 2) { // 首页没有数据
                                    loading.set(false);
                                    errorVisible.set(false);
                                    noMoreData.set(true);
                                }
                                // page is at least 2 after the increment, so every empty reply
                                // fires loadMoreEnd.
                                if (getPage(SpecialViewModel.this) >= 2) {
                                    loadMoreEnd.call();
                                }
                            }

                            loadFinished.call();
                        } else {
                            // A refused reply leaves the rows and page as they are, stops the
                            // spinners and, when there is nothing to show, shows the no-data view.
                            if (isRefresh) {
                                finishRefresh.call();
                            }
                            loadFinished.call();
                            if (items.size() == 0) {
                                loading.set(false);
                                errorVisible.set(false);
                                noMoreData.set(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // page still at 1 means the first-page request failed, because page
                        // advances only on a success code.
                        if (getPage(SpecialViewModel.this) == 1) { // 首页请求
                            finishRefresh.call(); // 关闭刷新动画
                        }
                        loadFinished.call();
                        // The error view appears only for a failed first page with an empty cache,
                        // and only if showError is true; otherwise the cached rows stay on screen.
                        if (getPage(SpecialViewModel.this) == 1 && getCachedSpecials(SpecialViewModel.this).size() == 0) {
                            if (showError) {
                                loading.set(false);
                                errorVisible.set(true);
                                noMoreData.set(false);
                            }
                        }
                    }
                });
    }

    /**
     * Passes the special's block_id, block_name, desc and pic as the extras id, title, des and
     * pic.
     */
    public void onItemClick(SpecialBean special) {
        Bundle params = new Bundle();
        params.putInt("id", special.getBlock_id());
        params.putString("title", special.getBlock_name());
        params.putString("des", special.getDesc());
        params.putString("pic", special.getPic());
        startActivity(SpecialDetailNewAt.class, params);
    }

    public static int getPage(SpecialViewModel model) {
        return model.page;
    }

    /**
     * Returns the page before the increment; callers read the advanced value with getPage.
     */
    public static int nextPage(SpecialViewModel model) {
        return model.page++;
    }

    public static List<SpecialBean> getCachedSpecials(SpecialViewModel model) {
        return model.cachedSpecials;
    }
}
