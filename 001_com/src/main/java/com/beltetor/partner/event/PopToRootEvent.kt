package com.beltetor.partner.event

/**
 * Carries no data; posting the event is itself the signal.
 */
class PopToRootEvent
