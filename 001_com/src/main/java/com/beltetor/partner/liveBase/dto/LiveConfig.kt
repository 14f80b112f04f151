/*
 * Holds mutable live-room state: setLiveParams copies identity, stream, countdown and display
 * fields from a LiveRoomResponse, and the remaining fields are plain flags and counters with fixed
 * defaults. Host and sub-host checks compare stored ids with the current account's user id. Stream
 * ids are the live id and a user id concatenated as text.
 */
package com.beltetor.partner.liveBase.dto

import com.beltetor.finger.util.StringUtil
import com.beltetor.partner.live.bean.response.ZegoInitInfoResponse
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.user.dto.UserResponse

/**
 * 直播房间的配置信息.
 */
class LiveConfig {
    var mBizType = -1
    var mBizId = -1L
    var mHostUserId = -1L
    var mHostInfo: UserResponse? = null
    var mAudienceUserId = -1L
    var mAudienceInfo: UserResponse? = null
    var mCountDown = 0L
    var mIsTimeUp = false
    var mTimeUpReasonCode = -1
    var mCameraFront = true
    var mChatRoomId = ""
    var mLiveId = -1L
    var mLiveCallingUserList: MutableList<Long> = mutableListOf()
    var mCurrentCallingUser: Long? = null
    var mIsHost = false
    var mCurPlayStreamVolume: Int? = null
    var mHostStreamId: String? = ""
    var mAudienceStreamId: String? = ""

    //是否正在直播
    var mIsLiving = false

    //IM是否登录
    var mIsIMLogined = false

    //IM重新登录的次数
    var mIMReLoginTimes = 0

    var mCurLiveQuality = 1

    /**
     * True only when a calling user is set and equals the logged-in account's user id.
     */
    fun isSubHost(): Boolean {
        return mCurrentCallingUser != null && mCurrentCallingUser == AccountManagerPartner.getInstance().userId
    }

    /**
     * Concatenates live id and calling user id, so live 12 with user 34 gives "1234"; it is empty
     * when no user is calling.
     */
    fun getSubHostStreamId(): String {
        return if (mCurrentCallingUser == null || StringUtil.isEmpty(mCurrentCallingUser.toString())) {
            ""
        } else {
            "$mLiveId$mCurrentCallingUser"
        }
    }

    var mIsOtherIn = false

    //对方是否在房间内
    var mIsOtherInRoom = false

    //校长或者主播是否开启镜像
    var mIsOtherMirror = false

    //学生是否关闭了本地直播画面
    var mStudentCloseLocalLive = false

    //是否静音本地音频
    var mMuteLocalAudio = false

    //当前媒体音量
    var mCurMediaVolume = 0

    //上一次心跳是否已完成
    var mIsLastHeartBeatFinish = true

    var mIsDestroyed = false

    //是否一对一直播间
    var mSingleLive = false
    /**
     * Overwrites room fields from the response; missing values fall back to -1, "" or false.
     */
    fun setLiveParams(data: LiveRoomResponse) {
        val userId = data.liveInfo?.teacherInfo?.userId
        val currentUserId = AccountManagerPartner.getInstance().userId
        mIsHost = userId != null && userId == currentUserId
        mChatRoomId = data.zegoInitInfo?.chatRoomId ?: ""
        mLiveId = data.liveInfo?.id ?: -1L
        mStudentCloseLocalLive = data.videoStatus ?: false
        val userList = data.liveCallingUserList
        // Cleared first so that repeated calls replace the calling list rather than add to it.
        mLiveCallingUserList.clear()
        if (userList != null && userList.size > 0) {
            for (info in userList) {
                mLiveCallingUserList.add(info.userId)
            }
        }
        mCurrentCallingUser = data.currentCallingUser?.userId
        //拼指定格式后的流名.
        mHostStreamId = "${data.liveInfo?.id}${data.liveInfo?.teacherInfo?.userId}"
        mAudienceStreamId =
            "${data.liveInfo?.id}${data.liveInfo?.studentInfo?.userId}"

        mHostUserId = data.liveInfo?.teacherInfo?.userId ?: -1L
        mHostInfo = data.liveInfo?.teacherInfo
        mAudienceUserId = data.liveInfo?.studentInfo?.userId ?: -1L
        mAudienceInfo = data.liveInfo?.studentInfo
        // Integer division turns milliseconds into whole seconds, so 90500 gives 90; a missing
        // countdown yields -60.
        mCountDown =
            ((data.liveInfo?.countdown ?: -60000L) / 1000) //毫秒转秒
        //校长或者主播是否开启镜像
        mIsOtherMirror = data.videoMirrorStatus ?: false
        // Inverts the server value: imageQuality 0 maps to 1, and anything else, including null,
        // maps to 0.
        mCurLiveQuality = if (data.imageQuality == 0) 1 else 0
    }
}
