package com.beltetor.solo.plugin.partner.live.manager.im.core;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.plugin.partner.live.manager.im.CMDSyncAckAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件的打包与解析。格式：{"type": 类型, "data": 内容 JSON}。
 */
public class CustomAttachParser implements MsgAttachmentParser {
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";
    /**
     * 白板数据文件（CMDSyncAckAttachment）
     */
    public static final int TYPE_WHITE_BOARD_FILE = 5;

    @Override
    public MsgAttachment parse(String json) {
        try {
            JSONObject object = JSONObject.parseObject(json);
            if (object == null) {
                return null;
            }
            int type = object.getIntValue(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            if (type == TYPE_WHITE_BOARD_FILE && data != null) {
                return new CMDSyncAckAttachment(data);
            }
            DefaultCustomAttachment attachment = new DefaultCustomAttachment();
            attachment.fromJson(data);
            return attachment;
        } catch (Exception e) {
            return null;
        }
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
