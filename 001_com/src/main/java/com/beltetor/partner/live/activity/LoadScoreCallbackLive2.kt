/*
 * Handles a successful score fetch for one song: it records the song on the activity, creates or
 * refills the score adapter, binds it to the pager and calls loadCache for the lesson plan and
 * song. Scroll and page listeners are attached only when the adapter is first created, so later
 * loads do not stack listeners. If notify is set, the peer is told about the page change, the
 * anchor also refreshes the chat room info, and the optional runnable runs last on the UI thread.
 */
package com.beltetor.partner.live.activity

import com.beltetor.library.utils.ListUtils
import com.beltetor.library.utils.UtilThread
import com.beltetor.partner.live.adapter.LessonScoreAdapter
import com.beltetor.partner.live.manager.im.ManagerIm
import com.beltetor.partner.score.detail.dto.MusicSongProfileResponse
import com.beltetor.solo.utils.OkHttpRequestCallBack

/**
 * 获取乐谱后的回调
 */
class LoadScoreCallback(val activity: LiveBaseActivity2,
                        private val songId: Long,
                        private val notify: Boolean,
                        private val runnable: Runnable?)
    : OkHttpRequestCallBack<MusicSongProfileResponse>() {

    override fun onBizSuccess(musicSongProfileResponse: MusicSongProfileResponse) {
        activity.currSongId = songId
        val musicResourceList = musicSongProfileResponse.musicResourceList
        // Read before the adapter is created, because the null check below would change the
        // answer.
        val firstLoad = activity.scoreAdapter == null
        if (activity.scoreAdapter == null) {
            activity.scoreAdapter = LessonScoreAdapter(activity, musicResourceList)
            //滚动监听
            if (activity.isAnchor) {
                activity.scoreAdapter?.setOnScoreScrollChangeListener(ScoreScrollListener(this))
            }
        } else {
            activity.scoreAdapter!!.setMusicScores(musicResourceList)
        }
        activity.mScoreVp?.adapter = activity.scoreAdapter
        // Setting the limit to the page count keeps every score page alive, so switching pages
        // does not rebuild them.
        activity.mScoreVp?.offscreenPageLimit = activity.scoreAdapter!!.count
        if (firstLoad) {
            activity.mScoreVp?.addOnPageChangeListener(ScorePageChangeListener(this))
        }
        activity.uiModeChange(ListUtils.isNotEmpty(musicResourceList))
        activity.scoreAdapter!!.loadCache(activity.liveInfoResponse!!.lessonPlanId, activity.currSongId)

        if (notify) {
            // The peer is the student when this side is the anchor, otherwise the teacher; the
            // song restarts at page 0.
            val s = if (activity.isAnchor) activity.studentId else activity.teacherId
            ManagerIm.getInstance().sendPageChange(activity.chatRoomId, s, songId, 0)
        }
        if (activity.isAnchor) {
            ManagerIm.getInstance().setChatRoomInfo(activity, activity.liveInfoResponse?.id
                    ?: -1, activity.currSongId.toInt(), activity.cameraMode, activity.iSdkManager.getSdkProviderType(), activity.mCurrentAdjustParam)
        }
        UtilThread.runOnUiThread(runnable)
    }
}
