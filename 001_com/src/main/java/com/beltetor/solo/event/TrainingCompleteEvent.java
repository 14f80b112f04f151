package com.beltetor.solo.event;

/**
 * rankText and rankNum are kept as strings, while rankIncr is a boxed Integer that may be null.
 */
public class TrainingCompleteEvent {

    //积分数量
    private long pointAmount;
    //排名
    private String rankText;
    //排名
    private String rankNum;

    //排名上升下降数量
    private Integer rankIncr;


    /**
     * Stores all four values as given, with no conversion or check.
     */
    public TrainingCompleteEvent(long pointAmount, String rankText, String rankNum, Integer rankIncr) {
        this.pointAmount = pointAmount;
        this.rankText = rankText;
        this.rankNum = rankNum;
        this.rankIncr = rankIncr;
    }

    public Integer getRankIncr() {
        return rankIncr;
    }

    public void setRankIncr(Integer rankIncr) {
        this.rankIncr = rankIncr;
    }

    public long getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(long pointAmount) {
        this.pointAmount = pointAmount;
    }

    public String getRankText() {
        return rankText;
    }

    public void setRankText(String rankText) {
        this.rankText = rankText;
    }

    public String getRankNum() {
        return rankNum;
    }

    public void setRankNum(String rankNum) {
        this.rankNum = rankNum;
    }
}
