/*
 * Keeps one shared list of Weex page instances and broadcasts a global "user" event to each of
 * them on login or logout. UserModule adds the calling page to the list, and sendLoginEvent or
 * sendLogoutEvent fires the event with a "type" of "1" or "2". A page stays in the list until
 * unregisterInstance is called.
 */
package com.beltetor.partner.weex;

import com.taobao.weex.WXSDKInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeexEventCallBack {
    private static WeexEventCallBack sInstance;
    /**
     * Duplicates are allowed, so a page registered twice receives each event twice.
     */
    private List<WXSDKInstance> mInstanceList = new ArrayList<>();

    private static final String KEY_LOGIN = "1";

    private static final String KEY_LOGOUT = "2";

    private WeexEventCallBack() {

    }

    /**
     * The method is synchronized, so the inner block repeats the same guard; the first caller
     * creates the single shared object.
     */
    public static synchronized WeexEventCallBack getInstance() {
        if (sInstance == null) {
            synchronized (WeexEventCallBack.class) {
                sInstance = new WeexEventCallBack();
            }
        }
        return sInstance;
    }

    public void registerInstance(WXSDKInstance instance) {
        mInstanceList.add(instance);
    }

    public void unregisterInstance(WXSDKInstance instance) {
        // Removes only the first matching entry, so a page registered twice stays in the list
        // once.
        mInstanceList.remove(instance);
    }

    public void sendLoginEvent() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", KEY_LOGIN);
        for (WXSDKInstance wxsdkInstance : mInstanceList) {
            // registerInstance accepts null, so null entries can be present and are skipped here.
            if (wxsdkInstance != null) {
                wxsdkInstance.fireGlobalEventCallback("user", map);
            }
        }
    }

    public void sendLogoutEvent() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", KEY_LOGOUT);
        for (WXSDKInstance wxsdkInstance : mInstanceList) {
            if (wxsdkInstance != null) {
                wxsdkInstance.fireGlobalEventCallback("user", map);
            }
        }
    }
}
