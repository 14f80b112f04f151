/*
 * Plays one audio URL through a toggle button, a seek bar and two time labels. setDataResource
 * builds a fresh player for each URL and must run before the toggle has any effect, because
 * mAudioPlayer stays null until then. The player's state callbacks set btn_option's checked state,
 * and setting it runs the button's own listener, which resumes or pauses the player. Progress is
 * polled by posting mUpdateProgressAction on this view every 1000 ms; each run reschedules itself,
 * and only a stopped-state toggle removes it. A seek only happens while the user drags, which is
 * tracked with mIsTouchChange.
 */
package com.beltetor.partner.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.beltetor.media.PlayerFactory
import com.beltetor.media.TuoMediaSource
import com.beltetor.media.state.OnPlayerStateChangedListener
import com.beltetor.media.utils.MediaSourceBuilder
import com.beltetor.media.utils.TimeUtil
import com.beltetor.media.view.TuoAudioView
import com.beltetor.partner.R
import kotlinx.android.synthetic.main.piano_view_simple_audio_player.view.*

class SimpleAudioPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    // This context is used again in setDataResource to build each new player and media source.
    private var mContext: Context = context

    private var mAudioPlayer: TuoAudioView? = null

    private var mCanPlay: Boolean = false

    // This flag is reset by each setDataResource, so only the first onPlayerReady for a source can
    // change the total duration.
    private var mHasInit: Boolean = false

    // This is true only between the start and end of a touch drag, so the progress that
    // updateProgress writes never triggers seekTo.
    private var mIsTouchChange: Boolean = false

    // The duration supplied by the caller stays 0 until setDuration is called, and then
    // onPlayerReady always uses the player's own duration.
    private var mDuration: Long = 0

    private val mUpdateProgressAction = object : Runnable {
        override fun run() {
            updateProgress()
        }

    }

    init {
        View.inflate(context, R.layout.piano_view_simple_audio_player, this)

        btn_option.setOnCheckedChangeListener { _, isChecked ->
            mCanPlay = true
            // Before the first setDataResource there is no player, so toggling changes nothing
            // except mCanPlay.
            mAudioPlayer?.let {
                val player = mAudioPlayer?.player
                // state 3: stop progress updates, otherwise schedule them
                if (player != null && player.state == 3) {
                    removeCallbacks(mUpdateProgressAction)
                } else {
                    // This posts without removing first, so quick repeated toggles can queue
                    // several runs; the first run of updateProgress removes all of them and leaves
                    // one.
                    postDelayed(mUpdateProgressAction, 1000)
                }
                if (isChecked) {
                    // state 5: rewind before resuming
                    if (mAudioPlayer?.player?.state == 5) {
                        mAudioPlayer?.player?.seekTo(0)
                    }
                    mAudioPlayer?.resume()
                } else {
                    mAudioPlayer?.pause()
                }
            }
        }

        sb_progress.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label follows every progress change, including the ones updateProgress
                // makes.
                tv_current_duration.text = TimeUtil.getTimeStr(progress.toLong())
                if (mIsTouchChange) {
                    mAudioPlayer?.player?.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                mIsTouchChange = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mIsTouchChange = false
            }
        })
    }

    private fun updateProgress() {
        // The player's current position, or 0 when there is no player, is narrowed to Int to fit
        // the seek bar.
        sb_progress.progress = (mAudioPlayer?.player?.let{ mAudioPlayer?.player?.currentPosition } ?: 0).toInt()
        // Removing before posting again keeps at most one pending copy of the runnable, whoever
        // posted it.
        removeCallbacks(mUpdateProgressAction)
        postDelayed(mUpdateProgressAction, 1000)
    }

    fun setDuration(duration: Long) {
        mDuration = duration
        tv_total_duration.text = TimeUtil.getTimeStr(mDuration)
        // The seek bar max comes from this duration narrowed to Int, which matches the units of
        // the progress value.
        sb_progress.max = mDuration.toInt()
    }

    fun setDataResource(url: String) {
        // Each call releases the previous player, then builds a new view and player.
        mHasInit = false
        // The old player is released before it is replaced; a progress run still pending will then
        // read the new player.
        mAudioPlayer?.player?.release()
        mAudioPlayer = TuoAudioView(mContext)
        mAudioPlayer?.player = PlayerFactory.getExoPlayerProxyInstance(mContext, true, false)
        val mediaSource = MediaSourceBuilder(mContext, mContext.packageName, null)
                .buildMediaSource(Uri.parse(url))

        mAudioPlayer?.setMediaSource(TuoMediaSource(mediaSource, url))
        Log.e("ZK_SAPV", "Duration_" + (mAudioPlayer?.player?.duration))
        mAudioPlayer?.setOnPlayerStateChangedListener(object : OnPlayerStateChangedListener {
            override fun onPlayerResume() {
                Log.e("ZK_SAPV", "onPlayerResume")
                // Setting isChecked runs the checked-change listener in init, which calls resume
                // again and schedules polling.
                btn_option.isChecked = true
            }

            override fun onPlayerPause() {
                Log.e("ZK_SAPV", "onPlayerPause")
                btn_option.isChecked = false
            }

            override fun onPlayerStart() {
                Log.e("ZK_SAPV", "onPlayerStart")
                btn_option.isChecked = true
            }

            override fun onPlayerStop() {
                Log.e("ZK_SAPV", "onPlayerStop")
                btn_option.isChecked = false
            }

            override fun onPlayerReplay() {
                Log.e("ZK_SAPV", "onPlayerReplay")
            }

            override fun onPlayerLoading() {
                Log.e("ZK_SAPV", "onPlayerLoading")
            }

            override fun onPlayerError(message: String?) {
                Log.e("ZK_SAPV", "onPlayerError")
            }

            override fun onPlayerReady() {
                Log.e("ZK_SAPV", "onPlayerReady" + mAudioPlayer?.player?.duration)
                // mHasInit is reset for each new source, so only the first ready event per source
                // can adjust the total duration.
                if (!mHasInit) {
                    val duration = (mAudioPlayer?.player?.duration ?: 0).toInt()
                    // For example, with mDuration 0 the player's duration is used. With mDuration
                    // 200000 and a player duration of 180000, 180000 replaces it. With a player
                    // duration of 240000, the caller's 200000 stays.
                    if (mDuration <= 0 || mDuration > duration) {
                        tv_total_duration.text = TimeUtil.getTimeStr(duration.toLong())
                        sb_progress.max = duration
                    }
                    mHasInit = true
                }
            }

            override fun onPlayerSeekTo(seekTime: Long) {
                Log.e("ZK_SAPV", "onPlayerSeekTo")
            }

        })
        // The toggle is enabled only once a source and its listener are in place.
        btn_option.isEnabled = true
    }

    fun pause() {
        // This does nothing until setDataResource has created a player.
        mAudioPlayer?.pause()
    }
}
