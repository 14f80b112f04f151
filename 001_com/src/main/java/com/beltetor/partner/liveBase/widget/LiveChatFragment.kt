/*
 * Shows a live-room chat panel with a message list, a text box and a send button. Incoming
 * messages are buffered by updateChatMsgList and moved into LiveChatMsgQueue every 500 ms by
 * handleMessage, which reposts itself on mMsgCheckHandler. The adapter gets the queue's
 * getAllMsg() and learns of changes only through the queue's push and pop listeners, which turn
 * into insert and remove notifications. Sending builds a LiveRoomMsgData from the current account
 * and the typed text, adds it locally, then hands it to the send listener. Polling starts in
 * afterCreate and stops in onDestroy.
 */
package com.beltetor.partner.liveBase.widget

import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.widget.EditText
import android.widget.TextView
import android.view.View

import com.alibaba.fastjson.JSON
import com.beltetor.finger.util.StringUtil
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseFragment
import com.beltetor.partner.liveBase.dto.LiveChatMsgQueue
import com.beltetor.partner.liveBase.dto.LiveIMMsgData
import com.beltetor.partner.liveBase.dto.LiveRoomMsgData
import com.beltetor.partner.liveBase.vh.ChatMsgAdapter
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.view.TextWatcherAdapter

class LiveChatFragment : PBaseFragment(), Handler.Callback {

    private var mChatMsgAdapter: ChatMsgAdapter? = null

    private val mMsgQueue: LiveChatMsgQueue = LiveChatMsgQueue()

    /**
     * Holds messages received between ticks; it is drained and cleared as one batch in
     * handleMessage.
     */
    private val mIncreaseMsgList: MutableList<LiveRoomMsgData> = mutableListOf<LiveRoomMsgData>()
    private val mMsgCheckHandler: Handler = Handler(this)

    private var mDismissListener: (() -> Unit)? = null

    private var mSendClickListener: ((LiveRoomMsgData) -> Unit)? = null

    fun setOnSendClickListener(sendClickListener: ((LiveRoomMsgData) -> Unit)?) {
        this.mSendClickListener = sendClickListener
    }

    fun setDismissListener(dismissListener: (() -> Unit)?) {
        this.mDismissListener = dismissListener
    }

    override fun getContentViewId(): Int {
        return R.layout.piano_fragment_live_chat
    }

    /**
     * Only buffers the messages, so they appear on screen after up to 500 ms, when the next tick
     * runs.
     */
    fun updateChatMsgList(msgList: MutableList<LiveRoomMsgData>) {
        mIncreaseMsgList.addAll(msgList)
    }

    override fun afterCreate(parentView: View) {
        super.afterCreate(parentView)

        view!!.findViewById<RecyclerView>(R.id.rv_chat)?.apply {
            layoutManager = LinearLayoutManager(this@LiveChatFragment.context, LinearLayoutManager.VERTICAL, false)
        }
        mChatMsgAdapter = ChatMsgAdapter(context!!, mMsgQueue.getAllMsg())
        view!!.findViewById<RecyclerView>(R.id.rv_chat)?.apply {
            adapter = mChatMsgAdapter
        }
        view!!.findViewById<EditText>(R.id.et_chat_content)?.apply {
            addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable?) {
                    view!!.findViewById<TextView>(R.id.btn_send_chat)?.apply {
                        isEnabled = StringUtil.isNotEmpty(s?.toString())
                    }
                }
            })
        }
        view!!.findViewById<TextView>(R.id.btn_send_chat)?.apply {
            setOnClickListener {

                // This must run before the text box is cleared below, because the message text is
                // read from the text box.
                val msgInfo = getIMChatMsgInfo()

                mMsgQueue.addMsg(msgInfo)

                // A null adapter falls back to a count of 1, which gives position 0; with 5 items
                // the list scrolls to position 4.
                view!!.findViewById<RecyclerView>(R.id.rv_chat)?.layoutManager?.scrollToPosition((mChatMsgAdapter?.itemCount
                        ?: 1) - 1)

                view!!.findViewById<EditText>(R.id.et_chat_content)?.text?.clear()

                // The message is already shown locally before the listener runs, and the listener
                // receives the same object that was queued.
                mSendClickListener?.invoke(msgInfo)
            }
        }
        mMsgQueue.setOnPopListener {
            mChatMsgAdapter?.notifyItemRemoved(it)
        }
        mMsgQueue.setOnPushListener {
            mChatMsgAdapter?.notifyItemInserted(it)

            // Only follow new messages when the list is already scrolled to the bottom
            if (view!!.findViewById<RecyclerView>(R.id.rv_chat)?.canScrollVertically(1) == false) {
                view!!.findViewById<RecyclerView>(R.id.rv_chat)?.layoutManager?.scrollToPosition((mChatMsgAdapter?.itemCount
                        ?: 1) - 1)
            }
        }
        // Starts the polling loop; because handleMessage posts the next tick itself, only one tick
        // is pending at a time.
        mMsgCheckHandler.sendEmptyMessageDelayed(1, 500)
    }

    private fun getIMChatMsgInfo(): LiveRoomMsgData {
        val info = LiveRoomMsgData()

        info.userId = AccountManagerPartner.getInstance().userId.toString()
        info.userIcon = AccountManagerPartner.getInstance().userProfile.userInfo.iconPath
        info.userName = AccountManagerPartner.getInstance().userProfile.userInfo.realName

        val msgData = LiveIMMsgData()
        msgData.userAction = 13
        val paramMap = mutableMapOf<String, String>()
        paramMap.put("msg", view!!.findViewById<EditText>(R.id.et_chat_content)?.text.toString())
        msgData.actionParam = paramMap
        // msgContent holds the JSON form of LiveIMMsgData, with the typed text stored under the
        // "msg" key of actionParam.
        info.msgContent = JSON.toJSONString(msgData)

        return info
    }

    /**
     * The message's contents are ignored, so any message flushes the buffer; returning true marks
     * it as handled.
     */
    override fun handleMessage(msg: Message?): Boolean {
        if (mIncreaseMsgList.isNotEmpty()) {
            mMsgQueue.addAllMsg(mIncreaseMsgList)
            mIncreaseMsgList.clear()
        }

        mMsgCheckHandler.sendEmptyMessageDelayed(1, 500)
        return true
    }

    override fun onDestroy() {
        mDismissListener?.invoke()
        // Drops the pending tick; without this the self-reposting loop would keep running after
        // the fragment is destroyed.
        mMsgCheckHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


}
