/*
 * Processes each heartbeat reply for LiveBaseActivity. Every outcome, whether success, business
 * failure or system failure, sets isLastHeartBeatFinish back to true. Success also updates teacher
 * presence and time-up state and refreshes the exit button. When the close flag is set, it marks
 * courseStatus as -1. If a close reason is also present, it removes handler messages and shows a
 * dialog chosen by that reason.
 */
package com.beltetor.partner.live.activity

import android.view.View

import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.live.bean.response.HeartBeatResponse
import com.beltetor.partner.live.event.LiveFinishEvent
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.youzan.spiderman.utils.StringUtils

internal class HeartBeatCallBack(private val activity: LiveBaseActivity) : OkHttpRequestCallBack<HeartBeatResponse>() {
    override fun onBizSuccess(heartBeatResponse: HeartBeatResponse) {
        activity.isLastHeartBeatFinish = true
        activity.isTeacherIn = heartBeatResponse.isTeacherIn == 1
        activity.refreshExitBtn()
        activity.isTimeUp = heartBeatResponse.isTimeUp == 1
        // Only overwrites timeUpReason when the server sends one, so an earlier reason survives a
        // null field.
        heartBeatResponse.timeUpReason?.let { activity.timeUpReason = it }
        if (heartBeatResponse.isClose == 1) {
            // Set even when no close reason arrives, so anything reading courseStatus sees the
            // room as closed.
            activity.courseStatus = -1
            if (heartBeatResponse.liveCloseReason != null) {
                activity.removeHandlerMsg()
                val reason: String?
                when (heartBeatResponse.liveCloseReason) {
                    1 -> reason = "已经到达下课时间，课程已结束"
                    2 -> reason = if (activity.isAnchor) {
                        "对不起，由于您的旷课行为，课程已关闭"
                    } else {
                        "对不起，由于老师不能到场，课程已关闭"
                    }
                    3 -> reason = if (activity.isAnchor) {
                        "由于长时间网络连接失败，现已旷课，课堂已关闭"
                    } else {
                        "对不起，由于老师网络断线，课程已关闭"
                    }
                    4 -> reason = if (activity.isAnchor) {
                        "学生已旷课，课程已关闭"
                    } else {
                        "网络连接问题或长时间未进入教室，现已旷课，课堂已关闭"
                    }
                    // For a non-anchor, reason 7 yields an empty string, which the isEmpty check
                    // below turns into no dialog at all.
                    7 -> reason = if (activity.isAnchor) {
                        "由于您旷课，学生已经提前取消了课程"
                    } else {
                        ""
                    }
                    else -> {
                        reason = "课程已关闭"
                    }
                }
                // Class time is over: the dialog's button ends the live session
                if (1 == heartBeatResponse.liveCloseReason) {
                    // Only the reason-1 dialog carries an action: the anchor posts
                    // LiveFinishEvent, and anyone else calls exitLive.
                    activity.showCustomDialog(reason, "确定", View.OnClickListener {
                        if (activity.isAnchor) {
                            EventBusUtil.post(LiveFinishEvent())
                        } else {
                            activity.exitLive()
                        }
                    })
                } else if (!StringUtils.isEmpty(reason)) {
                    activity.showCustomDialog(reason, "确定")
                }
            }
        }
    }

    override fun onBizFailure(tuoResult: TuoResult<*>?) {
        super.onBizFailure(tuoResult)
        // Reset on failure too, so the flag does not stay false after an error reply.
        activity.isLastHeartBeatFinish = true
    }

    override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
        super.onSystemFailure(requestUrl, errorMsg)
        activity.isLastHeartBeatFinish = true
    }
}
