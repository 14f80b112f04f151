/*
 * Adds a history query to NimManagerIm. It fetches up to 50 stored messages of the P2P session
 * with the given account, searching in the older direction from an empty anchor message whose time
 * is 0, and hands the list to the callback.
 */
@file:JvmName("ExtKt")

package com.beltetor.partner.live.notify

import com.garrotra.whiteboardlib.utils.MLog
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.beltetor.partner.live.manager.im.NimManagerIm
import com.beltetor.solo.common.ActionFinishListener

fun NimManagerIm.getP2PHistory(account: String, callback: ActionFinishListener<List<IMMessage>>) {
    val message = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, 0L)
    NIMClient.getService(MsgService::class.java).queryMessageListEx(message, QueryDirectionEnum.QUERY_OLD, 50, false).setCallback(object : RequestCallbackWrapper<List<IMMessage>>() {
        override fun onResult(code: Int, result: List<IMMessage>?, exception: Throwable?) {
            // Failures are only logged; the callback runs in every case, so it can receive null.
            if (code != 200 || exception != null) {
                MLog.d("TAG_LIVE_IM", "code = $code" + ",exception = ${exception?.toString()}")
            }
            callback.onFinish(result)
        }
    })
}
