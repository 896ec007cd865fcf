package com.renlelia.beans;

/**
 * A free video the main screen keeps at hand.
 */
public class VideoFreeEntry {
}
