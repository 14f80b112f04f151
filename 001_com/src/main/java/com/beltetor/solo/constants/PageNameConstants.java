/*
 * Holds the display names of app pages as compile-time String constants, grouped by feature module
 * in nested interfaces and, within each module, by LevelN interfaces giving a page's depth. There
 * is no logic and no mutable state: every field is implicitly public static final and every nested
 * interface is implicitly static, so callers reach a name by a qualified path such as
 * PageNameConstants.Mine.Level2.SETTINGS. Most constants are whole names, while those ending in a
 * separator or commented with (+xxx) are prefixes that a caller completes by concatenation.
 * Because each value is a constant expression, the compiler inlines it into calling classes, so
 * changing a value means recompiling those classes.
 */
package com.beltetor.solo.constants;

/**
 * 命名规则：不用表明是H5、Native
 * 构建页面树之后，本层变量只能引用下一层子页面，也就是下一层变量
 * 举例说明：
 * interface Discussion(3级页面){
 * <p>
 * //4级页面
 * interface level4{
 * }
 * <p>
 * //3级页面
 * interface level3{
 * }
 * //2级页面
 * interface level2{
 * }
 * //1级页面
 * interface level1{
 * }
 * }
 */

public interface PageNameConstants {

    /**
     * Every value in LiveCourse, plus LIVING_RECENT and Discovery.Level4.DISCOVERY_COURSE_LIVE,
     * begins with exactly this text, so startsWith(LIVE_PREFIX) matches all of them; Live's values
     * carry other tags (【直播】, 【直播教学】) and do not match.
     */
    String LIVE_PREFIX = "【直播课】";

    /**
     * These names sit directly on the outer interface rather than in a LevelN group, so they carry
     * no depth and are read as PageNameConstants.NAME.
     */
    String CHOOSE_INSTRUMENT_PAGE = "【全局】选择乐器";
    String CITY_MAIN_PAGE = "【城市站】主站界面";
    String CLASS_MY_COURSE = "【训练】训练主页-我的课程";
    String CLASS_SPECIAL_COLUMN = "【课程】专栏列表";
    String COMMUNICATE_LIVE = "【交流】LIVE";
    String COURSE_CATEGORY = "【课程】课程类目页";
    String COURSE_MARKET = "【训练】视频套课列表";
    /**
     * The value is COURSE_MARKET's text with an underscore appended, so COURSE_MARKE_INNER_P + x
     * gives a distinct name whose text still begins with COURSE_MARKET.
     */
    String COURSE_MARKE_INNER_P = "【训练】视频套课列表_";
    /**
     * Its text is Classroom.Level2.COURSE_VIDEO followed by a hyphen, the same form as
     * Classroom.Level3.COURSE_VIDEO_DISCUSSION, although it is declared here at the top level
     * rather than inside Classroom.
     */
    String COURSE_VIDEO_COURSE_INTRODUCTION = "【训练】PGC课程播放页-课程简介";
    String FAVORITE_STAFF = "【曲谱】我的曲谱_我收藏的";
    String LIVING_RECENT = "【直播课】近期直播";
    String MAIN_PAGE = "【课程】课程主页";
    String MINE_SHOPPING_CART = "【我的】购物车";
    String MUSIC_TRACE_PAGE = "【曲谱】主页";
    String MY_PGC_COURSE = "【训练】我的PGC课程";
    String PROPERTY_WITHDRAW = "【我的资产】提现";
    String STAFF = "【曲谱】我的曲谱页";
    String STAFF_CREATE = "【曲谱】创建曲谱页";
    String TRAIN_COURSE_UPDATE = "【训练】课程动态通知列表";
    String UPLOADED_STAFF = "【曲谱】我的曲谱_我上传的";


    ////////////////////////////GeneralSearch/////////////////////////////////////////
    interface GeneralSearch {
        interface Level1 {
            String generalSearch = "【全局搜索】搜索界面";
        }

        interface Level2 {
            /**
             * Ends in an underscore with nothing after it, so a suffix is appended to make the
             * full name; for example, appending "钢琴" gives "【全局搜索】结果_钢琴".
             */
            String generalSearchResult = "【全局搜索】结果_";
        }
    }


    ////////////////////////////////Discovery/////////////////////////////////////////
    interface Discovery {
        interface Level1 {
            /**
             * This value and the two DISCOVERY_ACTIVE_TALENT_* values in Level2 are the only
             * Discovery names without a leading 【…】 tag, so a check for a bracketed prefix does
             * not match them.
             */
            String DISCOVERY_ACTIVE_TALENT = "达人榜单";
            String DISCOVERY_CENTER = "【发现】发现页";
        }

        interface Level2 {
            String DISCOVERY_COURSE = "【发现】课程";
            String DISCOVERY_MUSIC_TRACK = "【发现】曲谱";
            String DISCOVERY_ASPECT = "【发现】看点";
            String DISCOVERY_ACTIVE_TALENT_ACTIVE = "活跃达人";
            String DISCOVERY_ACTIVE_TALENT_TALENT = "训练之星";
        }

        /**
         * Left empty, so nothing can be referenced as Discovery.Level3.X, while Level4 below is
         * populated; levels can therefore be skipped within a module.
         */
        interface Level3 {
        }

        interface Level4 {
            String DISCOVERY_COURSE_LIVE = "【直播课】正在直播";
        }
    }


    ////////////////////////////////Expansion//////////////////////////////////////////
    interface Expansion {
        /**
         * Empty, like Discovery.Level3, so Expansion's names start at Level2.
         */
        interface Level1 {
        }

        interface Level2 {
            /**
             * Tagged 【发现】 rather than 【拓展】 like ACTIVE_USER_RANK and TRAINING_USER_RANK, so
             * grouping by this interface and grouping by the value's tag give different results.
             */
            String EXTRA_CURRICULAR_CLASSROOM = "【发现】全部专栏";
            String ACTIVE_USER_RANK = "【拓展】活跃之星榜";
            /**
             * Per its comment, a column name is appended after the hyphen: "【拓展】专栏-" + "吉他" yields
             * "【拓展】专栏-吉他".
             */
            String EXTRA_CURRICULAR_SPECIAL_COLUMN_PREFIX = "【拓展】专栏-";//(专栏详情页,专栏名称)
            /**
             * Staff.Level2.SEARCH has the same field name but a different string (tag 【曲谱】 instead
             * of 【搜索】), and the same holds for SEARCH_RESULT against Staff.Level3.SEARCH_RESULT.
             * Qualify the interface, because the two are not interchangeable.
             */
            String SEARCH = "【搜索】曲谱搜索页";
            String SEARCH_RESULT = "【搜索】曲谱搜索结果页";
            String TRAINING_USER_RANK = "【拓展】训练达人榜";
        }

        interface Level3 {
            /**
             * Completed with a column name like Level2's EXTRA_CURRICULAR_SPECIAL_COLUMN_PREFIX,
             * but with different text, so the same suffix produces two different page names
             * depending on which prefix is used.
             */
            String EXTRA_CURRICULAR_CLASSROOM_PREFIX = "【拓展】课外讲堂-";//(课外讲堂专栏详情页,专栏名称)
            String SEARCH_STAFF = "【拓展】搜索-曲谱";
            String SEARCH_NEWS = "【拓展】搜索-动态";
            String SEARCH_USER = "【拓展】搜索-用户";
            String SEARCH_GOODS = "【拓展】搜索-商品";
        }
    }


    ////////////////////////////////Coupon//////////////////////////////////////////
    interface Coupon {
        interface Level2 {
            String MY_COUPON = "【优惠券】我的优惠券";
        }

        interface Level3 {
            String COUPON_DETAIL = "【优惠券】优惠券详情页";
        }
    }


    ////////////////////////////////Mine//////////////////////////////////////////
    interface Mine {
        interface Level1 {
            /**
             * MINE_PAGE and USER_CENTER hold the identical string, so String.equals cannot tell
             * them apart, and editing one without the other makes them diverge.
             */
            String MINE_PAGE = "【我的】个人中心页";
            String USER_CENTER = "【我的】个人中心页";
            /**
             * This TEACHER_CENTER ends in 页, while Mine.Level2.TEACHER_CENTER ("【我的】讲师中心") and
             * Teacher.Level1.TEACHER_CENTER ("【讲师】讲师中心") differ in tag or suffix. All three are
             * distinct strings.
             */
            String TEACHER_CENTER = "【讲师】讲师中心页";
            String MINE_MUSIC_TRACK = "【曲谱】我的曲谱";
            /**
             * This value is distinct from both Level2.ORG_CENTER, which lacks the trailing 页, and
             * Organization.Level1.ORGANIZATION_CENTER, which has the 【机构】 tag.
             */
            String ORGANIZATION_CENTER = "【我的】机构中心页";
            String MINE_ENTERTAINMENT_LIVE = "【娱乐直播】我的直播";
        }

        interface Level2 {
            String TRACKS = "【我的】曲谱";
            String TRAINING = "【我的】训练";
            String POST = "【我的】帖子";
            String COLLECT = "【我的】收藏";
            String MESSAGES = "【我的】消息";
            String MESSAGE_MINE = "【我的】消息_与我相关";
            String MESSAGE_NOTIFY = "【我的】消息_通知";
            String SCAN_OR_CODE = "【我的】扫一扫";
            String SETTINGS = "【我的】设置";

            /**
             * Holds the same text as Level3.BOUGHT_LIVE, so the two constants compare equal even
             * though they sit at different depths.
             */
            String LIVE_COURSE = "【我的直播课】购买的课程";
            String CHANGE = "【我的】零钱包页";
            String SCORE = "【我的】积分页";
            String PROPERTY = "【我的】我的资产";

            String USER_DETAIL = "【我的】个人主页";
            String LEVEL = "【我的】等级中心";
            String POSTS = "【我的】发布的帖子页";
            String TRAINING_HISTORY = "【我的】训练记录页";
            String MY_COURSE = "【我的学习】我的课程";

            String DRAFT = "【我的】草稿箱";
            String FOCUS_LIST = "【我的】关注列表页";
            String VISITING_USER_LIST = "【我的】来访记录页";
            String FANS_LIST = "【我的】粉丝列表页";
            String FAVORITE = "【我的】收藏页";
            String FAVORITE_IN_GOODS = "【我的】喜欢的in货页";
            String ORG_CENTER = "【我的】机构中心";
            /**
             * Redeclares Level1's TEACHER_CENTER with another value. Sibling interfaces may do
             * this, but if both fields are statically imported, an unqualified use of
             * TEACHER_CENTER is ambiguous, so refer to it as Level1.TEACHER_CENTER or
             * Level2.TEACHER_CENTER.
             */
            String TEACHER_CENTER = "【我的】讲师中心";
            String LIVING_COURSE_EARN_LOG = "【我的】打赏记录和报名记录页";
            String TRADE_HISTORY = "【我的】交易记录页";

            String PUBLISHING_COURSE_MANAGEMENT = "【讲师】发布课程管理页";
            String TEACHER_INFO = "【讲师】讲师资料页";
            String TEACHER_MONEY = "【讲师】收益管理页";
            String TEACHER_TASK = "【讲师】教学任务页";
            String TEACHER_PUBLISH = "【讲师】发布课程页";
        }

        interface Level3 {
            String SCORE_CONVERT = "【我的】积分-积分兑换";
            String DRAFT_POST = "【我的】草稿箱-帖子";
            String DRAFT_COMMENT = "【我的】草稿箱-评论";

            String PENDING_LIVING = "【我的直播课】等待直播";
            String BOUGHT_LIVE = "【我的直播课】购买的课程";
            String TEACHER_PENDING_LIVING = "【讲师】教学任务页-等待直播";
            String TEACHER_PLAYBACK = "【讲师】教学任务页-回放";
            String TEACHER_EDIT_GOOD_STUDENTS = "【讲师】讲师资料页-编辑优秀学员";
            String TEACHER_EDIT_TAG = "【讲师】讲师资料页-编辑标签";
            String TEACHER_EDIT_SKILL = "【讲师】讲师资料页-编辑擅长领域";
            String TEACHER_EDIT_EXPERENCE = "【讲师】讲师资料页-编辑个人经历";
            String TEACHER_MONEY_DEAL = "【讲师】收益管理页-成交班次";
            String TEACHER_MONEY_EARNING_RECORDS = "【讲师】收益管理页-收益记录";

            String PROPERTY_COUPON = "【我的资产】优惠券";
            String PROPERTY_PURSE = "【我的资产】零钱";
            String PROPERTY_INCPOINT = "【我的资产】积分";
            String PROPERTY_PAYORDER = "【我的资产】交易记录";
            String POST_PUBLISH_SUCCESS = "【我的帖子】发布成功";
            String POST_UPLOAD_LIST = "【我的帖子】发布失败";
            String SETTINGS_MY_ACCOUNT = "【我的】设置-我的账号页";
            String SETTINGS_UPLOAD = "【我的】设置-上传列表页";
            String NEW_MSG_REMIND_SETTINGS = "【我的】新消息提醒设置";
            String ABOUT_FINGER = "【我的】关于Finger";
            String TRADE_HISTORY_DETAIL = "【我的】交易记录-交易详情";
            String HELP = "【我的】帮助与反馈页";
            String PUBLISHING_COURSE_ALL_CLASS = "【讲师】发布课程管理页-全部班次";
            String PUBLISHING_COURSE_SELLING = "【讲师】发布课程管理页-在售";
            String PUBLISHING_COURSE_PUBLISHING = "【讲师】发布课程管理页-待发布";

            /**
             * The six USER_CENTER_MSG_* constants below are fixed completions of this prefix; for
             * example, USER_CENTER_MSG_PREFIX + "评论" equals USER_CENTER_MSG_COMMENT, so a name
             * built by concatenation and one taken from the constant are the same string.
             */
            String USER_CENTER_MSG_PREFIX = "【我的】个人中心-消息页-";//(+xxx)
            String USER_CENTER_MSG_SYSTEM_MSG = "【我的】个人中心-消息页-系统通知";
            String USER_CENTER_MSG_REWARD = "【我的】个人中心-消息页-打赏";
            String USER_CENTER_MSG_COMMENT = "【我的】个人中心-消息页-评论";
            String USER_CENTER_MSG_PRAISE_AND_ENCOURAGEMENT = "【我的】个人中心-消息页-赞和鼓励";
            String USER_CENTER_MSG_SHARE = "【我的】个人中心-消息页-分享";
            String USER_CENTER_MSG_AT_ME = "【我的】个人中心-消息页-@我的";

            String COLLECT_POST = "【我的收藏】帖子";
            String COLLECT_IN_GOODS = "【我的收藏】商品";

            /**
             * Holds the same text as Level2.TRAINING_HISTORY, so String.equals cannot tell the two
             * constants apart.
             */
            String USER_DETAIL_TRAINING = "【我的】训练记录页";
            String USER_DETAIL_POSTS = "【我的】个人主页-帖子";
            String USER_DETAIL_NEWS = "【我的】个人主页-动态";
            String USER_DETAIL_EDIT = "【我的】个人资料编辑";

            String PARTICIPANT_TRAINING = "【我的训练】参与的训练";
            String DOWNLOAD = "【我的】下载的课程页";

            String DOWNLOAD_COURSE = "【训练】下载的PGC课程";

            String TEACHER_MONEY_WITHDRAW = "【资金】提现";
        }

        interface Level4 {
            String CHANGE_DETAIL = "【我的】零钱包-零钱明细-详情页";

            String STOP_CLASS = "【讲师】发布课程管理页-停售班次";
            String ON_SELL_CLASS = "【讲师】发布课程管理页-在售班次";


            String HELP_NEW_VERSION_INFO = "【我的】帮助与反馈-新版本功能说明";
            String HELP_SOLUTION = "【我的】帮助与反馈-常见问题解答";
            String HELP_SUGGESTIONS = "【我的】帮助与反馈-反馈建议";

            String PROPERTY_INCPOINT_DETAIL = "【我的资产】积分明细";
            String PROPERTY_COUPO_EXPIRED = "【我的资产】失效优惠券";
            String PROPERTY_PURSE_DETAIL = "【我的资产】零钱明细";

            String FAVORITE_INSTRUMENT_SETTINGS = "【我的】个人资料编辑-乐器偏好选择";

            String CHATTING = "【我的】私聊";
            String TEACHER_MONEY_WITHDRAW_REWARD = "【讲师】收益管理页-订单详情-打赏记录";
            String TEACHER_MONEY_DEAL_REGISTER_DETAIL = "【讲师】收益管理页-订单详情-报名记录";
            String TEACHER_MONEY_EARNING_RECORDS_ITEM_DETAIL = "【讲师】收益管理页-收益记录-收益明细";
            String TEACHER_MONEY_DEAL_DETAIL = "【讲师】收益管理页-成交班次-订单详情";
        }

        /**
         * The deepest Mine level; its three order lists share the 【我的订单】 tag, which no other Mine
         * value uses.
         */
        interface Level5 {
            String UN_PAID_ORDER = "【我的订单】待支付列表";
            String TO_EVALUATED_ORDER = "【我的订单】待评价列表";
            String ALL_ORDER = "【我的订单】全部订单列表";
        }
    }

    ////////////////////////////////GoodsCategory//////////////////////////////////////////
    interface Goods {
        interface Level2 {
            /**
             * Wraps a collection name together with GOODS_SET_POSTFIX: GOODS_SET_PREFIX + "吉他" +
             * GOODS_SET_POSTFIX gives "【商品】吉他-商品集合页". Every Goods value begins with this prefix,
             * so startsWith(GOODS_SET_PREFIX) matches all Goods pages, not only collection pages.
             */
            String GOODS_SET_PREFIX = "【商品】";//(商品集合页)//(+xxx)
            String GOODS_SET_POSTFIX = "-商品集合页";
            String EXPERIENCE_NEW_GOODS = "【商品】新手商品体检";
            String IN_GOOD_RECOMMEND = "【商品】IN货推荐页";
            String RECOMMEND_GOODS = "【商品】推荐单品页";
            String GOODS_CATEGORY = "【商品】商品类目页";
        }

        interface Level3 {
            String GOOD_CATEGORY_KEYBOARD_AND_DIGIT = "【商品】商品类目页-键盘及数码";
            String GOOD_CATEGORY_STRING_MUSIC = "【商品】商品类目页-弦乐";
            String GOOD_CATEGORY_HIT_AND_STRIKE = "【商品】商品类目页-弹拨";
            String GOOD_CATEGORY_BLOW = "【商品】商品类目页-吹奏";
            String GOOD_CATEGORY_HIT = "【商品】商品类目页-打击";
            String GOOD_CATEGORY_AUDIO_AND_RELATIVE = "【商品】商品类目页-音响及周边";
            String GOOD_CATEGORY_PARTS = "【商品】商品类目页-配件";
            String GOOD_CATEGORY_FOLK = "【商品】商品类目页-民乐";

            /**
             * The eight GOOD_CATEGORY_* constants above are fixed completions of this prefix; for
             * example, GOOD_CATEGORY_PREFIX + "弦乐" equals GOOD_CATEGORY_STRING_MUSIC. GOOD_DETAIL
             * below does not start with it.
             */
            String GOOD_CATEGORY_PREFIX = "【商品】商品类目页-";//(xxx)
            String GOOD_DETAIL = "【商品】商品详情";
        }
    }

    ////////////////////////////////Organization//////////////////////////////////////////
    interface Organization {
        interface Level1 {
            String ORGANIZATION_DETAIL = "【机构】机构主页";
            String ORGANIZATION_CENTER = "【机构】机构中心";
        }

        interface Level2 {
            String ORGANIZATION_INTRODUCE = "【机构】机构介绍";
            String ORGANIZATION_LOCATION = "【机构】门店地图";
            String RESERVATION_LIST = "【机构】到店预约清单";
            String BUY_PACKAGE_LIST = "【机构】获客充值套餐列表";
            String EVALUATION_LIST = "【机构】机构评价列表";
            String EVALUATION_SUBMIT = "【机构】评价界面";
        }

        interface Level3 {
            String BUG_PACKAGE_PAY = "【机构】支付界面";
            String RESERVATION_SUCCESS = "【机构】预约成功界面";
        }
    }

    ////////////////////////////////teacher//////////////////////////////////////////

    interface Teacher {
        interface Level1 {
            String TEACHER_CENTER = "【讲师】讲师中心";
            String TEACHER_STORE = "【讲师】店铺主页";
        }

        interface Level2 {
            String COURSE_MANAGE = "【讲师】课程管理";
            String BENEFIT_MANAGE = "【讲师】收益管理";
            String SALE_COURSE = "【讲师】在售课程";
            String TEACHER_TASK = "【讲师】教学任务";
            String ABOUT_TEACHER = "【讲师】关于讲师";
            String PROFILE_MANAGE = "【讲师】讲师资料管理";
        }

        interface Level3 {
            String WAIT_COURSE = "【讲师】待发布";
            String DEPLOY_COURSE = "【讲师】发布课程";
            /**
             * Same field name and same string as Level2.SALE_COURSE, so choosing either depth
             * yields identical text.
             */
            String SALE_COURSE = "【讲师】在售课程";
            String SALE_COURSE_LIST = "【讲师】成交班次列表";
            String PROFILE_EXPERIENCE = "【讲师】个人经历";
            String PROFILE_AREA = "【讲师】擅长领域";
            String PROFILE_STUDENT = "【讲师】优秀学员";
            String PROFILE_LABEL = "【讲师】自评标签";
        }

        interface Level4 {
            String PREVIEW_COURSE = "【讲师】预览课程";
        }

        interface Level5 {
            String DEPLOY_SUCCESS = "【讲师】发布课程成功界面";
        }
    }


    ////////////////////////////////Discussion//////////////////////////////////////////
    interface Discussion {
        interface Level1 {
            String DISCUSSION = "【交流】交流页";
        }

        interface Level2 {
            String HOT = "【交流】热门";
            String LATEST = "【交流】最新";
            String FOCUS = "【交流】关注";
            String EXPANSION = "【交流】精选";

            String POST_DETAIL = "【交流】帖子详情";//TODO post还是wall
            String POST_EDIT = "【交流】发帖-帖子编辑";
            String POST_PREVIEW = "【交流】发帖-帖子预览";
            String POST_TAG_SELECT = "【交流】发帖-帖子标签选择";
            String POST_COMMENT_EDIT = "【交流】帖子评论编辑";

            String ADD_FRIEND = "【交流】添加好友页";
        }

        interface Level3 {
            String FOCUS_POST = "【交流】关注-帖子";
            String FOCUS_NEWS = "【交流】关注-动态";
            String LATEST_LATEST_PUBLISH = "【交流】最新-发布最新";
            String LATEST_LATEST_COMMENT = "【交流】最新-评论最新";
            /**
             * An instrument tag is appended: "【交流】标签页-" + "吉他" gives "【交流】标签页-吉他".
             * Level4.INSTRUMENTS_PREFIX builds the deeper page for the same suffix with different
             * text.
             */
            String TAG_PAGE_INSTRUMENTS_PREFIX = "【交流】标签页-";//(某个乐器标签的页面)//(+xxx)

            String POST_COMMENT_AT_USER = "【交流】帖子-@用户";
            String POST_COMMENT_ADD_STUFF = "【交流】帖子-添加曲谱";
            String POST_RECOMMEND = "【交流】帖子相关推荐页";
            String POST_DETAIL_REWARDING_USER_LIST = "【交流】帖子详情-打赏用户列表";

            String POST_COMMENT_ADD_LINK = "【交流】帖子评论-添加链接";
            String POST_COMMENT_ADD_PIC = "【交流】帖子评论-添加图片";
            String POST_COMMENT_ADD_POST = "【交流】帖子评论-添加帖子";

            String POST_EDIT_ADD_STAFF = "【交流】帖子编辑-添加曲谱";
            String POST_EDIT_CONTENT_EDIT = "【交流】帖子编辑-文字编辑";
            String POST_EDIT_AT_USER = "【交流】帖子编辑-@用户";
            String POST_EDIT_RECORD_AUDIO = "【交流】帖子编辑-录制音频";
            String POST_EDIT_RECORD_VIDEO = "【交流】帖子编辑-录制视频";
        }

        interface Level4 {

            String INSTRUMENTS_PREFIX = "【交流】标签精品区页-";//(某种乐器的精品区)//(+xxx)

            String POST_EDIT_COVER_SETTING = "【交流】帖子编辑-视频录制-封面设置";
            String POST_EDIT_RECORD_VIDEO_FILTER_SETTING = "【交流】帖子编辑-视频录制-滤镜设置";
        }
    }

    //曲谱模块
    interface Staff {
        interface Level1 {
            String SPECIALTY = "【曲谱】曲谱专区页";
        }

        interface Level2 {
            String PLAY = "【曲谱】曲谱播放页";
            String SEARCH = "【曲谱】曲谱搜索页";
        }

        interface Level3 {
            String SEARCH_RESULT = "【曲谱】曲谱搜索结果页";
        }

        interface Level4 {
            String RECOMMEND_COURSE = "【曲谱】推荐课程列表";
        }
    }


    ////////////////////////////////Live//////////////////////////////////////////
    //直播模块
    interface Live {
        /**
         * Declared on Live itself rather than in a LevelN interface, so it is read as
         * Live.LIVING_AMUSEMENT and carries no depth.
         */
        String LIVING_AMUSEMENT = "【直播】娱乐直播页面";

        interface Level1 {
            String LIVING_COURSE_DETAILS = "【直播】直播课程详情页";
            String LIVING_COURSE_SQUARE = "【直播】直播课程广场页";
            /**
             * Its 【直播教学】 tag differs from the 【直播】 tag on every other Live value, so a
             * startsWith("【直播】") test misses it.
             */
            String LIVING_COURSE_REPLAY = "【直播教学】观看回放";
        }

        interface Level2 {
            String LIVING_COURSE_DETAILS_COURSE = "【直播】直播课程详情页-课程";
            String LIVING_COURSE_DETAILS_EVALUATION = "【直播】直播课程详情页-评价";

            /**
             * "【直播】直播课程广场页-" + "推荐" equals LIVING_COURSE_SQUARE_RECOMMEND. The prefix also begins
             * with Level1.LIVING_COURSE_SQUARE's text, so a startsWith test on that constant
             * matches the square page, this prefix and every completion of it.
             */
            String LIVING_COURSE_SQUARE_PREFIX = "【直播】直播课程广场页-";//(某种乐器的广场页)//(+xxx)
            String LIVING_COURSE_SQUARE_RECOMMEND = "【直播】直播课程广场页-推荐";
            String COURSE_LIVING_CLASSROOM = "【直播】课程直播间";
            String COURSE_PURCHASE = "【直播】课程购买页";
            String LIVING_COURSE_SEARCH = "【直播】直播课程搜索页";
            String LIVING_COURSE_SEARCH_RESULT = "【直播】直播课程搜索结果页";

            String TEACHER_DETAILS = "【直播】讲师个人主页";
        }

        interface Level3 {
            String ON_SELL_COURSE = "【直播】讲师个人主页-在售课程";
            String ABOUT_TEACHER = "【直播】讲师个人主页-关于讲师";
        }
    }

    interface LiveCourse {
        interface Level1 {

            String DIVISION_LANDING = "【直播课】专区落地页";
            /**
             * The trailing _h5 is part of this constant's own text, unlike the General.H5 tag,
             * which goes at the front.
             */
            String SPECIAL_EXPERIENCE = "【直播课】超值体验_h5";
        }

        interface Level2 {
            String SEARCH = "【直播课】搜索界面";
            String SEARCH_RESULT = "【直播课】搜索结果页面";
            String COURSE_DETAIL = "【直播课】课程详情页";
        }

        interface Level3 {
            String COURSE_PAY = "【直播课】支付界面";
            String EVALUATION_LIST = "【直播课】评价列表";
            String CONTRACT_TEACHER = "【直播课】私聊讲师界面";
            String COURSE_TABLE = "【直播课】课程表";
        }

        interface Level4 {
            String LIVE_ROOM = "【直播课】直播间";
            String COURSE_PAY_SUCCESS = "【直播课】支付成功界面";
            String COURSE_CONTROL = "【直播课】上课控制台";
            String LIVE_EVALUATION = "【直播课】评价界面";
            String DOWNLOAD_ATTACHMENT = "【直播课】下载课件的界面";
        }

        interface Level5 {
            String LIVE_END = "【直播课】直播结束界面";
        }
    }

    /**
     * Level1 holds a single entry name, and each level from Level2 to Level5 holds one teacher
     * name and one organization name.
     */
    interface Apply {
        interface Level1 {
            String MAIN_APPLY = "【合作入驻】入驻首页";
        }

        interface Level2 {
            String TEACHER_APPLY = "【入驻】讲师入驻";
            String ORGANIZATION_APPLY = "【入驻】机构入驻";
        }

        interface Level3 {
            String TEACHER_APPLY_IDENTIFY = "【讲师入驻】提交身份信息";
            String ORGANIZATION_APPLY_CONTRACT = "【机构入驻】提交联系人信息";
        }

        interface Level4 {
            String TEACHER_APPLY_ABILITY = "【讲师入驻】提交能力信息";
            String ORGANIZATION_APPLY_INFO = "【机构入驻】提交机构信息";
        }

        interface Level5 {
            String TEACHER_APPLY_SUCCESS = "【讲师入驻】成功提交审核";
            String ORGANIZATION_APPLY_SUCCESS = "【机构入驻】成功提交审核";
        }
    }

    ////////////////////////////////Classroom//////////////////////////////////////////
    //训练独立模块
    interface Classroom {
        interface Level1 {
            //我的训练
            String MAIN = "【训练】我的训练";
            /**
             * Its text followed by a hyphen begins both the top-level CLASS_MY_COURSE and
             * Level2.CLASS_MY_MUSIC_TRACK, so a startsWith test on it matches all three.
             */
            String CLASS_STUDY_MUSIC = "【训练】训练主页";
        }

        interface Level2 {
            String COURSE_LIST = "【训练】课程列表页";
            String CLASS_MY_MUSIC_TRACK = "【训练】训练主页-我的曲谱";
            String COURSE_VIDEO = "【训练】PGC课程播放页";
            String TRAINING_RANK = "【训练】训练排名页";
            String INSTRUMENT_SWITCH = "【训练】乐器切换页";
            String UTIL_METRONOME = "【训练】工具-节拍器";
            String UTIL_UKULELE_TUNING = "【训练】工具-尤克里里调音";
            String UTIL_GUITAR_TUNING = "【训练】工具-吉他调音";
            String SPECIAL_TRAINING_DETAIL = "【训练】专题训练详情页";
            String CUSTOMIZED_TRAINING_PLAN_STAGE_SELECT = "【训练】定制训练计划页-阶段选择";
        }

        interface Level3 {
            String COURSE_LIST_SPECIAL_TRAINING = "【训练】课程列表页-专题训练";
            String COURSE_LIST_SINGLE_TRAINING = "【训练】课程列表页-单项训练";
            String SPECIAL_TRAINING_COURSE_INTRODUCTION = "【训练】专题训练详情-课程介绍";
            String SPECIAL_TRAINING_COURSE_PLAN = "【训练】专题训练详情-课程安排";
            String SPECIAL_TRAINING_RELATIVE_INSTRUMENTS = "【训练】专题训练详情-相关设备";
            String CUSTOMIZED_TRAINING_TIME_SELECT = "【训练】定制训练计划-时间选择";
            String COURSE_VIDEO_DISCUSSION = "【训练】PGC课程播放页-交流区";
        }

        interface Level4 {
            String TRAINING_SEARCH = "【训练】训练搜索页";
        }
    }

    /**
     * Holds no page names, only the H5 tag. No value declared in this file begins with it, so a
     * name carries the tag only after a caller prepends it.
     */
    interface General {
        //h5页面的名称统一带此前缀
        String H5 = "【H5】";
    }

    interface Basic {
        interface Level1 {
            /**
             * Every Basic value shares the 【登录注册】 tag. The Level1 login and register names mention
             * Finger, while their Level2 counterparts name the phone pages, so the two pairs are
             * distinct strings.
             */
            String FINGER_LOGIN = "【登录注册】Finger登录页";
            String FINGER_REGISTER = "【登录注册】Finger注册页";
            String INSTRUMENT_SELECTION_UNREGISTERED = "【登录注册】乐器选择（未登录）";
        }

        interface Level2 {
            String LOGIN = "【登录注册】手机登录页";
            String REGISTER = "【登录注册】手机注册页";
        }

        interface Level3 {
            String RETRIEVE_PASSWORD = "【登录注册】找回密码页";
        }
    }
}
