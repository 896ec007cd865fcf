/*
 * Lists the videos matching a keyword within one type, fetching them a page at a time from the
 * video list API into a RecyclerView. onViewCreated wires the list, the click-through to the video
 * detail and the load-more footer, then requests the first page. Each further page is requested
 * when the user pulls past the end. The page counter is shared between loadPage and its callback:
 * it rises only after a non-empty page arrives, so a failed load leaves it on the page to try
 * again.
 */
package core.main.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.idnivm.base.BaseFragment;
import com.renlelia.beans.MultiVideosResp;
import com.renlelia.beans.VideosEntity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solvetia.R;
import com.solvetia.ui.videodetail.DetailAt;

import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import core.app.util.ImageLoader;
import lib.app.util.AppSettings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One result tab of the search page: the videos of one type (0 = all) whose title holds the keyword, a page at
 * a time; a video opens its detail.
 */
public class SearchResultFragment extends BaseFragment {
    /**
     * Argument keys that newInstance writes and that every load reads back.
     */
    private static final String TYPE = "type";
    private static final String KEYWORD = "keyword";

    private final ResultAdapter adapter = new ResultAdapter();
    private SmartRefreshLayout refreshLayout;
    private TextView emptyText;
    /**
     * Number of the next page to request, starting at 1.
     */
    private int page = 1;

    /**
     * Type and keyword travel in the fragment arguments, so they survive the fragment being
     * recreated by the system.
     */
    public static BaseFragment newInstance(int type, String keyword) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString(KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        emptyText = view.findViewById(R.id.no_data_text);
        RecyclerView list = view.findViewById(R.id.result_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // The position indexes the adapter's data, which holds every loaded page in order.
        adapter.setOnItemClickListener((a, v, position) ->
                DetailAt.Factory.launch(requireContext(), adapter.getItem(position).getVod_id()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        // Only load-more is enabled; there is no pull-to-refresh that would reset the page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> loadPage());
        loadPage();
    }

    private void loadPage() {
        Map<String, Object> params = new HashMap<>();
        // The request carries kw as the keyword, type_pid as the type and pn as the page number.
        params.put("kw", requireArguments().getString(KEYWORD));
        params.put("type_pid", requireArguments().getInt(TYPE));
        params.put("pn", page);
        ApiClient.getInstance().getVideoList(params).subscribe(new ApiCallback<MultiVideosResp>() {
            @Override
            public Class<MultiVideosResp> getResponseClass() {
                return MultiVideosResp.class;
            }

            @Override
            public void onFinish(boolean isSuccess, MultiVideosResp resp, Throwable e) {
                // The reply can arrive after the view is destroyed; the result is then dropped
                // instead of being applied to views that are gone.
                if (getView() == null) {
                    return;
                }
                // A transport failure or a refused code ends the load as failed, so the footer
                // lets the user pull again for the same page.
                if (!isSuccess || !AppSettings.INSTANCE.isSuccess(resp.getCode())) {
                    refreshLayout.finishLoadMore(false);
                    return;
                }
                List<VideosEntity> videos = resp.getResult();
                // A missing or empty result marks the end of the list, and the footer stops
                // offering more.
                if (videos == null || videos.isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    adapter.addData(videos);
                    // For example, once page 1 arrives with items, page becomes 2 and the next
                    // pull asks for pn=2.
                    page++;
                    refreshLayout.finishLoadMore();
                }
                // Shown only while no page has brought any video, so an empty later page keeps the
                // earlier results visible.
                emptyText.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Binds each video's title and cover image to the item layout.
     */
    private static final class ResultAdapter extends BaseQuickAdapter<VideosEntity, BaseViewHolder> {
        ResultAdapter() {
            super(R.layout.item_search_result);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, VideosEntity item) {
            holder.setText(R.id.video_title, item.getTitle());
            ImageLoader.load(holder.getView(R.id.video_cover), item.getPic());
        }
    }
}
