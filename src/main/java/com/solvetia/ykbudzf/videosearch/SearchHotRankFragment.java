/*
 * Shows a ranked list of videos that is handed in at construction and reacts to taps on its rows.
 * onViewCreated builds a vertical RecyclerView, attaches SearchHotAdapter and feeds it vodList.
 * The adapter colours each rank number by row position and picks a type badge for each item. A tap
 * opens the detail screen for that video's id and posts its title to the shared searchAndHistory
 * event, so whoever supplied the event learns which video was picked. Views are found through an
 * id-keyed cache, which onDestroyView empties.
 */
package com.solvetia.ykbudzf.videosearch;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.mvvm.bus.event.SingleLiveEvent;
import lib.app.util.Logger;
import core.app.util.ImageLoader;
import com.idnivm.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvetia.R;
import com.renlelia.beans.VideosEntity;
import com.solvetia.ui.videodetail.DetailAt;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class SearchHotRankFragment extends BaseFragment {
    /**
     * This is null when the page was re-created through the no-argument constructor.
     */
    public List<VideosEntity> vodList;
    public SingleLiveEvent<String> searchAndHistory;
    /**
     * Maps a view id to the View found for it. getCachedView creates it on first use, and it is
     * cleared in onDestroyView so views from a destroyed layout are not returned again.
     */
    public HashMap viewCache;

    public final SingleLiveEvent<String> getSearchAndHistory() {
        return searchAndHistory;
    }

    public final List<VideosEntity> getVodList() {
        return vodList;
    }

    /**
     * The system re-creates a page through this constructor, with no list; the screen then makes
     * its boards anew.
     */
    public SearchHotRankFragment() {
    }

    /**
     * A null in either argument throws at once. Both values are stored by reference as given.
     */
    public SearchHotRankFragment(List<VideosEntity> vod_list, SingleLiveEvent<String> searchAndHistory) {
        Intrinsics.checkParameterIsNotNull(vod_list, "vod_list");
        Intrinsics.checkParameterIsNotNull(searchAndHistory, "searchAndHistory");
        this.vodList = vod_list;
        this.searchAndHistory = searchAndHistory;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_search_hot_rank, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // This first lookup fills the cache, so the second lookup for the same id a few lines
        // below returns the same instance.
        RecyclerView mRecyclerView = (RecyclerView) getCachedView(R.id.mRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(mRecyclerView, "mRecyclerView");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SearchHotRankFragment.SearchHotAdapter searchHotAdapter = new SearchHotRankFragment.SearchHotAdapter();
        ((RecyclerView) getCachedView(R.id.mRecyclerView)).setAdapter(searchHotAdapter);
        searchHotAdapter.setOnItemClickListener(new OnItemClickListener() {
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Logger.log("==========>>>>>");
                DetailAt.Factory launcher = DetailAt.Factory;
                Context context = SearchHotRankFragment.this.getContext();
                // If the fragment is detached, throwNpe throws a NullPointerException, so the tap
                // fails instead of launching without a context.
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                // The position indexes vodList directly, which holds only while the adapter shows
                // exactly the list given to setList.
                launcher.launch(context, SearchHotRankFragment.this.getVodList().get(position).getVod_id());
                // Observers of searchAndHistory receive the picked title, and this happens after
                // the detail screen has been launched.
                SearchHotRankFragment.this.getSearchAndHistory().setValue(SearchHotRankFragment.this.getVodList().get(position).getTitle());
            }
        });
        // The adapter is filled only here, so each new view creation builds a fresh adapter from
        // the same list.
        searchHotAdapter.setList(this.vodList);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // 按 id 缓存查找过的视图
    public View getCachedView(int id) {
        // The map is created lazily, so clearViewCache is a no-op until the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view;
        // A missing entry and a stored null (left by a failed findViewById) both trigger a fresh
        // search. With no root view, as before the layout is created or after it is destroyed, the
        // method returns null and caches nothing.
        if ((View) this.viewCache.get(id) == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        } else {
            view = (View) this.viewCache.get(id);
        }

        return view;
    }

    /**
     * An inner class rather than a static one, so that rows can read the fragment's resources.
     */
    public final class SearchHotAdapter extends BaseQuickAdapter<VideosEntity, BaseViewHolder> {

        @Override
        public void convert(BaseViewHolder helper, VideosEntity item) {
            Intrinsics.checkParameterIsNotNull(helper, "helper");
            Intrinsics.checkParameterIsNotNull(item, "item");
            TextView tvPos = (TextView) helper.getView(R.id.tvPos);
            // Rows 0, 1 and 2 get the three rank colours, and every later row gets the default
            // colour. The number shown is the position plus one, so row 0 reads "1".
            switch (helper.getAdapterPosition()) {
                case 0:
                    tvPos.setTextColor(SearchHotRankFragment.this.getResources().getColor(R.color.rank_first));
                    break;
                case 1:
                    tvPos.setTextColor(SearchHotRankFragment.this.getResources().getColor(R.color.rank_second));
                    break;
                case 2:
                    tvPos.setTextColor(SearchHotRankFragment.this.getResources().getColor(R.color.rank_third));
                    break;
                default:
                    tvPos.setTextColor(SearchHotRankFragment.this.getResources().getColor(R.color.text_default));
            }
            Intrinsics.checkExpressionValueIsNotNull(tvPos, "tvPos");
            tvPos.setText(String.valueOf(helper.getAdapterPosition() + 1));
            ImageLoader.load((ImageView) helper.getView(R.id.ivIcon), item.getPic());
            helper.setText(R.id.tvTitle, item.getTitle());
            helper.setText(R.id.tvTime, "更新时间：" + item.getUpdate_time());
            // type_pid values 1 to 4 select distinct badges. Any other value falls back to the
            // same badge as 1.
            switch (item.getType_pid()) {
                case 1:
                    helper.setImageResource(R.id.type, R.drawable.ic_badge_movie);
                    break;
                case 2:
                    helper.setImageResource(R.id.type, R.drawable.ic_badge_series);
                    break;
                case 3:
                    helper.setImageResource(R.id.type, R.drawable.ic_badge_variety);
                    break;
                case 4:
                    helper.setImageResource(R.id.type, R.drawable.ic_badge_anime);
                    break;
                default:
                    helper.setImageResource(R.id.type, R.drawable.ic_badge_movie);
            }

        }

        /**
         * Every row is inflated from the single item_search_hot_rank layout.
         */
        public SearchHotAdapter() {
            super(R.layout.item_search_hot_rank);
        }
    }
}
