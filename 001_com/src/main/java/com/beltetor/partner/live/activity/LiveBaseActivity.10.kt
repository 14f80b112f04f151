package com.beltetor.partner.live.activity

import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Message
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.beltetor.partner.live.manager.im.NimManagerIm
import com.beltetor.partner.utils.AudioFileUtil
import com.beltetor.partner.view.CustomClickViewPager
import com.beltetor.partner.view.CustomOptionFrameLayout
import com.beltetor.solo.view.base.TuoActivity
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import kotlin.jvm.JvmOverloads

abstract class LiveBaseActivity(protected val isAnchor: Boolean) : TuoActivity(), ISdkStateObserver, Handler.Callback {

    companion object

    private var currSongId: Long = 0L

    protected var handler: Handler? = null

    private var lessonPlanId: Long = 0L

    private var mCameraOrientation: Int = 0

    protected var mEmptyScoreView: LinearLayout? = null

    private var mIsAudioInit: Boolean = false

    private var mIsInVideoAdjustMode = false

    private var mRecordTimer: Int = 0

    protected var mScoreVp: CustomClickViewPager? = null

    protected var scoreAdapter: LessonScoreAdapter? = null

    /**
     * 视频模式，合唱模式还是弹唱模式
     */
    private var cameraMode: Int = 3

    private var mNimAudioRecordFilePath: String? = null
    private var mZegoAudioRecordFilePath: String? = null

    private lateinit var iSdkManager: ISdkManager

    private lateinit var mLocalView: View
    private lateinit var mRemoteView: View

    lateinit var mCurrentAdjustParam: ViewAdjustParam

    /**
     * 预先设计K歌模式的视频布局嵌套了多个FrameLayout，此对象用以引用目前视频所摆放的view的父布局
     */
    private var mCurrentViewParentTag: Int = 0

    private var mIsScoreInMainView: Boolean = false

    abstract fun onJoinLiveRoomSuccess()

    abstract fun onJoinLiveRoomFailed()

    protected abstract fun exitLive()

    protected abstract fun dispatchInitBottomView(v_bottom_control: View?)

    protected abstract fun dispatchInitNoneScoreView(noneScoreView: LinearLayout?)

    interface OnScoreSizeChangeListener {

        /**
         * 评分列表尺寸变化时回调
         */
        fun onScoreSizeChange()
    }

    // 父布局tag为17表示评分面板已在主容器fl_big_container中
    fun setScoreInMainView() {
        // Swaps the score pager's container with fl_big_container unless it is already there (tag
        // 17). The empty view is only considered when the pager does not qualify.
        if (mScoreVp?.parent != null && mScoreVp?.parent is CustomOptionFrameLayout
                && (mScoreVp?.parent as ViewGroup).tag != 17) {
            mIsScoreInMainView = false
            switchViewRender(findViewById<View>(R.id.fl_big_container) as CustomOptionFrameLayout,
                    mScoreVp?.parent as CustomOptionFrameLayout)
        } else if (mEmptyScoreView?.parent != null && mEmptyScoreView?.parent is CustomOptionFrameLayout
                && (mEmptyScoreView?.parent as ViewGroup).tag != 17) {
            mIsScoreInMainView = false
            switchViewRender(findViewById<View>(R.id.fl_big_container) as CustomOptionFrameLayout,
                    mEmptyScoreView?.parent as CustomOptionFrameLayout)
        }
    }

    protected fun enterAdjustMode() {
        if (isAnchor) {
            NimManagerIm.getInstance().sendVideoAdjustOption(chatRoomId, studentId, true)
        }
        // The adjust option is sent to the peer before this check, so the peer is notified even
        // when the local adjust layout is not shown. Adjusting only happens for cameraMode 1 or 2
        // with orientation 1.
        if (cameraMode == 3 || cameraMode == 0 || mCameraOrientation != 1) {
            return
        }

        mIsInVideoAdjustMode = true
        val layout = findViewById<RelativeLayout>(R.id.rl_adjust_container)
        layout.visibility = View.VISIBLE
        with(findViewById<LinearLayout>(R.id.ll_btn)) {
            visibility = if (isAnchor) View.VISIBLE else View.GONE
        }
        with(findViewById<ImageView>(R.id.iv_adjust_hint)) {
            visibility = if (isAnchor) View.VISIBLE else View.GONE
        }
        with(findViewById<TextView>(R.id.btn_custom_close)) {
            visibility = if (isAnchor) View.GONE else View.VISIBLE
        }
        with(findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent)) {
            optionSwitch = isAnchor
        }
        val childView = if (isAnchor) mRemoteView else mLocalView
        // Remembers which tagged container (17–21) held the view so exitAdjustMode can put the
        // current occupant back there.
        if (childView.parent != null && (childView.parent as ViewGroup).tag != null) {
            mCurrentViewParentTag = (childView.parent as ViewGroup).tag as Int
        }
        detachViewParent(if (isAnchor) mRemoteView else mLocalView)

        with(findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent)) {
            // Posted rather than attached inline, so the attach runs after the visibility changes
            // above.
            post {
                attachViewParentWithChild(
                        this@LiveBaseActivity.findViewById<View>(R.id.view_adjust_parent) as CustomOptionFrameLayout,
                        if (isAnchor) mRemoteView else mLocalView,
                        isNeedOldParam = false,
                        isNeedResetLP = false
                )
            }
        }
    }

    private fun exitAdjustMode(justExit: Boolean) {
        if (isAnchor) {

            NimManagerIm.getInstance().sendVideoAdjustOption(chatRoomId, studentId, false)
            // justExit is true when the peer's own parameters are being applied. Skipping the send
            // stops the parameters from being echoed back.
            if (!justExit) {
                mCurrentAdjustParam.copyData(with(findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent)) { childAdjustParam })
                NimManagerIm.getInstance().sendVideoAdjustParam(chatRoomId, studentId, with(findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent)) { childAdjustParam })
                NimManagerIm.getInstance().setChatRoomInfo(chatRoomId, currSongId.toInt(), cameraMode, iSdkManager.sdkProviderType, mCurrentAdjustParam)
            }
        }

        val childView = if (isAnchor) mRemoteView else mLocalView
        detachViewParent(childView)

        // 先把现有的K歌渲染的view移除摆放到合唱的view中
        val kView = findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).getChildAt(0)
        if (kView != null) {
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).removeAllViews()
            // Throws if the remembered tag is outside 17–21, e.g. still 0 because enterAdjustMode
            // never recorded it.
            attachViewParentWithChild(getViewParent(mCurrentViewParentTag)!!, kView, false, false)
        }

        // 此步把要dismiss的K歌的view摆放到K歌的渲染容器中
        attachViewParentWithChild(findViewById<View>(R.id.fl_horizontal_video_left) as CustomOptionFrameLayout, childView, true, true)

        mIsInVideoAdjustMode = false

        val layout = findViewById<RelativeLayout>(R.id.rl_adjust_container)
        layout.visibility = View.GONE
    }

    /**
     * 主动手动滑屏评分
     */
    private fun manualScrollScore(yp: Float) {
        setScoreInMainView()
        // Page 0 is used when there is no pager.
        val scoreView = if (scoreAdapter != null) scoreAdapter!!.getScoreView(if (mScoreVp != null) mScoreVp!!.currentItem else 0) else null
        val scrollView = scoreView?.scoreView
        if (scrollView != null) {
            // setScoreInMainView just swapped containers, so the scroll waits 500 ms for the new
            // layout.
            if (!mIsScoreInMainView) {            // 上课时右滑评分面板并不在最顶层显示，这里把评分面板显示到最顶层
                if (mScoreVp != null) {
                    // The offset is negated before scrolling.
                    mScoreVp!!.postDelayed({ scrollView.manualScroll(null, -yp) }, 500)
                }
            } else {
                scrollView.manualScroll(null, -yp)
            }
        }
    }

    /**
     * 用户接收到对方设置视频位置和尺寸的指令
     */
    private fun setAdjustVideoParam(adjustParam: ViewAdjustParam?) {
        // Passing true leaves adjust mode without sending parameters back to the sender.
        if (mIsInVideoAdjustMode) {
            exitAdjustMode(true)
        }
        mCurrentAdjustParam.copyData(adjustParam)
        if (findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).getChildAt(0) != null) {
            // The height is in screen proportion to the container width, using integer division.
            // With a 1080x1920 screen and a 540 px container: 1920*540/1080 = 960. At density 3,
            // 100 dp = 300, so fixHeight = -(960-300)/2 = -330.
            val height = DisplayUtil.getScreenHeight() * findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).measuredWidth / DisplayUtil.getScreenWidth()
            val fixHeight = -((height - DensityUtil.dip2px(this, 100f)) / 2f)
            Log.e("attach_parent", "$height====$fixHeight")
            // adjustParam must be non-null whenever the container holds a view.
            adjustParam!!.setFixHeight(fixHeight)
        }
        findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).childAdjustParam = adjustParam
    }

    // 根据父布局tag(17~21)找到对应的视频容器
    private fun getViewParent(viewTag: Int): CustomOptionFrameLayout? {
        Log.e("view_tag", "$viewTag")
        return when (viewTag) {
            17 -> {
                findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
            }

            18 -> {
                findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_left)
            }

            19 -> {
                findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_right)
            }

            20 -> {
                findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left)
            }

            21 -> {
                findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right)
            }

            else -> null
        }
    }

    fun startAudioRecord() {
        findViewById<RelativeLayout>(R.id.rl_audio_record_container).visibility = View.VISIBLE
        if (iSdkManager.sdkProviderType == ISdkManager.SDK_ZEGO) {
            // Timestamped name inside the lesson's folder, so the Zego file needs no move
            // afterwards.
            mZegoAudioRecordFilePath = PartnerValue.AudioRecordPath.getInClassAudioRecordFolderPath(lessonPlanId) + "/" + System.currentTimeMillis() + ".wav"

            (iSdkManager as ISdkManagerZegoImpl).setAudioRecordCallBack(object : IZegoAudioRecordCallback2 {
                // Each chunk is appended, then the header is rewritten at offset 0 using the whole
                // file length, so the file stays a readable WAV whenever recording stops.
                override fun onAudioRecordCallback(data: ByteArray, sampleRate: Int, channelCount: Int, bitDepth: Int, type: Int) {
                    val audioFile = File(mZegoAudioRecordFilePath)
                    if (!audioFile.exists()) {
                        if (!FileUtils.createFile(mZegoAudioRecordFilePath)) {
                            MLog.d("TAG_FILE", "LiveBaseActivity--->音频文件创建失败")
                        } else {
                            mIsAudioInit = true
                        }
                    }
                    if (audioFile.exists()) {
                        try {
                            val fos = FileOutputStream(audioFile, true)
                            // The header is written before the first chunk only when this callback
                            // created the file. If creation fails nothing is written, because the
                            // exists() check below is false.
                            if (mIsAudioInit) {
                                AudioFileUtil.writeWavFileHeader(fos, data.size, sampleRate, channelCount)
                                mIsAudioInit = false
                            }
                            fos.write(data)
                            fos.flush()
                            fos.close()

                            val audioRandomFile = RandomAccessFile(audioFile, "rw")
                            val header = AudioFileUtil.generateWavFileHeader(audioFile.length(), sampleRate, channelCount)
                            audioRandomFile.seek(0)
                            audioRandomFile.write(header)
                            audioRandomFile.close()

                        } catch (e: Exception) {
                            MLog.d("TAG_FILE", "LiveBaseActivity--->音频文件写入失败")
                        }
                    }
                }
            })
        }

        iSdkManager.startAudioRecord()
        // 10005: 录音计时消息
        handler?.sendEmptyMessage(10005)
    }

    protected fun stopAudioRecord(isJustStop: Boolean) {
        findViewById<TextView>(R.id.tv_record_time).text = String.format("正在录音(00:00)")
        findViewById<RelativeLayout>(R.id.rl_audio_record_container).visibility = View.GONE

        // Resets the counter that the 10005 timer messages advance.
        mRecordTimer = 0

        iSdkManager.stopAudioRecord()
        handler?.removeMessages(10005)

        // Discarding deletes both the NIM and Zego paths 1000 ms after stopping, with progress
        // shown meanwhile.
        if (isJustStop) {
            showProgress()
            android.os.Handler().postDelayed({
                File(mNimAudioRecordFilePath).delete()
                File(mZegoAudioRecordFilePath).delete()
                hideProgress()
            }, 1000)
        } else {
            // Only Zego posts 10007 here.
            if (iSdkManager.sdkProviderType == ISdkManager.SDK_ZEGO) {
                handler?.sendEmptyMessage(10007)
            }
        }
    }

    private fun handleAudioFile() {
        // The NIM recording is moved into the lesson folder, and the path is rebuilt to point at
        // the moved file with a .wav extension. The Zego file is already in place, so success is
        // reported directly. Any other provider sends no message.
        if (iSdkManager.sdkProviderType == ISdkManager.SDK_NIM) {
            val lessonPlanFolderPath = PartnerValue.AudioRecordPath.getInClassAudioRecordFolderPath(lessonPlanId)
            if (FileUtils.moveFile(mNimAudioRecordFilePath, lessonPlanFolderPath)) {
                mNimAudioRecordFilePath = lessonPlanFolderPath + File.separator + FileUtils.getFileNameWithoutFolder(mNimAudioRecordFilePath) + ".wav"
                sendAudioSaveMsg(true)
            } else {
                sendAudioSaveMsg(false)
            }
        } else if (iSdkManager.sdkProviderType == ISdkManager.SDK_ZEGO) {
            sendAudioSaveMsg(true)
        }
    }

    fun sendAudioSaveMsg(isSuccess: Boolean) {
        val msg = Message()
        msg.what = 10006
        // arg1 is 1 for success and 0 for failure.
        msg.arg1 = if (isSuccess) 1 else 0
        handler?.sendMessage(msg)
    }

    open fun exitWbMode() {}

    private var mPhoneCallReceiver: PhoneStateListener? = null

    private fun registerPhoneCallingListener(isRegister: Boolean) {
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (isRegister) {
            tm.listen(mPhoneCallReceiver, PhoneStateListener.LISTEN_CALL_STATE)
        } else {
            tm.listen(mPhoneCallReceiver, PhoneStateListener.LISTEN_NONE)
            // Unregistering drops the listener, so registering again needs a new one assigned
            // first.
            mPhoneCallReceiver = null
        }
    }

    @JvmOverloads
    protected fun showCustomDialog(message: String?, confirmText: String, listener: View.OnClickListener? = null) {
        getCustomDialog(message, confirmText, listener).show()

    }

    @JvmOverloads
    protected fun getCustomDialog(message: String?, confirmText: String, listener: View.OnClickListener? = null): Dialog {
        val dialog = Dialog(this, R.style.MyDialog)

        // 216/360 of the screen width, e.g. 1080 px gives 648. Only the portrait branch applies it
        // as the x offset.
        val wh = DisplayUtil.getScreenWidth() * 216 / 360
        val dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog, null)
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            // In landscape, height and width are passed in swapped order.
            dialog.window!!.setLayout(DisplayUtil.getScreenHeight(), DisplayUtil.getScreenWidth())
            dialogView.alpha = 0.35f
        } else {
            dialog.window!!.setLayout(DisplayUtil.getScreenWidth(), DisplayUtil.getScreenHeight())
            dialogView.alpha = 0.35f

            val p = dialog.window!!.attributes  // 获取对话框当前的参数值
            p.x = wh
        }
        dialog.window!!.setContentView(dialogView)
        // Touching outside never dismisses the dialog. The buttons are the only way out.
        dialog.setCanceledOnTouchOutside(false)

        dialogView.findViewById<View>(R.id.btn_custom_close).setOnClickListener { dialog.dismiss() }
        // The close button appears only when no listener is given. A supplied listener replaces
        // the default dismiss on confirm, so that listener must dismiss the dialog itself.
        dialogView.findViewById<View>(R.id.btn_custom_close).visibility = if (listener == null) View.VISIBLE else View.GONE
        (dialogView.findViewById<View>(R.id.tv_custom_content) as TextView).text = message
        (dialogView.findViewById<View>(R.id.btn_custom_confirm) as TextView).text = confirmText
        dialogView.findViewById<View>(R.id.btn_custom_confirm).setOnClickListener(listener ?: View.OnClickListener { dialog.dismiss() })

        return dialog
    }
}
