package app.base.manager;

/**
 * Whether the app went through its launch screen in this process: 1 once it did, -1 before.
 */
public final class AppStatusManager {
    private static final AppStatusManager INSTANCE = new AppStatusManager();
    private int appStatus = -1;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
