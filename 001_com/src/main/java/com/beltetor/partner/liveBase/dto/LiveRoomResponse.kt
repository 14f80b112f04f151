/*
 * Serializable snapshot of a live room's state: live info, song ids, the two imported init-info
 * responses, the calling-teacher list and current teacher, counts, video flags, scribble
 * permissions and image quality.
 */
package com.beltetor.partner.liveBase.dto

import com.Bean
import com.beltetor.partner.live.bean.response.NimInitInfoResponse
import com.beltetor.partner.live.bean.response.ZegoInitInfoResponse
import com.beltetor.partner.user.dto.UserResponse
import java.io.Serializable

/**
 * Every field is nullable and mutable, so each reader must handle a missing value, and a null list
 * is not the same as an empty one.
 */
@Bean
data class LiveRoomResponse(var liveInfo: LiveInfoResponse?,
                            var musicSongIds: List<Long>?,
                            var zegoInitInfo: ZegoInitInfoResponse?,
                            var neteaseInitInfo: NimInitInfoResponse?,
                            var type: Int?,
                            var liveCallingUserList: List<UserResponse>?,  //老师上麦列表
                            var currentCallingUser: UserResponse?, //当前教课老师
                            var watchCount: Long?,  //观看人数
                            var callingCount: Long?, //连麦人数
                            var videoStatus: Boolean?, //连麦老师视频状态
                            var videoMirrorStatus: Boolean?, //连麦老师视频镜像状态
                            var authorizeScribbleUserIds: List<Long>?, //笔记权限 uid  空或者老师上麦的uids
                            var imageQuality: Int?
): Serializable
