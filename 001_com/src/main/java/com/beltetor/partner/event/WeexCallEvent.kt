package com.beltetor.partner.event

/**
 * Weex 页面请求拨打电话
 */
class WeexCallEvent(val phoneNumber: String?)
