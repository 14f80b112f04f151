/*
 * Reacts to score page swipes through the activity held by LoadScoreCallBack. It asks the adapter
 * to reload a page with an empty image path, and on the anchor side it sends the selected page
 * index over NimManagerIm.
 */
package com.beltetor.partner.live.activity

import android.support.v4.view.ViewPager

import com.beltetor.partner.live.manager.im.NimManagerIm
import com.youzan.spiderman.utils.StringUtils

internal class LoadScorePageChangeListener(private val callBack: LoadScoreCallBack) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(pos: Int) {
        // A null activity or adapter gives "", so the reload line runs but its safe calls do
        // nothing.
        val scoreImageUrl = callBack.activity?.scoreAdapter?.getScoreImagePath(pos) ?: ""
        if (StringUtils.isEmpty(scoreImageUrl)) {
            callBack.activity?.scoreAdapter?.reloadScore(pos)
        }
        if (callBack.activity?.isAnchor == true) {
            NimManagerIm.getInstance().sendPageChange(callBack.activity?.getChatRoomId(), callBack.activity?.studentId, callBack.activity?.currSongId ?: 0, pos)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
