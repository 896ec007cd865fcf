package com.solvetia.utils;

import com.renlelia.beans.UserInfo;
import com.solvetia.gslzagsj.AppApplication;

import core.app.util.LocalCache;

/**
 * Facts about this app build.
 */
public final class AppInfo {
    public static final AppInfo INSTANCE = new AppInfo();
    public final String appCode = "solvetia";

    private AppInfo() {
    }

    /**
     * The signed-in user's id, 0 when nobody is signed in.
     */
    public static int getUserId() {
        UserInfo user = LocalCache.read(AppApplication.getInstance(), UserInfo.class);
        return user == null ? 0 : user.getUser_id();
    }
}
