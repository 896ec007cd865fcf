package com.solvetia.utils;

import android.app.Activity;

import com.renlelia.beans.OpenStatus;
import com.renlelia.beans.SwitchConf;
import com.renlelia.beans.SysConfigBean;
import com.solvetia.R;
import com.solvetia.gslzagsj.AppApplication;

import java.util.List;

/**
 * The build's channel and the feature switches of the server's start-up config.
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();
    private Activity activity;

    private AppConfig() {
    }

    public String getChannel() {
        return AppApplication.getInstance().getString(R.string.channel);
    }

    /**
     * A switch is open when the config's switch_conf entry of its module (the switch's place in
     * OpenStatus, counted from 1) has is_open 1; with no config loaded every switch is closed.
     */
    public boolean isOpen(OpenStatus status) {
        SysConfigBean config = AppApplication.getInstance().getSysInitBean();
        List<SwitchConf> switches = config == null ? null : config.getSwitch_conf();
        if (switches == null) {
            return false;
        }
        for (SwitchConf conf : switches) {
            if (conf.getModule_id() == status.ordinal() + 1) {
                return conf.getIs_open() == 1;
            }
        }
        return false;
    }

    /**
     * Keeps the screen that the app's services work with.
     */
    public void setup(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the services that need the storage permission; the ad SDKs they were are not served, so there
     * is nothing more to start.
     */
    public void start() {
    }
}
