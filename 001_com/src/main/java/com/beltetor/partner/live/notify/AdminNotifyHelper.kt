/*
 * Shows an in-page notice banner and loads past notices for one chat room. The banner works on a
 * view tree passed in. Loading asks NimManagerIm for recent P2P messages from a fixed account,
 * turns each into an ImHistoryDto, keeps those whose room id matches, and posts the list on the
 * event bus for FragmentAdminNotify.
 */
package com.beltetor.partner.live.notify

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.beltetor.partner.R
import com.beltetor.partner.live.manager.im.NimManagerIm
import com.beltetor.solo.common.ActionFinishListener
import com.beltetor.solo.utils.DateParseUtil
import com.beltetor.solo.utils.global.EnvironmentUtils
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.library.utils.MLog

import java.util.Date

import kotlinx.android.extensions.LayoutContainer

class AdminNotifyHelper(override val containerView: View?) : LayoutContainer {

    /**
     * True only when the layout has the close button; otherwise showMessage does nothing.
     */
    var mHasInit: Boolean = containerView!!.findViewById<ImageView>(R.id.iv_live_ring_close) != null

    init {
        containerView!!.findViewById<ImageView>(R.id.iv_live_ring_close)?.setOnClickListener {
            containerView.findViewById<LinearLayout>(R.id.ll_live_ring_container).visibility = View.GONE
        }
    }

    // 有教务通知
    fun showMessage(msg: String?) {
        if (!mHasInit) {
            return
        }

        // An empty or null message shows only the banner; the message row keeps whatever
        // visibility it had before.
        if (TextUtils.isEmpty(msg)) {
            containerView!!.findViewById<LinearLayout>(R.id.ll_live_ring_container).visibility = View.VISIBLE
        } else {
            containerView!!.findViewById<LinearLayout>(R.id.ll_live_ring_container).visibility = View.VISIBLE
            containerView.findViewById<RelativeLayout>(R.id.rl_live_ring_msg_container).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.tv_live_ring_msg).text = msg
        }
    }

    companion object {

        fun loadAdminNotifyHistory(roomId: String?) {
            // The account id depends only on whether the test server is in use.
            val userId = if (EnvironmentUtils.isTestServer()) "10000" else "2"
            NimManagerIm.getInstance().getP2PHistory(userId, object : ActionFinishListener<List<IMMessage>> {
                override fun onFinish(result: List<IMMessage>?) {
                    MLog.d("TAG_LIVE_IM", "拉取教务通知历史数量,${result?.size}")
                    // A null result posts nothing; an empty result still posts an empty list.
                    result?.map { transImMessage(it) }?.filter { it.roomId.equals(roomId) }?.let {
                        EventBusUtil.post(EventAdminNotifyHistory(it))
                    }
                }
            })
        }

        /**
         * Content is read as JSON with msg and chatRoomId keys. If a key is missing, the non-null
         * constructor parameter check throws, so, like a parse failure, it yields an all-null DTO;
         * when roomId is also null that DTO still passes the filter, because null equals null.
         */
        private fun transImMessage(imMessage: IMMessage): ImHistoryDto {
            try {
                val time = DateParseUtil.parseCourseTime(Date(imMessage.time))
                val json = JSON.parseObject(imMessage.content)
                val msg = json.getString("msg")
                val chatRoomId = json.getString("chatRoomId")
                return ImHistoryDto(time, chatRoomId, msg)
            } catch (e: Exception) {
                return ImHistoryDto()
            }
        }
    }
}
