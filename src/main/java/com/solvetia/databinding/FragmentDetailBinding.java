/*
 * Binds a video detail view model to the detail page. Text fields, the like icon and the two
 * section containers follow observable fields through watch, which shows the current value and
 * then each change. Two views are handed to the view model once at bind time, and every action
 * view gets a click command. The episode and variety rows get library adapters over the view
 * model's lists.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ui.videodetail.DetailViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * fragment_detail: the video's facts and actions, and the episode grid or the variety list.
 */
public class FragmentDetailBinding extends ViewDataBinding {
    public final NestedScrollView svDetail;
    public final RelativeLayout rlPopupAnchor;
    public final TextView tvPopupAnchor;
    public final ImageView ivSsiv;
    public final TextView tvTitle;
    public final TextView tvScore;
    public final TextView tvArea;
    public final TextView tvEpisode;
    public final TextView tvDescription;
    public final ImageView ivLike;
    public final TextView tvShare;
    public final TextView tvDownload;
    public final TextView tvReport;
    public final TextView tvMorePage;
    public final TextView tvNotice;
    public final LinearLayout llSetNum;
    public final TextView tvSetNumAll;
    public final RecyclerView rvTvComic;
    public final LinearLayout llVariety;
    public final TextView tvVarietyAll;
    public final RecyclerView rvVariety;

    public FragmentDetailBinding(View root) {
        super(root);
        // The root itself must be the NestedScrollView; any other root type throws
        // ClassCastException in the constructor.
        svDetail = (NestedScrollView) root;
        rlPopupAnchor = root.findViewById(R.id.rl_popup_anchor);
        tvPopupAnchor = root.findViewById(R.id.tv_popup_anchor);
        ivSsiv = root.findViewById(R.id.iv_ssiv);
        tvTitle = root.findViewById(R.id.tv_title);
        tvScore = root.findViewById(R.id.tv_score);
        tvArea = root.findViewById(R.id.tv_area);
        tvEpisode = root.findViewById(R.id.tv_episode);
        tvDescription = root.findViewById(R.id.tv_description);
        ivLike = root.findViewById(R.id.iv_like);
        tvShare = root.findViewById(R.id.tv_share);
        tvDownload = root.findViewById(R.id.tv_download);
        tvReport = root.findViewById(R.id.tv_report);
        tvMorePage = root.findViewById(R.id.tv_more_page);
        tvNotice = root.findViewById(R.id.tv_notice);
        llSetNum = root.findViewById(R.id.ll_set_num);
        tvSetNumAll = root.findViewById(R.id.tv_set_num_all);
        rvTvComic = root.findViewById(R.id.rv_tv_comic);
        llVariety = root.findViewById(R.id.ll_variety);
        tvVarietyAll = root.findViewById(R.id.tv_variety_all);
        rvVariety = root.findViewById(R.id.rv_variety);
        // Both rows scroll sideways, each with its own layout manager, since one cannot be shared
        // between RecyclerViews.
        rvTvComic.setLayoutManager(new LinearLayoutManager(root.getContext(), RecyclerView.HORIZONTAL, false));
        rvVariety.setLayoutManager(new LinearLayoutManager(root.getContext(), RecyclerView.HORIZONTAL, false));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        DetailViewModel vm = (DetailViewModel) value;
        watch(vm.getTitleText(), tvTitle::setText);
        watch(vm.getScoreText(), tvScore::setText);
        watch(vm.getAreaText(), tvArea::setText);
        watch(vm.getEpisodeText(), tvEpisode::setText);
        watch(vm.getLikeIcon(), ivLike::setImageDrawable);
        // Boolean.TRUE.equals treats null like false, so an unset flag hides the section with GONE
        // instead of failing on unboxing.
        watch(vm.getSetNumVisible(), v -> llSetNum.setVisibility(Boolean.TRUE.equals(v) ? View.VISIBLE : View.GONE));
        watch(vm.getVarietyVisible(), v -> llVariety.setVisibility(Boolean.TRUE.equals(v) ? View.VISIBLE : View.GONE));
        // These two commands run once, at bind time, passing the anchor text and the notice view
        // to the view model; nothing here runs them again.
        vm.getAnchorCommand().execute(tvPopupAnchor);
        vm.getNoticeCommand().execute(tvNotice);
        // The favourite and more-page commands run without arguments; the other six receive the
        // tapped view.
        ivLike.setOnClickListener(v -> vm.getFavoriteCommand().execute());
        tvShare.setOnClickListener(v -> vm.getShareCommand().execute(v));
        tvDownload.setOnClickListener(v -> vm.getDownloadCommand().execute(v));
        tvReport.setOnClickListener(v -> vm.getShowOptionsCommand().execute(v));
        tvDescription.setOnClickListener(v -> vm.getDescriptionCommand().execute(v));
        tvMorePage.setOnClickListener(v -> vm.getNavigateCommand().execute());
        tvSetNumAll.setOnClickListener(v -> vm.getSetNumCommand().execute(v));
        tvVarietyAll.setOnClickListener(v -> vm.getPlaylistCommand().execute(v));
        // The four nulls leave the adapter, item ids, view-holder factory and diff config to the
        // binding-collection-adapter library, which builds a default adapter over each list.
        BindingRecyclerViewAdapters.setAdapter(rvTvComic, vm.getSetNumBinding(), vm.getSetNumItems(),
                null, null, null, null);
        BindingRecyclerViewAdapters.setAdapter(rvVariety, vm.getVarietyBinding(), vm.getVarietyItems(),
                null, null, null, null);
        return true;
    }

    /**
     * Pushes the field's value to show at once, then again after each change. The callback is not
     * removed here, so it holds the view and show for as long as the field lives.
     */
    private static <T> void watch(ObservableField<T> field, Consumer<T> show) {
        show.accept(field.get());
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                show.accept(field.get());
            }
        });
    }
}
