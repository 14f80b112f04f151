package com.beltetor.partner.live.activity

import android.app.Dialog
import android.graphics.Canvas
import android.graphics.Paint
import android.media.MediaScannerConnection
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.support.v4.view.ViewPager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.finger.util.ImageUtil
import com.beltetor.library.utils.DisplayUtil
import com.beltetor.library.utils.MLog
import com.beltetor.partner.R
import com.beltetor.partner.live.activity.sdk.ISdkManager
import com.beltetor.partner.live.activity.sdk.ISdkStateObserver
import com.beltetor.partner.live.adapter.LessonScoreAdapter
import com.beltetor.partner.live.bean.ViewAdjustParam
import com.beltetor.partner.live.event.CameraModeEvent
import com.beltetor.partner.live.event.EventSdkSwitch
import com.beltetor.partner.live.event.LoadScoreEvent
import com.beltetor.partner.live.manager.im.NimManagerIm
import com.beltetor.partner.live.notify.AdminNotifyHelper
import com.beltetor.partner.live.notify.EventAdminNotifyHistory
import com.beltetor.partner.live.whiteboard.event.EventClearView
import com.beltetor.partner.live.whiteboard.event.EventDraw
import com.beltetor.partner.live.whiteboard.event.EventLoadCache
import com.beltetor.partner.live.whiteboard.event.EventLoadWhiteBoardFile
import com.beltetor.partner.live.whiteboard.util.WbUtil
import com.beltetor.partner.liveBase.dto.LiveInfoResponse
import com.beltetor.partner.utils.BitmapUtil
import com.beltetor.partner.utils.TimeUtil
import com.beltetor.partner.utils.VipScreenshotUtil
import com.beltetor.partner.view.CustomClickViewPager
import com.beltetor.partner.view.CustomOptionFrameLayout
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.view.base.TuoActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

abstract class LiveBaseActivity : TuoActivity(), ISdkStateObserver, Handler.Callback {
    private var cameraMode = 3

    private val isAnchor: Boolean

    //////////////////////////////////////SDK Wrapper 提供///////////////////////////////////////////////////////////////
    private lateinit var iSdkManager: ISdkManager

    var mCurrentAdjustParam: ViewAdjustParam? = null

    //////////////////////////////////////UI///////////////////////////////////////////////////////////////

    private var scoreAdapter: LessonScoreAdapter? = null

    var mEmptyScoreView: LinearLayout? = null

    var mScoreVp: CustomClickViewPager? = null

    private var adminNotifyHelper: AdminNotifyHelper? = null

    private var mOnScoreSizeChangeListener: OnScoreSizeChangeListener? = null

    //////////////////////////////////////Data///////////////////////////////////////////////////////////////
    private var mRecordTimer = 0

    var handler: Handler? = null

    var liveInfoResponse: LiveInfoResponse? = null

    private var currSongId: Long = 0

    private var lessonPlanId: Long = 0

    private var isStartLive = false

    private var mIsScoreInMainView = false

    interface OnScoreSizeChangeListener {
        fun onScoreSizeChange()
    }

    private fun getScreenShot(dialog: Dialog) {
        try {
            val decorView = window.decorView
            val rootBitmap = VipScreenshotUtil.getViewScreenshot(decorView.rootView)

            val rootLocation = IntArray(2)
            val dialogLocation = intArrayOf(0, 0)

            rootLocation[0] = 0
            rootLocation[1] = 0
            window.decorView.getLocationOnScreen(rootLocation)

            val dialogView = dialog.window?.decorView
            if (dialogView != null) {
                val decorViewDialog = dialog.window!!.decorView
                dialogView.getLocationOnScreen(dialogLocation)
                val dialogBitmap = VipScreenshotUtil.getViewScreenshot(decorViewDialog)
                val cv = Canvas(rootBitmap)
                // The dialog's window sits at its own screen position, so it is drawn at its
                // offset from the activity window's origin.
                cv.drawBitmap(dialogBitmap, (dialogLocation[0] - rootLocation[0]).toFloat(), (dialogLocation[1] - rootLocation[1]).toFloat(), Paint())
            } else {
                MLog.d("TAG_LIVING_EXCEPTION_SCREEN_SHOT", "未获取到弹窗截图")
            }

            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            var aPath = path.absolutePath
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val currentTime = Date(System.currentTimeMillis())

            val wb = BitmapUtil.addTextWatermark(rootBitmap, "Finger-钢琴\n${formatter.format(currentTime)}", null, null, null, null)
            if (wb != null) {
                // The watermark and file name share one Date. The name has one-second resolution,
                // so two shots in the same second target the same path.
                aPath += "${File.separator}Finger-piano-screenshot-${formatter.format(currentTime)}.jpg"
                ImageUtil.saveBitmapToPath(wb, aPath)
                // The scan makes the new file visible to media queries.
                MediaScannerConnection.scanFile(this, arrayOf(aPath), null, null)
                MLog.d("TAG_LIVING_EXCEPTION_SCREEN_SHOT", "截图已保存，文件路径：$aPath")
            } else {
                MLog.d("TAG_LIVING_EXCEPTION_SCREEN_SHOT", "截图生成失败")
            }
        } catch (e: Exception) {
            MLog.d("TAG_LIVING_EXCEPTION_SCREEN_SHOT", "截图生成异常:${e.message}")
        }
    }

    private fun sendPing() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->sendPing ")
        // The anchor pings the student, others ping the teacher. A null userId is sent as the
        // string "null".
        val userId = if (isAnchor) liveInfoResponse!!.studentInfo?.userId else liveInfoResponse!!.teacherInfo?.userId
        NimManagerIm.getInstance().sendPing(liveInfoResponse!!.chatRoomId.toString(), userId.toString())
    }

    private fun sendPong() {
        val userId = if (isAnchor) liveInfoResponse!!.studentInfo?.userId else liveInfoResponse!!.teacherInfo?.userId
        NimManagerIm.getInstance().sendPong(liveInfoResponse!!.chatRoomId.toString(), userId.toString())
    }

    private fun sendMicReq() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->sendMicReq 学生请求连麦")
        NimManagerIm.getInstance().sendMicLinkReq(liveInfoResponse!!.chatRoomId.toString(), liveInfoResponse!!.teacherInfo?.userId.toString())
    }

    fun getScoreViewPager(): ViewPager? {
        return mScoreVp
    }

    fun onEvent(eventDraw: EventDraw) {
        val docid = eventDraw.docid
        val strokeRecord = eventDraw.strokeRecord
        addSketchStrokeRecord(docid, strokeRecord)
    }

    fun onEvent(eventLoadCache: EventLoadCache) {
        MLog.d("TAG_LIVE_WB", "LiveBaseActivity->onEvent 协议文件拆分成功，加载缓存")
        scoreAdapter?.loadCache(liveInfoResponse!!.lessonPlanId, currSongId)
    }

    fun onEvent(eventClearView: EventClearView) {
        MLog.d("TAG_LIVE_WB", "LiveBaseActivity->onEvent 清空白板view")
        scoreAdapter?.clearView()
        // After a clear, 0 is the song id reported later through setChatRoomInfo.
        currSongId = 0
    }

    fun onEvent(eventLoadWhiteBoardFile: EventLoadWhiteBoardFile) {
        // The cache key is lessonPlanId as a string.
        WbUtil.spliteWhiteBoardProtocolFileToCache(eventLoadWhiteBoardFile.path, lessonPlanId.toString() + "")
    }

    fun onEvent(event: LoadScoreEvent) {
        setScoreInMainView()
        if (!mIsScoreInMainView) {
            // The posted runnables read this field rather than capturing it. A second event within
            // the 500 ms window replaces it, so only the latest score loads. The runnable that
            // runs second finds null and does nothing.
            mOnScoreSizeChangeListener = object : OnScoreSizeChangeListener {
                override fun onScoreSizeChange() {
                    loadScore(event.scoreId, event.isManual, null)
                }
            }
            // The delay lets the resize from setScoreInMainView lay out before loadScore measures.
            // If the chosen view is null, nothing is posted and mIsScoreInMainView stays false.
            if (getCurrScoreView() == null) {
                mEmptyScoreView?.postDelayed({
                    this@LiveBaseActivity.mOnScoreSizeChangeListener?.onScoreSizeChange()
                    mIsScoreInMainView = true
                    mOnScoreSizeChangeListener = null
                }, 500)
            } else {
                mScoreVp?.postDelayed({
                    this@LiveBaseActivity.mOnScoreSizeChangeListener?.onScoreSizeChange()
                    mIsScoreInMainView = true
                    mOnScoreSizeChangeListener = null
                }, 500)
            }
        } else {
            // Once the score is in the main view, later events load at once.
            loadScore(event.scoreId, event.isManual, null)
        }
    }

    fun onEvent(eventAdminNotifyHistory: EventAdminNotifyHistory?) {
        if (eventAdminNotifyHistory != null) {
            // Null events and null or empty histories are ignored.
            if (eventAdminNotifyHistory.history != null && !eventAdminNotifyHistory.history!!.isEmpty()) {
                adminNotifyHelper?.showMessage(null)
            }
        }
    }

    fun onEvent(event: EventSdkSwitch) {
        changeLiveSDK(event.sdkType, true)
    }

    fun onEvent(event: CameraModeEvent) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent 切换直播模式 = ${event.mode}")
        // The mode is stored even before live starts. It is applied only after isStartLive, and
        // the peer is told only on a manual change.
        cameraMode = event.mode
        if (isStartLive) {
            checkAndSwitchCameraMode()
            if (event.isManual) {
                NimManagerIm.getInstance().sendChangeLivePattern(liveInfoResponse!!.chatRoomId.toString(), liveInfoResponse!!.studentInfo?.userId.toString(), cameraMode.toString())
                // Only the anchor writes the chat room info.
                if (isAnchor) {
                    NimManagerIm.getInstance().setChatRoomInfo(getChatRoomId(),
                            currSongId.toInt(), cameraMode, iSdkManager.sdkProviderType, mCurrentAdjustParam)
                }
            }
        }
    }

    /**
     * Each repeating code schedules itself again after handling, so a loop runs until its message
     * is removed: 1 s for 10000/10005, 5 s for 10001-10004, 3 s for 10008. 10006 and 10007 run
     * once. Every code, known or not, is reported handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            10000 -> {
                tickTock()
                handler!!.sendEmptyMessageDelayed(10000, 1000)
            }
            10001 -> {
                heartBeat()
                handler!!.sendEmptyMessageDelayed(10001, 5000)
            }
            10002 -> {
                sendPing()
                handler?.sendEmptyMessageDelayed(10002, 5000)
            }
            10003 -> {
                sendMicReq()
                handler?.sendEmptyMessageDelayed(10003, 5000)
            }
            10004 -> {
                doLogin()
                handler!!.sendEmptyMessageDelayed(10004, 5000)
            }
            10005 -> {
                val showTime = TimeUtil.calculateTime(mRecordTimer)
                // The text is set before mRecordTimer is incremented, so the first tick shows 0.
                findViewById<TextView>(R.id.tv_record_time).text = String.format("正在录音(${showTime})")
                mRecordTimer++
                handler?.sendEmptyMessageDelayed(10005, 1000)
            }
            10006 -> {
                hideProgress()
                // Only arg1 == 1 counts as success; any other value shows the failure toast.
                if (msg.arg1 != 1) {
                    ToastUtil.showErrorToast("音频保存失败，请重试")
                } else {
                    ToastUtil.showNormalToast(this, "音频保存成功")
                }
            }
            10007 -> {
                handleAudioFile()
            }
            10008 -> {
                calculateData()
                handler?.sendEmptyMessageDelayed(10008, 3000)
            }
        }
        return true
    }

    /////////////////////////////////////////页面交互、数据展示///////////////////////////////////////////////////////////

    private fun detachViewParent(view: View?) {
        if (view != null && view.parent != null) {
            val oldParent = view.parent as ViewGroup
            // This removes every child of the old parent, not only view, so any siblings are
            // detached too.
            oldParent.removeAllViews()
        }
    }

    private fun attachViewParentWithChild(parent: CustomOptionFrameLayout?, child: View?, isNeedOldParam: Boolean, isNeedResetLP: Boolean) {
        if (parent != null && child != null) {
            // With isNeedOldParam, mCurrentAdjustParam must be non-null. Its fixHeight is then
            // overwritten in place, so every holder of that object sees the new offset.
            val aParam = if (isNeedOldParam) mCurrentAdjustParam else ViewAdjustParam()
            val aLP: FrameLayout.LayoutParams
            if (isNeedResetLP) {
                // 高度按屏幕宽高比缩放，fixHeight 为向上的垂直偏移
                val aHeight = DisplayUtil.getScreenHeight() * parent.measuredWidth / DisplayUtil.getScreenWidth()
                aParam!!.fixHeight = -(aHeight - DensityUtil.dip2px(this, 100f)) / 2f
                Log.e("attach_parent", "${aHeight}====${aParam.fixHeight}")
                aLP = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, aHeight)
            } else {
                aParam!!.fixHeight = 0f
                aLP = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            parent.replaceView(child, aParam, aLP)
        }
    }
}
