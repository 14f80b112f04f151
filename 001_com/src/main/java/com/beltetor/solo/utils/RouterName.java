/*
 * Holds the string paths used to route to screens, plus helpers built on HostConfig. Paths are
 * grouped by their first segment, such as /user/, /city/ or /forum/. getRoutePrefix joins the
 * configured scheme and host, and isScheme checks a URL against the scheme alone. Screens are
 * identified by these exact strings, so renaming a constant is harmless but changing its value
 * changes the target.
 */
package com.beltetor.solo.utils;

import com.beltetor.solo.host.config.HostConfig;

public class RouterName {
    /**
     * Constant names do not always follow the first segment of the path. TOOL_VIP_SCORE uses
     * /member/, both /tool/ and /tools/ appear, and some TOOL_ names point to /search/. Search by
     * the string value when locating a screen.
     */
    public static final String MAIN_ACTIVITY= "/app/main";
    public static final String H5_ACTIVITY=   "/app/h5";
    public static final String SPLASH_ACTIVITY=   "/app/splash_activity";
    public static final String USER_CENTER_DETAIL=   "/user/user_center_show";
    public static final String USER_MY_ACHIEVEMENT= "/user/learn_record";
    public static final String COURSE_MARKET= "/training/course_market";
    public static final String PROXY_SHARE=   "/app/proxy_share";
    public static final String SELECT_TEACHING_GROUP=   "/select/teaching_group";
    public static final String TOOL_SCORE_PIC=   "/tools/music_pic_detail";
    public static final String TOOL_SCORE_PIC_UPLOAD= "/tools/finger_Create_PhotoMusicScore";
    public static final String WEEX_ACTIVITY= "/app/weex";
    public static final String NOTIFICATION_POST_LIST= "/teaching/notification_post_list";
    public static final String TOOL_IMAGE_VIEWPAGER= "/tool/image_viewpager";
    public static final String TOOL_IMAGE_VIEWPAGER_DOWNLOAD= "/tool/image_viewpager_download";
    public static final String TOOL_SEARCH_SCORE= "/search/tool_search_score";
    public static final String TOOL_VIP_SCORE= "/member/score";//乐谱（个人中心）
    public static final String TOOL_VIP_SCORE_INNER= "/tool/vip_score_inner";//乐谱内页
    public static final String TOOL_VIP_GTP_SCORE= "/member/score_gtp";//乐谱（GTP）
    public static final String TOOL_SCORE_GTP= "/tools/music_source_detail";//乐谱（GTP）
    public static final String TOOL_SCORE_ZONE= "/tools/finger_musicScoreZone";//乐谱专区

    //乐谱推荐课程
    public static final String TOOL_SCORE_RECOMMEND_COURSE = "/tools/score_recommend_course";
    public static final String TOOL_SCORE_MINE= "/tools/music_score_mine";

    /**
     * City and cooperation routes are spread across the /city/, /app/, /live/, /organization/,
     * /payment/ and /citystation/ segments. For example, ORGANIZATION_DETAIL is under
     * /citystation/ and ORGANIZATION_BUY_SIGN_UP is under /payment/.
     */
    public static final String CHOOSE_INSTRUMENT= "/app/choose_instrument";
    public static final String CITY_STATION_LIST ="/city/station_list";//城市合伙人列表
    public static final String CITY_STATION_INFO_APPLY ="/city/station_info_apply";
    public static final String CITY_STATION_APPLY_SUCCESS ="/city/station_apply_success";
    public static final String CITY_MAP_LOCATION ="/city/map_location";
    public static final String CITY_ENTER_MAP ="/app/enter_map";//进入合伙人地图
    public static final String CITY_STATION_ENTER_SUCCESS ="/city/station_enter_success";
    public static final String COOPERATION_CITY_STATION ="/live/certification_cooperation";
    public static final String COOPERATION_ENTER_LIST ="/live/certification_cooperation_list";
    public static final String COMMON_COURSE= "/live/common_course";
    public static final String TRAINING_TRAIN_PLAN= "/training/train_plan";
    public static final String CITY_STATION_ORDER_SUCCESS= "/city/station_order_success";
    public static final String ORGANIZATION_BUY_PACKAGE= "/organization/buy_package";
    public static final String ORGANIZATION_BUY_SIGN_UP= "/payment/sl_cooperationPayment";
    public static final String CITY_STATION_CONTRACTOR_IDENTIFY_APPLY= "/city/station_contractor_identify_apply";
    public static final String LIVE_USER_CENTER= "/live/user_center";
    public static final String USER_CENTER_ORGANIZATION= "/user/center_organization";
    public static final String USER_CENTER_TRAINING= "/user/center_training";
    public static final String ORGANIZATION_DETAIL= "/citystation/cooperation_center";

    /**
     * Forum and discover routes. MALL_IN_ITEM later reuses the post_categoryPostList ending of
     * FORUM_FORUM_DETAIL but under /mall/, so the two are different paths.
     */
    public static final String POST_CATEGORYPOSTLIST_BEST = "/forum/post_categoryPostList_Best";
    public static final String FORUM_FORUM_DETAIL = "/forum/post_categoryPostList";
    public static final String FORUM_LIST = "/discover/column_list";//论坛中的ColumnList
    public static final String GENERAL_SEARCH = "/app/general_search";//发现首页

    public static final String ASPECT_DETAIL = "/discover/aspect/detail";
    public static final String FORUM_POST_DETAIL = "/forum/post_detail";//论坛帖子详情(即说说的帖子详情）
    public static final String FORUM_DRAFT = "/forum/post_draft";//帖子草稿列表
    public static final String FORUM_POST_HOT_TAB = "/forum/post_hot_tab";//跟着高手学
    public static final String FORUM_POST_TOPIC_LIST= "/forum/post_topic_list";//发现-话题列表页
    public static final String FORUM_TOPIC_DETAIL_WEB= "/forum/topic_detail_web";//发现-话题详情页
    public static final String FORUM_LIST_SPECIALCOLUMN  = "/discover/specialColumn";//资讯、课程等专栏数据
    public static final String FORUM_POST_EDIT = "/forum/post_editor";//发布帖子页
    /**
     * Account and settings routes are under /user/, except SETTING_ACTIVITY and
     * ACTIVITY_BIG_PICTURE, which are under /app/.
     */
    public static final String SETTING_ACTIVITY= "/app/setting";
    public static final String LOGIN_ACTIVITY= "/user/main_login";
    public static final String AGREE_ACTIVITY= "/user/service_delegate";
    public static final String REGISTER_EDIT= "/user/regist";
    public static final String USER_MINE_SETTING_FAQ= "/user/mine_setting_faq";
    public static final String USER_LEVEL= "/user/mine_level";
    public static final String USER_PROPERTY= "/user/mine_property";
    public static final String USER_PROFILE_EDIT= "/user/profile_edit";
    public static final String USER_INTEGRATION_TASK= "/user/integration_task";
    public static final String USER_MY_WALLET= "/user/my_wallet";
    public static final String USER_FANS= "/user/fans_list";
    public static final String USER_FOLLOWING= "/user/attention_user";
    public static final String USER_FEED_BACK= "/user/feed_back";
    public static final String USER_BIND_PHONE= "/user/valid_code_phone";
    public static final String USER_BIND_ACCOUNT= "/user/account_bind";
    public static final String ACTIVITY_BIG_PICTURE= "/app/big_picture";
    /**
     * Shopping routes: the cart is under /cart/, while item pages and channels are under /mall/.
     */
    public static final String SHOPPING_CAR= "/cart/main_cart";
    public static final String MALL_IN_ITEM = "/mall/post_categoryPostList";
    public static final String MALL_ITEM_CATEGORY= "/mall/item_search_result";
    public static final String MALL_ITEM_DETAIL= "/mall/item_detail";
    public static final String MALL_ITEM_CHANNEL= "/mall/mall_channel";
    public static final String ORGANIZATION_BOOKING_LIST= "/organization/booking_list";
    public static final String ORGANIZATION_EVALUATION= "/organization/evaluation";
    public static final String ORGANIZATION_DESC= "/organization/desc";

    /**发现 > 大咖排名*/
    public static final String DISCOVER_MAIN_RANK= "/discover/main_rank";
    /**发现-生活达人*/
    public static final String POST_TEACHER_C2C_COURSE= "/forum/post_teacher_c2c_course";
    /**发现-用户推送*/
    public static final String DISCOVERY_USER_RECOMMEND_TALENT= "/discover/friend_recommendation";

    /**
     * Joins the configured scheme and host with nothing between them, so any separator must
     * already be part of one of the two HostConfig values.
     */
    public static String getRoutePrefix(){
        return getScheme() + HostConfig.getInstance().getHost();
    }
    public static String getScheme(){
        return HostConfig.getInstance().getSchemer();
    }

    /**
     * Checks only the scheme prefix, not the host. A null url throws a NullPointerException.
     */
    public static boolean isScheme(String url){
        return url.startsWith(getScheme());
    }
}
