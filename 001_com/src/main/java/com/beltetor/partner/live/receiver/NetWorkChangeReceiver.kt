/*
 * Turns each received broadcast into one integer connectivity code and passes it to a single
 * optional listener. On Lollipop and later it walks every network the connectivity manager lists,
 * and on older releases it checks only the Wi-Fi and mobile entries. With no listener set, the
 * scan still runs and the code is dropped.
 */
package com.beltetor.partner.live.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build

class NetWorkChangeReceiver : BroadcastReceiver(){
    private var mOnNetConnectListener: OnNetConnectListener? = null

    /**
     * 设置网络连接状态监听
     */
    fun setOnNetConnectListener(onNetConnectListener: OnNetConnectListener) {
        this.mOnNetConnectListener = onNetConnectListener
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Accumulates across networks, and each network with no info subtracts 1. One connected
        // mobile network gives 2 and Wi-Fi alone gives 4. Mobile then Wi-Fi gives 6, because the
        // Wi-Fi entry stops the scan.
        var netType = 0
        connectivityManager?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                for (info in connectivityManager.allNetworks) {
                    val netWorkInfo = connectivityManager.getNetworkInfo(info)
                    if (netWorkInfo == null) {
                        netType--
                        continue
                    }
                    if (netWorkInfo.type == ConnectivityManager.TYPE_WIFI) {
                        netType += 4
                        break
                    }
                    // The netType <= 0 guard lets mobile entries add only while nothing positive
                    // has been counted, so two connected mobile networks still give 2.
                    if (netWorkInfo.type == ConnectivityManager.TYPE_MOBILE && !netWorkInfo.isConnected && netType <= 0) {
                        netType++
                    }
                    if (netWorkInfo.type == ConnectivityManager.TYPE_MOBILE && netWorkInfo.isConnected && netType <= 0) {
                        netType += 2
                    }
                }
            } else {
                val wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                if (wifiInfo != null) {
                    val netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    if (netInfo != null) {
                        //wifi&&GPRS
                        if (wifiInfo.isConnected && netInfo.isConnected) {
                            netType += 1
                        } else if (wifiInfo.isConnected && !netInfo.isConnected) {
                            netType += 4
                        } else if (!wifiInfo.isConnected && netInfo.isConnected) {
                            netType += 2
                        }
                    } else {
                        netType += -1
                    }
                } else {
                    netType--
                }
                // This decrement runs on every pre-Lollipop path. The final codes are 0 for Wi-Fi
                // and mobile both connected, 3 for Wi-Fi only and 1 for mobile only. The code is
                // -1 when neither is connected and -2 when either entry is missing.
                netType--
            }
            mOnNetConnectListener?.onNetConnect(netType)
        }
    }

    fun interface OnNetConnectListener {
        fun onNetConnect(netStatus : Int)
    }
}
