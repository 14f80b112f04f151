/*
 * Has no members; the type itself is the message.
 */
package com.beltetor.solo.event;

public class LiveScanEvent
{
}
