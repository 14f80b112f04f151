/*
 * Describes one message shown in a category list. Besides the sender and receiver ids and icons,
 * it carries a title, content and sub-content, each paired with its own colour string. It also
 * carries a type code, a params map and a business type. The inherited CommonBaseDo supplies the
 * creation time that VHMessageCategoryItem formats for display. Every field can be null and is
 * read through plain getters.
 */
package com.beltetor.solo.plugin.partner.message.category.dto;

import com.beltetor.solo.plugin.partner.base.dto.CommonBaseDo;

import java.util.Map;

public class UserMessageResponse extends CommonBaseDo {
    /**
     * 发送方头像
     */
    private String fromUserIcon;
    /**
     * 发送方 id
     */
    private Long fromUserId;
    /**
     * 接受方 id
     */
    private Long toUserId;
    /**
     * 接受方头像
     */
    private String toUserIcon;
    /**
     * 消息的标题
     */
    private String title;
    /**
     * 标题的颜色 如：ffffff
     */
    private String titleColor;
    /**
     * 消息的内容
     */
    private String content;
    /**
     * 消息的颜色 如：ffffff
     */
    private String contentColor;
    /**
     * 消息的副标题
     */
    private String subContent;
    /**
     * 副标题的颜色 如：ffffff
     */
    private String subContentColor;
    /**
     * 消息自定义类型
     */
    private Integer userMessageType;
    /**
     * target:点击深链
     *
     */
    private Map<String, String> params;

    private Integer bizType;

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

    /**
     * VHMessageCategoryItem shows a non-empty title with ":" appended, so "Notice" displays as
     * "Notice:". A null or empty title shows as blank text.
     */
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

    public Integer getUserMessageType() {
        return userMessageType;
    }

    public void setUserMessageType(Integer userMessageType) {
        this.userMessageType = userMessageType;
    }

    /**
     * VHMessageCategoryItem calls containsKey on this map without a null check, so any entry bound
     * there needs a non-null map. The "target" key controls the arrow and the click route, and
     * "lessonPlanId" is read as a number when routing.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * The colour strings are used without a leading '#'. The view holder prepends one, so "ff0000"
     * becomes "#ff0000" before Color.parseColor. Android only parses values that become #RRGGBB or
     * #AARRGGBB; any other value makes it throw IllegalArgumentException. An empty colour string
     * falls back to the layout's own colour.
     */
    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getContentColor() {
        return contentColor;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    /**
     * A null or empty sub-content hides the sub-content line entirely. For that reason, its colour
     * is only applied when there is text to show.
     */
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

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }
}
