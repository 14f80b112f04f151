/*
 * Shows a drop-down popup with two 0 to 100 sliders, one for media volume and one for call volume.
 * Each slider change stores the new level and passes it to the matching listener. The caller
 * registers these listeners. show() puts the stored levels back on the sliders before anchoring
 * the popup. The call label names the other side: student for the host, teacher otherwise.
 */
package com.beltetor.partner.liveBase.widget

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView

import com.beltetor.partner.R

/**
 * 实时音视频上课界面用户的音视频音量调整界面
 */
class LiveVolumeSetWindow : PopupWindow {

    private var mOnLivePlayVolumeSetListener: ((value: Int) -> Unit)? = null
    private var mOnLiveMediaVolumeSetListener: ((value: Int) -> Unit)? = null

    private var mMediaVolumeSeekBar: SeekBar? = null
    private var mPlayVolumeSeekBar: SeekBar? = null

    /**
     * The change handlers keep these in step with the sliders, so show() restores the last chosen
     * levels.
     */
    private var mCurMediaVolume = 0
    private var mCurPlayVolume = 0

    private val mIsHost: Boolean// true表示老师，false表示学生

    constructor(
        context: Activity, width: Int, isHost: Boolean, livePlayVolume: Int, liveMediaVolume: Int
    ) : super(context) {
        mIsHost = isHost

        val contentView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.piano_window_live_volume_set, null
        )

        mMediaVolumeSeekBar = contentView.findViewById<View>(R.id.sb_media_volume) as SeekBar
        mPlayVolumeSeekBar = contentView.findViewById<View>(R.id.sb_call_volume) as SeekBar
        (contentView.findViewById<View>(R.id.tv_call_hint) as TextView).text = if (mIsHost) "学生" else "老师"
        mCurMediaVolume = liveMediaVolume
        mCurPlayVolume = livePlayVolume
        // This runs before the change handlers are attached, so the starting levels do not reach
        // the listeners.
        initData()

        //媒体音量调整监听
        mMediaVolumeSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is not checked, so a progress value set from code also reaches the listener
            // whenever it changes the level.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                mCurMediaVolume = progress
                mOnLiveMediaVolumeSetListener?.invoke(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })

        //通话音量调整监听
        mPlayVolumeSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                mCurPlayVolume = progress
                mOnLivePlayVolumeSetListener?.invoke(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })

        setContentView(contentView)
        this.width = width
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Being focusable and outside-touchable lets the popup close on back or on a touch outside
        // it.
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
    }

    fun setLivePlayVolumeSetListener(onLivePlayVolumeSetListener: ((value: Int) -> Unit)?) {
        mOnLivePlayVolumeSetListener = onLivePlayVolumeSetListener
    }

    fun setLiveMediaVolumeSetListener(onLiveMediaVolumeSetListener: ((value: Int) -> Unit)?) {
        mOnLiveMediaVolumeSetListener = onLiveMediaVolumeSetListener
    }

    private fun initData() {
        // max is set before progress so the level is clamped to 0..100. For example, 150 shows as
        // 100.
        mPlayVolumeSeekBar?.max = 100
        mPlayVolumeSeekBar?.progress = mCurPlayVolume

        mMediaVolumeSeekBar?.max = 100
        mMediaVolumeSeekBar?.progress = mCurMediaVolume

    }

    /**
     * offsetX shifts the popup sideways from the anchor, and the vertical offset is always 0.
     */
    fun show(anchorView: View, offsetX: Int) {
        initData()
        showAsDropDown(anchorView, offsetX, 0)
    }

}
