package com.beltetor.partner.liveBase

import android.os.Handler
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.library.common.Description
import com.beltetor.partner.liveBase.base.LiveViewActivity
import com.beltetor.partner.liveBase.dto.CommonResult
import com.beltetor.partner.liveBase.dto.HeartBeatResponse
import com.beltetor.partner.liveBase.dto.LiveAudienceInfo
import com.beltetor.partner.liveBase.dto.SeverInfoPackage
import com.beltetor.partner.liveBase.dto.ZegoLoginResult
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.liveBase.widget.AudienceHintDialog
import com.beltetor.partner.liveBase.widget.ExitLiveDialog
import com.beltetor.partner.liveBase.widget.LiveTopAreaView
import com.beltetor.partner.view.CustomTextureParentView

// This file shows one part of the SingleLiveActivity class: the callbacks for live SDK login,
// heartbeat, stream play and publish, and the quality updates that follow them.
// Members used here but declared in other parts of the class:
//   private fun showExitDialog()
//   private fun getStreamViewByStreamId(streamId: String, needCreate: Boolean): CustomTextureParentView?
@Route(path = "/live/single")
@Description(name = "Finger钢琴_【上课】直播间_新版")
class SingleLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl {

    var mPlayView: CustomTextureParentView? = null
    var mPublishView: CustomTextureParentView? = null

    private var mAudienceInfo: LiveAudienceInfo? = null

    private var mHasInit = false
    private var mHasPlayEndRing = false
    private var mRePlayStreamCount = 0
    private var mRePublishStreamCount = 0

    private var mTopAreaView: LiveTopAreaView? = null
    private var mAudienceHintDialog: AudienceHintDialog? = null
    private var mExitLiveDialog: ExitLiveDialog? = null

    override fun afterLiveSDKLogin(data: CommonResult) {
        data as ZegoLoginResult
        mLiveConfig?.mIsIMLogined = data.isSuccess
        if (data.isSuccess) {
            LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_LIVE_SDK, "SingleLiveActivity->afterLiveSDKLogin(直播SDK登录):成功")
            mHasInit = true
            //房间内已有流时逐个播放,否则不带画面开始播放
            if (data.roomStreamList?.size ?: 0 > 0) {
                data.roomStreamList?.forEach {
                    val streamView = getStreamViewByStreamId(it.streamID, true)
                    mLiveProcessPresenter?.doPlayStream(streamView)
                    //播放音量设为100
                    if (setLivePlayVolume(100, it.streamID)) {
                        mLiveConfig?.mCurPlayStreamVolume = 100
                    }
                }
            } else {
                mLiveProcessPresenter?.doPlayStream(null)
            }
            //非主播端按是否关闭本地画面开关摄像头
            if (!(mLiveConfig?.mIsHost ?: false)) {
                mLiveProcessPresenter?.optionCamera(!(mLiveConfig?.mStudentCloseLocalLive ?: false))
            }
            //SDK登录后设置推流质量
            mLiveProcessPresenter?.optionPublishQuality(false, mPublishView, mLiveConfig?.mCurLiveQuality ?: 1, null)
        } else {
            // A null mLiveConfig falls back to 100, which counts as over the limit of 10, so the
            // dialog is shown instead of a timed retry. The counter is reset to 0 so the next
            // round of retries starts fresh.
            if ((mLiveConfig?.mIMReLoginTimes ?: 100) > 10) {
                LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_LIVE_SDK, "SingleLiveActivity->afterLiveSDKLogin(直播SDK登录):失败_${data.errCode}-${data.errMsg}，超过重连次数,退出重试")
                mLiveConfig?.mIMReLoginTimes = 0
                showCanCancelDialog(this@SingleLiveActivity, "直播SDK登录失败(${data.errCode}-${data.errMsg})", "退出重试", null, "立即重试", View.OnClickListener {
                    mLiveProcessPresenter?.doLiveSDKLogin()
                })
            } else {
                LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_LIVE_SDK, "SingleLiveActivity->afterLiveSDKLogin(直播SDK登录):失败_${data.errCode}-${data.errMsg}，1s后重试")
                // Under the limit, login is retried after 1000 ms with no dialog.
                Handler().postDelayed({
                    mLiveProcessPresenter?.doLiveSDKLogin()
                }, 1000)
            }
        }
    }

    override fun afterTickTock() {
        // The start ring plays on every tick where the count-down is exactly 0. The end ring below
        // is guarded so it plays only once.
        if (mLiveConfig?.mCountDown == 0L) {
            playClassRing(true)
        }
        if (mLiveConfig?.mIsTimeUp ?: false && !mHasPlayEndRing) {
            playClassRing(false)
            mHasPlayEndRing = true
        }
        // -100 is passed when there is no config.
        mTopAreaView?.updateCourseStatus(mLiveConfig?.mIsTimeUp ?: false, mLiveConfig?.mCountDown ?: -100)
        // type is 0 when the other side is present. Before time runs out it is -2 for the host and
        // -1 for the student. Otherwise it is -1.
        if (mLiveConfig?.mIsOtherIn ?: false) {
            mAudienceInfo?.type = 0
        } else if (mLiveConfig?.mCountDown ?: 0L > 0L) {
            if (mLiveConfig?.mIsHost ?: false) {
                mAudienceInfo?.type = -2
            } else {
                mAudienceInfo?.type = -1
            }
        } else {
            mAudienceInfo?.type = -1
        }
        mAudienceHintDialog?.updateCourseTime(mLiveConfig?.mIsTimeUp ?: false, mLiveConfig?.mCountDown ?: -100)
        mAudienceHintDialog?.updateAudienceInfo(mLiveConfig?.mBizId ?: -1L, mAudienceInfo, -1)
        mExitLiveDialog?.updateDialogInfo(mLiveConfig?.mIsHost ?: false, mLiveConfig?.mIsTimeUp ?: false, mLiveConfig?.mCountDown
                ?: -100)
    }

    override fun afterHeartBeat(info: SeverInfoPackage) {
        // The heartbeat is marked finished even when the payload is not a HeartBeatResponse.
        mLiveConfig?.mIsLastHeartBeatFinish = true
        if (info.data is HeartBeatResponse) {
            val response = info.data as HeartBeatResponse
            mLiveConfig?.mIsTimeUp = response.isTimeUp ?: false
            // The host tracks the student's presence, and the student tracks the teacher's.
            mLiveConfig?.mIsOtherIn = if (mLiveConfig?.mIsHost ?: false) response.isStudentIn ?: false else response.isTeacherIn ?: false
            // Only the student side reacts to a close. A null mLiveConfig counts as host, so
            // nothing happens.
            if (!(mLiveConfig?.mIsHost ?: true) && response.isClose == true) {
                executeRemoveHandlerMsg()
                // Reason 1 uses the exit dialog, made non-cancelable. Other reasons show their
                // description in a non-cancelable dialog.
                if (response.liveCloseReason == 1) {
                    mExitLiveDialog?.setDialogCancelable(false)
                    showExitDialog()
                } else {
                    showNotCancelDialog(this@SingleLiveActivity, LiveConstant.CourseCloseStatus.getDesc(response.liveCloseReason, mLiveConfig?.mIsHost
                            ?: false), "确定")
                }
            }
        }
    }

    override fun afterUserKickOut() {
        showNotCancelDialog(this@SingleLiveActivity, "您已在其他设备登录房间,当前设备将退出", "确定", View.OnClickListener {
            finish()
        })
    }

    override fun afterPlayStream(result: CommonResult) {
        // Missing or non-string data yields an empty stream id.
        val streamId = result.data as String? ?: ""
        val streamView = getStreamViewByStreamId(streamId, false)
        if (result.isSuccess) {
            mLiveConfig?.mIsLiving = true
            (streamView?.parent as View?)?.visibility = View.VISIBLE
            // liveConfig is non-null only on the host side, so the branch below applies only to
            // the host.
            val liveConfig = if (mLiveConfig?.mIsHost ?: false) mLiveConfig else null
            // On the host side, if the student has closed their local picture, the play view stays
            // marked as not viewing even though play succeeded.
            if ((mLiveConfig?.mIsHost
                            ?: false) && liveConfig?.mStudentCloseLocalLive ?: false && streamView == mPlayView) {
                mPlayView?.updateIsViewing(false)
            } else {
                streamView?.updateIsViewing(result.isSuccess)
            }
            mRePlayStreamCount = 0
        } else if (mRePlayStreamCount < 5) {
            mRePlayStreamCount++
            Handler().postDelayed({
                mLiveProcessPresenter?.doPlayStream(streamView)
            }, 3000)
        }
    }

    override fun afterPlayQualityCallback(streamId: String, rtt: Int, pkgLostRate: Int) {
    }

    override fun afterPublishStream(result: CommonResult) {
        val streamId = result.data as String? ?: ""
        val streamView = getStreamViewByStreamId(streamId, false)
        // liveConfig is non-null only for the student side. A null mLiveConfig counts as host
        // here, so the forced "not viewing" branch is skipped.
        val liveConfig = if (!(mLiveConfig?.mIsHost ?: true)) mLiveConfig else null
        if (!(mLiveConfig?.mIsHost ?: true) && liveConfig?.mStudentCloseLocalLive ?: false && streamView == mPublishView) {
            mPublishView?.updateIsViewing(false)
        } else {
            streamView?.updateIsViewing(result.isSuccess)
        }
        if (result.isSuccess) {
            mRePublishStreamCount = 0
        } else if (mRePublishStreamCount < 5) {
            mRePublishStreamCount++
            Handler().postDelayed({
                mLiveProcessPresenter?.doPublishStream(streamView)
            }, 3000)
        } else {
            // After the fifth failed retry the counter is reset and the user is offered a manual
            // retry, which re-runs the SDK login rather than republishing.
            mRePublishStreamCount = 0
            showCanCancelDialog(this@SingleLiveActivity, "推流失败(${result.errCode}-${result.errMsg})", "退出重试", null, "立即重试", View.OnClickListener {
                mLiveProcessPresenter?.doLiveSDKLogin()
            })
        }
    }

    override fun afterPublishQualityCallback(streamId: String, rtt: Int, pkgLostRate: Int) {
        mTopAreaView?.updateNetStatus(rtt, pkgLostRate)
    }
}
