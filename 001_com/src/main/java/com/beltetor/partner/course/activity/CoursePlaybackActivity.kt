/*
 * Plays one video URL, received through the router path "/course/playback", in landscape inside a
 * TuoVideoView set to auto-play with replay and gestures enabled. The activity listens to both
 * controller visibility and player state. The back button follows the controller's visibility,
 * except that it stays shown while the player state is 5 or 2, and it reappears when playback
 * stops. The view pauses in onPause and is released in onDestroy.
 */
package com.beltetor.partner.course.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.library.analyze.AnalyzeUtil
import com.beltetor.library.common.Description
import com.beltetor.media.PlayerFactory
import com.beltetor.media.TuoMediaSource
import com.beltetor.media.controller.OnControllerVisibilityListener
import com.beltetor.media.state.OnPlayerStateChangedListener
import com.beltetor.media.view.TuoVideoView
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.utils.NullCheckUtil
import kotlinx.android.synthetic.main.piano_activity_course_playback.*

@Description(name = "Finger钢琴_【基础】视频播放界面")
@Route(path = "/course/playback")
class CoursePlaybackActivity : PBaseActivity(), OnControllerVisibilityListener, OnPlayerStateChangedListener {

    // The injector overwrites this with the "url" extra, which is null when the extra is missing.
    @Autowired
    @JvmField
    var url: String? = ""

    companion object {

        fun toCoursePlayback(playbackUrl: String) {
            FRouter.build("/course/playback").withString("url", playbackUrl).navigation()
        }
    }

    override fun getContentViewId(): Int = R.layout.piano_activity_course_playback

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        AnalyzeUtil.sendPagePath("Finger钢琴_【上课】回放视频", this, true)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        hideActionBar()
        tvv_playback.setSupportZoom(false)
        tvv_playback.setSupportReplay(true)
        tvv_playback.setAutoPlay(true)
        tvv_playback.setGestureEnable(true)
        // The player is assigned before the media source, and the same url feeds both the
        // ExoPlayer source and TuoMediaSource.
        tvv_playback.player = PlayerFactory.getExoPlayerProxyInstance(this, true, false)
        // This local url shadows the nullable field for the rest of the method.
        val url = NullCheckUtil.checkNotNull(url)
        tvv_playback.setMediaSource(TuoMediaSource(PlayerFactory.getExoDefaultMediaSource(this, url), url))
        tvv_playback.setControllerVisibilityListener(this)
        tvv_playback.setOnPlayerStateChangedListener(this)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { finish() }
    }

    override fun onPause() {
        // Pausing before super.onPause stops playback whenever the activity leaves the foreground.
        tvv_playback!!.pause()
        super.onPause()
    }

    // The empty callbacks only satisfy OnPlayerStateChangedListener; stop is the only state this
    // screen reacts to.
    override fun onPlayerLoading() {
    }

    override fun onPlayerReady() {
    }

    override fun onPlayerStart() {
    }

    override fun onPlayerPause() {
    }

    override fun onPlayerResume() {
    }

    // After a stop the back button is shown again, even if the controller had hidden it.
    override fun onPlayerStop() {
        findViewById<ImageView>(R.id.btn_back).visibility = View.VISIBLE
    }

    override fun onPlayerReplay() {

    }

    override fun onPlayerError(error: String?) {

    }

    override fun onPlayerSeekTo(position: Long) {

    }

    override fun onDestroy() {
        tvv_playback!!.release()
        super.onDestroy()
    }

    override fun onVisibilityChange(visibility: Int) {
        // The play button always takes the controller's visibility value.
        findViewById<TuoVideoView>(R.id.tvv_playback).playButton.visibility = visibility
        if (visibility == View.VISIBLE) {
            findViewById<ImageView>(R.id.btn_back).visibility = View.VISIBLE
        } else if (tvv_playback!!.player!!.state != 5 && tvv_playback!!.player!!.state != 2) {
            // Keep the back button shown while the player is in state 5 or 2
            findViewById<ImageView>(R.id.btn_back).visibility = View.GONE
        }
    }

}
