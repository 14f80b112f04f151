/*
 * Fills one chat row for the messages that ChatMsgAdapter marks with isSelf true. It binds the
 * same fields as the left-hand row: the avatar via FrescoUtil, the user name, and the "msg" value
 * from the actionParam of the LiveIMMsgData that fastjson parses out of msgContent. Only
 * LiveRoomMsgData is handled, and other data is ignored.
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
 *聊天消息列表右边的ViewHolder
 */
@TuoViewHolder(layoutId = R.layout.piano_vh_chat_detail_right)
class ChatMsgRightVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {
    override fun bindData(pos: Int, data: Any?, context: Context?) {
        data?.let {
            if (data is LiveRoomMsgData) {
                itemView.apply {
                    //右边头像
                    FrescoUtil.displayImage(findViewById<SimpleDraweeView>(R.id.sdv_avatar), BaseControllerListener<Any>(), data.userIcon)
                    findViewById<TextView>(R.id.tv_name).let {
                        it.text = data.userName
                    }
                    // With empty content or no actionParam, tv_content is cleared.
                    findViewById<TextView>(R.id.tv_content).text = ""
                    // Runs after the reset above so a reused holder never keeps an earlier
                    // message's text, while empty content never reaches the parser.
                    if (StringUtil.isNotEmpty(data.msgContent)) {
                        val imMsgData = JSONObject.parseObject(data.msgContent, LiveIMMsgData::class.java)
                        if (imMsgData.actionParam != null) {
                            findViewById<TextView>(R.id.tv_content).let {
                                // Example: msgContent of {"actionParam":{"msg":"ok"}} puts ok in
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
