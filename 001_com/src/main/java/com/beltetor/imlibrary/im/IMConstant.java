package com.beltetor.imlibrary.im;

/**
 * 常量相关类
 */
public class IMConstant {
    /**
     * 消息类型
     */
    public static class IMMsgType {
        /**
         * 错误
         */
        public static final int TYPE_INVALID = -1;

        /**
         * 文本消息
         */
        public static final int TYPE_TEXT = 0;

        /**
         * 表情消息
         */
        public static final int TYPE_FACE = 1;

        /**
         * 图片消息
         */
        public static final int TYPE_IMAGE = 2;

        /**
         * 语音消息
         */
        public static final int TYPE_SOUND = 3;

        /**
         * 文件消息
         */
        public static final int TYPE_FILE = 4;

        /**
         * 视频消息
         */
        public static final int TYPE_VIDEO = 5;

        /**
         * 自定义消息
         */
        public static final int TYPE_CUSTOM = 6;
    }



    /**
     * 会话类型
     */
    public static class IMConversationType {
        /**
         * 无效
         */
        public static final int TYPE_INVALID = 1;

        /**
         * C2C
         */
        public static final int TYPE_C2C = 2;

        /**
         * Group
         */
        public static final int TYPE_GROUP = 3;

        /**
         * System
         */
        public static final int TYPE_SYSTEM = 4;
    }

    /**
     * IMSDK类型
     */
    public static class IMSDKType {
        /**
         * 腾讯IM
         */
        public static final int TYPE_TENCENT = 1;
    }
}
