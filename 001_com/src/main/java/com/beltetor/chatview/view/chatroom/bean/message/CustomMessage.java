/*
 * Chat message backed by a fastjson object, with boxed typed getters that read fields from it, and
 * a custom IM element stored separately. containsKey answers false when no object was given.
 */
package com.beltetor.chatview.view.chatroom.bean.message;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMCustomElem;

public class CustomMessage extends BaseMessage {

    TIMCustomElem element;

    JSONObject jsonObjectData;

    public CustomMessage(JSONObject data) {
        // Passing null gives the base class's default sender fields and Success status.
        super( null);

        jsonObjectData = data;
    }

    private JSONObject getJsonObjectData() {
        return jsonObjectData;
    }

    public TIMCustomElem getElement() {
        return element;
    }

    public void setElement(TIMCustomElem element) {
        this.element = element;
    }


    public String getString(String key){
        return jsonObjectData.getString(key);
    }

    /**
     * Fastjson returns null for a missing key, and these boxed getters pass that null through
     * unchanged.
     */
    public Integer getInteger(String key){
        return jsonObjectData.getInteger(key);
    }

    public Long getLong(String key){
        return jsonObjectData.getLong(key);
    }

    public Float getFloat(String key){
        return jsonObjectData.getFloat(key);
    }



    public boolean containsKey(Object key) {
        return jsonObjectData != null && jsonObjectData.containsKey(key);
    }

}
