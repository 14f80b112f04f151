/*
 * Adds to CommonResult a nullable array of ZegoStreamInfo stream entries.
 */
package com.beltetor.partner.liveBase.dto

import com.zego.zegoliveroom.entity.ZegoStreamInfo

class ZegoLoginResult : CommonResult() {
    var roomStreamList: Array<ZegoStreamInfo>? = null
}
