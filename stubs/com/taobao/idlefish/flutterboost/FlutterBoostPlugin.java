// Stand-in for flutter_boost, old API (com.taobao.idlefish.flutterboost.FlutterBoostPlugin): keeps the host platform and the one
// messenger every Flutter container shares. There is no Flutter engine and no Dart side: calls sent to Dart are answered
// notImplemented(), as Flutter does for a channel with no handler on the other end.
package com.taobao.idlefish.flutterboost;

import android.os.Handler;
import android.os.Looper;

import com.taobao.idlefish.flutterboost.interfaces.IPlatform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterBoostPlugin {

    private static volatile IPlatform sPlatform;
    private static final HostMessenger sMessenger = new HostMessenger();

    public static void init(IPlatform platform) {
        sPlatform = platform;
    }

    /** The messenger shared by all containers. */
    public static BinaryMessenger messenger() {
        return sMessenger;
    }

    private static final class HostMessenger implements BinaryMessenger {
        private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void send(String channel, MethodCall call, final MethodChannel.Result callback) {
            if (callback == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.notImplemented();
                }
            });
        }

        @Override
        public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }
}
