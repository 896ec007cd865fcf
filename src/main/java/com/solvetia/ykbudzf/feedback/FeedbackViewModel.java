/*
 * Loads the feedback conversation a page at a time into FeedbackAt's adapter, using the screen's
 * page_index as the cursor. Sending a message first uploads the picture when there is one, posts
 * the content with the picture's address, or an empty string without a picture, and then reloads
 * the first page. Each request ends by stopping the screen's pull-to-refresh.
 */
package com.solvetia.ykbudzf.feedback;

import android.app.Application;
import android.app.Dialog;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.idnivm.base.BaseViewModel;
import com.renlelia.beans.BaseBean;
import com.renlelia.beans.FeedBackListResp;
import com.renlelia.beans.UploadImgResp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solvetia.R;

import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import core.app.data.ApiRepository;
import core.app.injection.RepositoryProvider;
import lib.app.util.AppSettings;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The feedback conversation: loads it page by page into the screen's list, and sends a message with an
 * optional picture, which is uploaded first.
 */
public class FeedbackViewModel extends BaseViewModel<ApiRepository> {

    public FeedbackViewModel(@NonNull Application application) {
        super(application, RepositoryProvider.provideRepository());
    }

    /**
     * Loads without the loading dialog; send uses this to reload after a message is stored.
     */
    public void loadFeedbackList(FeedbackAt at, boolean isFirst) {
        loadFeedbackList(at, isFirst, false);
    }

    /**
     * isFirst loads the first page in place of the list, else the next page is added; isRefresh shows the
     * loading dialog meanwhile. The replies seen on the first page are stored as read for the red dot.
     */
    public void loadFeedbackList(FeedbackAt at, boolean isFirst, boolean isRefresh) {
        // Page 1 for a first load, otherwise one past the stored index. For example, with
        // page_index 3 a next-page load requests page 4.
        int page = isFirst ? 1 : at.getPage_index() + 1;
        if (isRefresh) {
            showDialog();
        }
        // The page number is the first argument to request; the second is always 0 here.
        ApiClient.getInstance().request(page, 0).subscribe(new ApiCallback<FeedBackListResp>() {
            @Override
            public Class<FeedBackListResp> getResponseClass() {
                return FeedBackListResp.class;
            }

            @Override
            public void onSuccess(FeedBackListResp resp) {
                // A failed code or a null result shows the server message and leaves both the list
                // and page_index unchanged.
                if (!AppSettings.INSTANCE.isSuccess(resp.getCode()) || resp.getResult() == null) {
                    ToastUtils.showShort(resp.getMessage());
                    return;
                }
                List<FeedBackListResp.FeedBackListResult.FeedBackListBean> list = resp.getResult().getList();
                // page_index only moves forward once a page has arrived, so a failed request
                // doesn't skip a page.
                at.setPage_index(page);
                if (isFirst) {
                    // A first load replaces the whole list, so a reload drops earlier pages.
                    at.getFeedBackAdapter().setList(list);
                    // The service_number of the first page is stored under feedback_count for the
                    // red dot.
                    SPUtils.getInstance().put("feedback_count", resp.getResult().getService_number());
                } else if (list != null) {
                    // Later pages are appended only when their list is non-null.
                    at.getFeedBackAdapter().addData(list);
                }
            }

            @Override
            public void onFinish(boolean isSuccess, FeedBackListResp resp, Throwable e) {
                // The dialog is dismissed only in the case where it was shown, so the two stay
                // paired.
                if (isRefresh) {
                    dismissDialog();
                }
                ((SmartRefreshLayout) at.findViewById(R.id.mRefresh)).finishRefresh();
            }
        });
    }

    /**
     * Sends a message, with the picture's uploaded address when there is one; once stored, the dialog closes
     * and the conversation reloads.
     */
    public void sendFeedback(FeedbackAt at, String content, File image, Dialog dialog) {
        // Without a picture the message goes out at once with an empty img value.
        if (image == null) {
            send(at, content, "", dialog);
            return;
        }
        // The picture is uploaded first, because the message needs the address the upload returns.
        ApiClient.getInstance().uploadImage(image).subscribe(new ApiCallback<UploadImgResp>() {
            @Override
            public Class<UploadImgResp> getResponseClass() {
                return UploadImgResp.class;
            }

            @Override
            public void onSuccess(UploadImgResp resp) {
                // On a failed upload the server message is shown and nothing is sent; the dialog
                // stays open so the user can try again.
                if (AppSettings.INSTANCE.isSuccess(resp.getCode())) {
                    send(at, content, resp.getResult().getUrl(), dialog);
                } else {
                    ToastUtils.showShort(resp.getMessage());
                }
            }
        });
    }

    /**
     * Posts content and img. Only a successful code closes the dialog and reloads from page 1; a
     * failure shows the server message and keeps the dialog open.
     */
    private void send(FeedbackAt at, String content, String img, Dialog dialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("img", img);
        ApiClient.getInstance().sendFeedback(params).subscribe(new ApiCallback<BaseBean>() {
            @Override
            public Class<BaseBean> getResponseClass() {
                return BaseBean.class;
            }

            @Override
            public void onSuccess(BaseBean resp) {
                if (AppSettings.INSTANCE.isSuccess(resp.getCode())) {
                    ToastUtils.showShort("反馈成功");
                    dialog.dismiss();
                    loadFeedbackList(at, true);
                } else {
                    ToastUtils.showShort(resp.getMessage());
                }
            }
        });
    }
}
