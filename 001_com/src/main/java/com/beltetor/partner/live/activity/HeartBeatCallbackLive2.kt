/*
 * Processes a heartbeat reply by marking the request finished, copying the teacher-presence and
 * time-up flags onto LiveBaseActivity2 and refreshing the exit button. When the reply reports the
 * class closed, it sets the course to ended and shows a dialog whose text depends on the close
 * reason and on whether the user is the anchor. Both failure paths also set isLastHeartBeatFinish,
 * so every outcome handled here marks the heartbeat done.
 */
package com.beltetor.partner.live.activity

import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.live.bean.response.HeartBeatResponse
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.youzan.spiderman.utils.StringUtils

class HeartBeatCallback : OkHttpRequestCallBack<HeartBeatResponse> {

    val outer: LiveBaseActivity2

    constructor(outer: LiveBaseActivity2) {
        this.outer = outer
    }

    override fun onBizSuccess(heartBeatResponse: HeartBeatResponse) {
        outer.isLastHeartBeatFinish = true
        outer.isTeacherIn = heartBeatResponse.isTeacherIn == 1
        // Runs after isTeacherIn is updated, so the button uses the new value.
        outer.refreshExitBtn()
        outer.isTimeUp = heartBeatResponse.isTimeUp == 1
        if (heartBeatResponse.timeUpReason != null) {
            outer.timeUpReason = heartBeatResponse.timeUpReason!!
        }
        if (heartBeatResponse.isClose != null) {
            if (heartBeatResponse.isClose.equals(1)) {
                // -1 is the status that LiveInfoCallBack treats as an ended course.
                outer.courseStatus = -1
                if (heartBeatResponse.liveCloseReason != null) {
                    // Only reached when a reason is present; a close without a reason updates
                    // courseStatus but removes no messages and shows nothing.
                    outer.removeHandlerMsg()
                    var msg: String? = ""
                    when (heartBeatResponse.liveCloseReason) {
                        // Reason 1 shows its own dialog and leaves msg empty, so the check below
                        // adds no second dialog.
                        1 -> outer.showCustomDialog("已经到达下课时间，课程已结束", "确定", HeartBeatExitClickListener(this))
                        2 -> {
                            if (outer.isAnchor) {
                                msg = "对不起，由于您的旷课行为，课程已关闭"
                            } else {
                                msg = "对不起，由于老师不能到场，课程已关闭"
                            }
                        }
                        3 -> {
                            if (outer.isAnchor) {
                                msg = "由于长时间网络连接失败，" + "现已旷课，课堂已关闭"
                            } else {
                                msg = "对不起，由于老师网络断线，课程已关闭"
                            }
                        }
                        4 -> {
                            if (outer.isAnchor) {
                                msg = "学生已旷课，课程已关闭"
                            } else {
                                msg = "网络连接问题或长时间未进入教室，现已旷课，课堂已关闭"
                            }
                        }
                        7 -> {
                            if (outer.isAnchor) {
                                msg = "由于您旷课，学生已经提前取消了课程"
                            } else {
                                msg = ""
                            }
                        }
                        else -> msg = "课程已关闭"
                    }
                    // Example: reason 7 for a non-anchor leaves msg empty, so no dialog appears,
                    // while reason 3 for a non-anchor shows its text with only a confirm button
                    // and no click listener.
                    if (!StringUtils.isEmpty(msg)) {
                        outer.showCustomDialog(msg!!, "确定")
                    }
                }
            }
        }
    }

    override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
        super.onSystemFailure(requestUrl, errorMsg)
        outer.isLastHeartBeatFinish = true
    }

    override fun onBizFailure(tuoResult: TuoResult<*>?) {
        super.onBizFailure(tuoResult)
        outer.isLastHeartBeatFinish = true
    }


}
