/*
 * Carries no data; WbUtil posts it when a split protocol file holds an empty JSON object.
 */
package com.beltetor.solo.plugin.partner.live.whiteboard.event;

public class ClearEvent {
}
