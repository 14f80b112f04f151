/*
 * Groups five nullable parts: a CommonTextInfo, a list of CourseTableInfo, a GuideOptionInfo, a
 * CommonResourceInfo and a VipCourseCardInfo.
 */
package com.beltetor.partner.main.student.dto

import com.Bean
import java.io.Serializable

@Bean
data class TabStudyResponse(
        var bookLessonButtonResponse: CommonTextInfo?,
        var dateRangeScheduleResponseList: List<CourseTableInfo>?,
        var guideOperateEnterResponse: GuideOptionInfo?,
        var inspectEnterResponse: CommonResourceInfo?,
        var vipStudyPlanResponse: VipCourseCardInfo?
) : Serializable {
    /**
     * All five parts start null here.
     */
    constructor() : this(null, null, null, null, null)
}
