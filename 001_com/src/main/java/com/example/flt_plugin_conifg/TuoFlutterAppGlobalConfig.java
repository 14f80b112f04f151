package com.example.flt_plugin_conifg;

import android.text.TextUtils;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

/**
 * Process-wide singleton that keeps config values and pushes them to Dart over the channel set by
 * updateChannel.
 */
public class TuoFlutterAppGlobalConfig {
    private static TuoFlutterAppGlobalConfig instance;
    private HashMap configs = new HashMap();

    private MethodChannel channel;

    public static TuoFlutterAppGlobalConfig getInstance(){
        if (instance == null) {
            synchronized (TuoFlutterAppGlobalConfig.class) {
                if (instance == null) {
                    instance = new TuoFlutterAppGlobalConfig();
                }
            }
        }
        return instance;
    }

    public void updateChannel(MethodChannel channel) {
        this.channel = channel;
    }

    /**
     * Null or empty keys are ignored. Each update sends the whole map, not just the changed key.
     * Any send failure is swallowed, including one from having no channel yet, so the local map
     * still keeps the value.
     */
    public void updateKey(String key,Object data) {
        if (!TextUtils.isEmpty(key)) {
            configs.put(key,data);
            try {
                this.channel.invokeMethod("updateConfig",configs);
            } catch (Exception e){
            }
        }
    }

    public HashMap getData() {
        return configs;
    }

}
