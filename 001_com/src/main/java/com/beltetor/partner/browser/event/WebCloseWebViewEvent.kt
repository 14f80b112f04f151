package com.beltetor.partner.browser.event

/**
 * Web应用关闭事件
 */
class WebCloseWebViewEvent(eventTag: Long) : BaseEvent(eventTag)
