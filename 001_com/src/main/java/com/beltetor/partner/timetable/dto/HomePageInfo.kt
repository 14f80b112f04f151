/*
 * Holds the home page data as nullable fields and reads two of its status codes as flags;
 * recentLesson is declared in the class body, so equals, hashCode, toString and copy leave it out.
 */
package com.beltetor.partner.timetable.dto

import com.Bean
import com.beltetor.partner.user.dto.UserProfileResponse
import com.beltetor.partner.user.register.dto.AdvertisementInfo
import com.beltetor.partner.user.register.dto.NewUserItemInfo
import com.beltetor.partner.user.register.dto.StudentTicketInfo
import java.io.Serializable

@Bean
data class HomePageInfo(
    var buyNormalTicketStatus: Int?,
    var homePageAdvertisement: AdvertisementInfo?,
    var inspectStatus: Int?,
    var newUserItemResponse: NewUserItemInfo?,
    var subscribeStatus: Int?,
    var ticketDetailList: List<StudentTicketInfo>?,
    var userProfileResponse: UserProfileResponse?
) : Serializable {

    constructor() : this(
        null, null, null, null, null, null, null
    )


    /**
     * Only the value 1 counts, so null or any other code gives false, as in hasGotInspect below.
     */
    fun hasBoughtNormalLesson(): Boolean {
        return buyNormalTicketStatus == 1
    }

    fun hasGotInspect(): Boolean {
        return inspectStatus == 1
    }

    var recentLesson: LessonPlanResponse? = null

}
