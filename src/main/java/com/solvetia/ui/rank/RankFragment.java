/*
 * Shows rank boards as tabs with a list of the selected board's videos, taken from
 * RankNewViewModel's blocksLive. Each new emission rebuilds the tabs and the local boards list,
 * then selects the first board. Tab selection shows that board's videos, and tapping a video opens
 * its detail screen by vod id. The boards are requested when the view is created and again
 * whenever the fragment is shown after being hidden.
 */
package com.solvetia.ui.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.idnivm.base.BaseFragment;
import com.renlelia.beans.BlockBean;
import com.renlelia.beans.VideosEntity;
import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.databinding.FragmentRankBinding;
import com.solvetia.ui.videodetail.DetailAt;
import com.solvetia.ykbudzf.rank.RankNewViewModel;

import core.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The Rank tab: one tab per rank board, the board's videos below; a video opens its detail.
 */
public class RankFragment extends BaseFragment {
    private FragmentRankBinding binding;
    private RankNewViewModel viewModel;
    /**
     * Kept in the same order as the tabs, so a tab's position indexes its board here.
     */
    private final List<BlockBean> boards = new ArrayList<>();
    /**
     * Created with the fragment, so the same adapter is attached again if the view is recreated.
     */
    private final RankAdapter adapter = new RankAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rank, container, false);
        // Scoped to this fragment, so the view model and its last boards survive a recreated view.
        viewModel = new ViewModelProvider(this).get(RankNewViewModel.class);
        binding.setVariable(BR.viewModel, viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.rankList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rankList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) ->
                DetailAt.Factory.launch(requireContext(), adapter.getItem(position).getVod_id()));
        binding.rankTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showBoard(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The observer is registered before the load, so the result of this request is delivered
        // to it.
        viewModel.blocksLive.observe(getViewLifecycleOwner(), this::showBoards);
        viewModel.loadBlocks();
    }

    /**
     * Coming back to the tab loads the boards again, so the ones the server sent last time replace the cached ones.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && viewModel != null) {
            viewModel.loadBlocks();
        }
    }

    private void showBoards(List<BlockBean> blocks) {
        boards.clear();
        // Copies the board entries rather than keeping the emitted list, so showBoard indexes the
        // fragment's own list.
        boards.addAll(blocks);
        binding.rankTab.removeAllTabs();
        for (BlockBean board : blocks) {
            // Tabs are added unselected, so adding them does not trigger a board load for each
            // one.
            binding.rankTab.addTab(binding.rankTab.newTab().setText(board.getBlock_name()), false);
        }
        if (!blocks.isEmpty()) {
            binding.rankTab.selectTab(binding.rankTab.getTabAt(0));
            // The list shows the first board as soon as new boards arrive, rather than waiting for
            // a tab event.
            showBoard(0);
        }
    }

    private void showBoard(int position) {
        // A position with no matching board, such as a stale one after the boards changed, is
        // ignored.
        if (position >= 0 && position < boards.size()) {
            List<VideosEntity> videos = boards.get(position).getVod_list();
            // A board without a video list shows an empty list instead of passing null to the
            // adapter.
            adapter.setList(videos == null ? new ArrayList<>() : videos);
        }
    }

    private static final class RankAdapter extends BaseQuickAdapter<VideosEntity, BaseViewHolder> {
        RankAdapter() {
            super(R.layout.item_rank_video);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, VideosEntity item) {
            // Ranks are 1-based: the item at position 0 shows "1".
            holder.setText(R.id.tv_rank_pos, String.valueOf(getItemPosition(item) + 1));
            holder.setText(R.id.tv_rank_title, item.getTitle());
            ImageLoader.load(holder.getView(R.id.iv_rank_cover), item.getPic());
        }
    }
}
