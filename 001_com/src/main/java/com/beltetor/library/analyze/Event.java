package com.beltetor.library.analyze;

import java.io.Serializable;

/**
 * 打点事件：key 为上报给统计平台的事件名，desc 为中文说明。
 */
public class Event implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String key;
    private final String desc;

    public Event(String key, String desc) {
        this.key = key;
        this.desc = desc;
    }

    public String getKey() {
        return key;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return key + "(" + desc + ")";
    }
}
