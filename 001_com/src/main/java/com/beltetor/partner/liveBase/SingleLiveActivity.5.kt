package com.beltetor.partner.liveBase

import android.os.Handler
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.imlibrary.im.tencentIM.TIMLoginParam
import com.beltetor.library.common.Description
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.live.whiteboard.PianoWhiteBoard
import com.beltetor.partner.liveBase.base.LiveViewActivity
import com.beltetor.partner.liveBase.dto.IMLoginParams
import com.beltetor.partner.liveBase.dto.LiveResourceResponse
import com.beltetor.partner.liveBase.dto.LiveRoomResponse
import com.beltetor.partner.liveBase.dto.LiveRoomStatusResponse
import com.beltetor.partner.liveBase.dto.SeverInfoPackage
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.liveBase.widget.LiveTopAreaView
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.utils.DeviceUtils
import com.beltetor.partner.view.CustomTextureParentView

@Description(name = "Finger钢琴_【上课】直播间_新版")
@Route(path = "/live/single")
class SingleLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl {


    private var mHasPlayEndRing = false
    private var mTopAreaView: LiveTopAreaView? = null
    private var mLiveWBView: PianoWhiteBoard? = null
    internal var mPlayView: CustomTextureParentView? = null
    private var mLiveResourceList: MutableList<LiveResourceResponse>? = null     //乐谱信息


    override fun afterCheckLiveStatus(info: SeverInfoPackage) {

        when {
            // The order of branches matters: data is checked for null before isSuccess, so the
            // cast below never sees null. A String payload means a network error, and any other
            // payload is read as a TuoResult whose status picks the message.
            info.data == null -> {
                LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):数据为空，失败")
                showNotCancelDialog(this@SingleLiveActivity, "直播间检查失败，请退出重新进入", "确定")
            }
            info.isSuccess -> {
                val statusInfo = info.data as LiveRoomStatusResponse
                if (statusInfo.canEnter == true) {
                    LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):成功")
                    checkLivePermission()
                } else {
                    LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):课程已结束")
                    showNotCancelDialog(this@SingleLiveActivity, "课程已结束", "确定")
                }
            }
            info.data is String -> {
                LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):网络异常")
                showNotCancelDialog(this@SingleLiveActivity, "网络异常，请重新进入", "确定")
            }
            else -> {
                val liveData = info.data as TuoResult<*>
                showNotCancelDialog(this@SingleLiveActivity, LiveConstant.CourseStatus.getDesc(liveData.status), "确定")
                LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):${LiveConstant.CourseStatus.getDesc(liveData.status)}")
            }
        }
    }

    override fun afterInitLiveInfo(info: SeverInfoPackage) {
        when {
            info.data == null -> {
                LiveLogUtil.setLog(LiveLogUtil.TAG_INIT_LIVE_INFO, "SingleLiveActivity->afterInitLiveInfo(获取直播间信息):数据为空，失败")
                showNotCancelDialog(this@SingleLiveActivity, "获取课程信息失败，请退出重新进入", "确定")
            }
            info.isSuccess -> {
                LiveLogUtil.setLog(LiveLogUtil.TAG_INIT_LIVE_INFO, "SingleLiveActivity->afterInitLiveInfo(获取直播间信息):成功")
                val liveData = info.data as LiveRoomResponse
                // A missing liveInfo or status counts as -1, which is treated as "course ended".
                // The return skips storing liveParams and starting the tick, heartbeat and
                // net-info tasks.
                val status = liveData.liveInfo?.status ?:-1
                if(status==-1){
                    showNotCancelDialog(this, "课程已结束，点击确定退出直播间", "确定")
                    return
                }
                mLiveConfig?.liveParams = liveData
                initLiveVolumeConfig()
                initLiveView()

                mHasPlayEndRing = mLiveConfig?.mIsTimeUp?:false
                executeTickTock()
                executeHeartBeat()
                executeRecordNetInfo()
                mTopAreaView?.let {
                    val userInfo = if (mLiveConfig?.mIsHost == true) "学生:\t${liveData.liveInfo?.studentInfo?.realName}" else "讲师:\t${liveData.liveInfo?.teacherInfo?.realName}"
                    val iconPath = if (mLiveConfig?.mIsHost == true) liveData.liveInfo?.studentInfo?.iconPath?:"" else liveData.liveInfo?.teacherInfo?.iconPath?:""
                    it.updateUserInfo(true,userInfo,iconPath)
                }

                //处理涂写权限
                if(mLiveConfig?.mIsHost==false){
                    // A null list of authorized ids means this non-host user has no scribble
                    // permission.
                    val isAuth = liveData.authorizeScribbleUserIds?.contains(AccountManagerPartner.getInstance().userId)?:false
                    handleScribbleAuth(isAuth,false)
                }


                //获取乐谱
                mLiveProcessPresenter?.doGetLiveResource {
                    if(it.isSuccess){
                        // The same list instance goes to the whiteboard, the resource window and
                        // mLiveResourceList. Nothing is stored when the request fails.
                        val data = it.data as MutableList<LiveResourceResponse>
                        mLiveWBView?.setData(data)
                        getLiveResourceWindow().setData(data)
                        mLiveResourceList = data
                    }
                }

                //处理镜像状态
                if (mLiveConfig?.mIsHost == true) {
                    if(mLiveConfig?.mIsOtherMirror == true){
                        mPlayView?.updateMirrorBtnState(true)
                    }
                    mLiveProcessPresenter?.optionSelfPublishMirror(false)

                }
                // IM login is requested last, only after the room info has loaded successfully.
                mLiveProcessPresenter?.doGetIMLoginParams()
            }
            info.data is String -> {
                LiveLogUtil.setLog(LiveLogUtil.TAG_INIT_LIVE_INFO, "SingleLiveActivity->afterInitLiveInfo(获取直播间信息):网络异常")
                showNotCancelDialog(this@SingleLiveActivity, "网络异常，请重新进入", "确定")
            }
            else -> {
                val liveData = info.data as TuoResult<*>
                LiveLogUtil.setLog(LiveLogUtil.TAG_INIT_LIVE_INFO, "SingleLiveActivity->afterInitLiveInfo(获取直播间信息):${LiveConstant.CourseStatus.getDesc(liveData.status)}")
                showNotCancelDialog(this@SingleLiveActivity, LiveConstant.CourseStatus.getDesc(liveData.status), "确定")
            }
        }
    }

    private fun initLiveVolumeConfig(){
        DeviceUtils.setSystemCallPhoneVolume(this,6)
        // The host gets 50 and everyone else 20. The same value is saved in mCurMediaVolume so
        // later reads match what was just set.
        setLiveMediaVolume(if(mLiveConfig?.mIsHost==true) 50 else 20)
        mLiveConfig?.mCurMediaVolume = if(mLiveConfig?.mIsHost==true) 50 else 20
    }


    override fun afterGetIMLoginParams(info: SeverInfoPackage) {
        if (info.isSuccess) {
            LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(获取IM登录签名):成功")
            val data = info.data as IMLoginParams
            val imLoginParams = TIMLoginParam()
            // The IM identifier is the account user id as text, paired with the server-issued
            // signature.
            imLoginParams.identifier = AccountManagerPartner.getInstance().userId.toString()
            imLoginParams.userSig = data.sig
            mLiveProcessPresenter?.doIMInit(imLoginParams,afterGetIMLoginParamsCallback(this))
        } else {
            LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(获取IM登录签名):失败")
            // Four failures retry quietly at 500 ms as the count goes from 0 to 4; the fifth shows
            // the dialog. The count is reset first so that "立即重试" gets another four quiet retries.
            if (mReIMLoginCount>3) {
                LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):失败,超过重连次数,获取签名失败")
                mReIMLoginCount = 0
                showCanCancelDialog(this, "IM登录失败(获取签名失败)", "退出重试", null,"立即重试", View.OnClickListener {
                    mLiveProcessPresenter?.doGetIMLoginParams()
                })
            }else{
                LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):失败,获取签名失败,0.5s后重试")
                mReIMLoginCount++
                Handler().postDelayed({
                    mLiveProcessPresenter?.doGetIMLoginParams()
                },500)
            }
        }
    }

    /**
     * Counts automatic retries across callbacks. It is cleared only when the retry dialog is
     * shown.
     */
    internal var mReIMLoginCount = 0

}
