/*
 * Reads the type field of a custom IM message from its JSON content. The type is stored as a
 * string, exposed as a number, and checked to be numeric at parse time, so callers can trust
 * getMessageType on any non-null result of parseJson2CustomMessage.
 */
package com.beltetor.solo.view.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TuoIMCustomMessage implements Serializable {

    /**
     * Kept as text because it is read straight from the message JSON; "1" and "2" are the post and
     * item types used by the chat page.
     */
    private String customizeMessageType;


    public String getCustomizeMessageType() {
        return customizeMessageType;
    }

    public void setCustomizeMessageType(String customizeMessageType) {
        this.customizeMessageType = customizeMessageType;
    }

    public Integer getMessageType() {
        // Throws NumberFormatException when the field is null or not a number.
        return Integer.parseInt(customizeMessageType);
    }

    public void setMessageType(Integer messageType) {
        this.customizeMessageType = String.valueOf(messageType);
    }

    @JSONField(serialize = false)
    public static TuoIMCustomMessage parseJson2CustomMessage(String content) {
        TuoIMCustomMessage customMessage = null;
        try {
            // Parsed with fastjson into this class, filling customizeMessageType by name.
            TuoIMCustomMessage parsed = JSON.parseObject(content, TuoIMCustomMessage.class);
            if (parsed != null) {
                // Only a check: a null or non-numeric type throws, so the catch below makes the
                // method return null instead of a message with an unusable type.
                Integer.parseInt(parsed.customizeMessageType);
            }
            customMessage = parsed;
        } catch (Exception e) {
        }
        // Null for any parse failure or invalid type; otherwise a message whose type is a valid
        // integer.
        return customMessage;
    }
}
