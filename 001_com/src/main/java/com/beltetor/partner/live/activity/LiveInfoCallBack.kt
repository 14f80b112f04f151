/*
 * Handles the live-room info request. On success it stores the SDK type, live info, song ids and
 * course status on the activity. It then shows the close dialog for an ended course, asks a
 * non-anchor to pick a camera mode through CameraModeHintDialog, or starts the anchor's live
 * session directly. Business failures map known status codes to exit or wait dialogs and pass any
 * other code to the base handler, and network failures show an exit dialog with the error text.
 */
package com.beltetor.partner.live.activity

import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.live.dialog.CameraModeHintDialog
import com.beltetor.partner.liveBase.dto.LiveRoomResponse
import com.beltetor.solo.utils.OkHttpRequestCallBack

class LiveInfoCallBack : OkHttpRequestCallBack<LiveRoomResponse> {
    val outer: LiveBaseActivity2

    constructor(outer: LiveBaseActivity2) {
        this.outer = outer
    }

    override fun onBizSuccess(liveRoomResponse: LiveRoomResponse?) {
        // Falls back to type 1 when the response or its type is null.
        outer.mSeverSdkType = liveRoomResponse?.type ?: 1
        if (liveRoomResponse != null) {
            outer.liveInfoResponse = liveRoomResponse.liveInfo
            outer.musicSongIds = liveRoomResponse.musicSongIds
            // Requires liveInfo and its status to be non-null, otherwise the !! throws.
            outer.courseStatus = outer.liveInfoResponse?.status!!
            //课程已经结束
            if (outer.courseStatus == -1) {
                outer.showCloseDialog()
            } else {
                if(!outer.isAnchor){
                    CameraModeHintDialog(outer, CameraModeHintListener(this, liveRoomResponse)).show()
                } else {
                    outer.initLiveByLiveInfo(liveRoomResponse)
                }
            }
        }
    }

    override fun onBizFailure(tuoResult: TuoResult<*>?) {
        // A null result is ignored, with no dialog and no base handling.
        if (tuoResult != null) {
            when (tuoResult.getStatus()) {
                10008 -> {
                    outer.showCustomDialog("权限不足，点击确定退出直播间", "确定")
                }
                11003 -> {
                    outer.showCustomDialog("尚未开播，点击确定退出直播间", "确定")
                }
                11008 -> {
                    outer.showCustomDialog("教室暂未开启，上课前5分钟方可进入", "知道了")
                }
                11009 -> {
                    outer.showCustomDialog("教室暂未开启，上课前10分钟方可进入", "知道了")
                }
                12006 -> {
                    outer.showCloseDialog()
                }
                12014 -> {
                    outer.showCustomDialog("课程已取消，点击确定退出直播间", "确定")
                }
                else ->
                    super.onBizFailure(tuoResult)
            }
        }
    }

    override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
        super.onSystemFailure(requestUrl, errorMsg)
        outer.showCustomDialog("网络异常($errorMsg)", "退出")
    }

}
