/*
 * Holds the string constants used as router paths, such as those PPRouteNativeUtil passes to
 * FRouter.build, plus the scheme and prefix strings for route URLs. The class keeps no state and
 * has no methods. Some constants share a value: LESSON_TEACHER_DETAIL and PARTNER_TEACHER_DETAIL
 * are both /teacher/detail, so they lead to the same route.
 */
package com.beltetor.partner.utils;

public class RouterNamePartner {
    /**
     * Equals ROUTE_SCHEME followed by pp.
     */
    public static final String ROUTE_PREFIX = "ttpl://pp";
    /**
     * The scheme alone, without the pp part that ROUTE_PREFIX adds.
     */
    public static final String ROUTE_SCHEME = "ttpl://";

    /**
     * 测试路由，类比之前的开启网页、推送跳转网页等操作
     */
    public static final String PATH_REPLACE = "/path/replace";
    /**
     * 测试路由
     */
    public static final String PATH_CHANNEL_SELECT = "/path/channel_select";
    /**
     * 到陪练系统首页
     */
    public static final String APP_MAIN = "/app/tabbar";
    /**
     * Chosen for students by PPRouteNativeUtil; APP_MAIN serves other logged-in users.
     */
    public static final String APP_MAIN_FLUTTER = "/app/tabbar_flutter";
    /**
     * 课程预约页面
     */
    public static final String LESSON_BOOK = "/lesson/book";
    /**
     * 成功购买一节课
     */
    public static final String LESSON_BOOK_FINISH = "/lesson/book_finish";
    /**
     * 购买一节课之前需要确认预约情况
     */
    public static final String LESSON_BOOK_PREVIEW = "/lesson/teacher_preview";
    /**
     * 预约老师历史帖页面
     */
    public static final String LESSON_REVIEW_DETAIL = "/lesson/review_detail";
    /**
     * 成功预约课
     */
    public static final String LESSON_BOOK_RESULT = "/lesson/book_result";
    /**
     * 预约老师历史评价页面
     */
    public static final String LESSON_EVALUATE_HISTORY = "/lesson/history";
    /**
     * 老师端，点击完成后的评价
     */
    public static final String LIVE_ANCHOR_END = "/lesson/teacher_finish";
    /**
     * 老师端，点击完成后的评价
     */
    public static final String LESSON_EVALUATE_EDIT = "/lesson/review_add";
    /**
     * 预约常规课
     */
    public static final String LESSON_BOOK_REGULAR = "/lesson/book_regular";
    /**
     * 预约常规课—老师列表
     */
    public static final String LESSON_BOOK_REGULAR_TEACHER_LIST = "/teacher/list";
    /**
     * 陪练私教老师详情页
     */
    public static final String LESSON_TEACHER_DETAIL = "/teacher/detail";
    /**
     * 陪练首页-老师列表-点击老师列表项，默认跳转私教老师详情页，两个详情页合并后，同下
     */
    public static final String PARTNER_TEACHER_DETAIL = "/teacher/detail";
    /**
     * 学生点击完成后评价
     */
    public static final String LIVE_AUDIENCE_END = "/lesson/student_rate";
    /**
     * 课件预览
     */
    public static final String COURSEWARE_PREVIEW = "/live/local";
    /**
     * 常规单人课
     */
    public static final String LIVE_SINGLE = "/live/single";
    /**
     * 常规多人课
     */
    public static final String LIVE_MULTIPLE = "/live/multiple";
    /**
     * 陪练课老师端
     */
    public static final String LIVE_ANCHOR = "/live/anchor";
    /**
     * 陪练课 观众端
     */
    public static final String LIVE_AUDIENCE = "/live/audience";
    /**
     * 私教老师教室
     */
    public static final String TEACHER_CONSOLE = "/live/teacher_console";
    /**
     * 私信：当有课程开始时，私信页直接跳转课程
     */
    public static final String STUDENT_CONSOLE = "/live/console";
    /**
     * 影音库
     */
    public static final String MATERIAL_LIBRARY = "/material/library";
    /**
     * 影音列表
     */
    public static final String MATERIAL_LIST = "/material/list";
    /**
     * 谱例搜索列表
     */
    public static final String PARTNER_MUSICSHEET_lIST = "/musicsheet/type_list";
    /**
     * 谱例上传
     */
    public static final String SCORE_UPLOAD = "/musicsheet/upload";
    public static final String PARTNER_COURSE_MY = "/course/my";
    /**
     * class 的路由
     */
    public static final String COURSE_RECORD = "/lesson/class/record";
    /**
     * These two paths sit under /user, as do MOBILE_LOGIN and SETTING below.
     */
    public static final String PROTOCOL = "/user/piano_ic_protocol";
    public static final String PROFILE_HOMEPAGE_EDIT = "/user/profile/homepage/edit";

    public static final String PARTNER_PRODUCT_ORDER_COUPON_LIST = "/product/order_coupon_list";
    public static final String MOBILE_LOGIN = "/user/login";
    public static final String SETTING = "/user/setting";
    //webview
    public static final String PARTNER_WEB_VIEW = "/webview/basic";
    /**
     * Weex route, a separate key from the plain web view route PARTNER_WEB_VIEW.
     */
    public static final String PARTNER_WEEX_VIEW = "/weex/common";
    /**
     * A separate key from PARTNER_WEB_VIEW, so the router can map it to its own page.
     */
    public static final String PARTNER_YZ_WEB_VIEW = "/yz/webview";
    public static final String PARTNER_COURSE_BOOK = "/course/book";


    //往期课程回放
    public static final String COURSE_PLAYBACK = "/course/playback";

    /**
     * Sits under /product, next to PARTNER_PRODUCT_ORDER_COUPON_LIST.
     */
    public static final String PARTNER_PRODUCT_ORDER_DETAIL = "/product/order_detail";

    /**
     * Both message routes share the /message segment.
     */
    public static final String MESSAGE_CENTER = "/message/center";
    public static final String MESSAGE_CATEGORY_LIST = "/message/category_list";
    /**
     * 课程点播
     */
    public static final String SCORE_SONG_DETAIL = "/musicsheet/song_detail";
    /**
     * 助教直播间
     */
    public static final String ASSIST_LIVE = "/live/assist_live";
    /**
     * A separate /live route from LIVE_AUDIENCE and LIVE_AUDIENCE_V2.
     */
    public static final String LIVE_AUDIENCE_START = "/live/audience_start";
    /**
     * 老师端新页面
     */
    public static final String LIVE_ANCHOR_V2 = "/live/anchor_v2";
    /**
     * 学生端新页面
     */
    public static final String LIVE_AUDIENCE_V2 = "/live/audience_v2";
    /**
     * 直播课谱例页面
     */
    public static final String LIVE_MUSIC_SCORE = "/live/music_score";

}
