package com.beltetor.partner.event

/**
 * Names the Weex instance whose page should be closed.
 */
class CloseCurrentWeexPageEvent(var weexInstanceId: String)
