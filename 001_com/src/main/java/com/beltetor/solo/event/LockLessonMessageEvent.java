/*
 * Wraps a map of extra values and reads named keys from it through the getters. The map passed in
 * is stored as is, so later changes to it show through the getters.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.utils.NumberParseUtil;

import java.util.HashMap;

public class LockLessonMessageEvent {
    /**
     * The raw map is accepted unchecked; a non-String value fails only when a getter reads it as a
     * String.
     */
    public LockLessonMessageEvent(HashMap extendInfo) {
        this.extendInfo = extendInfo;

    }

    private HashMap<String, String> extendInfo;

    public HashMap<String, String> getExtendInfo() {
        return extendInfo;
    }

    public String getPointAmountStr(){
        return extendInfo.get("pointAmount");
    }

    public Long getPointAmountLong(){
        return NumberParseUtil.parseLong(getPointAmountStr());
    }

    public String getCount() {
        return extendInfo.get("count");
    }

    public String getPointReason() {
        return extendInfo.get("pointReason");
    }

    public String getUnlockSetId() {
        return extendInfo.get("unlockSetId");
    }

    public String getUnlockChapterIdStr() {
        return extendInfo.get("unlockChapterId");
    }

    /**
     * A missing key becomes the text "null" through String.valueOf, so parseLong throws
     * NumberFormatException rather than returning null.
     */
    public Long getUnlockChapterIdLong(){
        return Long.parseLong(String.valueOf(getUnlockChapterIdStr()));
    }


    /**
     * Integer.parseInt throws NumberFormatException when the key is missing or its value is not a
     * whole number.
     */
    public Integer getUnlockType() {
        return Integer.parseInt(extendInfo.get("unlockType"));
    }
}
