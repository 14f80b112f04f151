/*
 * Shows a fixed, non-cancelable dialog after an audio recording; it displays the recording's
 * length and offers save or delete, and delete needs a second confirmation. A single flag,
 * mIsDeleteMode, switches both buttons between normal mode (delete, save) and delete mode (confirm
 * delete, back). setView redraws the timer, hint and both buttons from mTimer and that flag. The
 * recorded length can be pushed before or after the dialog is created, and every button that
 * finishes an action resets the flag and cancels the dialog.
 */
package com.beltetor.partner.liveBase.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.finger.util.DateUtil
import com.beltetor.partner.R

class LiveAudioRecordingHintDialog(private val mContext: Context) : Dialog(mContext, R.style.Dialog_Tip) {
    private var mTimer = 0//录音时长 单位:s
    private var mIsDeleteMode = false
    /**
     * Set in onCreate; updateRecordTime checks it so views are not looked up before the layout
     * exists, and onCreate's setView then shows the stored time.
     */
    private var mHasInit = false//是否初始化过

    private var mSaveBtnClickFunction: (() -> Unit)? = null//保存录音按钮点击方法
    private var mDeleteBtnClickFunction: (() -> Unit)? = null//确认删除录音按钮点击方法

    /**
     * 设置点击删除录音按钮
     */
    fun setDeleteBtnClick(function: () -> Unit) {
        mDeleteBtnClickFunction = function
    }

    /**
     * 设置点击保存录音按钮
     */
    fun setSaveBtnClick(function: () -> Unit) {
        mSaveBtnClickFunction = function
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mHasInit = true

        setContentView(R.layout.piano_dialog_live_audio_recording_hint)
        setView()

        findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            cancel()   //x按钮
            // The flag is reset after cancel so the next setView call renders the normal buttons.
            mIsDeleteMode = false
        }

        configDialog()
    }

    /**
     * 更新录音时间
     * @param time 录音时长 单位:s
     */
    fun updateRecordTime(time: Int) {
        mTimer = time

        if (mHasInit)
            setView()
    }

    private fun setView() {
        findViewById<TextView>(R.id.tv_timer).text = DateUtil.changeTimeToMinuteSecond(mTimer.toLong())
        // Example: at 10 s the hint is still visible while save is already enabled, since enabling
        // needs 10 or more and hiding needs more than 10.
        findViewById<TextView>(R.id.tv_hint).visibility = if (mTimer > 10) View.GONE else View.VISIBLE
        setLeftBtnViewState()
        setRightBtnViewState()
    }

    private fun setRightBtnViewState() {
        if (mIsDeleteMode) {
            findViewById<TextView>(R.id.btn_right).isEnabled = true
            findViewById<TextView>(R.id.btn_right).text = "返回"
            findViewById<TextView>(R.id.btn_right).setTextColor(ContextCompat.getColor(mContext, R.color.piano_color_primary))
            findViewById<TextView>(R.id.btn_right).setBackgroundResource(R.drawable.piano_cor_rect_22_solid_ffffff_stroke_0097ff_1)

            findViewById<TextView>(R.id.btn_right).setOnClickListener {
                mIsDeleteMode = false
                cancel()
            }
        } else {
            findViewById<TextView>(R.id.btn_right).text = "保存录音"
            // Below 10 s the save button is greyed and disabled.
            if (mTimer < 10) {
                findViewById<TextView>(R.id.btn_right).setBackgroundResource(R.drawable.piano_cor_rect_22_cccccc_bg)
                findViewById<TextView>(R.id.btn_right).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                findViewById<TextView>(R.id.btn_right).isEnabled = false

            } else {
                findViewById<TextView>(R.id.btn_right).setBackgroundResource(R.drawable.piano_cor_rect_22_0097ff_bg)
                findViewById<TextView>(R.id.btn_right).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                findViewById<TextView>(R.id.btn_right).isEnabled = true
                findViewById<TextView>(R.id.btn_right).setOnClickListener {
                    // The save callback runs first, then the mode resets and the dialog cancels.
                    mSaveBtnClickFunction?.invoke()
                    mIsDeleteMode = false
                    cancel()
                }
            }

        }
    }

    private fun setLeftBtnViewState() {
        if (mIsDeleteMode) {
            findViewById<TextView>(R.id.btn_left).text = "确认删除"
            findViewById<TextView>(R.id.btn_left).setTextColor(ContextCompat.getColor(mContext, R.color.white))
            findViewById<TextView>(R.id.btn_left).setBackgroundResource(R.drawable.piano_cor_rect_22_solid_f94866)
            findViewById<TextView>(R.id.btn_left).setOnClickListener {
                mDeleteBtnClickFunction?.invoke()
                mIsDeleteMode = false
                cancel()
            }
        } else {

            findViewById<TextView>(R.id.btn_left).text = "删除录音"
            findViewById<TextView>(R.id.btn_left).setTextColor(ContextCompat.getColor(mContext, R.color.piano_color_primary))
            findViewById<TextView>(R.id.btn_left).setBackgroundResource(R.drawable.piano_cor_rect_22_solid_ffffff_stroke_0097ff_1)
            findViewById<TextView>(R.id.btn_left).setOnClickListener {
                // Entering delete mode redraws only the buttons; the timer and hint stay as they
                // are.
                mIsDeleteMode = true
                setLeftBtnViewState()
                setRightBtnViewState()
            }
        }
    }

    private fun configDialog() {
        window?.apply {
            val lp = attributes
            setGravity(Gravity.CENTER_VERTICAL)
            setWindowAnimations(R.style.anim_slide_share_from_bottom)

            lp.width = DensityUtil.dip2px(this@LiveAudioRecordingHintDialog.context, 380f)
            lp.height = DensityUtil.dip2px(this@LiveAudioRecordingHintDialog.context, 250f)

        }

        // Neither the back key nor outside touches close it, so only the x, back, save and
        // confirm-delete buttons do.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
