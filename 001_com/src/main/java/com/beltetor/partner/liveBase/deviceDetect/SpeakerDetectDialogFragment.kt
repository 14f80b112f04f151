/*
 * Runs the speaker step of a device check as a dialog. It highlights the progress indicators up to
 * the given step and shows a hint image with a prompt. It then plays back a recording stored in
 * the app's external cache. The host sets the button labels and callbacks before the view is
 * built. Android then calls onCreateView to build the layout, onViewCreated to create the player
 * and start playback, and onResume to raise the volume. onDetach deletes the recording and asks
 * PlayerFactory to pause and release its players.
 */
package com.beltetor.partner.liveBase.deviceDetect

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.media.PlayerFactory
import com.beltetor.media.TuoMediaSource
import com.beltetor.media.proxy.PlayerProxy
import com.beltetor.media.state.OnPlayerEventListener
import com.beltetor.media.utils.MediaSourceBuilder
import com.beltetor.media.utils.VolumeUtil
import com.beltetor.partner.R

import java.io.File

class SpeakerDetectDialogFragment : BaseDetectDialogFragment() {

    /**
     * Created at most once per fragment instance in onViewCreated and reused if the view is
     * recreated.
     */
    private var mAudioPlayer: PlayerProxy? = null
    private var mLeftBtnContent: String? = null
    private var mRightBtnContent: String? = null
    private var mLeftBtnClickListener: (() -> Unit)? = null
    private var mRightBtnClickListener: (() -> Unit)? = null
    /**
     * Set in onViewCreated and read again in onDetach, so the file that was played is the one that
     * gets deleted.
     */
    private var mAudioFilePath: String? = null

    companion object {
        /**
         * The step is stored under "cur_step" and read back in onCreateView, which falls back to 0
         * when there are no arguments.
         */
        fun getInstance(curStep: Int): SpeakerDetectDialogFragment {
            val fragment = SpeakerDetectDialogFragment()
            val bundle = Bundle()
            bundle.putInt("cur_step", curStep)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Returns this fragment so calls can be chained. The label is applied only when initView runs,
     * so it must be set before the view is created. The callback is read at click time, so later
     * changes to it still take effect.
     */
    override fun setLeftBtnClick(content: String?, click: (() -> Unit)?) = apply {
        mLeftBtnClickListener = click
        mLeftBtnContent = content
    }

    override fun setRightBtnClick(content: String?, click: (() -> Unit)?) = apply {
        mRightBtnClickListener = click
        mRightBtnContent = content
    }

    override fun setFullBtnClick(content: String?, click: (() -> Unit)?) = apply {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.piano_fragment_dialog_detect, container, false)
        initView(contentView, arguments?.getInt("cur_step") ?: 0)
        return contentView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the volume goes back to VolumeUtil's maximum even if the user
        // lowered it while the dialog was paused.
        VolumeUtil.setVolume(context, VolumeUtil.getMaxVolume(context))
    }

    /**
     * Highlighting is cumulative. Step 0 marks only the first indicator, and step 2 marks all
     * three indicators and both connecting lines. A negative step marks nothing.
     */
    private fun initView(contentView: View, curStep: Int) {
        contentView.findViewById<LinearLayout>(R.id.ll_steps).visibility = View.VISIBLE
        if (curStep >= 0) contentView.findViewById<ImageView>(R.id.iv_step_1).setImageResource(R.drawable.piano_shape_layer_list_0097ff)
        if (curStep >= 1) {
            contentView.findViewById<View>(R.id.v_line_1_2).setBackgroundResource(R.color.piano_color_primary)
            contentView.findViewById<ImageView>(R.id.iv_step_2).setImageResource(R.drawable.piano_shape_layer_list_0097ff)
        }
        if (curStep >= 2) {
            contentView.findViewById<View>(R.id.v_line_2_3).setBackgroundResource(R.color.piano_color_primary)
            contentView.findViewById<ImageView>(R.id.iv_step_3).setImageResource(R.drawable.piano_shape_layer_list_0097ff)
        }

        contentView.findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
        val iv = ImageView(contentView.context)
        val flContent = contentView.findViewById<FrameLayout>(com.beltetor.solo.plugin.R.id.fl_container)
        val lp = FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        // Adds 48dp of space on the left and right of the hint image, converted to pixels for the
        // current screen density.
        lp.setMargins(DensityUtil.dip2px(contentView.context, 48f), 0, DensityUtil.dip2px(contentView.context, 48f), 0)
        flContent.visibility = View.VISIBLE
        flContent.addView(iv, lp)
        iv.setImageResource(R.drawable.piano_ic_detect_speaker_hint)

        val contentTv = contentView.findViewById<TextView>(com.beltetor.solo.plugin.R.id.tv_content)
        contentTv?.visibility = View.VISIBLE
        // Hard-coded prompt text that is shown instead of a string resource.
        contentTv?.text = "现在是扬声器测试，刚刚的录音正在播放听听看是否有声音？"

        contentView.findViewById<LinearLayout>(R.id.ll_btn_area).visibility = View.VISIBLE
        contentView.findViewById<TextView>(com.beltetor.solo.plugin.R.id.btn_left).apply {
            text = mLeftBtnContent
            // The dialog is dismissed first and the stored callback runs afterwards. If no
            // callback was set, the button only closes the dialog.
            setOnClickListener {
                dismiss()
                mLeftBtnClickListener?.invoke()
            }
        }
        contentView.findViewById<TextView>(com.beltetor.solo.plugin.R.id.btn_right).apply {
            text = mRightBtnContent
            setOnClickListener {
                dismiss()
                mRightBtnClickListener?.invoke()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This guard keeps a recreated view from creating a second player and listener.
        if (mAudioPlayer == null) {
            mAudioPlayer = PlayerFactory.getExoPlayerProxyInstance(context, true, false)
            mAudioPlayer?.setPlayerEventListener(object : OnPlayerEventListener {
                override fun onPlayerStart() {

                }

                override fun onRenderedFirstFrame() {

                }

                override fun OnVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {

                }

                override fun onPlayerResume() {

                }

                override fun onPlayerSeekTo(position: Long) {

                }

                override fun onPlayerProgressChanged() {

                }

                override fun onPlayerPause() {

                }

                override fun onPlayerReady() {

                }

                override fun onPlayerLoading() {

                }

                override fun onPlayerError(message: String?) {

                }

                override fun onPlayerStop() {

                }
            })
        }
        val ctx = context!!
        // Expects the recording under the fixed name detect_audio.mp3 in the external cache
        // directory. This is the same path that onDetach deletes.
        mAudioFilePath = "${ctx.externalCacheDir}${File.separator}detect_audio.mp3".format()

        val mediaSourceBuilder = MediaSourceBuilder(ctx, ctx.packageName, null)
        val mediaSource = mediaSourceBuilder.buildMediaSource(Uri.parse(mAudioFilePath))
        mAudioPlayer?.prepare(TuoMediaSource(mediaSource, mAudioFilePath))
        // Playback starts only when the player reports that it is not playing. If the player is
        // null, the safe call gives null, which is not equal to false, so nothing plays.
        if (mAudioPlayer?.isPlaying == false) {
            mAudioPlayer?.play()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Deletes the recording once the dialog detaches and only if it still exists, then pauses
        // and releases playback through PlayerFactory.
        val file = File(mAudioFilePath)
        if (file.exists()) {
            file.delete()
        }
        PlayerFactory.pauseAllPlayers()
        PlayerFactory.release()
    }
}
