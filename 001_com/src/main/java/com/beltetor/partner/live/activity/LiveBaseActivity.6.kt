package com.beltetor.partner.live.activity

import android.os.Handler
import android.view.View
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.beltetor.library.utils.MLog
import com.beltetor.library.utils.UtilThread
import com.beltetor.partner.live.activity.sdk.ISdkStateObserver
import com.beltetor.partner.live.adapter.LessonScoreAdapter
import com.beltetor.partner.live.manager.im.NimManagerIm
import com.beltetor.partner.live.whiteboard.WBDataWrapper
import com.beltetor.partner.liveBase.dto.LiveInfoResponse
import com.beltetor.partner.nim.NimLoginHelper
import com.beltetor.partner.timetable.course.CoursePreparationActivity
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.view.CustomClickViewPager
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.view.base.TuoActivity
import com.garrotra.whiteboardlib.bean.StrokeRecord

abstract class LiveBaseActivity : TuoActivity(), ISdkStateObserver, Handler.Callback{
    private var liveInfoResponse: LiveInfoResponse? = null
    private var currSongId: Long = 0
    private var lessonPlanId: Long = 0
    private var mIsNeedReLoginIM: Boolean = false
    private var mReLoginIMTimes: Int = 0
    private var scoreAdapter: LessonScoreAdapter? = null
    protected var mScoreVp: CustomClickViewPager? = null
    protected var handler: Handler? = null
    private var mCameraOrientation: Int = 0
    private var cameraMode = 3
    private var isStartLive: Boolean = false
    private val isAnchor: Boolean = false //标识是老师还是学生 老师为主播

    private val sdkSupportArray = ArrayList<Int>()

    private var mOnScoreSizeChangeListener:OnScoreSizeChangeListener?= null

    private var mIsScoreInMainView = false

    interface OnScoreSizeChangeListener{
        fun onScoreSizeChange()
    }
    /**
     * 收到白板数据
     */
    private fun onReceiveWhiteBoardData(jsonObject: JSONObject,fromAccount:String) {
        setScoreInMainView()
        // mIsScoreInMainView becomes true only inside the delayed block, so every message arriving
        // before it fires takes this branch and replaces the stored listener. The first delayed
        // run executes the latest listener and clears it, so later pending runs find null and do
        // nothing.
        if(!mIsScoreInMainView) {
            //曲谱切到主界面后延迟500ms再处理白板数据
            this.mOnScoreSizeChangeListener = object : OnScoreSizeChangeListener{
                override fun onScoreSizeChange() {
                    optionWBData(jsonObject,fromAccount)
                }
            }
            // Waits 500 ms after moving the score to the main view so the stroke data is applied
            // at the new score size.
            mScoreVp?.postDelayed({
                mOnScoreSizeChangeListener?.onScoreSizeChange()
                mIsScoreInMainView = true
                mOnScoreSizeChangeListener = null
            },500L)
        }else{
            optionWBData(jsonObject,fromAccount)
        }
    }

    private fun optionWBData(jsonObject: JSONObject, fromAccount:String){
        val cmd = WBDataWrapper.getCmd(jsonObject)
        val docId = WBDataWrapper.getDocId(jsonObject)
        MLog.d("TAG_LIVE_WB", "LiveBaseActivity->onReceiveWhiteBoardData 白板消息 cmd = " + cmd + ",docId=" + docId+",jsonObject="+jsonObject)
        // Command values not listed here, such as 5, are ignored without logging beyond the line
        // above.
        when (cmd) {
        //白板绘制
            1 -> {
                // fromAccount must be numeric; toLong() throws NumberFormatException otherwise.
                // The same applies to the delete branch.
                val strokeRecord = WBDataWrapper.unWrapperDraw(jsonObject,fromAccount.toLong())
                addSketchStrokeRecord(docId, strokeRecord)
            }
        //删除数据
            2 -> {
                val sq = WBDataWrapper.unwrapperDelete(jsonObject)
                deleteSketchStrokeRecord(fromAccount.toLong(),docId, sq)
            }
        //清空某一页的数据
            6 -> {
                clearSketchStrokeRecord(docId)
            }
        //老师翻谱
            3 -> {
                val songId = WBDataWrapper.getSongId(jsonObject)
                val idx = WBDataWrapper.getIdx(jsonObject)
                handleCmdPage(songId, idx)
            }
        //请求未同步的白板数据
            4 -> {
                sendSyncAck()
            }
        }
    }

    private fun sendSyncAck() {
        // Packs the strokes of the current song into a file and sends its path to the chat room,
        // in reply to a command 4 sync request.
        val protocolFile = LessonScoreAdapter.getWhiteBoardProtocolFile(lessonPlanId.toString(), currSongId, scoreAdapter)
        NimManagerIm.getInstance().sendWhiteBoardDataFile(chatRoomId, getStudentId(), currSongId, protocolFile.path)
    }

    fun deleteSketchStrokeRecord(uid:Long,docId: String, sq: Int) {
        scoreAdapter?.deleteScoreRecord(uid,docId, sq)
    }

    fun addSketchStrokeRecord(docId: String, strokeRecord: StrokeRecord) {
        scoreAdapter?.addScoreRecord(docId, strokeRecord)
    }

    fun clearSketchStrokeRecord(docId: String) {
        scoreAdapter?.clearScoreRecord(docId)
    }

    /**
     * 翻谱
     */
    private fun handleCmdPage(songId: Long, idx: Int) {
        if (currSongId != songId) {//不同谱子,先保存白板数据到文件,再加载新乐谱
            MLog.d("TAG_LIVE_WB", "LiveBaseActivity->handleCmdPage 曲谱更换：" + currSongId + "->" + songId)
            // Saves under the score that is still current, so it has to run before the new score
            // is loaded.
            saveLastScoreSketchData()

            // The page change is handed to loadScore so the pager switches pages after the new
            // score is loaded.
            val changePageRunnable = Runnable { mScoreVp?.setCurrentItem(idx) }
            loadScore(songId, false, changePageRunnable)
        } else {
            uiModeChange(true)
            MLog.d("TAG_LIVE_WB", "LiveBaseActivity->handleCmdPage 翻页$currSongId:$idx")
            mScoreVp?.currentItem = idx
        }
    }

    /**
     * 保存当前曲谱白板
     */
    private fun saveLastScoreSketchData() {
        MLog.d("TAG_LIVE_WB", "LiveBaseActivity->saveLastScoreSketchData 保存更换前的曲谱：" + currSongId)
        // Nothing is saved when there is no lesson info or adapter, or when the score pager is not
        // visible.
        if (liveInfoResponse == null || scoreAdapter == null || mScoreVp == null || mScoreVp?.visibility != View.VISIBLE) {
            MLog.d("TAG_LIVE_WB", "LiveBaseActivity->saveLastScoreSketchData 当前白板可能为空，不用保存")
            return
        }
        scoreAdapter?.saveSketchDataToWbFile(liveInfoResponse!!.lessonPlanId.toString(), currSongId)
    }

    protected fun selectScore(){
        if(liveInfoResponse != null){
            // A null student id is passed as 0.
            startActivity(CoursePreparationActivity.createIntent(this, 6,
                    lessonPlanId, getStudentId()?.toLong()?:0,true))
        }else{
            ToastUtil.showErrorToast(this, "课程信息为空~")
        }
    }

    /**
     * 收到Ping，直接发送Pong
     */
    protected open fun onReceivePing() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceivePing 收到PING")
        sendPong()
    }

    /**
     * 收到Pong
     */
    protected open fun onReceivePong() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceivePong 收到PONG")
        // Cancels the pending 10002 message. The handler must be set before any pong arrives, or
        // `!!` throws.
        handler!!.removeMessages(10002)
    }

    /**
     * Teacher
     * 收到学生申请连麦
     */
    protected open fun onReceiveMicRequest() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveMicRequest 收到学生连麦请求")
    }

    /**
     * 老师允许连麦
     */
    protected fun onReceiveMicResponse(value: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveMicResponse 老师允许连麦")
        handler!!.removeMessages(10003)
        //学生把摄像头方向发给老师
        if (!isAnchor) {
            NimManagerIm.getInstance().sendCameraOrientation(chatRoomId, teacherId, mCameraOrientation.toString())
        }
        joinChannel()
    }

    private fun checkAndSwitchCameraMode() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->checkAndSwitchCameraMode 检查切换到正确的视频模式,当前cameraMode:$cameraMode")
        // The initial cameraMode of 3 matches no branch, so no mode is applied until 0, 1 or 2 is
        // received.
        when (cameraMode) {
            0 -> onVoiceModeSelected()
            1 -> onStudentModeSelected()
            2 -> onFaceModeSelected()
        }
    }

    /**
     * 学生收到直播模式改动消息
     */
    protected fun onReceiveLivePattern(value: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveLivePattern 收到直播模式改动消息")
        // The value must be numeric. The mode is stored even before the live starts and is applied
        // only once isStartLive is true.
        cameraMode = value.toInt()
        if (isStartLive) {
            checkAndSwitchCameraMode()
        }
    }


    private fun onReceiveSdkSupportReq() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveSdkSupportReq 收到老师询问支持的直播供应商")
        NimManagerIm.getInstance().sendSupportedLiveSdk(chatRoomId, teacherId, sdkSupportArray)
    }

    protected open fun onReceiveSdkSupportResp(sdkSupport: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveSdkSupportResp 收到学生支持的直播供应商列表：$sdkSupport")
    }

    private fun onReceiveSdkChange(value: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveSdkChange 收到切换直播消息")
        UtilThread.runOnUiThread { }

        val sdk = value.toInt()
        changeLiveSDK(sdk, false)
    }

    private fun onOnlineStatusChanged(isOnline: Boolean) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onOnlineStatusChanged 用户在线状态：$isOnline")
        // Only going offline triggers a login. Coming back online does nothing here.
        if (!isOnline) {
            doLogin()
        }
    }

    protected fun exitImRoom() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->exitImRoom 退出IM聊天室")
        if (liveInfoResponse != null) {
            val service = NIMClient.getService(ChatRoomService::class.java)
            service.exitChatRoom(liveInfoResponse!!.chatRoomId.toString())
        }
    }

    protected fun doLogin() {
        // The counter grows on each failed or excepted attempt, so up to 11 immediate tries run.
        // After that the counter resets and message 10004 is posted after 5000 ms instead.
        if (mReLoginIMTimes > 10) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->doLogin IM登录次数过多,5秒后重连")
            mReLoginIMTimes = 0
            handler!!.sendEmptyMessageDelayed(10004, 5000)
        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->doLogin IM登录")
            val userResponse = AccountManagerPartner.getInstance().oauth
            // With no stored oauth user, no attempt is made and no retry is scheduled.
            if (userResponse != null) {
                NimLoginHelper.getInstance().doLogin(userResponse.userId.toString(), userResponse.imPassword, object : NimLoginHelper.LoginCallback {
                    override fun onSuccess() {
                        MLog.d("TAG_LIVE", "LiveBaseActivity->IM登录成功")
                        // Drops any delayed 10004 message so a scheduled retry doesn't log in
                        // again after this success.
                        handler!!.removeMessages(10004)
                        mReLoginIMTimes = 0
                        mIsNeedReLoginIM = false
                        enterImRoom()
                    }

                    override fun onFailed(code: Int) {
                        mReLoginIMTimes++
                        MLog.e("TAG_LIVE", "LiveBaseActivity->IM登录失败: $code")
                        when (code) {
                            // Codes 302 and 404 are treated as wrong credentials and end the retry
                            // chain.
                            302, 404 ->{
                                MLog.e("TAG_LIVE", "LiveBaseActivity->onFailed IM帐号或密码错误")
                                Toast.makeText(this@LiveBaseActivity, "IM账号或密码错误", Toast.LENGTH_SHORT).show()

                            }
                            // This counts toward the mReLoginIMTimes limit, as do all other codes
                            // except 302 and 404.
                            415 -> {
                                doLogin()
                                MLog.e("TAG_LIVE", "LiveBaseActivity->onFailed IM网络断开或者与网易云通信服务器建立连接失败")
                            }
                            else -> {
                                doLogin()
                                Toast.makeText(this@LiveBaseActivity, "IM登录失败: $code", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    override fun onException() {
                        mReLoginIMTimes++
                        MLog.e("TAG_LIVE", "LiveBaseActivity->IM登录异常")
                        doLogin()
                    }
                })
            }

        }

    }

    private fun enterImRoom() {
        // If liveInfoResponse is null, the room id becomes the string "null".
        val roomId = liveInfoResponse?.chatRoomId.toString()
        MLog.d("TAG_LIVE", "LiveBaseActivity->enterImRoom IM进入聊天室:$roomId")

        val enterData = EnterChatRoomData(roomId)
        NIMClient.getService(ChatRoomService::class.java)
                .enterChatRoom(enterData)
                .setCallback(object : RequestCallback<Any> {
                    override fun onSuccess(chatRoomInfo: Any) {
                        MLog.d("TAG_LIVE", "LiveBaseActivity->onSuccess IM进入聊天室成功")
                        loginDone(true)
                    }

                    override fun onFailed(i: Int) {
                        MLog.d("TAG_LIVE", "LiveBaseActivity->onFailed IM进入聊天室失败$i")
                        loginDone(false)
                    }

                    override fun onException(throwable: Throwable) {
                        MLog.d("TAG_LIVE", "LiveBaseActivity->onException IM进入聊天室异常" + throwable.message)
                        loginDone(false)
                    }
                })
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
            // Only room entry is repeated, without logging in again, and no attempt counter
            // applies here.
            enterImRoom()
        }
    }
}
