package com.beltetor.partner.liveBase

import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.beltetor.finger.util.StringUtil
import com.beltetor.imlibrary.im.dto.IMMsgData
import com.beltetor.imlibrary.im.dto.IMTextMsg
import com.beltetor.library.common.Description
import com.beltetor.partner.R
import com.beltetor.partner.live.whiteboard.PianoWhiteBoard
import com.beltetor.partner.liveBase.base.LiveViewActivity
import com.beltetor.partner.liveBase.dto.LiveAudienceInfo
import com.beltetor.partner.liveBase.dto.LiveCallingUserListResponse
import com.beltetor.partner.liveBase.dto.LiveIMMsgData
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.liveBase.widget.ExitLiveDialog
import com.beltetor.partner.liveBase.widget.LiveScribbleAuthUserFragment
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.utils.LogPartner
import com.beltetor.partner.view.CustomTextureParentView
import com.beltetor.solo.utils.ToastUtil

@Description(name = "Finger钢琴_【上课】直播间_新版")
@Route(path = "/live/multiple")
class MultipleLiveActivity: LiveViewActivity(), ILiveProcessPresenterImpl {

    private var mHostView: CustomTextureParentView? = null
    private var mAnchorView: CustomTextureParentView? = null
    private var mLiveScribbleAuthFragment: LiveScribbleAuthUserFragment? = null
    private var mLiveWBView: PianoWhiteBoard? = null
    private var mExitLiveDialog: ExitLiveDialog? = null
    private var mAudienceList: List<LiveAudienceInfo>? = null


    override fun afterStreamUpdateCallback(isAdd: Boolean, userId: String, streamId: String) {
        if(isAdd){
            //处理讲师流回调，直播间主流大窗口播放
            if(streamId == mLiveConfig?.mHostStreamId){
                // Stop first so a re-added host stream replaces whatever this view was already
                // playing instead of stacking a second playback on it.
                mLiveProcessPresenter?.doStopPlayStream(mHostView)
                mHostView?.setStreamId(mLiveConfig?.mHostUserId.toString(), streamId)
                mLiveProcessPresenter?.doPlayStream(mHostView)

            }else{
                //处理连麦学生流回调
                mLiveProcessPresenter?.doStopPlayStream(mAnchorView)
                mAnchorView?.setStreamId(mLiveConfig?.mCurrentCallingUser.toString(), streamId)
                mLiveProcessPresenter?.doPlayStream(mAnchorView)
                // Only the host's anchor view switches to mic hint state 2; students watching
                // another student's stream keep their current hint.
                if(mLiveConfig?.mIsHost == true) {
                    mAnchorView?.updateMicHintViewState(2)
                }
            }
        }else{
            // Removal is matched against the stream each view currently holds, not against the
            // config, so a stream no longer shown in either view is ignored.
            if(streamId == mHostView?.streamId){
                mHostView?.updateIsViewing(false)
            }else if(streamId == mAnchorView?.streamId){
                mAnchorView?.updateIsViewing(false)
            }
        }
    }

    override fun afterAudienceListUpdateCallback(audienceList: List<LiveAudienceInfo>?) {
        // mAudienceList keeps only entries passing isAudience(); a null or empty input leaves an
        // empty list, never null.
        mAudienceList = if (!audienceList.isNullOrEmpty()) {
            audienceList.filter { it.isAudience() }
                    .toMutableList()
        } else {
            mutableListOf()
        }
        updateAudienceList()
        // The scribble fragment gets the unfiltered list, so it can include users that
        // mAudienceList drops.
        mLiveScribbleAuthFragment?.updateUserList(audienceList)
    }

    override fun afterAudienceAdd(audience: LiveAudienceInfo) {
        // With a null config this takes the host branch and notifies the whiteboard.
        if(mLiveConfig != null && !mLiveConfig!!.mIsHost){
            if(audience.userId_2 == mLiveConfig?.mHostUserId){
                showUserComeOrLeaveHint(false, true)
            }
        }else{
            mLiveWBView?.onNewMemberJoin()
        }
    }

    override fun afterAudienceDelete(audience:LiveAudienceInfo ){
        if(mLiveConfig != null && !mLiveConfig!!.mIsHost){
            if(audience.userId_2 == mLiveConfig?.mHostUserId){
                showUserComeOrLeaveHint(false, false)
            }
        }
    }

    override fun afterReceiveSystemMsg(msgList: List<IMMsgData>) {
        msgList.forEach {
            //处理系统消息, 通过处理系统消息通知，来完成用户事件的监听
            val imContent = it.msgContent as IMTextMsg
            handleSystemMsg(imContent.content)
        }
    }

    private fun handleSystemMsg(content: String) {
        if(!StringUtil.isEmpty(content)) {
            val liveSystemMsg = JSONObject.parseObject(content, LiveIMMsgData::class.java)
            // A message without actionParam is dropped for every action, including those that
            // never read it.
            if (liveSystemMsg.actionParam != null) {
                val actonParam = liveSystemMsg.actionParam
                when (liveSystemMsg.userAction) {
                    1 -> {
                        //学生申请连麦
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到学生申请连麦消息")
                        if (mLiveConfig?.mIsHost == true) {
                            // The full calling list is refetched rather than patched, so apply and
                            // cancel produce the same rebuild. On failure the previous list is
                            // kept.
                            mLiveProcessPresenter?.doGetCallingUsers {
                                if (it.isSuccess) {
                                    val userList = (it.data as LiveCallingUserListResponse).userList
                                    mLiveConfig?.mLiveCallingUserList?.clear()
                                    if (!userList.isNullOrEmpty()) {
                                        for (user in userList) {
                                            mLiveConfig?.mLiveCallingUserList?.add(user.userId)
                                        }
                                    }
                                    updateAudienceList()
                                }
                            }
                        }
                    }

                    2 -> {
                        //学生取消连麦
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到学生取消连麦消息")
                        if (mLiveConfig?.mIsHost == true) {
                            mLiveProcessPresenter?.doGetCallingUsers {
                                if (it.isSuccess) {
                                    val userList = (it.data as LiveCallingUserListResponse).userList
                                    mLiveConfig?.mLiveCallingUserList?.clear()
                                    if (!userList.isNullOrEmpty()) {
                                        for (user in userList) {
                                            mLiveConfig?.mLiveCallingUserList?.add(user.userId)
                                        }
                                    }
                                    updateAudienceList()
                                }
                            }
                        }
                    }

                    3 -> {
                        //收到老师确认连麦消息
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到老师确认连麦消息")
                        // Student side: the confirmed caller is this account, recorded before the
                        // publish prompt opens.
                        mLiveConfig?.mCurrentCallingUser = AccountManagerPartner.getInstance().userId
                        showAudiencePublishHintDialog(actonParam?.get("streamId"))
                    }

                    4 -> {
                        //学生确认连麦超时、取消连麦
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到学生确认连麦超时/取消连麦消息")
                        if (mLiveConfig?.mIsHost == true) {
                            mLiveConfig?.mCurrentCallingUser = null
                            // userId goes through toString().toLong(), so it must be present and
                            // numeric. The Long is removed as a value, not as an index.
                            mLiveConfig?.mLiveCallingUserList?.remove((actonParam?.get("userId")).toString().toLong())
                            updateAudienceList()
                        }
                    }

                    5 -> {
                        //收到学生确认连麦消息
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到学生确认连麦消息")
                    }

                    6 -> {
                        //收到断开连麦消息
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到断开连麦消息")
                        mLiveConfig?.mCurrentCallingUser = null
                        val closeUserId = (actonParam?.get("userId")).toString().toLong()
                        // Only the disconnected student stops publishing and its heartbeat. The
                        // host and every other student stop playing the anchor view instead.
                        if (mLiveConfig?.mIsHost == false && closeUserId == AccountManagerPartner.getInstance().userId) {
                            mLiveProcessPresenter?.doStopPublishStream(mAnchorView)
                            mAnchorView?.updateMicHintViewState(0)
                            stopHeartBeat()
                        } else {
                            mLiveProcessPresenter?.doStopPlayStream(mAnchorView)
                            if (mLiveConfig?.mIsHost == true) {
                                mAnchorView?.updateMicHintViewState(0)
                            }
                            updateAudienceList()
                        }
                    }

                    7 -> {
                        //收到连麦学生视频开关消息
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到连麦学生视频开关消息")
                    }

                    8 -> {
                        //收到涂写授权消息
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到涂写授权消息")
                        if (mLiveConfig?.mIsHost == false) {
                            val authType = actonParam?.get("authorizeStatus")
                            // authorizeStatus is compared with the string "1"; any other value,
                            // including a missing one, revokes scribbling.
                            if (authType == "1") {
                                val scribbleBtn = findViewById<LinearLayout>(R.id.btn_scribble)
                                // A disabled button means scribbling is not yet granted, so a
                                // repeated grant skips both the re-enable and the toast.
                                if (!scribbleBtn.isEnabled) {
                                    handleScribbleAuth(true, true)
                                    ToastUtil.showNormalToast(this, "老师已授权画笔功能")
                                }
                            } else {
                                handleScribbleAuth(false, true)
                            }
                        }
                    }

                    9 -> {
                        //收到上传日志消息
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到上传日志消息")
                        LogPartner.logReport(true)
                    }

                    10 -> {
                        //收到系统通知消息
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到系统通知消息")
                        showAdminNotification(actonParam?.get("msg"))
                    }

                    14 -> {
                        //收到关闭直播间消息
                        LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "收到关闭直播间消息")
                        // Only students are forced out. The dialog is made non-cancelable before
                        // it is shown, so it cannot be dismissed.
                        if (mLiveConfig?.mIsHost == false) {
                            mLiveConfig?.mIsTimeUp = true
                            mExitLiveDialog?.setDialogCancelable(false)
                            showExitDialog()
                        }
                    }
                }
            }
        }
    }

}
