/*
 * Handles the join attempt made after room creation returned 10021. Success clears LOGIN_IM
 * messages, resets the retry count and calls loginDone(true), while any error counts a retry and
 * restarts doLogin without a toast.
 */
package com.beltetor.partner.live.activity

import com.beltetor.imlibrary.im.listener.IMCallBack
import com.beltetor.library.utils.MLog

class JoinChatRoomRetryCallBack : IMCallBack {

    private val outer: JoinChatRoomCallBack

    constructor(outer: JoinChatRoomCallBack) {
        this.outer = outer
    }

    override fun onSuccess() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->IM登录成功")
        outer.outer.outer.outer.handler!!.removeMessages(LiveBaseActivity2.LOGIN_IM)
        outer.outer.outer.outer.mReLoginIMTimes = 0
        outer.outer.outer.outer.loginDone(true)
    }

    override fun onError(code: Int, msg: String?) {
        outer.outer.outer.outer.mReLoginIMTimes++
        outer.outer.outer.outer.doLogin()
    }


}
