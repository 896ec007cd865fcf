/*
 * My-downloads screen. Each time the screen resumes it groups all stored downloads by id into one
 * row per title, keeping the order in which each id first appears. Outside edit mode a tap opens
 * that title's episodes; in edit mode taps toggle ids in a checked set, which select-all and
 * delete work from. Deleting removes every entity of each checked title, calls the view model's
 * onEditClick and reloads the rows.
 */
package com.solvetia.ykbudzf.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlelia.beans.dao.VideoDownloadDao;
import com.renlelia.beans.table.VideoDownloadEntity;
import com.solvetia.R;
import com.solvetia.BR;
import com.solvetia.databinding.ActivityDownloadBinding;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import core.app.injection.RepositoryProvider;
import core.app.util.ImageLoader;

/**
 * My downloads: one row per title; a title opens its episodes, and edit mode picks titles to delete.
 */
public class DownloadAt extends BaseAt<ActivityDownloadBinding, DownloadViewModel> {
    /**
     * One inner list per title, and never empty, because a group is only created when an entity is
     * added to it; that is why get(0) is safe throughout.
     */
    private final List<List<VideoDownloadEntity>> titles = new ArrayList<>();
    /**
     * Holds the id of each checked title's group, which is the getId value the group was keyed by.
     */
    private final Set<Integer> checked = new HashSet<>();
    private final TitleAdapter adapter = new TitleAdapter();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_download;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public DownloadViewModel initViewModel() {
        return new DownloadViewModel(AppApplication.getInstance(), RepositoryProvider.provideRepository());
    }

    @Override
    public void initData() {
        binding.rvDownload.setAdapter(adapter);
        binding.tvSelectAll.setOnClickListener(v -> selectAll());
        binding.tvDelete.setOnClickListener(v -> deleteChecked());
    }

    @Override
    public void initViewObservable() {
        // Any change of edit mode clears the checks and rebinds every row, so the checkboxes
        // appear or disappear.
        viewModel.editModeChanged.observe(this, v -> {
            checked.clear();
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume picks up deletions made elsewhere, such as on the episode
        // screen.
        loadTitles();
    }

    private void loadTitles() {
        // LinkedHashMap keeps groups in the order their first entity came from getAll.
        Map<Integer, List<VideoDownloadEntity>> byVideo = new LinkedHashMap<>();
        for (VideoDownloadEntity entity : VideoDownloadDao.getInstance().getAll()) {
            List<VideoDownloadEntity> episodes = byVideo.get(entity.getId());
            if (episodes == null) {
                episodes = new ArrayList<>();
                byVideo.put(entity.getId(), episodes);
            }
            episodes.add(entity);
        }
        titles.clear();
        titles.addAll(byVideo.values());
        // Old checks are dropped because positions and groups may have changed.
        checked.clear();
        adapter.notifyDataSetChanged();
        binding.tvEmpty.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onTitleClick(int position) {
        List<VideoDownloadEntity> episodes = titles.get(position);
        if (viewModel.editMode.get()) {
            Integer id = episodes.get(0).getId();
            // remove returns false when the id wasn't checked, so one call either unchecks or,
            // falling through, checks.
            if (!checked.remove(id)) {
                checked.add(id);
            }
            adapter.notifyItemChanged(position);
        } else {
            Bundle bundle = new Bundle();
            // A copy is passed so the next screen doesn't share this screen's list.
            bundle.putSerializable("entityList", new ArrayList<>(episodes));
            startActivity(DownloadCompleteSecondAt.class, bundle);
        }
    }

    private void selectAll() {
        // Acts as a toggle. With 3 titles and 3 checked it clears them all; with 2 of 3 checked it
        // checks all 3.
        if (checked.size() == titles.size()) {
            checked.clear();
        } else {
            for (List<VideoDownloadEntity> episodes : titles) {
                checked.add(episodes.get(0).getId());
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void deleteChecked() {
        for (List<VideoDownloadEntity> episodes : titles) {
            if (checked.contains(episodes.get(0).getId())) {
                for (VideoDownloadEntity entity : episodes) {
                    VideoDownloadDao.getInstance().delete(entity);
                }
            }
        }
        // Called after the deletions; loadTitles then rebuilds the rows from what is left.
        viewModel.onEditClick();
        loadTitles();
    }

    private class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_download_title, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            List<VideoDownloadEntity> episodes = titles.get(position);
            // The name, cover and id shown for a title all come from its first entity.
            VideoDownloadEntity first = episodes.get(0);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.tv_name)).setText(first.getName());
            ((TextView) item.findViewById(R.id.tv_count)).setText("已下载" + episodes.size() + "集");
            ImageLoader.load((ImageView) item.findViewById(R.id.iv_cover), first.getCoverUrl());
            CheckBox select = item.findViewById(R.id.cb_select);
            // The checkbox shows only in edit mode. Its state is set on every bind so that
            // recycled rows do not keep an old check.
            select.setVisibility(viewModel.editMode.get() ? View.VISIBLE : View.GONE);
            select.setChecked(checked.contains(first.getId()));
            // The position is read at tap time, so it matches the row even after the list has
            // changed.
            item.setOnClickListener(v -> onTitleClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }
}
