package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ParticipateMessageResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Map<String, String> params;
    private List<UserOutlineResponse> fromUserList;
    private String content;
    private Date gmtCreate;
    private Long totalUserCount;
    private UserMessageType type;

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public List<UserOutlineResponse> getFromUserList() {
        return fromUserList;
    }

    public void setFromUserList(List<UserOutlineResponse> fromUserList) {
        this.fromUserList = fromUserList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Long getTotalUserCount() {
        return totalUserCount;
    }

    public void setTotalUserCount(Long totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    public UserMessageType getType() {
        return type;
    }

    public void setType(UserMessageType type) {
        this.type = type;
    }
}
