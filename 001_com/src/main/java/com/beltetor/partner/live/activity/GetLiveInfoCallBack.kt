/*
 * Handles the live-room info reply for LiveBaseActivity. Success copies the SDK type, room info,
 * song ids and status into the activity. It then shows the close dialog, asks a non-anchor to pick
 * a camera mode before initializing, or initializes the anchor directly. Known failure statuses
 * become exit dialogs.
 */
package com.beltetor.partner.live.activity

import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.live.dialog.CameraModeHintDialog
import com.beltetor.partner.liveBase.dto.LiveRoomResponse
import com.beltetor.solo.utils.OkHttpRequestCallBack

class GetLiveInfoCallBack internal constructor(private val activity: LiveBaseActivity) : OkHttpRequestCallBack<LiveRoomResponse?>() {
    override fun onBizSuccess(liveRoomResponse: LiveRoomResponse?) {
        // Falls back to SDK type 1 when the response or its type is null, so mSeverSdkType is set
        // even on an empty reply.
        activity.mSeverSdkType = liveRoomResponse?.type ?: 1
        if (liveRoomResponse != null) {
            activity.liveInfoResponse = liveRoomResponse.liveInfo
            activity.musicSongIds = liveRoomResponse.musicSongIds
            // Throws if liveInfo or its status is null; a null response skips this whole block.
            activity.courseStatus = activity.liveInfoResponse?.status!!
            // HeartBeatCallBack also writes -1 when the server flags the room closed, so a closed
            // room is never initialized here.
            if (activity.courseStatus == -1) {
                activity.showCloseDialog()
            } else if (!activity.isAnchor) {
                // Initialization waits for the user: skip sets mCameraOrientation to 0, confirm
                // sets 1, and back finishes without initializing.
                CameraModeHintDialog(activity, object : CameraModeHintDialog.OnDialogOptionListener {
                    override fun onSkipBtnClick() {
                        activity.mCameraOrientation = 0
                        activity.initLiveByLiveInfo(liveRoomResponse)
                    }

                    override fun onBackBtnClick() {
                        activity.finish()
                    }

                    override fun onConfirmBtnClick() {
                        activity.mCameraOrientation = 1
                        activity.initLiveByLiveInfo(liveRoomResponse)
                    }
                }).show()
            } else {
                activity.initLiveByLiveInfo(liveRoomResponse)
            }
        }
    }

    override fun onBizFailure(tuoResult: TuoResult<*>?) {
        if (tuoResult != null) {
            // Unlisted statuses go to the base handler; a null result is ignored entirely.
            when (tuoResult.status) {
                10008 ->
                    activity.showCustomDialog("权限不足，点击确定退出直播间", "确定")
                11003 ->
                    activity.showCustomDialog("尚未开播，点击确定退出直播间", "确定")
                11008 ->
                    activity.showCustomDialog("教室暂未开启，上课前5分钟方可进入", "知道了")
                11009 ->
                    activity.showCustomDialog("教室暂未开启，上课前10分钟方可进入", "知道了")
                12006 ->
                    activity.showCloseDialog()
                12014 ->
                    activity.showCustomDialog("课程已取消，点击确定退出直播间", "确定")
                else -> super.onBizFailure(tuoResult)
            }
        }
    }

    override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
        super.onSystemFailure(requestUrl, errorMsg)
        // Runs after the base handling and adds an exit dialog showing the raw error text.
        activity.showCustomDialog("网络异常(" + errorMsg + ")", "退出")
    }
}
