/*
 * Shows completed downloads from a list passed in the launching Intent: initData takes the list,
 * orders it by video position and hands it to the view model, which the layout binds through
 * BR.viewModel.
 */
package com.solvetia.ykbudzf.mine;

import android.os.Bundle;

import core.mvvm.utils.StatusBarInit;
import com.solvetia.R;
import com.solvetia.BR;
import com.solvetia.databinding.DownloadCompleteSecondAtBinding;
import core.app.injection.RepositoryProvider;

import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;
import com.renlelia.beans.table.VideoDownloadEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DownloadCompleteSecondAt extends BaseAt<DownloadCompleteSecondAtBinding, DownloadCompleteSecondViewModel> {

    public List<VideoDownloadEntity> entities = new ArrayList<>();


    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.download_complete_second_at;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarInit.init(this);
        StatusBarInit.init(this);

    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public DownloadCompleteSecondViewModel initViewModel() {
        return new DownloadCompleteSecondViewModel(AppApplication.getInstance(), RepositoryProvider.provideRepository());
    }

    @Override
    public void initData() {
        super.initData();
        // The "entityList" extra must be present; without it the cast yields null and the sort
        // below throws.
        entities = (List<VideoDownloadEntity>) getIntent().getSerializableExtra("entityList");
        Collections.sort(entities, new Comparator<VideoDownloadEntity>() {

            @Override
            public int compare(VideoDownloadEntity entity1, VideoDownloadEntity entity2) {
                // Orders by position, lowest first: positions 3 and 1 give 2, so the entity at 1
                // comes first.
                return entity1.getVideo_position() - entity2.getVideo_position();
            }
        });
        viewModel.setEntityList(entities);


    }
}
