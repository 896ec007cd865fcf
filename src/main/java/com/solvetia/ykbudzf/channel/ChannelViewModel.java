/*
 * Backs a channel screen that lists the videos of one category, narrowed by type, area, year and
 * sort. loadFilters fetches the filter configuration and fills four option lists for the current
 * typeId. loadVideos fetches pages of videos using the current filter strings and appends them to
 * videoItems. Each select method takes a tapped option, updates one filter string, marks that
 * option alone as selected, empties the list and reloads from page one. The loading flag is shared
 * by these steps: every select method ignores taps while it is set.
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
import core.mvvm.http.HttpResult;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import core.mvvm.http.ResultMapper;
import core.mvvm.http.RxSchedulers;
import core.app.util.LoginUtils;
import core.app.data.ApiRepository;
import b.n.l.c.FilterItemViewModel;
import b.n.l.c.OptionItemViewModel;
import b.n.l.c.RefreshAction;
import b.n.l.c.RetryAction;
import b.n.l.c.SearchAction;
import b.n.l.c.VideoItemViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.NetworkUtils;
import com.idnivm.base.BaseViewModel;
import com.renlelia.beans.ChannnelFilterEntry;
import com.renlelia.beans.VideosEntity;
import com.solvetia.ui.videodetail.DetailAt;
import com.solvetia.ykbudzf.videosearch.SearchVideoAt;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelViewModel extends BaseViewModel<ApiRepository> {

    /**
     * Next page to request. A refresh load resets it to 1. It moves on after each successful reply
     * that carries a list, even an empty one.
     */
    public int pageNum = 1;
    /**
     * Chooses which filter entry setFilters uses, by matching type_pid, and which category word
     * buildTitle starts with.
     */
    public int typeId = 1;
    public ObservableField<String> title = new ObservableField<>();

    /**
     * An empty string means no filter for that field. All four strings are still sent as they are
     * in every video request.
     */
    public String area = "";
    public String type = "";
    public String year = "";
    public String sort = "";
    /**
     * Starts true, so select taps are ignored until the first video reply arrives.
     * loadVideos(true) sets it again, and both reply callbacks clear it.
     */
    public ObservableField<Boolean> loading = new ObservableField<>(true);

    public ObservableField<Boolean> errorShown = new ObservableField<>(false);
    public ObservableField<Boolean> progressVisible = new ObservableField<>(true);
    public ObservableField<Boolean> refreshing = new ObservableField<>(false);

    public ObservableField<Boolean> noDataVisible = new ObservableField<>(false);
    public ObservableField<String> subtitle = new ObservableField<>("");

    /**
     * loadVideos fires refreshEvent on a refresh reply or a refused reply. It fires
     * finishLoadMoreEvent after each handled page, refused reply or failure, and loadMoreEndEvent
     * on an empty page.
     */
    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> loadMoreEndEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> finishLoadMoreEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> finishRefreshEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> filterChangedEvent = new SingleLiveEvent<>();
    /**
     * Carries the index of the selected type option, as posted by setTypeOptions.
     */
    public SingleLiveEvent<Integer> sortIndexEvent = new SingleLiveEvent<>();

    /**
     * Rows for the current filters. They are cleared by a page-1 reply and by each select method,
     * and appended to otherwise.
     */
    public ObservableList<VideoItemViewModel> videoItems = new ObservableArrayList<>();
    public ItemBinding<VideoItemViewModel> videoItemBinding = ItemBinding.of(ChannelViewModel::bindVideoItem);

    public ObservableList<FilterItemViewModel> filterItems = new ObservableArrayList<>();
    public ItemBinding<FilterItemViewModel> filterItemBinding = ItemBinding.of(ChannelViewModel::bindFilterItem);

    public ObservableList<OptionItemViewModel> typeOptions = new ObservableArrayList<>();
    public ItemBinding<OptionItemViewModel> typeOptionBinding = ItemBinding.of(ChannelViewModel::bindTypeOption);

    public ObservableList<OptionItemViewModel> areaOptions = new ObservableArrayList<>();
    public ItemBinding<OptionItemViewModel> areaOptionBinding = ItemBinding.of(ChannelViewModel::bindAreaOption);

    public ObservableList<OptionItemViewModel> yearOptions = new ObservableArrayList<>();
    public ItemBinding<OptionItemViewModel> yearOptionBinding = ItemBinding.of(ChannelViewModel::bindYearOption);

    public ObservableList<OptionItemViewModel> sortOptions = new ObservableArrayList<>();
    public ItemBinding<OptionItemViewModel> sortOptionBinding = ItemBinding.of(ChannelViewModel::bindSortOption);

    public ChannelViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);

    }

    // item layouts are bound to data-binding variable 10

    public static void bindVideoItem(ItemBinding binding, int position, VideoItemViewModel item) {
        binding.set(BR.viewModel, R.layout.item_channel_video);
    }

    public static void bindFilterItem(ItemBinding binding, int position, FilterItemViewModel item) {
        binding.set(BR.viewModel, R.layout.item_channel_filter_group);
    }

    public static void bindTypeOption(ItemBinding binding, int position, OptionItemViewModel item) {
        binding.set(BR.viewModel, R.layout.item_channel_option);
    }

    public static void bindAreaOption(ItemBinding binding, int position, OptionItemViewModel item) {
        binding.set(BR.viewModel, R.layout.item_channel_option);
    }

    public static void bindYearOption(ItemBinding binding, int position, OptionItemViewModel item) {
        binding.set(BR.viewModel, R.layout.item_channel_option);
    }

    public static void bindSortOption(ItemBinding binding, int position, OptionItemViewModel item) {
        binding.set(BR.viewModel, R.layout.item_channel_option);
    }

    public BindingCommand resetCommand = new BindingCommand(new RetryAction(this));
    public BindingCommand searchCommand = new BindingCommand(new SearchAction(this));
    public BindingCommand refreshCommand = new BindingCommand(new RefreshAction(this));


    private void finishPage() {
        finish();
    }



    private void openSearch() {
        startActivity(SearchVideoAt.class);
    }

    /**
     * When offline, only a short toast is shown and the filters keep their values. Clearing type
     * before loadFilters means the reply's setTypeOptions selects the first type option again.
     */
    private void resetFilters() {
        if (NetworkUtils.isConnected()) {
            // A second tap within half a second does nothing.
            if (!LoginUtils.isFastClick()) {
                errorShown.set(false);
                progressVisible.set(true);
                area = "";
                type = "";
                year = "";
                sort = "";
                loadFilters();
                // A refresh resets pageNum to 1, so the page-1 reply replaces the list instead of
                // appending to it.
                loadVideos(true);
            }
        } else {
            ToastUtils.showShort("✨示例影视QQ群100000000✨");
        }
    }

    public void onRefresh() {
        finishPage();
    }

    public void onSearchClick() {
        openSearch();
    }

    public void onResetClick() {
        resetFilters();
    }

    /**
     * 加载筛选配置
     */
    public void loadFilters() {
        model.getChannelFilter().compose(RxSchedulers::ioMain).compose(ResultMapper::map).subscribe(new SingleObserver<HttpResult<List<ChannnelFilterEntry>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(@NonNull HttpResult<List<ChannnelFilterEntry>> response) {
                // Any reply, refused or not, hides both the progress and the error view. Only a
                // transport failure shows the error view.
                errorShown.set(false);
                progressVisible.set(false);

                // This replaces the option lists with those for the current typeId. A refused
                // reply carries no list and leaves them as they are.
                if (response.isSuccess()) {
                    setFilters(response.getData());
                }


            }

            @Override
            public void onError(@NonNull Throwable e) {
                progressVisible.set(false);
                errorShown.set(true);
            }

        });
    }

    /**
     * Static accessors used by the anonymous observer in loadVideos. getAndIncrementPageNum
     * returns the old value and leaves pageNum one higher; for example, 3 is returned and pageNum
     * becomes 4.
     */
    public static int getPageNum(ChannelViewModel viewModel) {
        return viewModel.pageNum;
    }

    public static int getAndIncrementPageNum(ChannelViewModel viewModel) {
        return viewModel.pageNum++;
    }

    /**
     * @param refresh 是否刷新
     */
    public void loadVideos(final boolean refresh) {
        // A refresh restarts at page 1. A load-more call keeps the current pageNum, which the last
        // successful reply has already advanced.
        if (refresh) {
            pageNum = 1;
            loading.set(true);
        }

        // Empty filter strings are still put in, so the request always carries all six keys, with
        // pn as the page number.
        Map<String, Object> map = new HashMap<>();
        map.put("type_id", typeId);
        map.put("type", type);
        map.put("area", area);
        map.put("year", year);
        map.put("sort", sort);
        map.put("pn", pageNum);
        model.getSearchVideoList(map).compose(RxSchedulers::ioMain).compose(ResultMapper::map).subscribe(new SingleObserver<HttpResult<List<VideosEntity>>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(@NonNull HttpResult<List<VideosEntity>> response) {
                loading.set(false);
                if (response.isSuccess()) {

                    // Returning here skips the pageNum step, so the next load asks for the same
                    // page again.
                    if (response.getData() == null) {
                        return;
                    }
                    // The list is cleared only when this reply is for page 1, so later pages
                    // append to what is shown.
                    if (getPageNum(ChannelViewModel.this) == 1) {
                        videoItems.clear();
                    }

                    if (refresh) {
                        refreshEvent.call();
                    }
                    refreshing.set(false);
                    errorShown.set(false);
                    if (response.getData() != null) {
                        // Example: page 1 with 20 items hides no-data, adds 20 rows and moves
                        // pageNum to 2. A later empty page only signals load-more end, but it
                        // still moves pageNum on.
                        if (response.getData().size() > 0) {
                            noDataVisible.set(false);

                            for (int i = 0; i < response.getData().size(); i++) {
                                VideoItemViewModel videoItemViewModel = new VideoItemViewModel(ChannelViewModel.this, response.getData().get(i));
                                videoItems.add(videoItemViewModel);
                            }
                        } else {
                            // An empty first page means nothing matches the filters, so no-data is
                            // shown. On later pages, the rows already shown stay.
                            if (getPageNum(ChannelViewModel.this) == 1) {
                                refreshing.set(false);
                                noDataVisible.set(true);
                            }
                            loadMoreEndEvent.call();
                        }
                        getAndIncrementPageNum(ChannelViewModel.this);
                        finishLoadMoreEvent.call();

                    }


                } else {
                    // A reply the server marks unsuccessful shows the no-data view rather than the
                    // error view, and stops the load-more spinner.
                    refreshEvent.call();
                    finishLoadMoreEvent.call();
                    noDataVisible.set(true);
                    progressVisible.set(false);
                    errorShown.set(false);
                    refreshing.set(false);
                }


            }

            @Override
            public void onError(@NonNull Throwable e) {
                loading.set(false);
                // A transport failure shows the error view and hides no-data, so the two never
                // show together, and stops the load-more spinner.
                finishLoadMoreEvent.call();
                noDataVisible.set(false);
                progressVisible.set(false);
                errorShown.set(true);
                refreshing.set(false);
            }


        });
    }

    /**
     * A second tap within half a second opens nothing, and the detail screen receives the video
     * id in the "id" extra.
     */
    public void openDetail(VideosEntity video) {
        if (!LoginUtils.isFastClick()) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", video.getVod_id());
            startActivity(DetailAt.class, bundle);
        }
    }

    public void selectType(int position, String typeName) {
        // While a page-1 load is pending, taps neither change the filter nor start a second
        // request.
        if (loading.get()) {
            return;
        }

        for (int i = 0; i < typeOptions.size(); i++) {
            if (position == i) {
                // Tapping the option that is already selected returns here, before the filter
                // string changes, so no reload happens.
                if (!typeOptions.get(position).selected.get()) {
                    typeOptions.get(position).selected.set(true);

                } else {
                    return;
                }
            } else {
                typeOptions.get(i).selected.set(false);
            }
        }
        // The option "全部" clears the type filter instead of sending its own label.
        if (typeName.equals("全部")) {
            type = "";
        } else {
            type = typeName;
        }

        // The list empties at once, and refreshing shows until the page-1 reply arrives.
        // filterChangedEvent lets the view react before the request goes out.
        videoItems.clear();
        noDataVisible.set(false);
        refreshing.set(true);
        filterChangedEvent.call();
        loadVideos(true);
    }

    public void selectArea(int position, String areaName) {
        if (loading.get()) {
            return;
        }

        for (int i = 0; i < areaOptions.size(); i++) {
            if (position == i) {
                if (!areaOptions.get(position).selected.get()) {
                    areaOptions.get(position).selected.set(true);

                } else {
                    return;
                }
            } else {
                areaOptions.get(i).selected.set(false);
            }
        }
        // Same steps as selectType, applied to area. Here too "全部" maps back to an empty string.
        if (areaName.equals("全部")) {
            area = "";
        } else {
            area = areaName;
        }
        noDataVisible.set(false);
        videoItems.clear();
        refreshing.set(true);
        filterChangedEvent.call();
        loadVideos(true);
    }

    public void selectYear(int position, String yearName) {
        if (loading.get()) {
            return;
        }

        for (int i = 0; i < yearOptions.size(); i++) {
            if (position == i) {
                if (!yearOptions.get(position).selected.get()) {
                    yearOptions.get(position).selected.set(true);

                } else {
                    return;
                }
            } else {
                yearOptions.get(i).selected.set(false);
            }
        }
        // Same steps as selectType, applied to year.
        if (yearName.equals("全部")) {
            year = "";
        } else {
            year = yearName;
        }
        noDataVisible.set(false);
        videoItems.clear();
        refreshing.set(true);
        filterChangedEvent.call();
        loadVideos(true);
    }

    public void selectSort(int position, String sortName) {
        if (loading.get()) {
            return;
        }

        for (int i = 0; i < sortOptions.size(); i++) {
            if (position == i) {
                if (!sortOptions.get(position).selected.get()) {
                    sortOptions.get(position).selected.set(true);

                } else {
                    return;
                }
            } else {
                sortOptions.get(i).selected.set(false);
            }
        }
        // Sort uses "排序" rather than "全部" as its no-filter label.
        if (sortName.equals("排序")) {
            sort = "";
        } else {
            sort = sortName;
        }
        noDataVisible.set(false);
        videoItems.clear();
        refreshing.set(true);
        filterChangedEvent.call();
        loadVideos(true);
    }

    /**
     * Unlike setTypeOptions, this setter and the year and sort setters mark no option as selected,
     * whatever the current filter string holds.
     */
    public void setAreaOptions(List<String> list) {
        areaOptions.clear();
        for (int i = 0; i < list.size(); i++) {
            OptionItemViewModel optionItemViewModel = new OptionItemViewModel(this, list.get(i), i, 2);
            areaOptions.add(optionItemViewModel);
        }
    }

    /**
     * Only entries whose type_pid equals typeId are used. Within such an entry, each group goes by
     * its name to one of the four setters, and groups with other names are ignored. Example: with
     * typeId 2, an entry with type_pid 1 is skipped entirely. A list with no matching entry leaves
     * the option lists as they were, since only the setters clear them.
     */
    public void setFilters(List<ChannnelFilterEntry> data) {
        filterItems.clear();
        for (int i = 0; i < data.size(); i++) {
            ChannnelFilterEntry channnelFilterEntry = data.get(i);
            if (channnelFilterEntry.getType_pid() == typeId) {
                if (channnelFilterEntry.getMsg() != null && channnelFilterEntry.getMsg().size() > 0) {
                    for (int l = 0; l < channnelFilterEntry.getMsg().size(); l++) {
                        if (channnelFilterEntry.getMsg().get(l).getName().equals("type")) {
                            setTypeOptions(channnelFilterEntry.getMsg().get(l).getData());

                        } else if (channnelFilterEntry.getMsg().get(l).getName().equals("area")) {
                            setAreaOptions(channnelFilterEntry.getMsg().get(l).getData());

                        } else if (channnelFilterEntry.getMsg().get(l).getName().equals("year")) {
                            setYearOptions(channnelFilterEntry.getMsg().get(l).getData());

                        } else if (channnelFilterEntry.getMsg().get(l).getName().equals("sort")) {
                            setSortOptions(channnelFilterEntry.getMsg().get(l).getData());

                        }
                    }


                }
            }

        }
    }

    public void setSortOptions(List<String> list) {
        sortOptions.clear();
        for (int i = 0; i < list.size(); i++) {
            OptionItemViewModel optionItemViewModel = new OptionItemViewModel(this, list.get(i), i, 4);
            sortOptions.add(optionItemViewModel);
        }
    }

    /**
     * Example: typeId 1 with type "", area "A", year "" and sort "S" gives the category word
     * followed by " A S". A typeId outside 1 to 4 adds no word, so the result then starts with a
     * space.
     */
    public String buildTitle() {
        String categoryTitle = "";
        if (typeId == 1) {
            categoryTitle = "电影";
        } else if (typeId == 2) {
            categoryTitle = "电视剧";
        } else if (typeId == 3) {
            categoryTitle = "综艺";
        } else if (typeId == 4) {
            categoryTitle = "动漫";
        }

        return categoryTitle + (StringUtils.isEmpty(type) ? "" : " " + type)
                + (StringUtils.isEmpty(area) ? "" : " " + area)
                + (StringUtils.isEmpty(year) ? "" : " " + year)
                + (StringUtils.isEmpty(sort) ? "" : " " + sort);
    }

    /**
     * With no type filter, the first option is selected. Otherwise the option equal to type is
     * selected and its index is posted. Example: list [X, Y, Z] with type "Y" selects Y and posts
     * 1. If type is not in the list, nothing is selected and 0 is posted.
     */
    public void setTypeOptions(List<String> list) {
        typeOptions.clear();
        int checkedPos = 0;
        for (int i = 0; i < list.size(); i++) {
            if (StringUtils.isEmpty(type)) {
                OptionItemViewModel optionItemViewModel = new OptionItemViewModel(this, list.get(i), i, 1);
                if (i == 0) {
                    optionItemViewModel.selected.set(true);
                }
                typeOptions.add(optionItemViewModel);
            } else {
                if (list.get(i).equals(type)) {
                    OptionItemViewModel optionItemViewModel = new OptionItemViewModel(this, list.get(i), i, 1);
                    optionItemViewModel.selected.set(true);
                    typeOptions.add(optionItemViewModel);
                    checkedPos = i;
                } else {
                    OptionItemViewModel optionItemViewModel = new OptionItemViewModel(this, list.get(i), i, 1);

                    typeOptions.add(optionItemViewModel);
                }
            }

        }
        sortIndexEvent.setValue(checkedPos);
    }

    public void setYearOptions(List<String> list) {
        yearOptions.clear();
        for (int i = 0; i < list.size(); i++) {
            OptionItemViewModel optionItemViewModel = new OptionItemViewModel(this, list.get(i), i, 3);
            yearOptions.add(optionItemViewModel);
        }
    }
}
