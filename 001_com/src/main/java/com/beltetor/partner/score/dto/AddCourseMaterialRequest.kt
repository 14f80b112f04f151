/*
 * Holds a user ID, a schedule ID and a list of content IDs, all nullable.
 */
package com.beltetor.partner.score.dto

import java.io.Serializable

class AddCourseMaterialRequest : Serializable{
    var userId: Long ?= null
    var scheduleId: Long ?= null
    var goodsContentIdList : List<Long> ?= null
}
