/*
 * Carries a general-purpose notification whose meaning is an integer eventType, matched against
 * the constants above, plus one payload picked by the constructor. Each constructor sets eventType
 * and at most one payload, so every other field keeps its default, 0 or null.
 */
package com.beltetor.solo.event;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.util.ArrayList;

public class CommonEvent {
    public static final int SPACE = 0; //更新个人空间
    public static final int CANCEL_FEEDBACK_PRAISE = 1; //取消对反馈点赞
    public static final int EVENT_LIST = 2;
    public static final int START_PLAY = 3; //开始播放
    public static final int STOP_SERVICE = 4;   // 停止后台服务
    public static final int EXIT_CHAT = 5;
    public static final int NOT_LOGIN = 6;
    public static final int USER_TAGS = 7;
    public static final int EDIT_TEACHER_INFO = 8;
    public static final int TEACHER_INFO_COMMITED = 9;
    public static final int TAB_SELECT = 10;

    public int eventType = 0;
    public String str;
    public WaterfallBaseResp resp;
    public Object obj;
    public int sequence = 0;
    public long objectId = 0;
    public ArrayList<CommonEvent> list;

    public CommonEvent(int eventType, long objectId) {
        this.eventType = eventType;
        this.objectId = objectId;
    }

    /**
     * The raw list is stored unchecked; its elements are cast to CommonEvent only when they are
     * read.
     */
    public CommonEvent(int eventType, ArrayList list) {
        this.eventType = eventType;
        this.list = list;
    }

    public CommonEvent(int eventType) {
        this.eventType = eventType;
    }

    /**
     * Overloads are chosen by the argument's static type: an int literal lands in sequence, a long
     * in objectId, and a String typed as Object lands in obj, not str.
     */
    public CommonEvent(int eventType, int sequence) {
        this.eventType = eventType;
        this.sequence = sequence;
    }

    public CommonEvent(int eventType, String str) {
        this.eventType = eventType;
        this.str = str;
    }

    public CommonEvent(int eventType, WaterfallBaseResp resp) {
        this(eventType);
        this.resp = resp;
    }

    public CommonEvent(int eventType, Object obj) {
        this.eventType = eventType;
        this.obj = obj;
    }
}
