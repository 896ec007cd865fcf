package app.main.utils;

import com.blankj.utilcode.util.SPUtils;

import lib.app.util.Logger;

/**
 * Notes each launch of the app: its number and when it happened.
 */
public final class LaunchRecorder {
    public static final LaunchRecorder INSTANCE = new LaunchRecorder();

    private LaunchRecorder() {
    }

    public void onLaunch(int count) {
        SPUtils.getInstance().put("last_launch_time", System.currentTimeMillis());
        Logger.log("launch " + (count + 1));
    }
}
