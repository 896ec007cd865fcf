package com.renlelia.beans;

/**
 * Posted when the profile steps are done (the age step saved or skipped); the sex step closes on it.
 */
public class FinishEvent {
}
