/*
 * Builds and reads the JSON messages that carry whiteboard strokes, deletions, clears, page turns
 * and sync requests, plus the userAction tag on material messages. The key names and the numeric
 * type and command codes form the message format, so the sending and receiving sides must agree on
 * them. Wrap methods produce fastjson objects. Unwrap and getter methods read the fields back, and
 * stroke data is turned into a StrokeRecord through the whiteboard library.
 */
package com.beltetor.partner.live.whiteboard;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.garrotra.whiteboardlib.TransUtils;
import com.garrotra.whiteboardlib.WhiteBoardCmd;
import com.garrotra.whiteboardlib.bean.StrokeRecord;

import java.io.Serializable;

public class WBDataWrapper implements Serializable {
    public final static String SQ = "sq";
    public final static String SSQ = "ssq";
    public final static String CMD = "cmd";
    public final static String IDX = "idx";
    public final static String SONG = "song";
    public final static String DOC_ID = "docId";
    public final static String TYPE = "type";
    public final static String C = "c";
    public final static String W = "w";
    public final static String P = "p";
    public final static String IDENTIFIER_ID = "identifier";
    public final static String USER_ACTION = "userAction";
    public final static String ACTION_PARAM = "actionParam";

    /**
     * Values stored under userAction, which mark a message as whiteboard traffic or material
     * traffic.
     */
    public final static int TYPE_WHITE_BOARD_MSG = 11;
    public final static int TYPE_MATERIAL_MSG = 12;

    /**
     * Values stored under cmd and read back by getCmd.
     */
    public final static int CMD_DRAW = 1;
    public final static int CMD_DELETE = 2;
    public final static int CMD_PAGE = 3;
    public final static int CMD_SYNC_ASK = 4;
    public final static int CMD_SYNC_ACK = 5;
    public final static int CMD_CLEAR = 6;

    /**
     * Changes the passed object and returns that same object, not a copy.
     */
    public final static JSONObject materialAction(JSONObject jsonObject) {
        jsonObject.put(USER_ACTION, TYPE_MATERIAL_MSG);
        return jsonObject;
    }

    /**
     * Returns null when the userAction key is absent.
     */
    public final static Integer unwrapAction(String customString) {
        JSONObject jsonObject = JSONObject.parseObject(customString);
        Integer userAction = jsonObject.getInteger(USER_ACTION);
        return userAction;
    }

    public final static Integer unwrapDocId(String customString) {
        JSONObject jsonObject = JSONObject.parseObject(customString);
        Integer identifier = jsonObject.getInteger(IDENTIFIER_ID);
        return identifier;
    }

    /**
     * Re-encodes a serialized WhiteBoardCmd. With an empty or null docId, both the docId and cmd
     * keys are left out. ssq is always 0.
     */
    public static final JSONObject wrapperDraw(String docId, String strokeRecordString) {
        WhiteBoardCmd cmd = JSONObject.parseObject(strokeRecordString, WhiteBoardCmd.class);
        JSONObject cmdObj = new JSONObject();

        if (!TextUtils.isEmpty(docId)) {
            cmdObj.put(DOC_ID, docId);
            cmdObj.put(CMD, cmd.getCmd());
        }
        cmdObj.put(P, cmd.getP());
        cmdObj.put(W, cmd.getW());
        cmdObj.put(C, cmd.getC());
        cmdObj.put(SQ, cmd.getSq());
        cmdObj.put(SSQ, 0);
        cmdObj.put(TYPE, cmd.getType());
        return cmdObj;
    }

    /**
     * The uid comes from the userId argument, not from the JSON, so the receiving side sets the
     * sender.
     */
    public static final StrokeRecord unWrapperDraw(JSONObject jsonObject, long userId) {
        WhiteBoardCmd cmd = new WhiteBoardCmd();
        cmd.setUid(userId);
        cmd.setCmd(jsonObject.getInteger(CMD));
        cmd.setP(jsonObject.getString(P));
        cmd.setW(jsonObject.getFloat(W));
        cmd.setC(jsonObject.getString(C));
        cmd.setSq(jsonObject.getInteger(SQ));
        cmd.setType(jsonObject.getInteger(TYPE));
        return TransUtils.resumeStrokeRecord(cmd);
    }

    public static final JSONObject wrapperDelete(String docId, int sq) {
        JSONObject cmdObj = new JSONObject();
        cmdObj.put(DOC_ID, docId);
        cmdObj.put(CMD, CMD_DELETE);
        cmdObj.put(SQ, sq);
        return cmdObj;
    }

    /**
     * Page messages carry a song id and a page index but no docId.
     */
    public static final JSONObject wrapperPager(long song, int idx) {
        JSONObject cmdObj = new JSONObject();
        cmdObj.put(CMD, CMD_PAGE);
        cmdObj.put(SONG, song);
        cmdObj.put(IDX, idx);
        return cmdObj;
    }

    public static JSONObject wrapperClear(String docId) {
        JSONObject cmdObj = new JSONObject();
        cmdObj.put(DOC_ID, docId);
        cmdObj.put(CMD, CMD_CLEAR);
        return cmdObj;
    }

    public static final JSONObject wrapperSyncLine() {
        JSONObject cmdObj = new JSONObject();
        cmdObj.put(CMD, CMD_SYNC_ASK);
        return cmdObj;
    }

    public static final int unwrapperDelete(JSONObject cmdObj) {
        return (int) cmdObj.get(SQ);
    }

    public static final String getDocId(JSONObject cmdObj) {
        return (String) cmdObj.get(DOC_ID);
    }

    public static final int getCmd(JSONObject cmdObj) {
        return (int) cmdObj.get(CMD);
    }

    /**
     * Yields -1 when the song key is missing, for example in messages built by wrapperDraw.
     */
    public static final long getSongId(JSONObject cmdObj) {
        return cmdObj.getLong(SONG) == null ? -1L : cmdObj.getLong(SONG);
    }

    public static final int getIdx(JSONObject cmdObj) {
        return (int) cmdObj.get(IDX);
    }

}
