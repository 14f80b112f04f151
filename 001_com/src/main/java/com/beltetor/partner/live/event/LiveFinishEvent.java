/*
 * Declares no members, so only the type itself carries meaning to whoever receives an instance.
 */
package com.beltetor.partner.live.event;

public class LiveFinishEvent {
}
