package app.main.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.renlelia.beans.PrivateEvent;

import core.mvvm.bus.RxBus;

/**
 * Asks for the user's consent to the privacy policy before the app does anything else.
 */
public final class PrivacyHelper {
    public static final PrivacyHelper INSTANCE = new PrivacyHelper();

    private PrivacyHelper() {
    }

    /**
     * Agreeing stores the "agree_private" flag and posts PrivateEvent; refusing closes the screen.
     */
    public void showPrivacyDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("请您在使用前仔细阅读《用户协议》与《隐私政策》。点击“同意”即表示您已阅读并同意上述条款。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    dialog.dismiss();
                    SPUtils.getInstance().put("agree_private", true);
                    RxBus.getDefault().post(new PrivateEvent());
                })
                .setNegativeButton("不同意", (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                })
                .show();
    }
}
