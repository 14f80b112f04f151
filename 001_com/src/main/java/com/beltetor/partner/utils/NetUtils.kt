package com.beltetor.partner.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络状态
 */
object NetUtils {

    /**
     * 当前是否有可用的网络连接
     */
    @Suppress("DEPRECATION")
    fun checkNetConnected(context: Context): Boolean {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        val info = cm.activeNetworkInfo
        return info != null && info.isConnected
    }
}
