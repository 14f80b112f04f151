/*
 * Sends each score scroll offset to the student in the chat room with its sign flipped, e.g. 120f
 * goes out as -120f.
 */
package com.beltetor.partner.live.activity

import com.beltetor.partner.live.adapter.LessonScoreAdapter
import com.beltetor.partner.live.manager.im.ManagerIm

class ScoreScrollListener(private val callback: LoadScoreCallback) : LessonScoreAdapter.OnScoreScrollChangeListener {
    override fun onScoreScroll(yp: Float) {
        ManagerIm.getInstance().sendScrollY(callback.activity.chatRoomId, callback.activity.studentId, -1 * yp)
    }
}
