package com.beltetor.solo.plugin.core;

/**
 * Names the plugin (provider) and the action to run, with one parameter for it.
 */
public class PluginRequest {
    private String provider;
    private String action;
    private Object param;

    public static PluginRequest create() {
        return new PluginRequest();
    }

    public PluginRequest setPluginName(String pluginName) {
        this.provider = pluginName;
        return this;
    }

    public PluginRequest setMethodName(String methodName) {
        this.action = methodName;
        return this;
    }

    public PluginRequest setParam(Object param) {
        this.param = param;
        return this;
    }

    public String getProvider() {
        return provider;
    }

    public String getAction() {
        return action;
    }

    public Object getParam() {
        return param;
    }
}
