package com.beltetor.partner.liveBase

import android.os.Handler
import android.view.View
import com.beltetor.partner.liveBase.dto.CommonResult

/**
 * IM 登录（含加入聊天室）的结果处理：成功后登录直播 SDK；失败时 0.5s 后重新获取签名再登录，
 * 连续失败超过重试次数后弹窗由用户选择。与获取签名失败共用 mReIMLoginCount。
 */
internal fun afterGetIMLoginParamsCallback(activity: SingleLiveActivity): (CommonResult) -> Unit = { result ->
    // 回调可能不在主线程
    activity.runOnUiThread {
        activity.mLiveConfig?.mIsIMLogined = result.isSuccess
        if (result.isSuccess) {
            LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):成功")
            activity.mReIMLoginCount = 0
            activity.mLiveProcessPresenter?.doLiveSDKLogin()
        } else if (activity.mReIMLoginCount > 3) {
            LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):失败_${result.errCode}-${result.errMsg},超过重连次数")
            activity.mReIMLoginCount = 0
            activity.showCanCancelDialog(activity, "IM登录失败(${result.errCode}-${result.errMsg})", "退出重试", null, "立即重试", View.OnClickListener {
                activity.mLiveProcessPresenter?.doGetIMLoginParams()
            })
        } else {
            LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):失败_${result.errCode}-${result.errMsg},0.5s后重试")
            activity.mReIMLoginCount++
            Handler().postDelayed({
                activity.mLiveProcessPresenter?.doGetIMLoginParams()
            }, 500)
        }
    }
}

/**
 * 老师端学生画面上的观看选项：开关学生的视频。服务端通知学生端开关摄像头（系统消息 7），
 * 成功后本地同步按钮、画面与配置；失败时保持原状态。按钮选中表示学生视频开启。
 */
internal fun SingleLiveActivity.liveViewOptionClick(view: View) {
    val isOpen = !view.isSelected
    mLiveProcessPresenter?.optionCurMicUserVideo(isOpen, mLiveConfig?.mAudienceUserId ?: -1L) { success ->
        runOnUiThread {
            if (success) {
                view.isSelected = isOpen
                mLiveConfig?.mStudentCloseLocalLive = !isOpen
                mPlayView?.updateIsViewing(isOpen)
            }
        }
    }
}
