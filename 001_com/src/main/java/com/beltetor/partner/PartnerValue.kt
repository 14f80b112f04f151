/*
 * Holds shared constants for the partner module: intent extra keys, numeric codes for tabs,
 * courses, tickets, business types, channels, schedule states and resources, plus helpers that
 * classify those codes or turn them into display labels. Nested objects group related codes, and
 * each predicate compares its argument only against its own group's constants. Audio record folder
 * paths are rebuilt on every call from the external storage root and the user id that
 * AccountManagerPartner reports at that moment.
 */
package com.beltetor.partner

import android.os.Environment
import com.beltetor.partner.user.AccountManagerPartner

object PartnerValue {
    /**
     * Prepended to some keys only, so EXTRA_TYPE becomes "partner_type" while EXTRA_BIZ_TYPE stays
     * "biz_type".
     */
    private const val PREFIX = "partner_"

    /**
     * Evaluated once when the object initializes and reassignable afterwards; AudioRecordPath
     * builds its own base path, so changing this var does not move those folders.
     */
    var PIANO_EXTERNAL_FOLDER_PATH = Environment.getExternalStorageDirectory().absolutePath + "/finger_piano"
    /**
     * Unlike the const keys below, these two are mutable vars and carry no prefix.
     */
    var EXTRA_IS_CLOSED_LIVE_HINT = "_is_closed_live_hint"
    var EXTRA_DEVICE_DETECT_RESULT = "_device_detect_result"

    const val PRO_BIZ_TYPE = 16
    const val EXTRA_TYPE = PREFIX + "type"
    const val EXTRA_BIZ_TYPE = "biz_type"
    const val EXTRA_BIZ_ID = "biz_id"
    const val EXTRA_GOODS_TYPE = "goods_type"
    const val EXTRA_GOODS_ID = "goods_id"
    const val EXTRA_AUTHORITY_TYPE = "authority_type"
    const val EXTRA_AUTHORITY_ID = "authority_id"
    const val EXTRA_LESSON_PLAN_ID = PREFIX + "lesson_plan_id"
    const val EXTRA_STUDENT_ID = PREFIX + "student_id"
    const val EXTRA_IS_EDITABLE = PREFIX + "is_editable"
    const val EXTRA_PERFORM_WAY = PREFIX + "perform_way"
    const val EXTRA_SKU_ID = "sku_id"
    const val EXTRA_COUPON_LIST = "coupon_list"
    const val EXTRA_IS_SCORE_LIB = "is_score_lib"
    const val EXTRA_SONG_ID = PREFIX + "song_id"
    const val EXTRA_SCORE_INFO = PREFIX + "score_info"
    const val EXTRA_BOOK_ID = PREFIX + "score_book_id"
    const val EXTRA_MATERIAL_LIB_ID = PREFIX + "material_lib_id"
    const val EXTRA_KEYWORD = "keyword"
    /**
     * Holds a Long value rather than a string key, unlike the other EXTRA_ entries.
     */
    const val EXTRA_PIANO_CATEGORY_ID = 6L


    object MainTabType {
        const val TAB_STUDY = 0
        const val TAB_CHOOSE_COURSE = 1
        const val TAB_MINE = 2
    }

    object BookCourseType {
        /**
         * Mutable vars, so any reassignment changes what every later comparison against them sees.
         */
        var TYPE_NORMAL = 1
        var TYPE_TRIAL = 2
    }

    object TicketType {
        var TYPE_NORMAL = 1
        var TYPE_TRIAL = 2
        var TYPE_NORMAL_25 = 3

        /**
         * Reads TYPE_TRIAL at call time, so with the initial values 2 returns true and 1 or 3
         * return false.
         */
        fun isTrail(ticketType: Int) = ticketType == TYPE_TRIAL
    }

    object CourseType {
        const val TYPE_PARTNER_50 = 1
        const val TYPE_PARTNER_TRIAL = 2
        const val TYPE_PARTNER_25 = 3
        const val TYPE_MAIN_COURSE = 4
        const val TYPE_MAIN_COURSE_TRIAL = 5
        const val TYPE_C2C = 6
        const val TYPE_PRO = 7

        /**
         * Accepts all three partner codes, so 1, 2 and 3 return true and 4 returns false.
         */
        fun isPartnerCourse(courseType: Int) = courseType == TYPE_PARTNER_25 || courseType == TYPE_PARTNER_50
                || courseType == TYPE_PARTNER_TRIAL

        fun isMainCourse(courseType: Int) = courseType == TYPE_MAIN_COURSE
                || courseType == TYPE_MAIN_COURSE_TRIAL

        /**
         * Spans two families: 2 (partner trial) and 5 (main trial) return true, while 1 and 4 do
         * not.
         */
        fun isTrialCourse(courseType: Int) = courseType == TYPE_PARTNER_TRIAL || courseType == TYPE_MAIN_COURSE_TRIAL

        fun isC2CCourse(courseType: Int) = courseType == TYPE_C2C

        fun isProCourse(courseType: Int) = courseType == TYPE_PRO

    }

    object BizType {
        const val TYPE_PARTNER = 6
        const val TYPE_MAIN = 7
        const val TYPE_C2C = 8
    }

    object ChannelType {
        /**
         * Plain vals rather than const, yet still usable as when branch conditions in
         * getChannelDesc.
         */
        val TYPE_CHILDREN_PIANO = 1
        val TYPE_CHILDREN_PARTNER = 2
        val TYPE_ADULT_PIANO = 3

        fun isAdult(channel: Int) = channel == TYPE_ADULT_PIANO

        /**
         * Each matched channel returns its label directly; any other value falls through to an
         * empty label.
         */
        fun getChannelDesc(channel: Int): String {

            when (channel) {
                TYPE_CHILDREN_PIANO -> return "少儿钢琴"
                TYPE_CHILDREN_PARTNER -> return "少儿陪练"
                TYPE_ADULT_PIANO -> return "成人钢琴"
            }
            return ""
        }
    }

    object GenderType {

        val TYPE_FEMALE = 0
        val TYPE_MALE = 1

    }

    /**
     * Negative codes are ended or failed lessons, zero to two are states before or during class.
     */
    object ScheduleStatus {
        const val STATUS_ERROR_STUDENT_ABSENT = -2
        const val STATUS_ERROR_TEACHER_ABSENT = -3
        const val STATUS_ERROR_TEACHER_LEAVE = -4
        const val STATUS_FINISHED = -1
        const val STATUS_NOT_LIVING = 0
        const val STATUS_WAIT_LIVING = 1
        const val STATUS_LIVING = 2
        /**
         * A null status counts as unusual, and so does teacher early leave; STATUS_FINISHED (-1)
         * is not unusual.
         */
        fun isUnusual(status: Int?): Boolean {
            return status == null
                    || status == STATUS_ERROR_STUDENT_ABSENT
                    || status == STATUS_ERROR_TEACHER_ABSENT
                    || status == STATUS_ERROR_TEACHER_LEAVE
        }
        /**
         * Narrower than isUnusual: takes a non-null Int and leaves out STATUS_ERROR_TEACHER_LEAVE
         * (-4).
         */
        fun isUserAbsent(status: Int): Boolean {
            return status == STATUS_ERROR_STUDENT_ABSENT
                    || status == STATUS_ERROR_TEACHER_ABSENT
        }

        /**
         * Null also counts as finished, so a null status is both unusual and finished.
         */
        fun isFinish(status: Int?): Boolean {
            return status == null || status == STATUS_FINISHED
        }

        /**
         * Null and every negative code give false; only 0, 1 and 2 pass.
         */
        fun isUsual(status: Int?): Boolean {
            return status == STATUS_LIVING || status == STATUS_WAIT_LIVING || status == STATUS_NOT_LIVING
        }

        /**
         * Any code not listed, such as 3, gets the fallback unknown-status label.
         */
        fun getStatusDesc(code: Int): String {
            when (code) {
                STATUS_NOT_LIVING -> return "未排课"
                STATUS_WAIT_LIVING -> return "等待上课"
                STATUS_LIVING -> return "正在上课"
                STATUS_FINISHED -> return "课程已结束"
                STATUS_ERROR_TEACHER_ABSENT -> return "教师旷课"
                STATUS_ERROR_STUDENT_ABSENT -> return "学生旷课"
                STATUS_ERROR_TEACHER_LEAVE -> return "教师早退"
            }
            return "未知状态"
        }

        /**
         * Same codes as getStatusDesc but with different labels for waiting, finished and student
         * absent.
         */
        fun getStorePerformStatusDesc(code: Int): String {
            when (code) {
                STATUS_NOT_LIVING -> return "未排课"
                STATUS_WAIT_LIVING -> return "待上课"
                STATUS_LIVING -> return "正在上课"
                STATUS_FINISHED -> return "已签到打卡"
                STATUS_ERROR_TEACHER_ABSENT -> return "教师旷课"
                STATUS_ERROR_STUDENT_ABSENT -> return "学员旷课"
                STATUS_ERROR_TEACHER_LEAVE -> return "教师早退"
            }
            return "未知状态"
        }
    }

    /**
     * Only 0 and 2 are defined; no code 1 exists in this group.
     */
    object CoursePerformType {
        const val TYPE_LIVING = 0
        const val TYPE_TO_STORE = 2
    }

    object SchedulePerformType {
        const val TYPE_TRIAL_LESSON = 1
        const val TYPE_SUBSCRIBE_LESSON = 2
        const val TYPE_NORMAL_LESSON = 3
        const val TYPE_TEACHER_LEAVE = 4
        const val TYPE_NO_LESSON = 5
        const val TYPE_FREE_LESSON = 6
        const val TYPE_END_LESSON = 7
    }

    object MaterialType {
        const val TYPE_IMG = 0
        const val TYPE_VIDEO = 1
        const val TYPE_PPT = 2
        const val TYPE_TEACHER_DEMONSTRATION = 3
    }

    object EvaluateDimension {
        // 音准
        const val TYPE_PITCH = 1
        // 节奏
        const val TYPE_RHYTHM = 2
        // 专注
        const val TYPE_FOCUS = 3
        // 连贯
        const val TYPE_COHERENCE = 4
        // 表情
        const val TYPE_EXPRESSION = 5
        // 技巧
        const val TYPE_TECHNIQUE = 6
    }

    object FileUploadBizType {
        const val COMMON_IMG = 0
        const val POSTS_PUBLISH = 1
        const val COURSE = 2
        const val ENTERTAINMENT_COURSE = 3
        const val TEACHER_PAPERS = 4
        const val EVALUATION_AUDIO_RESOURCE = 5
        const val MUSIC_SCORE_IMG = 6
        const val LOGS_PUBLISH = 7
        const val LAND = 8
        const val NET_DETECT = 9
    }

    object ResourceType {
        const val TYPE_TEXT = 0 //文字
        const val TYPE_VIDEO = 1 //视频
        const val TYPE_AUDIO = 2 //音频
        const val TYPE_PIC = 3  //图片
    }

    object LiveRoomType {
        const val TYPE_OLD_PARTNER = 0
        const val TYPE_MAIN_COURSE = 1
        const val TYPE_NEW_PARTNER = 2
        /**
         * The only negative room type, set apart from the 0 to 2 range.
         */
        const val TYPE_C2C = -1
    }

    object AudioRecordPath {
        /**
         * For user id 10 and bizId 42 this yields the storage root plus
         * "/finger_piano/10_42_audio_record"; the folder is only named here, not created.
         */
        fun getAudioRecordFolderPath(bizId: Long) =
                Environment.getExternalStorageDirectory().absolutePath + "/finger_piano/" +
                        AccountManagerPartner.getInstance().userId + "_" + bizId + "_audio_record"

        /**
         * Nests "in_class" under the same per-user, per-biz folder that getAudioRecordFolderPath
         * returns.
         */
        fun getInClassAudioRecordFolderPath(bizId: Long) =
                Environment.getExternalStorageDirectory().absolutePath + "/finger_piano/" +
                        AccountManagerPartner.getInstance().userId + "_" + bizId + "_audio_record/in_class"

        /**
         * Sibling of the in-class folder, ending in "after_class" inside the same parent.
         */
        fun getAfterClassAudioRecordFolderPath(bizId: Long) =
                Environment.getExternalStorageDirectory().absolutePath + "/finger_piano/" +
                        AccountManagerPartner.getInstance().userId + "_" + bizId + "_audio_record/after_class"
    }
}
