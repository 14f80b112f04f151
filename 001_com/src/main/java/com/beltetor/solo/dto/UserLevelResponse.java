package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class UserLevelResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private LevelInfo levelInfo;
    private List<LevelRecord> levelRecords;
    private LevelInfo nextLevelInfo;
    private UserRoleInfo userRoleInfo;
    private String iconPath;
    private long influence;
    private int level;
    private List<LevelConfResponse> levelConfMap;
    private Long userId;

    public LevelInfo getLevelInfo() {
        return levelInfo;
    }

    public void setLevelInfo(LevelInfo levelInfo) {
        this.levelInfo = levelInfo;
    }

    public List<LevelRecord> getLevelRecords() {
        return levelRecords;
    }

    public void setLevelRecords(List<LevelRecord> levelRecords) {
        this.levelRecords = levelRecords;
    }

    public LevelInfo getNextLevelInfo() {
        return nextLevelInfo;
    }

    public void setNextLevelInfo(LevelInfo nextLevelInfo) {
        this.nextLevelInfo = nextLevelInfo;
    }

    public UserRoleInfo getUserRoleInfo() {
        return userRoleInfo;
    }

    public void setUserRoleInfo(UserRoleInfo userRoleInfo) {
        this.userRoleInfo = userRoleInfo;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public long getInfluence() {
        return influence;
    }

    public void setInfluence(long influence) {
        this.influence = influence;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<LevelConfResponse> getLevelConfMap() {
        return levelConfMap;
    }

    public void setLevelConfMap(List<LevelConfResponse> levelConfMap) {
        this.levelConfMap = levelConfMap;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
