package com.beltetor.partner.live.activity

import android.content.Context
import android.os.Handler
import android.os.Message
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.library.utils.DisplayUtil
import com.beltetor.library.utils.FileUtils
import com.beltetor.library.utils.MLog
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.live.activity.sdk.ISdkManager
import com.beltetor.partner.live.activity.sdk.ISdkManagerZegoImpl
import com.beltetor.partner.live.activity.sdk.ISdkStateObserver
import com.beltetor.partner.live.adapter.LessonScoreAdapter
import com.beltetor.partner.live.bean.ViewAdjustParam
import com.beltetor.partner.live.manager.im.ManagerIm
import com.beltetor.partner.liveBase.dto.LiveInfoResponse
import com.beltetor.partner.utils.AudioFileUtil
import com.beltetor.partner.view.CustomClickViewPager
import com.beltetor.partner.view.CustomOptionFrameLayout
import com.beltetor.solo.view.base.TuoActivity
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile

abstract class LiveBaseActivity2 : TuoActivity(), ISdkStateObserver, Handler.Callback {
    companion object {

        /**
         * 用于派发录音文件录制定时器
         */
        internal const val MSG_RECORDER_TICK = 10005

        /**
         * 录音文件正常释放
         */
        internal const val MSG_AUDIO_SAVE_SUCCESS = 10006

        /**
         * 释放录音文件
         */
        internal const val MSG_AUDIO_SAVE_STOP = 10007

    }

    private var cameraMode: Int = 3
    internal var currSongId: Long = 0
    private var scoreAdapter: LessonScoreAdapter? = null
    internal var liveInfoResponse: LiveInfoResponse? = null
    internal var handler: Handler? = null
    private val isAnchor: Boolean = false
    private var mIsInVideoAdjustMode: Boolean = false
    private lateinit var mLocalView: View
    private lateinit var mRemoteView: View
    lateinit var mCurrentAdjustParam: ViewAdjustParam
    private var mIsAudioInit: Boolean = false
    private lateinit var mZegoAudioRecordFilePath: String
    internal var lessonPlanId: Long = 0
    private var mCurrentViewParentTag: Int = 0
    private var mScoreVp: CustomClickViewPager? = null
    private var mCameraOrientation: Int = 0
    private lateinit var iSdkManager: ISdkManager

    /**
     * 是否将乐谱view放入到视频容器内的标记
     */
    private var mIsScoreInMainView: Boolean = false

    private var mPhoneCallReceiver: PhoneStateListener? = null

    /**
     * A null parent, including a tag that getViewParent does not map, makes this a no-op.
     */
    private fun attachViewParentWithChild(
        parent: CustomOptionFrameLayout?,
        child: View?,
        isNeedOldParam: Boolean,
        isNeedResetLP: Boolean
    ) {

        if (parent == null || child == null) return
        val viewAdjustParam = if (isNeedOldParam) {
            mCurrentAdjustParam
        } else {
            ViewAdjustParam()
        }
        // The child's height is scaled to the screen's aspect ratio at the parent's width.
        // fixHeight shifts it up by half of the amount beyond 100dp. Example: a 1920x1080 screen
        // and a 540px parent give newHeight 960. At density 3, 100dp is 300px, so fixHeight =
        // -(960 - 300) / 2 = -330.
        if (isNeedResetLP) {
            val newWidth = parent.measuredWidth
            val newHeight = DisplayUtil.getScreenHeight() * newWidth / DisplayUtil.getScreenWidth()
            val adjustParamHeight = -(newHeight - DensityUtil.dip2px(this, 100F)) / 2F
            viewAdjustParam.fixHeight = adjustParamHeight

            Log.e("attach_parent", newHeight.toString() + "====" + adjustParamHeight)
            val lp = FrameLayout.LayoutParams(-1, newHeight)
            parent?.replaceView(child, viewAdjustParam, lp)
        } else {
            viewAdjustParam.fixHeight = 0F
            val lp = FrameLayout.LayoutParams(-1, -1)
            parent?.replaceView(child, viewAdjustParam, lp)
        }

    }

    fun setScoreInMainView() {
        // Tag 17 is fl_big_container. A score pager or empty score view held in any other
        // container is swapped into it, and the flag stays false.
        if (mScoreVp?.parent != null && mScoreVp?.parent is CustomOptionFrameLayout) {
            if ((mScoreVp?.parent as ViewGroup).getTag() != 17) {
                mIsScoreInMainView = false
                switchViewRender(findViewById<CustomOptionFrameLayout>(R.id.fl_big_container), mScoreVp?.parent as CustomOptionFrameLayout)
                return
            }
        }
        if (mEmptyScoreView?.parent != null && mEmptyScoreView?.parent is CustomOptionFrameLayout) {
            if ((mEmptyScoreView?.parent as ViewGroup).getTag() != 17) {
                mIsScoreInMainView = false
                switchViewRender(findViewById<CustomOptionFrameLayout>(R.id.fl_big_container), mEmptyScoreView?.parent as CustomOptionFrameLayout)
            }
        }
    }

    protected fun enterAdjustMode() {
        // The IM option is sent before the checks below, so it goes out even when the local view
        // does not enter adjust mode.
        if (isAnchor) {
            ManagerIm
                .getInstance()
                .sendVideoAdjustOption(chatRoomId, studentId, true)
        }
        // Adjust mode needs cameraMode other than 0 or 3 and mCameraOrientation equal to 1.
        if (cameraMode == 3 || cameraMode == 0) return
        if (mCameraOrientation != 1) return
        mIsInVideoAdjustMode = true
        (findViewById<RelativeLayout>(R.id.rl_adjust_container)).visibility = View.VISIBLE
        (findViewById<LinearLayout>(R.id.ll_btn)).visibility = if (isAnchor) View.VISIBLE else View.GONE
        (findViewById<ImageView>(R.id.iv_adjust_hint)).visibility = if (isAnchor) View.VISIBLE else View.GONE
        (findViewById<TextView>(R.id.btn_custom_close)).visibility = if (isAnchor) View.GONE else View.VISIBLE
        (findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent)).setOptionSwitch(isAnchor)

        //记录当前view的parent tag
        val child = if (isAnchor) {
            mRemoteView
        } else {
            mLocalView
        }

        // The parent tag is saved so exitAdjustMode can return whatever it displaces to this
        // container.
        if (child?.parent != null && (child?.parent as ViewGroup).getTag() != null) {
            mCurrentViewParentTag = (child?.parent as ViewGroup).tag as Int
        }
        detachViewParent(if (isAnchor) mRemoteView else mLocalView)
        (findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent)).post(object : Runnable {
            override fun run() {
                attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent), if (isAnchor()) mRemoteView else mLocalView, false, false)
            }
        })

    }

    /**
     * When justExit is true, the layout is restored without saving or broadcasting the adjusted
     * parameters.
     */
    private fun exitAdjustMode(justExit: Boolean) {
        //退出调整模式
        //老师发送指令到学生
        if (isAnchor) {
            ManagerIm
                .getInstance()
                .sendVideoAdjustOption(chatRoomId, studentId, false)
            //调整后，保存当前视频调整数据，并广播
            if (!justExit) {
                // The adjusted parameters are stored before they are sent to the student and saved
                // with the room info.
                mCurrentAdjustParam.copyData((findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent)).childAdjustParam)
                //老师发送指令到学生
                ManagerIm
                    .getInstance()
                    .sendVideoAdjustParam(chatRoomId, studentId, (findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent)).childAdjustParam)
                ManagerIm.getInstance().setChatRoomInfo(this, liveInfoResponse?.id ?: -1L, currSongId.toInt(), cameraMode, iSdkManager.getSdkProviderType(), mCurrentAdjustParam)
            }
        }

        //恢复原来布局
        val child = if (isAnchor) mRemoteView else mLocalView
        detachViewParent(child)

        // The view currently in the left container goes back to the parent recorded on entry. This
        // frees the slot for the adjusted child.
        val oldChild = findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).getChildAt(0)
        if (oldChild != null) {
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).removeAllViews()
            attachViewParentWithChild(getViewParent(mCurrentViewParentTag), oldChild, false, false)
        }

        // This uses the saved parameters and the recalculated height.
        attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left), child, true, true)

        mIsInVideoAdjustMode = false
        (findViewById<RelativeLayout>(R.id.rl_adjust_container)).visibility = View.GONE
    }

    /**
     * 手动滚动乐谱，乐谱不在主视图时延迟滚动
     */
    private fun manualScrollScore(yp: Float) {
        setScoreInMainView()
        if (scoreAdapter == null)
            return
        val scoreView = scoreAdapter?.getScoreView(mScoreVp?.currentItem ?: 0) ?: return
        val scrollView = scoreView.scoreView ?: return
        // After a swap the scroll waits 500ms for the new layout. The offset is negated before it
        // is passed on.
        if (!mIsScoreInMainView) {
            mScoreVp?.postDelayed(Runnable { scrollView.manualScroll(null, -yp) }, 500L)
        } else {
            scrollView.manualScroll(null, -yp)
        }
    }

    protected abstract fun dispatchInitBottomView(v_bottom_control: View?)

    private fun setAdjustVideoParam(adjustParam: ViewAdjustParam) {
        //设置调整好的视频位置
        if (mIsInVideoAdjustMode) {
            //如果当前正处于调整模式，先退出调整模式
            exitAdjustMode(true)
        }
        mCurrentAdjustParam.copyData(adjustParam);
        // fixHeight is recalculated only when the left container holds a view, using the same
        // formula as attachViewParentWithChild.
        if ((findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left)).getChildAt(0) != null) {
            val adjustHeight = DisplayUtil.getScreenHeight()
            val newHeight = adjustHeight * (findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left)).measuredWidth / DisplayUtil.getScreenWidth()
            val adJustParamHeight = -(newHeight - DensityUtil.dip2px(this, 100F)) / 2F
            Log.e("attach_parent", newHeight.toString() + "====" + adJustParamHeight)
            adjustParam.fixHeight = adJustParamHeight

        }
        (findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left)).setChildAdjustParam(adjustParam)
    }

    private fun getViewParent(viewTag: Int): CustomOptionFrameLayout? {
        Log.e("view_tag", viewTag.toString())
        // Tags 17 to 21 identify the five video containers. Any other tag yields null.
        when (viewTag) {
            17 -> {
                return (findViewById<CustomOptionFrameLayout>(R.id.fl_big_container))
            }
            18 -> {
                return (findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_left))
            }
            19 -> {
                return (findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_right))
            }
            20 -> {
                return (findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left))
            }
            21 -> {
                return (findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right))
            }
            else -> {
                return null;
            }
        }
    }

    /**
     * 开始录音
     */
    fun startAudioRecord() {
        //开始录音，设置界面上的录音文件场景
        (findViewById<RelativeLayout>(R.id.rl_audio_record_container)).visibility = View.VISIBLE
        //录音文件
        if (iSdkManager.getSdkProviderType() == ISdkManager.SDK_ZEGO) {
            // 设置录音回调
            mZegoAudioRecordFilePath = PartnerValue.AudioRecordPath.getInClassAudioRecordFolderPath(lessonPlanId) + "/" + System.currentTimeMillis() +".wav"
            (iSdkManager as ISdkManagerZegoImpl).setAudioRecordCallBack(object : IZegoAudioRecordCallback2 {
                // Every callback appends one PCM chunk. The header is written only when this
                // callback has just created the file. It is then rewritten in place from the
                // current file length, so the file is a complete WAV after every chunk.
                override fun onAudioRecordCallback(data: ByteArray, sampleRate: Int, channelCount: Int, bitDepth: Int, type: Int) {
                    //音频采集回调
                    //此回调里处理音频文件的保存，先判断文件是否创建成功，再写入音频数据。
                    val file = File(mZegoAudioRecordFilePath)
                    if (!file.exists()) {
                        val fileResult: Boolean = FileUtils.createFile(mZegoAudioRecordFilePath)
                        if (!fileResult) {
                            //文件创建失败
                            MLog.d("TAG_FILE", "LiveBaseActivity--->音频文件创建失败")
                        } else {
                            mIsAudioInit = true
                        }
                    }
                    if (file.exists()) {
                        try {
                            val wavFos = FileOutputStream(file, true)
                            // mIsAudioInit is set only when the file was just created, so the
                            // header goes at the very start and later chunks are not preceded by
                            // another header.
                            if (mIsAudioInit) {
                                AudioFileUtil.writeWavFileHeader(wavFos, data.size, sampleRate, channelCount)
                                mIsAudioInit = false
                            }
                            wavFos.write(data)
                            wavFos.flush()
                            wavFos.close()
                            // The stream is closed before the file is reopened, so file.length()
                            // includes the chunk just written.
                            val wavRaf = RandomAccessFile(file, "rw")
                            val header = AudioFileUtil.generateWavFileHeader(file.length(), sampleRate, channelCount)
                            wavRaf.seek(0)
                            wavRaf.write(header)
                            wavRaf.close()
                        } catch (e: Exception) {
                            MLog.d("TAG_FILE", "LiveBaseActivity--->音频文件写入失败")
                        }
                    }
                }
            })
        }
        iSdkManager.startAudioRecord()
        //更新录音时长
        handler?.sendEmptyMessage(MSG_RECORDER_TICK)

    }

    /**
     * 结束录音，isJustStop为true时直接删除录音文件
     */
    protected fun stopAudioRecord(isJustStop: Boolean) {
        //结束录音
        (findViewById<TextView>(R.id.tv_record_time)).text = String.format("正在录音(00:00)")
        (findViewById<RelativeLayout>(R.id.rl_audio_record_container)).visibility = View.GONE
        // The counter and pending ticks are reset so the next recording starts from zero.
        mRecordTimer = 0
        iSdkManager.stopAudioRecord()
        handler?.removeMessages(MSG_RECORDER_TICK)

        // For a discard, the file is deleted after 1s while progress is shown.
        if (isJustStop) {
            //直接删除录音文件
            showProgress()
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    File(mZegoAudioRecordFilePath).delete()
                    hideProgress()
                }
            }, 1000L)

        } else if (iSdkManager.getSdkProviderType() == ISdkManager.SDK_ZEGO) {
            handler?.sendEmptyMessage(MSG_AUDIO_SAVE_STOP)
        }
    }

    /**
     * 处理音频文件
     */
    private fun handleAudioFile() {
        if (iSdkManager.getSdkProviderType() == ISdkManager.SDK_ZEGO) {
            sendAudioSaveMsg(true)
        }
    }

    fun sendAudioSaveMsg(isSuccess:Boolean) {
        val msg = Message()
        msg.what = MSG_AUDIO_SAVE_SUCCESS
        // arg1 is 1 for success and 0 for failure.
        msg.arg1 = if (isSuccess) 1 else 0
        handler?.sendMessage(msg)
    }

    var mRecordTimer: Int = 0

    abstract fun onJoinLiveRoomFailed()

    protected abstract fun dispatchInitNoneScoreView(noneScoreView: LinearLayout?)

    protected abstract fun exitLive()

    abstract fun onJoinLiveRoomSuccess()

    protected fun showCustomDialog(message: String?, confirmText: String) {
        showCustomDialog(message, confirmText, null)
    }

    open fun exitWbMode() {

    }

    private var mEmptyScoreView: LinearLayout? = null

    interface OnScoreSizeChangeListener {
        fun onScoreSizeChange()
    }

    /**
     * 监听到来电事件
     */
    private fun registerPhoneCallingListener(isRegister: Boolean) {
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (isRegister) {
            tm.listen(mPhoneCallReceiver, PhoneStateListener.LISTEN_CALL_STATE)
        } else {
            // LISTEN_NONE stops call-state updates for this listener. The reference is then
            // cleared.
            tm.listen(mPhoneCallReceiver, PhoneStateListener.LISTEN_NONE)
            mPhoneCallReceiver = null
        }

    }

}
