/*
 * Loads the block list for a ranking screen, reading the cache first. loadBlocks publishes any
 * locally cached list at once and then always requests the list from the API. It saves a non-empty
 * successful response to the cache. The network list reaches blocksLive only when the cache was
 * empty, so new server data is usually shown on the next load. The loading and errorVisible fields
 * drive the view's states, and retryCommand clears the error and calls loadBlocks again.
 */
package com.solvetia.ykbudzf.rank;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.idnivm.base.BaseModel;
import core.mvvm.binding.command.BindingAction;
import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.event.SingleLiveEvent;
import com.blankj.utilcode.util.ToastUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.idnivm.base.BaseViewModel;
import com.solvetia.gslzagsj.AppApplication;
import com.renlelia.beans.BlockBean;
import com.renlelia.beans.BlockResp;

import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import core.app.util.LocalCache;
import core.app.util.LoginUtils;

import java.util.List;

public final class RankNewViewModel extends BaseViewModel<BaseModel> {
    public ObservableField<Boolean> errorVisible;
    public BindingCommand<Object> retryCommand;
    public SingleLiveEvent<List<BlockBean>> blocksLive = new SingleLiveEvent<>();
    public ObservableField<Boolean> loading;

    public RankNewViewModel(Application application) {
        super(application);
        // Both flags are created before retryCommand because the command's action writes to them.
        loading = new ObservableField<>(false);
        errorVisible = new ObservableField<>(false);
        retryCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {

                // An offline tap stops here with a toast, leaving loading and errorVisible as they
                // were.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("✨示例频道QQ群100000000✨");
                    return;
                }
                // When LoginUtils.isFastClick returns true, the tap is dropped before any state
                // changes.
                if (LoginUtils.isFastClick()) {
                    return;
                }
                errorVisible.set(false);
                loading.set(true);
                loadBlocks();
            }
        });
    }

    public final void loadBlocks() {
        // The cached list is kept final so the callback can check whether anything was already
        // shown.
        final List<BlockBean> blocks = LocalCache.getList(AppApplication.getInstance(), BlockBean.class);
        if (blocks.size() > 0) {
            loading.set(false);
            errorVisible.set(false);
            blocksLive.setValue(blocks);
        }
        ApiClient.getInstance().getBlockList().subscribe(new ApiCallback<BlockResp>() {
            @Override
            public Class<BlockResp> getResponseClass() {
                return BlockResp.class;
            }

            @Override
            public void onFinish(boolean isSuccess, BlockResp resp, Throwable error) {
                super.onFinish(isSuccess, resp, error);
                // Success needs isSuccess, a non-null response and code 10000. Any other outcome,
                // including an empty result, falls through to the error state.
                if (isSuccess && resp != null && resp.getCode() == 10000) {
                    if (resp.getResult() != null && !resp.getResult().isEmpty()) {
                        LocalCache.saveList(AppApplication.getInstance(), resp.getResult());
                        // For example, with 5 cached blocks and 6 from the server, the cache is
                        // overwritten with the 6, but the view keeps showing the 5 until the next
                        // loadBlocks.
                        if (blocks.size() == 0) {
                            loading.set(false);
                            errorVisible.set(false);
                            blocksLive.setValue(resp.getResult());
                        }
                        return;
                    }
                }
                // This runs on any failure, even when cached blocks were already published above,
                // so the error state is then set alongside the cached list.
                loading.set(false);
                errorVisible.set(true);
            }

        });
    }

    public final ObservableField<Boolean> getErrorVisible() {
        return errorVisible;
    }

    public final BindingCommand<Object> getRetryCommand() {
        return retryCommand;
    }

    public final SingleLiveEvent<List<BlockBean>> getBlocksLive() {
        return blocksLive;
    }

    public final ObservableField<Boolean> getLoading() {
        return loading;
    }
}
