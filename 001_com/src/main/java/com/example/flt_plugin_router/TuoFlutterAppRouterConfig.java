package com.example.flt_plugin_router;

import io.flutter.plugin.common.MethodChannel;

/**
 * Singleton holding the router channel, which FltPluginRouterPlugin.registerWith sets.
 */
public class TuoFlutterAppRouterConfig {
    private static TuoFlutterAppRouterConfig instance;

    private MethodChannel channel;

    public static TuoFlutterAppRouterConfig getInstance(){
        if (instance == null) {
            synchronized (TuoFlutterAppRouterConfig.class) {
                if (instance == null) {
                    instance = new TuoFlutterAppRouterConfig();
                }
            }
        }
        return instance;
    }

    public void updateChannel(MethodChannel channel) {
        this.channel = channel;
    }

    public void openURLFromFlutter(Object data) {
        // Calls Dart method "channel" without waiting for a reply. updateChannel must have run
        // first.
        this.channel.invokeMethod("channel", data, null);
    }
}
