/*
 * Group system message wrapping a fastjson object and a group system element; typed getters read
 * fields from the object.
 */
package com.beltetor.chatview.view.chatroom.bean.message;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMGroupSystemElem;

public class SystemMessage extends BaseMessage {
    public static final String TAG = SystemMessage.class.getSimpleName();

    TIMGroupSystemElem element;

    JSONObject data;
    public SystemMessage(JSONObject data) {
        super(null);
        this.data = data;
    }

    public boolean containsKey(Object key) {
        return data != null && data.containsKey(key);
    }

    public TIMGroupSystemElem getElement() {
        return element;
    }

    public void setElement(TIMGroupSystemElem element) {
        this.element = element;
    }

    /**
     * These getters return primitives, so fastjson's null for a missing key is unboxed and throws
     * NullPointerException; call containsKey first.
     */
    public int getInteger(String key){
        return data.getInteger(key);
    }

    public String getString(String key){
        return data.getString(key);
    }

    public float getFloat(String key){
        return data.getFloat(key);
    }

    public long getLong(String key){
        return data.getLong(key);
    }
}
