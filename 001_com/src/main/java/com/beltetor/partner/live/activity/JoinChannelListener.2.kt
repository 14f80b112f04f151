package com.beltetor.partner.live.activity

import com.beltetor.library.utils.MLog
import com.beltetor.library.utils.UtilThread
import com.beltetor.solo.common.ActionResult

/**
 * 加入房间回调
 */
class JoinChannelListener(private val activity: LiveBaseActivity2, private val sdkType: Int) : ActionResult<Long> {

    /**
     * A null id becomes the text "null" here, because Long?.toString() returns "null" for null.
     */
    override fun onSuccess(result: Long?) {
        activity.joinChannelSuccess(result.toString())
    }

    /**
     * Every failure clears startLive. Only the two codes below skip the retry; any other code
     * posts RetryJoinRunnable after 1000 ms.
     */
    override fun onFail(code: Int, msg: String?) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onFailed joinChannel 加入直播间失败:$code")
        activity.startLive = false
        var needRetry = true
        when (code) {
            // This code counts as a successful join, with an empty id.
            20140913 -> {//已经在房间里
                MLog.d("TAG_LIVE", "LiveBaseActivity->onFail 加入直播间失败：已经在直播间内")
                needRetry = false
                activity.joinChannelSuccess("")
            }
            20140917 -> {//用户掉线
                MLog.d("TAG_LIVE", "LiveBaseActivity->onFail 加入直播间失败：用户掉线")
                needRetry = false
                activity.doLogin()
            }
            else -> {
                //重试
            }
        }
        if (needRetry) {
            UtilThread.postOnUiThreadDelay(RetryJoinRunnable(this), 1000)
        }
    }
}
