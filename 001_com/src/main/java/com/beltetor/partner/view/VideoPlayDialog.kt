/*
 * Plays one video URL in a half-screen dialog with no gestures or controls, and provides a check
 * for whether a URL ends in a video extension. onCreate builds the player view, show() logs the
 * page and starts playback, and detaching from the window pauses and releases the players.
 */
package com.beltetor.partner.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.analyze.AnalyzeUtil
import com.beltetor.library.utils.DisplayUtil
import com.beltetor.media.PlayerFactory
import com.beltetor.media.TuoMediaSource
import com.beltetor.partner.R
import kotlinx.android.synthetic.main.piano_dialog_video_play.*
import kotlin.text.Regex

class VideoPlayDialog(private val mContext: Context?, private val mPlayUrl: String?) : Dialog(mContext, R.style.Dialog_Tip) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.piano_dialog_video_play)

        initView()

        configDialog()
    }

    private fun initView() {
        tvv_video.player = PlayerFactory.getExoPlayerProxyInstance(mContext, true, false)
        tvv_video.setGestureEnable(false)
        // Both the media source and the wrapper are built from the same mPlayUrl.
        tvv_video.setMediaSource(TuoMediaSource(PlayerFactory.getExoDefaultMediaSource(mContext, mPlayUrl), this.mPlayUrl))
        tvv_video.useController = false
    }

    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
            PlayerFactory.pauseAllPlayers()
            PlayerFactory.release()
        } catch (ex: Exception) {
            super.onDetachedFromWindow()
        }
    }

    override fun show() {
        // Dialog.show runs onCreate on the first show, so tvv_video exists only after this call;
        // resume and auto-play must come after it.
        super.show()
        AnalyzeUtil.sendPagePath("Finger钢琴_【基础】视频播放界面", mContext, true)
        tvv_video.resume()
        tvv_video.setAutoPlay(true)
    }

    private fun configDialog() {
        val dialogWindow = window
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes

            dialogWindow.setGravity(Gravity.CENTER_VERTICAL)
            // 设置显示动画
            dialogWindow.setWindowAnimations(R.style.anim_slide_share_from_bottom)

            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            // Half of the screen height, e.g. 1920 px gives 960.
            lp.height = DisplayUtil.getScreenHeight() / 2
        }

        setCancelable(true)
    }

    companion object {
        fun isVideoSrc(url: String?): Boolean {
            // The whole URL must match, case-sensitively, with at least one character before the
            // extension: "a.mp4" matches, ".mp4", "a.MP4" and "a.mp4?t=1" do not.
            val reg = Regex(".+(\\.mp4|\\.rmvb|\\.flv|\\.mpeg|\\.avi)\$")
            return StringUtil.isNotEmpty(url) && url?.matches(reg) == true
        }
    }
}
