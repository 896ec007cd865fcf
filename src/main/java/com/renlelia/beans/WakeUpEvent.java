/*
 * Declares WakeUpEvent as an empty class with no fields or methods.
 */
package com.renlelia.beans;

public class WakeUpEvent {
}
