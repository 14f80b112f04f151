package com.beltetor.partner.message.category.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * 分类消息列表里的一条消息
 */
public class UserMessageResponse implements Serializable {

    private Long id;
    /** 创建时间 */
    private Date gmtCreate;
    /** 发送方头像 */
    private String fromUserIcon;
    /** 发送方id */
    private Long fromUserId;
    /** 接收方id */
    private Long toUserId;
    /** 接收方头像 */
    private String toUserIcon;
    /** 标题 */
    private String title;
    /** 标题颜色 */
    private String titleColor;
    /** 内容 */
    private String content;
    /** 内容颜色 */
    private String contentColor;
    /** 副内容 */
    private String subContent;
    /** 副内容颜色 */
    private String subContentColor;
    /** 消息类型 */
    private Integer userMessageType;
    /** 跳转参数 */
    private Map<String, String> params;
    private Integer bizType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getFromUserIcon() {
        return fromUserIcon;
    }

    public void setFromUserIcon(String fromUserIcon) {
        this.fromUserIcon = fromUserIcon;
    }

    public Long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(Long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public Long getToUserId() {
        return toUserId;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserIcon() {
        return toUserIcon;
    }

    public void setToUserIcon(String toUserIcon) {
        this.toUserIcon = toUserIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentColor() {
        return contentColor;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String getSubContentColor() {
        return subContentColor;
    }

    public void setSubContentColor(String subContentColor) {
        this.subContentColor = subContentColor;
    }

    public Integer getUserMessageType() {
        return userMessageType;
    }

    public void setUserMessageType(Integer userMessageType) {
        this.userMessageType = userMessageType;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }
}
