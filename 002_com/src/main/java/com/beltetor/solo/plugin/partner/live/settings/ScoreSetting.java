package com.beltetor.solo.plugin.partner.live.settings;

/**
 * 直播间事件：切换曲谱。manual 为 true 表示由本端用户手动选择。
 */
public class ScoreSetting {
    private final long scoreId;
    private final boolean manual;

    public ScoreSetting(long scoreId, boolean manual) {
        this.scoreId = scoreId;
        this.manual = manual;
    }

    public long getScoreId() {
        return scoreId;
    }

    public boolean getManual() {
        return manual;
    }
}
