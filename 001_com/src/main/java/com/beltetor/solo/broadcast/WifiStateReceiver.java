/*
 * Turns Wi-Fi on and off changes into a WifiStatusChangeEvent, 1 for enabled and 0 for disabled,
 * which is posted on the event bus and logged.
 */
package com.beltetor.solo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.WifiStatusChangeEvent;

/***
 * wifi状态改变广播接收
 */
public class WifiStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        //开关状态
        int wifiState = wifiManager.getWifiState();
        WifiStatusChangeEvent wifiStatusChangeEvent = null;
        // The state is read from WifiManager at receive time, not from the intent extras.
        if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
            wifiStatusChangeEvent = new WifiStatusChangeEvent(1);
        } else if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
            wifiStatusChangeEvent = new WifiStatusChangeEvent(0);
        }
        // Enabling, disabling and unknown states produce no event.
        if (wifiStatusChangeEvent != null) {
            EventBusUtil.post(wifiStatusChangeEvent);
            Log.e("WifiStateReceiver", "WifiStatus------------" + wifiStatusChangeEvent.wifiStatus + "------------");
        }
    }
}
