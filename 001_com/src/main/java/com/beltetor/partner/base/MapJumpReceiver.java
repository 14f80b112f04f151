package com.beltetor.partner.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltetor.partner.config.FingerActivityFactory;
import com.beltetor.partner.utils.ThirdMapJumpUtil;

import java.util.HashMap;

/**
 * Turns a broadcast with address, lat and lng extras into the third-party map chooser, shown over
 * the most recent activity.
 */
public class MapJumpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String address = intent.getStringExtra("address");
            // Missing coordinates fall back to these fixed defaults, but a missing address stays
            // null.
            Double lat = intent.getDoubleExtra("lat", 39.916527);
            Double lng = intent.getDoubleExtra("lng", 116.397128);
            HashMap<String, Object> mapInfo = new HashMap<>();
            mapInfo.put("address", address);
            mapInfo.put("lat", lat);
            mapInfo.put("lng", lng);
            ThirdMapJumpUtil.INSTANCE.showThirdMapDialog(FingerActivityFactory.getLastActivity(), mapInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
