/*
 * Sets up the shared screen shell for a live session on top of LiveProcessActivity: landscape,
 * full screen, screen kept on, registered with EventBusUtil, and showing the layout that
 * subclasses supply. onCreate builds three helpers on the window's decor view, and the show
 * methods reach them through safe calls, so calls made before onCreate do nothing. The audio hint
 * helper's callback opens one lazily created recording dialog, and each executeAudioRecord call
 * sends the timer to that dialog. The class also offers confirm-only and confirm/cancel dialogs
 * and a class ring sound.
 */
package com.beltetor.partner.liveBase.base

import android.app.Activity
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.view.View
import android.view.WindowManager
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.R
import com.beltetor.partner.live.notify.AdminNotifyHelper
import com.beltetor.partner.live.notify.LiveAudioHintHelper
import com.beltetor.partner.live.util.LiveStatusNotificationHelper
import com.beltetor.partner.liveBase.widget.LiveAudioRecordingHintDialog
import com.beltetor.solo.view.base.PlainCustomAlertDialog

/**
 * 描述：Live直播相关, 主要是evenbtus初始化/弹窗/通用ui操作
 */
abstract class LiveViewActivity : LiveProcessActivity() {

    private var mLiveStatusNotificationHelper: LiveStatusNotificationHelper? = null
    private var mLiveAdminNotificationHelper: AdminNotifyHelper? = null
    private var mLiveAudioHintHelper: LiveAudioHintHelper? = null
    /**
     * Null until showAudioRecordingDialog first runs, then reused; while it is null,
     * executeAudioRecord skips the timer update.
     */
    private var mRecordingHintDialog: LiveAudioRecordingHintDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        supportActionBar?.hide()
        EventBusUtil.register(this)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Content comes from the subclass's getContentViewId, and is set after the orientation and
        // window flags.
        setContentView(getContentViewId())
        // The decor view is the root of the whole window, including the layout just set, and all
        // three helpers receive it.
        val rootView = window.decorView
        mLiveStatusNotificationHelper = LiveStatusNotificationHelper(rootView)
        mLiveAdminNotificationHelper = AdminNotifyHelper(rootView)
        // When this lambda runs is up to LiveAudioHintHelper; here it only opens the recording
        // dialog.
        mLiveAudioHintHelper = LiveAudioHintHelper(rootView) {
            showAudioRecordingDialog()
        }
    }

    override fun executeAudioRecord() {
        super.executeAudioRecord()
        // Runs after the parent's work so the dialog shows the timer value that call produced.
        mRecordingHintDialog?.updateRecordTime(mAudioRecordTimer)
    }

    @LayoutRes
    protected abstract fun getContentViewId(): Int

    /**
     * 初始化Live需要的view,并且事件绑定
     */
    protected abstract fun initLiveView()

    /**
     * The isFinishing check uses the passed context, but the dialog is built on this activity. It
     * has no cancel button and ignores outside touches; for example, calling it with no
     * confirmListener means that pressing confirm closes this live screen.
     */
    protected fun showNotCancelDialog(context: Activity, message: String?, confirmText: String, confirmListener: View.OnClickListener? = null) {
        if (!context.isFinishing) {
            runOnUiThread {
                val builder = PlainCustomAlertDialog.Builder(this)
                        .setMessage(message)
                        .setConfirmText(confirmText)
                        .setConfirmTextColor(R.color.bright_sky_blue)
                        .setShowCancelBtn(false)
                        .setCanceledOnTouchOutside(false)
                        .setBtnClickListener(object : PlainCustomAlertDialog.OnBtnClickListener {
                            override fun onConfirmClicked(plainCustomAlertDialog: PlainCustomAlertDialog) {
                                plainCustomAlertDialog.dismiss()
                                if (confirmListener != null) {
                                    // The listener is called with a null view, so it must not rely
                                    // on its argument.
                                    confirmListener.onClick(null)
                                } else {
                                    this@LiveViewActivity.finish()
                                }
                            }

                            // Only dismisses, because the cancel button is hidden.
                            override fun onCancelClicked(plainCustomAlertDialog: PlainCustomAlertDialog) {
                                plainCustomAlertDialog.dismiss()
                            }
                        })
                builder.build().show()
            }
        }
    }

    /**
     * Like showNotCancelDialog but with a cancel button. Cancel dismisses and then calls
     * cancelListener if one is given; it never finishes the activity. Since cancelText is required
     * after a defaulted parameter, callers that skip confirmListener must name cancelText.
     */
    fun showCanCancelDialog(context: Activity, message: String?, confirmText: String, confirmListener: View.OnClickListener? = null, cancelText: String, cancelListener: View.OnClickListener? = null) {
        if (!context.isFinishing) {
            runOnUiThread {
                val builder = PlainCustomAlertDialog.Builder(this)
                        .setMessage(message)
                        .setConfirmText(confirmText)
                        .setConfirmTextColor(R.color.bright_sky_blue)
                        .setCancelText(cancelText)
                        .setCanceledOnTouchOutside(false)
                        .setBtnClickListener(object : PlainCustomAlertDialog.OnBtnClickListener {
                            override fun onConfirmClicked(plainCustomAlertDialog: PlainCustomAlertDialog) {
                                plainCustomAlertDialog.dismiss()
                                if (confirmListener != null) {
                                    confirmListener.onClick(null)
                                } else {
                                    this@LiveViewActivity.finish()
                                }
                            }

                            override fun onCancelClicked(plainCustomAlertDialog: PlainCustomAlertDialog) {
                                plainCustomAlertDialog.dismiss()
                                cancelListener?.onClick(null)
                            }
                        })
                builder.build().show()
            }
        }
    }

    /**
     * 上课铃
     */
    protected fun playClassRing(isStart: Boolean) {
        val currentRing = if (isStart) R.raw.ring_class_start else R.raw.ring_class_end

        // A new player is created on each call and released in its completion listener, so
        // overlapping rings play on separate instances.
        val player = MediaPlayer.create(this, currentRing)
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        player.setOnCompletionListener { it.release() }
        player.start()
    }

    /**
     * 展示用户进场/离场通知
     *
     * @param isHost       是否是主持人
     * @param isCome       用户是否进入
     */
    protected fun showUserComeOrLeaveHint(isHost: Boolean, isCome: Boolean) {
        // When isHost is true, the student messages are shown, otherwise the teacher ones; for
        // example, isHost=false with isCome=true calls teacherIsHere.
        if (isHost) {
            if (isCome) {
                mLiveStatusNotificationHelper?.studentIsHere()
            } else {
                mLiveStatusNotificationHelper?.studentIsLeave()
            }
        } else {
            if (isCome) {
                mLiveStatusNotificationHelper?.teacherIsHere()
            } else {
                mLiveStatusNotificationHelper?.teacherIsLeave()
            }
        }
    }

    protected fun showAudioRecordingDialog() {
        // The dialog and its button handlers are created only once and kept for later calls.
        if (null == mRecordingHintDialog) {
            mRecordingHintDialog = LiveAudioRecordingHintDialog(this).also {
                it.setDeleteBtnClick {
                    // Delete passes true and save passes false to the parent's stopAudioRecord;
                    // both then hide the hint through the overridable optionAudioRecordHintView.
                    stopAudioRecord(true)
                    optionAudioRecordHintView(false)
                }
                it.setSaveBtnClick {
                    stopAudioRecord(false)
                    optionAudioRecordHintView(false)
                }
            }
        }

        // show is skipped while the dialog is already showing, so repeated callbacks don't show it
        // again.
        if (null == mRecordingHintDialog || !mRecordingHintDialog!!.isShowing) {
            mRecordingHintDialog?.show()
        }
    }

    protected fun showAdminNotification(msg: String?) {
        // A null msg is passed on to the helper unchanged.
        mLiveAdminNotificationHelper?.showMessage(msg)
    }

    /**
     * 显示/隐藏录音提示
     *
     * @param isShow
     */
    open fun optionAudioRecordHintView(isShow: Boolean) {
        // Open so subclasses can add to this; the base version only forwards to the hint helper,
        // which is null before onCreate.
        mLiveAudioHintHelper?.optionHintView(isShow)
    }

}
