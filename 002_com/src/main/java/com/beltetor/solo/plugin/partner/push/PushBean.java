/*
 * Serializable holder for a push message's title, content and string parameters, each with a plain
 * getter and setter.
 */
package com.beltetor.solo.plugin.partner.push;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PushBean implements Serializable {
    String title;
    String content;
    /**
     * Starts as an empty map, so getParams is non-null until setParams stores another reference,
     * null included.
     */
    Map<String, String> params = new HashMap<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

}
