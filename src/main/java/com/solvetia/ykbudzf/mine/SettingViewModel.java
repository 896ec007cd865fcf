/*
 * Holds the state and actions of the settings screen: the version and cache-size texts, one-shot
 * events for clearing history, clearing cache, upgrading and loading, and commands that wrap
 * action classes bound to this ViewModel. The methods fire events or open pages, and the activity
 * subscribes to the events to show dialogs and do the clearing. The two agreement pages open
 * WebsiteAt with a title and a URL taken from Constant.
 */
package com.solvetia.ykbudzf.mine;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import core.app.data.ApiRepository;
import com.appcore.ui.setting.CacheAction;
import com.appcore.ui.setting.ClearCacheAction;
import com.appcore.ui.setting.ClearHistoryAction;
import com.appcore.ui.setting.FeedbackAction;
import com.appcore.ui.setting.HistoryAction;
import com.appcore.ui.setting.PrivacyAction;
import com.appcore.ui.setting.UserAgreementAction;
import com.blankj.utilcode.util.AppUtils;
import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.event.SingleLiveEvent;

import com.renlelia.beans.Constant;
import com.solvetia.ykbudzf.toolbar.ToolbarViewModel;
import com.solvetia.ykbudzf.website.WebsiteAt;

public class SettingViewModel extends ToolbarViewModel<ApiRepository> {
    public ObservableField<String> versionText = new ObservableField<>();
    /**
     * Void events carry no data; they are fired through call().
     */
    public SingleLiveEvent<Void> clearHistoryEvent = new SingleLiveEvent<>();
    public ObservableField<String> cacheSizeText = new ObservableField<>();
    public SingleLiveEvent<Void> clearCacheEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> upgradeEvent = new SingleLiveEvent<>();
    public BindingCommand userAgreementCommand = new BindingCommand(new UserAgreementAction(this));
    public BindingCommand privacyCommand = new BindingCommand(new PrivacyAction(this));
    public BindingCommand cacheCommand = new BindingCommand(new CacheAction(this));
    public BindingCommand historyCommand = new BindingCommand(new HistoryAction(this));
    public BindingCommand feedbackCommand = new BindingCommand(new FeedbackAction(this));
    /**
     * postValue lets showLoading and dismissLoading be called from a background thread as well as
     * from the main thread.
     */
    public SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();
    public BindingCommand clearCacheCommand = new BindingCommand(new ClearCacheAction(this));
    public BindingCommand clearHistoryCommand = new BindingCommand(new ClearHistoryAction(this));

    public SettingViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
        super.subtitle.set("设置");
        // Version text is read once, at construction.
        versionText.set("当前版本 " + AppUtils.getAppVersionName());
    }

    public void dismissLoading() {
        postHideLoading();
    }

    public void showLoading() {
        postShowLoading();
    }

    public void onClearHistoryClick() {
        emitClearHistory();
    }

    private void emitClearHistory() {
        clearHistoryEvent.call();
    }

    public void openUserAgreement() {
        startUserAgreement();
    }

    private void startUserAgreement() {
        // WebsiteAt receives the page title under "tpl_name" and the address under "url";
        // startPrivacyPolicy uses the same keys.
        Bundle bundle = new Bundle();
        bundle.putString("tpl_name", "用户协议");
        bundle.putString("url", Constant.INSTANCE.getProtocol_user());
        startActivity(WebsiteAt.class,bundle);
    }

    public void openPrivacyPolicy() {
        startPrivacyPolicy();
    }

    private void startPrivacyPolicy() {
        Bundle bundle = new Bundle();
        bundle.putString("tpl_name", "隐私协议");
        bundle.putString("url", Constant.INSTANCE.getProtocol_private());
        startActivity(WebsiteAt.class,bundle);
    }

    public void onClearCacheClick() {
        emitClearCache();
    }

    private void emitClearCache() {
        clearCacheEvent.call();
    }

    public void onUpgradeClick() {
        emitUpgrade();
    }

    private void emitUpgrade() {
        upgradeEvent.call();
    }

    private void postShowLoading() {
        loadingEvent.postValue(true);
    }

    private void postHideLoading() {
        loadingEvent.postValue(false);
    }
}
