/*
 * Receives the result of creating the AV chat room. Success clears pending LOGIN_IM handler
 * messages, resets the IM retry state and reports loginDone(true). Code 10021 tries to join the
 * room with JoinChatRoomRetryCallBack, and code 10025 is handled like success. Any other code
 * counts a retry, restarts login and shows a toast.
 */
package com.beltetor.partner.live.activity

import com.beltetor.imlibrary.im.listener.IMCallBack
import com.beltetor.library.utils.MLog
import com.beltetor.solo.utils.ToastUtil

class JoinChatRoomCallBack : IMCallBack {

    val outer: CreateChatRoomCallBack

    constructor(outer: CreateChatRoomCallBack) {
        this.outer = outer
    }

    override fun onSuccess() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->IM登录成功")
        // outer.outer.outer is the LiveBaseActivity2, and removing LOGIN_IM drops any queued login
        // message once login has succeeded.
        outer.outer.outer.handler!!.removeMessages(LiveBaseActivity2.LOGIN_IM)
        outer.outer.outer.mReLoginIMTimes = 0
        outer.outer.outer.mIsNeedReLoginIM = false
        outer.outer.outer.loginDone(true)
    }

    override fun onError(code: Int, msg: String?) {
        when (code) {
            10021 -> {
                outer.outer.outer.mImPresent?.joinAVChatRoom(outer.outer.outer.chatRoomId, JoinChatRoomRetryCallBack(this))
            }
            10025 -> {//已在群里
                MLog.d("TAG_LIVE", "LiveBaseActivity->IM登录成功")
                outer.outer.outer.handler!!.removeMessages(LiveBaseActivity2.LOGIN_IM)
                outer.outer.outer.mReLoginIMTimes = 0
                outer.outer.outer.loginDone(true)
            }
            else -> {
                outer.outer.outer.mReLoginIMTimes++
                outer.outer.outer.doLogin()
                ToastUtil.showNormalToast(outer.outer.outer,"IM登录失败:"+msg+"("+code+")")
            }

        }


    }


}
