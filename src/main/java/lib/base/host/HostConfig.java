package lib.base.host;

/**
 * The scheme that the app's web addresses start with.
 */
public final class HostConfig {
    public static String scheme = "http://";

    private HostConfig() {
    }
}
