/*
 * On each connectivity broadcast, posts a DownloadPauseEvent with pause type 1 when mobile data is
 * connected, or 2 when Wi-Fi is present but disconnected.
 */
package com.beltetor.solo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.DownloadPauseEvent;

/***
 * 网络状态改变广播接收
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        DownloadPauseEvent downloadPauseEvent = new DownloadPauseEvent();
        // Mobile is checked first, so type 1 wins even if Wi-Fi is also connected.
        if (mobNetInfo != null && mobNetInfo.isConnected()) {
            downloadPauseEvent.setPauseType(1);
        } else if (wifiNetInfo != null && !wifiNetInfo.isConnected()) {
            downloadPauseEvent.setPauseType(2);
        }
        // Posted in every case, even when neither branch set a pause type.
        EventBusUtil.post(downloadPauseEvent);
    }
}
