/*
 * Keeps at most the constructor's size messages in insertion order. Adding at capacity first drops
 * the oldest entry and fires the pop callback with 0, then the push callback receives the new last
 * index.
 */
package com.beltetor.partner.liveBase.dto

/**
 * 消息队列
 */
class LiveChatMsgQueue(size: Int = 500) {
    private var mOnPopListener: ((index: Int) -> Unit)? = null
    private var mOnPushListener: ((index: Int) -> Unit)? = null
    /**
     * Changing this after construction leaves capacity unchanged, because capacity is read from
     * mSize.
     */
    var size: Int = 0

    fun setOnPopListener(onPopListener: ((index: Int) -> Unit)?) {
        mOnPopListener = onPopListener
    }

    fun setOnPushListener(onPushListener: ((index: Int) -> Unit)?) {
        mOnPushListener = onPushListener
    }


    private val mQueue: MutableList<LiveRoomMsgData> = ArrayList()

    private val mSize: Int = size

    init {
        this.size = size
    }


    fun addMsg(data: LiveRoomMsgData) {
        // With a capacity of 500 and 500 stored, the next add removes index 0 and then pushes at
        // index 499.
        if (mQueue.size >= mSize) {
            mQueue.removeAt(0)
            mOnPopListener?.invoke(0)
        }
        mQueue.add(data)
        mOnPushListener?.invoke(mQueue.size - 1)
    }

    fun addAllMsg(msgList: List<LiveRoomMsgData>) {
        msgList.forEach {
            addMsg(it)
        }
    }

    /**
     * Clears the queue without calling either listener.
     */
    fun removeAllMsg() {
        mQueue.clear()
    }

    /**
     * Returns the backing list itself, so edits made by callers change the queue and fire no
     * listener.
     */
    fun getAllMsg(): MutableList<LiveRoomMsgData> = mQueue

    fun getMsg(position: Int): LiveRoomMsgData = mQueue[position]

    val listSize: Int
        get() = mQueue.size


}
