package com.solvetia.utils;

import android.app.Activity;

import app.main.utils.ConfigManager;

import com.renlelia.beans.OpenStatus;
import com.solvetia.R;
import com.solvetia.gslzagsj.AppApplication;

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
     * A feature switch of the start-up config, as ConfigManager reads it.
     */
    public boolean isOpen(OpenStatus status) {
        return ConfigManager.INSTANCE.isOpen(status);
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
