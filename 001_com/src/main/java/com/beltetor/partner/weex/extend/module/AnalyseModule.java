/*
 * Lets pages send analytics events through the "analyse" module: the event name and a JSON string
 * of properties are logged, then handed to ShenceAnalyzer.track.
 */
package com.beltetor.partner.weex.extend.module;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXModuleAnno;
import com.beltetor.library.analyze.ShenceAnalyzer;
import com.beltetor.library.utils.MLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyseModule extends WXModule {

    @WXModuleAnno(runOnUIThread = false)
    public void sendEvent(String analyseName, String jsonString) throws JSONException {
        MLog.d("TAG_SHENCE", "weex埋点   analyseName : " + analyseName + " jsonString : " + jsonString);
        // Malformed JSON throws JSONException here, after the log line, so the event is not
        // tracked.
        ShenceAnalyzer.track(analyseName, new JSONObject(jsonString));
    }

}
