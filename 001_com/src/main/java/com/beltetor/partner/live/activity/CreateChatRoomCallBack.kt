/*
 * Receives the result of the IM login started by DoLoginCallBack. On success it creates the AV
 * chat room and passes the next step to JoinChatRoomCallBack. On failure it counts the attempt and
 * restarts login on the activity.
 */
package com.beltetor.partner.live.activity

import com.beltetor.imlibrary.im.listener.IMCallBack
import com.beltetor.library.utils.MLog
import com.beltetor.solo.utils.ToastUtil

/**
 * LiveBaseActivity2-》DoLoginCallBack-》CreateChatRoomCallBack-》JoinChatRoomCallBack-》JoinChatRoomRetryCallBack
 */
class CreateChatRoomCallBack : IMCallBack {

    val outer: DoLoginCallBack

    constructor(outer: DoLoginCallBack) {
        this.outer = outer
    }

    override fun onSuccess() {
        // outer.outer is the LiveBaseActivity2 held by DoLoginCallBack; if mImPresent is null, no
        // room is created and no callback fires.
        outer.outer.mImPresent?.createAVChatRoom(
            "finger-live",
            outer.outer.chatRoomId,
            JoinChatRoomCallBack(this)
        )
    }

    override fun onError(code: Int, msg: String?) {
        MLog.e("TAG_LIVE", "LiveBaseActivity->IM登录失败: $code" + "_msg:$msg")
        outer.outer.mReLoginIMTimes++
        outer.outer.doLogin()
        ToastUtil.showNormalToast(outer.outer, "IM登录失败:$msg($code)")

    }

}
