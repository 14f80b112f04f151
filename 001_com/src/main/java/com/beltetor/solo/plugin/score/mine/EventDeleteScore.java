package com.beltetor.solo.plugin.score.mine;

/**
 * 删除曲谱的事件
 */
public class EventDeleteScore {
    private long scoreId;

    public EventDeleteScore(long scoreId) {
        this.scoreId = scoreId;
    }

    public EventDeleteScore() {
    }

    public long getScoreId() {
        return scoreId;
    }
}
