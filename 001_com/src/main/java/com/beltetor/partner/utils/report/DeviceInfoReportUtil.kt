/*
 * Collects app version, device id, model, API level and the current user id into a
 * DeviceInfoRequest, then posts it asynchronously to the server's device-save endpoint. Building
 * and sending are separate steps: if any lookup throws, the error is only logged and no request is
 * sent. The callback only logs success.
 */
package com.beltetor.partner.utils.report

import android.content.Context
import com.alibaba.fastjson.TypeReference
import com.beltetor.library.net.OkHttpUtils
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.DeviceUtils
import com.beltetor.library.utils.MLog
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.global.EnvironmentUtils

object DeviceInfoReportUtil {

    fun reportDeviceInfo(context: Context) {
        // Stays null when construction throws, so the let below skips sending.
        var request: DeviceInfoRequest? = null
        try {
            // type 1 marks Android per the request's field comment; pushPlatform is always sent as
            // 0.
            request = DeviceInfoRequest(
                    appVersion = DeviceUtils.getVersionName(),
                    imei = DeviceUtils.getDeviceId(context),
                    model = DeviceUtils.getAndroidModel(),
                    osVersion = DeviceUtils.getAPIVersion(),
                    type = 1,
                    pushPlatform = 0,
                    userId = AccountManagerPartner.getInstance().userId
            )
        } catch (e: Exception) {
            MLog.d("TAG_START", "DeviceInfoReportUtil->reportDeviceInfo " + e.message)
        }

        // The URL is built even when request is null, but it is only used inside the let.
        val url = EnvironmentUtils.getHttpServerUrl() + "/api/v1.0/service/device/save"
        request?.let {
            // The TypeReference makes fastjson read the response as TuoResult<Any>; null is passed
            // for the argument after the callback.
            OkHttpUtils.getInstance().sendAsync(
                    "POST",
                    url,
                    it,
                    object : OkHttpRequestCallBack<Any>() {
                        override fun onBizSuccess(result: Any?) {
                            MLog.d("TAG_START", "DeviceInfoReportUtil->onBizSuccess 上报设备信息成功")
                        }
                    },
                    null, object : TypeReference<TuoResult<Any>>() {})
        }
    }

}
