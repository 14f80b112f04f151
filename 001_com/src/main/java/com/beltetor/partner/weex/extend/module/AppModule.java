/*
 * Gives Weex pages app-level calls under the "app" module: switching the main tab through the
 * router with a status callback, reading device and app details as a string map, and asking the
 * native screen to hide its action bar by posting an event. Parameters arrive as untyped maps
 * whose values are cast to String and parsed as integers.
 */
package com.beltetor.partner.weex.extend.module;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXModuleAnno;
import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.UtilsNetwork;
import com.beltetor.partner.ActionBarHideEvent;
import com.beltetor.solo.net.FingerHttpClientInfo;
import com.beltetor.solo.router.FRouter;

import java.util.HashMap;
import java.util.Map;

public class AppModule extends WXModule {
    @WXModuleAnno(runOnUIThread = false)
    public void changeTab(Map params, final JSCallback callback) {
        // If params is null, lacks "index" or holds an empty index, nothing happens and the
        // callback is never invoked.
        if (params != null && params.containsKey("index")) {
            // A non-string value throws ClassCastException here; a non-numeric string makes
            // Integer.valueOf throw NumberFormatException.
            String indexString = (String) params.get("index");
            if (!TextUtils.isEmpty(indexString)) {
                int index = Integer.valueOf(indexString);
                // The outcome goes back to the page: status "0" on arrival, or status "999" with
                // msg "not found" when the route is lost.
                FRouter.build("/main/index").withInt("index", index)
                        .navigation(null, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                if (callback != null) {
                                    Map<String, String> data = new HashMap<String, String>();
                                    data.put("status", "0");
                                    callback.invoke(data);
                                }
                            }

                            @Override
                            public void onLost(Postcard postcard) {
                                super.onLost(postcard);
                                if (callback != null) {
                                    Map<String, String> data = new HashMap<String, String>();
                                    data.put("status", "999");
                                    data.put("msg", "not found");
                                    callback.invoke(data);
                                }
                            }
                        });
            }
        }
    }


    @WXModuleAnno(runOnUIThread = false)
    public Map<String, String> getAppInfo() {
        Map<String, String> map = new HashMap<String, String>();
        // The keys are fixed names the page reads; User-Agent joins the device info with the
        // shared HTTP agent string.
        map.put("DID", DeviceUtils.getDeviceId(AppHolder.getApplication()));
        map.put("User-Agent", DeviceUtils.getDeviceInfo() + FingerHttpClientInfo.getCommonAgent());
        map.put("carrier", DeviceUtils.getSimInfo());
        map.put("model", DeviceUtils.getAndroidModel());
        map.put("network", UtilsNetwork.getNetStatusName(AppHolder.getApplication()));
        String imei = DeviceUtils.getImei();
        // A null or empty IMEI is reported as the literal "unkonw".
        if (TextUtils.isEmpty(imei)) {
            imei = "unkonw";
        }
        map.put("openUdid", imei);
        // getAppSource always returns "2".
        map.put("source", getAppSource());
        map.put("version", DeviceUtils.getVersionName());
        return map;
    }

    @JSMethod(uiThread = false)
    public void hideActionBar(Map params, final JSCallback callback) {
        if (params != null && params.containsKey("hidden")) {
            String indexString = (String) params.get("hidden");
            if (!TextUtils.isEmpty(indexString)) {
                int index = Integer.valueOf(indexString);
                // Only "1" posts the hide event; any other number does nothing, and the callback
                // is never invoked.
                if (index == 1) {
                    EventBusUtil.post(new ActionBarHideEvent());
                }
            }
        }
    }

    private String getAppSource() {
        return "2";
    }
}
