package com.renlelia.beans;

/**
 * Posted when the selected tab of the tab bar is tapped again.
 */
public class TabReselectEvent {
}
