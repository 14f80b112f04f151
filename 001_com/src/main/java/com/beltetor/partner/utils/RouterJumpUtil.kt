package com.beltetor.partner.utils

import android.content.Intent
import android.net.Uri
import com.beltetor.library.utils.MLog
import com.beltetor.solo.router.FRouter

class RouterJumpUtil {
    companion object {
        private val TAG = RouterJumpUtil::class.java.simpleName

        fun routerJump(params: Map<String, String>?) {
            var urlStr = ""
            if (params?.get("target") != null) {
                val targetUrl = params!!["target"]
                urlStr = String.format("ttpl://%s", targetUrl)
                val urlSb = StringBuilder(urlStr)
                var isFirst = true
                for ((key, value) in params!!) {
                    if (key != "target") {
                        if (isFirst) {
                            urlSb.append("?")
                            isFirst = false
                        } else {
                            urlSb.append("&")
                        }
                        val urlTemps = String.format("%s=%s", Uri.encode(key), Uri.encode(value))
                        urlSb.append(urlTemps)
                    }
                }
                MLog.d(TAG, "PushPartnerImpl->router jump url is : " + urlSb.toString())
                FRouter.build(Uri.parse(urlSb.toString())).navigation()
            } else {
                // Without a target, the splash activity opens in a new, cleared task, so the
                // activities already open are dropped.
                FRouter
                    .build("/app/splash_activity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation()
            }
        }
    }
}
