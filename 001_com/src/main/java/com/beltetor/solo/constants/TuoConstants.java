package com.beltetor.solo.constants;

/**
 * 全局常量
 */
public class TuoConstants {

    /**
     * H5 页面调用客户端方法时使用的 JS 对象名
     */
    public static final String H5_METHOD_NAME = "tuoH5";

    /**
     * 测试页面调用客户端方法时使用的 JS 对象名
     */
    public static final String JS_INTERFACE_NAME = "tuoJsInterface";

    /**
     * 作品 options 的位标记
     */
    public static class OPUS_OPTIONS {
        /**
         * 封面图取自客户端自带的资源, 而不是上传的文件
         */
        public static final Long COVER_IMAGE_FROM_PROJECT_RES = 1L;
    }

    /**
     * 打点用的页面描述
     */
    public static class PAGE_DESCRIPTION {
        public static final String POST_DETAIL_FINGER_SPECIAL = "课外讲堂_专题";
        public static final String MESSAGE_LIST = "消息列表";
    }
}
