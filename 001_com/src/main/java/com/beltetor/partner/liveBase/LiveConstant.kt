/*
 * Groups the live room's integer codes and message-parameter keys into nested objects, several
 * with a lookup that turns a code into display text or stream settings. The video-quality lookups
 * convert one quality level into a resolution pair, a bitrate and a label. The course, close,
 * stream-state and login lookups map codes to message strings and fall back to a generic string
 * for codes they do not list. Nothing here holds state, and each lookup depends only on its
 * arguments, so calls may come in any order.
 */
package com.beltetor.partner.liveBase

class LiveConstant {
    object LiveVideoQuality {
        const val QUALITY_LOW = 0
        const val QUALITY_MEDIUM = 1
        const val QUALITY_HIGH = 2

        /**
         * Returns a new two-element array on each call. Only QUALITY_LOW gives 480 and 320, while
         * QUALITY_MEDIUM, QUALITY_HIGH and any unknown type all give 720 and 480.
         */
        fun getVideoResolution(type : Int) : IntArray {
            val resArr = intArrayOf(0,0)
            when(type) {
                QUALITY_LOW -> {
                    resArr[0] = 480
                    resArr[1] = 320
                }
                QUALITY_MEDIUM -> {
                    resArr[0] = 720
                    resArr[1] = 480
                }
                QUALITY_HIGH -> {
                    resArr[0] = 720
                    resArr[1] = 480
                }
                else -> {
                    resArr[0] = 720
                    resArr[1] = 480
                }
            }
            return resArr
        }

        /**
         * QUALITY_LOW gives 400000 and every other type, unknown ones included, gives 600000, in
         * line with the resolution lookup above.
         */
        fun getVideoBitrate(type : Int) : Int {
            return when(type) {
                QUALITY_LOW -> 400 * 1000
                QUALITY_MEDIUM -> 600 * 1000
                QUALITY_HIGH -> 600 * 1000
                else -> 600 * 1000
            }
        }

        /**
         * Only QUALITY_LOW gets the low label. Medium, high and unknown types all share the high
         * label, matching how the two lookups above treat medium and high alike.
         */
        fun getDesc(type : Int) : String {
            return when(type) {
                QUALITY_LOW -> "低"
                QUALITY_MEDIUM -> "高"
                QUALITY_HIGH -> "高"
                else -> "高"
            }
        }
    }

    object LiveExceptionType {
        const val TYPE_DISCONNECT_LIVE_SDK = 2//与直播SDK断开连接
        const val TYPE_DEVICE_ERROR = 1//硬件异常
        const val TYPE_USER_KICK_OUT = 3//用户被挤下线
    }

    object LiveTechFixType {
        const val TYPE_RESOURCE_SYNC = 1//资源时间同步
    }

    object LiveMsgFileType {
        const val TYPE_TXT = 1
        const val TYPE_PICTURE = 2
        const val TYPE_FILE = 3
        /**
         * TYPE_OTHER sits at 100, apart from the consecutive 1 to 3 range.
         */
        const val TYPE_OTHER = 100
    }

    object LiveUserMsgType {
        const val TYPE_COMMON_CHAT = 1
        const val TYPE_WHITE_BOARD_DATA = 10
    }

    object LiveSystemMsgParamsKey {
        const val KEY_USER_ID = "userId"
        const val KEY_USER_IDS = "userIds"
        const val KEY_VIDEO_STATUS = "videoStatus"
        const val KEY_STREAM_ID = "streamId"
        const val KEY_STREAM_ALIAS = "streamAlias"
        const val KEY_MSG = "msg"
        const val KEY_AUTHORIZE_STATUS = "authorizeStatus"
        const val KEY_VIDEO_MIRROR_STATUS = "videoMirrorStatus"
        const val KEY_LIVE_CLOSE_REASON = "liveCloseReason"
        /**
         * The key string is imageQuality, not a spelling of the constant's name, so lookups
         * through this constant use that text.
         */
        const val KEY_VIDEO_QUALITY_STATUS = "imageQuality"
    }

    object LiveMsgActionType {
        /**
         * Codes run from 1 to 16 with no gaps or repeats, so a new action needs the next unused
         * value to keep every code distinct.
         */
        const val TYPE_STUDENT_REQUEST_CONNECT_MIC = 1
        const val TYPE_STUDENT_CANCEL_REQUEST_CONNECT_MIC = 2
        const val TYPE_TEACHER_RECEIVE_CONNECT_MIC = 3
        const val TYPE_STUDENT_RECEIVE_CONNECT_MIC_OVERTIME = 4
        const val TYPE_STUDENT_RECEIVE_CONNECT_MIC = 5
        const val TYPE_DISCONNECT_MIC = 6
        const val TYPE_OPTION_CUR_CONNECT_MIC_VIEW = 7
        const val TYPE_SCRIBBLE_AUTH = 8
        const val TYPE_UPLOAD_LOG = 9
        const val TYPE_SYSTEM_MSG = 10
        const val TYPE_WHITE_BOARD_MSG = 11
        const val TYPE_MATERIAL_MSG = 12
        const val TYPE_CHAT_MSG = 13
        const val TYPE_LIVE_CLOSE_MSG = 14
        const val TYPE_PUBLISH_MIRROR = 15
        const val TYPE_PUBLISH_QUALITY = 16
    }

    object AudienceStatus {
        const val STATUS_COMMON = 0
        const val STATUS_REQUEST_MIC = 1
        const val STATUS_CONNECTING_MIC = 2
        /**
         * STATUS_NOT_IN and STATUS_LATE are negative, apart from the 0 to 2 range of the other
         * three.
         */
        const val STATUS_NOT_IN = -1
        const val STATUS_LATE = -2
    }

    object CourseStatus {
        const val STATUS_USER_ACCESS_DENIED = 10008
        const val STATUS_COURSE_NOT_OPEN = 11003
        const val STATUS_STUDENT_ENTER_EARLY = 11008
        const val STATUS_TEACHER_ENTER_EARLY = 11009
        const val STATUS_LESSON_FINISHED = 12006
        const val STATUS_LESSON_CANCELED = 12014
        /**
         * Maps each of the six status codes to its own message text. The two early-entry codes
         * differ only in the minutes stated, and any other code falls back to the unknown-error
         * text.
         */
        fun getDesc(statusCode : Int) : String {
            return when(statusCode) {
                STATUS_USER_ACCESS_DENIED -> "权限不足，点击确定退出直播间"
                STATUS_COURSE_NOT_OPEN -> "尚未开播，点击确定退出直播间"
                STATUS_STUDENT_ENTER_EARLY -> "教室暂未开启，上课前5分钟方可进入"
                STATUS_TEACHER_ENTER_EARLY -> "教室暂未开启，上课前10分钟方可进入"
                STATUS_LESSON_FINISHED -> "课程已结束，点击确定退出直播间"
                STATUS_LESSON_CANCELED -> "课程已取消，点击确定退出直播间"
                else -> "未知错误"
            }
        }
    }

    object CourseCloseStatus {
        const val TEACHER_MANUAL_CLOSE = 1
        const val TEACHER_TRUANT = 2
        const val TEACHER_DISCONNECT = 3
        const val STUDENT_TRUANT = 4
        /**
         * Values are not in order here: STUDENT_CLOSE is 7, TEAChER_LEAVE is 6, and no constant in
         * this object has the value 5.
         */
        const val STUDENT_CLOSE = 7
        const val TEAChER_LEAVE = 6
        /**
         * A null stateCode matches no branch and falls to the generic closing text. isAnchor
         * selects between two texts for every listed code except TEACHER_MANUAL_CLOSE, which has
         * one. For example, code 2 and code 6 with isAnchor false return the same text.
         */
        fun getDesc(stateCode : Int?, isAnchor : Boolean) : String{
            return when(stateCode) {
                TEACHER_MANUAL_CLOSE -> {
                    "已经到达下课时间，课程已结束"
                }
                TEACHER_TRUANT -> {
                    if (isAnchor) {
                        "对不起，由于您的旷课行为，课程已关闭"
                    }else {
                        "对不起，由于老师不能到场，课程已关闭"
                    }
                }
                TEACHER_DISCONNECT -> {
                    if (isAnchor) {
                        "由于长时间网络连接失败，现已旷课，课堂已关闭"
                    }else {
                        "对不起，由于老师网络断线，课程已关闭"
                    }
                }
                STUDENT_TRUANT -> {
                    if (isAnchor) {
                        "学生已旷课，课程已关闭"
                    }else {
                        "网络连接问题或长时间未进入教室，现已旷课，课堂已关闭"
                    }
                }
                STUDENT_CLOSE -> {
                    if (isAnchor) {
                        "由于您旷课，学生已经提前取消了课程"
                    }else {
                        ""
                    }
                }
                TEAChER_LEAVE -> {
                    if (isAnchor) {
                        "对不起，由于您的早退行为，课程已关闭"
                    }else {
                        "对不起，由于老师不能到场，课程已关闭"
                    }
                }
                else -> "课程已关闭"
            }
        }
    }

    object TimeUpReasonStatus {
        /**
         * Declared as plain val rather than const val, so they are read as properties of the
         * object at runtime and cannot be used where a compile-time constant is required, such as
         * annotation arguments.
         */
        val STATUS_NORMAL = 1
        val STATUS_TEACHER_LATE = 2
    }

    object CameraOrientation {
        /**
         * 前置摄像头
         */
        const val ORIENTATION_FRONT = 0

        /**
         * 后置摄像头
         */
        const val ORIENTATION_REAR = 1
    }

    /**
     * zego 相关
     */
    object ZegoPlayAndPublishState {
        /**
         * 拉流或者推流成功
         */

        const val STATE_SUCCESS = 0
        /**
         * 创建流失败
         */
        const val STATE_CREATE_FAIL = 4
        /**
         * 获取流信息失败
         */
        const val STATE_REQUEST_STREAM_FAIL = 5
        /**
         * 流不存在
         */
        const val STATE_STREAM_INVALID = 6
        /**
         * 拉的流不存在
         */
        const val STATE_PLAY_STREAM_INVALID = 197612
        /**
         * 媒体服务器连接失败
         */
        const val STATE_MEDIA_ANALYSIS_FAIL = 7
        /**
         * DNS 解析失败
         */
        const val STATE_DNS_ANALYSIS_FAIL = 8
        /**
         * 流程错误，请先登录
         */
        const val STATE_PROCESS_ERROR = 9
        /**
         * 网络连接断开
         */
        const val STATE_NET_BROKEN = 10

        /**
         * Each of the nine named states has its own text. Any other value, such as 1 to 3, returns
         * the unknown-error text.
         */
        fun getStateStr(state : Int) : String {
            return when(state)  {
                STATE_SUCCESS -> "成功"
                STATE_CREATE_FAIL -> "创建流失败"
                STATE_REQUEST_STREAM_FAIL -> "获取流信息失败"
                STATE_STREAM_INVALID -> "流不存在"
                STATE_PLAY_STREAM_INVALID -> "拉的流不存在"
                STATE_MEDIA_ANALYSIS_FAIL -> "媒体服务器连接失败"
                STATE_DNS_ANALYSIS_FAIL -> "DNS 解析失败"
                STATE_PROCESS_ERROR -> "流程错误，请先登录"
                STATE_NET_BROKEN -> "网络连接断开"
                else -> "未知错误"
            }
        }
    }

    /**
     * 网络质量
     */
    object ZegoNetQuality {

        /**
         * 优
         */
        const val STATUS_EXCELLENT = 0

        /**
         * 良
         */
        const val STATUS_GOOD = 1

        /**
         * 中
         */
        const val STATUS_MEDIUM = 2

        /**
         * 差
         */
        const val STATUS_POOR = 3
    }

    /**
     * 登录房间返回状态
     */
    object ZegoLoginRoomCode {
        /**
         * 登录成功
         */
        const val CODE_SUCCESS = 0

        /**
         * 网络连接断开
         */
        const val CODE_NET_BROKEN = 1042

        /**
         * 网络波动，其他异常
         */
        const val CODE_OTHER_ERROR = 4131

        /**
         * SDK 环境设置错误
         */
        const val CODE_ENV_ERROR = 1048677

        /**
         * 房间不存在
         */
        const val CODE_ROOM_INVALID = 1048680

        /**
         * 调用登录接口频繁(每分钟最多30次)
         */

        const val CODE_LOGIN_FREQUENTLY = -2

        /**
         * The branches use literal numbers equal to the constants above rather than the constants
         * themselves. If a constant's value changes, its branch must change with it, or that code
         * falls to the unknown-error text.
         */
        fun getCodeStr(code : Int) : String {
            return when (code) {
                -2 -> "调用登录接口频繁(每分钟最多30次)"
                0 -> "成功"
                1042 -> "网络连接断开"
                4131 -> "网络波动，其他异常"
                1048677 -> "SDK环境设置错误"
                1048680 -> "房间不存在"
                else -> "未知错误"
            }
        }
    }
}
