/*
 * Settings screen: it shows the version and cache size, a switch whose state is stored through
 * AppInfo, and a dialog for clearing history. SettingViewModel fires events, and
 * initViewObservable subscribes observer objects to them. initData must run before the
 * clear-history dialog is first shown, because it inflates the binding that
 * toggleClearHistoryDialog puts into the dialog. The switch can be turned on only while
 * PermissionHelper reports the permission, and a request started from the switch is finished in
 * onRestart when the user comes back.
 */
package com.solvetia.ykbudzf.mine;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import bykvm_19do.bykvm_19do.bykvm_int108.bykvm_19do.bykvm_case1.ClearCacheHandler;

import core.app.injection.RepositoryProvider;
import com.solvetia.databinding.ClearHistoryBinding;
import com.solvetia.databinding.SettingBinding;
import com.appcore.ui.setting.ClearHistoryObserver;
import com.appcore.ui.setting.LoadingObserver;
import com.appcore.ui.setting.UpgradeObserver;
import com.appcore.ui.upgrade.helper.UpgradeManager;
import com.solvetia.utils.AppInfo;
import com.appcore.util.CacheManager;
import lib.app.util.Logger;
import core.app.util.LoginUtils;
import com.appcore.util.PermissionHelper;
import app.main.utils.ConfigManager;
import core.main.widget.dialog.DialogHelper;
import core.mvvm.utils.StatusBarHelper;
import core.mvvm.utils.StatusBarInit;
import com.solletor.R;
import com.solvetia.BR;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;
import com.renlelia.beans.OpenStatus;
import com.renlelia.beans.SPKey;

import java.io.File;

public class SettingAt extends BaseAt<SettingBinding, SettingViewModel> implements View.OnClickListener {
    public Dialog clearHistoryDialog;
    /**
     * Binding for the clear-history dialog. It hides the base class field of the same name, which
     * is why initData reaches the screen layout through super.binding.
     */
    public ClearHistoryBinding binding;
    /**
     * Set when a permission request starts from the switch, and consumed once by onRestart.
     */
    public boolean waitingForPermission = false;
    public ImageView switchIcon;
    /**
     * Uptimes of the last four version taps, oldest first; checkTestModeTaps shifts the array on
     * each tap.
     */
    public long[] mClicks = new long[4];

    public String channelId = "";
    /**
     * Watch time in whole seconds, kept at 0 when AppInfo reports none.
     */
    public long viewDuration=0L;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.setting;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SettingViewModel initViewModel() {
        return new SettingViewModel(AppApplication.getInstance(),
                RepositoryProvider.provideRepository());
    }

    @Override
    public void initData() {
        super.initData();
        // The privacy row and its text are hidden unless the PRIVACY flag is open in
        // ConfigManager.
        if (!ConfigManager.INSTANCE.isOpen(OpenStatus.PRIVACY)){
            super.binding.privacyLayout.setVisibility(View.GONE);
            super.binding.privacyText.setVisibility(View.GONE);
        }
        channelId = LoginUtils.getChannel(AppApplication.getInstance());
        if (AppInfo.getWatchTime() > 0L) {
            // Integer division drops the remainder, so 5500 ms becomes 5.
            viewDuration = AppInfo.getWatchTime() / 1000L;
        }
        switchIcon = findViewById(R.id.iv_up_switch);
        switchIcon.setOnClickListener(this);
        // Without the permission, the stored flag is forced to false so the icon and the saved
        // state agree.
        if (PermissionHelper.hasPermission(this)) {
            if (AppInfo.isSwitchChecked()) {
                switchIcon.setImageResource(R.drawable.ic_switch_on);
                // The tag records the shown state, and onClick reads it instead of AppInfo.
                switchIcon.setTag("check");
            } else {
                switchIcon.setImageResource(R.drawable.ic_switch_off);
                switchIcon.setTag("unCheck");
            }
        } else {
            AppInfo.setSwitchChecked(false);
            switchIcon.setImageResource(R.drawable.ic_switch_off);
            switchIcon.setTag("unCheck");
        }
        // Inflated once here and reused each time toggleClearHistoryDialog creates its dialog.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.clear_history, null, false);
        binding.setViewModel(viewModel);
        // If measuring the cache fails, the error is only printed and the size text keeps its
        // previous value.
        try {
            String cacheSize = CacheManager.getCacheSize(this);
            viewModel.cacheSizeText.set(""+cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.clearHistoryEvent.observe(this, new ClearHistoryObserver(this));
        viewModel.loadingEvent.observe(this, new LoadingObserver(this));
        viewModel.clearCacheEvent.observe(this, aVoid -> ClearCacheHandler.onClearCache(aVoid));
        viewModel.upgradeEvent.observe(this, new UpgradeObserver(this));
    }

    private void showClearHistory(Void aVoid) {
        toggleClearHistoryDialog(true);
    }

    public void onClearHistoryEvent(Void aVoid) {
        showClearHistory(aVoid);
    }

    private void clearCache(Boolean aBoolean) {
        // false skips the clearing, but the dialog is still dismissed below.
        if (aBoolean) {
            try {
                CacheManager.checkStorage(this);
                // The "_hc" folder under the external storage root is deleted behind the FileUtils.isFileExists
                // check. The size is then read again so the displayed text reflects the deletion.
                String cachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "_hc";
                Logger.log("============>>> path = " + cachePath);
                if (FileUtils.isFileExists(cachePath)) {
                    CacheManager.deleteDir(new File(cachePath));
                }
                String cacheSize = CacheManager.getCacheSize(SettingAt.this);
                viewModel.cacheSizeText.set(""+cacheSize);
                ToastUtils.showShort("缓存清理成功");
            } catch (Exception e) {
                // Any exception from the storage check, the deletion or the new size reading ends
                // in the failure toast, and the size text may not be updated.
                ToastUtils.showShort("缓存清理失败");
            }
        }
        if (clearHistoryDialog != null) {
            clearHistoryDialog.dismiss();
        }
    }

    public void onClearCacheEvent(Boolean aBoolean) {
        clearCache(aBoolean);
    }

    public static void onUpgradeEvent(Void aVoid) {
        // Reads the upgrade info from the SysInitBean the application holds and passes it to
        // UpgradeManager with false as the first argument.
        UpgradeManager.show(false, AppApplication.getInstance().getSysInitBean().getUpgrade_info());
    }

    private void onVersionTapEvent(Void aVoid) {
        //3秒内连续点击4下触发
        checkTestModeTaps();
    }

    private void checkTestModeTaps() {
        System.arraycopy(mClicks, 1, mClicks, 0, mClicks.length - 1);
        mClicks[mClicks.length - 1] = SystemClock.uptimeMillis();
        // Fires when the oldest of the last four taps is at most 3000 ms old; for example, taps at
        // 1000, 1800, 2500 and 3200 ms give 1000 >= 3200 - 3000 = 200.
        if (mClicks[0] >= SystemClock.uptimeMillis() - 1000 * 3) {
            // Resetting the array makes the next trigger need four new taps.
            mClicks = new long[4];
            int playAdCount = AppInfo.getAdPlayCount();
            int downCount = AppInfo.getDownloadCount();
            SPUtils sharedUtil = SPUtils.getInstance();
            ToastUtils.showShort("测试环境：false"
                    +"\n"+"渠道号为："+channelId
                    +"\n"+"下载次数："+downCount
                    +"\n"+"观看时长："+viewDuration
                    +"\n"+"播放广告次数："+playAdCount
                    +"\n"+"启动次数："+sharedUtil.getInt(SPKey.INSTANCE.getLaunchCount()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_up_switch) {
            // The tag is always set to "check" or "unCheck" in initData, so it is never null here.
            if (switchIcon.getTag().equals("check")) {
                switchIcon.setTag("unCheck");
                switchIcon.setImageResource(R.drawable.ic_switch_off);
                AppInfo.setSwitchChecked(false);
            } else {
                // Turning the switch on needs the permission; turning it off does not.
                if (PermissionHelper.hasPermission(this)) {
                    AppInfo.setSwitchChecked(true);
                    switchIcon.setTag("check");
                    switchIcon.setImageResource(R.drawable.ic_switch_on);
                } else {
                    // The onGranted callback is empty, so the switch is updated in onRestart when
                    // the user returns.
                    waitingForPermission = true;
                    // Below KITKAT no request is made, and the flag stays set until the next
                    // onRestart, which leaves the switch off.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        PermissionHelper.requestPermission(SettingAt.this, new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {

                            }
                        });
                    }
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightMode(this, true);
        StatusBarInit.init(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing before the activity is gone keeps the dialog window from outliving it, and
        // nulling the field drops the reference to it.
        if (clearHistoryDialog != null) {
            clearHistoryDialog.dismiss();
            clearHistoryDialog = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (waitingForPermission) {
            waitingForPermission = false;
            // Only a permission held by now turns the switch on; otherwise it stays off.
            if (PermissionHelper.hasPermission(SettingAt.this)) {
                AppInfo.setSwitchChecked(true);
                switchIcon.setTag("check");
                switchIcon.setImageResource(R.drawable.ic_switch_on);
            }
        }
    }

    public void onVersionTap(Void v){
        onVersionTapEvent( v);
    }

    public void toggleClearHistoryDialog(boolean isOpen) {
        if (isOpen) {
            // Created lazily on first use and then reused, so binding must already be inflated by
            // initData.
            if (clearHistoryDialog == null) {
                clearHistoryDialog = DialogHelper.createDialog(this, binding.getRoot(), true);
            }
            clearHistoryDialog.show();
        } else {
            if (clearHistoryDialog != null) {
                clearHistoryDialog.dismiss();
            }
        }
    }
}
