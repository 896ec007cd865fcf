/*
 * Empty event type with no fields; only its class carries meaning.
 */
package com.renlelia.beans;

public class DownloadVideoStatusEvent {
}
