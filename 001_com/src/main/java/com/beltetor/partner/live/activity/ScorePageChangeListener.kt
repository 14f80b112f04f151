/*
 * Reacts when a score page is selected. It reloads a page whose image path is missing, and for the
 * anchor it sends the new page index to the student through the chat room. The scroll callbacks do
 * nothing.
 */
package com.beltetor.partner.live.activity

import android.support.v4.view.ViewPager

import com.beltetor.partner.live.manager.im.ManagerIm
import com.youzan.spiderman.utils.StringUtils

class ScorePageChangeListener(private val callback: LoadScoreCallback) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(pos: Int) {
        val url = callback.activity.scoreAdapter?.getScoreImagePath(pos)
        // A null path is treated like an empty one, so both cases trigger reloadScore.
        if (StringUtils.isEmpty(if (url == null) "" else url)) {
            callback.activity.scoreAdapter?.reloadScore(pos)
        }
        if (callback.activity.isAnchor) {
            ManagerIm.getInstance().sendPageChange(callback.activity.chatRoomId, callback.activity.studentId, callback.activity.currSongId, pos)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
