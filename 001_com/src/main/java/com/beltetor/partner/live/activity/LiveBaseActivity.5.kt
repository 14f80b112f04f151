package com.beltetor.partner.live.activity

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.beltetor.library.AppHolder
import com.beltetor.library.utils.ClickUtils
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.library.utils.MLog
import com.beltetor.partner.R
import com.beltetor.partner.live.activity.sdk.ISdkManager
import com.beltetor.partner.live.activity.sdk.ISdkStateObserver
import com.beltetor.partner.live.bean.ViewAdjustParam
import com.beltetor.partner.live.bean.request.SwitchSdkRequest
import com.beltetor.partner.live.dialog.UserStatusDialog
import com.beltetor.partner.live.manager.ManagerLive
import com.beltetor.partner.live.manager.im.NimManagerIm
import com.beltetor.partner.live.util.LiveStatusNotificationHelper
import com.beltetor.partner.liveBase.dto.LiveInfoResponse
import com.beltetor.partner.score.detail.ScoreDetailHttpManager
import com.beltetor.partner.timetable.event.EventRefreshTimetableList
import com.beltetor.partner.utils.LogPartner
import com.beltetor.partner.utils.TimeUtil
import com.beltetor.partner.view.CustomClickViewPager
import com.beltetor.partner.view.CustomOptionFrameLayout
import com.beltetor.solo.utils.DialogUtil
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.view.base.CustomAlertDialog
import com.beltetor.solo.view.base.TuoActivity

abstract class LiveBaseActivity : TuoActivity(), ISdkStateObserver, Handler.Callback {
    
    override fun onClick(v: View?) {
        super.onClick(v)
        // Repeated taps within the fast-click window are dropped, so a double tap cannot swap
        // views twice or open two dialogs.
        if (ClickUtils.isFastClick()) {
            return
        }
        when (v!!.getId()) {
            R.id.exitAdjustMode, R.id.exitAdjustMode_1 -> exitAdjustMode(true)
            R.id.adjustReset -> {
                val viewParent = findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent)
                viewParent.resetChildAdjust()
            }
            R.id.exitAdjustMode_ok -> exitAdjustMode(false)
            R.id.fl_vertical_video_left -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            } else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent = findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_left)
                switchViewRender(bigParent, smallParent)
            }
            R.id.fl_vertical_video_right -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            }else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent = findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_right)
                switchViewRender(bigParent, smallParent)
            }
            R.id.fl_horizontal_video_left -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            }else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent = findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left)
                switchViewRender(bigParent, smallParent)
            }
            R.id.fl_horizontal_video_right -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            }else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent = findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right)
                switchViewRender(bigParent, smallParent)
            }
            R.id.fl_small_container -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            }else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent = findViewById<CustomOptionFrameLayout>(R.id.fl_small_container)
                switchViewRender(bigParent, smallParent)
            }
            R.id.btn_changeCamera -> iSdkManager.switchCamera()
            R.id.userStatus -> {
                // The dialog is created once, and only after liveInfoResponse has loaded. The
                // anchor sees studentInfo and everyone else sees teacherInfo.
                if (userStatusDialog == null && liveInfoResponse != null) {
                    userStatusDialog = UserStatusDialog(
                        this,
                        if (isAnchor) liveInfoResponse!!.studentInfo else liveInfoResponse!!.teacherInfo,
                        lessonPlanId
                    )
                    userStatusDialog!!.setCanceledOnTouchOutside(true)
                }
                if (userStatusDialog == null) {
                    return
                }
                userStatusDialog!!.show()
            }
            R.id.leave -> exitLive()

            R.id.stop_record -> DialogUtil.createAlertDialog(this, "", "你确认取消录音吗", object : CustomAlertDialog.OnBtnClickListener {
                override fun onConfirmClicked(dialog: CustomAlertDialog) {
                    dialog.cancel()
                    stopAudioRecord(true)
                }

                override fun onCancelClicked(dialog: CustomAlertDialog) {
                    dialog.cancel()
                }
            }).show()
            R.id.stop_btn -> {
                // The toast treats mRecordTimer as seconds. A value of 9 is refused and 10 is
                // saved.
                if (mRecordTimer < 10) {
                    ToastUtil.showErrorToast("录音不足10秒，无法保存")
                } else {
                    stopAudioRecord(false)
                }
            }
            else -> {
            }
        }
    }

    private fun switchViewRender(bigParentView: CustomOptionFrameLayout, smallParentView: CustomOptionFrameLayout) {
        val bigView = bigParentView.getChildAt(0)
        val smallView = smallParentView.getChildAt(0)
        // Both views are detached before either is reattached. An Android view can have only one
        // parent, so adding one that is still in the other container would throw.
        detachViewParent(bigView)
        detachViewParent(smallView)
        // Views and containers without a tag are treated as type -99
        val bigParentType = if (bigParentView.tag == null) -99 else bigParentView.tag as Int
        // getChildAt(0) returns null for an empty container, so a missing child also falls back to
        // -99.
        val bigType = if (bigView?.tag == null) -99 else bigView.tag as Int
        val smallParentType = if (smallParentView.tag == null) -99 else smallParentView.tag as Int
        val smallType = if (smallView?.tag == null) -99 else smallView.tag as Int
        // Each view moves into the other container on that container's message queue. The flags
        // are true only when the view moved is the remote view (tag 0) for the anchor, or the
        // local view (tag 1) otherwise, and the target container is tagged 20.
        bigParentView.post { attachViewParentWithChild(bigParentView, smallView, smallType == (if (isAnchor) 0 else 1) && bigParentType == 20, smallType == (if (isAnchor) 0 else 1) && bigParentType == 20) }
        smallParentView.post { attachViewParentWithChild(smallParentView, bigView, bigType == (if (isAnchor) 0 else 1) && smallParentType == 20, bigType == (if (isAnchor) 0 else 1) && smallParentType == 20) }
    }

    override fun onBackPressed() {
        exitLive()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unRegister(this)
        removeHandlerMsg()
        registerObservers(false)
        destroyLiveSdkObserve()
        registerPhoneCallingListener(false)
        exitImRoom()
        LogPartner.logReport(true)
        // This is posted after this activity unregisters from EventBus, so the activity does not
        // receive its own refresh event.
        EventBusUtil.post(EventRefreshTimetableList())
    }

    internal fun removeHandlerMsg() {
        // Does nothing when handler was never created.
        if (handler != null) {
            handler!!.removeMessages(10000)
            handler!!.removeMessages(10001)
            handler!!.removeMessages(10002)
        }
    }

    protected val isAnchor: Boolean//是否老师身份

    private fun loadScore(songId: Long, manual: Boolean, runnable: Runnable?) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->loadScore songId = $songId,manual = $manual")
        // currSongId starts at 0, so a request for song 0 is skipped until another song has
        // loaded.
        if (currSongId == songId) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->loadScore 与当前曲谱id相同，不需要加载：currSongId = $currSongId")
            return
        }
        // Whiteboard mode is left before the request is sent, so the score view can take over the
        // big container.
        if (mIsInWBMode){//白板模式
            exitWbMode()
        }
        ScoreDetailHttpManager.getMusicSongProfile(songId, LoadScoreCallBack(songId, manual, runnable), this)
    }

    internal fun uiModeChange(hasScore: Boolean) {
        // Both candidates are detached first, so whichever one is attached has no parent left in
        // either place.
        detachViewParent(mEmptyScoreView)
        detachViewParent(mScoreVp)
        attachViewParentWithChild(findViewById(R.id.fl_big_container), if (hasScore) mScoreVp else mEmptyScoreView, false, false)
    }

    internal var iSdkManager: ISdkManager
    private val sdkManagerNimImpl: ISdkManager
    private val sdkManagerZegoImpl: ISdkManager

    private var mLocalView: View? = null
    private var mRemoteView: View? = null

    private fun updateUserStatus(status: String) {
        findViewById<TextView>(R.id.userStatus).text = status
    }

    private var timeUpReason: Int = 0


    private var liveCountDown: Long = 0
    private var notificationHelper: LiveStatusNotificationHelper? = null
    //更新课节时间
    private fun updateLessonTime(isTimeUp: Boolean) {
        // A negative countdown shows the pre-lesson label instead of a lesson state.
        if (liveCountDown < 0) {
            findViewById<TextView>(R.id.tvLessonStatus).text = "倒计时"
        } else {
            // The "等下课" state is shown only when time is up and timeUpReason is 1. Any other
            // reason falls through to "上课中".
            if (isTimeUp && timeUpReason == 1) {
                val classOver = "等下课"
                // The notification fires only when the label text actually changes, so repeated
                // ticks in the same state notify once.
                if (classOver != findViewById<TextView>(R.id.tvLessonStatus).text.toString()) {
                    if (notificationHelper != null) {
                        notificationHelper!!.timeToEndLesson(this)
                    }
                    findViewById<TextView>(R.id.tvLessonStatus).text = classOver
                }
            } else {
                val ing = "上课中"
                if (ing != findViewById<TextView>(R.id.tvLessonStatus).text.toString()) {
                    if (notificationHelper != null) {
                        notificationHelper!!.timeToStartLesson(this)
                    }
                    findViewById<TextView>(R.id.tvLessonStatus).text = ing
                }
            }
        }
        findViewById<TextView>(R.id.lessonTime).text = TimeUtil.calculateTime(liveCountDown)
    }

    private var handler: Handler? = null
    private var lessonPlanId: Long = 0
    private var mRecordTimer: Int = 0

    private var currSongId: Long = 0

    private var liveInfoResponse: LiveInfoResponse? = null
    private var mEmptyScoreView: LinearLayout? = null
    private var mScoreVp: CustomClickViewPager? = null
    private var userStatusDialog: UserStatusDialog? = null

    private var cameraMode: Int = 3
    private var mIsInWBMode: Boolean = false

    var mCurrentAdjustParam: ViewAdjustParam? = null

    private fun initLiveSdkObserve() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->initLiveSdkObserve 注册直播SDK监听器")
        addLiveSdkView()
        // The observer is registered before init, so state callbacks raised while init runs reach
        // this activity.
        iSdkManager.observeState(this, true)
        iSdkManager.init()
    }

    private fun destroyLiveSdkObserve() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->destroyLiveSdkObserve 反注册直播SDK监听器")
        iSdkManager.observeState(this, false)
        leaveChannel()
    }

    // Local view is tagged 1, remote view is tagged 0
    private fun addLiveSdkView() {
        // Both render views are built on the application context, not on this activity.
        mLocalView = iSdkManager.createLocalView(AppHolder.getApplication())
        mLocalView!!.tag = 1
        mRemoteView = iSdkManager.createRemoteView(AppHolder.getApplication())
        mRemoteView!!.tag = 0
    }

    private fun changeLiveSDK(sdk: Int, needNotify: Boolean) {
        MLog.d("TAG_LIVE", "TeacherLiveActivity->onClick ================================================================")
        MLog.d("TAG_LIVE", "TeacherLiveActivity->onClick =========================切换线路==============================")
        MLog.d("TAG_LIVE", "TeacherLiveActivity->onClick ================================================================")
        // The current SDK is fully torn down, with the observer removed, the channel left and the
        // render views released, before iSdkManager is replaced.
        destroyLiveSdkObserve()
        releaseRenderView()
        // An sdk value that is neither SDK_NIM nor SDK_ZEGO keeps the current manager, yet the
        // rest of the switch still runs on it.
        if (sdk == ISdkManager.SDK_NIM) {
            iSdkManager = sdkManagerNimImpl
        } else if (sdk == ISdkManager.SDK_ZEGO) {
            iSdkManager = sdkManagerZegoImpl
        }
        if (isAnchor) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->changeLiveSDK 老师通知学生，切换供应商消息")
            // The anchor recreates the room on the new SDK and then tells the student which SDK to
            // use.
            createRoom()
            NimManagerIm.getInstance().sendChangeLiveSdk(getChatRoomId(), getStudentId(), sdk)
        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->changeLiveSDK 学生切换供应商，向老师申请连麦")
            NimManagerIm.getInstance().sendMicLinkReq(getChatRoomId(), getTeacherId())
            // After asking the teacher for a mic link, message 10003 is scheduled 5 seconds later.
            // handler must already exist here.
            handler!!.sendEmptyMessageDelayed(10003, 5000L)
        }
        if (needNotify) {
            // currSongId is narrowed to Int, so ids above Int.MAX_VALUE are truncated in the room
            // info.
            NimManagerIm.getInstance().setChatRoomInfo(getChatRoomId(), currSongId.toInt(), cameraMode, iSdkManager.sdkProviderType, mCurrentAdjustParam)
            val request = SwitchSdkRequest()
            // Throws if liveInfoResponse has not been loaded yet.
            request.liveId = liveInfoResponse!!.id
            request.type = sdk
            // The server result is ignored, and the local switch has already happened whether this
            // call succeeds or fails.
            ManagerLive.getInstance().switchSdk(request, object : OkHttpRequestCallBack<Any>() {
                override fun onBizSuccess(result: Any?) {
                }
            })
        }
    }

}
