/*
 * Holds the share page state. loadShareInfo fetches the user device record, and when it carries a
 * share picture URL it stores the share text, QR URL and picture URL and posts the picture URL on
 * picUrlToLoad, which ShareAt observes. The share events reach the activity only through the
 * SingleLiveEvent fields, while the scan path opens ShareScanAt with the QR URL or a default one.
 * Each BindingCommand is built on an action class that receives this view model.
 */
package com.solvetia.ykbudzf.mine.share;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.event.SingleLiveEvent;
import core.mvvm.http.HttpResult;
import com.blankj.utilcode.util.StringUtils;
import core.mvvm.http.ResultMapper;
import core.mvvm.http.RxSchedulers;
import com.solvetia.utils.AppInfo;
import lib.app.util.Logger;
import core.app.data.ApiRepository;
import core.app.ui.mine.share.BackAction;
import core.app.ui.mine.share.ReloadAction;
import core.app.ui.mine.share.SaveImageAction;
import core.app.ui.mine.share.ScanAction;
import core.app.ui.mine.share.ShareSessionAction;
import core.app.ui.mine.share.ShareTimelineAction;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.idnivm.base.BaseViewModel;
import com.renlelia.beans.UserDeviceEntity;

import java.util.HashMap;

public class ShareViwModel extends BaseViewModel<ApiRepository> {

    /**
     * These three stay null until loadShareInfo succeeds with a picture URL.
     */
    public String shareContent;

    public String shareQrcodeUrl;
    public String sharePicUrl;

    public SingleLiveEvent<String> picUrlToLoad = new SingleLiveEvent();
    public SingleLiveEvent<String> picUrlToSave = new SingleLiveEvent();

    public SingleLiveEvent<Void> shareSessionEvent = new SingleLiveEvent();
    public SingleLiveEvent<Void> shareTimelineEvent = new SingleLiveEvent();


    public BindingCommand saveImageCommand = new BindingCommand(new SaveImageAction(this));
    public BindingCommand scanCommand = new BindingCommand(new ScanAction(this));
    public BindingCommand reloadCommand = new BindingCommand(new ReloadAction(this));
    public BindingCommand shareTimelineCommand = new BindingCommand(new ShareTimelineAction(this));
    public BindingCommand backCommand = new BindingCommand(new BackAction(this));
    public BindingCommand shareCommand = new BindingCommand(new ShareSessionAction(this));

    public ShareViwModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }


    /**
     * Re-posts the current sharePicUrl, which is still null before a successful load.
     */
    private void postPicUrl() {
        picUrlToLoad.setValue(sharePicUrl);
    }

    private void logShareContentDebug() {
        Logger.log("" + shareContent);
    }

    /**
     * Finishes the page; goBack relies on that.
     */
    private void finishPage() {
        finish();
    }

    private void openScanPage() {
        Bundle data = new Bundle();
        // With no QR URL yet, null or empty, the page gets AppInfo.getDefaultQrUrl instead.
        if (StringUtils.isEmpty(shareQrcodeUrl)) {
            data.putString("qrCodeUrl", AppInfo.getDefaultQrUrl());
        } else {
            data.putString("qrCodeUrl", shareQrcodeUrl);
        }
        startActivity(ShareScanAt.class, data);
    }

    private void emitSessionShare() {
        // Fires the event with no value; ShareAt observes it and does the sharing there.
        shareSessionEvent.call();
    }

    private void emitTimelineShare() {
        shareTimelineEvent.call();
    }

    public void shareSession() {
        emitSessionShare();
    }

    public void shareTimeline() {
        emitTimelineShare();
    }

    public void onScanClick() {
        openScanPage();
    }

    public void goBack() {
        finishPage();
    }

    public void logShareContent() {
        logShareContentDebug();
    }

    public void publishPicUrl() {
        postPicUrl();
    }

    /**
     * Requests the device record with an empty parameter map; the result passes through
     * RxSchedulers.ioMain and ResultMapper.map before reaching the observer. Only a success with
     * data, sys_conf and a non-empty share_pic_url changes anything: the picture URL is saved in
     * AppInfo and the three fields are set together. Any other result leaves the fields as they
     * were, and an error is only logged.
     */
    public void loadShareInfo() {
        HashMap params = new HashMap<>();
        model.getInitUserDevice(params)
                .compose(RxSchedulers::ioMain)
                .compose(ResultMapper::map)
                .subscribe(new SingleObserver<HttpResult<UserDeviceEntity>>() {

                    @Override
                    public void onSuccess(HttpResult<UserDeviceEntity> result) {
                        if (result.isSuccess() && result.getData() != null && result.getData().getSys_conf() != null && !StringUtils.isEmpty(result.getData().getSys_conf().getShare_pic_url())) {
                            AppInfo.savePicUrl(result.getData().getSys_conf().getShare_pic_url());
                            shareContent = result.getData().getSys_conf().getShare_content();
                            shareQrcodeUrl = result.getData().getSys_conf().getShare_qrcode_url();
                            sharePicUrl = result.getData().getSys_conf().getShare_pic_url();
                            // Posting here is what hands the new URL to ShareAt.
                            picUrlToLoad.setValue(sharePicUrl);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("zhangsan", "错误为：" + e.toString());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                });
    }
}
