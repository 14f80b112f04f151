/*
 * Serializable data class holding the device fields that DeviceInfoReportUtil posts; every field
 * is non-null and mutable.
 */
package com.beltetor.partner.utils.report

import com.Bean
import java.io.Serializable

@Bean
data class DeviceInfoRequest(
        var appVersion: String,
        var imei: String,
        var model: String,
        var osVersion: String,
        var pushPlatform: Int,  //推送平台
        var type: Int,          //1：Android
        var userId: Long
) : Serializable
