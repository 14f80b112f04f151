/*
 * Fills one chat row from a LiveRoomMsgData, showing the avatar through FrescoUtil, the sender
 * name and message text taken from a JSON payload. msgContent is parsed with fastjson into
 * LiveIMMsgData, and the row shows the value stored under the "msg" key of its actionParam. Data
 * of any other type, or null, leaves the row untouched.
 */
package com.beltetor.partner.liveBase.vh

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.R
import com.beltetor.partner.liveBase.dto.LiveIMMsgData
import com.beltetor.partner.liveBase.dto.LiveRoomMsgData
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

/**
 *聊天消息列表左边的ViewHolder
 */
@TuoViewHolder(layoutId = R.layout.piano_vh_chat_detail_left)
class ChatMsgLeftVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {
    override fun bindData(pos: Int, data: Any?, context: Context?) {
        data?.let {
            if (data is LiveRoomMsgData) {
                //左边是别人的消息
                itemView.apply {
                    FrescoUtil.displayImage(findViewById<SimpleDraweeView>(R.id.sdv_avatar),
                            BaseControllerListener<Any>(), data.userIcon)
                    findViewById<TextView>(R.id.tv_name).let {
                        it.text = data.userName
                    }

                    // If content is empty or actionParam is null, tv_content is left empty.
                    findViewById<TextView>(R.id.tv_content).text = ""
                    // The text was cleared just above because holders are reused across positions,
                    // and without that reset a message with no payload would keep the previous
                    // row's text.
                    if (StringUtil.isNotEmpty(data.msgContent)) {
                        // fastjson throws on malformed JSON, so a msgContent that is not valid
                        // JSON ends the bind with an exception rather than showing an empty row.
                        val imMsgData = JSONObject.parseObject(data.msgContent, LiveIMMsgData::class.java)
                        if (imMsgData.actionParam != null) {
                            findViewById<TextView>(R.id.tv_content).let {
                                // Example: a payload of {"actionParam":{"msg":"hi"}} shows hi in
                                // tv_content.
                                it.text=imMsgData.actionParam?.get("msg")
                            }
                        }
                    }
                }
            }
        }
    }
}
