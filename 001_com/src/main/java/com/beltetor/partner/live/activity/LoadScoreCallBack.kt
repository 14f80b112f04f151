/*
 * Handles a successful song-profile response by updating the activity's shared score state. It
 * stores the song id, creates or refreshes the score adapter, binds the adapter to the view pager
 * and switches the UI mode by whether any pages arrived. It then sends chat-room messages as
 * needed and finally posts the runnable to the UI thread.
 */
package com.beltetor.partner.live.activity

import com.beltetor.library.utils.ListUtils
import com.beltetor.library.utils.UtilThread
import com.beltetor.partner.live.adapter.LessonScoreAdapter
import com.beltetor.partner.live.manager.im.NimManagerIm
import com.beltetor.partner.score.detail.dto.MusicSongProfileResponse
import com.beltetor.solo.utils.OkHttpRequestCallBack

class LoadScoreCallBack(val activity: LiveBaseActivity, private val songId: Long, private val notify: Boolean, private val runnable: Runnable) : OkHttpRequestCallBack<MusicSongProfileResponse>() {
    override fun onBizSuccess(musicSongProfileResponse: MusicSongProfileResponse) {
        activity.currSongId = songId
        val pageImgs = musicSongProfileResponse.musicResourceList
        // This is read before the adapter is created, so the page-change listener is added only on
        // the first load.
        val firstLoad = activity.scoreAdapter == null
        if (activity.scoreAdapter == null) {
            activity.scoreAdapter=LessonScoreAdapter(activity, pageImgs)
            if (activity.isAnchor) {
                activity.scoreAdapter?.setOnScoreScrollChangeListener(LoadScoreScrollListener(this))
            }
        } else {
            activity.scoreAdapter!!.setMusicScores(pageImgs)
        }
        if (activity.mScoreVp != null) {
            activity.mScoreVp!!.adapter=activity.scoreAdapter
        }
        if (activity.mScoreVp != null) {
            // Keeps every page alive. For example, with 5 pages the limit is 5.
            activity.mScoreVp!!.offscreenPageLimit = activity.scoreAdapter!!.count
        }
        if (firstLoad && activity.mScoreVp != null) {
            activity.mScoreVp!!.addOnPageChangeListener(LoadScorePageChangeListener(this))
        }
        activity.uiModeChange(ListUtils.isNotEmpty(pageImgs))
        activity.scoreAdapter!!.loadCache(activity.liveInfoResponse!!.lessonPlanId, activity.currSongId)
        if (notify) {
            // The id sent is the other party's, so the anchor names the student.
            val senderId = if (activity.isAnchor) activity.studentId else activity.teacherId
            NimManagerIm.getInstance().sendPageChange(activity.getChatRoomId(), senderId, songId, 0)
        }

        if (activity.isAnchor) {
            NimManagerIm.getInstance().setChatRoomInfo(activity.getChatRoomId(), activity.currSongId.toInt(), activity.cameraMode, activity.iSdkManager.getSdkProviderType(), activity.mCurrentAdjustParam)
        }
        // Runs last, after the adapter, cache and messages are set up.
        UtilThread.runOnUiThread(runnable)
    }
}
