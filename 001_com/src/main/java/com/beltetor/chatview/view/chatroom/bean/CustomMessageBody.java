/*
 * Collects key-value pairs in four typed maps through chainable put calls, then merges them into
 * one fastjson JSONObject and wraps its text as the data of a custom element in a new Tencent IM
 * message. getBody is the only place the maps are combined, and toTimMessage builds on it. A value
 * put after a message is built does not reach that message, because the bytes are taken when
 * toTimMessage runs.
 */
package com.beltetor.chatview.view.chatroom.bean;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.util.HashMap;
import java.util.Map;

public class CustomMessageBody {

    /**
     * Each map holds one value type, and the same key may sit in several maps at once.
     */
    Map<String, String> stringMapMap = new HashMap<>();

    Map<String, Integer> integerMap = new HashMap();

    Map<String, Long> longMap = new HashMap();

    Map<String, Float> floatMap = new HashMap();

    public CustomMessageBody put(String key, String value) {
        stringMapMap.put(key, value);
        return this;
    }

    public CustomMessageBody put(String key, Integer value) {
        integerMap.put(key, value);
        return this;
    }

    public CustomMessageBody put(String key, Long value) {
        longMap.put(key, value);
        return this;
    }

    public CustomMessageBody put(String key, Float value) {
        floatMap.put(key, value);
        return this;
    }

    public boolean isEmpty() {
        return integerMap.isEmpty() && stringMapMap.isEmpty() && longMap.isEmpty() && floatMap.isEmpty();
    }

    public JSONObject getBody() {
        JSONObject inviteCmd = new JSONObject();

        // Maps are merged in the order strings, integers, longs, floats, so a key present in more
        // than one map ends with the later type's value; e.g. put("a","x") then put("a",1) yields
        // {"a":1}.
        for ( Map.Entry<String, String> stringEntry : stringMapMap.entrySet()) {
            inviteCmd.put(stringEntry.getKey(), stringEntry.getValue());
        }
        for ( Map.Entry<String,Integer> integerEntry : integerMap.entrySet()) {
            inviteCmd.put(integerEntry.getKey(), integerEntry.getValue());
        }
        for ( Map.Entry<String,Long> longEntry : longMap.entrySet()) {
            inviteCmd.put(longEntry.getKey(), longEntry.getValue());
        }
        for ( Map.Entry<String,Float> floatEntry : floatMap.entrySet()) {
            inviteCmd.put(floatEntry.getKey(), floatEntry.getValue());
        }
        return inviteCmd;
    }


    public TIMMessage toTimMessage() {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The JSON text is encoded with the platform default charset by getBytes().
        elem.setData(getBody().toString().getBytes());
        msg.addElement(elem);
        return msg;
    }
}
