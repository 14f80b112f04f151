package com.beltetor.partner.liveBase

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.beltetor.finger.util.StringUtil
import com.beltetor.imlibrary.im.dto.IMMsgData
import com.beltetor.imlibrary.im.dto.IMTextMsg
import com.beltetor.library.common.Description
import com.beltetor.partner.R
import com.beltetor.partner.evaluate.EvaluationEditActivity
import com.beltetor.partner.live.activity.StudentLiveEndActivity
import com.beltetor.partner.live.whiteboard.PianoWhiteBoard
import com.beltetor.partner.liveBase.base.LiveViewActivity
import com.beltetor.partner.liveBase.dto.LiveAudienceInfo
import com.beltetor.partner.liveBase.dto.LiveIMMsgData
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.liveBase.widget.LiveScribbleAuthUserFragment
import com.beltetor.partner.utils.LogPartner
import com.beltetor.partner.view.CustomTextureParentView
import com.beltetor.solo.utils.ToastUtil

/**
 * 一对一直播间(教师/学生端)
 */
@Description(name = "Finger钢琴_【上课】直播间_新版")
@Route(path = "/live/single")
class SingleLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl {

    private var mPublishView: CustomTextureParentView? = null
    private var mLiveWBView: PianoWhiteBoard? = null
    private var mLiveScribbleAuthFragment: LiveScribbleAuthUserFragment? = null

    /**
     * 1v1 关闭后  处理
     */
    override fun afterCloseLive() {
        // The host goes to write an evaluation and the student goes to the evaluation result page.
        // Both close this room afterwards.
        if (mLiveConfig?.mIsHost == true) {
            //跳转评价
            startActivity(
                EvaluationEditActivity.toEditEvaluation(this@SingleLiveActivity,
                    mLiveConfig?.mBizId ?: -1)
            )
            finish()
        } else {
            // 跳转到学生评价结果页
            StudentLiveEndActivity.toStudentEvaluate(mLiveConfig?.mBizId ?: -1,
                mLiveConfig?.mBizType ?: -1,
                mLiveConfig?.mHostInfo?.userId ?: -1,
                mLiveConfig?.mHostInfo?.realName,
                mLiveConfig?.mHostInfo?.iconPath)
            finish()
        }
    }

    //处理流的增加和移除
    override fun afterStreamUpdateCallback(isAdd: Boolean, userId: String, streamId: String) {
        val streamView = getStreamViewByStreamId(streamId, true);
        if (isAdd) {
            (streamView?.parent as? View)?.visibility = View.VISIBLE
            mLiveProcessPresenter?.doStopPlayStream(streamView)// 防止服务器通知重复播流，先同尝试停止播流,保证流只会播放一次
            mLiveProcessPresenter?.doPlayStream(streamView)
            // When no volume has been set, playback uses 100.
            val curPlayStreamVolume = mLiveConfig?.mCurPlayStreamVolume ?: 100
            setLivePlayVolume(curPlayStreamVolume, streamId)
            mLiveConfig?.mIsLiving = true
        } else {
            (streamView?.parent as? ViewGroup)?.let {
                if (it == findViewById<FrameLayout>(R.id.cof_main)) {
                    changeChildView(getMainViewParent(), findViewById<FrameLayout>(R.id.cof_main) as ViewGroup, null)
                }
            }
            (streamView?.parent as? View)?.visibility = View.GONE
            mLiveProcessPresenter?.doStopPlayStream(streamView)
        }
    }

    // 观众列表刷新
    override fun afterAudienceListUpdateCallback(audienceList: List<LiveAudienceInfo>?) {
        mLiveScribbleAuthFragment?.updateUserList(audienceList)
    }

    //观众进入直播间
    override fun afterAudienceAdd(audience: LiveAudienceInfo) {
        if (mLiveConfig?.mIsHost == true) { //老师
            // Ids are compared as strings. If the config is null this side becomes "null" and no
            // audience matches.
            if (audience.userId == mLiveConfig?.mAudienceUserId.toString()) {
                mLiveWBView?.onNewMemberJoin()
                showUserComeOrLeaveHint(true, true)
            }
        } else { // 学生
            if (audience.userId == mLiveConfig?.mHostUserId.toString()) {
                //提示老师来到直播间
                showUserComeOrLeaveHint(false, true)
            }
        }
    }

    //观众从直播间离开
    override fun afterAudienceDelete(audience: LiveAudienceInfo) {
        if (mLiveConfig?.mIsHost == true) { //老师
            val audienceId = mLiveConfig?.mAudienceUserId
            if (audience.userId == audienceId.toString()) {
                showUserComeOrLeaveHint(true, false)
            }
        } else {  //学生
            val hostUserId = mLiveConfig?.mHostUserId
            if (audience.userId == hostUserId.toString()) {
                showUserComeOrLeaveHint(false, false)
            }
        }
    }

    override fun afterReceiveSystemMsg(msgList: List<IMMsgData>) {
        for (msg in msgList) {
            // Every system message must carry an IMTextMsg. Any other content type throws here,
            // and the rest of the list is then not handled.
            val msgContent = msg.msgContent as IMTextMsg
            val content = msgContent.content
            handleSystemMsg(content)
        }
    }

    //处理系统消息
    private fun handleSystemMsg(content: String) {
        if (!StringUtil.isEmpty(content)) {
            val data =
                JSONObject.parseObject(content, LiveIMMsgData::class.java)
            // Messages without actionParam are dropped whole, even types such as 9 that never read
            // it.
            if (data.actionParam == null) {
                return
            }
            val actionParam = data.actionParam
            when (data.userAction) {
                10 -> { // 教务通知文案
                    LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG,
                        "收到直播间教务通知消息")
                    showAdminNotification(actionParam?.get("msg"))
                }
                14 -> { // 下课消息
                    LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG,
                        "收到关闭直播间消息")
                    val closeReason: String? = actionParam?.get("liveCloseReason")
                    var closeTip = "课程已结束"
                    if (StringUtil.isNotEmpty(closeReason)) {
                        // The reason must be a numeric string, since toInt throws otherwise. The
                        // "1" fallback is never used, because emptiness was checked just above.
                        closeTip = LiveConstant.CourseCloseStatus.getDesc(
                            (closeReason ?: "1").toInt(), (mLiveConfig?.mIsHost ?: false)
                        )
                    }
                    showNotCancelDialog(
                        this@SingleLiveActivity, closeTip, "确定"
                    ) { finish() }
                }
                7 -> { // 连麦学生摄像头开关状态推送
                    LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG,
                        "收到连麦学生视频开关消息")
                    // A missing actionParam or key gives the string "null", which is handled like
                    // any non-"0" value: camera off and the view marked as not viewing.
                    val student_open_video: String = actionParam?.get("videoStatus").toString()
                    mLiveProcessPresenter?.optionCamera("0" == student_open_video)
                    mPublishView?.updateIsViewing("0" == student_open_video)
                    mLiveConfig?.mStudentCloseLocalLive = "0" == student_open_video
                    LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG,
                        "收到连麦学生视频开关消息: ${if ("0" == student_open_video) "开启视频" else "关闭视频"}")
                }
                8 -> { // 画笔授权状态 从学生老师侧发的消息
                    // Only the student side acts on brush authorization. A null config also
                    // returns here, because null != false.
                    if (mLiveConfig?.mIsHost != false) return
                    LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG,
                        "收到直播间画笔授权消息")
                    val state: String? = actionParam?.get("authorizeStatus")
                    if ("1" == state) {
                        val scribbleIsEnable =
                            findViewById<LinearLayout>(R.id.btn_scribble).isEnabled
                        // The toast shows only on a real change, so a repeated grant message does
                        // not toast again.
                        if (!scribbleIsEnable) {
                            handleScribbleAuth(true, true)
                            ToastUtil.showNormalToast(this@SingleLiveActivity,
                                "老师已授权画笔功能")
                        }
                    } else {
                        handleScribbleAuth(false, true)
                    }
                }
                15 -> {  // 镜像
                    val mirrorStatus: String = actionParam?.get("videoMirrorStatus").toString()
                    // Mirroring turns on only for "1". A missing value reads as "null" and turns
                    // it off.
                    mLiveProcessPresenter?.optionSelfPublishMirror(mirrorStatus == "1")
                    LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG,
                        "收到学生推流镜像调整消息: ${if ("1" == mirrorStatus) "开启镜像" else "关闭镜像"}")
                }
                16 -> {  // 画质
                    val targetQuality: String = actionParam?.get("imageQuality").toString()
                    LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG,
                        "收到学生推流画质调整消息: ${if ("0" == targetQuality) "高清画质" else "流畅画质"}")
                    mLiveProcessPresenter?.optionPublishQuality(
                        false,
                        mPublishView,
                        if ("0" == targetQuality) 1 else 0
                    ) {
                        // The quality is stored only when the switch reports success, so
                        // mCurLiveQuality keeps the last applied value. For example, "0" stores 1.
                        if (it) {
                            mLiveConfig?.mCurLiveQuality = if ("0" == targetQuality) 1 else 0
                        }
                    }
                }
                9 -> { // 学生端日志上传
                    LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG,
                        "收到日志上传消息")
                    LogPartner.logReport(true)
                }
                else -> {
                }
            }
        }
    }

}
