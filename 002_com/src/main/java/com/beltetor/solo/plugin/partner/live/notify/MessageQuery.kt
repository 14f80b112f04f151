/*
 * Adds a one-shot history fetch to ManagerIm through the NIM SDK. An empty anchor message names
 * the P2P session and starting point, the message service queries older messages from it, and the
 * callback hands whatever list comes back to the caller's ActionFinishListener.
 */
package com.beltetor.solo.plugin.partner.live.notify

import com.garrotra.whiteboardlib.utils.MLog
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.beltetor.solo.common.ActionFinishListener
import com.beltetor.solo.plugin.partner.live.manager.im.ManagerIm

// loads the latest 50 messages of the P2P session with the given account
fun ManagerIm.queryMessages(account: String, callback: ActionFinishListener<List<IMMessage>>) {
    // The anchor is never sent; it only marks the session and time for the query.
    val anchor = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, 0)
    val result = NIMClient.getService(MsgService::class.java)
            .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD,
                    50,
                    false)

    result.setCallback(object : RequestCallbackWrapper<List<IMMessage>>() {
        override fun onResult(code: Int, result: List<IMMessage>?, exception: Throwable?) {
            handleResult(code, result, exception)
        }

        private fun handleResult(code: Int, result: List<IMMessage>?, exception: Throwable?) {
            // A failure is only logged, and onFinish still runs with a result that may be null, so
            // callers must handle null.
            if (code != 200 || exception != null) {
                MLog.d("TAG_LIVE_IM", "code = $code,exception = ${exception?.toString()}")
            }
            // This runs on every outcome, whether the query succeeds or fails.
            callback.onFinish(result)
        }
    })
}
