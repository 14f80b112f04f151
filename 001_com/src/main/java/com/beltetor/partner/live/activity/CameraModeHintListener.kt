/*
 * Reacts to the camera-mode hint dialog by setting the live activity's camera orientation and
 * starting the live session from the room response, or by closing the activity on back.
 */
package com.beltetor.partner.live.activity

import com.beltetor.partner.live.dialog.CameraModeHintDialog
import com.beltetor.partner.liveBase.dto.LiveRoomResponse

class CameraModeHintListener : CameraModeHintDialog.OnDialogOptionListener {

    private val outer: LiveInfoCallBack
    private val liveRoomResponse: LiveRoomResponse

    constructor(outer: LiveInfoCallBack, liveRoomResponse: LiveRoomResponse) {
        this.outer = outer
        this.liveRoomResponse = liveRoomResponse
    }

    override fun onSkipBtnClick() {
        // Skip picks orientation 0 and confirm picks 1, and each sets it before initLiveByLiveInfo
        // runs.
        outer.outer.mCameraOrientation = 0
        outer.outer.initLiveByLiveInfo(liveRoomResponse)
    }

    override fun onBackBtnClick() {
        outer.outer.finish()
    }

    override fun onConfirmBtnClick() {
        outer.outer.mCameraOrientation = 1
        outer.outer.initLiveByLiveInfo(liveRoomResponse)

    }

}
