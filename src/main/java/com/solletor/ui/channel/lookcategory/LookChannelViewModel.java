/*
 * Drives a video channel screen with filter lists and a paged video grid. requestCategories
 * fetches the channel types, and setTypeFilters builds the type tabs from them. For the first tab
 * it fills the four option lists through applyFilterEntry, resets the filter fields with
 * applyDefaults and loads page 1 with requestVideos. Each select method changes one filter, resets
 * the list and calls requestVideos(true), which sends typeId, category, area, year, order and page
 * and turns the reply into VideoItemViewModel rows. The loading flag is shared: a refresh sets it,
 * and every select method returns early while it is true, so a tap can't start a second refresh
 * before the first one ends.
 */
package com.solletor.ui.channel.lookcategory;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import core.mvvm.binding.command.BindingCommand;
import core.mvvm.live.event.SingleLiveEvent;
import core.mvvm.utils.ToastUtils2;
import core.app.util.LoginUtils;
import core.app.util.ResponseUtils;
import core.app.net.ApiCallback;
import core.app.net.ApiClient;
import core.app.net.ApiRepository;
import core.app.ui.channel.look.FilterItemViewModel;
import core.app.ui.channel.look.TypeFilterViewModel;
import core.app.ui.channel.look.VideoItemViewModel;

import com.blankj.utilcode.util.NetworkUtils;
import com.framework.base.BaseViewModel;
import com.solletor.R;
import com.solvetia.BR;
import com.solvetia.mcxqqr.CateResp;
import com.solvetia.mcxqqr.ChannnelFilterEntry;
import com.solvetia.mcxqqr.MultiVideosResp;
import com.solvetia.mcxqqr.VideosEntity;
import com.solvetia.ui.videodetail.DetailAt;
import com.solvetia.ykbudzf.videosearch.SearchVideoAt;

import bindings.collection.adapter.ItemBinding;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在看分类频道
 */

public class LookChannelViewModel extends BaseViewModel<ApiRepository> {
    /**
     * The next page to request. requestVideos(true) resets it to 1, and every success reply with a
     * non-null result advances it by one, so a load-more call with isRefresh false asks for the
     * page after the last one received.
     */
    public int page = 1;
    /**
     * Sent as type_pid. setTypeFilters replaces it with the first entry's type_pid, and
     * selectTypeFilter with the tapped entry's; getTypeName maps the values 1 to 4 to labels.
     */
    public int typeId = 1;
    /**
     * The four filter strings are sent unchanged as year, area, order and cate; applyDefaults
     * overwrites all four with the first option of each list.
     */
    public String year = "";
    public String area = "";
    public String order = "";
    public String category = "";

    // 在看分类频道
    public ObservableField<Boolean> loading = new ObservableField<>(true);
    /**
     * Drives the error view: set when the category request or a video request fails, cleared by
     * reload and by successful replies.
     */
    public ObservableField<Boolean> categoryError = new ObservableField<>(false);
    public ObservableField<Boolean> categoryLoading = new ObservableField<>(true);
    public ObservableField<Boolean> listLoading = new ObservableField<>(false);
    /**
     * Shows the empty view; set when page 1 comes back empty or the code is refused, and cleared
     * by every filter tap before its request.
     */
    public ObservableField<Boolean> noDataVisible = new ObservableField<>(false);
    /**
     * One-shot events the view observes to stop the pull-to-refresh animation, to mark load-more
     * as exhausted, to end a load-more attempt and to scroll.
     */
    public SingleLiveEvent<Void> finishRefresh = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> loadMoreEnd = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> loadFinished = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> scrollToTop = new SingleLiveEvent<>();
    /**
     * Fired by each filter tap just before its refresh request.
     */
    public SingleLiveEvent<Void> filterChanged = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> selectTab = new SingleLiveEvent<>();
    /**
     * Fired by showCategories so the view can open the category picker.
     */
    public SingleLiveEvent<Void> openCategories = new SingleLiveEvent<>();
    /**
     * Rows of the grid; cleared by the area, category, year and order taps and, for a type tap,
     * only when its page 1 reply arrives.
     */
    public ObservableList<VideoItemViewModel> videos = new ObservableArrayList<>();
    // 条目变量 id 与条目布局
    public ItemBinding<VideoItemViewModel> videoBinding =
            ItemBinding.of((binding, position, item) -> binding.set(BR.viewModel, R.layout.item_look_channel_video));
    //列表筛选
    public ObservableList<TypeFilterViewModel> typeFilters = new ObservableArrayList<>();
    /**
     * Type tabs built by setTypeFilters, one per channel entry, all using the
     * item_look_channel_type layout.
     */
    public ItemBinding<TypeFilterViewModel> typeFilterBinding =
            ItemBinding.of((binding, position, item) -> binding.set(BR.viewModel, R.layout.item_look_channel_type));
    /**
     * Option rows for category; the last FilterItemViewModel argument is 1 here, 2 for area, 3 for
     * year and 4 for order.
     */
    public ObservableList<FilterItemViewModel> cateFilters = new ObservableArrayList<>();
    public ItemBinding<FilterItemViewModel> cateFilterBinding =
            ItemBinding.of((binding, position, item) -> binding.set(BR.viewModel, R.layout.item_look_channel_option));
    public ObservableList<FilterItemViewModel> areaFilters = new ObservableArrayList<>();
    public ItemBinding<FilterItemViewModel> areaFilterBinding =
            ItemBinding.of((binding, position, item) -> binding.set(BR.viewModel, R.layout.item_look_channel_option));
    public ObservableList<FilterItemViewModel> yearFilters = new ObservableArrayList<>();
    public ItemBinding<FilterItemViewModel> yearFilterBinding =
            ItemBinding.of((binding, position, item) -> binding.set(BR.viewModel, R.layout.item_look_channel_option));
    public ObservableList<FilterItemViewModel> orderFilters = new ObservableArrayList<>();
    public ItemBinding<FilterItemViewModel> orderFilterBinding =
            ItemBinding.of((binding, position, item) -> binding.set(BR.viewModel, R.layout.item_look_channel_option));

    public LookChannelViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }

    private void onBack() {
        finish();
    }

    // 搜索
    private void openSearch() {
        startActivity(SearchVideoAt.class);
    }

    //  视频分类
    private void showCategories() {
        openCategories.call();
    }

    // 刷新
    private void reload() {
        // Only acts when NetworkUtils.c() returns true; otherwise it shows a fixed toast and
        // changes no state.
        if (NetworkUtils.c()) {
            // Repeated quick taps are dropped, so a double tap sends one category request.
            if (!LoginUtils.isFastClick()) {
                categoryError.set(false);
                categoryLoading.set(true);
                // Resets the filters to the defaults from the last category reply; setTypeFilters
                // resets them again once the new reply arrives.
                applyDefaults();
                requestCategories();
            }
        } else {
            ToastUtils2.show("✨星河影院QQ群100200300✨");
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 频道
    ///////////////////////////////////////////////////////////////////////////
    public void setTypeFilters(List<ChannnelFilterEntry> dataBeans) {
        // Rebuilds the tabs from scratch. An empty list leaves no tabs and requests no videos.
        typeFilters.clear();
        for (int i = 0; i < dataBeans.size(); i++) {
            ChannnelFilterEntry dataBean = dataBeans.get(i);
            TypeFilterViewModel item = new TypeFilterViewModel(this,dataBean, i, typeId);
            typeFilters.add(item);
            // Only the first entry triggers loading. Its options fill the filter lists, the
            // filters reset to their first values, and page 1 is requested.
            if (i == 0) {
                typeId = dataBean.getType_pid();
                listLoading.set(true);
                applyFilterEntry(dataBean);
                applyDefaults();
                requestVideos(true);
            }
        }
    }

    /**
     * Each field is a comma-separated option string; for example "全部,A,B" becomes three options,
     * with "全部" as the default. An empty or null field leaves that list and its default as they
     * were.
     */
    public final void applyFilterEntry(ChannnelFilterEntry dataBean) {
        if (!TextUtils.isEmpty(dataBean.getCate())) {
            setCateFilters(Arrays.asList(dataBean.getCate().split(",")));
        }
        if (!TextUtils.isEmpty(dataBean.getArea())) {
            setAreaFilters(Arrays.asList(dataBean.getArea().split(",")));
        }
        if (!TextUtils.isEmpty(dataBean.getYear())) {
            setYearFilters(Arrays.asList(dataBean.getYear().split(",")));
        }
        if (!TextUtils.isEmpty(dataBean.getOrder())) {
            setOrderFilters(Arrays.asList(dataBean.getOrder().split(",")));
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 过滤
    ///////////////////////////////////////////////////////////////////////////
    public void setCateFilters(List<String> dataBeans) {
        // Replaces the category options. The first value becomes defaultCategory, which
        // applyDefaults later copies into category; an empty list keeps the old default.
        cateFilters.clear();
        for (int i = 0; i < dataBeans.size(); i++) {
            if (i == 0) {
                defaultCategory = dataBeans.get(i);
            }
            FilterItemViewModel item = new FilterItemViewModel(this,dataBeans.get(i), i, 1);
            cateFilters.add(item);
        }
    }

    /**
     * Same as setCateFilters for years: the first value becomes defaultYear.
     */
    public void setYearFilters(List<String> dataBeans) {
        yearFilters.clear();
        for (int i = 0; i < dataBeans.size(); i++) {
            if (i == 0) {
                defaultYear = dataBeans.get(i);
            }
            FilterItemViewModel item = new FilterItemViewModel(this,dataBeans.get(i), i, 3);
            yearFilters.add(item);
        }
    }

    /**
     * Same as setCateFilters for areas: the first value becomes defaultArea.
     */
    public void setAreaFilters(List<String> dataBeans) {
        areaFilters.clear();
        for (int i = 0; i < dataBeans.size(); i++) {
            if (i == 0) {
                defaultArea = dataBeans.get(i);
            }
            FilterItemViewModel item = new FilterItemViewModel(this,dataBeans.get(i), i, 2);
            areaFilters.add(item);
        }
    }

    /**
     * Same as setCateFilters for sort orders: the first value becomes defaultOrder.
     */
    public void setOrderFilters(List<String> dataBeans) {
        orderFilters.clear();
        for (int i = 0; i < dataBeans.size(); i++) {
            if (i == 0) {
                defaultOrder = dataBeans.get(i);
            }
            FilterItemViewModel item = new FilterItemViewModel(this,dataBeans.get(i), i, 4);
            orderFilters.add(item);
        }
    }

    public void onBackClick() {
        onBack();
    }

    public void onSearchClick() {
        openSearch();
    }

    public void onCategoryClick() {
        showCategories();
    }

    public void onReloadClick() {
        reload();
    }

    /**
     * Data-binding commands that call the same private methods as the on...Click methods.
     */
    public BindingCommand backCommand = new BindingCommand(this::onBack);
    public BindingCommand searchCommand = new BindingCommand(this::openSearch);
    public BindingCommand categoryCommand = new BindingCommand(this::showCategories);
    public BindingCommand retryCommand = new BindingCommand(this::reload);

    ///////////////////////////////////////////////////////////////////////////
    // 网络请求
    ///////////////////////////////////////////////////////////////////////////
    public void requestCategories() {
        // On success, clears the error and spinner and passes the result list to setTypeFilters,
        // which starts the first video load. On error, shows the error view instead.
        ApiClient.getInstance().getCategories()
                .subscribe(new ApiCallback<CateResp>() {
                    @Override
                    public void onSuccess(CateResp categoryResponse) {
                        super.onSuccess(categoryResponse);
                        categoryError.set(false);
                        categoryLoading.set(false);
                        setTypeFilters(categoryResponse.getResult());
                    }

                    @Override
                    public Class<CateResp> getResultClass() {
                        return CateResp.class;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        categoryLoading.set(false);
                        categoryError.set(true);
                    }
                });
    }

    /**
     * A refresh restarts at page 1 and sets loading, which makes the select methods ignore taps
     * until the reply or failure arrives.
     */
    public void requestVideos(final boolean isRefresh) {
        // With isRefresh false, page keeps its advanced value, so the request fetches the next
        // page.
        if (isRefresh) {
            page = 1;
            loading.set(true);
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("type_pid", typeId);
        parameters.put("cate", category);
        parameters.put("area", area);
        parameters.put("year", year);
        parameters.put("order", order);
        parameters.put("page", page);
        // Twelve videos per page.
        parameters.put("length", 12);
        ApiClient.getInstance().getVideos(parameters)
                .subscribe(new ApiCallback<MultiVideosResp>() {
                    @Override
                    public void onSuccess(MultiVideosResp response) {
                        super.onSuccess(response);
                        loading.set(false);
                        // Only a code that ResponseUtils.instance.isSuccess accepts fills the
                        // list; any other code takes the branch below.
                        if (ResponseUtils.instance.isSuccess(response.getCode())) {
                            // A null result list fires no event and leaves page unchanged. Only
                            // loading, which was already cleared above, changes.
                            if (response.getResult() != null) {
                                // A page 1 reply replaces the rows rather than appending to them.
                                if (getPage(LookChannelViewModel.this) == 1) {
                                    videos.clear();
                                }
                                if (isRefresh) {
                                    finishRefresh.call(); // 关闭刷新动画
                                }
                                listLoading.set(false);
                                categoryError.set(false);
                                if (response.getResult() != null && response.getResult().size() > 0) {
                                    noDataVisible.set(false);
                                    for (int i = 0; i < response.getResult().size(); i++) {
                                        VideoItemViewModel item = new VideoItemViewModel(LookChannelViewModel.this, response.getResult().get(i));
                                        videos.add(item);
                                    }
                                } else {
                                    // An empty page 1 shows the empty view. Any empty page fires
                                    // loadMoreEnd so the view stops offering more.
                                    if (getPage(LookChannelViewModel.this) == 1) { // 真的没有数据
                                        listLoading.set(false);
                                        noDataVisible.set(true);
                                    }
                                    loadMoreEnd.call();
                                }
                                // Advances page after every non-null result, including an empty
                                // one. For example, a refresh loads page 1 and sets page to 2, so
                                // the next load-more sends page 2.
                                nextPage(LookChannelViewModel.this);
                                loadFinished.call();
                            }
                        } else {
                            // A non-success code shows the no-data view and stops the refresh
                            // and load-more animations without advancing page.
                            finishRefresh.call();
                            loadFinished.call();
                            noDataVisible.set(true);
                            categoryLoading.set(false);
                            categoryError.set(false);
                            listLoading.set(false);
                        }
                    }

                    @Override
                    public Class<MultiVideosResp> getResultClass() {
                        return MultiVideosResp.class;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears loading so filter taps work again, stops both animations and
                        // shows the error view instead of the empty view. page is left as it was.
                        super.onError(e);
                        loading.set(false);
                        finishRefresh.call();
                        loadFinished.call();
                        noDataVisible.set(false);
                        categoryLoading.set(false);
                        categoryError.set(true);
                        listLoading.set(false);
                    }
                });
    }

    public void onVideoClick(VideosEntity data) {
        // Opens DetailAt with the video's vod_id under "id"; quick repeated taps are ignored.
        if (!LoginUtils.isFastClick()) {
            Bundle params = new Bundle();
            params.putInt("id", data.getVod_id());
            startActivity(DetailAt.class, params);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 筛选条件
    ///////////////////////////////////////////////////////////////////////////
    public void selectTypeFilter(int index, ChannnelFilterEntry dataBean) {
        // Ignores taps while a refresh is in flight.
        if (loading.get()) {
            return;
        }
        //刷新当前选中状态
        for (int i = 0; i < typeFilters.size(); i++) {
            // Marks the tapped tab selected and clears the others. Tapping the tab that is already
            // selected returns without a new request.
            if (index == i && !typeFilters.get(index).selected.get()) {
                typeFilters.get(index).selected.set(true);
            } else if (index == i) {
                //避免重复刷新
                return;
            } else {
                typeFilters.get(i).selected.set(false);
            }
        }
        // Switches to the tapped type, loads its option lists and resets the filters to their
        // first values. The old rows stay until the page 1 reply clears them.
        typeId = dataBean.getType_pid();
        applyFilterEntry(dataBean); //应用筛选条件
        applyDefaults();  //设置默认筛选条件
        //展示视频条目内容
        noDataVisible.set(Boolean.FALSE);
        listLoading.set(true);
        filterChanged.call();
        requestVideos(true);
    }

    public void selectCateFilter(int index, String val) {
        if (loading.get()) {
            return;
        }
        //刷新当前选中状态
        for (int i = 0; i < cateFilters.size(); i++) {
            if (index == i && !cateFilters.get(index).selected.get()) {
                cateFilters.get(index).selected.set(true);
            } else if (index == i) {
                return;
            } else {
                cateFilters.get(i).selected.set(false);
            }
        }
        // "全部" clears category so none is sent; any other value is sent as it is.
        if (val.equals("全部")) {
            category = "";
        } else {
            category = val;
        }
        //展示视频条目内容
        videos.clear();
        noDataVisible.set(Boolean.FALSE);
        listLoading.set(true);
        filterChanged.call();
        requestVideos(true);
    }

    public void selectAreaFilter(int index, String val) {
        if (loading.get()) {
            return;
        }
        //刷新当前选中状态
        for (int i = 0; i < areaFilters.size(); i++) {
            if (index == i && !areaFilters.get(index).selected.get()) {
                areaFilters.get(index).selected.set(true);
            } else if (index == i) {
                return;
            } else {
                areaFilters.get(i).selected.set(false);
            }
        }
        if (val.equals("全部")) {
            area = "全部";
        } else {
            area = val;
        }
        //展示视频条目内容
        noDataVisible.set(Boolean.FALSE);
        videos.clear();
        listLoading.set(true);
        filterChanged.call();
        requestVideos(true);
    }

    public void selectYearFilter(int index, String val) {

        if (loading.get()) {
            return;
        }
        //刷新当前选中状态
        for (int i = 0; i < yearFilters.size(); i++) {
            if (index == i && !yearFilters.get(index).selected.get()) {
                yearFilters.get(index).selected.set(true);
            } else if (index == i) {
                return;
            } else {
                yearFilters.get(i).selected.set(false);
            }
        }
        // "全部" clears year; any other value is sent as it is.
        if (val.equals("全部")) {
            year = "";
        } else {
            year = val;
        }
        //展示视频条目内容
        noDataVisible.set(Boolean.FALSE);
        videos.clear();
        listLoading.set(true);
        filterChanged.call();
        requestVideos(true);
    }

    public void selectOrderFilter(int index, String val) {

        if (loading.get()) {
            return;
        }
        //刷新当前选中状态
        for (int i = 0; i < orderFilters.size(); i++) {
            if (index == i && !orderFilters.get(index).selected.get()) {
                orderFilters.get(index).selected.set(true);
            } else if (index == i) {
                return;
            } else {
                orderFilters.get(i).selected.set(false);
            }
        }
        // "排序" clears order; any other value is sent as it is.
        if (val.equals("排序")) {
            order = "";
        } else {
            order = val;
        }
        //展示视频条目内容
        noDataVisible.set(Boolean.FALSE);
        videos.clear();
        listLoading.set(true);
        filterChanged.call();
        requestVideos(true);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 其它
    ///////////////////////////////////////////////////////////////////////////
    public String defaultArea = "";
    public String defaultCategory = "";
    public String defaultYear = "";
    public String defaultOrder = "";
    /**
     * Each default is "" until a list for it arrives. For example, with no year options yet, year
     * resets to "".
     */
    public final void applyDefaults() {
        area = defaultArea;
        category = defaultCategory;
        year = defaultYear;
        order = defaultOrder;
    }
    /**
     * Static accessors used from the reply callbacks. nextPage returns the value before the
     * increment.
     */
    public static int getPage(LookChannelViewModel model) {
        return model.page;
    }

    public static int nextPage(LookChannelViewModel model) {
        return model.page++;
    }

    /**
     * Maps typeId 1 to 4 to fixed labels; any other value gives "".
     */
    public String getTypeName() {
        if (typeId == 1) {
            return "电影";
        } else if (typeId == 2) {
            return "电视剧";
        } else if (typeId == 3) {
            return "综艺";
        } else if (typeId == 4) {
            return "动漫";
        }
        return "";
    }
}
