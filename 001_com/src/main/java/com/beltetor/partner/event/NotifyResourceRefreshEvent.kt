package com.beltetor.partner.event

/**
 * isManual defaults to true, so omitting it marks a manual refresh.
 */
class NotifyResourceRefreshEvent(var isManual: Boolean = true)
