package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class ParticipateMessageResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List params;
    private List fromUserList;
    private String content;
    private Long gmtCreate;
    private Long totalUserCount;
    private Integer type;

    public List getParams() {
        return params;
    }

    public void setParams(List params) {
        this.params = params;
    }

    public List getFromUserList() {
        return fromUserList;
    }

    public void setFromUserList(List fromUserList) {
        this.fromUserList = fromUserList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Long getTotalUserCount() {
        return totalUserCount;
    }

    public void setTotalUserCount(Long totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
