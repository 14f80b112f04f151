/*
 * Defines a file attachment for instant messages that also carries a chatroom id, a song number
 * and an action string. load fills the inherited md5 and url and these fields from a JSON object.
 * toJson writes them back under the same keys, then CustomAttachParser.packData wraps the object
 * with the type code 5.
 */
package com.beltetor.partner.live.manager.im;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.beltetor.partner.live.manager.im.core.CustomAttachParser;

/**
 * 教学命令回执同步的专用消息类型
 *
 */

public class CMDSyncAckAttachment extends FileAttachment {
    public static final String KEY_MD5 = "md5";
    public static final String KEY_URL = "url";
    public static final String KEY_SONG = "song";
    public static final String KEY_CHATROOM_ID = "chatroom_id";
    public static final String KEY_ACTION = "action";

    private String chatroom_id;
    private long song;
    private String action;

    public CMDSyncAckAttachment() {
    }

    public CMDSyncAckAttachment(JSONObject json) {
        super();
        load(json);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        // If building the object throws, the stack trace is printed and the partly filled object
        // is still packed and returned.
        try {
            // md5 is written only when non-empty and song only when non-zero, so a song of 0 and a
            // missing song read back the same way through load.
            if (!TextUtils.isEmpty(md5))
                data.put(KEY_MD5, md5);

            data.put(KEY_URL, url);
            if (song != 0)
                data.put(KEY_SONG, song);
            data.put(KEY_CHATROOM_ID, chatroom_id);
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
        return chatroom_id;
    }

    public void setChatroomId(String chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    private void load(JSONObject json) {
        md5 = json.getString(KEY_MD5);
        url = json.getString(KEY_URL);
        chatroom_id = json.getString(KEY_CHATROOM_ID);
        // A missing song key leaves song at its default of 0.
        if (json.containsKey(KEY_SONG))
            song = json.getLong(KEY_SONG);
        action = json.getString(KEY_ACTION);

    }
}
