/*
 * Summarises one message category. It carries an icon path, title, latest content, unread count
 * and a type code. The type code is the same value UserMessageQuery.userMessageType uses to ask
 * for that category's messages.
 */
package com.beltetor.solo.plugin.partner.message.dto;

import java.io.Serializable;

public class UserMessageSummaryResponse implements Serializable {


    /**
     * This is type code 1, the only code named here, matching the "1" listed on userMessageType
     * below.
     */
    public static final int BOOK_LESSON=1;//预约上课

    private String iconPath;

    /**
     * 消息的标题
     */
    private String title;

    /**
     * 消息的内容
     */
    private String content;

    /**
     * 消息未读个数
     */
    private Integer unReadCount;

    /**
     * 消息类型
     * 1 预约上课
     */
    private Integer userMessageType;

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The count is a boxed Integer and may be null. Unboxing it straight into an int would throw
     * NullPointerException.
     */
    public Integer getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(Integer unReadCount) {
        this.unReadCount = unReadCount;
    }

    public Integer getUserMessageType() {
        return userMessageType;
    }

    public void setUserMessageType(Integer userMessageType) {
        this.userMessageType = userMessageType;
    }
}
