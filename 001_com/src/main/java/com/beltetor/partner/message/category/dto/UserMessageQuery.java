package com.beltetor.partner.message.category.dto;

import java.io.Serializable;

public class UserMessageQuery implements Serializable {
    //分页大小
    private int pageSize;
    //用户消息类型
    private int userMessageType;
    //页数
    private int pageIndex;

    public UserMessageQuery(int pageSize, int userMessageType, int pageIndex) {
        this.pageSize = pageSize;
        this.userMessageType = userMessageType;
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getUserMessageType() {
        return userMessageType;
    }

    public void setUserMessageType(int userMessageType) {
        this.userMessageType = userMessageType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
