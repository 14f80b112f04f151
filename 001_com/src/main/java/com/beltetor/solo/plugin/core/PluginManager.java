package com.beltetor.solo.plugin.core;

import com.beltetor.library.ActivityHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds each plugin's PluginRegistry by plugin name and runs the actions that requests name.
 */
public class PluginManager {
    public static final int CODE_NO_PLUGIN = -1;
    public static final int CODE_NO_ACTION = -2;
    public static final int CODE_ERROR = -3;

    private static final PluginManager INSTANCE = new PluginManager();

    private final HashMap<String, PluginRegistry> registries = new HashMap<>();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String pluginName, PluginRegistry registry) {
        registries.put(pluginName, registry);
    }

    @SuppressWarnings("unchecked")
    public PluginResponse execute(PluginRequest request) {
        PluginRegistry registry;
        synchronized (this) {
            registry = registries.get(request.getProvider());
        }
        if (registry == null) {
            return new PluginResponse(CODE_NO_PLUGIN, "plugin not loaded: " + request.getProvider(), null, request);
        }
        PluginAction action = registry.getAction(request.getAction());
        if (action == null) {
            return new PluginResponse(CODE_NO_ACTION, "no action: " + request.getAction(), null, request);
        }
        HashMap<String, String> params = new HashMap<>();
        if (request.getParam() instanceof Map) {
            params.putAll((Map<String, String>) request.getParam());
        }
        try {
            PluginResult result = action.invoke(ActivityHolder.getApplication(), params);
            return new PluginResponse(result.getCode(), null, result.getData(), request);
        } catch (RuntimeException e) {
            return new PluginResponse(CODE_ERROR, String.valueOf(e.getMessage()), null, request);
        }
    }
}
