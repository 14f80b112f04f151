package com.beltetor.partner.liveBase

import android.os.Handler
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.imlibrary.im.tencentIM.TIMLoginParam
import com.beltetor.library.common.Description
import com.beltetor.partner.liveBase.LiveLogUtil.TAG_LOGIN_IM
import com.beltetor.partner.liveBase.LiveLogUtil.TAG_LOGIN_LIVE_SDK
import com.beltetor.partner.liveBase.LiveLogUtil.setLog
import com.beltetor.partner.liveBase.base.LiveViewActivity
import com.beltetor.partner.liveBase.dto.CommonResult
import com.beltetor.partner.liveBase.dto.HeartBeatResponse
import com.beltetor.partner.liveBase.dto.IMLoginParams
import com.beltetor.partner.liveBase.dto.SeverInfoPackage
import com.beltetor.partner.liveBase.dto.ZegoLoginResult
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.liveBase.widget.LiveTopAreaView
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.view.CustomTextureParentView

// This file shows one section of the MultipleLiveActivity class: the live-room callbacks for
// heart beats, kick-out, IM and live SDK login, stream play and publish, network quality and closing.
// Members used here that other sections declare:
// fun getMLiveConfig(): LiveConfig?
// fun getMLiveProcessPresenter(): ILiveProcessPresenter?
// fun executeRemoveHandlerMsg()
// fun showNotCancelDialog(activity: Activity, message: String, button: String, listener: View.OnClickListener? = null)
// fun showCanCancelDialog(activity: Activity, message: String, cancelButton: String, cancelListener: View.OnClickListener?, confirmButton: String, confirmListener: View.OnClickListener)
@Route(path = "/live/multiple")
@Description(name = "Finger钢琴_【上课】直播间_新版")
class MultipleLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl {

    private var mAnchorView: CustomTextureParentView? = null
    private var mHasInit = false
    private var mHostView: CustomTextureParentView? = null
    private var mReIMLoginCount = 0
    private var mRePlayStreamCount = 0
    private var mRePublishStreamCount = 0
    private var mTopAreaView: LiveTopAreaView? = null


    /**
     * The flag is reset first and for every role, so the next heart beat can go out even when this
     * device is not the host.
     */
    override fun afterHeartBeat(info: SeverInfoPackage) {
        getMLiveConfig()?.mIsLastHeartBeatFinish = true
        if (getMLiveConfig()?.mIsHost == true) {   //只有主讲需要处理心跳
            val liveHeartBeatInfo = info.data as HeartBeatResponse?
            getMLiveConfig()?.mIsTimeUp = liveHeartBeatInfo?.isTimeUp ?: false
            if (liveHeartBeatInfo?.isClose == true && liveHeartBeatInfo.liveCloseReason != null) {
                // liveCloseReason was checked non-null just above; the same value picks both the
                // dialog text and the button action.
                val statusDesc = LiveConstant.CourseCloseStatus.getDesc(liveHeartBeatInfo.liveCloseReason!!, getMLiveConfig()?.mIsHost
                        ?: false)
                //出弹窗
                executeRemoveHandlerMsg()
                when (liveHeartBeatInfo.liveCloseReason) {
                    // Only reason 1 closes the room when confirmed; for every other reason the
                    // dialog is dismissed and the activity stays open.
                    1 -> {
                        showNotCancelDialog(this, statusDesc, "确定", android.view.View.OnClickListener { finish() })
                    }
                    else -> {
                        showNotCancelDialog(this, statusDesc, "确定")
                    }
                }
            }
        }
    }

    override fun afterUserKickOut() {
        showNotCancelDialog(this, "您已在其他设备登录房间,当前设备将退出", "确定", android.view.View.OnClickListener { finish() })
    }

    override fun afterGetIMLoginParams(info: SeverInfoPackage) {
        if (info.isSuccess) {
            setLog(TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(获取IM登录签名):成功")
            val mImLoginInfo = info.data as IMLoginParams
            val tIMLoginParams = TIMLoginParam()
            tIMLoginParams.identifier = AccountManagerPartner.getInstance().userId.toString()
            tIMLoginParams.userSig = mImLoginInfo.sig
            // The login callback may arrive off the main thread, so state and view updates are
            // moved onto it.
            mLiveProcessPresenter?.doIMInit(tIMLoginParams) { success ->
                runOnUiThread {
                    getMLiveConfig()?.mIsIMLogined = success
                    if (success) {
                        setLog(TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):成功")
                        mReIMLoginCount = 0

                        // Old messages are removed before the start message is sent, so only one
                        // start-RTC step is pending after a login.
                        checkMainThreadTimeout = true
                        //更新界面状态
                        if (getMLiveConfig()?.mIsHost == true) {
                            mTopAreaView?.mChangIsTRTCLogin(success)
                            mBottomAreaView?.mChangeIsTRTCLogin(success)

                        }
                        //移除正在进行的Msg
                        executeRemoveHandlerMsg()
                        //创建并发送一个消息
                        getLiveHandler()?.sendMessage(createStartCreateRTCMsg())
                    } else {
                        setLog(TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):失败")
                        // mReIMLoginCount is shared by signature-fetch failures and IM login
                        // failures. Counts 0 to 3 each schedule a retry 0.5 s later, so the fifth
                        // failure in a row shows the dialog and resets the count to 0.
                        if (mReIMLoginCount > 3) {
                            setLog(TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):失败,超过重连次数,获取签名失败")
                            mReIMLoginCount = 0
                            // Both retry paths fetch a new signature instead of reusing the
                            // current one.
                            showCanCancelDialog(this@MultipleLiveActivity, "IM登录失败(获取签名失败)", "退出重试", null, "立即重试", android.view.View.OnClickListener { mLiveProcessPresenter?.doGetIMLoginParams() })
                        } else {
                            setLog(TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):失败,获取签名失败,0.5s后重试")
                            mReIMLoginCount++
                            Handler().postDelayed({
                                mLiveProcessPresenter?.doGetIMLoginParams()
                            }, 500L)
                        }
                    }

                }
            }
        } else {
            setLog(TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(获取IM登录签名):失败")
            // Same limit and counter as a failed IM login: four delayed retries, then the dialog.
            if (mReIMLoginCount > 3) {
                setLog(TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):失败,超过重连次数,获取签名失败")
                mReIMLoginCount = 0
                showCanCancelDialog(this@MultipleLiveActivity, "IM登录失败(获取签名失败)", "退出重试", null, "立即重试", android.view.View.OnClickListener { mLiveProcessPresenter?.doGetIMLoginParams() })
            } else {
                setLog(TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):失败,获取签名失败,0.5s后重试")
                mReIMLoginCount++
                Handler().postDelayed({
                    mLiveProcessPresenter?.doGetIMLoginParams()
                }, 500L)
            }
        }
    }

    override fun afterLiveSDKLogin(data: CommonResult) {
        val result = data as ZegoLoginResult
        getMLiveConfig()?.mIsIMLogined = data.isSuccess
        // Own stream is published before others are played.
        if (data.isSuccess) {  //登录成功
            mHasInit = true
            setLog(TAG_LOGIN_LIVE_SDK, "SingleLiveActivity->afterLiveSDKLogin(直播SDK登录):成功")
            //判断角色，先为自己推流
            if (getMLiveConfig()?.mIsHost == true) {
                if (mHostView != null) {
                    mHostView?.setStreamId(getMLiveConfig()?.mHostUserId.toString(), getMLiveConfig()?.mHostStreamId)
                }
                mLiveProcessPresenter?.doPublishStream(mHostView)
            } else if (getMLiveConfig()?.isSubHost() == true) {
                if (mAnchorView != null) {
                    mAnchorView?.setStreamId(getMLiveConfig()?.mCurrentCallingUser.toString(), getMLiveConfig()?.subHostStreamId)
                }
                mLiveProcessPresenter?.doPublishStream(mAnchorView)
                mAnchorView?.updateMicHintViewState(2)  //更新自己的音视频状态
            }
            //再拉取主讲音频流
            val list = result.roomStreamList
            if (list != null && list.isNotEmpty()) {
                list.forEach {
                    when {
                        // This branch needs isSubHost() to be false, so a sub-host never plays its
                        // own stream back; only the sub-host stream goes to mAnchorView.
                        it.userID == getMLiveConfig()?.mCurrentCallingUser.toString() && getMLiveConfig()?.isSubHost() == false -> {  //拉取连麦观众的音视频流
                            if (mAnchorView != null) {
                                mAnchorView?.setStreamId(getMLiveConfig()?.mCurrentCallingUser.toString(), it.streamID)
                            }
                            if (getMLiveConfig()?.mIsHost == true) {
                                mAnchorView?.updateMicHintViewState(2)
                            }
                            mLiveProcessPresenter?.doPlayStream(mAnchorView)
                        }
                        it.userID == getMLiveConfig()?.mHostUserId.toString() -> {  //拉取主讲的音视频流 --> 视频流需要挂载到主讲的View上
                            if (mHostView != null) {
                                mHostView?.setStreamId(getMLiveConfig()?.mHostUserId.toString(), it.streamID)
                            }
                            mLiveProcessPresenter?.doPlayStream(mHostView)
                        }
                    }
                }
            } else {
                // With no streams in the room, playback is still started with no view.
                mLiveProcessPresenter?.doPlayStream(null)
            }

        } else {    //登录失败
            // With no config, the fallback of 100 goes straight to the dialog. mIMReLoginTimes is
            // read and reset here but not raised, so the 1 s retry path depends on it being
            // counted elsewhere.
            if ((getMLiveConfig()?.mIMReLoginTimes ?: 100) > 10) {
                setLog(TAG_LOGIN_LIVE_SDK, "SingleLiveActivity->afterLiveSDKLogin(直播SDK登录):失败_${data.errCode}-${data.errMsg}，超过重连次数,退出重试")
                //超过重登数
                getMLiveConfig()?.mIMReLoginTimes = 0
                showCanCancelDialog(this@MultipleLiveActivity, "直播SDK登录失败(${data.errCode}-${data.errMsg})", "退出重试", null,
                        "立即重试", android.view.View.OnClickListener {
                    mLiveProcessPresenter?.doLiveSDKLogin()
                })
            } else {
                setLog(TAG_LOGIN_LIVE_SDK, "SingleLiveActivity->afterLiveSDKLogin(直播SDK登录):失败_${data.errCode}-${data.errMsg}，超过重连次数")
                //未超过重登数
                //1s后 再执行登录
                Handler().postDelayed({
                    mLiveProcessPresenter?.doLiveSDKLogin()

                }, 1000L)
            }
        }
    }

    override fun afterPlayStream(result: CommonResult) {
        // data holds the stream id; it decides which view the result belongs to.
        val streamId = result.data as String
        var playView: CustomTextureParentView? = null
        if (streamId == getMLiveConfig()?.mHostStreamId) { //主讲音视频流
            mHostView?.updateIsViewing(result.isSuccess)
            playView = mHostView
            // mIsLiving is set once the id matches, whether or not playback succeeded.
            getMLiveConfig()?.mIsLiving = true
        } else if (streamId == getMLiveConfig()?.subHostStreamId) {
            mAnchorView?.updateIsViewing(result.isSuccess)
            playView = mAnchorView
            getMLiveConfig()?.mIsLiving = true
        }
        if (result.isSuccess) {
            mRePlayStreamCount = 0
        } else {
            // One counter covers both streams. Up to 10 retries, 3 s apart, then retries stop
            // without a dialog. playView stays null when the id matches neither stream.
            if (mRePlayStreamCount < 10) {
                mRePlayStreamCount++
                Handler().postDelayed({
                    mLiveProcessPresenter?.doPlayStream(playView)
                }, 3000)
            }
        }
    }

    override fun afterPlayQualityCallback(streamId: String, rtt: Int, pkgLostRate: Int) {
        // Only viewers show playback quality, and only for the host stream. A missing config gives
        // null, which is not false, so nothing is shown.
        if (getMLiveConfig()?.mIsHost == false) {
            if (streamId == getMLiveConfig()?.mHostStreamId) { //拉取主讲流的质量回调
                mTopAreaView?.updateNetStatus(rtt, pkgLostRate)
            }
        }
    }

    override fun afterPublishStream(result: CommonResult) {
        val streamId = result.data as String
        var playView: CustomTextureParentView? = null
        // Matched by the id each view was given in afterLiveSDKLogin, not by the config ids.
        if (streamId == mHostView?.getStreamId()) {   //主播本人推流
            mHostView?.updateIsViewing(result.isSuccess)
            playView = mHostView
        } else if (streamId == mAnchorView?.getStreamId()) { //助教推流
            mAnchorView?.updateIsViewing(result.isSuccess)
            playView = mAnchorView
        }
        when (result.isSuccess) {
            true -> {   //成功
                mRePublishStreamCount = 0
            }
            false -> {  //失败
                // Up to 10 retries, 3 s apart, before the dialog.
                if (mRePublishStreamCount < 10) {
                    mRePublishStreamCount++
                    Handler().postDelayed({
                        mLiveProcessPresenter?.doPublishStream(playView)

                    }, 3000)
                } else {
                    //处理异常中断
                    mRePublishStreamCount = 0
                    showCanCancelDialog(this@MultipleLiveActivity, "推流失败(${result.errCode}-${result.errMsg})", "退出重试", null,
                            "立即重试", android.view.View.OnClickListener {
                        // The immediate retry logs in to the live SDK again, and a successful
                        // login publishes again.
                        mLiveProcessPresenter?.doLiveSDKLogin()
                    })
                }
            }
        }
    }

    override fun afterPublishQualityCallback(streamId: String, rtt: Int, pkgLostRate: Int) {
        if (getMLiveConfig()?.mIsHost == true || getMLiveConfig()?.isSubHost() == true) {    //主讲or助教推流质量回调
            mTopAreaView?.updateNetStatus(rtt, pkgLostRate)
        }
    }

    /**
     * Both roles finish the activity.
     */
    override fun afterCloseLive() {
        if (getMLiveConfig()?.mIsHost == true) {  //主讲关闭直播
            //关闭直播
            finish()
        } else {
            finish()
        }
    }


}
