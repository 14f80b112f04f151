/*
 * Serializable member entry whose isAudience and userId_2 values are computed on each read from
 * role and userId.
 */
package com.beltetor.partner.liveBase.dto

import java.io.Serializable

class LiveAudienceInfo : Serializable {
    // weight  角色表示 排序用 :  1:老师 ; 2: 学生；3: 助教
    var weight = -1
    var userId: String? = null
    var userName: String? = null
    var userIcon: String? = null
    var role = 0// 0 观众 1:非观众(老师或助教)
    var isSelect: Boolean = false
    var type: Int = 0
    val isAudience: Boolean
        get() = role == 0

    /**
     * Yields -1 for a null userId, while a non-numeric id throws NumberFormatException from
     * toLong.
     */
    val userId_2: Long
        get() = if (userId != null) (userId as String).toLong() else -1
}
