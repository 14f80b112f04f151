/*
 * Carries no data; WbUtil posts it after a protocol file has been split into song cache files.
 */
package com.beltetor.solo.plugin.partner.live.whiteboard.event;

public class LoadCompleteEvent {
}
