package com.beltetor.partner.liveBase.dto

import com.Bean

import java.io.Serializable
import java.util.Date

/**
 * Every field defaults to null, so a field missing from a response stays null rather than false or
 * zero.
 */
@Bean
data class LiveRoomStatusResponse(
        var canEnter: Boolean? = null,//是否可以进入直播间, true表示可以进入, false则反之
        var canEnterRoomDate: Date? = null, //下次可进入时间
        var cancelButtonTip: String? = null,//取消按钮文案, 显隐由 `showCancelButton` 字段控制
        var currentStatusDesc: String? = null,//当前直播间状态文案
        var musicSongCount: Int? = null, //已点歌曲数量
        var planningStartDate: Date? = null,//即将开播时间
        var showCancelButton: Boolean?=null//是否显示取消按钮. 取消按钮文案由 `cancelButtonTip` 字段则控制
) : Serializable
