/*
 * Reports events, page views and login state to the Sensors Analytics SDK on behalf of
 * AnalyzeUtil. init must run first. It creates the SDK instance, registers a global app_source
 * property and records an install event. If either address is empty, it instead sets the static
 * enable flag to false, so later calls do nothing. sendEvent turns alternating key and value
 * arguments into a JSONObject, translating keys through ShenceAnalyseMap. sendPagePath reuses it
 * to send visible page names as e_page_track events.
 */
package com.beltetor.library.analyze;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.MLog;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class ShenceAnalyzer extends AbstractAnalyzer {

    public static final String P_NAME = "P_NAME";//页面名称
    public static Event e_page_track = new Event("e_page_track", "页面路径打点");

    private SensorsDataAPI mSensorsDataAPI;
    private String appSource;

    /**
     * Static, so one init call with an empty address disables every instance and the static
     * helpers; nothing in this class sets it back to true.
     */
    private static boolean enable = true;

    /**
     * The static helpers go through sharedInstance() rather than the instance field, so they work
     * without holding an analyzer, but only while enable is true.
     */
    public static void showUpWebView(WebView webView, boolean isSupportJellyBean, JSONObject properties) {
        if (enable) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, isSupportJellyBean, properties);
        }
    }

    public static void track(String eventName, JSONObject properties) {
        if (enable) {
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        }
    }

    public ShenceAnalyzer() {
    }

    /**
     * appSource becomes the app_source global property; the no-argument constructor leaves it
     * null, which setGlobalProperty replaces with "finger".
     */
    public ShenceAnalyzer(String appSource) {
        this.appSource = appSource;
    }



    /**
     * Same as userLogin: the id is passed to login and userObject is not used.
     */
    @Override
    protected void updateUserInfo(Context context, String userId, JSONObject userObject) {
        if (enable) {
            try {
                mSensorsDataAPI.login(userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void userLogin(Context context, String userId, JSONObject userObject) {
        if (enable) {
            try {
                mSensorsDataAPI.login(userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void userLogout(Context context) {
        if (enable) {
            try {
                mSensorsDataAPI.logout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void init(Application app, boolean debug, String serverUrl, String serverUrlConfig) {
        if (TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(serverUrlConfig)) {
            MLog.e("TAG_SHENCE", "ShenceAnalyzer->init 神策地址为空，不可用");
            enable = false;
        }
        if (enable) {
            final String SA_SERVER_URL = serverUrl;
            // debug true maps to DEBUG_AND_TRACK and false to DEBUG_OFF.
            SensorsDataAPI.DebugMode SA_DEBUG_MODE;
            if (debug) {
                SA_DEBUG_MODE = SensorsDataAPI.DebugMode.DEBUG_AND_TRACK;
            } else {
                SA_DEBUG_MODE = SensorsDataAPI.DebugMode.DEBUG_OFF;
            }
            // 初始化
            mSensorsDataAPI = SensorsDataAPI.sharedInstance(app, SA_SERVER_URL, SA_DEBUG_MODE);
            mSensorsDataAPI.enableAutoTrack();
            // Runs after mSensorsDataAPI is assigned because it registers through that field;
            // super properties are attached to each event tracked afterwards.
            setGlobalProperty();
            // Automatic click and screen-view events are switched off; page views are reported
            // through sendPagePath instead.
            mSensorsDataAPI.ignoreAutoTrackEventType(Arrays.asList(SensorsDataAPI.AutoTrackEventType.APP_CLICK, SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN));
            try {
                JSONObject properties = new JSONObject();
                // The channel is sent as $utm_source on the AppInstall event; a failure here is
                // only printed, and the rest of init stays in effect.
                properties.put("$utm_source", DeviceUtils.getChannelInfo(false));
                mSensorsDataAPI.trackInstallation("AppInstall", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setGlobalProperty() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("app_source", appSource != null ? appSource : "finger");
            mSensorsDataAPI.registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击事件统计
     *
     * @param activity       当前的上下文
     * @param event          打点的事件实体
     * @param paramKeyAndValue  多个键值对
     */
    @Override
    protected void sendEvent(Context activity, Event event, Object... paramKeyAndValue) {
        try {
            // The old-event filter runs before the enable check, so listed keys are dropped
            // whether or not the SDK is enabled.
            if (ShenceAnalyseMap.oldData.contains(event.getKey())) {
                MLog.d("TAG_SHENCE", "ShenceAnalyzer->sendEvent 老点过滤掉" + event.getDesc());
                return;
            }
            if (!enable) {
                return;
            }
            if (activity == null || activity.getApplicationContext() == null) {
                // 几乎不可能的
                return;
            }
            if (paramKeyAndValue != null && paramKeyAndValue.length != 0) {
                // An odd count throws, but the outer catch below receives the throw, so the event
                // is logged and dropped rather than reaching the caller.
                if (paramKeyAndValue.length % 2 == 1) {
                    throw new RuntimeException("paramKeyAndValue size error!!!");
                }
                JSONObject params = new JSONObject();
                // Arguments are read as (key, value) pairs; e.g. ("P_NAME", "home", "id", 7) gives
                // size 2 and puts two entries, each key passed through handleKeyValue. A repeated
                // key overwrites the earlier value.
                if (paramKeyAndValue.length == 2) {
                    handleKeyValue(params, paramKeyAndValue[0], paramKeyAndValue[1]);
                } else {
                    int size = paramKeyAndValue.length / 2;
                    for (int i = 0; i < size; i++) {
                        if (i * 2 + 1 >= paramKeyAndValue.length) {
                            break;
                        }
                        handleKeyValue(params, paramKeyAndValue[i * 2], paramKeyAndValue[i * 2 + 1]);
                    }
                }
                mSensorsDataAPI.track(event.getKey(), params);
                MLog.d("TAG_SHENCE", "ShenceAnalyzer->sendEvent event:params == " + event.getDesc() + " , " + Arrays.toString(paramKeyAndValue));
            } else {
                mSensorsDataAPI.track(event.getKey());
                MLog.d("TAG_SHENCE", "ShenceAnalyzer->sendEvent event:key == " + event.getKey() + " 没有参数");
            }
        } catch (Exception e) {
            MLog.e("TAG_SHENCE", "ShenceAnalyzer->sendEvent " + e.toString());
            e.printStackTrace();
            // 吞异常吧，没区别
        }

    }


    @Override
    public void sendPagePath(String pagePath, Context context, boolean isVisibleToUser) {
        if (!enable) {
            return;
        }
        if (!isVisibleToUser) {
            return;
        }
        // Paths starting with "com.beltetor" count as unnamed pages and are not reported.
        if (TextUtils.isEmpty(pagePath) || pagePath.startsWith("com.beltetor")) {
            MLog.d("TAG_SHENCE", "ShenceAnalyzer->sendPagePath 页面" + pagePath + "没有命名，不统计");
            return;
        }
        MLog.d("TAG_SHENCE", "ShenceAnalyzer->sendPagePath " + pagePath);
        // Goes through sendEvent, so the P_NAME key can be translated by ShenceAnalyseMap and the
        // event is subject to the old-event filter.
        sendEvent(context, e_page_track, P_NAME, pagePath);
    }

    /**
     * Apart from the enable check, this hook and onActivityOrFragmentStop do nothing.
     */
    @Override
    protected void onActivityOrFragmentResume(Context context) {
        if (!enable) {
            return;
        }
    }

    @Override
    protected void onActivityOrFragmentStop(Context context) {
        if (!enable) {
            return;
        }
    }

    /**
     * A key without an entry in chineseToEnglishMap is used in its String.valueOf form. The value
     * is stored unchanged, and a failing put skips only this pair.
     */
    private void handleKeyValue(JSONObject params, Object key, Object value) {
        try {
            String translateKey = ShenceAnalyseMap.chineseToEnglishMap.get(String.valueOf(key));
            if (translateKey == null) {
                translateKey = String.valueOf(key);
            }
            params.put(translateKey, value);
        } catch (Exception e) {
            //吞他
            e.printStackTrace();
        }
    }
}
