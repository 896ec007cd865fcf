/*
 * Holds the state of the upload page: a title and a subtitle read once from AppInfo, plus two
 * commands. Each command wraps a handler object that is given this view model. onUploadClick fires
 * uploadEvent for the activity to react to, and onBackClick closes the page through finish. Both
 * public methods are thin entries to the private helpers.
 */
package com.solvetia.ykbudzf.mine.upload;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.idnivm.base.BaseViewModel;

import core.app.data.ApiRepository;
import core.app.ui.mine.upload.BackClickHandler;
import core.app.ui.mine.upload.UploadClickHandler;
import com.solvetia.utils.AppInfo;

import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.event.SingleLiveEvent;

public class MyUploadViewModel extends BaseViewModel<ApiRepository> {

    /**
     * Filled once in the constructor, so later changes in AppInfo do not reach the view.
     */
    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<String> subtitleText = new ObservableField<>();

    //上传单击事件
    public SingleLiveEvent<Void> uploadEvent = new SingleLiveEvent<>();

    //返回按钮点击事件
    public BindingCommand backCommand = new BindingCommand(new BackClickHandler(this));

    //弹出 popupWindow
    public BindingCommand uploadCommand = new BindingCommand(new UploadClickHandler(this));

    public MyUploadViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
        titleText.set(AppInfo.getTitleText());
        subtitleText.set(AppInfo.getSubtitleText());
    }

    /**
     * 返回方法
     */
    private void goBack() {
        // Uses the base view model's finish, so the page is closed from the model without any
        // reference to the activity.
        finish();
    }

    /**
     * 点击单击事件
     */

    private void triggerUpload() {
        // call() emits with no payload, which is why the observers of this event take Void.
        uploadEvent.call();
    }

    // 供绑定命令回调
    public void onBackClick() {
        goBack();
    }

    public void onUploadClick() {
        triggerUpload();
    }
}
