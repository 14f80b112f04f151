package com.beltetor.solo.plugin.core;

/**
 * What a PluginAction returns: a code (0 = success) and its data.
 */
public class PluginResult {
    private final int code;
    private final Object data;

    private PluginResult(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public static class Builder {
        private int code;
        private Object data;

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setData(Object data) {
            this.data = data;
            return this;
        }

        public PluginResult build() {
            return new PluginResult(code, data);
        }
    }
}
