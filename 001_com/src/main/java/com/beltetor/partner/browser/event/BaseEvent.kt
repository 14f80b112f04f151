/*
 * Open base class for events, built from a Long eventTag that subclasses pass up.
 */
package com.beltetor.partner.browser.event

open class BaseEvent(eventTag: Long)
