package com.beltetor.solo.plugin.core;

/**
 * The outcome of PluginManager.execute for one request: the action's code and data, or an error
 * code and message when no plugin or action answered.
 */
public class PluginResponse {
    private final int code;
    private final String message;
    private final Object result;
    private final PluginRequest request;

    PluginResponse(int code, String message, Object result, PluginRequest request) {
        this.code = code;
        this.message = message;
        this.result = result;
        this.request = request;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getResult() {
        return result;
    }

    public PluginRequest getRequest() {
        return request;
    }
}
