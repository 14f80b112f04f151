package com.beltetor.partner.live.activity

import android.os.Handler
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.beltetor.imlibrary.im.liveIM.LiveIMPresent
import com.beltetor.library.AppHolder
import com.beltetor.library.utils.ClickUtils
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.library.utils.MLog
import com.beltetor.partner.R
import com.beltetor.partner.live.activity.sdk.ISdkManager
import com.beltetor.partner.live.activity.sdk.ISdkStateObserver
import com.beltetor.partner.live.adapter.LessonScoreAdapter
import com.beltetor.partner.live.bean.ViewAdjustParam
import com.beltetor.partner.live.bean.request.SwitchSdkRequest
import com.beltetor.partner.live.dialog.UserStatusDialog
import com.beltetor.partner.live.manager.ManagerLive
import com.beltetor.partner.live.manager.im.ManagerIm
import com.beltetor.partner.live.whiteboard.WBDataWrapper
import com.beltetor.partner.liveBase.dto.LiveInfoResponse
import com.beltetor.partner.timetable.event.EventRefreshTimetableList
import com.beltetor.partner.utils.LogPartner
import com.beltetor.partner.view.CustomClickViewPager
import com.beltetor.partner.view.CustomOptionFrameLayout
import com.beltetor.solo.utils.DialogUtil
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.view.base.CustomAlertDialog
import com.beltetor.solo.view.base.TuoActivity
import com.garrotra.whiteboardlib.bean.StrokeRecord

/**
 * Base screen for a live lesson. It swaps video views between containers, applies whiteboard
 * messages to the score pages and switches the live SDK. isAnchor selects the teacher or student
 * branch throughout.
 */
abstract class LiveBaseActivity2 : TuoActivity(), ISdkStateObserver, Handler.Callback {

    private var currSongId: Long = 0
    private var mIsInWBMode = false
    private var mRecordTimer = 0
    private var mIsScoreInMainView = false
    private var mOnScoreSizeChangeListener: OnScoreSizeChangeListener? = null
    private var mScoreVp: CustomClickViewPager? = null
    private var handler: Handler? = null
    private var userStatusDialog: UserStatusDialog? = null
    private var liveInfoResponse: LiveInfoResponse? = null
    private var lessonPlanId: Long = 0

    private var scoreAdapter: LessonScoreAdapter? = null

    private var cameraMode = 3
    protected val isAnchor: Boolean
    internal var mImPresent: LiveIMPresent? = null

    private var iSdkManager: ISdkManager
    private val sdkManagerZegoImpl: ISdkManager

    private var mLocalView: View? = null
    private var mRemoteView: View? = null

    var mCurrentAdjustParam: ViewAdjustParam? = null


    /*========================================四个视频窗口的互相切换 start=================================*/
    override fun onClick(v: View?) {
        super.onClick(v)
        // Rapid repeat taps are dropped before any action runs.
        if (ClickUtils.isFastClick()) {
            return
        }
        // v must not be null here, or !! throws.
        when (v!!.id) {

            R.id.iv_show_adjust_cancel//退出调整
            -> exitAdjustMode(true)

            R.id.tv_adjust_return//取消
            -> exitAdjustMode(true)

            R.id.iv_adjust_lock//重置视图调整
            -> (findViewById<View>(R.id.view_adjust_parent) as CustomOptionFrameLayout).resetChildAdjust()

            R.id.iv_adjust_ok//确定
            -> exitAdjustMode(false)

            R.id.tv_leave_class//离开教室
            -> exitLive()

            R.id.tv_viewpager_vertical_left_full_screen//切换视图
            -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            } else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent1 = findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_left)
                switchViewRender(bigParent, smallParent1)
            }

            R.id.tv_viewpager_vertical_right_full_screen//切换视图
            -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            } else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent2 = findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_right)
                switchViewRender(bigParent, smallParent2)
            }

            R.id.tv_viewpager_horizontal_left_full_screen//切换视图
            -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            } else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent3 = findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left)
                switchViewRender(bigParent, smallParent3)
            }

            R.id.tv_viewpager_horizontal_right_full_screen//切换视图
            -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            } else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent4 = findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right)
                switchViewRender(bigParent, smallParent4)
            }

            R.id.tv_small_full_screen//切换视图
            -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            } else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent5 = findViewById<CustomOptionFrameLayout>(R.id.fl_small_container)
                switchViewRender(bigParent, smallParent5)
            }

            R.id.iv_switch_camera//切换摄像头
            -> iSdkManager.switchCamera()

            R.id.ll_tv_speak//取消录音
            -> DialogUtil.createAlertDialog(this, "", "你确认取消录音吗", object : CustomAlertDialog.OnBtnClickListener {
                override fun onConfirmClicked(dialog: CustomAlertDialog) {
                    dialog.cancel()
                    stopAudioRecord(true)
                }

                override fun onCancelClicked(dialog: CustomAlertDialog) {
                    dialog.cancel()
                }
            }).show()

            R.id.tv_submit//结束录音
            -> if (mRecordTimer < 10) {
                ToastUtil.showErrorToast(this, "录音不足10秒，无法保存")
            } else {
                stopAudioRecord(false)
            }

            R.id.rl_audio_warn//用户状况
            -> {
                // The dialog is built once, and only after the live info has arrived. The teacher
                // sees the student's info, and the student sees the teacher's. Until then the tap
                // does nothing.
                if (null == userStatusDialog && null != liveInfoResponse) {
                    userStatusDialog = UserStatusDialog(this, if (isAnchor) liveInfoResponse!!.studentInfo else liveInfoResponse!!.teacherInfo, lessonPlanId)
                    userStatusDialog!!.setCanceledOnTouchOutside(true)
                }
                if (null != userStatusDialog) {
                    userStatusDialog!!.show()
                }
            }

            else -> {
            }
        }
    }

    /**
     * Swaps the first child of two containers. A container's tag and a view's tag must be null or
     * an Int, or the cast throws. A missing tag counts as -99, which never matches 0, 1 or 20.
     */
    private fun switchViewRender(bigParentView: CustomOptionFrameLayout, smallParentView: CustomOptionFrameLayout) {
        val bigView = bigParentView.getChildAt(0)
        val smallView = smallParentView.getChildAt(0)
        detachViewParent(bigView)
        detachViewParent(smallView)

        // 未设置 tag 时记为 -99
        val bigParentViewType = if (bigParentView.tag == null) -99 else bigParentView.tag as Int
        val bigViewType = if (bigView?.tag == null) -99 else bigView.tag as Int
        val smallParentViewType = if (smallParentView.tag == null) -99 else smallParentView.tag as Int
        val smallViewType = if (smallView?.tag == null) -99 else smallView.tag as Int

        // The re-attach is posted so that both views are detached before either is added again.
        // Otherwise a view could be added while it still has a parent.
        bigParentView.post {
            attachViewParentWithChild(
                    bigParentView,
                    smallView,
                    smallViewType == (if (isAnchor) 0 else 1) && bigParentViewType == 20,
                    smallViewType == (if (isAnchor) 0 else 1) && bigParentViewType == 20
            )
        }
        smallParentView.post {
            attachViewParentWithChild(smallParentView,
                    bigView,
                    bigViewType == (if (isAnchor) 0 else 1) && smallParentViewType == 20,
                    bigViewType == (if (isAnchor) 0 else 1) && smallParentViewType == 20)

        }
    }

    /*========================================四个视频窗口的互相切换 end=======================================*/

    /*========================================返回键/销毁处理 start=================================*/

    interface OnScoreSizeChangeListener {
        fun onScoreSizeChange()
    }

    /**
     * Back always goes through exitLive instead of closing the screen directly.
     */
    override fun onBackPressed() {
        exitLive()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unRegister(this)
        // Pending handler messages are cleared before the IM and SDK are torn down.
        removeHandlerMsg()
        mImPresent?.destroy()
        destroyLiveSdkObserve()
        registerPhoneCallingListener(false)
        LogPartner.logReport(true)
        EventBusUtil.post(EventRefreshTimetableList())
    }


    /*========================================返回键/销毁处理 end=======================================*/


    internal fun removeHandlerMsg() {
        // Only messages 10000, 10001 and 10002 are removed.
        if (null != this.handler) {
            this.handler!!.removeMessages(10000)
            this.handler!!.removeMessages(10001)
            this.handler!!.removeMessages(10002)
        }
    }

    /*========================================初始化直播SDK start=================================*/
    /**
     * 注册监听器
     */
    private fun initLiveSdkObserve() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->initLiveSdkObserve 注册直播SDK监听器")
        // The views must exist before the manager starts observing and initialising.
        addLiveSdkView()
        iSdkManager.observeState(this, true)
        iSdkManager.init()
    }

    /*========================================初始化直播SDK end=================================*/

    /**
     * 反注册监听器
     */
    private fun destroyLiveSdkObserve() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->destroyLiveSdkObserve 反注册直播SDK监听器")
        iSdkManager.observeState(this, false)
        leaveChannel()
    }

    /**
     * 添加视频画布（只添加，不加入房间）
     */
    private fun addLiveSdkView() {
        // The views are built with the application context, so they are not tied to this activity.
        // Their tags must stay 1 and 0 because switchViewRender reads them.
        mLocalView = iSdkManager.createLocalView(AppHolder.getApplication())
        mLocalView!!.tag = 1
        mRemoteView = iSdkManager.createRemoteView(AppHolder.getApplication())
        mRemoteView!!.tag = 0
    }

    /**
     * 切换直播SDK
     */
    private fun changeLiveSDK(sdk: Int, needNotify: Boolean) {

        MLog.d("TAG_LIVE", "TeacherLiveActivity->onClick ================================================================")
        MLog.d("TAG_LIVE", "TeacherLiveActivity->onClick =========================切换线路==============================")
        MLog.d("TAG_LIVE", "TeacherLiveActivity->onClick ================================================================")

        //销毁
        destroyLiveSdkObserve()
        releaseRenderView()

        if (sdk == ISdkManager.SDK_ZEGO) {
            this.iSdkManager = sdkManagerZegoImpl
        }
        // The teacher recreates the room and tells the student which SDK to use. The student
        // instead asks the teacher for a mic link and queues message 10003 to fire after 5000 ms.
        if (isAnchor) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->changeLiveSDK 老师通知学生，切换供应商消息")
            createRoom()

            ManagerIm.getInstance().sendChangeLiveSdk(getChatRoomId(), getStudentId(), sdk)

        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->changeLiveSDK 学生切换供应商，向老师申请连麦")
            ManagerIm.getInstance().sendMicLinkReq(this.getChatRoomId(), this.getTeacherId())
            handler!!.sendEmptyMessageDelayed(10003, 5000)
        }
        if (needNotify) {

            // When there is no live id, -1 is sent as the chat room's live id.
            ManagerIm.getInstance().setChatRoomInfo(this, if (liveInfoResponse?.id == null) -1L else liveInfoResponse!!.id, currSongId.toInt(), cameraMode, iSdkManager.getSdkProviderType(), mCurrentAdjustParam)

            val switchSdkRequest = SwitchSdkRequest()
            switchSdkRequest.liveId = liveInfoResponse!!.id
            switchSdkRequest.type = sdk
            ManagerLive.getInstance().switchSdk(switchSdkRequest, object : OkHttpRequestCallBack<Void>() {
                override fun onBizSuccess(result: Void?) {
                }
            })
        }
    }

    /**
     * 更新收到的白板协议数据
     */
    private fun onReceiveWhiteBoardData(json: JSONObject, fromAccount: String) {
        // If the score is not yet in the main view, the message is applied 500 ms later so the
        // view can settle. mIsScoreInMainView becomes true only when that delayed run fires.
        setScoreInMainView()
        if (!mIsScoreInMainView) {
            mOnScoreSizeChangeListener = object : OnScoreSizeChangeListener {
                override fun onScoreSizeChange() {
                    optionWBData(json, fromAccount)
                }
            }
            mScoreVp?.postDelayed(object : Runnable {
                override fun run() {
                    mOnScoreSizeChangeListener?.onScoreSizeChange()
                    mIsScoreInMainView = true
                    mOnScoreSizeChangeListener = null
                }
            }, 500)
        } else {
            optionWBData(json, fromAccount)
        }
    }

    private fun optionWBData(json: JSONObject, fromAccount: String) {
        val cmd = WBDataWrapper.getCmd(json)
        val docId = WBDataWrapper.getDocId(json)
        MLog.d("TAG_LIVE_WB", "LiveBaseActivity->onReceiveWhiteBoardData 白板消息 cmd = $cmd,docId=$docId,jsonObject=$json")
        // Command codes: 1 draws a stroke, 2 deletes one, 3 changes page, 4 asks for a sync file,
        // and 6 clears a document. Other codes are ignored. fromAccount must be numeric, or toLong
        // throws.
        when (cmd) {
            1 -> {
                val strokeRecord = WBDataWrapper.unWrapperDraw(json, fromAccount.toLong())
                addSketchStrokeRecord(docId, strokeRecord)
            }
            2 ->
                deleteSketchStrokeRecord(fromAccount.toLong(), docId, WBDataWrapper.unwrapperDelete(json))
            3 ->
                handleCmdPage(WBDataWrapper.getSongId(json), WBDataWrapper.getIdx(json))
            4 -> sendSyncAck()
            6 -> clearSketchStrokeRecord(docId)
        }
    }

    private fun sendSyncAck() {
        // The strokes for the current song are written to a file, and its path is sent to the
        // student.
        val wbFile = LessonScoreAdapter.getWhiteBoardProtocolFile(lessonPlanId.toString(), currSongId, scoreAdapter)
        ManagerIm.getInstance().sendWhiteBoardDataFile(getChatRoomId(), getStudentId(), currSongId, wbFile.path)
    }

    fun deleteSketchStrokeRecord(uid: Long, docId: String, sq: Int) {
        // These sketch operations do nothing while scoreAdapter is null.
        if (null != scoreAdapter) {
            scoreAdapter!!.deleteScoreRecord(uid, docId, sq)
        }
    }

    fun addSketchStrokeRecord(docId: String, strokeRecord: StrokeRecord) {
        if (null != scoreAdapter) {
            scoreAdapter!!.addScoreRecord(docId, strokeRecord)
        }
    }

    fun clearSketchStrokeRecord(docId: String) {
        if (null != scoreAdapter) {
            scoreAdapter!!.clearScoreRecord(docId)
        }
    }
}
