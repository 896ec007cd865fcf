/*
 * Download entries that sort by comparing their download_time strings lexicographically.
 */
package com.renlelia.beans;

public class DownloadInfoEntry implements Comparable<DownloadInfoEntry> {
    private String download_time;

    public String getDownload_time() {
        return download_time;
    }

    @Override
    public int compareTo(DownloadInfoEntry other) {
        // A null download_time on either side throws NullPointerException.
        return download_time.compareTo(other.download_time);
    }
}
