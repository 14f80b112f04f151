/*
 * Mutable, serializable course evaluation request; checkField validates it in a fixed order and
 * stops at the first failure.
 */
package com.beltetor.partner.evaluate.dto

import com.beltetor.library.utils.StringUtils
import com.beltetor.partner.PartnerValue

import java.io.Serializable

//课程评价
class EvaluateRequest : Serializable {
    var commentContent: String? = null
    var lessonPlanId: Long? = null
    var score: Int = 0
    var studentId: Long? = null
    var teacherId: Long? = null
    var type: Int? = null

    var bestTags: MutableList<Int?> = ArrayList()

    var commentResourceList: MutableList<LessonEvaluationResource> = ArrayList()

    //评课的选项
    var lessonEvaluationDSR: MutableList<LessonEvaluationDSR> = ArrayList()

    val clientVersion: Int = 2

    var musicBook: List<String> = ArrayList()

    // Returns the first validation message, or an empty string when all fields are valid
    fun checkField(): String {
        // A null type is treated as -1; main courses need at least one best tag, other courses
        // need a positive score.
        if (PartnerValue.CourseType.isMainCourse(type ?: -1)) {
            if (bestTags.isEmpty()) {
                return "“至少选择一个今日‘最’佳徽章"
            }
        } else if (score <= 0) {
            return "请对综合表现点评"
        }
        // The DSR list must be non-empty first; with no resources, the message depends only on
        // whether comment text is empty, so resources are required either way.
        return if (lessonEvaluationDSR.isEmpty()) {
            "至少点评课堂表现的一个维度"
        } else if (StringUtils.isEmpty(commentContent) && commentResourceList.isEmpty()) {
            "请输入讲师评语"
        } else if (commentResourceList.isEmpty()) {
            "请上传课堂要点截图"
        } else ""
    }
}
