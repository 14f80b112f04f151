/*
 * Carries a whiteboard sync reply as an IM file attachment. The sender fills chatroom id, song and
 * action through the setters, and toJson writes them next to the inherited md5 and url, wrapped by
 * CustomAttachParser.packData with type 5. The receiving side rebuilds the object through the
 * JSONObject constructor, which reads the same keys back.
 */
package com.beltetor.solo.plugin.partner.live.manager.im;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.beltetor.solo.plugin.partner.live.manager.im.core.CustomAttachParser;

public class CMDSyncAckAttachment extends FileAttachment {
    public static final String KEY_MD5 = "md5";
    public static final String KEY_URL = "url";
    public static final String KEY_CHATROOM_ID = "chatroom_id";
    public static final String KEY_ACTION = "action";

    private long song;

    public static final String KEY_SONG = "song";

    private String chatroomId;

    private String action;

    public CMDSyncAckAttachment(){
        super();
    }

    public CMDSyncAckAttachment(JSONObject data) {
        parseData(data);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(this.md5)) {
                data.put(KEY_MD5, this.md5);
            }
            data.put(KEY_URL, this.url);

            // A song of 0 is left out of the JSON, and parseData then keeps the field at its
            // default 0, so 0 survives a round trip.
            if (song != 0) {
                data.put(KEY_SONG, song);
            }

            data.put(KEY_CHATROOM_ID, chatroomId);
            data.put(KEY_ACTION, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CustomAttachParser.packData(5, data);
    }

    public long getSong() {
        return song;
    }

    public void setSong(long song) {
        this.song = song;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public void setChatroomId(String chatroom_id) {
        this.chatroomId = chatroom_id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    // 解析
    private void parseData(JSONObject data) {
        // These keys mirror those written by toJson, and any of md5, url, chatroom_id or action
        // that is missing reads back as null.
        super.md5   = data.getString(KEY_MD5);
        super.url   = data.getString(KEY_URL);
        chatroomId  = data.getString(KEY_CHATROOM_ID);

        // The key is checked first because getLong yields a null Long for a missing key, and
        // longValue cannot unbox that.
        if (data.containsKey(KEY_SONG)) {
            song = data.getLong(KEY_SONG).longValue();
        }
        action = data.getString(KEY_ACTION);
    }
}
