package com.renlelia.beans;

/**
 * The reward ad before playback could not be shown; playback starts without it.
 */
public class AdPlayError {
}
