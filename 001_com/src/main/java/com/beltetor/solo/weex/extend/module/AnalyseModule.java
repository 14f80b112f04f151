/*
 * Weex module that forwards a page's analytics event to AnalyticsTracker off the UI thread. The
 * event properties are parsed from JSON text first, and malformed text throws JSONException before
 * anything is tracked.
 */
package com.beltetor.solo.weex.extend.module;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXModuleAnno;
import com.beltetor.library.analyze.AnalyticsTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyseModule extends WXModule {

    @WXModuleAnno(runOnUIThread = false)
    public void sendEvent(String analyseName, String jsonString) throws JSONException {
        AnalyticsTracker.track(analyseName, new JSONObject(jsonString));
    }
}
