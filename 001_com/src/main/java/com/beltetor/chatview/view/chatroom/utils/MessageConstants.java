/*
 * Keys and numeric type codes shared by the chat's custom group messages and the IM user profile
 * fields.
 */
package com.beltetor.chatview.view.chatroom.utils;

/**
 * 消息常量相关
 */
public class MessageConstants {

    public static final String TAG = MessageConstants.class.getSimpleName();


    /**
     * Type codes for user-authored custom messages, kept apart from the 1000-series system message
     * types below.
     */
    public static final int GROUP_CUSTOM_TYPE_TEXT = 2000;  // 文本消息
    public static final int GROUP_CUSTOM_TYPE_IMAGE = 2001; // 图片消息


    /**
     * Payload keys looked up in a custom message. MessageConvertUtils reads the text, chapter id
     * and chapter name keys.
     */
    public static final String GROUP_CUSTOM_TYPE = "custom_type";     // 自定义群消息的类型标识
    public static final String GROUP_CUSTOM_TEXT_CHAPTER_ID = "chapter_id";    // 自定义课程ID
    public static final String GROUP_CUSTOM_TEXT_CHAPTER_NAME = "chapter_name";    // 自定义课程名字
    public static final String GROUP_CUSTOM_TEXT_CONTENT = "text_content";     // 自定义群消息内容
    public static final String GROUP_CUSTOM_IMAGE_CONTENT = "cic";   // 自定义群图片消息内容


    /**
     * 1000：进入直播间消息
     * 1001：推荐关注用户列表
     * 1002：关注用户动态
     */

    public static final int GROUP_CUSTOM_TYPE_ACCESS_CHATROOM_1000 = 1000;
    public static final int GROUP_CUSTOM_TYPE_RECOMMENDED_USERS_1001 = 1001;
    public static final int GROUP_CUSTOM_TYPE_FOLLOW_DYNAMICS_1002 = 1002;

    /**
     * ChatProfileUtils reads the role JSON from a profile's custom info under this key.
     */
    public static final String IM_CUSTOM_INFO_TAG_TYPE = "Tag_Profile_Custom_Vtype";    // 用户的vtype标识
    public static final String IM_CUSTOM_INFO_TAG = "Tag_Profile_Custom_VIcon";    // 用户的v图标标识

    public static final String CMD_KEY = "userAction";
    public static final String CMD_PARAM = "actionParam";
}
