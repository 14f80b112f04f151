package com.beltetor.imlibrary.base.action;

import java.util.HashMap;

/**
 * Flux action: a type and its payload (key/value pairs)
 */
public class Action {
    private final String type;
    private final HashMap<String, Object> data;

    public Action(String type, HashMap<String, Object> data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public HashMap<String, Object> getData() {
        return data;
    }
}
