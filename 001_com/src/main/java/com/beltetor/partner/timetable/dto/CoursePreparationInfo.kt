/*
 * Serializable course preparation data: demand text, tags, songs, materials and a schedule status
 * code that is compared against the companion constants.
 */
package com.beltetor.partner.timetable.dto

import com.Bean
import com.beltetor.partner.course.dto.CourseMaterialInfo
import com.beltetor.partner.timetable.DemandTagInfo

import java.io.Serializable

@Bean
data class CoursePreparationInfo(
        var demand: String,  //学情反馈
        var demandTags: List<DemandTagInfo>?,  //需求标签
        var musicSongList: MutableList<CourseScoreInfo>?,  //曲目信息
        var goodsContentList: List<CourseMaterialInfo>?,  //教材信息
        var lessonScheduleStatus: Int   //1、未开始、2、上课中、3、已结束
) : Serializable {

    /**
     * No-argument form: empty demand, no lists, status 0, which matches none of the three
     * constants.
     */
    constructor() : this("", null, null, null, 0)

    companion object {
        const val STATUS_UN_OPEN = 1
        const val STATUS_UNDER_CLASS = 2
        const val STATUS_FINISH = 3
    }

    /**
     * True only for status 3; both 0 and unknown codes count as not finished.
     */
    fun hasCourseFinished(): Boolean {
        return lessonScheduleStatus == STATUS_FINISH
    }
}
