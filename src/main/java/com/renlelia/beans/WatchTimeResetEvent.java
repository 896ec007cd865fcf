package com.renlelia.beans;

/**
 * Starts the watch time of the current episode again.
 */
public class WatchTimeResetEvent {
}
