/*
 * Gathers shared constants: numeric codes for requests, live, course, coupon, payment and message
 * types, string keys, and two enums that pair a number with a display message. Fields of the
 * nested interfaces are implicitly public static final. The int and String ones are compile-time
 * constants, so their values are copied into callers at compile time, and those callers must be
 * recompiled when a value changes. Many sets reuse the same numbers, so a value only has meaning
 * together with the set it came from.
 */
package com.beltetor.solo.constants;

public class Constants {

    //tim
    public static final String TIM_TAG_CUSTOM_INFO = "Tag_Profile_Custom_Vtype";//设置附带信息TAG标识

    //sdk
    public static final int AV_OK = 10000;
    //component constants
    public static final float SECOND_VIDEO_WIDTH_RATE = 0.467f;
    /**
     * Both rates are floats, e.g. 0.467f of a width of 1080 gives about 504.4, which a caller has
     * to round or cast to get an int size.
     */
    public static final float SECOND_VIDEO_RATIO = 1.257f;

    //request code
    public interface REQUEST_CODE {
        int ADD_COURSE_CONTENT = 1;
        int GET_ATTACHMENT = 2;
        int PICK_ATTACHMENT = 3;
        int ADD_COURSE_OUTLINE = 4;
        int PICK_LABEL = 5;
        int GET_TEXT = 6;
        int GET_PERIOD = 7;
        int GET_CLASS = 8;
        int GET_CATEGORY = 9;
        /**
         * Numbering jumps from 9 to 16 here, so codes 10 to 15 are unused; every code in this
         * interface is distinct, so a switch over them is unambiguous.
         */
        int GET_STUDENT = 16;
        int GET_EXPERIENCE = 17;
        int GET_QA = 18;
        int GET_EDIT_PIC = 19;
        int EDIT_PROFILE = 20;
        int SINGLE_EVALUATION = 21;
    }

    //extra key
    public interface EXTRA_KEY {
        /**
         * This key has no twin with the same string under another name.
         */
        String EXTRA_AUTH_RESULT = "extra_auth_result";
        String LABEL_CATEGORY = "labelCategory";
        String TITLE = "title";
        String HINT = "defaultHint";
        String INPUT = "defaultInput";
        String ATTACHMENT_ARRAY = "attachmentArray";
        String ATTACHMENT_MODE = "attachmentMode";
        String COURSE_ITEM_CONTENT = "courseItemContent";
        String COURSE_ITEM_ADD_CONTENT = "courseItemAddContent";
        String INPUT_LIMIT = "inputLimit";
        String IS_SINGLE_SELECT = "isSingleSelect";
        String ID_NAME_PAIR_ARRAY = "idNamePairArray";
        String CATEGORY_ID = "categoryId";
        String WEEK_POSITION = "weekPosition";
        String PERIOD_TIME_ARRAY = "periodTimeArray";
        String START_DATE = "startDate";
        String INDEX = "index";
        String FIRST_DATE_BATCH = "firstDateBatch";
        String PERIOD_REQUEST = "periodRequest";
        String PERIOD_START_DATE = "periodStartDate";
        String LABEL_ARRAY = "labelArray";
        String COURSE_CATEGORY_ARRAY = "courseCategoryArray";
        String QA_ARRAY = "qaArray";
        String DESCRIPTION = "extra_key_description";
        String IS_SEARCH_MODE = "isSearchMode";
        String HOST_CLOSE_REP = "hostClosedResponse";
        String STU_CLOSE_REP = "studentClosedResponse";
        String COUPON = "coupon";
        String COUPONS = "coupons";
        /**
         * Name and value differ here: the key string is "canAdjustSequence".
         */
        String COURSE_ITEM_ADJUST_SEQUENCE = "canAdjustSequence";
        String COUPON_ID = "couponId";
        String TIMEOUT_REASON = "timeoutReason";
        String LIVE_ID = "liveId";
        String LIVE_DEVICE = "liveDevice";
        String LIVE_INIT = "liveInit";
        String TEACHER_ID = "teacherId";
        String ORGANIZATION_ID = "organizationId";
        String TEACHER_APPLY_STUDENT = "teacherApplyStudent";
        String TEACHER_APPLY_EXPERIENCE = "teacherApplyExperience";
        String TEACHER_QA = "teacherQA";
        String TEACHER_APPLY_INIT = "teacherApplyInit";
        String RETURN_ROUTE = "returnRoute";

        /**
         * Each EXTRA_KEY_X here that repeats an earlier X carries the same string, e.g.
         * EXTRA_KEY_TITLE and TITLE are both "title", so a value stored under one name is read
         * back under the other; changing one string without its twin splits them.
         */
        String EXTRA_KEY_TITLE = "title";
        String EXTRA_KEY_HINT = "defaultHint";
        String EXTRA_KEY_INPUT = "defaultInput";
        String EXTRA_KEY_INPUT_LIMIT = "inputLimit";
        String EXTRA_KEY_ID_NAME_PAIR_ARRAY = "idNamePairArray";
        String EXTRA_KEY_IS_SINGLE_SELECT = "isSingleSelect";
        String EXTRA_KEY_IS_SEARCH_MODE = "isSearchMode";
        String EXTRA_KEY_WEEK_POSITION = "weekPosition";
        String EXTRA_KEY_PERIOD_TIME_ARRAY = "periodTimeArray";
        String EXTRA_KEY_PERIOD_DAY_ARRAY = "periodDayArray";
        String EXTRA_KEY_FIRST_DATE_BATCH = "firstDateBatch";
        String EXTRA_KEY_PERIOD_REQUEST = "periodRequest";
        String EXTRA_KEY_PERIOD_START_DATE = "periodStartDate";
        String EXTRA_KEY_LABEL_ARRAY = "labelArray";
        String EXTRA_KEY_COURSE_CATEGORY_ARRAY = "courseCategoryArray";
        String EXTRA_KEY_QA_ARRAY = "qaArray";
        String EXTRA_KEY_DESCRIPTION = "extra_key_description";
        String EXTRA_KEY_COURSE_ITEM_CONTENT = "courseItemContent";
        String EXTRA_KEY_CATEGORY_ID = "categoryId";
        String EXTRA_KEY_START_DATE = "startDate";
        String EXTRA_KEY_INDEX = "index";
        /**
         * EXTRA_KEY_COURSE_DETAIL, EXTRA_KEY_HOST_ID, EXTRA_KEY_HOST_USER and
         * EXTRA_KEY_ORGANIZATION_PHONE have no short-named twin.
         */
        String EXTRA_KEY_COURSE_DETAIL = "courseDetail";
        String EXTRA_KEY_HOST_ID = "hostId";
        String EXTRA_KEY_LIVE_DEVICE = "liveDevice";
        String EXTRA_KEY_LIVE_ID = "liveId";
        String EXTRA_KEY_STU_CLOSE_REP = "studentClosedResponse";
        String EXTRA_KEY_HOST_CLOSE_REP = "hostClosedResponse";
        String EXTRA_KEY_HOST_USER = "hostUser";
        String EXTRA_KEY_TEACHER_ID = "teacherId";
        String EXTRA_KEY_ORGANIZATION_ID = "organizationId";
        String EXTRA_KEY_ORGANIZATION_PHONE = "organizationPhone";
        String EXTRA_KEY_TEACHER_APPLY_STUDENT = "teacherApplyStudent";
        String EXTRA_KEY_TEACHER_APPLY_EXPERIENCE = "teacherApplyExperience";
        String EXTRA_KEY_TEACHER_QA = "teacherQA";
        String EXTRA_KEY_TEACHER_APPLY_INIT = "teacherApplyInit";
        /**
         * The name ends in MODEL but the key string is "teacherApplyRequest".
         */
        String EXTRA_KEY_TEACHER_APPLY_MODEL = "teacherApplyRequest";
        String EXTRA_KEY_LIVE_INFO_REP = "liveInfoResponse";
        String EXTRA_KEY_LIVE_INIT = "liveInit";
        String EXTRA_KEY_TIMEOUT_REASON = "timeoutReason";
        String EXTRA_KEY_ROLE = "role";
        String EXTRA_KEY_AUDITION_TIME = "auditionTime";
        String EXTRA_KEY_IS_SIGNED = "isSigned";
        String EXTRA_KEY_COURSE_OUTLINE = "courseOutline";
        String EXTRA_KEY_COURSE_ID = "courseId";
        String EXTRA_KEY_SKU_ID = "skuId";
        String EXTRA_KEY_SCHEDULE_ID = "scheduleId";
        String EXTRA_KEY_TARIFF_PACKAGES_ID = "tariffPackagesId";
        String EXTRA_KEY_TARIFF_PACKAGES_TYPE = "tariffPackagesType";
        String EXTRA_KEY_EVALUATION_QUERY_TYPE = "evaluationQueryType";
        String EXTRA_KEY_EVALUATION_TYPE = "evaluationType";
        String EXTRA_KEY_EVALUATION_BIZ_ID = "evaluationBizId";
        String EXTRA_KEY_EVALUATION_COUNT = "evaluationCount";
        String EXTRA_KEY_COUPON = "coupon";
        String EXTRA_KEY_COUPONS = "coupons";
        String EXTRA_KEY_ATTACHMENT_ARRAY = "attachmentArray";
        String EXTRA_KEY_ATTACHMENT_MODE = "attachmentMode";
        String EXTRA_KEY_COUPON_ID = "couponId";
        String EXTRA_KEY_CLOSE_TIP = "closeTip";
        String EXTRA_KEY_ORGANIZATION_USER_ID = "organizationUserId";
        String EXTRA_KEY_LIVE_ORIENTATION = "orientation";
        /**
         * Spelled "anaylySourse" here and in ANAYLYZE_SOURSE; any reader of this key must use
         * exactly this spelling.
         */
        String EXTRA_KEY_ANAYLYZE_SOURSE = "anaylySourse";
        String EXTRA_KEY_URL = "url";

        /**
         * This block repeats earlier keys under short names, e.g. CLOSE_TIP and
         * EXTRA_KEY_CLOSE_TIP are both "closeTip"; LIVE_BASE_REP and FORWARD_TYPE appear only
         * here.
         */
        String CLOSE_TIP = "closeTip";
        String SKU_ID = "skuId";
        String ORGANIZATION_USER_ID = "organizationUserId";
        String COURSE_ID = "courseId";
        String LIVE_BASE_REP = "liveBaseResponse";
        String LIVE_INFO_REP = "liveInfoResponse";

        String LIVE_ORIENTATION = "orientation";
        String FORWARD_TYPE = "forwardType";
        String URL = "url";

        String TARIFF_PACKAGES_ID = "tariffPackagesId";
        String TARIFF_PACKAGES_TYPE = "tariffPackagesType";
        String EVALUATION_TYPE = "evaluationType";
        String EVALUATION_BIZ_ID = "evaluationBizId";
        String EVALUATION_QUERY_TYPE = "evaluationQueryType";
        String ANAYLYZE_SOURSE = "anaylySourse";

    }

    /**
     * Same numbers as LIVE_STATUS below, with FORBIDDEN -2 listed after CLOSE -1; only
     * EXCETPIONING/EXCEPTING and INIT/INITED differ in name, so a value from either set equals the
     * matching one in the other.
     */
    public interface LIVE_ENTRY_STATUS {

        int EXCETPIONING = -100;
        int CANCEL = -4;
        int NO_VALID = -3;
        int CLOSE = -1;
        int FORBIDDEN = -2;
        int INIT = 0;
        int ING = 1;
        int END = 2;
    }

    public interface LIVE_STATUS {
        int EXCEPTING = -100;
        int CANCEL = -4;
        int NO_VALID = -3;
        int CLOSE = -1;
        int FORBIDDEN = -2;
        int INITED = 0;
        int ING = 1;
        int END = 2;
    }

    public interface COURSE_STATUS {
        int UNPUBLISHED = 0;
        int PUBLISHED = 1;
    }

    /**
     * Numbered 1 to 6 with no zero, so an unset int matches none of these.
     */
    public interface SHARE_BIZ_NO {
        int TEACHER_SHARE = 1;
        int STUDENT_SHARE = 2;
        int COURSE_DEPLOY = 3;
        int COURSE_DETAIL = 4;
        int SIGN_UP_SUCCESS = 5;
        int COURSE_ITEM_LIVE_ING = 6;

    }

    public interface SCREEN_ORIENTATION {
        int PORTRAIT = 1;
        int LAND = 2;
    }

    /**
     * TENCENT is 0, the default of an unassigned int field in Java, so a field never set reads as
     * TENCENT.
     */
    public interface LIVE_PLATFORM {
        int TENCENT = 0;
        int ZEGO = 1;
    }

    public interface CONTENT_TYPE {
        int TEXT = 1;
        int PIC = 2;
        int VIDEO = 3;
        int ATTACHMENT = 4;
        int AUDIO = 5;
    }

    public interface COURSE_SKY_TYPE {
        int SKU_COURSE = 1;
        int SKU_REPLAY = 2;
        int SKU_FIRST = 3;
    }

    /**
     * Shares 1 to 3 with COURSE_SKY_TYPE, but the replay entry differs: SKU_REPLAY is 2 there,
     * REPLAY_COURSE is 3 here.
     */
    public interface COURSE_ITEM_TYPE {
        int SINGLE_COURSE = 1;
        int SET_COURSE = 2;
        int REPLAY_COURSE = 3;
    }

    public interface COURSE_DETAIL_TEMPLATE {
        int COMMON = 0;
        int ITEM_CONTENT = 1;
        int ITEM_DESCRIPTION = 2;
        int TEACHER_SUMMARY = 3;
        int TEACHER_EXPERIENCE = 4;
        int TEACHER_QA = 5;
        int ITEM_SCHEDULE = 6;

        /**
         * SECOND_TITLE sits at -100, apart from the 0 to 6 run, so templates numbered upward won't
         * collide with it.
         */
        int SECOND_TITLE = -100;
    }

    /**
     * COURSE_ITEM is 2 and COURSE_ITEM_SKU 3 here, but 1 and 2 in CourseItemLevel below.
     */
    public interface EVALUATION_TYPE {
        int TEACHER = 1;
        int COURSE_ITEM = 2;
        int COURSE_ITEM_SKU = 3;
        int ORGANIZATION = 4;
    }

    /**
     * Integer, not int: these aren't compile-time constants, so they can't be switch case labels,
     * and == on two Integer objects compares references while equals compares the numbers.
     */
    public interface CourseItemLevel {
        Integer COURSE_ITEM = 1;
        Integer COURSE_ITEM_SKU = 2;
    }

    public interface GIFT_BIZ {
        int TYPE_POST = 0;
        int TYPE_COMMENT = 1;
        int TYPE_COURSE = 2;
        int TYPE_LIVE = 3;
        int TYPE_MUSIC = 4;
    }

    //服务器定义的错误
    public interface LIVE_SERVER_ERROR_CODE {
        int LIVE_NOT_EXIST = 7500;
        int LIVE_CLOSED = 7501;
        int LIVE_END = 7510;
        /**
         * Codes are not in numeric order: 7527 comes after 7528, and 10402 lies outside the 75xx
         * block.
         */
        int ENTERTAIN_LIVE_CLOSE = 10402;
        int LIVE_FORBIDDENED = 7517;
        int LIVE_TIME_SHORT = 7520;
        int LIVE_IS_WANT_CLOSE_LIVE = 7528;
        int LIVE_NOT_START = 7527;
    }

    //自定义异常
    public static final int EXCEPTION_TIMEOUT = 0;
    /**
     * EXCEPTION_* run 0 to 2 and LIVE_CLOSE_* run 1 to 3, so 1 is EXCEPTION_LIVE_CLOSED in one set
     * and LIVE_CLOSE_NORMAL in the other.
     */
    public static final int EXCEPTION_LIVE_CLOSED = 1;
    public static final int EXCEPTION_LIVE_FORBIDDEN = 2;

    public static final int LIVE_CLOSE_NORMAL = 1;
    public static final int LIVE_CLOSE_HOST_EXCEPTION = 2;
    public static final int LIVE_CLOSE_FORBIDDEN = 3;

    public interface CUSTOM_MSG {
        /**
         * -10_001 is -10001 written with Java digit separators; these local codes are negative so
         * they never meet the positive codes below.
         */
        int LOCAL_INFO_SYS_INFO = -10_001;
        int LOCAL_INFO_SYS_WARNING = -10_002;
        int LOCAL_STREAM_DISCONNECT = -10_003;


        /**
         * All positive codes here are distinct, 258 and 2066 are unused, and the list is not in
         * numeric order.
         */
        int MISUNDERSTAND = 514;
        int SHARE = 513;
        int ENTER_LIVE = 1;
        int EXIT_LIVE = 2;
        int FAVOR = 3;
        int FOCUS = 257;
        int JOIN_LINK_QUEUE = 260;
        int ANCHOR_EXCEPTION = 270;
        int OFF_LINK_QUEUE = 261;
        int OFF_LINK_QUEUE_MSG = 515;
        int COUNT_DOWN = 262;
        int LINK_DISCONNECT = 263;
        int SERVER_LIVE_CLOSE = 264;
        int SERVER_LIVE_FORBIDDEN = 265;
        int REWARD = 259;
        int ANCHOR_LEAVE = 769;
        int ANCHOR_BACK = 770;
        int FORBIDDEN = 2060;
        int LIFTED = 2061;
        int SEVER_NOTICE = 2062;
        int SERVER_ACCEPT_CALLING = 2063;
        int SERVER_PLAY_CALLING = 2064;
        int SERVER_STOP_CALLING = 2065;
        int REBOT_ENTER_ACTION = 2067;
        int ENTER_PRAISE_ACTION = 2068;
        int TEACHER_NETWORK_BAD = 2069;
        int SPECIAL_CHARACTER_ENTER = 2070;
    }

    public static final String CMD_KEY = "userAction";
    public static final String CMD_PARAM = "actionParam";

    public static final String TAG = "Finger Live ===>";
    public static final String ZEGO_TAG = "Finger Live ZEGO ===>";

    /**
     * 1000, so e.g. 3 * ONE_SECOND is 3000.
     */
    public static final int ONE_SECOND = 1000;
    public static final String SYS_NAME = "系统消息";
    /**
     * SYS_TYPE -100 equals LIVE_STATUS.EXCEPTING and SECOND_TITLE, so it only means a type within
     * this group of -100 to -103 and -1.
     */
    public static final int SYS_TYPE = -100;
    public static final int WARNING_TYPE = -101;
    public static final int INFO_FORBIDDEN = -102;
    public static final int INFO_LIFT = -103;
    public static final int TEXT_TYPE = -1;

    public interface BooleanToInteger {
        int FALSE = 0;
        int TRUE = 1;
    }

    public interface TEACHER_STATUS {
        /**
         * One declaration holds six constants; TEACHER_STATUS_SUCCESS is the only positive one,
         * NOT is 0, and the others run -1 to -4 out of declared order.
         */
        int TEACHER_STATUS_FAIL = -1, TEACHER_STATUS_CANCEL = -2,
                TEACHER_STATUS_FORBIDDEN = -4, TEACHER_STATUS_NOT = 0, USER_NOT_REGIST = -3, TEACHER_STATUS_SUCCESS = 1;
    }

    public interface PLAZA_FILTER_TYPE {
        int TEXT = 1;
        int DATE = 2;
    }

    /**
     * Declared out of order; by value RED_SMALL is 1, RED_GODEN 2, RED_DIAMOND 3.
     */
    public static final int RED_GODEN = 2;

    public static final int RED_SMALL = 1;

    public static final int RED_DIAMOND = 3;


    /**
     * This flag shares 1 with COURSE_CAN_REPLAY, COURSE_SOLE_OUT, COURSE_AUDITIONED,
     * COURSE_EVALUATED and COURSE_SIGNED, so a 1 alone doesn't tell which flag it came from.
     */
    public static final int COURSE_CAN_START = 1;

    public static final int COURSE_CAN_REPLAY = 1;


    public static final int COURSE_SOLE_OUT = 1;

    /**
     * -1 sits below every real count; a test such as count > COURSE_LEFT is false for -1 just as
     * for 0.
     */
    public static final int COURSE_UNLIMITED_COUNT = -1;

    public static final int COURSE_LEFT = 0;

    public static final int COURSE_AUDITIONED = 1;

    public static final int COURSE_NOT_AUDITIONED = 0;

    public static final int COURSE_EVALUATED = 1;

    public static final int COURSE_UNEVALUATED = 0;

    public static final int COURSE_SIGNED = 1;

    public static final int COURSE_NOT_SIGN = 0;

    public static final int OPERATE_MODIFY = 1;


    public static final int OPERATE_DELETE = 2;

    //角色
    public static final int ROLE_HOST = 1;

    /**
     * ROLE_HOST is 1 and ROLE_MEMBER 2, so 0 is neither role.
     */
    public static final int ROLE_MEMBER = 2;

    //优惠券类型
    public interface COUPON_TYPE {
        int LIVE_COUPON = 0;
        int GOODS_COUPON = 1;
    }

    //优惠券状态
    public interface USER_COUPON_STATUS {
        /**
         * Status runs -1 to 3, with EXPIRED the only negative.
         */
        int EXPIRED = -1;
        int UNUSED = 0;
        int FREEZE = 1;
        int USED = 2;
        int USING = 3;
    }

    public interface CHECK_ENTER_CREATE_STATUS {
        /**
         * These codes fill 7543 to 7546, in the same 75xx range as LIVE_SERVER_ERROR_CODE without
         * overlapping it.
         */
        int USER_IDENTIFY_NOT_EXIST = 7543; //用户身份没有存在
        int USER_LEVEL_NOT_ENOUGH = 7544; //用户等级不够
        int HAS_NOT_CLOSE_LIVE = 7545; // 用户有正在进行的直播，没有关闭
        int ANCHOR_HAVE_FORBIDDED = 7546; //用户被禁止
    }

    public interface PayBizType {
        /**
         * Numbers differ from PurseType: LIVE_SIGNUP is 10 here but 6 there, while TRAINING_UNLOCK
         * is 5 in both, so match these sets by name rather than by number.
         */
        int TRADE = 1;
        int REFUND = 2;
        int RECHARGE = 3;
        int WITHDRAW = 4;
        int TRAINING_UNLOCK = 5;//训练解锁
        int POSTS_REWARD = 6;//图文打赏
        int COMMENT_REWARD = 7;//评论打赏
        int CHAPTER_REWARD = 8;
        int LIVE_REWARD = 9;//直播打赏
        int LIVE_SIGNUP = 10;
    }

    public interface TradeChannel {
        /**
         * PLATFORM is 0, the default of an unset int.
         */
        int PLATFORM = 0;
        int ALI = 1;
        int WECHAT = 2;
    }

    /**
     * Only the constructor assigns value and message. Values 0 to 8 happen to equal ordinal(), but
     * getMessageByValue matches the literal numbers in its switch, not ordinal or getValue.
     */
    public enum PurseType {
        REWARD_OUT(0, "打赏转出"), REWARD_IN(1, "打赏转入"),
        POINT_EXCHANGE(2, "积分兑换"), RECHARGE(3, "充值"), WITHDRAW(4, "提现"), TRAINING_UNLOCK(5, "解锁课程"), LIVE_SIGNUP(6, "课程报名"),
        LIVE_INCOME(7, "直播收入"), LIVE_REFUND(8, "直播退款");

        private int value;
        private String message;

        PurseType(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Null returns "" before the switch, because switching on a null Integer throws
         * NullPointerException when it is unboxed. Values with no case, e.g. 9 or -1, also return
         * "", while getMessageByValue(4) returns WITHDRAW's message. A new constant needs its own
         * case here, or its value maps to "".
         */
        public static String getMessageByValue(Integer value) {
            String result = "";
            if (value == null) {
                return result;
            }
            switch (value) {
                case 0:
                    result = REWARD_OUT.getMessage();
                    break;
                case 1:
                    result = REWARD_IN.getMessage();
                    break;
                case 2:
                    result = POINT_EXCHANGE.getMessage();
                    break;
                case 3:
                    result = RECHARGE.getMessage();
                    break;
                case 4:
                    result = WITHDRAW.getMessage();
                    break;
                case 5:
                    result = TRAINING_UNLOCK.getMessage();
                    break;
                case 6:
                    result = LIVE_SIGNUP.getMessage();
                    break;
                case 7:
                    result = LIVE_INCOME.getMessage();
                    break;
                case 8:
                    result = LIVE_REFUND.getMessage();
                    break;
            }
            return result;
        }
    }

    /**
     * Values don't follow ordinal(): CLOSED.ordinal() is 2 but getValue() is -1, so compare
     * getValue(). This enum has no lookup from value to constant.
     */
    public enum PurseOrderStatus {
        UN_PAY(0, "处理中"),
        PAYED(1, "处理完成"),
        CLOSED(-1, "已取消");

        private int value;
        private String message;

        PurseOrderStatus(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface MoneyExtendInfo {
        String BIZ_NAME = "bizName";
        String TRAINING_LEVEL_TYPE = "trainingLevelType";
        String TRAINING_LEVEL_TYPE_ID = "trainingLevelTypeId";
        String REFUND_TIME = "refundTime";
        String UNFREEZE_TIME = "unfreezeTime";
        String REASON = "reason";
        /**
         * SET_ID is "courseId", the same string as EXTRA_KEY.COURSE_ID.
         */
        String SET_ID = "courseId";
    }

    public interface ENTER_LIVE_REWARD_TYPE {
        /**
         * REWARD_THIS is 0, the int default.
         */
        int REWARD_THIS = 0;
        int REWARD_TOTAL = 1;
    }
}
