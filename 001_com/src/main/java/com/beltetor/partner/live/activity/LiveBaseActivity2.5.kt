package com.beltetor.partner.live.activity

import android.os.Handler
import android.view.View
import android.widget.Toast
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.library.utils.ListUtils
import com.beltetor.library.utils.MLog
import com.beltetor.library.utils.UtilThread
import com.beltetor.partner.live.activity.sdk.ISdkManager
import com.beltetor.partner.live.activity.sdk.ISdkStateObserver
import com.beltetor.partner.live.adapter.LessonScoreAdapter
import com.beltetor.partner.live.bean.LiveChatRoomSyncInfo
import com.beltetor.partner.live.bean.ViewAdjustParam
import com.beltetor.partner.live.dialog.OfflineDialog
import com.beltetor.partner.live.event.CameraModeEvent
import com.beltetor.partner.live.manager.ManagerLive
import com.beltetor.partner.live.manager.im.ManagerIm
import com.beltetor.partner.liveBase.LiveLoaderService
import com.beltetor.partner.liveBase.dto.LiveInfoResponse
import com.beltetor.partner.timetable.course.CoursePreparationActivity
import com.beltetor.partner.view.CustomClickViewPager
import com.beltetor.solo.common.ActionFinishListener
import com.beltetor.solo.common.ActionResult
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.view.base.TuoActivity

abstract class LiveBaseActivity2 : TuoActivity(), ISdkStateObserver, Handler.Callback {

    // <editor-fold defaultstate="collapsed" desc="直播数据初始化">
    private val isAnchor: Boolean
    private val sdkManagerZegoImpl: ISdkManager
    protected var iSdkManager: ISdkManager
    private val sdkSupportArray: ArrayList<Int>

    protected var handler: Handler? = null
        private set
    /**
     * 是否正在直播中
     */
    protected var isStartLive: Boolean = false
    protected var isRemoteInBig: Boolean = false
    protected var isOtherOnline: Boolean = false
    protected var currSongId: Long = 0
    protected var mSeverSdkType: Int = 0
    protected var mIsNeedReLoginIM: Boolean = false
    protected var mReLoginIMTimes: Int = 0

    // 0：语音  1：学生  2：面对面
    private var cameraMode: Int = 3

    private var liveInfoResponse: LiveInfoResponse? = null
    protected var musicSongIds: List<Long>? = null
    private var mCameraOrientation: Int = 0
    private var lessonPlanId: Long = 0

    protected var mScoreVp: CustomClickViewPager? = null
    private var scoreAdapter: LessonScoreAdapter? = null

    private var mLocalView: View? = null
    private var mRemoteView: View? = null
    var mCurrentAdjustParam: ViewAdjustParam? = null

    private var courseStatus: Int = 0
    private var offlineDialog: OfflineDialog? = null
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="谱子相关的操作">
    private fun handleCmdPage(songId: Long, idx: Int) {
        if (currSongId != songId) {
            MLog.d("TAG_LIVE_WB", "LiveBaseActivity->handleCmdPage 曲谱更换：$currSongId->$songId")
            // Runs before loadScore so that currSongId still names the outgoing score.
            saveLastScoreSketchData()
            // 新曲谱加载完成后再翻到指定页
            val changePageRunnable = Runnable {
                // Deferred until the new score is loaded so idx refers to its pages.
                mScoreVp?.currentItem = idx
            }
            loadScore(songId, false, changePageRunnable)
        } else {
            uiModeChange(true)
            MLog.d("TAG_LIVE_WB", "LiveBaseActivity->handleCmdPage 翻页$currSongId:$idx")
            mScoreVp?.currentItem = idx
        }
    }

    private fun saveLastScoreSketchData() {
        MLog.d("TAG_LIVE_WB", "LiveBaseActivity->saveLastScoreSketchData 保存更换前的曲谱：$currSongId")
        // Saves only when the score pager is visible and lesson info and adapter exist; otherwise
        // nothing is written.
        if (liveInfoResponse != null && scoreAdapter != null && mScoreVp?.visibility == View.VISIBLE) {
            scoreAdapter!!.saveSketchDataToWbFile(liveInfoResponse!!.lessonPlanId.toString(), currSongId)
            return
        }
        MLog.d("TAG_LIVE_WB", "LiveBaseActivity->saveLastScoreSketchData 当前白板可能为空，不用保存")
    }

    protected fun selectScore() {
        if (liveInfoResponse != null) {
            val studentId = getStudentId()
            // A missing student id is sent as creator 0.
            val creatorId = if (studentId != null) studentId.toLong() else 0L
            val intent = CoursePreparationActivity.createIntent(this, 6, lessonPlanId, creatorId, true)
            startActivity(intent)
        } else {
            ToastUtil.showErrorToast(this, "课程信息为空~")
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="IM Message">

    protected open fun onReceivePing() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceivePing 收到PING")
        sendPong()
    }

    protected open fun onReceivePong() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceivePong 收到PONG")
        // 取消PING应答超时消息
        handler!!.removeMessages(10002)
    }

    protected open fun onReceiveMicRequest() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveMicRequest 收到学生连麦请求")
    }

    protected fun onReceiveMicResponse(value: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveMicResponse 老师允许连麦")
        // 取消连麦应答超时消息
        handler!!.removeMessages(10003)
        if (!isAnchor) {
            // The student sends its camera orientation to the teacher before joining.
            ManagerIm.getInstance().sendCameraOrientation(getChatRoomId(), getTeacherId(), mCameraOrientation.toString())
        }
        joinChannel()
    }

    private fun checkAndSwitchCameraMode() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->checkAndSwitchCameraMode 检查切换到正确的视频模式,当前cameraMode:" + this.cameraMode)
        when (this.cameraMode) {
            0 -> onVoiceModeSelected()
            1 -> onStudentModeSelected()
            2 -> onFaceModeSelected()
            else -> {
            }
        }
    }

    private fun onReceiveLivePattern(value: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveLivePattern 收到直播模式改动消息")
        // Integer.valueOf throws NumberFormatException on a non-numeric value. The mode is stored
        // even before going live and applied once the join succeeds.
        this.cameraMode = Integer.valueOf(value)
        if (isStartLive) {
            checkAndSwitchCameraMode()
        }
    }

    private fun onReceiveSdkSupportReq() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveSdkSupportReq 收到老师询问支持的直播供应商")
        ManagerIm.getInstance().sendSupportedLiveSdk(getChatRoomId(), getTeacherId(), sdkSupportArray)
    }

    /**
     * sdkSupport 是学生支持的直播供应商列表
     */
    protected open fun onReceiveSdkSupportResp(sdkSupport: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveSdkSupportResp 收到学生支持的直播供应商列表：$sdkSupport")
    }

    private fun onReceiveSdkChange(value: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveSdkChange 收到切换直播消息")
        UtilThread.runOnUiThread { MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveSdkChange 切换直播") }
        val sdk = Integer.valueOf(value)
        changeLiveSDK(sdk, false)
    }

    /**
     * 用户在线状态
     *
     * @param online
     */
    private fun onOnlineStatusChanged(online: Boolean) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onOnlineStatusChanged 用户在线状态：$online")
        // Going offline marks a re-login as needed and starts it at once; coming back online only
        // clears the flag.
        mIsNeedReLoginIM = !online
        if (!online) {
            doLogin()
        }
    }

    protected fun doLogin() {
        // Counts requests that reached onBizSuccess: counts 0 to 5 log in at once, but the call
        // that sees 6 resets the count and posts message 10004 after 5000 ms instead.
        if (mReLoginIMTimes > 5) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->doLogin IM登录次数过多,5秒后重连")
            mReLoginIMTimes = 0
            // 5秒后重新登录IM
            handler!!.sendEmptyMessageDelayed(10004, 5000)
        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->doLogin IM登录")
            LiveLoaderService.getIMLoginParams(object : OkHttpRequestCallBack<Any>() {
                override fun onBizSuccess(result: Any?) {
                    mReLoginIMTimes++
                    loginDone(result != null)
                }
            }, this)
        }

    }

    protected fun loginDone(success: Boolean) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->loginDone IM登录结束，是否成功：$success")
        if (success) {
            startHeartBeat()
            startRecordLiveNetInfo()
            loadChatRoomInfo()
        } else {
            MLog.e("TAG_LIVE", "LiveBaseActivity->loginDone IM登录失败，重试")

            Toast.makeText(this, "登录IM聊天室失败,重试", Toast.LENGTH_LONG).show()

            // Failure goes back through doLogin, so repeated failures hit the same count and
            // delay.
            doLogin()
        }
    }

    private fun loadChatRoomInfo() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->loadChatRoomInfo 加载聊天室状态同步信息")
        // Without lesson info the room id passed is -1.
        ManagerIm.getInstance().getChatRoomInfo(this, liveInfoResponse?.id ?: -1L, object : ActionFinishListener<Any> {
            override fun onFinish(result: Any?) {
                MLog.d("TAG_LIVE", "LiveBaseActivity->loadChatRoomInfo 处理同步信息")
                // This local shadows the field; the field is not updated here.
                var currSongId: Long? = null
                var livePattern: Int? = null
                var sdkProvider: Int? = null
                var viewAdjustParam: ViewAdjustParam? = null
                if (result is LiveChatRoomSyncInfo) {
                    currSongId = result.songId
                    livePattern = result.livePattern
                    sdkProvider = result.sdkProvider
                    viewAdjustParam = result.viewAdjustParam
                }
                // With no song in the sync info, fall back to the first of musicSongIds.
                if (currSongId == null && ListUtils.isNotEmpty(musicSongIds)) {
                    currSongId = musicSongIds?.get(0)
                }
                if (null != currSongId) {
                    loadScore(currSongId, false, wbSyncRunnable)
                } else {
                    // Even with no score to load, the whiteboard sync still runs on the UI thread.
                    UtilThread.runOnUiThread(wbSyncRunnable)
                }
                iSdkManager = if (sdkProvider != null) {
                    if (sdkProvider == ISdkManager.SDK_ZEGO) sdkManagerZegoImpl else sdkManagerZegoImpl
                } else {
                    if (mSeverSdkType == ISdkManager.SDK_ZEGO) sdkManagerZegoImpl else sdkManagerZegoImpl
                }
                viewAdjustParam?.run {
                    mCurrentAdjustParam = viewAdjustParam
                }
                livePattern?.run {
                    EventBusUtil.post(CameraModeEvent(livePattern, false))
                }
                onLoginImSuccess()
            }

        })

    }

    protected open fun onLoginImSuccess() {
        MLog.d("TAG_LIVE", "StudentLiveActivity->onLoginImSuccess IM流程结束")
    }

    protected open fun createRoom() {

    }

    protected fun retryJoinChannel(sdkType: Int) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->retryJoinChannel 重试加入直播间" + sdkType)
        // A retry runs only if the provider has not changed since the failed join; after a switch
        // the stale retry is dropped.
        if (sdkType == iSdkManager.sdkProviderType) {
            joinChannel()
        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->retryJoinChannel 已经切换SDK，重试加入直播间的操作取消")
        }
    }

    protected fun joinChannel() {
        // Captured before joining so that a failed join retries against this provider only.
        val sdkType = iSdkManager.sdkProviderType
        initLiveSdkObserve()
        MLog.d("TAG_LIVE", "LiveBaseActivity->joinChannel 开始加入直播间")
        val listener: ActionResult<Long> = object : ActionResult<Long> {
            override fun onSuccess(result: Long?) {
                joinChannelSuccess(result?.toString())
            }

            override fun onFail(code: Int, msg: String?) {
                // Retries one second later with the provider type captured when this join started,
                // not the current one.
                UtilThread.postOnUiThreadDelay({ retryJoinChannel(sdkType) }, 1000)
            }
        }
        iSdkManager.joinRoom(isAnchor, listener)
    }

    internal fun joinChannelSuccess(channelId: String?) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onSuccess joinChannel 加入直播间成功")
        // Set before checkAndSwitchCameraMode so later pattern messages switch the mode at once.
        isStartLive = true
        iSdkManager.setSpeaker(true)
        startHeartBeat()
        startRecordLiveNetInfo()
        // An empty or null channel id is not reported; liveInfoResponse must be loaded here.
        if (StringUtil.isNotEmpty(channelId)) {
            ManagerLive.getInstance().reportChannelId(liveInfoResponse!!.id.toString(), channelId)
        }
        checkAndSwitchCameraMode()
        onJoinLiveRoomSuccess()
    }

    protected fun leaveChannel() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->leaveChannel 离开直播间")
        // Leaves the room only if lesson info was loaded.
        if (liveInfoResponse != null) {
            iSdkManager.leaveRoom(null)
        }
    }

    override fun onJoinedChannel(code: Int, audioFile: String, videoFile: String, elapsed: Int) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onJoinedChannel"
                + "加入直播间完成: " + code
                + ",audioFile = " + audioFile + ",videoFile = " + videoFile
                + ",加入房间耗时" + elapsed + "ms")
        // 20140919 表示加入成功
        if (code != 20140919) {
            MLog.e("TAG_LIVE", "LiveBaseActivity->onJoinedChannel 加入直播间失败，重试")
            Toast.makeText(this, "加入直播间失败,重试", Toast.LENGTH_SHORT).show()
            val sdkType = iSdkManager.sdkProviderType
            UtilThread.postOnUiThreadDelay({ retryJoinChannel(sdkType) }, 1000)
        }
    }

    override fun onUserJoined(joinedUserAccount: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onUserJoined : " + joinedUserAccount + " 用户加入直播间")
        val canvas: View?
        if (!isAnchor) {
            ManagerIm.getInstance().sendCameraOrientation(getChatRoomId(), getTeacherId(), mCameraOrientation.toString())
        }
        isOtherOnline = true
        courseStatus = 1
        // When the views are swapped, the remote stream is drawn into mLocalView.
        canvas = if (isRemoteInBig)
            mLocalView
        else
            mRemoteView
        iSdkManager.releaseRenderView(canvas)
        // A missing userId becomes the string "null", which matches no joined account.
        val studentId = liveInfoResponse!!.studentInfo?.userId.toString()
        val teacherId = liveInfoResponse!!.teacherInfo?.userId.toString()
        // The anchor renders the student; every other case renders the teacher. The old render is
        // cleared before the new one is set up.
        if (isAnchor && joinedUserAccount == studentId) {
            iSdkManager.clearRemoteVideoRender(studentId)
            iSdkManager.setupRemoteVideoRender(studentId, canvas)
        } else {
            iSdkManager.clearRemoteVideoRender(teacherId)
            iSdkManager.setupRemoteVideoRender(teacherId, canvas)
        }

    }

    protected open fun onUserJoinChatRoom() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onUserJoinChatRoom 有用户加入IM房间")
        isOtherOnline = true
    }

    override fun onKickOut() {
        ToastUtil.showErrorToast(this, "您已被踢出")
        finish()
    }

    protected open fun onUserLeaveChatRoom() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onUserLeaveChatRoom 有用户离开IM房间")
        isOtherOnline = false
    }

    override fun onUserLeave(s: String, i: Int) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onUserLeave $s 离开直播间")
        isOtherOnline = false
    }

    override fun onLeaveChannel() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onLeaveChannel 退出直播间成功")
    }

    override fun onDisconnectServer(i: Int) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onDisconnectServer 与服务端断开连接：$i")
        // The dialog is created once and reused on later disconnects.
        if (offlineDialog == null) {
            offlineDialog = OfflineDialog(this)
        }
        offlineDialog?.show()
    }

    // </editor-fold>
}
