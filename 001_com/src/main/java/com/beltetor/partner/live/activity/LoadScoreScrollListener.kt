/*
 * Forwards score scroll offsets to NimManagerIm for the activity's chat room and student, negated
 * first, so a yp of 120 is sent as -120.
 */
package com.beltetor.partner.live.activity

import com.beltetor.partner.live.adapter.LessonScoreAdapter
import com.beltetor.partner.live.manager.im.NimManagerIm

internal class LoadScoreScrollListener(private val callBack: LoadScoreCallBack) : LessonScoreAdapter.OnScoreScrollChangeListener {
    override fun onScoreScroll(yp: Float) {
        NimManagerIm.getInstance().sendScrollY(callBack.activity?.getChatRoomId(), callBack.activity?.studentId, yp *
                -1)
    }
}
