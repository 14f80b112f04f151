/*
 * Base for custom NIM message attachments, keeping an integer type. Subclasses convert their
 * payload to and from a JSONObject, and toJson wraps that through CustomAttachParser.packData.
 * fromJson skips null input, so parseData never receives null.
 */
package com.beltetor.solo.plugin.partner.live.manager.im.core;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, buildData());
    }

    protected abstract JSONObject buildData();

    protected abstract void parseData(JSONObject data);
}
