/*
 * Builds the home feed from two independent requests: the home templates and the rank boards. Each
 * response stores its data in a field and calls showFeed, which rebuilds the shared items list
 * from both fields and refreshes the adapter, so the feed is correct whichever response arrives
 * first. The first template becomes the banner, followed by the history row and the rank section;
 * every later template adds one section per block through addSection.
 */
package com.solvetia.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.idnivm.base.BaseFragment;
import com.renlelia.beans.BlockBean;
import com.renlelia.beans.BlockResp;
import com.renlelia.beans.BookCityResp;
import com.renlelia.beans.BookCityResult;
import com.renlelia.beans.VideosEntity;
import com.renlelia.beans.dao.LookHistoryDao;
import com.renlelia.beans.table.VideoLookHistoryEntry;
import com.solvetia.R;
import com.solvetia.ykbudzf.homepage.BookCityItemAdp;

import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import core.app.ui.home.BookCityItem;
import lib.app.util.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: the server's home blocks as a feed of a banner, the watch-history row, the hot-rank boards
 * and one section per block (a large card, then rows of three, two or one videos).
 */
public class HomeFragment extends BaseFragment {
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<BookCityItem> items = new ArrayList<>();
    private BookCityItemAdp adapter;
    /**
     * Empty until the boards load; showFeed places it after the banner and history row, or alone
     * when there are no templates.
     */
    private List<BookCityItem> rankItems = new ArrayList<>();
    private List<BookCityResult> home = new ArrayList<>();

    /**
     * The home feed is the main screen's first tab.
     */
    public int getTabIndex() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.rv_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BookCityItemAdp(this, items);
        recyclerView.setAdapter(adapter);
        loadHome();
        loadRanks();
    }

    private void loadHome() {
        ApiClient.getInstance().getHome(0).subscribe(new ApiCallback<BookCityResp>() {
            @Override
            public Class<BookCityResp> getResponseClass() {
                return BookCityResp.class;
            }

            @Override
            public void onSuccess(BookCityResp resp) {
                // A failed code or a missing result leaves the previous feed as it was.
                if (AppSettings.INSTANCE.isSuccess(resp.getCode()) && resp.getResult() != null) {
                    home = resp.getResult();
                    showFeed();
                }
            }
        });
    }

    private void loadRanks() {
        ApiClient.getInstance().getBlockList().subscribe(new ApiCallback<BlockResp>() {
            @Override
            public Class<BlockResp> getResponseClass() {
                return BlockResp.class;
            }

            @Override
            public void onSuccess(BlockResp resp) {
                List<BlockBean> boards = resp.getResult();
                if (AppSettings.INSTANCE.isSuccess(resp.getCode()) && boards != null && !boards.isEmpty()) {
                    BookCityItem header = new BookCityItem(BookCityItem.ITEM_SECTION_HEADER);
                    header.setTitle("热搜榜");
                    header.setMoreText("全部榜单");
                    header.setTypeId(9);
                    BookCityItem rank = new BookCityItem(BookCityItem.ITEM_RANK_SECTION);
                    rank.setBlockList(boards);
                    // The header and the boards section always go into the feed together, as a
                    // pair.
                    rankItems = List.of(header, rank);
                    showFeed();
                }
            }
        });
    }

    /**
     * The first template is the banner: one slide per video of its blocks, each opening its video. The
     * history row needs three watched videos.
     */
    private void showFeed() {
        items.clear();
        // Templates are processed in server order; index 0 is handled specially, and its blocks
        // never become sections.
        for (int i = 0; i < home.size(); i++) {
            BookCityResult tpl = home.get(i);
            if (i == 0) {
                BookCityItem banner = new BookCityItem(BookCityItem.ITEM_BANNER);
                List<BlockBean> slides = new ArrayList<>();
                // Every video of every block in the first template becomes one banner slide; two
                // blocks of three videos give six slides.
                for (BlockBean block : tpl.getBlock_list()) {
                    for (VideosEntity video : block.getVod_list()) {
                        BlockBean slide = new BlockBean();
                        slide.setBlock_id(video.getVod_id());
                        slide.setBlock_pic(video.getPic_slide());
                        slide.setDesc(video.getTitle());
                        slide.setJump_id(1);
                        slides.add(slide);
                    }
                }
                banner.setBlockList(slides);
                items.add(banner);
                List<VideoLookHistoryEntry> history = LookHistoryDao.getInstance().queryHistory();
                if (history.size() >= 3) {
                    BookCityItem row = new BookCityItem(BookCityItem.ITEM_HISTORY);
                    // Only the first three history entries are shown, even when more exist.
                    row.setHistoryList(history.subList(0, 3));
                    items.add(row);
                }
                items.addAll(rankItems);
                continue;
            }
            for (BlockBean block : tpl.getBlock_list()) {
                addSection(tpl, block);
            }
        }
        // With no templates there is no banner to follow, so the rank section alone fills the
        // feed.
        if (home.isEmpty()) {
            items.addAll(rankItems);
        }
        // The whole list is rebuilt, so the adapter is told that everything changed.
        adapter.notifyDataSetChanged();
    }

    private void addSection(BookCityResult tpl, BlockBean block) {
        BookCityItem header = new BookCityItem(BookCityItem.ITEM_SECTION_HEADER);
        header.setTitle(block.getBlock_name());
        // A missing or empty right-hand label falls back to the default "more" text.
        header.setMoreText(tpl.getRight_name() == null || tpl.getRight_name().isEmpty() ? "更多" : tpl.getRight_name());
        header.setCategoryId(block.getBlock_id());
        header.setTypeId(block.getJump_id());
        items.add(header);
        List<VideosEntity> videos = block.getVod_list();
        // A block without videos still shows its header, followed by an empty-state item.
        if (videos.isEmpty()) {
            items.add(new BookCityItem(BookCityItem.EMPTY_TYPE));
            return;
        }
        BookCityItem card = new BookCityItem(BookCityItem.ITEM_VIDEO_NORMAL);
        card.setVideo(videos.get(0));
        items.add(card);
        // The first video is the large card; the rest is split into rows of three. With 8 videos
        // this gives rows 1–3 and 4–6, and one video (index 7) remains for the single alternate
        // card. With 6 videos, row 1–3 leaves 4 and 5 for the two-video row.
        int i = 1;
        while (videos.size() - i >= 3) {
            BookCityItem row = new BookCityItem(BookCityItem.ITEM_VIDEO_ROW);
            row.setVideoList(videos.subList(i, i + 3));
            items.add(row);
            i += 3;
        }
        if (videos.size() - i == 2) {
            BookCityItem row = new BookCityItem(BookCityItem.ITEM_VIDEO_ROW_WITH_PICS);
            row.setVideoList(videos.subList(i, i + 2));
            items.add(row);
        } else if (videos.size() - i == 1) {
            BookCityItem single = new BookCityItem(BookCityItem.ITEM_VIDEO_NORMAL_ALT);
            single.setVideo(videos.get(i));
            items.add(single);
        }
    }
}
