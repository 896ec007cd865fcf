package com.solvetia.ykbudzf.rank;

import android.app.Application;

import androidx.databinding.ObservableField;

import b.j.a.d_2;
import b.j.b.a.b_2;
import b.j.f.q;

import com.blankj.utilcode.util.NetworkUtils;
import com.idnivm.base.BaseViewModel;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.mcxqqr.BlockBean;
import com.solvetia.mcxqqr.BlockResp;

import common.video.net.ApiCallback;
import common.video.net.ApiClient;
import common.video.util.LocalCache;
import common.video.util.LoginUtils;

import java.util.List;

public final class RankNewViewModel extends BaseViewModel<d_2> {
    public ObservableField<Boolean> errorVisible;
    public b_2<Object> retryCommand;
    public b.j.c.e.a<List<BlockBean>> blocksLive = new b.j.c.e.a<>();
    public ObservableField<Boolean> loading;

    public RankNewViewModel(Application application) {
        super(application);
        loading = new ObservableField<>(false);
        errorVisible = new ObservableField<>(false);
        retryCommand = new b_2<>(new b.j.b.a.a() {
            @Override
            public void call() {

                // With no network, retry shows a message only and leaves the loading and error
                // flags as they were.
                if (!NetworkUtils.c()) {
                    q.c("✨示例频道QQ群100000000✨");
                    return;
                }
                if (LoginUtils.isLogin()) {
                    return;
                }
                // Clear the error and show loading before the request starts, so the view switches
                // state at once.
                errorVisible.set(false);
                loading.set(true);
                loadBlocks();
            }
        });
    }

    public final void loadBlocks() {
        // Cached blocks are shown right away, but the request still runs to refresh the cache.
        final List<BlockBean> blocks = LocalCache.getList(AppApplication.getInstance(), BlockBean.class);
        if (blocks.size() > 0) {
            loading.set(false);
            errorVisible.set(false);
            blocksLive.setValue(blocks);
        }
        ApiClient.getInstance().getBlockList().subscribe(new ApiCallback<BlockResp>() {
            @Override
            public Class<BlockResp> getRespClass() {
                return BlockResp.class;
            }

            @Override
            public void onResult(boolean isSuccess, BlockResp resp, Throwable error) {
                super.onResult(isSuccess, resp, error);
                // Only code 10000 with a non-empty result counts as success. Anything else,
                // including an empty list, falls through to the error state.
                if (isSuccess && resp != null && resp.getCode() == 10000) {
                    if (resp.getResult() != null && !resp.getResult().isEmpty()) {
                        LocalCache.saveList(AppApplication.getInstance(), resp.getResult());
                        // When cached blocks were already shown, fresh data only updates the cache
                        // and is not pushed to blocksLive.
                        if (blocks.size() == 0) {
                            loading.set(false);
                            errorVisible.set(false);
                            blocksLive.setValue(resp.getResult());
                        }
                        return;
                    }
                }
                // Also reached when cached blocks are on screen, so errorVisible can become true
                // alongside them.
                loading.set(false);
                errorVisible.set(true);
            }

        });
    }

    public final ObservableField<Boolean> getErrorVisible() {
        return errorVisible;
    }

    public final b_2<Object> getRetryCommand() {
        return retryCommand;
    }

    public final b.j.c.e.a<List<BlockBean>> getBlocksLive() {
        return blocksLive;
    }

    public final ObservableField<Boolean> getLoading() {
        return loading;
    }
}
