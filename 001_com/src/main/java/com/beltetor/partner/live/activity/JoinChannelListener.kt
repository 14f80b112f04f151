/*
 * Receives the result of joining a live channel and reports it to LiveBaseActivity. Failure clears
 * isStartLive and retries with the same sdkType after 1000 ms, unless the code is one of two
 * handled cases.
 */
package com.beltetor.partner.live.activity

import com.beltetor.library.utils.MLog
import com.beltetor.library.utils.UtilThread
import com.beltetor.solo.common.ActionResult

class JoinChannelListener constructor(val activity: LiveBaseActivity, val sdkType: Int) : ActionResult<Long> {

    override fun onSuccess(joinRoomSid: Long?) {
        // A null sid becomes the string "null" through toString().
        activity.joinChannelSuccess(joinRoomSid.toString())
    }

    override fun onFail(code: Int, msg: String?) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onFailed joinChannel 加入直播间失败:$code")
        activity.isStartLive = false
        var needRetry = true
        when (code) {
            // Neither handled code retries: one proceeds as joined with an empty sid, the other
            // calls doLogin.
            20140913 -> {
                MLog.d("TAG_LIVE", "LiveBaseActivity->onFail 加入直播间失败：已经在直播间内")
                needRetry = false
                activity.joinChannelSuccess("")
            }
            20140917 -> {
                MLog.d("TAG_LIVE", "LiveBaseActivity->onFail 加入直播间失败：用户掉线")
                needRetry = false
                activity.doLogin()
            }
            else -> {
            }
        }

        if (needRetry) {
            UtilThread.postOnUiThreadDelay(Runnable { activity.retryJoinChannel(sdkType) }, 1000)
        }
    }
}
