package com.beltetor.solo.event;

/**
 * 活跃达人榜的规则说明随榜单类型一起发出
 */
public class ActiveTalentEvent {
    private String rules;
    private int rankingType;

    public ActiveTalentEvent(String rules, int rankingType) {
        this.rules = rules;
        this.rankingType = rankingType;
    }

    public String getRules() {
        return rules;
    }

    public int getRankingType() {
        return rankingType;
    }
}
