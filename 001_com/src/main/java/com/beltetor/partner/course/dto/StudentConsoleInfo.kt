/*
 * Holds one scheduled lesson as a student sees it: its timing, whether the classroom can be
 * entered, cancellation, evaluations, music and demo uploads, the teacher's icon, and the online
 * route or offline venue. Nearly every field is nullable and defaults to null, so a missing value
 * reads as null rather than false or zero.
 */
package com.beltetor.partner.course.dto

import com.Bean
import com.beltetor.partner.main.student.dto.SchoolInfo
import com.beltetor.partner.main.student.dto.UserIconInfo
import java.io.Serializable
import java.util.Date

/**
 * The three cancellation properties in the class body sit outside the constructor, so equals,
 * hashCode, toString and copy ignore them: a copy() starts them as null again. Java serialization
 * still writes them, because they are ordinary backing fields.
 */
@Bean
data class StudentConsoleInfo(
        // 调课提示
        var adjustLessonTip: String? = null,
        // 是否经过了上课时间
        var afterPlanningStartTime: Boolean = false,
        // 是否可进教室
        var canEnter: Boolean? = null,
        // 可进入教室时间
        var canEnterRoomDate: Date? = null,
        // 取消按钮提示
        var cancelButtonTip: String? = null,
        // 描述
        var des: String? = null,
        // 结课时间
        var endTime: Date? = null,
        // 课程名
        var lessonName: String? = null,
        // 异常原因
        var exceptionReason: String? = null,
        // 商品类型
        var goodsType: Int? = null,
        // 是否评价过?
        var hasEvaluated: Boolean? = null,
        // 上传的曲目数量
        var hasUploadMusic: Int? = null,
        // 直播回放地址
        var liveRecordPath: String? = null,
        // 排定状态
        var scheduleStatus: Int? = null,
        // 曲目数量
        var musicCount: Int? = null,
        // 排定ID
        var scheduleId: Long? = null,
        // 是否显示取消按钮
        var showCancelButton: Boolean? = null,
        // 开课时间
        var startTime: Date? = null,
        // 是否已经上传Demo视频
        var hasDemoVideo: Boolean? = null,
        // 老师上传的demo地址
        var teacherDemoVideoList: List<String>? = null,
        // 老师是否评价过
        var teacherHasEvaluated: Boolean? = null,
        var teacherIconResponse: UserIconInfo? = null,
        var titleList: List<String>? = null,
        //上课方式
        var performWay: Int? = null,
        //线下时的教学点
        var schoolInfo: SchoolInfo? = null,
        //客户端版本
        var clientVersion: Int? = null,
        // 线上课地址请求类型
        var routeType: Int? = null,
        var schoolName: String? = null,
        var classroomName: String? = null
):Serializable {
    /** 是否可按通用规则退课 */
    var canCurrencyCancel: Boolean? = null
    /** 可退课截止时间 */
    var cancelTime: Date? = null
    /** 门店练琴课退课时联系的客服电话 */
    var performCancelButtonService: String? = null
}
