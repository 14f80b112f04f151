package com.beltetor.partner.event

/**
 * 密码设置事件
 */
class PwdSetCompleteEvent
