/*
 * Builds and reads the fastjson JSONObject messages that carry whiteboard commands: drawing
 * strokes, deleting one stroke by sequence number, switching score page and asking for a sync.
 * Builders put the key constants below and a cmd code; readers take values back out of a received
 * object. Draw messages go through WhiteBoardCmd in both directions, and TransUtils turns a
 * received one back into a StrokeRecord.
 */
package com.beltetor.solo.plugin.partner.live.whiteboard;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.garrotra.whiteboardlib.TransUtils;
import com.garrotra.whiteboardlib.WhiteBoardCmd;
import com.garrotra.whiteboardlib.bean.StrokeRecord;

import java.io.Serializable;

public class WBDataWrapper implements Serializable{
    public static final String IDX = "idx";
    public static final String SONG = "song";
    /**
     * 画线
     * docId:docid
     * cmd
     * <p>
     * p, w, c
     * <p>
     * sq
     * ssq:0
     * type
     * <p>
     * 删除笔迹 cmd:2
     * docId:doc1
     * sq:seq
     * <p>
     * 切换乐谱 cmd:3
     * song:songid
     * idx:idx
     * <p>
     * 请求同步 cmd:4
     */


    public static final String CMD = "cmd";

    public static final String DOC_ID = "docId";
    public static final String C = "c";
    public static final String W = "w";
    public static final String P = "p";
    public static final String SQ = "sq";
    public static final String SSQ = "ssq";

    public static final String TYPE = "type";

    /**
     * Values stored under CMD; readers compare them with getCmd.
     */
    public static final int CMD_DRAW = 1;
    public static final int CMD_DELETE = 2;
    public static final int CMD_PAGE = 3;
    public static final int CMD_SYNC_ASK = 4;
    public static final int CMD_SYNC_ACK = 5;

    /**
     * Parses the command string into a WhiteBoardCmd and copies its p, w, c, sq and type into a
     * new object; ssq is always written as 0.
     */
    public static final JSONObject wrapperDraw(String docId, String data) {
        WhiteBoardCmd strokeRecord = JSONObject.parseObject(data, WhiteBoardCmd.class);

        JSONObject json = new JSONObject();
        // With a null or empty docId the result holds neither docId nor cmd, only the stroke
        // fields.
        if (!TextUtils.isEmpty(docId)) {
            json.put(DOC_ID, docId);
            json.put(CMD, strokeRecord.getCmd());
        }
        json.put(P, strokeRecord.getP());
        json.put(W, strokeRecord.getW());
        json.put(C, strokeRecord.getC());
        json.put(SQ, strokeRecord.getSq());
        json.put(SSQ, 0);
        json.put(TYPE, strokeRecord.getType());
        return json;
    }

    /**
     * Rebuilds a WhiteBoardCmd from the message fields, with the uid supplied by the caller rather
     * than read from the JSON.
     */
    public static final StrokeRecord unWrapperDraw(JSONObject json, long uId) {
        WhiteBoardCmd whiteBoardCmd = new WhiteBoardCmd();
        whiteBoardCmd.setUid(uId);

        whiteBoardCmd.setCmd(json.getInteger(CMD));
        whiteBoardCmd.setP(json.getString(P));
        whiteBoardCmd.setW(json.getFloat(W));
        whiteBoardCmd.setC(json.getString(C));
        whiteBoardCmd.setSq(json.getInteger(SQ));
        whiteBoardCmd.setType(json.getInteger(TYPE));

        return TransUtils.resumeStrokeRecord(whiteBoardCmd);
    }

    public static final JSONObject wrapperDelete(String docId, int sq) {
        JSONObject json = new JSONObject();
        json.put(DOC_ID, docId);
        json.put(CMD, CMD_DELETE);
        json.put(SQ,sq);
        return json;
    }

    public static final JSONObject wrapperPager(long songId, int idx) {
        JSONObject json = new JSONObject();
        json.put(CMD, CMD_PAGE);
        json.put(SONG, songId);
        json.put(IDX, idx);
        return json;
    }

    public static final JSONObject wrapperSyncLine() {
        JSONObject json = new JSONObject();
        json.put(CMD,CMD_SYNC_ASK);
        return json;
    }

    /**
     * json.get returns the stored object unchanged, so the cast needs an Integer there; a missing
     * sq gives null and a NullPointerException on unboxing.
     */
    public static final int unwrapperDelete(JSONObject json) {
        return (int) json.get(SQ);
    }

    public static final String getDocId(JSONObject json) {
        return (String) json.get(DOC_ID);
    }

    /**
     * Same unboxing rule as unwrapperDelete: cmd must be stored as an Integer.
     */
    public static final int getCmd(JSONObject json) {
        return (int) json.get(CMD);
    }

    /**
     * getLong converts any stored number, so a song id that was put as an int still reads back as
     * a long.
     */
    public static final long getSongId(JSONObject json){
        return json.getLong(SONG);
    }

    /**
     * Same cast rule as unwrapperDelete, applied to idx.
     */
    public static final int getIdx(JSONObject json){
        return (int) json.get(IDX);
    }
}
