/*
 * Serves two roles. An instance wraps an existing view and shows a message banner inside it, and
 * the close icon hides the message part. The companion MessageHelper fetches recent IM messages
 * for a fixed account and converts each JSON body into an ImHistoryDto. It keeps only entries
 * whose room id contains the requested room and posts them as a HistoryEvent, which
 * FragmentAdminNotify receives.
 */
package com.beltetor.solo.plugin.partner.live.notify

import com.beltetor.partner.live.notify.ImHistoryDto
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.beltetor.library.utils.EventBusUtils
import com.beltetor.library.utils.Logger
import com.beltetor.solo.common.ActionFinishListener
import com.beltetor.solo.plugin.partner.R
import com.beltetor.solo.plugin.partner.live.manager.im.ManagerIm
import com.beltetor.solo.utils.DateUtils
import com.beltetor.solo.utils.global.EnvironmentUtils
import java.util.Date

class LiveRingView : kotlinx.android.extensions.LayoutContainer {

    override val containerView: View?

    constructor(container: View?) {
        // The container is assigned before the listener is set, so a null container makes the !!
        // below throw.
        this.containerView = container
        containerView!!.findViewById<ImageView>(R.id.iv_live_ring_close).setOnClickListener {
            // Closing hides only the message part; ll_live_ring_container stays visible.
            containerView!!.findViewById<RelativeLayout>(R.id.rl_live_ring_msg_container).visibility = View.GONE
        }
    }

    companion object MessageHelper {

        fun queryHistory(chatRoomId: String?) {
            // the account whose messages hold the notifications depends on the environment
            val account = if (EnvironmentUtils.isTestEnvironment()) {
                "10000"
            } else {
                "2"
            }
            // The query finishes asynchronously and nothing is returned, so the outcome leaves
            // only through the event bus.
            ManagerIm.getInstance().queryMessages(account, HistoryQueryCallback(chatRoomId))
        }

        /**
         * Builds one history row from the message time and from the msg and chatRoomId fields of
         * its JSON content.
         */
        fun convert(imMessage: IMMessage): ImHistoryDto {
            val time = DateUtils.formatDate(Date(imMessage.getTime()))
            // The content must be a JSON object, and a missing msg or chatRoomId field leaves that
            // DTO field null.
            val content = JSON.parseObject(imMessage.getContent())
            val text = content.getString("msg")
            val chatroomId = content.getString("chatRoomId")

            return ImHistoryDto().also { it.time = time; it.roomId = chatroomId; it.text = text }
        }

        private class HistoryQueryCallback(val roomId:String?) : ActionFinishListener<List<IMMessage>> {
            override fun onFinish(result: List<IMMessage>?) {
                onHistoryResult(result)
            }

            private fun onHistoryResult(result: List<IMMessage>?) {
                Logger.log("TAG_LIVE_IM", if (result == null) "历史为空" else "拉取教务通知历史数量,${result.size}")
                // A null result posts no event, so the fragment keeps showing nothing.
                if (result != null) {
                    // Matching is by substring, so room "12" also keeps entries whose chatRoomId
                    // is "123". A null roomId keeps nothing, and an empty list is then still
                    // posted.
                    val list = result.map { convert(it) }.filter { t -> roomId != null && t.roomId?.contains(roomId) == true }
                    list.let {
                        EventBusUtils.post(HistoryEvent(it))
                    }
                }
            }
        }

    }

    fun showMessage(msg: String?) {
        // Null or empty text only reveals the outer container and leaves the message part as it
        // was.
        if (TextUtils.isEmpty(msg)) {
            containerView!!.findViewById<LinearLayout>(R.id.ll_live_ring_container).visibility = View.VISIBLE
        } else {
            containerView!!.findViewById<LinearLayout>(R.id.ll_live_ring_container).visibility = View.VISIBLE
            containerView!!.findViewById<RelativeLayout>(R.id.rl_live_ring_msg_container).visibility = View.VISIBLE
            containerView!!.findViewById<TextView>(R.id.tv_live_ring_msg).text = msg
        }
    }


}
