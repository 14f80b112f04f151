package com.beltetor.solo.view.userdetail.achievement.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class LearningLogResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Map<String, String> extMap;
    private long bizId;
    private Date gmtCreate;
    private String bizName;
    private int type;
    private String typeName;

    public Map<String, String> getExtMap() {
        return extMap;
    }

    public void setExtMap(Map<String, String> extMap) {
        this.extMap = extMap;
    }

    public long getBizId() {
        return bizId;
    }

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
