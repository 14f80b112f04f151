// Stand-in for the Youzan shop SDK (com.youzan.androidsdk.YouzanSDK): set-up and logout of the in-app shop.
package com.youzan.androidsdk;

import android.content.Context;
import android.webkit.CookieManager;

import com.youzan.androidsdk.basic.YouzanBasicSDKAdapter;

public class YouzanSDK {

    private static volatile String sClientId;
    private static volatile YouzanBasicSDKAdapter sAdapter;

    public static void init(Context context, String clientId, YouzanBasicSDKAdapter adapter) {
        sClientId = clientId;
        sAdapter = adapter;
    }

    /** Forgets the shop login: the shop pages keep it in web cookies. */
    public static void userLogout(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
