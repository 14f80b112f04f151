// Stand-in for the Flutter plug-in flt_plugin_service_notification (FltNotificationCenter service): pushes data to the Flutter
// side through the shared channel. With no Dart side running, the result is answered notImplemented().
package com.example.flt_plugin_service_notification.FltNotificationCenter.service;

import com.taobao.idlefish.flutterboost.FlutterBoostPlugin;

import java.util.HashMap;
import java.util.Map;

import fleamarket.taobao.com.xservicekit.handler.MessageResult;
import io.flutter.plugin.common.MethodChannel;

public class FltNotificationCenter {

    private static final String CHANNEL = "FltNotificationCenter";

    /** Sends {key, data, type} as "updateFlutterData" and hands the answer to result. */
    public static void updateFlutterData(final MessageResult<Boolean> result, String key, Map data, int type) {
        Map<String, Object> args = new HashMap<>();
        args.put("key", key);
        args.put("data", data);
        args.put("type", type);
        new MethodChannel(FlutterBoostPlugin.messenger(), CHANNEL).invokeMethod("updateFlutterData", args,
                result == null ? null : new MethodChannel.Result() {
                    @Override
                    public void success(Object value) {
                        result.success(value instanceof Boolean ? (Boolean) value : null);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        result.error(errorCode, errorMessage, errorDetails);
                    }

                    @Override
                    public void notImplemented() {
                        result.notImplemented();
                    }
                });
    }
}
