/*
 * Shows the share poster page and does the device-side work for it. ShareViwModel loads the share
 * settings and posts the picture URL, and the four observers wired in initViewObservable carry
 * that and the save and share events back into this activity. fetchBitmap downloads the picture on
 * a background thread into qrBitmap; saving and both share targets then use that bitmap and show a
 * toast when none has arrived yet.
 */
package com.solvetia.ykbudzf.mine.share;

import android.graphics.Bitmap;
import android.os.Bundle;

import core.mvvm.utils.StatusBarHelper;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solvetia.R;
import com.solvetia.BR;
import com.solvetia.databinding.ActivityShareBinding;
import core.app.injection.RepositoryProvider;
import core.app.util.BitmapUtils;
import core.app.util.WxShareHelper;
import core.app.ui.mine.share.FetchBitmapObserver;
import core.app.ui.mine.share.SaveBitmapObserver;
import core.app.ui.mine.share.ShareSessionObserver;
import core.app.ui.mine.share.ShareTimelineObserver;

import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;

public class ShareAt extends BaseAt<ActivityShareBinding, ShareViwModel> {

    /**
     * Volatile because the download thread writes it while the UI callbacks read it; it stays null
     * until a download has finished.
     */
    public volatile Bitmap qrBitmap;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTransparent(this);
    }

    @Override
    public ShareViwModel initViewModel() {
        return new ShareViwModel(
                AppApplication.getInstance(),
                RepositoryProvider.provideRepository()
        );
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.loadShareInfo();
    }

    @Override
    public void initViewObservable() {
        // Each event gets its own observer built with this activity, registered with this activity
        // as the lifecycle owner.
        super.initViewObservable();
        viewModel.picUrlToLoad.observe(this, new FetchBitmapObserver(this));
        viewModel.picUrlToSave.observe(this, new SaveBitmapObserver(this));
        viewModel.shareSessionEvent.observe(this, new ShareSessionObserver(this));
        viewModel.shareTimelineEvent.observe(this, new ShareTimelineObserver(this));
    }

    /**
     * Writes the downloaded bitmap to the album; without a bitmap only a toast shows.
     */
    private void saveBitmap(String imageUrl) {
        if (qrBitmap == null) {
            ToastUtils.showShort("地址为空");
            return;
        }
        if (qrBitmap != null) {
            BitmapUtils.saveToAlbum(this, qrBitmap);
        }
    }

    /**
     * An empty URL does nothing. The load runs on a new thread to keep the network call off the
     * main thread, and each call starts another thread whose result replaces qrBitmap.
     */
    private void downloadBitmap(final String imageUrl) {
        if(StringUtils.isEmpty(imageUrl)){
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                qrBitmap = BitmapUtils.loadFromUrl(imageUrl);
            }
        }).start();
    }

    private void shareToTimeline(Void v) {
        if (qrBitmap != null) {
            // Both share targets use the same helper and bitmap; only the final argument differs.
            WxShareHelper.shareImage(this, qrBitmap, 2);
        } else {
            ToastUtils.showShort("图片地址为空");
        }
    }

    private void shareToSession(Void v) {
        if (qrBitmap != null) {
            WxShareHelper.shareImage(this, qrBitmap, 1);
        } else {
            ToastUtils.showShort("图片地址为空");
        }
    }

    /**
     * These public methods only forward to the private helpers.
     */
    public void onShareTimelineClick(Void v) {
        shareToTimeline(v);
    }

    public void onShareSessionClick(Void v) {
        shareToSession(v);
    }


    public void saveImage(String picUrl) {
        saveBitmap(picUrl);
    }

    public void fetchBitmap(String picUrl) {
        downloadBitmap(picUrl);
    }
}
