/*
 * Declares an empty class with no fields, constructors or methods beyond the defaults.
 */
package com.renlelia.beans;

public class PrivateEvent {
}
