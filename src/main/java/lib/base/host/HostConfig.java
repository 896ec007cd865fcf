package lib.base.host;

/**
 * What the app's web pages start with: the content server's address, without a trailing "/" (the start-up
 * config load sets it).
 */
public final class HostConfig {
    public static String scheme = "http://";

    private HostConfig() {
    }
}
