/*
 * Holds the request parameters for loading one page of messages in one category. The three values
 * are set by the constructor and can be changed later through the setters.
 */
package com.beltetor.solo.plugin.partner.message.category.dto;

import java.io.Serializable;

public class UserMessageQuery implements Serializable {
    private int pageSize;
    /**
     * 消息类型代码见 {@link com.beltetor.solo.plugin.partner.message.dto.UserMessageSummaryResponse}
     */
    private int userMessageType;
    private int pageIndex;

    /**
     * All three parameters are ints, so the compiler cannot catch a swapped argument. Pass them in
     * this order: page size, then message type, then page index.
     */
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
