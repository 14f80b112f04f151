package com.beltetor.partner.event

/**
 * True asks for the loading view to be shown; false asks for it to be hidden.
 */
class LoadingViewEvent(var isShowLoading: Boolean)
