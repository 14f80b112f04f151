/*
 * Fallback attachment of type 0 that keeps incoming JSON as a raw string and reparses it whenever
 * the attachment is packed for sending.
 */
package com.beltetor.solo.plugin.partner.live.manager.im.core;

import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Stores the whole object as text, so getContent returns exactly what was parsed.
        content = data.toJSONString();
    }

    @Override
    protected JSONObject buildData() {
        JSONObject data = null;

        try {
            // If content is null or not a JSON object the exception is swallowed, and null is
            // packed as the data.
            data = JSONObject.parseObject(content);
        } catch (Exception e) {

        }

        return data;
    }

    public String getContent() {
        return content;
    }

}
