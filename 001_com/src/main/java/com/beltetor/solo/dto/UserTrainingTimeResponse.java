package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import java.io.Serializable;

public class UserTrainingTimeResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long trainingTime;
    private String userNick;
    private long userId;
    private String iconPath;
    private String lastRankDesc;
    private Integer rank;
    private String rankDesc;

    @JSONField(serialize = false)
    public UserIconWidgetVO parseToUserIconWidgetVO() {
        UserIconWidgetVO vo = new UserIconWidgetVO();
        vo.setKey(userId);
        vo.setUserIconPath(iconPath);
        return vo;
    }

    public Long getTrainingTime() {
        return trainingTime;
    }

    public void setTrainingTime(Long trainingTime) {
        this.trainingTime = trainingTime;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getLastRankDesc() {
        return lastRankDesc;
    }

    public void setLastRankDesc(String lastRankDesc) {
        this.lastRankDesc = lastRankDesc;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getRankDesc() {
        return rankDesc;
    }

    public void setRankDesc(String rankDesc) {
        this.rankDesc = rankDesc;
    }
}
