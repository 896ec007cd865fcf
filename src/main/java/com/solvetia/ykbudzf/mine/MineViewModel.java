/*
 * Backs the profile screen: it loads the current user from the server or a local cache, turns the
 * UserInfo into bindable fields, and exposes click commands that open other screens. loadUserInfo,
 * fetchUserInfo and saveAvatar each pass a UserInfo to bindUserInfo, the one method that writes
 * the observable fields, the local cache and the app-wide ad-free time. The navigation helpers
 * read loggedIn and userInfo as bindUserInfo left them, so a click before any user is bound sees
 * the initial values. Invite codes go through submitInviteCode and InviteCodeSubscriber, and the
 * stored code decides whether the dialog may open.
 */
package com.solvetia.ykbudzf.mine;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import core.app.data.ApiRepository;
import core.app.util.LocalCache;
import lib.app.util.Logger;
import core.app.util.LoginUtils;
import com.appcore.widget.dialog.InviteCodeDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.idnivm.base.BaseViewModel;
import core.mvvm.binding.command.BindingAction;
import core.mvvm.binding.command.BindingCommand;
import core.mvvm.binding.command.BindingConsumer;
import core.mvvm.bus.event.SingleLiveEvent;
import com.solvetia.gslzagsj.AppApplication;
import com.renlelia.beans.UserInfo;
import com.renlelia.beans.UserInfoResp;
import com.solvetia.ykbudzf.feedback.FeedbackAt;
import com.solvetia.ykbudzf.login.LoginAt;
import com.solvetia.ykbudzf.mine.collection.CollectionListAt;
import com.solvetia.ykbudzf.mine.share.ExtensionRecordAt;
import com.solvetia.ykbudzf.mine.upload.MyUploadVideoAt;
import com.solvetia.ykbudzf.userinfo.UserInfoAt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.HashMap;

import lib.app.util.AppSettings;

public final class MineViewModel extends BaseViewModel<ApiRepository> {
    public ObservableField<UserInfo> userInfo;
    /**
     * Starts false and is written only in bindUserInfo, where login_type 1 counts as not logged
     * in.
     */
    public ObservableField<Boolean> loggedIn;
    public ObservableField<String> nickname;
    /**
     * A SingleLiveEvent rather than an ObservableField, so each bindUserInfo call pushes the
     * picture URL as a new value.
     */
    public SingleLiveEvent<String> avatar;
    public ObservableField<String> userId;
    /**
     * Highlighted with LoginUtils.highlight; for example 3 invites show as "3人" here and, through
     * calculateRewardDays (3*5+5), as "20天" in rewardDaysText.
     */
    public ObservableField<SpannableString> invitedCountText;
    public ObservableField<SpannableString> rewardDaysText;
    public ObservableField<String> adHint;
    public ObservableField<String> freeTimeText;
    /**
     * Holds a View visibility constant and starts VISIBLE until bindUserInfo compares the free
     * time with the clock.
     */
    public ObservableField<Integer> adVisibility;
    public SingleLiveEvent<String> shareUrl;
    public BindingCommand<Object> profileCommand;
    public BindingCommand<Object> avatarCommand;
    public BindingCommand<Object> shareTabCommand;
    public BindingCommand<Object> extensionRecordCommand;
    public BindingCommand<Object> historyCommand;
    public ObservableField<String> source;
    public BindingCommand<Object> collectionCommand;
    public BindingCommand<Object> downloadCommand;
    public BindingCommand<Object> uploadCommand;
    public BindingCommand<View> feedbackCommand;
    public BindingCommand<Object> settingCommand;
    public BindingCommand<Object> inviteCommand;

    public MineViewModel(Application application, ApiRepository model) {
        super(application, model);
        this.userInfo = new ObservableField();
        this.loggedIn = new ObservableField(false);
        this.nickname = new ObservableField();
        this.avatar = new SingleLiveEvent();
        this.userId = new ObservableField();
        this.invitedCountText = new ObservableField();
        this.rewardDaysText = new ObservableField();
        this.adHint = new ObservableField();
        this.freeTimeText = new ObservableField();
        this.adVisibility = new ObservableField(View.VISIBLE);
        this.shareUrl = new SingleLiveEvent();
        // Each command wraps a static helper that takes this ViewModel, so the helper reads the
        // field values at click time rather than at construction.
        this.profileCommand = new BindingCommand(new BindingAction() {
            @Override
            public final void call() {
                MineViewModel.openProfile(MineViewModel.this);
            }
        });
        this.avatarCommand = new BindingCommand(() -> MineViewModel.openAvatar(MineViewModel.this));
        // The share command reads no ViewModel state, so it reuses the ShareTabAction singleton.
        this.shareTabCommand = new BindingCommand(ShareTabAction.INSTANCE);
        this.extensionRecordCommand = new BindingCommand(new BindingAction() {
            @Override
            public final void call() {
                MineViewModel.openExtensionRecord(MineViewModel.this);
            }
        });
        this.historyCommand = new BindingCommand(new BindingAction() {
            @Override
            public final void call() {
                MineViewModel.openHistory(MineViewModel.this);
            }
        });
        this.source = new ObservableField("view");
        this.collectionCommand = new BindingCommand(new BindingAction() {
            @Override
            public final void call() {
                MineViewModel.openCollection(MineViewModel.this);
            }
        });
        this.downloadCommand = new BindingCommand(new BindingAction() {
            @Override
            public final void call() {
                MineViewModel.openDownload(MineViewModel.this);
            }
        });
        this.uploadCommand = new BindingCommand(new BindingAction() {
            @Override
            public final void call() {
                MineViewModel.openUpload(MineViewModel.this);
            }
        });
        // A consumer rather than an action: it receives the clicked View and passes it on to
        // openFeedback.
        this.feedbackCommand = new BindingCommand<>(new BindingConsumer() {
            @Override
            public final void call(Object obj) {
                MineViewModel.openFeedback(MineViewModel.this, (View) obj);
            }
        });
        this.settingCommand = new BindingCommand(new BindingAction() {
            @Override
            public final void call() {
                MineViewModel.openSetting(MineViewModel.this);
            }
        });
        this.inviteCommand = new BindingCommand(new BindingAction() {
            @Override
            public final void call() {
                MineViewModel.showInviteDialog(MineViewModel.this);
            }
        });
    }

    public final ObservableField<SpannableString> getRewardDaysText() {
        return this.rewardDaysText;
    }

    public final BindingCommand<Object> getProfileCommand() {
        return this.profileCommand;
    }

    public final ObservableField<Boolean> getLoggedIn() {
        return this.loggedIn;
    }

    public final SingleLiveEvent<String> getAvatar() {
        return this.avatar;
    }

    public final BindingCommand<Object> getExtensionRecordCommand() {
        return this.extensionRecordCommand;
    }

    public final ObservableField<String> getSource() {
        return this.source;
    }

    public final BindingCommand<Object> getSettingCommand() {
        return this.settingCommand;
    }

    public final BindingCommand<Object> getShareTabCommand() {
        return this.shareTabCommand;
    }

    public final ObservableField<Integer> getAdVisibility() {
        return this.adVisibility;
    }

    public final BindingCommand<Object> getUploadCommand() {
        return this.uploadCommand;
    }

    public final ObservableField<String> getUserId() {
        return this.userId;
    }

    public final ObservableField<UserInfo> getUserInfo() {
        return this.userInfo;
    }

    public final ObservableField<String> getNickname() {
        return this.nickname;
    }

    /**
     * Five days per invite plus cumulative bonuses at 3, 5 and 10 invites: 4 invites give 4*5+5 =
     * 25, and 10 invites give 50+5+10+30 = 95. From 50 invites on, a fixed text label is returned
     * instead of a number, so callers must treat the result as text. A count of 0 gives "0", but
     * bindUserInfo handles zero before calling this.
     */
    public final String calculateRewardDays(int inviteCount) {
        int total = inviteCount * 5;
        if (inviteCount >= 3) {
            total += 5;
        }
        if (inviteCount >= 5) {
            total += 10;
        }
        if (inviteCount >= 10) {
            total += 30;
        }
        if (inviteCount >= 50) {
            return "永久";
        }
        return String.valueOf(total);
    }

    /**
     * userInfo must not be null, because its getters are called unguarded. The user is cached
     * first, so loadUserInfo can fall back to it when the server answers with another code. The
     * token is stored only when refreshAppToken is true, which fetchUserInfo passes; the other
     * callers keep the token already saved.
     */
    public final void bindUserInfo(UserInfo userInfo, boolean refreshAppToken) {
        LocalCache.save(AppApplication.getInstance(), userInfo);
        if (refreshAppToken) {
            SPUtils.getInstance().put("appToken", userInfo.getToken());
        }
        this.userInfo.set(userInfo);
        this.avatar.setValue(userInfo.getPic());
        // login_type 1 shows a login prompt and leaves loggedIn false, which makes openProfile,
        // openAvatar and openCollection route to LoginAt.
        if (userInfo.getLogin_type() == 1) {
            this.nickname.set("点击登录");
            this.loggedIn.set(false);
        } else {
            this.nickname.set(userInfo.getNickname());
            this.loggedIn.set(true);
        }
        // For example, user_id 123 is shown as "ID:123".
        this.userId.set(Intrinsics.stringPlus("ID:", userInfo.getUser_id()));
        this.invitedCountText.set(LoginUtils.highlight(Intrinsics.stringPlus(String.valueOf(userInfo.getInvited_count()), "人")));
        // Counts of zero or below skip calculateRewardDays and show the zero-day text directly.
        if (userInfo.getInvited_count() > 0) {
            this.rewardDaysText.set(LoginUtils.highlight(Intrinsics.stringPlus(calculateRewardDays(userInfo.getInvited_count()), "天")));
        } else {
            this.rewardDaysText.set(LoginUtils.highlight("0天"));
        }
        // free_time is multiplied by 1000L, so the product is a long before it is compared with
        // currentTimeMillis. For example, 1700000000 becomes 1700000000000. While that moment is
        // in the future, the hint is shown (0 is View.VISIBLE) and the app-wide free time is set.
        // Otherwise it is hidden and the free time is reset to 0.
        if (userInfo.getFree_time() * 1000L > System.currentTimeMillis()) {
            this.adVisibility.set(View.VISIBLE);
            this.freeTimeText.set(TimeUtils.millis2String(userInfo.getFree_time() * 1000L));
            this.adHint.set("剩余免广告：");
            AppApplication.getInstance().setFreeTime(userInfo.getFree_time() * 1000L);
            return;
        }
        // When the free time has passed or is 0, the hint row is hidden and the app-wide free time
        // is reset to 0.
        this.adHint.set("邀请好友获得终身免广告特权");
        this.adVisibility.set(View.GONE);
        AppApplication.getInstance().setFreeTime(0L);
    }

    /**
     * Requests a user with an empty parameter map; it runs when no token is stored and after a
     * 10004 reply in loadUserInfo.
     */
    public final void fetchUserInfo() {
        ApiClient.getInstance().requestUserInfo(new HashMap()).subscribe(new ApiCallback<UserInfoResp>() {
            @Override
            public Class<UserInfoResp> getResponseClass() {
                return UserInfoResp.class;
            }

            @Override
            public void onSuccess(UserInfoResp t) {
                // Only code 10000 with a non-null result is bound, and that bind also stores the
                // returned token. Other codes leave the fields unchanged.
                if (t.getCode() == 10000) {
                    UserInfo result = t.getResult();
                    if (result != null) {
                        bindUserInfo(result, true);
                    }
                }
            }
        });
    }

    /**
     * The stored appToken picks the request: when it is absent or empty, fetchUserInfo runs;
     * otherwise the logged-in request runs and its reply code picks one of the branches below.
     */
    public final void loadUserInfo() {
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("appToken"))) {
            fetchUserInfo();
        } else {
            ApiClient.getInstance().requestLoggedInUserInfo().subscribe(new ApiCallback<UserInfoResp>() {
                @Override
                public Class<UserInfoResp> getResponseClass() {
                    return UserInfoResp.class;
                }

                @Override
                public void onSuccess(UserInfoResp t) {
                    // Code 10000 binds the result and keeps the stored token unchanged.
                    if (t.getCode() == 10000) {
                        UserInfo result = t.getResult();
                        if (result != null) {
                            Logger.log("===========>>>> 用户ID: " + result.getUser_id());
                            // A result with is_show equal to 3 ends the process through
                            // System.exit instead of being bound.
                            if (result.is_show() == 3) {
                                System.exit(0);
                            } else {
                                bindUserInfo(result, false);
                            }
                        }
                    } else if (t.getCode() == 10004) {
                        // token expired: clear the stored account and fetch a fresh user
                        SPUtils.getInstance().put("account", "");
                        SPUtils.getInstance().put("appToken", "");
                        fetchUserInfo();
                    } else {
                        // Any other code falls back to the user last saved by bindUserInfo, and
                        // nothing changes if none was cached.
                        UserInfo info = LocalCache.read(AppApplication.getInstance(), UserInfo.class);
                        if (info != null) {
                            bindUserInfo(info, false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Saves the avatar chosen on the avatar page as the user's picture and shows the user the server returns.
     */
    public final void saveAvatar(String url) {
        // Sends only the pic field. On success the user the server returns replaces every
        // displayed field through bindUserInfo, and the token is not refreshed.
        ApiClient.getInstance().updateUserInfo(Collections.singletonMap("pic", url)).subscribe(new ApiCallback<UserInfoResp>() {
            @Override
            public Class<UserInfoResp> getResponseClass() {
                return UserInfoResp.class;
            }

            @Override
            public void onSuccess(UserInfoResp t) {
                // Success is judged by AppSettings.isSuccess here, unlike the literal 10000 checks
                // in the load paths.
                if (AppSettings.INSTANCE.isSuccess(t.getCode()) && t.getResult() != null) {
                    bindUserInfo(t.getResult(), false);
                }
            }
        });
    }

    public final void submitInviteCode(Dialog dialog, String code) {
        // InviteCodeSubscriber closes the dialog and, on success, stores the code once the request
        // finishes.
        ApiClient.getInstance().bindInviteCode(code).subscribe(new InviteCodeSubscriber(dialog, code));
    }

    public final SingleLiveEvent<String> getShareUrl() {
        return this.shareUrl;
    }

    public final BindingCommand<Object> getCollectionCommand() {
        return this.collectionCommand;
    }

    public final BindingCommand<Object> getDownloadCommand() {
        return this.downloadCommand;
    }

    public final BindingCommand<View> getFeedbackCommand() {
        return this.feedbackCommand;
    }

    public final ObservableField<String> getFreeTimeText() {
        return this.freeTimeText;
    }

    public final ObservableField<String> getAdHint() {
        return this.adHint;
    }

    public final BindingCommand<Object> getHistoryCommand() {
        return this.historyCommand;
    }

    public final BindingCommand<Object> getInviteCommand() {
        return this.inviteCommand;
    }

    public final ObservableField<SpannableString> getInvitedCountText() {
        return this.invitedCountText;
    }

    private static void openProfile(MineViewModel viewModel) {
        // areEqual is null-safe: only an explicit false routes to login, so a null value would
        // open the profile page.
        if (Intrinsics.areEqual(viewModel.loggedIn.get(), false)) {
            viewModel.startActivity(LoginAt.class);
        } else {
            viewModel.startActivity(UserInfoAt.class);
        }
    }

    private static void openAvatar(MineViewModel viewModel) {
        if (Intrinsics.areEqual(viewModel.loggedIn.get(), false)) {
            viewModel.startActivity(LoginAt.class);
        } else {
            Bundle bundle = new Bundle();
            // userInfo is set whenever loggedIn is true, because bindUserInfo writes both
            // together.
            bundle.putString("headUrl", viewModel.userInfo.get().getPic());
            viewModel.startActivity(UpdateHeadAt.class, bundle);
        }
    }

    private static void openExtensionRecord(MineViewModel viewModel) {
        viewModel.startActivity(ExtensionRecordAt.class);
    }

    private static void openHistory(MineViewModel viewModel) {
        viewModel.startActivity(HistoryAt.class);
    }

    private static void openCollection(MineViewModel viewModel) {
        // Compared with true, so anything but an explicit true, including null, opens the login
        // page.
        if (Intrinsics.areEqual(viewModel.loggedIn.get(), true)) {
            viewModel.startActivity(CollectionListAt.class);
        } else {
            viewModel.startActivity(LoginAt.class);
        }
    }

    private static void openDownload(MineViewModel viewModel) {
        viewModel.startActivity(DownloadAt.class);
    }

    private static void openUpload(MineViewModel viewModel) {
        // Checks login_type instead of loggedIn: a null userInfo, as before the first load, opens
        // the upload page, and only type 1 is sent to login.
        UserInfo info = viewModel.userInfo.get();
        if (info != null && info.getLogin_type() == 1) {
            viewModel.startActivity(LoginAt.class);
        } else {
            viewModel.startActivity(MyUploadVideoAt.class);
        }
    }

    private static void openFeedback(MineViewModel viewModel, View view) {
        viewModel.startActivity(FeedbackAt.class);
    }

    private static void openSetting(MineViewModel viewModel) {
        viewModel.startActivity(SettingAt.class);
    }

    private static void showInviteDialog(MineViewModel viewModel) {
        // The dialog opens only while nothing is stored under "inviteCode", and it is attached to
        // the top activity that ActivityUtils reports.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("inviteCode"))) {
            Activity topActivity = ActivityUtils.getTopActivity();
            new InviteCodeDialog(topActivity, viewModel).show();
            return;
        }
        ToastUtils.showShort("您已经输入过邀请码", new Object[0]);
    }
}
