/*
 * Serializable mutable request holding course options: plan, schedule, demand text and tags, song
 * ids and goods type.
 */
package com.beltetor.partner.timetable.dto

import java.io.Serializable

class CourseOptionRequest : Serializable {
    var lessonPlanId: Long? = null
    var scheduleId: Long? = null
    var demand: String? = ""
    var demandTags: ArrayList<String>? = null
    var musicSongIdList: List<Long>? = null
    var goodsType: Int? = null
}
