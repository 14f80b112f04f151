/*
 * Holds two teacher stats, a live history count and a positive rating share, and derives display
 * values from them that do not fail when either stat is null.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.utils.NumberParseUtil;

public class UserTeacherMiniResponse {
    //历史直播场数
    private Long liveHistoryCount;
    //好评占比
    private Float positiveRatingProportion;
    public Long getLiveHistoryCount() {
        return liveHistoryCount;
    }
    public void setLiveHistoryCount(Long liveHistoryCount) {
        this.liveHistoryCount = liveHistoryCount;
    }
    public Float getPositiveRatingProportion() {
        return positiveRatingProportion;
    }
    public void setPositiveRatingProportion(Float positiveRatingProportion) {
        this.positiveRatingProportion = positiveRatingProportion;
    }
    /**
     * Multiplies the share by 100, formats it with the pattern "#0.0" through
     * NumberParseUtil.parseFormat, and adds a literal percent sign ("%%" in the format string).
     * For example, 0.5 becomes 50.0 before formatting. A null share returns "0%".
     */
    public String getPositiveDesc(){
        return positiveRatingProportion!=null? String.format("%s%%", NumberParseUtil.parseFormat(Float.valueOf(positiveRatingProportion*100.0F), "#0.0")):"0%";
    }
    /**
     * Returns a primitive long, with 0 for null, so callers can use it in arithmetic without a
     * null check.
     */
    public long getHistoryNull(){
        return liveHistoryCount!=null?liveHistoryCount:0L;
    }
}
