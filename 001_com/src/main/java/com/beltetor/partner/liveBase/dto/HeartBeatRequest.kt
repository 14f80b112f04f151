/*
 * Serializable heartbeat request in which liveId and living start null and type starts at 1.
 */
package com.beltetor.partner.liveBase.dto

import java.io.Serializable

class HeartBeatRequest : Serializable {
    var liveId: Long? = null
    var living: Boolean? = null
    var isSupportStudentClose: Boolean? = false//是否支持学生关闭房间
    var type: Int = 1//设备类型1手机0PAD
}
