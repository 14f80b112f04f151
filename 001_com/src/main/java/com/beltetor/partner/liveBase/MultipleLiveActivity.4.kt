package com.beltetor.partner.liveBase

import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.library.common.Description
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.R
import com.beltetor.partner.live.whiteboard.PianoWhiteBoard
import com.beltetor.partner.liveBase.base.LiveViewActivity
import com.beltetor.partner.liveBase.dto.LiveResourceResponse
import com.beltetor.partner.liveBase.dto.LiveRoomResponse
import com.beltetor.partner.liveBase.dto.LiveRoomStatusResponse
import com.beltetor.partner.liveBase.dto.SeverInfoPackage
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.liveBase.widget.AudienceHintDialog
import com.beltetor.partner.liveBase.widget.ExitLiveDialog
import com.beltetor.partner.liveBase.widget.LiveTechFixFragment
import com.beltetor.partner.liveBase.widget.LiveTechHelpFragment
import com.beltetor.partner.liveBase.widget.LiveTopAreaView
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.utils.DeviceUtils
import com.beltetor.partner.view.CustomTextureParentView

@Description(name = "Finger钢琴_【上课】直播间_新版")
@Route(path = "/live/multiple")
class MultipleLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl{
    //直播画面布局
    internal var mAnchorView: CustomTextureParentView? = null
    internal var mAudienceHintDialog: AudienceHintDialog? = null
    private var mExitLiveDialog: ExitLiveDialog? = null
    private var mLiveResourceList: List<LiveResourceResponse>? = null
    //左上角顶部部分
    private var mTopAreaView: LiveTopAreaView? = null
    //学员/老师白板
    private var mLiveWBView: PianoWhiteBoard? = null
    //技术修复选项
    private var mLiveTechFixFragment: LiveTechFixFragment? = null
    private var mLiveTechHelpFragment: LiveTechHelpFragment? = null

    companion object


    private fun initTechHelpView() {
        mLiveTechHelpFragment = LiveTechHelpFragment.getInstance(mLiveConfig?.mLiveId)
        mLiveTechHelpFragment?.setDismissListener {
            // Dismissing the panel clears the button's selected state so it matches the closed
            // panel.
            findViewById<LinearLayout>(R.id.btn_tech_help).isSelected = false
        }
        mLiveTechHelpFragment?.setTechHelpSuccessListener {
            hideSubOptionView()
        }
    }

    private fun initTechFixView() {
        mLiveTechFixFragment = LiveTechFixFragment.getInstance(mLiveConfig?.mLiveId)
        mLiveTechFixFragment?.setTechFixSuccessListener {
            // Null fix types are skipped, and hideSubOptionView runs once after all fixes, even
            // for an empty list.
            it.forEach {
                it?.let {
                    handleTechFix(it)
                }
            }

            hideSubOptionView()
        }
        mLiveTechFixFragment?.setDismissListener {
            findViewById<LinearLayout>(R.id.btn_tech_fix).isSelected = false
        }
    }

    private fun handleTechFix(fixType: Int) {
        when (fixType) {
            // Only type 1 (refresh whiteboard) is acted on; other types are ignored.
            1 -> {//刷新白板
                mLiveWBView?.reSync()
            }
        }
    }

    /*-----------------------  直播间状态检查的回调处理  Start ----------------------*/
    override fun afterCheckLiveStatus(info: SeverInfoPackage) {
        if (info.data == null) {
            LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):数据为空，失败")
            showNotCancelDialog(this, "直播间检查失败，请退出重新进入", "确定")
        } else if (info.isSuccess) {
            val statusInfo: LiveRoomStatusResponse = info.data as LiveRoomStatusResponse
            // canEnter is compared with true, so a null value is handled like a finished course
            // rather than allowed in.
            if (statusInfo.canEnter == true) {
                LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):成功")
                checkLivePermission()
            } else {
                LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):课程已结束")
                showNotCancelDialog(this, "课程已结束", "确定")
            }
        } else if (info.data is String) {
            LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):网络异常")
            showNotCancelDialog(this, "网络异常，请重新进入", "确定")
        } else {
            // Reached only when the call failed and data is neither null nor a String, so data is
            // expected to be a TuoResult whose status picks the message.
            val liveData = info.data as TuoResult<*>
            showNotCancelDialog(this, LiveConstant.CourseStatus.getDesc(liveData.status), "确定")
            LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):${LiveConstant.CourseStatus.getDesc(liveData.status)}")
        }
    }

    /*-----------------------  直播间状态检查的回调处理  End ----------------------*/

    /*-----------------------  获取直播间信息的回调处理  Start ----------------------*/
    override fun afterInitLiveInfo(info: SeverInfoPackage) {
        if (info.data == null) {
            LiveLogUtil.setLog(LiveLogUtil.TAG_INIT_LIVE_INFO, "SingleLiveActivity->afterInitLiveInfo(获取直播间信息):数据为空，失败")
            showNotCancelDialog(this, "获取课程信息失败，请退出重新进入", "确定")
        } else {
            if (info.isSuccess) {
                LiveLogUtil.setLog(LiveLogUtil.TAG_INIT_LIVE_INFO, "SingleLiveActivity->afterInitLiveInfo(获取直播间信息):成功")
                val liveData = info.data as LiveRoomResponse
                // A missing liveInfo or status falls back to -1, so it is treated the same as a
                // finished course and none of the room setup below runs.
                val remainLiveTime: Int = liveData.liveInfo?.status ?: -1
                if (remainLiveTime == -1) {//课程已结束
                    showNotCancelDialog(this, "课程已结束，点击确定退出直播间", "确定")
                } else {
                    // Must run first, because the volume, view and heartbeat steps below read
                    // mIsHost and isSubHost from the config it fills.
                    mLiveConfig?.setLiveParams(liveData)
                    initLiveVolumeConfig()
                    initLiveView()
                    executeTickTock()
                    // Only the teacher and the assistant send heartbeats; students never do.
                    if (mLiveConfig?.mIsHost == true) {//老师，定义发送心跳任务
                        executeHeartBeat()
                    } else if (mLiveConfig?.isSubHost == true) {//助教
                        executeHeartBeat()
                    }
                    mLiveProcessPresenter?.doGetLiveResource {
                        if (it.isSuccess) {
                            // The same list instance goes to the whiteboard, the resource window
                            // and mLiveResourceList. A failed fetch leaves all three unchanged.
                            val data: List<LiveResourceResponse> = it.data as MutableList<LiveResourceResponse>
                            mLiveWBView?.setData(data)
                            getLiveResourceWindow().setData(data)
                            mLiveResourceList = data
                        }
                    }

                    mTopAreaView?.let {
                        // If mLiveConfig is null, the first argument is false, yet the text and
                        // icon still take the student branch.
                        it.updateUserInfo(mLiveConfig?.mIsHost == false,
                            if (mLiveConfig?.mIsHost == true) {
                                "${liveData.watchCount
                                    ?: 0}学员在线"
                            } else {
                                "讲师:\t${liveData.liveInfo?.teacherInfo?.realName}"
                            },
                            if (mLiveConfig?.mIsHost == true) {
                                ""
                            } else {
                                liveData.liveInfo?.teacherInfo?.iconPath ?: ""
                            }
                        )
                    }

                    if (mLiveConfig?.mIsHost == false) {
                        // A null authorized-user list means no scribble rights.
                        var isAuth = liveData.authorizeScribbleUserIds?.contains(AccountManagerPartner.getInstance().userId)
                            ?: false
                        handleScribbleAuth(isAuth,false)
                    }
                    if(mLiveConfig?.mIsHost == false){
                        // The mic hint is set only when the calling list exists and holds this
                        // user. Otherwise the view keeps its current state.
                        if (mLiveConfig?.mLiveCallingUserList?.contains(AccountManagerPartner.getInstance().userId) == true){
                            mAnchorView?.updateMicHintViewState(1)
                        }
                    }
                    // IM login parameters are requested last, after the views and room params are
                    // set up.
                    mLiveProcessPresenter?.doGetIMLoginParams()

                }
            } else if (info.data is String) {
                LiveLogUtil.setLog(LiveLogUtil.TAG_INIT_LIVE_INFO, "SingleLiveActivity->afterInitLiveInfo(获取直播间信息):网络异常")
                showNotCancelDialog(this, "网络异常，请重新进入", "确定")
            } else {
                val liveData = info.data as TuoResult<*>
                LiveLogUtil.setLog(LiveLogUtil.TAG_INIT_LIVE_INFO, "SingleLiveActivity->afterInitLiveInfo(获取直播间信息):${LiveConstant.CourseStatus.getDesc(liveData.status)}")
                showNotCancelDialog(this, LiveConstant.CourseStatus.getDesc(liveData.status), "确定")
            }
        }
    }

    /*-----------------------  获取直播间信息的回调处理  End ----------------------*/

    private fun initLiveVolumeConfig() {
        DeviceUtils.setSystemCallPhoneVolume(this, 6)
        // The play volume is stored only if setting it succeeded, while the media volume below is
        // stored unconditionally.
        if (setLivePlayVolume(100, "")) {
            mLiveConfig?.mCurPlayStreamVolume = 100
        }
        // The teacher gets 50 and everyone else gets 20. The stored value must match what is set
        // here.
        setLiveMediaVolume(if (mLiveConfig?.mIsHost == true) 50 else 20)
        mLiveConfig?.mCurMediaVolume = if (mLiveConfig?.mIsHost == true) 50 else 20
    }

    //倒计时回调，更新ui信息
    override fun afterTickTock() {
        // With no config, the countdown shows as -100 and time-up as false.
        mTopAreaView?.updateCourseStatus(mLiveConfig?.mIsTimeUp ?: false, mLiveConfig?.mCountDown
            ?: -100)
        mAudienceHintDialog?.updateCourseTime(mLiveConfig?.mIsTimeUp ?: false, mLiveConfig?.mCountDown
            ?: -100)
        mExitLiveDialog?.updateDialogInfo(mLiveConfig?.mIsHost
            ?: false, mLiveConfig?.mIsTimeUp ?: false, mLiveConfig?.mCountDown ?: -100)
    }

}
